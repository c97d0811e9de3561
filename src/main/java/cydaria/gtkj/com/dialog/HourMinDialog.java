/*
 * Centered popup for editing a duration in minutes as separate hour and minute fields. When it is
 * created, the given total is split into the two fields. OK recombines them and passes the total
 * to the listener without closing the popup, and Cancel only dismisses it.
 */
package cydaria.gtkj.com.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.MathUtils;

@SuppressLint("ViewConstructor")
public class HourMinDialog extends CenterPopupView {
    @BindView(R.id.ed_hour)
    EditText edHour;
    @BindView(R.id.ed_min)
    EditText edMin;
    private Context mContext;
    /**
     * Total duration, set from the constructor and overwritten with the entered total on OK.
     */
    private int minutes;
    private OnClickListener onClickListener;

    public HourMinDialog(@NonNull Context context, int minutes, OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.minutes = minutes;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Integer division and remainder split the total, so 135 shows as 2 and 15. The cursor is
        // then moved to the end of each field.
        edHour.setText((minutes / 60) + "");
        edHour.setSelection(edHour.getText().length());
        edMin.setText((minutes % 60) + "");
        edMin.setSelection(edMin.getText().length());
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // Recombines the fields as hours times 60 plus minutes, with no range check: 2 and
                // 15 give 135, and 1 and 75 also give 135.
                minutes = MathUtils.getInt(edHour.getText().toString()) * 60 + MathUtils.getInt(edMin.getText().toString());
                if (onClickListener != null) {
                    onClickListener.onClick(this, minutes);
                }
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_day_hour_min;
    }

    public interface OnClickListener {
        /**
         * 点击确定，返回选中的信息
         *
         * @param minutes
         */
        void onClick(BasePopupView basePopupView, int minutes);
    }
}
