/*
 * Shows a list of strings in a centered popup and reports the tapped row's position and text to a
 * callback. The list can be supplied before or after the popup is built: setData keeps it in a
 * field, onCreate builds the adapter from that field, and once the adapter exists setData passes
 * the new list straight to it. Each row has a divider line that is hidden on the last row.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ComStringListDialog extends CenterPopupView {
    private Context mContext;
    private ListAdapter adapter;
    /**
     * Starts as an empty list so that onCreate can build the adapter even if setData is never
     * called.
     */
    private List<String> data = new ArrayList<>();
    private ComStringListDialog.OnClickListener listener;
    RecyclerView recyclerView;

    public interface OnClickListener{
        void onClick(BasePopupView dialog, int position, String key);
    }

    public ComStringListDialog(Context context, ComStringListDialog.OnClickListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));

        // The adapter is built from whatever list setData stored before the popup was created.
        adapter = new ListAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The text is read from the adapter's current data rather than from the field, so it
            // matches the rows on screen after setNewData replaced them.
            if (listener != null) listener.onClick(ComStringListDialog.this, position, this.adapter.getData().get(position));
        });
    }

    public void setData(List<String> data){
        // A null list is stored as an empty one. Before onCreate runs, the stored list is the one
        // the adapter will later be built from.
        this.data = data == null ? new ArrayList<>() : data;
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }


    public class ListAdapter extends BaseViewAdapter<String, BaseViewHolder> {
        public ListAdapter(List data) {
            super(R.layout.item_dialog_common, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.name, item);
            // The divider is hidden only on the final position. With three items, positions 0 and
            // 1 show it and position 2 hides it.
            helper.getView(R.id.line).setVisibility(helper.getLayoutPosition() == (getData().size() -1) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_recycleview;
    }
}
