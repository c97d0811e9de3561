/*
 * Shows name/value rows of TextInfo, collapsing rows whose isShow is false through WindowsUtils
 * and hiding the divider line on every row.
 */
package cydaria.gtkj.com.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

public class DeviceCheckQrResultAdapter extends BaseViewAdapter<TextInfo, BaseViewHolder> {
    public DeviceCheckQrResultAdapter(@Nullable List<TextInfo> data) {
        super(R.layout.item_form1_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextInfo item) {
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getText());
        helper.setGone(R.id.line, false);
    }
}
