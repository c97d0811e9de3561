/*
 * Shows the device check plans in a list split by five status tabs. It loads pages of ten EQOF23
 * records from GetDeviceCheckPlan_2_0 and fetches per-tab counts from
 * GetDeviceCheckPlanStatus_2_0. The selected tab position feeds both request parameters, Status
 * through getStatus and IsBegin. The shared page field is the paging cursor: it is reset to 1 when
 * a tab is selected or when DeviceCheckActivity returns result code 66, and after each successful
 * load it takes the value returned by DataLoadUtils. Tapping an item needs right "021108" and
 * opens DeviceCheckActivity, except on tab 2.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceCheckPlanAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQOF23;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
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
 * Describe：点检计划
 */


public class DeviceCheckPlanActivity extends BaseActivity {

    @BindView(R.id.tabLayout)                             MyTabLayout      tabLayout;
    @BindView(R.id.recyclerView)                          RecyclerView     recyclerView;

    private DeviceCheckPlanAdapter                        adapter;
    /**
     * Page to request next. A value of 1 marks a fresh load, which shows the loading indicator and
     * clears the list on network failure. Any higher value is a load-more request.
     */
    private int page = 1;

    @Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_check_plan);
    ButterKnife.bind(this);
    // init must create the tabs and the adapter before listener registers on them, and
    // getDataOkHttp reads the selected tab, so the order matters.
    init();
    listener();
    getDataOkHttp();
}

    private void init() {

        setBaseTitle(StringUtils.getString(R.string.str_967));

        // Tabs are added in a fixed order, and positions 0 to 4 are the indexes used by getStatus,
        // IsBegin, the item-click check and the count labels.
        tabLayout.setTabMode(MyTabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.str_1573)));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.status_dsh)));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.status_wks)));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.status_ywc)));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.status_ygb)));

        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DeviceCheckPlanAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
    }

    private void listener() {

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The adapter is told the tab position, so it can show items according to the
                // current status.
                adapter.setStatus(tab.getPosition());

                // Restarting at page 1 makes the new tab's list replace the old one and turns on
                // the first-page loading and error handling.
                page = 1;
                getDataOkHttp();
                getNumberOkHttp();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Load-more reuses the current page value, which the last successful load has already
        // advanced.
        adapter.setOnLoadMoreListener(() -> getDataOkHttp(), recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 防止多次点击
            if (ClickUtil.isFastClick()) return;

            // Only users whose rights list contains "021108" can open a plan; everyone else gets a
            // no-rights toast.
            if (MySharedImport.getRightsList().contains("021108")) {
                // Plans on tab 2 are not opened; a toast is shown instead.
                if (tabLayout.getSelectedTabPosition() == 2) {
                    ToastUtils.showLong(R.string.str_1574);
                } else {
                    Intent intent = new Intent(this, DeviceCheckActivity.class);
                    intent.putExtra("PLAN_INFO", this.adapter.getData().get(position));
                    // Request code 1 is the one that onActivityResult checks.
                    startActivityForResult(intent, 1);
                }
            } else {
                ToastUtils.showLong(R.string.home_no_rights);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 66 from request 1 reloads the list from page 1; any other result leaves
        // the list as it is. The tab counts are refreshed separately in onResume.
        if (requestCode == 1 && resultCode == 66) {
            page = 1;
            getDataOkHttp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the tab counts are
        // refreshed whenever the user returns to this screen.
        getNumberOkHttp();
    }

    private void getDataOkHttp() {

        if (page == 1) isShowLoading(true);

        // Sends Status from getStatus, IsBegin "0" on tab 2 and "1" otherwise, plus page and
        // rows=10. For example, tab 2 sends Status "0", IsBegin "0", while tab 0 sends Status "0",
        // IsBegin "1".
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceCheckPlan_2_0", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // When the first page fails, the list is emptied and an error view is shown whose
                // tap retries the request. When a later page fails, only the adapter's load-more
                // failure state is set.
                if (page == 1) {
                    isShowLoading(false);
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, view -> getDataOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String json) {
                try {
                    if (page == 1) isShowLoading(false);

                    Type type = new TypeToken<Result<List<EQOF23>>>() {
                    }.getType();
                    // A parse error, or a null result from Gson, throws inside this try, and the
                    // catch below handles it.
                    Result<List<EQOF23>> result = new Gson().fromJson(json, type);

                    if (result.isStatus()) {
                        // A null ResData is treated as an empty list, so the paging helper always
                        // receives a list.
                        List<EQOF23> list = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        // The page size of 10 matches the rows parameter. The helper merges the
                        // list into the adapter and returns the page to request next.
                        page = DataLoadUtils.handleSuccessDataWithPageCount(page, 10, adapter, list);
                        // The empty view is set only when the adapter holds nothing after the
                        // merge.
                        if (adapter.getData().isEmpty())
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);

                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // On page 1 a server error only shows a toast, and the current list stays
                        // on screen.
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
        }, new OkhttpManager.Param("Status", getStatus()),
                new OkhttpManager.Param("IsBegin", tabLayout.getSelectedTabPosition() == 2 ? "0" : "1"),
                new OkhttpManager.Param("page", page + ""),
                new OkhttpManager.Param("rows", 10 + ""));
    }

    /**
     * Tab 1 maps to "1", tab 3 to "3" and tab 4 to "-1", while tabs 0 and 2 both send "0" and
     * differ only in IsBegin.
     */
    private String getStatus() {
        switch (tabLayout.getSelectedTabPosition()) {
            case 1: {
                return "1";
            }

            case 3:{
                return "3";
            }

            case 4:{
                return "-1";
            }

            default: return "0";
        }
    }

    private void getNumberOkHttp() {

        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceCheckPlanStatus_2_0", new OkhttpManager.StringCallback() {
            // A network failure is ignored, so the tab labels keep their previous text.
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String json) {

                try {
                    JSONObject object = new JSONObject(json);
                    // Reads the Status flag, then the doing, waitReview and noBegin counts from
                    // ResData. A missing key throws a JSONException, which the catch turns into a
                    // toast.
                    if (object.getBoolean("Status")) {
                        JSONObject resData = object.getJSONObject("ResData");
                        int doing = resData.getInt("doing");
                        int waitReview = resData.getInt("waitReview");
                        int noBegin = resData.getInt("noBegin");

                        // A zero count shows the plain label; a nonzero count uses the formatted
                        // label, for example doing=3 shows str_1575 filled with 3. Tabs 3 and 4
                        // never show counts.
                        tabLayout.getTabAt(0).setText(doing == 0 ? StringUtils.getString(R.string.str_1573) : getString(R.string.str_1575, doing));
                        tabLayout.getTabAt(1).setText(waitReview == 0 ? StringUtils.getString(R.string.status_dsh) : getString(R.string.str_1576, waitReview));
                        tabLayout.getTabAt(2).setText(noBegin == 0 ? StringUtils.getString(R.string.status_wks) : getString(R.string.str_1577, noBegin));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }
}
