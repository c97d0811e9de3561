package cydaria.gtkj.com.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class SoftInputUtils {

    /**
     * 关闭软键盘: hides the keyboard of the view that has focus in the activity, if any.
     */
    public static void closeSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still names the activity's window, so the
        // keyboard is hidden anyway.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard whether the user or code opened it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
