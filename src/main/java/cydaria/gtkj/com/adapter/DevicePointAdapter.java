/*
 * Binds each EQSCK01 record into an item_device_inspect row: a title made from two fields, three
 * fixed label/value pairs, and three count lines. Each count's color depends on whether it is
 * zero. convert runs for each bound row and sets every view each time, so recycled rows never keep
 * an earlier record's text.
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
import cydaria.gtkj.com.bean.EQSCK01;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class DevicePointAdapter extends BaseViewAdapter<EQSCK01, BaseViewHolder> {

    public DevicePointAdapter(List data) {
        super(R.layout.item_device_inspect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSCK01 item) {
        // The parenthesized suffix is added only when EQSCK01_EQEQ0103 is non-empty. For example,
        // name "A" with suffix "B" gives "A(B)", while an empty suffix leaves just "A".
        String tempStr = "";
        if (!TextUtils.isEmpty(item.getEQSCK01_EQEQ0103())) {
            tempStr = String.format("(%s)", item.getEQSCK01_EQEQ0103());
        }

        helper.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQSCK01_EQEQ0102()) + tempStr);
        helper.setText(R.id.name1, StringUtils.getString(R.string.str_773));
        helper.setText(R.id.name2, StringUtils.getString(R.string.str_774));
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_493));

        helper.setText(R.id.content1, DateUtils.getSimpleChangeDate(item.getEQSCK0102()));
        helper.setText(R.id.content2, MyTextUtils.getValue(item.getEQSCK0106()));
        helper.setText(R.id.content3, MyTextUtils.getValue(item.getEQSCK0110()));

        // Each count line is its label, two spaces, then the number. setForegroundColor styles the
        // last appended span, the number. A zero shows in text_back9 and any other value in the
        // block's own color, so zero counts read as muted. The three blocks differ only in the
        // field and the non-zero color.
        SpanUtils.with((TextView) helper.getView(R.id.number1)).append(StringUtils.getString(R.string.str_775))
                .append("  " + item.getEQSCK0103())
                .setForegroundColor(ColorUtils.getColor(item.getEQSCK0103() == 0 ? R.color.text_back9 : R.color.text_home_title))
                .create();
        SpanUtils.with((TextView) helper.getView(R.id.number2)).append(StringUtils.getString(R.string.str_776))
                .append("  " + item.getEQSCK0105())
                .setForegroundColor(ColorUtils.getColor(item.getEQSCK0105() == 0 ? R.color.text_back9 : R.color.status_11))
                .create();
        SpanUtils.with((TextView) helper.getView(R.id.number3)).append(StringUtils.getString(R.string.str_777))
                .append("  " + item.getEQSCK0104())
                .setForegroundColor(ColorUtils.getColor(item.getEQSCK0104() == 0 ? R.color.text_back9 : R.color.blue1))
                .create();
    }
}
