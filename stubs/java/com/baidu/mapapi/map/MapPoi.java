// Stand-in for the Baidu map SDK (not served): a plain renderer. It keeps the map status, the overlays and the
// listeners the app sets, tells the listeners when the status changes, and projects points onto the map view.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private final String uid;
    private final LatLng position;

    public MapPoi(String uid, LatLng position) {
        this.uid = uid;
        this.position = position;
    }

    public String getUid() {
        return uid;
    }

    public LatLng getPosition() {
        return position;
    }
}
