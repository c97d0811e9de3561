/*
 * Binds a list of SetCustomizeInfo rows, each with a name label and an EditText whose text is
 * written back into the row's bean as the user types. The adapter-wide isCanEdit flag is read on
 * every bind to enable the field and set its hint. Each EditText keeps its current TextWatcher in
 * its view tag, so a recycled view can drop the watcher of the row it showed before.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.SetCustomizeInfo;

import java.util.List;

public class SetCustomizeAdapter extends BaseViewAdapter<SetCustomizeInfo, BaseViewHolder> {

    /**
     * Read only when a row is bound, so rows already on screen keep their old state until they are
     * bound again.
     */
    private boolean isCanEdit;

    public SetCustomizeAdapter(List data) {
        super(R.layout.item_set_customize, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SetCustomizeInfo info) {
        helper.getView(R.id.line).setVisibility(info.isShow() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.name, info.getName());

        editTextSet(helper, info);
    }

    private void editTextSet(BaseViewHolder helper, SetCustomizeInfo info) {
        EditText textView = helper.getView(R.id.editText);
        textView.setEnabled(isCanEdit);
        textView.setHint(isCanEdit ? StringUtils.getString(R.string.com_input_hint, info.getName()) : "");

        // Removing the previous watcher first keeps the setText below, and any later typing, from
        // writing into the bean of the row this view held before.
        if (textView.getTag() instanceof TextWatcher) {
            textView.removeTextChangedListener((TextWatcher) textView.getTag());
        }

        textView.setText(info.getEQPS0404());
        textView.setSelection(textView.getText().length());
        // The watcher is added only after setText, so filling the field from the bean does not
        // trigger a write-back.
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
                    info.setEQPS0404(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        textView.addTextChangedListener(watcher);
        textView.setTag(watcher);
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }
}
