/*
 * Shows a grid table of device part changes. Row 0 is drawn as a coloured header with fixed column
 * titles, and every later row shows one EQUP07 record in four cells. Cell widths come from the
 * screen width and are worked out again on every bind.
 */
package cydaria.gtkj.com.adapter;

import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQUP07;

import java.util.List;

public class KeepDeviceChangeAdapter extends BaseViewAdapter<EQUP07, BaseViewHolder> {
    /**
     * The screen width and the 1dp and 0.5dp pixel sizes are read once, when the adapter is
     * created. The margins made from them draw thin grid lines between the cells.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();
    private int width1 = ConvertUtils.dp2px(1);
    private int width2 = ConvertUtils.dp2px(0.5f);

    public KeepDeviceChangeAdapter(List data) {
        super(R.layout.item_keepdevicechange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQUP07 equp07) {
        // The first two columns are each half the screen less 1dp and 0.5dp. For example, if the
        // screen is 1080 px, 1dp is 3 px and 0.5dp is 2 px, each is 540 - 3 - 2 = 535 px wide.
        LinearLayout.LayoutParams liner1 = new LinearLayout.LayoutParams(screenWidth / 2 - width1 - width2, LinearLayout.LayoutParams.MATCH_PARENT);
        liner1.setMargins(width1, 0, width2, width1);
        helper.getView(R.id.text1).setLayoutParams(liner1);
        // The same LayoutParams object is passed to text1 and is then changed and passed to text2.
        liner1.setMargins(width2, 0, width2, width1);
        helper.getView(R.id.text2).setLayoutParams(liner1);
        // The last two columns are each a quarter of the screen width, for example 270 px on a
        // 1080 px screen.
        LinearLayout.LayoutParams liner2 = new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT);
        liner2.setMargins(width2, 0, width2, width1);
        helper.getView(R.id.text3).setLayoutParams(liner2);
        liner2.setMargins(width2, 0, width1, width1);
        helper.getView(R.id.text4).setLayoutParams(liner2);
        // The element at index 0 is never read, because position 0 always shows the header titles.
        // Real records therefore start at index 1.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.text1, StringUtils.getString(R.string.f_bjbm));
            helper.setText(R.id.text2, StringUtils.getString(R.string.f_bjmc));
            helper.setText(R.id.text3, StringUtils.getString(R.string.f_ggxh));
            helper.setText(R.id.text4, StringUtils.getString(R.string.str_588));
            // Colours are set in both branches because a recycled view may last have shown the
            // other kind of row.
            helper.setTextColor(R.id.text1, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.text2, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.text3, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.text4, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.text1, mContext.getResources().getColor(R.color.main_color));
            helper.setBackgroundColor(R.id.text2, mContext.getResources().getColor(R.color.main_color));
            helper.setBackgroundColor(R.id.text3, mContext.getResources().getColor(R.color.main_color));
            helper.setBackgroundColor(R.id.text4, mContext.getResources().getColor(R.color.main_color));
        } else {
            helper.setText(R.id.text1, equp07.getEQSP0103());
            helper.setText(R.id.text2, equp07.getEQSP0102());
            helper.setText(R.id.text3, equp07.getEQSP0105());
            // Concatenating with an empty string turns the value into text, so a numeric value is
            // shown as its digits.
            helper.setText(R.id.text4,""+equp07.getEQUP0702());
            helper.setTextColor(R.id.text1, mContext.getResources().getColor(R.color.text_back));
            helper.setTextColor(R.id.text2, mContext.getResources().getColor(R.color.text_back));
            helper.setTextColor(R.id.text3, mContext.getResources().getColor(R.color.text_back));
            helper.setTextColor(R.id.text4, mContext.getResources().getColor(R.color.text_back));
            helper.setBackgroundColor(R.id.text1, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.text2, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.text3, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.text4, mContext.getResources().getColor(R.color.white));
        }
    }
}
