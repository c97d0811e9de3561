/*
 * Small popup window holding one read button. It keeps the anchor view, which the caller gets back
 * through getAnchor. onViewClicked closes the window and then tells the listener to mark the
 * message read.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cydaria.gtkj.com.R;
import razerdp.basepopup.BasePopupWindow;

/**
 * 消息列表中单条消息的“标为已读”弹窗，显示在消息的更多按钮旁
 */
public class ReadDialog extends BasePopupWindow {

    public interface OnReadClickListener {
        void onRead();
    }

    ImageView ivRead;

    private final OnReadClickListener listener;
    private final View anchor;

    public ReadDialog(Context context, View anchor, OnReadClickListener listener) {
        super(context);
        this.anchor = anchor;
        this.listener = listener;
        setContentView(R.layout.layout_popup_message_read);
        ButterKnife.bind(this, getContentView());
    }

    public View getAnchor() {
        return anchor;
    }

    /**
     * Dismisses first, so the window is already closing when onRead runs.
     */
    void onViewClicked() {
        dismiss();
        if (listener != null) {
            listener.onRead();
        }
    }
}
