/*
 * Static helpers for views and windows. They hide list rows without leaving gaps, size list
 * dialogs by row count, narrow DatePicker columns and recolour their dividers. One also checks
 * whether an EditText has text to scroll. Both DatePicker helpers rely on findNumberPicker, a
 * depth-first search that collects every NumberPicker in a view tree in child order. No state is
 * kept between calls.
 */
package cydaria.gtkj.com.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 视图与窗口
 */
public class WindowsUtils {
    /**
     * A list dialog with more rows than this is held at half the screen height and scrolls.
     */
    private static final int DIALOG_MAX_ROWS = 6;

    /**
     * 列表条目的显示/隐藏: a hidden row also gives up its height, so it leaves no gap in the list.
     */
    public static void setVisibilitys(View itemView, boolean isShow) {
        // Existing params are edited in place and then set back so the parent lays out the row
        // again; a row without params gets new RecyclerView.LayoutParams instead.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (isShow) {
            itemView.setVisibility(View.VISIBLE);
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            itemView.setVisibility(View.GONE);
            if (params != null) {
                params.width = 0;
                params.height = 0;
            }
        }
        if (params != null) {
            itemView.setLayoutParams(params);
        } else {
            itemView.setLayoutParams(isShow
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new RecyclerView.LayoutParams(0, 0));
        }
    }

    /**
     * 列表对话框的高度: with more than DIALOG_MAX_ROWS rows the dialog takes half the screen
     * height, otherwise it wraps its rows. Called after show(), when the window exists.
     */
    public static void setDialogHeight(Context context, int count, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // E.g. 7 rows on a screen 2400 pixels high give a 1200-pixel window; 6 rows or fewer wrap
        // their content.
        if (count > DIALOG_MAX_ROWS) {
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
    }

    /**
     * 找出控件中的所有 NumberPicker (year, month and day columns of a DatePicker)
     */
    public static List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> list = new ArrayList<>();
        if (viewGroup == null) {
            return list;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof NumberPicker) {
                list.add((NumberPicker) child);
            } else if (child instanceof ViewGroup) {
                // Recurses into nested groups, so pickers at any depth are found; a NumberPicker
                // itself is not searched further.
                list.addAll(findNumberPicker((ViewGroup) child));
            }
        }
        return list;
    }

    /**
     * 缩小日期选择的列宽, so two pickers fit side by side.
     */
    public static void resizePikcer(DatePicker datePicker) {
        for (NumberPicker numberPicker : findNumberPicker(datePicker)) {
            // Each column is 45 dp wide with a 2 dp margin on each side; at density 3 that is 135
            // px with 6 px on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(datePicker.getContext(), 45), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtils.dp2px(datePicker.getContext(), 2), 0, ScreenUtils.dp2px(datePicker.getContext(), 2), 0);
            numberPicker.setLayoutParams(params);
        }
    }

    /**
     * 日期选择分割线颜色
     */
    public static void setDatePickerDividerColor(DatePicker datePicker, int color) {
        for (NumberPicker picker : findNumberPicker(datePicker)) {
            try {
                // The divider is a private field of NumberPicker, reached by reflection. If it
                // cannot be found or set, the exception is printed and the next picker is still
                // tried.
                Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
                field.setAccessible(true);
                field.set(picker, new ColorDrawable(color));
                picker.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输入框内容是否可以上下滚动 (its text is taller than the box)
     */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout() == null ? 0 : editText.getLayout().getHeight();
        // The visible text height is the view height minus the compound padding above and below.
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        // Text exactly as tall as the box has nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // True when the text is scrolled down or is not yet at its last position; e.g. a 500 px
        // layout in a 300 px box with scrollY 0 gives 0 < 199, so true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
