/*
 * Binds a list of AddInsPlanMultiple rows, choosing a layout from each item's type code. Types 1,
 * 3 and 4 are input rows, type 2 is a choice row, and type 5 gets a layout but no binding. Input
 * rows copy each edit back into the item's content, so the list itself always holds what the user
 * typed. Each EditText keeps its current watcher in its tag, and that watcher is swapped on every
 * bind so that a recycled view never writes into the item it showed before. Taps on the unit area
 * of types 3 and 4 go to the adapter's child-click listener.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.AddInsPlanMultiple;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/***
 *添加打开巡检
 *
 */
public class AddInspectPlanAdapter extends BaseMultiItemQuickAdapter<AddInsPlanMultiple, BaseViewHolder> {

    public AddInspectPlanAdapter(List<AddInsPlanMultiple> data) {
        super(data);
        // Each code here must match what an item reports as its type; a type without an entry has
        // no layout to inflate.
        addItemType(1, R.layout.item_addpeople_edittext);
        addItemType(3, R.layout.item_addinsplan_edittext);
        addItemType(2, R.layout.item_addpeople_choose);
        addItemType(5, R.layout.item_service_line);
        addItemType(4, R.layout.item_addinsplan_single);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddInsPlanMultiple item) {
        // Type 5 has no case, so its rows show only their layout.
        switch (helper.getItemViewType()) {
            case 1:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(1, helper, item);
                break;
            case 2:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                chooseSet(helper, item);
                break;
            case 3:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.addOnClickListener(R.id.ll_unit);
                helper.setText(R.id.tv_unit, item.getContent1());
                editTextSet(3, helper, item);
                break;
            // Type 4 never calls setMust, so nothing in its row is shown or hidden by the item's
            // required flag.
            case 4:
                helper.addOnClickListener(R.id.ll_unit);
                helper.setText(R.id.tv_unit, item.getContent1());
                helper.setText(R.id.tv_tips, item.getContent2());
                editTextSet(4, helper, item);
                break;
        }
    }

    /**
     * 单选
     *
     * @param helper
     * @param item
     */
    private void chooseSet(BaseViewHolder helper, AddInsPlanMultiple item) {
        helper.setText(R.id.name, item.getName().getName());
        TextView editText = helper.getView(R.id.content);
        editText.setText(item.getContent());
        // The hint is the choose-hint string formatted with the field name passed through
        // MyTextUtils.getValue.
        editText.setHint(StringUtils.getString(R.string.com_choose_hint, MyTextUtils.getValue(item.getName().getName())));
        editText.setSingleLine(true);
        editText.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 输入框
     *
     * @param type
     * @param helper
     * @param info
     */
    private void editTextSet(int type, BaseViewHolder helper, AddInsPlanMultiple info) {
        helper.setText(R.id.name, info.getName().getName());
        EditText editText = helper.getView(R.id.editText);
        // The old watcher must be removed before setText below, or setText would fire it and write
        // this item's text into the item that last used this view.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // This is the default hint for every type; type 4 then replaces it, so the order of these
        // two steps matters.
        editText.setHint(StringUtils.getString(R.string.com_input_hint, info.getName().getName()));
        switch (type) {
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setHint(StringUtils.getString(R.string.com_input));
                break;
        }

        // The text is set while no watcher is attached, so binding does not write back into the
        // item. The cursor is then placed at the end of the text.
        editText.setText(info.getContent());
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
                try {
                    // Each edit replaces the whole content with the current text; clearing the
                    // field stores an empty string.
                    info.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        editText.addTextChangedListener(watcher);
        // The tag keeps the watcher so the next bind of this view can find it and remove it.
        editText.setTag(watcher);

    }

    /**
     * 判读空间是否必填
     *
     * @param imageView
     * @param isMust
     */
    private void setMust(ImageView imageView, boolean isMust) {
        // GONE, unlike INVISIBLE, frees the marker's space when the field is optional.
        imageView.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }
}
