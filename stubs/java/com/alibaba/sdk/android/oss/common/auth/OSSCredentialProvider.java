// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): supplies the credentials a client
// signs its requests with.
package com.alibaba.sdk.android.oss.common.auth;

/**
 * Declares no method, unlike the SDK's interface, which declares getFederationToken.
 */
public interface OSSCredentialProvider {
}
