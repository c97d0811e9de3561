// Stand-in for XPopup (com.lxj.xpopup): fades a popup's dimmed background in on show and out on dismiss.
package com.lxj.xpopup.animator;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

public class ShadowBgAnimator {
    /** The view whose background is dimmed; by default the whole popup. */
    public View targetView;
    private final int shadowBgColor = Color.parseColor("#7F000000");
    private final int duration;

    public ShadowBgAnimator(View target, int duration) {
        this.targetView = target;
        this.duration = duration;
    }

    public void initAnimator() {
        targetView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void animateShow() {
        animate(Color.TRANSPARENT, shadowBgColor);
    }

    public void animateDismiss() {
        animate(shadowBgColor, Color.TRANSPARENT);
    }

    private void animate(int from, int to) {
        final View view = targetView;
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.setDuration(duration).start();
    }
}
