/*
 * Binds ExcTrace02 records into the rows of a list whose look depends on which tab is showing.
 * convert first adjusts the widths of the seven label views and fills the seven content fields
 * from the item. It then uses the adapter's tabPosition field to pick the header text and color,
 * the tint of the top bar's gradient, and which rows and checkbox are visible. tabPosition is set
 * from outside through setTabPosition and is read on every bind, so it must be set before rows are
 * bound or refreshed.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ExcTrace02;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class AbnormalTrackDetailAdapter extends BaseViewAdapter<ExcTrace02, BaseViewHolder> {
    public AbnormalTrackDetailAdapter(List<ExcTrace02> data) {
        super(R.layout.item_abnormal_track_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcTrace02 item) {
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name5));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name6));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name7));

        // Content slots do not follow field order: content4 shows field 0209 and content5 shows
        // 0206.
        helper.setText(R.id.content1, item.getExcTrace0203());
        helper.setText(R.id.content2, item.getExcTrace0204());
        helper.setText(R.id.content3, item.getExcTrace0205());
        helper.setText(R.id.content4, item.getExcTrace0209());
        helper.setText(R.id.content5, item.getExcTrace0206());
        // Field 0207 is shown reformatted through DateUtils rather than as stored.
        helper.setText(R.id.content6, DateUtils.getSimpleChangeDate(item.getExcTrace0207()));
        helper.setText(R.id.content7, item.getExcTrace0208_Str());


        CheckBox checkBox = helper.getView(R.id.checkbox);
        // Set on every bind so a recycled row does not keep the previous item's check state.
        checkBox.setChecked(item.isChoose());
        LinearLayout ll = helper.getView(R.id.ll_top);
        GradientDrawable drawable = (GradientDrawable) ll.getBackground();
        // mutate gives this view its own drawable state, so the color and orientation changes
        // below do not spread to other views sharing the same background resource.
        drawable.mutate();
        // Only 0, 1 and 2 are handled. Any other value leaves the header text, gradient and
        // visibility as the recycled view last had them. Each tab's label and color match those
        // that AbnormalTrackListAdapter.setNumber uses for the same string resource.
        switch (tabPosition) {
            case 0:
                helper
                        .setText(R.id.tv_name, StringUtils.getString(R.string.str_192))
                        .setTextColor(R.id.tv_name, Color.parseColor("#E76262"));
                // Each gradient runs from an opaque tint on the left to the same hue with zero
                // alpha on the right.
                drawable.setColors(new int[]{Color.parseColor("#FFFFE8E8"), Color.parseColor("#00FFE7E7")});
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // With BaseViewHolder, setGone(id, true) makes the view visible. Tab 0 shows the
                // checkbox and rows 1–3 and 7, and hides rows 4–6.
                helper.setGone(R.id.checkbox, true)
                        .setGone(R.id.ll_1, true)
                        .setGone(R.id.ll_2, true)
                        .setGone(R.id.ll_3, true)
                        .setGone(R.id.ll_4, false)
                        .setGone(R.id.ll_5, false)
                        .setGone(R.id.ll_6, false)
                        .setGone(R.id.ll_7, true);
                break;
            case 1:
                helper
                        .setText(R.id.tv_name, StringUtils.getString(R.string.str_305))
                        .setTextColor(R.id.tv_name, Color.parseColor("#3976F7"));
                drawable.setColors(new int[]{Color.parseColor("#FFE8EFFF"), Color.parseColor("#00E8EFFF")});
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // Tab 1 hides the checkbox, shows rows 1–4 and 7, and hides rows 5–6.
                helper.setGone(R.id.checkbox, false)
                        .setGone(R.id.ll_1, true)
                        .setGone(R.id.ll_2, true)
                        .setGone(R.id.ll_3, true)
                        .setGone(R.id.ll_4, true)
                        .setGone(R.id.ll_5, false)
                        .setGone(R.id.ll_6, false)
                        .setGone(R.id.ll_7, true);
                break;
            case 2:
                helper
                        .setText(R.id.tv_name, StringUtils.getString(R.string.str_306))
                        .setTextColor(R.id.tv_name, Color.parseColor("#7CAC2F"));
                drawable.setColors(new int[]{Color.parseColor("#FFE9F6D4"), Color.parseColor("#00E8F3D6")});
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // Tab 2 hides the checkbox and shows all seven rows.
                helper.setGone(R.id.checkbox, false)
                        .setGone(R.id.ll_1, true)
                        .setGone(R.id.ll_2, true)
                        .setGone(R.id.ll_3, true)
                        .setGone(R.id.ll_4, true)
                        .setGone(R.id.ll_5, true)
                        .setGone(R.id.ll_6, true)
                        .setGone(R.id.ll_7, true);
                break;
        }
    }

    /**
     * Defaults to 0, so rows use the tab 0 layout until setTabPosition is called.
     */
    private int tabPosition;

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Only stores the value. The adapter must be notified afterwards for rows already on screen to
     * pick up the new layout.
     */
    public void setTabPosition(int position) {
        tabPosition = position;
    }
}
