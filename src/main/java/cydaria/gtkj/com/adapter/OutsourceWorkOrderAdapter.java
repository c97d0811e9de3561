/*
 * Renders EQOUT01 outsource work orders as cards in one of two modes, fixed when the adapter is
 * built. Display mode shows a coloured status badge. Selectable mode shows a checkbox instead and
 * stores the choice on the item itself through setSelected. A click on the checkbox or on the
 * whole row updates that flag and then notifies the optional listener, so the host learns the
 * selection by scanning the item list. Orders whose getEQOUT0127 is 2 take their name from a
 * different field and hide the first detail row.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQOUT01;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class OutsourceWorkOrderAdapter extends BaseViewAdapter<EQOUT01, BaseViewHolder> {

    /**
     * Fired after each selection toggle with no arguments, so the receiver must read isSelected
     * from the items to find the current selection.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    /**
     * Optional; it stays null until set, and every call site checks for null first.
     */
    private OnSelectionChangedListener selectionChangedListener;
    /**
     * Chosen in the constructor and never changed, so the adapter shows either checkboxes or
     * status badges for its whole life.
     */
    private final boolean selectable;

    /**
     * Defaults to display mode with status badges and no checkboxes.
     */
    public OutsourceWorkOrderAdapter(List<EQOUT01> dataList) {
        this(dataList, false);
    }

    public OutsourceWorkOrderAdapter(List<EQOUT01> dataList, boolean selectable) {
        super(R.layout.item_outsource_work_order, dataList);
        this.selectable = selectable;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EQOUT01 item) {
        // Each of the six label views goes through setTextViewWidth before its text is assigned.
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name5));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name6));

        // Only the value 2 takes the second branch; any other value, including 0, uses the
        // EQEQ0102 name and shows ll_1.
        int type = item.getEQOUT0127();
        if (type != 2) {
            helper.setText(R.id.tv_name, value(item.getEQOUT01_EQEQ0102()));
            helper.getView(R.id.ll_1).setVisibility(View.VISIBLE);
            // The badge text is wrapped in hashes, so a label L shows as "#L#".
            helper.setText(R.id.tv_type, String.format("#%s#", StringUtils.getString(R.string.f_sbbx)));
        } else {
            helper.setText(R.id.tv_name, value(item.getEQOUT01_EQPS3302()));
            helper.getView(R.id.ll_1).setVisibility(View.GONE);
            helper.setText(R.id.tv_type, String.format("#%s#", StringUtils.getString(R.string.main_zhswbx)));
        }
        // Visibility is set explicitly on every bind because holders are reused, and a view hidden
        // for one item would otherwise stay hidden for the next.
        helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_6).setVisibility(View.VISIBLE);
        helper.setText(R.id.name6, StringUtils.getString(R.string.str_760));
        helper.setText(R.id.content6, value(item.getEQOUT0103()));
        helper.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));
        helper.setText(R.id.content1, value(item.getEQOUT01_EQEQ0103()));
        helper.getView(R.id.ll_2).setVisibility(View.VISIBLE);
        helper.setText(R.id.name2, StringUtils.getString(R.string.f_sqyy));
        helper.setText(R.id.content2, value(item.getEQOUT0106()));
        helper.getView(R.id.ll_3).setVisibility(View.VISIBLE);
        helper.setText(R.id.name3, StringUtils.getString(R.string.f_wwdw));
        helper.setText(R.id.content3, value(item.getEQOUT0104()));
        // Rows ll_4 and ll_5 are hidden for every order.
        helper.getView(R.id.ll_4).setVisibility(View.GONE);
        helper.getView(R.id.ll_5).setVisibility(View.GONE);

        // INVISIBLE keeps the icon's space in the layout, and clearing the text stops a reused
        // holder from showing the previous item's time.
        if (TextUtils.isEmpty(item.getCreateTime())) {
            helper.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_tips, "");
        } else {
            helper.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tips, item.getCreateTime());
        }
        // Both place strings pass through value(), so doingPlace receives "" rather than null.
        DataLoadUtils.doingPlace((TextView) helper.getView(R.id.tv_place),
                (ImageView) helper.getView(R.id.iv_place), value(item.getEQOUT01_EQPS0502()), value(item.getEQOUT01_EQEQ0106()));

        CheckBox checkBox = helper.getView(R.id.cb_select);
        checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The checked state comes from the item, not the reused view, so scrolling cannot carry a
        // tick over to another order.
        checkBox.setChecked(selectable && item.isSelected());

        TextView tvStatus = helper.getView(R.id.tv_status);
        // The badge and the checkbox are shown in opposite cases, so exactly one of them is
        // visible.
        tvStatus.setVisibility(selectable ? View.GONE : View.VISIBLE);
        if (!selectable) {
            bindStatus(tvStatus, item);
        }

        if (selectable) {
            // Listeners are set again on every bind and capture the current item, so a reused view
            // never toggles an order it showed earlier.
            checkBox.setOnClickListener(v -> {
                // The CheckBox has already flipped itself before onClick runs, so its new state is
                // copied into the item.
                item.setSelected(((CheckBox) v).isChecked());
                if (selectionChangedListener != null) {
                    selectionChangedListener.onSelectionChanged();
                }
            });
            helper.getView(R.id.item_root).setOnClickListener(v -> {
                // The row click flips the item flag and then pushes it to the checkbox; setChecked
                // does not invoke the checkbox's click listener, so the item is toggled only once.
                item.setSelected(!item.isSelected());
                checkBox.setChecked(item.isSelected());
                if (selectionChangedListener != null) {
                    selectionChangedListener.onSelectionChanged();
                }
            });
        } else {
            // In display mode the checkbox click listener is removed.
            checkBox.setOnClickListener(null);
        }
    }

    /**
     * Maps the status code from getEQOUT0102 to a label and a background colour. Codes 5, 7 and
     * any other unknown value keep the default status_17 colour, and unknown codes also get empty
     * text.
     */
    private void bindStatus(TextView view, EQOUT01 item) {
        String text = "";
        int colorRes = R.color.status_17;
        // mutate() gives this view its own drawable state, so tinting does not spread to other
        // views that share the same background. If the background is not a GradientDrawable, only
        // the text is set.
        GradientDrawable drawable = view.getBackground() instanceof GradientDrawable
                ? (GradientDrawable) view.getBackground().mutate() : null;
        switch (item.getEQOUT0102()) {
            case 1:
                text = StringUtils.getString(R.string.status_dsh);
                colorRes = R.color.status_11;
                break;
            case 2:
                text = StringUtils.getString(R.string.status_shz);
                colorRes = R.color.status_12;
                break;
            case 4:
                text = StringUtils.getString(R.string.status_wwz);
                colorRes = R.color.status_22;
                break;
            // Code 5 changes only the text and keeps the default status_17 colour.
            case 5:
                text = StringUtils.getString(R.string.status_ywc);
                break;
            case 3:
                text = StringUtils.getString(R.string.status_bh);
                colorRes = R.color.status_20;
                break;
            case 6:
                text = StringUtils.getString(R.string.status_dyz);
                colorRes = R.color.status_16;
                break;
            default:
                break;
        }
        view.setText(text);
        if (drawable != null) {
            drawable.setColor(mContext.getResources().getColor(colorRes));
        }
    }

    /**
     * Turns null into an empty string; non-null text is returned unchanged.
     */
    private String value(String text) {
        return text == null ? "" : text;
    }
}
