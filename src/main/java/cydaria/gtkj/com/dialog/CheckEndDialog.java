/*
 * Bottom popup that shows three check counts and an editable note; confirm hands the note text to
 * XPopupOnClickListener, and cancel only dismisses. setData has to run before the popup is
 * created, because onCreate copies the fields into the views only once.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.ClickUtil;

public class CheckEndDialog extends BaseBottomPopupView {

    @BindView(R.id.number1)
    TextView number1;
    @BindView(R.id.number2)
    TextView number2;
    @BindView(R.id.number3)
    TextView number3;
    @BindView(R.id.ed_note)
    EditText edNote;
    private Context mContext;
    private XPopupOnClickListener listener;
    private int noCheck;
    private int alreadyCheck;
    private int surplusCheck;
    private String note;

    public CheckEndDialog(Context context, XPopupOnClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to come first: it fills number1 through edNote and wires both button clicks.
        ButterKnife.bind(this);
        number1.setText("" + noCheck);
        number2.setText("" + alreadyCheck);
        number3.setText("" + surplusCheck);
        edNote.setText(note);

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_check_end;
    }
    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Taps that fall inside ClickUtil's fast-click window are dropped.
        if (ClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // Confirm does not dismiss the popup; the listener gets the popup and the current
                // note text, which the user may have changed from the one given to setData.
                if (listener != null)
                    listener.onClick(this, view, edNote.getText().toString());
                break;
        }
    }

    public void setData(int noCheck, int alreadyCheck, int surplusCheck, String note) {
        this.noCheck = noCheck;
        this.alreadyCheck = alreadyCheck;
        this.surplusCheck = surplusCheck;
        this.note = note;
    }
    public interface XPopupOnClickListener {
        public void onClick(BasePopupView dialog, View view, String note);
    }
}
