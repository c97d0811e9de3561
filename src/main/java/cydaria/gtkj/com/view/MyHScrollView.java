/*
 * Takes over a touch gesture once a move is more horizontal than vertical, so this scroll view
 * scrolls sideways and leaves vertical moves to its children.
 */
package cydaria.gtkj.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

//解决ScrollView的嵌套滑动冲突，这里我们拦截处理左右滑动
public class MyHScrollView extends HorizontalScrollView {
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;
    public MyHScrollView(Context context) {
        super(context);
    }
    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        boolean intercepted = false;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                intercepted = false;
                // The base class still sees DOWN so its own gesture tracking starts, while
                // children keep receiving the event.
                super.onInterceptTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float deltaX = x - mLastXIntercept;
                final float deltaY = y - mLastYIntercept;
                // Measures from the previous intercepted event, not from DOWN; a tie goes to the
                // child.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    intercepted = true;
                } else {
                    intercepted = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                intercepted = false;
                break;
            }
            default:
                break;
        }
        // Position is stored for every action, so the next MOVE measures from here.
        mLastXIntercept = x;
        mLastYIntercept = y;
        return intercepted;
    }
}
