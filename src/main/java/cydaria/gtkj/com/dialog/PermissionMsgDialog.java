/*
 * Positioned popup that shows a permission title and message, with the app's name put in front of
 * the message. ButterKnife binds the two text views in onCreate, after the layout has been
 * inflated.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.lxj.xpopup.core.PositionPopupView;

import cydaria.gtkj.com.R;

public class PermissionMsgDialog extends PositionPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    private Context mContext;
    private CharSequence title, msg;

    public PermissionMsgDialog(Context context, CharSequence title, CharSequence msg) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.msg = msg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        tvTitle.setText(title);
        // For an app named Foo and the message "needs camera", the text reads 【Foo】needs camera.
        tvMsg.setText(String.format("【%s】%s", AppUtils.getAppName(), msg));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_permission_msg;
    }
}
