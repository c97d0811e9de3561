/*
 * Binds each EQOUT02 record to one timeline row showing its creator, a state label built from
 * getEQOUT0202 followed by getEQOUT0203, and its creation time. The row at layout position 0 gets
 * the first oval drawable, title-coloured text and a 10dp top margin. Every other row gets the
 * second drawable and black text.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQOUT02;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ScreenUtils;

import java.util.List;

/**
 * 外包申请表的处理单据
 *
 */

public class OutsourceProcessAdapter extends BaseViewAdapter<EQOUT02, BaseViewHolder> {
    public OutsourceProcessAdapter(List data) {
        super(R.layout.item_trouble_form_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQOUT02 item) {
        // ChangeUtils turns the numeric state code into the label that starts the content text.
        String state = ChangeUtils.getOutProcessState(item.getEQOUT0202());
        helper.setText(R.id.name, item.getCreator());
        // The separator is a full-width (ideographic) space, not an ASCII space.
        helper.setText(R.id.content, state + "　" + item.getEQOUT0203());
        helper.setText(R.id.time, item.getCreateTime());

        //背景
        helper.setBackgroundRes(R.id.voal, helper.getLayoutPosition() == 0
                ? R.drawable.shape_oval_trouble1
                : R.drawable.shape_oval_trouble2);
        // Both branches of each colour choice run on every bind, so a recycled holder never keeps
        // the first row's colours at another position.
        helper.setTextColor(R.id.name, helper.getLayoutPosition() == 0
                ? mContext.getResources().getColor(R.color.text_title_color)
                : mContext.getResources().getColor(R.color.text_black));
        helper.setTextColor(R.id.content, helper.getLayoutPosition() == 0
                ? mContext.getResources().getColor(R.color.text_title_color)
                : mContext.getResources().getColor(R.color.text_black));
        helper.setTextColor(R.id.time, helper.getLayoutPosition() == 0
                ? mContext.getResources().getColor(R.color.text_title_color)
                : mContext.getResources().getColor(R.color.text_black));

        if (helper.getLayoutPosition() == 0) {
            View view = helper.getView(R.id.full);
            // The cast requires the parent of R.id.full to be a FrameLayout, or it throws
            // ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Only the top margin changes, converted from 10dp to pixels for the current screen.
            layoutParams.setMargins(0, ScreenUtils.dp2px(mContext, 10), 0, 0);
            view.setLayoutParams(layoutParams);
        }
    }
}
