// Stand-in for the Baidu map SDK (not served): a plain renderer. It keeps the map status, the overlays and the
// listeners the app sets, tells the listeners when the status changes, and projects points onto the map view.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The map the fragment shows: its status, overlays and location layer, and the listeners that follow them. */
public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi poi);
    }

    /** The reason given when the app itself moves the map. */
    public static final int REASON_DEVELOPER_CHANGE = 3;

    final FrameLayout view;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;
    private OnMapClickListener clickListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;
    private MyLocationConfiguration locationConfiguration;
    private boolean locationEnabled;
    private MyLocationData locationData;
    private View infoWindow;

    BaiduMap(FrameLayout view) {
        this.view = view;
    }

    void onLoaded() {
        loaded = true;
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMapStatus(MapStatusUpdate update) {
        moveTo(update);
    }

    /**
     * Jumps straight to the new status and tells the listeners at once, with no animation, unlike
     * the Baidu SDK, which animates the move over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        moveTo(update);
    }

    private void moveTo(MapStatusUpdate update) {
        if (update == null || update.target == null) {
            return;
        }
        MapStatus next = new MapStatus(update.target, Float.isNaN(update.zoom) ? status.zoom : update.zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, REASON_DEVELOPER_CHANGE);
        }
        status = next;
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * The overlay is only kept in a list for performClick; nothing is drawn on the view, unlike
     * the Baidu SDK, which shows it on the map.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        return overlay;
    }

    /** A tap on the map where a marker is: the marker's listener decides; elsewhere the map's click listener. */
    public void performClick(LatLng latLng) {
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && markerListener != null && ((Marker) overlay).getPosition() != null
                    && ((Marker) overlay).getPosition().latitude == latLng.latitude
                    && ((Marker) overlay).getPosition().longitude == latLng.longitude) {
                markerListener.onMarkerClick((Marker) overlay);
                return;
            }
        }
        if (clickListener != null) {
            clickListener.onMapClick(latLng);
        }
    }

    void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window.view;
        view.addView(infoWindow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow);
            infoWindow = null;
        }
    }

    /**
     * The configuration is only stored and never read here, so no location icon or accuracy circle
     * appears, unlike in the Baidu SDK.
     */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    /**
     * Enabling only lets getLocationData hand back the stored data; no location layer is drawn,
     * unlike in the Baidu SDK.
     */
    public void setMyLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationEnabled ? locationData : null;
    }
}
