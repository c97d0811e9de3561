/*
 * Shows the base address of the web management back end and lets the user copy it to the
 * clipboard. The address is built once in onCreate, and the copy button copies whatever text the
 * view holds at that moment.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.PathUtils;

/**
 * 登录管理后台：显示本单位管理后台（网页端）的地址，可复制后在电脑上打开
 */
public class ManageBackstageActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvWebsite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_backstage);
        setBaseTitle(getString(R.string.f_dlglht));
        tvWebsite = findViewById(R.id.tv_website);
        // getBaseUrl is called with an empty path, so the view shows the bare base address and
        // nothing is appended to it.
        tvWebsite.setText(PathUtils.getBaseUrl(""));
        findViewById(R.id.btn_copy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_copy) {
            ClipboardUtils.copyText(tvWebsite.getText().toString());
            ToastUtils.showShort(StringUtils.getString(R.string.str_727));
        }
    }
}
