/*
 * Renders a multi-type form for adding a trouble report. The constructor maps each item type
 * number to a layout, and convert dispatches on the holder's view type, applying item visibility
 * and the required marker before filling the row. Edit and single-choice rows write user input
 * straight back into their AddTroubleMultiple item through listeners, so the data list holds the
 * form's current values. Listeners from an earlier bind are detached first, so a reused view never
 * writes into the item it showed before. Recorder rows only display state and send clicks on their
 * child views to the adapter's child click listener.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.List;

public class OfflineAddTroubleAdapter extends BaseMultiItemQuickAdapter<AddTroubleMultiple, BaseViewHolder> {

    public OfflineAddTroubleAdapter(List<AddTroubleMultiple> data) {
        super(data);
        // Types 3 and 4 share the edit-text layout, and types 5 and 9 share the choose layout;
        // they differ only in how convert sets them up. A type number not registered here has no
        // layout.
        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(4, R.layout.item_addtrouble_edittext);
        addItemType(5, R.layout.item_addtrouble_choose);
        addItemType(9, R.layout.item_addtrouble_choose);
        addItemType(6, R.layout.item_addtrouble_recoder);
        addItemType(10, R.layout.item_addtrouble_single);
        addItemType(11, R.layout.item_form1_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTroubleMultiple item) {
        switch (helper.getItemViewType()) {
            // Type 5 is a multi-line choose row with the arrow image shown. Single-line mode and
            // ellipsizing are turned off on each bind, so long content wraps instead of being cut.
            case 5:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName())
                        .setText(R.id.content, item.getContent())
                        .setVisible(R.id.iv_img, true);
                TextView t = helper.getView(R.id.content);
                t.setSingleLine(false);
                t.setEllipsize(null);
                // The colour is set in both branches because the holder is reused across items of
                // this type. The row named 紧急程度 gets orange text and every other row gets blue.
                if ("紧急程度".equals(item.getName())) {
                    helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_orange1));
                } else {
                    helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_blue4));
                }
                break;
            case 9:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName())
                        .setText(R.id.content, item.getContent())
                        .setVisible(R.id.iv_img, false);
                //单行显示
                TextView tr = helper.getView(R.id.content);
                // Type 9 shows its content on one line, cut with an ellipsis at the end, and hides
                // the arrow image. Only the row named 故障描述 gets a hint; other rows get an empty
                // hint, so a reused holder drops any old one.
                tr.setSingleLine(true);
                tr.setEllipsize(TextUtils.TruncateAt.END);
                ((TextView) helper.getView(R.id.content))
                        .setHint("故障描述".equals(item.getName()) ? "请输入" + item.getName() : "");
                break;
            case 8:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                helper.setText(R.id.tv_title, item.getName());
                // The item's id is used as a drawable resource id for the title icon, so a type 8
                // item's id must hold a valid drawable resource.
                helper.setImageResource(R.id.iv_img, item.getId());
                helper.setText(R.id.tv_title, item.getName());
                break;
            case 10:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                singleSet(helper, item);
                break;
            case 3:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                // The type number is passed through so editTextSet picks the plain-text setup (3)
                // or the decimal setup (4).
                editTextSet(3, helper, item);
                break;
            case 4:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(4, helper, item);
                break;
            case 6://录音上传
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                // Recorder rows show either the empty state or the recorded state, decided by the
                // item's content.
                recoderSet(helper, item);
                break;
            case 11:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                helper.setText(R.id.name, item.getName())
                        .setText(R.id.content, item.getContent());
                // Type 11 is read-only text, and both name and content are drawn in the grey
                // device colour.
                helper.setTextColor(R.id.name, ColorUtils.getColor(R.color.grey_device));
                helper.setTextColor(R.id.content, ColorUtils.getColor(R.color.grey_device));
                break;
        }
    }

    private void setMust(ImageView imageView, boolean must) {
        // GONE rather than INVISIBLE, so the marker takes no space on rows that are not required.
        imageView.setVisibility(must ? View.VISIBLE : View.GONE);
    }

    //设备item
    private void deviceSet(BaseViewHolder helper, AddTroubleMultiple item) {
        helper.addOnClickListener(R.id.tv_choose)
                .addOnClickListener(R.id.iv_qrcode);
        helper.setText(R.id.title, item.getName());
        // With no device attached, the detail block is hidden and the chooser text cleared.
        // Otherwise the block shows the device's name, asset code, number, model and location.
        // Clicks on tv_choose and iv_qrcode go to the adapter's child click listener.
        if (item.getDeviceInfo() == null) {
            helper.getView(R.id.rl_choose).setVisibility(View.GONE);
            helper.setText(R.id.tv_choose, "");
        } else {
            helper.getView(R.id.rl_choose).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_choose, item.getDeviceInfo().getEQEQ0102())
                    .setText(R.id.tv_number, item.getDeviceInfo().getEQEQ0103())
                    .setText(R.id.tv_device_number, item.getDeviceInfo().getEQEQ0113())
                    .setText(R.id.tv_type, item.getDeviceInfo().getEQEQ0104())
                    .setText(R.id.tv_department, item.getDeviceInfo().getEQEQ01_EQPS0502());
        }
    }

    //EditText item
    private void editTextSet(int type, BaseViewHolder helper, AddTroubleMultiple info) {
        helper.setText(R.id.name, info.getName());
        EditText editText = helper.getView(R.id.editText);
        editText.setHint("请输入" + info.getName());
        TextWatcher watcher;
        // Types 2 and 3 get plain text with all filters cleared, so filters from an earlier bind
        // don't linger. Type 4 gets decimal numeric input limited by MoneyValueFilter and by 18
        // characters in total, the decimal point included. Any other type keeps the input type and
        // filters the view already had.
        switch (type) {
            case 2:
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[]{});
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(new InputFilter[]{new MoneyValueFilter(),//只能输入数字
                        new InputFilter.LengthFilter(18)});//长度18位,包括小数点
                break;
        }
        // The last bind's watcher is kept in the view's tag. Removing it before setText stops the
        // new text from being written into the item this view showed before.
        if (editText.getTag() instanceof TextWatcher) {//判断tag是否是watcher
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // setText runs before the new watcher is added, so loading the saved content doesn't
        // trigger a write back into the item.
        editText.setText(info.getContent());
        //监听文本改变情况
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each edit replaces the item's content with the full current text, so the
                    // item always matches what is on screen.
                    info.setContent(String.valueOf(s));//保存数据实时修改
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Keeping the watcher in the tag lets the next bind find it and remove it.
        editText.setTag(watcher);
    }

    //录音
    private void recoderSet(BaseViewHolder helper, AddTroubleMultiple item) {
        //录音
        helper.setText(R.id.name, item.getName());
        // The empty-state area, the recorded-state area and the clear button all report clicks to
        // the adapter's child click listener.
        helper.addOnClickListener(R.id.rl_recorder_no).addOnClickListener(R.id.fl_have).addOnClickListener(R.id.btn_clear);
        // Any non-empty content counts as having a recording. In that case content2 is shown as
        // the time text, and the iv_point dot stays visible until the item is marked clicked.
        if (TextUtils.isEmpty(item.getContent())) {//没有录音
            helper.getView(R.id.rl_recorder_have).setVisibility(View.GONE);
            helper.getView(R.id.rl_recorder_no).setVisibility(View.VISIBLE);
        } else {//有录音
            helper.getView(R.id.rl_recorder_have).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_recorder_no).setVisibility(View.GONE);
            helper.setText(R.id.tv_time, item.getContent2());
            //是否准备展示
            helper.getView(R.id.iv_point).setVisibility(item.isClick() ? View.GONE : View.VISIBLE);
        }
    }

    //单选item
    private void singleSet(BaseViewHolder helper, AddTroubleMultiple info) {
        helper.setText(R.id.name, info.getName());
        RadioGroup rg = helper.getView(R.id.rg);
        RadioButton b1 = helper.getView(R.id.rb1);
        RadioButton b2 = helper.getView(R.id.rb2);
        rg.setOnCheckedChangeListener(null);
        // A null choice leaves both buttons unchecked, true checks rb1 and false checks rb2.
        if (info.getSingleChoose() == null) {
            b1.setChecked(false);//未选中状态
            b2.setChecked(false);
        } else {
            b1.setChecked(info.getSingleChoose());
            b2.setChecked(!info.getSingleChoose());
        }
        // The listener is set after the checked states, so restoring the saved choice doesn't fire
        // it and write into the model. The listener from the previous bind is cleared before
        // setChecked runs above.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rb1 stores true and rb2 stores false; any other id leaves the item unchanged.
                switch (i) {
                    case R.id.rb1:
                        info.setSingleChoose(true);//保存数据实时修改
                        break;
                    case R.id.rb2:
                        info.setSingleChoose(false);
                        break;
                }
            }
        });
    }


}
