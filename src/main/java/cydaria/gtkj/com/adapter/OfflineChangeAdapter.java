/*
 * Lists OffEQSP15 spare parts with name, code and model, and shows the used quantity in one of two
 * modes fixed at construction. With isShowDel the quantity sits in a counter row whose minus, plus
 * and value views report clicks to the adapter's child click listener. Without it the counter row
 * is hidden, and the quantity and unit are joined into a single label.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.database.OffEQSP15;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class OfflineChangeAdapter extends BaseViewAdapter<OffEQSP15, BaseViewHolder> {
    boolean isShowDel;

    public OfflineChangeAdapter(List<OffEQSP15> data, boolean isShowDel) {
        super(R.layout.item_sparepart_change, data);
        this.isShowDel = isShowDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, OffEQSP15 item) {
        // An empty code or model falls back to empty text, so the row then shows only the label
        // prefix.
        helper.setText(R.id.name, item.getEQSP0102())
                .setText(R.id.number, "备件编码: " + (TextUtils.isEmpty(item.getEQSP0103()) ? "" : item.getEQSP0103()))//备件编码
                .setText(R.id.model, "规格型号: " + (!TextUtils.isEmpty(item.getEQSP0105()) ? item.getEQSP0105() : ""));//规格型号
        if (isShowDel) {
            helper.setVisible(R.id.ll_number, true);
            helper.setText(R.id.use_number, "使用数量: ");
            helper.setText(R.id.tv_use_number, MathUtils.getStringDouble(item.getEQSP1504()));//使用数量
            helper.addOnClickListener(R.id.iv_cut).addOnClickListener(R.id.iv_add).addOnClickListener(R.id.tv_use_number);
        } else {
            helper.setVisible(R.id.ll_number, false);
            helper.setText(R.id.use_number, String.format("使用数量: %s %s", MathUtils.getStringDouble(item.getEQSP1504()), MyTextUtils.getValue(item.getEQSP1506())));//使用数量
        }
    }
}
