/*
 * Binds spare-part usage records (ServiceChangeInfo) into rows showing a name, two text fields and
 * a formatted amount. When isShowDel is true, the edit icon is shown and clickable for every row;
 * the delete label is shown only for some rows, and both route taps to the owner's item-child
 * click listener. Otherwise both controls are hidden.
 */
package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ServiceChangeInfo;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ServiceUseAdapter extends BaseViewAdapter<ServiceChangeInfo, BaseViewHolder> {
    boolean  isShowDel;
    public ServiceUseAdapter(List<ServiceChangeInfo> data,boolean isShowDel) {
        super(R.layout.item_service_part_use, data);
        this.isShowDel=isShowDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceChangeInfo item) {
        // content3 is EQSP1504 formatted by MathUtils.getStringDouble, a space, then EQSP1506
        // passed through MyTextUtils.getValue.
        helper.setText(R.id.tv_name,item.getEQSP0102())
                .setText(R.id.content1,item.getEQSP0103())
                . setText(R.id.content2,item.getEQSP0105())
        .setText(R.id.content3,String.format("%s %s", MathUtils.getStringDouble(item.getEQSP1504()), MyTextUtils.getValue(item.getEQSP1506())));
        if(isShowDel) {
            helper.addOnClickListener(R.id.iv_edit).addOnClickListener(R.id.tv_delete);
            helper.setVisible(R.id.iv_edit,true);
            // The delete label appears only when EQSP1407 equals 8; other rows in edit mode show
            // only the edit icon.
            helper.setVisible(R.id.tv_delete, item.getEQSP1407() == 8 ? true : false);
        }else{
            helper.setVisible(R.id.iv_edit,false);
            helper.setVisible(R.id.tv_delete,false);
        }
    }
}
