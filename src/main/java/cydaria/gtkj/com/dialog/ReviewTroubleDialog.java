/*
 * Shows a bottom review popup whose rows are built from an EQOF01 record. It lists either a single
 * rejection row, or a status block followed by an opinion row and a next-reviewer row. onCreate
 * chooses the rows from the record's EQOF0130 status and picks the permission that sets
 * haveNextReview. Row taps and submit go to the caller's OnClickListener. The caller fills rows
 * back through setItemValue, reads them with getValueByTag or getItemByTag, and validates them
 * with checkMust. setReject must be called before the popup is created, because onCreate reads
 * isReject only once.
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

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ReviewTroubleDialogAdapter;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReviewTroubleDialog extends BaseBottomPopupView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Context mContext;
    private ReviewTroubleDialogAdapter adapter;
    private OnClickListener onClickListener;

    /**
     * Stays false in reject mode. Otherwise onCreate sets it from the rights list and passes it as
     * a flag to the next-reviewer row.
     */
    private boolean haveNextReview;
    /**
     * Read only in onCreate, so changing it after creation does not alter the rows.
     */
    private boolean isReject;
    private EQOF01 formInfo;

    public ReviewTroubleDialog(Context context, EQOF01 formInfo, OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.formInfo = formInfo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        List<Form1Multiple> itemList = new ArrayList<>();
        //加载权限
        String rights = MySharedImport.getRights();
        // Missing or empty rights leave the list empty, so haveNextReview ends up false.
        List<String> rightsList = new ArrayList<>();
        if (!TextUtils.isEmpty(rights)) {
            String[] arr = new Gson().fromJson(rights, String[].class);
            rightsList = Arrays.asList(arr);
        }
        if (isReject) {
            // Reject mode shows only this row, prefilled from EQOF0128, and skips both the status
            // block and the next-reviewer row.
            itemList.add(new Form1Multiple(12, "驳回意见", mContext.getString(R.string.f_bhyj), formInfo.getEQOF0128(), true, true));
        } else {
            // A null EQOF0130 is treated as 1 before ChangeUtils turns it into a status string.
            // The branches below compare that string against string resources.
            String status = ChangeUtils.getEQOF0130Status(formInfo.getEQOF0130() == null ? 1 : formInfo.getEQOF0130());
            itemList.add(new Form1Multiple(10, "处理意见", mContext.getString(R.string.f_clyj), status, true, true));
            // The three known statuses build the same four rows from the record but set different
            // trailing flags. Any other status gets four rows with empty content, and every flag
            // is false except the first row's last one.
            if (status.equals(StringUtils.getString(R.string.status_ljwx))) {
                itemList.add(new Form1Multiple(51, "列入计划时间", mContext.getString(R.string.f_lrjhsj), DateUtils.getYearTime(formInfo.getEQOF0129()), false, true));
                itemList.add(new Form1Multiple(51, "维修班组", mContext.getString(R.string.f_wxbz), formInfo.getEQOF0108(), true, false));
                // The person row carries EQOF0127 as a second value beside its main content,
                // EQOF0126.
                Form1Multiple wxry = new Form1Multiple(51, "维修人员", mContext.getString(R.string.f_wxry), formInfo.getEQOF0126(), true, false);
                wxry.setContent2(formInfo.getEQOF0127());
                itemList.add(wxry);
                itemList.add(new Form1Multiple(51, "外委单位", mContext.getString(R.string.f_wwdw), formInfo.getEQOF0115(), false, false));
            } else if (status.equals(StringUtils.getString(R.string.status_lrjh))) {
                itemList.add(new Form1Multiple(51, "列入计划时间", mContext.getString(R.string.f_lrjhsj), DateUtils.getYearTime(formInfo.getEQOF0129()), true, true));
                itemList.add(new Form1Multiple(51, "维修班组", mContext.getString(R.string.f_wxbz), formInfo.getEQOF0108(), true, false));
                Form1Multiple wxry = new Form1Multiple(51, "维修人员", mContext.getString(R.string.f_wxry), formInfo.getEQOF0126(), true, false);
                wxry.setContent2(formInfo.getEQOF0127());
                itemList.add(wxry);
                itemList.add(new Form1Multiple(51, "外委单位", mContext.getString(R.string.f_wwdw), formInfo.getEQOF0115(), false, false));


            } else if (status.equals(StringUtils.getString(R.string.status_zww))) {
                itemList.add(new Form1Multiple(51, "列入计划时间", mContext.getString(R.string.f_lrjhsj), DateUtils.getYearTime(formInfo.getEQOF0129()), false, true));
                itemList.add(new Form1Multiple(51, "维修班组", mContext.getString(R.string.f_wxbz), formInfo.getEQOF0108(), false, false));
                Form1Multiple wxry = new Form1Multiple(51, "维修人员", mContext.getString(R.string.f_wxry), formInfo.getEQOF0126(), false, false);
                wxry.setContent2(formInfo.getEQOF0127());
                itemList.add(wxry);
                itemList.add(new Form1Multiple(51, "外委单位", mContext.getString(R.string.f_wwdw), formInfo.getEQOF0115(), true, false));
            } else {
                itemList.add(new Form1Multiple(51, "列入计划时间", mContext.getString(R.string.f_lrjhsj), "", false, true));
                itemList.add(new Form1Multiple(51, "维修班组", mContext.getString(R.string.f_wxbz), "", false, false));
                itemList.add(new Form1Multiple(51, "维修人员", mContext.getString(R.string.f_wxry), "", false, false));
                itemList.add(new Form1Multiple(51, "外委单位", mContext.getString(R.string.f_wwdw), "", false, false));
            }
            itemList.add(new Form1Multiple(11, "line", "line", ""));

            itemList.add(new Form1Multiple(12, "审核意见", mContext.getString(R.string.f_shyj), formInfo.getEQOF0128()));
            itemList.add(new Form1Multiple(11, "line1", "line1", ""));

            // When EQOF0158 equals 1, the required permission switches from ReviewTrouble to
            // ReviewComprehensive. setHaveDevice below is true only when EQOF0158 is null or not
            // 1.
            if (formInfo.getEQOF0158() != null && formInfo.getEQOF0158() == 1) {
                haveNextReview = rightsList.contains("ReviewComprehensive");
            } else {
                haveNextReview = rightsList.contains("ReviewTrouble");
            }
            Form1Multiple xyshr = new Form1Multiple(51, "下一审核人", mContext.getString(R.string.f_xyshr), formInfo.getEQOF0134(), haveNextReview, false);
            // The row keeps EQOF0133 as its id alongside EQOF0134 as its displayed content.
            xyshr.setId(formInfo.getEQOF0133());
            itemList.add(xyshr);
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new ReviewTroubleDialogAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setHaveDevice(formInfo.getEQOF0158() == null || formInfo.getEQOF0158() != 1);
        adapter.addData(itemList);
        listener();
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (null != onClickListener) {
                // The caller receives the row's tag and position. setItemValue and getItemByTag
                // look rows up by that same tag.
                onClickListener.onAdapterClick(this, this.adapter.getData().get(position).getItemTag(), position);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The clear icon empties both content values, resets the id to 0, and then refreshes
            // only that row.
            if (view.getId() == R.id.iv_clear) {
                Form1Multiple item = this.adapter.getData().get(position);
                item.setContent("");
                item.setContent2("");
                item.setId(0);
                this.adapter.notifyItemChanged(position, "");
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_cancel})
    public void onClick(View view) {
        //避免多次点击
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                if (null != onClickListener) {
                    onClickListener.onClick(this, view);
                }
                break;
            case R.id.tv_cancel:
                // Cancel dismisses the popup here, while submit is left to the listener, which can
                // call checkMust first.
                dismiss();
                break;
        }
    }

    /**
     * Each overload finds the row by tag, overwrites its content (and, in the other overloads, its
     * id or second content), then refreshes only that row.
     */
    public void setItemValue(String tag, String content) {
        int index = getPositionByTag(tag);
        adapter.getData().get(index).setContent(content);
        adapter.notifyItemChanged(index, "");

    }

    public void setItemValue(String tag, String content, int position) {
        int index = getPositionByTag(tag);
        adapter.getData().get(index).setContent(content);
        adapter.getData().get(index).setId(position);

        adapter.notifyItemChanged(index, "");

    }

    public void setItemValue(String tag, String content, String content2, int position) {
        int index = getPositionByTag(tag);
        adapter.getData().get(index).setContent(content);
        adapter.getData().get(index).setContent2(content2);
        adapter.getData().get(index).setId(position);

        adapter.notifyItemChanged(index, "");

    }

    public String getValueByTag(String tag) {
        return adapter.getData().get(getPositionByTag(tag)).getContent();
    }

    public Form1Multiple getItemByTag(String tag) {
        return adapter.getData().get(getPositionByTag(tag));
    }

    /**
     * Returns the first row whose tag matches. An unknown tag leaves the index at 0, so the first
     * row is read or written instead.
     */
    private int getPositionByTag(String tag) {
        int index =0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (tag.equals(adapter.getData().get(i).getItemTag())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Only rows that are both shown and required count. Rows are checked in list order, so the
     * earliest empty one is named in the toast and the check stops with false.
     */
    public boolean checkMust() {
        for (Form1Multiple item : adapter.getData()) {
            if (item.isShow()) {
                if (item.isMust() && TextUtils.isEmpty(item.getContent())) {
                    ToastUtils.showShort(mContext.getString(R.string.com_not_is_null, item.getName()));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Meaningful only after onCreate has run. It is false before creation and in reject mode.
     */
    public boolean isHaveNextReview() {
        return haveNextReview;
    }

    public void setReject(boolean reject) {
        isReject = reject;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_review_trouble;
    }


    /**
     * onClick receives submit clicks, and onAdapterClick receives row taps with the row's tag and
     * list position.
     */
    public interface OnClickListener {
        void onClick(BasePopupView dialog, View view);

        void onAdapterClick(BasePopupView dialog, String tag, int position);
    }
}
