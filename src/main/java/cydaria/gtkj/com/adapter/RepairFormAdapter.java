/*
 * Binds one EQOF01 record to each row of the item_form_list layout. convert fills in a title, a
 * line with the source and elapsed time, an always-visible order-number row, three labelled detail
 * rows, an optional tip, a place line and a coloured status badge. A record counts as transferred
 * when EQOF0158 equals 1; that flag picks the title field, the visibility of ll_1 and ll_2, and
 * the source type. The badge follows EQOF0106 and, when that is 3, the string in EQOF0107. Several
 * of those sub-states then rewrite the source/elapsed-time line that was set earlier in the same
 * call.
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
 * 描述: 报修单适配器
 */
public class RepairFormAdapter extends BaseViewAdapter<EQOF01, BaseViewHolder> {
    /**
     * Every row inflates R.layout.item_form_list, and the given list is passed unchanged to the
     * base adapter.
     */
    public RepairFormAdapter(List list) {
        super(R.layout.item_form_list, list);
    }

    /**
     * Called by the base adapter for each bound row. Row views are recycled, so the paired
     * branches below set both text and visibility on the same views; otherwise a row could keep
     * values from the record it showed before.
     */
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, EQOF01 item) {

        // All six label views are sized by MyTextUtils.setTextViewWidth before any label text is
        // set, including name4 and name5, which get no text in this method.
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name5));
        MyTextUtils.setTextViewWidth((TextView) baseViewHolder.getView(R.id.name6));
        //转派单
        if (item.getEQOF0158() != null && item.getEQOF0158() == 1) {
            // EQOF0158 is null-checked before the comparison because comparing a null Integer with
            // 1 would unbox it and throw. A transferred record hides ll_1 and takes its title from
            // EQOF01_EQPS3302.
            baseViewHolder.getView(R.id.ll_1).setVisibility(View.GONE);
            baseViewHolder.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQOF01_EQPS3302()));

            // ll_2 is made visible only when the compre-repair list from getHideRequireControl
            // contains the key EQRP0148, and is GONE otherwise.
            boolean hideCompreRepair = MyTextUtils.getHideRequireControl().getHideCompreRepair().contains("EQRP0148");
            baseViewHolder.getView(R.id.ll_2).setVisibility(hideCompreRepair ? View.VISIBLE : View.GONE);

        } else {
            // Records that are not transferred, including those with a null EQOF0158, show ll_1,
            // take the title from EQOF0123 and check the same key against the plain repair list.
            baseViewHolder.getView(R.id.ll_1).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQOF0123()));
            boolean hideRepair = MyTextUtils.getHideRequireControl().getHideRepair().contains("EQRP0148");
            baseViewHolder.getView(R.id.ll_2).setVisibility(hideRepair ? View.VISIBLE : View.GONE);
        }

        //刷新当前时间
        String nowTime = TimeUtils.getNowString();
        // The report time EQOF0103 is converted by DateUtils.getSimpleChangeDate before the span
        // is taken against the current time string.
        String changeTime = DateUtils.getSimpleChangeDate(item.getEQOF0103());//报修时间
        // getTimeSpan subtracts the second time from the first in units of 1000 * 60 ms, which
        // gives whole minutes since the report; a record reported at 09:00 and bound at 10:30
        // yields 90.
        long timeSpan = TimeUtils.getTimeSpan(nowTime, changeTime, 1000 * 60);

        // Transferred records always pass -1 to getFormSrcType instead of their own doc type, so
        // their source label depends only on the flag.
        String sourceType = ChangeUtils.getFormSrcType(item.getEQOF0158() != null && item.getEQOF0158().intValue() == 1 ? -1 : item.getEQOF01DocType());//判断工单来源
        // docType is either empty or the source wrapped as "#src#" followed by four spaces, which
        // set it apart from the elapsed-time text that follows in tv_type.
        final String docType = TextUtils.isEmpty(sourceType) ? "" : String.format("#%s#    ", sourceType);
        // The elapsed-time part is empty when EQOF0103 is empty; otherwise getUseDayTime turns the
        // minute count into text that fills the str_749 template.
        String create = TextUtils.isEmpty(item.getEQOF0103()) ? "" : String.format(StringUtils.getString(R.string.str_749), DateUtils.getUseDayTime(timeSpan));
        // tv_type is GONE only when both parts are empty, for example a record with no source
        // label and no report time.
        baseViewHolder.getView(R.id.tv_type).setVisibility(TextUtils.isEmpty(docType + create) ? View.GONE : View.VISIBLE);
        baseViewHolder.setText(R.id.tv_type, docType + create);
        {
            // The order-number row ll_6 is made visible on every bind, labelled f_bxdh and filled
            // from EQOF0117.
            baseViewHolder.getView(R.id.ll_6).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.name6, StringUtils.getString(R.string.f_bxdh));
            baseViewHolder.setText(R.id.content6, item.getEQOF0117());
        }
        // Labels name1 to name3 are fixed strings; their values come from EQOF0124, EQOF0135 and
        // EQOF0112, in that order.
        baseViewHolder.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));
        baseViewHolder.setText(R.id.name2, StringUtils.getString(R.string.f_jjcd));
        baseViewHolder.setText(R.id.name3, StringUtils.getString(R.string.f_gzms));
        baseViewHolder.setText(R.id.content1, item.getEQOF0124());
        baseViewHolder.setText(R.id.content2, item.getEQOF0135());
        baseViewHolder.setText(R.id.content3, item.getEQOF0112());

        if (TextUtils.isEmpty(item.getCreateTime())) {
            // With no create time, the tip icon is INVISIBLE rather than GONE, so it keeps its
            // layout space. The tip text is also cleared so a recycled row does not show the
            // previous record's value.
            baseViewHolder.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
            baseViewHolder.setText(R.id.tv_tips, "");
        } else {
            baseViewHolder.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_tips, item.getCreateTime());
        }

        // DataLoadUtils.doingPlace fills the place text and icon from EQOF01_EQPS0502 and
        // EQOF0102.
        DataLoadUtils.doingPlace((TextView) baseViewHolder.getView(R.id.tv_place), (ImageView) baseViewHolder.getView(R.id.iv_place), item.getEQOF01_EQPS0502(), item.getEQOF0102());

