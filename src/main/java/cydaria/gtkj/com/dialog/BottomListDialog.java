/*
 * Shows a bottom popup with a title, a vertical list of ComChooseInfo names and a cancel text, and
 * reports a tapped row or a cancel through OnClickListener. Data can be given before or after the
 * popup is built: the setters store it in the data field, onCreate wraps whatever that field holds
 * at that moment in a ListAdapter, and later setter calls push the list into that adapter. The
 * popup never dismisses itself, so the listener receives it in order to close it.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends BaseBottomPopupView {
    private Context mContext;
    RecyclerView recyclerView;
    TextView tvTitle;
    TextView tvCancel;
    private ListAdapter adapter;
    private List<ComChooseInfo> data = new ArrayList<>();
    /**
     * May be null, in which case row taps and cancel taps do nothing.
     */
    private BottomListDialog.OnClickListener onClickListener;
    private String title;
    private String cancel;

    public BottomListDialog(Context context,  BottomListDialog.OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.title= title;
        this.cancel = cancel;
    }
    public BottomListDialog(Context context, String title, String cancel, BottomListDialog.OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.title= title;
        this.cancel = cancel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        recyclerView = findViewById(R.id.recyclerView);

        // Title and cancel texts go through MyTextUtils.getValue, with the com_choose and
        // com_cancel strings as its second argument.
        tvTitle.setText(MyTextUtils.getValue(title, StringUtils.getString(R.string.com_choose)));
        tvCancel.setText(MyTextUtils.getValue(cancel, StringUtils.getString(R.string.com_cancel)));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new ListAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adp, view, positon) -> {
            if (onClickListener != null) {
                // The row is read from the adapter's current list, so it matches whatever setData
                // or setStringData last pushed.
                onClickListener.onClick(this, adapter.getData().get(positon));
            }
        });
        tvCancel.setOnClickListener(v->{
            if (onClickListener != null) {
                onClickListener.onCancel(this);
            }
        });
    }
    /**
     * Replaces the list reference without copying it; before onCreate the adapter is null, so the
     * list is only stored for onCreate to wrap.
     */
    public void setData(List<ComChooseInfo> list1) {
        data = list1;
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }
    /**
     * Appends to the current list instead of replacing it: calling it twice with A, B leaves four
     * rows A, B, A, B. Each entry gets 0 as its first ComChooseInfo argument, and a null list
     * changes nothing.
     */
    public void setStringData(List<String> list) {
        if (list != null) {
            for (String aa : list) {
                data.add(new ComChooseInfo(0, aa));
            }
            if (adapter != null) {
                adapter.setNewData(data);
            }
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_bottom_list;
    }
    public interface OnClickListener {
        public void onClick(BasePopupView dialog, ComChooseInfo bean);
        public void onCancel(BasePopupView dialog);
    }
    public class ListAdapter extends BaseViewAdapter<ComChooseInfo, BaseViewHolder> {

        public ListAdapter(List list) {
            super(R.layout.item_dialog_common, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComChooseInfo item) {
            helper.setText(R.id.name, item.getName());
            helper.setTextColor(R.id.name, ColorUtils.getColor(R.color.blue1));
        }
    }
}
