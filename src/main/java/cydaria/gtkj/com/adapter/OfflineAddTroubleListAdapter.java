/*
 * Binds each saved OffEQOF01 offline trouble record into a list row showing its title, asset code,
 * device number and fault description, and sends taps on iv_del to the adapter's child click
 * listener.
 */
package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.database.OffEQOF01;

import java.util.List;

public class OfflineAddTroubleListAdapter extends BaseViewAdapter<OffEQOF01, BaseViewHolder> {

    public OfflineAddTroubleListAdapter(List<OffEQOF01> data) {
        super(R.layout.item_offline_add_trouble_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OffEQOF01 item) {

        helper.setText(R.id.tv_name, item.getEQOF0123())
                .setText(R.id.name1, "资产编码")
                .setText(R.id.name2, "设备编号")
                .setText(R.id.name3, "故障描述")
                .setText(R.id.content1, item.getEQOF0124())
                .setText(R.id.content2, item.getEQEQ0113())
                .setText(R.id.content3, item.getEQOF0112())
                .addOnClickListener(R.id.iv_del);
    }

}
