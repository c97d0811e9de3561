/*
 * Shows a device's position on a map and lets the user pick a new point, which is returned to the
 * caller or saved on the server first. onCreate runs init, which reads the device bean and submit
 * flag from the intent, gets the map from its fragment and starts periodic location updates. It
 * then runs listener, which wires the map, marker, text-box and geocoder callbacks. The chosen
 * point lives in searchLatlonPoint and the shown address in tvAddress; the first fix, user pans,
 * suggestion picks and base-map POI taps update both through asynchronous SDK callbacks. Two flags
 * let a search or POI tap stop the next camera move from reverse geocoding over the chosen place.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.utils.AMapUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.NetWorkUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Acts as its own click, reverse-geocode, map-click and POI-search listener, so results from the
 * geocoder and the lazily created PoiSearch land in the methods below.
 */
public class DeviceMapBaiduActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener, BaiduMap.OnMapClickListener, OnGetPoiSearchResultListener {
    @BindView(R.id.ed_search)
    AutoCompleteTextView searchText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set when a suggestion is picked. It makes the next map-status finish skip reverse geocoding,
     * so the picked name and address stay shown, and it is cleared after that finish.
     */
    private boolean isInputKeySearch;
    /**
     * Plays the same role as isInputKeySearch, but is set by a base-map POI tap before the camera
     * moves to that POI.
     */
    private boolean isItemClickAction;
    /**
     * Guards the one-time centring on the first location fix. It is separate from isFirstLocation,
     * which belongs to the map-status callback.
     */
    private boolean isFirstLoc = true;
    /**
     * Consumed by the first map-status finish, which either drops the stored device marker or
     * returns without geocoding.
     */
    private boolean isFirstLocation = true;

    private BaiduMap mMap;
    private LocationClient mLocationClient;
    private GeoCoder mGeoCoder;
    /**
     * Also the point that is submitted or handed to navigation. Suggestion and POI results can set
     * it directly, not only the map centre.
     */
    private LatLng searchLatlonPoint;//当前地图的中心点
    private String curCity;//当前定位到的城市
    private LatLng curLatlng;//当前定位的点
    private Marker deviceMark;
    /**
     * Read from the IS_CAN_SUBMIT extra; it only controls whether the submit button is visible.
     */
    private boolean isCanSubmit;
    /**
     * Not null after init, which substitutes an empty bean. EQEQ01102 is read as latitude,
     * EQEQ01101 as longitude and EQEQ01103 as the stored address.
     */
    private DashboardInfo.RowsBean info;
    private String inputSearchKey;
    private PoiSearch poiSearch;                    //POI搜索
    /**
     * Holds the suggestions from the last successful response, in the same order as the dropdown
     * adapter, so a dropdown position indexes it directly.
     */
    private List<SuggestionResult.SuggestionInfo> autoTips;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Marker pinned to the screen centre once the map loads; it bounces after each user pan.
     */
    private Marker locationMarker;
    private CommonDialog mapDialog;
    /**
     * City used to limit suggestion searches. It is rewritten in place on the first fix, on the
     * locate button and after each successful reverse geocode.
     */
    private StringBuilder city = new StringBuilder();
    /**
     * Page index for the city POI search, reset to 0 on each new query.
     */
    private int currentPage = 0;
    /**
     * Ensures that only the first suggestion result forces the dropdown open.
     */
    private boolean isfirstinput = true;

