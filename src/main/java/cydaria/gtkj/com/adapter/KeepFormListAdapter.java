/*
 * Binds maintenance-plan rows from EQUP01 records into one list layout: fixed labels with record
 * fields, an optional tip date, an execution place, an overdue-days badge and a coloured status
 * label. The overdue count is the number of days from a date derived from EQUP01102 up to today,
 * and it is shown only for status codes 1, 2 and 3. Each status code maps to a label text and a
 * background colour; an empty code and any unknown code get the same style as code 4.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 保养计划-列表
 */
public class KeepFormListAdapter extends BaseViewAdapter<EQUP01, BaseViewHolder> {

    /**
     * Every row uses the single item_form_list layout.
     */
    public KeepFormListAdapter(List<EQUP01> data) {
        super(R.layout.item_form_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EQUP01 item) {
        // All six label views are resized, although only name1 to name3 receive text here.
        MyTextUtils.setTextViewWidth(holder.getView(R.id.name1));
        MyTextUtils.setTextViewWidth(holder.getView(R.id.name2));
        MyTextUtils.setTextViewWidth(holder.getView(R.id.name3));
        MyTextUtils.setTextViewWidth(holder.getView(R.id.name4));
        MyTextUtils.setTextViewWidth(holder.getView(R.id.name5));
        MyTextUtils.setTextViewWidth(holder.getView(R.id.name6));
        holder.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQUP01_EQEQ0102()));
        holder.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));
        holder.setText(R.id.name2, StringUtils.getString(R.string.str_810));
        holder.setText(R.id.name3, StringUtils.getString(R.string.str_787));
        holder.setText(R.id.content1, item.getEQUP01_EQEQ0103());
        holder.setText(R.id.content2, item.getEQUP0116());
        holder.setText(R.id.content3, item.getEQUP0130());
        // With no EQUP0126 value the icon becomes INVISIBLE, so it still keeps its space, and the
        // text is cleared because the view may be recycled.
        if(TextUtils.isEmpty(item.getEQUP0126())) {
            holder.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_tips, "");
        } else{
            holder.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tips, DateUtils.getSimpleChangeDate(item.getEQUP0126()));
        }
        //执行地点
        DataLoadUtils.doingPlace(holder.getView(R.id.tv_place), holder.getView(R.id.iv_place),item.getEQUP01_EQPS0502(),item.getEQEQ0106());
        //超期天数
        TextView tv_stop = holder.getView(R.id.tv_stop);
        // Today is formatted as yyyy-MM-dd and passed as the fallback in case the derived plan
        // date is missing.
        String dateTime=TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        String timeNew = MyTextUtils.getValue(DateUtils.getYearTime(item.getEQUP01102()),dateTime);
        // getTimeSpan subtracts the second time from the first, so a plan date three days before
        // today gives 3, and a future date gives a negative value.
        long diff = TimeUtils.getTimeSpan(dateTime, timeNew, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);

        // Status 4 and unknown codes never show the badge, even when the plan date has passed.
        if(diff > 0 && Arrays.asList(new String[]{"1","2","3"}).contains(item.getEQUP0107())) {
            tv_stop.setVisibility(View.VISIBLE);
            tv_stop.setText(StringUtils.getString(R.string.str_811,diff));
            tv_stop.setBackgroundResource(R.mipmap.time_out);
        } else{
            tv_stop.setVisibility(View.GONE);
        }
        //状态
        TextView tv_staute=holder.getView(R.id.tv_staute);
        GradientDrawable bg = (GradientDrawable) tv_staute.getBackground();
        // mutate gives this view its own drawable state, so setting a colour does not also
        // recolour other rows that share the same background resource.
        bg.mutate();
        // An empty code and any unmatched code fall through to the same completed text and colour
        // that code 4 uses.
        switch (MyTextUtils.getValue(item.getEQUP0107())){
            case "1":
                //待保养
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dby));
                bg.setColor(mContext.getResources().getColor(R.color.status_14));
                break;
            case "2":
                //保养中
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_byz));
                bg.setColor(mContext.getResources().getColor(R.color.status_15));
                break;
            case "3":
                //待验证
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dyz));
                bg.setColor(mContext.getResources().getColor(R.color.status_16));
                break;
            case "4":
                //已完成
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                bg.setColor(mContext.getResources().getColor(R.color.status_17));
                break;
            case "":
            default:
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                bg.setColor(mContext.getResources().getColor(R.color.status_17));
                break;
        }
    }

}
