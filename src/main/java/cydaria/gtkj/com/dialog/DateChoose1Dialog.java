/*
 * Shows a bottom popup with a title and a DatePicker, and hands the chosen day to a callback as a
 * "yyyy-MM-dd" string. The short constructor leaves curDate and maxDate at 0, which means the
 * picker starts on the current time and its upper limit is left unchanged. onCreate binds the
 * views, gives each NumberPicker column a fixed width, tints the dividers, and only then sets the
 * limit and the starting day. Cancel closes the popup. OK only calls the listener and passes the
 * popup along with the string.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.Calendar;
import java.util.List;

public class DateChoose1Dialog extends BaseBottomPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.date_picker)
    DatePicker datePicker;

    private Context mContext;
    private DateChoose1Dialog.OnClickListener onClickListener;
    private String title;
    /**
     * Epoch milliseconds of the day shown first. 0 means the current time is used.
     */
    private long curDate;
    /**
     * Epoch milliseconds used as the picker's upper limit. 0 means no limit is set here.
     */
    private long maxDate;


    public interface OnClickListener {

        void onOkClick(BasePopupView dialog, String value);
    }

    public DateChoose1Dialog(Context context, String title, DateChoose1Dialog.OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.onClickListener = onClickListener;
        this.title = title;
    }

    public DateChoose1Dialog(Context context, String title, long curDate, long maxDate, DateChoose1Dialog.OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.onClickListener = onClickListener;
        this.title = title;
        this.curDate = curDate;
        this.maxDate = maxDate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding fills tvTitle and datePicker. It must run before any use of those fields below,
        // which are null until then.
        ButterKnife.bind(this);

        tvTitle.setText(MyTextUtils.getValue(title, StringUtils.getString(R.string.str_267)));
        // Each column is a quarter of the screen width, with 10dp on each side. On a 1080px-wide
        // screen every column is 270px.
        List<NumberPicker> list = WindowsUtils.findNumberPicker(datePicker);
        for (NumberPicker numberPicker : list) {
            //创建布局管理参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置参数边距
            layoutParams.setMargins(ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10), 0);
            numberPicker.setLayoutParams(layoutParams);
        }
        WindowsUtils.setDatePickerDividerColor(datePicker, getResources().getColor(R.color.text_full));

        Calendar calendar = Calendar.getInstance();
        if (curDate == 0){
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(TimeUtils.millis2Date(curDate));
        }
        // The limit is applied before init, so the starting day is placed within it.
        if (maxDate != 0) datePicker.setMaxDate(maxDate);
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged.
        // The null listener means no callback runs when the value changes.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), null);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_choose_date1;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the popup without calling the listener.
                dismiss();
                break;
            case R.id.tv_ok:
                if (onClickListener != null){
                    // getMonth is 0-based, hence the +1. Month index 2 and day 5 become "-03-05",
                    // and the padding keeps every month and day at two digits.
                    String dateS = String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                    onClickListener.onOkClick(this, dateS);
                }
                break;
        }
    }

}
