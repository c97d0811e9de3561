// Stand-in for the Baidu map SDK (not served): a plain renderer. It keeps the map status, the overlays and the
// listeners the app sets, tells the listeners when the status changes, and projects points onto the map view.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
