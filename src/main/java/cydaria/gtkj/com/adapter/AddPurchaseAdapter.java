/*
 * Binds purchase form rows of three types to their layouts, setting each row's name label first.
 * Types 3 and 12 are text fields whose edits are saved back into the Form1Multiple item through
 * setEditText. Type 5 is a display-only choice row that shows the item's content with a choose
 * hint.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;

import java.util.List;

public class AddPurchaseAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    public AddPurchaseAdapter(List<Form1Multiple> data) {
        super(data);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(5, R.layout.item_addtrouble_choose);
        addItemType(12, R.layout.item_form1_remark);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        switch (helper.getItemViewType()) {
            case 3:
                final EditText ev1 = helper.getView(R.id.editText);
                // A row tagged "单号" gets the str_755 hint; every other row gets the generic input
                // hint.
                ev1.setHint("单号".equals(item.getItemTag()) ? StringUtils.getString(R.string.str_755) : StringUtils.getString(R.string.com_input_hint, item.getName()));
                setEditText(ev1, item);
                break;
            case 5:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                TextView content = helper.getView(R.id.content);
                content.setText(item.getContent());
                content.setHint(StringUtils.getString(R.string.com_choose_hint, item.getName()));
                break;
            case 12:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                // Hides tv_choose, which the remark layout is not using here.
                helper.setGone(R.id.tv_choose, false);
                EditText editText = helper.getView(R.id.editText);
                editText.setHint(StringUtils.getString(R.string.com_input_hint, item.getName()));
                editText.setTextColor(mContext.getResources().getColor(R.color.text_blue4));
                setEditText(editText, item);
                break;
        }

    }

    /**
     * Detaches the watcher left by an earlier binding, resets filters, fills the text, and then
     * attaches a watcher bound to this item.
     */
    private void setEditText(EditText editText, Form1Multiple item) {
        if (editText.getTag() instanceof TextWatcher) {
            //注意移除原有的监听器
            editText.removeTextChangedListener(((TextWatcher) editText.getTag()));
        }
        // An empty array drops any filters a recycled view may still carry.
        editText.setFilters(new InputFilter[0]);
        // Filled before the watcher is added, so binding does not write back into the item.
        editText.setText(item.getContent());
        final TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                try {
                    // Every change saves the full text as the item's content.
                    item.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Kept in the tag so the next binding can remove it.
        editText.setTag(watcher);
    }

    private void setMust(ImageView imageView, boolean isMust) {
        imageView.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }

}
