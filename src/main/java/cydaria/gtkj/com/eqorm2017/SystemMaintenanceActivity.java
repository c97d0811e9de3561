/*
 * Shows a fixed maintenance screen with the back button hidden. While the screen exists, it logs
 * and toasts each time the app moves to the foreground or to the background.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;

public class SystemMaintenanceActivity extends BaseActivity implements Utils.OnAppStatusChangedListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_maintenance);
        setBaseTitle(getString(R.string.str_1666));
        getBaseBack().setVisibility(View.GONE);
        // Paired with the unregister in onDestroy; without it, the listener would keep this
        // activity alive after it closes.
        AppUtils.registerAppStatusChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterAppStatusChangedListener(this);
    }

    @Override
    public void onForeground(Activity activity) {
        // Each switch to the foreground is both logged at error level and shown as a short toast.
        LogUtils.e("切到前台");
        ToastUtils.showShort("切到前台");
    }

    @Override
    public void onBackground(Activity activity) {
        LogUtils.e("切到后台");
        ToastUtils.showShort("切到后台");
    }
}
