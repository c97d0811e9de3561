/*
 * Binds spare-part rows for a stock-out or stock-in order, showing name, part code, model and a
 * warehouse stock line that is filled in and then hidden. isCan chooses between two quantity
 * displays: an editable quantity with minus, plus and a tappable value, or a read-only count
 * prefixed with "x". Both display item.getNumber() formatted by MathUtils.getStringDouble.
 */
package cydaria.gtkj.com.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class OutInSparePartAdapter extends BaseViewAdapter<DevicePartInfo, BaseViewHolder> {

    private boolean isCan;
    private boolean isOut;
    public OutInSparePartAdapter(List<DevicePartInfo> data, boolean isCan, boolean isOut) {
        super(R.layout.item_out_in_spare_part, data);
        this.isCan = isCan;
        this.isOut = isOut;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, DevicePartInfo item) {
        helper.setText(R.id.tv_name,item.getEQSP0102())
                .setText(R.id.tv_number,String.format("备件编码:  %s",MyTextUtils.getValue(item.getEQSP0103())))
                .setText(R.id.tv_model,String.format("规格型号:  %s",MyTextUtils.getValue(item.getEQSP0105())))
                .setText(R.id.tv_stock,String.format("分仓库库存:  %s",MathUtils.getStringDouble(item.getEQSP0402())));
        // The stock text is set above, but this line hides it on every row.
        helper.setGone(R.id.tv_stock,!true);
        if(isCan){
            helper.setGone(R.id.use_number,true);
            helper.setGone(R.id.ll_number,true);
            helper.setGone(R.id.tv_count,!true);
            helper.setText(R.id.use_number,"数　　量:");
            helper.setText(R.id.tv_use_number, MathUtils.getStringDouble(item.getNumber()));
            // Taps on minus, plus and the value go to the adapter's child-click listener. This
            // method only displays the quantity and never changes it.
            helper.addOnClickListener(R.id.iv_cut)
                    .addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.tv_use_number);
        }else {
            helper.setGone(R.id.use_number,!true);
            helper.setGone(R.id.ll_number,!true);
            helper.setGone(R.id.tv_count,true);
            helper.setText(R.id.tv_count,"x"+ MathUtils.getStringDouble(item.getNumber()));

        }
    }
}
