/*
 * Binds a review dialog's form items to five layouts chosen by item type: a three-way radio
 * choice, a clearable chooser row, a 500-character note box, a plain caption and a divider. The
 * radio choice is the only row that changes other rows. It finds them by item tag through
 * getPositionByTag, sets their content and show flags, then refreshes every row. convert applies
 * each item's show flag as the last step of every bind. Call setHaveDevice before binding, because
 * it decides whether the second radio button appears.
 */
package cydaria.gtkj.com.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

/**
 * 审核-处理意见
 */
public class ReviewTroubleDialogAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {
    public ReviewTroubleDialogAdapter(List<Form1Multiple> data) {
        super(data);
        // Maps each item-type number to its layout; convert switches on the same numbers, so a new
        // type needs an entry in both places.
        addItemType(10, R.layout.item_dialog_review_clyj);
        addItemType(51, R.layout.item_choose_clear);
        addItemType(12, R.layout.item_form1_remark1);
        addItemType(1, R.layout.item_common_choose);
        addItemType(11, R.layout.item_service_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple info) {
        // Type 11, the divider, has no case here, so only the show flag at the end of convert
        // touches it.
        switch (helper.getItemViewType()) {
            //单选-处理意见
            case 10:
                singleSet(helper, info);
                break;
            //选择
            case 51:
                setMust(helper.getView(R.id.iv_must), info.isMust());
                helper.addOnClickListener(R.id.iv_clear);
                // The clear icon is visible only when the row has content. Its click is reported
                // through the adapter's child-click listener, not handled here.
                helper.setGone(R.id.iv_clear, !TextUtils.isEmpty(info.getContent()));
                chooseSet(helper, info);
                break;
            //编辑框-备注1
            case 12:
                setMust(helper.getView(R.id.iv_must), info.isMust());
                editTextSet(helper, info);
                break;
            //名称样式
            case 1:
                TextView tvName = helper.getView(R.id.name);
                tvName.setText(info.getName());
                tvName.setTextColor(ColorUtils.getColor(R.color.text_backc));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                tvName.setPadding(ConvertUtils.dp2px(15), ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10));
                break;
        }
        // Runs after every type's own setup, so an item whose show flag is false stays hidden even
        // though its views were filled in.
        WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
    }


    /**
     * 是否有设备
     */
    private boolean isHaveDevice;

    /**
     * 单选
     */
    private void singleSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        RadioGroup rg = helper.getView(R.id.rg);
        RadioButton rb1 = helper.getView(R.id.rb1);
        RadioButton rb2 = helper.getView(R.id.rb2);
        RadioButton rb3 = helper.getView(R.id.rb3);
        //无设备时隐藏
        rb2.setVisibility(isHaveDevice ? View.VISIBLE : View.GONE);

        // Checks the button whose label text equals the stored content. For example, content equal
        // to rb3's label checks rb3.
        if (MyTextUtils.getValue(info.getContent()).equals(rb1.getText().toString())) {
            rb1.setChecked(true);
        } else if (MyTextUtils.getValue(info.getContent()).equals(rb2.getText().toString())) {
            rb2.setChecked(true);
        } else if (MyTextUtils.getValue(info.getContent()).equals(rb3.getText().toString())) {
            rb3.setChecked(true);
        }
        // Detaching first replaces the listener left by an earlier bind of this recycled view, so
        // only the listener for the current bind reacts.
        rg.setOnCheckedChangeListener(null);
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb1:
                    // First option: the "列入计划时间" row is hidden and its content emptied, "维修班组" and
                    // "维修人员" are shown, and "外委单位" is hidden.
                    getData().get(getPositionByTag("处理意见")).setContent(rb1.getText().toString());
                    getData().get(getPositionByTag("列入计划时间")).setShow(false);
                    getData().get(getPositionByTag("列入计划时间")).setContent("");
                    getData().get(getPositionByTag("维修班组")).setShow(true);
                    getData().get(getPositionByTag("维修人员")).setShow(true);
                    getData().get(getPositionByTag("外委单位")).setShow(false);
                    break;
                case R.id.rb2:
                    // Second option: like the first, but "列入计划时间" is shown and keeps whatever
                    // content it had.
                    getData().get(getPositionByTag("处理意见")).setContent(rb2.getText().toString());
                    getData().get(getPositionByTag("列入计划时间")).setShow(true);
                    getData().get(getPositionByTag("维修班组")).setShow(true);
                    getData().get(getPositionByTag("维修人员")).setShow(true);
                    getData().get(getPositionByTag("外委单位")).setShow(false);
                    break;
                case R.id.rb3:
                    // Third option reverses the first for the team, staff and unit rows: only
                    // "外委单位" is shown, and the plan time is hidden and emptied.
                    getData().get(getPositionByTag("处理意见")).setContent(rb3.getText().toString());
                    getData().get(getPositionByTag("列入计划时间")).setShow(false);
                    getData().get(getPositionByTag("列入计划时间")).setContent("");
                    getData().get(getPositionByTag("维修班组")).setShow(false);
                    getData().get(getPositionByTag("维修人员")).setShow(false);
                    getData().get(getPositionByTag("外委单位")).setShow(true);
                    break;
            }
            // Posting moves the refresh to a later main-loop pass, outside the radio callback.
            // Notifying the whole range rebinds every row, so convert reapplies the show flags
            // changed above.
            new Handler().post(() -> notifyItemRangeChanged(0, getData().size()));
        });
    }

    /**
     * 选择Set
     */
    private void chooseSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        TextView tvContent = helper.getView(R.id.content);
        tvContent.setText(info.getContent());
        tvContent.setHint(R.string.com_choose);
        tvContent.setSingleLine(true);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        helper.setImageResource(R.id.iv_img, R.mipmap.arrow_gray);
    }

    /**
     * 编辑框
     */
    private void editTextSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        EditText editText = helper.getView(R.id.editText);
        // A recycled EditText still carries the watcher of the item it showed before. Removing it
        // first stops that watcher from writing this item's text into the old item.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setHint(StringUtils.getString(R.string.com_input_hint, info.getName()));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setMinHeight(ConvertUtils.dp2px(110));
        editText.setSingleLine(false);
        // The 500 cap matches the denominator of the counter text below.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        // The text is set while no watcher is attached, so loading the content does not write back
        // into the item.
        editText.setText(info.getContent());
        editText.setSelection(editText.getText().length());
        // Shows the current length against the cap, for example "12/500".
        helper.setText(R.id.tv_number, editText.getText().length() + "/" + 500);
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
                    // Stores every edit in the item itself, so the text survives view recycling
                    // and the host can read it from the adapter data.
                    info.setContent(String.valueOf(s));
                    helper.setText(R.id.tv_number, info.getContent().length() + "/" + 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        // Keeping the watcher in the view's tag lets the next bind of this view find it and remove
        // it.
        editText.setTag(textWatcher);
    }

    /**
     * 必填显示
     */
    private void setMust(ImageView ivMust, boolean isMust) {
        ivMust.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据Tag查询Position
     */
    private int getPositionByTag(String tag) {
        // Linear scan that returns the first position whose item tag equals the argument. If no
        // item has that tag, it returns 0.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemTag().equals(tag)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only later binds see the new value; rows already on screen keep their second-button
     * visibility until they are rebound.
     */
    public void setHaveDevice(boolean haveDevice) {
        isHaveDevice = haveDevice;
    }
}
