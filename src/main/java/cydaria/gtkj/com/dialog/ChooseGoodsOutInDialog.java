/*
 * Shows one stock item in a bottom-anchored dialog and lets the user set a quantity with minus and
 * plus buttons. For form types 1 and 2 it also builds editable rows for a fixed set of detail
 * fields. onCreate binds the views, fills them from the item according to formType, builds those
 * rows, and sizes the window to its content. Text watchers link the quantity, unit price and
 * amount rows through one shared guard flag. On OK the required rows are checked, the edited
 * values are written into the same item object that was passed in, and the parsed quantity goes to
 * the listener.
 */
package cydaria.gtkj.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择仓库的物料信息
 */
public class ChooseGoodsOutInDialog extends Dialog implements View.OnClickListener {
    /**
     * Used for inflating the layout, building the detail rows and reading colors, dimensions and
     * display width.
     */
    private Context context;
    /**
     * The caller's object itself, not a copy: initOutInUnitPrice, saveDetailFields and the OK
     * handler write prices, amounts and text fields straight into it.
     */
    private EQSP01 info;

    private TextView mName;
    private TextView mStock;
    private TextView mTvStock;
    private TextView mTvLook;
    private ImageView mIvLook;
    private LinearLayout root;

    private TextView mName1;
    private TextView mContent1;
    private TextView mName2;
    private TextView mContent2;
    private TextView mName3;
    private TextView mContent3;
    private TextView mName4;

    private EditText mEdNumber;
    private ImageView mIvCut;
    private ImageView mIvAdd;
    private LinearLayout ll5;
    private LinearLayout llDetailFields;

    private TextView mName5;
    private EditText editText5;

    private Button mBtnCancel;
    private Button mBtnOk;
    /**
     * Chooses the quantity label and the ll5 row state in initData; only the values 1 and 2 count
     * as isOutInForm, which enables the detail rows and the positive-quantity check.
     */
    private int formType;

    /**
     * Keys compared with FIELD01.getFieldName(); only these six names can become rows, and each
     * maps to one getter/setter pair on info in getDetailFieldValue and setDetailFieldValue.
     */
    private static final String F_DETAIL_UNIT_PRICE = "EQSP0910";
    private static final String F_DETAIL_AMOUNT = "EQSP0911";
    private static final String F_DETAIL_LOCATION = "EQSP0926";
    private static final String F_DETAIL_CUSTOM_1 = "EQSP0918";
    private static final String F_DETAIL_CUSTOM_2 = "EQSP0919";
    private static final String F_DETAIL_CUSTOM_3 = "EQSP0927";
    /**
     * Codes compared with getFieldType() in applyDetailFieldInput: type 5 gets a numeric keyboard,
     * types 0 to 2 may get a length limit.
     */
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
    private static final int FIELD_TYPE_TEXT = 1;
    private static final int FIELD_TYPE_MULTILINE = 2;
    private static final int FIELD_TYPE_NUMBER = 5;

    private ChooseOnClickListener chooseOnClickListener;
    /**
     * Starts empty so the four-argument constructor leaves no detail rows, and initData then hides
     * the detail container.
     */
    private List<FIELD01> detailFields = new ArrayList<>();
    /**
     * Holds only the rows actually shown, keyed by field name. Whether a key is present decides
     * which of price or amount the OK handler derives, and getDetailFieldValue reads this text
     * before falling back to info.
     */
    private Map<String, EditText> detailEditMap = new HashMap<>();
    /**
     * Re-entrancy guard: setting the amount text fires the amount watcher, which would set the
     * price, whose watcher would set the amount again; while the flag is true both update methods
     * return at once.
     */
    private boolean isUpdatingPriceAmount;

    /**
     * Leaves detailFields as the empty default, so no detail rows are ever built through this
     * constructor.
     */
    public ChooseGoodsOutInDialog(Context context, EQSP01 info, int formType, ChooseOnClickListener chooseOnClickListener) {
        super(context, R.style.BottomDialog1);
        this.context = context;
        this.info = info;
        this.formType = formType;
        this.chooseOnClickListener = chooseOnClickListener;
    }

