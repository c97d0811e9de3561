/*
 * Shows a centred prompt popup whose title, message, button labels and click handlers are
 * collected by the nested Builder and passed to a private constructor. The views are filled in
 * initView only once onCreate runs, so setTvTitle and setTvMessage only take effect after that
 * point. showDialog wraps the instance in an XPopup that ignores outside touches, so the two
 * buttons are how the dialog answers the user. A button with no handler dismisses the dialog; with
 * a handler, dismissing is left to that handler through the TipsDialog it receives.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.MyTextUtils;

/**
 * 提示弹窗
 */
public class TipsDialog extends CenterPopupView {
    private Context mContext;
    private String title;
    private String message;
    private String confirmtext;
    private String canceltext;
    /**
     * Null means the OK button only dismisses the dialog; see initView.
     */
    private onConfirmClickListener onConfirmClickListener;
    private onCancelClickListener onCancelClickListener;
    /**
     * Found in initView, so these stay null until onCreate has run, which the two setters check
     * before use.
     */
    private TextView tvTitle;
    private TextView tvMessage;

    public interface onConfirmClickListener {
        void onClick(TipsDialog tipsDialog, View view);
    }

    public interface onCancelClickListener {
        void onClick(TipsDialog tipsDialog, View view);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_tips;
    }

    /**
     * Private so instances come only from Builder; the values are only stored here and are applied
     * to the views later, in initView.
     */
    private TipsDialog(Context context, String title, String message, String confirmtext, String canceltext, onConfirmClickListener onConfirmClickListener, onCancelClickListener onCancelClickListener) {
        super(context);
        mContext = context;
        this.title = title;
        this.message = message;
        this.confirmtext = confirmtext;
        this.canceltext = canceltext;
        this.onConfirmClickListener = onConfirmClickListener;
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    /**
     * Static factory named like the class, so calls read
     * TipsDialog.Builder(context).setTitle(...).build().
     */
    public static Builder Builder(Context context) {
        return new TipsDialog.Builder(context);
    }

    private void initView() {
        Button btnOk = findViewById(R.id.btn_ok);
        Button btnCancel = findViewById(R.id.btn_cancel);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        // Title, message and both button labels each go through MyTextUtils.getValue; three of
        // them also pass a default string resource.
        tvTitle.setText(MyTextUtils.getValue(title, StringUtils.getString(R.string.com_tips)));
        tvMessage.setText(MyTextUtils.getValue(message));
        btnOk.setText(MyTextUtils.getValue(confirmtext, StringUtils.getString(R.string.com_ok)));
        btnCancel.setText(MyTextUtils.getValue(canceltext, StringUtils.getString(R.string.com_cancel)));
        // With no title the title view is removed and the message centred; Builder starts the
        // title as an empty string, so a dialog built without setTitle shows no title.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
            tvMessage.setGravity(Gravity.CENTER);
        } else {
            tvTitle.setVisibility(VISIBLE);
        }
        // The line count is only known after layout, so gravity is chosen in a layout callback: a
        // message wrapping onto two or more lines is left-aligned and a single line is centred,
        // overriding the gravity set above.
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            tvMessage.getViewTreeObserver().removeOnGlobalLayoutListener(TipsDialog.this::onCreate);
            //根据行数确定布局
            tvMessage.setGravity(tvMessage.getLineCount() <= 1 ? Gravity.CENTER : Gravity.LEFT);
        });
        // Caps the message at half the screen height, e.g. 1000 px on a 2000 px tall screen; the
        // scrolling movement method lets longer text scroll inside that height.
        tvMessage.setMaxHeight((int) (ScreenUtils.getScreenHeight() * 0.5));
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The cancel button shows only when cancel text is non-empty, which with Builder means
        // setOnCancelClickListener was called with a non-empty label.
        btnCancel.setVisibility(TextUtils.isEmpty(canceltext) ? GONE : VISIBLE);
        // Without a handler OK just dismisses; with one, the dialog stays open unless the handler
        // calls dismiss on the TipsDialog it is given.
        btnOk.setOnClickListener(view -> {
            if (onConfirmClickListener == null) {
                dismiss();
            } else {
                onConfirmClickListener.onClick(TipsDialog.this, view);
            }
        });
        btnCancel.setOnClickListener(view -> {
            if (onCancelClickListener == null) {
                dismiss();
            } else {
                onCancelClickListener.onClick(TipsDialog.this, view);
            }
        });
    }

    /**
     * Does nothing before onCreate, since tvTitle is still null; afterwards it replaces the text
     * directly, without the hide-and-centre handling initView gives an empty title.
     */
    public void setTvTitle(String title) {
        if (tvTitle!=null) {
            tvTitle.setText(title);
        }
    }

    public void setTvMessage(String message) {
        if (tvMessage!=null) {
            tvMessage.setText(message);
        }
    }

    /**
     * Outside touches do not dismiss, so the buttons and their handlers decide when the popup
     * closes; the returned popup view lets callers dismiss it later.
     */
    public BasePopupView showDialog() {
        return new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .asCustom(this)
                .show();
    }

    /**
     * Every text field starts empty, so an unset title hides the title view and an unset cancel
     * text hides the cancel button.
     */
    public static class Builder {
        private Context mContext;
        private String mTitle = "";
        private String mMessage = "";
        private String mConfirmText = "";
        private String mCancelText = "";
        private onConfirmClickListener mOnConfirmClickListener;
        private onCancelClickListener mOnCcancelClickListener;

        private Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(String msg) {
            this.mMessage = msg;
            return this;
        }

        /**
         * Label and handler are set together; a label with a null handler gives a button that only
         * dismisses.
         */
        public Builder setOnConfirmClickListener(String text, onConfirmClickListener onConfirmClickListener) {
            this.mConfirmText = text;
            this.mOnConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(String text, onCancelClickListener onCancelClickListener) {
            this.mCancelText = text;
            this.mOnCcancelClickListener = onCancelClickListener;
            return this;
        }

        public TipsDialog build() {
            return new TipsDialog(mContext, mTitle, mMessage, mConfirmText, mCancelText, mOnConfirmClickListener, mOnCcancelClickListener);
        }
    }

}
