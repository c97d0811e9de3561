/*
 * Binds each CheckTroubleInfo into an item_form_list row: fixed labels and values, a document-type
 * tag, a tips line, the place display through DataLoadUtils, and a colored status badge. EQOF0158
 * equal to 1 selects a second mode. In that mode ll_1 is hidden, the name comes from
 * EQRP01_EQPS3302, a different hide list is read, and -1 is passed as the document type. Each
 * branch sets both visibility and content, so a recycled row never keeps values from its previous
 * item.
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
import cydaria.gtkj.com.bean.CheckTroubleInfo;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * @description 检修故障列表适配器
 */
public class CheckTroubleAdapter extends BaseViewAdapter<CheckTroubleInfo, BaseViewHolder> {

    public CheckTroubleAdapter(List data) {
        super(R.layout.item_form_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckTroubleInfo item) {
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name5));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name6));

        // The null check comes first because EQOF0158 is tested as an object, and unboxing a null
        // value for == 1 would throw a NullPointerException.
        if (item.getEQOF0158() != null && item.getEQOF0158() == 1) {
            helper.getView(R.id.ll_1).setVisibility(View.GONE);
            helper.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQRP01_EQPS3302()));
            // ll_2 is VISIBLE when the hide list contains "EQRP0148" and GONE otherwise. This
            // branch reads getHideCompreRepair and the other branch reads getHideRepair.
            boolean hideThis = MyTextUtils.getHideRequireControl().getHideCompreRepair().contains("EQRP0148");
            helper.getView(R.id.ll_2).setVisibility(hideThis ? View.VISIBLE : View.GONE);
        } else {
            helper.getView(R.id.ll_1).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQRP01_EQEQ0102()));
            boolean hideThis = MyTextUtils.getHideRequireControl().getHideRepair().contains("EQRP0148");
            helper.getView(R.id.ll_2).setVisibility(hideThis ? View.VISIBLE : View.GONE);
        }

        // The same EQOF0158 test picks the argument: -1 in that mode, otherwise EQRP01DocType. A
        // result of "X" becomes "#X#", and an empty result leaves docType empty, which hides
        // tv_type below.
        String formDocType = ChangeUtils.getFormSrcType(item.getEQOF0158() != null && item.getEQOF0158() == 1 ? -1 : item.getEQRP01DocType());
        String docType = TextUtils.isEmpty(formDocType) ? "" : String.format("#%s#", formDocType);

        helper.setText(R.id.tv_type, docType);
        helper.getView(R.id.tv_type).setVisibility(TextUtils.isEmpty(docType) ? View.GONE : View.VISIBLE);

        // ll_6 is set VISIBLE on every bind, so row 6 shows EQOF0117 whatever state a recycled
        // view was left in.
        helper.getView(R.id.ll_6).setVisibility(View.VISIBLE);
        helper.setText(R.id.name6, StringUtils.getString(R.string.f_bxdh));
        helper.setText(R.id.content6, item.getEQOF0117());

        helper.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));
        helper.setText(R.id.name2, StringUtils.getString(R.string.f_jjcd));
        helper.setText(R.id.name3, StringUtils.getString(R.string.f_gzms));

        helper.setText(R.id.content1, item.getEQRP01_EQEQ0103());
        helper.setText(R.id.content2, item.getEQRP0148());
        helper.setText(R.id.content3, item.getEQRP0110());

        // INVISIBLE rather than GONE keeps the tips icon's space in the layout. The text is also
        // cleared so a recycled row does not show the previous item's tips.
        if (TextUtils.isEmpty(item.getEQRP0103())) {
            helper.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_tips, "");
        } else {
            helper.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tips, item.getEQRP0103());
        }

        //载入现场样式
        DataLoadUtils.doingPlace((TextView) helper.getView(R.id.tv_place), (ImageView) helper.getView(R.id.iv_place),
                item.getEQRP01_EQPS0502(), item.getEQRP0146());

        TextView tvStatus = helper.getView(R.id.tv_staute);
        GradientDrawable gradientDrawable = (GradientDrawable) tvStatus.getBackground();
        // mutate gives this row's badge background its own state, so the setColor calls below do
        // not change the color of other rows sharing the drawable.
        gradientDrawable.mutate();

        // Status codes "1" to "6" each map to a string and a color. "4" splits on EQRP0158: when
        // it equals 1 the badge shows status_yzww on status_22, the same color used for "6";
        // otherwise it shows status_ywc on status_17.
        switch (MyTextUtils.getValue(item.getEQRP0107())) {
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
            case "6":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wwz));
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.status_22));
                break;
            // Any other value, including an empty string, gets the same text and color as "4" with
            // EQRP0158 not equal to 1.
            default:
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.status_17));
                break;
        }
    }
}
