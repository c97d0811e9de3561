// Stand-in for the Tencent X5 web view (com.tencent.smtt.export.external.interfaces): a certificate
// error; hands on to android.net.http.SslError.
package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

public class SslError {
    private final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }

    public int getPrimaryError() {
        return error == null ? -1 : error.getPrimaryError();
    }

    public String getUrl() {
        return error == null ? null : error.getUrl();
    }

    public SslCertificate getCertificate() {
        return error == null ? null : error.getCertificate();
    }
}
