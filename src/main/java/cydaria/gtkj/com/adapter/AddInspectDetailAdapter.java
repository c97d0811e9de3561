/*
 * Renders the form for adding inspection detail rows, with a layout picked per item type: text
 * inputs, choice rows, titles with delete icons, four-way radio groups, inputs with plus or minus
 * icons, paired numeric inputs and an add button. Each editable field writes back to its item
 * through a TextWatcher stored in the view's tag. The watcher is swapped on every bind so that
 * recycled views do not write into stale items. Button taps are only registered as child clicks,
 * so whoever owns the adapter handles them.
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
import cydaria.gtkj.com.bean.AddInsDetailMultiple;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.List;

public class AddInspectDetailAdapter extends BaseMultiItemQuickAdapter<AddInsDetailMultiple, BaseViewHolder> {
    /**
     * These three codes choose which item field editTextSet reads and writes (content, content1 or
     * content2) and which filters it applies.
     */
    private final int EDIT_TEXT = 1;//相关输入框的简写
    private final int EDIT_CONTENT1 = 2;
    private final int EDIT_CONTENT2 = 3;

    public AddInspectDetailAdapter(List<AddInsDetailMultiple> data) {
        super(data);
        addItemType(1, R.layout.item_addtrouble_edittext);
        addItemType(2, R.layout.item_addtrouble_choose);
        addItemType(3, R.layout.item_addinsdetail_title);
        addItemType(4, R.layout.item_addinsdetail_single);
        addItemType(5, R.layout.item_addinsdetail_edit);
        addItemType(6, R.layout.item_addinsdetail_edit);
        addItemType(7, R.layout.item_addinsdetail_edit);
        addItemType(8, R.layout.item_addinsdetail_edit);
        addItemType(9, R.layout.item_addinsdetail_number);
        addItemType(10, R.layout.item_addinsdetail_text);
        addItemType(11, R.layout.item_addinsdetail_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddInsDetailMultiple item) {
        int type = item.getItemType();
        switch (type) {
            case 1://直接输入
                helper.setText(R.id.name, item.getName());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                EditText editText = helper.getView(R.id.editText);
                // Only the first row gets the example hint. Every other position sets an empty
                // hint so a recycled view does not keep it.
                String rec = helper.getLayoutPosition() == 0 ? "例：日常巡视" : "";
                editText.setHint(rec);
                editTextSet(EDIT_TEXT, editText, item);
                break;
            case 2://选择框
                helper.setText(R.id.name, item.getName());
                TextView content = helper.getView(R.id.content);
                content.setText(item.getContent());
                content.setHint(StringUtils.getString(R.string.com_choose_hint, item.getName()));
                break;
            case 3://标题
                helper.setText(R.id.name, item.getName());
                helper.addOnClickListener(R.id.iv_del);
                break;
            case 4://单选框
                helper.setText(R.id.name, item.getName());
                // The four radio buttons report through the child-click listener, which is
                // expected to update the item's content.
                helper.addOnClickListener(R.id.rb1).addOnClickListener(R.id.rb2).addOnClickListener(R.id.rb3).addOnClickListener(R.id.rb4);
                // The four content values map to rb1 to rb4 in order. Any other value checks no
                // button here.
                switch (MyTextUtils.getValue(item.getContent())) {
                    case "RecordWay0":
                        helper.setChecked(R.id.rb1, true);
                        break;
                    case "RecordWay1":
                        helper.setChecked(R.id.rb2, true);
                        break;
                    case "RecordWay2":
                        helper.setChecked(R.id.rb3, true);
                        break;
                    case "RecordWay3":
                        helper.setChecked(R.id.rb4, true);
                        break;
                }
                break;
            case 5://带加号图标的输入框
            // Types 7 and 8 are bound exactly like 5 and 6, differing only in the shared layout
            // and the icon.
            case 7:
                helper.setText(R.id.name, item.getName());
                helper.setImageResource(R.id.iv_img, R.mipmap.add2);
                helper.addOnClickListener(R.id.iv_img);
                editTextSet(EDIT_TEXT, helper.getView(R.id.editText), item);
                break;
            case 6://带减号图标的输入框
            case 8:
                helper.setText(R.id.name, item.getName());
                helper.setImageResource(R.id.iv_img, R.mipmap.cut2);
                helper.addOnClickListener(R.id.iv_img);
                editTextSet(EDIT_TEXT, helper.getView(R.id.editText), item);
                break;
            case 9://两个数值输入框
                // Both fields use the same item, and each keeps its own watcher in its own tag, so
                // edits land in content1 and content2 separately.
                editTextSet(EDIT_CONTENT1, helper.getView(R.id.ed_content1), item);
                editTextSet(EDIT_CONTENT2, helper.getView(R.id.ed_content2), item);
                break;
            case 10:
                editTextSet(EDIT_TEXT, helper.getView(R.id.editText), item);//和输入框设置一样，只是内容可能空
                break;
            case 11://添加按钮
                helper.setText(R.id.tv_add, item.getName());
                helper.addOnClickListener(R.id.ll_add);
                break;
        }
    }

    private void editTextSet(int type, EditText editText, AddInsDetailMultiple item) {
        // 设置输入框内容之前 移除之前的监听器 防止条目重用导致的数据紊乱
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        switch (type) {
            case EDIT_TEXT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // An empty filter array removes any numeric filter left by an earlier row that
                // used this view.
                editText.setFilters(new InputFilter[]{});
                break;
            case EDIT_CONTENT1:
            case EDIT_CONTENT2:
                editText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                // Signed decimals are allowed, capped at 18 characters. The MoneyValueFilter is
                // built with the true flag here, unlike the text case.
                editText.setFilters(new InputFilter[]{new MoneyValueFilter(true), new InputFilter.LengthFilter(18)});
                break;
        }
        // For a type outside the three codes, no text is set and the watcher updates nothing.
        switch (type) {
            case EDIT_TEXT:
                editText.setText(item.getContent());
                break;
            case EDIT_CONTENT1:
                editText.setText(item.getContent1());
                break;
            case EDIT_CONTENT2:
                editText.setText(item.getContent2());
                break;
        }
        // 将光标移动到最后
        editText.setSelection(editText.getText().length());
        // 创建 TextWatcher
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
                    // The watcher closes over the type and item of this bind, so each field
                    // updates only its own property.
                    switch (type) {
                        case EDIT_TEXT:
                            item.setContent(String.valueOf(s));
                            break;
                        case EDIT_CONTENT1:
                            item.setContent1(String.valueOf(s));
                            break;
                        case EDIT_CONTENT2:
                            item.setContent2(String.valueOf(s));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // 添加文本改变监听器
        editText.addTextChangedListener(watcher);
        // 将 TextWatcher 作为标记 保存到 EditText中
        editText.setTag(watcher);
    }

    private void setMust(ImageView view, boolean isMust) {
        // GONE rather than INVISIBLE, so the marker takes no space on rows that are not required.
        view.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }
}
