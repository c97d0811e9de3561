/*
 * Shows the inspection items of one inspection record, lets the user fill them in, attach photos
 * and a location, and sends the results to the server. Loading starts in init, either from a
 * device id or from a detail id. Both paths end in getPollingResultDoing, which sets up GPS,
 * reference images, already uploaded images and a Normal/AbNormal status for each row before
 * filling the list. On submit, the rows are checked, unresolved abnormal rows may be routed to
 * trouble registration, and the rows go to the execute or update endpoint depending on isInspect.
 * After a success the user may continue with the next id in planIdList, which resets the shared
 * state (detailId, images, location) and reloads.
 */
package cydaria.gtkj.com.eqorm2017;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InspectDetailAdapter;
import cydaria.gtkj.com.adapter.RecycleImageComAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQSI05;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.ImgInfo;
import cydaria.gtkj.com.bean.InspectDetailInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.HidingScrollListener;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.ImageEvent;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.AMapUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.HandlerUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements HandlerUtils.OnHandlerListener so that messages posted on mHandler during per-item
 * photo uploads reach handlerMessage and drive the loading popup.
 */
public class InspectDetailActivity extends BaseActivity implements View.OnClickListener, HandlerUtils.OnHandlerListener {
    /**
     * Intent extra keys read in init. Callers must put their values under these exact keys,
     * because missing extras fall back to false, -1 or null.
     */
    public static final String TITLE = "Title";
    public static final String DEVICEID = "DeviceId";
    public static final String DETAILID = "DetailId";
    public static final String ISINSPECT = "isInspect";
    public static final String Reason = "Reason";
    public static final String NFCReason = "NFCReason";
    public static final String HomeScan = "HomeScan";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    /**
     * Holds the InspectDetailInfo rows. Its data list is the single source for validation, the
     * bottom counters, the trouble description and the JSON that is submitted, so edits must go
     * into these objects.
     */
    private InspectDetailAdapter adapter;
    /**
     * Holds path strings for record-level photos: server paths of images already uploaded
     * (inserted first) and local files of new photos (appended). submit tells the two apart by the
     * "http" prefix and by matching against oldImages.
     */
    private RecycleImageComAdapter imageAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_images)
    RecyclerView rvImage;
    @BindView(R.id.iv_must)
    ImageView ivMust;
    @BindView(R.id.ll_gps)
    LinearLayout ll_gps;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * RESULTCODE is set only when a submit succeeds and no further plan ids remain. Request code 1
     * is shared by the record camera and the trouble screens, while REQUEST_CODE_ITEM routes a
     * photo to a single row.
     */
    public static final int RESULTCODE = 11;
    public static final int REQUEST_CODE_ITEM = 2;

    /**
     * Filled only by the device-scan load. refreshInspect consumes it from the front, and a
     * non-empty list makes a successful submit offer the next record instead of finishing.
     */
    private List<Integer> planIdList;
    private boolean isHomeScan;
    /**
     * -1 when the extra is missing. getDeviceInfoOkHttp only looks up device data when the value
     * is above zero.
     */
    private int deviceId;
    /**
     * detailId is sent as EQSI0501/DetailId and is replaced by the scan response or by the next
     * plan id. startTime is taken at init and at each refresh, and only the execute request sends
     * it.
     */
    private String detailId, startTime;
    /**
     * Selects the update endpoint (true) or the execute endpoint (false) in submit. It becomes
     * true when the first loaded row carries a ReviseTime, and refreshInspect sets it back to
     * false.
     */
    private boolean isInspect;
    /**
     * Forwarded unchanged as the IngoreReason and NFCReason parameters of both submit requests.
     */
    private String reason, nfcReason;
    /**
     * Created in onCreate before any upload can start. Its messages 101 and 102 show and hide the
     * popup during per-item photo uploads.
     */
    private HandlerUtils.MyHandler mHandler;

    /**
     * Reference images taken from the response Pic map. The "Main" key feeds the banner header,
     * and the other keys are matched to rows by EQSI0601.
     */
    List<ImgInfo> itemImgData = new ArrayList<>();
    /**
     * Images already stored for this record, from GetPollingPic. submit maps the grid paths back
     * to their ids so that kept images are reported in PicId.
     */
    private List<IdInfo> oldImages = new ArrayList<>();
    /**
     * Index into adapter.getData() (without headers) of the row whose photo is being taken. It is
     * set by ImageEvent and read again after the camera result and the upload response, so it must
     * not change in between.
     */
    private int curImagePosition;
    //定位
    private LocationManager locationManager;
    /**
     * Created lazily by showLoading and then reused, with only its title updated.
     */
    private LoadingPopupView loadingPopup;
    /**
     * Stored device location from the response. It is used when no live location has been
     * captured, both at load and as the fallback for the submit GPS parameters.
     */
    private EQSI05 eqsi05;
    /**
     * True when ISGPS == 1. It controls the location row and whether record photos get the address
     * in their watermark.
     */
    private boolean openGps;
    /**
     * Both 0 means no live fix, which the submit methods use to decide on the eqsi05 fallback.
     */
    private double lat, lng;
    private String address;

    /**
     * ButterKnife must bind before init because init uses the bound views. mHandler is created
     * before any upload can post to it. The EventBus registration is removed again in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_detail_new);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mHandler = new HandlerUtils.MyHandler(this);
        init();
        listener();
    }

    /**
     * Reads the launch extras, sets up the title, right action and both lists, then starts one of
     * the two loads.
     */
    private void init() {
        startTime = DateUtils.getWebsiteDatetime();
        Intent intent = getIntent();
        isHomeScan = intent.getBooleanExtra(HomeScan, false);
        deviceId = intent.getIntExtra(DEVICEID, -1);
        detailId = intent.getStringExtra(DETAILID);
        isInspect = intent.getBooleanExtra(ISINSPECT, false);
        reason = intent.getStringExtra(Reason);
        nfcReason = intent.getStringExtra(NFCReason);

        // The title comes from the TITLE extra, with str_1204 passed as the alternative value. The
        // same title text is later sent as EQEQ0103 in getDeviceInfoOkHttp.
        setBaseTitle(MyTextUtils.getValue(intent.getStringExtra(TITLE), getString(R.string.str_1204)));
        // The right text opens trouble registration, handled in onClick as R.id.right_text because
        // this activity is set as its listener.
        getBaseRightText().setText(getString(R.string.str_176));
        getBaseRightText().setVisibility(View.VISIBLE);
        getBaseRightText().setOnClickListener(this);

        tvName.setText(intent.getStringExtra(DEVICE_NAME));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new InspectDetailAdapter(new ArrayList<>(), true);
        recyclerView.setAdapter(adapter);

        // A five-column grid. The adapter is also given 5, so the grid width matches the adapter's
        // layout.
        rvImage.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new RecycleImageComAdapter(new ArrayList<>(), true, 5);
        rvImage.setAdapter(imageAdapter);
        imageAdapter.addData(new ArrayList<>());

        // A home scan loads by deviceId through GetPollingDeviceByCode, otherwise the record is
        // loaded by detailId through GetPollingStandardS. Both continue in getPollingResultDoing.
        if (isHomeScan) {
            getPlanAndDataOkHttp();
        } else {
            getPollingDataOkHttp();
        }
    }

    /**
     * Wires the photo grid, the per-row buttons and the back-to-top button to their handlers.
     */
    private void listener() {
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Fast repeated taps are ignored so the camera is not launched twice.
            if (ClickUtil.isFastClick()) return;
            // The add cell opens the camera with request code 1, whose result is appended to the
            // record images. Any other cell opens the file it shows.
            if (imageAdapter.isAddItem(position)) {
                doOpenCamera(1);
            } else {
                ClickUtil.openFile(InspectDetailActivity.this, imageAdapter.getData().get(position), imageAdapter);
            }
        });
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_del) {
                // Only removes the path from the list. A server image removed here is not matched
                // in submit, so its id is left out of PicId.
                imageAdapter.getData().remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A double tap would toggle the ignore switch twice or open two dialogs, so fast
            // clicks are dropped.
            if (ClickUtil.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_switch: {
                    InspectDetailInfo inspectDetailInfo = this.adapter.getData().get(position);
                    // Toggles EQSI0613 between 0 and 1, for example 0 -> 1 on the first tap and 1
                    // -> 0 on the next. Rows with 1 are skipped by the trouble prompt, by
                    // getAbNormalsDescribe and by the TroubleId assignment.
                    inspectDetailInfo.setEQSI0613(inspectDetailInfo.getEQSI0613() == 1 ? 0 : 1);
                    // Adapter positions include header views such as the banner, so the header
                    // count is added to the data index. The "" payload requests a partial rebind.
                    this.adapter.notifyItemChanged(this.adapter.getHeaderLayoutCount() + position, "");
                    // The reason input opens only when the switch is turned on. Turning it off
                    // keeps the previous EQSI0614 text.
                    if (inspectDetailInfo.getEQSI0613() == 1) {
                        //勾选忽略隐患后让输入忽略原因
                        new XPopup.Builder(this)
                                .asInputConfirm(StringUtils.getString(R.string.str_73), "", inspectDetailInfo.getEQSI0614(), StringUtils.getString(R.string.str_931), new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String text) {
                                        inspectDetailInfo.setEQSI0614(text);
                                        InspectDetailActivity.this.adapter.notifyItemChanged(position + InspectDetailActivity.this.adapter.getHeaderLayoutCount(), "");
                                    }
                                }, null, R.layout.layout_dialog_edit1)
                                .show();
                    }
                }
                break;
                // Both edit controls open setDialog, which edits EQSI0609 of this row.
                case R.id.iv_edit:
                case R.id.tv_edit:
                    setDialog(position);
                    break;
                // Edits EQSI0614 directly without touching the EQSI0613 switch, pre-filled with
                // the current text.
                case R.id.ll_doing:
                    new XPopup.Builder(this)
                            .asInputConfirm(StringUtils.getString(R.string.str_73), "", this.adapter.getData().get(position).getEQSI0614(), StringUtils.getString(R.string.str_931), new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String text) {
                                    InspectDetailActivity.this.adapter.getData().get(position).setEQSI0614(text);
                                    InspectDetailActivity.this.adapter.notifyItemChanged(position + InspectDetailActivity.this.adapter.getHeaderLayoutCount(), "");
                                }
                            }, null, R.layout.layout_dialog_edit1)
                            .show();
                    break;
            }
        });
        // Slides the back-to-top button away while the list scrolls one way and back when it
        // scrolls the other way.
        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float density = dm.density;        //屏幕密度（例如：3.0）
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                // Translating by the screen height minus the button height moves it below the
                // visible area. The accelerating interpolator makes it leave quickly.
                ivTop.animate()
                        .translationY(screenHeight - ivTop.getHeight())
                        .setInterpolator(new AccelerateInterpolator(2))
                        .start();
            }

            @Override
            public void onShow() {
                // Visibility is set before animating back to 0 so the button is seen on its way
                // in.
                ivTop.setVisibility(View.VISIBLE);
                ivTop.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .start();
            }
        });
    }

    /**
     * A single handler serves the ButterKnife-bound views and the title-bar right text registered
     * in init. super.onClick is called first so the base activity can handle its own views.
     */
    @OnClick({R.id.btn_submit, R.id.iv_top, R.id.ll_locate})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                // A record photo is required when ivMust is shown (DevicePhoto == 1). Server
                // images already in the grid count, so the check passes when the grid holds only
                // those.
                if (ivMust.getVisibility() == View.VISIBLE && imageAdapter.getData().isEmpty()) {
                    //未拍照
                    ToastUtils.showShort(getString(R.string.str_962));
                    return;
                }
                // Stops at the first row that fails. First comes the adapter's photo rule with an
                // empty picture list, then an empty EQSI0606 where EQSI06GT01 == 1. Each failure
                // shows one dialog and returns.
                for (InspectDetailInfo detailInfo : adapter.getData()) {
                    if (InspectDetailAdapter.isPhotoRequired(detailInfo) && (detailInfo.getPictures() == null || detailInfo.getPictures().isEmpty())) {
                        //不能为空
                        TipsDialog.Builder(this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(String.format(StringUtils.getString(R.string.str_963), detailInfo.getEQSI0602()))
                                .setOnConfirmClickListener(getString(R.string.com_ok), null)
                                .build()
                                .showDialog();
                        return;
                    } else if (TextUtils.isEmpty(detailInfo.getEQSI0606()) && detailInfo.getEQSI06GT01() == 1) {
                        //不能为空
                        TipsDialog.Builder(this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(String.format(StringUtils.getString(R.string.str_964), detailInfo.getEQSI0602()))
                                .setOnConfirmClickListener(getString(R.string.com_ok), null)
                                .build()
                                .showDialog();
                        return;
                    }
                }
                //登记隐患
                boolean hasMsgCenter = (MySharedImport.getRightsList().contains("030102"));
                if (hasMsgCenter) {
                    // The first row that is AbNormal, not ignored (EQSI0613 == 0) and without
                    // EQOF0101 triggers a single dialog. Its cancel-side button submits anyway,
                    // and its confirm button opens trouble registration. The return keeps the
                    // submit below from running as well.
                    for (InspectDetailInfo detailInfo : adapter.getData()) {
                        if ("AbNormal".equals(detailInfo.getEQSI0607()) && detailInfo.getEQSI0613() == 0 && detailInfo.getEQOF0101() == 0) {
                            TipsDialog.Builder(this)
                                    .setTitle(getString(R.string.com_tips))
                                    .setMessage(getString(R.string.str_1205))
                                    .setOnCancelClickListener(StringUtils.getString(R.string.str_554), (dialog, dialogView) -> {
                                        tipsAndSubmit();
                                        dialog.dismiss();
                                    })
                                    .setOnConfirmClickListener(StringUtils.getString(R.string.str_966), (dialog, dialogView) -> {
                                        dialog.dismiss();
                                        getDeviceInfoOkHttp();
                                    })
                                    .build()
                                    .showDialog();
                            return;
                        }
                    }
                }
                // Reached when no row is unresolved or the user lacks the right.
                tipsAndSubmit();
                break;
            case R.id.right_text:
                //登记隐患
                if (!MySharedImport.getRightsList().contains("030102")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                } else {
                    getDeviceInfoOkHttp();
                }
                break;
            case R.id.iv_top:
                // Scrolls to position 0, which is the banner header when one was added.
                recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.ll_locate:
                doOpenMap();
                break;
        }
    }

    /**
     * If any row has an empty EQSI0606, the user must confirm before submit runs. The return after
     * the first match keeps this to a single dialog. Otherwise submit runs at once.
     */
    private void tipsAndSubmit() {
        for (InspectDetailInfo inspectDetailInfo : adapter.getData()) {
            if (TextUtils.isEmpty(inspectDetailInfo.getEQSI0606())) {
                //存在未录入数据 、、、 更新
                TipsDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(StringUtils.getString(R.string.str_1206))
                        .setOnCancelClickListener(getString(R.string.com_cancel), null)
                        .setOnConfirmClickListener(getString(R.string.com_submit), (dialog, dialogView) -> {
                            submit();
                            dialog.dismiss();
                        })
                        .build()
                        .showDialog();
                return;
            }
        }
        submit();
    }

    private void submit() {
        // serializeNulls keeps null fields in the JSON as explicit nulls instead of dropping them,
        // so the server receives every field of every row.
        String json = new GsonBuilder().serializeNulls().create().toJson(adapter.getData());
        // For an update, each grid path is checked in two ways. An existing local file that does
        // not start with "http" is uploaded as new. A path equal to a server image text, with
        // backslashes turned into slashes as in getPicDataOkHttp, adds that image's id. For
        // example, text "a\\b.jpg" is shown as "a/b.jpg" and matches.
        if (isInspect) {
            List<String> oldImgIds = new ArrayList<>();
            List<File> newImages = new ArrayList<>();
            for (String s : imageAdapter.getData()) {
                if (!s.startsWith("http") && FileUtils.isFileExists(s)) {
                    newImages.add(new File(s));
                }
                for (IdInfo img : oldImages) {
                    if (s.equals(img.getText().replaceAll("\\\\", "/"))) {
                        oldImgIds.add(img.getId());
                    }
                }
            }
            upDatePollingOkHttp(json, newImages, oldImgIds);
        } else {
            // For a first execution every grid path that exists as a file is uploaded. Server
            // paths that are not local files are skipped.
            List<File> images = new ArrayList<>();
            for (String item : imageAdapter.getData()) {
                if (FileUtils.isFileExists(item)) {
                    images.add(new File(item));
                }
            }
            excutePollingOkHttp(json, images);
        }
    }

    /**
     * Adds a banner of reference images as header 0 only when there are images. From then on
     * adapter positions are offset by getHeaderLayoutCount. Auto play is off, and tapping a page
     * opens that image enlarged.
     */
    private void setHeaderTwo(List<String> imgData) {
        if (imgData.size() > 0) {
            View headerView2 = LayoutInflater.from(this).inflate(R.layout.layout_banner, null);
            Banner banner = headerView2.findViewById(R.id.banner);
            banner.setImages(imgData)
                    .setImageLoader(new GlideBannerLoader())
                    .isAutoPlay(false).
                    start();
            adapter.addHeaderView(headerView2, 0);
            recyclerView.smoothScrollToPosition(0);

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    DialogShowUtil.showBigImage(InspectDetailActivity.this, imgData.get(position));
                }
            });
        }
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageEvent event) {
        // The row index is stored before the camera opens, because the camera result and the later
        // upload response use it to find the row.
        this.curImagePosition = event.getPosition();
        // This request code routes the result to the per-item upload branch.
        doOpenCamera(REQUEST_CODE_ITEM);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // refreshBottom runs 250 ms after a "DoRefresh" event. The Handler is created on the main
        // thread because the subscriber uses ThreadMode.MAIN.
        if ("DoRefresh".equals(event.getKey())) {
            new Handler().postDelayed(() -> refreshBottom(), 250);
        }
    }

    /**
     * Recomputes the bottom summary from the rows. For example, 5 rows with 3 non-empty EQSI0606
     * values and 1 "AbNormal" status give str_960 with 3 in blue and str_961 with 1 in orange,
     * separated by three ideographic spaces.
     */
    private void refreshBottom() {
        int mustUp = 0;
        int unusualCount = 0;
        for (InspectDetailInfo detailInfo : adapter.getData()) {
            if (!TextUtils.isEmpty(detailInfo.getEQSI0606())) {
                mustUp++;
            }
            if ("AbNormal".equals(detailInfo.getEQSI0607())) {
                unusualCount++;
            }
        }
        SpanUtils
                .with(tvContent)
                .append(getString(R.string.str_960, mustUp))
                .setForegroundColor(ColorUtils.getColor(R.color.text_blue1))
                .append("\u3000\u3000\u3000")
                .append(getString(R.string.str_961, unusualCount))
                .setForegroundColor(ColorUtils.getColor(R.color.text_orange2))
                .create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        // Request code 1 carries two results: RESULT_OK brings record photos from the camera, and
        // 41 comes back from trouble registration.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                List<String> photoList = Matisse.obtainPathResult(data);
                if (photoList == null || photoList.size() == 0) return;
                // Compression and watermarking run on a cached background thread. onSuccess then
                // adds the results on the main thread.
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                    @Override
                    public List<String> doInBackground() {
                        List<String> list = new ArrayList<>();
                        try {
                            for (String path : photoList) {
                                if (FileUtils.isFileExists(path)) {
                                    if (ImageUtils.isImage(path)) {
                                        // Each existing image is replaced by a compressed copy
                                        // that gets a watermark with the company name, the user
                                        // name with the current time, and the address only when
                                        // openGps. Other existing files are kept as they are, and
                                        // missing paths are dropped. An exception ends the loop,
                                        // and the paths collected so far are still returned.
                                        String compressPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                                        cydaria.gtkj.com.utils.ImageUtils.addTextWater(compressPath,
                                                MySharedImport.getCompanyName(),
                                                String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()),
                                                openGps ? address : ""
                                        );
                                        list.add(compressPath);
                                    } else {
                                        list.add(path);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return list;
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        // New photos are appended after the server images that getPicDataOkHttp
                        // inserted at index 0.
                        imageAdapter.addData(result);
                        imageAdapter.notifyDataSetChanged();
                    }
                });
            } else if (resultCode == 41) {
                // The returned TroubleId (0 when absent) is written to every row that passes the
                // same test as the submit prompt and getAbNormalsDescribe. Those rows stop
                // counting as unresolved, so the prompt is not shown for them again.
                int faultDescriptionId = data.getIntExtra("TroubleId", 0);
                for (InspectDetailInfo detailInfo : adapter.getData()) {
                    if ("AbNormal".equals(detailInfo.getEQSI0607()) && detailInfo.getEQSI0613() == 0 && detailInfo.getEQOF0101() == 0) {
                        detailInfo.setEQOF0101(faultDescriptionId);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_ITEM) {
            if (resultCode == RESULT_OK) {
                List<String> photoList = Matisse.obtainPathResult(data);
                if (photoList == null || photoList.isEmpty()) return;
                addWaterAdapterImage(adapter.getData().get(curImagePosition), photoList);
            }
        }
    }

    /**
     * Edits EQSI0609 of one row in a custom dialog. The text is pre-filled and the cursor placed
     * at its end. OK writes the text back and rebinds the row with the header offset, and cancel
     * discards it.
     */
    private void setDialog(final int position) {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_edit, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] params) {
                final EditText editText = view.findViewById(R.id.editText);
                Button btn_cancel = view.findViewById(R.id.btn_cancel);
                Button btn_ok = view.findViewById(R.id.btn_ok);

                editText.setText(adapter.getData().get(position).getEQSI0609());
                editText.setSelection(editText.getText().length());

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.getData().get(position).setEQSI0609(editText.getText().toString());
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "");
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * 请求后台 获取数据
     */
    public void getPlanAndDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                adapter.setEmptyView(R.layout.layout_error_view, recyclerView);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Info>>() {
                    }.getType();
                    Result<Info> data = (Result<Info>) new Gson().fromJson(response, type);
                    if (data.isStatus()) {
                        llBottom.setVisibility(View.VISIBLE);
                        // DetailIdList is kept so that a successful submit can offer the next
                        // records.
                        planIdList = data.getResData().getDetailIdList();
                        if (data.getResData() != null &&
                                data.getResData().getDetailData() != null &&
                                data.getResData().getDetailData().size() > 0) {
                            // detailId and the update mode are taken from the first row.
                            // getPicDataOkHttp, called later from getPollingResultDoing, needs
                            // detailId to be set by then.
                            detailId = "" + data.getResData().getDetailData().get(0).getEQSI06_EQSI0501();
                            if (!TextUtils.isEmpty(data.getResData().getDetailData().get(0).getReviseTime())) {
                                isInspect = true;
                            }
                        }
                        getPollingResultDoing(data.getResData());
                    } else {
                        new AlertDialog.Builder(InspectDetailActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(data.getErrorMsg())
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },
                new OkhttpManager.Param("EQEQ0101", deviceId + "")
        );
    }

    /**
     * 请求后台 获取数据
     */
    public void getPollingDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingStandardS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                adapter.setEmptyView(R.layout.layout_error_view, recyclerView);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Info>>() {
                    }.getType();
                    Result<Info> data = (Result<Info>) new Gson().fromJson(response, type);
                    if (data.isStatus()) {
                        llBottom.setVisibility(View.VISIBLE);
                        if (isHomeScan && !TextUtils.isEmpty(data.getResData().getDetailData().get(0).getReviseTime())) {
                            isInspect = true;
                        }
                        getPollingResultDoing(data.getResData());
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },
                new OkhttpManager.Param(DETAILID, detailId)
        );
    }

    /**
     * Builds the screen from a loaded record. It sets up GPS, the photo requirement and the
     * reference images, starts loading the stored images, and derives each row's item type and
     * status before replacing the list.
     */
    private void getPollingResultDoing(Info data) {
        openGps = data.getISGPS() == 1;
        if (openGps) {
            ll_gps.setVisibility(View.VISIBLE);
            eqsi05 = data.getDeviceData();
            // Stored coordinates are used when GPS01 and GPS03 are both non-empty, with GPS02 read
            // as the latitude. Otherwise a live location is requested through doOpenMap, which
            // fills lat, lng and address asynchronously.
            if (eqsi05 != null && !TextUtils.isEmpty(eqsi05.getEQSI05_GPS01()) && !TextUtils.isEmpty(eqsi05.getEQSI05_GPS03())) {
                lng = MathUtils.getDoubleValue(eqsi05.getEQSI05_GPS01());
                lat = MathUtils.getDoubleValue(eqsi05.getEQSI05_GPS02());
                address = eqsi05.getEQSI05_GPS03();
                tv_position.setText(address);
            } else {
                doOpenMap();
            }
        } else {
            // With GPS off, the coordinates and address are cleared, which leads the submit
            // methods to send "0.0", "0.0" and an empty location unless eqsi05 is set.
            ll_gps.setVisibility(View.GONE);
            lng = lat = 0;
            address = "";
            tv_position.setText(address);
        }

        List<InspectDetailInfo> itemList = data.getDetailData();
        // An empty record shows the empty view and returns before the photo flag, the images and
        // the counters are set, so tvTotal keeps its previous text.
        if (itemList == null || itemList.size() == 0) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            return;
        }
        // Drives the record-photo check in onClick.
        ivMust.setVisibility(data.getDevicePhoto() == 1 ? View.VISIBLE : View.GONE);
        try {
            // Each Pic entry becomes an ImgInfo of its key and image list. itemImgData is appended
            // to here and cleared only in refreshInspect. An exception, for example from a missing
            // map, keeps the entries added so far.
            for (Map.Entry entry : (Set<Map.Entry>) data.getPic().entrySet()) {
                itemImgData.add(new ImgInfo((String) entry.getKey(), (List<String>) entry.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored images load in parallel with the steps below and are inserted at the front of the
        // grid when they arrive.
        getPicDataOkHttp();
        // The first "Main" entry becomes the banner header.
        for (ImgInfo info : itemImgData) {
            if (info.getId().equals("Main")) {
                setHeaderTwo(info.getImgs());
                break;
            }
        }
        // Reference images are attached to a row when their key equals the row's EQSI0601 as a
        // string.
        for (InspectDetailInfo item : itemList) {
            for (ImgInfo info : itemImgData) {
                if (info.getId().equals(item.getEQSI0601() + "")) {
                    item.setShowImgs(info.getImgs());
                    break;
                }
            }
            // Pictures are copied into a fresh mutable ArrayList, empty when the row had none, so
            // that addImageOkHttp can append to it later.
            ArrayList arrayList = new ArrayList();
            if (item.getPictures() != null) {
                arrayList.addAll(item.getPictures());
            }
            item.setPictures(arrayList);

            // An empty EQSI0606 is filled from EQSI0610 before the status is derived, so the
            // default value counts as entered.
            if (TextUtils.isEmpty(item.getEQSI0606())) {
                item.setEQSI0606(item.getEQSI0610());
            }

            // EQSI0603 picks the item type and the status rule: RecordWay0..3 map to types 1..4
            // and to init0..init3. Any other value gets type 4 without a status update.
            switch (item.getEQSI0603()) {
                case "RecordWay0":
                    item.setItemType(1);
                    init0(item);
                    break;
                case "RecordWay1":
                    item.setItemType(2);
                    init1(item);
                    break;
                case "RecordWay2":
                    item.setItemType(3);
                    init2(item);
                    break;
                case "RecordWay3":
                    item.setItemType(4);
                    init3(item);
                    break;
                default:
                    item.setItemType(4);
                    break;
            }
        }
        // Existing rows are cleared before adding, so a reload replaces the list instead of
        // appending to it.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(itemList);

        tvTotal.setText(getString(R.string.str_958, itemList.size()));
        refreshBottom();
    }

    /**
     * 是否正常
     */
    private void init0(InspectDetailInfo item) {
        // EQSI0608 is split at the full-width colon "：" into a left and a right list, each
        // separated by "/". For example, "A/B：C" gives the left list [A, B] and the right list
        // [C]. Without the colon both lists stay empty.
        String options = MyTextUtils.getValue(item.getEQSI0608());

        List<String> confirmValues = new ArrayList<>();
        List<String> noConfirmValues = new ArrayList<>();
        if (options.indexOf("：") == -1) {
            confirmValues = new ArrayList<>();
            noConfirmValues = new ArrayList<>();
        } else {
            String confirmOption = options.substring(0, options.indexOf("："));
            confirmValues = Arrays.asList(confirmOption.split("/"));

            String noConfirmOption = options.substring(options.indexOf("：") + 1);
            noConfirmValues = Arrays.asList(noConfirmOption.split("/"));
        }

        // The status is set only once a value exists, and it overwrites any earlier EQSI0607. With
        // the lists above, "C" gives AbNormal and "A" or "X" gives Normal. Without a colon every
        // entry is Normal.
        if (!TextUtils.isEmpty(item.getEQSI0606())) {
            //用户录入后才判断异常或正常
            if (noConfirmValues.contains(item.getEQSI0606())) {
                item.setEQSI0607("AbNormal");
            } else {
                item.setEQSI0607("Normal");
            }
        }
    }

    /**
     * 存在隐患？
     */
    private void init1(InspectDetailInfo item) {
        // Parses the same "left：right" option format as init0, but the entered value may hold
        // several choices separated by "/".
        String options = MyTextUtils.getValue(item.getEQSI0608());
        List<String> confirmValues = new ArrayList<>();
        List<String> noConfirmValues = new ArrayList<>();
        if (options.indexOf("：") == -1) {
            confirmValues = new ArrayList<>();
            noConfirmValues = new ArrayList<>();
        } else {
            String confirmOption = options.substring(0, options.indexOf("："));
            confirmValues = Arrays.asList(confirmOption.split("/"));

            String noConfirmOption = options.substring(options.indexOf("：") + 1);
            noConfirmValues = Arrays.asList(noConfirmOption.split("/"));
        }
        // A choice from the right list makes the row AbNormal whatever its position. A left-list
        // match gives Normal only if nothing has matched yet. With no match the status becomes
        // null. For example, with [A, B] and [C], "A/C" -> AbNormal, "A" -> Normal and "X" ->
        // null.
        if (!TextUtils.isEmpty(item.getEQSI0606())) {
            //用户录入后才判断异常或正常
            Boolean wrongGpChoice = null;
            for (String s : Arrays.asList(item.getEQSI0606().split("/"))) {
                if (confirmValues.contains(s) && wrongGpChoice == null) {
                    wrongGpChoice = false;
                }
                if (noConfirmValues.contains(s)) {
                    wrongGpChoice = true;
                }
            }
            if (wrongGpChoice == null) {
                item.setEQSI0607(null);
            } else {
                if (wrongGpChoice) {
                    item.setEQSI0607("AbNormal");
                } else {
                    item.setEQSI0607("Normal");
                }
            }
        }
    }

    /**
     * 0>数字>100
     */
    private void init2(InspectDetailInfo item) {
        //用户录入后才判断异常或正常
        if (!TextUtils.isEmpty(item.getEQSI0606())) {
            // The value is checked against EQSI0605 as the lower bound and EQSI0604 as the upper
            // bound, and a null bound is skipped. Values equal to a bound count as Normal. For
            // example, with bounds 0 and 100, 120 -> AbNormal and 50 -> Normal. An existing
            // EQSI0607 is never replaced.
            double value = MathUtils.getDoubleValue(item.getEQSI0606());
            if (item.getEQSI0605() != null && value < item.getEQSI0605()) {
                if (TextUtils.isEmpty(item.getEQSI0607())) {//为空时才覆盖
                    item.setEQSI0607("AbNormal");
                }
            } else if (item.getEQSI0604() != null && value > item.getEQSI0604()) {
                if (TextUtils.isEmpty(item.getEQSI0607())) {//为空时才覆盖
                    item.setEQSI0607("AbNormal");
                }
            } else {
                if (TextUtils.isEmpty(item.getEQSI0607())) {//为空时才覆盖
                    item.setEQSI0607("Normal");
                }
            }
        }
    }

    /**
     * 未有设置  默认正常
     */
    private void init3(InspectDetailInfo item) {
        //用户录入后才判断异常或正常
        if (!TextUtils.isEmpty(item.getEQSI0606()) && TextUtils.isEmpty(item.getEQSI0607())) {//为空时才覆盖
            // Rows without a rule are Normal once a value exists, unless a status is already
            // present.
            item.setEQSI0607("Normal");
        }
    }

    /**
     * 获取已上传图片
     */
    private void getPicDataOkHttp() {
        // Fetches the images already stored for detailId. oldImages is replaced, null data becomes
        // an empty list, and backslashes in the paths become slashes so that submit can match
        // them. They are inserted at index 0, ahead of any new photos.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingPic", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.str_1207);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);

                    Type type = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();
                    Result<List<IdInfo>> data = (Result<List<IdInfo>>) new Gson().fromJson(response, type);

                    oldImages = data.getResData() == null ? new ArrayList<>() : data.getResData();
                    ArrayList<String> list = new ArrayList<>();
                    for (IdInfo info : oldImages) {
                        list.add(info.getText().replaceAll("\\\\", "/"));
                    }
                    imageAdapter.addData(0, list);
                    imageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new OkhttpManager.Param("EQSI0501", detailId)
        );
    }

    private void getDeviceInfoOkHttp() {
        // With a positive deviceId, the device is looked up by the title text and
        // AddTroubleActivity opens with it. Otherwise AddTroubleNoActivity opens without device
        // data. Both use request code 1, so the result-41 branch of onActivityResult applies the
        // returned TroubleId.
        if (deviceId > 0) {
            BasePopupView loadingPopup = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
            OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    loadingPopup.smartDismiss();
                    ToastUtils.showShort(R.string.okhttp_fail);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        loadingPopup.dismiss();
                        Type type = new TypeToken<Result<EQEQ01>>() {
                        }.getType();
                        Result<EQEQ01> data = (Result<EQEQ01>) new Gson().fromJson(response, type);
                        if (data.isStatus()) {
                            EQEQ01 bean = data.getResData();
                            Intent intent = new Intent(InspectDetailActivity.this, AddTroubleActivity.class);
                            intent.putExtra("DeviceInfo", bean);
                            intent.putExtra("Fault_Description", getAbNormalsDescribe());
                            intent.putExtra("TYPE_SOURCE", 3);
                            // MathUtils.getInt turns the string detailId into the int extra
                            // TYPE_SOURCE_ID.
                            intent.putExtra("TYPE_SOURCE_ID", MathUtils.getInt(detailId)); //String转int
                            startActivityForResult(intent, 1);
                        } else {
                            ToastUtils.showLong(data.getErrorMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.data_exception);
                    }
                }
            },
                    new OkhttpManager.Param("EQEQ0103", getBaseTitle().getText().toString())
            );
        } else {
            Intent intent = new Intent(this, AddTroubleNoActivity.class);
            intent.putExtra("Fault_Description", getAbNormalsDescribe());
            intent.putExtra("TYPE_SOURCE", 3);
            intent.putExtra("TYPE_SOURCE_ID", MathUtils.getInt(detailId)); //String转int
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Lists the rows that are AbNormal, not ignored and without EQOF0101 as numbered lines
     * "(n)name：value". Type-3 rows add " ( low ~ high )". For example, two rows give "(1)T ( 0 ~
     * 100 )：120\n(2)D：C". Only the first newline is removed, and no matching rows give "".
     */
    private String getAbNormalsDescribe() {
        StringBuilder stringBuilder = new StringBuilder();
        int index = 1;
        for (InspectDetailInfo inspectDetailInfo : adapter.getData()) {
            if ("AbNormal".equals(inspectDetailInfo.getEQSI0607()) && inspectDetailInfo.getEQSI0613() == 0 && inspectDetailInfo.getEQOF0101() == 0) {
                if (inspectDetailInfo.getItemType() == 3) {
                    String str = !TextUtils.isEmpty(inspectDetailInfo.getEQSI0602()) ? inspectDetailInfo.getEQSI0602() : "";
                    str += String.format(" ( %s ~ %s )", MathUtils.getStringDouble(inspectDetailInfo.getEQSI0605()), MathUtils.getStringDouble(inspectDetailInfo.getEQSI0604()));
                    stringBuilder.append(String.format("\n(%d)%s：%s", index, str, inspectDetailInfo.getEQSI0606()));
                } else {
                    stringBuilder.append(String.format("\n(%d)%s：%s", index, inspectDetailInfo.getEQSI0602(), inspectDetailInfo.getEQSI0606()));
                }
                index++;
            }
        }
        return stringBuilder.toString().replaceFirst("\n", "");
    }

    /**
     * The live location is sent when lng is non-zero, the address is non-empty or no stored device
     * data exists. Otherwise the stored eqsi05 strings are sent. New photos go as multipart
     * "picture" parts together with the rows JSON, startTime and the reasons.
     */
    public void excutePollingOkHttp(String detailList, List<File> file) {
        String gpsX, gpsY, gpsAddress;
        if (lng != 0 || !TextUtils.isEmpty(address) || eqsi05 == null) {
            gpsX = lng + "";
            gpsY = lat + "";
            gpsAddress = address;
        } else {
            gpsX = eqsi05.getEQSI05_GPS01();
            gpsY = eqsi05.getEQSI05_GPS02();
            gpsAddress = eqsi05.getEQSI05_GPS03();
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ExcutePolling_20220709", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    // With plan ids left, the user is offered the next record. Otherwise the
                    // server's Msg is shown and the activity finishes with RESULTCODE. Local
                    // uploads are deleted only after a successful status, so a failed submit keeps
                    // them for a retry.
                    if (jsonObject.getBoolean("Status")) {
                        if (planIdList != null && planIdList.size() > 0) {
                            toastInspect();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("Msg"));
                            setResult(RESULTCODE, new Intent());
                            finish();
                        }
                        cydaria.gtkj.com.utils.ImageUtils.deleteFiles(file);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },
                "picture",
                file,
                new OkhttpManager.Param("DetailList", detailList),
                new OkhttpManager.Param("DetailId", detailId),
                new OkhttpManager.Param("StartTime", startTime),
                new OkhttpManager.Param("IngoreReason", reason),
                new OkhttpManager.Param("NFCReason", nfcReason),
                new OkhttpManager.Param("longitude", gpsX),
                new OkhttpManager.Param("latitude", gpsY),
                new OkhttpManager.Param("location", gpsAddress)
        );
    }

    /**
     * Same location choice and response handling as excutePollingOkHttp. Instead of StartTime it
     * sends PicId, a JSON array of the stored image ids still present in the grid.
     */
    public void upDatePollingOkHttp(String detailList, List<File> file, List<String> picIds) {
        String gpsX, gpsY, gpsAddress;
        if (lng != 0 || !TextUtils.isEmpty(address) || eqsi05 == null) {
            gpsX = lng + "";
            gpsY = lat + "";
            gpsAddress = address;
        } else {
            gpsX = eqsi05.getEQSI05_GPS01();
            gpsY = eqsi05.getEQSI05_GPS02();
            gpsAddress = eqsi05.getEQSI05_GPS03();
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "UpdatePolling_20220709", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("Status")) {
                        if (planIdList != null && planIdList.size() > 0) {
                            toastInspect();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("Msg"));
                            setResult(RESULTCODE, new Intent());
                            finish();
                        }
                        cydaria.gtkj.com.utils.ImageUtils.deleteFiles(file);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },
                "picture",
                file,
                new OkhttpManager.Param("DetailList", detailList),
                new OkhttpManager.Param("DetailId", detailId),
                new OkhttpManager.Param("PicId", new Gson().toJson(picIds)),
                new OkhttpManager.Param("IngoreReason", reason),
                new OkhttpManager.Param("NFCReason", nfcReason),
                new OkhttpManager.Param("longitude", gpsX),
                new OkhttpManager.Param("latitude", gpsY),
                new OkhttpManager.Param("location", gpsAddress)

        );
    }

    /**
     * Non-cancelable choice after a successful submit. The negative button closes without setting
     * a result, and the positive one loads the next plan record.
     */
    private void toastInspect() {
        new AlertDialog.Builder(InspectDetailActivity.this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1210))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.com_cancel), (dialog, which) -> {
                    finish();
                    dialog.cancel();
                })
                .setPositiveButton(getString(R.string.str_1211), (dialog, which) -> {
                    refreshInspect();
                    dialog.cancel();
                })
                .show();
    }

    /**
     * Takes the next id from the front of planIdList and resets all per-record state before
     * reloading through getPollingDataOkHttp. isInspect is reset so the next submit executes.
     * Headers are removed so a second banner is not stacked, and once the list is empty a later
     * submit finishes the activity.
     */
    private void refreshInspect() {
        isInspect = false;
        detailId = "" + String.valueOf(planIdList.get(0));
        planIdList.remove(0);
        startTime = DateUtils.getWebsiteDatetime();

        if (itemImgData != null) itemImgData.clear();
        if (oldImages != null) oldImages.clear();
        imageAdapter.setNewData(new ArrayList<>());
        adapter.removeAllHeaderView();
        adapter.setNewData(new ArrayList<>());
        adapter.notifyDataSetChanged();
        llBottom.setVisibility(View.GONE);
        openGps = false;
        eqsi05 = null;
        lat = lng = 0;
        address = "";
        ll_gps.setVisibility(View.GONE);
        getPollingDataOkHttp();
    }

    /**
     * Asks for the camera permission together with those that PermissionHelper adds for images.
     * CameraActivity starts only when all are granted, and its result is read with
     * Matisse.obtainPathResult in onActivityResult. A permanent denial opens the permission
     * settings dialog, and any other denial shows a toast.
     */
    private void doOpenCamera(int requestCode) {
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionWithImage(Manifest.permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5), StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            startActivityForResult(new Intent(InspectDetailActivity.this, CameraActivity.class), requestCode);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String noPermissionTips = PermissionHelper.getPermissionText(permissions);
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(InspectDetailActivity.this, noPermissionTips);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, noPermissionTips), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Compresses and watermarks like the record-photo path, but without the address argument. Only
     * the first resulting path is uploaded.
     */
    private void addWaterAdapterImage(InspectDetailInfo item, List<String> photoList) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
            @Override
            public List<String> doInBackground() {
                List<String> list = new ArrayList<>();
                try {
                    for (String path : photoList) {
                        if (FileUtils.isFileExists(path)) {
                            if (ImageUtils.isImage(path)) {
                                String compressPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                                cydaria.gtkj.com.utils.ImageUtils.addTextWater(compressPath,
                                        MySharedImport.getCompanyName(),
                                        String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString())
                                );
                                list.add(compressPath);
                            } else {
                                list.add(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }

            @Override
            public void onSuccess(List<String> result) {
                if (result.size() > 0) {
                    addImageOkHttp(item, result.get(0));
                }
            }
        });
    }

    /**
     * Message 101 is sent 500 ms late so that a fast response, which sends 102 and removes the
     * pending 101, never shows the popup. The file goes as "Files" with the row's EQSI0601 and
     * type "EQSI06".
     */
    private void addImageOkHttp(InspectDetailInfo item, String path) {
        //存储数据
        Message msg = mHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("Message", getString(R.string.str_1212));
        msg.setData(data);
        msg.what = 101;
        mHandler.sendMessageDelayed(msg, 500);

        List<File> imgList = new ArrayList<>();
        imgList.add(new File(path));
        OkhttpManager.postAsyn(MyApplication.URL + "InsertPollingPicture", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(102);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mHandler.sendEmptyMessage(102);

                    Type type = new TypeToken<Result<List<IdBean>>>() {
                    }.getType();
                    Result<List<IdBean>> data = (Result<List<IdBean>>) new Gson().fromJson(response, type);
                    if (data.isStatus()) {
                        // On success the local compressed file is deleted. The first returned
                        // IdBean is appended to the pictures of the row at curImagePosition, and
                        // that row is rebound with the header offset.
                        FileUtils.delete(path);
                        List<IdBean> resData = data.getResData();

                        List<IdBean> arrayList = adapter.getData().get(curImagePosition).getPictures();

                        if (resData.size() > 0) {
                            arrayList.add(new IdBean(resData.get(0).getId(), resData.get(0).getText()));
                            adapter.notifyItemChanged(curImagePosition + adapter.getHeaderLayoutCount(), "");
                        }
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },
                "Files",
                imgList,
                new OkhttpManager.Param("id", item.getEQSI0601() + ""),
                new OkhttpManager.Param("type", "EQSI06")
        );
    }

    @Override
    public void handlerMessage(Message msg) {
        // 101 shows the loading popup with the title from the Bundle. 102 hides it and also
        // cancels a 101 that has not been delivered yet.
        switch (msg.what) {
            case 101:
                showLoading(msg.getData().getString("Message"));
                break;
            case 102:
                dismissLoading();
                mHandler.removeMessages(101);
                break;
        }
    }

    /**
     * Builds the popup once with outside touches disabled. Later calls only change the title and
     * reopen it when it is hidden.
     */
    private void showLoading(String title) {
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asLoading(title)
                    .show();
        } else {
            loadingPopup.setTitle(title);
            if (!loadingPopup.isShow()) {
                loadingPopup.show();
            }
        }
    }

    private void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.smartDismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The EventBus subscription is dropped, and pending location updates are removed so the
        // listener is not called after the activity is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationManager != null) {
            locationManager.removeUpdates(mLocationListener01);
            locationManager = null;
        }
    }

    /**
     * Asks for coarse and fine location plus phone state. getLocation runs only when all are
     * granted. On denial, the names of the coarse-location and phone-state permissions are joined
     * with commas and the trailing comma is removed. A permanent denial opens the settings dialog,
     * and any other denial offers a retry that calls doOpenMap again.
     */
    private void doOpenMap() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title3), StringUtils.getString(R.string.permission_msg3)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            getLocation();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        StringBuilder permissionTips = new StringBuilder();
                        for (String permission : permissions) {
                            if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                permissionTips.append(getString(R.string.permission_location));
                                permissionTips.append(",");
                            }
                            if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                                permissionTips.append(getString(R.string.permission_phone));
                                permissionTips.append(",");
                            }
                        }
                        if (permissionTips.length() > 0) {
                            permissionTips.deleteCharAt(permissionTips.length() - 1);
                        }
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(InspectDetailActivity.this, permissionTips.toString());
                        } else {
                            new android.app.AlertDialog.Builder(InspectDetailActivity.this)
                                    .setTitle(getString(R.string.register_dialog_title))
                                    .setMessage(getString(R.string.str_649, permissionTips.toString()))
                                    .setNegativeButton(getString(R.string.com_cancel), null)
                                    .setPositiveButton(getString(R.string.str_650), ((dialog, which) -> doOpenMap()))
                                    .show();
                        }
                    }
                });
    }

    /**
     * Registers one listener with both the "gps" and "network" providers (at most every 1000 ms,
     * any distance). Whichever delivers first wins, because updateToNewLocation unregisters the
     * listener. With neither provider enabled only a toast is shown.
     */
    private void getLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled("gps")) {// 如果gps是打开的，则定位
            locationManager.requestLocationUpdates("gps", 1000, 0, mLocationListener01);
        }
        if (locationManager.isProviderEnabled("network")) {// 如果网络是打开的，则定位
            locationManager.requestLocationUpdates("network", 1000, 0, mLocationListener01);
        }
        if (!locationManager.isProviderEnabled("gps") && !locationManager.isProviderEnabled("network")) {
            Toast.makeText(getApplicationContext(), getString(R.string.str_1440), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only location changes and provider shutdown are handled. A disabled provider passes null,
     * which shows the str_1442 toast.
     */
    LocationListener mLocationListener01 = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        // Provider被disable时触发此函数，比如GPS被关闭
        public void onProviderDisabled(String provider) {
            updateToNewLocation(null);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {// 当坐标改变时触发此函数
            updateToNewLocation(location);
        }
    };

    /**
     * Converts the WGS84 fix with AMapUtils.wgs84ToBd09 (result index 0 is the longitude, index 1
     * the latitude), starts the reverse geocoding and unregisters so later fixes are ignored. The
     * stored lng and lat are what the submit methods send.
     */
    private Location updateToNewLocation(Location location) {// 显示地理位置经度和纬度
        if (location != null) {
            double[] bd09 = AMapUtils.wgs84ToBd09(location.getLongitude(), location.getLatitude());
            lng = bd09[0];
            lat = bd09[1];
            getGpsAddressOkHttp();
            if (locationManager != null) {
                locationManager.removeUpdates(mLocationListener01);
                locationManager = null;
            }
        } else {
            ToastUtils.showLong(getString(R.string.str_1442));
        }
        return location;
    }

    /**
     * Posts the converted coordinates as a JSON body. Success stores and shows the returned
     * address. A network failure clears the coordinates and address, so submit falls back to
     * eqsi05 when it exists. A false status only shows a toast.
     */
    public void getGpsAddressOkHttp() {
        Map map = new HashMap();
        map.put("longitude", lng);
        map.put("latitude", lat);

        OkhttpManager.postJsonAsyn(MyApplication.URL + "GetReverseGeocoding", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                tv_position.setText(getString(R.string.okhttp_fail));
                lng = lat = 0;
                address = "";
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> data = (Result<String>) new Gson().fromJson(response, type);
                    if (data.isStatus()) {
                        address = data.getResData();
                        tv_position.setText(address);
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(map));
    }

    /**
     * Gson fills these fields by name from the load responses. DevicePhoto == 1 requires a record
     * photo and ISGPS == 1 enables location. Pic is a raw map of image lists keyed by "Main" or by
     * EQSI0601, and DetailIdList lists further records to inspect.
     */
    public static class Info {

        private int DevicePhoto;
        private List<InspectDetailInfo> DetailData;
        private LinkedTreeMap Pic;
        private List<Integer> DetailIdList;
        private EQSI05 DeviceData;
        private int ISGPS;

        public List<InspectDetailInfo> getDetailData() {
            return DetailData;
        }

        public void setDetailData(List<InspectDetailInfo> detailData) {
            DetailData = detailData;
        }

        public LinkedTreeMap getPic() {
            return Pic;
        }

        public void setPic(LinkedTreeMap pic) {
            Pic = pic;
        }

        public List<Integer> getDetailIdList() {
            return DetailIdList;
        }

        public void setDetailIdList(List<Integer> detailIdList) {
            DetailIdList = detailIdList;
        }

        public int getDevicePhoto() {
            return DevicePhoto;
        }

        public void setDevicePhoto(int devicePhoto) {
            DevicePhoto = devicePhoto;
        }

        public EQSI05 getDeviceData() {
            return DeviceData;
        }

        public void setDeviceData(EQSI05 deviceData) {
            DeviceData = deviceData;
        }

        public int getISGPS() {
            return ISGPS;
        }

        public void setISGPS(int ISGPS) {
            this.ISGPS = ISGPS;
        }
    }
}
