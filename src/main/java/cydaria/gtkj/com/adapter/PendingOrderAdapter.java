/*
 * Binds each EQRP01 record into one item_form_list row, showing up to six label/value rows, a
 * title, a type-and-time line, a tip, a place and a coloured status badge. The list mode in type
 * (0, 1 or 2) decides which of rows 2, 4 and 5 appear and which wording the pending status uses.
 * The constructor and setIsDevice both call refreshHideRequire, which caches the troubleUrgent and
 * repairUrgent flags that convert reads on every bind. Because row views are recycled, convert
 * sets the text and visibility of each row again on every call instead of relying on layout
 * defaults.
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
import cydaria.gtkj.com.bean.HideRequireInfo;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * The two urgency flags are private and change only through refreshHideRequire, so a changed
 * hide-require configuration takes effect only after construction or a call to setIsDevice.
 */
public class PendingOrderAdapter extends BaseViewAdapter<EQRP01, BaseViewHolder> {

    //列表类型 0、1、2
    private int type;
    //是否为设备台账
    private boolean isDevice;
    //根据配置显示隐藏控制
    private boolean troubleUrgent, repairUrgent;

    /**
     * isDevice must be assigned before refreshHideRequire runs, because it chooses which
     * configuration lists feed the urgency flags.
     */
    public PendingOrderAdapter(List<EQRP01> data, int type, boolean isDevice) {
        super(R.layout.item_form_list, data);
        this.type = type;
        this.isDevice = isDevice;
        refreshHideRequire();
    }

