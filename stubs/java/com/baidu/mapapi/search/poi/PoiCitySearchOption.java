// Stand-in for the Baidu map SDK's search services (not served): they hand on to Android's own Geocoder; where it
// has no answer the result says RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city;
    String keyword;
    int scope;
    boolean cityLimit;
    int pageNum;
    int pageCapacity = 10;

    public PoiCitySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
