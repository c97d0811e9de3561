/*
 * Bottom sheet that shows three EQSP fields of one ServiceChangeInfo and lets the user edit a
 * decimal count, starting from its EQSP1504 value. Minus and plus step the count by one, and minus
 * never takes it below zero. OK parses the text and hands it to the listener together with the row
 * position. The view fields stay null until onCreate binds the layout, so initData and
 * onViewClicked depend on that order.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.ServiceChangeInfo;
import cydaria.gtkj.com.utils.MathUtils;

public class AddUseDialog extends BottomPopupView {

    TextView content1;
    TextView content2;
    TextView content3;
    EditText edNumber;

    private AddUseDialog.OnClickListener onClickListener;

    private Context context;

    private ServiceChangeInfo info;

    /**
     * The dialog does not use position itself; it is passed back unchanged so the caller can match
     * the result to its item.
     */
    private int position;

    public AddUseDialog(Context context, int position, ServiceChangeInfo info,
                        AddUseDialog.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.info = info;
        this.position = position;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        content1.setText(info.getEQSP0103());
        content2.setText(info.getEQSP0102());
        content3.setText(info.getEQSP0105());
        edNumber.setText(MathUtils.getStringDouble(info.getEQSP1504()));
        // Moves the cursor to the end after setText so that typing appends to the value.
        edNumber.setSelection(edNumber.getText().length());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cut:
                double num = MathUtils.getDouble(edNumber.getText().toString());
                // Values below 1 become "0" instead of going negative: 0.5 gives "0", while 3
                // gives getStringDouble(2.0).
                edNumber.setText(num < 1 ? "0" : MathUtils.getStringDouble(num - 1));
                edNumber.setSelection(edNumber.getText().length());
                break;
            case R.id.iv_add:
                double num2 = MathUtils.getDouble(edNumber.getText().toString());
                edNumber.setText(MathUtils.getStringDouble(num2 + 1));
                edNumber.setSelection(edNumber.getText().length());
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                if (onClickListener != null) {
                    double d = MathUtils.getDouble(edNumber.getText().toString());
                    // OK does not dismiss the dialog; the listener gets the popup so that it can
                    // close it.
                    onClickListener.onClick(this, position, d);
                }
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_part_use;
    }

    public interface OnClickListener {
        void onClick(BasePopupView popupView, int position, double count);
    }


}
