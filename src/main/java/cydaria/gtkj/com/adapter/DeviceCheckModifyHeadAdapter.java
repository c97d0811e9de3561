/*
 * Lists label/value pairs in a header block and appends a full-width colon to each label. A print
 * button is shown only on the row at layout position 0, and only when the constructor flag is
 * true.
 */
package cydaria.gtkj.com.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.TextInfo;

import java.util.List;

public class DeviceCheckModifyHeadAdapter extends BaseViewAdapter<TextInfo, BaseViewHolder> {

    private boolean isShowPrint;

    public DeviceCheckModifyHeadAdapter(@Nullable List<TextInfo> data, boolean isShowPrint) {
        super(R.layout.item_modify_head_text, data);
        this.isShowPrint = isShowPrint;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextInfo item) {
        helper.setText(R.id.name, item.getName() + "：");
        helper.setText(R.id.content, item.getText());

        /*只在第一栏显示打印机图标*/
        helper.setGone(R.id.bt_print, helper.getLayoutPosition() == 0 && isShowPrint);
        // Clicks on the print button go to the adapter's child click listener. The listener is
        // bound on every row, although the button is GONE on all rows but the first.
        helper.addOnClickListener(R.id.bt_print);
    }

}
