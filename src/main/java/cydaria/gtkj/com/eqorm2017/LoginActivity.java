/*
 * Runs the entry login screen. On a Google ROM it forwards the launch intent to LoginEmailActivity
 * and closes. Otherwise it shows the one-tap layout and starts the number-authentication SDK.
 * Startup posts an RSA-encrypted timestamp to GetPhoneCode, passes the returned secret to
 * PhoneNumberAuthHelper and runs an environment check. A failed check clears sdkAvailable, which
 * the login button reads to choose between the one-tap auth page and the phone-number screen.
 * One-tap and WeChat logins both end in a server call whose response goes to
 * LoginUtils.doingResponse, and the WeChat code arrives later as an EventBus MessageEvent. Every
 * login entry is gated on the agreement checkbox, and mProgressDialog is the one loading popup
 * shared by all flows.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cydaria.gtkj.com.PhoneConfig.BaseUIConfig;
import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.PrivacyTipsDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.NetWorkUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.utils.RomUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is registered with EventBus from onCreate until onDestroy, so MessageEvent posts
 * reach onMessageEvent only during that span.
 */
public class LoginActivity extends BaseActivity{
    /**
     * Intent extra key. When it is true, init and initDL open RegisterActivity instead of showing
     * the Error_Type / Error_Msg dialog.
     */
    public static final String JUMP_REGISTER = "JUMP_REGISTER";
    public static final String GUID = "GUID";
    public static final int ResultCode = 300;
    /**
     * Request code used for every start of LoginPhoneActivity from this screen: the fallback
     * dialog, a 700001 failure and other token failures.
     */
    public static final int RequestCode = 1002;
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Starts true and is only cleared by the environment-check failure callback, and nothing here
     * sets it back. A tap before the check finishes therefore still tries the one-tap flow.
     */
    private boolean sdkAvailable = true;// 号码认证环境是否可用
    private CommonDialog dialog;
    /**
     * Shared loading popup. showLoadingDialog builds it lazily and then retitles it, while
     * loginOkhttp replaces the reference with a freshly built one.
     */
    private LoadingPopupView mProgressDialog;
    @BindView(R.id.ll_dl)
    LinearLayout llDl;
    @BindView(R.id.ed_dw)
    EditText edDw;
    @BindView(R.id.ed_user)
    EditText edUser;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    private CommonDialog userDialog;
    @BindView(R.id.iv_pwd_eye)
    ImageView ivEyes;
    @BindView(R.id.ll_com)
    LinearLayout llCom;
    private BaseUIConfig mUIConfig;
    private String token;
    /**
     * Base64 text of the RSA public key used by getSecretInfoOkHttp. It is decoded on each call
     * before the request JSON is encrypted.
     */
    private final String PublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQGnpOPWPCUBHMPST13obUWtx1z6ocHkEddMpxrhZNCQgoOou4AbpNk8vdwohjZOkxZ7COrIeyTYSkBjFOYDSgxU6o9Dys6FjmP6012FfGdh9cpKknr6VNZt1JRRh5yQHCLfnFh9y+fWWl59MR9A0cqImaLYyql6ZNtLNaVuJGQQIDAQAB";
    private long lastPressTime = 0L;

