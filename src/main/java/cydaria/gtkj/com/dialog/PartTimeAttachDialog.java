/*
 * Views are looked up once in onCreate, and all seven clickable ids go to one onClick switch. OK
 * hands the listener the popup, the state code or an empty string, and the two date texts as
 * shown, and leaves dismissing to the listener. Date fields are filled only through
 * showDateDialog. It opens a DateChoose1Dialog and accepts a date only after a range check against
 * the other field.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.DateUtils;

import java.text.SimpleDateFormat;

/**
 * Filter popup of the part change warnings, as TroubleTimeAttachDialog: one of three warning
 * states (rb1 to rb3, sent as "1" to "3") or a range of the next change date; picking one side
 * clears the other. The next change lies ahead, so the dates are not capped at today.
 */
public class PartTimeAttachDialog extends PartShadowPopupView implements View.OnClickListener {
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioGroup rg;
    TextView tvStartTime;
    TextView tvEndTime;
    private Context mContext;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(BasePopupView popupView, String warningState, String startTime, String endTime);
    }

    public PartTimeAttachDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        rb3 = findViewById(R.id.rb3);
        rg = findViewById(R.id.rg);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        // Radio buttons get click listeners besides the group, so tapping one, even the one
        // already checked, clears both dates.
        int[] clickIds = {R.id.btn_clear, R.id.btn_ok, R.id.rb1, R.id.rb2, R.id.rb3, R.id.tv_start_time, R.id.tv_end_time};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // clearCheck leaves no button checked, so OK then sends an empty state.
                rg.clearCheck();
                tvStartTime.setText("");
                tvEndTime.setText("");
                break;
            case R.id.btn_ok:
                if (onClickListener != null) {
                    // Stays empty when no radio button is checked, for example after a date was
                    // picked or after btn_clear.
                    String s = "";
                    if (rb1.isChecked()) {
                        s = "1";
                    } else if (rb2.isChecked()) {
                        s = "2";
                    } else if (rb3.isChecked()) {
                        s = "3";
                    }
                    // Dates go out as shown: yyyy-MM-dd text from the picker, or empty.
                    onClickListener.onClick(this, s, tvStartTime.getText().toString(), tvEndTime.getText().toString());
                }
                break;
            case R.id.tv_start_time:
                showDateDialog(true);
                break;
            case R.id.tv_end_time:
                showDateDialog(false);
                break;
            case R.id.rb1:
            case R.id.rb2:
            case R.id.rb3:
                tvStartTime.setText("");
                tvEndTime.setText("");
                break;
        }
    }

    private void showDateDialog(boolean isStartTime) {
        TextView tvTime = isStartTime ? tvStartTime : tvEndTime;
        String title = StringUtils.getString(isStartTime ? R.string.str_716 : R.string.str_717);
        // Stays 0 when the field is empty. Otherwise the shown date is parsed back to milliseconds
        // and handed to the picker.
        long curStamp = 0;
        if (!TextUtils.isEmpty(tvTime.getText().toString())) {
            curStamp = TimeUtils.string2Millis(tvTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
        }
        DateChoose1Dialog dialog = new DateChoose1Dialog(mContext, title, curStamp, 0, (popupView, time) -> {
            // The start must not lie after the end.
            if (isStartTime && !TextUtils.isEmpty(tvEndTime.getText().toString())
                    && DateUtils.isTimeUnNormal(tvEndTime.getText().toString(), time)) {
                // Reached when a new start fails isTimeUnNormal against the shown end. Both
                // branches pass the end date first and the start second. A rejected pick keeps the
                // picker open.
                ToastUtils.showLong(StringUtils.getString(R.string.str_718));
            } else if (!isStartTime && !TextUtils.isEmpty(tvStartTime.getText().toString())
                    && DateUtils.isTimeUnNormal(time, tvStartTime.getText().toString())) {
                // The same check for a new end against the shown start. The range is checked only
                // when the other field is already filled.
                ToastUtils.showLong(StringUtils.getString(R.string.str_719));
            } else {
                // Accepting any date clears the warning state. The picker is dismissed only here,
                // after the checks pass.
                rg.clearCheck();
                tvTime.setText(time);
                popupView.dismiss();
            }
        });
        // isDestroyOnDismiss(true) releases the picker when it closes, so each tap on a date field
        // builds a new one.
        new XPopup.Builder(mContext).isDestroyOnDismiss(true).autoFocusEditText(false).asCustom(dialog).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_part_time_attach;
    }
}
