// Stand-in for the Baidu map SDK's search services (not served): they hand on to Android's own Geocoder; where it
// has no answer the result says RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.GeocoderSearch;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places named like the keyword (in the city when it is limited to it), one page of them. */
    public boolean searchInCity(PoiCitySearchOption option) {
        String name = option.cityLimit && option.city != null ? option.keyword + ", " + option.city : option.keyword;
        int max = (option.pageNum + 1) * option.pageCapacity;
        GeocoderSearch.run(() -> GeocoderSearch.byName(name, max), (List<Address> found) -> {
            List<PoiInfo> pois = new ArrayList<>();
            for (int i = option.pageNum * option.pageCapacity; found != null && i < found.size(); i++) {
                Address address = found.get(i);
                pois.add(new PoiInfo(address.getFeatureName(), GeocoderSearch.line(address),
                        new LatLng(address.getLatitude(), address.getLongitude())));
            }
            PoiResult result = new PoiResult(pois.isEmpty() ? null : pois);
            if (pois.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** The map shows no points of interest of its own, so no uid is known. */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        GeocoderSearch.run(() -> new ArrayList<PoiDetailInfo>(), (List<PoiDetailInfo> found) -> {
            PoiDetailSearchResult result = new PoiDetailSearchResult(found);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            if (listener != null) {
                listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
