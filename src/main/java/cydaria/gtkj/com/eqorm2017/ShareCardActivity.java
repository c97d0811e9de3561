/*
 * Shows a card holding a QR code that can be shared to WeChat or saved to the photo album. The
 * first tab fetches the QR text from the server. Other tabs build a link from the stored company
 * name and a site number, then encode it locally. Layout listeners size the card and the code once
 * the views are measured, and they store the code's pixel width in codeWidth, which createCode
 * reads when encoding. Saving and sharing first ask for runtime permissions through XXPermissions.
 * They then capture the shareImage view as a bitmap, painting its background white for the capture
 * and setting it back to transparent afterwards.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

/**
 * Views are injected by ButterKnife.bind in onCreate, so they must not be touched before that
 * call.
 */
public class ShareCardActivity extends BaseActivity {
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.fl_code)
    FrameLayout flCode;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.share_image)
    LinearLayout shareImage;

    /**
     * WeChat API handle created in onCreate; doOpenShare uses it to check that WeChat is
     * installed, and the share methods use it to send requests.
     */
    private IWXAPI api;
    /**
     * Pixel side of the QR image, set by the llGroup layout listener in init; while it is still 0,
     * createCode falls back to a fixed 150dp size.
     */
    private int codeWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_card);
        ButterKnife.bind(this);
        // init and listener depend on the bound views and on this handle, so they run after both
        // are ready.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        init();
        listener();
    }

    /**
     * Tab changes decide where the QR content comes from, and the tips text and llPeople
     * visibility are switched to match.
     */
    private void listener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The check reads tab 0's selection state rather than the tab argument, so any tab
                // other than the first takes the else branch.
                if (tabLayout.getTabAt(0).isSelected()) {
                    tvTips.setText(getString(R.string.str_356));
                    llPeople.setVisibility(View.VISIBLE);
                    getDataOkHttp();
                } else {
                    tvTips.setText(getString(R.string.str_1301));
                    llPeople.setVisibility(View.GONE);
                    // The link carries the stored company name and the number from getSid; the
                    // value is encoded on a background thread by createCode.
                    String frontUrl = String.format("https://share.company.example/?firm=%s&Sid=%d", MySPUtils.getString("ywb_real_companyName"), getSid());
                    createCode(frontUrl);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 根据测量结果调整二维码大小和底部留白
     */
    private void initBottomHight() {
        ivCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first stops setLayoutParams below from triggering this
                // callback again in a layout loop.
                ivCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivCode.getLayoutParams();
                // A code that is already square with a positive size, such as one sized by init,
                // is left as it is.
                if (params.height == params.width && params.height > 0) {
                    return;
                }
                int padding = ConvertUtils.dp2px(15);
                // If the measured height is more than the screen width minus 50dp, the code is
                // fixed at 230dp square. Otherwise its side is the measured height minus 15dp
                // padding on each side. For example, at 2 px per dp a 400px height gives 400 - 30
                // - 30 = 340px.
                if (ivCode.getMeasuredHeight() > ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(50)) {
                    params.width = ConvertUtils.dp2px(230);
                    params.height = ConvertUtils.dp2px(230);
                    params.setMargins(padding, padding, padding, padding);
                } else {
                    params.width = ivCode.getMeasuredHeight() - padding - padding;
                    params.height = ivCode.getMeasuredHeight() - padding - padding;
                    params.setMargins(padding, padding, padding, padding);
                }
                ivCode.setLayoutParams(params);
                // The frame wraps the resized image instead of taking a weighted share of the
                // parent's height.
                LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) flCode.getLayoutParams();
                l.weight = -2;
                l.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                flCode.setLayoutParams(l);
            }
        });
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Adds bottom padding in steps by measured height: more than 140dp gives 60dp,
                // more than 120dp gives 40dp, more than 100dp gives 20dp, and anything smaller is
                // left unchanged. A 130dp bar gets 40dp.
                if (llBottom.getMeasuredHeight() > ConvertUtils.dp2px(140)) {
                    llBottom.setPadding(0, 0, 0, ConvertUtils.dp2px(60));
                } else if (llBottom.getMeasuredHeight() > ConvertUtils.dp2px(120)) {
                    llBottom.setPadding(0, 0, 0, ConvertUtils.dp2px(40));
                } else if (llBottom.getMeasuredHeight() > ConvertUtils.dp2px(100)) {
                    llBottom.setPadding(0, 0, 0, ConvertUtils.dp2px(20));
                }
            }
        });
    }

    /**
     * The first tab is the default, so its tips text is set and its QR content is requested before
     * layout finishes.
     */
    private void init() {
        setBaseTitle(getString(R.string.str_339));
        tvCompany.setText(MySharedImport.getCompanyName());
        tvTips.setText(getString(R.string.str_356));
        getDataOkHttp();
        // The card can only be sized after llGroup has a measured width, so the work waits for the
        // first global layout and then unregisters itself.
        llGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The height is derived from the measured width through a fixed ratio, and it is
                // capped at 70% of the screen height. On a 1920px screen the cap is 1344px, and
                // the width then becomes 1344 / 1.6233 ≈ 827px.
                int realHight = (int) (llGroup.getMeasuredWidth() / 0.6160164271047228);
                if (realHight > ScreenUtils.getScreenHeight() * 0.7) {
                    layoutParams.height = (int) (ScreenUtils.getScreenHeight() * 0.7);
                    layoutParams.width = (int) (layoutParams.height / 1.6233333333333333);
                } else {
                    layoutParams.height = realHight;
                    layoutParams.width = llGroup.getMeasuredWidth();
                }
                llGroup.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams paramsCode = (FrameLayout.LayoutParams) ivCode.getLayoutParams();
                // The QR image is square with a side of 53% of the card width, and that side is
                // stored in codeWidth so later encodes match the image size.
                paramsCode.width = (int) (layoutParams.width * 0.53);
                paramsCode.height = (int) (layoutParams.width * 0.53);
                codeWidth = paramsCode.width;
                ivCode.setLayoutParams(paramsCode);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivShare.getLayoutParams();
                // The share and save icons both get a height of 15% of the card width, so they
                // scale with the card.
                params.height = (int) (layoutParams.width * 0.15);
                ivShare.setLayoutParams(params);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivSave.getLayoutParams();
                params1.height = (int) (layoutParams.width * 0.15);
                ivSave.setLayoutParams(params1);
            }
        });

    }

    /**
     * Maps the login URL to a site number by substring match, and the first match wins. Hosts are
     * tested in a fixed order, and a URL that matches none returns 0, the same as the first host.
     * No branch returns 4.
     */
    private int getSid() {
        String url = MySharedImport.getLoginURL();
        if (url.contains("www.company.example")) {
            return 0;
        }
        if (url.contains("192.168.10.230:4412")) {
            return 1;
        }
        if (url.contains("dingtalk.company.example")) {
            return 2;
        }
        if (url.contains("workwx.company.example")) {
            return 3;
        }
        if (url.contains("192.168.10.245:4439")) {
            return 5;
        }
        if (url.contains("192.168.10.245:12315")) {
            return 6;
        }
        if (url.contains("dingtalktest.company.example")) {
            return 7;
        }
        if (url.contains("workwxtest.company.example")) {
            return 8;
        }
        if (url.contains("192.168.10.230:9014")) {
            return 9;
        }
        if (url.contains("test1.company.example")) {
            return 10;
        }
        if (url.contains("192.168.10.245:6002")) {
            return 11;
        }
        if (url.contains("192.168.10.230:9876")) {
            return 12;
        }
        return 0;
    }

    /**
     * One handler serves both the icon and the text of save and share, plus a tap on the code
     * frame.
     */
    @OnClick({R.id.tv_share, R.id.iv_share, R.id.tv_save, R.id.iv_save, R.id.fl_code})
    public void onViewClicked(View view) {
        // Taps that come too fast after the previous one are dropped, so one double tap cannot
        // open two dialogs or start two saves.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_code:
                // Snapshots the code frame as it is drawn on screen. The snapshot is turned into
                // bytes and loaded through Glide into a full-screen zoomable PhotoView, and a tap
                // on the image closes the dialog.
                Bitmap bitmap = ImageUtils.view2Bitmap(flCode);
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
                PhotoView photoView = new PhotoView(this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                photoView.setLayoutParams(layoutParams);
                GlideApp.with(this).load(ImageUtils.bitmap2Bytes(bitmap)).error(R.mipmap.nopic).into(photoView);
                dialog.setContentView(photoView);
                dialog.show();
                // The window animation is set on the dialog's window after show().
                dialog.getWindow().setWindowAnimations(R.style.ImageDialogAnimation);
                photoView.setOnClickListener(v ->dialog.dismiss());
                break;
            case R.id.tv_save:
            case R.id.iv_save:
                doOpenSave();
                break;
            case R.id.iv_share:
            case R.id.tv_share:
                doOpenShare();
                break;
        }
    }

    /**
     * Encodes the text into a QR bitmap on ThreadUtils' single-thread executor, so back-to-back
     * calls run in order. The result is posted to onSuccess, where it is shown in ivCode, or a
     * toast appears if encoding returned null.
     */
    private void createCode(final String value) {
        ThreadUtils.SimpleTask<Bitmap> simpleTask = new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Throwable {
                if (codeWidth == 0) {
                    return QRCodeEncoder.syncEncodeQRCode(value, ConvertUtils.dp2px(150));
                } else {
                    // 5dp is taken off the stored width before encoding, so the bitmap comes out
                    // slightly smaller than the image view.
                    return QRCodeEncoder.syncEncodeQRCode(value, codeWidth - ConvertUtils.dp2px(5));
                }
            }

            @Override
            public void onSuccess(Bitmap result) {
                if (result == null) {
                    ToastUtils.showShort(getString(R.string.str_1302));
                } else {
                    ivCode.setImageBitmap(result);
                }
            }
        };

        ThreadUtils.executeBySingle(simpleTask);
    }

    /**
     * Saves the visible card to the album as a JPEG. JPEG has no alpha channel, so the background
     * is painted white before the capture and reset to transparent once the save result arrives.
     */
    private void saveCode() {
        shareImage.setBackgroundColor(Color.WHITE);
        ThreadUtils.SimpleTask<Boolean> simpleTask = new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // The capture and the save both run in the background task. A null path from
                // save2Album counts as failure.
                return ImageUtils.save2Album(ImageUtils.view2Bitmap(shareImage), "gtkj", Bitmap.CompressFormat.JPEG) != null;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    DialogShowUtil.showTipsDialog(ShareCardActivity.this, getString(R.string.com_tips), getString(R.string.str_616));
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.str_617));
                }
                shareImage.setBackgroundColor(Color.TRANSPARENT);
            }
        };
        ThreadUtils.executeBySingle(simpleTask);
    }

    /**
     * Posts to the GeneratexQRcode endpoint and hides the loading indicator on every path:
     * failure, success or a parse error. On success, the returned text is passed to createCode.
     */
    private void getDataOkHttp() {
        isShowLoading(true);
        String url = MyApplication.URL + "GeneratexQRcode";
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // The response is parsed as a Result wrapping a String. A false status shows
                    // the server's error message, and any parsing exception shows a generic data
                    // error toast.
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<String> result = gson.fromJson(response, type);
                    if (result.isStatus()) {
                        // MyTextUtils.getValue is applied to resData before it is encoded.
                        createCode(MyTextUtils.getValue(result.getResData()));
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * Sharing needs WeChat, so the method returns with a toast before asking for any permission if
     * WeChat is not installed.
     */
    private void doOpenShare() {
        final boolean isInstallWX = api.isWXAppInstalled();
        if (!isInstallWX) {
            ToastUtils.showLong(getString(R.string.setting_tips_4));
            return;
        }
        // Asks for image access, fine location and phone state together. The interceptor supplies
        // the explanation title and message.
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionImage())
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.READ_PHONE_STATE)
                .interceptor(new MyXXPermissionInterceptor(
                        StringUtils.getString(R.string.permission_title3),
                        StringUtils.getString(R.string.permission_msg31)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The share only goes ahead when every requested permission was granted.
                        // The selected tab then decides between the mini program card and the
                        // captured image.
                        if (all) {
                            if (tabLayout.getTabAt(0).isSelected()) {
                                shareMiniProgram();
                            } else {
                                shareImage();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String permissionText = PermissionHelper.getPermissionText(permissions);
                        // If the user chose never to be asked again, the user is sent to the
                        // permission manager dialog. Otherwise a dialog lists the missing
                        // permissions, and its positive button calls doOpenShare again.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(ShareCardActivity.this, permissionText);
                        } else {
                            new AlertDialog.Builder(ShareCardActivity.this)
                                    .setTitle(getString(R.string.register_dialog_title))
                                    .setMessage(getString(R.string.str_648) + permissionText + getString(R.string.str_1142))
                                    .setNegativeButton(getString(R.string.com_cancel), null)
                                    .setPositiveButton(getString(R.string.str_650), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            doOpenShare();
                                        }
                                    })
                                    .show();
                        }
                    }
                });

    }

    /**
     * Asks only for image access before saving. Its denial handling follows the same pattern as
     * doOpenShare.
     */
    private void doOpenSave() {
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionImage())
                .interceptor(new MyXXPermissionInterceptor(
                        StringUtils.getString(R.string.permission_title2),
                        StringUtils.getString(R.string.permission_msg21)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            saveCode();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        StringBuilder sb = new StringBuilder();
                        // Only denied READ_EXTERNAL_STORAGE entries add a label, each followed by
                        // a comma, and the last comma is removed. If nothing matches, an empty
                        // string goes into the message.
                        for (String per : permissions) {
                            if (per.equals(Permission.READ_EXTERNAL_STORAGE)) {
                                sb.append(getString(R.string.permission_storage));
                                sb.append(",");
                            }
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(ShareCardActivity.this, sb.toString());
                        } else {
                            new AlertDialog.Builder(ShareCardActivity.this)
                                    .setTitle(getString(R.string.register_dialog_title))
                                    .setMessage(getString(R.string.str_648) + sb.toString() + getString(R.string.str_1303))
                                    .setNegativeButton(getString(R.string.com_cancel), null)
                                    .setPositiveButton(getString(R.string.str_650), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            doOpenSave();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    //小程序
    private void shareMiniProgram() {
        // Builds a WeChat mini program message carrying the user's name and company, both read
        // from shared preferences.
        String company = MySharedImport.getCompanyName();
        String name = MySharedImport.getName();
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // The same name and company go into both the fallback web page URL and the mini program
        // page path through String.format.
        miniProgramObj.webpageUrl = String.format("https://share.company.example/ShareCode.html?name=%s&company=%s", name, company);
        //正式版:0，测试版:1，体验版:2
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = String.format("/pages/invitation/invitation?name=%s&company=%s", name, company);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // The title and the description are both built from the same string resource, formatted
        // with the name and company.
        msg.title = String.format(StringUtils.getString(R.string.str_1304), name, company);
        msg.description = String.format(StringUtils.getString(R.string.str_1304), name, company);
        Bitmap thumbBmp = ImageUtils.getBitmap(R.mipmap.mini_program);
        // The thumbnail comes from a bundled mipmap, compressed at full quality.
        msg.thumbData = ImageUtils.compressByQuality(thumbBmp, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "miniProgram" followed by the current millisecond clock value, so
        // repeated shares get distinct tags.
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Sends to a WeChat chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Shares the visible card as an image message. Unlike saveCode, the capture and the send run
     * on the calling thread, and the background is reset to transparent right after sendReq.
     */
    private void shareImage() {
        shareImage.setBackgroundColor(Color.WHITE);
        Bitmap bitmap=ImageUtils.view2Bitmap(shareImage);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The 128x128 thumbnail is scaled from the full capture before that capture is recycled,
        // since a recycled bitmap cannot be used as a scaling source.
        Bitmap b = Bitmap.createScaledBitmap(bitmap, 128, 128, true); //缩放缩略图大小
        bitmap.recycle();
        msg.thumbData = ImageUtils.bitmap2Bytes(b, Bitmap.CompressFormat.JPEG, 100);
        //构建一个Req,mediaObject 不同对象不同对象， “img”是定义类型以区分。
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        //不同场景执行不同跳转
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        api.sendReq(req);
        shareImage.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Appends the current millisecond time to the type. For example, "img" becomes "img" followed
     * by the clock value, and a null type yields only the clock value.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
