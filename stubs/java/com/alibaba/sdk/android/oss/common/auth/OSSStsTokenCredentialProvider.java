// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): credentials from one STS token.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {

    private final String accessKeyId;
    private final String secretKeyId;
    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.accessKeyId = accessKeyId.trim();
        this.secretKeyId = secretKeyId.trim();
        this.securityToken = securityToken.trim();
    }

    public OSSStsTokenCredentialProvider(OSSFederationToken token) {
        this(token.getTempAK(), token.getTempSK(), token.getSecurityToken());
    }

    /**
     * Unlike the SDK, this stub offers no federation token, only the key id.
     */
    public String getAccessKeyId() {
        return accessKeyId;
    }
}
