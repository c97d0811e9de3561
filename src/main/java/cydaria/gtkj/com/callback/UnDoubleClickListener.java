/*
 * Ignores a click that comes within 1000 ms of the last accepted click. Otherwise it records the
 * click's time and forwards it to onUnDoubleClick.
 */
package cydaria.gtkj.com.callback;

import android.view.View;

import java.util.Calendar;

/**
 * 防止双击
 */
public abstract class UnDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater-than, so a click exactly 1000 ms later is still ignored.
        // lastClickTime starts at 0, so the first click always passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onUnDoubleClick(v);
        }
    }

    protected abstract void onUnDoubleClick(View v);
}
