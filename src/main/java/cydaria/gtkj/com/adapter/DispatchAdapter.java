/*
 * Binds ChoosePeopleInfo rows for picking dispatch staff. Each row has a checkbox from isChoose, a
 * name, the waiting and in-progress counts, and a status badge whose text and rounded background
 * color follow those counts.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ChoosePeopleInfo;

import java.util.List;

/**
 * description: 派工人员选择适配器
 **/
public class DispatchAdapter extends BaseViewAdapter<ChoosePeopleInfo, BaseViewHolder> {

    public DispatchAdapter(List<ChoosePeopleInfo> data) {
        super(R.layout.item_dispatch, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChoosePeopleInfo data) {
        helper.setChecked(R.id.checkbox, data.isChoose());
        helper.setText(R.id.name, data.getEQPS0112());
        // Appending "" turns the count into text, so the string setText is used rather than the
        // overload that treats an int as a resource id.
        helper.setText(R.id.wait_number, data.getWait() + "");
        helper.setText(R.id.doing_number, data.getDoing() + "");

        final TextView status = helper.getView(R.id.status);
        GradientDrawable myGrad = (GradientDrawable) status.getBackground();
        // mutate gives this badge its own drawable state, so the color set below does not spread
        // to other views sharing the same background resource.
        myGrad.mutate();
        myGrad.setCornerRadius(ConvertUtils.dp2px(2));
        // In-progress work takes priority, then waiting work, and idle otherwise. For example,
        // doing 0 and wait 2 shows status_dwx on status_16.
        if (data.getDoing() != 0) {
            status.setText(StringUtils.getString(R.string.status_wxz));
            myGrad.setColor(this.mContext.getResources().getColor(R.color.text_orange2));
        } else if (data.getWait() != 0) {
            status.setText(StringUtils.getString(R.string.status_dwx));
            myGrad.setColor(this.mContext.getResources().getColor(R.color.status_16));
        } else {
            status.setText(StringUtils.getString(R.string.str_162));
            myGrad.setColor(this.mContext.getResources().getColor(R.color.status_15));
        }
    }

}
