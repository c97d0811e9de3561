// Stand-in for the version-check library (com.allenliu.versionchecklib): describes the version
// request (address, method, fields) and hands over to a DownloadBuilder with the listener.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {
    private HttpRequestMethod requestMethod = HttpRequestMethod.GET;
    private HttpParams requestParams = new HttpParams();
    private String requestUrl;

    public RequestVersionBuilder setRequestMethod(HttpRequestMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams == null ? new HttpParams() : requestParams;
        return this;
    }

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(this, listener);
    }

    HttpRequestMethod getRequestMethod() {
        return requestMethod;
    }

    HttpParams getRequestParams() {
        return requestParams;
    }

    String getRequestUrl() {
        return requestUrl;
    }
}