    /**
     * Intent extra keys. DEVICE_INFO and IS_CAN_SUBMIT are read from the starting intent; LAT, LON
     * and ADDRESS are written to the result.
     */
    public static final String DEVICE_INFO = "DeviceInfo";
    public static final String LAT = "Lat";
    public static final String LON = "Lon";
    public static final String ADDRESS = "Address";
    public static final String IS_CAN_SUBMIT = "isCanSubmit";
    /**
     * Result code passed to setResult on both the local submit path and the server submit path.
     */
    public static final int ResultCode = 0x22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_map_baidu);
        ButterKnife.bind(this);
        // init must run before listener, because listener registers callbacks on mMap, and
        // setUpMapIfNeeded fills mMap in during init.
        init();
        listener();
    }

    private void init() {
        info = (DashboardInfo.RowsBean) getIntent().getSerializableExtra(DEVICE_INFO);
        isCanSubmit = getIntent().getBooleanExtra(IS_CAN_SUBMIT, false);
        // A missing extra becomes an empty bean, so later getters on info do not hit a null
        // reference.
        if (info == null) {
            info = new DashboardInfo.RowsBean();
        }
        setBaseTitle("设备位置");
        setBaseRightText("导航");
        setBaseRightTextVisibity(true);
        // The right title text has no ButterKnife binding, so it is routed to onClick here and
        // handled by the right_text case.
        getBaseRightText().setOnClickListener(this);
        btnSubmit.setVisibility(isCanSubmit ? View.VISIBLE : View.GONE);

        // Only shows a warning; map and location setup continue even when both network and GPS are
        // off.
        doOpenNetworkAndGps();
        setUpMapIfNeeded();
        // Runs after setUpMapIfNeeded because it configures mMap's built-in location layer.
        setLocation();
    }

    /**
     * 设置地图及输入框的监听
     */
    private void listener() {
        mMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            //地图状态改变开始
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                if (i == 1 && deviceMark != null) {//手势拖拽移动
                    deviceMark.hideInfoWindow();
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            //地图状态改变结束
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // On the first finish, if the device has stored coordinates, the device marker is
                // placed there, the map zooms to 17 and the stored address is shown instead of a
                // reverse geocode.
                if (isFirstLocation && !TextUtils.isEmpty(info.getEQEQ01101())) {
                    isFirstLocation = false;
                    // EQEQ01102 is used as latitude and EQEQ01101 as longitude.
                    searchLatlonPoint = new LatLng(MathUtils.getDoubleValue(info.getEQEQ01102()), MathUtils.getDoubleValue(info.getEQEQ01101()));
                    LatLng latLng = new LatLng(searchLatlonPoint.latitude, searchLatlonPoint.longitude);
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark);
                    // The bundle attaches a title and the coordinates to the marker as its extra
                    // info.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "设备位置");
                    bundle.putDouble("lat", latLng.latitude);
                    bundle.putDouble("lng", latLng.longitude);
                    MarkerOptions overlayOptions = new MarkerOptions().position(latLng).extraInfo(bundle).icon(bitmap);
                    deviceMark = (Marker) mMap.addOverlay(overlayOptions);
                    mMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17f));
                    tvName.setText("[位置]");
                    tvAddress.setText(info.getEQEQ01103());
                } else if (!isItemClickAction && !isInputKeySearch) {
                    if (isFirstLocation) {//第一次定位
                        isFirstLocation = false;
                        // Returning here skips the flag reset below, but both flags are already
                        // false on this path because of the else-if condition.
                        return;
                    }
                    searchLatlonPoint = new LatLng(status.target.latitude, status.target.longitude);
                    geoAddress();
                    startJumpAnimation();
                }
                // Reset after every finish, so a search or POI tap suppresses only the camera move
                // it caused.
                isInputKeySearch = false;
                isItemClickAction = false;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

        });

        //marker覆盖物点击事件
        mMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Whichever marker is tapped, the info window is built for deviceMark and the map
                // pans to deviceMark's position.
                if (deviceMark != null) {
                    deviceMark.hideInfoWindow();
                    LatLng latLng = deviceMark.getPosition();
                    Button button = new Button(getApplicationContext());
                    button.setBackgroundResource(R.mipmap.mark_bg);
                    button.setText("设备位置");
                    button.setOnClickListener(view -> deviceMark.hideInfoWindow());
                    InfoWindow mInfoWindow = new InfoWindow(button, latLng, -120);
                    // The window is shown after a 600 ms delay while the map animates to the
                    // marker on the next line.
                    new Handler().postDelayed(() -> deviceMark.showInfoWindow(mInfoWindow), 600);
                    mMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                }
                return false;
            }
        });

        //地图加载完成回调
        mMap.setOnMapLoadedCallback(() -> addMarkerInScreenCenter());

        //地图点击事件回调
        mMap.setOnMapClickListener(this);

        //输入框监听事件
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Whitespace-only text sends no request, so clearing the box (as geoAddress, the
                // locate button and POI taps do) fetches no suggestions.
                String newText = charSequence.toString().trim();
                if (newText.length() > 0) {
                    // The suggestion search is created on the first non-empty input and destroyed
                    // in onDestroy.
                    if (mSuggestionSearch == null) {
                        mSuggestionSearch = SuggestionSearch.newInstance();
                        mSuggestionSearch.setOnGetSuggestionResultListener(inputtipsListener);
                    }
                    /**
                     * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                     */
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .city(city.toString()).citylimit(true)
                            .keyword(newText));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //输入框item点击事件
        searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Log.i("MY", "setOnItemClickListener");
                // The size check rejects a position that autoTips does not cover.
                if (autoTips != null && autoTips.size() > position) {
                    SuggestionResult.SuggestionInfo suggestion = autoTips.get(position);
                    searchPoi(suggestion);
                }
            }
        });
        // geoAddress also creates the geocoder lazily, but from here on it exists until onDestroy.
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);

        hideSoftKey(searchText);
    }

    /**
     * Handles the ButterKnife-bound buttons, plus the title right text and the three rows of the
     * navigation dialog, which are wired by hand.
     */
    @OnClick({R.id.btn_submit, R.id.iv_location})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit: {
                // The address is empty when nothing has resolved, since failure callbacks clear
                // it, so submitting is refused.
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    ToastUtils.showShort("获取位置信息失败，请定位成功后再提交");
                    return;
                }
                // When getEQEQ0101() is 0 the point is only returned to the caller. Otherwise
                // postLocationOkHttp saves it first and returns the same extras on success.
                if (info.getEQEQ0101() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra(LAT, MathUtils.doubleToStr6(searchLatlonPoint.latitude));
                    intent.putExtra(LON, MathUtils.doubleToStr6(searchLatlonPoint.longitude));
                    intent.putExtra(ADDRESS, tvAddress.getText().toString());
                    setResult(ResultCode, intent);
                    finish();
                } else {
                    postLocationOkHttp();
                }

                break;
            }
            case R.id.iv_location: {
                // Clearing the text sends no suggestion request, because the trimmed text is
                // empty.
                isInputKeySearch = false;
                searchText.setText("");
                // Before the first fix there is nowhere to move to, so the tap only clears the
                // text.
                if (curLatlng == null) {
                    break;
                }
                mMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(curLatlng, 17f));//将地图移动到当前定位的位置
                // Resets the suggestion city to the city of the latest fix.
                city.delete(0, city.length());
                city.append(curCity);
                break;
            }
            case R.id.right_text: {//导航
                showMapChooseDialog();
                break;
            }
            case R.id.ll_gaode: {//高德
                // Stored device coordinates take priority. The picked point is used only when the
                // device has none and an address is shown.
                if (!TextUtils.isEmpty(info.getEQEQ01101())) {
                    AMapUtils.openGaoDeNavi(DeviceMapBaiduActivity.this, 0, 0, null,
                            MathUtils.getDoubleValue(info.getEQEQ01102()),
                            MathUtils.getDoubleValue(info.getEQEQ01101()),
                            info.getEQEQ01103());
                } else {
                    if (!TextUtils.isEmpty(tvAddress.getText().toString())) {
                        AMapUtils.openGaoDeNavi(DeviceMapBaiduActivity.this, 0, 0, null,
                                searchLatlonPoint.latitude,
                                searchLatlonPoint.longitude,
                                tvAddress.getText().toString());
                    } else {
                        ToastUtils.showShort("获取位置信息失败,请定位成功后再开启导航");
                    }
                }
                // mapDialog is set by showMapChooseDialog, the only place these rows get this
                // listener, so it exists whenever this case runs.
                mapDialog.dismiss();
                break;
            }
            case R.id.ll_baidu: {//百度
                // Chooses coordinates the same way as the ll_gaode case, but opens a different
                // navigation app.
                if (!TextUtils.isEmpty(info.getEQEQ01101())) {
                    AMapUtils.openBaiDuNavi(DeviceMapBaiduActivity.this, 0, 0, null,
                            MathUtils.getDoubleValue(info.getEQEQ01102()),
                            MathUtils.getDoubleValue(info.getEQEQ01101()),
                            info.getEQEQ01103());
                } else {
                    if (!TextUtils.isEmpty(tvAddress.getText().toString())) {
                        AMapUtils.openBaiDuNavi(DeviceMapBaiduActivity.this, 0, 0, null,
                                searchLatlonPoint.latitude,
                                searchLatlonPoint.longitude,
                                tvAddress.getText().toString());
                    } else {
                        ToastUtils.showShort("获取位置信息失败,请定位成功后再开启导航");
                    }
                }
                mapDialog.dismiss();
                break;
            }
            case R.id.ll_tencent: {//腾讯
                // Chooses coordinates the same way as the ll_gaode case, but opens a different
                // navigation app.
                if (!TextUtils.isEmpty(info.getEQEQ01101())) {
                    AMapUtils.openTencentMap(DeviceMapBaiduActivity.this, 0, 0, null,
                            MathUtils.getDoubleValue(info.getEQEQ01102()),
                            MathUtils.getDoubleValue(info.getEQEQ01101()),
                            info.getEQEQ01103());
                } else {
                    if (!TextUtils.isEmpty(tvAddress.getText().toString())) {
                        AMapUtils.openTencentMap(DeviceMapBaiduActivity.this, 0, 0, null,
                                searchLatlonPoint.latitude,
                                searchLatlonPoint.longitude,
                                tvAddress.getText().toString());
                    } else {
                        ToastUtils.showShort("获取位置信息失败,请定位成功后再开启导航");
                    }
                }
                mapDialog.dismiss();
                break;
            }
        }
    }

    private void setUpMapIfNeeded() {
        // Gets the map only once; the call from onResume does nothing after init has set mMap.
        if (mMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mMap = mapFragment.getBaiduMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpMapIfNeeded();
    }

    /**
     * 初始化定位以及图标显示
     */
    private void setLocation() {
        // Uses NORMAL mode with direction shown. The dot uses point_blue, the accuracy circle is
        // filled with transparent_blue and its border is transparent.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory.fromResource(R.mipmap.point_blue), ColorUtils.getColor(R.color.transparent_blue),
                ColorUtils.getColor(R.color.transparent));
        mMap.setMyLocationConfiguration(config);
        //内置定位图层
        mMap.setMyLocationEnabled(true);
        //定位初始化
        mLocationClient = new LocationClient(this);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // The bd09ll coordinates are passed straight into LatLng in the listener without
        // conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A fix every 5000 ms keeps curLatlng, curCity and the location dot current.
        option.setScanSpan(5000);
        //设置需要地址信息
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

        //设置定位监听
        MyLocationListener myListener = new MyLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        // Fixes arrive in MyLocationListener until onDestroy stops the client.
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is set in init after mMap, so mMap is also set when this runs.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mMap.setMyLocationEnabled(false);
        }

        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }

        if (poiSearch != null) {
            poiSearch.destroy();
        }

        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }


    /**
     * Receives every fix. Only the first can move the map; later fixes just refresh the current
     * position, city and dot.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix that arrives before the map is set is dropped.
            if (location == null || mMap == null) {
                return;
            }
            curLatlng = new LatLng(location.getLatitude(), location.getLongitude());
            curCity = location.getCity();
            if (isFirstLoc) {//第一次定位
                // Centres on the user only when the device has no stored longitude; otherwise the
                // device-marker branch of the status listener owns the first view.
                if (TextUtils.isEmpty(info.getEQEQ01101())) {
                    searchLatlonPoint = new LatLng(curLatlng.latitude, curLatlng.longitude);
                    mMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(curLatlng, 17f));
                    isInputKeySearch = false;
                    searchText.setText("");
                    tvName.setText("[位置]");
                    // The address is built from the fix's city, district, street and street number
                    // joined without separators.
                    tvAddress.setText(location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber());
                    city.delete(0, city.length());
                    city.append(location.getCity());
                }

                // Cleared even when the device has stored coordinates, so later fixes never
                // recentre the map.
                isFirstLoc = false;
            }

            // The accuracy radius and direction drive the built-in location layer enabled in
            // setLocation.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mMap.setMyLocationData(locData);

        }
    }

    /**
     * 对地图中心点进行反地理编码，获取地址
     */
    public void geoAddress() {
        // Clearing the box removes a stale keyword; the trimmed-empty check in the text watcher
        // stops this from triggering a suggestion request.
        searchText.setText("");
        // Does nothing before a point exists. Otherwise the result arrives in
        // onGetReverseGeoCodeResult.
        if (searchLatlonPoint != null) {
            // Reverse geocodes with radius 500 and newVersion(1) around the chosen point.
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(searchLatlonPoint).newVersion(1).radius(500);
            if (mGeoCoder == null) {
                mGeoCoder = GeoCoder.newInstance();
                mGeoCoder.setOnGetGeoCodeResultListener(this);
            }
            mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
        }
    }

    /**
     * 开始搜索
     */
    protected void doSearchQuery(SuggestionResult.SuggestionInfo suggestion) {
        // Each query starts at page 0; nothing in this class requests a later page.
        currentPage = 0;
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(this);
        }

        // Searches the suggestion's keyword inside the suggestion's own city, 10 results per page.
        // onGetPoiResult uses only the first result.
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption()
                .scope(1)
                .city(suggestion.getCity())
                .keyword(suggestion.getKey())
                .cityLimit(true)
                .pageNum(currentPage)
                .pageCapacity(10);

        poiSearch.searchInCity(poiCitySearchOption);
    }

    /**
     * 在mMap中心，添加一个screenMarker
     */
    private void addMarkerInScreenCenter() {
        //屏幕中心marker 坐标
        LatLng latLng = mMap.getMapStatus().target;

        //转换为screenLocation
        Point point = mMap.getProjection().toScreenLocation(latLng);

        // 初始化图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.location_marker);

        //构建Marker图标
        MarkerOptions option = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .fixedScreenPosition(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        locationMarker = (Marker) mMap.addOverlay(option);
        //设置ZINDEX
        locationMarker.setZIndex(1);
    }

    //---------------------------------marker跳动动画-----------------------------------
    public void startJumpAnimation() {
        // The centre marker is created by the map-loaded callback; before that, this call only
        // logs.
        if (locationMarker != null) {
            //根据screenMarker当前经纬度获取屏幕坐标系中的坐标
            final Point center = mMap.getProjection().toScreenLocation(searchLatlonPoint);
            // The animation runs from the centre to a point 25 dp higher and back. On the pan
            // path, searchLatlonPoint is the new map centre when this is called.
            final Point start = new Point();
            start.x = center.x;
            start.y = center.y - dip2px(this, 25);

            Transformation mTransformationp = new Transformation(center, start, center);
            // Maps time t in 0..1 to a fraction that rises and falls back. t=0 gives 0, t=0.25
            // gives 0.375, t=0.5 gives 0.5, t=0.75 gives about 0.067 and t=1 gives 0.
            mTransformationp.setInterpolator(t -> {
                if (t <= 0.5) {
                    return (float) (0.5 - 2 * (0.5 - t) * (0.5 - t));
                } else {
                    // In the second half, at t=1 the product is 0.5 times 0.5, its root is 0.5,
                    // and 0.5 minus 0.5 gives 0.
                    return (float) (0.5 - Math.sqrt((t - 0.5f) * (1.5f - t)));
                }
            });

            mTransformationp.setDuration(600);
            locationMarker.setAnimation(mTransformationp);
            locationMarker.startAnimation();
        } else {
            Log.e("ama", "screenMarker is null");
        }
    }

    /**
     * Converts dp to pixels rounded to the nearest whole number. 25 dp at density 1.5 is 37.5 +
     * 0.5 = 38 px; at density 3.0 it is 75.5, truncated to 75.
     */
    private static int dip2px(DeviceMapBaiduActivity context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 输入框提示
     */
    OnGetSuggestionResultListener inputtipsListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            // Failed responses leave the previous tips and adapter in place.
            if (res.error == SearchResult.ERRORNO.NO_ERROR) {
                // A null suggestion list becomes an empty one, so the adapter is emptied instead
                // of keeping old entries.
                autoTips = res.getAllSuggestions() == null ? new ArrayList<>() : res.getAllSuggestions();
                List<String> autoComplete = new ArrayList<>();
                for (int i = 0; i < autoTips.size(); i++) {
                    autoComplete.add(autoTips.get(i).getKey());
                }
                // A new adapter per response keeps adapter positions aligned with autoTips, which
                // onItemClick relies on.
                ArrayAdapter aAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.route_inputs, autoComplete);
                searchText.setAdapter(aAdapter);
                aAdapter.notifyDataSetChanged();
                // Only the first successful response forces the dropdown open.
                if (isfirstinput) {
                    isfirstinput = false;
                    searchText.showDropDown();
                }
            }
        }
    };

    private void searchPoi(SuggestionResult.SuggestionInfo suggestion) {
        // Set before the map moves, so the status-change finish keeps the suggestion's name and
        // address instead of reverse geocoding.
        isInputKeySearch = true;
        inputSearchKey = suggestion.getKey();
        searchLatlonPoint = suggestion.getPt();

        tvName.setText(inputSearchKey);
        tvAddress.setText(suggestion.getAddress());
        // A suggestion without a point falls back to a city POI search. searchLatlonPoint takes
        // the current map centre until onGetPoiResult replaces it.
        if (searchLatlonPoint == null) {
            searchLatlonPoint = mMap.getMapStatus().target;
            doSearchQuery(suggestion);
        } else {
            LatLng latLng = new LatLng(searchLatlonPoint.latitude, searchLatlonPoint.longitude);
            // Zoom 17 is the same level used for the device view and the first-fix view.
            mMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17f));
        }
        hideSoftKey(searchText);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A failure clears the address, which blocks submit and the navigation fallback until
        // another point resolves.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            tvName.setText("[获取位置信息失败，请重试]");
            tvAddress.setText("");
            return;
        }

        ReverseGeoCodeResult.AddressComponent address = reverseGeoCodeResult.getAddressDetail();
        tvName.setText("[位置]");
        tvAddress.setText(reverseGeoCodeResult.getAddress());
        // The resolved city replaces the suggestion-search city in place.
        city.delete(0, city.length());
        city.append(address.city);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 地图底层POI点击回调
     *
     * @param mapPoi 底层地图图标
     */
    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        // Hides the device info window before the camera leaves the device marker.
        if (deviceMark != null) deviceMark.hideInfoWindow();
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(this);
        }
        // Looks up details by uid; the answer arrives in
        // onGetPoiDetailResult(PoiDetailSearchResult).
        poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids(mapPoi.getUid()));
        // Set before the animation below, so the finish of that move does not reverse geocode over
        // the POI details.
        isItemClickAction = true;
        searchText.setText("");
        mMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude)));//将地图移动到点击的POI位置
    }

    /**
     * POI搜索结果回调
     *
     * @param poiResult 搜索结果
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result and a null or empty list both end with the same toast and change nothing.
        if (poiResult == null || poiResult.getAllPoi() == null) {
            ToastUtils.showShort("无搜索结果");
            return;
        }
        List<PoiInfo> resultPoi = poiResult.getAllPoi();
        if (resultPoi == null || resultPoi.isEmpty()) {
            ToastUtils.showShort("无搜索结果");
            return;
        }
        // Only the first POI is used.
        PoiInfo poiInfo = resultPoi.get(0);
        if (deviceMark != null) deviceMark.hideInfoWindow();
        // Setting the text fires the text watcher, so the POI name also triggers a new suggestion
        // request.
        searchText.setText(poiInfo.getName());
        tvName.setText(poiInfo.getName());
        tvAddress.setText(poiInfo.getAddress());
        searchLatlonPoint = poiInfo.getLocation();
        // When reached from searchPoi, the isInputKeySearch set there is normally still true, so
        // the finish of this move keeps the POI's name and address.
        mMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(poiInfo.getLocation()));
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        // Takes the first detail entry. An error or an empty list shows the failure text and
        // clears the address.
        if (poiDetailSearchResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiDetailInfo> poiDetailInfoList = poiDetailSearchResult.getPoiDetailInfoList();
            if (poiDetailInfoList != null && !poiDetailInfoList.isEmpty()) {
                PoiDetailInfo poiDetailInfo = poiDetailInfoList.get(0);
                tvName.setText(poiDetailInfo.getName());
                tvAddress.setText(poiDetailInfo.getAddress());
                // Points submit and navigation at the POI's own location instead of the tapped map
                // position.
                searchLatlonPoint = poiDetailInfo.getLocation();
            } else {
                tvName.setText("[获取位置信息失败，请重试]");
                tvAddress.setText("");
            }

        } else {
            tvName.setText("[获取位置信息失败，请重试]");
            tvAddress.setText("");
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    private void hideSoftKey(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    private void doOpenNetworkAndGps() {
        // Warns only when neither network nor GPS is available; execution continues either way.
        if (!NetWorkUtils.isConnectNetwork(DeviceMapBaiduActivity.this) && !NetWorkUtils.isGPSAvailable(DeviceMapBaiduActivity.this)) {
            ToastUtils.showLong("网络和GPS不可用，请开启网络或者GPS进行定位");
        }
    }

    public void postLocationOkHttp() {
        // The loading view is shown here and hidden in both callbacks.
        isShowLoading(true);
        // Posts Lon, Lat, Location and EQEQ0101 as params to MyApplication.URL plus the method
        // name.
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyDevicelLanLat", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                isShowLoading(false);
                try {
                    JSONObject resultObject = new JSONObject(response);
                    // When Status is true, the code toasts Msg and finishes with the same LAT, LON
                    // and ADDRESS extras as the local path. When false, it toasts ErrorMsg and
                    // stays on the screen.
                    if (resultObject.getBoolean("Status")) {
                        ToastUtils.showShort(resultObject.getString("Msg"));
                        Intent intent = new Intent();
                        intent.putExtra(LAT, MathUtils.doubleToStr6(searchLatlonPoint.latitude));
                        intent.putExtra(LON, MathUtils.doubleToStr6(searchLatlonPoint.longitude));
                        intent.putExtra(ADDRESS, tvAddress.getText().toString());
                        setResult(ResultCode, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(resultObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the loading view is already hidden and the
                    // screen stays open.
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("Lon", MathUtils.doubleToStr6(searchLatlonPoint.longitude))
                , new OkhttpManager.Param("Lat", MathUtils.doubleToStr6(searchLatlonPoint.latitude))
                , new OkhttpManager.Param("Location", tvAddress.getText().toString())
                , new OkhttpManager.Param("EQEQ0101", info.getEQEQ0101() + ""));
    }

    /**
     * 地图选择dialog
     */
    private void showMapChooseDialog() {
        // When none of the three apps is installed, an alert on the application's top activity
        // explains this instead of showing the chooser.
        if (!AMapUtils.isGdMapInstalled() && !AMapUtils.isBaiduMapInstalled() && !AMapUtils.isTencentMapInstalled()) {
            new AlertDialog.Builder(MyApplication.getInstance().getTaskTop()).setTitle("提示")
                    .setMessage("未能打开地图应用，请确定手机安装了以下某个应用后重试:\n1、高德地图\n2、百度地图\n3、腾讯地图")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
        } else {
            // Builds a new dialog per tap. mapDialog keeps the latest one so the row handlers in
            // onClick can dismiss it.
            mapDialog = new CommonDialog(DeviceMapBaiduActivity.this, R.layout.layout_dialog_map_choose, R.style.TransparentDialog);
            mapDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
                @Override
                public void contentExecute(View v, Dialog dialog, Object[] pDatas) {
                    LinearLayout ll_gaode = (LinearLayout) v.findViewById(R.id.ll_gaode);
                    LinearLayout ll_baidu = (LinearLayout) v.findViewById(R.id.ll_baidu);
                    LinearLayout ll_tencent = (LinearLayout) v.findViewById(R.id.ll_tencent);

                    // Each row is visible and clickable only when its app is installed. Its click
                    // goes to the matching ll_gaode, ll_baidu or ll_tencent case in onClick.
                    if (AMapUtils.isGdMapInstalled()) {
                        ll_gaode.setVisibility(View.VISIBLE);
                        ll_gaode.setOnClickListener(DeviceMapBaiduActivity.this);
                    } else {
                        ll_gaode.setVisibility(View.GONE);
                    }

                    if (AMapUtils.isBaiduMapInstalled()) {
                        ll_baidu.setVisibility(View.VISIBLE);
                        ll_baidu.setOnClickListener(DeviceMapBaiduActivity.this);
                    } else {
                        ll_baidu.setVisibility(View.GONE);
                    }

                    if (AMapUtils.isTencentMapInstalled()) {
                        ll_tencent.setVisibility(View.VISIBLE);
                        ll_tencent.setOnClickListener(DeviceMapBaiduActivity.this);
                    } else {
                        ll_tencent.setVisibility(View.GONE);
                    }

                }
            });
            mapDialog.show();
        }
    }
}
