/*
 * Binds EQRP01 repair records into item_device_repair rows: a title, four label/value pairs and a
 * footer of person and date. The four label views are sized through MyTextUtils.setTextViewWidth
 * before their text is set. Times and dates go through DateUtils, and possibly empty strings go
 * through MyTextUtils.getValue.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * description: 设备报修列表适配器
 **/
public class DeviceRepairAdapter extends BaseViewAdapter<EQRP01, BaseViewHolder> {
    public DeviceRepairAdapter(List<EQRP01> data) {
        super(R.layout.item_device_repair, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQRP01 item) {

        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name4));

        helper.setText(R.id.tv_name, item.getEQRP0116());
        helper.setText(R.id.name1, StringUtils.getString(R.string.f_wxry));
        // ",EQRP0150" is appended only when that field is non-empty. For example, "Li" and "Wang"
        // give "Li,Wang", while an empty second field gives "Li".
        helper.setText(R.id.content1, MyTextUtils.getValue(item.getEQRP0108()) + (TextUtils.isEmpty(item.getEQRP0150()) ? "" : ("," + item.getEQRP0150())));

        helper.setText(R.id.name2, StringUtils.getString(R.string.str_56));
        // The duration from getUseTime is followed by str_839 filled with two plan times, each
        // replaced by "--" when empty. The trailing setForegroundColor greys only that last
        // appended plan-time span.
        SpanUtils.with(helper.getView(R.id.content2))
                .append(DateUtils.getUseTime(item.getEQRP0124()))
                .append(String.format(StringUtils.getString(R.string.str_839),
                        MyTextUtils.getValue(DateUtils.getPlanTime(item.getEQRP0125()), "--"),
                        MyTextUtils.getValue(DateUtils.getPlanTime(item.getEQRP0126()), "--")))
                .setForegroundColor(ColorUtils.getColor(R.color.text_back9)).create();

        helper.setText(R.id.name3, StringUtils.getString(R.string.str_522));
        // A null EQRP0123 leaves the field empty instead of being passed to getUseTime.
        helper.setText(R.id.content3, item.getEQRP0123() != null ? DateUtils.getUseTime(item.getEQRP0123()) : "");

        helper.setText(R.id.name4, StringUtils.getString(R.string.str_524));
        helper.setText(R.id.content4, item.getEQRP0111());

        // Person and date are separated by a full-width (ideographic) space.
        helper.setText(R.id.tv_people, String.format("%s　%s", MyTextUtils.getValue(item.getEQRP0102()), DateUtils.getSimpleChangeDate(item.getEQRP0103())));


    }
}
