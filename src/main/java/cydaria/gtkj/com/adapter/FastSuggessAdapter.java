/*
 * Renders an editable form from SuggessMultiple rows, with twelve item types mapped to layouts in
 * the constructor. convert first applies each row's isShow visibility, then hands the row to a
 * helper for its type. The helpers write user input straight back into the row object through
 * setContent, setContent2, setSingleChoose and setImageData, so the data list itself holds the
 * form state. Recycled EditTexts keep their current TextWatcher in the view tag, and each bind
 * removes that watcher before setting text. The stop radio row changes the row right after it.
 * Image-row actions leave through EventBus messages, and clear, tip, radio and "more" clicks go
 * through the base adapter's child-click listener.
 */
package cydaria.gtkj.com.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.InputMinMaxFilter;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速填写
 */
public class FastSuggessAdapter extends BaseMultiItemQuickAdapter<SuggessMultiple, BaseViewHolder> {

    /**
     * Only read in editTextRemarkSet, where it decides whether the experience link block can
     * appear.
     */
    private boolean isDevice;

    public FastSuggessAdapter(List data, boolean isDevice) {
        super(data);
        addItemType(1, R.layout.item_form1_text);
        addItemType(11, R.layout.item_addtrouble_edittext);
        addItemType(4, R.layout.item_addtrouble_edittext);
        addItemType(5, R.layout.item_addtrouble_choose);
        addItemType(51, R.layout.item_choose_clear);
        addItemType(7, R.layout.item_service_line);
        addItemType(9, R.layout.item_addtrouble_image);
        addItemType(6, R.layout.item_addtrouble_single);
        addItemType(8, R.layout.item_suggess_edittext_time);
        addItemType(14, R.layout.item_form1_remark1);
        addItemType(10, R.layout.item_addtrouble_edittext);
        addItemType(15, R.layout.item_choose_clear);

        this.isDevice = isDevice;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggessMultiple item) {

        // Visibility is set for every type here, including type 7, which has no case below and so
        // gets only this step. Cases 8, 14 and 9 set it again themselves.
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());

