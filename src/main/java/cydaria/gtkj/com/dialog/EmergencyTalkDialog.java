/*
 * Bottom comment box for one emergency measure row. The page calls refreshData before each show to
 * set the row position and measure id. The send button passes the trimmed text with that pair to
 * OnSendListener, and the page calls clearData after a successful post. Sending never clears the
 * text here, so a failed post keeps the draft.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.lxj.xpopup.core.BottomPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.ClickUtil;

/**
 * 应急措施下的评论输入框：refreshData 记下被评论的行和措施 id，发送时连同内容回调给页面；
 * 发表成功后页面调用 clearData 清空
 */
public class EmergencyTalkDialog extends BottomPopupView {

    public interface OnSendListener {
        void onSend(int position, int id, String comment);
    }

    private final OnSendListener onSendListener;
    private EditText edText;
    private int position;
    private int id;

    public EmergencyTalkDialog(Context context, OnSendListener onSendListener) {
        super(context);
        this.onSendListener = onSendListener;
    }

    /**
     * 每次弹出前调用；换了评论对象就清空上次没发出的内容
     */
    public void refreshData(int position, int id) {
        // edText is null until onCreate runs on the first show, so the first call only records the
        // pair. A repeat call with the same id keeps the unsent draft.
        if (this.id != id && edText != null) {
            edText.setText("");
        }
        this.position = position;
        this.id = id;
    }

    /**
     * 评论发表成功后由页面调用，清空输入
     */
    public void clearData() {
        if (edText != null) {
            edText.setText("");
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        edText = findViewById(R.id.ed_text);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;
            // Input of only spaces trims to empty and sends nothing.
            String comment = edText.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) return;
            if (onSendListener != null) {
                onSendListener.onSend(position, id, comment);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_bottom_talk;
    }
}
