/*
 * Shows a bottom-anchored month calendar for choosing one day. OK reports that day as a
 * "yyyy-MM-dd" string, and cancel reports the cancel. Neither button closes the dialog itself, so
 * the listener has to do it. Incoming dates use the same string format. Without a maximum the
 * latest selectable day is today, and without a current date today is shown and selected.
 */
package cydaria.gtkj.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import cydaria.gtkj.com.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

//日期控件
public class DateChooseDialog extends Dialog implements View.OnClickListener {
    /**
     * A date string in the same "yyyy-MM-dd" form that the dialog reads and writes.
     */
    public static final String MAX_DATE = "2100-12-31";

    private com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView;

    private Context context;
    /**
     * Day selected at start, in "yyyy-MM-dd" form. Empty or null means today.
     */
    private String curDateTime;
    /**
     * Latest selectable day, in "yyyy-MM-dd" form. Empty or null leaves the limit at today.
     */
    private String maxDateTime;
    private DateOnClickListener dateOnClickListener;

    private LinearLayout root;

    public DateChooseDialog(Context context, String curDateTime, DateOnClickListener dateOnClickListener) {
        super(context, R.style.BottomDialog1);
        this.context = context;
        this.curDateTime = curDateTime;
        this.dateOnClickListener = dateOnClickListener;
    }

    public DateChooseDialog(Context context, String curDateTime, String maxDateTime, DateOnClickListener dateOnClickListener) {
        super(context, R.style.BottomDialog1);
        this.context = context;
        this.curDateTime = curDateTime;
        this.maxDateTime = maxDateTime;
        this.dateOnClickListener = dateOnClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_dialog_choose_date, null);
        setContentView(root); //设置填充布局

        calendarView = findViewById(R.id.calendarView);

        // Both buttons route to this class's onClick, which tells them apart by view id.
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        initCalendarView();

        setAttributes();
    }

    private void initCalendarView(){
        Calendar calendar = Calendar.getInstance();
        // When no maximum is given, calendar keeps the current time, so the upper limit below
        // becomes today.
        if (!TextUtils.isEmpty(maxDateTime)) calendar.setTime(TimeUtils.string2Date(maxDateTime, new SimpleDateFormat("yyyy-MM-dd")));

        calendarView.setTileHeight(ConvertUtils.dp2px(40));
        // Seven tiles fill the screen width less 20dp. On a 1080px screen with 20dp as 60px, each
        // tile is 145px wide.
        calendarView.setTileWidth((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 7);
        calendarView.state().edit()
                .setMinimumDate(CalendarDay.from(1900, 1, 1))
                .setMaximumDate(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        calendarView.setWeekDayLabels(new String[]{"一", "二", "三", "四", "五", "六", "日"});
        calendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                StringBuffer lableBuffer = new StringBuffer();
                int year = day.getYear();
                int month = day.getMonth();

                // The header shows the year, the str_711 text, the 1-based month, and then the
                // str_712 text.
                lableBuffer.append(year).append(StringUtils.getString(R.string.str_711)).append(month).append(StringUtils.getString(R.string.str_712));
                return lableBuffer;
            }
        });

        // With no starting date, the current month is shown and today is selected.
        if (TextUtils.isEmpty(curDateTime)){
            calendarView.setCurrentDate(CalendarDay.today());
            calendarView.setSelectedDate(CalendarDay.today());
        } else {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(TimeUtils.string2Date(curDateTime, new SimpleDateFormat("yyyy-MM-dd")));
            // Both the shown month and the selection are set, so the calendar opens on the page
            // that contains the selected day.
            calendarView.setCurrentDate(CalendarDay.from(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DATE)));
            calendarView.setSelectedDate(CalendarDay.from(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DATE)));
        }
    }

    public interface DateOnClickListener {
        void onOkClick(DateChooseDialog dialog, View clickView, String value);
        void onCancleClick(DateChooseDialog dialog, View clickView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (dateOnClickListener != null) dateOnClickListener.onCancleClick(this, view);
                break;
            case R.id.btn_ok:
                if (dateOnClickListener != null){
                    CalendarDay calendarDay = calendarView.getSelectedDate();
                    // CalendarDay months are already 1-based, so no +1 is added here, unlike when
                    // the dates were read in.
                    String dateS = String.format("%d-%02d-%02d", calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
                    dateOnClickListener.onOkClick(this, view, dateS);
                }
                break;
        }
    }

    /**
     * 设置弹出时的属性
     */
    private void setAttributes() {

        Window window = this.getWindow();//获取窗口，主要是让dialog显示在屏幕底部
        // Pins the dialog to the bottom with no x or y offset.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = context.getResources().getDisplayMetrics().widthPixels;//去除边框后其他view宽度和dialog相同；
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.setAttributes(params);
    }
}
