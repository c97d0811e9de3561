/*
 * Shows a paged list of equipment fetched from the server 10 rows at a time, and lets the user
 * narrow it by device type, using department, parent unit, a filter screen, keyword, or scanned
 * code. Two parameter maps hold the request state: `map` for browsing and filtering, and
 * `searchMap` for keyword or scan searches. `isSearchMode` picks which one `refreshOkHttp` and
 * load-more send, and filter changes are written to both so switching modes keeps them. `page` is
 * shared state: a refresh resets it to 1, and each successful response replaces it with the value
 * from `DataLoadUtils.handleSuccessData`. Child screens are opened with request code 88, and
 * `onActivityResult` dispatches on their result codes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DashboardListAdapter;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS07;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.EquipmentListRequestUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

//设备列表
public class DeviceListActivity extends BaseNFCActivity {
    /**
     * Result code sent back with the tapped device when this screen was opened with the "Repair"
     * extra; the same value 10 is handled as the filter-screen result in onActivityResult.
     */
    public static final int ResultCode = 10;
    /**
     * Used both as the switch key in setSearchKey and as the request parameter name stored in
     * searchMap.
     */
    private final String SEARCH_CODE = "SearchCondition";//关键字查询
    private final String SCAN_CODE = "ScanCode";//扫一扫
    /**
     * Holds the most recent parsed list response; a null data field in a response is replaced by a
     * new empty DashboardInfo.
     */
    DashboardInfo info = new DashboardInfo();
    private DashboardListAdapter adapter;
    /**
     * Page to request next; value 1 means a fresh load, which shows the loading indicator and on
     * failure clears the list instead of marking load-more failed.
     */
    private int page = 1;
    /**
     * Parameters used while isSearchMode is true; it carries the keyword or scan keys plus copies
     * of every filter key put into map.
     */
    Map<String, String> searchMap = new HashMap<>();
    /**
     * Browse/filter parameters; replaced wholesale by the filter screen's result, and passed as
     * the second argument to buildRequestJson on every list request regardless of mode.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Display names of the active filters; a non-empty map highlights the filter label and icon.
     */
    private HashMap<String, String> mapFilterName = new HashMap<>();
    private boolean isRepairFrom = false;//从呼修跳转
    /**
     * Set true by btnSearchClickSet and false by a filter result; decides which map refreshes and
     * load-more use.
     */
    private boolean isSearchMode = false;
    List<String> autoList = new ArrayList<>();
    MyAutoAdapter<String> autoAdapter;

    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_down_type)
    ImageView ivDownType;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.iv_down_department)
    ImageView ivDownDepartment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    /**
     * Index of the row opened in the details screen, so only that row is reloaded when the user
     * returns.
     */
    private int curPosition;
    /**
     * Permission codes read once at creation; "020102" gates adding a device from both the
     * floating button and the empty-list button.
     */
    private List<String> rightsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_list);
        // Binding must come before init(), which reads the bound views.
        ButterKnife.bind(this);
        // The database helper is set up before init() because init() reads the search history for
        // autocomplete.
        DaoUtils.init(this);
        rightsList = MySharedImport.getRightsList();
        init();
        listener();
    }

    private void init() {
        setBaseTopbarVisibity(false);
        edSearch.setHint(getString(R.string.str_1157));
        // In repair mode a row tap returns the device to the caller instead of opening its
        // details.
        isRepairFrom = getIntent().getBooleanExtra("Repair", false);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DashboardListAdapter(info.getRows());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The trouble-device flag goes into both maps so it survives switching between browse and
        // search mode.
        if (getIntent().getBooleanExtra("TroubleDevice", false)) {
            map.put("troubleDevice", "1");
            searchMap.put("troubleDevice", "1");
        }
        // Both maps start at page 1 with 10 rows; the first load uses the browse map because
        // search mode starts off.
        map.put("page", page + "");
        map.put("rows", "10");
        searchMap.put("page", page + "");
        searchMap.put("rows", "10");
        getListDataOkHttp(map);

        // Search history of type 1 feeds the autocomplete drop-down; btnSearchClickSet stores new
        // entries under the same type.
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(1);
        autoAdapter = new MyAutoAdapter<String>(this, android.R.layout.simple_list_item_1, autoList);
        edSearch.setAdapter(autoAdapter);
    }

    private void listener() {
        //设置AutoView下拉框宽度与文本框等宽
        edSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the width is set once after the first layout;
                // e.g. a measured width of 1000px at density 3 gives 1000 - 60 = 940px.
                edSearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                edSearch.setDropDownWidth(edSearch.getMeasuredWidth() - ScreenUtils.dp2px(getApplicationContext(), 20));
            }
        });
        //关闭输入面板，重置搜索条件，刷新列表
        edSearch.setOnClearImageClick(() -> {
            KeyboardUtils.hideSoftInput(DeviceListActivity.this);
            btnSearchClickSet(SEARCH_CODE, "");
        });
        //点击输入联想选项
        edSearch.setOnItemClickListener((parent, view, position, id) -> {
            SoftInputUtils.closeSoftInput(DeviceListActivity.this);
            btnSearchClickSet(SEARCH_CODE, edSearch.getText().toString());
        });
        //回车键搜索
        edSearch.setOnKeyListener((v, keyCode, event) -> {
            // 如果是“Enter”键并且键已抬起
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                KeyboardUtils.hideSoftInput(DeviceListActivity.this);
                btnSearchClickSet(SEARCH_CODE, edSearch.getText().toString().trim());
            }
            return false;
        });
        //加载更多
        adapter.setOnLoadMoreListener(() -> {
            if (isSearchMode) {
                searchMap.put("page", page + "");
                getListDataOkHttp(searchMap);
            } else {
                map.put("page", page + "");
                getListDataOkHttp(map);
            }
        }, recyclerView);
        //设备详情
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Fast repeated taps are ignored so the result or details screen is not started twice.
            if (ClickUtil.isFastClick())
                return;
            if (isRepairFrom) {
                Intent intent = new Intent();
                intent.putExtra("DeviceInfo", DeviceListActivity.this.adapter.getData().get(position));
                setResult(ResultCode, intent);
                finish();
            } else {
                // The position is stored before opening details so onActivityResult can reload
                // that row.
                curPosition = position;
                Intent intent = new Intent(this, DeviceDetailsActivity.class);
                intent.putExtra("DeviceInfo", DeviceListActivity.this.adapter.getData().get(position));
                startActivityForResult(intent, 88);
            }
        });
        //查看下级单位
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick())
                return;
            // Tapping ll_next shows the row's code in the bar and sets ParentId on both maps, then
            // reloads from page 1; iv_del undoes this.
            switch (view.getId()) {
                case R.id.ll_next:
                    EQEQ01 eqeq01 = DeviceListActivity.this.adapter.getData().get(position);
                    tvCode.setText(eqeq01.getEQEQ0103());
                    llCode.setVisibility(View.VISIBLE);
                    map.put("ParentId", eqeq01.getEQEQ0101() + "");
                    searchMap.put("ParentId", eqeq01.getEQEQ0101() + "");
                    refreshOkHttp();
                    break;
            }
        });
    }

    /**
     * Every child screen is started with request code 88; onActivityResult ignores other codes and
     * tells the screens apart by result code.
     */
    @OnClick({R.id.iv_back, R.id.ll_department, R.id.ll_type, R.id.fab, R.id.iv_qrcode, R.id.iv_del, R.id.ll_filter})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_qrcode:
                intent.setClass(this, QRCodeActivity.class);
                startActivityForResult(intent, 88);
                break;
            case R.id.ll_type:
                startActivityForResult(new Intent(this, DeviceChooseActivity.class), 88);
                break;
            case R.id.ll_department:
                startActivityForResult(new Intent(this, DepartChooseActivity.class), 88);
                break;
            case R.id.fab:
                // Without permission "020102" a toast is shown and the add screen is not opened.
                if (!rightsList.contains("020102")){
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                startActivityForResult(new Intent(this, AddDeviceActivity.class), 88);
                break;
            case R.id.iv_del:
                llCode.setVisibility(View.GONE);
                tvCode.setText("");
                map.remove("ParentId");
                searchMap.remove("ParentId");
                refreshOkHttp();
                break;
            // The filter screen receives the current filters and names, and returns replacements
            // under result code 10.
            case R.id.ll_filter:
                intent.setClass(this, FilterActivity.class);
                intent.putExtra("Map", map);
                intent.putExtra("MapFilterName", mapFilterName);
                startActivityForResult(intent, 88);
                break;
        }
    }
    @Override
    public void getBroadcastResult(boolean isSucess, String resultValue) {
        String scanCode = MyTextUtils.getDeviceCode(resultValue);
        edSearch.setText(scanCode);
        edSearch.setSelection(edSearch.getText().length());
        btnSearchClickSet(SCAN_CODE, scanCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored whatever its result code.
        if (data != null&&requestCode== 88) {
            switch (resultCode) {
                case DeviceDetailsActivity.ResultCode:
                    // If the stored row index is still within the list, only that device is
                    // fetched by its code EQEQ0103 and replaced; otherwise the whole list reloads.
                    if (adapter != null && curPosition < adapter.getData().size()) {
                        getRefreshOkHttp(data.getStringExtra("EQEQ0103"));
                    } else
                        refreshOkHttp();
                    break;
                case 66:
                    refreshOkHttp();
                    break;
                // The filter screen edits only map, so search mode is turned off and the trouble
                // flag is copied into searchMap by hand to keep both maps in step.
                case 10://筛选
                    isSearchMode = false;
                    map = (HashMap<String, String>) data.getSerializableExtra("Map");
                    mapFilterName = (HashMap<String, String>) data.getSerializableExtra("MapFilterName");
                    tvFilter.setTextColor(ColorUtils.getColor(mapFilterName.size() > 0 ? R.color.blue1 : R.color.text_back6));
                    ivFilter.setImageResource(mapFilterName.size() > 0 ? R.mipmap.filter_2 : R.mipmap.filter_1);

                    if (map.get("troubleDevice") == null) {
                        searchMap.remove("troubleDevice");
                    } else {
                        searchMap.put("troubleDevice", "1");
                    }

                    refreshOkHttp();
                    break;
                // A QR result fills the field and runs a scan-code search, which sets both the
                // keyword and scan keys.
                case QRCodeActivity.ResultCode://扫一扫
                    edSearch.setText(data.getStringExtra("QRCode"));
                    btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
                    break;
                case DeviceChooseActivity.ResultCode://选择设备类型
                    // A null device type means the choice was cleared, so the label resets and
                    // DeviceType is removed from both maps; otherwise its id is stored in both.
                    EQPS07 device_info = (EQPS07) data.getSerializableExtra("Device_Info");
                    if (device_info == null) {
                        tvType.setText(StringUtils.getString(R.string.f_sblb));
                        tvType.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                        ivDownType.setImageResource(R.mipmap.arrow_down1);
                        map.remove("DeviceType");
                        searchMap.remove("DeviceType");
                    } else {
                        tvType.setText(MyTextUtils.getValue(device_info.getEQPS0702()));
                        tvType.setTextColor(ColorUtils.getColor(R.color.blue1));
                        ivDownType.setImageResource(R.mipmap.arrow_down2);
                        map.put("DeviceType", device_info.getEQPS0701() + "");
                        searchMap.put("DeviceType", device_info.getEQPS0701() + "");
                    }
                    refreshOkHttp();
                    break;
                case DepartChooseActivity.ResultCode://选择使用部门
                    // A null department is handled the same way: the label resets and
                    // UsingDepartMent is removed from both maps, otherwise its id is set.
                    EQPS05 depart_info = (EQPS05) data.getSerializableExtra("Depart_Info");
                    if (depart_info == null) {
                        tvDepartment.setText(StringUtils.getString(R.string.f_sybm));
                        tvDepartment.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                        ivDownDepartment.setImageResource(R.mipmap.arrow_down1);
                        map.remove("UsingDepartMent");
                        searchMap.remove("UsingDepartMent");
                    } else {
                        tvDepartment.setText(MyTextUtils.getValue(depart_info.getEQPS0502()));
                        tvDepartment.setTextColor(ColorUtils.getColor(R.color.blue1));
                        ivDownDepartment.setImageResource(R.mipmap.arrow_down2);
                        map.put("UsingDepartMent", depart_info.getEQPS0501() + "");
                        searchMap.put("UsingDepartMent", depart_info.getEQPS0501() + "");
                    }
                    refreshOkHttp();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 关键字搜索
     */
    private void btnSearchClickSet(String key, String filterValue) {
        isSearchMode = true;
        setSearchKey(key, filterValue);
        refreshOkHttp();
        if (TextUtils.isEmpty(filterValue.trim()))
            return;
        DaoUtils.getSearchHistoryInstance().insertHistory(new SearchHistory(null, 1, filterValue));
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(1);
        autoAdapter.refrashData(autoList);
        edSearch.dismissDropDown();
    }
    /**
     * A scan stores the value under both keys, while a keyword search removes the scan key so an
     * earlier scan does not stay in the request; other keys change nothing.
     */
    private void setSearchKey(String key, String filterValue) {
        switch (key) {
            case SCAN_CODE:
                searchMap.put(SEARCH_CODE, filterValue);
                searchMap.put(SCAN_CODE, filterValue);
                break;
            case SEARCH_CODE:
                searchMap.put(SEARCH_CODE, filterValue);
                searchMap.remove(SCAN_CODE);
                break;
        }
    }
    /**
     * 刷新
     */
    private void refreshOkHttp() {
        page = 1;
        Map<String,String> refrashMap=isSearchMode?searchMap:map;
        refrashMap.put("page", page + "");
        getListDataOkHttp(refrashMap);
    }

    /**
     * The parameter shadows the field, so the request body is built from the chosen map plus the
     * browse map held in this.map.
     */
    private void getListDataOkHttp(Map<String, String> map) {
        if (page == 1)
            isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/Equipment/GetEquipmentList"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page empties the list and shows an error view whose tap reruns
                // refreshOkHttp; a failed later page only marks load-more failed so it can be
                // retried.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView,v->{refreshOkHttp();});
                } else {
                    adapter.loadMoreFail();
                }
            }
            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type jsonType = new TypeToken<ResultData<DashboardInfo>>() {
                    }.getType();
                    ResultData<DashboardInfo> resultData = new Gson().fromJson(response, jsonType);
                    if (resultData.isStatus()) {
                        // DataLoadUtils.handleSuccessData receives the current page, the server
                        // total and the new rows, and returns the page to request next; the empty
                        // view is checked afterwards.
                        info = resultData.getData() == null ? new DashboardInfo() : resultData.getData();
                        tvTotal.setText(getString(R.string.str_1158, info.getTotal()));
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        //暂无设备
                        setEmptyView();
                    } else {
                        // A server error on page 1 only shows a toast; later pages also mark
                        // load-more failed.
                        ToastUtils.showShort(resultData.getErrorMsg());
                        if (page != 1)
                            adapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1)
                        adapter.loadMoreFail();
                }
            }
        },EquipmentListRequestUtils.buildRequestJson(map,this.map));
    }
    //暂无设备
    private void setEmptyView() {
        // The empty view is built only when the adapter holds no rows after a response.
        if (adapter.getData().size() == 0) {
            View empty = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
            LinearLayout ll_empty = (LinearLayout) empty.findViewById(R.id.ll_empty);
            ImageView iv_empty = (ImageView) empty.findViewById(R.id.iv_empty);
            TextView tv_empty = (TextView) empty.findViewById(R.id.tv_empty);
            iv_empty.setImageResource(R.mipmap.device_empty_1);
            tv_empty.setText(getString(R.string.str_1160));
            tv_empty.setTextColor(ColorUtils.getColor(R.color.text_back6));
            // With add permission, a 120x40dp add button with 30dp top and 50dp bottom margins is
            // appended; without it, the text gets a 10dp top and 50dp bottom margin.
            if (rightsList.contains("020102")) {
                Button btn_go = new Button(this);
                btn_go.setText(getString(R.string.f_tjsb));
                btn_go.setTextColor(0xffffffff);
                btn_go.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn_go.setBackgroundResource(R.drawable.btn_ok2);
                btn_go.setOnClickListener(v -> startActivityForResult(new Intent(this, AddDeviceActivity.class), 88));
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(120), ConvertUtils.dp2px(40));
                btnParams.setMargins(0, ConvertUtils.dp2px(30), 0, ConvertUtils.dp2px(50));
                ll_empty.addView(btn_go, btnParams);
            } else {
                LinearLayout.LayoutParams textParams =(LinearLayout.LayoutParams) tv_empty.getLayoutParams();
                textParams.setMargins(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(50));
                tv_empty.setLayoutParams(textParams);
            }
            adapter.setEmptyView(empty);
        }
    }
    //从详情返回后，按编码重新获取当前设备信息
    private void getRefreshOkHttp(String equipmentCode) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type jsonType = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Result<EQEQ01> result = new Gson().fromJson(response, jsonType);
                    if (result.isStatus()) {
                        // A null device leaves the row as it was; otherwise the row at curPosition
                        // is replaced and only that item is redrawn.
                        EQEQ01 equipment = result.getResData();
                        if (equipment != null) {
                            adapter.getData().set(curPosition, equipment);
                            adapter.notifyItemChanged(curPosition, "");
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", equipmentCode));
    }
}
