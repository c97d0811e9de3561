// Stand-in for the mPaaS framework's privacy helper (com.alipay.mobile.framework.quinoxless): keeps
// whether the user has agreed to the privacy terms (in the app's own preferences) and, when they
// agree, tells the framework with the "privacy_agreed" broadcast (sent only inside the app).
package com.alipay.mobile.framework.quinoxless;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class QuinoxlessPrivacyUtil {
    public static final String ACTION_PRIVACY_AGREED = "privacy_agreed";
    private static final String PREFS = "quinoxless_privacy";
    private static final String KEY_AGREED = "user_agreed";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The app asks for consent itself and reports it through sendPrivacyAgreedBroadcast, so the
     * framework waits for that consent.
     */
    public static boolean getPrivacySwitcher(Context context) {
        return true;
    }

    public static boolean isUserAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    public static void sendPrivacyAgreedBroadcast(Context context) {
        prefs(context).edit().putBoolean(KEY_AGREED, true).apply();
        Intent intent = new Intent(ACTION_PRIVACY_AGREED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
