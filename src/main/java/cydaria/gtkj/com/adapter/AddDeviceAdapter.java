/*
 * Renders a form for adding a device as a list whose rows each pick a layout from their item type:
 * titles, text and numeric inputs, a choice row with a clear icon, an image grid, a remark box,
 * collapse toggles and dividers. Input rows copy what the user types straight back into their
 * Form1Multiple item through a TextWatcher that is kept in the EditText tag, so a recycled view
 * never writes into the item it showed before. Four MoreInfo objects, set from outside, each
 * describe an inclusive row range and whether it is expanded. Every bind checks them to hide or
 * show the row.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Item types 3, 31 and 32 share one layout and differ only in keyboard and filters (text, integer,
 * decimal). Type 33 uses a layout that adds a button, and 12 is a multi-line remark.
 */
public class AddDeviceAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {
    /**
     * Compared with the item's field type, not its item type, so it does not refer to layout type
     * 5.
     */
    private static final int FIELD_TYPE_NUMBER = 5;//数值(带保留小数)
    /**
     * The four MoreInfo fields below are read on every bind. A MoreInfo whose start and end are
     * both 0 is treated as having no range.
     */
    private Form1Multiple.MoreInfo deviceMore;//设备信息
    private Form1Multiple.MoreInfo useMore;//使用状况
    private Form1Multiple.MoreInfo cusMore;//扩展字段
    private Form1Multiple.MoreInfo cusPointMore;//点的扩展字段

