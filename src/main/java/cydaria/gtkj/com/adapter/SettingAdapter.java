/*
 * Renders a settings screen from SettingMultiple items, choosing one of five layouts by item type:
 * a banner image, three variants of an icon, name and value row, and an exit button. Types 2, 3
 * and 4 are bound the same way and differ only in their layouts. A click on the exit button is
 * passed on through the quick adapter's child-click mechanism and is not handled here.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.SettingMultiple;

import java.util.List;

public class SettingAdapter extends BaseMultiItemQuickAdapter<SettingMultiple, BaseViewHolder> {

    public SettingAdapter(List<SettingMultiple> data) {
        super(data);
        addItemType(1, R.layout.item_setting_image);
        addItemType(2, R.layout.item_setting_item_start);
        addItemType(3, R.layout.item_setting_item);
        addItemType(4, R.layout.item_setting_item_end);
        addItemType(5, R.layout.item_setting_exit);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingMultiple settingMultiple) {
        switch (settingMultiple.getItemType()) {
            case 1:
                ImageView imageView = helper.getView(R.id.image);
                imageView.setImageResource(settingMultiple.getImgId());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The banner spans the screen width minus 30dp and keeps a 5.75:1 ratio. For
                // example, a 1080px-wide screen at density 3 gives a width of 1080 - 90 = 990 and
                // a height of (int)(990 / 5.75) = 172.
                params.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30);
                params.height = (int) (params.width / 5.75);
                imageView.setLayoutParams(params);
                break;
            case 2:
            case 3:
            case 4:
                helper.setImageResource(R.id.iv_img, settingMultiple.getImgId());
                helper.setText(R.id.tv_name, settingMultiple.getName());
                TextView textView = helper.getView(R.id.tv_value);
                // An empty or null value hides the value view. A non-empty value sets it visible
                // again, because a recycled view may still be hidden.
                if (TextUtils.isEmpty(settingMultiple.getValue()))
                    textView.setVisibility(View.GONE);
                else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(settingMultiple.getValue());
                }
                break;
            case 5:
                helper.setText(R.id.btn_exit, settingMultiple.getName());
                // Registers the button, so the host's item-child click listener receives its taps.
                helper.addOnClickListener(R.id.btn_exit);
                break;
        }
    }
}
