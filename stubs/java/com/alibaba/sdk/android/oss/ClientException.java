// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): a request that failed on the client
// side (no connection, no service).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}
