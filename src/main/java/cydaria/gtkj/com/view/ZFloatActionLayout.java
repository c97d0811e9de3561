/*
 * Turns touches into a small state machine. ACTION_DOWN stops any pending or running hide and
 * restores the whole button. Movement past touchSlop makes the gesture a drag that follows the
 * finger, and lifting either clicks or calls moveToEdge, which animates to the chosen side.
 * moveToEdge then schedules hideRunnable, and startHalfHide slides half the width past that edge;
 * the fields hidden, atLeft and hideAnimator carry this state between calls. The area is the
 * parent's measured size, falling back to the size given to initStartMoveToEdge.
 */
package cydaria.gtkj.com.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import cydaria.gtkj.com.R;

/**
 * 可拖动的悬浮按钮容器. It can be dragged anywhere in its parent; let go, it moves to the side
 * (adsorbMode: 0 the nearer side, 1 always left, 2 always right), keeping adsorbXMargin from the
 * side and adsorbYMargin from the top and bottom. With isHalfHidden it then slides half out of
 * sight after displayStep milliseconds, and comes back fully when touched. Moves take
 * displayDuration milliseconds. The listener hears when hiding starts, ends or is cut short by a
 * touch, and when coming back starts and ends.
 */
public class ZFloatActionLayout extends FrameLayout {
    /**
     * These match the adsorbMode attribute values; any other value falls into the default branch
     * of moveToEdge and acts as nearest.
     */
    public static final int ADSORB_NEAREST = 0;
    public static final int ADSORB_LEFT = 1;
    public static final int ADSORB_RIGHT = 2;

    private int adsorbMode = ADSORB_NEAREST;
    private int adsorbXMargin;
    private int adsorbYMargin;
    private int displayDuration = 300;
    private int displayStep = 3000;
    private boolean isHalfHidden = true;

    /**
     * Area size used only until the parent has a measured size.
     */
    private int areaWidth;
    private int areaHeight;
    /**
     * A finger must move further than this many pixels before the gesture counts as a drag, so a
     * slightly shaky tap still clicks.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because the view itself moves during a drag, which would
     * shift any view-relative position.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean isDragging;
    /**
     * Becomes true only when a half-hide animation ends without being cancelled. atLeft is the
     * side last chosen by moveToEdge, and both hiding and expanding use it.
     */
    private boolean hidden;
    private boolean atLeft;
    private ViewPropertyAnimator hideAnimator;
    private HalfHiddenListener halfHiddenListener;
    /**
     * One Runnable instance, so removeCallbacks can cancel exactly what postDelayed scheduled.
     */
    private final Runnable hideRunnable = this::startHalfHide;

    public interface HalfHiddenListener {
        void startHide();

        void endHide();

        void cancelHide();

        void startExpend();

        void endExpend();

        void cancelExpend();
    }

    public ZFloatActionLayout(Context context) {
        this(context, null);
    }

