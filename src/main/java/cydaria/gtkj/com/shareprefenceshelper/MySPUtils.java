package cydaria.gtkj.com.shareprefenceshelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * <p>描述：通用键值存储（类名：MySPUtils）</p>
 * Keys are the strings of SPBean (and a few screen-specific ones). Every value lives in the one
 * preferences file that MySharedImport also uses, so clearing the user data there reaches the
 * login state written here.
 */
public class MySPUtils {
    /**
     * Name of the preferences file shared with MySharedImport.
     */
    public static final String SP_NAME = "ywb_settings";

    /**
     * Uses the application registered with Utils, so callers need no Context.
     */
    static SharedPreferences getSP() {
        return getSP(Utils.getApp());
    }

    static SharedPreferences getSP(Context context) {
        // Going through the application context means every caller opens the same file, whatever
        // Context it passes.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so a later read gives the default again.
     */
    public static void put(String key, String value) {
        getSP().edit().putString(key, value).apply();
    }

    /**
     * apply() updates the in-memory values at once and writes the file in the background. A read
     * right after sees the new value.
     */
    public static void put(String key, int value) {
        getSP().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        getSP().edit().putLong(key, value).apply();
    }

    public static void put(String key, boolean value) {
        getSP().edit().putBoolean(key, value).apply();
    }

    /**
     * Never null: a missing key gives "".
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    public static int getInt(String key) {
        // A missing key gives 0; use the two-argument form when 0 is a meaningful value.
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getSP().getLong(key, defValue);
    }

    public static boolean getBoolean(String key) {
        // A missing key gives false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }
}
