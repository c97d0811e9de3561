/*
 * Dropdown of eight message-type filters built once in the constructor: com_all first, then seven
 * type labels. A pick stores the position, redraws the rows, dismisses and reports the text and
 * position. The caller relies on that position, and dismissals are forwarded through onDismiss.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import razerdp.basepopup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息类型筛选弹窗；各项文字与 ChangeUtils.getMessageType 中的类型对应
 */
public class MessageTypePopup extends BasePopupWindow {

    public interface OnItemClickListener {
        void onItemClick(String text, int position);

        void onDismiss();
    }

    private final OnItemClickListener listener;
    private final List<String> data = new ArrayList<>();
    /**
     * Index into data. 0 is the com_all entry, so the list opens with that one marked.
     */
    private int selectPosition = 0;

    public MessageTypePopup(Context context, OnItemClickListener listener) {
        super(context);
        this.listener = listener;
        // The order matters, because the listener gets the index in this list. Inserting or moving
        // an entry shifts the index of every entry after it.
        data.add(StringUtils.getString(R.string.com_all));
        data.add(StringUtils.getString(R.string.str_473));
        data.add(StringUtils.getString(R.string.str_551));
        data.add(StringUtils.getString(R.string.str_552));
        data.add(StringUtils.getString(R.string.f_bjly));
        data.add(StringUtils.getString(R.string.f_wxjh));
        data.add(StringUtils.getString(R.string.home_gk));
        data.add(StringUtils.getString(R.string.str_22));
        setContentView(R.layout.layout_popup_message_type);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_type_popup, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
                TextView tvName = helper.getView(R.id.tv_name);
                // The selected state is worked out on each bind, so rows recycled while scrolling
                // still show the right mark.
                tvName.setSelected(helper.getLayoutPosition() == selectPosition);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            selectPosition = position;
            // The full refresh clears the previous mark and sets the new one before the popup
            // closes.
            baseQuickAdapter.notifyDataSetChanged();
            dismiss();
            if (this.listener != null) {
                this.listener.onItemClick(data.get(position), position);
            }
        });
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
