// Stand-in for the Baidu map SDK's search services (not served): they hand on to Android's own Geocoder; where it
// has no answer the result says RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiDetailSearchResult extends SearchResult {
    private final List<PoiDetailInfo> infos;

    PoiDetailSearchResult(List<PoiDetailInfo> infos) {
        this.infos = infos;
    }

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return infos;
    }
}
