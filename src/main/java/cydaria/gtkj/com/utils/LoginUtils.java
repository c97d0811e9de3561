/*
 * Handles the client side of login: it parses the server's login reply, saves the session into
 * shared preferences and the local user table, and then sends the user to the right home screen. A
 * successful reply goes through doingResponse, then getLoginDataDoing, then refreshLoginInfo, then
 * the logo size check, then push setup. Push setup reports the device token and then navigates.
 * Logo caching sends a HEAD request for the logo's size and falls back to GET, and the stored size
 * and time stamp decide when the cached logo is reloaded. Other helpers check password rules, tell
 * whether a saved login is still fresh, and turn server error codes into a forced return to the
 * login screen.
 */
package cydaria.gtkj.com.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Captcha;
import cydaria.gtkj.com.bean.LoginCompanyInfo;
import cydaria.gtkj.com.bean.LoginInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.UserInfo;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.LoginActivity;
import cydaria.gtkj.com.eqorm2017.LoginFirstChooseLineActivity;
import cydaria.gtkj.com.eqorm2017.LoginStep1Activity;
import cydaria.gtkj.com.eqorm2017.LoginStep2Activity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.MainCommonActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.webservice.OkhttpManager;
import cydaria.gtkj.com.webservice.SSLSocketClient;
import cydaria.gtkj.com.webservice.SyncOkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginUtils {
    /**
     * Bundle keys that doingErrorCode puts on the intent for LoginActivity, next to one of the
     * ERROR_TYPE_* values below.
     */
    public static final String ERROR_TYPE = "Error_Type";
    public static final String ERROR_MSG = "Error_Msg";

    /**
     * Dialog kinds for showErrorDialog: 10 shows a plain message, 11 adds a dial button, and 12
     * shows a went-offline notice.
     */
    public static final int ERROR_TYPE_MSG = 10;
    public static final int ERROR_TYPE_PHONE = 11;
    public static final int ERROR_TYPE_DOWN_LINE = 12;

    /**
     * The loginType argument of doingResponse; a token login also overwrites the saved company,
     * user name and password with the values in the reply.
     */
    public static final int Login_Type_Pwd = 1;
    public static final int Login_Type_Token = 2;

    /**
     * Built lazily by getLogoOkHttpClient and used only for the logo size requests.
     */
    private static OkHttpClient logoOkHttpClient;
    /**
     * Thirty days, which is 2,592,000,000 ms.
     */
    private static final long LOGIN_VALIDITY_MILLIS = TimeUnit.DAYS.toMillis(30);

    /**
     * Called on the UI thread, after preloading, only when the logo's time stamp has been renewed.
     */
    public interface LogoCacheCallback {
        void onLogoCacheChanged(String logoUrl, String logoTime);
    }

    /**
     * Gets the byte count, or -1 when the request failed or the size is unknown.
     */
    private interface LogoFileSizeCallback {
        void onLogoFileSize(long fileSize);
    }

    /**
     * Needs both the success flag and a saved token. It counts from the later of the saved login
     * time and the token's issue time; with a login at 1000 ms, a "now" of 1000 plus 29 days
     * passes and 1000 plus 30 days fails.
     */
    public static boolean isLoginWithin30Days() {
        if (!MySPUtils.getBoolean("ywb_login_success", false)) {
            return false;
        }
        String token = MySPUtils.getString("Authorization_TOKEN");
        if (TextUtils.isEmpty(token)) {
            return false;
        }

        long loginTime = Math.max(MySPUtils.getLong("ywb_login_time", 0), getTokenIssuedAtMillis(token));
        long nowTime = System.currentTimeMillis();
        // A "now" earlier than the login time fails, so a clock moved backwards never counts as
        // fresh.
        return loginTime > 0 && nowTime >= loginTime && nowTime - loginTime < LOGIN_VALIDITY_MILLIS;
    }

    /**
     * Reads the "iat" claim from a dot-separated token whose second part is URL-safe Base64 JSON,
     * and returns it in milliseconds; any parse failure gives 0, which the caller ignores through
     * Math.max.
     */
    private static long getTokenIssuedAtMillis(String token) {
        String tokenValue = MyTextUtils.getValue(token).trim();
        // Strips a "Bearer " prefix in any letter case, so "bearer a.b.c" becomes "a.b.c".
        if (tokenValue.regionMatches(true, 0, "Bearer ", 0, 7)) {
            tokenValue = tokenValue.substring(7).trim();
        }
        String[] tokenParts = tokenValue.split("\\.");
        if (tokenParts.length < 2) {
            return 0;
        }
        try {
            byte[] payloadBytes = android.util.Base64.decode(tokenParts[1], android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
            JSONObject payloadJson = new JSONObject(new String(payloadBytes, java.nio.charset.StandardCharsets.UTF_8));
            long issuedAtSeconds = payloadJson.optLong("iat", 0);
            // Seconds times 1000, so an iat of 100 gives 100000; values that would overflow a
            // long, and values of zero or below, give 0.
            return issuedAtSeconds > 0 && issuedAtSeconds <= Long.MAX_VALUE / 1000 ? issuedAtSeconds * 1000 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    //判断密码格式正确
    public static boolean checkPwdNew(String pwd) {
        // First applies REGEX_PWD, then also limits the characters to letters, digits, underscore
        // and ASCII punctuation; "abcd1234" passes, "abcdefgh" fails as all lowercase, and "abcd
        // 1234" fails on the space.
        if (RegexUtils.isMatch(REGEX_PWD, pwd)) {
            return RegexUtils.isMatch("^[A-Za-z\\d_\\p{Punct}]+$", pwd);
        } else {
            return false;
        }
    }

    /**
     * 8 to 15 non-space characters that are not all uppercase, all lowercase, all digits, or all
     * symbols and underscores.
     */
    public static final String REGEX_PWD = "^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,15}$";

    /**
     * An older rule: at least 8 characters with a digit, an uppercase and a lowercase letter. A
     * null input throws inside the try and so returns false.
     */
    public static Boolean checkPwd(String passwd) {
        Boolean passwd_flg = false;
        try {
            String reg = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{8,}$";
            passwd_flg = passwd.matches(reg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return passwd_flg;
    }

    //刷新登录头信息
    public static void refreshHeader() {
        OkhttpManager.refreshHeader();
        SyncOkhttpManager.refreshHeader();
    }

    //刷新登录头信息
    public static void refreshHeader(boolean isLogin) {
        // A token login passes true and a password login passes false; the flag is saved before
        // both HTTP managers rebuild their headers.
        MySPUtils.put("ywb_Login_Is_WeChat", isLogin);
        OkhttpManager.refreshHeader();
        SyncOkhttpManager.refreshHeader();
    }

    //刷新注册头信息
    public static void refreshRegisterHeader() {
        // The current minute on Shanghai time, whatever the device's time zone is, given to the
        // register header.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String time = TimeUtils.getNowString(simpleDateFormat);
        OkhttpManager.registerHeader(time);
    }

    //获取加密时间
    public static String getCaptcha(String name) {
        // MD5 of the Captcha JSON written by its own type adapter; the 32-character hex digest is
        // cut to characters 8 to 23, which leaves the middle 16.
        Gson gson = new GsonBuilder().registerTypeAdapter(Captcha.class, new Captcha.CaptchaTypeAdapter()).create();
        String json = gson.toJson(new Captcha(name));
        String md5Str = EncryptUtils.encryptMD5ToString(json);
        if (md5Str != null && md5Str.length() >= 24) {
            md5Str = md5Str.substring(8, 24);
        }
        return md5Str;
    }

    //处理登录返回参数
    public static void doingResponse(Activity activity, String response, int loginType) {
        // The reply is parsed loosely first to read the status, param and error code, and then
        // parsed again as the typed shape that the param selects.
        try {
            Type type = new TypeToken<Result<Object>>() {
            }.getType();
            Result<Object> result = new Gson().fromJson(response, type);
            if (result.isStatus()) {
                // Param "CompanyInfo" means the account belongs to several companies, so the list
                // goes to LoginStep1Activity and no session is saved yet.
                if ("CompanyInfo".equalsIgnoreCase(result.getParam())) {
                    type = new TypeToken<Result<List<LoginCompanyInfo>>>() {
                    }.getType();
                    Result<List<LoginCompanyInfo>> result1 = new Gson().fromJson(response, type);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("COMPANY_DATA", (Serializable) result1.getResData());
                    ActivityUtils.startActivity(bundle, LoginStep1Activity.class);
                } else {
                    type = new TypeToken<Result<LoginInfo>>() {
                    }.getType();
                    Result<LoginInfo> result1 = new Gson().fromJson(response, type);
                    LoginInfo loginInfo = result1.getResData();
                    if (loginType == Login_Type_Token) {
                        MySharedImport.setCompanyName(loginInfo.getCompanyName());
                        MySharedImport.setUserName(loginInfo.getUserName());
                        MySharedImport.setPassWord(loginInfo.getPassword());
                        refreshHeader(true);
                    } else if (loginType == Login_Type_Pwd) {
                        refreshHeader(false);
                    }
                    // The reply's param is passed on as companyId, and refreshLoginInfo saves it
                    // as the logo URL.
                    getLoginDataDoing(activity, loginInfo, MyTextUtils.getValue(result.getParam()));

                }
            } else {
                // "NL001" sends the user to a second step, and resData must then be a string GUID
                // or the cast throws into the catch below.
                if ("NL001".equals(result.getErrorCode())) {
                    Intent intent = new Intent(activity, LoginStep2Activity.class);
                    intent.putExtra("GUID", (String) result.getResData());
                    activity.startActivity(intent);
                } else if ("1004".equals(result.getErrorCode())) {
                    // Every failed login, and the catch below as well, clears the saved password
                    // so it is not replayed.
                    MySharedImport.setPassWord("");
                    showErrorDialog(activity, ERROR_TYPE_PHONE, result.getErrorMsg());
                } else {
                    MySharedImport.setPassWord("");
                    showErrorDialog(activity, ERROR_TYPE_MSG, result.getErrorMsg());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showShort(R.string.data_exception);
            MySharedImport.setPassWord("");
        }
    }

    /**
     * The order matters: refreshLoginInfo must run first because it writes the logo URL and the
     * user ID and name that the next lines read.
     */
    public static void getLoginDataDoing(Activity activity, LoginInfo loginInfo, String companyId) {
        refreshLoginInfo(loginInfo, companyId);
        refreshLogoCacheByFileSize(activity, MySPUtils.getString("ywb_logo_url"), null);

        //存本地账号
        DaoUtils.init(activity);
        // Keeps the home banner list already saved for this ID, so signing in again does not reset
        // it.
        DaoUtils.getUserInfoInstance().insertUserInfo(new UserInfo(null, MySharedImport.getID(), MySharedImport.getCompanyName(), MySharedImport.getUserName(), MySharedImport.getPassWord(), MySharedImport.getName(), DaoUtils.getUserInfoInstance().getHomeBannerList(MySharedImport.getID())));
        MySPUtils.put("OFF_USER_ID", MySharedImport.getID());
        MySPUtils.put("OFF_USER_NAME", MySharedImport.getName());

        //阿里云推送
        AliInit(activity);
    }

    /**
     * Compares the logo's size on the server with the size saved last time. A new time stamp,
     * which acts as the image cache key, is written only when the size changes or no time stamp
     * exists yet; an empty URL resets the saved size to 0.
     */
    public static void refreshLogoCacheByFileSize(Activity activity, String logoUrl, LogoCacheCallback callback) {
        // Backslashes become forward slashes, so "a\b.png" becomes "a/b.png".
        String normalizedUrl = MyTextUtils.getValue(logoUrl).replaceAll("\\\\", "/");
        if (TextUtils.isEmpty(normalizedUrl)) {
            MySPUtils.put("ywb_logo_size", 0L);
            return;
        }

        requestLogoFileSize(normalizedUrl, true, fileSize -> {
            // An unknown size or a failed request leaves the saved size and time stamp as they
            // were.
            if (fileSize <= 0) {
                return;
            }

            long oldLogoSize = MySPUtils.getLong("ywb_logo_size", 0);
            String oldLogoTime = MySPUtils.getString("ywb_logo_time");
            MySPUtils.put("ywb_logo_size", fileSize);

            // Old size 2048 and new size 2048 with a time stamp present: nothing changes. A new
            // size of 4096 writes a new time stamp and preloads the logo again.
            if (oldLogoSize == fileSize && !TextUtils.isEmpty(oldLogoTime)) {
                return;
            }

            String newLogoTime = String.valueOf(System.currentTimeMillis());
            MySPUtils.put("ywb_logo_time", newLogoTime);
            runOnLoginActivity(activity, () -> {
                preloadLogo(activity, normalizedUrl, newLogoTime);
                if (callback != null) {
                    callback.onLogoCacheChanged(normalizedUrl, newLogoTime);
                }
            });
        });
    }

    /**
     * Sends HEAD first and GET second, so there are never more than two requests; a bad URL or a
     * network failure reports -1.
     */
    private static void requestLogoFileSize(String logoUrl, boolean headFirst, LogoFileSizeCallback callback) {
        Request request;
        try {
            request = buildLogoFileSizeRequest(logoUrl, headFirst);
        } catch (Exception e) {
            if (callback != null) {
                callback.onLogoFileSize(-1);
            }
            return;
        }

        getLogoOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onLogoFileSize(-1);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean isSuccessful = response.isSuccessful();
                long contentLength = isSuccessful ? getResponseContentLength(response) : -1;
                // A failed HEAD, or one with no Content-Length, is tried again as GET; after the
                // GET, headFirst is false, so its result is final even if it is -1.
                boolean shouldFallbackToGet = headFirst && (!isSuccessful || contentLength <= 0);
                // Closed before the retry or the callback so that the connection and body are
                // released.
                response.close();

                if (shouldFallbackToGet) {
                    requestLogoFileSize(logoUrl, false, callback);
                    return;
                }

                if (callback != null) {
                    callback.onLogoFileSize(contentLength);
                }
            }
        });
    }

    private static Request buildLogoFileSizeRequest(String logoUrl, boolean headFirst) {
        Map<String, String> headerMap = OkhttpManager.getHeader();
        // Sends the session headers plus a fixed "RefferUrl" header on both HEAD and GET.
        headerMap.put("RefferUrl", "vendor.example");

        Request.Builder requestBuilder = new Request.Builder()
                .url(logoUrl)
                .headers(Headers.of(headerMap));
        if (headFirst) {
            requestBuilder.head();
        } else {
            requestBuilder.get();
        }
        return requestBuilder.build();
    }

    private static long getResponseContentLength(Response response) {
        if (response == null || response.body() == null) {
            return -1;
        }
        // OkHttp gives -1 here when the server sends no length, as with chunked bodies.
        return response.body().contentLength();
    }

    /**
     * Built once under the class lock: HTTP/1.1 only, 15 s to connect, 30 s to read and write, and
     * no automatic retry, so the HEAD-then-GET fallback alone decides whether to try again.
     */
    private static OkHttpClient getLogoOkHttpClient() {
        if (logoOkHttpClient == null) {
            synchronized (LoginUtils.class) {
                if (logoOkHttpClient == null) {
                    logoOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), (X509TrustManager) SSLSocketClient.getTrustManager()[0])
                            .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                            .retryOnConnectionFailure(false)
                            .build();
                }
            }
        }
        return logoOkHttpClient;
    }

    /**
     * The size callback runs on an OkHttp worker thread, so the work moves to the UI thread. The
     * finishing check is done again when the task runs, because the activity may close before
     * then.
     */
    private static void runOnLoginActivity(Activity activity, Runnable runnable) {
        if (activity == null || activity.isFinishing() || runnable == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                runnable.run();
            }
        });
    }

    private static void preloadLogo(Activity activity, String logoUrl, String logoTime) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The time stamp is the signature, so a new value gives a new cache key and the changed
        // logo is fetched even if its URL is the same; DATA keeps the original bytes on disk.
        GlideApp.with(activity)
                .load(ImageUtils.getGlideUrl(logoUrl))
                .signature(new ObjectKey(logoTime))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();
    }

    //刷新登录信息
    public static void refreshLoginInfo(LoginInfo loginInfo, String companyId) {
        MySPUtils.put("ywb_login_success", true);//是否登录成功
        // This time is what isLoginWithin30Days counts from.
        MySPUtils.put("ywb_login_time", System.currentTimeMillis());
        MySPUtils.put("ywb_first_login", loginInfo.getFirstLogin()); //是否需要选择登录路线
        // True only when both the company and the user name equal those exact strings.
        MySharedImport.setIsExperience("体验账号".equals(loginInfo.getCompanyName()) && "试用用户".equals(loginInfo.getUserName()));
        MyApplication.setUrl(loginInfo.getWebSite());
        MySPUtils.put("EQ_URL_NEW", MyTextUtils.getValue(loginInfo.getEqUrlNew()));
        MySPUtils.put("Authorization_TOKEN", MyTextUtils.getValue(loginInfo.getToken())); //toKen
        MySPUtils.put("USER_IS_COM", loginInfo.isCommon());//是否普通用户
        MySharedImport.setNoDevice("True".equals(loginInfo.getNoDevice()));
        MySharedImport.setID(loginInfo.getID());
        MySharedImport.setName(MyTextUtils.getValue(loginInfo.getName()));
        MySharedImport.setAlias(MyTextUtils.getValue(loginInfo.getOtherName()));//别名-备注名
        MySharedImport.setPhone(MyTextUtils.getValue(loginInfo.getPhone()));//手机号

        MySPUtils.put("ywb_real_companyName", loginInfo.getRealCompanyName()); //真实ID
        MySPUtils.put("Edition_TYPE", loginInfo.getWebType());
        // Web type 1, 2 or 3 sets exactly one of the three flags; any other value leaves all three
        // false.
        MySPUtils.put("Edition_SE", loginInfo.getWebType() == 1);
        MySPUtils.put("Edition_PRO", loginInfo.getWebType() == 2);
        MySPUtils.put("Edition_ULT", loginInfo.getWebType() == 3);
        MySPUtils.put("ywb_REPAIR_GROUP_ID", loginInfo.getGroupId());
        MySPUtils.put("ywb_SystemAdmin", loginInfo.isSystemAdmin());
        //向轮播图首页
        if (loginInfo.getNoticeInfo() == null) {
            MySPUtils.put("NoticeInfo_PicUrl", null);
            MySPUtils.put("NoticeInfo_GoToUrl", null);
        } else {
            MySPUtils.put("NoticeInfo_PicUrl", loginInfo.getNoticeInfo().getPic());
            MySPUtils.put("NoticeInfo_GoToUrl", loginInfo.getNoticeInfo().getGoTo());
        }
        //专家是否跳过审核
        if (loginInfo.getParams() == null) {
            MySPUtils.put("SkipTroubleReview", null);
            MySPUtils.put("SkipCompreReview", null);
        } else {
            MySPUtils.put("SkipTroubleReview", loginInfo.getParams().getSkipTroubleReview());
            MySPUtils.put("SkipCompreReview", loginInfo.getParams().getSkipComprehensiveReview());
        }
        // Rights are saved as JSON, or as an empty string when missing.
        MySharedImport.setRights(loginInfo.getRights() == null ? "" : new Gson().toJson(loginInfo.getRights()));
        MySPUtils.put("ywb_logo_url", companyId);
        HomeSetUtils.loginHomeInit(loginInfo.getSubGroupOrder(), loginInfo.getSubscripts());
        MySPUtils.put("USER_IS_DLX", "dlx_1568253339".equals(loginInfo.getCustomizedType()));
        MySPUtils.put("GZH_EQPS0123", loginInfo.getEQPS0123());
        MySPUtils.put("ywb_SystemNotice", loginInfo.getSystemNotice() == null ? null : new Gson().toJson(loginInfo.getSystemNotice()));
        // A data type of 0 is saved as "1"; any other value is saved as its decimal text, so 3
        // becomes "3".
        MySharedImport.setNumType(loginInfo.getDataType() == 0 ? "1" : "" + loginInfo.getDataType());
        MySharedImport.setMyNumType("" + loginInfo.getMyGroupType());
    }

    /**
     * The headers are rebuilt only when the push device ID is non-empty and differs from the saved
     * one. The saved token is reported in every case, so an old token is sent again when the SDK
     * gives none.
     */
    private static void AliInit(Activity activity) {
        CloudPushService mPushService = PushServiceFactory.getCloudPushService();
        //Android通知小图标设置，传入图标ID,需要在mipmap目录中能够找到该图片,例如{ic_launcher}
        mPushService.setNotificationLargeIcon(com.blankj.utilcode.util.ImageUtils.getBitmap(R.mipmap.app_logo));
        mPushService.setNotificationSmallIcon(R.mipmap.app_logo);
        //更新APPToken
        String token = mPushService.getDeviceId();
        if (!TextUtils.isEmpty(token) && (TextUtils.isEmpty(MySPUtils.getString("APP_TOKEN")) || !MySPUtils.getString("APP_TOKEN").equals(token))) {
            MySPUtils.put("APP_TOKEN", token);
            LoginUtils.refreshHeader();
        }
        updateTokenOkHttp(activity, MySPUtils.getString("APP_TOKEN"));
    }

    private static void updateTokenOkHttp(Activity activity, String token) {
        Log.d("APPToken", "Token:" + token);
        // Arrays of one element let the callbacks below change values that the lambda and the
        // anonymous class can only capture as final.
        BasePopupView[] loadingDialog = new BasePopupView[1];
        boolean[] isGet = {false};
        //1秒后没有响应，出现加载框
        new Handler().postDelayed(() -> {
            if (!isGet[0]) {
                loadingDialog[0] = DialogShowUtil.showLoadingDialog(activity, StringUtils.getString(R.string.login_in), false);
            }
        }, 1000);

        OkhttpManager.postAsyn(MyApplication.URL + "UpdateDeviceTokenALiYun_20220713", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Success and failure take the same path, so a failed token update never blocks
                // entry to the app.
                LoginUtils.updateIsOpenYckOkHttp();
                Log.d("APPToken", "刷新token失败");
                loginSuccess();
            }

            @Override
            public void onResponse(String response) {
                LoginUtils.updateIsOpenYckOkHttp();
                Log.d("APPToken", "Response:" + response);
                loginSuccess();
            }

            private void loginSuccess() {
                // Setting this stops a spinner that is still pending from appearing, and the next
                // lines close one already shown.
                isGet[0] = true;
                if (loadingDialog[0] != null) {
                    loadingDialog[0].dismiss();
                }

                //跳转首页
                Class<? extends Activity> homeActivity = MainActivity.class;
                // A first login flag of 1 goes to route selection; otherwise common users go to
                // MainCommonActivity and all other users to MainActivity.
                if (MySPUtils.getInt("ywb_first_login") == 1) {
                    homeActivity = LoginFirstChooseLineActivity.class;
                } else if (MySPUtils.getBoolean("USER_IS_COM")) {
                    homeActivity = MainCommonActivity.class;
                }
                Intent intent = new Intent(activity, homeActivity);
                activity.startActivity(intent);
                // Returns result code 300 to the caller, and every activity except the new home
                // screen is then closed.
                activity.setResult(300, new Intent());
                ActivityUtils.finishOtherActivities(homeActivity);
            }
        }
                , new OkhttpManager.Param("Token", token)
                , new OkhttpManager.Param("Type", "1")
                , new OkhttpManager.Param("LoginType", "1")
        );
    }

    public static void updateIsOpenYckOkHttp() {
        OkhttpManager.postAsyn(PathUtils.getSparePartUrl("GetYuncangkuAuth")
                , new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Type type = new TypeToken<ResultYck<Integer>>() {
                            }.getType();
                            ResultYck<Integer> result = new Gson().fromJson(response, type);
                            // Only a data value of 1 turns docking on. Null data fails on unboxing
                            // and, like any parse error, sets it off without refreshing the home
                            // screen or posting the event. A network failure keeps the old value.
                            if (result.getData() == 1) {
                                MySPUtils.put("YCK_DOCKING", true);
                            } else {
                                MySPUtils.put("YCK_DOCKING", false);
                            }
                            HomeSetUtils.refreshManageShow();
                            EventBus.getDefault().post(new MessageEvent("Refresh_Yck"));
                        } catch (Exception ex) {
                            MySPUtils.put("YCK_DOCKING", false);
                        }
                    }
                }
        );
    }

    //处理接口返回错误码
    public static boolean doingErrorCode(String errorCode, String errorDesc) {
        boolean isReturn = true;
        // Before a successful login these codes are ignored and false is returned, so the caller
        // handles them itself.
        if (!MySPUtils.getBoolean("ywb_login_success")) return false;
        switch (MyTextUtils.getValue(errorCode)) {
            case "401"://用户未登录
            case "1001"://用户被多处登录，踢出登录
            case "1002"://用户被禁止登录
            case "1003"://用户过期
            case "1005"://账号长时间无操作，踢出登录
                //清除用户数据，跳轉登錄頁面
                MySharedImport.clearUserData();
                ActivityUtils.finishAllActivities();
                Bundle bundle = new Bundle();
                bundle.putInt(ERROR_TYPE, ERROR_TYPE_MSG);
                bundle.putString(ERROR_MSG, errorDesc);
                ActivityUtils.startActivity(bundle, LoginActivity.class);
                break;
            case "1004"://账号到期，拨打电话
                //清除用户数据，跳轉登錄頁面
                MySharedImport.clearUserData();
                ActivityUtils.finishAllActivities();
                bundle = new Bundle();
                bundle.putInt(ERROR_TYPE, ERROR_TYPE_PHONE);
                bundle.putString(ERROR_MSG, errorDesc);
                ActivityUtils.startActivity(bundle, LoginActivity.class);
                break;
            case "1044"://已向官方注册表中下线，拨打电话
                //清除用户数据，跳轉登錄頁面
                MySharedImport.clearUserData();
                ActivityUtils.finishAllActivities();
                bundle = new Bundle();
                bundle.putInt(ERROR_TYPE, ERROR_TYPE_DOWN_LINE);
                bundle.putString(ERROR_MSG, errorDesc);
                ActivityUtils.startActivity(bundle, LoginActivity.class);
                break;
            default:
                isReturn = false;//未做处理
                break;

        }
        return isReturn;
    }

    public static void showErrorDialog(Activity activity, int errorType, String errorMsg) {
        // Does nothing for a finishing activity, and shows no dialog for a kind not listed below.
        if (activity.isFinishing()) return;
        switch (errorType) {
            case ERROR_TYPE_PHONE:
                TipsDialog.Builder(activity).setTitle(StringUtils.getString(R.string.str_689))
                        .setMessage(errorMsg)
                        .setOnCancelClickListener(StringUtils.getString(R.string.str_690), null)
                        .setOnConfirmClickListener(StringUtils.getString(R.string.str_691),
                                (dialog, widget) -> {
                                    // The confirm button dials a fixed support number.
                                    PhoneUtils.dial("13000000000");
                                    dialog.dismiss();
                                }
                        )
                        .build().showDialog();
                break;
            case ERROR_TYPE_DOWN_LINE:
                TipsDialog.Builder(activity).setTitle(StringUtils.getString(R.string.main_dialog_downline_title))
                        .setMessage(errorMsg)
                        .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), null)
                        .build().showDialog();
                break;
            case ERROR_TYPE_MSG:
                TipsDialog.Builder(activity).setTitle(StringUtils.getString(R.string.str_689))
                        .setMessage(errorMsg)
                        .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), null)
                        .build().showDialog();
                break;
        }
    }

    //退出登录
    public static void exitOkhttp() {
        // Tells the server about the logout without waiting for an answer. Both callbacks are
        // empty, so the result is never reported, and local data is not cleared here.
        OkhttpManager.postAsyn(MyApplication.URL + "LoginOut"
                , new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                }
        );
    }
}
