// Stand-in for the Baidu map SDK's search services (not served): they hand on to Android's own Geocoder; where it
// has no answer the result says RESULT_NOT_FOUND.
package com.baidu.mapapi.search.core;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Runs a lookup on Android's Geocoder off the main thread and hands its answer back on the main thread. */
public final class GeocoderSearch {
    private GeocoderSearch() {
    }

    public static Geocoder geocoder() {
        return new Geocoder(com.blankj.utilcode.util.Utils.getApp());
    }

    public static <T> void run(Supplier<T> lookup, Consumer<T> answer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T result;
            try {
                result = lookup.get();
            } catch (RuntimeException e) {
                result = null;
            }
            T done = result;
            main.post(() -> answer.accept(done));
        }).start();
    }

    public static List<Address> byName(String name, int max) {
        try {
            List<Address> found = Geocoder.isPresent() && name != null ? geocoder().getFromLocationName(name, max) : null;
            return found == null ? new ArrayList<>() : found;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static List<Address> byLocation(LatLng latLng, int max) {
        try {
            List<Address> found = Geocoder.isPresent() && latLng != null ? geocoder().getFromLocation(latLng.latitude, latLng.longitude, max) : null;
            return found == null ? new ArrayList<>() : found;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static String line(Address address) {
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
    }
}
