/*
 * Binds one EQRP01 record to each row of the item_form_list layout. It fills three labelled
 * content fields and a title, and shows a formatted date beside a tip icon only when EQRP0103 has
 * text. Place display is handed to DataLoadUtils. A status badge takes its label and background
 * colour from the EQRP0107 code, and for code 4 also from EQRP0158.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class AccessAboutServiceAdapter extends BaseViewAdapter<EQRP01, BaseViewHolder> {
    /**
     * The list is a raw List, so its elements are only cast to EQRP01 when convert receives them.
     */
    public AccessAboutServiceAdapter(List data) {
        super(R.layout.item_form_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQRP01 item) {
        // All six label views get the width treatment, although this method writes text only into
        // name1 to name3.
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name5));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name6));

        helper.setText(R.id.tv_name, item.getEQRP0116())
                .setText(R.id.name1, StringUtils.getString(R.string.f_sbmc))
                .setText(R.id.name2, StringUtils.getString(R.string.f_sbbm))
                .setText(R.id.name3, StringUtils.getString(R.string.f_gzms))
                .setText(R.id.content1, item.getEQRP01_EQEQ0102())
                .setText(R.id.content2, item.getEQRP01_EQEQ0103())
                .setText(R.id.content3, item.getEQRP0110());


        // Every branch sets both the icon and the text because rows are recycled. An empty or null
        // date hides the icon with INVISIBLE, which keeps its space, and clears any date left from
        // an earlier row.
        if (TextUtils.isEmpty(item.getEQRP0103())) {
            helper.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_tips, "");
        } else {
            helper.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tips, DateUtils.getSimpleChangeDate(item.getEQRP0103()));
        }


        // The place text view and icon view are passed with the two place fields, and
        // DataLoadUtils.doingPlace decides what they show.
        DataLoadUtils.doingPlace(helper.getView(R.id.tv_place), helper.getView(R.id.iv_place), item.getEQRP01_EQPS0502(), item.getEQRP0146());

        TextView tvStatus = helper.getView(R.id.tv_staute);
        // The background must be a GradientDrawable or this cast fails. mutate() gives this view
        // its own drawable state, so setColor recolours only this row's badge and not every badge
        // inflated from the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) tvStatus.getBackground();
        gradientDrawable.mutate();
        // The string from MyTextUtils.getValue with "1" as its second argument selects the branch.
        // A code outside "1" to "6" sets neither label nor colour here.
        switch (MyTextUtils.getValue(item.getEQRP0107(), "1")) {
            case "6":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wwz));
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.status_22));
                break;
            case "1":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dwx));
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.status_14));
                break;
            case "2":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wxz));
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.status_15));
                break;
            case "3":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dyz));
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.status_16));
                break;
            case "4":
                // The null check comes before comparing with 1, because the comparison unboxes the
                // value. Only 1 gives the alternate label in status_22, the colour code "6" also
                // uses. Null or any other number gives the finished label in status_17.
                if (item.getEQRP0158() != null && item.getEQRP0158() == 1) {
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzww));
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.status_22));
                } else {
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.status_17));
                }
                break;
            case "5":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzz));
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.status_18));
                break;
        }
    }
}
