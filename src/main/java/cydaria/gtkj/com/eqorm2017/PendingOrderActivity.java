/*
 * Shows a list of work orders in one of three modes, chosen once by the "OkType" extra: 0 awaiting
 * pickup, 1 awaiting execution, 2 awaiting service. Mode 0 fetches its whole list in one request
 * built from the current search text, while modes 1 and 2 page through results by sending the
 * shared map, whose "page" entry follows the page field. The two tabs choose between two server
 * endpoints, and each tab keeps its own search text in keys. Typed searches, scans and result code
 * 66 from detail screens all re-run the current mode's query, and a separate request fills both
 * tab counters.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PendingOrderAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.tabview.TabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 待处理，待执行，待服务工单列表
 * OkType: 1-待执行； 2-待服务； 0-待接单
 */
public class PendingOrderActivity extends BaseNFCActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class, and set back to
     * null by its unbind.
     */
    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    
    //搜索参数
    private final String SEARCH_CODE = "Condition";//查询条件
    /**
     * Present in map only after a scan; a typed search removes it again.
     */
    private final String SCAN_CODE = "ScanCode";//扫码
    /**
     * Request parameters for modes 1 and 2, sent whole on every page load; init fills it, and
     * setSearchKey, the search listener and refreshOkHttp change it.
     */
    private Map<String, String> map = new HashMap<>();

    private PendingOrderAdapter adapter;
    /**
     * These match the OkType values, so type can be switched on directly.
     */
    private final int ROBBING = 0, EXECUTE = 1, SERVICE = 2;
    /**
     * Falls back to 0 when the extra is missing.
     */
    private int type;//0-待接单，1-待执行，2-待服务
    /**
     * Next page to request: refreshOkHttp resets it to 1, and each successful page replaces it
     * with the value returned by DataLoadUtils.handleSuccessData.
     */
    private int page = 1;//刷新加载
    private List<EQRP01> data = new ArrayList<>();//设备信息集合
    private ServiceFormInfo formInfo;//服务工单
    /**
     * Last mode-0 response; the mode-0 item click reads its Can list, so it is set only after a
     * successful getListDataOkHttp.
     */
    private RepairRights repairRights;//待处理

    //tablayout选中
    private int curTabPosition = 0;
    /**
     * One saved search text per tab, indexed by tab position 0 or 1.
     */
    private String[] keys = {"", ""};//保存搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order);
        // Binding must come before init, because init uses the bound views.
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
        listener();
    }

    //初始化
    private void init() {
        tabLayout.setVisibility(View.VISIBLE);
        // Tab 0 is selected before the adapter is built, so the adapter starts in device mode and
        // the first request uses the tab-0 endpoint.
        tabLayout.getTabAt(0).select();

        type = getIntent().getIntExtra("OkType", 0);
        cusSearchbar.setHintText(StringUtils.getString(R.string.str_1331));
        cusSearchbar.setHistoryType(1);
        cusSearchbar.setOrderSimple(false);//多默认选择选项
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new PendingOrderAdapter(new ArrayList<EQRP01>(), type,tabLayout.getTabAt(0).isSelected());
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(2);

        // Mode 0 loads at once with an empty condition and no paging; modes 1 and 2 fill map for
        // page 1 with 10 rows and differ only in Status.
        switch (type) {
            case ROBBING://待接单
                setBaseTitle(getString(R.string.f_djd));
                getListDataOkHttp("");
                break;
            case EXECUTE://1-待执行
                setBaseTitle(StringUtils.getString(R.string.status_dzx));
                adapter.setLoadMoreView(new MyLoadMoreView());
                map.put("page", "" + page);
                map.put("rows", "10");
                map.put("DataType", MySharedImport.getNumType());
                map.put("OrderType",cusSearchbar.getOrderBean().getExtra());
                map.put(SEARCH_CODE, "");
                map.put("Status", "1");//1-待执行，2-待服务
                map.put("Compre", "1");//综合查询
                refreshOkHttp();
                break;
            case SERVICE://2-待服务
                setBaseTitle(StringUtils.getString(R.string.status_wxz));
                adapter.setLoadMoreView(new MyLoadMoreView());
                map.put("page", "" + page);
                map.put("rows", "10");
                map.put("DataType", MySharedImport.getNumType());
                map.put("OrderType",cusSearchbar.getOrderBean().getExtra());
                map.put(SEARCH_CODE, "");
                map.put("Status", "2");//1-待执行，2-待服务
                map.put("Compre", "1");//综合查询
                refreshOkHttp();
                break;
        }
        //获取个数
        getNumberOkHttp();

    }


    //事件监听
    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View view) {
                startActivityForResult(new Intent(PendingOrderActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String content, ComChooseInfo orderBean, boolean isSearch) {
                if (isSearch) {
                    switch (type) {
                        case ROBBING://待接单
                            getListDataOkHttp(content);
                            break;
                        case EXECUTE://待执行
                        case SERVICE://待服务
                            map.put("OrderType", orderBean.getExtra());
                            refreshOkHttp();
                            break;
                    }
                } else {
                    keys[curTabPosition] = content;
                    btnSearchClickSet(SEARCH_CODE, content);
                }
            }
        });
        // Only modes 1 and 2 page, since mode 0 arrives in one response.
        if (type != ROBBING) {//加载更多
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // page already holds the value advanced by the previous successful load.
                    map.put("page", "" + page);
                    getListStateOkHttp(map);
                }
            }, recyclerView);
        }
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeated taps are ignored.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The lambda parameter named adapter hides the field, so the field is named
            // explicitly.
            EQRP01 infoBean = this.adapter.getData().get(position);
            Intent intent = new Intent();
            switch (type) {
                case ROBBING:
                    intent.setClass(this, PendingOrderInfoActivity.class);
                    intent.putExtra("IsRobbing", true);
                    // True only when the item's EQRP0101 appears in the Can list from the last
                    // mode-0 response.
                    intent.putExtra("isShowRobbing", repairRights.getCan().contains(infoBean.getEQRP0101()));
                    intent.putExtra("FormInfo", infoBean);
                    // Request code 1 lets onActivityResult reload the list when the detail screen
                    // returns 66.
                    startActivityForResult(intent, 1);
                    break;
                case EXECUTE:
                    intent.setClass(this, PendingOrderInfoActivity.class);
                    intent.putExtra("IsRobbing", false);
                    intent.putExtra("FormInfo", infoBean);
                    startActivityForResult(intent, 1);
                    break;
                case SERVICE:
                    intent.setClass(this, ServiceFromInfoActivity.class);
                    intent.putExtra("FormInfo", infoBean);
                    startActivityForResult(intent, 1);
                    break;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The leaving tab's text is saved before curTabPosition changes; updating the
                // position first would store the text in the wrong slot.
                keys[curTabPosition] = cusSearchbar.getEditTextString();
                cusSearchbar.setEditText(keys[tab.getPosition()]);
                curTabPosition = tab.getPosition();
                cusSearchbar.setHintText(StringUtils.getString(tab.getPosition() == 0 ? R.string.str_1331 : R.string.str_1332));
                adapter.setIsDevice(tab.getPosition() == 0);
                switch (type) {
                    case ROBBING:
                        getListDataOkHttp(cusSearchbar.getEditTextString());
                        break;
                    case EXECUTE:
                    case SERVICE:
                        // A tab switch always searches by keyword, which drops any scan code held
                        // in map.
                        setSearchKey(SEARCH_CODE, cusSearchbar.getEditTextString());
                        refreshOkHttp();
                        break;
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


    //扫码广播结果
    @Override
    public void getBroadcastResult(boolean isSuccess, String content) {
        // A broadcast scan is reduced to a device code, shown in the bar and searched as a scan.
        String deviceCode = MyTextUtils.getDeviceCode(content);
        cusSearchbar.setEditText(deviceCode);
        btnSearchClickSet(SCAN_CODE, deviceCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing happens, not even the code-66 reload.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            switch (resultCode) {
                // A detail screen returned 66, so the current mode reloads with the text already
                // in the bar.
                case 66://刷新
                    switch (type) {
                        case ROBBING://待接单
                            getListDataOkHttp(cusSearchbar.getEditTextString());
                            break;
                        case EXECUTE://待执行
                            refreshOkHttp();
                            break;
                        case SERVICE://待服务
                            refreshOkHttp();
                            break;
                    }
                    break;
                // QRCodeActivity returns a scanned code under "QRCode".
                case QRCodeActivity.ResultCode://扫码
                    // The scanned code is both shown in the bar and sent as a scan search.
                    cusSearchbar.setEditText(data.getStringExtra("QRCode"));
                    btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
                    break;
            }
        }

    }


    /**
     * Mode 0 sends the condition directly; modes 1 and 2 store it in map first and reload from
     * page 1.
     */
    private void btnSearchClickSet(String code, String condition) {
        //查询时判断查询个数
        switch (type) {
            case ROBBING://待接单
                getListDataOkHttp(condition);
                break;
            case EXECUTE://待执行
            case SERVICE://待服务
                setSearchKey(code, condition);
                refreshOkHttp();
                break;
        }
    }

    //设置查询相应的搜索，扫码/查询
    private void setSearchKey(String code, String condition) {
        // A scan sets both keys to the same value, while a keyword search clears the scan key so
        // an old scan is not sent again.
        switch (code) {
            case SCAN_CODE://扫码
                map.put(SEARCH_CODE, condition);
                map.put(SCAN_CODE, condition);
                break;
            case SEARCH_CODE://查询关键字
                map.put(SEARCH_CODE, condition);
                map.remove(SCAN_CODE);
                break;
        }
    }

    //获取待接单列表
    private void getListDataOkHttp(String condition) {
        isShowLoading(true);
        adapter.getData().clear();
        // The list is emptied before the request so an empty screen shows while loading.
        adapter.notifyDataSetChanged();    //刚进界面的时候显示空界面
        // The endpoint is chosen from whichever tab is selected at call time.
        String url = tabLayout.getTabAt(0).isSelected() ? "GetGrapRepairS" : "GetCompreGrapRepairS";
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // The retry view repeats the request with the same condition.
                adapter.setErrorView(recyclerView, view -> getListDataOkHttp(condition));
            }

            @Override
            public void onResponse(String response) {
                isShowLoading(false);
                try {
                    // This local type hides the type field inside the callback.
                    Type type = new TypeToken<Result<RepairRights>>() {
                    }.getType();
                    Result result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        repairRights = (RepairRights) result.getResData();
                        // A null list becomes an empty list, so the empty view is shown.
                        data = repairRights.getRepairList() == null ? new ArrayList<>() : repairRights.getRepairList();
                        adapter.setNewData(data);
                        if (adapter.getData().size()==0) adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);

                        // In mode 0 the current tab's label shows how many items were loaded.
                        if (curTabPosition == 0) {
                            tabLayout.getTabAt(0).setText(getString(R.string.str_891, adapter.getData().size()));
                        }else {
                            tabLayout.getTabAt(1).setText(getString(R.string.str_892, adapter.getData().size()));
                        }

                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param(SEARCH_CODE, condition), new OkhttpManager.Param("DataType", MySharedImport.getNumType()), new OkhttpManager.Param("MyGroupType", MySharedImport.getMyNumType())
            , new OkhttpManager.Param("OrderType", cusSearchbar.getOrderBean().getExtra()));
    }

    //待执行，待服务
    private void refreshOkHttp() {
        // A refresh always restarts at page 1, which also clears the list in getListStateOkHttp.
        page = 1;
        map.put("page", "" + page);
        getListStateOkHttp(map);
    }

    //获取服务工单列表
    private void getListStateOkHttp(Map<String, String> params) {
        // Only the first page clears the list and shows loading; later pages keep the rows already
        // shown.
        if (page == 1) {
            isShowLoading(true);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();    //刚进界面的时候显示空界面
        }
        String url = tabLayout.getTabAt(0).isSelected() ? "GetDeviceRepairS" : "GetCompreDeviceRepairS";

        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A first-page failure shows a retry view that resends the same map, while a later
                // page marks load-more as failed.
                if (page == 1) {
                    adapter.setErrorView(recyclerView, view -> getListStateOkHttp(params));
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ServiceFormInfo>>() {
                    }.getType();
                    Result result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null ResData becomes an empty ServiceFormInfo, so the next lines can
                        // read rows and total.
                        formInfo = result.getResData() == null ? new ServiceFormInfo() : (ServiceFormInfo) result.getResData();
                        data = formInfo.getRows() == null ? new ArrayList<>() : formInfo.getRows();
                        // The returned value becomes page, which the load-more listener sends on
                        // the next request.
                        page = DataLoadUtils.handleSuccessData(page, formInfo.getTotal(), adapter, data);
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                        if (curTabPosition == 0) {
                            // Here the label shows the server total, not the number of rows
                            // loaded.
                            tabLayout.getTabAt(0).setText(getString(R.string.str_891, formInfo.getTotal()));
                        }else {
                            tabLayout.getTabAt(1).setText(getString(R.string.str_892, formInfo.getTotal()));
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // On a server-side refusal a first page leaves the list empty, while a
                        // later page reports load-more failure.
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
        }, params);
    }

    //获取报修工单个数
    private void getNumberOkHttp() {
        // The mode maps to the counter type: mode 0 sends "3", mode 1 sends "4", mode 2 sends "5".
        String code = "3";//3-待接单，4-待执行，5-待服务
        switch (type) {
            case EXECUTE://1-待执行
                code = "4";
                break;
            case SERVICE://2-待服务
                code = "5";
                break;
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleCornerMarker", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Normal fills tab 0 and Summarize fills tab 1, overwriting any counts set by
                    // a list response that arrived earlier.
                    if (object.getBoolean("Status")) {
                        JSONObject jsonObject = object.getJSONObject("ResData");

                        int normal = jsonObject.getInt("Normal");
                        int summarize = jsonObject.getInt("Summarize");

                        tabLayout.getTabAt(0).setText(getString(R.string.str_891, normal));
                        tabLayout.getTabAt(1).setText(getString(R.string.str_892, summarize));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("DataType", MySharedImport.getNumType()),
                new OkhttpManager.Param("MyGroupType", MySharedImport.getMyNumType()),
                new OkhttpManager.Param("Type", code));
    }

    /**
     * Gson target for the mode-0 ResData; by default Gson maps the JSON keys RepairList and Can to
     * these fields by name.
     */
    public static class RepairRights{
        private List<EQRP01> RepairList;
        /**
         * Ids compared with each item's EQRP0101 to set isShowRobbing.
         */
        private List<Integer> Can;

        public List<EQRP01> getRepairList() {
            return RepairList;
        }

        public void setRepairList(List<EQRP01> repairList) {
            RepairList = repairList;
        }

        public List<Integer> getCan() {
            return Can;
        }

        public void setCan(List<Integer> can) {
            Can = can;
        }
    }
}
