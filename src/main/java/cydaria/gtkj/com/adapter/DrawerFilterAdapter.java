/*
 * Builds the right-side filter form from Form1Multiple items, with a layout per item type: 10 is a
 * radio choice, 3 is free text, 5 is a choose row and 11 is a separator. For the three form types,
 * convert gives the value area and underline weight 2 and sets paddings. editTextSet or singleSet
 * then binds the input and writes every user change straight back into the item, so the data list
 * itself holds the current filter values. On each bind the old listener is detached before the
 * stored value is restored, so a recycled view neither writes the restored value into the new item
 * nor keeps updating the previous one.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * description: 右侧筛选栏适配器
 **/
public class DrawerFilterAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    public DrawerFilterAdapter(List<Form1Multiple> data) {
        super(data);
        // Each addItemType maps an item type to a layout; convert branches on the same numbers.
        addItemType(10, R.layout.item_filter_single);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(5, R.layout.item_addtrouble_choose);
        // Type 11 has no case in convert, so its layout is shown exactly as inflated.
        addItemType(11, R.layout.item_service_line);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Form1Multiple item) {
        // dp values are converted to pixels for the current screen density.
        int padding15 = ConvertUtils.dp2px(15);
        int padding10 = ConvertUtils.dp2px(10);
        switch (helper.getItemViewType()) {
            case 3:
                // The casts require these views' parents to be LinearLayouts. Weight 2 is set on
                // both the input and its underline, so they take the same share of the row.
                LinearLayout.LayoutParams paramsEditText = (LinearLayout.LayoutParams) helper.getView(R.id.editText).getLayoutParams();
                paramsEditText.weight = 2;
                helper.getView(R.id.editText).setLayoutParams(paramsEditText);
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) helper.getView(R.id.v_line).getLayoutParams();
                lineParams.weight = 2;
                helper.getView(R.id.v_line).setLayoutParams(lineParams);
                helper.getView(R.id.name).setPadding(padding15, padding15, padding10, padding15);
                helper.getView(R.id.editText).setPadding(0, padding15, padding10, padding15);
                editTextSet(helper, item);
                break;
            case 5:
                LinearLayout.LayoutParams paramsChoose = (LinearLayout.LayoutParams) helper.getView(R.id.ll_content).getLayoutParams();
                paramsChoose.weight = 2;
                helper.getView(R.id.ll_content).setLayoutParams(paramsChoose);
                LinearLayout.LayoutParams chooseLineParams = (LinearLayout.LayoutParams) helper.getView(R.id.v_line).getLayoutParams();
                chooseLineParams.weight = 2;
                helper.getView(R.id.v_line).setLayoutParams(chooseLineParams);
                helper.getView(R.id.name).setPadding(padding15, padding15, padding10, padding15);
                helper.getView(R.id.content).setPadding(0, padding15, padding10, padding15);
                helper.setText(R.id.name, item.getName());
                // Type 5 only displays the stored content, with the com_choose hint when it is
                // empty. No listener is attached here, so a choice must be written into the item
                // elsewhere.
                helper.setText(R.id.content, item.getContent());
                ((TextView) helper.getView(R.id.content)).setHint(StringUtils.getString(R.string.com_choose));
                break;
            case 10:
                LinearLayout.LayoutParams paramsChoose1 = (LinearLayout.LayoutParams) helper.getView(R.id.scrollView).getLayoutParams();
                paramsChoose1.weight = 2;
                helper.getView(R.id.scrollView).setLayoutParams(paramsChoose1);

                LinearLayout.LayoutParams singleLineParams = (LinearLayout.LayoutParams) helper.getView(R.id.v_line).getLayoutParams();
                singleLineParams.weight = 2;
                helper.getView(R.id.v_line).setLayoutParams(singleLineParams);
                helper.getView(R.id.name).setPadding(padding15, padding15, padding10, padding15);
                helper.setText(R.id.name, item.getName());
                singleSet(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * Binds a free-text filter. The previous watcher, saved in the EditText tag, is removed before
     * the text is restored, and a new watcher bound to this item is then added and saved back into
     * the tag.
     */
    private void editTextSet(BaseViewHolder helper, final Form1Multiple item) {
        helper.setText(R.id.name, item.getName());

        EditText editText = helper.getView(R.id.editText);
        // Without removing the old watcher, the setText below would overwrite the previous item's
        // content, and watchers would pile up on the reused EditText.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        editText.setHint(StringUtils.getString(R.string.com_input_hint, item.getName()));
        editText.setSingleLine(false);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Input is capped at 150 characters, plain text class, with multiple lines allowed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        // Runs while no watcher is attached, so restoring the value does not write it back. The
        // cursor is then moved to the end.
        editText.setText(item.getContent());
        editText.setSelection(editText.getText().length());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Every change stores the whole current text into the bound item.
                    item.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        editText.addTextChangedListener(textWatcher);
        // Kept in the tag so the next bind of this view can detach it.
        editText.setTag(textWatcher);
    }

    /**
     * Binds a radio filter. Items named str_739 use three options stored as content codes; every
     * other item uses two options stored in the Boolean singleChoose.
     */
    private void singleSet(BaseViewHolder helper, final Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        RadioGroup radioGroup = helper.getView(R.id.rg);
        RadioButton rb1 = helper.getView(R.id.rb1);
        RadioButton rb2 = helper.getView(R.id.rb2);
        RadioButton rb3 = helper.getView(R.id.rb3);
        if (MyTextUtils.getValue(item.getName()).equals(StringUtils.getString(R.string.str_739))) {
            rb1.setText(StringUtils.getString(R.string.com_all));
            rb2.setText(StringUtils.getString(R.string.str_840));
            rb3.setText(StringUtils.getString(R.string.str_11));
            // The third option is hidden when the saved USER_IS_COM flag is true.
            rb3.setVisibility(MySPUtils.getBoolean("USER_IS_COM") ? View.GONE : View.VISIBLE);
            int paddingVertical = ConvertUtils.dp2px(6);
            rb1.setPadding(paddingVertical, paddingVertical, paddingVertical, paddingVertical);
            rb2.setPadding(paddingVertical, paddingVertical, paddingVertical, paddingVertical);
            rb3.setPadding(paddingVertical, paddingVertical, paddingVertical, paddingVertical);
            //设置监听前先清空选择状态
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();
            String content = MyTextUtils.getValue(item.getContent());
            // Codes map as "0" to rb1, "1" to rb2 and "2" to rb3. An empty or unknown content
            // leaves all three unchecked.
            switch (content) {
                case "1":
                    radioGroup.check(R.id.rb2);
                    break;
                case "2":
                    radioGroup.check(R.id.rb3);
                    break;
                case "0":
                    radioGroup.check(R.id.rb1);
                    break;
                default:
                    break;
            }
            // Maps the checked button back to the code the switch above reads, so a value survives
            // rebinding. For example, tapping rb3 stores "2".
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rb1:
                        item.setContent("0");
                        break;
                    case R.id.rb2:
                        item.setContent("1");
                        break;
                    case R.id.rb3:
                        item.setContent("2");
                    default:
                        break;
                }
            });
        } else {
            // Only two buttons are used here. The labels are all/settings for the setting_wdwx and
            // str_742 names, and yes/no for any other name.
            rb3.setVisibility(View.GONE);
            if (MyTextUtils.getValue(item.getName()).equals(StringUtils.getString(R.string.setting_wdwx))
                    || MyTextUtils.getValue(item.getName()).equals(StringUtils.getString(R.string.str_742))) {
                rb1.setText(StringUtils.getString(R.string.com_all));
                rb2.setText(StringUtils.getString(R.string.title_setting));
            } else {
                rb1.setText(StringUtils.getString(R.string.com_yes));
                rb2.setText(StringUtils.getString(R.string.com_no));
            }
            //设置监听前先清空选择状态
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();
            // A null singleChoose leaves both buttons unchecked; true checks rb1 and false checks
            // rb2.
            if (item.getSingleChoose() != null) {
                radioGroup.check(item.getSingleChoose() ? R.id.rb1 : R.id.rb2);
            }

            // rb1 stores true and rb2 stores false. Any other id, such as -1 from a cleared group,
            // leaves the item unchanged.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rb1:
                        item.setSingleChoose(true);
                        break;
                    case R.id.rb2:
                        item.setSingleChoose(false);
                        break;
                    default:
                        break;
                }
            });
        }


    }
}
