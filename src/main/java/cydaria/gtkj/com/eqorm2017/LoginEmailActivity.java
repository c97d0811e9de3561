/*
 * Shows the login screen for signing in with a company name, user name and password, and sends
 * them to the login endpoint saved in MySharedImport. onCreate binds the views and calls init,
 * which fills the fields from intent extras or saved values, builds the clickable consent text and
 * wires a hidden seven-tap gesture on the title to the server address dialog. Clicks arrive in
 * onClick, where login first needs the consent checkbox and a network connection before
 * loginOkhttp posts the credentials. The address dialog rewrites the saved login URL and clears
 * the stored user data, so later logins go to the new server. The progress popup and the address
 * dialog are kept in fields so onDestroy can dismiss them.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.PrivacyTipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.NetWorkUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;

import okhttp3.Request;

/**
 * <p>
 * Email登陆页
 * </P>
 */
public class LoginEmailActivity extends BaseActivity {

    @BindView(R.id.ed_dw)
    EditText edDw;
    @BindView(R.id.ed_user)
    EditText edUser;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.iv_pwd_eye)
    ImageView ivEyes;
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
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_review)
    TextView tvReview;

    /**
     * Loading popup shown while a login request runs; it stays null until the first login attempt,
     * hence the null check in onDestroy.
     */
    private BasePopupView mProgressDialog;

    /**
     * Server address dialog, rebuilt each time it opens; the field holds the latest one so
     * onDestroy can dismiss it.
     */
    private CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_email);
        // ButterKnife.bind fills the @BindView fields and attaches the click listeners; init reads
        // those fields, so it must run after this.
        ButterKnife.bind(this);
        DaoUtils.init(this);
        setStatusBarLightMode(true);
        init();
    }

    private void init() {
        setStatusBarLightMode(true);
        setWhiteTopbar();
        setBaseTitle(getString(R.string.login_bt_login));//登录
        ivOtherPwd.setImageResource(R.mipmap.iv_btn_email);
        tvOtherPwd.setText(getString(R.string.str_1683));
        // The row bound as the other-password option gets a new icon and label, and its click
        // opens LoginPhoneActivity; the separate phone row is hidden.
        llPhone.setVisibility(View.GONE);

        // Builds the consent line from four appended strings, with the second and fourth
        // clickable: the second opens WebActivity on the privacy policy page, the fourth shows the
        // permission image in a large view.
        SpanUtils.with(tvReview)
                .append(StringUtils.getString(R.string.str_122))
                .append(StringUtils.getString(R.string.str_123)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginEmailActivity.this, WebActivity.class);
                intent.putExtra("Title", StringUtils.getString(R.string.str_683));
                intent.putExtra("Load_Url", "https://static.app-vendor.example/privacy/policy.html");
                startActivity(intent);
            }

            // Overriding without calling super drops ClickableSpan's default link colour and
            // underline, so the span is only recoloured.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue1));//设置文字颜色
            }
        }).append(StringUtils.getString(R.string.str_124))
                .append(StringUtils.getString(R.string.str_125)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DialogShowUtil.showBigImage(LoginEmailActivity.this, R.drawable.permission_img);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue1));//设置文字颜色
            }
        }).create();

        // Without a DW extra, the fields come from saved values, each falling back to a default
        // placeholder. The fixed trial password is pre-filled only when both company and user
        // equal those placeholders. With a DW extra, the User and Pwd extras are used as given.
        if (TextUtils.isEmpty(getIntent().getStringExtra("DW"))) {
            edDw.setText(MyTextUtils.getValue(MySharedImport.getCompanyName(), "体验账号"));
            edUser.setText(MyTextUtils.getValue(MySharedImport.getUserName(), "试用用户"));
            if ("体验账号".equals(edDw.getText().toString()) && "试用用户".equals(edUser.getText().toString()))
                edPwd.setText("123");
        } else {
            edDw.setText(getIntent().getStringExtra("DW"));
            edUser.setText(getIntent().getStringExtra("User"));
            edPwd.setText(getIntent().getStringExtra("Pwd"));
        }

        // Moves each cursor to the end of its pre-filled text.
        edDw.setSelection(edDw.getText().length());
        edUser.setSelection(edUser.getText().length());
        edPwd.setSelection(edPwd.getText().length());

        // OnMultiClickListener(7) fires onTriggerClick only after seven taps in quick succession,
        // a hidden second way to open the address dialog besides the address icon.
        tvTitle.setOnClickListener(new ClickUtils.OnMultiClickListener(7) {//点击多次触发
            @Override
            public void onBeforeTriggerClick(View view, int triggerCount) {

            }

            @Override
            public void onTriggerClick(View view) {
                setAddressDialog();
            }
        });

        // JUMP_REGISTER opens registration at once with request code 1. Otherwise any extras
        // bundle is handed to LoginUtils.showErrorDialog, with Error_Type defaulting to 0 and the
        // message passed through MyTextUtils.getValue.
        if (getIntent().getBooleanExtra("JUMP_REGISTER", false)) {
            startActivityForResult(new Intent(this, RegisterActivity.class), 1);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle)
                LoginUtils.showErrorDialog(this, bundle.getInt("Error_Type", 0), MyTextUtils.getValue(bundle.getString("Error_Msg")));
        }
    }

    @OnClick({R.id.iv_company_address, R.id.bt_login,
            R.id.tv_forget, R.id.bt_register, R.id.iv_pwd_eye,
            R.id.iv_other_pwd, R.id.tv_other_pwd, R.id.iv_other_phone,
            R.id.tv_other_phone, R.id.ll_review})
    @Override
    public void onClick(View view) {

        // Ignores a tap when ClickUtil.isFastClick reports it as too soon after the previous one.
        if (ClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.bt_login:
                // Login waits for the consent checkbox; the tips dialog ticks it and re-runs this
                // method with the same view.
                if (!checkbox.isChecked()) {
                    showPrivacyTipsDialog(view);
                    return;
                }
                if (!NetWorkUtils.isConnectNetwork(getApplicationContext())) {
                    ToastUtils.showShort(R.string.no_network);
                    return;
                }
                // The company name is trimmed and converted from full-width to half-width
                // characters with toDBC, the user name is only trimmed, and the password is sent
                // exactly as typed, spaces included.
                loginOkhttp(StringUtils.toDBC(edDw.getText().toString().trim()),
                        edUser.getText().toString().trim(), edPwd.getText().toString());
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, FindPwdStep1Activity.class));
                break;
            case R.id.bt_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), 1);
                break;
            case R.id.iv_company_address:
                setAddressDialog();
                break;
            case R.id.iv_pwd_eye:
                // Selected means the password is visible. Changing the transformation method moves
                // the cursor, so it is put back at the end.
                ivEyes.setSelected(!ivEyes.isSelected());
                ivEyes.setImageResource(ivEyes.isSelected() ? R.mipmap.pwd_show : R.mipmap.pwd_hide);
                edPwd.setTransformationMethod(ivEyes.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                edPwd.setSelection(edPwd.getText().length());
                break;
            // Both views of this row switch to LoginPhoneActivity and finish this screen, so back
            // does not return here.
            case R.id.iv_other_pwd:
            case R.id.tv_other_pwd:
                Intent intent = new Intent(this, LoginPhoneActivity.class);
                startActivity(intent);
                finish();
                break;
            // Tapping the consent row toggles the checkbox, the same as tapping the box itself.
            case R.id.ll_review:
                checkbox.setChecked(!checkbox.isChecked());
                break;
            default:
                break;
        }
    }

    private void setAddressDialog() {

        dialog = new CommonDialog(this, R.layout.layout_login_service_address, R.style.TransparentDialog);
        // Only the buttons close the dialog, not a tap outside it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog1, Object[] args) {

                ImageView ivReset = view.findViewById(R.id.iv_resetting);
                EditText edAddress = view.findViewById(R.id.ed_address);
                Button btn_cancle = view.findViewById(R.id.btn_cancel);
                Button btn_ok = view.findViewById(R.id.btn_ok);

                edAddress.setText(MySharedImport.getLoginURL().replace("https://", "").replace("/apis/AppInterface/", ""));
                edAddress.setSelection(edAddress.getText().length());

                ivReset.setOnClickListener(v -> {
                    edAddress.setText("www.app-vendor.example");
                    edAddress.setSelection(edAddress.getText().length());
                });

                btn_cancle.setOnClickListener(v -> dialog.dismiss());

                btn_ok.setOnClickListener(v -> {
                    String mAddress = edAddress.getText().toString().trim();
                    // toDBC turns full-width characters into half-width ones, so a host typed on a
                    // full-width keyboard still forms a usable URL; the cleaned text is written
                    // back into the box.
                    mAddress = StringUtils.toDBC(mAddress).trim();
                    edAddress.setText(mAddress);//全角半角转化

                    String loginURL = TextUtils.isEmpty(mAddress) ? "https://www.app-vendor.example/apis/AppInterface/" :
                            (mAddress.startsWith("http://") || mAddress.startsWith("https://")) ? String.format("%s/apis/AppInterface/", mAddress) :
                                    String.format("https://%s/apis/AppInterface/", mAddress);

                    MySharedImport.setLoginURL(loginURL);
                    // Changing servers wipes the saved user table and resets OFF_USER_ID to 0 and
                    // OFF_USER_NAME to empty, so no user from the old server is kept.
                    DaoUtils.getUserInfoInstance().deleteAll();
                    MySPUtils.put("OFF_USER_ID", 0);
                    MySPUtils.put("OFF_USER_NAME", "");
                    ToastUtils.showShort(getString(R.string.str_1185));
                    dialog.dismiss();
                });
            }
        });
        dialog.show();
    }

    /**
     * 单位名+登录名+密码
     */
    private void loginOkhttp(String company, String user, String pwd) {
        // Shows the loading popup, saves the three values to MySharedImport and refreshes the
        // request header, then posts to the saved login URL with Login appended. The values are
        // sent as the companyName, userName and password parameters.
        mProgressDialog = DialogShowUtil.showLoadingDialog(this, StringUtils.getString(R.string.login_in), false);
        MySharedImport.setCompanyName(company);
        MySharedImport.setUserName(user);
        MySharedImport.setPassWord(pwd);
        LoginUtils.refreshHeader(false);
        OkhttpManager.postLoginAsyn(MySharedImport.getLoginURL() + "Login", "", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the popup closes at once and the saved password is cleared
                // again, so only the company and user names stay stored.
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
                MySharedImport.setPassWord("");//防止出错的时候还保存着密码
            }

            @Override
            public void onResponse(String response) {
                // On a reply the popup closes after 500 ms, and only then is the response handed
                // to LoginUtils.doingResponse with 1 as its third argument.
                mProgressDialog.delayDismissWith(500L, () -> LoginUtils.doingResponse(LoginEmailActivity.this, response, 1));
            }
        }, new OkhttpManager.Param("companyName", company), new OkhttpManager.Param("userName", user), new OkhttpManager.Param("password", pwd));
    }

    private void showPrivacyTipsDialog(View view) {
        // The callback ignores isConfirm: however it is called, it ticks the box, closes the popup
        // and repeats the original click so login goes on.
        PrivacyTipsDialog privacyTipsDialog = new PrivacyTipsDialog(this, (pop, isConfirm) -> {
            checkbox.setChecked(true);
            pop.dismiss();
            onClick(view);
        });
        // isDestroyOnDismiss(true) discards the popup when it closes, so each blocked login builds
        // a new one.
        new XPopup.Builder(LoginEmailActivity.this)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(privacyTipsDialog)
                .show();
    }

    @Override
    public void onBackPressed() {
        // If GuideActivity is already in the stack, finishing returns to it; otherwise it is
        // started first, so back lands on the guide screen.
        if (ActivityUtils.isActivityExistsInStack(GuideActivity.class)) {
            this.finish();
        } else {
            startActivity(new Intent(this, GuideActivity.class));
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog so none outlives the activity's window.
        if (dialog != null)
            dialog.dismiss();
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

}
