/*
 * Fills each device row from one SL_PUR01: the title from getSL_PUR0203, then five fixed labels,
 * each paired with a value passed through MyTextUtils.getValue. Every bind overwrites all six
 * texts, so a recycled row keeps nothing from its last item.
 */
package cydaria.gtkj.com.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.SL_PUR01;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 购置设备列表: one purchased device per row, titled by its name, with the asset code, device
 * number, model, storage place and applying department under it (labels as on the open-check form).
 */
public class DeviceBuyListAdapter extends BaseViewAdapter<SL_PUR01, BaseViewHolder> {

    public DeviceBuyListAdapter(List<SL_PUR01> data) {
        super(R.layout.item_device_part, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SL_PUR01 item) {
        // The five label views go through MyTextUtils.setTextViewWidth on every bind, before their
        // text is set.
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name5));

        helper.setText(R.id.name, MyTextUtils.getValue(item.getSL_PUR0203()));
        // The labels are literal strings, so they do not change with the app's locale as resource
        // strings would.
        helper.setText(R.id.name1, "资产编码")
                .setText(R.id.content1, MyTextUtils.getValue(item.getSL_PUR0202()));
        helper.setText(R.id.name2, "设备编号")
                .setText(R.id.content2, MyTextUtils.getValue(item.getSL_PUR0208()));
        helper.setText(R.id.name3, "规格型号")
                .setText(R.id.content3, MyTextUtils.getValue(item.getSL_PUR0204()));
        helper.setText(R.id.name4, "存放地点")
                .setText(R.id.content4, MyTextUtils.getValue(item.getSL_PUR0228()));
        // The department comes from getSL_PUR01_EQPS0502 rather than from one of the SL_PUR02
        // getters used above.
        helper.setText(R.id.name5, "申请部门")
                .setText(R.id.content5, MyTextUtils.getValue(item.getSL_PUR01_EQPS0502()));
    }
}
