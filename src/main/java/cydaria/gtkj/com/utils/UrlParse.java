package cydaria.gtkj.com.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 链接参数解析
 */
public class UrlParse {

    /**
     * 取链接中参数 name 的值, e.g. "Dcode" of "http://host/app?Dcode=A01" is "A01". Null when the
     * text is not a link with a query or the parameter is absent.
     */
    public static String getUrlParam(String url, String name) {
        // Text without "?" has no query, so it is rejected before parsing.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name) || !url.contains("?")) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url.trim());
            // Opaque links such as "mailto:a?b=c" have no query to read, and getQueryParameter
            // throws on them.
            if (uri.isOpaque()) {
                return null;
            }
            return uri.getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }
}
