/*
 * Binds each EQUP06 record to an item_keep_check_detail row with two text fields, an edit icon
 * reported through the child-click listener, and one checked radio option.
 */
package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQUP06;

import java.util.List;

public class KeepCheckDetailAdapter extends BaseViewAdapter<EQUP06,BaseViewHolder> {
    public KeepCheckDetailAdapter(List<EQUP06> data) {
        super(R.layout.item_keep_check_detail, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EQUP06 equp) {
        helper.setText(R.id.tv_name,equp.getEQUP0602());
        helper.setText(R.id.tv_content,equp.getEQUP0603());
        helper.addOnClickListener(R.id.iv_edit);
        // Only Boolean.TRUE checks rb1; false and null both check rb2, so a missing value reads as
        // rb2.
        helper.setChecked(equp.isEQUP0604() == null || !equp.isEQUP0604()?R.id.rb2:R.id.rb1,true);
    }
}
