/*
 * Binds purchase orders using the shared access-list row layout: order number, warehouse,
 * department, summary, and creator with creation date. The type tag is hidden and the action text
 * reads as a detail link. A status badge shows getStatusStr() in a colour chosen from getStatus().
 * That colour is applied to both the text and the badge's 1dp outline.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.PurchaseBean;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 采购列表
 */

public class PurchaseListYckAdapter extends BaseViewAdapter<PurchaseBean, BaseViewHolder> {

    public PurchaseListYckAdapter(List dataList) {
        super(R.layout.item_access_list_new, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBean item) {
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        // The creator and the simplified creation date share one view, separated by six spaces.
        // The creator passes through MyTextUtils.getValue before formatting.
        helper.setText(R.id.tv_name, item.getOrderIndex())
                .setText(R.id.tv_storage, item.getCkName())
                .setText(R.id.tv_department, item.getDepName())
                .setText(R.id.tv_info, item.getHpAbstract())
                .setText(R.id.tv_people, String.format("%s      %s", MyTextUtils.getValue(item.getCreater()),
                        DateUtils.getSimpleChangeDate(item.getCreatetime())));
        helper.getView(R.id.tv_type).setVisibility(View.GONE);
        helper.setText(R.id.tv_look, StringUtils.getString(R.string.main_look_detail));
        helper.setTextColor(R.id.tv_look, mContext.getResources().getColor(R.color.text_back9));
        TextView stateView = helper.getView(R.id.tv_staute);
        // The badge background must be a GradientDrawable or the cast fails. mutate() gives this
        // view's drawable its own state, so changing its stroke does not recolour other badges
        // inflated from the same background resource.
        GradientDrawable myGrad = (GradientDrawable) stateView.getBackground();
        myGrad.mutate();
        stateView.setText(item.getStatusStr());
        // Codes -1 and 1 to 4 each get their own colour, while 5 and any other code, such as 0,
        // share status_17. For example, status 3 draws status_12 text inside a status_12 outline.
        switch (item.getStatus()) {
            case -1:
                stateView.setTextColor(mContext.getResources().getColor(R.color.status_20));
                myGrad.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_20));
                break;
            case 1:
                stateView.setTextColor(mContext.getResources().getColor(R.color.status_11));
                myGrad.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_11));
                break;
            case 2:
                stateView.setTextColor(mContext.getResources().getColor(R.color.status_14));
                myGrad.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_14));
                break;
            case 3:
                stateView.setTextColor(mContext.getResources().getColor(R.color.status_12));
                myGrad.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_12));
                break;
            case 4:
                stateView.setTextColor(mContext.getResources().getColor(R.color.status_15));
                myGrad.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_15));
                break;
            case 5:
                stateView.setTextColor(mContext.getResources().getColor(R.color.status_17));
                myGrad.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_17));
                break;
            default:
                stateView.setTextColor(mContext.getResources().getColor(R.color.status_17));
                myGrad.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_17));
                break;
        }
    }
}
