/*
 * Builds a themed dialog from a layout and wires its close views to cancel it.
 */
package cydaria.gtkj.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cydaria.gtkj.com.R;

/**
 * 以布局创建的普通对话框；布局中的关闭控件（iv_close、tv_cancel）点击后取消对话框
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
        // Either view may be absent; findViewById then returns null and no listener is set, so a
        // layout needs neither.
        View close = findViewById(R.id.iv_close);
        if (close != null) {
            close.setOnClickListener(v -> cancel());
        }
        View cancel = findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> cancel());
        }
    }
}
