/*
 * Binds each EQSP08 record into an item_out_stock_list_new row, setting the name, type, date,
 * storage, info and a creator line on every bind.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQSP08;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class OutStockListNewAdapter extends BaseViewAdapter<EQSP08, BaseViewHolder> {
    public OutStockListNewAdapter(List data) {
        super(R.layout.item_out_stock_list_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP08 item) {
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
        // Here setGone takes a visible flag, so tv_type shows only when EQSP0808 is non-empty and
        // is hidden otherwise.
        helper.setGone(R.id.tv_type, !TextUtils.isEmpty(item.getEQSP0808()));
        // The people line joins the creator and the create time, converted by
        // DateUtils.getSimpleChangeDate, with six spaces between them.
        helper.setText(R.id.tv_name, item.getEQSP0802())
                .setText(R.id.tv_type, MyTextUtils.getValue(item.getEQSP0808()))
                .setText(R.id.tv_time, DateUtils.getYearTime(item.getEQSP0803()))
                .setText(R.id.tv_storage, MyTextUtils.getValue(item.getEQSP08_EQPS1702()))
                .setText(R.id.tv_info, MyTextUtils.getValue(item.getEQSP0806()))
                .setText(R.id.tv_people, String.format("%s      %s", MyTextUtils.getValue(item.getCreator()), DateUtils.getSimpleChangeDate(item.getCreateTime())));
    }
}