    public AddDeviceAdapter(List<Form1Multiple> data) {
        super(data);
        addItemType(8, R.layout.item_adddevice_title);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(31, R.layout.item_addtrouble_edittext);
        addItemType(32, R.layout.item_addtrouble_edittext);
        addItemType(33, R.layout.item_form1_edittext_btn);
        addItemType(5, R.layout.item_choose_clear);
        addItemType(7, R.layout.item_addsparepart_image);
        addItemType(9, R.layout.item_form1_more);
        addItemType(12, R.layout.item_adddevice_remark);
        addItemType(11, R.layout.item_service_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        // Type 12 rows share editTextSet with the inputs but show no name or required marker.
        int type = helper.getItemViewType();
        switch (type) {
            case 3:
            case 31:
            case 32:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                editTextSet(helper, item);
                break;
            case 33:
                helper.addOnClickListener(R.id.tv_btn);
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                editTextSet(helper, item);
                break;
            case 5:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.addOnClickListener(R.id.iv_clear);
                // The clear icon is shown only while the row holds a value.
                helper.setGone(R.id.iv_clear, !TextUtils.isEmpty(item.getContent()));
                chooseSet(helper, item);
                break;
            case 12:
                editTextSet(helper, item);
                break;
            case 7:
                imageSet(helper, item);
                break;
            case 8://标题文字
                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_content, item.getContent());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                // The top row hides its separator.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                switch (item.getItemTag()) {
                    case "F_T_扩展字段":
                        helper.setGone(R.id.ll_set, true);
                        helper.addOnClickListener(R.id.ll_set);
                        break;
                    default:
                        helper.setGone(R.id.ll_set, false);
                        break;
                }
                break;
            case 9://更多
                // Each tag reads its own MoreInfo, so the matching setter must have been called
                // before a row with that tag is bound. Any other tag leaves the arrow as the
                // recycled view had it.
                switch (item.getItemTag()) {//更多
                    case "F_M_设备信息":
                        helper.setImageResource(R.id.iv_more, deviceMore.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                        break;
                    case "F_M_使用状况":
                        helper.setImageResource(R.id.iv_more, useMore.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                        break;
                    case "F_M_扩展字段":
                        helper.setImageResource(R.id.iv_more, cusMore.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                        break;
                    case "F_M_P_扩展字段":
                        helper.setImageResource(R.id.iv_more, cusPointMore.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                        break;
                }
                break;
        }
        //可折叠的item
        if (deviceMore != null && (deviceMore.getStartPosition() != 0 || deviceMore.getEndPosition() != 0) &&
                deviceMore.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= deviceMore.getEndPosition()) {
            if (deviceMore.isExpand()) {
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
            } else {
                WindowsUtils.setVisibilitys(helper.itemView, false);
            }
        } else if (useMore != null && (useMore.getStartPosition() != 0 || useMore.getEndPosition() != 0) &&
                useMore.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= useMore.getEndPosition()) {
            if (useMore.isExpand()) {
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
            } else {
                WindowsUtils.setVisibilitys(helper.itemView, false);
            }
        } else if (cusMore != null && (cusMore.getStartPosition() != 0 || cusMore.getEndPosition() != 0) &&
                cusMore.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= cusMore.getEndPosition()) {
            if (cusMore.isExpand()) {
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
            } else {
                WindowsUtils.setVisibilitys(helper.itemView, false);
            }
        } else if (cusPointMore != null && (cusPointMore.getStartPosition() != 0 || cusPointMore.getEndPosition() != 0) &&
                cusPointMore.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= cusPointMore.getEndPosition()) {
            if (cusPointMore.isExpand()) {
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
            } else {
                WindowsUtils.setVisibilitys(helper.itemView, false);
            }
        } else {
            // Rows outside every range follow only their own isShow flag.
            WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
        }
    }

    /**
     * 选择控件
     */
    private void chooseSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        TextView content = helper.getView(R.id.content);
        content.setText(item.getContent());
        content.setHint(StringUtils.getString(R.string.com_choose));
    }

    private void editTextSet(BaseViewHolder helper, Form1Multiple item) {
        // The order matters: the old watcher is removed first, then setText runs, then the new
        // watcher is attached. If setText ran with the old watcher still attached, it would write
        // this item's text into the item the view showed before.
        EditText editText = helper.getView(R.id.editText);
        // 设置输入框内容之前 移除之前的监听器 防止条目重用导致的数据紊乱
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        switch (item.getItemType()) {
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // setFilters replaces every filter, so a length limit left on a recycled view by
                // another row does not carry over.
                editText.setFilters(getTextFilters(item));
                break;
            case 31:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(getNumberFilters(item));
                break;
            case 32:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(getNumberFilters(item));
                break;
            case 33:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(getTextFilters(item));
                break;
            case 12:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                break;
        }
        // Type 12 rows and rows with field type 2 wrap onto several lines. All others stay on a
        // single line.
        editText.setSingleLine(!(item.getItemType() == 12 || item.getFieldType() == 2));

        // getItemTag must not be null here, because equals is called on it.
        if (item.getItemTag().equals("设备编码")) {
            editText.setHint(StringUtils.getString(R.string.str_451));
        } else if (item.getItemTag().equals("使用寿命")) {
            editText.setHint(StringUtils.getString(R.string.str_801));
        } else {
            editText.setHint(StringUtils.getString(R.string.com_input_hint, item.getName()));
        }
        editText.setText(item.getContent());
        // Places the cursor after the existing text.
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
                // The watcher closes over this bind's item, so edits go only to the row's current
                // data.
                try {
                    item.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // 将 TextWatcher 作为标记 保存到 EditText中
        editText.setTag(watcher);
    }

    /**
     * 文本输入框限制
     */
    private InputFilter[] getTextFilters(Form1Multiple item) {
        //设置输入框最大长度
        InputFilter[] textFilters;
        // A length of 0 or less yields an empty filter array, which also clears any earlier limit.
        if (item.getInputLength() > 0) {
            textFilters = new InputFilter[]{new InputFilter.LengthFilter(item.getInputLength())};
        } else {
            textFilters = new InputFilter[0];
        }
        return textFilters;
    }

    /**
     * 数字输入框限制
     */
    private InputFilter[] getNumberFilters(Form1Multiple item) {
        if (item.getFieldType() == FIELD_TYPE_NUMBER) {//数值(带保留小数)
            // The item's input length is passed as the digit setting to MoneyValueFilter, and no
            // length cap is added.
            return new InputFilter[]{new MoneyValueFilter().setDigits(item.getInputLength())};
        } else {
            if (item.getInputLength() > 0) {
                return new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(item.getInputLength())};
            } else {//没有设置长度时默认13
                // With no length given, for example 0, input is capped at 13 characters.
                return new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(13)};
            }
        }
    }

    private void imageSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setGone(R.id.name, false);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A missing image list is replaced with an empty one on the item, so later reads and
        // write-backs have a list to use.
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<>());
        }
        // Each bind builds a new five-column grid and adapter from the item's current images.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        final RecycleImageComAdapter adapter = new RecycleImageComAdapter(new ArrayList(), true);
        recyclerView.setAdapter(adapter);
        adapter.addData(item.getImageData());

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rapid repeat taps are dropped.
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (adapter.isAddItem(position)) {
                // Tapping the add slot posts an "AddPartImage" event instead of opening a picker
                // here, so whatever receives it must add the image.
                EventBus.getDefault().post(new MessageEvent("AddPartImage"));
            } else {
                ClickUtil.openFile(mContext, adapter.getData().get(position), adapter);
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_del:
                    // The adapter's list is stored back on the item after removal, so the item
                    // keeps what the grid shows.
                    adapter1.getData().remove(position);
                    item.setImageData(adapter1.getData());
                    adapter1.notifyDataSetChanged();
                    break;
            }
        });
    }

    public Form1Multiple.MoreInfo getDeviceMore() {
        return deviceMore;
    }

    /**
     * Bound rows use the new range only on their next bind.
     */
    public void setDeviceMore(Form1Multiple.MoreInfo deviceMore) {
        this.deviceMore = deviceMore;
    }

    public Form1Multiple.MoreInfo getUseMore() {
        return useMore;
    }

    public void setUseMore(Form1Multiple.MoreInfo useMore) {
        this.useMore = useMore;
    }

    public Form1Multiple.MoreInfo getCusMore() {
        return cusMore;
    }

    public void setCusMore(Form1Multiple.MoreInfo cusMore) {
        this.cusMore = cusMore;
    }

    public Form1Multiple.MoreInfo getCusPointMore() {
        return cusPointMore;
    }

    public void setCusPointMore(Form1Multiple.MoreInfo cusPointMore) {
        this.cusPointMore = cusPointMore;
    }

    /**
     * GONE rather than INVISIBLE, so rows that are not required take no space for the marker.
     */
    private void setMust(ImageView view, boolean isMust) {
        view.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }
}
