/*
 * Shows a bottom-anchored dialog for one goods record. It fills labels from the EQSP01_YCK record
 * and lets the user edit a quantity by typing or with step buttons. Each choice goes back to a
 * ChooseOnClickListener. onCreate inflates the layout, looks up the views, fills them, then sizes
 * the window, in that order because each step needs the one before it. formType only changes the
 * quantity label, and for 100 it also blanks the stock line. The dialog never dismisses itself;
 * each callback receives the dialog so the listener decides.
 */
package cydaria.gtkj.com.YckDocking.dialog;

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
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

public class ChooseGoodsYckDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private LinearLayout root;

    private TextView mName;

    private TextView mStock;

    private TextView mTvStock;

    private TextView mTvLook;

    private ImageView mIvLook;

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

    private Button mBtnCancel;

    private Button mBtnOk;


    private ChooseOnClickListener chooseOnClickListener;


    /**
     * Record read only in initData, to fill the labels, the stock line and the starting quantity.
     */
    private EQSP01_YCK info;
    /**
     * Chooses the quantity label in initData: 1 to 5 and 100 have their own cases, and any other
     * value gets the same label as 100 but keeps the stock line.
     */
    private int formType;


    /**
     * Uses the BottomDialog1 style; no views exist yet, so the constructor only stores its
     * arguments for onCreate.
     */
    public ChooseGoodsYckDialog(Context context, EQSP01_YCK info, int formType,ChooseOnClickListener chooseOnClickListener) {
        super(context, R.style.BottomDialog1);
        this.context = context;
        this.info = info;
        this.formType = formType;
        this.chooseOnClickListener = chooseOnClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_dialog_choose_goods_outin, null);
        setContentView(root);
        // initView must run before initData because initData writes into the views it looks up;
        // setAttributes comes last because it measures the filled root to size the window.
        initView();
        initData();
        setAttributes();
    }

    private void initView() {
        mName = (TextView) findViewById(R.id.name);
        mStock = (TextView) findViewById(R.id.stock);
        mTvStock = (TextView) findViewById(R.id.tv_stock);
        mTvLook = (TextView) findViewById(R.id.tv_look);
        mIvLook = (ImageView) findViewById(R.id.iv_look);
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
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        mBtnOk = (Button) findViewById(R.id.btn_ok);

        mTvLook.setOnClickListener(this);
        mIvLook.setOnClickListener(this);
        mIvCut.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        MyTextUtils.setTextViewWidth(mName1);
        MyTextUtils.setTextViewWidth(mName2);
        MyTextUtils.setTextViewWidth(mName3);
        MyTextUtils.setTextViewWidth(mName4);
    }

    private void initData() {

        // Typed text passes through MoneyValueFilter and is capped at 12 characters; the filters
        // are installed before setText so the starting value goes through them too.
        mEdNumber.setFilters(new InputFilter[]{new MoneyValueFilter(),new InputFilter.LengthFilter(12)});
        mEdNumber.setText(MathUtils.getStringDouble(info.getNumber()));
        // Moves the cursor to the end so typing continues after the starting quantity.
        mEdNumber.setSelection(mEdNumber.getText().length());

        mName.setText(info.getHpmc());
        // Stock count and unit are concatenated with no separator.
        mTvStock.setText(MathUtils.getStringDouble(info.getKcsl()) + MyTextUtils.getValue(info.getJldw()));
        mContent1.setText(info.getHpbm());
        mContent2.setText(info.getGgxh());
        mContent3.setText(info.getLbs());

        // the quantity label depends on the kind of form the goods are chosen for
        switch (formType){
            case 1:
                mName4.setText(StringUtils.getString(R.string.str_315));
                break;
            case 2:
                mName4.setText(StringUtils.getString(R.string.str_51));
                break;
            case 3:
                mName4.setText(StringUtils.getString(R.string.str_729));
                break;
            case 4:
                mName4.setText(StringUtils.getString(R.string.str_437));
                break;
            case 5:
                mName4.setText(StringUtils.getString(R.string.str_423));
                break;
            case 100:
                mName4.setText(StringUtils.getString(R.string.str_730));
                // For form type 100 both the stock caption and its value are emptied, so no stock
                // is shown.
                mStock.setText("");
                mTvStock.setText("");
                break;
            default:
                mName4.setText(StringUtils.getString(R.string.str_730));
                break;
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:  //取消
                if (chooseOnClickListener != null) {
                    chooseOnClickListener.onCancleClick(this, v);
                }
                break;
            case R.id.btn_ok: //确定
                if (chooseOnClickListener != null) {
                    // The field is parsed when OK is pressed, so the listener gets what the field
                    // shows now, not the record's starting quantity.
                    double number = MathUtils.getDouble(mEdNumber.getText().toString());
                    chooseOnClickListener.onOkClick(this, v, number);
                }
                break;
            case R.id.tv_look: //查看详情
            case R.id.iv_look: //查看详情
                if (chooseOnClickListener != null) {
                    chooseOnClickListener.onLookClick(this, v);
                }
                break;
            case R.id.iv_cut:  //减少
                double numSub = MathUtils.getDouble(mEdNumber.getText().toString());
                // Values below 1 become "0" instead of going negative: 3 becomes 2, 0.5 becomes 0.
                mEdNumber.setText(numSub < 1 ? "0" : MathUtils.getStringDouble(numSub - 1));
                mEdNumber.setSelection(mEdNumber.getText().length());
                break;
            case R.id.iv_add: //增加
                // Adds one to whatever the field holds, so 2.5 becomes 3.5; the cursor is then put
                // back at the end, as in initData.
                double numAdd = MathUtils.getDouble(mEdNumber.getText().toString());
                numAdd += 1;
                mEdNumber.setText(MathUtils.getStringDouble(numAdd));
                mEdNumber.setSelection(mEdNumber.getText().length());
                break;
        }
    }

    /**
     * 设置布局属性
     */
    private void setAttributes() {
        //把Dialog设置在底部
        Window dialogWindow = this.getWindow();
        // Anchored to the bottom edge with zero offsets and stretched to the full display width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs lets root report its natural height, which then becomes
        // the window height so the window wraps its content.
        root.measure(w, h);
        params.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(params);
    }


    /**
     * Every callback gets the dialog itself so the caller can dismiss it; onOkClick also receives
     * the quantity parsed at press time.
     */
    public interface ChooseOnClickListener {
        void onCancleClick(ChooseGoodsYckDialog dialog, View v);

        void onOkClick(ChooseGoodsYckDialog dialog, View v, double number);

        void onLookClick(ChooseGoodsYckDialog dialog, View v);

    }

}
