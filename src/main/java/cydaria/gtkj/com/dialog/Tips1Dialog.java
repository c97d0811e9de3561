/*
 * Centered confirmation popup with a title, a message, a suggestion link and cancel and OK
 * buttons. ButterKnife binds the views and the shared click handler in onCreate.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.callback.XPopupOnClickListener;

public class Tips1Dialog extends CenterPopupView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_do_suggess)
    TextView tvDoSuggess;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private Context mContext;
    private XPopupOnClickListener listener;


    public Tips1Dialog(Context context, XPopupOnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.listener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_tips1;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.tv_do_suggess})
    public void onClick(View view) {
        // Cancel closes the popup here. OK and the suggestion text both go to the listener with
        // the clicked view, so it can tell them apart, and the popup stays open unless the
        // listener dismisses it. With a null listener, those two taps do nothing.
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
            case R.id.tv_do_suggess:
                if (listener != null) {
                    listener.onClick(this, view);
                }
                break;
        }
    }


}
