/*
 * Animates a float from startValue to startValue + valueDelta over a set duration and reports each
 * step to a listener. Callers get an instance from the factory, may chain setDuration and the
 * listener setter, then call start. start runs an Android ValueAnimator from 0 to 1 and maps each
 * fraction onto the range.
 */
package com.alipay.mobile.bqcscanservice;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Looper;

public class ZoomValueAnimator {

    private float startValue;
    private float valueDelta;
    /**
     * Default length in milliseconds, used when setDuration is not called.
     */
    private long duration = 300L;
    private ZoomValueAnimatorListener listener;

    public static ZoomValueAnimator createZoomValueAnimator(float startValue, float valueDelta) {
        // A ValueAnimator cannot run on a thread without a Looper, so here the factory returns
        // null and callers must check for it.
        if (Looper.myLooper() == null) {
            return null;
        } else {
            return new ZoomValueAnimator().setRange(startValue, valueDelta);
        }
    }

    private ZoomValueAnimator setRange(float startValue, float valueDelta) {
        this.startValue = startValue;
        this.valueDelta = valueDelta;
        return this;
    }

    public ZoomValueAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ZoomValueAnimator setZoomValueAnimatorListener(ZoomValueAnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        // Each call builds a fresh animator that is not kept in a field.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (valueAnimator != null) {
                    float valueUnit = (Float) valueAnimator.getAnimatedValue();
                    // Linear map of the fraction onto the range: start 1.0, delta 2.0 and fraction
                    // 0.25 give 1.5.
                    float nowValue = startValue + valueDelta * valueUnit;
                    if (listener != null) {
                        listener.onAnimationUpdate(nowValue);
                    }
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            // Cancel and repeat are not forwarded, since the listener interface has no methods for
            // them.
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public interface ZoomValueAnimatorListener {
        void onAnimationUpdate(float nowValue);
        void onAnimationStart();
        void onAnimationEnd();
    }


}
