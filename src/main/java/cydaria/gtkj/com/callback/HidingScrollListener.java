/*
 * Calls onHide after more than 20 pixels of downward scroll while the controls are visible, and
 * onShow after more than 20 pixels of upward scroll while they are hidden. The running total
 * resets at each switch.
 */
package cydaria.gtkj.com.callback;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Tests the total from earlier calls before this dy is added. With dy of 8 per call, the
        // total reaches 24 after three calls, so onHide fires on the fourth.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Only scrolling toward the pending switch is counted. Scrolling the other way leaves the
        // total unchanged.
        if (controlsVisible && dy > 0 || !controlsVisible && dy < 0) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
