// Stand-in for the Baidu map SDK's search services (not served): they hand on to Android's own Geocoder; where it
// has no answer the result says RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city;
        public String district;
        public String street;
    }

    private String address;
    private final AddressComponent addressDetail = new AddressComponent();

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
