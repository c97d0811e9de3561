/*
 * Shows spare-part details as name/value rows, with the same link styling as the device adapter
 * plus a per-row visibility setting driven by each item's show flag.
 */
package cydaria.gtkj.com.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

/**
 * Description : 备件信息的adapter
 */

public class InfoNewAdapter extends BaseQuickAdapter<TextInfo, BaseViewHolder> {
    /**
     * No constructor changes this, so -1 matches no layout position and the full view stays gone
     * on every row.
     */
    private int showFullPosition = -1;

    public InfoNewAdapter(@Nullable List data) {
        super(R.layout.item_sparepartinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextInfo item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.text, item.getText());

        helper.setGone(R.id.full, helper.getLayoutPosition() == showFullPosition);

        // The matching row's plain value is replaced with an underlined blue span; the plain
        // setText above runs on every bind, which clears the span when a view is reused for
        // another row.
        if(StringUtils.getString(R.string.f_lxdh).equals(item.getName())){
            SpanUtils.with((TextView) helper.getView(R.id.text))
                    .append(MyTextUtils.getValue(item.getText()))
                    .setUnderline()
                    .setForegroundColor(mContext.getResources().getColor(R.color.blue))
                    .create();
        }
        // Applied after the contents are bound, using the item's show flag for the whole row view.
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
    }
}
