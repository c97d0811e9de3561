/*
 * Hosts a web page in a bottom popup and passes data both ways between the app and the page.
 * onCreate registers a page-load client and a MyJsInterface under the JavaScript name "android",
 * then loads url. When the first load finishes, initData2H5 calls the page's userInfo function
 * with stored user details as JSON. When the page calls clickCode, a QR scan screen opens, and its
 * text comes back to the page through initEqInfo.
 */
package cydaria.gtkj.com.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.H5UserInfo;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ActionResult;
import cydaria.gtkj.com.view.X5WebView;
import cydaria.gtkj.com.webservice.JsInterface;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.util.Arrays;

public class BottomWebDialog extends BaseBottomPopupView {
    private Context mContext;
    private String url;
    TextView tvTitle;
    X5WebView mWebView;
    /**
     * Stays true only until the first page finishes, so later navigations inside the web view do
     * not send userInfo again.
     */
    private boolean isFirstInit = true;
    private com.tencent.smtt.sdk.WebViewClient client = new X5WebView.X5WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (isFirstInit) {
                initData2H5();
                isFirstInit = false;
            }

        }
    };

    public BottomWebDialog(Context context, String url) {
        super(context);
        this.mContext = context;
        this.url = url;

    }
    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.webView);
        // Passing true also clears cached files on disk, so the page is fetched again rather than
        // served from earlier loads.
        mWebView.clearCache(true);
        mWebView.setWebViewClient(client);
        // The cast throws ClassCastException unless the context is a BaseActivity; clickCode
        // separately requires an AppCompatActivity.
        mWebView.addJavascriptInterface(new MyJsInterface((BaseActivity)mContext), "android");
        mWebView.loadUrl(url);
    }
    private void setLoadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }
    /**
     * 加载了页面后，再去完善传递给H5数据
     */
    private void initData2H5() {
        try {
            // Gathers login credentials, company, id, server URL, a stored boolean flag, the
            // request language and the data type into one object.
            H5UserInfo info = new H5UserInfo();
            info.setCompanyName(MySharedImport.getCompanyName());
            info.setUserName(MySharedImport.getUserName());
            info.setPassword(MySharedImport.getPassWord());
            info.setName(MySharedImport.getName());
            info.setId(MySharedImport.getID());
            info.setUrl(MyApplication.URL);
            info.setSecretWay(MySPUtils.getBoolean("ywb_Login_Is_WeChat"));
            info.setAcceptLanguage(OkhttpManager.getHeaderLanguage());
            info.setDataType(MySharedImport.getNumType());
            //权限
            String rights = MySharedImport.getRights();
            if (!TextUtils.isEmpty(rights)) {
                // Rights are stored as a JSON string array, so ["a","b"] becomes the list a, b; an
                // empty stored value leaves rights unset.
                String[] rightsArr = new Gson().fromJson(rights, String[].class);
                info.setRights(Arrays.asList(rightsArr));
            }
            String json = new Gson().toJson(info);
            // The JSON goes inside single quotes as the one argument to userInfo; the script's
            // return value is ignored.
            String finalData = String.format("javascript:userInfo('%s')", json);
            mWebView.evaluateJavascript(finalData, value -> {
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public class MyJsInterface extends JsInterface {
        public MyJsInterface(Activity activity) {
            super(activity);
        }
        @JavascriptInterface
        @Override
        public void clickCode() {
            // JavaScript interface calls arrive off the main thread, so starting the activity is
            // posted to the UI thread.
            ThreadUtils.runOnUiThread(() -> {
                Intent intent = new Intent(mContext, QRCodeActivity.class);
                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, 1001, new ActionResult.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // A null result intent sends nothing to the page.
                        if (data == null)
                            return;
                        String result = data.getStringExtra("QRCode");
                        // keep the scanned text inside the quoted JS string literal
                        if (result != null) {
                            // Backslashes are doubled before quotes are escaped, so the backslash
                            // added for a quote is not doubled again: a'b becomes a\'b.
                            result = result.replace("\\", "\\\\").replace("'", "\\'");
                        }
                        // If there is no QRCode extra, result stays null and String.format writes
                        // the text null between the quotes.
                        String finalData = String.format("javascript:initEqInfo('%s')", result);
                        mWebView.evaluateJavascript(finalData, value -> {

                        });
                    }
                });
            });

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The web view is released together with the popup.
            mWebView.destroy();
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_bottom_web;
    }
}
