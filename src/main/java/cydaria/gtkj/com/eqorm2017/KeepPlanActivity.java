/*
 * Hosts a maintenance web page in an X5 web view and bridges that page to native features.
 * onCreate records push-notification reads, takes the page type from the intent (MaintainPlan if
 * absent), and init loads the matching page. When the first page finishes loading, the client
 * sends the logged-in user's data to the page's userInfo function. Results from other screens
 * (picked media, chosen device, department, scanned code) and broadcast results arrive through
 * onActivityResult and getBroadcastResult, and are passed to page functions as single-quoted
 * strings. The isFirstInit flag is shared by the client and the address dialog, so a freshly
 * loaded page receives user data again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.H5UserInfo;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.X5WebView;
import cydaria.gtkj.com.webservice.JsInterface;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepPlanActivity extends BaseNFCActivity {
    /**
     * Intent extra key holding an H5Type; when it is missing, onCreate falls back to MaintainPlan.
     */
    public static final String H5_TYPE = "H5_TYPE";
    @BindView(R.id.webView)
    X5WebView mWebView;
    private H5Type h5Type;
    @BindView(R.id.h5_back)
    ImageView h5Back;
    /**
     * Last address confirmed in the address dialog; it is null until the first confirm, and the
     * dialog prefills it.
     */
    private String address;
    private CommonDialog dialog;
    /**
     * True until onPageFinished has sent user info once; the address dialog sets it back to true
     * so the newly loaded page also gets user info.
     */
    private boolean isFirstInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Works around the known adjustResize issue so the page's inputs stay visible above the
        // soft keyboard.
        KeyboardUtils.fixAndroidBug5497(this);

        // Handles notifications opened through the push SDK's popup path; the extras map of the
        // clicked notification is reported as read.
        PopupNotifyClick mPopupNotifyClickWithCallback = new PopupNotifyClick((title, summary, extraMap) -> {
            DataLoadUtils.postReadOkHttp(extraMap.toString());
        });

        // Must receive the launching intent so the helper can read notification data carried in
        // it.
        mPopupNotifyClickWithCallback.onCreate(this, getIntent());

        final String extraMap = getIntent().getStringExtra("extraMap");
        final String QRCode = getIntent().getStringExtra("EQMS0107");
        // An intent with extraMap is marked read directly; an intent without it and without a QR
        // code gets the third-party push check; a QR-code launch skips both.
        if (extraMap != null) {
            DataLoadUtils.postReadOkHttp(extraMap);
        } else if (QRCode == null) {
            DataLoadUtils.isThirdPush(getIntent());
        }

        // h5页面类型
        h5Type = (H5Type) getIntent().getSerializableExtra(H5_TYPE);
        if (h5Type == null) {
            h5Type = H5Type.MaintainPlan;
        }
        init();
    }

    private void init() {
        setBaseTitle("");
        setBaseTopbarVisibity(true);
        // Passing true also clears disk-cached resources, so each launch fetches the pages again.
        mWebView.clearCache(true);
        mWebView.setWebViewClient(client);
        // Page scripts reach JsInterface as the global object "android".
        mWebView.addJavascriptInterface(new JsInterface(this), "android");

        //兼容https和http
        mWebView.getSettings().setMixedContentMode(0);

        // Each case loads the same entry page with a title and a URL-encoded inner path that the
        // entry page routes to. Encoding keeps the inner query separate from the outer one: for
        // PlanId 7, "?planId=7" becomes "%3FplanId%3D7" inside the path parameter.
        switch (h5Type) {
            case MaintainPlan: {
                setBaseTitle(getString(R.string.f_byjh));
                mWebView.loadUrl("https://www.app-host.example/h5/maintain/index.html#/pages/appToH5/appToH5?title=" + getString(R.string.f_byjh)
                        + "&path=" + EncodeUtils.urlEncode("pageA/PlanManagement/maintainPlanNew/maintainPlanNew"));
                break;
            }
            case MaintainPlanDetail: {
                setBaseTitle(getString(R.string.f_byjh));
                // A missing PlanId extra becomes planId=0.
                mWebView.loadUrl("https://www.app-host.example/h5/maintain/index.html#/pages/appToH5/appToH5?title=" + getString(R.string.f_byjh)
                        + "&path=" + EncodeUtils.urlEncode("pageA/PlanManagement/planDetailNew/planDetailNew?planId=" + getIntent().getIntExtra("PlanId", 0)));
                break;
            }
            case MaintainOrder: {
                setBaseTitle(getString(R.string.f_bygd));
                mWebView.loadUrl("https://www.app-host.example/h5/maintain/index.html#/pages/appToH5/appToH5?title=" + getString(R.string.f_bygd)
                        + "&path=" + EncodeUtils.urlEncode("pageA/PlanManagement/maintainOrderListNew_dc/maintainOrderListNew_dc"));
                break;
            }
        }

    }

    /**
     * Builds a dialog where an arbitrary address can be typed and loaded into the web view in
     * place of the type's page.
     */
    private void setAddressDialog() {
        dialog = new CommonDialog(this, R.layout.layout_login_service_address, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] objects) {
                TextView tv_title = view.findViewById(R.id.tv_title);
                ImageView iv_resetting = view.findViewById(R.id.iv_resetting);
                EditText ed_address = view.findViewById(R.id.ed_address);
                Button btn_cancel = view.findViewById(R.id.btn_cancel);
                Button btn_ok = view.findViewById(R.id.btn_ok);
                tv_title.setText("测试地址");
                ed_address.setHint("请输入地址");
                ed_address.setText(address);
                // Moves the cursor to the end of the prefilled address.
                ed_address.setSelection(ed_address.getText().length());
                iv_resetting.setOnClickListener(v -> ed_address.setText(""));
                // The lambda uses KeepPlanActivity.this.dialog because the method's Dialog
                // parameter, also named dialog, hides the field.
                btn_cancel.setOnClickListener(v -> KeepPlanActivity.this.dialog.dismiss());
                btn_ok.setOnClickListener(v -> {
                    mWebView.clearFormData();
                    // History is cleared so that back navigation from the new address closes the
                    // activity instead of returning to earlier pages.
                    mWebView.clearHistory();
                    isFirstInit = true;
                    // toDBC turns full-width characters, such as those typed with an IME, into
                    // half-width ones. The second trim removes spaces that only appear after
                    // conversion, such as a full-width space becoming a normal one.
                    address = StringUtils.toDBC(ed_address.getText().toString().trim()).trim();
                    ed_address.setText(address);
                    mWebView.loadUrl(address);
                    KeepPlanActivity.this.dialog.dismiss();
                });
            }
        });
        dialog.show();
    }

    @OnClick(R.id.h5_back)
    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // Both back buttons go through onBackPressed, which walks the web history first.
            case R.id.back:
            case R.id.h5_back:
                onBackPressed();
                break;
        }

    }

    /**
     * Pushes user info once after the first load and restores the type's title whenever the root
     * page is showing.
     */
    private WebViewClient client = new X5WebView.X5WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (isFirstInit) {
                // 延迟500ms再向页面传递用户信息
                switch (h5Type) {
                    case MaintainPlan:
                    case MaintainPlanDetail:
                    case MaintainOrder:
                        // Posts to the main thread, where onPageFinished runs, and calls userInfo
                        // 500 ms later.
                        new Handler().postDelayed(() -> {
                            initData2H5();
                        }, 500);
                        break;
                    default:
                        initData2H5();
                        break;
                }
                // Cleared right away rather than inside the delayed task, so loads that finish
                // during the 500 ms do not queue a second send.
                isFirstInit = false;
            }
            // Only the root page, which has no back history, resets the title; deeper pages keep
            // whatever title is showing.
            if (!(mWebView != null && mWebView.canGoBack())) {
                switch (h5Type) {
                    case MaintainPlan:
                    case MaintainPlanDetail:
                        setBaseTitle(getString(R.string.f_byjh));
                        break;
                    case MaintainOrder:
                        setBaseTitle(getString(R.string.f_bygd));
                        break;
                }
            }
        }
    };

    /**
     * 转义字符串，使其可以安全地放入js单引号字符串中
     */
    private static String escapeJsString(String value) {
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again; for example a'b\c becomes a\'b\\c. Null input returns null, which String.format
        // then writes as the text null.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 初始化h5
     */
    private void initData2H5() {
        // Collects stored login values into H5UserInfo, serializes them with Gson, and calls the
        // page's userInfo. Any exception, including malformed rights JSON, is printed and nothing
        // is sent.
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
            // Rights are stored as a JSON array of strings; when empty or null, rights stay unset
            // on the object.
            String power = MySharedImport.getRights();
            if (!TextUtils.isEmpty(power)) {
                userInfo.setRights(Arrays.asList(new Gson().fromJson(power, String[].class)));
            }

            String url = String.format("javascript:userInfo('%s')", escapeJsString(new Gson().toJson(userInfo)));
            // The page's return value is ignored.
            mWebView.evaluateJavascript(url, s -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBroadcastResult(boolean fail, String QRCode) {
        // The scanned value is reduced to a device code by getDeviceCode before it reaches
        // initEqInfo, unlike the request-80 path, which passes the raw code.
        String url = String.format("javascript:initEqInfo('%s')", escapeJsString(MyTextUtils.getDeviceCode(QRCode)));
        mWebView.evaluateJavascript(url, s -> {

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data, such as most cancelled pickers, are dropped before any request or
        // result code is checked.
        if (data == null) return;
        // Only request code 1 is handled, and the result code tells which kind of result came
        // back.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case RESULT_OK: {// 相册图片视频
                        List<String> photoList = Matisse.obtainPathResult(data);
                        getImageDoing(photoList);
                        break;
                    }
                    case 10: {
                        // A device choice becomes {eqId, eqName, eqDepIndex} and goes to the same
                        // initEqInfo function as scanned codes.
                        EQEQ01 equipment = (EQEQ01) data.getSerializableExtra("DeviceInfo");
                        if (equipment != null) {
                            try {
                                JSONObject devInfo = new JSONObject();
                                devInfo.put("eqId", equipment.getEQEQ0101());
                                devInfo.put("eqName", equipment.getEQEQ0102());
                                devInfo.put("eqDepIndex", equipment.getEQEQ01_EQPS0506());

                                String url = String.format("javascript:initEqInfo('%s')", escapeJsString(devInfo.toString()));
                                mWebView.evaluateJavascript(url, s -> {

                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    // 部门信息
                    case 12: {
                        // org.json drops a key whose value is put as null, so a missing department
                        // sends "{}" to getDep.
                        EQPS05 eps05 = (EQPS05) data.getSerializableExtra("Depart_Info");
                        try {
                            JSONObject devInfo = new JSONObject();
                            devInfo.put("id", eps05 == null ? null : eps05.getEQPS0501());
                            devInfo.put("name", eps05 == null ? null : MyTextUtils.getValue(eps05.getEQPS0502()));

                            String url = String.format("javascript:getDep('%s')", escapeJsString(devInfo.toString()));
                            mWebView.evaluateJavascript(url, s -> {

                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 80: {// 扫码
                        // The raw scanned text is passed on unchanged.
                        String QRCode = data.getStringExtra("QRCode");
                        String url = String.format("javascript:initEqInfo('%s')", escapeJsString(QRCode));
                        mWebView.evaluateJavascript(url, s -> {

                        });
                        break;
                    }
                }
                break;

        }
    }

    /**
     * Shows a non-cancelable loading dialog while photoList is processed off the main thread.
     * Paths whose files no longer exist are skipped silently, so the list sent to getimg can be
     * shorter than the selection. Each entry pairs the local file path with a base64 thumbnail.
     */
    private void getImageDoing(List<String> photoList) {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_1227), false);
        ThreadUtils.SimpleTask<List<StatisticsH5Activity.ImageBean>> imageTask = new ThreadUtils.SimpleTask<List<StatisticsH5Activity.ImageBean>>() {
            @Override
            public List<StatisticsH5Activity.ImageBean> doInBackground() throws Throwable {
                // 创建图片压缩/水印
                List<StatisticsH5Activity.ImageBean> imageFiles = new ArrayList<>();
                for (String path : photoList) {
                    if (FileUtils.isFileExists(path)) {
                        if (ImageUtils.isImage(path)) {
                            // 图片
                            String copypic = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                            cydaria.gtkj.com.utils.ImageUtils.addTextWater(copypic
                                    , MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                            Bitmap bitmaps = ThumbnailUtils.extractThumbnail(ImageUtils.getBitmap(copypic), 128, 128);
                            String base64 = cydaria.gtkj.com.utils.ImageUtils.bitmapToBase64(bitmaps);
                            // The thumbnail is encoded twice: bitmapToBase64 already gives base64
                            // text, and its bytes are base64-encoded again, so the page must
                            // decode both layers.
                            imageFiles.add(new StatisticsH5Activity.ImageBean(copypic, EncodeUtils.base64Encode2String(base64.getBytes())));
                            bitmaps.recycle();
                        } else {
                            // 视频 复制到应用目录
                            String path1 = TimeUtils.getNowMills() + "." + MyTextUtils.getValue(FileUtils.getFileExtension(path), "mp4");
                            final String copypic = PathUtils.getExternalAppMoviesPath() + File.separator + path1;
                            FileUtils.copy(path, copypic);
                            Bitmap temp = ThumbnailUtils.createVideoThumbnail(copypic, MediaStore.Video.Thumbnails.MICRO_KIND);
                            String base64 = cydaria.gtkj.com.utils.ImageUtils.bitmapToBase64(temp);
                            imageFiles.add(new StatisticsH5Activity.ImageBean(copypic, EncodeUtils.base64Encode2String(base64.getBytes())));
                            // createVideoThumbnail can return null, so recycle runs only on a real
                            // bitmap.
                            if (temp != null) {
                                temp.recycle();
                            }
                        }
                    }
                }
                return imageFiles;
            }

            @Override
            public void onFail(Throwable t) {
                // On failure the dialog still closes, but getimg is never called.
                mProgressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onSuccess(List<StatisticsH5Activity.ImageBean> result) {
                mProgressDialog.dismiss();
                String url = String.format("javascript:getimg('%s')", new Gson().toJson(result));
                mWebView.evaluateJavascript(url, s -> {

                });
            }
        };
        // A single-thread executor processes picks one batch at a time, in the order they arrived.
        ThreadUtils.executeBySingle(imageTask);
    }

    @Override
    public void onBackPressed() {
        // Back moves through the web history first and finishes the activity only from the root
        // page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is destroyed before super.onDestroy so its resources are released while
            // the activity is still being torn down.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Selects the page init loads and the title restored when the root page is showing.
     */
    public enum H5Type {
        MaintainPlan,// 保养计划
        MaintainPlanDetail,
        MaintainOrder;
    }
}
