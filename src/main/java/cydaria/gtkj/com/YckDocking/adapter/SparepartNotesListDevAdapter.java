/*
 * Binds PartChangeDevBean records to a note row: a title made of the name and a bracketed code,
 * then spec, lbs, change time and a quantity prefixed with "x".
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.PartChangeDevBean;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparepartNotesListDevAdapter extends BaseViewAdapter<PartChangeDevBean, BaseViewHolder> {
    public SparepartNotesListDevAdapter(List data) {
        super(R.layout.item_sparepart_note_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartChangeDevBean item) {

        // The second label's text is set here in code on every bind, which overrides whatever the
        // layout holds.
        helper.setText(R.id.name2, StringUtils.getString(R.string.f_bjlx));

        MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));

        // Brackets are added only for a non-empty code. For example, "A01" becomes "(A01)" and an
        // empty code adds nothing, so no bare "()" appears.
        String hpbm = TextUtils.isEmpty(item.getHpbm()) ? "" : String.format("(%s)", item.getHpbm());

        helper.setText(R.id.tv_name, MyTextUtils.getValue(item.getHpmc()) + hpbm);
        helper.setText(R.id.content1, item.getGgxh());
        helper.setText(R.id.content2, item.getLbs());
        // Every "T" in the time string is replaced by a space, which turns a date-T-time timestamp
        // into a date and time separated by a space.
        helper.setText(R.id.content3, MyTextUtils.getValue(item.getChangeTime()).replaceAll("T", " "));
        helper.setText(R.id.tv_num, "x" + MathUtils.getStringDouble(item.getNum()));

    }

}
