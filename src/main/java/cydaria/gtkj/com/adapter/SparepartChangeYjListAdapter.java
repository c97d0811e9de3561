package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQSP21;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparepartChangeYjListAdapter extends BaseViewAdapter<EQSP21, BaseViewHolder> {

    public SparepartChangeYjListAdapter(List data) {
        super(R.layout.item_form_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EQSP21 item) {
        // Widths are applied to all six label views of the layout, though only the first four get
        // text here.
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name5));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name6));

        // Example: EQEQ0102 "A" with EQEQ0103 "B" gives "A(B)". With EQEQ0103 empty, the raw
        // EQEQ0102 is shown without going through MyTextUtils.getValue.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getEQEQ0103()) ?
                item.getEQEQ0102() : String.format("%s(%s)", MyTextUtils.getValue(item.getEQEQ0102()), item.getEQEQ0103()));
        helper.setText(R.id.name1, StringUtils.getString(R.string.f_ggxh));
        helper.setText(R.id.name2, StringUtils.getString(R.string.str_779));
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_341));
        helper.setText(R.id.name4, StringUtils.getString(R.string.str_780));

        helper.setText(R.id.content1, item.getEQEQ0104());
        helper.setText(R.id.content2, TextUtils.isEmpty(item.getEQEQ0106()) ?
                item.getEQEQ01_EQPS0502() : String.format("%s(%s)", MyTextUtils.getValue(item.getEQEQ01_EQPS0502()), item.getEQEQ0106()));
        helper.setText(R.id.content3, item.getEQSP21_EQEQ0702());
        helper.setText(R.id.content4, TextUtils.isEmpty(item.getEQSP0103()) ?
                item.getEQSP0102() : String.format("%s(%s)", MyTextUtils.getValue(item.getEQSP0102()), item.getEQSP0103()));

        // The third line is hidden when its content is empty. The fourth is always shown, even
        // when content4 is empty.
        helper.getView(R.id.ll_3).setVisibility(TextUtils.isEmpty(item.getEQSP21_EQEQ0702()) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.ll_4).setVisibility(View.VISIBLE);

        helper.getView(R.id.iv_tips).setVisibility(View.GONE);
        helper.setText(R.id.tv_tips, "");
        helper.getView(R.id.iv_place).setVisibility(View.GONE);
        // When EQSP2107 is set, the place line holds the str_781 prefix followed by that date
        // formatted by DateUtils.getYearTime. Otherwise it is empty.
        helper.setText(R.id.tv_place, TextUtils.isEmpty(item.getEQSP2107()) ? "" : StringUtils.getString(R.string.str_781) + DateUtils.getYearTime(item.getEQSP2107()));

        TextView state = helper.getView(R.id.tv_staute);
        GradientDrawable drawable = (GradientDrawable) state.getBackground();
        // Drawables inflated from one resource share their state, so mutate() is needed before
        // setColor. Without it, the color change could also reach badges on other rows.
        drawable.mutate();
        state.setVisibility(View.VISIBLE);
        // Status 1 uses one color. Statuses 2 to 4 share a second color and differ only in text.
        // Any other value hides the badge. Visibility is set back to VISIBLE above, so a badge
        // hidden on a recycled row reappears.
        switch (item.getWarningStatus()) {
            case 1:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_298));
                drawable.setColor(Color.parseColor("#E76262"));
                break;
            case 2:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_299));
                drawable.setColor(Color.parseColor("#EE9034"));
                break;
            case 3:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_300));
                drawable.setColor(Color.parseColor("#EE9034"));
                break;
            case 4:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_301));
                drawable.setColor(Color.parseColor("#EE9034"));
                break;
            default:
                state.setVisibility(View.GONE);
                break;
        }
    }

}
