/*
 * Binds one EQRP05 experience record per row. Five label views have their width set through
 * MyTextUtils.setTextViewWidth, then the record's fields fill the matching text views. The two
 * type tags are shown only when their text is non-empty.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQRP05;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ExperienceBaseAdapter extends BaseViewAdapter<EQRP05, BaseViewHolder> {

    public ExperienceBaseAdapter(List data) {
        super(R.layout.item_experience, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQRP05 item) {
        // The widths are applied on every bind, so recycled rows keep the same label layout.
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.code));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.fault));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.work));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.number));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name));
        helper.setText(R.id.tv_code, item.getEQRP0509());
        helper.setText(R.id.tv_type, item.getEQRP05_EQPS0702());
        helper.setText(R.id.tv_type2, item.getEQRP05_EQPS1302());
        // A tag with empty text is hidden, and a non-empty one is shown again, which resets a
        // recycled row.
        helper.setGone(R.id.tv_type, !TextUtils.isEmpty(item.getEQRP05_EQPS0702()));
        helper.setGone(R.id.tv_type2, !TextUtils.isEmpty(item.getEQRP05_EQPS1302()));
        helper.setText(R.id.tv_fault, item.getEQRP0504());
        helper.setText(R.id.tv_work, item.getEQRP0505());
        helper.setText(R.id.tv_number, item.getEQRP0507());
        helper.setText(R.id.tv_name, item.getEQRP0508());

    }
}
