/*
 * Renders a form whose rows choose a layout by item type: types 1 and 7 share a text-field layout,
 * types 3 and 6 share a chooser layout, and types 2, 4 and 5 each have their own. convert writes
 * the row name and then fills the field for its type. Each text field is tied to its AddFormInfo
 * by a TextWatcher kept in the view's tag, so typing writes back into the data list. When isCan is
 * false, the text fields cannot take focus.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.FormMultiple;

import java.util.List;

public class OutInFormAdapter extends BaseMultiItemQuickAdapter<FormMultiple, BaseViewHolder> {

    private boolean isCan;
    public OutInFormAdapter(List<FormMultiple> data,boolean isCan) {
        super(data);
        addItemType(1, R.layout.item_addaccessform_edittext);
        addItemType(7, R.layout.item_addaccessform_edittext);
        addItemType(3, R.layout.item_addaccessform_choose);
        addItemType(2, R.layout.item_addaccessform_check);
        addItemType(6, R.layout.item_addaccessform_choose);
        addItemType(4, R.layout.item_addaccessform_boolean);
        addItemType(5, R.layout.item_addaccessform_remark);
        this.isCan=isCan;
    }

    @Override
    protected void convert(BaseViewHolder helper, FormMultiple item) {
        // Every type shows the name, and types 2 and 4 get nothing more here.
        FormMultiple.AddFormInfo data = item.getData();
        helper.setText(R.id.name, data.getName());
        switch (helper.getItemViewType()) {
            case 1:
                ((EditText) helper.getView(R.id.editText)).setHint(helper.getLayoutPosition() == 0 ? "非必填，可自动生成" : "");
                EditText editText = helper.getView(R.id.editText);
                setEditText(editText,data);
                break;
            case 7:
                EditText editTextNumber = helper.getView(R.id.editText);
                setEditTextNumber(editTextNumber,data);
                break;
            case 3:
                // The required marker is shown only on type 3 rows whose name is exactly "出库类型:"
                // or "入库类型:".
                setMust(helper.getView(R.id.iv_must),("出库类型:".equals(data.getName()) ||"入库类型:".equals(data.getName())));
                helper.setText(R.id.content, data.getText());
                break;
            case 6:
                helper.setText(R.id.content, data.getText());
                break;
            case 5:
                EditText editText1 = helper.getView(R.id.editText);
                setEditText(editText1,data);
                break;
            case 2:
                break;
            case 4:
                break;
        }
    }

    private void setMust(View v,boolean isMust){
        v.setVisibility(isMust?View.VISIBLE:View.GONE);
    }

    /**
     * The order matters. The old watcher is removed before setText because, on a recycled view, it
     * is still bound to the previous row's data and would copy this row's text into it. The new
     * watcher is then added and kept in the tag for the next rebind.
     */
    private void setEditText(EditText editText, final FormMultiple.AddFormInfo data){
        // Focus is only ever removed here and never set back, and isCan does not change after
        // construction.
        if(!isCan){
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(data.getText());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // Every edit, including deletions, replaces the stored text with the field's
                    // full current content.
                    data.setText(String.valueOf(s));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }

    private void setEditTextNumber(EditText editText, final FormMultiple.AddFormInfo data){
        if(!isCan){
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
        // Input is digits only, at most nine of them, so any entered value stays below
        // Integer.MAX_VALUE.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(data.getText());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                try{
                    data.setText(String.valueOf(s));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }
}
