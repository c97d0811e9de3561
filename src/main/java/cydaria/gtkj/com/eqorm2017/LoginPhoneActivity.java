/*
 * Signs a user in with a verification code sent to a phone number or email, or hands off to WeChat
 * authorization or a password screen. init turns the account field into an email field when
 * RomUtils.isGoogle() is true and builds the agreement text with two links. onViewClicked
 * validates input and, for login and WeChat, first requires the agreement checkbox. Requests share
 * one loading popup in mProgressDialog. Login replies go to LoginUtils.doingResponse after a 500
 * ms delay. The value for the WeChat login request arrives as an EventBus event, so the activity
 * stays registered from onCreate to onDestroy.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.PrivacyTipsDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.RomUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码登录页面
 */
public class LoginPhoneActivity extends BaseActivity {

    /**
     * The code button stays disabled for 60 000 ms, with its label updated once per second.
     */
    private static final long MILLIS_IN_FUTURE = 1000L * 60;
    private static final long COUNT_DOWN_INTERVAL = 1000L;

    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.iv_other_pwd)
    ImageView ivOtherPwd;
    @BindView(R.id.tv_other_pwd)
    TextView tvOtherPwd;
    @BindView(R.id.iv_other_phone)
    ImageView ivOtherPhone;
    @BindView(R.id.tv_other_phone)
    TextView tvOtherPhone;
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Created once by showLoadingDialog and reused for every request; it is null until the first
     * request, which is why hideLoadingDialog and onDestroy check it.
     */
    private LoadingPopupView mProgressDialog;//进度条对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        // Registered here and unregistered in onDestroy; onMessageEvent depends on it to receive
        // the WeChat login event.
        EventBus.getDefault().register(this);
        setStatusBarLightMode(true);
        init();
    }

    private void init() {
        setStatusBarLightMode(true);
        setWhiteTopbar();
        setBaseTitle(getString(R.string.login_bt_login));
        // The same edPhone field serves both modes; only its icon, hint, input type and the
        // llPhone row change, and the btn_code and bt_login checks below branch on the same
        // condition.
        if (RomUtils.isGoogle()) {
            ivPhone.setImageResource(R.mipmap.login_email);
            edPhone.setHint(getString(R.string.com_input_hint, getString(R.string.about_email)));
            edPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            llPhone.setVisibility(View.GONE);
        } else {
            ivPhone.setImageResource(R.mipmap.register_phone);
            edPhone.setHint(getString(R.string.str_182));
            edPhone.setInputType(InputType.TYPE_CLASS_TEXT);
            llPhone.setVisibility(View.VISIBLE);
        }

        ivOtherPwd.setImageResource(R.mipmap.iv_btn_pwd);
        tvOtherPwd.setText(StringUtils.getString(R.string.str_109));

        ivOtherPhone.setImageResource(R.mipmap.iv_btn_wechat);
        tvOtherPhone.setText(StringUtils.getString(R.string.str_121));

        // Each setClickSpan applies to the segment appended just before it, so str_123 and str_125
        // become the two links while str_122 and str_124 stay plain.
        SpanUtils.with(tvReview)
                .append(StringUtils.getString(R.string.str_122))
                .append(StringUtils.getString(R.string.str_123))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent mIntent = new Intent(LoginPhoneActivity.this, WebActivity.class);
                        mIntent.putExtra("Title", StringUtils.getString(R.string.str_683));
                        mIntent.putExtra("Load_Url", "https://docs.example/privacy-policy.html");
                        startActivity(mIntent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.blue1));
                    }

                })
                .append(StringUtils.getString(R.string.str_124))
                .append(StringUtils.getString(R.string.str_125))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        DialogShowUtil.showBigImage(LoginPhoneActivity.this, R.drawable.permission_img);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.blue1));
                    }

                })
                .create();
    }

    @OnClick({R.id.bt_register
            , R.id.bt_login
            , R.id.btn_code
            , R.id.iv_other_phone
            , R.id.tv_other_phone
            , R.id.ll_review
            , R.id.iv_other_pwd
            , R.id.tv_other_pwd})
    public void onViewClicked(View view) {
        // Taps that ClickUtil judges too fast are ignored for every button here.
        if (ClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.bt_register://注册
                startActivityForResult(new Intent(this, RegisterActivity.class), 1);
                break;
            case R.id.bt_login://登录
                // Without the agreement ticked, login is deferred: showPrivacyTipsDialog can tick
                // it and call this method again with the same view.
                if (!checkbox.isChecked()) {
                    showPrivacyTipsDialog(view);
                    return;
                }
                // Only emptiness is checked here, since format is checked only when requesting the
                // code; the toast wording follows the same Google/email choice as init.
                if (TextUtils.isEmpty(edPhone.getText().toString())) {
                    if (RomUtils.isGoogle())
                        ToastUtils.showShort(getString(R.string.com_input_hint, getString(R.string.about_email)));
                    else//手机号
                        ToastUtils.showShort(getString(R.string.str_182));
                } else if (TextUtils.isEmpty(edCode.getText().toString()))
                    ToastUtils.showShort(getString(R.string.str_183));
                else {
                    loginOkhttp();
                }
                break;
            case R.id.btn_code://获取验证码
                // Google mode accepts only an email; otherwise either a simple mobile number or an
                // email is accepted, and input that is neither is rejected with a toast and no
                // request is sent.
                if (RomUtils.isGoogle()) {
                    if (RegexUtils.isEmail(edPhone.getText().toString())) {
                        getCodeOkHttp(edPhone.getText().toString());
                    } else
                        ToastUtils.showShort(getString(R.string.str_1685));
                } else {
                    if (RegexUtils.isMobileSimple(edPhone.getText().toString())
                            || RegexUtils.isEmail(edPhone.getText().toString())) {
                        getCodeOkHttp(edPhone.getText().toString());
                    } else
                        ToastUtils.showShort(getString(R.string.register_check_phone));
                }
                break;
            case R.id.iv_other_phone://微信登录
            case R.id.tv_other_phone://微信登录
                if (!checkbox.isChecked()) {
                    showPrivacyTipsDialog(view);
                    return;
                }
                weChatLogin();
                break;
            case R.id.ll_review://同意协议
                // Tapping the agreement row toggles the checkbox, so a second tap unticks it.
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.iv_other_pwd:
            case R.id.tv_other_pwd:
                if (RomUtils.isGoogle()) {
                    startActivity(new Intent(this, LoginEmailActivity.class));
                } else
                    startActivity(new Intent(this, LoginUserActivity.class));
                // The password screen replaces this one, since this activity is finished after
                // starting it.
                finish();
                break;
        }
    }

    //region ---------------------------------------网络请求-------------------------------


    /**
     * 获取验证码
     *
     * @param data 手机号或邮箱
     */
    private void getCodeOkHttp(String data) {
        // The popup opens before the header refresh and the request, and each response path closes
        // it again.
        showLoadingDialog(getString(R.string.register_wait));
        LoginUtils.refreshHeader(false);
        // The value is passed through DataLoadUtils.getPhone before sending, while the validation
        // in onViewClicked ran on the raw text.
        OkhttpManager.postAsyn(PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) + "GetVerificationCode_20220816"
                , new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        mProgressDialog.smartDismiss();
                        ToastUtils.showShort(getString(R.string.register_get_code_fail));
                    }

                    @Override
                    public void onResponse(String data) {
                        try {
                            hideLoadingDialog();
                            Type resultType = new TypeToken<Result<Object>>() {
                            }.getType();
                            Result result = new Gson().fromJson(data, resultType);
                            if (result.isStatus()) {
                                // The countdown starts only after the server confirms success, so
                                // a failed send leaves the button enabled.
                                startCountDown();
                                ToastUtils.showShort(result.getMsg());
                            } else
                                ToastUtils.showShort(result.getErrorMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }
                , new OkhttpManager.Param("Phone", DataLoadUtils.getPhone(data))
                , new OkhttpManager.Param("Type", "Android")
        );
    }

    /**
     * 微信登录
     */
    private void weChatLogin() {
        // If WeChat is not installed the user gets a long toast and no request is sent.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (wxApi.isWXAppInstalled() == false) {
            ToastUtils.showLong(getString(R.string.setting_tips_4));
            return;
        }

        // sendReq only starts authorization and nothing here waits for the answer; onMessageEvent
        // handles a LOGIN_WECHAT event and sends its value as the Code.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    /**
     * Runs on the main thread, so it can touch views and the popup; events with any other key are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("LOGIN_WECHAT".equals(event.getKey())) {//微信登陆
            showLoadingDialog(StringUtils.getString(R.string.login_in));
            OkhttpManager.postLoginAsyn(PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) + "WxUserLogin"
                    , ""
                    , new OkhttpManager.StringCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            hideLoadingDialog();
                            ToastUtils.showShort(R.string.okhttp_fail);
                        }

                        @Override
                        public void onResponse(String data) {
                            // The popup gets 500 ms before dismissing, and only then is the reply
                            // handed to LoginUtils.doingResponse with 2; a failure skips that and
                            // just shows a toast.
                            mProgressDialog.delayDismissWith(500,
                                    () -> LoginUtils.doingResponse(LoginPhoneActivity.this, data, 2));
                        }
                    }
                    , new OkhttpManager.Param("Code", event.getValue())
                    , new OkhttpManager.Param("Type", "1")
            );
        }
    }


    /**
     * Sends the trimmed phone or email and code; it is only reached after both fields were found
     * non-empty in onViewClicked.
     */
    private void loginOkhttp() {
        showLoadingDialog(StringUtils.getString(R.string.login_in));
        LoginUtils.refreshHeader(false);
        //登录
        OkhttpManager.postLoginAsyn(PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) + "VerificationCodeLogin"
                , ""
                , new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        hideLoadingDialog();
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String data) {
                        // Same delayed hand-off as the WeChat login, with the same mode value 2.
                        mProgressDialog.delayDismissWith(500, () -> LoginUtils.doingResponse(LoginPhoneActivity.this, data, 2));
                    }
                }
                , new OkhttpManager.Param("Phone", edPhone.getText().toString().trim())
                , new OkhttpManager.Param("Code", edCode.getText().toString().trim())
                , new OkhttpManager.Param("Type", "Android")

        );
    }
    //endregion

    private void showPrivacyTipsDialog(View view) {
        // Confirming ticks the checkbox, closes the dialog and replays the original click, so the
        // user does not need to tap login or WeChat again.
        PrivacyTipsDialog dialog = new PrivacyTipsDialog(this, (tipsDialog, v) -> {
            checkbox.setChecked(true);
            tipsDialog.dismiss();
            onViewClicked(view);
        });
        // Outside taps cannot close it, so the user must answer; it is destroyed on dismiss, as
        // each call creates its own dialog.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(dialog)
                .show();
    }

    /**
     * Disables the code button and counts down for one minute; tick labels use whole seconds,
     * truncated, so 42 500 ms left shows 42.
     */
    public void startCountDown() {
        btnCode.setEnabled(false);
        new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnCode.setText(getString(R.string.str_1612, millisUntilFinished / 1000));
                btnCode.setTextColor(getResources().getColor(R.color.text_back9));
            }

            @Override
            public void onFinish() {
                // When the minute ends the button is re-enabled with the get-again text and the
                // blue colour restored.
                btnCode.setText(R.string.register_get_code_again);
                btnCode.setEnabled(true);
                btnCode.setTextColor(getResources().getColor(R.color.blue1));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in onCreate, and the popup is dismissed so it does
        // not outlive the activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    //region---------------------------------Loading组件-----------------------------------------

    public void showLoadingDialog(String title) {
        // The popup is created only on first use and then reused; setTitle's return value is
        // stored back, and show is called each time so a reused popup reappears with the new
        // title.
        if (mProgressDialog == null)
            mProgressDialog = (LoadingPopupView) DialogShowUtil.showLoadingDialog(this, title, false);
        mProgressDialog = mProgressDialog.setTitle(title);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if no popup was ever created.
        if (mProgressDialog != null)
            mProgressDialog.smartDismiss();
    }
    //endregion
}
