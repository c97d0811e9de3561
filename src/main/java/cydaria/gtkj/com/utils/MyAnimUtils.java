package cydaria.gtkj.com.utils;

import android.widget.ImageView;

/**
 * 动画
 */
public class MyAnimUtils {

    /**
     * 下拉箭头旋转: turns the arrow to point up while its popup is open (open = true) and back
     * down when it closes.
     */
    public static void doRotate(ImageView imageView, boolean open) {
        if (imageView == null) {
            return;
        }
        // Rotates to an absolute angle, so repeated calls with the same state leave the arrow
        // where it is.
        imageView.animate().rotation(open ? 180f : 0f).setDuration(200).start();
    }
}
