/*
 * Binds a list of form rows into views chosen by item type: picker rows (5), free-text inputs (3),
 * numeric inputs (31), two-option radio rows (10) and check rows with a button (2). Text inputs
 * copy each edit back into the row's content, so the data list keeps the form's current values.
 * Binding a radio row sets the shared showMore flag, and rows named f_hhsj or f_txsj take their
 * visibility from that flag instead of their own isShow. The host can also set showMore and
 * isCheck; both take effect on the next bind.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

public class AddAccessNewAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {
    /**
     * Shared across rows: written by the last radio row bound or by setShowMore, and read by the
     * f_hhsj and f_txsj rows.
     */
    private boolean showMore;
    /**
     * When true, the second radio option of every type-10 row is not clickable.
     */
    private boolean isCheck;

    public AddAccessNewAdapter(List<Form1Multiple> data) {
        super(data);
        // Types 3 and 31 share one layout and differ only in how the EditText is set up in
        // convert.
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(31, R.layout.item_addtrouble_edittext);
        addItemType(5, R.layout.item_addtrouble_choose);
        addItemType(2, R.layout.item_addaccessform_check1);
        addItemType(10, R.layout.item_addtrouble_single);
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        // Every row type has a name view, so the name is set before the type switch.
        helper.setText(R.id.name, item.getName());
        switch (helper.getItemViewType()) {
            case 5:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                TextView content = helper.getView(R.id.content);
                content.setText(item.getContent());
                // The picker whose name equals f_xyshr gets a fixed hint; any other picker gets a
                // "choose" hint built from its name.
                if (StringUtils.getString(R.string.f_xyshr).equals(item.getName())) {
                    content.setHint(StringUtils.getString(R.string.str_1657));
                } else
                    content.setHint(StringUtils.getString(R.string.com_choose_hint, item.getName()));
                break;
            case 3:
                // The row at adapter position 0 gets a fixed hint; every other text row gets an
                // "input" hint built from its name.
                String string = helper.getLayoutPosition() == 0 ? StringUtils.getString(R.string.str_755) : StringUtils.getString(R.string.com_input_hint, item.getName());
                ((EditText) helper.getView(R.id.editText)).setHint(string);
                setEditText(helper.getView(R.id.editText), item);
                break;
            case 31:
                ((EditText) helper.getView(R.id.editText)).setHint(StringUtils.getString(R.string.str_847));
                setEditTextNumber(helper.getView(R.id.editText), item);
                break;
            case 10:
                // These clicks go to the adapter's item-child click listener, where the host
                // handles the choice.
                helper.addOnClickListener(R.id.rb1);
                helper.addOnClickListener(R.id.rb2);
                // While isCheck is true, the second option cannot be clicked. This comes after
                // addOnClickListener, which makes the button clickable.
                helper.getView(R.id.rb2).setClickable(!isCheck);
                // getSingleChoose can be null; null counts as the second option and turns showMore
                // off.
                if (item.getSingleChoose() != null) {
                    showMore = item.getSingleChoose();
                    helper.setChecked(item.getSingleChoose() ? R.id.rb1 : R.id.rb2, true);
                } else {
                    showMore = false;
                    helper.setChecked(R.id.rb2, true);
                }
                break;
            case 2:
                helper.addOnClickListener(R.id.btn_check);
                helper.setText(R.id.content, item.getContent());
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                break;
        }
        // This runs after the switch for every type, so it decides the row's final visibility.
        if (StringUtils.getString(R.string.f_hhsj).equals(item.getName()) ||
                StringUtils.getString(R.string.f_txsj).equals(item.getName())) {
            WindowsUtils.setVisibilitys(helper.itemView, showMore);
        } else
            WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
    }

    /**
     * Row views are recycled, so the watcher left in the tag by an earlier bind is removed first.
     * Otherwise edits here would write into the old row's object, and the setText below would copy
     * this row's content into it.
     */
    private void setEditText(EditText editText, Form1Multiple accessDetailBean) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // Free-text rows have no length limit.
        editText.setFilters(new InputFilter[]{});
        // The text is filled in before the new watcher is added, so loading it does not trigger a
        // write-back.
        editText.setText(accessDetailBean.getContent());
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
                    // Each edit replaces the row's content with the whole current text.
                    accessDetailBean.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The watcher is kept in the tag so the next bind of this view can remove it.
        editText.setTag(watcher);
    }

    /**
     * Follows the same watcher-swap pattern as setEditText, but for digits only with a
     * nine-character cap: "123456789" is accepted and a tenth digit is rejected.
     */
    private void setEditTextNumber(EditText editText, Form1Multiple accessDetailBean) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        editText.setText(accessDetailBean.getContent());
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
                    accessDetailBean.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    /**
     * Only applies until a radio row is bound again, because binding one overwrites the flag.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setIsCheck(boolean check) {
        isCheck = check;
    }

    /*
     * 是否必填
     * */
    private void setMust(ImageView imageView, boolean isMust) {
        // GONE hides the required marker without keeping its space.
        imageView.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }
}
