// Stand-in for the Baidu map SDK's search services (not served): they hand on to Android's own Geocoder; where it
// has no answer the result says RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.search.core.GeocoderSearch;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        // The option's radius and newVersion are ignored in this stub, unlike the Baidu SDK, which
        // uses them in its lookup.
        GeocoderSearch.run(() -> GeocoderSearch.byLocation(option.location, 1), (List<Address> found) -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            if (found == null || found.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                Address address = found.get(0);
                result.setAddress(GeocoderSearch.line(address));
                result.getAddressDetail().city = address.getLocality();
                result.getAddressDetail().district = address.getSubLocality();
                result.getAddressDetail().street = address.getThoroughfare();
            }
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
