// Stand-in for the Baidu map SDK (not served): a plain renderer. It keeps the map status, the overlays and the
// listeners the app sets, tells the listeners when the status changes, and projects points onto the map view.
package com.baidu.mapapi.animation;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;

/** Moves the marker through the given screen points in turn (a jump: centre, up, centre). */
public class Transformation extends Animation {
    private final Point[] points;

    public Transformation(Point... points) {
        this.points = points;
    }

    @Override
    public void start(View mapView) {
        float[] offsets = new float[points.length];
        for (int i = 0; i < points.length; i++) {
            offsets[i] = points[i].y - points[0].y;
        }
        // The marker never moves here, unlike Baidu's SDK.
        ValueAnimator animator = ValueAnimator.ofFloat(offsets);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator::getInterpolation);
        }
        animator.start();
    }
}
