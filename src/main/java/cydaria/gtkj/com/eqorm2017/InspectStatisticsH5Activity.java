/*
 * Hosts a bundled HTML inspection dashboard in an X5 WebView and connects it to native screens.
 * init loads the page from app assets, and when the first load finishes the WebViewClient pushes
 * the logged-in user's profile into the page through a userInfo script call. Page script calls
 * back through JsInterface, registered as "android", to open department, device, QR-code and photo
 * pickers. Those pickers reply through onActivityResult, which tells them apart by result code and
 * sends the chosen data back with evaluateJavascript. Picked photos and videos are processed on a
 * background thread and returned to the page's getimg as thumbnails.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.DepartmentInfo;
import cydaria.gtkj.com.bean.H5UserInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.X5WebView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectStatisticsH5Activity extends BaseActivity {

    /**
     * Intent extra key that init reads into h5Type; a missing extra gives 0.
     */
    public static final String H5_TYPE = "H5_TYPE";

    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.h5_back)
    ImageView h5Back;

    private int h5Type;

    /**
     * Holds every processed image or video for the activity's whole life; getImageDoing appends to
     * it from a background thread, while each onSuccess sends only the current batch.
     */
    List<ImageBean> imageData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        KeyboardUtils.fixAndroidBug5497(this);
        init();
    }

    private void init() {
        setBaseTitle("巡检看板");
        setBaseTopbarVisibity(true);
        h5Type = getIntent().getIntExtra(H5_TYPE, 0);

        mWebView.clearCache(true);
        // The client must be set before loadUrl so that onPageFinished fires for the first load
        // and triggers initData2H5; page script reaches the bridge through the global name
        // "android", as in android.choiceDep().
        mWebView.setWebViewClient(client);
        mWebView.addJavascriptInterface(new JsInterface(), "android");
        // The fragment "#/inspection" selects the route inside the page; later asset navigations
        // stay in this view because of shouldOverrideUrlLoading.
        mWebView.loadUrl("file:///android_asset/h5_inspect/index.html#/inspection");
    }

    /**
     * Both fields outlive a single dialog, so reopening the address dialog pre-fills the last
     * address entered.
     */
    private CommonDialog dialog;
    private String address;

    /**
     * Builds a dialog in which any address can be typed and loaded into the WebView;
     * contentExecute receives the inflated view and wires its buttons.
     */
    private void setAddressDialog() {
        dialog = new CommonDialog(this, R.layout.layout_login_service_address, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View itemView, Dialog dialog1, Object[] object) {

                TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                ImageView iv_resetting = (ImageView) itemView.findViewById(R.id.iv_resetting);
                EditText ed_address = (EditText) itemView.findViewById(R.id.ed_address);
                Button btn_cancel = (Button) itemView.findViewById(R.id.btn_cancel);
                Button btn_ok = (Button) itemView.findViewById(R.id.btn_ok);

                tv_title.setText("测试地址");
                ed_address.setHint("请输入地址");

                ed_address.setText(address);
                ed_address.setSelection(ed_address.getText().length());

                iv_resetting.setOnClickListener(v -> ed_address.setText(""));

                btn_cancel.setOnClickListener(v -> dialog.dismiss());

                btn_ok.setOnClickListener(v -> {
                    // toDBC turns full-width characters into half-width ones, so a full-width
                    // space becomes an ordinary space; the second trim removes spaces that only
                    // appear after that conversion.
                    address = StringUtils.toDBC(ed_address.getText().toString().trim()).trim();
                    ed_address.setText(address);
                    mWebView.loadUrl(address);
                    dialog.dismiss();
                });
            }
        });
        dialog.show();
    }

    @OnClick(R.id.h5_back)
    @Override
    public void onClick(View v) {
        // Both ids go through onBackPressed, so web history is popped before the activity closes.
        switch (v.getId()) {
            case R.id.back:
            case R.id.h5_back:
                onBackPressed();
                break;
        }
    }

    private WebViewClient client = new com.tencent.smtt.sdk.WebViewClient() {
        /**
         * 页面加载完成时
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Cookies are accepted and persisted after every page; below API 21 the older
            // CookieSyncManager sync is used, and from 21 on flush writes them to storage.
            CookieManager cookieManage = CookieManager.getInstance();
            cookieManage.setAcceptCookie(true);
            LogUtils.i("onPageFinished: endCookie : " + cookieManage.getCookie(url));
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            super.onPageFinished(webView, url);

            // The flag makes the profile push happen once, after the first page has loaded its
            // script, so that userInfo exists when called; later in-page navigations do not repeat
            // it.
            if (isFirstInit) {
                //首次加载完初始化H5
                initData2H5();
                isFirstInit = false;
            }

            // With no back history left, the default title is restored, because the page may have
            // changed it through setTitle.
            if (mWebView == null || !mWebView.canGoBack()) {
                setBaseTitle("巡检看板");
            }
        }

        /**
         * 拦截URL加载，应用内页面在当前WebView中打开，其余地址交由系统处理
         * @param webView
         * @param url
         * @return  true  表示已由应用处理该URL
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Because true is returned on every path, the WebView never navigates on its own:
            // asset pages are loaded here, and any other URL goes to an external activity. If no
            // app handles that URL, the exception is logged and nothing happens.
            if (isAppPage(url)) {
                webView.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        /**
         * 通知应用程序在请求Web资源出现错误，此时清空页面内容
         */
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);

            // Replaces the failed page with an empty HTML document so the WebView's default error
            // page is not shown.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.setVisibility(View.VISIBLE);
        }

        //证书错误时不继续加载
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);

            sslErrorHandler.cancel();
        }

        /**
         * 通知应用程序给加载资源
         *
         * @param webView   Webview its self
         * @param s
         */
        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }
    };

    /**
     * Starts true when the activity is constructed and is cleared after the first onPageFinished.
     */
    private boolean isFirstInit = true;

    private static boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && TextUtils.isEmpty(uri.getAuthority())
                && path != null
                && path.startsWith("/android_asset/")
                && !path.contains("..");
    }

    /**
     * 首次进入初始化H5响应数据
     */
    private void initData2H5() {
        // Fills H5UserInfo from shared preferences and MyApplication.URL and serialises it with
        // Gson. JSONObject.quote then turns it into a JS string literal, so the page's userInfo
        // gets a string, not an object: {"name":"A"} becomes userInfo("{\"name\":\"A\"}"). Any
        // exception, such as stored rights that are not a JSON string array, is logged and nothing
        // is sent.
        try {
            H5UserInfo userInfo = new H5UserInfo();
            userInfo.setCompanyName(MySharedImport.getCompanyName(getApplicationContext()));
            userInfo.setUserName(MySharedImport.getUserName(getApplicationContext()));
            userInfo.setPassword(MySharedImport.getPassWord(getApplicationContext()));
            userInfo.setName(MySharedImport.getName(getApplicationContext()));
            userInfo.setId(MySharedImport.getID(getApplicationContext()));
            userInfo.setUrl(MyApplication.URL);
            userInfo.setMac(MyTextUtils.getValue(DeviceUtils.getMacAddress()));
            userInfo.setSecretWay(MySPUtils.getBoolean("ywb_Login_Is_WeChat"));
            // Rights are stored as JSON array text, so ["a","b"] becomes the list [a, b]; empty or
            // null text leaves rights unset, and Gson omits null fields by default.
            String rights = MySharedImport.getRights(getApplicationContext());
            if (!TextUtils.isEmpty(rights)) {
                userInfo.setRights(Arrays.asList(new Gson().fromJson(rights, String[].class)));
            }
            String info = new Gson().toJson(userInfo);
            String value = String.format("javascript:userInfo(%s)", JSONObject.quote(info));
            // The value returned by the script call is ignored.
            mWebView.evaluateJavascript(value, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker that returns no data intent is ignored whatever its result code, including
        // RESULT_OK.
        if (data == null) {
            return;
        }

        // Every launch from the bridge uses request code 1, so the result code each picker sets is
        // what tells the replies apart.
        switch (requestCode) {
            case 1:
                //选择文件
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        //获取照片路径
                        List<String> photoList = Matisse.obtainPathResult(data);
                        getImageDoing(photoList);
                        break;
                    case DeviceListActivity.ResultCode:
                        // Device fields are sent under the keys eqId, eqName and eqDepIndex and
                        // quoted into a JS string the same way as in initData2H5.
                        DashboardInfo.RowsBean bean = (DashboardInfo.RowsBean) data.getSerializableExtra("DeviceInfo");
                        if (bean != null) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("eqId", bean.getEQEQ0101());
                                jsonObject.put("eqName", bean.getEQEQ0102());
                                jsonObject.put("eqDepIndex", bean.getEQEQ01_EQPS0506());
                                String value = String.format("javascript:initEqInfo(%s)", JSONObject.quote(jsonObject.toString()));
                                mWebView.evaluateJavascript(value, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {

                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case DepartChooseActivity.ResultCode:
                        DepartmentInfo departmentInfo = (DepartmentInfo) data.getSerializableExtra("Depart_Info");
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // JSONObject.put with a null value removes the key, so a missing
                            // department sends the text "{}".
                            jsonObject.put("id", departmentInfo == null ? null : departmentInfo.getEQPS0501());
                            jsonObject.put("name", departmentInfo == null ? null : MyTextUtils.getValue(departmentInfo.getEQPS0502()));
                            String value = String.format("javascript:getDep(%s)", JSONObject.quote(jsonObject.toString()));
                            mWebView.evaluateJavascript(value, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case QRCodeActivity.ResultCode:
                        String result = data.getStringExtra("QRCode");
                        // String.valueOf turns a missing extra into the text "null". This branch
                        // shares initEqInfo with device selection, so the page gets either a JSON
                        // object string or the raw scanned text.
                        String value = String.format("javascript:initEqInfo(%s)", JSONObject.quote(String.valueOf(result)));
                        mWebView.evaluateJavascript(value, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                        break;
                }
                break;

        }
    }

    /**
     * Gson serialises id, base64 and imagePath into the array sent to getimg; id is never set
     * here, so it stays 0.
     */
    public class ImageBean {
        private int id;
        private String base64;
        private String imagePath;

        public ImageBean(String imagePath, String base64) {
            this.imagePath = imagePath;
            this.base64 = base64;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }
    }

    /**
     * Shows a non-cancellable loading dialog, processes the paths on ThreadUtils' single-thread
     * executor and dismisses the dialog in both onSuccess and onFail. Paths whose file does not
     * exist are skipped without notice.
     */
    private void getImageDoing(final List<String> photoList) {
        final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, "加载中...", false);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<ImageBean>>() {

            @Override
            public List<ImageBean> doInBackground() throws Throwable {
                List<ImageBean> images = new ArrayList<>();
                for (String photoPath : photoList) {
                    File file = new File(photoPath);
                    if (file.exists()) {
                        if (ImageUtils.isImage(photoPath)) {
                            // The image is compressed into a new file with 300 passed as the
                            // limit; EXIF data is copied from the original, and the company name
                            // plus "name  time" are drawn onto the copy, never onto the original.
                            String path = cydaria.gtkj.com.utils.ImageUtils.compressToFile(photoPath, 300);
                            //转存exif
                            cydaria.gtkj.com.utils.ImageUtils.saveExif(photoPath, path);

                            //加水印
                            cydaria.gtkj.com.utils.ImageUtils.addTextWater(InspectStatisticsH5Activity.this, path, MySharedImport.getCompanyName(getApplicationContext()), String.format("%s  %s", (MySharedImport.getName(getApplicationContext())), TimeUtils.getNowString()));
                            // The 128x128 thumbnail comes from the processed file; its base64 text
                            // is encoded again as bytes, so the page receives base64 of base64
                            // text.
                            Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(ImageUtils.getBitmap(path), 128, 128);
                            String thumbImageBase64 = cydaria.gtkj.com.utils.ImageUtils.bitmapToBase64(thumbBitmap);

                            ImageBean item = new ImageBean(path, EncodeUtils.base64Encode2String(thumbImageBase64.getBytes()));
                            imageData.add(item);
                            images.add(item);
                            thumbBitmap.recycle();
                        } else {
                            //视频处理

                            //复制到应用视频目录
                            String fileName = TimeUtils.getNowMills() + "." + MyTextUtils.getValue(FileUtils.getFileExtension(photoPath), "mp4");
                            String videoPath = PathUtils.getExternalAppMoviesPath() + File.separator + fileName;

                            FileUtils.copy(photoPath, videoPath);
                            // createVideoThumbnail can return null, which is why recycle below is
                            // guarded.
                            Bitmap thumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                            String thumbImageBase64 = cydaria.gtkj.com.utils.ImageUtils.bitmapToBase64(thumbBitmap);

                            ImageBean item = new ImageBean(videoPath, EncodeUtils.base64Encode2String(thumbImageBase64.getBytes()));
                            imageData.add(item);
                            images.add(item);

                            if (thumbBitmap != null) {
                                thumbBitmap.recycle();
                            }
                        }
                    }
                }
                return images;
            }

            @Override
            public void onFail(Throwable t) {
                mProgressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onSuccess(List<ImageBean> result) {
                mProgressDialog.dismiss();
                // The JSON array is placed between single quotes without escaping, so getimg
                // receives it as a string.
                String value = String.format("javascript:getimg('%s')", new Gson().toJson(result));
                mWebView.evaluateJavascript(value, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    /**
     * Asks for storage and camera together; the photo dialog opens only when both are granted, so
     * a partial grant shows nothing. maxCount and video selection are passed to the dialog.
     */
    private void doOpenCamera(int maxCount) {
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            SelectPhotoDialog dialog = new SelectPhotoDialog(InspectStatisticsH5Activity.this, InspectStatisticsH5Activity.this, maxCount, 1);
                            dialog.setCanVideo(true);
                            dialog.show();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Builds a comma list of denied permission names and removes the trailing
                        // comma, so denying both gives "存储,相机".
                        StringBuilder permissionStr = new StringBuilder();
                        for (String permission : denied) {
                            if (permission.equals(Permission.WRITE_EXTERNAL_STORAGE))
                                permissionStr.append("存储").append(",");
                            if (permission.equals(Permission.CAMERA))
                                permissionStr.append("相机").append(",");
                        }
                        if (permissionStr.length() > 0)
                            permissionStr.deleteCharAt(permissionStr.length() - 1);

                        // When quick is true, the system no longer prompts, so the user is
                        // directed to the permission settings dialog; otherwise a short toast
                        // reports the failure.
                        if (quick) {
                            //提示到设置打开
                            DialogShowUtil.showPermissionManagerDialog(InspectStatisticsH5Activity.this, permissionStr.toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "获取" + permissionStr.toString() + "权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back first steps through web history and leaves the activity only when the page cannot
        // go back.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the bound view is still
        // referenced.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Bridge methods called by page script; because they do not run on the main thread, each one
     * posts its UI work through ThreadUtils.runOnUiThread.
     */
    public class JsInterface {

        //Js交互必须使用这个注解
        @JavascriptInterface
        public void choiceDep() {
            ThreadUtils.runOnUiThread(() -> {
                Intent intent = new Intent(InspectStatisticsH5Activity.this, DepartChooseActivity.class);
                intent.putExtra("TITLE", "部门选择");
                // The reply is handled by the DepartChooseActivity.ResultCode branch of
                // onActivityResult.
                startActivityForResult(intent, 1);
            });
        }

        @JavascriptInterface
        public void chooseDevice() {
            ThreadUtils.runOnUiThread(() -> {
                Intent intent = new Intent(InspectStatisticsH5Activity.this, DeviceListActivity.class);
                // The reply is handled by the DeviceListActivity.ResultCode branch, and the
                // "Repair" extra is passed as true.
                intent.putExtra("Repair", true);
                startActivityForResult(intent, 1);
            });
        }

        @JavascriptInterface
        public void clickCode() {
            ThreadUtils.runOnUiThread(() -> {
                // The scanned text comes back through the QRCodeActivity.ResultCode branch.
                startActivityForResult(new Intent(InspectStatisticsH5Activity.this, QRCodeActivity.class), 1);
            });
        }

        @JavascriptInterface
        public void setTitle(String title) {
            ThreadUtils.runOnUiThread(() -> {
                setBaseTitle(title);
            });
        }

        @JavascriptInterface
        public void addImage(int max) {
            ThreadUtils.runOnUiThread(() -> {
                // max is passed to SelectPhotoDialog as the selection limit.
                doOpenCamera(max);
            });
        }

        @JavascriptInterface
        public void lookImage(String imagePath) {
            ThreadUtils.runOnUiThread(() -> {
                // Image files open in the photo viewer as a one-item list; any other path goes to
                // ClickUtil.openFile with its file name.
                if (MediaFileUtils.isImageFile(imagePath)) {
                    List<String> list = new ArrayList<>();
                    list.add(imagePath);
                    Intent intent = new Intent(InspectStatisticsH5Activity.this, LookPhotoActivity.class);
                    intent.putStringArrayListExtra("PhotoUrls", (ArrayList<String>) list);
                    startActivity(intent);
                } else {
                    //视频跳转播放器
                    ClickUtil.openFile(InspectStatisticsH5Activity.this, imagePath, FileUtils.getFileName(imagePath));
                }
            });
        }

        @JavascriptInterface
        public void jumpPollingDetails(int id) {
            ThreadUtils.runOnUiThread(() -> {
                Intent intent = new Intent(InspectStatisticsH5Activity.this, InspectRecordActivity.class);
                // The numeric id is sent as a string extra, so 42 becomes "42".
                intent.putExtra("DetailId", id + "");
                startActivity(intent);
            });
        }

        @JavascriptInterface
        public String GetUserInfo() {
            // Returns the same profile as initData2H5, but as raw JSON returned synchronously to
            // the calling script rather than pushed into the page; if anything fails, an empty
            // string is returned.
            try {
                H5UserInfo userInfo = new H5UserInfo();
                userInfo.setCompanyName(MySharedImport.getCompanyName(getApplicationContext()));
                userInfo.setUserName(MySharedImport.getUserName(getApplicationContext()));
                userInfo.setPassword(MySharedImport.getPassWord(getApplicationContext()));
                userInfo.setName(MySharedImport.getName(getApplicationContext()));
                userInfo.setId(MySharedImport.getID(getApplicationContext()));
                userInfo.setUrl(MyApplication.URL);
                userInfo.setMac(MyTextUtils.getValue(DeviceUtils.getMacAddress()));
                userInfo.setSecretWay(MySPUtils.getBoolean("ywb_Login_Is_WeChat"));
                String rights = MySharedImport.getRights(getApplicationContext());
                if (!TextUtils.isEmpty(rights)) {
                    userInfo.setRights(Arrays.asList(new Gson().fromJson(rights, String[].class)));
                }
                return new Gson().toJson(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * HashMap to Array
     */
    private OkhttpManager.Param[] mapToArray(Map<String, String> params) {
        // Converts each entry to an OkhttpManager.Param, passing the value through
        // MyTextUtils.getValue, in the map's own iteration order; an empty map gives a zero-length
        // array, and a null map throws at isEmpty.
        Map<String, String> map = params.isEmpty() ? new HashMap<String, String>() : params;
        List<OkhttpManager.Param> paramList = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            OkhttpManager.Param param1 = new OkhttpManager.Param(entry.getKey(), MyTextUtils.getValue(entry.getValue()));
            paramList.add(param1);
        }
        // Copies the list into an array of exactly its size, keeping the same order.
        OkhttpManager.Param[] params1 = new OkhttpManager.Param[paramList.size()];
        for (int i = 0; i < paramList.size(); i++) {
            params1[i] = paramList.get(i);
        }
        return params1;
    }
}
