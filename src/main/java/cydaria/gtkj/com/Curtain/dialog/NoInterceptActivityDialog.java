/*
 * A Dialog whose unconsumed touch events go on to its owner Activity, so touches the dialog
 * ignores can still reach the Activity.
 */
package cydaria.gtkj.com.Curtain.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

/**
 * 事件会穿过不拦截的Dialog给Activity处理
 */
public class NoInterceptActivityDialog extends Dialog {

    public NoInterceptActivityDialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    /**
     * The short-circuit means the Activity sees the event only when the Dialog's own handling
     * returned false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 穿透事件
        return super.onTouchEvent(event) || tryHandleByActivity(event);
    }

    /**
     * Returns false when no owner Activity is set, which leaves the event unhandled.
     */
    private boolean tryHandleByActivity(MotionEvent event){
        Activity activity = getOwnerActivity();
        if (activity != null){
            return activity.dispatchTouchEvent(event);
        }
        return false;
    }
}
