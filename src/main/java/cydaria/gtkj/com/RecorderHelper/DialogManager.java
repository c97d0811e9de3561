/*
 * Drives the prompt dialog through its states. Only the manager that most recently showed its
 * dialog is kept in a static field, and the static stopDialogManger uses that field to run the
 * manager's stop action and close its dialog.
 */
package cydaria.gtkj.com.RecorderHelper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cydaria.gtkj.com.R;

/**
 * 按住录音时显示的提示框：录音中（随音量变化的图标）、上滑取消、录音时间过短三种状态。
 * 同一时间只有一个在用；页面销毁时调用 stopDialogManger() 关掉提示框并停止还在进行的录音。
 */
public class DialogManager {

    /**
     * Set in showRecordingDialog and cleared only by that same manager's dimissDialog.
     */
    private static DialogManager current;

    /**
     * 音量等级对应的图标，等级 1 起
     */
    private static final int[] VOICE_LEVELS = {R.mipmap.music1, R.mipmap.music2, R.mipmap.music3, R.mipmap.music4};

    private final Context mContext;
    private Dialog mDialog;
    private ImageView mIcon;
    private TextView mLabel;
    /**
     * 录音控件登记的停止动作，stopDialogManger 时执行
     */
    private Runnable onStop;

    public DialogManager(Context context) {
        mContext = context;
    }

    public void setOnStop(Runnable onStop) {
        this.onStop = onStop;
    }

    public void showRecordingDialog() {
        // A newer manager replaces any older one as the one stopDialogManger acts on.
        current = this;
        mDialog = new Dialog(mContext, R.style.TransparentDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recorder, null);
        mDialog.setContentView(view);
        mIcon = (ImageView) view.findViewById(R.id.iv_img);
        mLabel = (TextView) view.findViewById(R.id.tv_name);
        // Not cancelable, so the dialog closes only through dimissDialog.
        mDialog.setCancelable(false);
        mDialog.show();
        recording();
    }

    public void recording() {
        // Each state change is a no-op before the dialog is shown or after it is dismissed.
        if (isShowing()) {
            mIcon.setImageResource(VOICE_LEVELS[0]);
            mLabel.setText(R.string.str_dialog_want_send);
        }
    }

    public void wantToCancel() {
        if (isShowing()) {
            mIcon.setImageResource(R.mipmap.cancel);
            mLabel.setText(R.string.str_dialog_want_cancel);
        }
    }

    public void tooShort() {
        if (isShowing()) {
            mIcon.setImageResource(R.mipmap.tips_orange);
            mLabel.setText(R.string.str_dialog_time_short);
        }
    }

    /**
     * level 从 1 到 VOICE_LEVELS.length，超出范围按边界处理
     */
    public void updateVoiceLevel(int level) {
        if (isShowing()) {
            // Clamps the level to 1..4 and shifts it to an index; level 0 gives index 0, level 2
            // gives 1, and level 7 gives 3.
            int index = Math.max(1, Math.min(level, VOICE_LEVELS.length)) - 1;
            mIcon.setImageResource(VOICE_LEVELS[index]);
        }
    }

    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        // Clears the static field only if it still points to this manager, so dismissing an older
        // manager does not unhook a newer one.
        if (current == this) {
            current = null;
        }
    }

    private boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 页面销毁时调用：停止正在进行的录音并关闭提示框
     */
    public static void stopDialogManger() {
        DialogManager manager = current;
        if (manager == null) {
            return;
        }
        // The stop action runs before the dialog closes.
        if (manager.onStop != null) {
            manager.onStop.run();
        }
        manager.dimissDialog();
    }
}
