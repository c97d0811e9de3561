/*
 * Binds device rows for a contact or selection list. Each row has an image loaded by Glide, a name
 * with an optional number in parentheses, and three labelled fields. The constructor's type fixes
 * the row mode for the whole adapter: 1 shows a checkbox, 2 shows a "more" area with a delete
 * icon, and 3 shows a "more" area with uncontact icon and text. A shared label width is measured
 * once and reused for every row.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class DeviceListContactAdapter extends BaseViewAdapter<EQEQ01, BaseViewHolder> {

    /**
     * This holds the cached label width shared by all rows. 0 means not yet measured.
     */
    private int maxWidth;
    /**
     * This is the row mode passed to the constructor. Values other than 1, 2 or 3 leave the
     * mode-specific views as the layout or a recycled holder left them.
     */
    private int type;

    public DeviceListContactAdapter(List<EQEQ01> data, int type) {
        super(R.layout.item_device_list_contact, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, EQEQ01 item) {
        // The width is computed on the first bind and reused after that. It is recomputed only
        // while the cached result stays below 1.
        if (maxWidth < 1) {
            // A fixed sample string and the three label strings are passed in, all measured
            // against name1.
            maxWidth = MyTextUtils.getMaxWidth("\u4e94\u4e2a\u534a\u4e2d\u6587:  ",
                    (TextView) helper.getView(R.id.name1),
                    StringUtils.getString(R.string.str_723),
                    StringUtils.getString(R.string.str_724),
                    StringUtils.getString(R.string.str_725));
        }
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3), maxWidth);
        // The state view is shown only when EQEQ0143 is non-null and true. Null and false both
        // hide it.
        helper.setGone(R.id.tv_state, item.getEQEQ0143() != null && item.getEQEQ0143());

        //显示图片
        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(item.getEQEQ0146()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.load_image)
                .error(R.mipmap.fail_image)
                .fallback(R.mipmap.empty_image)
                .into((ImageView) helper.getView(R.id.iv_dashboard_image));
        String name = TextUtils.isEmpty(item.getEQEQ0102()) ? "" : item.getEQEQ0102();
        // For example, name "Pump" with number "P-01" yields "Pump ( P-01 ) ". An empty number
        // leaves just "Pump".
        String number = TextUtils.isEmpty(item.getEQEQ0104()) ? "" : String.format(" ( %s ) ", item.getEQEQ0104());
        helper.setText(R.id.tv_dashboard_name, name + number);

        helper.setText(R.id.name1, StringUtils.getString(R.string.str_723));
        helper.setText(R.id.name2, StringUtils.getString(R.string.str_724));
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_725));

        helper.setText(R.id.content1, item.getEQEQ0103());
        helper.setText(R.id.content2, item.getEQEQ01_EQPS0502());
        helper.setText(R.id.content3, item.getEQEQ0106());

        switch (type) {
            case 1:
                helper.getView(R.id.checkbox).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_more).setVisibility(View.GONE);
                CheckBox checkBox = helper.getView(R.id.checkbox);
                // The checkbox mirrors the item's isChoose flag, so selection state must be kept
                // on the item for it to survive recycling.
                checkBox.setChecked(item.isChoose());
                break;
            case 2:
                helper.getView(R.id.checkbox).setVisibility(View.GONE);
                helper.getView(R.id.ll_more).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_uncontact).setVisibility(View.GONE);
                helper.getView(R.id.tv_uncontact).setVisibility(View.GONE);
                // The "more" area is registered for child clicks only in modes 2 and 3, where it
                // is visible.
                helper.addOnClickListener(R.id.ll_more);
                break;
            case 3:
                helper.getView(R.id.checkbox).setVisibility(View.GONE);
                helper.getView(R.id.ll_more).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_del).setVisibility(View.GONE);
                helper.getView(R.id.iv_uncontact).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_uncontact).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.ll_more);
                break;
        }
    }
}
