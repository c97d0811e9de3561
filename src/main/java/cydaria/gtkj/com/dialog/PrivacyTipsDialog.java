/*
 * Center prompt whose message is built from four strings, with the second and fourth in bold.
 * Cancel just closes it. OK goes to the listener, which then decides whether to close. The dialog
 * closes itself on OK only when no listener was given.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.callback.XPopupOnClickListener;
import cydaria.gtkj.com.utils.ClickUtil;

/**
 * 未勾选协议时的提示：同意后由调用方勾选协议并继续原来的操作，不同意则关闭
 */
public class PrivacyTipsDialog extends CenterPopupView {

    private final XPopupOnClickListener listener;

    public PrivacyTipsDialog(Context context, XPopupOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_privacy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.text);
        // Each setBold applies to the span appended just before it. create() writes the joined
        // text into tvContent.
        SpanUtils.with(tvContent)
                .append(StringUtils.getString(R.string.str_122))
                .append(StringUtils.getString(R.string.str_123))
                .setBold()
                .append(StringUtils.getString(R.string.str_124))
                .append(StringUtils.getString(R.string.str_125))
                .setBold()
                .create();
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (listener != null) {
                // The dialog is passed along so the listener can dismiss it after acting.
                listener.onClick(this, v);
            } else {
                dismiss();
            }
        });
    }
}
