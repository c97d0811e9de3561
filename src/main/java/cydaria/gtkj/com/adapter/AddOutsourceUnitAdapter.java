/*
 * Binds a short list of editable form rows (text for type 3, digits for type 31) and copies each
 * edit back into the row's Form1Multiple content. Each EditText keeps its TextWatcher in its tag.
 * On rebind, a recycled view drops the old item's watcher before the new content is loaded and a
 * new watcher is attached.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.List;

public class AddOutsourceUnitAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    /**
     * Both registered types use the same edit-text layout; only the input type and filters differ.
     */
    public AddOutsourceUnitAdapter(List<Form1Multiple> data) {
        super(data);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(31, R.layout.item_addtrouble_edittext);
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        int type = helper.getItemViewType();
        switch (type) {
            case 3:
            case 31:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(helper, item);
                break;
            default:
                break;
        }
    }

    private void editTextSet(BaseViewHolder helper, Form1Multiple item) {
        EditText editText = helper.getView(R.id.editText);
        // Removing the watcher in the tag keeps setText below from writing into the item this
        // recycled view showed before.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // Switches on the item's own type. Text rows get an empty filter array, which clears any
        // length filter left by a recycled numeric row, while type 31 accepts digits up to 32
        // characters.
        switch (item.getItemType()) {
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[]{});
                break;
            case 32:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(new InputFilter[]{new MoneyValueFilter(),
                        new InputFilter.LengthFilter(32)});
                break;
            case 31:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                break;
        }

        // The row whose name equals the f_dwbm string gets its own fixed hint; every other row
        // gets the generic input hint with its name.
        if (item.getName().equals(StringUtils.getString(R.string.f_dwbm))) {
            editText.setHint(StringUtils.getString(R.string.str_451));
        } else {
            editText.setHint(StringUtils.getString(R.string.com_input_hint, item.getName()));
        }
        // Content loads before the new watcher is added, so it is not written back; the cursor
        // then moves to the end.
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
                try {
                    item.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Tagged so the next bind of this view can detach it.
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);

    }

    private void setMust(ImageView ivMust, boolean must) {
        // The required marker is visible only for mandatory rows and takes no space otherwise.
        ivMust.setVisibility(must ? View.VISIBLE : View.GONE);
    }

}
