/*
 * Runs offline inspection in two modes, chosen by the PlanId extra. With no plan, it lists the
 * inspection tasks stored locally. Opening a task that is assigned to the user and within its time
 * window relaunches this activity with that plan. With a plan, it shows two tab pages of that
 * plan's devices. Device queries run on a background thread against the local database, and the
 * results reach the pages through EventBus, either as a list or as an event string. QR and NFC
 * scans are matched against allData, the last unfiltered result, to open a device's detail page,
 * and that page reports back to trigger a reload.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OffInspectPlanAdapter;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQSI05;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.EQSI04;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.fragment.OffInspectDeviceFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 离线巡检：不带计划时列出本地已下载的巡检任务，选中任务后列出该计划的设备（两个标签页），
 * 设备数据全部来自本地数据库
 */
public class OffInspectDeviceListActivity extends BaseNFCActivity {
    /**
     * Intent extra keys. PLANID is read here and also passed on to the detail page. TITLE names
     * the plan in the toolbar.
     */
    public static final String PLANID = "PlanId";
    public static final String TITLE = "Title";

    NoScrollViewPager viewpager;
    LinearLayout llNormal;
    LinearLayout llError;
    CusSearchBar cusSearchbar;
    MyTabLayout tabLayout;

    //巡检计划ID
    private int planId;
    /**
     * Titles for the two pages, in the same order as the fragments. setTabTitle overwrites entries
     * in this array in place.
     */
    private String[] tabTitle = {StringUtils.getString(R.string.str_899), StringUtils.getString(R.string.str_852)};
    //本计划的全部设备，扫码时据此查找
    private List<EQSI05> allData = new ArrayList<>();
    private TitleViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaoUtils.init(this);
        // A missing extra reads as 0, and 0 selects the plan list. Any other value is treated as a
        // plan id.
        planId = getIntent().getIntExtra(PLANID, 0);
        if (planId == 0) {
            initPlanList();
        } else {
            initDeviceList();
        }
    }

    /**
     * 本地巡检任务列表
     */
    private void initPlanList() {
        setContentView(R.layout.layout_scroll_recyclerview);
        setBaseTitle(getString(R.string.str_26));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        OffInspectPlanAdapter planAdapter = new OffInspectPlanAdapter(new ArrayList<EQSI04>());
        recyclerView.setAdapter(planAdapter);
        planAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        // Tapping a task opens a new instance of this activity for that plan rather than switching
        // this one.
        planAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            EQSI04 info = (EQSI04) adapter.getData().get(position);
            // Same rule the list shows: the user or the user's group must be on the task, and now
            // must lie within the task's start and end (minutes, both ends included).
            long timeStart = TimeUtils.getTimeSpan(TimeUtils.getNowString(), DateUtils.getSimpleChangeDate(info.getEQSI0419()), 1000 * 60);
            long timeEnd = TimeUtils.getTimeSpan(TimeUtils.getNowString(), DateUtils.getSimpleChangeDate(info.getEQSI0420()), 1000 * 60);
            // Example: the start is 08:00 and now is 07:30, so timeStart is -30 and the task is
            // refused. With an end of 17:00 and now 17:05, timeEnd is 5 and it is refused too.
            if (!isCanDoing(info) || timeStart < 0 || timeEnd > 0) {
                DialogShowUtil.showTipsDialog(this, getString(R.string.com_tips), getString(R.string.str_881));
                return;
            }
            Intent intent = new Intent(this, OffInspectDeviceListActivity.class);
            // The task's EQSI04_EQSI0101 value becomes the plan id, which sends the new instance
            // down the device-list branch.
            intent.putExtra(PLANID, info.getEQSI04_EQSI0101());
            intent.putExtra(TITLE, info.getEQSI0414());
            startActivity(intent);
        });
        // The task table is read off the main thread. onSuccess then fills the adapter on the main
        // thread.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<EQSI04>>() {
            @Override
            public List<EQSI04> doInBackground() throws Throwable {
                return DaoUtils.getEQSI04Instance().queryAll();
            }

            @Override
            public void onSuccess(List<EQSI04> result) {
                // A null result becomes an empty list, so the adapter shows its empty view instead
                // of keeping stale rows.
                planAdapter.setNewData(result == null ? new ArrayList<>() : result);
            }
        });
    }

    /**
     * Matches the stored user id and repair group id against the task's comma-separated id lists,
     * compared as strings. Example: EQSI0421 "3,12" with OFF_USER_ID 12 gives true.
     */
    private boolean isCanDoing(EQSI04 eqsi) {
        List<String> userIds = Arrays.asList(MyTextUtils.getValue(eqsi.getEQSI0421()).split(","));
        List<String> groupIds = Arrays.asList(MyTextUtils.getValue(eqsi.getEQSI0422()).split(","));
        return userIds.contains(MySPUtils.getInt("OFF_USER_ID") + "")
                || groupIds.contains(MySPUtils.getInt("ywb_REPAIR_GROUP_ID") + "");
    }

    /**
     * 一个计划的设备列表
     */
    private void initDeviceList() {
        setContentView(R.layout.activity_inspect_device_list, true);
        viewpager = findViewById(R.id.viewpager);
        llNormal = findViewById(R.id.ll_normal);
        llError = findViewById(R.id.ll_error);
        cusSearchbar = findViewById(R.id.cusSearchbar);
        tabLayout = findViewById(R.id.tabLayout);
        // The code button and the search bar's scan icon both use request code 1. onActivityResult
        // tells the two cases apart by result code.
        findViewById(R.id.code).setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
        });
        // Falls back to a generic title when no TITLE extra was passed.
        setBaseTitle(MyTextUtils.getValue(getIntent().getStringExtra(TITLE), getString(R.string.str_552)));
        llNormal.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);

        cusSearchbar.setHintText(getString(R.string.str_1236));
        cusSearchbar.setOrderVisible(false);
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View v) {
                startActivityForResult(new Intent(OffInspectDeviceListActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String key, ComChooseInfo comChooseInfo, boolean isOrderChanged) {
                getPollingDeviceOkHttp();
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        // Both pages get the same plan id and differ only by the boolean flag. Their order must
        // match tabTitle.
        fragments.add(new OffInspectDeviceFragment(planId, false));
        fragments.add(new OffInspectDeviceFragment(planId, true));
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitle);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // The pages register for the list in onCreateView, so the first query waits until they
        // exist.
        viewpager.post(this::getPollingDeviceOkHttp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the scanner and the detail page. Results without data are
        // ignored, even when the code matches.
        if (data == null || requestCode != 1) {
            return;
        }
        switch (resultCode) {
            // The detail page came back with changes, so the device list is queried again.
            case OffInspectDetailActivity.RESULTCODE://刷新列表
                getPollingDeviceOkHttp();
                break;
            case QRCodeActivity.ResultCode://扫码结果
                // A camera scan is passed as non-NFC, so devices whose tag is in use will be
                // refused here.
                doingQRCodeResult(false, data.getStringExtra("QRCode"));
                break;
        }
    }

    /**
     * Opens the first device whose code equals the scanned one: by NFC only when its tag is in use
     * (TY_EQSI101 == 1), by QR code only when it is not.
     */
    public void doingQRCodeResult(boolean isNFC, String qrResult) {
        // This is a linear scan, and only the first device with a matching code is used. If
        // allData is empty, every scan ends in the not-found toast.
        for (EQSI05 eqsi05 : allData) {
            if (MyTextUtils.getValue(qrResult).equals(eqsi05.getEQSI05_EQEQ0103())) {
                if (eqsi05.getTY_EQSI101() == 1 && !isNFC) {
                    ToastUtils.showLong(getString(R.string.str_1237));
                } else if (eqsi05.getTY_EQSI101() != 1 && isNFC) {
                    ToastUtils.showLong(getString(R.string.str_1238));
                } else {
                    Intent intent = new Intent(this, OffInspectDetailActivity.class);
                    intent.putExtra(PLANID, planId);
                    intent.putExtra(OffInspectDetailActivity.DETAILID, eqsi05.getEQSI0501());
                    // ISINSPECT is true when EQSI0506 is 0 or still below EQSI0507. Example: 2 and
                    // 3 gives true, while 3 and 3 gives false.
                    intent.putExtra(OffInspectDetailActivity.ISINSPECT, eqsi05.getEQSI0506() == 0 || eqsi05.getEQSI0506() < eqsi05.getEQSI0507());
                    intent.putExtra(OffInspectDetailActivity.TITLE, eqsi05.getEQSI05_EQEQ0103());
                    intent.putExtra(OffInspectDetailActivity.Reason, "");
                    // Request code 1 is used so that the detail page's refresh result lands in
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                }
                return;
            }
        }
        ToastUtils.showShort(getString(R.string.str_1239));
    }

    /**
     * 读取本地的巡检设备（按搜索框内容过滤），结果通过 EventBus 发给两个标签页
     */
    public void getPollingDeviceOkHttp() {
        // cusSearchbar is assigned only in device-list mode. The plan list never queries devices.
        if (cusSearchbar == null) {
            return;
        }
        // The key is read on the main thread before the task starts, so the background query and
        // the allData check see the same value.
        String key = MyTextUtils.getValue(cusSearchbar.getEditTextString());
        isShowLoading(true);
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<EQSI05>>() {
            @Override
            public List<EQSI05> doInBackground() throws Throwable {
                // The query filters by plan id and search key together.
                return DaoUtils.getDeviceInstance().queryDeviceByIDChange(planId, key);
            }

            @Override
            public void onSuccess(List<EQSI05> result) {
                isShowLoading(false);
                // Only an unfiltered query replaces the list that scans are matched against.
                if (TextUtils.isEmpty(key)) {
                    allData = result == null ? new ArrayList<>() : result;
                }
                // With no rows, both tab titles go back to their plain defaults before the pages
                // are told the list is empty.
                if (result == null || result.isEmpty()) {
                    setTabTitle(0, StringUtils.getString(R.string.str_899));
                    setTabTitle(1, StringUtils.getString(R.string.str_852));
                    EventBus.getDefault().post(new MessageEvent("InspectDeviceKo"));
                } else {
                    // The list itself is posted, so subscribers receive a List of EQSI05 rather
                    // than a MessageEvent.
                    EventBus.getDefault().post(result);
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                isShowLoading(false);
                // Pages learn of a failed query only through this event string. allData keeps its
                // previous content.
                EventBus.getDefault().post(new MessageEvent("InspectDeviceFail"));
            }
        });
    }

    @Override
    public void getBroadcastResult(boolean isFromNFCResultPost, String result) {
        // Tag or broadcast results that arrive while the plan list is shown are dropped, since no
        // device list exists.
        if (cusSearchbar == null) {
            return;
        }
        // The raw result is reduced to a device code before matching. isFromNFCResultPost decides
        // which kind of device may be opened.
        doingQRCodeResult(isFromNFCResultPost, MyTextUtils.getDeviceCode(result));
    }

    /**
     * Writes into tabTitle, the array given to the adapter, and asks the adapter to refresh. It is
     * callable only in device-list mode, because adapter is set only there.
     */
    public void setTabTitle(int position, String title) {
        tabTitle[position] = title;
        adapter.notifyDataSetChanged();
    }
}
