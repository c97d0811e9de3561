/*
 * Binds each EQSI04 record to an item_inspect_plan row with a coloured start–end time line. The
 * current time is compared with the EQSI0419 and EQSI0420 times to decide whether the row is
 * inside its window. Inside the window, the EQSI0406 and EQSI0410 counts then pick the status
 * badge and whether the jump button shows.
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
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class InspectPlanAdapter extends BaseViewAdapter<EQSI04, BaseViewHolder> {

    public InspectPlanAdapter(List<EQSI04> data) {
        super(R.layout.item_inspect_plan, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EQSI04 eqsi) {
        helper.setText(R.id.tv_name, eqsi.getEQSI0414());
        //责任人
        helper.setText(R.id.tv_people, MyTextUtils.getValue(eqsi.getEQSI0403(), eqsi.getEQSI0423()));
        helper.setText(R.id.tv_place, eqsi.getEQSI0402());
        // str_782 receives EQSI0406 − EQSI0410 and EQSI0406 as its two arguments, so 10 and 3 give
        // 7 and 10.
        helper.setText(R.id.tv_device_number, String.format(StringUtils.getString(R.string.str_782), eqsi.getEQSI0406() - eqsi.getEQSI0410(), eqsi.getEQSI0406()));
        helper.addOnClickListener(R.id.tv_jump);
        // Each setForegroundColor colours only the text of the append just before it, and create()
        // renders the whole chain into tv_time.
        SpanUtils.with((TextView) helper.getView(R.id.tv_time))
                .append(DateUtils.getPlanTime(eqsi.getEQSI0419())).setForegroundColor(mContext.getResources().getColor(R.color.text_orange))
                .append("  ").append(StringUtils.getString(R.string.str_224)).append("  ").setForegroundColor(mContext.getResources().getColor(R.color.blue4))
                .append(DateUtils.getPlanTime(eqsi.getEQSI0420())).setForegroundColor(mContext.getResources().getColor(R.color.text_orange))
                .create();
        // time spans in minutes
        long spaceStart = TimeUtils.getTimeSpan(TimeUtils.getNowString(), DateUtils.getSimpleChangeDate(eqsi.getEQSI0419()), 60000);
        long spaceEnd = TimeUtils.getTimeSpan(TimeUtils.getNowString(), DateUtils.getSimpleChangeDate(eqsi.getEQSI0420()), 60000);
        // TimeUtils.getTimeSpan returns the first time minus the second, so spaceStart ≥ 0 means
        // now is at or after EQSI0419 and spaceEnd ≤ 0 means now is at or before EQSI0420; with
        // 08:00–10:00 and now 09:00 they are 60 and −60, which is inside.
        if ((spaceStart >= 0 && spaceEnd <= 0)) {
            // Equal counts are tested first, so EQSI0406 = EQSI0410 = 0 shows status_dzx, not
            // status_ywc.
            if (eqsi.getEQSI0406() == eqsi.getEQSI0410()) {
                helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                helper.getView(R.id.tv_jump).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dzx));
                helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_orange2);
            } else {
                if (eqsi.getEQSI0410() > 0) {
                    helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                    helper.getView(R.id.tv_jump).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_373));
                    helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_orange3);
                } else if (eqsi.getEQSI0410() == 0) {
                    helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                    helper.getView(R.id.tv_jump).setVisibility(View.GONE);
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                    helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_green1);
                }
            }
        } else {
            // Reached both before the window opens and after it closes, with the same badge and
            // tips text in either case.
            helper.getView(R.id.tv_tips).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            helper.setText(R.id.tv_tips, StringUtils.getString(R.string.str_784));
            helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wks));
            helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_grey);
        }
    }
}
