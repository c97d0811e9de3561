/*
 * Final step of password recovery. It shows the chosen company and user, checks the new password
 * against the rule and the repeat field, and posts it with the GUID to ModifyUserP. On success the
 * stored password is replaced only when a login flag is set, then a status popup shows for 1.5 s
 * and the screen finishes. Cancel and success both set RESULT_CANCELED with an Intent, which steps
 * 1 and 2 read as the signal to close too. A failed request keeps the screen open.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.StatusDisplayPopup;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;

public class FindPwdStep3Activity extends BaseActivity {

    /**
     * Extra keys that steps 1 and 2 also use when they start this screen.
     */
    public static final String COMPANY = "COMPANY";
    public static final String USER = "USER";
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_new_pwd)
    EditText edNewPwd;
    @BindView(R.id.ed_input_again)
    EditText edInputAgain;
    /**
     * The GUID from the verify step, sent unchanged as the Guid parameter.
     */
    private String guid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step3);
        ButterKnife.bind(this);
        setStatusBarLightMode(true);
        setWhiteTopbar();
        setBaseTitle(getString(R.string.str_181));
        Intent intent = getIntent();
        guid = intent.getStringExtra("GUID");
        // The company shown here is read back from this TextView and sent as CompanyName.
        tvCompany.setText(intent.getStringExtra(COMPANY));
        tvName.setText(intent.getStringExtra(USER));
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel:
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.btn_ok:
                // The rule check runs on the half-width form produced by toDBC. The match test and
                // the request both use the raw text as typed.
                if (!LoginUtils.checkPwd(StringUtils.toDBC(edNewPwd.getText().toString()))) {
                    ToastUtils.showLong(R.string.str_1119);
                } else if (!edNewPwd.getText().toString().equals(edInputAgain.getText().toString())) {
                    ToastUtils.showLong(R.string.str_1201);
                } else {
                    postOkHttp();
                }
                break;
        }
    }

    private void postOkHttp() {
        // This popup belongs to this request only. Failure closes it with smartDismiss and success
        // closes it with dismiss.
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_1088));
        OkhttpManager.postAsyn(PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) + "ModifyUserP", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);

            }

            @Override
            public void onResponse(String response) {
                try {
                    mProgressDialog.dismiss();
                    Type type1 = new TypeToken<Result<Object>>() {
                    }.getType();
                    Gson gson1 = new Gson();
                    Result<Object> result = gson1.fromJson(response, type1);

                    if (result.isStatus()) {
                        // Only when the "ywb_login_success" flag is true is the saved password
                        // replaced and the header refreshed.
                        if (MySPUtils.getBoolean("ywb_login_success")) {
                            MySharedImport.setPassWord(edNewPwd.getText().toString());
                            LoginUtils.refreshHeader(false);
                        }
                        // The result is set before the popup, so when showDialog finishes the
                        // activity, step 1 or step 2 closes as well.
                        setResult(Activity.RESULT_CANCELED, new Intent());
                        showDialog();

                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Guid", guid), new OkhttpManager.Param("CompanyName", tvCompany.getText().toString()), new OkhttpManager.Param("PassWord", edNewPwd.getText().toString()));
    }

    public void showDialog() {
        // Shows the success popup without a shadow. Back and outside taps cannot dismiss it. After
        // 1500 ms it dismisses itself and finishes the activity.
        StatusDisplayPopup statusDisplayPopup = new StatusDisplayPopup(this);
        statusDisplayPopup.setTips(getString(R.string.str_1203));
        new XPopup.Builder(this)
                .hasShadowBg(false) // 去掉半透明背景
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(statusDisplayPopup)
                .show()
                .delayDismissWith(1500, () -> {
                    // Skips finish when the activity is already finishing, for example if it was
                    // closed during the 1.5 s wait.
                    if (!isFinishing()) {
                        finish();
                    }
                });
    }
}
