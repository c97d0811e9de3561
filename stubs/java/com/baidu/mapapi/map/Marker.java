// Stand-in for the Baidu map SDK (not served): a plain renderer. It keeps the map status, the overlays and the
// listeners the app sets, tells the listeners when the status changes, and projects points onto the map view.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

/** A marker on the map; its info window is shown in the map's view. */
public final class Marker extends Overlay {
    private final BaiduMap map;
    private final LatLng position;
    private final Bundle extraInfo;
    private Animation animation;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void showInfoWindow(InfoWindow window) {
        map.showInfoWindow(window);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) {
            animation.start(map.view);
        }
    }
}
