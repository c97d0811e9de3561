/*
 * Binds a daily-record form of AddTroubleMultiple items by view type. Type 1 is a device header, 8
 * and 16 are section titles with an icon, 12 is a read-only name/value row, 5 is a choose row with
 * a clear button, and 3 is an input row configured from the item's DailyInfo. Clicks on the
 * choose, QR code, more, clear and GPS views are only registered here and reach the adapter's
 * child click listener. Input rows write each edit straight back into the item's content, so the
 * list itself holds the form values.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.DailyInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.List;

public class DeviceDailyAdapter extends BaseMultiItemQuickAdapter<AddTroubleMultiple, BaseViewHolder> {

    public DeviceDailyAdapter(List<AddTroubleMultiple> data) {
        super(data);
        addItemType(1, R.layout.item_addtrouble_head_have);
        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(12, R.layout.item_form1_text);
        addItemType(3, R.layout.item_daily_edittext);
        addItemType(5, R.layout.item_choose_clear);
        addItemType(16, R.layout.item_production_line_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTroubleMultiple item) {
        switch (helper.getItemViewType()) {
            // The device header is the only type that does not apply isShow, so it is never
            // collapsed here.
            case 1:
                deviceSet(helper, item);

                break;

            case 12:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());

                break;
            case 5:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.addOnClickListener(R.id.iv_clear);
                //只要有内容就显示清除按钮
                helper.setGone(R.id.iv_clear, !TextUtils.isEmpty(item.getContent()));

                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());

                //重置布局
                helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
                // Every bind sets multi-line, no ellipsis and the text_blue4 color explicitly, so
                // nothing set earlier on this reused view carries over.
                TextView content = helper.getView(R.id.content);
                content.setSingleLine(false);
                content.setEllipsize(null);
                helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_blue4));

                break;

            case 8:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());

                helper.setText(R.id.tv_title, item.getName());
                // getId is used here as the icon's drawable resource.
                helper.setImageResource(R.id.iv_img, item.getId());

                helper.setText(R.id.tv_title, item.getName());

                break;
            case 3:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(helper, item);

                break;

            case 16:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());

                helper.setText(R.id.tv_title, item.getName());
                helper.setImageResource(R.id.iv_img, item.getId());
                // Only the type-16 title registers the more click; type 8 titles have no click
                // target.
                helper.addOnClickListener(R.id.ll_more);

                break;

            default:
                break;
        }
    }

    /**
     * Shows the required marker only for mandatory fields. GONE rather than INVISIBLE, so the
     * marker takes no space when absent.
     */
    private void setMust(ImageView view, boolean isMust) {
        if (isMust) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void deviceSet(BaseViewHolder helper, AddTroubleMultiple item) {
        helper.addOnClickListener(R.id.tv_choose)
                .addOnClickListener(R.id.iv_qrcode)
                .addOnClickListener(R.id.ll_more);

        helper.setText(R.id.title, item.getName());

        EQEQ01 bean = item.getDeviceInfo();

        // With no device chosen, the detail block is hidden and the chooser text is cleared, so a
        // reused header never shows a previous device.
        if (bean == null) {
            helper.getView(R.id.rl_choose).setVisibility(View.GONE);
            helper.setText(R.id.tv_choose, "");
        } else {
            helper.getView(R.id.rl_choose).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_choose, bean.getEQEQ0102());
            helper.setText(R.id.tv_number, bean.getEQEQ0103());
            helper.setText(R.id.tv_type, bean.getEQEQ0104());
            helper.setText(R.id.tv_department, bean.getEQEQ01_EQPS0502());
            helper.setGone(R.id.ll_sblx, true);
            helper.setGone(R.id.line_sblx, true);
            helper.setText(R.id.tv_sblx, bean.getEQEQ01_EQPS0702());
            helper.setGone(R.id.ll_place, true);
            helper.setText(R.id.tv_place, bean.getEQEQ0106());
            helper.getView(R.id.line_place).setVisibility(View.VISIBLE);
            // The GPS row appears only when EQEQ01103 has text; its click listener is added in
            // both cases.
            helper.getView(R.id.ll_gps).setVisibility(TextUtils.isEmpty(bean.getEQEQ01103()) ? View.GONE : View.VISIBLE);
            helper.addOnClickListener(R.id.ll_gps);
            helper.setText(R.id.tv_gps, bean.getEQEQ01103());
        }

    }

    //输入框
    private void editTextSet(BaseViewHolder helper, AddTroubleMultiple info) {
        // A type-3 item must carry a DailyInfo, because its fields are read below without a null
        // check.
        DailyInfo bean = info.getDailyInfo();

        helper.setText(R.id.name, info.getName());
        // The unit label shows only when the unit is non-empty.
        helper.setGone(R.id.tv_unit, !TextUtils.isEmpty(bean.getUnit()));
        helper.setText(R.id.tv_unit, bean.getUnit());

        EditText editText = helper.getView(R.id.editText);

        // The previous item's watcher is detached first. Otherwise setting this item's hint and
        // text would write into the item this reused view showed before.
        Object tag = editText.getTag();
        if (tag instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) tag);
        }
        // The hint is built from com_input_hint with the field name as its argument.
        editText.setHint(StringUtils.getString(R.string.com_input_hint, info.getName()));

        // Types 0–2 are numeric and type 3 is plain text; other values leave the input type and
        // filters unchanged.
        switch (bean.getType()) {
            case 0:
            case 1:
            case 2:
                int acceptLength;
                // A null or 0 length falls back to 18 characters; an accepted length of 6 allows
                // at most 6.
                if (bean.getAcceptLength() == null || bean.getAcceptLength() == 0) {
                    acceptLength = 18;
                } else {
                    acceptLength = bean.getAcceptLength();
                }

                // A null or negative minimum allows a sign. For example, min -5 adds
                // TYPE_NUMBER_FLAG_SIGNED and MoneyValueFilter(true), while min 0 uses the
                // unsigned keypad and the plain MoneyValueFilter.
                if (bean.getMinValue() == null || bean.getMinValue() < 0) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    InputFilter[] filters = {new MoneyValueFilter(true), new InputFilter.LengthFilter(acceptLength)};
                    editText.setFilters(filters);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    InputFilter[] filters = {new MoneyValueFilter(), new InputFilter.LengthFilter(acceptLength)};
                    editText.setFilters(filters);
                }

                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // A null or 0 length clears all filters, so text has no limit; any other value
                // becomes a LengthFilter.
                if (bean.getAcceptLength() == null || bean.getAcceptLength() == 0) {
                    editText.setFilters(new InputFilter[0]);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(bean.getAcceptLength())};
                    editText.setFilters(filters);
                }

                break;
        }

        //EQEQ0604 只读
        if ("EQEQ0604".equals(bean.getFieldName())) {
            // The hint is blanked, so the disabled field shows only its value.
            editText.setHint("");
            editText.setEnabled(false);
        } else {
            // Re-enabled explicitly, because a reused view may last have shown the read-only
            // EQEQ0604 field.
            editText.setEnabled(true);
        }

        //给输入框赋值
        editText.setText(info.getContent());

        // Attached only after the text has been set, so loading the value does not write back into
        // the item.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Stores the full current text as the item's content on every change.
                    info.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Kept in the tag so the next binding of this view can remove it.
        editText.setTag(watcher);
    }


}
