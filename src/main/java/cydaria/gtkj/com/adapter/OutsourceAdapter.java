/*
 * Binds a mixed list of Form1Multiple form rows to layouts chosen by each item's type. The row
 * types are titles, read-only text, choice and read-only rows, yes/no radio pairs, image grids,
 * text, integer, decimal and remark inputs, hour/minute pairs, and process-timeline steps. Input
 * rows write edits straight back into the bound item through TextWatchers or a radio listener, so
 * the data list itself holds the form state. The adapter-wide isEnable flag and the optional
 * MoreInfo range are read on every bind, so changing either only takes effect after the rows are
 * rebound.
 */
package cydaria.gtkj.com.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.InputMinMaxFilter;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OutsourceAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {
    /**
     * Values of item.getFieldType(); items with types 0, 1, 2 and 5 are the only ones whose own
     * input length is honoured.
     */
    private static final int FIELD_TYPE_MULTILINE = 2;
    private static final int FIELD_TYPE_NUMBER = 5;
    private static final int FIELD_TYPE_TEXT = 1;
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
    /**
     * Collapsible block of rows; null, or start and end both 0, means no folding is applied.
     */
    private Form1Multiple.MoreInfo moreInfo;

    /**
     * Maps each item type to its row layout; an item's getItemType must be one of these keys.
     * Types 3, 31, 32 and 15 share one edit-text layout, and types 5 and 17 share the choose
     * layout.
     */
    public OutsourceAdapter(List<Form1Multiple> data, Form1Multiple.MoreInfo moreInfo) {
        super(data);
        addItemType(8, R.layout.item_addtrouble_title);//标题
        addItemType(1, R.layout.item_form1_text);//文本
        addItemType(5, R.layout.item_addtrouble_choose);//选择
        addItemType(7, R.layout.item_addtrouble_image);//图片
        addItemType(9, R.layout.item_form1_more);//更多

        addItemType(10, R.layout.item_addtrouble_single);//是否单选
        addItemType(11, R.layout.item_service_line);//分割线
        addItemType(14, R.layout.item_trouble_form_process);//流程图

        //默认
        addItemType(3, R.layout.item_addtrouble_edittext);
        //数值
        addItemType(31, R.layout.item_addtrouble_edittext);
        //小数
        addItemType(32, R.layout.item_addtrouble_edittext);
        //时分 只有一项
        addItemType(34, R.layout.item_suggess_edittext_time);
        //备注 多行输入
        addItemType(12, R.layout.item_form1_remark);
        //工单编号
        addItemType(15, R.layout.item_addtrouble_edittext);
        //只读框 只读
        addItemType(17, R.layout.item_addtrouble_choose);

        this.moreInfo = moreInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        // Type 15 is bound exactly like type 3. Any other unlisted type skips content binding and
        // only gets the visibility pass below.
        switch (helper.getItemViewType()) {
            case 8: //标题
                helper.setText(R.id.tv_title, item.getName());
                helper.setImageResource(R.id.iv_img, item.getId());
                // The top spacer is hidden only on the first row so the list does not start with a
                // gap.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                break;
            case 11: //分割线

                break;
            case 3: //默认
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(3, helper, item);
                break;
            case 31: //数值
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(31, helper, item);
                break;
            case 32: //小数
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(32, helper, item);
                break;
            case 15: //工单编号，按默认输入框处理
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(3, helper, item);
                break;
            case 34: //时分
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editHourMinSet(helper, item);
                break;
            case 12: //备注
                setMust(helper.getView(R.id.iv_must), item.isMust());
                // setGone(id, false) hides the view, so the remark row never shows its choose
                // indicator.
                helper.setGone(R.id.tv_choose, false);
                editTextSet(12, helper, item);
                break;
            case 1: //文本
                textSet(helper, item);
                break;
            case 5: //选择
            case 17: //只读
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                break;
            case 10: //单选
                singleSet(helper, item);
                break;
            case 7://图片
                imageSet(helper, item);
                break;
            case 9://更多
                // With no MoreInfo the arrow keeps whatever image the layout declares.
                if (moreInfo != null) {
                    helper.setImageResource(R.id.iv_more, moreInfo.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                }
                break;
            case 14://故障单流程
                processSet(helper, item);
                break;

        }

        //更多数据
        if (moreInfo != null && !(moreInfo.getStartPosition() == 0 && moreInfo.getEndPosition() == 0)) {
            if (moreInfo.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= moreInfo.getEndPosition()) {
                if (moreInfo.isExpand()) {
                    WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                } else {
                    WindowsUtils.setVisibilitys(helper.itemView, false);
                }

            } else {
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
            }
        } else {
            WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
        }
    }

    //单选
    private void singleSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        RadioGroup rg = helper.getView(R.id.rg);
        RadioButton rb1 = helper.getView(R.id.rb1);
        RadioButton rb2 = helper.getView(R.id.rb2);

        rg.setOnCheckedChangeListener(null);
        // Resets the group's own remembered checked id from the last bind so the new state starts
        // from nothing checked.
        rg.clearCheck();//必须加
        if (item.getSingleChoose() == null) {
            rb2.setChecked(false);
            rb1.setChecked(false);
        } else {
            rb1.setChecked(item.getSingleChoose());
            rb2.setChecked(!item.getSingleChoose());
        }

        // The row whose name matches str_761 uses two status labels in place of yes/no; rb1 still
        // maps to true.
        if (StringUtils.getString(R.string.str_761).equals(item.getName())) {
            rb1.setText(StringUtils.getString(R.string.status_wwz));
            rb2.setText(StringUtils.getString(R.string.status_ywc));
        } else {
            rb1.setText(StringUtils.getString(R.string.com_yes));
            rb2.setText(StringUtils.getString(R.string.com_no));
        }

        rb1.setEnabled(isEnable);
        rb2.setEnabled(isEnable);

        // Attached only after the programmatic state above is set, so binding itself never changes
        // the item.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb1:
                    item.setSingleChoose(true);
                    break;
                case R.id.rb2:
                    item.setSingleChoose(false);
                    break;
            }
        });
    }

    //文字
    private void textSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getContent());
        helper.getView(R.id.line).setVisibility(View.GONE);
        // The content colour is picked by comparing the row name with str_762.
        if (item.getName().equals(StringUtils.getString(R.string.str_762))) {
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue1));
        } else {
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue4));
        }
    }

    //输入框
    private void editTextSet(int type, BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        EditText editText = helper.getView(R.id.editText);
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        //提示
        if (item.getName().equals(StringUtils.getString(R.string.str_56))) {
            editText.setHint(isEnable ? StringUtils.getString(R.string.str_763) : "");
        } else if (item.getName().equals(StringUtils.getString(R.string.str_764))) {
            editText.setHint(isEnable ? StringUtils.getString(R.string.str_765) : "");
        } else {
            editText.setHint(isEnable ? StringUtils.getString(R.string.com_input_hint, item.getName()) : "");
        }

        switch (type) {
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(getTextFilters(item, 200));
                break;
            case 12:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(getTextFilters(item, 200));
                break;
            case 31:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(getNumberFilters(item, false));
                break;
            case 32:
                editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(getNumberFilters(item, true));
                break;
        }

        editText.setSingleLine(true);
        // Only the remark type (12) is multi-line.
        if (type == 12) {
            editText.setSingleLine(false);

            // When the field can scroll vertically, the parent is told not to intercept touches
            // until ACTION_UP, so the remark text scrolls instead of its scrolling container.
            // Returning false leaves normal EditText touch handling in place.
            editText.setOnTouchListener((v, event) -> {
                if (v.getId() == R.id.editText) {
                    if (WindowsUtils.canVerticalScroll(editText)) {
                        // 解决scrollView中嵌套EditText导致不能上下滚动的问题
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                }
                return false;
            });
        }
        // The text is filled before the new watcher is attached, so loading a value does not
        // trigger a write-back; the cursor is then placed at the end.
        editText.setText(item.getContent());
        editText.setSelection(editText.getText().length());
        editText.setEnabled(isEnable);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Every edit replaces the item's content with the whole current text.
                    item.setContent(String.valueOf(editable));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of this view can detach it.
        editText.setTag(watcher);

    }

    //时分
    private void editHourMinSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setGone(R.id.iv_time_tips, false);
        EditText editText_hour = helper.getView(R.id.ed_hour);
        EditText editText_min = helper.getView(R.id.ed_min);
        if (editText_hour.getTag() instanceof TextWatcher) {
            editText_hour.removeTextChangedListener((TextWatcher) editText_hour.getTag());
        }
        if (editText_min.getTag() instanceof TextWatcher) {
            editText_min.removeTextChangedListener((TextWatcher) editText_min.getTag());
        }
        editText_hour.setEnabled(isEnable);
        editText_min.setEnabled(isEnable);
        editText_hour.setHint(isEnable ? StringUtils.getString(R.string.str_322) : "");
        editText_min.setHint(isEnable ? StringUtils.getString(R.string.str_322) : "");
        //限制输入大小
        editText_min.setFilters(new InputFilter[]{new InputMinMaxFilter(0, 59)});
        // Values are loaded before the watchers are attached, so binding alone does not modify the
        // item.
        editText_hour.setText(item.getContent());
        editText_min.setText(item.getContent2());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    item.setContent(String.valueOf(editable));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText_hour.addTextChangedListener(watcher);
        editText_hour.setTag(watcher);

        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    item.setContent2(String.valueOf(editable));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText_min.addTextChangedListener(watcher2);
        editText_min.setTag(watcher2);
    }

    //获取输入框过滤器
    private InputFilter[] getTextFilters(Form1Multiple item, int defaultLength) {
        // Example: an item with fieldType 1 and inputLength 50 gets a 50-character limit; with
        // inputLength 0 it gets defaultLength (200 for text rows).
        return new InputFilter[]{new InputFilter.LengthFilter(getMaxInputLength(item, defaultLength))};
    }

    /**
     * Decimal rows get MoneyValueFilter(true) and integer rows the default filter. For fieldType 5
     * the returned array holds only the money filter after setDigits(inputLength), with no length
     * filter. Every other field type gets the money filter plus a length filter whose default is
     * 18.
     */
    private InputFilter[] getNumberFilters(Form1Multiple item, boolean enableDecimal) {
        MoneyValueFilter filter = enableDecimal ? new MoneyValueFilter(true) : new MoneyValueFilter();
        if (item.getFieldType() == FIELD_TYPE_NUMBER) {
            return new InputFilter[]{filter.setDigits(item.getInputLength())};
        }
        int maxLength = getMaxInputLength(item, 18);
        return new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)};
    }

    private int getMaxInputLength(Form1Multiple item, int defaultLength) {
        return isLimitInputLength(item) ? item.getInputLength() : defaultLength;
    }

    /**
     * 后台传输的长度是否有效
     */
    private boolean isLimitInputLength(Form1Multiple item) {
        int type = item.getFieldType();
        return item.getInputLength() > 0 && (type == FIELD_TYPE_TEXT_DEFAULT
                || type == FIELD_TYPE_TEXT
                || type == FIELD_TYPE_MULTILINE
                || type == FIELD_TYPE_NUMBER);
    }

    //流程图
    private void processSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.time, item.getContent2());
        TextView tv_name = helper.getView(R.id.name);

        //设置左边距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
        layoutParams.setMargins(ConvertUtils.dp2px(10), 0, 0, 0);
        tv_name.setLayoutParams(layoutParams);
        //当前位置
        int layoutPosition = helper.getLayoutPosition();
        //获取上一行点点
        if (layoutPosition != 0 && (--layoutPosition <= 0 || getData().get(layoutPosition).getItemType() == 14)) {
            helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble2);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_back6));
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_back6));
            helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_back6));

            View full = helper.getView(R.id.full);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) full.getLayoutParams();
            layoutParams2.setMargins(0, 0, 0, 0);
            full.setLayoutParams(layoutParams2);
        } else {
            helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble1);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_title_color));
            View full = helper.getView(R.id.full);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) full.getLayoutParams();
            layoutParams2.setMargins(0, ScreenUtils.dp2px(mContext, 10), 0, 0);
            full.setLayoutParams(layoutParams2);
        }
    }


    //图片
    private void imageSet(BaseViewHolder helper, Form1Multiple item) {
        // The name row is visible only when item.isEnabled() is false.
        helper.setGone(R.id.ll_name, !item.isEnabled());
        helper.setText(R.id.name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Ensures the inner adapter and the delete handler below always have a list to work on.
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<>());//防止空指针
        }
        // A new five-column grid and a new inner adapter are created on every bind and filled from
        // the item's image list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        RecycleImageComAdapter adapter = new RecycleImageComAdapter(new ArrayList<>(), item.isEnabled());
        recyclerView.setAdapter(adapter);
        adapter.addData(item.getImageData());
        // Rapid repeat taps are dropped. When the adapter is writable and the tapped cell is the
        // add cell, an "AddImage" MessageEvent is posted on EventBus for a subscriber to handle.
        // Any other tap opens the entry at that position, which is cast to a String path.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (isEnable && adapter.isAddItem(position)) {
                EventBus.getDefault().post(new MessageEvent("AddImage"));
            } else {
                ClickUtil.openFile(mContext, (String) adapter1.getData().get(position), adapter1);
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.iv_del) {
                // Removes the entry from the inner adapter's list and stores that same list back
                // on the item, so the form data loses the image too.
                adapter1.getData().remove(position);
                item.setImageData(adapter1.getData());
                // 延后刷新当前项
                new Handler().post(() -> notifyItemChanged(helper.getLayoutPosition(), ""));
            }
        });
    }

    public Form1Multiple.MoreInfo getMoreInfo() {
        return moreInfo;
    }

    /**
     * Only replaces the range; rows pick it up when they are next bound.
     */
    public void setMoreInfo(Form1Multiple.MoreInfo moreInfo) {
        this.moreInfo = moreInfo;
    }


    private void setMust(ImageView iv, boolean enable) {
        iv.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Read-write by default; read by every bind that sets hints, enabled state or the add-image
     * action.
     */
    private boolean isEnable = true;

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * 是否可写状态
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

}
