/*
 * Shows a list of DeviceTypeInfo entries, one item_tree_type row each, labelled with the value
 * from getEQPS0702.
 */
package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.DeviceTypeInfo;

import java.util.List;

public class DeviceTypeAdapter extends BaseQuickAdapter<DeviceTypeInfo, BaseViewHolder> {
    public DeviceTypeAdapter(List data) {
        super(R.layout.item_tree_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeInfo item) {
        helper.setText(R.id.name, item.getEQPS0702());
    }
}
