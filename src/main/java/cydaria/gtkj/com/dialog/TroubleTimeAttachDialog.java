/*
 * Presents a drop-down filter where the user picks either one of three preset options or a start
 * and end date, and reports the choice when OK is pressed. Presets and dates exclude each other:
 * checking a radio button clears both dates, and accepting a date clears the radio group. Views
 * are bound in onCreate, and each click on the bound views reaches onClick, which dispatches by
 * view id. Dates come from a separate picker popup, and a new date is checked against the other
 * field before it is accepted.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.DateUtils;

import java.text.SimpleDateFormat;

public class TroubleTimeAttachDialog extends PartShadowPopupView {
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    private Context mContext;
    /**
     * Receives the OK result; when null, pressing OK does nothing.
     */
    private OnClickListener onClickListener;

    /**
     * type is "1", "2" or "3" for the checked option, or "" when none is checked; the times are
     * the raw texts of the two date fields and may be empty. The popup is passed in so the
     * listener can dismiss it, since OK does not.
     */
    public interface OnClickListener {
        void onClick(BasePopupView popupView, String type, String startTime, String endTime);
    }

    public TroubleTimeAttachDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
    }

    /**
     * The annotated fields stay null until this bind runs, so onClick and showDateDialog can only
     * work after creation.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_clear, R.id.btn_ok, R.id.rb1, R.id.rb2, R.id.rb3, R.id.tv_start_time, R.id.tv_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            // Resets every input: no preset checked and both dates empty, so OK would then report
            // "", "" and "".
            case R.id.btn_clear:
                rg.clearCheck();
                tvStartTime.setText("");
                tvEndTime.setText("");
                break;
            // The buttons are tested in order and the first checked one wins; e.g. with rb2
            // checked the listener gets "2" and, since choosing a preset clears the dates, two
            // empty times.
            case R.id.btn_ok:
                if (onClickListener != null) {
                    String s = "";
                    if (rb1.isChecked()) {
                        s = "1";
                    } else if (rb2.isChecked()) {
                        s = "2";
                    } else if (rb3.isChecked()) {
                        s = "3";
                    }
                    onClickListener.onClick(this, s, tvStartTime.getText().toString(), tvEndTime.getText().toString());
                }
                break;
            case R.id.tv_start_time:
                showDateDialog(true);
                break;
            case R.id.tv_end_time:
                showDateDialog(false);
                break;
            // Choosing a preset wipes any date range, so the two kinds of filter are never
            // reported together.
            case R.id.rb1:
            case R.id.rb2:
            case R.id.rb3:
                tvStartTime.setText("");
                tvEndTime.setText("");
                break;
        }
    }

    /**
     * Opens a date picker for the start field (true) or the end field (false). The picker's first
     * stamp is the current field value parsed as yyyy-MM-dd, or 0 when the field is empty; the
     * second stamp is the current time.
     */
    private void showDateDialog(boolean isStartTime) {
        String title;
        long beginStamp = 0;
        if (isStartTime) {
            title = StringUtils.getString(R.string.str_716);
            if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                beginStamp = TimeUtils.string2Millis(tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
            }
        } else {
            title = StringUtils.getString(R.string.str_717);
            if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                beginStamp = TimeUtils.string2Millis(tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
            }
        }
        long endStamp = TimeUtils.getNowMills();
        // For a start date, when an end date exists, isTimeUnNormal gets the end first and the
        // chosen start second; a true result shows a warning toast and keeps the picker open for
        // another choice. Otherwise, or with no end date yet, the radio group is cleared, the date
        // stored and the picker dismissed.
        DateChoose1Dialog dialog = new DateChoose1Dialog(mContext, title, beginStamp, endStamp, (popupView, time) -> {
            if (isStartTime) {
                if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    if (DateUtils.isTimeUnNormal(tvEndTime.getText().toString(), time)) {
                        ToastUtils.showLong(StringUtils.getString(R.string.str_718));
                    } else {
                        rg.clearCheck();
                        tvStartTime.setText(time);
                        popupView.dismiss();
                    }
                } else {
                    rg.clearCheck();
                    tvStartTime.setText(time);
                    popupView.dismiss();
                }
            } else {
                if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    if (DateUtils.isTimeUnNormal(time, tvStartTime.getText().toString())) {
                        ToastUtils.showLong(StringUtils.getString(R.string.str_719));
                    } else {
                        rg.clearCheck();
                        tvEndTime.setText(time);
                        popupView.dismiss();
                    }
                } else {
                    rg.clearCheck();
                    tvEndTime.setText(time);
                    popupView.dismiss();
                }
            }
        });
        // Destroy on dismiss means each tap on a date field builds a fresh picker rather than
        // reusing the last one.
        new XPopup.Builder(mContext).isDestroyOnDismiss(true).autoFocusEditText(false).asCustom(dialog).show();
    }

    private void checkRgSelected(RadioGroup rg) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            int finalI = i;
            rg.getChildAt(i).setOnClickListener(view -> {
                Integer index = (Integer) rg.getTag();
                if (index == null) {//首次选中
                    rg.clearCheck();
                    rg.check(view.getId());//选中
                    rg.setTag(finalI);//记录选中的下标
                } else {
                    //如果已经选中则取消选中
                    if (index == finalI) {//取消选择
                        rg.clearCheck();//反选
                        rg.setTag(null);//标记下标
                    } else {//选中新的
                        rg.check(view.getId());
                        rg.setTag(finalI);
                    }
                }
            });
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_trouble_time_attach;
    }
}
