/*
 * Shows a bottom popup whose review form is a RecyclerView list of Form1Multiple rows, built once
 * in onCreate from the isReject flag. When rejecting there is one row tagged "驳回意见"; otherwise
 * there are three rows tagged "审核意见", "下一审核人" and "Show". Row taps and the submit button go out
 * through OnClickListener, and the caller then fills rows by tag with setItemValue and reads them
 * with getValueByTag or getItemByTag. setReject must run before onCreate, because the flag is read
 * only there. Every tag-based method reads the adapter, which exists only after onCreate.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ReviewTroubleDialogAdapter;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核意见弹窗
 */

public class ReviewAccessDialog extends BaseBottomPopupView {

    private Context mContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ReviewTroubleDialogAdapter adapter;
    private OnClickListener onClickListener;
    /**
     * Read only in onCreate, so changing it afterwards does not rebuild the rows.
     */
    private boolean isReject;//是否驳回

    public ReviewAccessDialog(Context mContext, OnClickListener onClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        btnSubmit.setText(StringUtils.getString(R.string.com_ok));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new ReviewTroubleDialogAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        List<Form1Multiple> list = new ArrayList<>();

        tvTitle.setText(R.string.f_clyj);
        if (isReject) {
            list.add(new Form1Multiple(12, "驳回意见", mContext.getString(R.string.f_bhyj), "", true, false));
        } else {
            list.add(new Form1Multiple(12, "审核意见", mContext.getString(R.string.f_shyj), ""));
            list.add(new Form1Multiple(51, "下一审核人", mContext.getString(R.string.f_xyshr), ""));
            list.add(new Form1Multiple(1, "Show", mContext.getString(R.string.str_1655), ""));
        }
        adapter.addData(list);
        listener();
    }

    private void listener() {
        // Passes the tapped row's tag as well as its position, so the listener can tell which
        // field was chosen without relying on row order.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            if (onClickListener != null) {
                String itemTag = this.adapter.getData().get(position).getItemTag();
                onClickListener.onAdapterClick(this, itemTag, position);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            int id = view.getId();
            // The clear icon resets content, content2 and id to empty and zero, then refreshes
            // only that row; the non-null payload asks RecyclerView for a partial rebind.
            if (id == R.id.iv_clear) {
                Form1Multiple item = this.adapter.getData().get(position);
                item.setContent("");
                item.setContent2("");
                item.setId(0);
                ReviewAccessDialog.this.adapter.notifyItemChanged(position, "");
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_review_trouble;
    }

    @OnClick({R.id.btn_submit, R.id.tv_cancel})
    public void onClick(View view) {
        // Skipped when ClickUtil.isFastClick() returns true, which comes on top of ButterKnife's
        // own click debouncing.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            // Submit neither validates nor dismisses; both are left to the OnClickListener, which
            // receives this popup for that purpose.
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

    /**
     * Every overload follows the same steps: find the row by tag, overwrite the given fields, then
     * refresh that row. Fields that are not passed keep their values; for example, this
     * two-argument form leaves id unchanged.
     */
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

    public String getValueByTag(String tag) {
        int position = getPositionByTag(tag);
        return adapter.getData().get(position).getContent();
    }

    public Form1Multiple getItemByTag(String tag) {
        int position = getPositionByTag(tag);
        return adapter.getData().get(position);
    }

    /**
     * Linear scan comparing tag with each row's itemTag. An unmatched tag yields 0, so lookups and
     * setters then act on the first row; with an empty list the caller's get(0) throws
     * IndexOutOfBoundsException, and a null tag throws NullPointerException.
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
     * Stops at the first row that is shown, marked must and has null or empty content. It toasts
     * that row's name in the com_not_is_null message and returns false; true means every row
     * passed.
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