    /**
     * A null list becomes an empty one so later loops over detailFields need no null check.
     */
    public ChooseGoodsOutInDialog(Context context, EQSP01 info, int formType, List<FIELD01> detailFields, ChooseOnClickListener chooseOnClickListener) {
        this(context, info, formType, chooseOnClickListener);
        this.detailFields = detailFields == null ? new ArrayList<>() : detailFields;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_dialog_choose_goods_outin, null);
        setContentView(root);

        initView();
        initData();
        setAttributes();

    }

    private void initView() {
        mName = findViewById(R.id.name);

        mStock = findViewById(R.id.stock);
        mTvStock = findViewById(R.id.tv_stock);
        mTvLook = findViewById(R.id.tv_look);
        mIvLook = findViewById(R.id.iv_look);

        mName1 = findViewById(R.id.name1);
        mContent1 = findViewById(R.id.content1);

        mName2 = findViewById(R.id.name2);
        mContent2 = findViewById(R.id.content2);

        mName3 = findViewById(R.id.name3);
        mContent3 = findViewById(R.id.content3);

        mName4 = findViewById(R.id.name4);
        mIvCut = findViewById(R.id.iv_cut);
        mEdNumber = findViewById(R.id.ed_number);
        mIvAdd = findViewById(R.id.iv_add);

        ll5 = findViewById(R.id.ll_5);
        llDetailFields = findViewById(R.id.ll_detail_fields);

        mName5 = findViewById(R.id.name5);
        editText5 = findViewById(R.id.editText5);

        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnOk = findViewById(R.id.btn_ok);

        mTvLook.setOnClickListener(this);
        mIvLook.setOnClickListener(this);
        mIvCut.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);

        // The generated detail labels in createDetailFieldView go through the same MyTextUtils
        // call as these fixed labels.
        MyTextUtils.setTextViewWidth(mName1);
        MyTextUtils.setTextViewWidth(mName2);
        MyTextUtils.setTextViewWidth(mName3);
        MyTextUtils.setTextViewWidth(mName4);
        MyTextUtils.setTextViewWidth(mName5);
    }

    private void initData() {
        // Runs first so a seeded unit price is already in info when the detail rows read their
        // initial values.
        initOutInUnitPrice();
        // Filters are installed before setText, so the initial quantity text also passes through
        // the decimal filter and the 12-character limit.
        mEdNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
        // The quantity watcher is only added later in bindAmountCalculation, so this initial text
        // does not trigger an amount recalculation.
        mEdNumber.setText(MathUtils.getStringDouble(info.getNumber()));

        mEdNumber.setSelection(mEdNumber.getText().length());

        mName.setText(info.getEQSP0102());
        // Stock text is the formatted stock quantity with the EQSP0107 value appended directly
        // after it, with no separator.
        mTvStock.setText(MathUtils.getStringDouble(info.getEQSP0402()) + MyTextUtils.getValue(info.getEQSP0107()));

        mContent1.setText(info.getEQSP0103());
        mContent2.setText(info.getEQSP0105());
        mContent3.setText(info.getEQSP01_EQPS1802());

        // Each form type sets the quantity label and whether ll5 is shown and editable. Type 1
        // fills editText5 read-only with an empty hint; types 2 and 5 make it editable; type 5
        // fills it from MyTextUtils.getValue over EQSP1712 and EQSP0404. Type 100 differs from the
        // default only by clearing both stock texts.
        switch (formType) {
            case 1:
                mName4.setText(StringUtils.getString(R.string.str_315));
                ll5.setVisibility(View.VISIBLE);
                editText5.setEnabled(false);
                editText5.setHint("");
                editText5.setText(info.getEQSP0404());
                break;
            case 2:
                mName4.setText(StringUtils.getString(R.string.str_51));
                ll5.setVisibility(View.VISIBLE);
                editText5.setEnabled(true);
                editText5.setHint(StringUtils.getString(R.string.str_728));
                editText5.setText(info.getEQSP0404());
                break;
            case 3:
                mName4.setText(StringUtils.getString(R.string.str_729));
                ll5.setVisibility(View.GONE);
                break;
            case 4:
                mName4.setText(StringUtils.getString(R.string.str_437));
                ll5.setVisibility(View.GONE);
                break;
            case 5:
                mName4.setText(StringUtils.getString(R.string.str_423));
                ll5.setVisibility(View.VISIBLE);
                editText5.setEnabled(true);
                editText5.setHint(StringUtils.getString(R.string.str_728));
                editText5.setText(MyTextUtils.getValue(info.getEQSP1712(), info.getEQSP0404()));
                break;
            case 100:
                mName4.setText(StringUtils.getString(R.string.str_730));
                ll5.setVisibility(View.GONE);
                mStock.setText("");
                mTvStock.setText("");
                break;
            default:
                mName4.setText(StringUtils.getString(R.string.str_730));
                ll5.setVisibility(View.GONE);
                break;
        }
        // For types 1 and 2, ll5 is hidden again after the switch, so a location value for these
        // forms can only come from a detail row.
        if (isOutInForm()) {
            ll5.setVisibility(View.GONE);
            // The container can still end up hidden inside initDetailFields if none of the given
            // fields is supported and visible.
            if (!detailFields.isEmpty()) {
                initDetailFields();
            } else {
                llDetailFields.setVisibility(View.GONE);
            }
        } else {
            llDetailFields.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look:
            case R.id.iv_look:
                if (chooseOnClickListener != null) chooseOnClickListener.onLookClick(this, v);
                break;
            case R.id.iv_cut:
                // The minus step never goes negative: any parsed value below 1 snaps to "0" (0.5
                // gives "0"), otherwise 1 is subtracted (3.5 gives 2.5).
                double number = MathUtils.getDouble(mEdNumber.getText().toString());
                if (number < 1) {
                    mEdNumber.setText("0");
                } else {
                    mEdNumber.setText(MathUtils.getStringDouble(number - 1));
                }
                // Changing the quantity text fires the quantity watcher when the amount row
                // exists, so the amount follows each step.
                mEdNumber.setSelection(mEdNumber.getText().length());
                break;
            case R.id.iv_add:
                // For form type 5 the first plus tap on a zero quantity fills in the whole stock
                // quantity instead of 1. With stock 12 and quantity 0 the field becomes 12, and a
                // second tap makes it 13. With stock 0 it simply becomes 1.
                double number1 = MathUtils.getDouble(mEdNumber.getText().toString());
                // 数量为0时直接填入库存数量
                if (formType == 5 && number1 == 0.00 && info.getEQSP0402() != 0.00) {
                    mEdNumber.setText(MathUtils.getStringDouble(info.getEQSP0402()));
                    mEdNumber.setSelection(mEdNumber.getText().length());
                } else {
                    mEdNumber.setText(MathUtils.getStringDouble(number1 + 1));
                    mEdNumber.setSelection(mEdNumber.getText().length());
                }
                break;
            case R.id.btn_ok:
                // With no listener the OK button does nothing at all, including validation and
                // saving.
                if (chooseOnClickListener != null) {
                    // Steps run in a fixed order: quantity check (types 1 and 2 only, must be
                    // greater than 0), required-field check, copy the row texts into info, derive
                    // the missing price or amount, then call back.
                    double number2 = MathUtils.getDouble(mEdNumber.getText().toString());
                    if (isOutInForm() && number2 <= 0) {
                        ToastUtils.showShort(R.string.str_1504);
                        return;
                    }
                    if (!checkDetailRequired()) {
                        return;
                    }
                    saveDetailFields();
                    // When no amount row is shown, amount becomes quantity times the price now in
                    // info, for example 3 × 2.5 = 7.5. When the amount row is shown but the price
                    // row is not, price becomes amount / quantity, for example 10 / 4 = 2.5. When
                    // both rows are shown, the typed values are kept as they are.
                    if (!detailEditMap.containsKey(F_DETAIL_AMOUNT)) {
                        info.setEQSP0911(calculateAmount(number2, info.getEQSP0910()));
                    } else if (!detailEditMap.containsKey(F_DETAIL_UNIT_PRICE)) {
                        info.setEQSP0910(calculateUnitPrice(info.getEQSP0911(), number2));
                    }
                    chooseOnClickListener.onOkClick(this, v, number2);
                }
                break;
            case R.id.btn_cancel:
                if (chooseOnClickListener != null) chooseOnClickListener.onCancleClick(this, v);
                break;
        }
    }

    private void initDetailFields() {
        // Clearing both the container and the map first keeps repeated calls from duplicating rows
        // or keeping stale entries.
        llDetailFields.removeAllViews();
        detailEditMap.clear();
        for (FIELD01 detailField : getOrderedDetailFields()) {
            // Null entries, names outside the six supported keys, and fields with isVisible()
            // false get no row.
            if (detailField == null || !isSupportedDetailField(detailField) || !detailField.isVisible()) {
                continue;
            }
            View lineView = createDetailFieldView(detailField);
            EditText editText = lineView.findViewById(R.id.editText);
            editText.setHint(StringUtils.getString(R.string.com_input_hint, getFieldAlias(detailField)));
            // The map does not yet hold this field, so getDetailFieldValue reads the starting text
            // from info.
            editText.setText(getDetailFieldValue(detailField.getFieldName()));
            applyDetailFieldInput(editText, detailField);
            // For form type 1 the location row is read-only and cannot take focus; its hint is
            // cleared so only the stored value shows.
            if (F_DETAIL_LOCATION.equals(detailField.getFieldName()) && formType == 1) {
                editText.setEnabled(false);
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setHint("");
            }
            // If two non-price, non-amount entries share a name, both rows are added but the map
            // keeps only the later EditText.
            detailEditMap.put(detailField.getFieldName(), editText);
            llDetailFields.addView(lineView);
        }
        // Watchers are bound after every row exists and holds its initial text, so filling the
        // rows triggers no recalculation.
        bindAmountCalculation();
        llDetailFields.setVisibility(detailEditMap.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private List<FIELD01> getOrderedDetailFields() {
        // Puts price first and amount second, then the remaining fields in their given order. For
        // example [LOCATION, AMOUNT, PRICE] becomes [PRICE, AMOUNT, LOCATION]. Only the first
        // entry with the price or amount name is kept; later entries with those names are dropped.
        List<FIELD01> fields = new ArrayList<>();
        addDetailFieldByName(fields, F_DETAIL_UNIT_PRICE);
        addDetailFieldByName(fields, F_DETAIL_AMOUNT);
        for (FIELD01 detailField : detailFields) {
            if (detailField != null && !F_DETAIL_UNIT_PRICE.equals(detailField.getFieldName()) && !F_DETAIL_AMOUNT.equals(detailField.getFieldName())) {
                fields.add(detailField);
            }
        }
        return fields;
    }

    /**
     * Appends only the first non-null match and stops; it adds nothing when no entry has that
     * name.
     */
    private void addDetailFieldByName(List<FIELD01> fields, String fieldName) {
        for (FIELD01 detailField : detailFields) {
            if (detailField != null && fieldName.equals(detailField.getFieldName())) {
                fields.add(detailField);
                return;
            }
        }
    }

    /**
     * Builds a horizontal row holding a label and a weight-1 EditText that takes the remaining
     * width, using the same text size as the fixed layout.
     */
    private View createDetailFieldView(FIELD01 detailField) {
        LinearLayout lineLayout = new LinearLayout(context);
        lineLayout.setId(View.generateViewId());
        lineLayout.setGravity(Gravity.CENTER_VERTICAL);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineParams.setMargins(ConvertUtils.dp2px(20), ConvertUtils.dp2px(3), 0, 0);
        lineLayout.setLayoutParams(lineParams);

        TextView nameTextView = new TextView(context);
        nameTextView.setId(View.generateViewId());
        nameTextView.setText(getFieldDisplayName(detailField));
        nameTextView.setTextColor(context.getResources().getColor(R.color.text_back9));
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_14));
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.setMargins(0, 0, ConvertUtils.dp2px(5), 0);
        lineLayout.addView(nameTextView, nameParams);
        MyTextUtils.setTextViewWidth(nameTextView);

        EditText editText = new EditText(context);
        // Each row's EditText gets the same fixed id so initDetailFields can find it with
        // findViewById on that row; the search stays within one row, so the shared id causes no
        // ambiguity there.
        editText.setId(R.id.editText);
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setPadding(0, ConvertUtils.dp2px(8), 0, ConvertUtils.dp2px(8));
        editText.setTextColor(context.getResources().getColor(R.color.text_home_title));
        editText.setHintTextColor(context.getResources().getColor(R.color.text_backc));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_14));
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        editParams.setMargins(0, 0, ConvertUtils.dp2px(10), 0);
        lineLayout.addView(editText, editParams);
        return lineLayout;
    }

    /**
     * Required fields get a red asterisk: alias "Qty" becomes "Qty*" with the color span covering
     * only index 3 to 4.
     */
    private CharSequence getFieldDisplayName(FIELD01 detailField) {
        String fieldName = getFieldAlias(detailField);
        if (!detailField.isRequired()) {
            return fieldName;
        }
        SpannableString spannableString = new SpannableString(fieldName + "*");
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
        spannableString.setSpan(span, fieldName.length(), fieldName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The price and amount check comes before the field-type check, so those two always get a
     * decimal keyboard, MoneyValueFilter with setDigits(2), and an 18-character limit, whatever
     * their field type. Type 5 gets MoneyValueFilter with setDigits(inputLength) and no length
     * limit. Any other type gets a text keyboard. A length limit is added only when inputLength >
     * 0 and the type is 0, 1 or 2; otherwise all filters are cleared, so a type 3 field with
     * length 10 has no limit.
     */
    private void applyDetailFieldInput(EditText editText, FIELD01 detailField) {
        if (editText == null || detailField == null) {
            return;
        }
        int fieldType = detailField.getFieldType();
        if (F_DETAIL_UNIT_PRICE.equals(detailField.getFieldName()) || F_DETAIL_AMOUNT.equals(detailField.getFieldName())) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2), new InputFilter.LengthFilter(18)});
            return;
        }
        if (fieldType == FIELD_TYPE_NUMBER) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(detailField.getInputLength())});
            return;
        }
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        if (detailField.getInputLength() > 0 && (fieldType == FIELD_TYPE_TEXT_DEFAULT || fieldType == FIELD_TYPE_TEXT || fieldType == FIELD_TYPE_MULTILINE)) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(detailField.getInputLength())});
        } else {
            editText.setFilters(new InputFilter[0]);
        }
    }

    private boolean isOutInForm() {
        return formType == 1 || formType == 2;
    }

    /**
     * A null field or an empty name is rejected before any name comparison.
     */
    private boolean isSupportedDetailField(FIELD01 detailField) {
        if (detailField == null || TextUtils.isEmpty(detailField.getFieldName())) {
            return false;
        }
        String fieldName = detailField.getFieldName();
        return F_DETAIL_UNIT_PRICE.equals(fieldName)
                || F_DETAIL_AMOUNT.equals(fieldName)
                || F_DETAIL_LOCATION.equals(fieldName)
                || F_DETAIL_CUSTOM_1.equals(fieldName)
                || F_DETAIL_CUSTOM_2.equals(fieldName)
                || F_DETAIL_CUSTOM_3.equals(fieldName);
    }

    /**
     * Falls back to the raw field name when no alias is set; the same text is used for the label,
     * the hint and the required-field toast.
     */
    private String getFieldAlias(FIELD01 detailField) {
        return TextUtils.isEmpty(detailField.getFieldAlias()) ? detailField.getFieldName() : detailField.getFieldAlias();
    }

    /**
     * A shown row's live text wins over info, so checkDetailRequired sees what the user typed.
     * Fields without a row fall back to info: price and amount are formatted by
     * MathUtils.getDecimal, the text fields go through MyTextUtils.getValue, and unknown names
     * give "".
     */
    private String getDetailFieldValue(String fieldName) {
        if (TextUtils.isEmpty(fieldName)) {
            return "";
        }
        EditText editText = detailEditMap.get(fieldName);
        if (editText != null) {
            return editText.getText().toString();
        }
        switch (fieldName) {
            case F_DETAIL_UNIT_PRICE:
                return MathUtils.getDecimal(info.getEQSP0910());
            case F_DETAIL_AMOUNT:
                return MathUtils.getDecimal(info.getEQSP0911());
            case F_DETAIL_LOCATION:
                return MyTextUtils.getValue(info.getEQSP0404());
            case F_DETAIL_CUSTOM_1:
                return MyTextUtils.getValue(info.getEQSP0918());
            case F_DETAIL_CUSTOM_2:
                return MyTextUtils.getValue(info.getEQSP0919());
            case F_DETAIL_CUSTOM_3:
                return MyTextUtils.getValue(info.getEQSP0927());
            default:
                return "";
        }
    }

    private void saveDetailFields() {
        // Only shown rows are copied, so fields without a row keep their values in info. Each key
        // writes a different property, so HashMap iteration order does not change the result.
        for (Map.Entry<String, EditText> entry : detailEditMap.entrySet()) {
            setDetailFieldValue(entry.getKey(), entry.getValue().getText().toString());
        }
    }

    /**
     * Price and amount text is parsed with MathUtils.getDouble before being stored; the text
     * fields are stored as typed, and unknown names are ignored.
     */
    private void setDetailFieldValue(String fieldName, String value) {
        if (TextUtils.isEmpty(fieldName)) {
            return;
        }
        switch (fieldName) {
            case F_DETAIL_UNIT_PRICE:
                info.setEQSP0910(MathUtils.getDouble(value));
                break;
            case F_DETAIL_AMOUNT:
                info.setEQSP0911(MathUtils.getDouble(value));
                break;
            case F_DETAIL_LOCATION:
                info.setEQSP0404(value);
                break;
            case F_DETAIL_CUSTOM_1:
                info.setEQSP0918(value);
                break;
            case F_DETAIL_CUSTOM_2:
                info.setEQSP0919(value);
                break;
            case F_DETAIL_CUSTOM_3:
                info.setEQSP0927(value);
                break;
            default:
                break;
        }
    }

    private void bindAmountCalculation() {
        // Without an amount row nothing is bound at all, even if a price row exists.
        EditText amountEditText = detailEditMap.get(F_DETAIL_AMOUNT);
        if (amountEditText == null) {
            return;
        }
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateUnitPriceField();
            }
        });
        // When the amount row loses focus its text is reformatted by getDecimal. That setText
        // fires the amount watcher, which recomputes the unit price.
        amountEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(amountEditText.getText())) {
                amountEditText.setText(MathUtils.getDecimal(MathUtils.getDouble(amountEditText.getText().toString())));
                amountEditText.setSelection(amountEditText.getText().length());
            }
        });

        // The quantity watcher is attached only here, after the amount row is known to exist; it
        // recomputes the amount on every quantity edit.
        mEdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAmountField();
            }
        });

        EditText unitPriceEditText = detailEditMap.get(F_DETAIL_UNIT_PRICE);
        // With an amount row but no price row, the amount and quantity watchers stay bound, and
        // the amount is computed from info's price.
        if (unitPriceEditText == null) {
            return;
        }
        unitPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAmountField();
            }
        });
        // Reformatting the price when it loses focus fires the price watcher and so recomputes the
        // amount.
        unitPriceEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(unitPriceEditText.getText())) {
                unitPriceEditText.setText(MathUtils.getDecimal(MathUtils.getDouble(unitPriceEditText.getText().toString())));
                unitPriceEditText.setSelection(unitPriceEditText.getText().length());
            }
        });
    }

    private void initOutInUnitPrice() {
        // Seeds a price only for types 1 and 2 when both quantity and price are 0: the price
        // becomes EQSP0108 reduced to 2 decimals. Since the quantity is 0, the stored amount
        // becomes 0 × price = 0.
        if (!isOutInForm() || info.getNumber() != 0 || info.getEQSP0910() != 0) {
            return;
        }
        info.setEQSP0910(MathUtils.getDouble(info.getEQSP0108(), 2));
        info.setEQSP0911(calculateAmount(info.getNumber(), info.getEQSP0910()));
    }

    private void updateAmountField() {
        updateAmountField(MathUtils.getDouble(mEdNumber.getText().toString()));
    }

    /**
     * Amount is the given quantity times the current price, taken from the price row or from info,
     * for example 4 × 2.5 = "10" after getDecimal. The guard stays set during setText so the
     * amount watcher's price update returns at once; the finally block resets it even if setText
     * throws.
     */
    private void updateAmountField(double number) {
        EditText amountEditText = detailEditMap.get(F_DETAIL_AMOUNT);
        if (amountEditText == null || isUpdatingPriceAmount) {
            return;
        }
        isUpdatingPriceAmount = true;
        try {
            amountEditText.setText(MathUtils.getDecimal(calculateAmount(number, getUnitPriceValue())));
        } finally {
            isUpdatingPriceAmount = false;
        }
    }

    /**
     * Price is amount / quantity, for example 10 / 4 = 2.5. A quantity of 0 or less returns early
     * and leaves the price unchanged. The guard keeps the price watcher from writing the amount
     * back.
     */
    private void updateUnitPriceField() {
        EditText unitPriceEditText = detailEditMap.get(F_DETAIL_UNIT_PRICE);
        if (unitPriceEditText == null || isUpdatingPriceAmount) {
            return;
        }
        double number = MathUtils.getDouble(mEdNumber.getText().toString());
        if (number <= 0) {
            return;
        }
        EditText amountEditText = detailEditMap.get(F_DETAIL_AMOUNT);
        double amount = amountEditText == null ? info.getEQSP0911() : MathUtils.getDouble(amountEditText.getText().toString());
        isUpdatingPriceAmount = true;
        try {
            unitPriceEditText.setText(MathUtils.getDecimal(calculateUnitPrice(amount, number)));
        } finally {
            isUpdatingPriceAmount = false;
        }
    }

    /**
     * Reads the price row while it exists, so a half-typed price is used as parsed; otherwise it
     * uses info's stored price.
     */
    private double getUnitPriceValue() {
        EditText unitPriceEditText = detailEditMap.get(F_DETAIL_UNIT_PRICE);
        return unitPriceEditText == null ? info.getEQSP0910() : MathUtils.getDouble(unitPriceEditText.getText().toString());
    }

    private double calculateAmount(double number, double unitPrice) {
        // Product is reduced to 2 decimals by MathUtils.getDouble, for example 3 × 1.333 = 3.999
        // before that step.
        return MathUtils.getDouble(number * unitPrice, 2);
    }

    /**
     * A non-positive quantity returns 0 instead of dividing.
     */
    private double calculateUnitPrice(double amount, double number) {
        if (number <= 0) {
            return 0;
        }
        return MathUtils.getDouble(amount / number, 2);
    }

    private boolean checkDetailRequired() {
        // Walks the unordered detailFields list, so the first missing required field in the given
        // order is the one reported, with a single toast. It runs for every form type; for forms
        // without rows the values come from info.
        for (FIELD01 detailField : detailFields) {
            if (!isSupportedDetailField(detailField) || !detailField.isVisible() || !detailField.isRequired()) {
                continue;
            }
            if (TextUtils.isEmpty(getDetailFieldValue(detailField.getFieldName()))) {
                ToastUtils.showShort(StringUtils.getString(R.string.com_input_hint, getFieldAlias(detailField)));
                return false;
            }
        }
        return true;
    }

    private void setAttributes() {
        // Anchors the window at the bottom and makes it span the full display width. measure(0, 0)
        // uses an unspecified spec, so the height is the content's natural height as it stands at
        // onCreate.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        window.setAttributes(lp);
    }

    /**
     * Returns the location row's text when that row exists; otherwise "" for types 1 and 2, and
     * editText5's text for the other types.
     */
    public String getEditText5() {
        EditText locationEditText = detailEditMap.get(F_DETAIL_LOCATION);
        if (locationEditText != null) {
            return locationEditText.getText().toString();
        }
        return isOutInForm() ? "" : editText5.getText().toString();
    }


    /**
     * Callbacks for the three actions; each receives the dialog and the clicked view, and
     * onOkClick also receives the quantity parsed at the moment OK was pressed.
     */
    public interface ChooseOnClickListener {
        /**
         * 确定
         */
        void onOkClick(ChooseGoodsOutInDialog dialog, View view, double num);

        /**
         * 取消
         */
        void onCancleClick(ChooseGoodsOutInDialog dialog, View view);

        /**
         * 查看
         */
        void onLookClick(ChooseGoodsOutInDialog dialog, View view);
    }
}
