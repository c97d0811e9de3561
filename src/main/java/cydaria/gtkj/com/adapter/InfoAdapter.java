/*
 * Shows device details as name/value rows, optionally marking one row with a "full" view and
 * styling one row's value as an underlined blue link.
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

import java.util.List;

/**
 * Description : 设备详细信息adapter
 */

public class InfoAdapter extends BaseQuickAdapter<TextInfo, BaseViewHolder> {
    /**
     * Layout position whose full view is shown; -1 matches no row, so the one-argument constructor
     * shows it nowhere.
     */
    private int showFullPosition = -1;

    public InfoAdapter(@Nullable List data) {
        super(R.layout.item_deviceinfo, data);
    }

    public InfoAdapter(@Nullable List data, int showFullPosition) {
        super(R.layout.item_deviceinfo, data);
        this.showFullPosition = showFullPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextInfo item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.text, item.getText());

        // Set on every bind so a recycled row does not keep the state from another position.
        helper.setGone(R.id.full, helper.getLayoutPosition() == showFullPosition);

        // For the row named by the f_lxdh string, the plain value is replaced by an underlined
        // blue span of MyTextUtils.getValue of the text; other rows get plain text each bind, so
        // the styling does not carry over when views are reused.
        if(StringUtils.getString(R.string.f_lxdh).equals(item.getName())){
            SpanUtils.with((TextView) helper.getView(R.id.text))
                    .append(MyTextUtils.getValue(item.getText()))
                    .setUnderline()
                    .setForegroundColor(mContext.getResources().getColor(R.color.blue))
                    .create();
        }
    }
}
