package cydaria.gtkj.com.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    /**
     * dp 转 px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds instead of truncating: 1dp at density 1.5 gives 2, not 1.
        return (int) (dpValue * scale + 0.5f);
    }
}
