/*
 * Binds one maintenance plan card per EQUP01 record. The four label views are first passed to
 * MyTextUtils.setTextViewWidth. Then it fills the responsible party, the planned start and end
 * times, the duration, the order number and a detail count.
 */
package cydaria.gtkj.com.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class DeviceKeepAdapter extends BaseViewAdapter<EQUP01, BaseViewHolder> {

    public DeviceKeepAdapter(List<EQUP01> data) {
        super(R.layout.item_device_repair, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQUP01 item) {
        // The labels are sized before any text is set, in the same way for every row.
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name4));

        helper.setText(R.id.tv_name, item.getEQUP0116());
        //责任人/责任部门
        helper.setText(R.id.name1, StringUtils.getString(R.string.str_787));
        helper.setText(R.id.content1, MyTextUtils.getValue(item.getEQUP0130()));
        //计划维保开始/结束时间
        helper.setText(R.id.name2, StringUtils.getString(R.string.str_825));
        TextView content2 = helper.getView(R.id.content2);
        // The start and end times are blue4 and the separator between them is grey. Each colour
        // applies to the segment appended just before it.
        SpanUtils.with(content2)
                .append(DateUtils.getPlanTime(item.getEQUP0126()))
                .setForegroundColor(ColorUtils.getColor(R.color.blue4))
                .append(StringUtils.getString(R.string.str_224))
                .setForegroundColor(ColorUtils.getColor(R.color.text_back9))
                .append(DateUtils.getPlanTime(item.getEQUP0127()))
                .setForegroundColor(ColorUtils.getColor(R.color.blue4))
                .create();
        //维修时长
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_519));
        // EQUP0125 is converted with Double.valueOf before DateUtils.getUseTime formats it as a
        // duration.
        helper.setText(R.id.content3, DateUtils.getUseTime(Double.valueOf(item.getEQUP0125())));
        //维修单号
        helper.setText(R.id.name4, StringUtils.getString(R.string.str_524));
        helper.setText(R.id.content4, item.getEQUP0112());

        TextView content5 = helper.getView(R.id.tv_people);
        // Only the count segment is coloured: grey when the detail count is 0, and the home title
        // colour otherwise.
        SpanUtils.with(content5)
                .append(StringUtils.getString(R.string.str_826))
                .append("  "+item.getDetailNum())
                .setForegroundColor(ColorUtils.getColor(item.getDetailNum() == 0 ? R.color.text_back9 : R.color.text_home_title))
                .create();

    }
}
