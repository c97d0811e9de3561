/*
 * Binds stock in/out form rows held as AddTroubleMultiple items. View types 3 and 4 are text and
 * decimal input rows, and 5 and 9 are choice rows that differ only in whether the arrow icon takes
 * space visibly. Every row applies the item's show flag and required marker. Input rows write each
 * edit back into the item's content through a watcher kept in the EditText's tag and swapped on
 * every bind. Input filters are rebuilt on each bind from the item's field type and input length.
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
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.List;

public class AddOutInStockNewAdapter extends BaseMultiItemQuickAdapter<AddTroubleMultiple, BaseViewHolder> {

    /**
     * Field-type codes compared with getFieldType(). They are separate from the view types 3, 4, 5
     * and 9 used in convert.
     */
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;//默认文本
    private static final int FIELD_TYPE_TEXT = 1;//文本
    private static final int FIELD_TYPE_MULTILINE = 2;//多行文本
    private static final int FIELD_TYPE_NUMBER = 5;//数字


    public AddOutInStockNewAdapter(List<AddTroubleMultiple> data) {
        super(data);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(4, R.layout.item_addtrouble_edittext);
        addItemType(5, R.layout.item_addtrouble_choose);
        addItemType(9, R.layout.item_addtrouble_choose);

    }


    @Override
    protected void convert(BaseViewHolder helper, AddTroubleMultiple item) {
        // The item's show flag is applied to the whole row on every bind, so a recycled row takes
        // the visibility of its new item.
        switch (helper.getItemViewType()) {
            case 3:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(3, helper, item);
                break;
            case 4:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(4, helper, item);
                break;
            case 5:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
                break;
            case 9:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                // INVISIBLE keeps the icon's space, so type 9 content lines up with type 5 rows
                // that do show the arrow.
                helper.getView(R.id.iv_img).setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * 判读空间是否必填
     *
     * @param imageView
     * @param isMust
     */
    private void setMust(ImageView imageView, boolean isMust) {
        imageView.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }

    private void editTextSet(int type, BaseViewHolder helper, AddTroubleMultiple info) {
        helper.setText(R.id.name, info.getName());
        EditText editText = helper.getView(R.id.editText);
        // The old watcher is removed before setText, or it would copy this item's text into the
        // item this view showed last.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // A field whose name equals the f_dh string gets its own hint. Every other field gets the
        // input hint formatted with its name.
        if (StringUtils.getString(R.string.f_dh).equals(info.getName())) {
            editText.setHint(StringUtils.getString(R.string.str_755));
        } else {
            editText.setHint(StringUtils.getString(R.string.com_input_hint, info.getName()));
        }
        switch (type) {
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // setFilters replaces the whole filter set, so a recycled view drops the previous
                // row's limits.
                editText.setFilters(getTextFilters(info));
                break;
            case 4:
                // The class and flag bits do not overlap, so adding them gives the same value as
                // OR-ing them.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(getNumberFilters(info));
                break;
        }

        // The text is set while no watcher is attached, so binding does not echo back into the
        // item.
        editText.setText(info.getContent());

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
                    // Each edit stores the whole current text as the item's content.
                    info.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        editText.addTextChangedListener(watcher);
        // The tag keeps the watcher so the next bind of this view can remove it.
        editText.setTag(watcher);

    }

    /**
     * 限制输入长度
     *
     * @param info
     * @return
     */
    private InputFilter[] getTextFilters(AddTroubleMultiple info) {
        // An empty array clears all filters, so text length is unlimited when no limit applies.
        if (isLimitInputLength(info)) {
            return new InputFilter[]{new InputFilter.LengthFilter(info.getInputLength())};
        } else {
            return new InputFilter[]{};
        }
    }

    /**
     * 只能输入数字和小数点
     *
     * @param info
     * @return
     */
    private InputFilter[] getNumberFilters(AddTroubleMultiple info) {
        //数字字段按输入长度限制小数位数
        if (info.getFieldType() == FIELD_TYPE_NUMBER) {
            // For number fields the input length is passed to MoneyValueFilter.setDigits, and no
            // length filter is added. For example, an input length of 2 gives setDigits(2).
            return new InputFilter[]{new MoneyValueFilter().setDigits(info.getInputLength())};
        }else {
            // Other decimal rows get MoneyValueFilter plus a length cap. The cap is the input
            // length when a limit applies, otherwise 18 characters. For example, field type 3 with
            // input length 10 is not limited, so the cap is 18.
            return isLimitInputLength(info) ? new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(info.getInputLength())} : new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(18)};
        }
    }

    /**
     * 是否限制输入长度
     *
     * @param info
     * @return
     */
    private boolean isLimitInputLength(AddTroubleMultiple info) {
        int fieldType = info.getFieldType();
        // A limit applies only when the input length is positive and the field type is 0, 1, 2 or
        // 5. For example, type 2 with length 200 is limited, while the same type with length 0 is
        // not.
        return info.getInputLength() > 0 && (fieldType == FIELD_TYPE_TEXT_DEFAULT || fieldType == FIELD_TYPE_TEXT || fieldType == FIELD_TYPE_MULTILINE || fieldType == FIELD_TYPE_NUMBER);
    }
}
