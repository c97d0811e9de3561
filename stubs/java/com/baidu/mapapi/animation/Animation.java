// Stand-in for the Baidu map SDK (not served): a plain renderer. It keeps the map status, the overlays and the
// listeners the app sets, tells the listeners when the status changes, and projects points onto the map view.
package com.baidu.mapapi.animation;

import android.view.View;
import android.view.animation.Interpolator;

public abstract class Animation {
    long duration;
    Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Runs on the map's view, on which the marker is drawn. */
    public abstract void start(View mapView);
}
