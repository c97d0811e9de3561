/*
 * Binds a list of SuggessMultiple form rows to several layouts, picked by item type: read-only
 * text, choosers with a clear icon, text and numeric inputs, a remark box with a character
 * counter, an hours/minutes pair, a yes/no radio pair, an image grid and an equipment-check row.
 * Input rows write every edit straight back into their bound SuggessMultiple through a TextWatcher
 * stored in the EditText's tag, so a recycled view first drops the watcher from its previous bind.
 * The editable flag is fixed at construction; when false it disables inputs, hides the clear and
 * arrow icons and ignores image clicks, and it also gates the equipment row's remark marker
 * together with remarkRequired. The yes/no row writes its choice onto the item after it and posts
 * a rebind of that item, and a time row reads its own singleChoose flag to decide whether it
 * shows. Image additions and previews are posted as EventBus messages rather than handled in this
 * adapter.
 */
package cydaria.gtkj.com.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQUP05;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.InputMinMaxFilter;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KeepFastDetailAdapter
extends BaseMultiItemQuickAdapter<SuggessMultiple, BaseViewHolder> {
    /**
     * Set once per instance; when false, inputs and radio buttons are disabled, clear and arrow
     * icons are hidden, the remark marker stays off and image clicks do nothing.
     */
    private final boolean editable;
    /**
     * Starts false; only customSet reads it, to decide whether the remark marker of an equipment
     * row is shown.
     */
    private boolean remarkRequired;

    /**
     * Defaults to an editable form.
     */
    public KeepFastDetailAdapter(List<SuggessMultiple> list) {
        this(list, true);
    }

    public KeepFastDetailAdapter(List<SuggessMultiple> list, boolean editable) {
        super(list);
        // Each item type code is tied to a layout here, and several codes share one: 11 and 4 use
        // the same edit-text layout, and 51 and 15 use the chooser-with-clear layout.
        this.addItemType(1, R.layout.item_form1_text);
        this.addItemType(11, R.layout.item_addtrouble_edittext);
        this.addItemType(4, R.layout.item_addtrouble_edittext);
        this.addItemType(5, R.layout.item_addtrouble_choose);
        this.addItemType(51, R.layout.item_choose_clear);
        this.addItemType(15, R.layout.item_choose_clear);
        this.addItemType(6, R.layout.item_addtrouble_single);
        this.addItemType(8, R.layout.item_suggess_edittext_time);
        this.addItemType(7, R.layout.item_service_line);
        this.addItemType(9, R.layout.item_addsparepart_image);
        this.addItemType(14, R.layout.item_form1_remark1);
        this.addItemType(10, R.layout.item_keep_order_detail_new);
        this.editable = editable;
    }

    /**
     * 设置备注是否必填
     */
    public void setRemarkRequired(boolean required) {
        this.remarkRequired = required;
        // A full rebind is needed because the flag is only read while binding; rows already on
        // screen would otherwise keep the old marker state.
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder item, SuggessMultiple multiple) {
        // Visibility from isShow is applied to every type first; types 14 and 9 apply it again,
        // and type 8 replaces it with its own time condition.
        WindowsUtils.setVisibilitys(item.itemView, multiple.isShow());
        switch (item.getItemViewType()) {
            // Unlisted types get nothing beyond visibility, while case 10 falls out of the switch
            // into customSet below.
            default: {
                return;
            }
            case 1: {
                this.setMust((ImageView)item.getView(R.id.iv_must), multiple.isMust());
                item.setText(R.id.name, multiple.getName());
                item.setText(R.id.content, multiple.getContent());
                item.setTextColor(R.id.content, this.mContext.getResources().getColor(R.color.blue4));
                ((TextView)item.getView(R.id.content)).setHint("\u7ef4\u4fee\u73ed\u7ec4".equals(multiple.getItemTag()) ? StringUtils.getString(R.string.str_854) : "");
                return;
            }
            case 5: {
                this.setMust((ImageView)item.getView(R.id.iv_must), multiple.isMust());
                item.setText(R.id.name, multiple.getName());
                item.setText(R.id.content, multiple.getContent());
                TextView contentView = (TextView)item.getView(R.id.content);
                // Rows with one particular tag are cut to a single ellipsised line, and every
                // other row is reset to multi-line, because the view may still carry the previous
                // row's setting.
                if ("\u5de5\u4f5c\u63cf\u8ff0".equals(multiple.getItemTag())) {
                    contentView.setSingleLine(true);
                    contentView.setEllipsize(TextUtils.TruncateAt.END);
                    return;
                }
                contentView.setSingleLine(false);
                contentView.setEllipsize(null);
                return;
            }
            case 51: 
            case 15: {
                this.setMust((ImageView)item.getView(R.id.iv_must), multiple.isMust());
                // A tap on the clear icon goes to the adapter's item-child click listener; the
                // adapter itself does not empty the content.
                item.addOnClickListener(R.id.iv_clear);
                // For example, empty content or a read-only adapter hides the clear icon, and the
                // arrow icon is hidden whenever the adapter is not editable.
                boolean showClear = this.editable && !TextUtils.isEmpty(multiple.getContent());
                item.setGone(R.id.iv_clear, showClear);
                item.setGone(R.id.iv_img, this.editable);
                item.setText(R.id.name, multiple.getName());
                item.setText(R.id.content, multiple.getContent());
                return;
            }
            case 14: {
                WindowsUtils.setVisibilitys(item.itemView, multiple.isShow());
                this.setMust((ImageView)item.getView(R.id.iv_must), multiple.isMust());
                this.editTextRemarkSet(item, multiple);
                return;
            }
            case 11: {
                this.setMust((ImageView)item.getView(R.id.iv_must), multiple.isMust());
                this.editTextSet(11, item, multiple);
                return;
            }
            case 9: {
                WindowsUtils.setVisibilitys(item.itemView, multiple.isShow());
                this.imageSet(item, multiple);
                return;
            }
            case 8: {
                // getSingleChoose can be null, which counts as not chosen, so the time row stays
                // hidden until the yes option on the radio row before it sets the flag.
                boolean timeChosen = multiple.getSingleChoose() != null && multiple.getSingleChoose();
                WindowsUtils.setVisibilitys(item.itemView, timeChosen && multiple.isShow());
                this.setMust((ImageView)item.getView(R.id.iv_must), multiple.isMust());
                // The tips icon click is forwarded to the item-child click listener.
                item.addOnClickListener(R.id.iv_time_tips);
                this.editHourMinSet(item, multiple);
                return;
            }
            case 6: {
                this.setMust((ImageView)item.getView(R.id.iv_must), multiple.isMust());
                this.singleSet(item, multiple);
                return;
            }
            case 4: {
                this.setMust((ImageView)item.getView(R.id.iv_must), multiple.isMust());
                this.editTextSet(4, item, multiple);
                return;
            }
            case 10: 
        }
        this.customSet(item, multiple);
    }

    /**
     * Binds the label, the hint and the enabled state, then the input type and filters for the
     * given type, and attaches a watcher that copies each edit into info's content.
     */
    private void editTextSet(int itemViewType, BaseViewHolder item, final SuggessMultiple info) {
        item.setText(R.id.name, info.getName());
        EditText editText = (EditText)item.getView(R.id.editText);
        // Without this removal, the watcher left by the view's previous bind would copy this row's
        // text into the previous row's item.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher)editText.getTag());
        }
        editText.setHint(StringUtils.getString(R.string.com_input_hint, info.getName()));
        editText.setEnabled(this.editable);
        // Type 3 is never passed in by convert, so only 11 and 4 take effect here.
        switch (itemViewType) {
            default: {
                break;
            }
            case 3: {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(this.getNumberFilters(info, 12));
                break;
            }
            case 11: {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // A default of 0 means no length limit unless the item supplies its own input
                // length.
                editText.setFilters(this.getTextFilters(info, 0));
                break;
            }
            case 4: {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // A decimal number field; when the item gives no input length it is capped at 14
                // characters.
                editText.setFilters(this.getNumberFilters(info, 14));
            }
        }
        // The text is loaded after the old watcher is removed and before the new one is added, so
        // filling the field does not trigger a write-back.
        editText.setText(info.getContent());
        TextWatcher textWatcher = new TextWatcher(){

            public void afterTextChanged(Editable s) {
                try {
                    info.setContent(String.valueOf(s));
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        editText.addTextChangedListener(textWatcher);
        // The tag keeps the watcher so that the next bind of this recycled view can find it and
        // remove it.
        editText.setTag(textWatcher);
    }

    /**
     * Binds the remark row: label, hint, a text box with a length cap, and a counter that shows
     * the current length against the cap.
     */
    private void editTextRemarkSet(final BaseViewHolder helper, final SuggessMultiple info) {
        helper.setText(R.id.name, info.getName());
        // The extra block is always hidden for this row type.
        helper.getView(R.id.ll_more).setVisibility(View.GONE);
        helper.setText(R.id.tv_exp, MyTextUtils.getValue(info.getContent2(), StringUtils.getString(R.string.com_exp)));
        EditText editText = (EditText)helper.getView(R.id.editText);
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher)editText.getTag());
        }
        editText.setEnabled(this.editable);
        editText.setHint(StringUtils.getString(R.string.com_input_hint, info.getName()));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The cap comes from the item's input length when that is positive, otherwise 500; for
        // example, an input length of 0 gives 500 and the counter starts at "0/500" for empty
        // content.
        int maxLength = info.getInputLength() > 0 ? info.getInputLength() : 500;
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(new InputFilter[]{lengthFilter});
        editText.setSingleLine(false);
        editText.setText(info.getContent());
        // The counter uses the text actually in the field after setText, which the length filter
        // may have shortened.
        helper.setText(R.id.tv_number, editText.getText().length() + "/" + maxLength);
        TextWatcher textWatcher = new TextWatcher(){

            public void afterTextChanged(Editable s) {
                try {
                    info.setContent(String.valueOf(s));
                    // The counter is refreshed on every edit from the content just stored, for
                    // example "12/500" after twelve characters.
                    helper.setText(R.id.tv_number, info.getContent().length() + "/" + maxLength);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }

    /**
     * Builds a nested five-column image grid for this row and routes its clicks to EventBus
     * messages or to in-place deletion.
     */
    private void imageSet(final BaseViewHolder item, final SuggessMultiple info) {
        // The position is captured at bind time so that a deletion can refresh this same row
        // later.
        final int itemPosition = item.getLayoutPosition();
        TextView textView = (TextView)item.getView(R.id.name);
        this.setRequiredName(textView, info.getName(), info.isMust());
        textView.setVisibility(View.VISIBLE);
        RecyclerView rv = (RecyclerView) item.getView(R.id.recyclerView);
        // Makes sure the item has a list before it is handed to the nested adapter and written
        // back on deletion.
        if (info.getImageData() == null) {
            info.setImageData(new ArrayList<>());
        }
        rv.setLayoutManager(new GridLayoutManager(this.mContext, 5));
        // A new nested adapter is created on every bind and filled from the item's image list.
        final RecycleImageComAdapter recycleImageComAdapter = new RecycleImageComAdapter(new ArrayList<>(), this.editable);
        rv.setAdapter(recycleImageComAdapter);
        recycleImageComAdapter.addData(info.getImageData());
        recycleImageComAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat clicks and read-only mode are ignored.
                if (ClickUtil.isFastClick() || !KeepFastDetailAdapter.this.editable) {
                    return;
                }
                // The add tile posts "Fast_Add"; any other tile posts "Fast_Look" together with
                // that tile's string data.
                if (recycleImageComAdapter.isAddItem(position)) {
                    EventBus.getDefault().post(new MessageEvent("Fast_Add"));
                } else {
                    EventBus.getDefault().post(new MessageEvent("Fast_Look", (String)adapter.getData().get(position)));
                }
            }
        });
        recycleImageComAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){

            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    // The image is removed from the nested adapter's data, and that list is stored
                    // back on the item.
                    adapter.getData().remove(position);
                    info.setImageData(adapter.getData());
                    // The rebind of this row is posted to run after the current click has been
                    // handled, instead of during it.
                    new Handler().post(() -> KeepFastDetailAdapter.this.notifyItemChanged(itemPosition, ""));
                }
            }
        });
    }

    /**
     * Binds the equipment-check row from the item's EQUP05 record: the pass/fail radios, two text
     * fields, the remark marker and an optional note.
     */
    private void customSet(BaseViewHolder item, SuggessMultiple multiple) {
        item.setGone(R.id.banner, false);
        EQUP05 equp = multiple.getEqup05();
        // A Boolean result: true checks rb1, false checks rb2, and null clears the group so that a
        // recycled view shows no earlier choice.
        if (equp.isEQUP0604() != null) {
            item.setChecked(equp.isEQUP0604() ? R.id.rb1 : R.id.rb2, true);
        }
        else {
            RadioGroup radioGroup = (RadioGroup) item.getView(R.id.rg);
            radioGroup.clearCheck();
        }
        item.getView(R.id.rb1).setClickable(true);
        item.getView(R.id.rb2).setClickable(true);
        item.getView(R.id.ll_edit).setVisibility(View.VISIBLE);
        // Taps on the edit area and on both radio buttons go to the item-child click listener;
        // this method never changes the record.
        item.addOnClickListener(R.id.ll_edit).addOnClickListener(R.id.rb1).addOnClickListener(R.id.rb2);
        item.setText(R.id.text2, equp.getEQUP0502());
        item.setText(R.id.text3, equp.getEQUP0503());
        // The marker needs both the editable flag and remarkRequired.
        item.getView(R.id.iv_must_remark).setVisibility(this.editable && this.remarkRequired ? View.VISIBLE : View.GONE);
        item.setText(R.id.tv_note, equp.getEQUP0605());
        // The note block is hidden when EQUP0605 is null or empty.
        if (TextUtils.isEmpty(equp.getEQUP0605())) {
            item.getView(R.id.ll_note).setVisibility(View.GONE);
        }
        else {
            item.getView(R.id.ll_note).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the required marker for must-fill rows and removes it from layout otherwise.
     */
    private void setMust(ImageView img, boolean must) {
        img.setVisibility(must ? View.VISIBLE : View.GONE);
    }

    private void setRequiredName(TextView textView, String name, boolean required) {
        if (!required) {
            textView.setText(name);
        } else {
            String nameText = MyTextUtils.getValue(name, "");
            // For example, the name "Photo" gives "Photo *", which has length 7, so the red span
            // runs from index 5 to 7.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nameText + " *");
            // The red colour covers only the appended " *", starting at the name's length.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.red)), nameText.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        }
    }

    /**
     * Binds a yes/no radio pair and, when editable, copies each choice onto the item at the next
     * position.
     */
    private void singleSet(BaseViewHolder item, SuggessMultiple multiple) {
        item.setText(R.id.name, multiple.getName());
        RadioGroup radioGroup = (RadioGroup) item.getView(R.id.rg);
        // The listener is detached before clearing and restoring the check, so restoring the saved
        // state does not fire the callback and rewrite data.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        for (int i = 0; i < radioGroup.getChildCount(); ++i) {
            radioGroup.getChildAt(i).setEnabled(this.editable);
        }
        // With a null choice both buttons stay unchecked.
        if (multiple.getSingleChoose() != null) {
            item.setChecked(R.id.rb1, multiple.getSingleChoose());
            item.setChecked(R.id.rb2, !multiple.getSingleChoose());
        }
        // Read-only rows get no listener.
        if (!this.editable) {
            return;
        }
        // The next position is fixed at bind time; for example, a radio row bound at position 3
        // updates the item at position 4.
        final int nextPosition = item.getLayoutPosition() + 1;
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb1) {
                multiple.setSingleChoose(true);
                // The bounds check skips the update when the radio row is last in the list; the
                // rebind is posted so that the next row, for example a time row, can show itself.
                if (nextPosition < this.getData().size()) {
                    this.getData().get(nextPosition).setSingleChoose(true);
                    new Handler().post(() -> this.notifyItemChanged(nextPosition, ""));
                }
            } else if (checkedId == R.id.rb2) {
                // Choosing no also empties the next item's content and content2, so the hidden row
                // keeps no stale hours or minutes.
                multiple.setSingleChoose(false);
                if (nextPosition < this.getData().size()) {
                    SuggessMultiple suggessMultiple = this.getData().get(nextPosition);
                    suggessMultiple.setSingleChoose(false);
                    suggessMultiple.setContent("");
                    suggessMultiple.setContent2("");
                    new Handler().post(() -> this.notifyItemChanged(nextPosition, ""));
                }
            }
        });
    }

    /**
     * Hours are bound to content and minutes to content2; both fields share one length cap, which
     * is 8 unless the item gives a positive input length.
     */
    private void editHourMinSet(BaseViewHolder item, final SuggessMultiple info) {
        item.setText(R.id.name, info.getName());
        EditText hourEdit = (EditText)item.getView(R.id.ed_hour);
        EditText minEdit = (EditText)item.getView(R.id.ed_min);
        hourEdit.setEnabled(this.editable);
        minEdit.setEnabled(this.editable);
        int maxLength = info.getInputLength() > 0 ? info.getInputLength() : 8;
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        this.setEditTextWatcher(hourEdit, info, false, new InputFilter[]{lengthFilter});
        // The minutes field also gets an InputMinMaxFilter built with the bounds 0 and 59.
        this.setEditTextWatcher(minEdit, info, true, new InputFilter[]{new InputMinMaxFilter(0, 59), lengthFilter});
    }

    /**
     * secondField chooses between content2 and content for both loading and storing the text.
     */
    private void setEditTextWatcher(final EditText editText, final SuggessMultiple info, final boolean secondField, InputFilter[] inputFilterArray) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher)editText.getTag());
        }
        // Filters are set before the text, so the loaded value also passes through them.
        editText.setFilters(inputFilterArray);
        editText.setText(secondField ? info.getContent2() : info.getContent());
        TextWatcher textWatcher = new TextWatcher(){

            public void afterTextChanged(Editable s) {
                if (secondField) {
                    info.setContent2(String.valueOf(s));
                } else {
                    info.setContent(String.valueOf(s));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }

    /**
     * The item's positive input length overrides the default; when both are 0 no filter is
     * returned and the text length is unlimited.
     */
    private InputFilter[] getTextFilters(SuggessMultiple multiple, int maxLength) {
        if (multiple.getInputLength() > 0) {
            maxLength = multiple.getInputLength();
        }
        return maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[]{};
    }

    /**
     * Numeric inputs get a MoneyValueFilter followed by a length cap, except money-type fields,
     * which handle their limits differently.
     */
    private InputFilter[] getNumberFilters(SuggessMultiple multiple, int maxLength) {
        if (multiple.getFieldType() == 5) {
            // For money fields, the input length sets the digit count instead of adding a length
            // limit. The default length is ignored here.
            return new InputFilter[]{new MoneyValueFilter().setDigits(multiple.getInputLength())};
        }
        // For example, an input length of 0 with the default of 14 gives a LengthFilter of 14, and
        // an input length of 6 gives one of 6.
        maxLength = multiple.getInputLength() > 0 ? multiple.getInputLength() : maxLength;
        return new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(maxLength)};
    }

}
