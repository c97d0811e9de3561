package cydaria.gtkj.com.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

/**
 * 下拉选择框: a drop-down list of the items' texts under a view. The row at the hidden position
 * (the current choice) is left out; positions given to the listener are those of the full list.
 */
public class SpinerPopWindow<T> extends PopupWindow {
    private final SpinerAdapter adapter;

    public SpinerPopWindow(Context context, List<T> list, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new SpinerAdapter(list);
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a tap outside or Back closes it. Older platforms
        // need the background set for an outside tap to dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.spinerpop_bg));
    }

    /**
     * Shows a new list of items.
     */
    public void upDate(List<T> list) {
        adapter.setNewData(list);
    }

    /**
     * Leaves out the row at position (the current choice); -1 shows every row.
     */
    public void setHidePosition(int position) {
        // The whole list is rebound, since both the row now hidden and the one shown again must be
        // redrawn.
        adapter.hidePosition = position;
        adapter.notifyDataSetChanged();
    }

    private class SpinerAdapter extends BaseQuickAdapter<T, BaseViewHolder> {
        private int hidePosition = -1;

        SpinerAdapter(List<T> data) {
            super(R.layout.layout_spiner_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            // Each item shows its String.valueOf text, so a null item reads "null".
            helper.setText(R.id.name, String.valueOf(item));
            // Subtracting the headers gives the data position. The hidden row stays in the list
            // with zero size, so click positions still match the full list.
            WindowsUtils.setVisibilitys(helper.itemView, helper.getLayoutPosition() - getHeaderLayoutCount() != hidePosition);
        }
    }
}
