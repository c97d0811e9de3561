// Stand-in for the one-tap phone sign-in SDK (com.mobile.auth.gatewayauth): one-tap sign-in through
// the carrier is not rebuilt, so every environment check, number pre-fetch and sign-in reports
// (a moment later, on the main thread) that sign-in is not available here. The page settings and
// listeners are kept as given.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    /**
     * Result code of every check and sign-in of this stand-in: the service is not available.
     */
    public static final String CODE_NOT_AVAILABLE = "600008";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void checkEnvAvailable(int serviceType) {
        reportFailed(authListener, "check environment");
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        String ret = notAvailable();
        main.post(() -> listener.onTokenFailed("", ret));
    }

    /**
     * Context and timeout are ignored, so the failure is posted at once instead of after a sign-in
     * page opens.
     */
    public void getLoginToken(Context context, int timeout) {
        reportFailed(authListener, "sign in");
    }

    /**
     * Empty, since no sign-in page is ever opened; the real helper closes its sign-in page here.
     */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void reportFailed(TokenResultListener listener, String what) {
        reporter.log(what + ": not available");
        if (listener == null) {
            return;
        }
        String ret = notAvailable();
        main.post(() -> listener.onTokenFailed(ret));
    }

    private static String notAvailable() {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_NOT_AVAILABLE);
        ret.setMsg("one-tap sign-in is not available");
        return ret.toJsonString();
    }

    public static class Reporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            this.loggerEnable = enable;
        }

        void log(String msg) {
            if (loggerEnable) {
                Log.d("PhoneNumberAuthHelper", msg);
            }
        }
    }
}
