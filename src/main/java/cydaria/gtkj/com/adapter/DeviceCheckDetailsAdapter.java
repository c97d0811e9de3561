/*
 * Binds a form list whose rows are chosen by item type: type 1 shows read-only grey text, types 3
 * and 6 are free-text inputs, type 5 is a numeric input, and type 7 shows text in a choose row.
 * Every row first takes its visibility from the item's isShow flag and its label from getName.
 * Edits flow back into the same CommonInfo object through a TextWatcher stored in the EditText's
 * tag. The data list therefore holds what the user typed and can be read back after editing.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.CommonMultiple;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.List;

public class DeviceCheckDetailsAdapter extends BaseMultiItemQuickAdapter<CommonMultiple, BaseViewHolder> {

    /**
     * Types 3 and 5 share one layout but stay separate view types, so only their binding differs:
     * type 5 adds a number keypad and input filters.
     */
    public DeviceCheckDetailsAdapter(List<CommonMultiple> data) {
        super(data);
        addItemType(1, R.layout.item_commons_text);
        addItemType(3, R.layout.item_commons_edittext_border);
        addItemType(5, R.layout.item_commons_edittext_border);
        addItemType(7, R.layout.item_commons_choose);
        addItemType(6, R.layout.item_commons_remark);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonMultiple item) {
        CommonMultiple.CommonInfo info = item.getData();
        // Runs before the type switch, so a hidden row collapses whatever its type.
        setVisibilitys(helper.itemView, info.isShow());
        helper.setText(R.id.name, info.getName());

        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.content, info.getText());
                helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.grey));
                helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.grey));

                break;
            case 3:
                setEditText(helper.getView(R.id.editText), info);

                break;

            case 5:
                setEditTextNumber(helper.getView(R.id.editText), info);

                break;

            case 7:
                helper.setText(R.id.content, info.getText());

                break;

            case 6:
                setEditText(helper.getView(R.id.editText), info);

                break;
            default:
                break;
        }
    }

    /**
     * A hidden row is set GONE and its layout params are shrunk to 0×0. A shown row gets back
     * wrap-content height and full width, which matters when a recycled view last showed a hidden
     * row. The view must belong to a RecyclerView, because its params are cast to
     * RecyclerView.LayoutParams.
     */
    public void setVisibilitys(View view, boolean show) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (show) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        view.setLayoutParams(params);
    }

    //输入框
    private void setEditText(EditText editText, final CommonMultiple.CommonInfo info) {
        // A reused view still carries the watcher of the item it showed before. Without removing
        // it, the setText below would write this item's text into that earlier item.
        Object tag = editText.getTag();
        if (tag instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) tag);
        }
        // Clears all input filters, so free-text rows have no length or character limit.
        editText.setFilters(new InputFilter[0]);
        // The text is loaded before the new watcher is attached, so loading does not trigger a
        // write-back.
        editText.setText(info.getText());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // On every change the whole current text is copied into info, so the item mirrors
                // the field.
                try {
                    info.setText(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next binding of this view can detach it.
        editText.setTag(watcher);
    }

    //带有限制规则的输入框
    private void setEditTextNumber(final EditText editText, final CommonMultiple.CommonInfo info) {
        Object tag = editText.getTag();
        if (tag instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) tag);
        }
        // Decimal keypad without the sign flag, combined with a MoneyValueFilter and a
        // LengthFilter capping the field at 12 characters in total.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] filters = {new MoneyValueFilter(), new InputFilter.LengthFilter(12)};
        editText.setFilters(filters);
        editText.setText(info.getText());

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
                    info.setText(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

}