    @Override
    protected void convert(BaseViewHolder helper, EQRP01 item) {
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name5));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name6));

        // The null check comes before the comparison so that a missing EQOF0158 counts as "not 1"
        // instead of failing on unboxing; the same test recurs in the type 2 branch and in the
        // form-type lookup. When it is 1, row 1 is hidden and the title uses EQRP01_EQPS3302
        // instead of EQRP01_EQEQ0102.
        if (item.getEQOF0158() != null && item.getEQOF0158() == 1) {
            helper.getView(R.id.ll_1).setVisibility(View.GONE);
            helper.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQRP01_EQPS3302()));
        } else {
            helper.getView(R.id.ll_1).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name, MyTextUtils.getValue(item.getEQRP01_EQEQ0102()));
        }

        // Rows 3 and 6 are made visible again here because the same view may have been hidden while
        // bound to another item.
        helper.getView(R.id.ll_3).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_6).setVisibility(View.VISIBLE);
        helper.setText(R.id.name6, StringUtils.getString(R.string.str_713));
        helper.setText(R.id.content6, item.getEQRP0116());

        // Labels and contents of rows 1–5 are reset on every bind because the type 2 branch can
        // rewrite name1 and content1 on a recycled view.
        helper.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));
        helper.setText(R.id.name2, StringUtils.getString(R.string.f_jjcd));
        helper.setText(R.id.name3, StringUtils.getString(R.string.f_gzms));
        helper.setText(R.id.name4, StringUtils.getString(R.string.str_527));
        helper.setText(R.id.name5, StringUtils.getString(R.string.str_185));

        helper.setText(R.id.content1, item.getEQRP01_EQEQ0103());
        helper.setText(R.id.content2, item.getEQRP0148());
        helper.setText(R.id.content3, item.getEQRP0110());
        helper.setText(R.id.content4, item.getEQRP0138());
        helper.setText(R.id.content5, item.getEQRP0108());

        // A type outside 0–2 matches no case, so rows 2, 4 and 5 keep whatever visibility the
        // recycled view last had.
        switch (type) {
            case 0:
                helper.getView(R.id.ll_2).setVisibility(troubleUrgent ? View.VISIBLE : View.GONE);
                helper.getView(R.id.ll_4).setVisibility(View.GONE);
                helper.getView(R.id.ll_5).setVisibility(View.GONE);
                break;
            case 1:
                helper.getView(R.id.ll_2).setVisibility(troubleUrgent ? View.VISIBLE : View.GONE);
                helper.getView(R.id.ll_4).setVisibility(View.GONE);
                helper.getView(R.id.ll_5).setVisibility(View.VISIBLE);
                break;
            case 2:
                helper.getView(R.id.ll_2).setVisibility(repairUrgent ? View.VISIBLE : View.GONE);
                // Row 4 appears only when EQRP0138 is non-empty and is not the literal "维修中". For
                // example, an empty value or exactly that literal hides the row, and any other
                // text shows it.
                helper.getView(R.id.ll_4).setVisibility(!TextUtils.isEmpty(item.getEQRP0138()) && !"维修中".equals(item.getEQRP0138()) ? View.VISIBLE : View.GONE);
                helper.getView(R.id.ll_5).setVisibility(View.VISIBLE);
                // Any EQRP0137 other than "Start", including null, shows tv_stop. For EQOF0158 ==
                // 1 rows it also brings back row 1, which was hidden above, and reuses it for one
                // extra field.
                if ("Start".equals(item.getEQRP0137())) {
                    helper.getView(R.id.tv_stop).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_stop).setVisibility(View.VISIBLE);
                    if (item.getEQOF0158() != null && item.getEQOF0158() == 1) {
                        helper.getView(R.id.ll_1).setVisibility(View.VISIBLE);

                        // setGone(id, false) leaves the row visible. With repairUrgent, row 1
                        // shows the EQRP0148 value under the f_jjcd label. Otherwise row 3 is kept
                        // visible and row 1 shows EQRP0110 under the f_gzms label.
                        if (repairUrgent) {
                            helper.setGone(R.id.ll_2, false);
                            helper.setText(R.id.name1, StringUtils.getString(R.string.f_jjcd));
                            helper.setText(R.id.content1, item.getEQRP0148());
                        } else {
                            helper.setGone(R.id.ll_3, false);
                            helper.setText(R.id.name1, StringUtils.getString(R.string.f_gzms));
                            helper.setText(R.id.content1, item.getEQRP0110());
                        }
                    }
                }
                break;
        }

        // The unit of 1000 * 60 ms makes the span come out in minutes. For example, times 90
        // minutes apart give 90, which DateUtils.getUseDayTime then formats. It is computed even
        // when EQRP0144 is empty, but that result is not shown then.
        long limitTime = TimeUtils.getTimeSpan(TimeUtils.getNowString(), DateUtils.getSimpleChangeDate(item.getEQRP0144()), 1000 * 60);//分钟
        // Rows with EQOF0158 == 1 look up the source type with -1 instead of their EQRP01DocType.
        String formType = ChangeUtils.getFormSrcType((item.getEQOF0158() != null && item.getEQOF0158() == 1) ? -1 : item.getEQRP01DocType());
        // A non-empty type X becomes "#X#" followed by four spaces, so it stays separate from the
        // time text that follows it.
        formType = TextUtils.isEmpty(formType) ? "" : String.format("#%s#    ", formType);
        String timeText = TextUtils.isEmpty(item.getEQRP0144()) ? "" : String.format(StringUtils.getString(R.string.str_749),
                DateUtils.getUseDayTime(limitTime));
        helper.setText(R.id.tv_type, formType + timeText);
        // The line is hidden only when both the type part and the time part are empty.
        helper.getView(R.id.tv_type).setVisibility(TextUtils.isEmpty(formType + timeText) ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(item.getEQRP0103())) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between items with and without a tip.
            helper.getView(R.id.iv_tips).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_tips, "");
        } else {
            helper.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tips, item.getEQRP0103());
        }

        DataLoadUtils.doingPlace(helper.getView(R.id.tv_place),
                helper.getView(R.id.iv_place), item.getEQRP01_EQPS0502(), item.getEQRP0146());

        TextView flag = helper.getView(R.id.tv_staute);
        // The badge background is cast to GradientDrawable. mutate() gives this view its own
        // drawable state, so setColor below recolours only this row's badge and not every view
        // that shares the same background resource.
        GradientDrawable myGrad = (GradientDrawable) flag.getBackground();
        myGrad.mutate();

        // EQRP0107 is passed to MyTextUtils.getValue with "1" as the fallback. Status "1" wording
        // depends on the list mode: 0, 1, or anything else. Status "4" splits on EQRP0158 == 1. A
        // code outside "1"–"6" leaves the badge text and colour from the previous binding.
        switch (MyTextUtils.getValue(item.getEQRP0107(), "1")) {
            case "1":
                switch (type) {
                    case 0:
                        helper.setText(R.id.tv_staute, StringUtils.getString(R.string.f_djd));
                        break;
                    case 1:
                        helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dzx));
                        break;
                    default:
                        helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dwx));
                        break;
                }
                myGrad.setColor(mContext.getResources().getColor(R.color.status_14));
                break;
            case "2":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wxz));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_15));
                break;
            case "3":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dyz));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_16));
                break;
            case "4":
                if (item.getEQRP0158() != null && item.getEQRP0158() == 1) {
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzww));
                    myGrad.setColor(mContext.getResources().getColor(R.color.status_22));
                } else {
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                    myGrad.setColor(mContext.getResources().getColor(R.color.status_17));
                }
                break;
            case "5":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzz));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_18));
                break;
            case "6":
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_wwz));
                myGrad.setColor(mContext.getResources().getColor(R.color.status_22));
                break;
        }

    }

    /**
     * 是否为设备
     *
     * @param device
     */
    public void setIsDevice(boolean device) {
        // Only the cached flags are recomputed and no notify is issued, so rows already on screen
        // change only when they are next bound.
        this.isDevice = device;
        refreshHideRequire();
    }

    /**
     * 隐藏显示逻辑
     */
    private void refreshHideRequire() {
        // A flag is true when the matching hide list contains its field key ("EQOF0135" or
        // "EQRP0148"), and a true flag makes row 2 visible in convert. Device lists are read when
        // isDevice is set, and the getHideCompre… lists otherwise.
        HideRequireInfo hideRequireInfo = MyTextUtils.getHideRequireControl();
        if (isDevice) {
            troubleUrgent = hideRequireInfo.getHideTrouble().contains("EQOF0135");
            repairUrgent = hideRequireInfo.getHideRepair().contains("EQRP0148");
        } else {
            troubleUrgent = hideRequireInfo.getHideCompreTrouble().contains("EQOF0135");
            repairUrgent = hideRequireInfo.getHideCompreRepair().contains("EQRP0148");
        }
    }
}
