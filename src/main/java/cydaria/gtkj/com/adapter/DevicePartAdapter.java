/*
 * Binds one spare-part row per EQSP01 record. The five label views are first passed to
 * MyTextUtils.setTextViewWidth. Then it shows the name with the part number in parentheses, and
 * fills the detail fields, including stock and used quantities.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class DevicePartAdapter extends BaseViewAdapter<EQSP01, BaseViewHolder> {

    public DevicePartAdapter(List<EQSP01> data) {
        super(R.layout.item_device_part, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP01 item) {
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name5));

        // For example, name "Bearing" with number "B12" yields "Bearing ( B12 ) ". An empty number
        // leaves just "Bearing".
        String name = TextUtils.isEmpty(item.getEQSP0102()) ? "" : item.getEQSP0102();
        String number = TextUtils.isEmpty(item.getEQSP0105()) ? "" : String.format(" ( %s ) ", item.getEQSP0105());
        helper.setText(R.id.name, name + number);

        helper.setText(R.id.content1, MyTextUtils.getValue(item.getEQSP0103()));
        //零件编号
        helper.setText(R.id.content2, MyTextUtils.getValue(item.getEQSP0105()));
        //库存数量
        helper.setText(R.id.content3, MathUtils.getStringDouble(item.getStockNum()));
        //使用数量
        helper.setText(R.id.content4, item.getEQEQ_SP0502() + "");
        // MyTextUtils.getValue handles EQEQ_SP0503 in the same way as the other text fields.
        helper.setText(R.id.content5, MyTextUtils.getValue(item.getEQEQ_SP0503()));

    }
}
