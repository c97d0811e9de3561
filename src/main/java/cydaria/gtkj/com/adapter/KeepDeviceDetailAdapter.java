/*
 * Shows a two-column table of EQUP05 records. Position 0 always shows a header with fixed titles
 * and main colours, and later positions show EQUP0502 and EQUP0503.
 */
package cydaria.gtkj.com.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQUP05;

import java.util.List;

public class KeepDeviceDetailAdapter extends BaseViewAdapter<EQUP05, BaseViewHolder> {

    public KeepDeviceDetailAdapter(List data) {
        super(R.layout.item_keepdevicedetail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQUP05 equp05) {
        // The element at index 0 is bound but never read, so the list needs a placeholder there.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.text1, StringUtils.getString(R.string.str_207));
            helper.setText(R.id.text2, StringUtils.getString(R.string.str_208));
            helper.setTextColor(R.id.text1, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.text2, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.text1, mContext.getResources().getColor(R.color.main_color));
            helper.setBackgroundColor(R.id.text2, mContext.getResources().getColor(R.color.main_color));
        } else {
            // Both branches set text colour and background, so a recycled header view cannot keep
            // header styling on a data row.
            helper.setText(R.id.text1, equp05.getEQUP0502());
            helper.setText(R.id.text2, equp05.getEQUP0503());
            helper.setTextColor(R.id.text1, mContext.getResources().getColor(R.color.text_back));
            helper.setTextColor(R.id.text2, mContext.getResources().getColor(R.color.text_back));
            helper.setBackgroundColor(R.id.text1, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.text2, mContext.getResources().getColor(R.color.white));
        }
    }
}
