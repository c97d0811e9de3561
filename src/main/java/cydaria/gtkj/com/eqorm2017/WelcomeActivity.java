/*
 * Runs the splash screen: it shows a stored or default logo, counts down about two seconds and
 * then opens the next screen once. When a password is stored, it logs in again in the background
 * and starts a preload of home badge data, whose id is passed to the next screen. A successful
 * login also refreshes the stored login data and logo and sends the push device token.
 * isLoginSuccess is set first by the 30-day check and then by the login callbacks, and at jump
 * time it decides between a main screen and the guide. isNotJump makes the jump happen once,
 * whether the timer or the skip button triggers it.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.billy.android.preloader.PreLoader;
import com.billy.android.preloader.interfaces.DataLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.LoginInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.HomeSetUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;
import cydaria.gtkj.com.webservice.SSLSocketClient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * Whether to open a main screen instead of the guide; the login callbacks can still change it
     * after onCreate, up until the jump.
     */
    private boolean isLoginSuccess = false;
    /**
     * True until jumpActivity runs; it blocks a second jump and stops a late rejected login from
     * clearing user data once the next screen is open.
     */
    private boolean isNotJump = true;
    /**
     * Id of the home data preload; it stays 0 when no password is stored and is passed on as
     * "PreLoaderId".
     */
    private int preLoaderId;

    /**
     * Runs 2200 ms with 1000 ms ticks, so the label shows "2 S" and then "1 S" (remaining
     * milliseconds divided as integers). onFinish then shows "0 S" and jumps.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2200, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvJump.setText(millisUntilFinished / 1000 + " S");
        }

        @Override
        public void onFinish() {
            tvJump.setText("0 S");
            jumpActivity();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!this.isTaskRoot()) {//不是任务根Activity时，若是从桌面启动则直接结束

            Intent intent = getIntent();

            if (intent != null) {

                String action = intent.getAction();

                // Only a launcher start is dropped here; other intents that arrive while this is
                // not the task root still show the splash.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {

                    finish();

                    return;

                }
            }
        }
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        setStatusBarHeight(0);
        setBaseTopbarVisibity(false);
        setStatusBarLightMode(true);
        // Home settings are loaded on a background thread, and nothing here waits for them.
        new Thread(() -> HomeSetUtils.initSetBean(WelcomeActivity.this)).start();

        // The stored logo time is the Glide cache signature: a new time forces a fresh download,
        // while an unchanged one reuses the disk cache.
        if (TextUtils.isEmpty(MySPUtils.getString("ywb_logo_url"))) {
            ivLogo.setImageResource(R.mipmap.app_logo);
        } else {
            String logoUrl = MySPUtils.getString("ywb_logo_url");
            GlideApp
                    .with(this)
                    .load(ImageUtils.getGlideUrl(logoUrl))
                    .signature(new ObjectKey(MySPUtils.getString("ywb_logo_time")))
                    .error(R.mipmap.app_logo)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivLogo);
        }
        if (TextUtils.isEmpty(MySharedImport.getPassWord())) { //密码为空，说明不是登录下
            isLoginSuccess = false;
        } else {
            //至少30天内登录有效
            isLoginSuccess = LoginUtils.isLoginWithin30Days();
            // The login is asynchronous and may change isLoginSuccess before or after the timer
            // ends; whatever value it holds at jump time wins.
            loginOkhttp();
            // Starts the badge request in the background now, so the next screen can collect the
            // result by id.
            preLoaderId = PreLoader.preLoad(new Loader());
        }
        countDownTimer.start();
    }

    /**
     * loadData posts the data type and group type to GetHomeSubscript with the shared headers. It
     * uses its own client with a 10 s connect timeout, 30 s read and write timeouts and no retry,
     * and returns the response body as text. Any exception gives the fixed text "number data get
     * fail" instead.
     */
    class Loader implements DataLoader<String> {
        @Override
        public String loadData() {
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), (X509TrustManager) SSLSocketClient.getTrustManager()[0])
                    .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                    .retryOnConnectionFailure(false)//错误重连 关闭
                    .build();
            FormBody.Builder formBuder = new FormBody.Builder();
            formBuder.add("DataType", MySharedImport.getNumType());
            formBuder.add("MyGroupType", MySharedImport.getMyNumType());
            FormBody body = formBuder.build();
            try {
                Map<String, String> headers = OkhttpManager.getHeader();
                Headers headers1 = Headers.of(headers);
                Response response = mOkHttpClient.newCall(new Request.Builder()
                        .url(MySharedImport.getURL() + "GetHomeSubscript")
                        .headers(headers1)
                        .post(body)
                        .build()).execute();
                // The body is returned whatever the HTTP status, so an error body also reaches the
                // consumer as data.
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                return "number data get fail";
            }
        }
    }


    private void loginOkhttp() {
        // 单位名称中的全角括号替换为半角括号
        String companyName = MySharedImport.getCompanyName();
        if (companyName.contains("（") || companyName.contains("）")) {
            // The fixed name is stored before the request, so the login sends the half-width form
            // read back below.
            MySharedImport.setCompanyName(replaceBracket(companyName));
        }
        OkhttpManager.postLoginAsyn(MySharedImport.getLoginURL() + "Login", "", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the 30-day check decides, so a recent login still reaches
                // the main screen offline.
                isLoginSuccess = LoginUtils.isLoginWithin30Days();
                LoginUtils.refreshHeader();
            }

            @Override
            public void onResponse(String json) {
                LoginUtils.refreshHeader();
                try {
                    Type dataType = new TypeToken<Result<LoginInfo>>() {
                    }.getType();
                    Result<LoginInfo> resultInfo = new Gson().fromJson(json, dataType);
                    // A true status counts as success and stores the returned login data and
                    // parameters, refreshes the logo and registers for push; a false status counts
                    // as a rejected login.
                    if (resultInfo.isStatus()) {
                        isLoginSuccess = true;
                        LoginInfo loginInfo = resultInfo.getResData();
                        LoginUtils.refreshLoginInfo(loginInfo, resultInfo.getParam());
                        LoginUtils.refreshLogoCacheByFileSize(WelcomeActivity.this, resultInfo.getParam(), (logoUrl, logoTime) -> {
                            // The logo callback may arrive while the activity is finishing, and
                            // the image load is then skipped.
                            if (isFinishing()) {
                                return;
                            }
                            GlideApp
                                    .with(WelcomeActivity.this)
                                    .load(ImageUtils.getGlideUrl(logoUrl))
                                    .signature(new ObjectKey(logoTime))
                                    .error(R.mipmap.app_logo)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(ivLogo);
                        });

                        AliInit();
                    } else {
                        isLoginSuccess = false;
                        // User data is cleared only while the splash is still showing; after the
                        // jump the next screen keeps its data.
                        if (isNotJump) {
                            MySharedImport.clearUserData();
                        }
                    }

                } catch (Exception e) {
                    // A response that can't be parsed, including a null result, falls back to the
                    // 30-day check, as a network failure does.
                    isLoginSuccess = LoginUtils.isLoginWithin30Days();
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("companyName", MySharedImport.getCompanyName()),
                new OkhttpManager.Param("userName", MySharedImport.getUserName()),
                new OkhttpManager.Param("password", MySharedImport.getPassWord()));
    }


    /**
     * Sends the push token with Type 1 and LoginType 0, and calls LoginUtils.updateIsOpenYckOkHttp
     * whether the request succeeds or fails.
     */
    public void updateTokenOkHttp(String AliToken) {
        OkhttpManager.postAsyn(MyApplication.URL + "UpdateDeviceTokenALiYun_20220713", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LoginUtils.updateIsOpenYckOkHttp();
            }

            @Override
            public void onResponse(String json) {
                LoginUtils.updateIsOpenYckOkHttp();
            }
        }, new OkhttpManager.Param("Token", AliToken),
                new OkhttpManager.Param("Type", "1"), new OkhttpManager.Param("LoginType", "0"));
    }


    /**
     * 阿里推送初始化
     */
    private void AliInit() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Sets the app logo as both notification icons, then sends the token stored under
        // APP_TOKEN.
        pushService.setNotificationLargeIcon(com.blankj.utilcode.util.ImageUtils.getBitmap(R.mipmap.app_logo));
        pushService.setNotificationSmallIcon(R.mipmap.app_logo);
        updateTokenOkHttp(MySPUtils.getString("APP_TOKEN"));
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it.
        setIntent(intent);
    }

    @OnClick(R.id.tv_jump)
    public void onViewClicked() {
        jumpActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops a pending onFinish from calling jumpActivity after the activity is
            // destroyed.
            countDownTimer.cancel();
        }
    }

    /**
     * 页面跳转逻辑
     */
    private void jumpActivity() {
        // The first call wins; both the timer's finish and the skip button come through here.
        if (isNotJump) {
            isNotJump = false;
            LoginUtils.refreshHeader();
            if (isLoginSuccess) {
                Class aClass = MainActivity.class;
                // A ywb_first_login value of 1 sends the user to line choice first; otherwise
                // USER_IS_COM picks MainCommonActivity over the default MainActivity.
                if (MySPUtils.getInt("ywb_first_login") == 1) {
                    aClass = LoginFirstChooseLineActivity.class;
                } else {
                    if (MySPUtils.getBoolean("USER_IS_COM")) {
                        aClass = MainCommonActivity.class;
                    }
                }
                Intent intent = new Intent(this, aClass);
                // Passes the preload id so the next screen can collect the badge data requested in
                // onCreate.
                intent.putExtra("PreLoaderId", preLoaderId);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, GuideActivity.class));
            }
            // The splash finishes after either jump, so back does not return to it.
            finish();
        }
    }


    private String replaceBracket(String name) {
        name = MyTextUtils.getValue(name);
        // replaceAll takes a regex, and the full-width brackets are not special characters in one,
        // so each is replaced as plain text: "A（B）" becomes "A(B)".
        name = name.replaceAll("（", "(");
        name = name.replaceAll("）", ")");
        return name;
    }
}
