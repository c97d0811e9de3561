/*
 * Binds a mixed list of DeviceDetailsMultiple rows, picking a layout per item type in the
 * constructor and filling it in convert through a switch on the same type codes. Types 6 and 7
 * share one four-column layout. Type 6 is styled as a header row, with dark text on a darker
 * background. Type 7 is styled as a data row, with lighter text, a dash fallback for each value
 * and a paler background. The isOpenKw flag, set through setOpenKw, decides whether the third and
 * fourth columns of both row kinds are visible. It is read only in convert, so rows already on
 * screen keep their old visibility until they are bound again.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.DeviceDetailsMultiple;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

public class SparepartDetailsYckAdapter extends BaseMultiItemQuickAdapter<DeviceDetailsMultiple, BaseViewHolder> {

    /**
     * Defaults to false, so columns 3 and 4 of type 6 and 7 rows start hidden until
     * setOpenKw(true) is called and the rows are rebound.
     */
    private boolean isOpenKw;

    public SparepartDetailsYckAdapter(List<DeviceDetailsMultiple> data) {
        super(data);
        // Type codes 1, 4, 5, 6, 7, 8 and 9 get layouts here, and the switch in convert handles
        // exactly this set.
        addItemType(1, R.layout.item_dd_title);
        addItemType(4, R.layout.item_dd_text);
        addItemType(5, R.layout.item_dd_notes);
        addItemType(6, R.layout.item_sparepart_cangku_yck);
        addItemType(7, R.layout.item_sparepart_cangku_yck);
        addItemType(9, R.layout.item_common_choose);
        addItemType(8, R.layout.item_home_full);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDetailsMultiple item) {
        // Runs before the switch, so the item's show flag applies to every row whatever its type.
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_more, item.getContent1());
                // BaseViewHolder.setGone shows the view when passed true, so the "more" area
                // appears only when content1 has text.
                helper.setGone(R.id.ll_more, !TextUtils.isEmpty(item.getContent1()));
                helper.addOnClickListener(R.id.ll_more);
                TextView view = helper.getView(R.id.tv_more);
                // The add icon is always hidden and the arrow icon always shown for title rows.
                helper.setGone(R.id.iv_add, false);
                helper.setGone(R.id.iv_more, true);
                view.setTextColor(Color.parseColor("#8D8D8D"));
                break;
            case 4:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent1());
                break;
            case 5:
                // The item's id is used directly as a drawable resource id for the icon.
                helper.setImageResource(R.id.iv_img, item.getId());
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent1());
                break;
            case 6:
                // Columns 3 and 4 follow the adapter-wide flag rather than anything on the item.
                helper.getView(R.id.tv_content3).setVisibility(isOpenKw ? View.VISIBLE : View.GONE);
                helper.getView(R.id.tv_content4).setVisibility(isOpenKw ? View.VISIBLE : View.GONE);
                helper.setText(R.id.tv_content1, item.getContent1());
                helper.setText(R.id.tv_content2, item.getContent2());
                helper.setText(R.id.tv_content3, item.getContent3());
                helper.setText(R.id.tv_content4, item.getContent4());

                // Header styling: all four columns use the same dark colour.
                helper.setTextColor(R.id.tv_content1, ColorUtils.getColor(R.color.text_back));
                helper.setTextColor(R.id.tv_content2, ColorUtils.getColor(R.color.text_back));
                helper.setTextColor(R.id.tv_content3, ColorUtils.getColor(R.color.text_back));
                helper.setTextColor(R.id.tv_content4, ColorUtils.getColor(R.color.text_back));
                helper.setBackgroundColor(R.id.ll_group, Color.parseColor("#EAEDF2"));
                break;
            case 7:
                helper.getView(R.id.tv_content3).setVisibility(isOpenKw ? View.VISIBLE : View.GONE);
                helper.getView(R.id.tv_content4).setVisibility(isOpenKw ? View.VISIBLE : View.GONE);
                // Each value goes through MyTextUtils.getValue with the dash string as its
                // fallback argument.
                helper.setText(R.id.tv_content1, MyTextUtils.getValue(item.getContent1(), "— —"));
                helper.setText(R.id.tv_content2, MyTextUtils.getValue(item.getContent2(), "— —"));
                helper.setText(R.id.tv_content3, MyTextUtils.getValue(item.getContent3(), "— —"));
                helper.setText(R.id.tv_content4, MyTextUtils.getValue(item.getContent4(), "— —"));

                helper.setTextColor(R.id.tv_content1, ColorUtils.getColor(R.color.text_back6));
                helper.setTextColor(R.id.tv_content2, ColorUtils.getColor(R.color.text_back6));
                helper.setTextColor(R.id.tv_content3, ColorUtils.getColor(R.color.text_back6));
                helper.setTextColor(R.id.tv_content4, ColorUtils.getColor(R.color.text_back6));
                helper.setBackgroundColor(R.id.ll_group, Color.parseColor("#F6F7F9"));
                break;
            case 9:
                helper.setText(R.id.name, item.getName());
                break;
            case 8:
                // The divider view in the type 8 row is painted white.
                helper.setBackgroundColor(R.id.line, Color.WHITE);
                break;
        }
    }

    /**
     * Only stores the flag, so the caller must refresh the list for bound rows to pick up the new
     * column visibility.
     */
    public void setOpenKw(boolean openKw) {
        isOpenKw = openKw;
    }
}
