/*
 * Renders a multi-type form list: each row's view type picks a layout and a binding routine, and
 * edits flow straight back into the row's AddTroubleMultiple. Text and number rows share
 * editTextSet, which swaps a TextWatcher stored in the view tag so that a recycled EditText
 * updates only its current item. Image rows rebuild a nested five-column grid and announce add
 * requests over EventBus. The three boolean flags are shared state read while binding the device
 * row, and their setters do not refresh the list, so set them before binding or refresh
 * afterwards.
 */
package cydaria.gtkj.com.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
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
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddOutsourceAdapter extends BaseMultiItemQuickAdapter<AddTroubleMultiple, BaseViewHolder> {
    /**
     * Field-type codes compared with item.getFieldType(); only these four kinds may carry a custom
     * input length (see isLimitInputLength).
     */
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
    private static final int FIELD_TYPE_TEXT = 1;
    private static final int FIELD_TYPE_MULTILINE = 2;
    private static final int FIELD_TYPE_NUMBER = 5;

    /**
     * Read only by deviceSet. The setters below do not refresh the list, so a change shows on the
     * next bind.
     */
    private boolean showDeviceDepartment = true;
    private boolean showDevicePlace = true;
    private boolean deviceEditable = true;

    /**
     * Maps view types to layouts. Types 3, 4, 13 and 14 share one edit-text layout, and 5 and 15
     * share the clearable chooser, so convert has to route each row by type rather than by layout.
     */
    public AddOutsourceAdapter(List<AddTroubleMultiple> data) {
        super(data);
        addItemType(1, R.layout.item_addtrouble_head_have);
        addItemType(8, R.layout.item_addtrouble_title);


        addItemType(12, R.layout.item_form1_text);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(4, R.layout.item_addtrouble_edittext);
        addItemType(13, R.layout.item_addtrouble_edittext);


        addItemType(5, R.layout.item_choose_clear);
        addItemType(9, R.layout.item_addtrouble_choose);
        addItemType(7, R.layout.item_addsparepart_image);
        addItemType(11, R.layout.item_addtrouble_remark);
        addItemType(14, R.layout.item_addtrouble_edittext);
        addItemType(15, R.layout.item_choose_clear);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTroubleMultiple item) {
        // The view type is the item's type code registered in the constructor, so each case below
        // handles one or more of those codes.
        int type = helper.getItemViewType();


        switch (type) {
            case 1: {
                //设备基本信息
                deviceSet(helper, item);
                break;
            }
            case 12:
                //只读文本
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                break;
            case 3:
            case 14:
                //文本输入
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(3, helper, item);
                break;
            case 4:
                //整数输入
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(4, helper, item);
                break;
            case 13:
                //小数输入
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(13, helper, item);
                break;
            case 5:
            case 15: {
                //可清除的选择
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                // Clicks on the clear icon go to the adapter's child click listener. The icon is
                // shown only when there is content to clear, so empty content hides it.
                helper.addOnClickListener(R.id.iv_clear);
                helper.setGone(R.id.iv_clear,!TextUtils.isEmpty(item.getContent()));
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
                TextView textView = helper.getView(R.id.content);
                // Multi-line with no ellipsis, so long chosen values wrap in full, unlike type 9
                // below, which truncates to one line.
                textView.setSingleLine(false);
                textView.setEllipsize(null);
                textView.setHint(StringUtils.getString(R.string.com_choose_hint, item.getName()));
                break;
            }
            case 9:
                //选择
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                // INVISIBLE hides the arrow icon but keeps its layout space.
                helper.getView(R.id.iv_img).setVisibility(View.INVISIBLE);
                TextView twSubject = helper.getView(R.id.content);
                twSubject.setSingleLine(true);
                twSubject.setEllipsize(TextUtils.TruncateAt.END);
                twSubject.setHint(StringUtils.getString(R.string.com_choose_hint, item.getName()));
                break;
            case 7:
                //图片
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                imageSet(helper, item);
                break;
            case 8:
                //标题
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                helper.setText(R.id.tv_title, item.getName());
                // The item's id is used as the drawable resource for the title icon.
                helper.setImageResource(R.id.iv_img, item.getId());
                helper.setText(R.id.tv_title, item.getName());
                break;
            case 11: {
                //多行输入
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(11, helper, item);
                break;
            }
            default:
                break;
        }
    }

    /**
     * GONE removes the required marker's space entirely for optional rows.
     */
    private void setMust(ImageView ivMust, boolean must) {
        ivMust.setVisibility(must ? View.VISIBLE : View.GONE);
    }

    /**
     * 设备信息
     */
    private void deviceSet(BaseViewHolder helper, AddTroubleMultiple item) {
        // Click listeners are added only when editable, and the more and QR code controls are
        // hidden otherwise.
        if (deviceEditable) {
            helper.addOnClickListener(R.id.tv_choose)
                    .addOnClickListener(R.id.iv_qrcode)
                    .addOnClickListener(R.id.ll_more);
        }
        helper.getView(R.id.ll_more).setVisibility(deviceEditable ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_qrcode).setVisibility(deviceEditable ? View.VISIBLE : View.GONE);

        helper.setText(R.id.title, item.getName());

        // Without device info the detail block is hidden and the chosen name cleared, so a
        // recycled view does not show a previous device.
        if (item.getDeviceInfo() == null) {
            helper.getView(R.id.rl_choose).setVisibility(View.GONE);
            helper.setText(R.id.tv_choose, "");
        } else {
            helper.getView(R.id.rl_choose).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_choose, item.getDeviceInfo().getEQEQ0102());
            helper.setText(R.id.tv_number, item.getDeviceInfo().getEQEQ0103());
            helper.setText(R.id.tv_type, item.getDeviceInfo().getEQEQ0104());
            helper.setText(R.id.tv_department, item.getDeviceInfo().getEQEQ01_EQPS0502());
            // setGone shows the department row and its divider when the flag is true and removes
            // them when it is false; the place row below works the same way.
            helper.setGone(R.id.ll_department, showDeviceDepartment);
            helper.setGone(R.id.line_department, showDeviceDepartment);
            helper.setGone(R.id.ll_place, showDevicePlace);
            helper.setText(R.id.tv_place, item.getDeviceInfo().getEQEQ0106());
            helper.setGone(R.id.line_place, showDevicePlace);
        }
    }

    /**
     * Binds one input row in this order: label, hint, input type and filters by type, then the
     * item's content, then a fresh watcher that writes edits back to item. Type 11 also gets
     * multi-line input, a live counter and scrolling inside the list.
     */
    private void editTextSet(int type, BaseViewHolder helper, AddTroubleMultiple item) {
        helper.setText(R.id.name, item.getName());
        EditText editText = helper.getView(R.id.editText);
        // The previous watcher in the tag still points at the item this recycled view last showed.
        // It must be removed before setText below, or that old item would be overwritten with this
        // item's content.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setHint(StringUtils.getString(R.string.com_input_hint, item.getName()));

        switch (type) {
            case 3:
            case 11:
                // Types 3 and 11 cap length at inputLength when allowed, else at 500. For example,
                // fieldType 1 with inputLength 200 gives 200, and inputLength 0 gives 500.
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(getTextFilters(item, 500));
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(getNumberFilters(item, false));
                break;
            case 13:
                // Signed decimal keyboard; the precision variant of MoneyValueFilter is used for
                // this type.
                editText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(getNumberFilters(item, true));
                break;
            default:
                break;
        }
        // Reset to single-line first, because a recycled view may have been multi-line.
        editText.setSingleLine(true);
        if (type == 11) {
            editText.setSingleLine(false);
            helper.setText(R.id.tv_number, editText.getText().length() + "/" + getMaxInputLength(item, 500));
            // When the text can scroll vertically, the parent is asked not to intercept touches,
            // so dragging scrolls the text rather than the list; this is released again on
            // ACTION_UP. Returning false lets the EditText still handle the event.
            editText.setOnTouchListener((v, event) -> {
                if (v.getId() == R.id.editText) {
                    if (WindowsUtils.canVerticalScroll(editText)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            });
        }

        // Text is set before the new watcher is added, so loading content does not trigger a
        // write-back.
        editText.setText(item.getContent());
        // Places the cursor at the end of the loaded text.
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
                    item.setContent(String.valueOf(s));
                    if (type == 11) {
                        // Keeps the counter in step with each edit. For example, 12 characters
                        // with no custom limit shows 12/500.
                        helper.setText(R.id.tv_number, item.getContent().length() + "/" + getMaxInputLength(item, 500));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        // Stored so the next bind of this view can remove it.
        editText.setTag(textWatcher);

    }

    // 设置编辑框输入筛选器（仅在设置了输入长度时，才进行输入长度限制）
    private InputFilter[] getTextFilters(AddTroubleMultiple item, int defaultLength) {
        return new InputFilter[]{new InputFilter.LengthFilter(getMaxInputLength(item, defaultLength))};
    }

    // 设置数字编辑框输入筛选器
    private InputFilter[] getNumberFilters(AddTroubleMultiple item, boolean hasPrecision) {
        // 数字过滤器
        MoneyValueFilter numberFilter;
        if (hasPrecision) {
            numberFilter = new MoneyValueFilter(true);
        } else {
            numberFilter = new MoneyValueFilter();
        }
        // Number-type fields use only the digit-limited filter set to inputLength, with no
        // separate length filter.
        if (item.getFieldType() == FIELD_TYPE_NUMBER) {
            return new InputFilter[]{numberFilter.setDigits(item.getInputLength())};
        }
        // 默认限制18位
        int maxInputLength = getMaxInputLength(item, 18);
        return new InputFilter[]{numberFilter, new InputFilter.LengthFilter(maxInputLength)};
    }

    private int getMaxInputLength(AddTroubleMultiple item, int maxLength) {
        // Uses the item's own inputLength only when isLimitInputLength holds; otherwise returns
        // the given default.
        return isLimitInputLength(item) ? item.getInputLength() : maxLength;
    }

    private boolean isLimitInputLength(AddTroubleMultiple item) {
        int fieldType = item.getFieldType();
        // True only for a positive inputLength on field types 0, 1, 2 or 5; zero or a negative
        // value means no custom limit.
        return item.getInputLength() > 0 && (fieldType == FIELD_TYPE_TEXT_DEFAULT || fieldType == FIELD_TYPE_TEXT ||
                fieldType == FIELD_TYPE_MULTILINE || fieldType == FIELD_TYPE_NUMBER);
    }

    /**
     * 图片选择器初始化
     */
    private void imageSet(BaseViewHolder helper, AddTroubleMultiple item) {
        // setGone with false hides the name label of the image row.
        helper.setGone(R.id.name, false);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Gives the item a list of its own, so that later deletes have somewhere to store the
        // result.
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<>());
        }
        // A new grid and adapter are built on every bind, so nothing from a recycled view's
        // previous item carries over.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        RecycleImageComAdapter adapter = new RecycleImageComAdapter(new ArrayList<>(), true);
        recyclerView.setAdapter(adapter);
        adapter.addData(item.getImageData());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Ignores rapid repeated taps.
            if (ClickUtil.isFastClick()) return;
            // The add cell posts an AddImage event for a subscriber to handle; other cells open
            // the file path stored at that position.
            if (adapter.isAddItem(position)) {
                EventBus.getDefault().post(new MessageEvent("AddImage"));
            } else {
                //打开文件
                ClickUtil.openFile(mContext, (String) adapter1.getData().get(position), adapter1);
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_del:
                    // Removes the image and stores the adapter's list back as the item's images.
                    // This row is then rebound through a Handler post, so the refresh runs after
                    // the current click callback returns.
                    adapter1.getData().remove(position);
                    item.setImageData(adapter1.getData());
                    new Handler().post(() -> notifyItemChanged(helper.getLayoutPosition(), ""));
                    break;
            }
        });
    }

    public void setShowDeviceDepartment(boolean showDeviceDepartment) {
        this.showDeviceDepartment = showDeviceDepartment;
    }

    public void setShowDevicePlace(boolean showDevicePlace) {
        this.showDevicePlace = showDevicePlace;
    }

    public void setDeviceEditable(boolean deviceEditable) {
        this.deviceEditable = deviceEditable;
    }
}
