/*
 * Binds one EQOF01 record to each row of item_form_list, filling the same views as the
 * repair-order adapter: title, source and elapsed-time line, order number, three labelled details,
 * optional tip, place and a coloured status badge. The transferred flag EQOF0158 selects the title
 * field, the visibility of ll_1, which list is checked for ll_2, and a source type of -1. The
 * badge follows EQOF0106 and, for status 3, the string EQOF0107. Only sub-states 7 and 21 rewrite
 * the source line set earlier, leaving just the source label.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 描述:故障单的适配器
 */
public class ReviewTroubleAdapter extends BaseViewAdapter<EQOF01, BaseViewHolder> {
    /**
     * Every row inflates R.layout.item_form_list, and the given list is passed unchanged to the
     * base adapter.
     */
    public ReviewTroubleAdapter(List list) {
        super(R.layout.item_form_list, list);
    }

    /**
     * Called for each bound row of a recycled list, so ll_1, ll_2, tv_type and the tip views get
     * both text and visibility set on every path through this method.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, EQOF01 mTrouble) {


        // All six label views are sized before their text is set, including name4 and name5, which
        // this method leaves without text.
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name5));
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name6));
        // The null check keeps a missing EQOF0158 from unboxing and throwing; a transferred record
        // hides ll_1 and takes its title from EQOF01_EQPS3302.
        if (mTrouble.getEQOF0158() != null && mTrouble.getEQOF0158() == 1) {
            baseViewHolder.getView(R.id.ll_1).setVisibility(View.GONE);
            baseViewHolder.setText(R.id.tv_name, MyTextUtils.getValue(mTrouble.getEQOF01_EQPS3302()));

            // ll_2 is visible only when the compre-trouble list contains EQOF0135, the same field
            // shown in content2 below.
            boolean enable2 = MyTextUtils.getHideRequireControl().getHideCompreTrouble().contains("EQOF0135");
            baseViewHolder.getView(R.id.ll_2).setVisibility(enable2 ? View.VISIBLE : View.GONE);
        } else {
            // Other records, including those with a null flag, show ll_1, take the title from
            // EQOF0123 and check EQOF0135 against the plain trouble list.
            baseViewHolder.getView(R.id.ll_1).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_name, MyTextUtils.getValue(mTrouble.getEQOF0123()));
            boolean enable2 = MyTextUtils.getHideRequireControl().getHideTrouble().contains("EQOF0135");
            baseViewHolder.getView(R.id.ll_2).setVisibility(enable2 ? View.VISIBLE : View.GONE);
        }


        //刷新当前时间
        String nowTime = TimeUtils.getNowString();
        String changeTime = DateUtils.getSimpleChangeDate(mTrouble.getEQOF0103());//报修时间
        // The span is taken in units of 1000 * 60 ms, so a report made 90 minutes before binding
        // yields 90.
        long timeSpan = TimeUtils.getTimeSpan(nowTime, changeTime, 1000 * 60);

        // Transferred records pass -1 instead of their doc type, so every transferred row gets the
        // same source label.
        String sourceType = ChangeUtils.getFormSrcType(mTrouble.getEQOF0158() != null && mTrouble.getEQOF0158() == 1 ? -1 : mTrouble.getEQOF01DocType());
        // A non-empty source becomes "#src#" plus four spaces, which separates it from the
        // elapsed-time text appended next.
        String docType = TextUtils.isEmpty(sourceType) ? "" : String.format("#%s#    ", sourceType);
        // The elapsed-time text is empty when EQOF0103 is empty; otherwise the minute count from
        // getUseDayTime fills the str_749 template.
        String create = TextUtils.isEmpty(mTrouble.getEQOF0103()) ? "" : String.format(StringUtils.getString(R.string.str_749), DateUtils.getUseDayTime(timeSpan));
        // tv_type ends up GONE only when both the source label and the elapsed time are empty.
        baseViewHolder.setText(R.id.tv_type, docType + create);
        baseViewHolder.getView(R.id.tv_type).setVisibility(TextUtils.isEmpty(docType + create) ? View.GONE : View.VISIBLE);
        {
            // The order-number row ll_6 is shown on every bind, labelled f_bxdh and filled from
            // EQOF0117.
            baseViewHolder.getView(R.id.ll_6).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.name6, StringUtils.getString(R.string.f_bxdh));
            baseViewHolder.setText(R.id.content6, mTrouble.getEQOF0117());
        }
        // Fixed labels for name1 to name3, with values from EQOF0124, EQOF0135 and EQOF0112, in
        // that order.
        baseViewHolder.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));
        baseViewHolder.setText(R.id.name2, StringUtils.getString(R.string.f_jjcd));
        baseViewHolder.setText(R.id.name3, StringUtils.getString(R.string.f_gzms));
        baseViewHolder.setText(R.id.content1, mTrouble.getEQOF0124());
        baseViewHolder.setText(R.id.content2, mTrouble.getEQOF0135());
        baseViewHolder.setText(R.id.content3, mTrouble.getEQOF0112());

        // Without a create time, the tip icon stays INVISIBLE to keep its space, and the text is
        // cleared so a recycled row shows nothing stale.
        if(TextUtils.isEmpty(mTrouble.getCreateTime())){
            baseViewHolder.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
            baseViewHolder.setText(R.id.tv_tips,"");
        }else{
            baseViewHolder.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_tips,mTrouble.getCreateTime());
        }

        // Place text and icon are filled from EQOF01_EQPS0502 and EQOF0102 by
        // DataLoadUtils.doingPlace.
        DataLoadUtils.doingPlace((TextView) baseViewHolder.getView(R.id.tv_place), (ImageView) baseViewHolder.getView(R.id.iv_place), mTrouble.getEQOF01_EQPS0502(), mTrouble.getEQOF0102());


        //状态需要获取他自己的工单状态集
        GradientDrawable mGroupDrawable = (GradientDrawable) ((TextView) baseViewHolder.getView(R.id.tv_staute)).getBackground();
        // mutate keeps the setColor calls below from recolouring other badges that share this
        // background drawable.
        mGroupDrawable.mutate();
        // Only status values 1, 2 and 3 are handled; any other value leaves the badge text and
        // colour unchanged.
        switch (mTrouble.getEQOF0106()) {
            case 1:
                baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dsh));
                mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_11));
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_shz));
                mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_12));
                break;
            case 3:
                // Listing default first does not change matching in a Java string switch: default
                // runs only when no case matches, so "9" lands there while "3" goes to status_dyz.
                switch (MyTextUtils.getValue(mTrouble.getEQOF0107())) {
                    default:
                        //审核
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ysh));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_13));
                        break;
                    // Sub-states 3, 6, 1, 2, 5, 4 and 8 set only the badge, so tv_type keeps the
                    // source label plus elapsed time built above.
                    case "3":
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dyz));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_16));
                        break;
                    case "6":
                        //录入
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_lrjh));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_19));
                        break;
                    case "1":
                        //待维修
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dwx));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_14));
                        break;
                    case "2":
                        //维修中
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wxz));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_15));
                        break;
                    case "5":
                        //已暂
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzz));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_18));
                        break;
                    case "7":
                        //被回
                        baseViewHolder.setText(R.id.tv_type, docType);
                        baseViewHolder.setGone(R.id.tv_type, !TextUtils.isEmpty(docType));
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_bh));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_20));
                        break;
                    case "4":
                        //已完成
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_17));
                        break;
                    case "8":
                        //转班处理
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_zbcl));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_21));
                        break;
                    case "21":
                        //已转委外
                        baseViewHolder.setText(R.id.tv_type, docType);
                        baseViewHolder.setGone(R.id.tv_type, !TextUtils.isEmpty(docType));
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzww));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_22));

                        break;
                }
                break;
        }
    }


}
