/*
 * Centered popup for editing a place and a date that the caller fills in beforehand. Tapping the
 * time row opens a platform date picker set to today and writes the chosen day into tvTime. OK
 * passes the current place and time text to the listener without checking them and without
 * closing. onCreate binds the fields before initData fills them.
 */
package cydaria.gtkj.com.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;

import java.util.Calendar;

public class DeviceBuyListDialog extends CenterPopupView {


    EditText edPlace;
    TextView tvTime;

    private String place, time;

    private DeviceBuyListDialog.OnClickListener onClickListener;

    private Context mContext;

    public DeviceBuyListDialog(Context context, String place,String time,
                               DeviceBuyListDialog.OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.place = place;
        this.time = time;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        edPlace.setText(place);
        tvTime.setText(time);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                showDate();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                if (onClickListener != null)
                    onClickListener.onClick(this, edPlace.getText().toString(),
                            tvTime.getText().toString());
                break;
        }
    }

    private void showDate() {
        // The picker opens at the current date, not at the date already shown.
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, dayOfMonth) -> {
            // DatePicker months count from zero, hence month + 1; zero padding turns month index 2
            // and day 7 into "-03-07".
            String s = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
            tvTime.setText(s);
        };
        DatePickerDialog dialog = new DatePickerDialog(mContext,
                DatePickerDialog.THEME_HOLO_LIGHT, onDateSetListener, y, m, d);
        dialog.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_device_buy_list;
    }

    public interface OnClickListener {
        void onClick(BasePopupView popupView, String place,String  time);
    }


}
