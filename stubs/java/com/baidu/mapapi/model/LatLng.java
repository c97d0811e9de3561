// Stand-in for the Baidu map SDK (not served): a plain renderer. It keeps the map status, the overlays and the
// listeners the app sets, tells the listeners when the status changes, and projects points onto the map view.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