    public ZFloatActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZFloatActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only XML inflation supplies attributes; a view made in code keeps nearest mode, zero
        // margins, 300 ms moves, a 3000 ms wait and half hiding on.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZFloatActionLayout);
            adsorbMode = ta.getInt(R.styleable.ZFloatActionLayout_ZFloatActionLayout_adsorbMode, adsorbMode);
            adsorbXMargin = ta.getDimensionPixelSize(R.styleable.ZFloatActionLayout_ZFloatActionLayout_adsorbXMargin, adsorbXMargin);
            adsorbYMargin = ta.getDimensionPixelSize(R.styleable.ZFloatActionLayout_ZFloatActionLayout_adsorbYMargin, adsorbYMargin);
            displayDuration = ta.getInt(R.styleable.ZFloatActionLayout_ZFloatActionLayout_displayDuration, displayDuration);
            displayStep = ta.getInt(R.styleable.ZFloatActionLayout_ZFloatActionLayout_displayStep, displayStep);
            isHalfHidden = ta.getBoolean(R.styleable.ZFloatActionLayout_ZFloatActionLayout_isHalfHidden, isHalfHidden);
            ta.recycle();
        }
    }

    public void setOnHalfHiddenListener(HalfHiddenListener listener) {
        this.halfHiddenListener = listener;
    }

    /**
     * 初始靠边: moves to its side within an area of the given size (the screen, until the parent
     * has been measured), then half hides when isHalfHidden.
     */
    public void initStartMoveToEdge(int screenWidth, int screenHeight) {
        areaWidth = screenWidth;
        areaHeight = screenHeight;
        moveToEdge();
    }

    private int getAreaWidth() {
        // Before the parent is laid out its width is 0, so the stored size is used instead.
        if (getParent() instanceof View && ((View) getParent()).getWidth() > 0) {
            return ((View) getParent()).getWidth();
        }
        return areaWidth;
    }

    private int getAreaHeight() {
        if (getParent() instanceof View && ((View) getParent()).getHeight() > 0) {
            return ((View) getParent()).getHeight();
        }
        return areaHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is recorded here too, because when a child consumes it, onTouchEvent
                // never sees it.
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop)) {
                    isDragging = true;
                }
                // Returning true once the slop is passed takes the rest of the gesture from the
                // children, which then get a cancel, and later events arrive at onTouchEvent.
                return isDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reaching up or cancel here means a child kept the gesture, as with a tap, so the
                // view still snaps to its side and reschedules hiding.
                moveToEdge();
                return false;
            default:
                return isDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                // Claiming the down when no child took it keeps the following events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    isDragging = true;
                }
                if (isDragging) {
                    // For example, a start x of 100 and a finger moved 50 px right gives 150,
                    // which is clamped to the range 0 to areaWidth - width.
                    float x = startX + event.getRawX() - downRawX;
                    float y = startY + event.getRawY() - downRawY;
                    setX(Math.max(0, Math.min(x, getAreaWidth() - getWidth())));
                    // Vertical drags stay adsorbYMargin away from both the top and the bottom.
                    setY(Math.max(adsorbYMargin, Math.min(y, getAreaHeight() - getHeight() - adsorbYMargin)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    // A gesture that never passed the slop counts as a click.
                    performClick();
                }
                isDragging = false;
                moveToEdge();
                return true;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                moveToEdge();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onDown(MotionEvent ev) {
        // Any scheduled hide is dropped and a running one is cancelled; cancelling fires
        // cancelHide, and hidden stays false.
        removeCallbacks(hideRunnable);
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        isDragging = false;
        if (hidden) {
            expend();
        }
        // The start position is read after expend, so a drag begins from the fully shown place.
        startX = getX();
        startY = getY();
    }

    /**
     * For example, with width 100, area 1080 and margin 20, left is 20 or -50 when half hidden,
     * and right is 960 or 1030, half past 1080.
     */
    private float getTargetX(boolean left, boolean half) {
        if (left) {
            return half ? -getWidth() / 2f : adsorbXMargin;
        }
        int right = getAreaWidth() - getWidth();
        return half ? right + getWidth() / 2f : right - adsorbXMargin;
    }

    private void moveToEdge() {
        // Until some size is known nothing moves and no hide is scheduled.
        if (getAreaWidth() <= 0) {
            return;
        }
        switch (adsorbMode) {
            case ADSORB_LEFT:
                atLeft = true;
                break;
            case ADSORB_RIGHT:
                atLeft = false;
                break;
            default:
                // The center decides the side. For example, a center at 500 in a 1080 area goes
                // left.
                atLeft = getX() + getWidth() / 2f < getAreaWidth() / 2f;
                break;
        }
        float y = Math.max(adsorbYMargin, Math.min(getY(), getAreaHeight() - getHeight() - adsorbYMargin));
        // animate() returns the view's one shared animator, so the hide listener from an earlier
        // hide is cleared; otherwise this move would report hide callbacks.
        animate().x(getTargetX(atLeft, false)).y(y).setDuration(displayDuration).setListener(null).start();
        if (isHalfHidden) {
            removeCallbacks(hideRunnable);
            // The delay counts from the start of the move, so hiding begins displayStep after the
            // move ends.
            postDelayed(hideRunnable, displayDuration + displayStep);
        }
    }

    private void startHalfHide() {
        // A hide that comes due while already hidden or during a drag is skipped.
        if (hidden || isDragging) {
            return;
        }
        if (halfHiddenListener != null) {
            halfHiddenListener.startHide();
        }
        hideAnimator = animate().x(getTargetX(atLeft, true)).setDuration(displayDuration).setListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // An animator calls onAnimationEnd after a cancel as well, so this flag keeps a
                // cut-short hide from setting hidden.
                canceled = true;
                if (halfHiddenListener != null) {
                    halfHiddenListener.cancelHide();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideAnimator = null;
                if (!canceled) {
                    hidden = true;
                    if (halfHiddenListener != null) {
                        halfHiddenListener.endHide();
                    }
                }
            }
        });
        hideAnimator.start();
    }

    /**
     * Comes back fully at once when touched, so a drag starts from the whole button.
     */
    private void expend() {
        // The view jumps back without animating, so startExpend and endExpend fire back to back.
        hidden = false;
        if (halfHiddenListener != null) {
            halfHiddenListener.startExpend();
        }
        setX(getTargetX(atLeft, false));
        if (halfHiddenListener != null) {
            halfHiddenListener.endExpend();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending hide so nothing animates once the view has left the window.
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }
}
