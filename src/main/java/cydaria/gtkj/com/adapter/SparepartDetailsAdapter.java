/*
 * Lays out a spare-part detail page from DeviceDetailsMultiple items in seven view types: headers
 * with an optional "more" link, text rows, icon notes rows, two styles of a three-column warehouse
 * row, a separator and a choose row. Before the type-specific binding, every row's root view is
 * passed to WindowsUtils.setVisibilitys with the item's isShow flag. Types 6 and 7 inflate the
 * same layout: type 6 shows values as given, and type 7 substitutes "— —" placeholders with
 * lighter text.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.DeviceDetailsMultiple;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

public class SparepartDetailsAdapter extends BaseMultiItemQuickAdapter<DeviceDetailsMultiple, BaseViewHolder> {

    public SparepartDetailsAdapter(List<DeviceDetailsMultiple> data) {
        super(data);
        // Registration order has no effect. Each type number maps to one layout, and types 6 and 7
        // share the same one.
        addItemType(1, R.layout.item_dd_title);
        addItemType(4, R.layout.item_dd_text);
        addItemType(5, R.layout.item_dd_notes);
        addItemType(6, R.layout.item_sparepart_cangku);
        addItemType(7, R.layout.item_sparepart_cangku);
        addItemType(9, R.layout.item_common_choose);
        addItemType(8, R.layout.item_home_full);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeviceDetailsMultiple deviceDetailsMultiple) {
        WindowsUtils.setVisibilitys(helper.itemView, deviceDetailsMultiple.isShow());
        switch (deviceDetailsMultiple.getItemType()) {
            case 1:
                helper.setText(R.id.tv_name, deviceDetailsMultiple.getName());

                helper.setText(R.id.tv_more, deviceDetailsMultiple.getContent1());
                // In BaseViewHolder.setGone the boolean means visible, so the "more" link shows
                // only when content1 is non-empty. Its clicks reach the host's item-child click
                // listener.
                helper.setGone(R.id.ll_more, !TextUtils.isEmpty(deviceDetailsMultiple.getContent1()));
                helper.addOnClickListener(R.id.ll_more);
                TextView tvMore = helper.getView(R.id.tv_more);
                // The add icon is always hidden and the more arrow always shown for this header.
                helper.setGone(R.id.iv_add, false);
                helper.setGone(R.id.iv_more, true);
                tvMore.setTextColor(Color.parseColor("#8D8D8D"));
                break;
            case 4:
                helper.setText(R.id.name, deviceDetailsMultiple.getName());
                helper.setText(R.id.content, deviceDetailsMultiple.getContent1());
                break;
            case 5:
                helper.setImageResource(R.id.iv_img, deviceDetailsMultiple.getId());
                helper.setText(R.id.name, deviceDetailsMultiple.getName());
                helper.setText(R.id.content, deviceDetailsMultiple.getContent1());
                break;
            case 6:
                // Type 6 writes the three content values unchanged, with no placeholder for empty
                // ones.
                helper.setText(R.id.tv_cangku, deviceDetailsMultiple.getContent1());
                helper.setText(R.id.tv_kucun, deviceDetailsMultiple.getContent2());
                helper.setText(R.id.tv_place, deviceDetailsMultiple.getContent3());
                helper.setTextColor(R.id.tv_cangku, ColorUtils.getColor(R.color.text_back));
                helper.setTextColor(R.id.tv_kucun, ColorUtils.getColor(R.color.text_back));
                helper.setTextColor(R.id.tv_place, ColorUtils.getColor(R.color.text_back));
                helper.setBackgroundColor(R.id.ll_group, Color.parseColor("#EAEDF2"));
                break;
            case 7:
                // Type 7 passes each value to MyTextUtils.getValue together with the "— —"
                // default.
                helper.setText(R.id.tv_cangku, MyTextUtils.getValue(deviceDetailsMultiple.getContent1(), "— —"));
                helper.setText(R.id.tv_kucun, MyTextUtils.getValue(deviceDetailsMultiple.getContent2(), "— —"));
                helper.setText(R.id.tv_place, MyTextUtils.getValue(deviceDetailsMultiple.getContent3(), "— —"));
                helper.setTextColor(R.id.tv_cangku, ColorUtils.getColor(R.color.text_back6));
                helper.setTextColor(R.id.tv_kucun, ColorUtils.getColor(R.color.text_back6));
                helper.setTextColor(R.id.tv_place, ColorUtils.getColor(R.color.text_back6));
                // Each of the two styles sets all three text colors and the group background. A
                // holder recycled between types 6 and 7 therefore takes on the new style's colors
                // in full.
                helper.setBackgroundColor(R.id.ll_group, Color.parseColor("#F6F7F9"));
                break;
            case 8:
                // The separator row only paints its line view white.
                helper.setBackgroundColor(R.id.line, Color.WHITE);
                break;
            case 9:
                helper.setText(R.id.name, deviceDetailsMultiple.getName());
                break;
        }
    }
}
