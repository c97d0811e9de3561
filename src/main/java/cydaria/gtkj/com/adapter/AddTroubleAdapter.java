/*
 * Binds a mixed list of AddTroubleMultiple rows into a fault-report form: each row's item type
 * picks a layout, and convert routes the row to a setter for a device header, section title, text
 * or numeric field, remark box, choice row, recorder row, yes/no radio pair or image grid. The
 * setters copy model values into recycled views, then attach listeners that write user edits back
 * into the same item objects, so the data list itself holds the form's state. The bindingData flag
 * is true only while convert runs; watchers read it so that only edits made outside binding clear
 * an item's AI-recognized mark. Child clicks are registered here and handled by whoever owns the
 * adapter, and adding an image is signalled through an EventBus message.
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddTroubleAdapter extends BaseMultiItemQuickAdapter<AddTroubleMultiple, BaseViewHolder> {

    /**
     * True only for the span of one convert call; the text watchers check it so a change they see
     * during binding keeps the AI-recognized flag, while edits made later by the user clear it.
     */
    private boolean bindingData;

    /**
     * Maps each item type to a layout; types 3, 4 and 14 share the edit-text layout and types 5
     * and 15 share the choose-and-clear layout, differing only in how convert configures them. A
     * row whose type is not registered here has no layout.
     */
    public AddTroubleAdapter(List<AddTroubleMultiple> data) {
        super(data);
        addItemType(1, R.layout.item_addtrouble_head_have);
        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(4, R.layout.item_addtrouble_edittext);
        addItemType(11, R.layout.item_form1_remark1);
        addItemType(5, R.layout.item_choose_clear);
        addItemType(9, R.layout.item_addtrouble_choose);
        addItemType(6, R.layout.item_addtrouble_recoder);
        addItemType(61, R.layout.item_addtrouble_recoder_new);
        addItemType(7, R.layout.item_addtrouble_image);
        addItemType(10, R.layout.item_addtrouble_single);
        addItemType(14, R.layout.item_addtrouble_edittext);
        addItemType(15, R.layout.item_choose_clear);

    }

    @Override
    protected void convert(BaseViewHolder helper, AddTroubleMultiple item) {
        // Raised before any view is touched and lowered after the switch, so every listener fired
        // while this row is being filled sees a binding in progress.
        bindingData = true;
        switch (helper.getItemViewType()) {
            case 1:
                deviceSet(helper, item);
                break;
            case 8:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                helper.setText(R.id.tv_title, item.getName());
                // The item's id is used directly as the drawable resource for the section icon.
                helper.setImageResource(R.id.iv_img, item.getId());
                helper.setText(R.id.tv_title, item.getName());
                break;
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
            case 15:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.addOnClickListener(R.id.iv_clear);
                // BaseViewHolder.setGone shows the view when the flag is true, so the clear icon
                // appears only once the row has content.
                helper.setGone(R.id.iv_clear, !TextUtils.isEmpty(item.getContent()));
                helper.setText(R.id.name, item.getName());
                setAiRecognizedPoint(helper, item);
                helper.setText(R.id.content, item.getContent());
                helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);

                TextView tvTime = (TextView) helper.getView(R.id.content);
                // Chosen text wraps over several lines instead of being cut, so long selections
                // stay readable; case 9 sets the opposite on its own layout.
                tvTime.setSingleLine(false);
                tvTime.setEllipsize(null);


                // Only the row tagged with this exact string gets the orange content colour; every
                // other row of this type is set to blue, so a recycled view never keeps the wrong
                // colour.
                if ("紧急程度".equals(item.getItemTag())) {
                    helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_orange1));
                } else {
                    helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_blue4));
                }
                break;
            case 5:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.addOnClickListener(R.id.iv_clear);
                helper.setGone(R.id.iv_clear, !TextUtils.isEmpty(item.getContent()));
                helper.setText(R.id.name, item.getName());
                setAiRecognizedPoint(helper, item);
                helper.setText(R.id.content, item.getContent());
                helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);

                TextView textView = (TextView) helper.getView(R.id.content);
                textView.setSingleLine(false);
                textView.setEllipsize(null);


                if ("紧急程度".equals(item.getItemTag())) {
                    helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_orange1));
                } else {
                    helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_blue4));
                }
                break;
            case 9:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                setAiRecognizedPoint(helper, item);
                helper.setText(R.id.content, item.getContent());
                // INVISIBLE rather than GONE keeps the arrow's space, so the content text lines up
                // with the other choice rows.
                helper.getView(R.id.iv_img).setVisibility(View.INVISIBLE);

                TextView tvChoose = (TextView) helper.getView(R.id.content);
                tvChoose.setSingleLine(true);
                tvChoose.setEllipsize(TextUtils.TruncateAt.END);
                // Only the row tagged with this string gets a formatted hint; every other row gets
                // an empty hint so a recycled view cannot show a leftover one.
                tvChoose.setHint("故障描述".equals(item.getItemTag()) ? mContext.getResources().getString(R.string.com_input_hint, item.getName()) : "");
                break;
            case 11:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextRemarkSet(helper, item);
                break;
            case 6:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                recoderSet(helper, item);
                break;

            case 61:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                // This row binds no data; it only forwards clicks on the AI recorder area to the
                // adapter's child-click listener.
                helper.addOnClickListener(R.id.ll_ai_recoder);
                break;
            case 7:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                imageSet(helper, item);
                break;
            case 10:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                singleSet(helper, item);
                break;
            case 14:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(14, helper, item);
                break;
        }
        bindingData = false;
    }

    private void setMust(ImageView view, boolean isMust) {
        view.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }

    private void setAiRecognizedPoint(BaseViewHolder helper, AddTroubleMultiple item) {
        TextView tvName = helper.getView(R.id.name);
        // Converts 3 dp to pixels, rounding to the nearest whole pixel: at density 2.0 this is 6.5
        // truncated to 6, at density 2.75 it is 8.75 truncated to 8.
        tvName.setCompoundDrawablePadding((int) (mContext.getResources().getDisplayMetrics().density * 3 + 0.5f));
        // A zero resource id removes the right-hand drawable, so the marker follows the item's
        // flag on every bind.
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                item.isAiRecognized() ? R.drawable.shape_ai_recognized_point : 0, 0);
    }

    /**
     * Drops the marker straight on the view, so a user edit hides it at once without a rebind of
     * the row.
     */
    private void clearAiRecognizedPoint(BaseViewHolder helper) {
        helper.<TextView>getView(R.id.name).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * With no device attached the details block is hidden and the chooser text blanked; otherwise
     * name, number, type and department are filled in, and the GPS row is shown only when its
     * value is non-empty.
     */
    private void deviceSet(BaseViewHolder helper, AddTroubleMultiple item) {
        helper.addOnClickListener(R.id.tv_choose)
                .addOnClickListener(R.id.ll_more);
        helper.setText(R.id.title, item.getName());
        EQEQ01 deviceInfo = item.getDeviceInfo();
        if (deviceInfo == null) {
            helper.getView(R.id.rl_choose).setVisibility(View.GONE);
            helper.setText(R.id.tv_choose, "");
        } else {
            helper.getView(R.id.rl_choose).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_choose, item.getDeviceInfo().getEQEQ0102());
            helper.setText(R.id.tv_number, item.getDeviceInfo().getEQEQ0103());
            helper.setText(R.id.tv_type, item.getDeviceInfo().getEQEQ0104());
            helper.setText(R.id.tv_department, item.getDeviceInfo().getEQEQ01_EQPS0502());
            helper.getView(R.id.ll_gps).setVisibility(TextUtils.isEmpty(item.getDeviceInfo().getEQEQ01103()) ? View.GONE : View.VISIBLE);
            helper.addOnClickListener(R.id.ll_gps);
            helper.setText(R.id.tv_gps, item.getDeviceInfo().getEQEQ01103());
        }
    }


    /**
     * The EditText is recycled across rows, so the previous watcher, kept in the view's tag, is
     * removed first; otherwise setting this row's text would make the old watcher write it into
     * the previous row's item. The order is: remove watcher, configure, set text, attach a new
     * watcher, store it in the tag.
     */
    private void editTextSet(int type, BaseViewHolder helper, AddTroubleMultiple info) {
        helper.setText(R.id.name, info.getName());
        setAiRecognizedPoint(helper, info);
        final EditText editText = helper.getView(R.id.editText);
        if (editText.getTag() instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        editText.setHint(mContext.getResources().getString(R.string.com_input_hint, info.getName()));
        switch (type) {
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // Filters are replaced on every bind, so the field's input rules depend only on
                // the type passed in, never on the row it showed before.
                editText.setFilters(new InputFilter[]{});
                break;
            case 4:
                //数字，金钱
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Numeric rows pass input through MoneyValueFilter and then a LengthFilter that
                // caps the field at 18 characters.
                editText.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(18)});
                break;
            case 14:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[]{});
                break;

        }
        // The text is set before the new watcher is attached, so filling the field does not
        // trigger the write-back below.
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
                    // Every change is copied into the item at once, so the item always mirrors
                    // what is on screen.
                    info.setContent(String.valueOf(s));
                    // Outside binding, any edit means the user overrode the recognized value, so
                    // both the flag and the marker are cleared.
                    if (!bindingData) {
                        info.setAiRecognized(false);
                        clearAiRecognizedPoint(helper);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    /**
     * Same watcher-swap pattern as editTextSet, plus a 500-character limit and a live counter. The
     * more link is shown only when the stored rights list holds the given code, and the
     * fault-number view only when content3 is non-empty.
     */
    private void editTextRemarkSet(BaseViewHolder helper, AddTroubleMultiple info) {
        helper.setText(R.id.name, info.getName());
        setAiRecognizedPoint(helper, info);
        helper.addOnClickListener(R.id.ll_more).addOnClickListener(R.id.tv_fault_num);
        helper.setGone(R.id.ll_more, MySharedImport.getRightsList().contains("020601"));
        // The example text comes from content2, with the com_exp string passed as the alternative.
        helper.setText(R.id.tv_exp, MyTextUtils.getValue(info.getContent2(), mContext.getResources().getString(R.string.com_exp)));
        helper.setGone(R.id.tv_fault_num, !TextUtils.isEmpty(info.getContent3()));
        helper.setText(R.id.tv_fault_num, info.getContent3());
        final EditText editText = helper.getView(R.id.editText);
        if (editText.getTag() instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        editText.setHint(mContext.getResources().getString(R.string.com_input_hint, info.getName()));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        editText.setSingleLine(false);
        editText.setText(info.getContent());
        // The counter is filled right after the text is set, so a stored remark of 12 characters
        // shows "12/500" before any typing.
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
                    info.setContent(String.valueOf(s));
                    if (!bindingData) {
                        info.setAiRecognized(false);
                        clearAiRecognizedPoint(helper);
                    }
                    // The counter reads the content just written back, so it always matches the
                    // field and never exceeds the 500 set by the filter.
                    helper.setText(R.id.tv_number, info.getContent().length() + "/500");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    /**
     * An empty content shows the "no recording" panel; otherwise the recording panel shows
     * content2 in the time field, and the dot stays visible until the item is marked clicked.
     */
    private void recoderSet(BaseViewHolder helper, AddTroubleMultiple item) {
        helper.setText(R.id.name, item.getName());
        helper.addOnClickListener(R.id.rl_recorder_no)
                .addOnClickListener(R.id.fl_have)
                .addOnClickListener(R.id.btn_clear);
        if (TextUtils.isEmpty(item.getContent())) {
            helper.getView(R.id.rl_recorder_have).setVisibility(View.GONE);
            helper.getView(R.id.rl_recorder_no).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_recorder_have).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_recorder_no).setVisibility(View.GONE);
            helper.setText(R.id.tv_time, item.getContent2());
            helper.getView(R.id.iv_point).setVisibility(item.isClick() ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * The listener is detached before the buttons are set so the programmatic check cannot write
     * back or clear the AI mark. rb1 stands for true and rb2 for false; a null choice leaves both
     * unchecked, meaning no answer yet.
     */
    private void singleSet(BaseViewHolder helper, AddTroubleMultiple info) {
        helper.setText(R.id.name, info.getName());
        setAiRecognizedPoint(helper, info);
        RadioGroup radioGroup = helper.getView(R.id.rg);
        RadioButton rb1 = helper.getView(R.id.rb1);
        RadioButton rb2 = helper.getView(R.id.rb2);
        radioGroup.setOnCheckedChangeListener(null);
        // The choice is a nullable Boolean, so it is unboxed only after this null check.
        if (info.getSingleChoose() == null) {
            rb2.setChecked(false);
            rb1.setChecked(false);
        } else {
            rb1.setChecked(info.getSingleChoose());
            rb2.setChecked(!info.getSingleChoose());
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        info.setSingleChoose(true);
                        info.setAiRecognized(false);
                        clearAiRecognizedPoint(helper);
                        break;
                    case R.id.rb2:
                        info.setSingleChoose(false);
                        info.setAiRecognized(false);
                        clearAiRecognizedPoint(helper);
                        break;

                }
            }
        });
    }


    /**
     * Builds a new nested adapter on every bind over the item's image list. The layout position is
     * captured now and used later by the delete handler to refresh this row.
     */
    private void imageSet(BaseViewHolder helper, AddTroubleMultiple info) {
        int itemPosition = helper.getLayoutPosition();
        helper.setText(R.id.name, info.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A missing list is replaced by an empty one so the mode helper and the nested adapter
        // always get a list to work on.
        if (info.getImageData() == null)
            info.setImageData(new ArrayList<>());
        LinearLayout ll_image = helper.getView(R.id.ll_image);
        LinearLayout ll_name = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, ll_image, ll_name, recyclerView, info.getImageData());
        RecycleImageAdapter adapter = new RecycleImageAdapter(info.getImageData(), true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rapid repeat taps are dropped so one tap cannot open a file or request an image
            // twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The add tile only posts an event for a subscriber elsewhere to start picking an
            // image; any other tile is treated as a file path and opened.
            if (adapter.isAddItem(position)) {
                EventBus.getDefault().post(new MessageEvent("AddTrouble_Add"));
            } else {
                ClickUtil.openFile(mContext, (String) adapter1.getData().get(position), adapter1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    adapter1.getData().remove(position);
                    // The item's list is set from the nested adapter's data after the removal, so
                    // the form state reflects the deletion.
                    info.setImageData(adapter1.getData());
                    // The refresh of the outer row is posted to the current thread's looper, so it
                    // runs after this click callback returns rather than rebinding the row while
                    // the nested adapter is still dispatching the click.
                    new Handler().post(() -> {
                        notifyItemChanged(itemPosition, "");
                    });
                }
            }
        });

    }



}
