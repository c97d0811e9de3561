package cydaria.gtkj.com.shareprefenceshelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>描述：登录用户信息与服务器地址的存储（类名：MySharedImport）</p>
 * The values are kept under the SPBean keys in the preferences file of MySPUtils. The overloads
 * that take a Context read the same file through that context.
 */
public class MySharedImport {
    /**
     * The login address used until one is set on the login screen; it is the same address that
     * the login screen stores when its address field is left empty.
     */
    public static final String DEFAULT_LOGIN_URL = "https://www.service.example/apis/AppInterface/";

    /**
     * Same file as MySPUtils, so the keys here and those written through MySPUtils share one
     * namespace.
     */
    private static SharedPreferences sp() {
        return MySPUtils.getSP();
    }

    /**
     * Goes through the given context's application context and reaches the same file.
     */
    private static SharedPreferences sp(Context context) {
        return MySPUtils.getSP(context);
    }

    // ==================== 服务器地址 ====================

    /**
     * The AppInterface address the login answer named (its WebSite). Before any login has stored
     * one, the login address is used, since both point at the same AppInterface.
     */
    public static String getURL() {
        // An empty stored URL counts as unset, as does a removed one, so storing "" brings back
        // the login address.
        String url = sp().getString(SPBean.URL, "");
        return TextUtils.isEmpty(url) ? getLoginURL() : url;
    }

    public static void setURL(String url) {
        // Passing null removes the key, and getURL then falls back to the login address.
        sp().edit().putString(SPBean.URL, url).apply();
    }

    /**
     * The address the login requests go to, ending in "/apis/AppInterface/".
     */
    public static String getLoginURL() {
        return getLoginURL(sp());
    }

    public static String getLoginURL(Context context) {
        return getLoginURL(sp(context));
    }

    private static String getLoginURL(SharedPreferences preferences) {
        String url = preferences.getString(SPBean.LOGIN_URL, "");
        // Empty or absent falls back to DEFAULT_LOGIN_URL, so this never returns an empty string.
        return TextUtils.isEmpty(url) ? DEFAULT_LOGIN_URL : url;
    }

    public static void setLoginURL(String loginURL) {
        sp().edit().putString(SPBean.LOGIN_URL, loginURL).apply();
    }

    // ==================== 登录账号 ====================

    public static String getCompanyName() {
        return sp().getString(SPBean.COMPANY_NAME, "");
    }

    public static String getCompanyName(Context context) {
        return sp(context).getString(SPBean.COMPANY_NAME, "");
    }

    public static void setCompanyName(String companyName) {
        sp().edit().putString(SPBean.COMPANY_NAME, companyName).apply();
    }

    public static String getUserName() {
        return sp().getString(SPBean.USERNAME, "");
    }

    public static String getUserName(Context context) {
        return sp(context).getString(SPBean.USERNAME, "");
    }

    public static void setUserName(String userName) {
        sp().edit().putString(SPBean.USERNAME, userName).apply();
    }

    /**
     * An empty password means nobody is logged in.
     */
    public static String getPassWord() {
        return sp().getString(SPBean.PASSWORD, "");
    }

    public static String getPassWord(Context context) {
        return sp(context).getString(SPBean.PASSWORD, "");
    }

    public static void setPassWord(String passWord) {
        sp().edit().putString(SPBean.PASSWORD, passWord).apply();
    }

    // ==================== 用户信息 ====================

    public static int getID() {
        // 0 when no user is stored, including after clearUserData.
        return sp().getInt(SPBean.ID, 0);
    }

    public static int getID(Context context) {
        return sp(context).getInt(SPBean.ID, 0);
    }

    public static void setID(int id) {
        sp().edit().putInt(SPBean.ID, id).apply();
    }

    /**
     * The user's own name (not the account name).
     */
    public static String getName() {
        return sp().getString(SPBean.NAME, "");
    }

