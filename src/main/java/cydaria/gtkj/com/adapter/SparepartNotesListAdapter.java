/*
 * Binds each spare-part note record to one list row. The three label views get their widths set,
 * and the title is one field plus a second field in brackets when that field is present. Two
 * detail fields and a change time are shown, with every "T" in the time replaced by a space, and
 * the quantity is shown after an "x".
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.SparepartNotesInfo;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparepartNotesListAdapter extends BaseViewAdapter<SparepartNotesInfo, BaseViewHolder> {
    public SparepartNotesListAdapter(@Nullable List<SparepartNotesInfo> data) {
        super(R.layout.item_sparepart_note_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SparepartNotesInfo item) {
        //设置文字的宽度
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));

        // An empty or null EQSP0103 adds nothing; a value "B" adds the suffix "(B)".
        String str = TextUtils.isEmpty(item.getEQSP0103()) ? "" : String.format("(%s)", item.getEQSP0103());
        helper.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQSP0102()) + str);
        helper.setText(R.id.content1, item.getEQSP0105());
        helper.setText(R.id.content2, item.getEQSP15_EQEQ0702());
        // replaceAll swaps every capital T, so a "dateTtime" string shows as "date time".
        helper.setText(R.id.content3, MyTextUtils.getValue(item.getChangeTime()).replaceAll("T", " "));

        helper.setText(R.id.tv_num, "x" + MathUtils.getStringDouble(item.getNum()));
    }
}
