/*
 * Runs the account-and-password login screen. It prefills the company, user and password fields
 * from the launching Intent or from saved preferences, builds the privacy and permission link
 * text, and routes each bound click through onViewClicked. Password login stores the credentials,
 * posts them asynchronously and hands the reply to LoginUtils.doingResponse. The WeChat path sends
 * an authorization request and resumes only when a LOGIN_WECHAT MessageEvent arrives on the
 * EventBus. A server-address dialog, opened by seven taps on the title or by the address icon,
 * rewrites the login URL that both requests read.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.PrivacyTipsDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.NetWorkUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * use:登录页
 */
public class LoginUserActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife.bind in onCreate; edDw, edUser and edPwd supply the companyName,
     * userName and password values that loginOkhttp sends.
     */
    @BindView(R.id.ed_dw)
    EditText edDw;
    @BindView(R.id.ed_user)
    EditText edUser;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.iv_pwd_eye)
    ImageView ivEyes;
    /**
     * Privacy agreement gate: login and WeChat login both stop at showPrivacyTipsDialog while it
     * is unchecked, and tapping the ll_review row toggles it.
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.iv_other_pwd)
    ImageView ivOtherPwd;
    @BindView(R.id.tv_other_pwd)
    TextView tvOtherPwd;
    @BindView(R.id.iv_other_phone)
    ImageView ivOtherPhone;
    @BindView(R.id.tv_other_phone)
    TextView tvOtherPhone;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_review)
    TextView tvReview;
    /**
     * Loading popup shared by both login paths; each attempt replaces it, the network callbacks
     * dismiss it, and onDestroy dismisses whatever is left.
     */
    private BasePopupView mProgressDialog;
    /**
     * Server-address dialog, kept as a field so its Cancel and OK buttons and onDestroy can
     * dismiss it.
     */
    private CommonDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user);
        // Binding must come before init(), which reads and writes the bound views; the EventBus
        // registration below is undone in onDestroy.
        ButterKnife.bind(this);
        DaoUtils.init(this);
        EventBus.getDefault().register(this);
        setStatusBarLightMode(true);
        init();
    }

    private void init() {
        setStatusBarLightMode(true);
        setWhiteTopbar();
        setBaseTitle(getString(R.string.login_bt_login));
        ivOtherPwd.setImageResource(R.mipmap.iv_btn_phone);
        tvOtherPwd.setText(getString(R.string.str_110));
        ivOtherPhone.setImageResource(R.mipmap.iv_btn_wechat);
        tvOtherPhone.setText(StringUtils.getString(R.string.str_121));
        // In SpanUtils each setClickSpan applies to the text appended just before it, so only
        // str_123 opens the policy page and only str_125 shows the permission image.
        SpanUtils.with(tvReview)
                .append(StringUtils.getString(R.string.str_122))
                .append(StringUtils.getString(R.string.str_123))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        //隐私政策
                        Intent intent = new Intent(LoginUserActivity.this, WebActivity.class);
                        intent.putExtra("Title", StringUtils.getString(R.string.str_683));
                        intent.putExtra("Load_Url", "https://files.equipcloud.example/privacy/policy.html");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding without calling super sets only the blue color, so the link
                        // is drawn without ClickableSpan's default underline.
                        ds.setColor(getResources().getColor(R.color.blue1));
                    }
                }).append(StringUtils.getString(R.string.str_124))
                .append(StringUtils.getString(R.string.str_125))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        //权限说明
                        DialogShowUtil.showBigImage(LoginUserActivity.this, R.drawable.permission_img);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.blue1));
                    }
                }).create();

        // With no "DW" extra, the fields come from the saved company and user names, and the
        // trial-account defaults are used where those are empty; otherwise all three values come
        // from the Intent extras.
        if (TextUtils.isEmpty(getIntent().getStringExtra("DW"))) {
            edDw.setText(MyTextUtils.getValue(MySharedImport.getCompanyName(), "体验账号"));
            edUser.setText(MyTextUtils.getValue(MySharedImport.getUserName(), "试用用户"));
            // The password is prefilled only when both fields still hold the trial-account
            // defaults, so a saved real account never gets a password filled in here.
            if ("体验账号".equals(edDw.getText().toString()) && "试用用户".equals(edUser.getText().toString())) {
                edPwd.setText("123");
            }
        } else {
            edDw.setText(getIntent().getStringExtra("DW"));
            edUser.setText(getIntent().getStringExtra("User"));
            edPwd.setText(getIntent().getStringExtra("Pwd"));
        }
        // Puts each cursor after the prefilled text so that typing appends to it.
        edDw.setSelection(edDw.getText().length());
        edUser.setSelection(edUser.getText().length());
        edPwd.setSelection(edPwd.getText().length());

        // The address dialog fires only after seven taps on the title; onBeforeTriggerClick is
        // left empty, so the earlier taps give no feedback.
        tvTitle.setOnClickListener(new ClickUtils.OnMultiClickListener(7) {
            @Override
            public void onTriggerClick(View v) {
                setAddressDialog();
            }

            @Override
            public void onBeforeTriggerClick(View v, int count) {
            }
        });
    }

    /**
     * Single dispatcher for every clickable view bound in the ViewBinding class;
     * showPrivacyTipsDialog also calls it again to replay the click.
     */
    @OnClick({R.id.iv_pwd_eye, R.id.bt_login, R.id.bt_register, R.id.iv_other_pwd, R.id.tv_other_pwd,
            R.id.iv_other_phone, R.id.tv_other_phone, R.id.iv_company_address, R.id.tv_forget, R.id.ll_review})
    public void onViewClicked(View view) {
        // Drops the tap when ClickUtil.isFastClick reports a rapid repeat, so a double tap cannot
        // start two logins or open two screens.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_review:
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.iv_company_address:
                setAddressDialog();
                break;
            case R.id.tv_forget:
                //找回密码
                startActivity(new Intent(LoginUserActivity.this, FindPwdStep1Activity.class));
                break;
            case R.id.bt_register:
                //注册
                startActivityForResult(new Intent(this, RegisterActivity.class), 1);
                break;
            case R.id.iv_other_pwd:
            case R.id.tv_other_pwd:
                //跳转手机登录
                startActivity(new Intent(this, LoginPhoneActivity.class));
                // Finishing here means that returning from phone login does not land back on this
                // screen.
                finish();
                break;
            case R.id.iv_other_phone:
            case R.id.tv_other_phone:
                // Without agreement, the privacy dialog opens and the same view is re-clicked
                // after the user agrees, so WeChat login continues from there.
                if (!checkbox.isChecked()) {
                    showPrivacyTipsDialog(view);
                    return;
                }
                //跳转微信登录
                weChatLogin();
                break;
            case R.id.iv_pwd_eye:
                //查看密码
                ivEyes.setSelected(!ivEyes.isSelected());
                ivEyes.setImageResource(ivEyes.isSelected() ? R.mipmap.pwd_show : R.mipmap.pwd_hide);

                //exposed edittext
                edPwd.setTransformationMethod(ivEyes.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Changing the transformation method moves the cursor, so it is put back at the
                // end.
                edPwd.setSelection(edPwd.getText().length());
                break;
            case R.id.bt_login:
                //登录
                if (!checkbox.isChecked()) {
                    showPrivacyTipsDialog(view);
                    return;
                }
                // The privacy check runs before the network check, so an unchecked box shows the
                // privacy dialog even when offline.
                if (!NetWorkUtils.isConnectNetwork(getApplicationContext())) {
                    ToastUtils.showShort(R.string.no_network);
                    return;
                }
                // Company and user are trimmed, and the company is also converted from full-width
                // to half-width characters (for example, full-width "ＡＢ" becomes "AB"); the
                // password is passed untouched, so its spaces are kept.
                loginOkhttp(StringUtils.toDBC(edDw.getText().toString().trim()), edUser.getText().toString().trim(), edPwd.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 调起微信授权
     */
    private void weChatLogin() {
        // Without WeChat installed, a long toast appears and no request is sent.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong(getString(R.string.setting_tips_4));
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info scope; the authorization code returns later as a LOGIN_WECHAT
        // MessageEvent that onMessageEvent handles.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * 配置服务器地址
     */
    private void setAddressDialog() {
        // A new dialog is built on each call, so the field always refers to the latest one.
        dialog = new CommonDialog(this, R.layout.layout_login_service_address, R.style.TransparentDialog);//设置dialog
        dialog.setCanceledOnTouchOutside(false);

        // The lambda's own dialog parameter shadows the field, which is why the buttons below name
        // LoginUserActivity.this.dialog explicitly.
        dialog.setDialogContentListener((view, dialog, values) -> {
            ImageView ivReset = view.findViewById(R.id.iv_resetting);
            EditText edAddress = view.findViewById(R.id.ed_address);
            Button btCancel = view.findViewById(R.id.btn_cancel);
            Button btOk = view.findViewById(R.id.btn_ok);

            edAddress.setText(MySharedImport.getLoginURL().replace("https://", "").replace("/apis/AppInterface/", ""));
            edAddress.setSelection(edAddress.getText().length());

            ivReset.setOnClickListener(v -> {
                // The reset icon only refills the text field; nothing is saved until OK is
                // pressed.
                edAddress.setText("www.equipcloud.example");
                edAddress.setSelection(edAddress.getText().length());
            });
            btCancel.setOnClickListener(v -> LoginUserActivity.this.dialog.dismiss());
            btOk.setOnClickListener(v -> {
                // Trims, converts full-width to half-width, and then trims again, because the
                // conversion can turn full-width spaces into ordinary ones that the first trim
                // missed.
                String address = StringUtils.toDBC(edAddress.getText().toString().trim()).trim();
                edAddress.setText(address);
                MySharedImport.setLoginURL(
                        TextUtils.isEmpty(address) ? "https://www.equipcloud.example/apis/AppInterface/" :
                                (address.startsWith("http://") || address.startsWith("https://") ?
                                        String.format("%s/apis/AppInterface/", address) : String.format("https://%s/apis/AppInterface/", address)));

                // Each save, even with an unchanged address, deletes all stored user-info rows and
                // resets OFF_USER_ID to 0 and OFF_USER_NAME to empty.
                DaoUtils.getUserInfoInstance().deleteAll();
                MySPUtils.put("OFF_USER_ID", 0);
                MySPUtils.put("OFF_USER_NAME", "");
                ToastUtils.showShort(getString(R.string.str_1185));
                LoginUserActivity.this.dialog.dismiss();
            });
        });
        dialog.show();
    }

    /**
     * 微信授权回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only LOGIN_WECHAT events are handled; the event's value is sent as the authorization
        // Code with Type "1".
        if ("LOGIN_WECHAT".equals(messageEvent.getKey())) {
            mProgressDialog = DialogShowUtil.showLoadingDialog(LoginUserActivity.this, StringUtils.getString(R.string.login_in), false);
            // This path goes through PathUtils.getNewLoginPath, while password login appends
            // "Login" directly to the stored URL.
            OkhttpManager.postLoginAsyn(
                    PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) + "WxUserLogin", "", new OkhttpManager.StringCallback() {
                        @Override
                        public void onFailure(Request request, IOException ex) {
                            mProgressDialog.smartDismiss();
                            ToastUtils.showShort(R.string.okhttp_fail);
                            MySharedImport.setPassWord("");
                        }

                        @Override
                        public void onResponse(String response) {
                            // The popup closes after 500 ms and only then calls doingResponse,
                            // here with mode 2; password login passes 1.
                            mProgressDialog.delayDismissWith(500, () -> LoginUtils.doingResponse(LoginUserActivity.this, response, 2));
                        }
                    }, new OkhttpManager.Param("Code", messageEvent.getValue()), new OkhttpManager.Param("Type", "1"));
        }
    }

    /**
     * 登录请求
     */
    private void loginOkhttp(final String dw, final String user, final String pwd) {
        // Credentials are saved before the request is sent, so a successful login keeps them;
        // onFailure clears only the password.
        mProgressDialog = DialogShowUtil.showLoadingDialog(LoginUserActivity.this, StringUtils.getString(R.string.login_in), false);
        MySharedImport.setCompanyName(dw);
        MySharedImport.setUserName(user);
        MySharedImport.setPassWord(pwd);
        // Called after the new credentials are stored and before the request is posted.
        LoginUtils.refreshHeader(false);
        OkhttpManager.postLoginAsyn(
                MySharedImport.getLoginURL() + "Login", "", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException ex) {
                        mProgressDialog.smartDismiss();
                        ToastUtils.showShort(R.string.okhttp_fail);
                        MySharedImport.setPassWord("");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Same delayed handoff as the WeChat path, using mode 1.
                        mProgressDialog.delayDismissWith(500, () -> LoginUtils.doingResponse(LoginUserActivity.this, response, 1));
                    }
                }, new OkhttpManager.Param("companyName", dw), new OkhttpManager.Param("userName", user),
                new OkhttpManager.Param("password", pwd));
    }

    /**
     * 显示隐私政策弹窗
     *
     * @param view 按钮控件
     */
    private void showPrivacyTipsDialog(View view) {
        // On agreement the checkbox is checked, the popup closes, and onViewClicked is called
        // again with the original view, so the blocked action runs without another tap.
        PrivacyTipsDialog privacyTipsDialog = new PrivacyTipsDialog(this, (basePopupView, agree) -> {
            // 同意则勾选"已阅读并同意隐私协议"
            checkbox.setChecked(true);
            basePopupView.dismiss();
            onViewClicked(view);
        });
        // The popup cannot be closed by tapping outside, and it is destroyed when dismissed, so
        // each call builds a new one.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(privacyTipsDialog).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with onCreate's registration so that events stop reaching a
        // destroyed activity; open dialogs are dismissed so that their windows do not outlive it.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
