/*
 * Shows a bottom popup for outsourced-work review as a RecyclerView list of Form1Multiple rows
 * built once in onCreate. It holds a single "驳回意见" row when isReject is set, and otherwise rows
 * tagged "外委单位", "line1", "审核意见", "line" and "下一审核人". The "外委单位" row is seeded from
 * outsourceUnitName and outsourceUnitId, which setOutsourceUnit either stores before creation or
 * writes straight into the row afterwards. Row taps and submit go to OnClickListener, and callers
 * fill and read rows by tag. Clicks here are not filtered through ClickUtil, and tvTitle is not
 * set.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ReviewTroubleDialogAdapter;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 外委审核弹窗
 */

public class ReviewOutsourceDialog extends BaseBottomPopupView {

    private Context mContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ReviewTroubleDialogAdapter adapter;
    private ReviewOutsourceDialog.OnClickListener onClickListener;
    private boolean isReject;//是否驳回

    /**
     * Kept so that a unit chosen before onCreate still appears in its row; the name is null and
     * the id 0 until setOutsourceUnit runs.
     */
    private String outsourceUnitName;
    private int outsourceUnitId;

    public ReviewOutsourceDialog(Context mContext, OnClickListener onClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        List<Form1Multiple> list = new ArrayList<>();
        // isReject is read only here, so setReject must come before the popup is created.
        if (isReject) {
            list.add(new Form1Multiple(12, "驳回意见", mContext.getString(R.string.f_bhyj), "", true, true));
        } else {

            Form1Multiple item = new Form1Multiple(51, "外委单位", mContext.getString(R.string.f_wwdw), "");
            item.setContent(outsourceUnitName);
            item.setId(outsourceUnitId);
            list.add(item);
            list.add(new Form1Multiple(11, "line1", "line1", ""));
            list.add(new Form1Multiple(12, "审核意见", mContext.getString(R.string.f_shyj), ""));
            list.add(new Form1Multiple(11, "line", "line", ""));
            list.add(new Form1Multiple(51, "下一审核人", mContext.getString(R.string.f_xyshr), ""));
        }

        // The rows are assembled before the adapter exists, so the seeded unit values are already
        // in place at the first bind.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new ReviewTroubleDialogAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.addData(list);
        listener();
    }

    private void listener() {
        // Forwards the tapped row's tag together with its position; when there is no listener,
        // taps are ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (onClickListener != null) {
                String itemTag = this.adapter.getData().get(position).getItemTag();
                onClickListener.onAdapterClick(this, itemTag, position);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Clearing resets content, content2 and id to empty and zero, then rebinds only that
            // row through the payload form of notifyItemChanged.
            if (id == R.id.iv_clear) {
                Form1Multiple item = this.adapter.getData().get(position);
                item.setContent("");
                item.setContent2("");
                item.setId(0);
                ReviewOutsourceDialog.this.adapter.notifyItemChanged(position, "");
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_review_trouble;
    }

    @OnClick({R.id.btn_submit, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // Submit leaves validation and dismissal to the listener, which receives this popup.
            case R.id.btn_submit:
                if (onClickListener != null) {
                    onClickListener.onClick(this, view);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setItemValue(String name, String content) {
        int position = getPositionByTag(name);
        adapter.getData().get(position).setContent(content);
        adapter.notifyItemChanged(position, "");
    }

    public void setItemValue(String name, String content, int id) {
        int position = getPositionByTag(name);
        adapter.getData().get(position).setContent(content);
        adapter.getData().get(position).setId(id);
        adapter.notifyItemChanged(position, "");
    }

    public void setItemValue(String name, String content, String content2, int id) {
        int position = getPositionByTag(name);
        adapter.getData().get(position).setContent(content);
        adapter.getData().get(position).setContent2(content2);
        adapter.getData().get(position).setId(id);
        adapter.notifyItemChanged(position, "");
    }

    /**
     * Before onCreate the adapter is null, so only the fields are stored and onCreate later copies
     * them into the row; afterwards the row is updated at once. In reject mode there is no "外委单位"
     * row, so the lookup falls back to position 0 and writes into the "驳回意见" row.
     */
    public void setOutsourceUnit(String name, int id) {
        this.outsourceUnitName = name;
        this.outsourceUnitId = id;
        if (adapter != null) {
            setItemValue("外委单位", name, id);
        }
    }

    public String getValueByTag(String tag) {
        int position = getPositionByTag(tag);
        return adapter.getData().get(position).getContent();
    }

    public Form1Multiple getItemByTag(String tag) {
        int position = getPositionByTag(tag);
        return adapter.getData().get(position);
    }

    /**
     * Returns the index of the first row whose itemTag equals tag, or 0 when none matches; with no
     * rows, the caller's get(0) throws.
     */
    private int getPositionByTag(String tag) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (tag.equals(adapter.getData().get(i).getItemTag())) {
                return i;
            }
        }
        return 0;
    }

    public interface OnClickListener {
        void onClick(BasePopupView basePopupView, View view);

        void onAdapterClick(BasePopupView basePopupView, String itemTag, int pos);
    }


    /**
     * Returns false at the first shown, required row whose content is empty, after toasting that
     * row's name; otherwise returns true.
     */
    public boolean checkMust() {
        for (Form1Multiple item : adapter.getData()) {
            if (item.isShow() && item.isMust() && TextUtils.isEmpty(item.getContent())) {
                ToastUtils.showShort(mContext.getString(R.string.com_not_is_null, item.getName()));
                return false;
            }
        }
        return true;
    }

    /**
     * 是否驳回
     */
    public void setReject(boolean reject) {
        isReject = reject;
    }


}
