package cydaria.gtkj.com.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 通用对话框: shows the given layout with the given style; the content listener fills the
 * layout's views when the dialog is first shown.
 */
public class CommonDialog extends Dialog {
    private View parentView;
    private DialogContentListener dialogContentListener;
    private Object[] contentParams;

    public interface DialogContentListener {
        void contentExecute(View contentView, Dialog dialog, Object... params);
    }

    public CommonDialog(Context context, int layoutId, int themeResId) {
        super(context, themeResId);
        // The layout is inflated without a parent, so it has no layout params until the caller
        // sets some.
        parentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs once, at the first show. The listener therefore fills the views once, and
        // a listener set after the first show is never called.
        super.onCreate(savedInstanceState);
        // Layout params the caller set on the content before showing are kept.
        if (parentView.getLayoutParams() != null) {
            setContentView(parentView, parentView.getLayoutParams());
        } else {
            setContentView(parentView);
        }
        if (dialogContentListener != null) {
            // The listener gets an empty array when the params are null.
            dialogContentListener.contentExecute(parentView, this, contentParams == null ? new Object[0] : contentParams);
        }
    }

    /**
     * Sets what fills the content; params are handed to it as they are.
     */
    public void setDialogContentListener(DialogContentListener listener, Object... params) {
        this.dialogContentListener = listener;
        this.contentParams = params;
    }

    /**
     * The inflated content layout.
     */
    public View getParentView() {
        return parentView;
    }
}
