/*
 * Fills the item_form_list row for one EQSCK03 plan: four fixed labels with their values, a
 * formatted date, and a place line from DataLoadUtils. Views the row layout has but this list does
 * not use are hidden or emptied on every bind. Row 3 appears only when EQSCK0304 has text.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQSCK03;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 点检计划列表
 */
public class PointPlanAdapter extends BaseViewAdapter<EQSCK03, BaseViewHolder> {

    public PointPlanAdapter(List<EQSCK03> planX) {
        super(R.layout.item_form_list, planX);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSCK03 item) {
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name5));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name6));

        // Both row visibilities are set on every bind so a recycled view never keeps an earlier
        // state.
        helper.getView(R.id.ll_3).setVisibility(TextUtils.isEmpty(item.getEQSCK0304()) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.ll_4).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQSCK03_EQEQ0102()));//设备名称
        helper.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));//设备编码
        helper.setText(R.id.name2, StringUtils.getString(R.string.f_sblb));//设备类别
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_35));
        helper.setText(R.id.name4, StringUtils.getString(R.string.str_201));

        helper.setText(R.id.content1, item.getEQSCK03_EQEQ0103());//设备编码
        helper.setText(R.id.content2, item.getEQEQ01_EQPS0702());
        helper.setText(R.id.content3, item.getEQSCK0304());
        // EQSCK0302 is shown in the form produced by DateUtils.getSimpleChangeDate.
        helper.setText(R.id.content4, DateUtils.getSimpleChangeDate(item.getEQSCK0302()));
        //地点
        ImageView imageView = helper.getView(R.id.iv_place);
        // doingPlace fills the place text and icon from EQEQ01_EQPS0502 and EQEQ0106.
        DataLoadUtils.doingPlace(helper.getView(R.id.tv_place), imageView, item.getEQEQ01_EQPS0502(), item.getEQEQ0106());
        // The tip icon, tip text and status view are cleared on every bind, so no values stay in a
        // reused row.
        helper.getView(R.id.iv_tips).setVisibility(View.GONE);
        helper.setText(R.id.tv_tips, "");
        helper.getView(R.id.tv_staute).setVisibility(View.GONE);
    }
}
