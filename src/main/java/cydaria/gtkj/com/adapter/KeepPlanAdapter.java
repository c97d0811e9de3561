/*
 * Binds each EQUP03 plan item to a generic form row. Each row shows a name, a code, one more
 * field, a coloured date range and a place line. It also shows a status pill whose text and colour
 * come from EQUP0312 together with how the two plan dates compare with today. getTimeNowSpan
 * supplies those comparisons as whole days, and the same call also drives the overdue tag. Every
 * call to convert resets the tips, tag and pill, so recycled rows keep no earlier state.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQUP03;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class KeepPlanAdapter extends BaseViewAdapter<EQUP03, BaseViewHolder> {

    public KeepPlanAdapter(List<EQUP03> listBeans) {
        super(R.layout.item_form_list, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQUP03 item) {
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name5));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name6));

        helper.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQUP03_EQEQ0102()));
        helper.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));
        helper.setText(R.id.name2, StringUtils.getString(R.string.str_787));
        helper.setText(R.id.name3, StringUtils.getString(R.string.f_jhsj));
        helper.setText(R.id.content1, item.getEQUP03_EQEQ0103());
        helper.setText(R.id.content2, item.getEQUP0306());

        // The two dates are orange and the str_224 text between them is blue. A date that gives no
        // value shows "--" instead.
        SpanUtils.with(helper.getView(R.id.content3))
                .append(MyTextUtils.getValue(DateUtils.getYearTime(item.getEQUP0303()), "--"))
                .setForegroundColor(mContext.getResources().getColor(R.color.text_orange))
                .append("  ")
                .append(StringUtils.getString(R.string.str_224))
                .append("  ")
                .setForegroundColor(mContext.getResources().getColor(R.color.text_blue4))
                .append(MyTextUtils.getValue(DateUtils.getYearTime(item.getEQUP0304()), "--"))
                .setForegroundColor(mContext.getResources().getColor(R.color.text_orange))
                .create();
        // INVISIBLE keeps the icon's space in the layout, unlike GONE, and the tips text is
        // cleared as well.
        helper.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
        helper.setText(R.id.tv_tips, "");
        ImageView iv_place = helper.getView(R.id.iv_place);
        TextView tv_place = helper.getView(R.id.tv_place);
        DataLoadUtils.doingPlace(tv_place, iv_place, item.getEQUP03_EQPS0502(), item.getEQEQ0106());

        TextView tv_stop = helper.getView(R.id.tv_stop);

        // The tag appears only for status 2 when the second date is already past. For example, a
        // date four days before today gives a span of 4, which is passed into str_811.
        if (item.getEQUP0312() == 2 && getTimeNowSpan(item.getEQUP0304()) > 0) {
            tv_stop.setVisibility(View.VISIBLE);
            tv_stop.setText(StringUtils.getString(R.string.str_811, getTimeNowSpan(item.getEQUP0304())));
            tv_stop.setBackgroundResource(R.mipmap.time_out);
        } else {
            tv_stop.setVisibility(View.GONE);
        }

        TextView tv_fault = helper.getView(R.id.tv_staute);
        GradientDrawable backgroundD = (GradientDrawable) tv_fault.getBackground();
        // Without mutate(), all rows inflated from the same drawable could share its state, and
        // setColor here would recolour other rows' pills.
        backgroundD.mutate();
        switch (item.getEQUP0312()) {
            case 1:
                // Status 1 checks three cases in order. If the first date is still ahead (negative
                // span), the pill reads status_wks. Otherwise, if the second date is past, it
                // shows str_835 with the days overdue. Otherwise it shows str_836.
                if (getTimeNowSpan(item.getEQUP0303()) < 0) {
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wks));
                    backgroundD.setColor(mContext.getResources().getColor(R.color.spare_use_status_4));
                } else if (getTimeNowSpan(item.getEQUP0304()) > 0) {
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_835, getTimeNowSpan(item.getEQUP0304())));
                    backgroundD.setColor(mContext.getResources().getColor(R.color.red3));
                } else {
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_836));
                    backgroundD.setColor(mContext.getResources().getColor(R.color.status_11));
                }
                break;
            case 2:
                // In status 2, a null or zero EQUP0325 shows status_byz. Otherwise the pill is
                // chosen from the string form of EQUP0107, matching "1", "2" or "3".
                if (item.getEQUP0325() == null || item.getEQUP0325() == 0) {
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_byz));
                    backgroundD.setColor(mContext.getResources().getColor(R.color.status_15));
                } else {
                    String stauftS = MyTextUtils.getValue(item.getEQUP0107());
                    switch (stauftS) {
                        case "1":
                            helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dby));
                            backgroundD.setColor(mContext.getResources().getColor(R.color.status_14));
                            break;
                        case "2":
                            helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_byz));
                            backgroundD.setColor(mContext.getResources().getColor(R.color.status_15));
                            break;
                        case "3":
                            helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dyz));
                            backgroundD.setColor(mContext.getResources().getColor(R.color.status_16));
                            break;
                    }
                }
                break;
            // Any other EQUP0312 value is shown as status_ywc.
            default:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                backgroundD.setColor(mContext.getResources().getColor(R.color.status_17));
                break;
        }
        // The pill is forced to wrap its text, with 15dp horizontal and 5dp vertical padding,
        // whatever the shared layout sets.
        LinearLayout.LayoutParams LpWarning = (LinearLayout.LayoutParams) tv_fault.getLayoutParams();
        LpWarning.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv_fault.setLayoutParams(LpWarning);
        tv_fault.setPadding(ConvertUtils.dp2px(15), ConvertUtils.dp2px(5), ConvertUtils.dp2px(15), ConvertUtils.dp2px(5));
    }

    /**
     * getTimeSpan subtracts the second time from the first, so the result is today minus the given
     * date in days, with 86400000 ms to a day. A date three days ago gives 3, a date three days
     * ahead gives -3, and today gives 0. Both sides are parsed as yyyy-MM-dd, so the time of day
     * plays no part. Today's date is passed as the fallback argument to MyTextUtils.getValue.
     */
    private long getTimeNowSpan(String time) {
        String timeNow = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        // span in days
        return TimeUtils.getTimeSpan(timeNow, MyTextUtils.getValue(DateUtils.getYearTime(time), timeNow), new SimpleDateFormat("yyyy-MM-dd"), 86400000);
    }
}
