/*
 * Shows the devices of one inspection record in two pager tabs and opens a device's detail screen
 * when its code is scanned or read from a tag. The record id comes from an intent extra or from
 * push-message parameters; in the push case getEQSI04OKHttp first fetches the record and checks
 * that the current time lies inside its window before calling init. init builds the two
 * InspectDeviceFragment pages and calls getPollingDeviceOkHttp, which posts the device list on
 * EventBus for the pages and keeps the unfiltered list in allData. doingQRCodeResult matches codes
 * against allData, and onActivityResult reloads the list when the detail screen reports back.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQSI05;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.EQSI04;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.fragment.InspectDeviceFragment;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class InspectDeviceListActivity extends BaseNFCActivity {
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;

    //巡检任务ID
    public static final String EQSI0401 = "EQSI0401";
    //巡检记录ID
    private String eqsi0401;

    /**
     * Handed to the adapter in init; setTabTitle overwrites one entry and then notifies the
     * adapter, and an empty device list resets both entries to these defaults.
     */
    private String[] tabTitle = {StringUtils.getString(R.string.str_899), StringUtils.getString(R.string.str_852)};
    //巡检设备列表
    private List<EQSI05> allData = new ArrayList<>();

    /**
     * Created in init, so setTabTitle requires init to have run first.
     */
    private TitleViewPagerAdapter adapter;

    /**
     * Extra keys read in onCreate: ISCHECK true opens the second tab at start, and TITLE overrides
     * the default screen title.
     */
    public static final String ISCHECK = "ischeck";
    public static final String TITLE = "Title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_device_list, true);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_26));

        // Handles a tap on a pop-up push notification: the record id is taken from its extra
        // parameters, the record is fetched and validated, and the message is reported as read;
        // onCreate is handed the launching intent.
        PopupNotifyClick popupNotifyClick = new PopupNotifyClick((title, summary, extraMap) -> {
            eqsi0401 = DataLoadUtils.getAliParameter(extraMap.toString(), "EQSI0401");
            getEQSI04OKHttp();
            DataLoadUtils.postReadOkHttp(extraMap.toString());
        });
        popupNotifyClick.onCreate(this, getIntent());

        Intent intent = getIntent();
        // An extraMap extra means the screen was opened from a push message; both panes stay
        // hidden until getEQSI04OKHttp decides which one to show.
        String extraMap = intent.getStringExtra("extraMap");
        if(extraMap != null){
            llNormal.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
            eqsi0401 = DataLoadUtils.getAliParameter(extraMap, "EQSI0401");
            getEQSI04OKHttp();
            DataLoadUtils.postReadOkHttp(extraMap);
        }else{
            llNormal.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            // Direct launch: the id comes from the EQSI0401 extra and the list loads at once,
            // without the record time-window check done in getEQSI04OKHttp.
            eqsi0401 = intent.getStringExtra(EQSI0401);
            //解析阿里消息推送
            if(TextUtils.isEmpty(eqsi0401) && DataLoadUtils.isThirdPush(intent)){
                llNormal.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                return;
            }
            // Falls back to a default title when TITLE is absent; without ISCHECK the first tab is
            // opened.
            String title = MyTextUtils.getValue(intent.getStringExtra(TITLE), StringUtils.getString(R.string.str_552));
            boolean isCheck = intent.getBooleanExtra(ISCHECK, false);
            init(title, isCheck);
        }
    }

    /**
     * Can run more than once, from onCreate and from every successful record fetch including
     * retries from the error pane; each run builds a new adapter and two new fragments.
     */
    private void init(String title, boolean isCheck){
        setBaseTitle(title);

        cusSearchbar.setHintText(getString(R.string.str_1236));
        // Tabs and search bar stay hidden until a device list request succeeds.
        tabLayout.setVisibility(View.GONE);
        cusSearchbar.setVisibility(View.GONE);

        List<Fragment> fragments = new ArrayList<>();
        // The false page is index 0 and the true page index 1, so isCheck selecting item 1 opens
        // the true page.
        fragments.add(InspectDeviceFragment.newInstance(false));
        fragments.add(InspectDeviceFragment.newInstance(true));
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitle);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(isCheck ? 1 : 0);
        tabLayout.setupWithViewPager(viewpager);

        //巡检设备列表
        getPollingDeviceOkHttp();

        cusSearchbar.setOrderVisible(false);
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View v) {
                // Shares request code 1 with the detail screen; onActivityResult tells the two
                // apart by result code.
                startActivityForResult(new Intent(InspectDeviceListActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String key, ComChooseInfo comChooseInfo, boolean isOrderChanged) {
                // The key argument is not used; getPollingDeviceOkHttp reads the search box text
                // itself and sends it as DeviceInfo.
                getPollingDeviceOkHttp();
            }
        });
    }

    // 点击事件
    @OnClick({R.id.ll_error, R.id.code})
    public void onViewClicked(View view) {
        // Drops taps that ClickUtil judges too close to the previous one.
        if (ClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_error:
                // The error pane doubles as a retry control for the record fetch after a network
                // failure.
                getEQSI04OKHttp();
                break;
            case R.id.code:
                startActivityForResult(new Intent(this, QRCodeActivity.class),1);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without a data intent are ignored, even when the result code would have asked
        // for a list reload.
        if (data == null) {
            return;
        }

        //扫码返回
        if (requestCode == 1) {
            switch (resultCode){
                // The detail screen's and the scanner's result codes both arrive on request code 1,
                // used for the scanner and also for the detail screen started from
                // doingQRCodeResult.
                case InspectDetailActivity.RESULTCODE://刷新列表
                    getPollingDeviceOkHttp();
                    break;
                case QRCodeActivity.ResultCode://扫码结果
                    doingQRCodeResult(false, data.getStringExtra("QRCode"));
                    break;
            }
        }

    }

    /**
     * Uses the first device whose code equals qrResult, and the tag state together with the input
     * source picks the outcome: an in-use tag opens details only when read by NFC, a scrapped tag
     * only when scanned by camera, and the other pairing shows a toast. If no device matches, a
     * not-found toast is shown. qrResult must not be null, because equals is called on it.
     */
    public void doingQRCodeResult(boolean isNFC, String qrResult) {
        boolean isScanOK = false;
        for (EQSI05 eqsi05 : allData) {
            if (qrResult.equals(eqsi05.getEQSI05_EQEQ0103())) {
                isScanOK = true;
                if (eqsi05.getTY_EQSI101() == 1) {
                    //电子标签在使用状态（1使用、0 报废）
                    if (isNFC) {
                        Intent scanIntent = new Intent(this, InspectDetailActivity.class);
                        scanIntent.putExtra("DEVICE_NAME", eqsi05.getEQSI05_EQEQ0102());
                        scanIntent.putExtra("DeviceId", eqsi05.getEQSI05_EQEQ0101());
                        scanIntent.putExtra("DetailId", "" + eqsi05.getEQSI0501());
                        scanIntent.putExtra("Title", eqsi05.getEQSI05_EQEQ0103());
                        // isInspect is true when EQSI0506 is zero or smaller than EQSI0507; for
                        // example 2 and 3 give true, while 3 and 3 give false.
                        scanIntent.putExtra("isInspect", eqsi05.getEQSI0506() == 0 || eqsi05.getEQSI0506() < eqsi05.getEQSI0507());
                        startActivityForResult(scanIntent, 1);
                    } else {
                        ToastUtils.showLong(getString(R.string.str_1237));
                    }
                } else {
                    //已报废
                    if (isNFC) {
                        ToastUtils.showLong(getString(R.string.str_1238));
                    } else {
                        Intent scanIntent = new Intent(this, InspectDetailActivity.class);
                        scanIntent.putExtra("DEVICE_NAME", eqsi05.getEQSI05_EQEQ0102());
                        scanIntent.putExtra("DeviceId", eqsi05.getEQSI05_EQEQ0101());
                        scanIntent.putExtra("DetailId", "" + eqsi05.getEQSI0501());
                        scanIntent.putExtra("Title", eqsi05.getEQSI05_EQEQ0103());
                        scanIntent.putExtra("isInspect", eqsi05.getEQSI0506() == 0 || eqsi05.getEQSI0506() < eqsi05.getEQSI0507());
                        startActivityForResult(scanIntent, 1);
                    }
                }
                // Stops at the first match, so if allData holds duplicate codes the earliest entry
                // wins.
                break;
            }
        }

        if (!isScanOK) {
            ToastUtils.showShort(getString(R.string.str_1239));
        }
    }

    //获取巡检记录
    private void getEQSI04OKHttp() {
        isShowLoading(true);
        // On a network failure the normal pane is hidden and the error pane shown, and tapping it
        // calls this method again.
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingRecordById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                llNormal.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String resultStr) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQSI04>>() {
                    }.getType();
                    Result<EQSI04> result = new Gson().fromJson(resultStr, type);
                    if (result.isStatus()) {
                        EQSI04 resData = result.getResData();
                        //判断巡检状态
                        long start = TimeUtils.getTimeSpan(TimeUtils.getNowString(), DateUtils.getSimpleChangeDate(resData.getEQSI0419()), 60000);
                        long end = TimeUtils.getTimeSpan(TimeUtils.getNowString(), DateUtils.getSimpleChangeDate(resData.getEQSI0420()), 60000);
                        if (start >= 0 && end <= 0) {
                            llNormal.setVisibility(View.VISIBLE);
                            llError.setVisibility(View.GONE);
                            // EQSI0414 becomes the screen title, and EQSI0410 equal to 0 opens the
                            // second tab.
                            init(resData.getEQSI0414(), resData.getEQSI0410() == 0);
                        } else {
                            DialogShowUtil.showTipsDialog(InspectDeviceListActivity.this, getString(R.string.com_tips), getString(R.string.str_1240));
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("RecordId", eqsi0401));
    }

    //巡检设备列表
    public void getPollingDeviceOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingDeviceS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // The failure is not shown here; the pages receive an InspectDeviceFail event
                // instead.
                EventBus.getDefault().post(new MessageEvent("InspectDeviceFail"));
            }

            @Override
            public void onResponse(String resultStr) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<EQSI05>>>() {
                    }.getType();
                    Result<List<EQSI05>> result = new Gson().fromJson(resultStr, type);
                    if (result.isStatus()) {
                        // A successful response reveals the tabs and search bar that init hid.
                        cusSearchbar.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                        // When a search key is set the reply is a filtered subset, so allData
                        // keeps the last unfiltered list and scanning can still match any device
                        // of the record.
                        if(TextUtils.isEmpty(cusSearchbar.getEditTextString())){
                            allData = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        }
                        // An empty result resets both tab titles and posts InspectDeviceKo;
                        // otherwise the list object itself is posted as the event.
                        if (result.getResData() == null || result.getResData().isEmpty()) {
                            setTabTitle(0, StringUtils.getString(R.string.str_899));
                            setTabTitle(1, StringUtils.getString(R.string.str_852));

                            EventBus.getDefault().post(new MessageEvent("InspectDeviceKo"));
                        } else {
                            EventBus.getDefault().post(result.getResData());
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("RecordId", eqsi0401),
                new OkhttpManager.Param("DeviceInfo", cusSearchbar.getEditTextString()));
    }

    @Override
    public void getBroadcastResult(boolean isFromNFCResultPost, String result) {
        // The payload is reduced to a device code by MyTextUtils.getDeviceCode before matching,
        // and isFromNFCResultPost selects the NFC branch of doingQRCodeResult.
        doingQRCodeResult(isFromNFCResultPost, MyTextUtils.getDeviceCode(result));
    }

    public void setTabTitle(int position, String title) {
        // position must be 0 or 1, the size of tabTitle; any other value throws
        // ArrayIndexOutOfBoundsException.
        tabTitle[position] = title;
        adapter.notifyDataSetChanged();
    }
}
