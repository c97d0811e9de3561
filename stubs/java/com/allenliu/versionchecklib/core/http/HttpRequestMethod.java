// Stand-in for the version-check library (com.allenliu.versionchecklib): how the version request is
// sent.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET, POST
}
