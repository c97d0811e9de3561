// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): the object storage client.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * The SDK's putObject returns a PutObjectResult; this one returns nothing.
 */
public interface OSS {

    /** Uploads the request's file, blocking until it is stored; a failure is thrown. */
    void putObject(PutObjectRequest request) throws ClientException, ServiceException;
}
