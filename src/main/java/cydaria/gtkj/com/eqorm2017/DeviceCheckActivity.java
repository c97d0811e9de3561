/*
 * Shows a paged list of devices for the plan passed in the PLAN_INFO extra, split across three
 * tabs whose positions map to the Status values "0", "1" and "2" sent to the list service.
 * onCreate loads the first page and silently prefetches the confirm list, and onResume refreshes
 * the three tab counts, which also feed the end-of-check dialog. Scan, item tap and add all go
 * through getConfirmOkHttp, which fetches confirmData once and then calls confirmDoing to open the
 * scan or edit screen with that data and the plan attached. Those screens answer with request code
 * 1, and the answer either reloads the list or opens the edit screen for a scanned row. Ending the
 * check posts a note and closes this screen with result 66.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceCheckAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01_EQOF25;
import cydaria.gtkj.com.bean.EQOF23;
import cydaria.gtkj.com.bean.EQOF26;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.CheckEndDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.tabview.TabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets the title bar's right text share onClick with the
 * ButterKnife-bound views; the right_text case in the switch is reached only through the listener
 * set in init.
 */
public class DeviceCheckActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Holds the EQEQ01_EQOF25 rows; every position passed to a click handler or echoed back from
     * QRCodeActivity is an index into adapter.getData().
     */
    private DeviceCheckAdapter adapter;

    /**
     * Next page to request, where 1 means a fresh load. The callbacks read it when the response
     * arrives, so page 1 means failures replace the list, and any other page means only load-more
     * is marked failed. After each successful response it is replaced by the value DataLoadUtils
     * returns.
     */
    private int page = 1;

    /**
     * Intent extra keys shared with the screens opened from here; PLAN_ID is used only when
     * opening the audit record screen.
     */
    public static final String PLAN_INFO = "PLAN_INFO";
    public static final String PLAN_ID = "PLAN_ID";
    public static final String DEVICE_INFO = "DEVICE_INFO";
    public static final String DEVICE_EDIT_INFO = "DEVICE_EDIT_INFO";
    public static final String CONFIRM_INFO = "CONFIRM_INFO";

    /**
     * Plan read once in init and never null-checked, so the activity needs the PLAN_INFO extra;
     * its EQOF2301 is sent as PlanId by every request below.
     */
    private EQOF23 info;
    /**
     * An empty list means "not loaded yet": getConfirmOkHttp refetches while it is empty, so a
     * server reply with no entries triggers a new fetch on the next scan, tap or add.
     */
    private List<EQOF26> confirmData = new ArrayList<>();

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    //点击类型：扫码、点击item、添加
    private static final int Click_Scan = 1, Click_Item = 2, Click_Add = 3;

    /**
     * The order matters: the views must be bound before init uses them, and init must create the
     * adapter before listener attaches to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_check);
        ButterKnife.bind(this);
        init();
        listener();
        getDataOkHttp();
        // Type 0 is a silent prefetch with no loading indicator and no failure toast; confirmDoing
        // matches no case for 0 and only sets result 66, so the caller receives 66 once this
        // prefetch succeeds.
        getConfirmOkHttp(0, 0);//预取确认
    }

    private void init() {
        // Any other screen that opens this one must put an EQOF23 under PLAN_INFO, or the
        // dereferences below throw.
        info = (EQOF23) getIntent().getSerializableExtra(PLAN_INFO);
        setBaseTitle(StringUtils.getString(R.string.str_967));
        TextView rightText = getBaseRightText();
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(StringUtils.getString(R.string.str_968));
        rightText.setOnClickListener(this);

        // The cast assumes rlSearch sits in a LinearLayout; it only adds a 10dp top margin.
        LinearLayout.LayoutParams rlSearch_lp = (LinearLayout.LayoutParams) rlSearch.getLayoutParams();
        rlSearch_lp.setMargins(0, ConvertUtils.dp2px(10), 0, 0);
        rlSearch.setLayoutParams(rlSearch_lp);

        edSearch.setHint(StringUtils.getString(R.string.str_969));

        // When EQOF2302 is nonzero or IsCheckEnd is 1, the bottom bar and both scan entries are
        // hidden, so add, end and scan cannot be reached. The tip dialog appears only in the
        // narrower case where EQOF2302 is 0 and IsCheckEnd is 1.
        if (info.getEQOF2302() != 0 || info.getIsCheckEnd() == 1) {
            llBottom.setVisibility(View.GONE);
            tvScan.setVisibility(View.GONE);
            ivScan.setVisibility(View.GONE);
            //已结束
            if (info.getEQOF2302() == 0 && info.getIsCheckEnd() == 1) {
                TipsDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(StringUtils.getString(R.string.str_970))
                        .setOnConfirmClickListener(getString(R.string.com_ok), null)
                        .build().showDialog();
            }
        }

        // Tab order is load-bearing: getStatus maps positions 0, 1 and 2 to the Status values, and
        // getNumberOkHttp relabels tabs by these same indexes.
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.str_438)));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.str_439)));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.str_440)));
        tabLayout.setTabMode(MyTabLayout.MODE_FIXED);

        //RecyclerView
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter starts empty; rows arrive only through getDataOkHttp.
        adapter = new DeviceCheckAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
    }

    private void listener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Delete icons show only on the third tab (status "2"), and only while EQOF2302 is
                // 0 and IsCheckEnd is 0. Every tab switch then reloads from page 1 with the new
                // Status.
                adapter.setShowDel(tab.getPosition() == 2 && info.getEQOF2302() == 0 && info.getIsCheckEnd() == 0);
                refreshOkHttp();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Load-more does not reset page, so it requests whatever page the last successful response
        // left.
        adapter.setOnLoadMoreListener(() -> getDataOkHttp(), recyclerView);
        // A plain item tap has no fast-click guard; it goes through the confirm fetch before
        // anything opens.
        adapter.setOnItemClickListener((adapter, view, position) -> getConfirmOkHttp(Click_Item, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops repeated child taps that ClickUtil reports as too fast.
            if (ClickUtil.isFastClick()) return;
            int id = view.getId();
            if (id == R.id.iv_del) {
                TipsDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(StringUtils.getString(R.string.str_971))
                        .setOnCancelClickListener(getString(R.string.com_cancel), null)
                        .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view1) -> {
                            dialog.dismiss();
                            // The position captured at tap time is used after the dialog confirms,
                            // and again in deleteOkHttp to remove the same row locally.
                            EQEQ01_EQOF25 item = (EQEQ01_EQOF25) adapter.getData().get(position);
                            // EQOF2501 is turned into a string and sent as the RecordId of the row
                            // to delete.
                            deleteOkHttp(item.getEQOF2501() + "", position);
                        }).build().showDialog();
            }
        });
    }

    @OnClick({R.id.btn_search, R.id.ll_add, R.id.ll_end, R.id.iv_scan})
    @Override
    public void onClick(View v) {
        // The intent is built up front but only the right_text case fills and starts it.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_scan:
                getConfirmOkHttp(Click_Scan, 0);
                break;
            case R.id.ll_add:
                getConfirmOkHttp(Click_Add, 0);
                break;
            case R.id.right_text:
                intent.setClass(this, DeviceCheckAuditRecordActivity.class);
                intent.putExtra(PLAN_ID, info.getEQOF2301() + "");
                startActivity(intent);
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                refreshOkHttp();
                break;
            case R.id.ll_end:
                // noCheck holds the last count from getNumberOkHttp and stays 0 until that call
                // first succeeds. With a positive count the user must confirm once more before the
                // end dialog opens.
                if (noCheck > 0) {
                    TipsDialog.Builder(this)
                            .setTitle(getString(R.string.com_tips))
                            .setMessage(StringUtils.getString(R.string.str_972))
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view1) -> {
                                showCheckEndDialog();
                                dialog.dismiss();
                            }).build().showDialog();
                } else {
                    showCheckEndDialog();
                }
                break;
        }
    }

    /**
     * Counts for the three tabs, written only by getNumberOkHttp and read by the end button and
     * the end dialog.
     */
    private int noCheck, alreadyCheck, surplusCheck;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without a data intent is ignored here, even if it returns 66.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                // 66 from any child screen reloads the list from page 1.
                if (resultCode == 66) {
                    refreshOkHttp();
                } else if (resultCode == QRCodeActivity.Result_Jump_Code) {
                    //直接跳转功能
                    int position = data.getIntExtra(QRCodeActivity.Position, 0);
                    // Position is the one confirmDoing passed to QRCodeActivity, defaulting to 0;
                    // Reason is forwarded unchanged to the edit screen.
                    String reason = data.getStringExtra(QRCodeActivity.Reason);
                    // Indexes the current list, so it relies on the rows not having changed while
                    // the scan screen was open.
                    EQEQ01_EQOF25 item = adapter.getData().get(position);
                    Intent intent = new Intent(this, DeviceCheckModifyActivity.class);
                    intent.putExtra(CONFIRM_INFO, (Serializable) confirmData);
                    intent.putExtra(PLAN_INFO, info);
                    intent.putExtra(DEVICE_INFO, item);
                    // CheckStatus follows the tab, except that "0" is sent as "1": the first tab
                    // sends "1", the second "1", the third "2".
                    intent.putExtra("CheckStatus", "0".equals(getStatus()) ? "1" : getStatus());
                    // TYPE_FORM is 5 when the row's EQOF2510 is true and 3 otherwise; the same
                    // rule is applied in confirmDoing.
                    if (item.isEQOF2510()) intent.putExtra("TYPE_FORM", 5);
                    else intent.putExtra("TYPE_FORM", 3);
                    intent.putExtra("IsItemFrom", true);
                    intent.putExtra("Reason", reason);
                    startActivityForResult(intent, 1);
                } else if (resultCode == QRCodeActivity.ResultCode) {
                    int position = data.getIntExtra(QRCodeActivity.Position, 0);
                    // The scanned text arrives under the "QRCode" extra and is compared below with
                    // the row's EQEQ0103.
                    String qrCode = data.getStringExtra("QRCode");
                    EQEQ01_EQOF25 item = adapter.getData().get(position);
                    // A scan opens the edit screen only when the scanned code equals the
                    // device's EQEQ0103. A different code shows a toast and opens nothing.
                    if (item.getEQEQ0103().equals(qrCode)) {
                        Intent intent = new Intent(this, DeviceCheckModifyActivity.class);
                        intent.putExtra(CONFIRM_INFO, (Serializable) confirmData);
                        intent.putExtra(PLAN_INFO, info);
                        intent.putExtra(DEVICE_INFO, item);
                        intent.putExtra("CheckStatus", "0".equals(getStatus()) ? "1" : getStatus());
                        if (item.isEQOF2510()) intent.putExtra("TYPE_FORM", 5);
                        else intent.putExtra("TYPE_FORM", 3);
                        intent.putExtra("IsItemFrom", true);
                        startActivityForResult(intent, 1);
                    } else ToastUtils.showShort(StringUtils.getString(R.string.str_897));
                }
                break;
        }
    }

    private void showCheckEndDialog() {
        // The text the dialog hands back as checkVal becomes the note sent to the end service.
        CheckEndDialog dialog = new CheckEndDialog(this, (popupView, view, checkVal) -> {
            postEndOkHttp(checkVal);//结束接口
            popupView.smartDismiss();
        });
        // Passes the counts cached from the last getNumberOkHttp, so they may be older than the
        // server's current values.
        dialog.setData(noCheck, alreadyCheck, surplusCheck, "");
        // isDestroyOnDismiss(true) means a new dialog instance is built on every call.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(dialog).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return from a child screen, so the tab counts are
        // refreshed after each edit, scan or add.
        getNumberOkHttp();
    }

    //—————————————————————————————————————————————————————————————————————————OkHttp————————————————————————————————————————————————————————————————————————— start

    private void refreshOkHttp() {
        // Resetting to 1 makes the callbacks treat the reply as a fresh load that replaces the
        // rows and shows the loading indicator.
        page = 1;
        getDataOkHttp();
    }

    private void getDataOkHttp() {
        // On a fresh load the list is stretched to full height so an empty or error view fills the
        // area; the cast requires a SmartRefreshLayout parent.
        if (page == 1) {
            isShowLoading(true);
            SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(lp);
        }
        OkhttpManager.postAsyn(MyApplication.URL + "getCheckDeviceList_2_0",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A failed fresh load clears the rows and shows an error view whose tap
                        // retries with page still 1; a failed later page only marks load-more as
                        // failed.
                        if (page == 1) {
                            isShowLoading(false);
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            adapter.setErrorView(recyclerView, view -> getDataOkHttp());
                        } else
                            adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The loading indicator was shown only for page 1, so it is hidden
                            // only for page 1.
                            if (page == 1) isShowLoading(false);
                            Type type = new TypeToken<Result<List<EQEQ01_EQOF25>>>() {
                            }.getType();
                            Result<List<EQEQ01_EQOF25>> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                // A null ResData is treated as an empty page.
                                List<EQEQ01_EQOF25> data = result.getResData() == null ? new ArrayList<>() : result.getResData();
                                // With rows present the list switches to wrap_content height.
                                if (page == 1 && data.size() > 0) {
                                    SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams)
                                            recyclerView.getLayoutParams();
                                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    recyclerView.setLayoutParams(lp);
                                }
                                // The helper is given the page size 10, matching the rows
                                // parameter sent below, and its return value becomes the next page
                                // to request.
                                page = DataLoadUtils.handleSuccessDataWithPageCount(page, 10, adapter, data);
                                // Checked after the merge, so the empty view shows only when no
                                // rows exist at all, not just when the latest page was empty.
                                if (adapter.getData().isEmpty())
                                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                                // A refused fresh load only shows a toast, because the loading
                                // indicator was already hidden above.
                                if (page != 1) {
                                    adapter.loadMoreFail();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                            if (page != 1) {
                                adapter.loadMoreFail();
                            }
                        }
                    }
                }, new OkhttpManager.Param("Status", getStatus()), //状态0-待盘;1-已盘;2-剩机
                new OkhttpManager.Param("PlanId", info.getEQOF2301() + ""), //盘点方案Id
                new OkhttpManager.Param("QuickFind", edSearch.getText().toString()), //快速查询条件
                new OkhttpManager.Param("page", page + ""), //页码
                new OkhttpManager.Param("rows", "10")); //每页多少行
    }

    /**
     * Maps the selected tab to the service Status: position 1 gives "1", 2 gives "2", and 0 or any
     * other position gives "0".
     */
    private String getStatus() {
        String status;
        switch (tabLayout.getSelectedTabPosition()) {
            case 1:
                status = "1";
                break;
            case 2:
                status = "2";
                break;
            default:
                status = "0";
                break;
        }
        return status;
    }

    //结束接口
    private void postEndOkHttp(String note) {
        // A failure or refusal keeps the screen open; only a successful reply shows the server
        // message, sets result 66 and finishes.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "EndDeviceCheck_2_0",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<Result<Object>>() {
                            }.getType();
                            Result<Object> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                                // 66 is the same code that makes this screen reload, so a caller
                                // handling it that way refreshes its own list.
                                setResult(66);
                                finish();
                            } else ToastUtils.showShort(result.getErrorMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("PlanId", info.getEQOF2301() + ""), //盘点方案id
                new OkhttpManager.Param("note", note)); //备注
    }

    //删除盘盈
    private void deleteOkHttp(String RecordId, int position) {
        // Blocks the screen with the loading indicator until the server answers.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "DeleteDeviceCheckSurplus_2_0",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<Result<Object>>() {
                            }.getType();
                            Result<Object> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                //统计数量
                                getNumberOkHttp();
                                ToastUtils.showShort(result.getMsg());
                                // On success the row is removed locally at the captured position
                                // instead of reloading the page, while the counts are refreshed by
                                // a separate request.
                                adapter.getData().remove(position);
                                adapter.notifyItemRemoved(position);
                                // When the last row goes, the list is stretched back to full
                                // height so the empty view can fill it, matching a fresh load with
                                // no data.
                                if (adapter.getData().isEmpty()) {
                                    SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
                                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                                    recyclerView.setLayoutParams(lp);
                                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                }
                            } else ToastUtils.showShort(result.getErrorMsg());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("PlanId", info.getEQOF2301() + ""), //盘点方案id
                new OkhttpManager.Param("RecordId", RecordId)); //盘盈Id
    }

    //统计数量
    private void getNumberOkHttp() {
        // The reply is read with JSONObject, not Gson, and needs the keys Status, ResData,
        // noCheck, alreadyCheck and surplusCheck. A network failure is ignored, leaving the
        // previous counts and labels in place.
        OkhttpManager.postAsyn(MyApplication.URL + "getCheckDeviceStatust_2_0",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("Status")) {
                                JSONObject resData = object.getJSONObject("ResData");
                                noCheck = resData.getInt("noCheck");
                                alreadyCheck = resData.getInt("alreadyCheck");
                                surplusCheck = resData.getInt("surplusCheck");
                                // A zero count keeps the plain tab label; otherwise the label is
                                // formatted with the count.
                                tabLayout.getTabAt(0).setText(noCheck == 0 ? StringUtils.getString(R.string.str_438) : getString(R.string.str_973, noCheck));
                                tabLayout.getTabAt(1).setText(alreadyCheck == 0 ? StringUtils.getString(R.string.str_439) : getString(R.string.str_974, alreadyCheck));
                                tabLayout.getTabAt(2).setText(surplusCheck == 0 ? StringUtils.getString(R.string.str_440) : getString(R.string.str_975, surplusCheck));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("PlanId", info.getEQOF2301() + ""));
    }

    //预取确认
    private void getConfirmOkHttp(int doingType, int position) {
        // Once confirmData holds entries, every later action skips the request and runs at once.
        if (!confirmData.isEmpty()) {
            confirmDoing(doingType, position);
            return;
        }
        // Type 0 is the silent prefetch from onCreate, so only user actions show loading and
        // failure toasts.
        if (doingType != 0) isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "getCheckPlanConfirm",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        if (doingType != 0) {
                            isShowLoading(false);
                            ToastUtils.showShort(R.string.okhttp_fail);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (doingType != 0) isShowLoading(false);
                            Type type = new TypeToken<Result<List<EQOF26>>>() {
                            }.getType();
                            Result<List<EQOF26>> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                // A null ResData is stored as an empty list, which makes the next
                                // call fetch again.
                                confirmData = result.getResData() == null ? new ArrayList<>() : result.getResData();
                                confirmDoing(doingType, position);
                            } else ToastUtils.showShort(result.getErrorMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("PlanId", info.getEQOF2301() + ""));
    }

    private void confirmDoing(int doingType, int position) {
        // Every call, including the silent prefetch, sets result 66 for the screen that opened
        // this one.
        setResult(66);
        Intent intent = new Intent();
        // Every target screen receives the confirm list and the plan, whatever the action.
        intent.putExtra(CONFIRM_INFO, (Serializable) confirmData);
        intent.putExtra(PLAN_INFO, info);
        switch (doingType) {
            case Click_Scan: {
                // The scan screen answers through onActivityResult with request code 1.
                intent.setClass(this, QRCodeDeviceCheckActivity.class);
                startActivityForResult(intent, 1);
            }
            break;
            case Click_Item: {
                // The scan-first path is taken only when control_JumpScan is false, meaning
                // EQOF2310's list contains "3", and also EQOF2302 is 0, the row's EQOF2512 is 0
                // and IsCheckEnd is not 1. For example, a "3" in that list on an open plan and an
                // unscanned row sends the user to QRCodeActivity; any other mix opens the edit
                // screen directly.
                EQEQ01_EQOF25 item = adapter.getData().get(position);
                //扫码校验
                if (!control_JumpScan(info.getEQOF2310())
                        && info.getEQOF2302() == 0//0:否
                        && item.getEQOF2512() == 0//0:否
                        && info.getIsCheckEnd() != 1) {// 1是 0 否
                    //跳转QRCode
                    intent.setClass(this, QRCodeActivity.class);
                    // ShowJump enables the path that returns Result_Jump_Code, and the echoed
                    // Position lets onActivityResult find the row again.
                    intent.putExtra(QRCodeActivity.ShowJump, true);
                    intent.putExtra(QRCodeActivity.Position, position);
                    startActivityForResult(intent, 1);
                } else {
                    // The direct path gets the same extras as the scan-result path in
                    // onActivityResult, but without a Reason.
                    intent.setClass(this, DeviceCheckModifyActivity.class);
                    intent.putExtra(DEVICE_INFO, item);
                    intent.putExtra("CheckStatus", "0".equals(getStatus()) ? "1" : getStatus());
                    if (item.isEQOF2510()) intent.putExtra("TYPE_FORM", 5);
                    else intent.putExtra("TYPE_FORM", 3);
                    intent.putExtra("IsItemFrom", true);
                    startActivityForResult(intent, 1);
                }
            }
            break;
            case Click_Add: {
                // Adding opens the edit screen with a blank EQEQ01_EQOF25, TYPE_FORM 2 and
                // CheckStatus "2", whatever tab is selected.
                intent.setClass(this, DeviceCheckModifyActivity.class);
                intent.putExtra("TYPE_FORM", 2);
                intent.putExtra(DEVICE_INFO, new EQEQ01_EQOF25());
                intent.putExtra("CheckStatus", "2");
                startActivityForResult(intent, 1);
            }
            break;
        }
    }

    //是否必须操作
    public static boolean control_Must(String EQEN3010) {
        // True when the list from MyTextUtils.getCommaList has an element equal to "1";
        // List.contains uses equals, so only an exact "1" element matches.
        List<String> stringList = MyTextUtils.getCommaList(EQEN3010);
        return stringList.contains("1");
    }

    //是否跳过扫码
    public static boolean control_JumpScan(String EQEN3010) {
        // Returns false only when the list has an element equal to "3", and that false is what
        // makes an item tap open the scan screen first.
        List<String> stringList = MyTextUtils.getCommaList(EQEN3010);
        return !stringList.contains("3");
    }
}
