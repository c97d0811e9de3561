/*
 * Binds each extra column in one of two modes. A choose column shows its stored value read-only
 * with a choose hint. A plain column shows an EditText whose every change is written back into the
 * item. The current watcher is kept in the EditText's tag, which is how the next bind of the same
 * recycled view finds and removes it.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.PointDialogColumnInfo;

import java.util.List;

/**
 * 点检提交前的附加列：选择列显示所选的值（点击由对话框处理），其余列直接输入
 */
public class PointDialogColumnAdapter extends BaseViewAdapter<PointDialogColumnInfo, BaseViewHolder> {

    public PointDialogColumnAdapter(List<PointDialogColumnInfo> data) {
        super(R.layout.item_dialog_point_column, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointDialogColumnInfo item) {
        helper.setText(R.id.name, item.getName());
        // The required mark is shown only when isMust is true.
        helper.getView(R.id.iv_must).setVisibility(item.isMust() ? View.VISIBLE : View.GONE);

        EditText editText = helper.getView(R.id.editText);
        // A recycled row still holds the watcher of its previous item; it is removed before the
        // value is set so loading does not write into the wrong item.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        if (item.isChoose()) {
            editText.setVisibility(View.GONE);
            helper.getView(R.id.content).setVisibility(View.VISIBLE);
            helper.setText(R.id.content, item.getValue());
            ((TextView) helper.getView(R.id.content)).setHint(StringUtils.getString(R.string.com_choose_hint, item.getName()));
            // Choose rows stop here with the EditText hidden and, after the removal above, with no
            // watcher on it.
            return;
        }
        helper.getView(R.id.content).setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        editText.setHint(StringUtils.getString(R.string.com_input_hint, item.getName()));
        // The value is loaded before the new watcher is attached, so loading it does not call
        // setValue.
        editText.setText(item.getValue());
        // Places the cursor after the loaded text.
        editText.setSelection(editText.getText().length());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the whole current text after each change, e.g. typing "1" then "2" sets
                // "1" and then "12".
                item.setValue(String.valueOf(s));
            }
        };
        editText.addTextChangedListener(watcher);
        // The removal above finds the watcher only through this tag, so the view's tag must hold
        // nothing else.
        editText.setTag(watcher);
    }
}
