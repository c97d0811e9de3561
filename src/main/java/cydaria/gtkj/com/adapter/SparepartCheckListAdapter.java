/*
 * Binds each EQSP16 record into one row of the item_sparepart_check_list layout. EQSP1604 and
 * EQSP1606 follow fixed labels for the check warehouse and the person doing the check, and go
 * through MyTextUtils.getValue first; EQSP1602, EQSP1607 and EQSP1608 are passed to setText as
 * returned.
 */
package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQSP16;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparepartCheckListAdapter extends BaseViewAdapter<EQSP16,BaseViewHolder>{

    public SparepartCheckListAdapter( List<EQSP16> data) {
        super(R.layout.item_sparepart_check_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP16 item) {
        helper.setText(R.id.name,item.getEQSP1602());
        helper.setText(R.id.storage,"盘点仓库:  "+ MyTextUtils.getValue(item.getEQSP1604()));
        helper.setText(R.id.people,"盘点人:　  "+MyTextUtils.getValue(item.getEQSP1606()));
        helper.setText(R.id.text1,item.getEQSP1607());
        helper.setText(R.id.text2,item.getEQSP1608());
    }
}
