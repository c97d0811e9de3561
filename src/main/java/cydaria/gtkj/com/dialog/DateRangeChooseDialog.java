/*
 * Lets the user pick a start and an end day on a range-selection calendar. Both days are shown in
 * two text views and handed to a listener on OK as "yyyy-MM-dd" strings, where the end can be
 * empty. The startDate and endDate fields hold the state: they are seeded from the constructor,
 * reordered if they arrive reversed, and rewritten by the calendar's date-changed and
 * range-selected listeners, and updateDateTexts copies them to the screen. Tapping the month title
 * opens a year and month picker that moves the shown page without changing the selection.
 */
package cydaria.gtkj.com.dialog;

import android.app.AlertDialog;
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
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import cydaria.gtkj.com.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateRangeChooseDialog extends Dialog implements View.OnClickListener {
    /**
     * The earliest year, used both for the calendar's minimum and for the year picker.
     */
    private static final int MIN_YEAR = 1900;
    /**
     * The latest year, used both for the calendar's maximum and for the year picker.
     */
    private static final int MAX_YEAR = 2100;

    private final Context context;
    private final DateRangeOnClickListener listener;

    private LinearLayout root;
    private MaterialCalendarView calendarView;
    private TextView tvStartDate;
    private TextView tvEndDate;

    /**
     * Start day as "yyyy-MM-dd", or empty or null when none is set. This is the value OK reports.
     */
    private String startDate;
    /**
     * End day as "yyyy-MM-dd". It is empty while only the first day of a new range has been
     * tapped.
     */
    private String endDate;

    public DateRangeChooseDialog(Context context, String startDate, String endDate,
                                 DateRangeOnClickListener listener) {
        super(context, R.style.BottomDialog1);
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_dialog_choose_date_range, null);
        setContentView(root);

        calendarView = findViewById(R.id.calendarView);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        // The views must be found before initCalendarView, since it writes to the calendar and
        // both text views.
        initCalendarView();
        setAttributes();
    }

    @SuppressWarnings("deprecation")
    private void initCalendarView() {
        calendarView.setTileHeight(ConvertUtils.dp2px(40));
        calendarView.setTileWidth((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 7);
        calendarView.state().edit()
                .setMinimumDate(CalendarDay.from(MIN_YEAR, 1, 1))
                .setMaximumDate(CalendarDay.from(MAX_YEAR, 12, 31))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        calendarView.setWeekDayLabels(new String[]{"一", "二", "三", "四", "五", "六", "日"});
        calendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                return day.getYear() + StringUtils.getString(R.string.str_711)
                        + day.getMonth() + StringUtils.getString(R.string.str_712);
            }
        });

        // Range mode is set before the saved dates are restored, so that selectRange shows a full
        // span.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        // Restoring may swap the two dates, so the texts are updated only after it.
        restoreSelectedDates();
        updateDateTexts();

        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            // The first tap of a new range leaves one day selected. That day becomes the start and
            // the end is cleared until a second tap completes the range.
            if (selected && widget.getSelectedDates().size() == 1) {
                startDate = formatDate(date);
                endDate = "";
                updateDateTexts();
            } else if (!selected && widget.getSelectedDates().isEmpty()) {
                String selectedDate = formatDate(date);
                startDate = selectedDate;
                endDate = selectedDate;
                widget.selectRange(date, date);
            }
        });

        // The range callback carries the days of the span, and updateSelectedRange takes the first
        // and last of them.
        calendarView.setOnRangeSelectedListener((widget, dates) -> updateSelectedRange(dates));
        initTitleClickListener();
    }

    /**
     * 点击月份标题弹出年月选择框
     */
    private void initTitleClickListener() {
        View headerTitle = calendarView.findViewById(R.id.mcv_month_label);
        // If the month label id is not found in the calendar, the title simply stays unclickable.
        if (headerTitle == null) {
            return;
        }
        headerTitle.setOnClickListener(v -> showYearMonthDialog());
    }

    /**
     * 弹出年月选择对话框
     */
    @SuppressWarnings("deprecation")
    private void showYearMonthDialog() {
        CalendarDay currentDate = calendarView.getCurrentDate();
        // Both pickers start at the page currently shown, and the 1–12 month range matches
        // CalendarDay's 1-based months.
        NumberPicker yearPicker = createNumberPicker(MIN_YEAR, MAX_YEAR, currentDate.getYear());
        NumberPicker monthPicker = createNumberPicker(1, 12, currentDate.getMonth());

        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        int horizontalPadding = ConvertUtils.dp2px(20);
        int verticalPadding = ConvertUtils.dp2px(8);
        contentView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        contentView.addView(createPickerColumn(R.string.str_711, yearPicker));
        contentView.addView(createPickerColumn(R.string.str_712, monthPicker));

        new AlertDialog.Builder(context)
                .setView(contentView)
                .setNegativeButton(R.string.com_cancel, null)
                .setPositiveButton(R.string.com_ok, (dialog, which) ->
                        calendarView.setCurrentDate(CalendarDay.from(yearPicker.getValue(), monthPicker.getValue(), 1)))
                .show();
    }

    private NumberPicker createNumberPicker(int min, int max, int value) {
        NumberPicker numberPicker = new NumberPicker(context);
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        numberPicker.setValue(value);
        // Without wrapping, scrolling stops at the ends, so the year stays within 1900–2100 and
        // the month within 1–12.
        numberPicker.setWrapSelectorWheel(false);
        // Blocking focus to the picker's children keeps its text field from taking focus, so
        // values change by scrolling and not by typing.
        numberPicker.setDescendantFocusability(LinearLayout.FOCUS_BLOCK_DESCENDANTS);
        return numberPicker;
    }

    private LinearLayout createPickerColumn(int titleResId, NumberPicker picker) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // Zero width with weight 1 makes the two columns share the row equally.
        column.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(titleResId);
        titleView.setTextColor(context.getResources().getColor(R.color.text_back6));
        titleView.setTextSize(14);
        column.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ConvertUtils.dp2px(32)));

        column.addView(picker, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ConvertUtils.dp2px(140)));
        return column;
    }

    @SuppressWarnings("deprecation")
    private void restoreSelectedDates() {
        CalendarDay start = parseDate(startDate);
        CalendarDay end = parseDate(endDate);
        if (start != null && end != null) {
            // Dates given in reverse order are swapped, and both fields are rewritten so the texts
            // and OK report the ordered pair.
            if (start.isAfter(end)) {
                CalendarDay tmp = start;
                start = end;
                end = tmp;
                startDate = formatDate(start);
                endDate = formatDate(end);
            }
            calendarView.selectRange(start, end);
            calendarView.setCurrentDate(start);
        } else if (start != null) {
            calendarView.setSelectedDate(start);
            calendarView.setCurrentDate(start);
        } else if (end != null) {
            calendarView.setSelectedDate(end);
            calendarView.setCurrentDate(end);
        } else {
            // When neither date parses, nothing is selected and today's month is shown.
            calendarView.setCurrentDate(CalendarDay.today());
        }
    }

    @SuppressWarnings("deprecation")
    private void updateSelectedRange(List<CalendarDay> selectedDates) {
        // An empty or null list leaves both fields and the texts unchanged.
        if (selectedDates == null || selectedDates.isEmpty()) {
            return;
        }
        startDate = formatDate(selectedDates.get(0));
        endDate = formatDate(selectedDates.get(selectedDates.size() - 1));
        updateDateTexts();
    }

    private void updateDateTexts() {
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
    }

    private CalendarDay parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Non-lenient parsing rejects values such as month 13 or a 30th of February and returns
        // null, instead of rolling them into the next month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Converts the 0-based Calendar month to CalendarDay's 1-based month.
            return CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DATE));
        } catch (ParseException ignored) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private String formatDate(CalendarDay day) {
        // This is the inverse of parseDate. Year Y, month 3, day 7 becomes "Y-03-07", with the
        // month and day padded to two digits.
        return String.format(Locale.getDefault(), "%d-%02d-%02d",
                day.getYear(), day.getMonth(), day.getDay());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onCancelClick(this, view);
                }
                break;
            case R.id.btn_ok:
                if (listener != null) {
                    // endDate may be empty if only one day was tapped. The dialog stays open
                    // unless the listener closes it.
                    listener.onOkClick(this, view, startDate, endDate);
                }
                break;
        }
    }

    private void setAttributes() {
        Window window = getWindow();
        // Without a window there is nothing to position, so the default placement is kept.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // The dialog spans the full display width.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    public interface DateRangeOnClickListener {
        void onOkClick(DateRangeChooseDialog dialog, View clickView, String startDate, String endDate);

        void onCancelClick(DateRangeChooseDialog dialog, View clickView);
    }
}