    public static String getName(Context context) {
        return sp(context).getString(SPBean.NAME, "");
    }

    public static void setName(String name) {
        sp().edit().putString(SPBean.NAME, name).apply();
    }

    public static void setAlias(String alias) {
        sp().edit().putString(SPBean.ALIAS, alias).apply();
    }

    public static String getPhone() {
        return sp().getString(SPBean.PHONE, "");
    }

    public static String getPhone(Context context) {
        return sp(context).getString(SPBean.PHONE, "");
    }

    public static void setPhone(String phone) {
        sp().edit().putString(SPBean.PHONE, phone).apply();
    }

    /**
     * The rights as the JSON string array they were stored as ("" when none).
     */
    public static String getRights() {
        return sp().getString(SPBean.RIGHTS, "");
    }

    public static String getRights(Context context) {
        return sp(context).getString(SPBean.RIGHTS, "");
    }

    public static void setRights(String rights) {
        sp().edit().putString(SPBean.RIGHTS, rights).apply();
    }

    /**
     * The stored rights as a list of codes; empty when none are stored.
     */
    public static List<String> getRightsList() {
        String rights = getRights();
        if (TextUtils.isEmpty(rights)) {
            return new ArrayList<>();
        }
        // Gson returns null for the JSON literal null, which the next line handles. Text that is
        // not a JSON string array throws. For example, ["A","B"] gives a list of A and B.
        String[] items = new Gson().fromJson(rights, String[].class);
        // Copied into an ArrayList because Arrays.asList is fixed-size, so callers may add to or
        // remove from the result.
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static String getNumType() {
        return sp().getString(SPBean.NumType, "");
    }

    public static String getNumType(Context context) {
        return sp(context).getString(SPBean.NumType, "");
    }

    public static void setNumType(String numType) {
        sp().edit().putString(SPBean.NumType, numType).apply();
    }

    public static String getMyNumType() {
        return sp().getString(SPBean.MyNumType, "");
    }

    public static void setMyNumType(String myNumType) {
        sp().edit().putString(SPBean.MyNumType, myNumType).apply();
    }

    /**
     * True while the shared trial account is logged in.
     */
    public static boolean getIsExperience() {
        // False when never set, and again after clearUserData.
        return sp().getBoolean(SPBean.Experience, false);
    }

    public static boolean getIsExperience(Context context) {
        return sp(context).getBoolean(SPBean.Experience, false);
    }

    public static void setIsExperience(boolean isExperience) {
        sp().edit().putBoolean(SPBean.Experience, isExperience).apply();
    }

    public static void setNoDevice(boolean noDevice) {
        sp().edit().putBoolean(SPBean.NODEVICE, noDevice).apply();
    }

    // ==================== 退出登录 ====================

    /**
     * Drops what belongs to the logged-in session: the password, the user's details and rights,
     * the login state and the token. The company name, account name and the server addresses stay,
     * so the login screen can offer them again.
     */
    public static void clearUserData() {
        clearUserData(sp());
    }

    public static void clearUserData(Context context) {
        clearUserData(sp(context));
    }

    private static void clearUserData(SharedPreferences preferences) {
        // One editor and one apply(), so all keys go together and readers in this process never
        // see some removed and others left. COMPANY_NAME, USERNAME, URL and LOGIN_URL are not
        // listed, which is what keeps them for the login screen.
        preferences.edit()
                .remove(SPBean.PASSWORD)
                .remove(SPBean.ID)
                .remove(SPBean.NAME)
                .remove(SPBean.ALIAS)
                .remove(SPBean.PHONE)
                .remove(SPBean.RIGHTS)
                .remove(SPBean.NumType)
                .remove(SPBean.MyNumType)
                .remove(SPBean.Experience)
                .remove(SPBean.NODEVICE)
                .remove(SPBean.LOGIN_SUCCESS)
                .remove(SPBean.Authorization_TOKEN)
                .apply();
    }
}
