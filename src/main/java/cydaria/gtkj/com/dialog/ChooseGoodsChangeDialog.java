/*
 * Bottom dialog for entering a quantity for one EQSP15 item. It shows the item's fields, a stock
 * line and an editable number with minus and plus buttons, and reports look, cancel and confirm
 * taps to ChooseOnClickListener. onCreate inflates the layout, finds the views, fills them from
 * info and then sizes the window, in that order: view lookup needs the content set, and the height
 * is measured from the filled layout. Confirm passes the typed number as a double, and no button
 * dismisses the dialog, so the listener must.
 */
package cydaria.gtkj.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

public class ChooseGoodsChangeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EQSP15 info;
    private String numberName;
    private LinearLayout root;
    private ImageView mIvLook;
    private TextView mTvLook;
    private TextView mName1;
    private TextView mContent1;
    private TextView mName2;
    private TextView mContent2;
    private TextView mName3;
    private TextView mContent3;
    private TextView mName4;
    private ImageView mIvCut;
    private EditText mEdNumber;
    private ImageView mIvAdd;
    private LinearLayout ll5;
    private TextView mName5;
    private EditText editText5;
    private Button mBtnCancel;
    private Button mBtnOk;
    private TextView mName;
    private TextView mStock;
    private ChooseGoodsChangeDialog.ChooseOnClickListener chooseOnClickListener;
    private TextView mTvStock;

    public ChooseGoodsChangeDialog(Context context, EQSP15 info, String numberName, ChooseGoodsChangeDialog.ChooseOnClickListener chooseOnClickListener) {
        super(context, R.style.BottomDialog1);
        this.context = context;
        this.info = info;
        this.numberName = numberName;
        this.chooseOnClickListener = chooseOnClickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent so that root serves both as the content view and as the
        // layout setAttributes measures.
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
        mName1 = (TextView) findViewById(R.id.name1);
        mContent1 = (TextView) findViewById(R.id.content1);
        mName2 = (TextView) findViewById(R.id.name2);
        mContent2 = (TextView) findViewById(R.id.content2);
        mName3 = (TextView) findViewById(R.id.name3);
        mContent3 = (TextView) findViewById(R.id.content3);
        mName4 = (TextView) findViewById(R.id.name4);
        mIvCut = (ImageView) findViewById(R.id.iv_cut);
        mEdNumber = (EditText) findViewById(R.id.ed_number);
        mIvAdd = (ImageView) findViewById(R.id.iv_add);
        ll5 = (LinearLayout) findViewById(R.id.ll_5);
        mName5 = (TextView) findViewById(R.id.name5);
        editText5 = (EditText) findViewById(R.id.editText5);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mTvLook.setOnClickListener(this);
        mIvLook.setOnClickListener(this);
        mIvCut.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        // MyTextUtils.setTextViewWidth is applied to all five label views.
        MyTextUtils.setTextViewWidth(mName1);
        MyTextUtils.setTextViewWidth(mName2);
        MyTextUtils.setTextViewWidth(mName3);
        MyTextUtils.setTextViewWidth(mName4);
        MyTextUtils.setTextViewWidth(mName5);
    }

    private void initData() {
        // Input filters also run on setText, so the values written by the plus and minus buttons
        // pass through MoneyValueFilter and the 12-character limit as well.
        mEdNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
        mEdNumber.setText(MathUtils.getStringDouble(info.getEQSP1504()));
        mEdNumber.setSelection(mEdNumber.getText().length());
        // When getEQSP15_EQPS1701() is 0, the stock line uses str_748 and shows only the EQSP1506
        // text; otherwise it uses str_48 and shows the formatted EQSP0402 with the EQSP1506 text
        // appended directly, without a separator.
        if (info.getEQSP15_EQPS1701() == 0) {
            mStock.setText(StringUtils.getString(R.string.str_748));
            mTvStock.setText(MyTextUtils.getValue(info.getEQSP1506()));
        } else {
            mStock.setText(StringUtils.getString(R.string.str_48));
            mTvStock.setText(MathUtils.getStringDouble(info.getEQSP0402())+ MyTextUtils.getValue(info.getEQSP1506()));
        }
        mName.setText(info.getEQSP0102());
        mContent1.setText(info.getEQSP0103());
        mContent2.setText(info.getEQSP0105());
        mContent3.setText(info.getEQSP01_EQPS1802());
        // The quantity label is the caller's numberName rather than a value from info.
        mName4.setText(numberName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The text and the icon both trigger the same look callback.
            case R.id.tv_look:
            case R.id.iv_look:
                if (chooseOnClickListener != null) {
                    chooseOnClickListener.onLookClick(this, v);
                }
                break;
            case R.id.iv_cut:
                // Minus never goes below zero: any value under 1, such as 0.5, becomes "0", while
                // 3 becomes the formatted value of 2.
                double ccc = MathUtils.getDouble(mEdNumber.getText().toString());
                mEdNumber.setText((ccc < 1 ? "0" : MathUtils.getStringDouble((ccc - 1))));
                // The cursor goes back to the end after each change, so further typing appends.
                mEdNumber.setSelection(mEdNumber.getText().length());
                break;
            case R.id.iv_add:
                double ddd = MathUtils.getDouble(mEdNumber.getText().toString());
                // Plus has no upper bound of its own; only the 12-character length filter limits
                // it.
                mEdNumber.setText(MathUtils.getStringDouble(ddd + 1));
                mEdNumber.setSelection(mEdNumber.getText().length());
                break;
            case R.id.btn_cancel:
                if (chooseOnClickListener != null) {
                    chooseOnClickListener.onCancleClick(this, v);
                }
                break;
            case R.id.btn_ok:
                if (chooseOnClickListener != null) {
                    // The text is parsed only at confirm time, and only when a listener is set.
                    double number = MathUtils.getDouble(mEdNumber.getText().toString());
                    chooseOnClickListener.onOkClick(this, v, number);
                }
                break;
        }
    }


    private void setAttributes() {
        Window dialogWindow = getWindow();
        //在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//新位置X坐标
        lp.y = 0;//新位置Y坐标
        // The window spans the full display width.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the height becomes the layout's natural
        // content height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        //窗口的属性
        dialogWindow.setAttributes(lp);
    }

    public interface ChooseOnClickListener {
        public void onLookClick(ChooseGoodsChangeDialog dialog, View v);

        public void onCancleClick(ChooseGoodsChangeDialog dialog, View v);

        public void onOkClick(ChooseGoodsChangeDialog dialog, View v, double number);
    }
}
