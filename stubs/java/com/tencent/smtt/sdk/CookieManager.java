// Stand-in for the Tencent X5 web view (com.tencent.smtt.sdk): the web views' cookies; hands on to
// android.webkit.CookieManager.
package com.tencent.smtt.sdk;

/**
 * Every call goes to the system android.webkit.CookieManager; the X5 class uses the X5 core's
 * cookie store when that core is loaded.
 */
public class CookieManager {
    private static CookieManager instance;

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
