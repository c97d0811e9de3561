package cydaria.gtkj.com.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页控件 for the app's H5 pages: scripts and page storage on, pages fitted to the width, and
 * links opened in the same view.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    /**
     * Runs from both constructors, so a view inflated from a layout gets the same settings as one
     * made in code.
     */
    private void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        setWebViewClient(new X5WebViewClient());
    }

    /**
     * Opens followed links in this view instead of the browser.
     */
    public static class X5WebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this view rather
            // than handing the link to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
