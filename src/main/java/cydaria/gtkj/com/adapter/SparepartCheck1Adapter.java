/*
 * Binds spare parts in a stock check list, showing a title of name plus model, the part code and
 * the book quantity. Each row has delete and check buttons whose taps go to the adapter's
 * child-click listener.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparepartCheck1Adapter extends BaseViewAdapter<DevicePartInfo, BaseViewHolder> {

    public SparepartCheck1Adapter(List<DevicePartInfo> data) {
        super(R.layout.item_sparepart_check1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicePartInfo item) {
        // For example, name "Bearing" with model "6204" gives "Bearing ( 6204 ) ". An empty model
        // leaves just the name, and an empty name leaves nothing before the model.
        String name = TextUtils.isEmpty(item.getEQSP0102()) ? "" : item.getEQSP0102();
        helper.setText(R.id.name, name + (TextUtils.isEmpty(item.getEQSP0105()) ? "" : String.format(" ( %s ) ", item.getEQSP0105())));
        helper.setText(R.id.tv_number, "备件编号:  " + MyTextUtils.getValue(item.getEQSP0103()));
        helper.setText(R.id.tv_paper_quantity, "账面数量:  " + MathUtils.getStringDouble(item.getEQSP0402()));
        helper.addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.tv_check);
    }
}
