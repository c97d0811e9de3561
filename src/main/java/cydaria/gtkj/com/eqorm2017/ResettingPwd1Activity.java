/*
 * Runs a two-step password reset: request a verification code, then submit that code with a new
 * password. onBindClick routes the three bound clicks: opening the unit drop-down, requesting a
 * code, and submitting. Each button first checks the form fields in a fixed order. getCodeOkHttp
 * and postPwdOkHttp post the unit name and user name from the form to the login URL, hide the
 * loading indicator on every outcome, and parse a JSON Result. A successful code request starts a
 * 60-second countdown that keeps the code button disabled. A successful reset returns the unit,
 * user and new password to the caller through the activity result.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ResettingPwd1Activity extends BaseActivity {
    public static final int ResultCode = 40;
    /**
     * 单位
     */
    @BindView(R.id.ed_dw)
    AutoCompleteTextView edDw;

    /**
     * 用户名
     */
    @BindView(R.id.ed_name)
    EditText edName;

    /**
     * 验证码
     */
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.ed_new_pwd)
    EditText edNewPwd;
    @BindView(R.id.ed_input_again)
    EditText edInputAgain;
    /**
     * Suggestions for the unit field; init fills it and autoAdapter shows it in edDw's drop-down.
     */
    private List<String> autoList = new ArrayList<>();
    private MyAutoAdapter<String> autoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetting_pwd1);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle("重置密码");
        // Clearing first means a repeated init leaves exactly the eight entries below instead of
        // duplicating them.
        autoList.clear();
        autoList.add("示例单位一");
        autoList.add("示例单位二");
        autoList.add("示例单位三");
        autoList.add("示例单位四");
        autoList.add("示例单位五");
        autoList.add("示例单位六");
        autoList.add("示例单位七");
        autoList.add("示例单位八");
        autoAdapter = new MyAutoAdapter(ResettingPwd1Activity.this,
                android.R.layout.simple_list_item_1, autoList);
        edDw.setAdapter(autoAdapter);
    }

    public void onBindClick(View v) {
        switch (v.getId()) {
            // Shows the full suggestion list on demand, not only after the user types a matching
            // prefix.
            case R.id.iv_down_type:
                edDw.showDropDown();
                break;
            case R.id.btn_code:
                // A code request needs only the unit and user name, checked in that order, so at
                // most one toast appears per click.
                if (TextUtils.isEmpty(edDw.getText().toString())) {
                    ToastUtils.showShort("请输入公司名");
                } else if (TextUtils.isEmpty(edName.getText().toString())) {
                    ToastUtils.showShort("请输入用户名");
                } else {
                    getCodeOkHttp();
                }
                break;
            // Submit checks unit, user name, code and password rule in that order, and compares
            // the two password entries only after the rule passes, so a weak password never
            // reaches the equality check.
            case R.id.btn_submit:
                if (TextUtils.isEmpty(edDw.getText().toString())) {
                    ToastUtils.showShort("请输入公司名");
                } else if (TextUtils.isEmpty(edName.getText().toString())) {
                    ToastUtils.showShort("请输入用户名");
                } else if (TextUtils.isEmpty(edCode.getText().toString())) {
                    ToastUtils.showShort("请输入验证码");
                } else if (checkPwd(edNewPwd.getText().toString())) {
                    if (edNewPwd.getText().toString().equals(edInputAgain.getText().toString())) {
                        postPwdOkHttp(edCode.getText().toString(), edNewPwd.getText().toString());
                    } else {
                        // Reached when the second entry differs from the new password; no request
                        // is sent.
                        ToastUtils.showShort(R.string.resetting_pwd_old_new_same);
                    }
                } else {
                    ToastUtils.showLong(R.string.resetting_pwd_tips);
                }

                break;
        }
    }

    /**
     * LoginUtils.refreshHeader runs before this post, while postPwdOkHttp does not call it. The
     * request carries params cn (unit text) and un (user name), read when the call is made.
     */
    private void getCodeOkHttp() {
        isShowLoading(true);
        LoginUtils.refreshHeader();
        OkhttpManager.postAsyn(this, MySharedImport.getLoginURL(
                getApplicationContext()) + "GetPwdCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(getString(R.string.register_get_code_fail));
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Hiding the loading indicator before parsing keeps it from staying visible
                    // when the JSON is malformed and the catch below runs.
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result result = new Gson().fromJson(response, type);
                    // The countdown starts only on a successful status, so a failed request leaves
                    // the button available for another try.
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
        }, new OkhttpManager.Param("cn", edDw.getText().toString()),
                new OkhttpManager.Param("un", edName.getText().toString()));
    }

    /**
     * code and pwd come from the form, but cn and un are read from the fields again when the
     * request is built.
     */
    private void postPwdOkHttp(String code, String pwd) {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MySharedImport.getLoginURL(
                getApplicationContext()) + "ResetPwd", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(response, type);
                    // On success the unit, user name and new password are read from the fields
                    // once more, placed in the result intent under "DW", "User" and "Pwd", and the
                    // activity finishes with RESULT_OK.
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        Intent intent = new Intent();
                        intent.putExtra("DW", edDw.getText().toString());
                        intent.putExtra("User", edName.getText().toString());
                        intent.putExtra("Pwd", edNewPwd.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("cn", edDw.getText().toString()),
                new OkhttpManager.Param("un", edName.getText().toString()),
                new OkhttpManager.Param("Code", code),
                new OkhttpManager.Param("nPwd", pwd));
    }

    /**
     * The first pattern's lookaheads reject any password made only of characters from two of the
     * groups uppercase, lowercase, digit and non-word symbol. \S{8,} then requires at least eight
     * non-space characters. The second pattern allows only letters, digits, _, ! , @ and #.
     * Example: "abcd1234" is rejected by (?![a-z\d]+$), while "Abcd1234" mixes three groups, has
     * eight characters and uses allowed characters, so it passes.
     */
    public static Boolean checkPwd(String pwd) {
        return RegexUtils.isMatch("^(?![A-Za-z]+$)(?![A-Z\\d]+$)" +
                "(?![A-Z\\W]+$)(?![a-z\\d]+$)(?![a-z\\W]+$)" +
                "(?![\\d\\W]+$)\\S{8,}$", pwd) && RegexUtils.isMatch(
                "^[A-Za-z\\d_!@#]+$", pwd);
    }

    /**
     * 总时长60秒  
     */
    private static final long MILLIS_IN_FUTURE = 1000 * 60;
    /**
     * 间隔1秒  
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;

    /**
     * Runs for MILLIS_IN_FUTURE (60,000 ms), ticking every COUNT_DOWN_INTERVAL (1,000 ms). The
     * button is disabled first, so no second code request can start until onFinish re-enables it.
     */
    public void startCountDown() {
        btnCode.setEnabled(false);
        new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the seconds, e.g. 59,400 ms left shows "已发送(59s)".
                btnCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
                btnCode.setTextColor(getResources().getColor(R.color.text_back9));
                // The grey color and null background are reapplied on every tick; onFinish
                // restores the blue text and border drawable.
                btnCode.setBackground(null);
            }

            @Override
            public void onFinish() {
                btnCode.setText(R.string.register_get_code_again);
                btnCode.setEnabled(true);
                btnCode.setTextColor(getResources().getColor(R.color.blue1));
                btnCode.setBackground(getResources().getDrawable(R.drawable.border_check_blue));
            }
        }.start();
    }
}
