/*
 * Binds each EQRP01 order to a shared card layout with six label/value lines, and the
 * constructor's type decides which lines are visible and how the status badge is worded. convert
 * works in a fixed order: label widths, header name, fixed labels and values, per-type line
 * visibility, the source-type and elapsed-time tag, tips, place, and finally the status badge. The
 * status step can overwrite the tag set earlier, so those two steps have to stay in that order.
 * The badge's shape background is mutated before it is recolored, so that color changes stay on
 * this one view.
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
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ServiceFormAdapter extends BaseViewAdapter<EQRP01, BaseViewHolder> {
    /**
     * Chooses the list variant. Cases 0, 2 and 3 have their own line rules and every other value
     * takes the default branch; the status wording for state "1" separately tells 0 and 1 apart.
     */
    private int type;

    public ServiceFormAdapter(List sources, int type) {
        super(R.layout.item_form_list, sources);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, EQRP01 item) {

        // Every label is passed through setTextViewWidth, so all six labels are handled alike.
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name5));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name6));

        // A null EQOF0158 counts as not 1. Flagged rows hide ll_1 and take their header from
        // EQPS3302; all other rows take it from EQEQ0102.
        if (item.getEQOF0158() != null && item.getEQOF0158() == 1) {
            holder.getView(R.id.ll_1).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQRP01_EQPS3302()));
        } else {
            holder.getView(R.id.ll_1).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQRP01_EQEQ0102()));
        }

        // ll_2 and ll_6 are set visible on every bind because the type-3 branch below can hide
        // ll_2 on a view that is later recycled.
        holder.getView(R.id.ll_2).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_6).setVisibility(View.VISIBLE);
        holder.setText(R.id.name6, StringUtils.getString(R.string.str_713));
        holder.setText(R.id.content6, item.getEQRP0116());

        holder.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));
        holder.setText(R.id.name2, StringUtils.getString(R.string.f_gzms));
        holder.setText(R.id.name3, StringUtils.getString(R.string.f_wxbz));
        holder.setText(R.id.name4, StringUtils.getString(R.string.str_527));
        holder.setText(R.id.name5, StringUtils.getString(R.string.str_185));

        holder.setText(R.id.content1, item.getEQRP01_EQEQ0103());
        holder.setText(R.id.content2, item.getEQRP0110());
        holder.setText(R.id.content3, item.getEQRP0128());
        holder.setText(R.id.content4, item.getEQRP0138());
        holder.setText(R.id.content5, item.getEQRP0108());
        // Although default sits between cases, Java still reaches it only for values other than 0,
        // 2 and 3. For example, type 1 hides ll_4 and shows ll_5.
        switch (type) {
            case 0:
                holder.getView(R.id.ll_4).setVisibility(View.GONE);
                holder.getView(R.id.ll_5).setVisibility(View.GONE);
                break;
            default:
                holder.getView(R.id.ll_4).setVisibility(View.GONE);
                holder.getView(R.id.ll_5).setVisibility(View.VISIBLE);
                break;
            case 2:
                // ll_4, which holds EQRP0138, is shown only when that value is non-empty and
                // differs from one fixed status text.
                holder.getView(R.id.ll_4).setVisibility(TextUtils.isEmpty(item.getEQRP0138())
                        || "\u7ef4\u4fee\u4e2d".equals(item.getEQRP0138()) ? View.GONE : View.VISIBLE);
                holder.getView(R.id.ll_5).setVisibility(View.VISIBLE);
                break;
            case 3:
                // For type 3 with status "2": tv_stop is hidden when EQRP0137 is "Start" and shown
                // otherwise. In that second case a flagged row brings ll_1 back carrying the fault
                // description and hides ll_2, so the description appears once.
                if ("2".equals(item.getEQRP0107())) {
                    holder.getView(R.id.ll_4).setVisibility(TextUtils.isEmpty(item.getEQRP0138())
                            || "\u7ef4\u4fee\u4e2d".equals(item.getEQRP0138()) ? View.GONE : View.VISIBLE);
                    holder.getView(R.id.ll_5).setVisibility(View.VISIBLE);
                    if ("Start".equals(item.getEQRP0137())) {
                        holder.getView(R.id.tv_stop).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.tv_stop).setVisibility(View.VISIBLE);

                        if (item.getEQOF0158() != null && item.getEQOF0158() == 1) {
                            holder.getView(R.id.ll_1).setVisibility(View.VISIBLE);
                            holder.setGone(R.id.ll_2, false);
                            holder.setText(R.id.name1, StringUtils.getString(R.string.f_gzms));
                            holder.setText(R.id.content1, item.getEQRP0110());
                        }
                    }
                } else {
                    // Any other status under type 3 hides ll_4 and tv_stop and shows ll_5.
                    holder.getView(R.id.ll_4).setVisibility(View.GONE);
                    holder.getView(R.id.ll_5).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_stop).setVisibility(View.GONE);
                }
                break;
        }
        // This yields the absolute difference between now and EQRP0144 in minutes; for example, a
        // time 90 minutes ago gives 90. It is computed even when EQRP0144 is empty, but then the
        // text below does not use it.
        long timeSpan = TimeUtils.getTimeSpan(TimeUtils.getNowString(),
                DateUtils.getSimpleChangeDate(item.getEQRP0144()), 1000 * 60);//分钟数
        // Flagged rows pass -1 instead of the document type. The tag reads "#type#" followed by
        // four spaces, then the elapsed text formatted from str_749; either part is empty when its
        // source is empty.
        String typeStr = ChangeUtils.getFormSrcType(item.getEQOF0158() != null && item.getEQOF0158() == 1 ? -1 : item.getEQRP01DocType());
        String s = TextUtils.isEmpty(typeStr) ? "" : String.format("#%s#    ", typeStr);
        String t = TextUtils.isEmpty(item.getEQRP0144()) ? "" : String.format(StringUtils.getString(R.string.str_749), DateUtils.getUseDayTime(timeSpan));
        holder.setText(R.id.tv_type, s + t);
        // The tag is hidden only when both parts are empty.
        holder.getView(R.id.tv_type).setVisibility(TextUtils.isEmpty(s + t) ? View.GONE : View.VISIBLE);

        // The icon is made INVISIBLE rather than GONE, so the tips row keeps its space when there
        // is no tip text.
        if (TextUtils.isEmpty(item.getEQRP0103())) {
            holder.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_tips, "");
        } else {
            holder.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tips, item.getEQRP0103());
        }
        DataLoadUtils.doingPlace((TextView) holder.getView(R.id.tv_place), (ImageView) holder.getView(R.id.iv_place), item.getEQRP01_EQPS0502(), item.getEQRP0146());
        // The cast requires tv_staute's background to be a GradientDrawable. mutate() gives this
        // view its own drawable state, so setColor below does not recolor other views built from
        // the same resource.
        GradientDrawable gd = (GradientDrawable) ((TextView) holder.getView(R.id.tv_staute)).getBackground();
        gd.mutate();
        // Only the codes "1" to "6" set the badge; any other value leaves the text and color from
        // the view's previous bind.
        switch (MyTextUtils.getValue(item.getEQRP0107(),"1")) {
            case "1":
                // For state "1" the wording depends on type: 0 gives f_djd, 1 gives status_dzx,
                // and any other type gives status_dwx.
                switch (type) {
                    case 0:
                        holder.setText(R.id.tv_staute, StringUtils.getString(R.string.f_djd));
                        break;
                    case 1:
                        holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dzx));
                        break;
                    default:
                        holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dwx));
                        break;
                }
                gd.setColor(mContext.getResources().getColor(R.color.status_14));
                break;
            case "2":
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wxz));
                gd.setColor(mContext.getResources().getColor(R.color.status_15));
                break;
            case "3":
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dyz));
                gd.setColor(mContext.getResources().getColor(R.color.status_16));

                // States 3, 4 and 5 reduce the tag to its source-type part and drop the elapsed
                // time. setGone shows the tag only when the document type is non-zero.
                holder.setText(R.id.tv_type, s);
                holder.setGone(R.id.tv_type, item.getEQRP01DocType()!=0);
                break;
            case "4":
                // When EQRP0158 is 1, state 4 uses the status_yzww wording and the same status_22
                // color as state 6.
                if (item.getEQRP0158() != null && item.getEQRP0158() == 1) {
                    holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzww));
                    gd.setColor(mContext.getResources().getColor(R.color.status_22));
                } else {
                    holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                    gd.setColor(mContext.getResources().getColor(R.color.status_17));
                }
                holder.setText(R.id.tv_type, s);
                holder.setGone(R.id.tv_type, item.getEQRP01DocType()!=0);
                break;
            case "5":
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzz));
                gd.setColor(mContext.getResources().getColor(R.color.status_18));
                holder.setText(R.id.tv_type, s);
                holder.setGone(R.id.tv_type, item.getEQRP01DocType()!=0);
                break;
            case "6":
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wwz));
                gd.setColor(mContext.getResources().getColor(R.color.status_22));
                break;
        }
    }

}
