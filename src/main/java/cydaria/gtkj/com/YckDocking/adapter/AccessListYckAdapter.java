/*
 * Turns each part-receive order into one list row. Order number, storage, department and parts
 * summary go straight into their views, and the creator and formatted create time share one line.
 * A status badge takes the server's text, with a colour picked from the numeric status. convert
 * runs for every row the base adapter binds, so all row content, including the badge's own mutated
 * drawable, is set again on each bind.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.AccessBean;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 领料列表
 */

public class AccessListYckAdapter extends BaseViewAdapter<AccessBean, BaseViewHolder> {

    /**
     * Takes a raw List; its elements must be AccessBean, because convert is typed on them.
     */
    public AccessListYckAdapter(List dataList) {
        super(R.layout.item_access_list_new, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessBean item) {
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        // The creator goes through MyTextUtils.getValue and the time through
        // DateUtils.getSimpleChangeDate, joined by six spaces; the other four fields are set as
        // they are.
        helper.setText(R.id.tv_name, item.getOrderIndex())
                .setText(R.id.tv_storage, item.getCkName())
                .setText(R.id.tv_department, item.getDepName())
                .setText(R.id.tv_info, item.getHpAbstract())
                .setText(R.id.tv_people, String.format("%s      %s", MyTextUtils.getValue(item.getCreater()),
                        DateUtils.getSimpleChangeDate(item.getCreatetime())));
        // Hidden on every bind, so this row layout never shows a type here.
        helper.getView(R.id.tv_type).setVisibility(View.GONE);
        helper.setText(R.id.tv_look, StringUtils.getString(R.string.main_look_detail));
        helper.setTextColor(R.id.tv_look, mContext.getResources().getColor(R.color.text_back9));
        TextView stateView = helper.getView(R.id.tv_staute);
        // The cast needs the badge background in the layout to be a GradientDrawable; any other
        // drawable throws ClassCastException here.
        GradientDrawable myGrad = (GradientDrawable) stateView.getBackground();
        // Own copy of the drawable, so the stroke colour changes this row only.
        myGrad.mutate();
        stateView.setText(item.getStatusStr());
        // Status codes as in ChangeUtils.getAccessStateYck: 0 to review, 8 under review, 1 not
        // passed, 2 to receive, 3 partly received, 5 all received, 6 partly returned, 7 done,
        // 9 received over the amount.
        int color;
        // Codes 3 and 9 share a colour; 7 and any code not listed, such as 4, fall to status_17.
        switch (item.getStatus()) {
            case 0:
                color = R.color.status_11;
                break;
            case 8:
                color = R.color.status_12;
                break;
            case 1:
                color = R.color.status_20;
                break;
            case 2:
                color = R.color.status_6;
                break;
            case 3:
            case 9:
                color = R.color.status_14;
                break;
            case 5:
                color = R.color.status_15;
                break;
            case 6:
                color = R.color.spare_use_status_6;
                break;
            case 7:
            default:
                color = R.color.status_17;
                break;
        }
        stateView.setTextColor(mContext.getResources().getColor(color));
        // Text and the 1dp outline get the same colour; dp2px scales by screen density, e.g. 1dp
        // becomes 3px on a 3x screen.
        myGrad.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(color));
    }
}
