/*
 * Binds a device details page of DeviceDetailsMultiple items, choosing the branch from the item's
 * own type. Type 1 is a section header with a more/add link, and 2 and 3 are record cards with a
 * time. Types 4, 6 and 7 are name/content rows, 5 and 9 add an icon to such a row, and 8 gets only
 * its layout and visibility. Every row first applies isShow through WindowsUtils.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.DeviceDetailsMultiple;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

public class DeviceDetailsAdapter extends BaseMultiItemQuickAdapter<DeviceDetailsMultiple, BaseViewHolder> {

    public DeviceDetailsAdapter(List<DeviceDetailsMultiple> data) {
        super(data);

        addItemType(1, R.layout.item_dd_title);
        addItemType(2, R.layout.item_dd_fault);
        addItemType(3, R.layout.item_dd_keep);
        addItemType(4, R.layout.item_dd_text);
        addItemType(5, R.layout.item_dd_notes);
        addItemType(6, R.layout.item_dd_part_1);
        addItemType(7, R.layout.item_dd_part_2);
        addItemType(8, R.layout.item_home_full);
        addItemType(9, R.layout.item_dd_contact);

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDetailsMultiple item) {
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());

        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_more, item.getContent1());
                // The more link shows only when content1 has text.
                helper.setGone(R.id.ll_more, !TextUtils.isEmpty(item.getContent1()));
                helper.addOnClickListener(R.id.ll_more);
                TextView tv = helper.getView(R.id.tv_more);
                // When content1 equals the str_747 string, the header shows the add icon and blue
                // text; any other text shows the more arrow in grey. Both branches set all three
                // views, so reused headers never mix the two looks.
                if (StringUtils.getString(R.string.str_747).equals(item.getContent1())) {
                    helper.setGone(R.id.iv_add, true);
                    helper.setGone(R.id.iv_more, false);
                    tv.setTextColor(Color.parseColor("#3974C7"));
                } else {
                    helper.setGone(R.id.iv_add, false);
                    helper.setGone(R.id.iv_more, true);
                    tv.setTextColor(Color.parseColor("#8D8D8D"));
                }

                break;
            case 5:
            case 9:
                // No break: after setting the icon from getId, cases 5 and 9 fall through to fill
                // name and content like 6 and 7.
                helper.setImageResource(R.id.iv_img, item.getId());

            case 6:
            case 7:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent1());

                break;
            case 2:
                // str_94 is passed to MyTextUtils.getValue as the fallback for the time.
                helper.setText(R.id.tv_time, MyTextUtils.getValue(item.getContent1(), StringUtils.getString(R.string.str_94)));
                helper.setText(R.id.tv_content1, item.getContent2());
                helper.setText(R.id.tv_content2, item.getContent3());
                helper.setText(R.id.tv_content3, item.getContent4());

                break;

            case 3:
                // Unlike type 2, type 3 puts content2 in a tips view and shifts content3 and
                // content4 into the two content views.
                helper.setText(R.id.tv_time, MyTextUtils.getValue(item.getContent1(), StringUtils.getString(R.string.str_94)));
                helper.setText(R.id.tv_tips, item.getContent2());
                helper.setText(R.id.tv_content1, item.getContent3());
                helper.setText(R.id.tv_content2, item.getContent4());

                break;
            case 4:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent1());

                break;

            default:
                break;
        }
    }

}
