/*
 * Binds checked spare parts, showing the book quantity, the counted quantity and a badge comparing
 * the two.
 */
package cydaria.gtkj.com.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparepartCheck2Adapter extends BaseViewAdapter<DevicePartInfo, BaseViewHolder> {

    public SparepartCheck2Adapter(List<DevicePartInfo> data) {
        super(R.layout.item_sparepart_check2, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, DevicePartInfo item) {
        // The title follows the same rule as the first check list: the name, then the model in
        // parentheses when it is not empty.
        String name = TextUtils.isEmpty(item.getEQSP0102())?"":item.getEQSP0102();
        helper.setText(R.id.name, name + (TextUtils.isEmpty(item.getEQSP0105()) ? "" : String.format(" ( %s ) ", item.getEQSP0105())));
        helper.setText(R.id.number, "备件编号:  " + MyTextUtils.getValue(item.getEQSP0103()));
        helper.setText(R.id.tv_paper_quantity, "账面数量:  " + MathUtils.getStringDouble(item.getEQSP0402()));
        helper.setText(R.id.tv_use_quantity, "实际数量:  " + MathUtils.getStringDouble(item.getNumber()));
        // EQSP0402 is the book quantity and getNumber is the counted one. Book 10 with counted 12
        // gives "盈" on green, 10 with 8 gives "亏" on orange, and equal values give "平" on blue.
        // The comparison is exact, so any fractional difference counts as a surplus or a loss.
        if (item.getEQSP0402()< item.getNumber()) {
            helper.setText(R.id.check, "盈");
            helper.setBackgroundRes(R.id.check, R.drawable.shape_bg_green);
        } else if (item.getEQSP0402() > item.getNumber()) {
            helper.setText(R.id.check, "亏");
            helper.setBackgroundRes(R.id.check, R.drawable.shape_bg_orange1);
        } else {
            helper.setText(R.id.check, "平");
            helper.setBackgroundRes(R.id.check, R.drawable.shape_bg_blue1);
        }
    }
}
