// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): the object storage client. The
// storage service is outside and not rebuilt, so every upload fails with a ClientException, which the
// caller takes as a failed upload.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class OSSClient implements OSS {

    private final String endpoint;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.endpoint = endpoint;
    }

    @Override
    public void putObject(PutObjectRequest request) throws ClientException {
        throw new ClientException("object storage " + endpoint + " is not available: "
                + request.getBucketName() + "/" + request.getObjectKey() + " not uploaded");
    }
}
