// Stand-in for the Baidu map SDK's search services (not served): they hand on to Android's own Geocoder; where it
// has no answer the result says RESULT_NOT_FOUND.
package com.baidu.mapapi.search.sug;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.GeocoderSearch;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        // The city counts here only when citylimit is on, and is then simply appended to the
        // Geocoder query; the Baidu SDK also uses the city to favour its results when citylimit is
        // off.
        String name = option.cityLimit && option.city != null && !option.city.isEmpty() ? option.keyword + ", " + option.city : option.keyword;
        GeocoderSearch.run(() -> GeocoderSearch.byName(name, 10), (List<Address> found) -> {
            List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
            for (Address address : found == null ? new ArrayList<Address>() : found) {
                suggestions.add(new SuggestionResult.SuggestionInfo(address.getFeatureName(), address.getLocality(),
                        GeocoderSearch.line(address), new LatLng(address.getLatitude(), address.getLongitude())));
            }
            SuggestionResult result = new SuggestionResult(suggestions);
            if (suggestions.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
