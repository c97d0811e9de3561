/*
 * Binds a labelled multi-line text input inside a recycled list row. It hides the row's extra
 * widgets, applies the enabled state, hint, length limit and value, shows an optional character
 * counter and reports each edit to a listener. Because row views are reused, the active watcher is
 * kept in the EditText tag so that the next bind can detach it first.
 */
package cydaria.gtkj.com.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;

/**
 * 自定义字段视图渲染工具类
 */
public final class CustomFieldViewUtils {
    private CustomFieldViewUtils() {}

    /**
     * A maxLength of zero or less means no length filter and a hidden counter. A disabled field
     * gets an empty hint.
     */
    public static void bindMultiline(BaseViewHolder holder, String name, String value, int maxLength,
                                     boolean enabled, ValueChangedListener listener) {
        holder.setText(R.id.name, name);
        holder.getView(R.id.ll_more).setVisibility(View.GONE);
        holder.getView(R.id.ll_ai).setVisibility(View.GONE);
        holder.getView(R.id.tv_fault_num).setVisibility(View.GONE);

        EditText editText = holder.getView(R.id.editText);
        // Detaches the previous bind's watcher before setText below. Without this, setting the new
        // value would call the old row's listener, and watchers would pile up on the reused view.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setEnabled(enabled);
        editText.setHint(enabled ? StringUtils.getString(R.string.com_input_hint, name) : "");
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        // The empty filter array clears a length limit left over from an earlier bind.
        editText.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
        // The text is set before the new watcher is attached, so binding does not report the value
        // back as an edit.
        editText.setText(value);

        TextView counter = holder.getView(R.id.tv_number);
        counter.setVisibility(maxLength > 0 ? View.VISIBLE : View.GONE);
        if (maxLength > 0) {
            // The count is read after the length filter has applied; for example, a 15-character
            // value with a limit of 10 is cut to 10 and shows "10/10".
            counter.setText(editText.getText().length() + "/" + maxLength);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, down to a single keystroke, passes the full current text to the
                // listener.
                listener.onValueChanged(s.toString());
                if (maxLength > 0) {
                    counter.setText(s.length() + "/" + maxLength);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Stored here so that the next bind of this view can remove it.
        editText.setTag(watcher);
    }

    /**
     * Receives the whole text after each edit.
     */
    public interface ValueChangedListener {
        void onValueChanged(String value);
    }
}
