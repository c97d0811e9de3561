/*
 * Binds each offline inventory-check record (OffSP01) into a list row: a title, three label/value
 * pairs, a place and a green "一键上传" (one-click upload) button. The delete icon and the upload
 * label are both registered as child click targets, so the owning screen handles them in its
 * item-child click listener and tells them apart by view id.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.database.OffSP01;

import java.util.List;

public class OfflineDeviceCheckAdapter extends BaseViewAdapter<OffSP01,BaseViewHolder> {
    public OfflineDeviceCheckAdapter(List<OffSP01> data) {
        super(R.layout.item_offline_device_check_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OffSP01 item) {
        helper.getView(R.id.ll_3).setVisibility(View.VISIBLE);
        // When SL_PD0103 equals 2 the title gets the "（已结束）" (ended) suffix; any other value shows
        // SL_PD0102 alone.
        if(item.getSL_PD0103()==2){
            helper.setText(R.id.tv_name, item.getSL_PD0102()+"（已结束）");
        }else {
            helper.setText(R.id.tv_name, item.getSL_PD0102());
        }
        helper.setText(R.id.name1, "盘点名称");
        helper.setText(R.id.content1, item.getSL_PD0113());
        helper.setText(R.id.name2, "盘点人员");
        helper.setText(R.id.content2, item.getSL_PD0107());
        helper.setText(R.id.name3, "盘点设备");
        // The three device fields are joined with no separator, then "/" and SL_PD0108. For
        // example "A", "B", "C" and "10" give "ABC/10", and a null part prints as "null".
        helper.setText(R.id.content3, item.getSL_PD0109() + item.getSL_PD0110() + item.getSL_PD0111()+"/"+item.getSL_PD0108());
        helper.setText(R.id.tv_place, item.getSL_PD0104());
        helper.addOnClickListener(R.id.iv_del);
        helper.setText(R.id.tv_staute,"一键上传");
        helper.addOnClickListener(R.id.tv_staute);
        helper.setBackgroundRes(R.id.tv_staute,R.drawable.shape_bg_green1);
    }


}
