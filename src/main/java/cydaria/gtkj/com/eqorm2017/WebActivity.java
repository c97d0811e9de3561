/*
 * Shows a web page in a WebView. The launching intent gives the title under TITLE and the address
 * under LOAD_URL, and the page is requested with the headers from OkhttpManager. The page client
 * toggles the loading indicator and progress bar as pages start and finish. The chrome client
 * passes load progress to the bar and shows JavaScript alerts as native dialogs, and the back key
 * walks the page history before leaving. The activity is exposed to page scripts as the "android"
 * object, whose getClient method only logs what it receives.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.util.Map;

/**
 * Use:WebView容器
 */
public class WebActivity extends BaseActivity {

    public static final String LOAD_URL = "Load_Url";
    public static final String TITLE = "Title";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        setBaseTitle(getIntent().getStringExtra(TITLE));
        url = getIntent().getStringExtra(LOAD_URL);
        url = MyTextUtils.getValue(url);
        Map<String, String> header = OkhttpManager.getHeader();
        webView.loadUrl(url, header);
        // Registers this activity under the name "android"; page scripts can call only the methods
        // marked @JavascriptInterface, here getClient.
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            isShowLoading(false);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isShowLoading(true);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webtrace", "拦截url:" + url);
            // Only this one exact address is blocked, with a toast. Returning true stops the
            // WebView from loading it, while every other URL falls through to the default
            // handling.
            if (url.equals("http://www.google.com/")) {
                Toast.makeText(WebActivity.this, "国内不能访问google", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton(R.string.com_ok, null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The alert is confirmed at once, so the page script goes on without waiting for the
            // dialog to be dismissed.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webtrace", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress arrives as 0 to 100 and is passed to the bar unchanged.
            progressBar.setProgress(newProgress);
        }
    };


    /**
     * 按物理返回键的时候会调用此回调方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("webtrace", "是否有上一个页面:" + webView.canGoBack());
        // Only the back key is taken over, and only while there is page history; otherwise the
        // default handling runs.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 供网页通过 android 对象调用
     *
     * @param json
     */
    @JavascriptInterface
    public void getClient(String json) {
        Log.i("webtrace", "html调用客户端:" + json);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView to release its resources, then clears the field.
        webView.destroy();
        webView = null;
    }
}
