// Stand-in for the Baidu map SDK's search services (not served): they hand on to Android's own Geocoder; where it
// has no answer the result says RESULT_NOT_FOUND.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    private final String name;
    private final String address;
    private final LatLng location;

    public PoiInfo(String name, String address, LatLng location) {
        this.name = name;
        this.address = address;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
