/*
 * Lets a user whose account belongs to several companies pick one and log in with the account
 * stored for it. The company list arrives in the COMPANY_DATA extra, and a tap passes that entry's
 * company name, UN and UP to loginOkhttp. loginOkhttp writes the three values into shared settings
 * before building the request, then hands the response to LoginUtils.doingResponse with the token
 * login type.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.LoginStep1Adapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.LoginCompanyInfo;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 登录时账号属于多个单位：列出单位（COMPANY_DATA），选择后以该单位的账号登录
 */
public class LoginStep1Activity extends BaseActivity {

    private LoginStep1Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_step1);
        setStatusBarLightMode(true);
        setWhiteTopbar();
        setBaseTitle(getString(R.string.str_181));
        init();
    }

    @SuppressWarnings("unchecked")
    private void init() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.str_181));
        // A missing extra gives an empty list, which shows the empty view set just below.
        List<LoginCompanyInfo> data = (List<LoginCompanyInfo>) getIntent().getSerializableExtra("COMPANY_DATA");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new LoginStep1Adapter(data == null ? new ArrayList<>() : data);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Quick repeat taps are dropped so only one login request is sent per tap.
            if (ClickUtil.isFastClick()) {
                return;
            }
            LoginCompanyInfo info = adapter.getData().get(position);
            loginOkhttp(info.getCompanyName(), info.getUN(), info.getUP());
        });
    }

    /**
     * 以选中单位的账号登录，结果按登录返回统一处理
     */
    private void loginOkhttp(String companyName, String userName, String password) {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, StringUtils.getString(R.string.login_in), false);
        // The values are stored before refreshHeader(true) and the request, so the header built
        // there already carries the chosen company's account.
        MySharedImport.setCompanyName(companyName);
        MySharedImport.setUserName(userName);
        MySharedImport.setPassWord(password);
        LoginUtils.refreshHeader(true);
        OkhttpManager.postLoginAsyn(MySharedImport.getLoginURL() + "Login", "", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
                // After a network failure the stored password is blanked, while the company and
                // user name stay stored.
                MySharedImport.setPassWord("");
            }

            @Override
            public void onResponse(String response) {
                // The loading dialog closes after 500 ms and only then is the response handled, so
                // the result screen appears once the dialog is gone.
                mProgressDialog.delayDismissWith(500, () -> LoginUtils.doingResponse(LoginStep1Activity.this, response, LoginUtils.Login_Type_Token));
            }
        }, new OkhttpManager.Param("companyName", companyName),
                new OkhttpManager.Param("userName", userName),
                new OkhttpManager.Param("password", password));
    }
}
