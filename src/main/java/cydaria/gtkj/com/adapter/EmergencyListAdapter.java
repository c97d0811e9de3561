/*
 * Binds one emergency event per list row: its title, description, creator and time, a count
 * summary, an optional tips line and a status badge. The tips text depends on the event's 0106
 * value. While 0102 is 1, a duration suffix computed from the creation time may be added to the
 * tips. The 0102 value also decides the badge's text and colours.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EmergencyInfo;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 应急中心
 */
public class EmergencyListAdapter extends BaseViewAdapter<EmergencyInfo, BaseViewHolder> {

    public EmergencyListAdapter(List data) {
        super(R.layout.item_emergency_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmergencyInfo item) {
        // tv_total fills str_819 with 0115 and the difference 0115 − 0116, so 10 and 7 give 10 and
        // 3.
        helper.setText(R.id.tv_name, item.getEMERGENCY0103())
              .setText(R.id.tv_content, item.getEMERGENCY0104())
              .setText(R.id.tv_people, String.format("%s    %s", MyTextUtils.getValue(item.getCreator()), DateUtils.getSimpleChangeDate(item.getCreateTime())))
              .setText(R.id.tv_total, String.format(StringUtils.getString(R.string.str_819), item.getEMERGENCY0115(), item.getEMERGENCY0115() - item.getEMERGENCY0116()));

        String sub = "";

        if (item.getEMERGENCY0102() == 1) {
            // The span is taken between the current time string and the formatted creation time,
            // in minutes. A suffix is built only when the span is positive; otherwise sub stays
            // empty.
            long span = TimeUtils.getTimeSpan(TimeUtils.getNowString(), DateUtils.getSimpleChangeDate(item.getCreateTime()), TimeConstants.MIN);

            if (span > 0) {
                sub = StringUtils.getString(R.string.str_820) + DateUtils.getUseDayTime(span);
            }
        }

        // A value of 1 uses str_374 and 2 uses str_822, each followed by eight spaces and the
        // suffix when there is one. Any other value hides the tips line.
        switch (item.getEMERGENCY0106()) {
            case 1:
                helper.setGone(R.id.tv_tips, true);
                if (TextUtils.isEmpty(sub)) {
                    helper.setText(R.id.tv_tips, StringUtils.getString(R.string.str_374));
                } else {
                    helper.setText(R.id.tv_tips, StringUtils.getString(R.string.str_374) + "        " + sub);
                }
                break;
            case 2:
                helper.setGone(R.id.tv_tips, true);
                if (TextUtils.isEmpty(sub)) {
                    helper.setText(R.id.tv_tips, StringUtils.getString(R.string.str_822));
                } else {
                    helper.setText(R.id.tv_tips, StringUtils.getString(R.string.str_822) + "        " + sub);
                }
                break;
            default: // 隐藏
                helper.setGone(R.id.tv_tips, false);
                break;
        }

        TextView staute = helper.getView(R.id.tv_staute);
        GradientDrawable draw = (GradientDrawable) staute.getBackground();
        // mutate keeps the per-row badge colour from spreading to other rows that share the same
        // background drawable.
        draw.mutate();

        // Only a 0102 value of 1 gets the str_373 text with white text on orange. Every other
        // value shows status_ygb in the content colour on light grey.
        switch (item.getEMERGENCY0102()) {
            case 1:
                staute.setText(StringUtils.getString(R.string.str_373));
                staute.setTextColor(mContext.getResources().getColor(R.color.white));
                draw.setColor(Color.parseColor("#F38A46"));
                break;
            default:
                staute.setText(StringUtils.getString(R.string.status_ygb));
                staute.setTextColor(mContext.getResources().getColor(R.color.text_home_content));
                draw.setColor(mContext.getResources().getColor(R.color.grey_light));
                break;
        }

    }

}