//                            状态需要获取他自己的工单状态集
        GradientDrawable mGroupDrawable = (GradientDrawable) ((TextView) baseViewHolder.getView(R.id.tv_staute)).getBackground();
        // mutate gives this view its own drawable state, so the setColor calls below do not
        // recolour other rows' badges that share the same background resource.
        mGroupDrawable.mutate();
        // Only status values 1, 2 and 3 are handled; any other EQOF0106 leaves the badge text and
        // colour as they were.
        switch (item.getEQOF0106()) {
            case 1:
                baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dsh));
                mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_11));
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_shz));
                mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_12));
                break;
            case 3:
                // For status 3, the EQOF0107 sub-status string, read through MyTextUtils.getValue,
                // picks the badge; strings that match no case fall to the default.
                switch (MyTextUtils.getValue(item.getEQOF0107())) {
                    case "3":
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dyz));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_16));
                        // Sub-states 3, 5 and 4 replace tv_type with the source label alone,
                        // dropping the elapsed time, and only when the record's own doc type is
                        // non-zero. setGone shows the view when its flag is true and makes it GONE
                        // otherwise, so doc type 0 gives empty text and a hidden line.
                        baseViewHolder.setText(R.id.tv_type, item.getEQOF01DocType() != 0 ? docType : "");
                        baseViewHolder.setGone(R.id.tv_type, item.getEQOF01DocType() != 0 && !TextUtils.isEmpty(docType));

                        break;
                    case "6":
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_lrjh));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_19));
                        break;
                    case "1":
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dwx));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_14));
                        break;
                    case "2":
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wxz));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_15));
                        break;
                    case "5":
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzz));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_18));

                        baseViewHolder.setText(R.id.tv_type, item.getEQOF01DocType() != 0 ? docType : "");
                        baseViewHolder.setGone(R.id.tv_type, item.getEQOF01DocType() != 0 && !TextUtils.isEmpty(docType));


                        break;
                    case "7":
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_bh));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_20));

                        // Sub-states 7 and 21 keep the source label whatever the doc type, and
                        // hide tv_type only when docType is empty.
                        baseViewHolder.setText(R.id.tv_type, docType);
                        baseViewHolder.setGone(R.id.tv_type, !TextUtils.isEmpty(docType));


                        break;
                    case "4":
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_17));
                        baseViewHolder.setText(R.id.tv_type, item.getEQOF01DocType() != 0 ? docType : "");
                        baseViewHolder.setGone(R.id.tv_type, item.getEQOF01DocType() != 0 && !TextUtils.isEmpty(docType));
                        break;

                    case "21":
                        baseViewHolder.setText(R.id.tv_type, docType);
                        baseViewHolder.setGone(R.id.tv_type, !TextUtils.isEmpty(docType));
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzww));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_22));
                        break;
                    case "8":
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_zbcl));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_21));
                        break;
                    default:
                        // Any sub-status without its own case gets status_ysh with colour
                        // status_13.
                        baseViewHolder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ysh));
                        mGroupDrawable.setColor(mContext.getResources().getColor(R.color.status_13));
                        break;

                }
                break;
        }


    }
}
