/*
 * Binds EQSP16 stock-check list entries to rows showing the name, a fixed type tag, a date, the
 * storage field, and the creator with the creation date. The warehouse and position text is joined
 * with a comma only when both parts are present.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQSP16;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class PartCheckListAdapter extends BaseViewAdapter<EQSP16, BaseViewHolder> {

    public PartCheckListAdapter(List dataList) {
        super(R.layout.item_out_stock_list_new, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP16 item) {
        // All three label views go through setTextViewWidth on every bind.
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));

        //仓库仓位
        if (!TextUtils.isEmpty(item.getEQSP1607())
                && !TextUtils.isEmpty(item.getEQSP1608())) {
            // With both parts present, e.g. "W1" and "A-03", the row shows "W1,A-03".
            helper.setText(R.id.tv_info, String.format("%s,%s", item.getEQSP1607(), item.getEQSP1608()));
        } else {
            // With one part missing, only the other is shown with no comma, e.g. "W1"; with both
            // missing, the text is empty.
            helper.setText(R.id.tv_info, MyTextUtils.getValue(item.getEQSP1607()) + MyTextUtils.getValue(item.getEQSP1608()));
        }
        // In this library setGone(id, true) sets the view to VISIBLE, so the type tag is always
        // shown.
        helper.setGone(R.id.tv_type, true);
        // tv_name gets the raw value with no getValue wrapper, unlike the other fields. The people
        // line puts six spaces between the creator and the formatted creation date.
        helper
                .setText(R.id.tv_name, item.getEQSP1602())
                .setText(R.id.tv_type, StringUtils.getString(R.string.str_732))
                .setText(R.id.tv_time, DateUtils.getYearTime(item.getEQSP1603()))
                .setText(R.id.tv_storage, MyTextUtils.getValue(item.getEQSP1604()))
                .setText(R.id.tv_people, String.format("%s      %s",
                        MyTextUtils.getValue(item.getCreator()),
                        DateUtils.getSimpleChangeDate(item.getCreateTime())));

    }
}
