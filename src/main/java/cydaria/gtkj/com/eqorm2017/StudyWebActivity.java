/*
 * Shows a web page in an X5WebView and lets the user share that page's link to a WeChat chat.
 * onCreate binds the views, creates the WeChat API handle and then calls init, which reads the
 * title and URL from the launching Intent and loads the page. The share button and the top bar's
 * right text both lead to doOpenShare. That method checks that WeChat is installed, requests
 * image, fine-location and phone-state permissions, and calls shareWeb only when all of them are
 * granted. The back key steps back through the page history first. Turning to landscape hides the
 * top bar, status bar and share button to give a full-screen view.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.X5WebView;

import java.util.List;

public class StudyWebActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys that callers must use. HTTP_URL's key string is "FILE_URL", not its own
     * name, so callers must pass the constant rather than a literal.
     */
    public static final String TITLE = "TITLE";
    public static final String HTTP_URL = "FILE_URL";
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.btn_share)
    Button btnShare;
    /**
     * Set once in init and reused by shareWeb, so the shared link is always the starting URL, even
     * after the user has followed links inside the page.
     */
    private String url;
    /**
     * WeChat API handle; doOpenShare and shareWeb both dereference it.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_web);
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must run before init and before any click can reach doOpenShare, which calls
        // api.isWXAppInstalled.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        init();
    }

    private void init() {
        String title = getIntent().getStringExtra(TITLE);
        // When no title extra is passed, str_1049 is handed to MyTextUtils.getValue as the
        // fallback title.
        setBaseTitle(MyTextUtils.getValue(title, getString(R.string.str_1049)));
        // Sets the window flag before loadUrl, so it is already in place when the page first
        // renders.
        initHardwareAccelerate();
        url = MyTextUtils.getValue(getIntent().getStringExtra(HTTP_URL));

        // The @OnClick binding covers only btn_share, so the right text is wired to this activity
        // by hand; that is how right_text clicks reach onClick.
        getBaseRightText().setText(getString(R.string.str_1141));
        setBaseRightTextVisibity(true);
        getBaseRightText().setOnClickListener(this);
        btnShare.setVisibility(View.VISIBLE);

        webView.loadUrl(url);
    }

    @OnClick({R.id.btn_share})
    @Override
    public void onClick(View v) {
        // BaseActivity sees the click first; the switch then sends both share triggers to the same
        // flow.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_share:
            case R.id.right_text:
                doOpenShare();
                break;
        }
    }

    /**
     * 微信分享
     */
    private void doOpenShare() {
        // Without WeChat, the user only gets a toast and no permission request is made.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong(getString(R.string.setting_tips_4));
        } else {
            //请求分享所需权限
            XXPermissions.with(this)
                    .permission(PermissionHelper.getPermissionImage(), Permission.ACCESS_FINE_LOCATION, Permission.READ_PHONE_STATE)
                    .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title3),
                            StringUtils.getString(R.string.permission_msg31)))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // On a partial grant (all is false) nothing happens here; the denied
                            // permissions are reported through onDenied instead.
                            if (all) {
                                shareWeb();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Builds a comma-separated list of readable names for the denied
                            // permissions. For example, if location and phone state are denied,
                            // this gives location,phone once the trailing comma is removed. Only
                            // the three permissions checked below add a name.
                            StringBuilder tips = new StringBuilder();
                            for (String s : permissions) {
                                if (s.equals(Permission.READ_EXTERNAL_STORAGE)) {
                                    tips.append(getString(R.string.permission_storage));
                                    tips.append(",");
                                }
                                if (s.equals(Permission.ACCESS_FINE_LOCATION)) {
                                    tips.append(getString(R.string.permission_location));
                                    tips.append(",");
                                }
                                if (s.equals(Permission.READ_PHONE_STATE)) {
                                    tips.append(getString(R.string.permission_phone));
                                    tips.append(",");
                                }
                            }
                            // Drops the trailing comma; the length guard keeps an empty builder
                            // from throwing.
                            if (tips.length() > 0) {
                                tips.deleteCharAt(tips.length() - 1);
                            }
                            // never means at least one permission was permanently denied, so
                            // asking again cannot work; the user is sent to the permission-manager
                            // dialog instead.
                            if (never) {
                                DialogShowUtil.showPermissionManagerDialog(StudyWebActivity.this, tips.toString());
                            } else {
                                new AlertDialog.Builder(StudyWebActivity.this)
                                        .setTitle(getString(R.string.register_dialog_title))
                                        .setMessage(getString(R.string.str_648) + tips.toString() + getString(R.string.str_1142))
                                        .setNegativeButton(getString(R.string.com_cancel), null)
                                        .setPositiveButton(getString(R.string.str_650), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Retrying restarts the whole flow, including the
                                                // WeChat-installed check and a fresh permission
                                                // request.
                                                doOpenShare();
                                            }
                                        }).show();
                            }
                        }
                    });
        }
    }

    /**
     * Builds a WeChat webpage message from url, the fixed str_1143 title, the str_1144 description
     * and a share_logo thumbnail, then sends it to a single chat (WXSceneSession) rather than to
     * moments.
     */
    private void shareWeb() {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = getString(R.string.str_1143);
        message.description = getString(R.string.str_1144);
        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.share_logo);
        // The thumbnail is re-encoded as a JPEG at quality 100 to get the byte array that
        // thumbData needs.
        message.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives each request a distinct tag, "webpage" followed by the current millisecond clock,
        // so a reply can be matched to it.
        req.transaction = buildTransaction("webpage");
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond value as a string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is a string, so it has to be parsed. Any parse failure is
            // swallowed below and the window flags are left unchanged.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with page history moves the page back and is consumed. With no history it
        // falls through to the default handling, which leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before super.onDestroy so its resources are released while the
        // window still exists.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // Any exception while toggling the layout is logged and swallowed, so a rotation never
            // crashes the screen.
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape lets the window extend past the screen decorations and hides the top
                // bar, share button and status bar, giving a full-screen page.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                setBaseTopbarVisibity(false);
                btnShare.setVisibility(View.GONE);
                BarUtils.setStatusBarVisibility(this, false);
            } else if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {
                // Portrait undoes each landscape change. Any other orientation value leaves the
                // current state as it is.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                setBaseTopbarVisibity(true);
                btnShare.setVisibility(View.VISIBLE);
                BarUtils.setStatusBarVisibility(this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
