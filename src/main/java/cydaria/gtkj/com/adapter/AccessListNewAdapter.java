/*
 * Binds EQSP14 records to rows of item_access_list_new. Each row shows the name, use type text
 * from ChangeUtils, storage, department, info, and the creator next to the formatted create time.
 * It also has a "look" link and a status badge whose outline and text colour follow EQSP1407. When
 * the adapter is built with isCanReview true, rows in status 2 or 8 relabel the look link with
 * str_791 in status_11. Clicks on both the look text and the look icon reach the adapter's
 * child-click listener.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQSP14;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class AccessListNewAdapter extends BaseViewAdapter<EQSP14, BaseViewHolder> {
    /**
     * This is set only by the constructor and applies to every row.
     */
    private boolean isCanReview;

    public AccessListNewAdapter(List data, boolean isCanReview) {
        super(R.layout.item_access_list_new, data);
        this.isCanReview = isCanReview;
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP14 item) {
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
        // The creator name and the formatted create time are joined by six spaces.
        helper.setText(R.id.tv_name, item.getEQSP1402())
                .setText(R.id.tv_type, ChangeUtils.getUseType(item.getEQSP1404()))
                .setText(R.id.tv_storage, item.getEQSP14_EQPS1702())
                .setText(R.id.tv_department, item.getEQSP14_EQPS0502())
                .setText(R.id.tv_info, item.getEQSP1408())
                .setText(R.id.tv_people, String.format("%s      %s", MyTextUtils.getValue(item.getCreator()), DateUtils.getSimpleChangeDate(item.getCreateTime())));

        // The look link is reset to its default text and colour on every bind, because a recycled
        // row may still carry the review label from a status 2 or 8 item.
        helper.setText(R.id.tv_look, StringUtils.getString(R.string.main_look_detail));
        helper.setTextColor(R.id.tv_look, mContext.getResources().getColor(R.color.text_back9));
        helper.addOnClickListener(R.id.tv_look);
        helper.addOnClickListener(R.id.iv_look);

        TextView tvStatus = helper.getView(R.id.tv_staute);
        // mutate() gives this badge its own drawable state, so the 1dp stroke colour set below
        // changes only this row. Codes outside 1 to 8 set no text, text colour or stroke.
        GradientDrawable drawable = (GradientDrawable) tvStatus.getBackground();
        drawable.mutate();
        switch (item.getEQSP1407()) {
            case 1:
                tvStatus.setText(StringUtils.getString(R.string.status_dck));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.status_6));
                drawable.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_6));
                break;
            case 2:
                tvStatus.setText(StringUtils.getString(R.string.status_shz));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.status_12));
                drawable.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_12));

                // The review label replaces the default only when the adapter allows review.
                // Otherwise the link keeps the text and colour set above.
                if (isCanReview) {
                    helper.setText(R.id.tv_look, StringUtils.getString(R.string.str_791));
                    helper.setTextColor(R.id.tv_look, mContext.getResources().getColor(R.color.status_11));
                }
                break;
            case 3:
                tvStatus.setText(StringUtils.getString(R.string.status_dhh));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.status_14));
                drawable.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_14));
                break;
            case 4:
                tvStatus.setText(StringUtils.getString(R.string.status_yck));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.status_15));
                drawable.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_15));
                break;
            case 5:
                tvStatus.setText(StringUtils.getString(R.string.status_ywc));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.status_17));
                drawable.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_17));
                break;
            case 6:
                tvStatus.setText(StringUtils.getString(R.string.status_hhyc));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.spare_use_status_6));
                drawable.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.spare_use_status_6));
                break;
            case 7:
                tvStatus.setText(StringUtils.getString(R.string.status_bh));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.status_20));
                drawable.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_20));
                break;
            case 8:
                tvStatus.setText(StringUtils.getString(R.string.status_dsh));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.status_11));
                drawable.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_11));

                if (isCanReview) {
                    helper.setText(R.id.tv_look, StringUtils.getString(R.string.str_791));
                    helper.setTextColor(R.id.tv_look, mContext.getResources().getColor(R.color.status_11));
                }
                break;
        }
    }
}
