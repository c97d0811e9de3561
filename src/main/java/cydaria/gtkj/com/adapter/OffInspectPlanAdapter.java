/*
 * Binds each EQSI04 plan record into an item_inspect_plan row: name, people, place, a device count
 * pair, a coloured start and end time line, and a status badge. The badge is chosen by two checks
 * in order: isCanDoing first compares the user id and repair group id stored in MySPUtils against
 * the record's id lists, and only when that passes is the current time compared with the plan
 * window. The jump view gets a click listener but is hidden on every bind.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.database.EQSI04;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.Arrays;
import java.util.List;

public class OffInspectPlanAdapter extends BaseViewAdapter<EQSI04,BaseViewHolder> {
    public OffInspectPlanAdapter(List data) {
        super(R.layout.item_inspect_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSI04 item) {
        helper.setText(R.id.tv_name,item.getEQSI0414());
        helper.setText(R.id.tv_people,MyTextUtils.getValue(item.getEQSI0403(),item.getEQSI0423()));
        helper.setText(R.id.tv_place,item.getEQSI0402());
        // Fills str_782 with EQSI0406 minus EQSI0410 and then EQSI0406 itself; for example 10 and
        // 3 give 7 and 10.
        helper.setText(R.id.tv_device_number,String.format(StringUtils.getString(R.string.str_782),item.getEQSI0406()-item.getEQSI0410(),item.getEQSI0406()));
        helper.addOnClickListener(R.id.tv_jump);
        // The start and end times are each coloured text_orange and sit on either side of str_224,
        // which is padded by two spaces on each side.
        SpanUtils.with((TextView) helper.getView(R.id.tv_time))
                .append(DateUtils.getPlanTime(item.getEQSI0419())).setForegroundColor(mContext.getResources().getColor(R.color.text_orange))
                .append("  ").append(StringUtils.getString(R.string.str_224)).append("  ").setForegroundColor(mContext.getResources().getColor(R.color.blue4))
                .append(DateUtils.getPlanTime(item.getEQSI0420())).setForegroundColor(mContext.getResources().getColor(R.color.text_orange)).create();
        // This adapter never shows the jump view; it is hidden even though its click listener was
        // registered above.
        helper.getView(R.id.tv_jump).setVisibility(View.GONE);
        if (isCanDoing(item)) {
            // getTimeSpan returns now minus the start in minutes, so kssj >= 0 means the start has
            // been reached; jssj is now minus the end, so jssj <= 0 means the end has not passed
            // yet. Both bounds are inclusive at minute precision.
            long kssj = TimeUtils.getTimeSpan(TimeUtils.getNowString(),
                    DateUtils.getSimpleChangeDate(item.getEQSI0419()), 1000 * 60);
            long jssj = TimeUtils.getTimeSpan(TimeUtils.getNowString(),
                    DateUtils.getSimpleChangeDate(item.getEQSI0420()), 1000 * 60);
            if (kssj >= 0 && jssj <= 0) {
                // Order matters: when EQSI0406 equals EQSI0410 this branch wins even if both are
                // 0, so the completed branch below only runs when EQSI0410 is 0 and EQSI0406 is
                // not.
                if (item.getEQSI0406() ==item.getEQSI0410()) {//待执行
                    helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dzx));
                    helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_orange2);
                } else if (item.getEQSI0410() > 0) {//执行中
                    helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_373));
                    helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_orange3);
                } else if (item.getEQSI0410() ==0) {//已完成
                    helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                    helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_green1);
                }
            } else {//不可开始
                // Outside the time window the tip shows str_784 and the badge gets the grey
                // background.
                helper.getView(R.id.tv_tips).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_tips,StringUtils.getString(R.string.str_784));
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wks));
                helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_grey);
            }
        } else {
            // A user not in the record's lists sees the tip view visible but emptied, which also
            // clears any str_784 left by a recycled row, next to the grey str_788 badge.
            helper.getView(R.id.tv_tips).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tips, "");
            helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_788));
            helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_grey);
        }
    }
    //是否可以执行
    private boolean isCanDoing(EQSI04 eqsi) {
        // Splits the comma-separated ids in EQSI0421 and EQSI0422 and needs an exact string match
        // with the stored int ids; with EQSI0421 of "12,35" a stored OFF_USER_ID of 35 matches,
        // but an entry " 35" with a space would not. A match in either list is enough.
        List<String> userIds = Arrays.asList(MyTextUtils.getValue(eqsi.getEQSI0421()).split(","));
        List<String> groupIds = Arrays.asList(MyTextUtils.getValue(eqsi.getEQSI0422()).split(","));
        return userIds.contains(MySPUtils.getInt("OFF_USER_ID") + "")
                || groupIds.contains(MySPUtils.getInt("ywb_REPAIR_GROUP_ID") + "");
    }
}
