/*
 * Renders the detail form of one offline stock-check record as a multi-type list of read-only text
 * rows, required or optional edit rows, choose rows and a remark row. Each row's visibility is
 * applied after its content. Edit and remark rows write typed text straight back into the
 * Form1Multiple item, so the list holds the current form values. Choose rows are coloured by
 * comparing the item's content with content2 and turn red when they differ. The adapter's type
 * decides how an empty content2 is treated.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

public class OfflineCheckDetailAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {
    /**
     * Only the value 5 is checked: with it, an empty content2 always gives blue text in chooseSet.
     */
    private int type;

    public OfflineCheckDetailAdapter(List<Form1Multiple> data, int type) {
        super(data);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(1, R.layout.item_check_text);
        addItemType(5, R.layout.item_addtrouble_choose);
        addItemType(12, R.layout.item_form1_remark);
        // Type 11 has a layout but no case in convert, so its rows only get their visibility
        // applied.
        addItemType(11, R.layout.item_service_line);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        switch (helper.getItemViewType()) {

            case 1:
                textSet(helper, item);
                break;
            case 12://备注,选填
                // The remark row hides its chooser view and shares the same text-saving logic as
                // type 3 edit rows.
                helper.getView(R.id.tv_choose).setVisibility(View.GONE);
                helper.setText(R.id.name, item.getName());
                EditText editText = helper.getView(R.id.ed_remark);
                editText.setHint("请输入" + item.getName());
                setEditText(editText, item);

                break;
            case 5:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                chooseSet(helper, item);
                break;
            case 3:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                setEditText(helper.getView(R.id.editText), item);
                break;
        }
        // Visibility is applied last, for every type.
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
    }


    //备注
    private void setEditText(EditText editText, Form1Multiple info) {
        // Filters are reset to none on each bind, so this view accepts text of any length.
        editText.setFilters(new InputFilter[]{});
        // The previous bind's watcher is removed before setText, so restoring this item's content
        // doesn't overwrite the item this view showed before.
        if (editText.getTag() instanceof TextWatcher) {//判断tag是否是watcher
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(info.getContent());
        // The cursor is moved to the end of the restored text.
        editText.setSelection(editText.getText().length());
        TextWatcher watcher;
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Each edit replaces the item's content with the full current text.
                    info.setContent(String.valueOf(editable));//保存数据实时修改
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    private void chooseSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName())
                .setText(R.id.content, info.getContent());
        // With type 5 and an empty content2 the text is blue. Otherwise content, passed through
        // MyTextUtils.getValue, is compared with content2: equal gives blue and anything else
        // gives red. For example, content B against content2 A is drawn red.
        if (TextUtils.isEmpty(info.getContent2()) && type == 5) {
            helper.setTextColor(R.id.content, ColorUtils.getColor(R.color.text_blue4));
        } else {
            if (MyTextUtils.getValue(info.getContent()).equals(info.getContent2())) {
                helper.setTextColor(R.id.content, ColorUtils.getColor(R.color.text_blue4));
            } else {//变更标红
                helper.setTextColor(R.id.content, ColorUtils.getColor(R.color.red));
            }
        }
    }

    private void textSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName())
                .setText(R.id.content, info.getContent());
        // The divider in the check-text layout is always hidden for these rows.
        helper.getView(R.id.line).setVisibility(View.GONE);

    }

    private void setMust(ImageView imageView, boolean must) {
        // GONE, so the marker takes no space on optional rows.
        imageView.setVisibility(must ? View.VISIBLE : View.GONE);
    }
}
