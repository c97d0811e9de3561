/*
 * Shows a single-choice list in a part-shadow popup; each row is coloured and selected according
 * to its isChoose flag. A click marks only the clicked item, refreshes the rows and reports the
 * item with the popup, leaving closing to the listener. The list given to setData is the one
 * mutated, so the caller's items keep the new choice.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页筛选栏下方展开的单选列表（状态、仓库、排序等）；选中项以 isChoose 标记，
 * 点击后回调 OnClickListener，由调用方决定是否关闭。
 */
public class AttachListDialog extends PartShadowPopupView {

    public interface OnClickListener {
        void onClick(BasePopupView popupView, ComChooseInfo info);
    }

    private final OnClickListener onClickListener;
    private List<ComChooseInfo> data = new ArrayList<>();
    private BaseQuickAdapter<ComChooseInfo, BaseViewHolder> adapter;

    public AttachListDialog(@NonNull Context context, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    public void setData(List<ComChooseInfo> list) {
        // Null becomes an empty list. Before onCreate only the field is set, and the adapter is
        // then built from it; after onCreate, setNewData swaps the rows in.
        data = list == null ? new ArrayList<>() : list;
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_attach_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<ComChooseInfo, BaseViewHolder>(R.layout.item_attach_dialog, data) {
            @Override
            protected void convert(BaseViewHolder helper, ComChooseInfo item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isChoose() ? R.color.text_title_color : R.color.text_home_title));
                helper.getView(R.id.tv_name).setSelected(item.isChoose());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // 单选：只有被点的一项标为选中
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChoose(i == position);
            }
            adapter.notifyDataSetChanged();
            if (onClickListener != null) {
                onClickListener.onClick(this, data.get(position));
            }
        });
    }
}
