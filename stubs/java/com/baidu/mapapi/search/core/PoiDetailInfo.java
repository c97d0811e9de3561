// Stand-in for the Baidu map SDK's search services (not served): they hand on to Android's own Geocoder; where it
// has no answer the result says RESULT_NOT_FOUND.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo extends PoiInfo {
    public PoiDetailInfo(String name, String address, LatLng location) {
        super(name, address, location);
    }
}
