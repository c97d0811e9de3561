/*
 * Renders IdBean category entries, highlighting the row whose layout position equals curPosition:
 * white background, status_16 text and the line view shown. All other rows are reset to
 * transparent with the line hidden. curPosition starts at 0, so the first row is highlighted by
 * default. setCurPosition only stores the index, so the caller must refresh the adapter for the
 * highlight to move.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.IdBean;

import java.util.List;

/**
 * description: 设备台账分类适配器
 **/
public class DevicePointTypeAdapter extends BaseViewAdapter<IdBean, BaseViewHolder> {

    /**
     * Layout position of the highlighted row; 0 until set.
     */
    private int curPosition;

    public DevicePointTypeAdapter(List data) {
        super(R.layout.item_dashboard_type, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, IdBean item) {
        final TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getText());

        // Both branches set all three properties, so a recycled view that was highlighted gets
        // cleared when it shows another row.
        if (curPosition == helper.getLayoutPosition()) {
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(ColorUtils.getColor(R.color.status_16));
            helper.setGone(R.id.line, true);
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(ColorUtils.getColor(R.color.text_back));
            helper.setGone(R.id.line, false);
        }
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }
}
