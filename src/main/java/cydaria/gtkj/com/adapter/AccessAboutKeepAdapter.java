/*
 * Binds EQUP01 records into the shared form-list row layout. Three label views are relabeled, and
 * three content views take item fields. The date and place lines show their icons only when a
 * value exists. A status badge takes its text and tint from the EQUP0107 code, using the row's
 * mutated background drawable.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class AccessAboutKeepAdapter extends BaseViewAdapter<EQUP01, BaseViewHolder> {
    public AccessAboutKeepAdapter(List<EQUP01> data) {
        super(R.layout.item_form_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQUP01 item) {
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name5));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name6));

        helper.setText(R.id.tv_name, item.getEQUP0116());
        helper.setText(R.id.name1, StringUtils.getString(R.string.f_sbmc));
        helper.setText(R.id.name2, StringUtils.getString(R.string.f_sbbm));
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_787));


        helper.setText(R.id.content1, item.getEQUP01_EQEQ0102());
        helper.setText(R.id.content2, item.getEQUP01_EQEQ0103());
        helper.setText(R.id.content3, item.getEQUP0130());

        // INVISIBLE keeps the icon's space, and clearing the text stops a recycled row from
        // showing the previous item's date.
        if (TextUtils.isEmpty(item.getEQUP0126())) {
            helper.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_tips, "");
        } else {
            helper.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tips, DateUtils.getSimpleChangeDate(item.getEQUP0126()));
        }

        // The place line follows the same rule as the date line: icon and text only when a value
        // exists.
        if (TextUtils.isEmpty(item.getEQUP01_EQPS0502())) {
            helper.getView(R.id.iv_place).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_place, "");
        } else {
            helper.getView(R.id.iv_place).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_place, item.getEQUP01_EQPS0502());
        }

        TextView textView = helper.getView(R.id.tv_staute);
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        // Mutating keeps the per-row status color from spreading to other badges that share the
        // same background resource.
        drawable.mutate();
        String equp0107 = MyTextUtils.getValue(item.getEQUP0107());
        switch (equp0107) {
            case "1":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dby));
                drawable.setColor(mContext.getResources().getColor(R.color.status_14));
                break;
            case "2":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_byz));
                drawable.setColor(mContext.getResources().getColor(R.color.status_15));
                break;
            case "3":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dyz));
                drawable.setColor(mContext.getResources().getColor(R.color.status_16));
                break;
            case "4":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                drawable.setColor(mContext.getResources().getColor(R.color.status_17));
                break;
            // Any code other than "1" to "4" gets the same text and color as "4".
            default:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                drawable.setColor(mContext.getResources().getColor(R.color.status_17));
                break;
        }
    }
}
