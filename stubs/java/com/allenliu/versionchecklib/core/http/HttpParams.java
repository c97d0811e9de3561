// Stand-in for the version-check library (com.allenliu.versionchecklib): the fields sent with the
// version request, in the order they were put.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
}
