/*
 * Binds each outbound stock record to a list row with its name as the title and labelled lines for
 * warehouse, type and spare parts. Each value is passed through MyTextUtils.getValue. The row has
 * no click targets or conditional views.
 */
package cydaria.gtkj.com.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQSP08;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class OutStockListAdapter extends BaseViewAdapter<EQSP08, BaseViewHolder> {
    public OutStockListAdapter(List<EQSP08> data) {
        super(R.layout.item_out_stock_list, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, EQSP08 item) {
        helper.setText(R.id.name,item.getEQSP0802())
                .setText(R.id.storage,String.format("仓库:  %s", MyTextUtils.getValue(item.getEQSP08_EQPS1702())))
                .setText(R.id.type,String.format("类型:  %s",MyTextUtils.getValue(item.getEQSP0808())))
                .setText(R.id.sparepart,String.format("备件:  %s", MyTextUtils.getValue(item.getEQSP0806()))
        );
    }
}
