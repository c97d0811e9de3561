/*
 * Bottom sheet shown before a repair report is submitted. onCreate builds its rows once from the
 * EQOF01 submit object. In dispatch mode there are two rows: team, seeded from EQOF0108, and
 * staff, seeded from EQOF0126 with EQOF0127 as its second value. Otherwise there is one approver
 * row seeded from EQOF0132 with id EQOF0131. A row tap reports the row's tag so the page can open
 * a picker and write back through setItemValue. Submit calls the listener only after checkMust
 * passes.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ReviewTroubleDialogAdapter;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交报修前的底部弹框：调派模式下选维修班组和维修人员，否则选审核人。
 * 行的值由页面通过 setItemValue 写入，确定时由页面按 tag 读回写入提交对象。
 */
public class JumpReviewDialog extends BaseBottomPopupView {

    private final Context mContext;
    private final EQOF01 submit;
    private final OnClickListener onClickListener;
    private ReviewTroubleDialogAdapter adapter;
    private boolean isDispatch;

    public JumpReviewDialog(Context context, EQOF01 submit, OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.submit = submit;
        this.onClickListener = onClickListener;
    }

    /**
     * 需在弹出前调用，onCreate 只读一次
     */
    public JumpReviewDialog setDispatch(boolean dispatch) {
        isDispatch = dispatch;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Rows are collected in a local list and added with addData after the adapter is attached
        // to the RecyclerView.
        List<Form1Multiple> itemList = new ArrayList<>();
        if (isDispatch) {
            itemList.add(new Form1Multiple(51, "维修班组", mContext.getString(R.string.f_wxbz), submit.getEQOF0108(), true, true));
            Form1Multiple wxry = new Form1Multiple(51, "维修人员", mContext.getString(R.string.f_wxry), submit.getEQOF0126(), true, true);
            wxry.setContent2(submit.getEQOF0127());
            itemList.add(wxry);
        } else {
            Form1Multiple shr = new Form1Multiple(51, "审核人", mContext.getString(R.string.f_shr), submit.getEQOF0132(), true, true);
            shr.setId(submit.getEQOF0131());
            itemList.add(shr);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new ReviewTroubleDialogAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.addData(itemList);

        // The row's tag goes out with the position, so the page can call setItemValue with the
        // same tag when its picker returns.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            if (onClickListener != null) {
                onClickListener.onAdapterClick(this, adapter.getData().get(position).getItemTag(), position);
            }
        });
        // The clear icon empties both contents and resets id to 0, so checkMust afterwards treats
        // that row as unfilled.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.iv_clear) {
                Form1Multiple item = adapter.getData().get(position);
                item.setContent("");
                item.setContent2("");
                item.setId(0);
                // A non-null payload makes RecyclerView rebind the row in place without the
                // default change cross-fade.
                adapter.notifyItemChanged(position, "");
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;
            if (checkMust() && onClickListener != null) {
                onClickListener.onClick(this, v);
            }
        });
    }

    /**
     * 第一个没填的必填行以 toast 提示并返回 false
     */
    private boolean checkMust() {
        // Only rows that are both shown and required are checked. The loop stops at the first
        // empty one, so only one toast appears even when several rows are empty.
        for (Form1Multiple item : adapter.getData()) {
            if (item.isShow() && item.isMust() && TextUtils.isEmpty(item.getContent())) {
                ToastUtils.showShort(mContext.getString(R.string.com_not_is_null, item.getName()));
                return false;
            }
        }
        return true;
    }

    public void setItemValue(String tag, String content, String content2, int id) {
        // Does nothing before onCreate has built the adapter, or when the tag matches no row in
        // the current mode.
        if (adapter == null) return;
        int index = getPositionByTag(tag);
        if (index < 0) return;
        adapter.getData().get(index).setContent(content);
        adapter.getData().get(index).setContent2(content2);
        adapter.getData().get(index).setId(id);
        adapter.notifyItemChanged(index, "");
    }

    public String getValueByTag(String tag) {
        Form1Multiple item = getItemByTag(tag);
        return item == null ? "" : item.getContent();
    }

    /**
     * 本模式下没有这一行时返回一个空行，调用方读出的都是空值
     */
    public Form1Multiple getItemByTag(String tag) {
        int index = getPositionByTag(tag);
        // The blank row is new on each call and is not in the adapter, so values set on it never
        // reach the screen.
        return index < 0 ? new Form1Multiple(51, tag, "", "") : adapter.getData().get(index);
    }

    /**
     * Linear search comparing with equals, where the first match wins. It returns -1 before
     * onCreate. tag must be non-null once rows exist, because equals is called on it.
     */
    private int getPositionByTag(String tag) {
        if (adapter == null) return -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (tag.equals(adapter.getData().get(i).getItemTag())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_review_trouble;
    }

    public interface OnClickListener {
        void onClick(BasePopupView dialog, View view);

        void onAdapterClick(BasePopupView dialog, String tag, int position);
    }
}
