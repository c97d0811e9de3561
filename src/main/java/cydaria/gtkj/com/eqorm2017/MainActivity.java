/*
 * Hosts the app's main screen: a four-page pager driven by a bottom navigation bar, a floating AI
 * shortcut, and a chain of startup steps run one after another. The chain is built in initTrigger.
 * Each blocking step shows its dialog or sends its request, then calls trigger.next() when done so
 * the next registered step can run. Scanned codes arrive two ways, as NFC tags through foreground
 * dispatch into onNewIntent and as scanner broadcasts into mReceiver; both end in getDataOkHttp,
 * which looks the code up and opens the result screen. Shared state includes the trigger, the
 * getHideRequireSuccess flag and the NFC dispatch arrays, all set up in onCreate/init and released
 * in onPause/onDestroy.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iostyle.trigger.ContinuousTrigger;
import com.iostyle.trigger.Trigger;
import com.iostyle.trigger.UtilKt;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;

import cydaria.gtkj.com.Curtain.Curtain;
import cydaria.gtkj.com.Curtain.IGuide;
import cydaria.gtkj.com.Curtain.shape.CircleShape;
import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.MainFragmentPagesAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.GROUPTIME01;
import cydaria.gtkj.com.bean.HideRequireInfo;
import cydaria.gtkj.com.bean.QRHomeInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.bean.UpDateInfo;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.BaseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.NoticeImageDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.event.NfcMsgEvent;
import cydaria.gtkj.com.fragment.DeviceFragment;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.fragment.SparepartFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.NfcUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.utils.RomUtils;
import cydaria.gtkj.com.view.BottomNavigationViewHelper;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.NoScrollViewPager;
import cydaria.gtkj.com.view.ZFloatActionLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * Main screen activity that owns the page fragments, the startup step chain, NFC foreground
 * dispatch and the scan-broadcast receiver, and also handles EventBus forced-logout messages.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these views in ButterKnife.bind during onCreate, so they are null before
     * that call and must not be touched earlier.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fl_bar)
    FrameLayout flBar;
    @BindView(R.id.fab_layout)
    ZFloatActionLayout fabLayout;
    @BindView(R.id.iv_ai_expend)
    ImageView ivAiExpend;
    @BindView(R.id.iv_ai_hide)
    ImageView ivAiHide;

    /**
     * Read once from the launching intent's "PreLoaderId" extra, 0 when absent, and exposed
     * read-only through getPreLoaderId.
     */
    private int preLoaderId;
    /**
     * Time in milliseconds of the last back press. Starting at 0 means the first press is always
     * far more than 2000 ms away, so it only shows the toast.
     */
    private long lastPressTime = 0;
    /**
     * Order of insertion fixes the pager positions: 0 home, 1 device, 2 spare part, 3 setting; the
     * page-to-menu mapping in onPageSelected depends on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Bottom menu item currently marked checked by onPageSelected; null until the first page
     * change, in which case item 0 is the one unchecked.
     */
    private MenuItem menuItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // Content is drawn behind the system bars, which is why the root view pads itself for
        // navigation-bar insets and flBar adds status-bar height by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // Only on API 29, the restored state and each nested Bundle in the saved-state registry
        // entry get this class's class loader before super.onCreate reads them, so restored
        // parcelable values can be unmarshalled with the app's classes.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            //Android 10 上为恢复的状态 Bundle 设置 ClassLoader
            if (savedInstanceState != null) {
                savedInstanceState.setClassLoader(getClass().getClassLoader());
                Bundle savedRegistryState = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                if (savedRegistryState != null) {
                    for (String key : savedRegistryState.keySet()) {
                        Object object = savedRegistryState.get(key);
                        // Only Bundle values receive the class loader; other values in the
                        // registry bundle are left alone.
                        if (object instanceof Bundle) {
                            Bundle bundle = (Bundle) savedRegistryState.get(key);
                            bundle.setClassLoader(getClass().getClassLoader());
                        }
                    }
                }
            }
        }
        // Must run after the class-loader fix above, because super.onCreate is where the saved
        // state is restored.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registration lets onDownEvent receive MessageEvent posts; it is balanced by unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

        // Only the left and right navigation-bar insets become padding, and top and bottom stay 0,
        // so the layout is not pushed down. The insets are returned unchanged so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Apply the insets as padding to the view.
            v.setPadding(systemInsets.left, 0, systemInsets.right, 0);
            // Return CONSUMED if you don't want want the window insets to keep being
            // passed down to descendant views.
            return insets;
        });

        BottomNavigationViewHelper.disableShiftModeAndroidX(navigation);
        // Taps on the bottom bar are turned into pager moves by the listener field declared below.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        Intent intent = getIntent();
        // Defaults to 0 when the launching intent carries no "PreLoaderId" extra.
        preLoaderId = intent.getIntExtra("PreLoaderId", 0);

        // init runs before the floating button's visibility is decided; it also builds the startup
        // chain that onResume and later callbacks rely on.
        init();

        // && binds tighter than ||, so the button is hidden when the channel is "huawei" and the
        // account is an experience account, or whenever the channel is "other". Example: a
        // "huawei" channel with a normal account falls through to the rights check.
        if ("huawei".equals(RomUtils.getChannelName(this)) && MySharedImport.getIsExperience() || "other".equals(RomUtils.getChannelName(this))) {
            //体验账号不显示
            fabLayout.setVisibility(View.GONE);
        } else {
            // Visible only when the rights list holds both "ShowAI" and "080801". Missing either
            // one gives GONE.
            fabLayout.setVisibility(!MySharedImport.getRightsList().contains("ShowAI") || !MySharedImport.getRightsList().contains("080801") ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Order matters: NFC objects and the startup chain are created before the fragments, so
     * onResume (which uses nfcAdapter) and the fragments (which may call showCurtain) find them
     * ready.
     */
    private void init() {
        initNfc();
        initTrigger();
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong(R.string.no_network);
        }
        // Reset here so the first onResume requests the hide/require settings.
        getHideRequireSuccess = false;
        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(DeviceFragment.newInstance());
        fragmentList.add(SparepartFragment.newInstance());
        fragmentList.add(SettingFragment.newInstance());

        MainFragmentPagesAdapter adapter = new MainFragmentPagesAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // A limit of 3 keeps the current page plus three neighbours, so all four fragments stay
        // alive and switching pages never recreates one.
        viewpager.setOffscreenPageLimit(3);

        // Runs once after the first layout, when the status bar height can be applied. The
        // listener removes itself first because setLayoutParams causes another layout pass, which
        // would otherwise call it again.
        flBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                flBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flBar.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                // Bar height is 40dp plus the status bar, and the top padding equals the status
                // bar. Example: at density 3 with a 72px status bar the bar is 120 + 72 = 192px
                // tall, leaving 120px below the padding for the title.
                layoutParams.height = ConvertUtils.dp2px(40) + BarUtils.getStatusBarHeight();
                flBar.setLayoutParams(layoutParams);
                flBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The title bar is hidden while swiping from page 2 toward 3 (position 2 with a
                // nonzero offset) and whenever page 3 is showing. At rest on pages 0, 1 or 2 it is
                // shown.
                if ((position == 2 && positionOffset != 0) || position == 3) {
                    flBar.setVisibility(View.GONE);
                } else {
                    flBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Unchecks the previous item before checking the new one, so at most one item
                // looks selected.
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    navigation.getMenu().getItem(0).setChecked(false);
                }
                // Pages 0 and 1 map to menu items 0 and 1, while pages 2 and 3 map to items 3 and
                // 4. Example: page 2 gives item 3, so menu index 2 is never chosen by a page
                // change.
                if (position > 1) {
                    menuItem = navigation.getMenu().getItem(position + 1);
                } else {
                    menuItem = navigation.getMenu().getItem(position);
                }
                menuItem.setChecked(true);
                // Same mapping from menu id to title and page as the navigation listener, so
                // swiping and tapping leave the title in the same state.
                switch (menuItem.getItemId()) {
                    case R.id.navigation_home:
                        title.setText(R.string.title_home);
                        viewpager.setCurrentItem(0, false);
                        break;
                    case R.id.navigation_dashboard:
                        title.setText(R.string.title_dashboard);
                        viewpager.setCurrentItem(1, false);
                        break;
                    case R.id.navigation_sparepart:
                        title.setText(R.string.title_sparepart);
                        viewpager.setCurrentItem(2, false);
                        break;
                    case R.id.navigation_setting:
                        title.setText(R.string.title_setting);
                        viewpager.setCurrentItem(3, false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Swaps the two AI icons as the floating layout tucks against or leaves the screen edge:
        // iv_ai_expend while shown, iv_ai_hide once hidden or when an expand is cancelled.
        fabLayout.setOnHalfHiddenListener(new ZFloatActionLayout.HalfHiddenListener() {
            @Override
            public void endHide() {
                ivAiExpend.setVisibility(View.GONE);
                ivAiHide.setVisibility(View.VISIBLE);
            }

            @Override
            public void startHide() {

            }

            @Override
            public void cancelHide() {
                ivAiExpend.setVisibility(View.VISIBLE);
                ivAiHide.setVisibility(View.GONE);
            }

            @Override
            public void startExpend() {
                ivAiExpend.setVisibility(View.VISIBLE);
                ivAiHide.setVisibility(View.GONE);
            }

            @Override
            public void endExpend() {

            }

            @Override
            public void cancelExpend() {
                ivAiExpend.setVisibility(View.GONE);
                ivAiHide.setVisibility(View.VISIBLE);
            }
        });
        // 初始化状态, 3秒后自动靠边
        new Handler().postDelayed(() -> fabLayout.initStartMoveToEdge(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight()), 3000);
    }

    // 底部导航切换页面
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Returning true lets the bar mark the tapped item; an unknown id returns false and leaves
        // the selection unchanged. setCurrentItem then fires onPageSelected on a real page change,
        // which is where menuItem is kept in step.
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    title.setText(R.string.title_home);
                    viewpager.setCurrentItem(0, false);
                    return true;
                case R.id.navigation_dashboard:
                    title.setText(R.string.title_dashboard);
                    viewpager.setCurrentItem(1, false);
                    return true;
                case R.id.navigation_sparepart:
                    title.setText(R.string.title_sparepart);
                    viewpager.setCurrentItem(2, false);
                    return true;
                case R.id.navigation_setting:
                    title.setText(R.string.title_setting);
                    viewpager.setCurrentItem(3, false);
                    return true;
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        // Repeated taps within ClickUtil's debounce window are dropped.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // The centre button opens the QR code home screen.
            case R.id.iv_centre:
                Intent intent = new Intent(MainActivity.this, QRCodeHomeActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart close the screen. Example: a press at t and another
        // at t+1500 finishes; a second press at t+2500 only shows the toast again and restarts the
        // window.
        if (new Date().getTime() - lastPressTime < 2000) {
            // MobclickAgent is told the process is ending before the activity finishes.
            MobclickAgent.onKillProcess(this);
            finish();
        } else {
            lastPressTime = new Date().getTime();
            ToastUtils.showShort(R.string.main_tips_1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag stays false after a network failure, so each resume retries. Once a response
        // has been handled, this instance makes no more requests.
        if (!getHideRequireSuccess) {
            getShowWriteOkHttp();
        }
        // NFC tags go to this screen only while it is resumed; dispatch is paired with
        // disableForegroundDispatch in onPause. nfcAdapter is null on devices without NFC.
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, mPendingIntent, mIntentFilter, mTechList);
        }
        // The scan receiver is registered on every resume and unregistered on every pause, so
        // scans are only handled while this screen is in front.
        registerReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
        unregisterReceiver(mReceiver);
    }

    /**
     * True once GetOrderStyles has been answered (parsed or not); guards onResume against repeat
     * requests.
     */
    private boolean getHideRequireSuccess = false;

    //获取是否隐藏必填
    private void getShowWriteOkHttp() {
        // Sent without parameters. onFailure does nothing, which leaves the flag false and makes
        // the next onResume try again.
        OkhttpManager.postAsyn(MyApplication.URL + "GetOrderStyles", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<HideRequireInfo>>() {
                    }.getType();
                    Result<HideRequireInfo> result = new Gson().fromJson(response, type);
                    // Only a successful status stores anything; a false status keeps the flag
                    // unset, so the request repeats on the next resume.
                    if (result.isStatus()) {
                        HideRequireInfo data = result.getResData();
                        // Every one of the eight lists ends up non-null, either all empty when
                        // resData is missing or by filling only the missing ones, so the JSON
                        // saved under "HIDE_REQUIRE_INFO" always has arrays for readers to
                        // iterate.
                        if (data == null) {
                            //未获取到数据 则全部使用空列表
                            data = new HideRequireInfo();
                            data.setHideTrouble(new ArrayList<>());
                            data.setHideRepair(new ArrayList<>());
                            data.setHideCompreTrouble(new ArrayList<>());
                            data.setHideCompreRepair(new ArrayList<>());
                            data.setRequireTrouble(new ArrayList<>());
                            data.setRequireRepair(new ArrayList<>());
                            data.setRequireCompreTrouble(new ArrayList<>());
                            data.setRequireCompreRepair(new ArrayList<>());
                        } else {
                            if (data.getHideTrouble() == null) {
                                data.setHideTrouble(new ArrayList<>());
                            }
                            if (data.getHideRepair() == null) {
                                data.setHideRepair(new ArrayList<>());
                            }
                            if (data.getHideCompreTrouble() == null) {
                                data.setHideCompreTrouble(new ArrayList<>());
                            }
                            if (data.getHideCompreRepair() == null) {
                                data.setHideCompreRepair(new ArrayList<>());
                            }
                            if (data.getRequireTrouble() == null) {
                                data.setRequireTrouble(new ArrayList<>());
                            }
                            if (data.getRequireRepair() == null) {
                                data.setRequireRepair(new ArrayList<>());
                            }
                            if (data.getRequireCompreTrouble() == null) {
                                data.setRequireCompreTrouble(new ArrayList<>());
                            }
                            if (data.getRequireCompreRepair() == null) {
                                data.setRequireCompreRepair(new ArrayList<>());
                            }
                        }
                        // Marked done before saving; the saved value is the normalised data, not
                        // the raw response.
                        getHideRequireSuccess = true;
                        MySPUtils.put("HIDE_REQUIRE_INFO", new Gson().toJson(data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed also counts as handled, so a broken reply
                    // is not re-requested on every resume.
                    getHideRequireSuccess = true;
                }
            }
        });
    }

    /**
     * 更新apk RequestVersionListener
     */
    public void apkUpDate() {
        // Request fields: the current version code as text, the fixed type "EQ003" and the package
        // name.
        HttpParams params = new HttpParams();
        try {
            params.put("version", AppUtils.getAppVersionCode() + "");
            params.put("Apktype", "EQ003");
            params.put("Packname", AppUtils.getAppPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The version checker sends a POST with these params. Its listener decides whether a
        // dialog is shown (non-null UIData) or the startup chain moves on.
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestMethod(HttpRequestMethod.POST)
                .setRequestParams(params)
                .setRequestUrl("https://download.vendor.example/CheckUpdate.asmx/ApkUpdate_1_0")
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        // The reply is XML whose first node's text is a JSON object. The XML is
                        // parsed first, then that text goes to JSONObject and Gson.
                        try {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            // Entity references in the XML are left unexpanded while parsing.
                            factory.setExpandEntityReferences(false);
                            DocumentBuilder builder = factory.newDocumentBuilder();
                            InputStream stream = new ByteArrayInputStream(result.getBytes());
                            Document document = builder.parse(stream);

                            String content = document.getFirstChild().getTextContent();
                            JSONObject jsonObject = new JSONObject(content);
                            String status = jsonObject.getString("Status");
                            // Status "1" means an update is offered; any other status skips the
                            // dialog and advances the startup chain.
                            if ("1".equals(status)) {
                                Gson gson = new Gson();
                                UpDateInfo upDateInfo = gson.fromJson(content, UpDateInfo.class);
                                UpDateInfo.DataBean data = upDateInfo.getData();

                                // The newest version code is set only when the server sent one,
                                // converted with MathUtils.getInt.
                                if (!TextUtils.isEmpty(data.getVersioncode())) {
                                    downloadBuilder.setNewestVersionCode(MathUtils.getInt(data.getVersioncode()));
                                }
                                String upDataCode = getString(R.string.main_new_version);
                                if (!TextUtils.isEmpty(data.getVersionName())) {
                                    // Label for the event: V or v removed and the text cut at the
                                    // first underscore. Example: "V2.3.1_beta" becomes "2.3.1",
                                    // appended to main_new_version and posted as "upData_code".
                                    String versionName = MyTextUtils.getValue(data.getVersionName()).replace("V", "").replace("v", "");
                                    int index = versionName.indexOf("_");
                                    versionName = versionName.substring(0, index == -1 ? versionName.length() : versionName.indexOf("_"));
                                    upDataCode = upDataCode + versionName;
                                }
                                EventBus.getDefault().post(new MessageEvent("upData_code", upDataCode));

                                // ForceUpdate "1" shows download progress and, on forced exit,
                                // closes every activity.
                                if ("1".equals(data.getForceUpdate())) {
                                    //强制升级
                                    downloadBuilder.setShowDownloadingDialog(true);
                                    downloadBuilder.setForceUpdateListener(() -> {
                                        //强制升级监听 如果需要自己做强制更新提示，可以使用
                                        ActivityUtils.finishAllActivities();
                                    });
                                }

                                UIData uiData = UIData.create()
                                        .setDownloadUrl("https://" + data.getApkUrl())
                                        .setTitle(getString(R.string.setting_update))
                                        .setContent(data.getUpdateTxt());
                                // The dialog's version keeps its V prefix and is only cut at the
                                // underscore. Example: "V2.3.1_beta" becomes "V2.3.1".
                                String versionName = "";
                                if (!TextUtils.isEmpty(data.getVersionName())) {
                                    //应用内显示版本
                                    versionName = data.getVersionName();
                                    int index = versionName.indexOf("_");
                                    versionName = versionName.substring(0, index == -1 ? versionName.length() : versionName.indexOf("_"));
                                }
                                // Stored in the version bundle so the custom dialog listener below
                                // can read "updateVersion" and "isForceUpdate" back.
                                uiData.getVersionBundle().putString("updateVersion", versionName);
                                uiData.getVersionBundle().putBoolean("isForceUpdate", "1".equals(data.getForceUpdate()));
                                return uiData;
                            } else {
                                // No update offered: the next startup step runs and the method
                                // falls through to return null, so no dialog appears.
                                trigger.next();
                                LogUtils.d("tUpDate:-->next()");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        // A failed version request also advances the chain, so startup does not
                        // stall on the network.
                        trigger.next();
                        LogUtils.d("tUpDate:-->next()");
                    }
                });
        // Builds the update dialog from the stored bundle. A forced update makes it non-cancelable
        // and hides the close icon, leaving only the update action.
        builder.setCustomVersionDialogListener((context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.TransparentDialog, R.layout.layout_dialog_update);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            TextView tvVersion = baseDialog.findViewById(R.id.tv_version);
            tvVersion.setText(versionBundle.getVersionBundle().getString("updateVersion"));
            if (versionBundle.getVersionBundle().getBoolean("isForceUpdate")) {
                baseDialog.setCancelable(false);
                baseDialog.findViewById(R.id.iv_close).setVisibility(View.GONE);
            }
            return baseDialog;
        });
        // Dismissing the update dialog lets the next startup step run.
        builder.setOnCancelListener(() -> {
            trigger.next();
            LogUtils.d("tUpDate:-->next()");
        });
        builder.setDownloadAPKPath(PathUtils.ApkPath);
        builder.setShowDownloadingDialog(true);
        // The download notification is shown only if notifications are currently allowed for the
        // app.
        builder.setShowNotification(PermissionHelper.isNotificationOpen(MainActivity.this));
        builder.setNotificationBuilder(NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.app_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.setting_download_in)));
        // Starts the version request; everything above only configures the builder.
        builder.executeMission(MainActivity.this);
    }

    /**
     * Kept as a field so the button handlers and the layout listener can reach the dialog after
     * show().
     */
    private CommonDialog userDialog;

    /**
     * Privacy consent dialog for the first startup step. It cannot be dismissed by tapping
     * outside; OK advances the chain and Cancel closes this screen.
     */
    private void showUserDialog() {
        userDialog = new CommonDialog(this, R.layout.layout_dialog_privacy, R.style.TransparentDialog);
        //禁止点击外部关闭dialog
        userDialog.setCancelable(false);
        userDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View dialogView, Dialog dialog, Object[] obj) {
                TextView tv = dialogView.findViewById(R.id.text);
                Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
                Button btnOk = dialogView.findViewById(R.id.btn_ok);

                // Builds the dialog text: two bold lines, text with str_123 and str_125 set bold,
                // then red tappable copies of those two strings. The first opens the policy page
                // in WebActivity; the second shows the permission image.
                SpanUtils.with(tv)
                        .append(StringUtils.getString(R.string.str_1186))
                        .setBold()
                        .append(StringUtils.getString(R.string.str_1187))
                        .setBold()
                        .append(MyTextUtils.getDifferBold(StringUtils.getString(R.string.str_1188), new String[]{StringUtils.getString(R.string.str_123), StringUtils.getString(R.string.str_125)}))
                        .append(StringUtils.getString(R.string.str_1192))
                        .append(StringUtils.getString(R.string.str_123))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                //隐私政策
                                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                                intent.putExtra("Title", StringUtils.getString(R.string.str_683));
                                intent.putExtra("Load_Url", "https://pic.vendor.example/privacy/policy.html");
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.red));
                            }
                        })
                        .append(StringUtils.getString(R.string.str_124))
                        .append(StringUtils.getString(R.string.str_125))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                DialogShowUtil.showBigImage(MainActivity.this, R.drawable.permission_img);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.red));
                            }
                        })
                        .append(StringUtils.getString(R.string.str_1193))
                        .create();

                // Cancel finishes the activity without calling trigger.next(), so the rest of the
                // startup chain does not run.
                btnCancel.setOnClickListener(v -> {
                    userDialog.dismiss();
                    finish();
                });

                // Saving 1 for both keys makes tPrivacy skip the dialog on later starts; the chain
                // then continues with the next step.
                btnOk.setOnClickListener(v -> {
                    MySPUtils.put("SHOW_PRIVACY", 1);
                    MySPUtils.put("SHOW_RIGHTS", 1);
                    userDialog.dismiss();
                    trigger.next();
                });
            }
        });
        userDialog.show();

        // The dialog is set to 80% of the display width after show(). Example: a 1080px wide
        // display gives 864px.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = userDialog.getWindow().getAttributes();//获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.8);
        userDialog.getWindow().setAttributes(p);

        //布局后高度超出时限制对话框宽高
        final int mNeedWidht = (int) (display.getWidth() * (0.8));
        final int mNeedHeight = (int) (display.getHeight() * (0.7));
        userDialog.getParentView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getHeight() > mNeedHeight) {
                    userDialog.getParentView().setLayoutParams(new FrameLayout.LayoutParams(mNeedWidht, mNeedHeight));
                }
            }
        });
    }

    //在主线程获取  ThreadMode.MAIN 实时更新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownEvent(MessageEvent event) {
        // Acts only on a "CompulsoryDownline" event whose value equals the signed-in user's id as
        // text; experience accounts are not logged out.
        if ("CompulsoryDownline".equals(event.getKey()) && (MySharedImport.getID() + "").equals(event.getValue())) {
            if (!MySharedImport.getIsExperience()) {
                MySharedImport.clearUserData();
                // Stored user data is cleared first. The dialog is attached to whatever activity
                // is on top, cannot be cancelled, and its OK closes every activity and opens
                // LoginActivity.
                AlertDialog dialog = new AlertDialog.Builder(ActivityUtils.getTopActivity())
                        .setTitle(R.string.main_dialog_downline_title)
                        .setMessage(R.string.main_dialog_downline_toast)
                        .setCancelable(false)
                        .setPositiveButton(R.string.com_ok, (dialog1, which) -> {
                            ActivityUtils.finishAllActivities();
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            finish();
                        })
                        .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate set up: the EventBus subscription, any running version-check
        // mission and the startup trigger state.
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        AllenVersionChecker.getInstance().cancelAllMission();
        trigger.clear();
        UtilKt.clearTriggers();
    }

    /**
     * 启动时传入的 PreLoaderId
     */
    public int getPreLoaderId() {
        // Value of the "PreLoaderId" extra captured in onCreate.
        return preLoaderId;
    }

    /**
     * Broadcast action and extra key used by the scan receiver; they must match what the scanner
     * sends.
     */
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";

    // 扫码结果广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An absent or empty "data" extra only shows a toast; otherwise the device code is
            // extracted from the scan and looked up.
            String data = intent.getStringExtra(DATA);
            if (data == null || data.isEmpty()) {
                ToastUtils.showShort(R.string.base_nfc_tips_1);
            } else {
                getDataOkHttp(MyTextUtils.getDeviceCode(data));
            }
        }
    };

    private void registerReceiver() {
        //注册广播接收
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DATA_CODE_RECEIVED);
        // From API 33 a runtime receiver must declare whether it is exported. RECEIVER_EXPORTED
        // lets broadcasts from other apps, such as the scanner's, reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * Null when the device has no NFC; every use checks for this.
     */
    private NfcAdapter nfcAdapter;
    //NFC识别传的参数
    public TipsDialog nfcDialog;
    /**
     * Static, so they are shared by all instances and rebuilt on each initNfc; passed to
     * enableForegroundDispatch in onResume.
     */
    public static IntentFilter[] mIntentFilter;
    public static String[][] mTechList;
    /**
     * Reopens this same activity with SINGLE_TOP, so a tag arrives in onNewIntent of the running
     * instance instead of a new one.
     */
    private PendingIntent mPendingIntent;

    private void initNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // From API 31 a PendingIntent must state its mutability. FLAG_MUTABLE lets the system add
        // the tag extras to the intent; older versions take 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
        } else {
            mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }

        //可以只只滤NFC过来的消息
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter technddef = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter tagdef = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        // Limits the NDEF filter to text/plain records; the tech and tag filters have no data
        // type.
        try {
            ndef.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        mIntentFilter = new IntentFilter[]{
                ndef, technddef, tagdef
        };
        // Each inner array is one alternative, so a tag matches when it supports any one of Ndef,
        // NdefFormatable or MifareClassic.
        mTechList = new String[][]{{Ndef.class.getName()}, {NdefFormatable.class.getName()}, {MifareClassic.class.getName()}};
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (nfcDialog != null) {
            nfcDialog.dismiss();
        }
        NfcMsgEvent event = readNfc(intent);
        if (event.isSuccess()) {
            if (TextUtils.isEmpty(event.getContent())) {
                showNfcTipsDialog(getString(R.string.base_nfc_tips_2));
            } else {
                getDataOkHttp(MyTextUtils.getDeviceCode(event.getContent()));
            }
        } else {
            showNfcTipsDialog(event.getTipsMsg());
        }
    }

    /**
     * Reuses one TipsDialog for all NFC messages, only replacing its text after the first
     * creation.
     */
    private void showNfcTipsDialog(String msg) {
        if (nfcDialog == null) {
            nfcDialog = (TipsDialog) TipsDialog.Builder(this)
                    .setTitle(getString(R.string.com_tips))
                    .setMessage(msg)
                    .setOnConfirmClickListener(getString(R.string.com_ok), null)
                    .build()
                    .showDialog();
        } else {
            nfcDialog.setTvMessage(msg);
            nfcDialog.showDialog();
        }
    }

    /**
     * Picks the reader from the intent action and the tag's tech list and returns the first
     * successful read. An NDEF intent, or a tech/tag intent on an Ndef tag, tries readNdef; a
     * MifareClassic tag tries readMifareClassic. Since Ndef is checked first, a tag with both is
     * read as NDEF. An NdefFormatable-only tag fails at once with tip 3, and other cases fail with
     * tip 4.
     */
    public NfcMsgEvent readNfc(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // A missing tag or tech list fails before any read attempt.
        if (tag == null || tag.getTechList() == null) {
            return new NfcMsgEvent(false, "Tag标签读取失败！");
        }
        List<String> techList = Arrays.asList(tag.getTechList());

        String NfcAction = intent.getAction();
        int count = 0;
        // count++ < 20 compares before incrementing, so the body runs exactly 20 times (count 0 to
        // 19). Failed reads are retried, and a tag that never reads falls out to tip 4 below.
        while (count++ < 20) {
            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(NfcAction)){
                NfcMsgEvent event = NfcUtils.readNdef(tag);
                if (event.isSuccess()){
                    return event;
                }
            } else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(NfcAction) ||
                    NfcAdapter.ACTION_TAG_DISCOVERED.equals(NfcAction)) {
                if (techList.contains(Ndef.class.getName())) {
                    NfcMsgEvent event = NfcUtils.readNdef(tag);
                    if (event.isSuccess()){
                        return event;
                    }
                } else if (techList.contains(MifareClassic.class.getName())) {
                    NfcMsgEvent event = NfcUtils.readMifareClassic(tag);
                    if (event.isSuccess()){
                        return event;
                    }
                } else if (techList.contains(NdefFormatable.class.getName())) {
                    return new NfcMsgEvent(false, getString(R.string.base_nfc_tips_3));
                } else {
                    return new NfcMsgEvent(false, getString(R.string.base_nfc_tips_4));
                }
            } else {
                Log.e("log_tag", "on new intent Tag读出失败 ACTION_TAG_DISCOVERED ！");
                return new NfcMsgEvent(false, getString(R.string.base_nfc_tips_4));
            }
        }
        return new NfcMsgEvent(false, getString(R.string.base_nfc_tips_4));

    }

    /**
     * Looks up a device by code. A blocking loading dialog is shown, and the code is sent as
     * parameter "EQEQ0103". The result screen opens only for a successful status with non-null
     * data; otherwise the user sees tip 2, the server's error message, or data_exception when
     * parsing fails.
     */
    private void getDataOkHttp(String machiningId) {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);

        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCodeS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {


                try {
                    // The loading dialog is dismissed first, so it closes on every outcome of the
                    // response, including parse errors.
                    mProgressDialog.dismiss();
                    Type type = new com.google.gson.reflect.TypeToken<Result<QRHomeInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<QRHomeInfo> result = gson.fromJson(response, type);
                    if (result.isStatus()) {
                        QRHomeInfo formInfo = result.getResData();
                        if (formInfo == null) {
                            ToastUtils.showShort(R.string.main_tips_2);
                        } else {
                            Intent intent = new Intent(MainActivity.this, QRHomeResultActivity.class);
                            intent.putExtra("FormInfo", formInfo);
                            startActivity(intent);
                        }
                    } else {
                        //失败则提示失败原因
                        DialogShowUtil.showTipsDialog(MainActivity.this, getString(R.string.com_tips), result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogShowUtil.showTipsDialog(MainActivity.this, getString(R.string.com_tips), getResources().getString(R.string.data_exception));
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", machiningId));
    }

    /**
     * Gives fragments and other callers access to the pager, for example to change pages.
     */
    public NoScrollViewPager getViewpager() {
        return viewpager;
    }

    //app启动执行逻辑
    private ContinuousTrigger trigger;

    /**
     * Startup steps in registration order: privacy consent, notification permission (API 33+), app
     * update (skipped when RomUtils.isGoogle()), home curtain (given rights), notice image (if one
     * is stored), share invite, notification-setting check. Each step with setChokeMode(true)
     * hands over only when its code calls trigger.next().
     */
    private void initTrigger() {
        trigger = new ContinuousTrigger.Builder("MyTrigger")
                .create();

        //用户隐私协议弹窗
        Trigger tPrivacy = new Trigger();
        tPrivacy.setId("tPrivacy");
        tPrivacy.setChokeMode(true);
        tPrivacy.setStrike(() -> {
            // Below 1 means the privacy dialog has not been accepted yet; its OK button calls
            // next, while the skip path advances at once.
            if (MySPUtils.getInt("SHOW_PRIVACY") < 1) {
                //还未弹出隐私政策弹窗
                showUserDialog();
            } else {
                trigger.next();
                LogUtils.d("tPrivacy:-->next()");
            }
        });
        trigger.register(tPrivacy);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Android 13通知授权
            Trigger tNotifyPermission = new Trigger();
            tNotifyPermission.setId("tNotifyPermission");
            tNotifyPermission.setChokeMode(true);
            // Registered only on API 33+, where POST_NOTIFICATIONS exists; doOpenNotifications
            // advances the chain itself.
            tNotifyPermission.setStrike(this::doOpenNotifications);
            trigger.register(tNotifyPermission);
        }

        if (!RomUtils.isGoogle()) {
            //更新APP
            Trigger tUpDate = new Trigger();
            tUpDate.setId("tUpDate");
            tUpDate.setChokeMode(true);
            tUpDate.setStrike(this::apkUpDate);
            trigger.register(tUpDate);
        }

        List<String> rightsList = MySharedImport.getRightsList();
        // Registered with no action here; showCurtain attaches one under the same id "tCurtain".
        if (rightsList.contains("010102") || rightsList.contains("HomeLayout")) {
            //移动端首页显示设置
            Trigger tCurtain = new Trigger();
            tCurtain.setId("tCurtain");
            tCurtain.setChokeMode(true);
            trigger.register(tCurtain);
        }

        // Added only when a notice picture address has been saved under "NoticeInfo_PicUrl".
        if (!TextUtils.isEmpty(MySPUtils.getString("NoticeInfo_PicUrl"))) {
            //公告
            Trigger tNotice = new Trigger();
            tNotice.setId("tNotice");
            tNotice.setChokeMode(true);
            tNotice.setStrike(() -> {
                // Closing reports CloseNotice, dismisses and advances. Tapping the image does the
                // same after opening the stored link in X5WebActivity. Without a stored link the
                // tap does nothing and the dialog stays open.
                NoticeImageDialog dialog = new NoticeImageDialog(this, (popupView, view1) -> {
                    switch (view1.getId()) {
                        case R.id.iv_close:
                            OkhttpManager.postAsyn(MyApplication.URL + "CloseNotice", null);
                            popupView.dismiss();
                            trigger.next();
                            break;
                        case R.id.iv_image:
                            //打开公告链接
                            if (!TextUtils.isEmpty(MySPUtils.getString("NoticeInfo_GoToUrl"))) {
                                Intent intent = new Intent(this, X5WebActivity.class);
                                intent.putExtra("TITLE", getString(R.string.app_name));
                                intent.putExtra("HTTP_URL", MySPUtils.getString("NoticeInfo_GoToUrl"));
                                startActivity(intent);

                                OkhttpManager.postAsyn(MyApplication.URL + "CloseNotice", null);
                                popupView.dismiss();
                                trigger.next();
                            }
                            break;
                        default:
                            break;
                    }
                });
                // Cannot be dismissed by an outside touch, so only the two handlers above can move
                // the chain on; destroyed when dismissed.
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(dialog)
                        .show();
            });
            trigger.register(tNotice);
        }


        Trigger tShare = new Trigger();
        tShare.setId("tShare");
        tShare.setChokeMode(true);
        tShare.setStrike(() -> {
            try {
                LogUtils.d("tShare:执行了");
                Type type = new TypeToken<List<TextInfo>>() {
                }.getType();
                Gson gson = new Gson();
                // Defaults to "[]" when nothing is stored. The first entry matching both the
                // current company and user name shows the invite, is removed and the list is saved
                // back, so each pair is invited only once. The step then returns without next,
                // because the dialog's cancel listener advances instead.
                List<TextInfo> shareList = gson.fromJson(MySPUtils.getString("ywb_register_company", "[]"), type);

                for (int i = 0; i < shareList.size(); i++) {
                    if (MySharedImport.getCompanyName().equals(shareList.get(i).getName())
                            && MySharedImport.getUserName().equals(shareList.get(i).getText())) {
                        showShareDialog();
                        shareList.remove(i);
                        MySPUtils.put("ywb_register_company", new Gson().toJson(shareList));
                        return;
                    }
                }
                // No matching entry: the step advances immediately.
                trigger.next();
                LogUtils.d("tShare:-->next()");
            } catch (JsonSyntaxException e) {
            }
        });
        trigger.register(tShare);

        //执行获取通知设置的条件，此逻辑不要加next
        Trigger tNotifySet = new Trigger();
        // Last step and not in choke mode; its action is getNotifySettingOkHttp.
        tNotifySet.setId("tNotifySet");
        tNotifySet.setStrike(this::getNotifySettingOkHttp);
        trigger.register(tNotifySet);
    }

    //获取通知设置信息
    private void getNotifySettingOkHttp() {
        // On a response, the parsing and dialog work is attached to "tNotifySet" and the trigger
        // instance "MyTrigger" is then removed. A failed request is ignored.
        OkhttpManager.postAsyn(MyApplication.URL + "GetPersonShiftSetting", new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String response) {
                trigger.attach("tNotifySet", () -> {
                    LogUtils.d("tNotifySet:执行了");
                    try {
                        Type type = new TypeToken<Result<GROUPTIME01>>() {
                        }.getType();
                        Gson gson = new Gson();
                        Result<GROUPTIME01> result = gson.fromJson(response, type);
                        if (result.isStatus()) {
                            GROUPTIME01 data = result.getResData();

                            // The response may arrive after the screen has started finishing, so
                            // no dialog is shown then.
                            if (isFinishing()) {
                                return;//可能存在get网络数据后activity已关闭的情况
                            }
                            if (data == null || TextUtils.isEmpty(data.getGROUPTIME0203())) {
                                return;//无数据
                            }
                            //超过下次弹窗时间
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            // Span in whole days of today minus the stored date, both parsed as
                            // yyyy-MM-dd. Example: a stored date three days before today gives 3,
                            // so the reminder shows; the same day gives 0 and nothing is shown.
                            long curDate = TimeUtils.getTimeSpan(TimeUtils.getNowString(sdf), DateUtils.getYearTime(data.getGROUPTIME0203()), sdf, TimeConstants.DAY);
                            if (curDate > 0) {
                                TipsDialog.Builder(MainActivity.this)
                                        .setTitle(getString(R.string.main_tz))
                                        .setMessage(getString(R.string.main_tips_3))
                                        .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                        .setOnConfirmClickListener(getString(R.string.main_qwsz), (customTipsDialog, v) -> {
                                            startActivity(new Intent(MainActivity.this, NotifySettingActivity.class));
                                            customTipsDialog.dismiss();
                                        })
                                        .build()
                                        .showDialog();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                UtilKt.removeTriggerInstance("MyTrigger");
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    //显示分享邀请弹窗
    private void showShareDialog() {
        // Invite dialog for tShare. Both the close icon and the submit button call cancel(), so
        // the cancel listener advances the chain exactly once whichever is used; outside touches
        // do not close it.
        CommonDialog addDialog = new CommonDialog(this, R.layout.layout_dialog_register, R.style.TransparentDialog);
        addDialog.setCanceledOnTouchOutside(false);
        addDialog.setOnCancelListener(dialog -> trigger.next());
        addDialog.setDialogContentListener((view, dialog, obj) -> {
            ImageView ivClose = view.findViewById(R.id.iv_close);
            Button btnSubmit = view.findViewById(R.id.btn_submit);
            TextView textView = view.findViewById(R.id.tv_content);
            ImageView imageView = view.findViewById(R.id.iv_image);
            TextView tvTitle = view.findViewById(R.id.tv_title);

            imageView.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);

            textView.setText(R.string.main_tips_4);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(ColorUtils.getColor(R.color.text_home_title));
            btnSubmit.setText(R.string.main_ljyq);

            ivClose.setOnClickListener(v -> addDialog.cancel());
            // Records the "Gt_share_first_login" event with company and user name through
            // MobclickAgent before opening ShareCardActivity.
            btnSubmit.setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                map.put("click_type", "share_first_login");
                map.put("company", MySharedImport.getCompanyName());
                map.put("userName", MySharedImport.getUserName());
                MobclickAgent.onEventObject(MainActivity.this, "Gt_share_first_login", map);

                startActivity(new Intent(MainActivity.this, ShareCardActivity.class));
                addDialog.cancel();
            });
        });
        addDialog.show();
    }

    /**
     * Must equal the id given to the curtain step in initTrigger, or the attached action will not
     * reach that step.
     */
    private static final String CURTAIN_TAG = "tCurtain";

    //显示蒙层
    public void showCurtain(Fragment fragment, View view) {
        // Supplies the action for the curtain step. The guide is shown only while
        // "CURTAIN_HOME_SET" is true (the default); it is set false at once, so it appears a
        // single time. Both paths call trigger.next(): the first when the guide closes, the second
        // immediately.
        trigger.attach(CURTAIN_TAG, () -> {
            if (MySPUtils.getBoolean("CURTAIN_HOME_SET", true)) {
                LogUtils.d("tCurtain:执行了");
                MySPUtils.put("CURTAIN_HOME_SET", false);
                Curtain curtain = new Curtain(fragment)
                        .withShape(view, new CircleShape())
                        .withPadding(view, ConvertUtils.dp2px(3))
                        .setCurtainColor(Color.parseColor("#CC000000"))
                        .setTopView(R.layout.layout_home_set_yd)
                        .addOnTopViewClickListener(R.id.iv_know, (curtain1, guide) -> guide.dismissGuide())//设置点击绑定在顶层的事件、
                        .setCallBack(new Curtain.CallBack() {
                            @Override
                            public void onShow(IGuide guide) {
                                // Status bar tinted to the same colour as the curtain while it
                                // shows, then set back to transparent on dismiss.
                                BarUtils.setStatusBarColor(MainActivity.this, Color.parseColor("#CC000000"));
                            }

                            @Override
                            public void onDismiss(IGuide guide) {
                                BarUtils.setStatusBarColor(MainActivity.this, Color.TRANSPARENT);
                                trigger.next();
                                LogUtils.d("tCurtain:-->next()");
                            }
                        });
                curtain.show();
            } else {
                //已经弹出引导页
                trigger.next();
                LogUtils.d("tCurtain:-->next()");
            }
        }, true);
    }

    /**
     * 申请Android 13的通知权限
     */
    private void doOpenNotifications() {
        // After an earlier "never ask again" denial, the permission is requested with no callback
        // and the chain moves on at once. Otherwise the interceptor shows
        // permission_title7/permission_msg7, and both grant and denial advance. A permanent denial
        // is saved so later starts take the short path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LogUtils.d("tNotifyPermission:执行了");
            if (MySPUtils.getBoolean("doNotAskAgainNotify", false)) {
                XXPermissions.with(this).permission(Permission.POST_NOTIFICATIONS).request(null);
                trigger.next();
                LogUtils.d("tNotifyPermission:-->next()");
            } else {
                XXPermissions.with(this)
                        .permission(Permission.POST_NOTIFICATIONS)
                        .interceptor(new MyXXPermissionInterceptor(getString(R.string.permission_title7),
                                StringUtils.getString(R.string.permission_msg7)))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                trigger.next();
                                LogUtils.d("tNotifyPermission:-->next()");
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    MySPUtils.put("doNotAskAgainNotify", true);
                                }
                                trigger.next();
                                LogUtils.d("tNotifyPermission:-->next()");
                            }
                        });
            }
        }
    }

    /**
     * Opens the AI help page in StatisticsH5Activity from the expanded floating button.
     */
    @OnClick(R.id.iv_ai_expend)
    public void onClickAi() {
        Intent intent = new Intent(this, StatisticsH5Activity.class);
        intent.putExtra("H5_TYPE", StatisticsH5Activity.H5Type.AiHelp);
        startActivity(intent);
    }
}
