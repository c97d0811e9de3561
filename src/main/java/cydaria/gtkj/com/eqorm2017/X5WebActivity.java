/*
 * Shows a web page in an X5WebView, with the address and title taken from intent extras. onCreate
 * binds the web view first, because init() uses it to register a JavaScript bridge and load the
 * url. The back key steps back through the page history while there is any. onDestroy destroys the
 * web view before the activity itself is torn down.
 */
package cydaria.gtkj.com.eqorm2017;

import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.X5WebView;
import cydaria.gtkj.com.webservice.JsInterface;

/**
 * 网页：shows the page given by HTTP_URL under the title given by TITLE; the page reaches the app
 * through the "android" bridge, and back steps through the page history before closing.
 */
public class X5WebActivity extends BaseActivity {
    /**
     * Extra keys read in init(); X5GtWebActivity inherits them along with the rest of this screen.
     */
    public static final String TITLE = "TITLE";
    public static final String HTTP_URL = "HTTP_URL";
    @BindView(R.id.webView)
    X5WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web);
        // Must run before init(), since mWebView is null until the binding fills it.
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        init();
    }

    private void init() {
        setBaseTitle(MyTextUtils.getValue(getIntent().getStringExtra(TITLE)));
        initHardwareAccelerate();
        mWebView.addJavascriptInterface(new JsInterface(this), "android");
        String url = MyTextUtils.getValue(getIntent().getStringExtra(HTTP_URL));
        mWebView.loadUrl(url);
    }

    /**
     * 设置硬件加速
     */
    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is the API level as text. On API 21, for example, "21" parses to
            // 21, which is at least 11, so the flag is set. A parse failure is swallowed and
            // leaves the flag unset.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With history, back goes to the previous page and the key is consumed. On the first
            // page, or with no view, the activity handles back as usual and closes.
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
        // The web view is destroyed before super.onDestroy(), while the view still exists.
        if (null != mWebView) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
