/*
 * Renders a list of filter conditions, showing each QueryConditionInfo as a text input, a choose
 * row with a clear button, or a checkbox, according to its item type. Edits are written straight
 * back into the item (content and value, or the checked flag). The current filter is therefore
 * read from the data list, not from the views. Every row type also shows the field description as
 * its name.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.QueryConditionInfo;

import java.util.List;

public class EquipmentFilterAdapter extends BaseMultiItemQuickAdapter<QueryConditionInfo, BaseViewHolder> {

    /**
     * These values must match the item types that QueryConditionInfo reports, since they select
     * the layouts registered below.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_CHOOSE = 2;
    public static final int TYPE_CHECK = 3;

    public EquipmentFilterAdapter(List<QueryConditionInfo> data) {
        super(data);
        addItemType(TYPE_TEXT, R.layout.item_addtrouble_edittext);
        addItemType(TYPE_CHOOSE, R.layout.item_choose_clear);
        addItemType(TYPE_CHECK, R.layout.item_filter_checkbox);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryConditionInfo item) {
        helper.setText(R.id.name, item.getFieldDesc());
        switch (helper.getItemViewType()) {
            case TYPE_TEXT:
                bindEditText(helper, item);
                break;
            case TYPE_CHOOSE:
                TextView content = helper.getView(R.id.content);
                content.setText(item.getContent());
                content.setHint(StringUtils.getString(R.string.com_choose));
                // The clear icon shows only when the row has content, and its clicks reach the
                // adapter's child-click callback. Choosing the value itself is left to the
                // item-click handling.
                helper.setGone(R.id.iv_clear, !TextUtils.isEmpty(item.getContent()));
                helper.addOnClickListener(R.id.iv_clear);
                break;

            case TYPE_CHECK:
                CheckBox checkBox = helper.getView(R.id.checkbox);
                // The old listener is removed before setChecked. Otherwise restoring the state on
                // a recycled checkbox would fire the previous item's listener and overwrite that
                // item's flag.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isChecked());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChecked(isChecked));
                break;
        }
    }

    private void bindEditText(BaseViewHolder helper, QueryConditionInfo item) {
        EditText editText = helper.getView(R.id.editText);

        // 移除复用时残留的监听
        if (editText.getTag() instanceof TextWatcher) {
            // The watcher from the last bind is kept in the view's tag. Removing it here stops
            // later edits, including the setText below, from being written into the item this view
            // showed before.
            editText.removeTextChangedListener(((TextWatcher) editText.getTag()));
        }

        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Input is limited to 150 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        editText.setHint(StringUtils.getString(R.string.com_input_hint, item.getFieldDesc()));

        editText.setText(item.getContent());
        editText.setSelection(editText.getText().length());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Content and value are both set to the same typed text after each change.
                item.setContent(s.toString());
                item.setValue(s.toString());
            }
        };
        editText.addTextChangedListener(textWatcher);
        // Stored in the tag so the next bind of this view can remove it.
        editText.setTag(textWatcher);
    }
}
