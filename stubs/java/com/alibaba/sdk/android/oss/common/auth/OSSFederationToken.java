// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): temporary STS credentials (access
// key, secret, security token) and when they expire.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {

    private final String tempAk;
    private final String tempSk;
    private final String securityToken;
    private final String expiration;

    public OSSFederationToken(String tempAK, String tempSK, String securityToken, String expiration) {
        this.tempAk = tempAK;
        this.tempSk = tempSK;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getTempAK() {
        return tempAk;
    }

    public String getTempSK() {
        return tempSk;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
