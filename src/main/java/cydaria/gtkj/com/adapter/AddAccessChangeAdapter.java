/*
 * Binds one spare-part row per ServiceChangeInfo, with name, code and spec taken from the EQSP
 * fields. It then picks one of two quantity layouts from the flag given at construction.
 */
package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ServiceChangeInfo;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class AddAccessChangeAdapter extends BaseViewAdapter<ServiceChangeInfo, BaseViewHolder> {

    /**
     * Set once in the constructor: true gives the editable quantity row, false a read-only label.
     */
    boolean isShowDel;

    public AddAccessChangeAdapter(List sparepartChangeInfos, boolean isShowDel) {
        super(R.layout.item_sparepart_change, sparepartChangeInfos);
        this.isShowDel = isShowDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceChangeInfo item) {
        helper.setText(R.id.name, item.getEQSP0102())
                .setText(R.id.number, "备件编码: " + MyTextUtils.getValue(item.getEQSP0103()))
                .setText(R.id.model, "规格型号: " + MyTextUtils.getValue(item.getEQSP0105()));
        // In editable mode the quantity sits in its own view, and taps on minus, plus and the
        // quantity go to the item-child click listener for the host to handle.
        if (isShowDel) {
            helper.setGone(R.id.ll_number, true);
            helper.setText(R.id.use_number, "申请数量: ");
            helper.setText(R.id.tv_use_number, MathUtils.getStringDouble(item.getEQSP1502()));
            helper.addOnClickListener(R.id.iv_cut).addOnClickListener(R.id.iv_add).addOnClickListener(R.id.tv_use_number);
        } else {
            // Read-only mode hides the stepper row and puts the formatted EQSP1502 and EQSP1506,
            // separated by a space, after the quantity label.
            helper.setGone(R.id.ll_number, false);
            helper.setText(R.id.use_number, String.format("申请数量: %s %s", MathUtils.getStringDouble(item.getEQSP1502()), MyTextUtils.getValue(item.getEQSP1506())));
        }
    }
}
