/*
 * Runs the first step of password recovery: the user enters a phone number or an email, asks for a
 * verification code, then submits that code. RomUtils.isGoogle() chooses between email-only input
 * and phone-or-email input. Asking for a code posts to the login server, and on success the code
 * button is locked behind a 60-second countdown. Submitting posts the phone and code; the reply's
 * GUID and company list decide between step 3 (exactly one company) and the step 2 picker. Both
 * requests share one lazily created loading popup, and both later steps start with request code 1,
 * which onActivityResult matches to close this screen when the flow ends.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.impl.LoadingPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.LoginCompanyInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.RomUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

public class FindPwdStep1Activity extends BaseActivity {

    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    /**
     * Loading popup shared by both requests. It stays null until the first showLoadingDialog call,
     * then the same instance is reused.
     */
    private LoadingPopupView mProgressDialog;
    /**
     * Countdown length and tick for the resend button: 60000 ms in 1000 ms steps gives about 60
     * ticks.
     */
    private final static long MILLIS_IN_FUTURE = 60000;
    private final static long COUNT_DOWN_INTERVAL = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step1);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        setStatusBarLightMode(true);
        init();
    }

    private void init() {
        setStatusBarLightMode(true);
        setWhiteTopbar();
        setBaseTitle(getString(R.string.str_181));

        // The same isGoogle() test also picks the validation in onViewClicked and the empty-field
        // toast, so all three must change together.
        if (RomUtils.isGoogle()) {
            ivPhone.setImageResource(R.mipmap.login_email);
            edPhone.setHint(getString(R.string.com_input_hint, getString(R.string.about_email)));
            // The text class with the email variation brings up an email keyboard. The other
            // branch uses plain text, not a phone keypad, because that branch also accepts an
            // email.
            edPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            ivPhone.setImageResource(R.mipmap.register_phone);
            edPhone.setHint(getString(R.string.str_182));
            edPhone.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_submit, R.id.btn_cancel})
    public void onViewClicked(final View view) {
        // Drops the tap when ClickUtil.isFastClick() reports a repeat, so a double tap cannot fire
        // two requests.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel: {
                finish();
                break;
            }

            case R.id.btn_code: {
                if (RomUtils.isGoogle()) {
                    // In email-only mode, anything that fails RegexUtils.isEmail is refused before
                    // any request is made.
                    if (!RegexUtils.isEmail(edPhone.getText().toString())) {
                        ToastUtils.showShort(getString(R.string.str_1685));
                        return;
                    }
                    getCodeOkHttp(edPhone.getText().toString());
                } else {
                    // Outside email-only mode, the input passes if it matches either the simple
                    // mobile pattern or the email pattern.
                    if (!RegexUtils.isMobileSimple(edPhone.getText().toString()) && !RegexUtils.isEmail(edPhone.getText().toString())) {
                        ToastUtils.showShort(getString(R.string.register_check_phone));
                        return;
                    }
                    getCodeOkHttp(edPhone.getText().toString());
                }

                break;
            }

            case R.id.btn_submit: {
                // Submit only checks that both fields are non-empty. The phone or email format is
                // checked only when a code is requested.
                if (TextUtils.isEmpty(edPhone.getText().toString())) {
                    if (RomUtils.isGoogle()) {
                        ToastUtils.showShort(getString(R.string.com_input_hint, getString(R.string.about_email)));
                    } else {
                        ToastUtils.showShort(getString(R.string.str_182));
                    }
                    return;
                }

                if (TextUtils.isEmpty(edCode.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.str_183));
                    return;
                }

                postOkhttp();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Steps 2 and 3 return RESULT_CANCELED with a non-null Intent when the flow should
        // close, so the whole chain unwinds back to login. A plain back press gives a null Intent
        // and keeps this screen open.
        if (data != null && requestCode == 1 && resultCode == RESULT_CANCELED) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }
    }

    /**
     * 接口请求
     */
    private void getCodeOkHttp(String phone) {
        // Asks the server to send a code. The input goes through DataLoadUtils.getPhone and is
        // sent with Type "GetP". A true status starts the countdown and shows the server message.
        // A false status shows the server's error text. Any exception from parsing or null fields
        // ends in the generic data-exception toast.
        showLoadingDialog(getString(R.string.register_wait));

        LoginUtils.refreshHeader(false);
        OkhttpManager.postAsyn(PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) + "GetVerificationCode_20220816", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                hideLoadingDialog();
                ToastUtils.showShort(getString(R.string.register_get_code_fail));
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The popup is hidden before parsing, so it closes even when the reply cannot
                    // be parsed.
                    hideLoadingDialog();

                    Type type1 = new TypeToken<Result<Object>>() {
                    }.getType();
                    Gson gson1 = new Gson();
                    Result<Object> result = gson1.fromJson(response, type1);

                    // The countdown starts only on success, so after a failed request the button
                    // can be pressed again at once.
                    if (result.isStatus()) {
                        startCountDown();
                        ToastUtils.showShort(result.getMsg());
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Phone", DataLoadUtils.getPhone(phone)), new OkhttpManager.Param("Type", "GetP"));
    }


    /**
     * 接口请求
     */
    private void postOkhttp() {
        // Verifies the code. The phone is sent as trimmed field text rather than through
        // DataLoadUtils.getPhone, and the code is trimmed too.
        showLoadingDialog(getString(R.string.register_wait));

        LoginUtils.refreshHeader(false);
        OkhttpManager.postAsyn(PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) + "VerificationCodeGetP", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                hideLoadingDialog();
                ToastUtils.showShort(R.string.okhttp_fail);

            }

            @Override
            public void onResponse(String response) {
                // The reply is handled only after the popup's 500 ms delayed dismiss, so
                // navigation or the error dialog appears once the popup is gone. mProgressDialog
                // is non-null here because showLoadingDialog ran before the request.
                mProgressDialog.delayDismissWith(500, () -> {
                    try {
                        Type type = new TypeToken<Result<FindInfo>>() {
                        }.getType();
                        Gson gson = new Gson();
                        Result<FindInfo> result = gson.fromJson(response, type);
                        if (result.isStatus()) {
                            FindInfo findInfo = result.getResData();
                            // With exactly one company the picker is skipped. For example, a list
                            // of size 1 sends entry 0's name and user to step 3, while size 0 or 2
                            // and up goes to step 2. A null list throws, and the catch below shows
                            // the data-exception toast.
                            if (findInfo.getCompanyList().size() == 1) {
                                Intent intent = new Intent(FindPwdStep1Activity.this, FindPwdStep3Activity.class);
                                intent.putExtra("GUID", findInfo.getGuid());
                                intent.putExtra(FindPwdStep3Activity.COMPANY, findInfo.getCompanyList().get(0).getCompanyName());
                                intent.putExtra(FindPwdStep3Activity.USER, findInfo.getCompanyList().get(0).getUN());
                                // Request code 1 is what onActivityResult checks to unwind the
                                // flow.
                                startActivityForResult(intent, 1);
                            } else {
                                Intent intent = new Intent(FindPwdStep1Activity.this, FindPwdStep2Activity.class);
                                intent.putExtra("GUID", findInfo.getGuid());
                                // The Gson-built list is cast to Serializable so it fits in the
                                // extra; step 2 reads it back under the same "COMPANY_DATA" key.
                                intent.putExtra("COMPANY_DATA", (Serializable) findInfo.getCompanyList());
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            // When the server refuses, its error text appears in a dialog whose OK
                            // only closes it, and this screen stays open for another try.
                            TipsDialog.Builder(FindPwdStep1Activity.this)
                                    .setTitle(getString(R.string.com_tips))
                                    .setMessage(result.getErrorMsg())
                                    .setOnConfirmClickListener(getString(R.string.com_ok), null)
                                    .build()
                                    .showDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.data_exception);
                    }
                });

            }
        }, new OkhttpManager.Param("Phone", edPhone.getText().toString().trim()), new OkhttpManager.Param("Code", edCode.getText().toString().trim()));
    }

    /**
     * 倒计时
     */
    public void startCountDown() {
        // The button stays disabled until onFinish, which re-enables it, restores the get-again
        // text and switches the colour back to blue.
        btnCode.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds: for example, 42000 ms left shows 42
                // through str_1612.
                btnCode.setText(getString(R.string.str_1612, millisUntilFinished / 1000));
                btnCode.setTextColor(getResources().getColor(R.color.text_back9));
            }

            @Override
            public void onFinish() {
                btnCode.setText(R.string.register_get_code_again);
                btnCode.setEnabled(true);
                btnCode.setTextColor(getResources().getColor(R.color.blue1));
            }
        };
        timer.start();
    }

    /**
     * Gson target for the verify reply's resData. The field names must match the JSON keys Guid
     * and CompanyList. Guid is passed unchanged as the "GUID" extra to step 2 or 3.
     */
    public class FindInfo {
        private String Guid;
        private List<LoginCompanyInfo> CompanyList;

        public String getGuid() {
            return Guid;
        }

        public void setGuid(String guid) {
            Guid = guid;
        }

        public List<LoginCompanyInfo> getCompanyList() {
            return CompanyList;
        }

        public void setCompanyList(List<LoginCompanyInfo> companyList) {
            CompanyList = companyList;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup only if a request ever created it, so it does not outlive the
        // activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 显示进度框
     */
    public void showLoadingDialog(String msg) {
        // The popup is built on first use only; later calls just give it a new title and show it
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = (LoadingPopupView) DialogShowUtil.showLoadingDialog(this, msg, false);
        }
        mProgressDialog.setTitle(msg).show();
    }

    /**
     * 隐藏进度框
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            // Does nothing when no request has shown the popup yet.
            mProgressDialog.smartDismiss();
        }
    }
}
