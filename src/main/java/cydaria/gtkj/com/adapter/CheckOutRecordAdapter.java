/*
 * Binds each EQCK01 record into an item_check_out_record row, using a field configuration list
 * that setFields replaces and that convert reads on every bind. convert always shows the EQCK0102
 * number and the conclusion row. It shows the EQCK0104 row, the EQCK0105 row and the EQCK0109
 * status badge only when CheckOutRecordFieldUtils reports them visible for the current fields, and
 * it sends each row through bindField for its label alias, display value and fallback.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQCK01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.utils.CheckOutRecordFieldUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 验收记录列表适配器
 */
public class CheckOutRecordAdapter extends BaseViewAdapter<EQCK01, BaseViewHolder> {

    /**
     * 当前列表字段显隐配置
     */
    private List<FIELD01> fields = new ArrayList<>();

    public CheckOutRecordAdapter(List<EQCK01> data) {
        super(R.layout.item_check_out_record, data);
    }

    /**
     * 设置验收记录字段配置
     */
    public void setFields(List<FIELD01> fields) {
        // A null list is replaced by an empty one, so convert and bindField never receive null. A
        // non-null list is kept by reference, so later changes to it appear on the next bind.
        // notifyDataSetChanged then rebinds every row with the new configuration.
        this.fields = fields == null ? new ArrayList<>() : fields;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, EQCK01 item) {
        // 顶部主单号始终展示
        boolean statusVisible = CheckOutRecordFieldUtils.isVisibleWithConfig(fields, "EQCK0109");
        // In this library's BaseViewHolder, setGone with true makes the view VISIBLE, so the
        // number row and its content are forced on whatever the configuration says.
        helper.setGone(R.id.ll_record_number, true);
        helper.setGone(R.id.content_record_number, true);
        helper.setText(R.id.content_record_number,
                MyTextUtils.getValue(CheckOutRecordFieldUtils.getDisplayValue("EQCK0102", CheckOutRecordFieldUtils.getRawValue("EQCK0102", item, null)), "--"));
        bindField(helper, R.id.ll_complete_time, R.id.name_complete_time, R.id.content_complete_time, "EQCK0104", item, CheckOutRecordFieldUtils.getDefaultName("EQCK0104"));
        bindField(helper, R.id.ll_sender, R.id.name_sender, R.id.content_sender, "EQCK0105", item, CheckOutRecordFieldUtils.getDefaultName("EQCK0105"));
        bindField(helper, R.id.ll_conclusion, R.id.name_conclusion, R.id.content_conclusion, "EQCK0202", item, CheckOutRecordFieldUtils.getDefaultName("EQCK0202"));
        helper.setGone(R.id.tv_status, statusVisible);
        if (statusVisible) {
            TextView tvStatus = helper.getView(R.id.tv_status);
            GradientDrawable gradientDrawable = (GradientDrawable) tvStatus.getBackground();
            // mutate gives this row's background its own state, so the setColor calls below do not
            // recolor other rows that share the same drawable.
            gradientDrawable.mutate();
            // There are three cases: null shows "--" on status_17, 1 uses str_1790 with white text
            // on status_18, and any other value uses str_1791 on text_bg1.
            if (item.getEQCK0109() == null) {
                helper.setText(R.id.tv_status, "--");
                helper.setTextColor(R.id.tv_status, ColorUtils.getColor(R.color.text_back));
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.status_17));
            } else {
                helper.setText(R.id.tv_status, StringUtils.getString(item.getEQCK0109() == 1 ? R.string.str_1790 : R.string.str_1791));
                helper.setTextColor(R.id.tv_status, ColorUtils.getColor(item.getEQCK0109() == 1 ? R.color.white : R.color.text_back));
                gradientDrawable.setColor(mContext.getResources().getColor(item.getEQCK0109() == 1 ? R.color.status_18 : R.color.text_bg1));
            }
        }
        helper.setVisible(R.id.tv_detail, true);
    }

    /**
     * 按配置渲染字段，结论字段始终展示
     */
    private void bindField(BaseViewHolder helper, int rowId, int labelId, int contentId, String fieldCode, EQCK01 item, String defaultName) {
        // EQCK0202 skips the configuration check. For any other code, a hidden field collapses the
        // whole row with GONE and returns before the label and value are set.
        boolean visible = "EQCK0202".equals(fieldCode)
                || CheckOutRecordFieldUtils.isVisibleWithConfig(fields, fieldCode);
        helper.setGone(rowId, visible);
        if (!visible) {
            return;
        }
        helper.setText(labelId, CheckOutRecordFieldUtils.getAlias(CheckOutRecordFieldUtils.findField(fields, fieldCode), defaultName));
        String value = CheckOutRecordFieldUtils.getDisplayValue(fieldCode, CheckOutRecordFieldUtils.getRawValue(fieldCode, item, null));
        // Only the EQCK0104 value goes through DateUtils.getYearTime, after getDisplayValue and
        // before "--" is passed as the fallback.
        if ("EQCK0104".equals(fieldCode)) {
            value = DateUtils.getYearTime(value);
        }
        helper.setText(contentId, MyTextUtils.getValue(value, "--"));
    }

}
