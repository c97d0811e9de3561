/*
 * Binds one inspection summary card per InspectBean. It shows a name, two values joined by a
 * separator, location and part text, and three count lines. Each count uses a muted colour when
 * the count is zero and an accent colour otherwise. Coloured segments are built with SpanUtils,
 * where each setForegroundColor applies to the most recently appended text.
 */
package cydaria.gtkj.com.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.DeviceInspectInfo;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class DeviceInspectAdapter extends BaseViewAdapter<DeviceInspectInfo.InspectBean, BaseViewHolder> {

    public DeviceInspectAdapter(List<DeviceInspectInfo.InspectBean> data) {
        super(R.layout.item_device_inspect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInspectInfo.InspectBean item) {
        helper.setText(R.id.tv_name, item.getEQSI05_EQSI0702());
        TextView content1 = helper.getView(R.id.content1);
        // A missing EQSI0416 or EQSI0405 shows "--". The separator string and its surrounding
        // spaces are grey, while both values are blue4.
        SpanUtils.with(content1)
                .append(MyTextUtils.getValue(item.getEQSI0416(), "--"))
                .setForegroundColor(ColorUtils.getColor(R.color.blue4))
                .append("  ")
                .append(StringUtils.getString(R.string.str_224))
                .setForegroundColor(ColorUtils.getColor(R.color.text_back9))
                .append("  ")
                .append(MyTextUtils.getValue(item.getEQSI0405(), "--"))
                .setForegroundColor(ColorUtils.getColor(R.color.blue4))
                .create();

        //巡检地点/二维码
        helper.setText(R.id.content2, MyTextUtils.getValue(item.getEQSI0403(), item.getEQSI0423()));
        //巡检部位
        helper.setText(R.id.content3, MyTextUtils.getValue(item.getEQSI0404()));

        TextView number1 = helper.getView(R.id.number1);
        //未巡检
        SpanUtils.with(number1)
                .append(StringUtils.getString(R.string.str_834))
                .append("  " + item.getEQSI0507())
                .setForegroundColor(ColorUtils.getColor(item.getEQSI0507() == 0 ? R.color.text_back9 : R.color.text_home_title))
                .create();

        TextView number2 = helper.getView(R.id.number2);
        //异常单数
        SpanUtils.with(number2)
                .append(StringUtils.getString(R.string.str_776))
                .append("  " + (item.getEQSI0505() == null ? "0" : item.getEQSI0505() + ""))
                .setForegroundColor(ColorUtils.getColor(item.getEQSI0505()==null || item.getEQSI0505() == 0 ? R.color.text_back9 : R.color.status_11))
                .create();

        TextView number3 = helper.getView(R.id.number3);
        //已巡检数
        SpanUtils.with(number3)
                .append(StringUtils.getString(R.string.str_777))
                .append("  " + item.getEQSI0506())
                .setForegroundColor(ColorUtils.getColor(item.getEQSI0506() == 0 ? R.color.text_back9 : R.color.blue1))
                .create();
    }
}
