/*
 * Hosts one of several embedded web pages in an X5 web view and bridges data between them and the
 * native side. The intent's H5_TYPE picks a bundled asset page or, for AiHelp, a remote page
 * reached only after a token request. Once the first page finishes loading, the logged-in user's
 * profile is pushed into it through a JavaScript call. Results from other screens (picked photos
 * or videos, a device, a department, a scanned code) are passed into the page the same way. Back
 * presses walk the web history before leaving the activity.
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

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.H5UserInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.X5WebView;
import cydaria.gtkj.com.webservice.JsInterface;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsH5Activity extends BaseActivity {
    /**
     * Intent extra key whose value must be an H5Type; init() switches on it, so an intent without
     * it ends in a NullPointerException.
     */
    public static final String H5_TYPE = "H5_TYPE";
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.h5_back)
    ImageView h5Back;
    /**
     * Set in onCreate and read again in init(); the page client and initData2H5 rely on it for the
     * whole lifetime of the activity.
     */
    private H5Type h5Type;
    private CommonDialog dialog;
    /**
     * Last address typed in the address dialog, used to prefill that dialog the next time it
     * opens.
     */
    private String address;
    /**
     * True until the first onPageFinished has pushed user info, so later navigations inside the
     * page do not resend it; the address dialog sets it back to true so the newly loaded page also
     * gets user info.
     */
    private boolean isFirstInit = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here and again in init(); both reads take the same extra, so the value does not
        // change.
        h5Type = (H5Type) getIntent().getSerializableExtra(H5_TYPE);

        setContentView(R.layout.activity_h5);
        ButterKnife.bind(StatisticsH5Activity.this);
        DaoUtils.init(this);
        // 设置背景颜色 透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Makes the layout resize with the soft keyboard even when the window's normal resize mode
        // would not apply, so inputs in the page stay visible.
        KeyboardUtils.fixAndroidBug5497(this);
        init();
    }

    private void init() {
        setBaseTitle("");
        setBaseTopbarVisibity(true);
        h5Type = (H5Type) getIntent().getSerializableExtra(H5_TYPE);

        // Clearing the cache before the first load makes the bundled pages load fresh each time
        // the screen opens.
        mWebView.clearCache(true);
        mWebView.setWebViewClient(client);
        // 进行交互
        mWebView.addJavascriptInterface(new JsInterface(this), "android");
        // Every type except AiHelp loads a bundled asset page right away; AiHelp loads nothing
        // until getTokenOkHttp gets a token back.
        switch (h5Type) {
            case Inspect:
                String url = "file:///android_asset/h5_inspect/index.html#/inspection";
                setBaseTitle(getString(R.string.f_xjkb));
                mWebView.loadUrl(url);
                break;
            case Fault:
                setBaseTitle(getString(R.string.str_1221));

                String url2 = "file:///android_asset/h5_fault/index.html#/pages/index/index";
                mWebView.loadUrl(url2);
                break;
            case Device:
                setBaseTitle(getString(R.string.str_1222));

                String url3 = "file:///android_asset/h5_fault/index.html#/pages/deviceKanban/deviceKanban";
                mWebView.loadUrl(url3);
                break;

            case DeviceMap:
                setBaseTitle(getString(R.string.str_1667));
                String url6 = "file:///android_asset/h5_fault/index.html#/pages/gtShebeiMapWatch/gtShebeiMapWatch";
                mWebView.loadUrl(url6);
                break;
            case Ranking:
                setBaseTitle(getString(R.string.str_1223));
                String url4 = "file:///android_asset/h5_fault/index.html#/pages/rank/rank";
                mWebView.loadUrl(url4);
                break;
            case Weekly:
                setBaseTitle(getString(R.string.f_zb));
                String url5 = "file:///android_asset/h5_fault/index.html#/pages/weeklyReport/weeklyReport";
                mWebView.loadUrl(url5);
                break;
            case Product:
                setBaseTitle(getString(R.string.str_1678));
                String url7 = "file:///android_asset/h5_product/index.html#/pages/flowList/flowList";
                mWebView.loadUrl(url7);
                break;
            case AiHelp:
                setBaseTitle(getString(R.string.str_1224));
                getTokenOkHttp();
                break;
        }

    }

    /**
     * Lets the user type any address and load it in the web view in place of the current page.
     */
    private void setAddressDialog() {
        dialog = new CommonDialog(this, R.layout.layout_login_service_address, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] params) {
                TextView title = view.findViewById(R.id.tv_title);
                ImageView tv_resetting = view.findViewById(R.id.iv_resetting);
                EditText ed_address = view.findViewById(R.id.ed_address);
                Button btn_cancel = view.findViewById(R.id.btn_cancel);
                Button btn_ok = view.findViewById(R.id.btn_ok);
                title.setText("测试地址");
                ed_address.setHint("请输入地址");
                ed_address.setText(address);
                // Puts the cursor after the prefilled text so the user can edit at its end.
                ed_address.setSelection(ed_address.getText().length());
                tv_resetting.setOnClickListener(view1 -> {
                    ed_address.setText("");
                });
                btn_cancel.setOnClickListener(view2 -> {
                    StatisticsH5Activity.this.dialog.dismiss();
                });
                btn_ok.setOnClickListener(view3 -> {
                    mWebView.clearFormData();
                    mWebView.clearHistory();
                    // Resetting the flag before loadUrl makes onPageFinished send user info to the
                    // new page.
                    isFirstInit = true;
                    // toDBC turns full-width characters into their half-width forms, and the
                    // second trim removes spaces that were full-width before conversion.
                    address = StringUtils.toDBC(ed_address.getText().toString().trim()).trim();
                    ed_address.setText(address);
                    mWebView.loadUrl(address);
                    StatisticsH5Activity.this.dialog.dismiss();
                });
            }
        });
        dialog.show();
    }

    /**
     * Posts the stored login details to the token service picked by getTokenService, then loads
     * the AI page with that token; nothing is loaded if the request or the parse fails.
     */
    private void getTokenOkHttp() {
        String baseUrl = getTokenService();

        String url = baseUrl + "/api/Token/getToken";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyName", MySharedImport.getCompanyName());
            jsonObject.put("userName", MySharedImport.getUserName());
            jsonObject.put("pwd", MySharedImport.getPassWord());
            jsonObject.put("culture", OkhttpManager.getHeaderLanguage());
            // SecretWay is "1" when the login flag ywb_Login_Is_WeChat is set and an empty string
            // otherwise; initData2H5 sends the same flag to the page as a boolean.
            if (MySPUtils.getBoolean("ywb_Login_Is_WeChat"))
                jsonObject.put("SecretWay", "1");
            else
                jsonObject.put("SecretWay", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //异步POST请求
        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String r) {
                try {

                    JSONObject jsonData = new JSONObject(r);
                    String value = "";
                    // A missing or JSON-null ResData leaves value empty, which counts as a
                    // rejection below.
                    if (!jsonData.isNull("ResData")) {
                        value = jsonData.getString("ResData");
                    }
                    // An empty token shows the server's Msg text; if Msg is also missing,
                    // getString throws and the catch shows the generic data error instead.
                    if (TextUtils.isEmpty(value)) {
                        ToastUtils.showShort(jsonData.getString("Msg"));
                    } else {
                        // Example: with sid 0 and token "abc", the loaded address is the default
                        // AI address ending in "SID=0&T=abc".
                        mWebView.loadUrl(getAiService() + getSid() + "&T=" + value);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, jsonObject.toString());

    }


    @Override
    @OnClick({R.id.h5_back})
    public void onClick(View view) {
        //判断是否是快速双击事件
        if (ClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.back:
            case R.id.h5_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Shared by every page loaded in this web view; it sends user info once and puts the type's
     * title back whenever the page has no back history.
     */
    private WebViewClient client = new X5WebView.X5WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            //页面加载完成才执行初始化数据


            if (isFirstInit) {
                // These types load pages from the h5_fault and h5_product bundles and get user
                // info 500 ms after load; Inspect, Weekly and AiHelp get it at once.
                switch (h5Type) {
                    case Fault:
                    case Device:
                    case DeviceMap:
                    case Ranking:
                    case Product:
                        // The Handler uses the looper of the thread running onPageFinished, so
                        // initData2H5 runs on that same thread after the delay.
                        new Handler().postDelayed(() -> {
                            initData2H5();
                        }, 500);
                        break;
                    default:
                        initData2H5();
                        break;
                }

                // Cleared right away even when the send is delayed, so a second load finishing
                // within the 500 ms does not schedule another send.
                isFirstInit = false;
            }

            // Only at the root of the web history is the title reset to the type's title, the same
            // one init() set.
            if (mWebView == null || !mWebView.canGoBack()) {
                switch (h5Type) {
                    case Inspect:
                        setBaseTitle(getString(R.string.f_xjkb));
                        break;
                    case Fault:
                        setBaseTitle(getString(R.string.str_1221));
                        break;
                    case Device:
                        setBaseTitle(getString(R.string.str_1222));
                        break;
                    case DeviceMap:
                        setBaseTitle(getString(R.string.str_1667));
                        break;
                    case Ranking:
                        setBaseTitle(getString(R.string.str_1223));
                        break;
                    case Weekly:
                        setBaseTitle(getString(R.string.f_zb));
                        break;
                    case Product:
                        setBaseTitle(getString(R.string.str_1678));
                        break;
                    case AiHelp:
                        setBaseTitle(getString(R.string.str_1224));
                        break;
                }
            }
        }
    };

    /**
     * Gathers the stored login profile into an H5UserInfo, turns it into JSON and calls the page's
     * userInfo function with it; any failure is only printed.
     */
    private void initData2H5() {
        try {
            H5UserInfo userInfo = new H5UserInfo();
            userInfo.setCompanyName(MySharedImport.getCompanyName());
            userInfo.setUserName(MySharedImport.getUserName());
            // The remote AI page never receives the stored password; the bundled pages do.
            if (h5Type != H5Type.AiHelp) {
                userInfo.setPassword(MySharedImport.getPassWord());
            }
            userInfo.setName(MySharedImport.getName());
            userInfo.setId(MySharedImport.getID());
            userInfo.setUrl(MyApplication.URL);
            userInfo.setSecretWay(MySPUtils.getBoolean("ywb_Login_Is_WeChat"));
            userInfo.setAcceptLanguage(OkhttpManager.getHeaderLanguage());
            userInfo.setDataType(MySharedImport.getNumType());

            String rights = MySharedImport.getRights();
            if (!TextUtils.isEmpty(rights)) {
                // Stored rights are a JSON array of strings; when none are stored the rights field
                // is left unset.
                userInfo.setRights(Arrays.asList(new Gson().fromJson(rights, String[].class)));
            }
            // The JSON is placed inside single quotes in the script, and the page receives it as
            // one string argument.
            String format = String.format("javascript:userInfo('%s')", new Gson().toJson(userInfo));
            mWebView.evaluateJavascript(format, s -> {
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, as a cancelled picker may give, returns before any branch runs.
        if (data == null) return;
        switch (requestCode) {
            case 1://本地相册拍照
                // Every result below is read only under request code 1; the result code then tells
                // which screen answered and which page function gets the data.
                switch (resultCode) {
                    case RESULT_OK:
                        List<String> photoList = Matisse.obtainPathResult(data);
                        getImageDoing(photoList);
                        break;
                    // Sends the picked device's id, name and department index to the page's
                    // initEqInfo.
                    case 10://设备选择界面返回的信息
                        EQEQ01 info = (EQEQ01) data.getSerializableExtra("DeviceInfo");
                        if (null != info) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("eqId", info.getEQEQ0101());
                                jsonObject.put("eqName", info.getEQEQ0102());
                                jsonObject.put("eqDepIndex", info.getEQEQ01_EQPS0506());

                                String format = String.format("javascript:initEqInfo('%s')", jsonObject.toString());
                                mWebView.evaluateJavascript(format, s -> {
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    case 12:
                        EQPS05 depInfo = (EQPS05) data.getSerializableExtra("Depart_Info");

                        try {
                            JSONObject jsonObject = new JSONObject();
                            // With no department in the result, both keys get null; org.json's put
                            // drops a key given null, so getDep receives "{}".
                            jsonObject.put("id", depInfo == null ? null : Integer.valueOf(depInfo.getEQPS0501()));
                            jsonObject.put("name", depInfo != null ? MyTextUtils.getValue(depInfo.getEQPS0502()) : null);

                            String format = String.format("javascript:getDep('%s')", jsonObject.toString());
                            mWebView.evaluateJavascript(format, s -> {
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 80:
                        // A missing QRCode extra becomes the text "null" through String.valueOf,
                        // and the page receives it as a quoted string.
                        String scanResult = data.getStringExtra("QRCode");
                        // scanned text is passed as an escaped string literal, not spliced into the script
                        String format = String.format("javascript:initEqInfo(%s)", JSONObject.quote(String.valueOf(scanResult)));
                        mWebView.evaluateJavascript(format, s -> {
                        });
                        break;
                }
                break;

        }
    }

    /**
     * Turns each picked file into an ImageBean (a local path plus a thumbnail) on a background
     * thread and sends the list to the page's getimg; a loading dialog stays up until the task
     * succeeds or fails.
     */
    private void getImageDoing(List<String> photoList) {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_1227), false);
        // Runs on a single-thread executor, so two batches are handled one after another rather
        // than at once.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<ImageBean>>() {
            @Override
            public List<ImageBean> doInBackground() throws Throwable {
                List<ImageBean> imageBeanList = new ArrayList<>();
                for (String path : photoList) {
                    if (FileUtils.isFileExists(path)) {
                        if (ImageUtils.isImage(path)) {
                            // Paths that no longer exist are skipped, so the list can be shorter
                            // than photoList, and an empty list still reaches getimg as "[]".
                            String outFileName = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                            cydaria.gtkj.com.utils.ImageUtils.addTextWater(outFileName, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                            // The page gets a 128×128 thumbnail of the compressed, watermarked
                            // file, not the full image.
                            Bitmap bit = ThumbnailUtils.extractThumbnail(ImageUtils.getBitmap(outFileName), 128, 128);
                            String base64 = cydaria.gtkj.com.utils.ImageUtils.bitmapToBase64(bit);
                            // The thumbnail's Base64 text is Base64-encoded a second time before
                            // it is stored, so the page must decode it twice.
                            imageBeanList.add(new ImageBean(outFileName, EncodeUtils.base64Encode2String(base64.getBytes())));
                            bit.recycle();
                        } else {
                            // The copy is named with the current time in milliseconds plus the
                            // source extension, with "mp4" passed as the fallback, e.g.
                            // 1700000000000.mov.
                            String outFileName = TimeUtils.getNowMills() + "." + MyTextUtils.getValue(FileUtils.getFileExtension(path), "mp4");
                            String newPath = PathUtils.getExternalAppMoviesPath() + File.separator + outFileName;
                            FileUtils.copy(path, newPath);

                            // The thumbnail comes from the copied file in the app's movies folder;
                            // that copy's path is what the page receives.
                            Bitmap bit = ThumbnailUtils.createVideoThumbnail(newPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                            String base64 = cydaria.gtkj.com.utils.ImageUtils.bitmapToBase64(bit);
                            imageBeanList.add(new ImageBean(newPath, EncodeUtils.base64Encode2String(base64.getBytes())));
                            if (bit != null) {
                                bit.recycle();
                            }
                        }
                    }
                }
                return imageBeanList;
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                // A failure dismisses the dialog and sends nothing to the page.
                mProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(List<ImageBean> result) {
                mProgressDialog.dismiss();
                // Gson writes id, imagePath and base64 for each bean; id is always 0 here because
                // nothing sets it.
                String format = String.format("javascript:getimg('%s')", new Gson().toJson(result));
                mWebView.evaluateJavascript(format, s -> {
                });
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back first steps through the web page's history and closes the activity only once there
        // is none left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy so its resources are freed while the
        // activity still exists.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Chooses which page init() loads and which title both init() and the page client show; new
     * values must be added to those switches.
     */
    public enum H5Type {
        Inspect, Fault, Device, Ranking, AiHelp, Weekly, DeviceMap, Product
    }

    /**
     * One picked file as sent to getimg: where it is stored locally and its encoded thumbnail.
     */
    public static class ImageBean {
        /**
         * Never set by the constructor, so it stays 0 unless setId is called.
         */
        private int id;
        private String imagePath;
        private String base64;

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
     * Maps the configured server URL to a numeric sid by substring checks; the first check that
     * matches wins, and an unmatched URL gets 0, the same as the first check.
     */
    private int getSid() {
        String Url = MyApplication.getUrl();
        // A null URL from MyApplication.getUrl() would throw here, so a server URL must be
        // configured before AiHelp is opened.
        if (Url.contains("www.acmeplant.example")) {
            return 0;
        } else if (Url.contains("192.168.10.230:4412")) {//内网测试
            return 1;
        } else if (Url.contains("dingtalk.acmeplant.example")) { //钉钉线上
            return 2;
        } else if (Url.contains("workwx.acmeplant.example")) {//企业微信线上
            return 3;
        } else if (Url.contains("192.168.10.245:4439")) {//内网测试
            return 5;
        } else if (Url.contains("192.168.10.245:12315")) {//遠程測試
            return 6;
        } else if (Url.contains("dingtalktest.acmeplant.example")) { //钉钉测试
            return 7;
        } else if (Url.contains("workwxtest.acmeplant.example")) {//企业微信测试
            return 8;
        } else if (Url.contains("192.168.10.230:9014")) {//内网测试
            return 9;
        } else if (Url.contains("test1.acmeplant.example")) {//內網测试
            return 10;
        } else if (Url.contains("192.168.10.245:6002")) {//遠程测试
            return 11;
        } else if (Url.contains("192.168.10.230:9876")) {//内网测试
            return 12;
        } else if (Url.contains("testcore.acmeplant.example")) {//测试的核心
            return 13;
        } else if (Url.contains("www2.acmeplant.example")) {//线上的核心
            return 14;
        } else {
            return 0;
        }

    }

    /**
     * Chooses the token host from getSid; sids not listed, such as 0, 4 or 10, keep the default
     * host.
     */
    private String getTokenService() {
        int sid = getSid();
        String tokenService = "https://aiservice.acmeplant.example";
        // Example: sid 7 uses the same host as sid 2, and sid 12 joins the group with 1, 5, 6, 9
        // and 11.
        switch (sid) {
            case 1://内网测试
            case 5:
            case 6:
            case 9:
            case 11:
            case 12:
                tokenService = "http://192.168.10.233:44316";
                break;
            case 2: //钉钉
            case 7:
                tokenService = "https://dingtalkai.acmeplant.example";
                break;
            case 3:
            case 8:
                tokenService = "https://workwxai.acmeplant.example";
                break;
            case 13://核心测试
            case 14:
                tokenService = "https://aiservicecore.acmeplant.example";
                break;
        }
        return tokenService;
    }

    /**
     * Chooses the AI page's base address from getSid; it always ends in "SID=" so getTokenOkHttp
     * can append the sid and token.
     */
    private String getAiService() {
        int sid = getSid();
        String aiService = "https://ai.acmeplant.example/#/pages/index/index?SID=";
        // Only sids 1, 5, 6, 9, 11 and 12 use the other address; every other sid, including 2, 3,
        // 13 and 14, keeps the default, even where getTokenService picked a different token host.
        switch (sid) {
            case 1://内网测试
            case 5:
            case 6:
            case 9:
            case 11:
                aiService = "http://192.168.10.247:17860/#/pages/index/index?SID=";
                break;
            case 12://内网测试
                aiService = "http://192.168.10.247:17860/#/pages/index/index?SID=";
                break;
        }
        return aiService;
    }
}
