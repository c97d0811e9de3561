/*
 * Lets a logged-in user change the password. onCreate wires three input fields and a submit
 * button, onClick validates the new password and its repeat, and postOkHttp sends the old and new
 * passwords to the ModifyPassword endpoint. On success the new password is stored locally, the
 * header is refreshed and the screen closes. Any failure only shows a toast and leaves the screen
 * open.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * 修改密码（已登录）：输入原密码和两次新密码，成功后保存新密码
 */
public class ResettingPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText edOldPwd;
    private EditText edNewPwd;
    private EditText edInputAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetting_pwd);
        setWhiteTopbar();
        setStatusBarLightMode(true);
        setBaseTitle("重置密码");
        edOldPwd = findViewById(R.id.ed_old_pwd);
        edNewPwd = findViewById(R.id.ed_new_pwd);
        edInputAgain = findViewById(R.id.ed_input_again);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicks on other views are left to the base class. ClickUtil.isFastClick drops a quick
        // repeat tap, so one submit cannot start two requests.
        if (view.getId() != R.id.btn_submit || ClickUtil.isFastClick()) {
            return;
        }
        String oldPwd = edOldPwd.getText().toString();
        // Only the new password passes through StringUtils.toDBC, which turns full-width
        // characters into half-width ones. The converted value is the one checkPwdNew validates
        // and the one sent to the server.
        String newPwd = StringUtils.toDBC(edNewPwd.getText().toString());
        if (!LoginUtils.checkPwdNew(newPwd)) {
            ToastUtils.showLong(R.string.str_1119);
        } else if (!edNewPwd.getText().toString().equals(edInputAgain.getText().toString())) {
            ToastUtils.showLong(R.string.str_1201);
        } else {
            postOkHttp(oldPwd, newPwd);
        }
    }

    private void postOkHttp(String oldPwd, String newPwd) {
        // The loading view is switched off in both callbacks, including the parse-failure path
        // below.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.ModifyPassword, new OkhttpManager.StringCallback() {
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
                    // A body that Gson cannot read as a Result makes this line or the next one
                    // throw. That ends in the catch block with the data_exception toast.
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // 保存新密码，之后的自动登录使用新密码
                        MySharedImport.setPassWord(newPwd);
                        LoginUtils.refreshHeader(false);
                        ToastUtils.showShort(result.getMsg());
                        finish();
                    } else {
                        // On a false status the server's error text is shown and the screen stays
                        // open, so the user can correct the input and submit again.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("oldPwd", oldPwd), new OkhttpManager.Param("newPwd", newPwd));
    }
}