    public LoginActivity() {
        setSteepBarType(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Database helpers are initialised before the ROM branch, so setAddressDialog can use
        // DaoUtils.getUserInfoInstance later.
        DaoUtils.init(this);
        // Registration happens before the branch, so even the forwarding path registers. onDestroy
        // unregisters after finish.
        EventBus.getDefault().register(this);
        // Google ROMs reuse the incoming intent, extras included, retargeted at
        // LoginEmailActivity. They leave with no transition animation, so this screen is not seen.
        if (RomUtils.isGoogle()) {
            Intent intent = getIntent();
            intent.setClass(this, LoginEmailActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            // Shows the one-tap container and hides the company/user/password form that initDL and
            // onViewClicked work with.
            llCom.setVisibility(View.VISIBLE);
            llDl.setVisibility(View.GONE);
            init();
        }
    }

    /**
     * Called once from onCreate on the non-Google path. It builds the agreement text, starts the
     * SDK, then handles the launch extras.
     */
    private void init() {
        setStatusBarLightMode(true);
        setWhiteTopbar();
        setBaseTitle(getString(R.string.login_bt_login));
        // Each setClickSpan applies to the text appended just before it. str_123 therefore opens
        // the policy page and str_125 opens the permission image, both drawn in blue1.
        SpanUtils.with(tvReview)
                .append(StringUtils.getString(R.string.str_122))
                .append(StringUtils.getString(R.string.str_123))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                        intent.putExtra("Title", StringUtils.getString(R.string.str_683));// 隐私政策
                        intent.putExtra("Load_Url", "https://static.example/privacy-policy.html");
                        LoginActivity.this.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.blue1));
                    }
                })
                .append(StringUtils.getString(R.string.str_124))
                .append(StringUtils.getString(R.string.str_125))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        DialogShowUtil.showBigImage(LoginActivity.this, R.drawable.permission_img);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.blue1));
                    }
                })
                .create();
        // 初始化sdk
        sdkInit();
        // 判断是否需要跳转至注册页面
        if (getIntent().getBooleanExtra(JUMP_REGISTER, false)) {
            // 跳转使用页面
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivityForResult(intent, 1);
        } else {
            // Without the register flag, any extras are taken as an error report. Error_Type
            // defaults to 0, and Error_Msg goes through MyTextUtils.getValue before
            // LoginUtils.showErrorDialog shows it.
            Bundle b = getIntent().getExtras();
            if (b != null) {
                LoginUtils.showErrorDialog(this, b.getInt("Error_Type", 0),
                        MyTextUtils.getValue(b.getString("Error_Msg")));
            }
        }
    }

    /**
     * Shared handler for the one-tap screen's buttons. ClickUtil.isFastClick drops rapid repeat
     * taps before any branch runs.
     */
    @OnClick({R.id.bt_login, R.id.ll_wechat, R.id.bt_register, R.id.ll_review, R.id.iv_other_pwd, R.id.tv_other_pwd,
            R.id.iv_other_phone, R.id.tv_other_phone})
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:// 返回
                onBackPressed();
                break;
            case R.id.bt_login:// 登录
                // Agreement gate. On agreement the privacy dialog ticks the box and calls onClick
                // again with this same view, so the login branch is re-entered.
                if (!checkbox.isChecked()) {
                    showPrivacyTipsDialog(v);
                    return;
                }
                // Example: if the check failed (sdkAvailable false) but mobile data is on, the
                // one-tap flow is still tried with a 5000 ms timeout. Only when both are false is
                // the user asked to confirm before LoginPhoneActivity opens.
                if (sdkAvailable || NetworkUtils.getMobileDataEnabled()) {
                    getLoginToken(5000);
                } else {
                    Intent intent = new Intent(LoginActivity.this, LoginPhoneActivity.class);
                    // Clears the helper's auth listener, so no later SDK callback reaches this
                    // screen while the phone-number fallback is offered.
                    mPhoneNumberAuthHelper.setAuthListener(null);
                    TipsDialog.Builder(this)
                            .setTitle(getString(R.string.register_dialog_title))
                            .setMessage(getString(R.string.str_1177))
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, vi) -> {
                                startActivityForResult(intent, RequestCode);
                                dialog.dismiss();
                            }).build().showDialog();
                }
                break;
            case R.id.bt_register://注册
                // 跳转使用页面
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_other_pwd:
            case R.id.tv_other_pwd:// 跳转用户密码登录
                // 跳转使用页面
                startActivity(new Intent(this, LoginUserActivity.class));
                break;
            case R.id.iv_other_phone:
            case R.id.tv_other_phone:// 跳转手机号登录
                // 跳转使用页面
                startActivity(new Intent(this, LoginPhoneActivity.class));
                break;
            case R.id.ll_review:// 切换协议勾选状态
                // The whole agreement row toggles the checkbox, not just the box itself.
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.ll_wechat:
                if (!checkbox.isChecked()) {
                    showPrivacyTipsDialog(v);
                    return;
                }
                weChatLogin();
                break;
        }
    }

    /**
     * Only sends the authorisation request. Login finishes in onMessageEvent, when a LOGIN_WECHAT
     * event carrying the code arrives.
     */
    private void weChatLogin() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Without WeChat installed, a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showLong(getString(R.string.setting_tips_4));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread. The event is ignored while LoginUserActivity or LoginPhoneActivity
     * is in the stack, so only one screen posts the code. It goes to WxUserLogin as Code, with
     * Type set to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 微信登录，增加授权回调
        if ("LOGIN_WECHAT".equals(event.getKey())
                && !ActivityUtils.isActivityExistsInStack(LoginUserActivity.class) && !ActivityUtils.isActivityExistsInStack(LoginPhoneActivity.class)) {
            showLoadingDialog(StringUtils.getString(R.string.login_in));
            OkhttpManager.postLoginAsyn(PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) + "WxUserLogin", "", new OkhttpManager.StringCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    hideLoadingDialog();
                    ToastUtils.showShort(R.string.okhttp_fail);
                }

                @Override
                public void onResponse(String response) {
                    // mProgressDialog is non-null here because showLoadingDialog ran before the
                    // request. After a 500 ms delayed dismiss, doingResponse gets 2 as its last
                    // argument, the same as the one-tap path, while password login passes 1.
                    mProgressDialog.delayDismissWith(500, () -> LoginUtils.doingResponse(LoginActivity.this, response, 2));
                }
            }, new OkhttpManager.Param("Code", event.getValue()), new OkhttpManager.Param("Type", "1"));
        }
    }

    /**
     * 展示协议弹框
     */
    private void showPrivacyTipsDialog(View v) {
        // Agreeing ticks the box, closes the popup and re-dispatches the original click. Outside
        // touches don't dismiss it, and it is destroyed on dismiss, so each call builds a fresh
        // popup.
        PrivacyTipsDialog dialog = new PrivacyTipsDialog(this, (view, view1) -> {
            checkbox.setChecked(true);
            view.dismiss();
            onClick(v);
        });
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(dialog).show();
    }

    /**
     * 阿里云初始化
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * mCheckListener receives the environment check. mTokenResultListener is built by
     * getLoginToken and installed in its place for the token request.
     */
    private TokenResultListener mTokenResultListener, mCheckListener;

    /**
     * Order matters. The helper is created with the check listener and the UI config is bound to
     * it before the secret is fetched, because the GetPhoneCode response calls setAuthSDKInfo and
     * checkEnvAvailable on this helper.
     */
    public void sdkInit() {
        mCheckListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    LogUtils.i("checkEnvAvailable：" + s);
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // 600024 is the only code that triggers accelerateLoginPage, with 5000 ms.
                    // Other success codes are only logged, and a parse failure is caught and
                    // printed.
                    if ("600024".equals(tokenRet.getCode())) {
                        // 加速拉起授权页面
                        accelerateLoginPage(5000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Any failure marks the environment unusable for the rest of this activity's life.
                // It only affects which path the login button takes.
                sdkAvailable = false;
                LogUtils.i("checkEnvAvailable：" + s);
            }
        };

        //传入listener，创建实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mCheckListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        // mUIType is still 0 here, since the field is never reassigned in this class.
        mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);
        getSecretInfoOkHttp();
    }



    /**
     * 通过OkHttp获取密文信息
     */
    private void getSecretInfoOkHttp() {
        // 请求的json串,{"Now":当前时间,"Type":"1"}
        String json = String.format("{\"Now\":\"%s\",\"Type\":\"1\"}", TimeUtils.getNowString());
        // The plaintext has the form {"Now":"<time>","Type":"1"}. Even with a 19-character time
        // string it is about 40 bytes, well under the 117-byte limit of PKCS1 padding under a
        // 1024-bit key (128 minus 11).
        byte[] ss = EncryptUtils.encryptRSA(json.getBytes(), EncodeUtils.base64Decode(PublicKey), 1024, "RSA/None/PKCS1Padding");
        // The ciphertext is sent as the Code parameter in Base64 without line breaks. A network
        // failure is ignored, leaving the SDK unconfigured and sdkAvailable still true.
        OkhttpManager.postAsyn(PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) + "GetPhoneCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                Result<String> result;
                try {
                    Type type1 = new TypeToken<Result<String>>() {
                    }.getType();
                    result = new Gson().fromJson(response, type1);
                    // Only a true status passes the returned string to setAuthSDKInfo and starts
                    // checkEnvAvailable, whose outcome arrives at mCheckListener. A false status,
                    // a null result or malformed JSON ends quietly; the last two through the
                    // catch.
                    if (result.isStatus()) {
                        mPhoneNumberAuthHelper.setAuthSDKInfo(result.getResData());
                        mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new OkhttpManager.Param("Code", Base64.encodeToString(ss, Base64.NO_WRAP)));
    }

    private int mUIType = 0;

    /**
     * 加速拉起授权页面
     *
     * @param timeout 设置超时时间，单位毫秒
     */
    public void accelerateLoginPage(int timeout) {
        // The pre-fetch result is only logged, and nothing here depends on it succeeding.
        mPhoneNumberAuthHelper.accelerateLoginPage(timeout, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                LogUtils.i("预取号成功: " + s);
            }

            @Override
            public void onTokenFailed(String s, String s1) {
                LogUtils.i("预取号失败：, " + s1);
            }
        });
    }

    /**
     * 获取登录Token
     *
     * @param timeout 设置超时时间，单位毫秒。
     */

    public void getLoginToken(int timeout) {
        //先根据界面设置的布局，设置授权页面的样式
        mUIConfig.configAuthPage();
        // configAuthPage runs first so the styling is in place before the SDK opens the page. A
        // new listener is built per call and installed before getLoginToken, replacing the check
        // listener. The loading popup is shown last.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Hidden on every success callback, including 600001, which only reports that the
                // auth page opened.
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);

                    if ("600001".equals(tokenRet.getCode())) {
                        LogUtils.i("唤起授权页成功：" + s);
                    }
                    // 600000 carries the token. It is kept in token and exchanged with the server,
                    // and then the listener is detached so later auth-page callbacks are dropped.
                    if ("600000".equals(tokenRet.getCode())) {
                        LogUtils.i("获取token成功");
                        token = tokenRet.getToken();
                        // 使用Token请求服务端换取手机号信息，完成后续的登录流程
                        getResultWithToken(token);
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                LogUtils.i("获取token失败：" + s);
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // A missing code makes the string switch throw, and the catch absorbs it.
                    // Examples: 700001 opens LoginPhoneActivity directly, 700000 does nothing, and
                    // any other code asks before opening it.
                    switch (tokenRet.getCode()) {
                        case "700000":// 用户取消登录
                            break;
                        case "700001":// 用户切换其他登录方式
                            startActivityForResult(new Intent(LoginActivity.this, LoginPhoneActivity.class), RequestCode);
                            break;
                        default:
                            TipsDialog.Builder(LoginActivity.this)
                                    .setTitle(getString(R.string.register_dialog_title))
                                    .setMessage(getString(R.string.str_1177))
                                    .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                    .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view) -> {
                                        Intent intent = new Intent(LoginActivity.this, LoginPhoneActivity.class);
                                        startActivityForResult(intent, RequestCode);
                                        dialog.dismiss();
                                    }).build().showDialog();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the switch whatever the code, so every failure closes the auth page
                // and removes the listener.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);

            }
        };
        // The listener must be in place before getLoginToken, since the SDK reports through
        // whichever listener is currently set.
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        mPhoneNumberAuthHelper.getLoginToken(this, timeout);
        showLoadingDialog(getString(R.string.str_1184));
    }

    /**
     * 一键登录取号
     */
    public void getResultWithToken(String token) {
        // Posts the one-tap token to PhoneLogin. On a response the popup closes at once,
        // doingResponse runs with 2, and then the auth page is closed. On failure only a toast
        // appears and the auth page is not closed here.
        showLoadingDialog(StringUtils.getString(R.string.login_in));
        OkhttpManager.postLoginAsyn(PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) + "PhoneLogin", "", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                hideLoadingDialog();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                hideLoadingDialog();
                LoginUtils.doingResponse(LoginActivity.this, response, 2);
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        }, new OkhttpManager.Param("token", token));
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(String msg) {
        // The popup is created once with the first message and reused. setTitle returns the popup,
        // so later calls only retitle and show it.
        if (mProgressDialog == null) {
            mProgressDialog = (LoadingPopupView) DialogShowUtil.showLoadingDialog(this, msg, false);
        }
        mProgressDialog = mProgressDialog.setTitle(msg);
        mProgressDialog.show();
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadingDialog() {
        // Also hides the SDK's own login loading, so one call clears both indicators. The null
        // checks cover calls before sdkInit or before any popup exists.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.hideLoginLoading();
        }
        if (mProgressDialog != null) {
            mProgressDialog.smartDismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // If GuideActivity is already in the stack, this screen just finishes. Otherwise a new
        // GuideActivity is started first.
        if (ActivityUtils.isActivityExistsInStack(GuideActivity.class)) {
            finish();
        } else {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        }
    }

    /**
     * 关闭类
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. The dialogs are dismissed so none of their windows
        // outlives the activity.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (userDialog != null) {
            userDialog.dismiss();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Sets up the company/user/password form. The agreement dialog appears while SHOW_PRIVACY is
     * below 1, and storage permissions are requested only once it has been accepted.
     */
    private void initDL() {
        setBaseTopbarVisibity(false);
        setStatusBarLightMode(true);
        // When the agreement dialog is shown, its agree button calls doOpenPermission itself, so
        // permissions are never requested twice here.
        if (MySPUtils.getInt("SHOW_PRIVACY") < 1) {
            showUserDialog();
        } else {
            doOpenPermission();
        }

        // 判断传入Intent判断该界面从何而来
        // RegisterActivity 传入Intent，存在DW
        // 其他地方跳转传入Intent，不存在DW
        if (TextUtils.isEmpty(getIntent().getStringExtra("DW"))) {
            // 使用SharedPreference获取公司账号
            edDw.setText(MyTextUtils.getValue(MySharedImport.getCompanyName(), "体验账号"));
            // 使用SharedPreference获取用户名
            edUser.setText(MyTextUtils.getValue(MySharedImport.getUserName()));
        }
        // Cursors go to the end of each field, so prefilled text continues from its end.
        edDw.setSelection(edDw.getText().length());
        edUser.setSelection(edUser.getText().length());
        edPwd.setSelection(edPwd.getText().length());//暴露光标
        // 判断是否需要跳转至注册页面
        if (getIntent().getBooleanExtra(JUMP_REGISTER, false)) {
            // 跳转使用页面
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivityForResult(intent, 1);
        } else {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                LoginUtils.showErrorDialog(this, b.getInt("Error_Type", 0),
                        MyTextUtils.getValue(b.getString("Error_Msg")));
            }
        }
    }

    /**
     * Handles the form's buttons with the same fast-click guard as onClick.
     */
    @OnClick({R.id.iv_pwd_eye, R.id.btn_submit, R.id.iv_company_address})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_company_address:
                setAddressDialog();
                break;
            case R.id.btn_submit:
                if (!NetWorkUtils.isConnectNetwork(getApplicationContext())) {
                    ToastUtils.showShort(R.string.no_network);
                } else {
                    // The company name is trimmed and converted with StringUtils.toDBC, the user
                    // name is only trimmed, and the password is passed exactly as typed, spaces
                    // included.
                    loginOkhttp(StringUtils.toDBC(edDw.getText().toString().trim()),
                            edUser.getText().toString().trim(), edPwd.getText().toString());
                }
                break;
            case R.id.iv_pwd_eye:
                // The selected state drives both the icon and the transformation: selected shows
                // the password, unselected masks it. The cursor is then put back at the end.
                ivEyes.setSelected(!ivEyes.isSelected());
                ivEyes.setImageResource(ivEyes.isSelected() ? R.mipmap.pwd_show : R.mipmap.pwd_hide);
                edPwd.setTransformationMethod(ivEyes.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                edPwd.setSelection(edPwd.getText().length());//暴露光标
                break;
        }
    }

    //设置地址弹框
    private void setAddressDialog() {
        // Stored in the dialog field so onDestroy can dismiss it.
        dialog = new CommonDialog(LoginActivity.this, R.layout.layout_login_service_address, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View v, Dialog dia, Object[] objects) {
                ImageView ivResetting = v.findViewById(R.id.iv_resetting);
                EditText etAddress = v.findViewById(R.id.ed_address);
                Button btnCancel = v.findViewById(R.id.btn_cancel);
                Button btnOk = v.findViewById(R.id.btn_ok);
                etAddress.setText(MySharedImport.getLoginURL().replace("https://", "").replace("/apis/AppInterface/", ""));
                etAddress.setHint("www.service.example");
                etAddress.setSelection(etAddress.getText().length());
                ivResetting.setOnClickListener(v1 -> {
                    etAddress.setText("www.service.example");
                    etAddress.setSelection(etAddress.getText().length());
                });
                btnCancel.setOnClickListener(v1 -> dialog.dismiss());
                btnOk.setOnClickListener(v1 -> {
                    String add = StringUtils.toDBC(etAddress.getText().toString().trim());
                    add = add.trim();
                    etAddress.setText(add);
                    MySharedImport.setLoginURL(TextUtils.isEmpty(add) ? "https://www.service.example/apis/AppInterface/" : (!add.startsWith("http://") && !add.startsWith("https://") ? String.format("https://%s/apis/AppInterface/", add) : String.format("%s/apis/AppInterface/", add)));
                    // Changing the address deletes all stored user rows and resets the offline
                    // user id and name, so no stored account data stays tied to the previous
                    // address.
                    DaoUtils.getUserInfoInstance().deleteAll();
                    MySPUtils.put("OFF_USER_ID", 0);
                    MySPUtils.put("OFF_USER_NAME", "");
                    ToastUtils.showShort(getString(R.string.str_1185));
                    LoginActivity.this.dialog.dismiss();
                });
            }
        });
        dialog.show();
    }


    /**
     * 登录
     */
    private void loginOkhttp(String user, String name, String pass) {
        // Builds a new popup on each call, replacing the mProgressDialog reference. Company, user
        // name and password are saved before the request, and refreshHeader(false) runs before
        // posting.
        mProgressDialog = (LoadingPopupView) DialogShowUtil.showLoadingDialog(LoginActivity.this, StringUtils.getString(R.string.login_in), false);
        // 使用SharedPreference保存登录状态
        MySharedImport.setCompanyName(user);
        MySharedImport.setUserName(name);
        MySharedImport.setPassWord(pass);
        LoginUtils.refreshHeader(false);
        // Posts to the login URL plus Login directly, without the PathUtils.getNewLoginPath step
        // the other flows use. A response reaches doingResponse with 1 after a 500 ms delayed
        // dismiss.
        OkhttpManager.postLoginAsyn(MySharedImport.getLoginURL() + "Login", "", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // 取消加载中...
                mProgressDialog.smartDismiss();
                // Only the saved password is blanked on failure. The company and user name stay
                // for the next attempt.
                ToastUtils.showShort(R.string.okhttp_fail);
                // 使用SharedPreference保存登录状态
                MySharedImport.setPassWord("");
            }

            @Override
            public void onResponse(String response) {
                mProgressDialog.delayDismissWith(500, () -> LoginUtils.doingResponse(LoginActivity.this, response, 1));
            }
        },
                new OkhttpManager.Param("companyName", user),
                new OkhttpManager.Param("userName", name),
                new OkhttpManager.Param("password", pass));
    }

    /**
     * 第一次弹窗用户使用协议和隐私协议
     */
    private void showUserDialog() {
        // Not cancellable, so the user must either agree or decline.
        userDialog = new CommonDialog(LoginActivity.this, R.layout.layout_dialog_privacy, R.style.TransparentDialog);
        userDialog.setCancelable(false);
        userDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View v, Dialog dia, Object[] objects) {
                TextView tvContent = v.findViewById(R.id.text);
                Button btnCancel = v.findViewById(R.id.btn_cancel);
                Button btnOk = v.findViewById(R.id.btn_ok);
                // Same span layout as init, but the links are drawn red. str_1188 goes through
                // MyTextUtils.getDifferBold with str_123 and str_125 as its terms.
                SpanUtils.with(tvContent).append(StringUtils.getString(R.string.str_1186)).setBold()
                        .append(StringUtils.getString(R.string.str_1187)).setBold()
                        .append(MyTextUtils.getDifferBold(StringUtils.getString(R.string.str_1188),
                                new String[]{StringUtils.getString(R.string.str_123), StringUtils.getString(R.string.str_125)}))
                        .append(StringUtils.getString(R.string.str_1192)).append(StringUtils.getString(R.string.str_123))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                                intent.putExtra("Title", StringUtils.getString(R.string.str_683));// 隐私政策
                                intent.putExtra("Load_Url", "https://static.example/privacy-policy.html");
                                LoginActivity.this.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.red));
                            }
                        })
                        .append(StringUtils.getString(R.string.str_124))
                        .append(StringUtils.getString(R.string.str_125))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                DialogShowUtil.showBigImage(LoginActivity.this, R.drawable.permission_img);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.red));
                            }
                        })
                        .append(StringUtils.getString(R.string.str_1193))
                        .create();
                // 不同意
                btnCancel.setOnClickListener(v1 -> {
                    // Declining also finishes the activity. SHOW_PRIVACY stays below 1, so the
                    // dialog returns next time.
                    userDialog.dismiss();
                    finish();
                });
                // 同意
                btnOk.setOnClickListener(v1 -> {
                    // The flags are written first, then third-party SDKs are initialised, the
                    // privacy-agreed broadcast is sent and permissions are requested, in that
                    // order.
                    MySPUtils.put("SHOW_PRIVACY", 1);
                    MySPUtils.put("SHOW_RIGHTS", 1);
                    userDialog.dismiss();
                    // 初始化第三方SDK
                    MyApplication.getInstance().initSDK(getApplicationContext());
                    QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(LoginActivity.this);
                    doOpenPermission();
                });
            }
        });
        userDialog.show();
        // The width is set through the window attributes after show(). For example, a 1080 px wide
        // display gives 864 px.
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = userDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        userDialog.getWindow().setAttributes(p);
        //设置dialog的最大高度
        final int needWidth = (int) (d.getWidth() * 0.8);
        final int needHeight = (int) (d.getHeight() * 0.7);
        View parent = userDialog.getParentView();
        // The height cap is applied on layout. Once the content is taller than 70% of the screen,
        // for example over 1512 px on a 2160 px display, the parent gets fixed 80% by 70% params.
        // The height then equals the cap, so the check stops firing.
        parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getHeight() > needHeight) {
                    userDialog.getParentView().setLayoutParams(new FrameLayout.LayoutParams(needWidth, needHeight));
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void doOpenPermission() {
        // Runs only below API 33 (TIRAMISU), so nothing is requested on newer versions. The
        // interceptor supplies the explanation texts, and both callbacks are empty, so the outcome
        // does not change this screen's flow.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // 申请存储权限
            XXPermissions.with(LoginActivity.this)
                    .permission(PermissionHelper.getPermissionImage())
                    .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title2), StringUtils.getString(R.string.permission_msg22)))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                        }
                    });
        }
    }
}
