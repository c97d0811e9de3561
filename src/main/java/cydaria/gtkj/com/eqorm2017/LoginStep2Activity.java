/*
 * Reads the GUID extra once in onCreate and hands it to RegisterActivity when register is pressed.
 * Both buttons close this screen, so going back from registration skips it.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.ClickUtil;

/**
 * 登录方式尚未关联账号（登录返回 NL001）：可带着返回的 GUID 注册新单位，或返回登录
 */
public class LoginStep2Activity extends BaseActivity implements View.OnClickListener {

    private String guid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_step2);
        setStatusBarLightMode(true);
        setWhiteTopbar();
        setBaseTitle(getString(R.string.login_bt_register));
        // May be null if the caller sent no GUID. It is forwarded unchanged.
        guid = getIntent().getStringExtra("GUID");
        findViewById(R.id.bt_register).setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's handling runs before the fast-click check, so it sees every click.
        super.onClick(view);
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("GUID", guid);
                startActivity(intent);
                // Finishing here removes this screen from the back stack.
                finish();
                break;
            case R.id.bt_login:
                finish();
                break;
        }
    }
}
