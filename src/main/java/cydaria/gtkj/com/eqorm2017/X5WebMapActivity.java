/*
 * Shows a device's position on an embedded web map page, lets the user confirm it, and can hand it
 * to an external navigation app. init reads the device record and a submit flag from the intent,
 * loads the page and registers MyJsInterface under the name "android". On the first page finish,
 * the client pushes user info and then either the stored coordinates or, when there are none, the
 * first location fix, through the page's initMap. The page answers through mapData or
 * mapToPosition, which fill the shared lng, lat and address fields that the upload, result and
 * navigation handlers later read.
 */
package cydaria.gtkj.com.eqorm2017;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.H5UserInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.AMapUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.NetWorkUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.X5WebView;
import cydaria.gtkj.com.webservice.JsInterface;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备地图定位
 */
public class X5WebMapActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.webView)
    X5WebView mWebView;

    /**
     * Lets only the first onPageFinished after a load seed the page; the address dialog sets it
     * back to true before reloading so the new page is seeded too.
     */
    private boolean isFirstInit = true;
    private CommonDialog dialog;
    private CommonDialog mapDialog;
    private String addressUrl;
    private EQEQ01 info;
    /**
     * From the intent extra, default false; sent to the page as isSubmit 1 or 0, and when stored
     * coordinates exist it hides the right title text if true.
     */
    private boolean isCanSubmit;
    private WebViewClient client = new X5WebView.X5WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            if (isFirstInit) {
                // The posted block runs 360 ms later; inside it userInfo is always evaluated
                // before initMap, whichever branch is taken.
                new Handler().postDelayed(() -> {
                    initData2H5();
                    // Live location is used only when both stored values (EQEQ01101 as longitude,
                    // EQEQ01102 as latitude) are empty; if just one is set, the stored branch runs
                    // and the other is parsed by MathUtils.getDoubleValue.
                    if (TextUtils.isEmpty(info.getEQEQ01101()) && TextUtils.isEmpty(info.getEQEQ01102())) {
                        getLocation();
                    } else {
                        setBaseRightTextVisibity(!isCanSubmit);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("lng", MathUtils.getDoubleValue(info.getEQEQ01101()));
                            jsonObject.put("lat", MathUtils.getDoubleValue(info.getEQEQ01102()));
                            jsonObject.put(ADDRESS, MyTextUtils.getValue(info.getEQEQ01103()));
                            jsonObject.put("isSubmit", isCanSubmit ? 1 : 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON is placed inside a single-quoted JavaScript literal, so it goes
                        // through toJsString; an address like a'b would otherwise end the literal
                        // early.
                        String execute = String.format("javascript:initMap('%s')", toJsString(jsonObject.toString()));
                        mWebView.evaluateJavascript(execute, value -> {

                        });
                    }
                }, 360);
                // Cleared at once, before the delayed block runs, so another finish inside the 360
                // ms window does not schedule a second seeding.
                isFirstInit = false;
            }
        }
    };
    /**
     * 定位管理器
     **/
    private LocationManager locationManager;
    /**
     * One listener serves both the GPS and network providers; a disabled provider shows the
     * no-location toast through updateToNewLocation(null).
     */
    LocationListener mLocationListener01 = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            //定位提供者不可用 Location Provider Disabled
            updateToNewLocation(null);
        }

        @Override
        public void onLocationChanged(Location location) {
            updateToNewLocation(location);
        }
    };
    private double lng;
    private double lat;
    private String address;
    public static final String DEVICE_INFO = "DeviceInfo";
    public static final String IS_CAN_SUBMIT = "isCanSubmit";
    /**
     * Result code used by both success paths; the caller reads the LAT, LON and ADDRESS extras as
     * strings with six decimals.
     */
    public static final int ResultCode = 34;
    public static final String LAT = "Lat";
    public static final String LON = "Lon";
    public static final String ADDRESS = "Address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web);
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        init();
    }

    private void init() {
        // A missing extra is replaced by an empty EQEQ01, so the getters used later are never
        // called on null.
        info = (EQEQ01) getIntent().getSerializableExtra(DEVICE_INFO);
        isCanSubmit = getIntent().getBooleanExtra(IS_CAN_SUBMIT, false);
        if (info == null) {
            info = new EQEQ01();
        }
        setBaseTitle(StringUtils.getString(R.string.f_sbwz));
        initHardwareAccelerate();
        doOpenNetworkAndGps();
        // The client and the bridge are set before loadUrl, so the first onPageFinished reaches
        // this client and the page can already call the bridge.
        mWebView.setWebViewClient(client);
        mWebView.addJavascriptInterface(new MyJsInterface(this), "android");
        String url = "https://static.example/homenotice/baiduMap.html";
        mWebView.loadUrl(url);
        TextView titleText = getBaseRightText();
        titleText.setText(StringUtils.getString(R.string.str_1439));
        // The evaluate callback is empty; the page's answer can only arrive through the
        // MyJsInterface methods.
        titleText.setOnClickListener(v -> mWebView.evaluateJavascript("javascript:getPosition()", value -> {

        }));
    }

    /**
     * 转义后可安全放入JS单引号字符串
     */
    private static String toJsString(String json) {
        // Backslashes are doubled first and quotes escaped second; the other order would double
        // the backslash added before a quote. Example: a'b\c becomes a\'b\\c.
        return json.replace("\\", "\\\\").replace("'", "\\'");
    }


    /**
     * 地址测试对话框
     */
    private void setAddressDialog() {
        // Test dialog for loading another page address: OK trims the input, turns full-width
        // characters half-width with StringUtils.toDBC, clears form data and history, resets
        // isFirstInit and reloads.
        dialog = new CommonDialog(this, R.layout.layout_login_service_address,
                R.style.TransparentDialog);
        dialog.setDialogContentListener((view, dialog, data) -> {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView ivResetting = view.findViewById(R.id.iv_resetting);
            EditText edAddress = view.findViewById(R.id.ed_address);
            Button btnCancel = view.findViewById(R.id.btn_cancel);
            Button btnOk = view.findViewById(R.id.btn_ok);
            tvTitle.setText("测试地址");
            edAddress.setHint("请输入地址");
            edAddress.setText(addressUrl);
            edAddress.setSelection(edAddress.getText().length());
            ivResetting.setOnClickListener(view3 -> edAddress.setText(""));
            btnCancel.setOnClickListener(view3 -> this.dialog.dismiss());
            btnOk.setOnClickListener(view3 -> {
                mWebView.clearFormData();
                mWebView.clearHistory();
                isFirstInit = true;
                addressUrl = edAddress.getText().toString().trim();
                addressUrl = StringUtils.toDBC(addressUrl).trim();
                edAddress.setText(addressUrl);
                // 加载URL
                mWebView.loadUrl(addressUrl);
                this.dialog.dismiss();
            });
        });
        dialog.show();
    }

    /**
     * 设置硬件加速
     */
    private void initHardwareAccelerate() {
        try {
            // Any parse failure is ignored and the window keeps its default flags.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's own history; only when it has none does the key
        // reach the base activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != mWebView && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are removed and the manager nulled before the web view is destroyed, so
        // no later fix calls evaluateJavascript on a destroyed view.
        if (locationManager != null) {
            locationManager.removeUpdates(mLocationListener01);
            locationManager = null;
        }
        if (null != mWebView) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Gathers login data from shared preferences, plus the server URL, language header and data
     * type, and passes it as JSON to the page's userInfo function. Any exception is only logged,
     * so the page then gets no user data.
     */
    private void initData2H5() {
        try {
            H5UserInfo userInfo = new H5UserInfo();
            userInfo.setCompanyName(MySharedImport.getCompanyName());
            userInfo.setUserName(MySharedImport.getUserName());
            userInfo.setPassword(MySharedImport.getPassWord());
            userInfo.setName(MySharedImport.getName());
            userInfo.setId(MySharedImport.getID());
            userInfo.setUrl(MyApplication.URL);
            userInfo.setSecretWay(MySPUtils.getBoolean("ywb_Login_Is_WeChat"));
            userInfo.setAcceptLanguage(OkhttpManager.getHeaderLanguage());
            userInfo.setDataType(MySharedImport.getNumType());
            String rights = MySharedImport.getRights();
            // Rights are stored as a JSON string array, for example ["a","b"], which becomes a
            // two-item list; when empty, rights are left unset.
            if (!TextUtils.isEmpty(rights)) {
                Gson gson = new Gson();
                String[] array = gson.fromJson(rights, String[].class);
                userInfo.setRights(Arrays.asList(array));
            }
            String json = String.format("javascript:userInfo('%s')", toJsString(new Gson().toJson(userInfo)));
            mWebView.evaluateJavascript(json, value -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示不能使用当前位置,无网络及GPS
     */
    private void doOpenNetworkAndGps() {
        // Only warns, and only when both network and GPS are off; the page still loads.
        boolean net = NetWorkUtils.isConnectNetwork(this);
        boolean location = NetWorkUtils.isGPSAvailable(this);
        if (!net && !location) {
            ToastUtils.showLong(getString(R.string.str_1440));
        }
    }

    /**
     * 获取经纬度
     */
    private void getLocation() {
        // 从系统服务中获取定位管理器
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // 每1秒更新一次位置信息
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Both providers use the same listener with a 1000 ms minimum interval and 0 m
            // distance, so whichever delivers first is used. If neither provider is enabled,
            // nothing is registered and the map is never seeded.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    1000, 0, mLocationListener01);
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    1000, 0, mLocationListener01);
        }
    }

    /**
     * 更新位置信息
     */
    @SuppressLint("MissingPermission")
    private Location updateToNewLocation(Location location) {
        // A non-null fix is used once: converted, pushed to the page, then the listener is removed
        // from both providers.
        if (location != null) {
            // Shows the right title text, which asks the page for the chosen position.
            setBaseRightTextVisibity(true);
            // The returned array is read as ds[0] longitude and ds[1] latitude.
            double[] ds = AMapUtils.wgs84ToBd09(location.getLongitude(), location.getLatitude());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("lat", ds[1]);
                jsonObject.put("lng", ds[0]);
                jsonObject.put(ADDRESS, MyTextUtils.getValue(info.getEQEQ01103()));
                jsonObject.put("isSubmit", isCanSubmit ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String execute = String.format("javascript:initMap('%s')", toJsString(jsonObject.toString()));
            mWebView.evaluateJavascript(execute, value -> {

            });
            // Nulling the manager makes onDestroy and any later call here skip a second removal.
            if (locationManager != null) {
                locationManager.removeUpdates(mLocationListener01);
                locationManager = null;
            }
        } else {
            // Reached from onProviderDisabled; the listener stays registered, so a fix from the
            // other provider can still seed the map.
            Toast.makeText(getApplicationContext(), getString(R.string.str_1442),
                    Toast.LENGTH_SHORT).show();
        }
        return location;
    }

    /**
     * 上传定位
     */
    public void postLocationOkHttp() {
        // Both callbacks hide the loading view before anything else, so it never stays up.
        isShowLoading(true);
        // Sends lng and lat with six decimals, the address, the device id EQEQ0101 and a fixed
        // EQEQ01104 of "1"; they must first have been set by a bridge call.
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyDevicelLanLat",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        isShowLoading(false);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Status true shows Msg, returns the same values as the activity
                            // result and finishes; false shows ErrorMsg. A parse error is only
                            // logged and the activity stays open.
                            boolean status = json.getBoolean("Status");
                            if (status) {
                                String msg = json.getString("Msg");
                                ToastUtils.showShort(msg);
                                Intent intent = new Intent();
                                // doubleToStr6 keeps the returned strings equal to the values just
                                // sent to the server.
                                intent.putExtra(LAT, MathUtils.doubleToStr6(lat));
                                intent.putExtra(LON, MathUtils.doubleToStr6(lng));
                                intent.putExtra(ADDRESS, address);
                                setResult(ResultCode, intent);
                                finish();
                            } else {
                                ToastUtils.showShort(json.getString("ErrorMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                },
                new OkhttpManager.Param("Lon", MathUtils.doubleToStr6(lng)),
                new OkhttpManager.Param("Lat", MathUtils.doubleToStr6(lat)),
                new OkhttpManager.Param("Location", address),
                new OkhttpManager.Param("EQEQ0101", info.getEQEQ0101() + ""),
                new OkhttpManager.Param("EQEQ01104", "1"));
    }

    /**
     * h5交互
     */
    public class MyJsInterface extends JsInterface {

        public MyJsInterface(Activity context) {
            super(context);
        }

        /**
         * The page calls this with JSON holding lat, lng and Address; work moves to the UI thread
         * before the fields and dialogs are touched.
         */
        @JavascriptInterface
        public void mapToPosition(final String data) {
            ThreadUtils.runOnUiThread(() -> {
                try {
                    JSONObject json = new JSONObject(data);
                    double twoDouble = MathUtils.getDoubleValue(json.getString("lat"));
                    double twoDouble1 = MathUtils.getDoubleValue(json.getString("lng"));
                    lng = twoDouble1;
                    lat = twoDouble;
                    // lng and lat are already written when this runs, so a missing Address key
                    // leaves new coordinates with the old address and shows no dialog.
                    address = json.getString(ADDRESS);
                    mapChooseDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void mapData(final String data) {
            ThreadUtils.runOnUiThread(() -> {
                try {
                    JSONObject json = new JSONObject(data);
                    double twoDouble = MathUtils.getDoubleValue(json.getString("lat"));
                    double twoDouble1 = MathUtils.getDoubleValue(json.getString("lng"));
                    lng = twoDouble1;
                    lat = twoDouble;
                    address = json.getString(ADDRESS);
                    // A device id of 0 returns the position to the caller without calling the
                    // server; any other id uploads first and finishes only when the server reports
                    // success.
                    if (info.getEQEQ0101() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra(LAT, MathUtils.doubleToStr6(lat));
                        intent.putExtra(LON, MathUtils.doubleToStr6(lng));
                        intent.putExtra(ADDRESS, address);
                        setResult(ResultCode, intent);
                        finish();
                    } else {
                        postLocationOkHttp();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }
    }

    /**
     * 引用三方地图选择对话框
     */
    private void mapChooseDialog() {
        // With none of the three apps installed, only an alert on the top activity is shown and no
        // dialog is built.
        if (!AMapUtils.isGdMapInstalled() && !AMapUtils.isBaiduMapInstalled()
                && !AMapUtils.isTencentMapInstalled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityUtils.getTopActivity());
            builder.setTitle(getString(R.string.com_tips)).setMessage(getString(R.string.str_1443))
                    .setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
            return;
        }
        // Only rows for installed apps are shown and clickable; their clicks go to this activity's
        // onClick.
        mapDialog = new CommonDialog(this, R.layout.layout_dialog_map_choose, R.style.TransparentDialog);
        mapDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] datas) {
                LinearLayout llGaode = view.findViewById(R.id.ll_gaode);
                LinearLayout llBaidu = view.findViewById(R.id.ll_baidu);
                LinearLayout llTencent = view.findViewById(R.id.ll_tencent);
                if (AMapUtils.isGdMapInstalled()) {
                    llGaode.setVisibility(View.VISIBLE);
                    llGaode.setOnClickListener(X5WebMapActivity.this);
                } else {
                    llGaode.setVisibility(View.GONE);
                }
                if (AMapUtils.isBaiduMapInstalled()) {
                    llBaidu.setVisibility(View.VISIBLE);
                    llBaidu.setOnClickListener(X5WebMapActivity.this);
                } else {
                    llBaidu.setVisibility(View.GONE);
                }
                if (AMapUtils.isTencentMapInstalled()) {
                    llTencent.setVisibility(View.VISIBLE);
                    llTencent.setOnClickListener(X5WebMapActivity.this);
                } else {
                    llTencent.setVisibility(View.GONE);
                }
            }
        });
        mapDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then acts only on the three dialog
        // rows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_gaode:
                // Stored device coordinates take precedence over the page-chosen ones, and only a
                // non-empty EQEQ01101 is checked. The converted array is passed as doubles[1] then
                // doubles[0], the latitude-first order used in the other branches.
                if (!TextUtils.isEmpty(info.getEQEQ01101())) {
                    double[] doubles = AMapUtils.bdToGaoDe(MathUtils.getDoubleValue(info.getEQEQ01101()), MathUtils.getDoubleValue(info.getEQEQ01102()));
                    AMapUtils.openGaoDeNavi(this, 0, 0, null,
                            doubles[1], doubles[0], info.getEQEQ01103());
                } else {
                    // A zero in either coordinate counts as no position; both stay 0 until a
                    // bridge call sets them.
                    if (lat == 0 || lng == 0) {
                        ToastUtils.showShort(getString(R.string.str_1444));
                    } else {
                        double[] doubles = AMapUtils.bdToGaoDe(lng, lat);
                        AMapUtils.openGaoDeNavi(this, 0, 0, null,
                                doubles[1], doubles[0], address);
                    }
                }
                // The dialog is closed whether or not navigation was started.
                mapDialog.dismiss();
                break;
            case R.id.ll_baidu:
                // This row receives the coordinates unconverted, latitude first.
                if (!TextUtils.isEmpty(info.getEQEQ01101())) {
                    AMapUtils.openBaiDuNavi(this, 0, 0, null,
                            MathUtils.getDoubleValue(info.getEQEQ01102()), MathUtils.getDoubleValue(info.getEQEQ01101()), info.getEQEQ01103());
                } else {
                    if (lat == 0 || lng == 0) {
                        ToastUtils.showShort(getString(R.string.str_1444));
                    } else {
                        AMapUtils.openBaiDuNavi(this, 0, 0, null,
                                lat, lng, address);
                    }
                }
                mapDialog.dismiss();
                break;
            case R.id.ll_tencent:
                // Same conversion and argument order as the first row, with stored coordinates
                // again taking precedence.
                if (!TextUtils.isEmpty(info.getEQEQ01101())) {
                    double[] doubles = AMapUtils.bdToGaoDe(MathUtils.getDoubleValue(info.getEQEQ01101()), MathUtils.getDoubleValue(info.getEQEQ01102()));
                    AMapUtils.openTencentMap(this, 0, 0, null,
                            doubles[1], doubles[0], info.getEQEQ01103());
                } else {
                    if (lat == 0 || lng == 0) {
                        ToastUtils.showShort(getString(R.string.str_1444));
                    } else {
                        double[] doubles = AMapUtils.bdToGaoDe(lng, lat);
                        AMapUtils.openTencentMap(this, 0, 0, null,
                                doubles[1], doubles[0], address);
                    }
                }
                // Closed whatever the outcome, matching the other rows.
                mapDialog.dismiss();
                break;
        }
    }

}
