/*
 * Draws a vertical timeline of EQOF28 entries with creator, two content lines and creation time.
 * The row at the last data position is styled as the end of the line: blue first content, no
 * connecting line, image shown. Every other row gets the opposite settings, so reused views never
 * keep the end styling. With three entries, only position 2 is treated as last.
 */
package cydaria.gtkj.com.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQOF28;

import java.util.List;

public class DeviceCheckProcessAdapter extends BaseViewAdapter<EQOF28, BaseViewHolder> {

    public DeviceCheckProcessAdapter(@Nullable List<EQOF28> data) {
        super(R.layout.item_device_check_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQOF28 item) {
        helper.setText(R.id.name, item.getCreator());
        helper.setText(R.id.content1, item.getEQOF2802());
        helper.setText(R.id.content2, item.getEQOF2803());
        helper.setText(R.id.time, item.getCreateTime());

        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setTextColor(R.id.content1, ColorUtils.getColor(R.color.blue1));
            helper.setGone(R.id.ll_line, false);
            helper.setGone(R.id.iv_image, true);
        } else {
            helper.setTextColor(R.id.content1, ColorUtils.getColor(R.color.text_home_title));
            helper.setGone(R.id.ll_line, true);
            helper.setGone(R.id.iv_image, false);
        }

    }
}