        switch (helper.getItemViewType()) {

            // 普通文本
            case 1:
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue4));
                TextView tvContent = helper.getView(R.id.content);
                // The hint is set on every bind, and cleared for other tags, because a recycled
                // view would otherwise keep the 维修班组 hint.
                tvContent.setHint("维修班组".equals(item.getItemTag()) ? StringUtils.getString(R.string.str_854) : "");
                break;


            // 可编辑 - 输入
            case 11:
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                // The type is passed through so editTextSet can choose the input type and filters.
                // Types 10 and 11 get plain text, and type 4 gets decimal money input.
                editTextSet(11, helper, item);
                break;

            case 10:
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                editTextSet(10, helper, item);
                break;

            case 4:
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                editTextSet(4, helper, item);
                break;


            // 可编辑 - 单个下拉
            // 可编辑 - 多个选择
            case 51:
            case 15:
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                helper.addOnClickListener(R.id.iv_clear);
                // The clear icon appears only when the row has content, so an empty field offers
                // nothing to clear. Its click goes to the adapter's child-click listener, not to
                // this class.
                helper.setGone(R.id.iv_clear, !TextUtils.isEmpty(item.getContent()));
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                break;


            case 5:
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                TextView tvContent2 = helper.getView(R.id.content);
                // Only the 工作描述 tag is cut to one ellipsized line. The else branch resets both
                // settings because a recycled view may still carry them from that tag.
                if ("工作描述".equals(item.getItemTag())) {
                    tvContent2.setSingleLine(true);
                    tvContent2.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    tvContent2.setSingleLine(false);
                    tvContent2.setEllipsize(null);
                }
                break;

            case 6:
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                singleSet(helper, item);
                break;


            // 可编辑 - 时长
            case 8:
                // isiNo is true when singleChoose is null or false. The row is shown only when
                // singleChoose is true and isShow is true. For example, null with isShow true
                // hides it, and true with isShow true shows it.
                boolean isiNo = item.getSingleChoose() == null || !item.getSingleChoose();
                WindowsUtils.setVisibilitys(helper.itemView, !isiNo && item.isShow());
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                helper.addOnClickListener(R.id.iv_time_tips);
                editHourMinSet(helper, item);
                break;

            case 14:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                editTextRemarkSet(helper, item);
                break;

            case 9:// 图片
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                imageSet(helper, item);
                break;
        }
    }


    /**
     * 编辑框 - 输入
     */
    private void editTextSet(int type, BaseViewHolder helper, SuggessMultiple item) {

        helper.setText(R.id.name, item.getName());

        EditText editText = helper.getView(R.id.editText);
        // The watcher from the previous bind must be removed first. Otherwise the setText below
        // would fire it and write this row's text into whatever item the view showed before.
        if (editText.getTag() instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) editText.getTag());

        // The item tag must be non-null here, since a switch on a null String throws
        // NullPointerException.
        switch (item.getItemTag()) {
            case "维修单号":
                editText.setHint(StringUtils.getString(R.string.str_755));
                break;
            case "维修费用(元)":
                editText.setHint(StringUtils.getString(R.string.str_753));
                break;
            default:
                editText.setHint(StringUtils.getString(R.string.com_input_hint, item.getName()));
                break;
        }

        // Input type and filters are reset on every bind so a recycled view does not keep another
        // row's numeric filters. For types 10 and 11 the empty array removes all filters.
        if (type == 10 || type == 11) {

            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filters1 = {};
            editText.setFilters(filters1);
        } else {
            if (type == 3) {

                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] filters2 = {new MoneyValueFilter(), new InputFilter.LengthFilter(12)};
                editText.setFilters(filters2);
            } else {
                if (type == 4) {

                    // Type 4 allows digits with a decimal point, and its filters are
                    // MoneyValueFilter plus a 14-character length limit.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    InputFilter[] filters2 = {new MoneyValueFilter(), new InputFilter.LengthFilter(14)};
                    editText.setFilters(filters2);
                }
            }
        }

        // Text is set before the new watcher is attached, so binding does not echo the value back
        // into the item.
        editText.setText(item.getContent());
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
                    // Every edit replaces the item's content with the full current text, so the
                    // item always mirrors the field.
                    item.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of this view can find it and remove it.
        editText.setTag(watcher);
    }


    /**
     * 多行输入
     */
    private void editTextRemarkSet(BaseViewHolder helper, SuggessMultiple item) {

        helper.setText(R.id.name, item.getName());

        // The "more" block is visible only for device forms and only when the rights list contains
        // 020601. Its clicks go to the child-click listener. For other forms it is always hidden.
        if (isDevice) {
            boolean isExpRight = MySharedImport.getRightsList().contains("020601");
            helper.setGone(R.id.ll_more, isExpRight)
                    .addOnClickListener(R.id.ll_more);
            helper.setText(R.id.tv_exp, MyTextUtils.getValue(item.getContent2(),
                    StringUtils.getString(R.string.com_exp)));

        } else {
            helper.setGone(R.id.ll_more, false);
        }

        EditText editText = helper.getView(R.id.editText);
        if (editText.getTag() instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        // The field is re-enabled on each bind in case a recycled view was left disabled.
        editText.setEnabled(true);

        editText.setHint(StringUtils.getString(R.string.com_input_hint, item.getName()));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Input is capped at 500 characters, which matches the "/500" counter shown below.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        editText.setSingleLine(false);

        editText.setText(item.getContent());
        // The counter starts from the bound text, so a 42-character remark shows "42/500".
        helper.setText(R.id.tv_number, editText.getText().length() + "/500");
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
                    item.setContent(String.valueOf(s));
                    // The counter is rebuilt from the item's content after each edit, keeping it
                    // in step with the stored value.
                    helper.setText(R.id.tv_number, item.getContent().length() + "/500");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }


    /**
     * 编辑框 - 时长（小时/分钟）
     */
    private void editHourMinSet(BaseViewHolder helper, SuggessMultiple item) {

        helper.setText(R.id.name, item.getName());

        EditText editText1 = helper.getView(R.id.ed_hour);
        EditText editText2 = helper.getView(R.id.ed_min);

        // Both duration fields can hold watchers from a previous bind, and each must be removed
        // before setText below.
        if (editText1.getTag() instanceof TextWatcher)
            editText1.removeTextChangedListener((TextWatcher) editText1.getTag());

        if (editText2.getTag() instanceof TextWatcher)
            editText2.removeTextChangedListener((TextWatcher) editText2.getTag());

        // Only the minute field gets an InputMinMaxFilter, built with 0 and 59. The hour field has
        // no filter.
        InputFilter[] filters = {new InputMinMaxFilter(0, 59)};
        editText2.setFilters(filters);

        // Hours are stored in content and minutes in content2. The radio handling in singleSet
        // clears both.
        editText1.setText(item.getContent());
        editText2.setText(item.getContent2());

        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    item.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText1.addTextChangedListener(watcher1);
        editText1.setTag(watcher1);

        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    item.setContent2(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText2.addTextChangedListener(watcher2);
        editText2.setTag(watcher2);
    }


    /**
     * 加载图片
     */
    private void imageSet(BaseViewHolder helper, SuggessMultiple item) {

        // The row's position is captured at bind time, and the delete handler below refreshes that
        // position.
        int itemPosition = helper.getLayoutPosition(); // 获取position

        helper.setText(R.id.name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // A missing image list is replaced with an empty one, so the layout helper and the nested
        // adapter both get a list object.
        if (item.getImageData() == null) item.setImageData(new ArrayList<>());

        LinearLayout llImage = helper.getView(R.id.ll_image);
        LinearLayout llName = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, llImage, llName, recyclerView, item.getImageData());

        // A new nested adapter is built on every bind over the row's image list, with true passed
        // as its second argument.
        RecycleImageAdapter adapter = new RecycleImageAdapter(item.getImageData(), true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rapid repeat taps are ignored.
            if (ClickUtil.isFastClick()) return;
            // Tapping the add cell posts "Fast_Add". Tapping any other cell posts "Fast_Look" with
            // the entry at that position, cast to String.
            if (adapter.isAddItem(position)) {
                EventBus.getDefault().post(new MessageEvent("Fast_Add"));
            } else {
                EventBus.getDefault().post(new MessageEvent("Fast_Look", (String) adapter1.getData().get(position)));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    // The tapped image is removed from the nested adapter's list, and that list is
                    // stored back on the row. The form row is then redrawn in a posted task, after
                    // the click handling returns.
                    adapter.getData().remove(position);
                    item.setImageData(adapter.getData());
                    new Handler().post(() -> {
                        notifyItemChanged(itemPosition, "");

                    });

                }
            }
        });
    }


    private void singleSet(BaseViewHolder helper, SuggessMultiple item) {
        helper.setText(R.id.name, item.getName());

        RadioGroup rg = helper.getView(R.id.rg);
        // The listener is detached before clearCheck and the restore, so restoring a recycled
        // group's state does not fire a callback that writes into the item.
        rg.setOnCheckedChangeListener(null);
        rg.clearCheck();

        if ("是否停机".equals(item.getItemTag())) {
            // The stop row controls the row directly after it. For example, a row at layout
            // position 3 changes data index 4. This relies on layout positions matching data
            // indices.
            int dataNum = helper.getLayoutPosition() + 1;
            if (item.getSingleChoose() != null) {
                helper.setChecked(R.id.rb1, item.getSingleChoose());
                helper.setChecked(R.id.rb2, !item.getSingleChoose());
            }
            rg.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == R.id.rb1) {// 是
                    item.setSingleChoose(true);
                    // Choosing yes marks the next row as selected and refreshes it and every row
                    // after it. With 10 rows and dataNum 4, rows 4 to 9 are refreshed.
                    getData().get(dataNum).setSingleChoose(true);
                    new Handler().post(() -> notifyItemRangeChanged(dataNum, getData().size() - dataNum));
                } else if (checkedId == R.id.rb2) {// 否
                    // Choosing no unmarks the next row and clears both its values. A row drawn by
                    // case 8 then hides itself, because its singleChoose is false.
                    item.setSingleChoose(false);
                    getData().get(dataNum).setSingleChoose(false);
                    getData().get(dataNum).setContent("");
                    getData().get(dataNum).setContent2("");
                    new Handler().post(() -> notifyItemChanged(dataNum, ""));
                }
            });

        } else if ("是否更换配件".equals(item.getItemTag())) {

            // For the 是否更换配件 tag only the checked state is restored. No group listener is
            // attached, so the item is updated only by whoever handles the rb1/rb2 child clicks.
            RadioButton rb1 = helper.getView(R.id.rb1);
            RadioButton rb2 = helper.getView(R.id.rb2);

            if (item.getSingleChoose() == null) {
                rb2.setChecked(false);
                rb1.setChecked(false);
            } else {
                rb1.setChecked(item.getSingleChoose());
                rb2.setChecked(!item.getSingleChoose());
            }

            helper.addOnClickListener(R.id.rb1)
                    .addOnClickListener(R.id.rb2);

        } else {

            RadioButton rb1 = helper.getView(R.id.rb1);
            RadioButton rb2 = helper.getView(R.id.rb2);

            // A null choice leaves both buttons unchecked, so an unanswered question shows no
            // default.
            if (item.getSingleChoose() == null) {
                rb2.setChecked(false);
                rb1.setChecked(false);
            } else {
                rb1.setChecked(item.getSingleChoose());
                rb2.setChecked(!item.getSingleChoose());
            }

            // For all other tags the selected button is written straight into the item.
            rg.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == R.id.rb1) {// 是
                    item.setSingleChoose(true);
                } else if (checkedId == R.id.rb2) {// 否
                    item.setSingleChoose(false);
                }
            });
        }
    }


    /**
     * 必须填写
     *
     * @param img     显示*
     * @param visibly 是否可见
     */
    private void setMust(ImageView img, boolean visibly) {
        // GONE also removes the marker's space, so names in rows that are not required move left.
        img.setVisibility((visibly) ? View.VISIBLE : View.GONE);
    }

}
