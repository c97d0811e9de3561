/*
 * Binds EQOUT01 outsourcing-order records to a list card showing labelled value rows, a type tag,
 * the creation time, a place line and a coloured status pill. When EQOUT0127 equals 2, the name
 * comes from EQOUT01_EQPS3302, row 1 is hidden and the main_zhswbx type label is used. Any other
 * value uses EQOUT01_EQEQ0102, shows row 1 and uses the f_sbbx label. The status pill's text and
 * background colour are chosen from EQOUT0102.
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
import cydaria.gtkj.com.bean.EQOUT01;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class OutsourceListAdapter extends BaseViewAdapter<EQOUT01, BaseViewHolder> {
    public OutsourceListAdapter(List data) {
        super(R.layout.item_form_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQOUT01 item) {
        // All six label views are passed to MyTextUtils.setTextViewWidth on every bind, before
        // their texts are set.
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name5));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name6));
        // Row 6 is made visible on every bind and always shows EQOUT0103 under the str_760 label.
        helper.getView(R.id.ll_6).setVisibility(View.VISIBLE);
        helper.setText(R.id.name6, StringUtils.getString(R.string.str_760));
        helper.setText(R.id.content6, item.getEQOUT0103());

        if (item.getEQOUT0127() != 2) {
            helper.setText(R.id.tv_name, item.getEQOUT01_EQEQ0102());
            helper.getView(R.id.ll_1).setVisibility(View.VISIBLE);
            //外委单类型
            helper.setText(R.id.tv_type, String.format("#%s#", StringUtils.getString(R.string.f_sbbx)));
        } else {
            helper.setText(R.id.tv_name, item.getEQOUT01_EQPS3302());
            helper.getView(R.id.ll_1).setVisibility(View.GONE);
            //外委单类型
            helper.setText(R.id.tv_type, String.format("#%s#", StringUtils.getString(R.string.main_zhswbx)));
        }
        helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_3).setVisibility(View.VISIBLE);
        helper.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));
        helper.setText(R.id.name2, StringUtils.getString(R.string.f_sqyy));
        helper.setText(R.id.name3, StringUtils.getString(R.string.f_wwdw));

        helper.setText(R.id.content1, item.getEQOUT01_EQEQ0103());
        helper.setText(R.id.content2, item.getEQOUT0106());
        helper.setText(R.id.content3, item.getEQOUT0104());
        // A null or empty time hides the icon but keeps its space, and clears the text so a
        // recycled card does not show an earlier record's time.
        if (TextUtils.isEmpty(item.getCreateTime())) {
            helper.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_tips, "");
        } else {
            helper.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tips, item.getCreateTime());
        }
        // The two place fields and both target views are handed to DataLoadUtils.doingPlace to
        // fill the place line.
        DataLoadUtils.doingPlace(helper.getView(R.id.tv_place), helper.getView(R.id.iv_place), item.getEQOUT01_EQPS0502(), item.getEQOUT01_EQEQ0106());

        //状态
        GradientDrawable myGrad = (GradientDrawable) ((TextView) helper.getView(R.id.tv_staute)).getBackground();
        // The pill's GradientDrawable may share state with other views inflated from the same
        // drawable, so it is mutated first so that recolouring one card does not recolour the
        // others.
        myGrad.mutate();
        // Codes 1–6 each get their own label and colour; any other code is shown with the same
        // label and colour as code 5.
        switch (item.getEQOUT0102()) {
            case 1:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dsh));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_11));
                break;
            case 2:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_shz));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_12));
                break;
            case 3:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_bh));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_20));
                break;
            case 4:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wwz));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_22));
                break;
            case 5:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_17));
                break;
            case 6:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dyz));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_16));
                break;
            default:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_17));
                break;
        }
    }
}
