/*
 * Binds each EQUP10 record into the shared form-list row as a maintenance plan card. The title,
 * four label/value rows and a sixth row are filled from the record's getters, and the tips icon is
 * hidden. The location line appears only when a location string is present. The status badge takes
 * its text and background colour from getEQUP1008. The adapter keeps no state of its own beyond
 * the list handed to the base adapter.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQUP10;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class KeepQualityPlanListAdapter extends BaseViewAdapter<EQUP10, BaseViewHolder> {

    public KeepQualityPlanListAdapter(List<EQUP10> data) {
        super(R.layout.item_form_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQUP10 item) {
        // Rows ll_6 and ll_4 are made visible on every bind, so the card shows them whatever state
        // the inflated or recycled view starts in.
        helper.getView(R.id.ll_6).setVisibility(View.VISIBLE);
        helper.setText(R.id.name6, "设备编号")
                .setText(R.id.content6, item.getEQEQ0113());

        helper.getView(R.id.ll_4).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQUP10_EQEQ0102())) //设备名称
                .setText(R.id.name1, "资产编码")
                .setText(R.id.name2, "保养人员")
                .setText(R.id.name3, "上次保养标准")
                .setText(R.id.name4, item.getEQUP1006())
                .setText(R.id.content1, item.getEQUP10_EQEQ0103())
                .setText(R.id.content2, item.getEQUP1005())
                .setText(R.id.content3, MathUtils.getStringDouble(item.getEQUP1012()))
                .setText(R.id.content4, MathUtils.getStringDouble(item.getEQUP1016()));
        // Tips are cleared on every bind, so a reused row never keeps an icon or text from an
        // earlier item.
        helper.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
        helper.setText(R.id.tv_tips, "");
        //位置
        if (TextUtils.isEmpty(item.getEQUP10_EQPS0502())) {
            // Both branches set visibility and text, so a reused view that showed a location drops
            // it when this item has none.
            helper.getView(R.id.iv_place).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_place, "");
        } else {
            helper.getView(R.id.iv_place).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_place, item.getEQUP10_EQPS0502());
        }

        //状态
        TextView tv = helper.getView(R.id.tv_staute);
        GradientDrawable drawable = (GradientDrawable) tv.getBackground();//获取控件自身背景
        // mutate gives this badge its own drawable state, so setColor doesn't recolour other views
        // that share the same background resource.
        drawable.mutate(); //修改颜色
        // Values 1, 2 and 3 map to fixed labels. Any other value, for example 0 or 4, falls to the
        // default, which shows the completed label in the same colour as value 3.
        switch (item.getEQUP1008()) {
            case 1:
                helper.setText(R.id.tv_staute, "待保养");
                drawable.setColor(mContext.getResources().getColor(R.color.status_11));
                break;
            case 2:
                helper.setText(R.id.tv_staute, "保养中");
                drawable.setColor(mContext.getResources().getColor(R.color.status_15));
                break;
            case 3:
                helper.setText(R.id.tv_staute, "已停用");
                drawable.setColor(mContext.getResources().getColor(R.color.status_17));
                break;
            default:
                helper.setText(R.id.tv_staute, "已完成");
                drawable.setColor(mContext.getResources().getColor(R.color.status_17));
        }
    }
}
