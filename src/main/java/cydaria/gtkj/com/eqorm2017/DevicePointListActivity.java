/*
 * Shows a paged list of devices for a selected device type, narrowed by keyword or scanned-code
 * search, a filter screen and a department picker. The device types are fetched first. The first
 * type's id is written into both parameter maps as DeviceType and TypeId, and that starts loading
 * page 1 of the device list. Two maps share the page and rows keys: map holds filter state and
 * searchMap holds search state, and isSearchMode decides which one refresh and load-more send.
 * Results from the child screens update these maps and call refreshOkHttp. After the detail screen
 * returns, only the one row at curPosition is refetched and replaced.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DevicePointListAdapter;
import cydaria.gtkj.com.adapter.DevicePointTypeAdapter;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.eqorm2020.IntroduceActivity;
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
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Extends BaseNFCActivity and overrides its getBroadcastResult callback, so a code received there
 * runs the same scan search as the QR screen.
 */
public class DevicePointListActivity extends BaseNFCActivity {
    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.rv_choose)
    RecyclerView rvType;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout srlType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.iv_down_department)
    ImageView ivDownDepartment;

    private DevicePointTypeAdapter typeAdapter;
    private DevicePointListAdapter adapter;
    /**
     * These two constants are used as selectors in setSearchKey and are also the key names written
     * into searchMap.
     */
    private final String SEARCH_CODE = "SearchCondition", SCAN_CODE = "ScanCode";
    /**
     * Index of the last tapped device row. It is kept across refreshes and used when the detail
     * screen returns, to decide whether that row can be patched in place.
     */
    private int curPosition;
    /**
     * The last decoded list response. It is replaced with an empty DashboardInfo when the server
     * sends no data, so the reads of total and rows after it never see null.
     */
    DashboardInfo info = new DashboardInfo();
    /**
     * The page number to request next. Page 1 means a fresh load. After each successful response
     * it is overwritten with the value that DataLoadUtils.handleSuccessData returns.
     */
    private int page = 1;
    Map<String, String> searchMap = new HashMap<>();//搜索
    /**
     * Filter parameters. The filter screen receives this map and sends back a replacement, and the
     * department and type choices are written into it too.
     */
    private HashMap<String, String> map = new HashMap<>();//筛选
    /**
     * Only its size is read here: a non-empty map switches the filter label and icon to their
     * active look.
     */
    private HashMap<String, String> mapFilterName = new HashMap<>();//筛选
    /**
     * Set by every search, including clearing the box, and reset when a filter result arrives. It
     * chooses between searchMap and map for refreshes and load-more.
     */
    private boolean isSearchMode = false;
    MyAutoAdapter<String> autoAdapter;
    List<String> autoList = new ArrayList<>();
    /**
     * Permission codes parsed from a JSON string array in shared preferences. The list stays empty
     * when nothing is stored, and both add-device entry points require "020102" to be in it.
     */
    private List<String> rightsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_point_list);
        // Binding must happen before init and listener, because both use the bound views right
        // away.
        ButterKnife.bind(this);
        // 初始化数据表
        DaoUtils.init(this);
        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights)) {
            // Arrays.asList returns a fixed-size view. Here it is only queried with contains.
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        }
        // init creates both adapters, so it must run before listener attaches click and load-more
        // listeners to them.
        init();
        listener();
    }

    private void init() {
        setBaseTopbarVisibity(false);
        edSearch.setHint(getString(R.string.str_1157));
        rvType.setLayoutManager(new MyLinearLayoutManager(this));
        typeAdapter = new DevicePointTypeAdapter(new ArrayList<>());
        rvType.setAdapter(typeAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DevicePointListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // Each map carries its own page and rows keys because either one can be sent alone. The
        // page key is overwritten before every request.
        map.put("page", "" + page);
        map.put("rows", "" + 10);
        searchMap.put("page", "" + page);
        searchMap.put("rows", "" + 10);

        // History category 1 is the same category that btnSearchClickSet inserts into and
        // re-reads, so the suggestions show only this screen's past searches.
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(1);
        autoAdapter = new MyAutoAdapter<String>(this, android.R.layout.simple_list_item_1, autoList);
        edSearch.setAdapter(autoAdapter);
        // Starts the loading chain: types first, then the first list page from the types callback.
        getTypeOkHttp();
    }

    private void listener() {
        //自动适应下拉列表宽度
        edSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the width is set only once, after the first
                // layout. For example, a box measured at 360px on a density-2 screen gets a 320px
                // drop-down (360 minus 20dp, which is 40px).
                edSearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                edSearch.setDropDownWidth(edSearch.getMeasuredWidth() - ScreenUtils.dp2px(getApplicationContext(), 20));
            }
        });
        // Clearing the box runs an empty keyword search. It stays in search mode with
        // SearchCondition set to "", ScanCode removed, and nothing saved to history.
        edSearch.setOnClearImageClick(() -> {
            KeyboardUtils.hideSoftInput(DevicePointListActivity.this);
            btnSearchClickSet(SEARCH_CODE, "");
        });
        // Picking a suggestion searches the box text untrimmed, while Enter trims it first.
        edSearch.setOnItemClickListener((parent, view, position, id) -> {
            SoftInputUtils.closeSoftInput(DevicePointListActivity.this);
            btnSearchClickSet(SEARCH_CODE, edSearch.getText().toString());
        });
        edSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Enter triggers, so one press runs one search rather than two.
            // Returning false lets the event still reach the view's default handling.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                KeyboardUtils.hideSoftInput(DevicePointListActivity.this);
                btnSearchClickSet(SEARCH_CODE, edSearch.getText().toString().trim());
            }
            return false;
        });

        // The selected type id goes into both maps, so switching between search and filter mode
        // keeps the type. refreshOkHttp then restarts at page 1. For example, tapping a type whose
        // id is 7 sets DeviceType and TypeId to "7" in both maps.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            typeAdapter.setCurPosition(position);
            typeAdapter.notifyDataSetChanged();
            searchMap.put("DeviceType", "" + typeAdapter.getData().get(position).getId());
            map.put("DeviceType", "" + typeAdapter.getData().get(position).getId());
            searchMap.put("TypeId", "" + typeAdapter.getData().get(position).getId());
            map.put("TypeId", "" + typeAdapter.getData().get(position).getId());
            refreshOkHttp();
        });

        // The current page is written into whichever map is active before the request, because
        // handleSuccessData advanced the page field after the last load.
        adapter.setOnLoadMoreListener(() -> {
            if (isSearchMode) {
                searchMap.put("page", "" + page);
                getListDataOkHttp(searchMap);
            } else {
                map.put("page", "" + page);
                getListDataOkHttp(map);
            }
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap is ignored when ClickUtil reports a fast repeat, so a double tap does not open
            // two detail screens.
            if (ClickUtil.isFastClick())
                return;
            // Stored before launching, so the details result can put the refetched device back
            // into the same row.
            curPosition = position;
            //跳转到设备点检查看详细信息页面
            Intent intent = new Intent(this, DeviceDetailsActivity.class);
            // TypeId is always read from the filter map; the type listener keeps it equal to the
            // searchMap value.
            intent.putExtra("TypeId", map.get("TypeId"));
            intent.putExtra("DeviceInfo", (Serializable) adapter.getData().get(position));
            startActivityForResult(intent, 1);
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_qrcode, R.id.fab, R.id.ll_filter, R.id.ll_department})
    public void onClick(View view) {
        // A single Intent is built up front, and each case gives it a target class. Every screen
        // launched here uses request code 1, which is the only code onActivityResult handles.
        super.onClick(view);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_qrcode:
                intent.setClass(this, QRCodeActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.fab:
                // Without the "020102" right, the add screen is not opened and a toast is shown
                // instead.
                if (!rightsList.contains("020102")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                intent.setClass(this, AddDeviceActivity.class);
                intent.putExtra("TypeId", map.get("TypeId"));
                //带过去当前选中类型
                if (srlType.getVisibility() == View.VISIBLE) {
                    IdBean bean = typeAdapter.getData().get(typeAdapter.getCurPosition());
                    intent.putExtra("EQPS0701", bean.getId());
                    intent.putExtra("EQPS0702", bean.getText());
                    intent.putExtra("EQPS0706", bean.getIndex());
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_filter:
                intent.setClass(this, FilterActivity.class);
                intent.putExtra("DevicePoint", true);
                // Both maps are sent as Serializable HashMaps. The filter screen replies with
                // result code 10 and replacement maps.
                intent.putExtra("Map", map);
                intent.putExtra("MapFilterName", mapFilterName);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_department:
                intent.setClass(this, DepartChooseActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void getBroadcastResult(boolean result, String code) {
        // The raw code goes through MyTextUtils.getDeviceCode before use. The cursor is moved to
        // the end of the box, and the value is searched as a scan, which sets both SearchCondition
        // and ScanCode.
        String qRCode = MyTextUtils.getDeviceCode(code);
        edSearch.setText(qRCode);
        edSearch.setSelection(edSearch.getText().length());
        btnSearchClickSet(SCAN_CODE, qRCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, or with any other request code, are ignored. The switch is then
        // chosen by the child screen's result code.
        if (data != null && requestCode == 1) {
            switch (resultCode) {
                case 10:
                    //得到筛选条件
                    isSearchMode = false;
                    // The returned map replaces the old one entirely. From now on, filter requests
                    // carry only the keys the filter screen sent back; refreshOkHttp sets page
                    // again.
                    map = (HashMap<String, String>) data.getSerializableExtra("Map");
                    mapFilterName = (HashMap<String, String>) data.getSerializableExtra("MapFilterName");
                    tvFilter.setTextColor(mapFilterName.size() > 0 ? ColorUtils.getColor(R.color.blue1) : ColorUtils.getColor(R.color.text_back6));
                    //筛选图标
                    ivFilter.setImageResource(mapFilterName.size() > 0 ? R.mipmap.filter_2 : R.mipmap.filter_1);
                    refreshOkHttp();
                    break;
                case DeviceDetailsActivity.ResultCode:
                    // A detail screen returns this when one device changed; if the clicked row still
                    // exists only that row is refetched by its code, otherwise the whole list is
                    // reloaded because curPosition no longer points at a valid item.
                    if (adapter != null && curPosition < adapter.getData().size()) {
                        getRefreshOkHttp(data.getStringExtra("EQEQ0103"));
                    } else {
                        refreshOkHttp();
                    }
                    break;
                // Result code 66 only triggers a full reload from page 1 with the current mode and
                // maps.
                case 66:
                    refreshOkHttp();
                    break;
                case DepartChooseActivity.ResultCode:
                    EQPS05 departInfo = (EQPS05) data.getSerializableExtra("Depart_Info");
                    // A null department means all departments. The key is removed from both maps,
                    // so neither mode keeps filtering on it.
                    if (departInfo == null) {//表示全部
                        tvDepartment.setText(StringUtils.getString(R.string.f_sybm));
                        tvDepartment.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                        ivDownDepartment.setImageResource(R.mipmap.arrow_down1);
                        map.remove("UsingDepartMent");
                        searchMap.remove("UsingDepartMent");
                    } else {//表示某个部门
                        tvDepartment.setText(MyTextUtils.getValue(departInfo.getEQPS0502()));
                        tvDepartment.setTextColor(ColorUtils.getColor(R.color.blue1));
                        ivDownDepartment.setImageResource(R.mipmap.arrow_down2);
                        // The department id is written into both maps, so search results and
                        // filter results are limited to the same department.
                        map.put("UsingDepartMent", "" + departInfo.getEQPS0501());
                        searchMap.put("UsingDepartMent", "" + departInfo.getEQPS0501());
                    }
                    refreshOkHttp();
                    break;
                case QRCodeActivity.ResultCode://扫码结果
                    // Unlike the broadcast path, the QR screen's value is used as returned,
                    // without getDeviceCode.
                    edSearch.setText(data.getStringExtra("QRCode"));
                    btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
                    break;
            }
        }
    }

    /**
     * 搜索
     */
    private void btnSearchClickSet(String searchCode, String searchValue) {
        // Search mode is set before refreshing, so refreshOkHttp sends searchMap. The list reloads
        // even for an empty value.
        isSearchMode = true;
        setSearchKey(searchCode, searchValue);
        refreshOkHttp();
        //非空才插入记录
        if (TextUtils.isEmpty(searchValue.trim()))
            return;
        // History is re-read from the database after the insert and pushed into the adapter.
        // Dismissing the drop-down stops it from reopening over the results with the new
        // suggestions.
        DaoUtils.getSearchHistoryInstance().insertHistory(new SearchHistory(null, 1, searchValue));
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(1);
        //刷新适配器
        autoAdapter.refrashData(autoList);
        edSearch.dismissDropDown();
    }

    /**
     * 搜索类型
     */
    private void setSearchKey(String searchType, String searchValue) {
        // A keyword search removes ScanCode so an earlier scan does not linger. A scan sets both
        // keys to the same value. For example, scanning A1 gives SearchCondition=A1 and
        // ScanCode=A1, and typing pump afterwards gives SearchCondition=pump with no ScanCode.
        switch (searchType) {
            case SEARCH_CODE:
                searchMap.put("SearchCondition", searchValue);
                searchMap.remove("ScanCode");
                break;
            case SCAN_CODE:
                searchMap.put("SearchCondition", searchValue);
                searchMap.put("ScanCode", searchValue);
                break;
        }
    }

    /**
     * 刷新
     */
    private void refreshOkHttp() {
        // A visible type column stands for "types are loaded". Otherwise the type request is
        // retried, and its callback reloads the list.
        if (srlType.getVisibility() == View.VISIBLE) {
            page = 1;
            // The local map shadows the field and points at whichever map the current mode uses.
            Map<String, String> map = isSearchMode ? searchMap : this.map;
            map.put("page", "" + page);
            getListDataOkHttp(map);
        } else {//重新获取类型
            getTypeOkHttp();
        }
    }

    private void getListDataOkHttp(Map<String, String> request) {
        // The full-screen loading indicator is shown only for page 1. Later pages rely on the
        // adapter's load-more footer.
        if (page == 1) {
            isShowLoading(true);
        }
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/Equipment/GetEquipmentList"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page clears the list and shows an error view whose tap retries
                // through refreshOkHttp. A failed later page keeps the rows and marks load-more as
                // failed so the footer can retry.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, v -> refreshOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // The anonymous TypeToken subclass keeps the generic type, so Gson can build
                    // ResultData<DashboardInfo> instead of raw maps.
                    Type type = new TypeToken<ResultData<DashboardInfo>>() {
                    }.getType();
                    ResultData<DashboardInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        //判空
                        info = (result.getData() == null ? new DashboardInfo() : result.getData());
                        tvTotal.setText(getString(R.string.str_1158, info.getTotal()));
                        //数据处理
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        //判断emptyview
                        setEmptyView();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // A server error on page 1 leaves the previous rows on screen with only a
                        // toast. Later pages also mark load-more as failed.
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
        }, EquipmentListRequestUtils.buildRequestJson(request, map));
    }

    private void setEmptyView() {
        // A new view is built on every call, but only when the adapter has no rows. Inflating with
        // attach set to false leaves attaching to the adapter.
        if (adapter.getData().isEmpty()) {
            View view = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.layout_empty_view, recyclerView, false);
            LinearLayout linearLayout = view.findViewById(R.id.ll_empty);
            ImageView iv_empty = view.findViewById(R.id.iv_empty);
            TextView tv_empty = view.findViewById(R.id.tv_empty);
            // A hidden type column means no device types exist. This variant shows a different
            // image and text, plus a link that opens IntroduceActivity with a title and an image
            // resource.
            if (srlType.getVisibility() == View.GONE) {
                iv_empty.setImageResource(R.mipmap.device_empty_2);
                tv_empty.setText(getString(R.string.str_1159));
                tv_empty.setTextColor(ColorUtils.getColor(R.color.text_back6));
                TextView tv_tip = new TextView(this);
                tv_tip.setText(getString(R.string.str_1213));
                tv_tip.setTextColor(ColorUtils.getColor(R.color.blue1));
                tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_tip.setOnClickListener(v -> {
                    Intent intent = new Intent(this, IntroduceActivity.class);
                    intent.putExtra("TITLE", getString(R.string.f_zdsb));
                    intent.putExtra("IMG_ID", R.mipmap.point_device_introduce);
                    startActivity(intent);
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The link gets 30dp of space above and 50dp below inside the empty layout.
                params.setMargins(0, ConvertUtils.dp2px(30), 0, ConvertUtils.dp2px(50));
                linearLayout.addView(tv_tip, params);
            } else {
                iv_empty.setImageResource(R.mipmap.device_empty_1);
                tv_empty.setText(getString(R.string.str_1160));
                tv_empty.setTextColor(ColorUtils.getColor(R.color.text_back6));
                // Users with the "020102" right get a 120×40dp button that opens the add screen
                // the same way the floating button does. Other users get the empty text with a
                // 10dp top and 50dp bottom margin instead.
                if (rightsList.contains("020102")) {
                    Button button = new Button(this);
                    button.setText(getString(R.string.f_tjsb));
                    button.setTextColor(Color.WHITE);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    button.setBackgroundResource(R.drawable.btn_ok2);
                    button.setOnClickListener(v -> {
                        Intent intent = new Intent(this, AddDeviceActivity.class);
                        intent.putExtra("TypeId", map.get("TypeId"));
                        //带过去当前选中类型
                        if (srlType.getVisibility() == View.VISIBLE) {
                            IdBean bean = typeAdapter.getData().get(typeAdapter.getCurPosition());
                            intent.putExtra("EQPS0701", bean.getId());
                            intent.putExtra("EQPS0702", bean.getText());
                            intent.putExtra("EQPS0706", bean.getIndex());
                        }
                        startActivityForResult(intent, 1);
                    });
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(120), ConvertUtils.dp2px(40));
                    buttonParams.setMargins(0, ConvertUtils.dp2px(30), 0, ConvertUtils.dp2px(50));
                    linearLayout.addView(button, buttonParams);
                } else {
                    LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) tv_empty.getLayoutParams();
                    textParams.setMargins(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(50));
                    tv_empty.setLayoutParams(textParams);
                }
            }
            adapter.setEmptyView(view);
        }
    }

    private void getTypeOkHttp() {
        // Unlike the list request, a failure here clears the list, and its error view retries the
        // type request rather than the list.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetSpeDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setErrorView(recyclerView, v -> getTypeOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<IdBean>>>() {
                    }.getType();
                    Result<List<IdBean>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<IdBean> resData = result.getResData();
                        // The column is made visible before refreshOkHttp is called, so that call
                        // loads list page 1 instead of fetching the types again. An empty type
                        // list leaves the column as it was and shows the empty view.
                        if (resData != null && !resData.isEmpty()) {
                            srlType.setVisibility(View.VISIBLE);
                            typeAdapter.setNewData(resData);
                            typeAdapter.setCurPosition(0);
                            typeAdapter.notifyDataSetChanged();
                            // The first type becomes the selection, and its id is written into
                            // both maps just as a tap on it would do.
                            searchMap.put("DeviceType", "" + resData.get(0).getId());
                            map.put("DeviceType", "" + resData.get(0).getId());
                            searchMap.put("TypeId", "" + resData.get(0).getId());
                            map.put("TypeId", "" + resData.get(0).getId());
                            refreshOkHttp();
                        } else {
                            setEmptyView();
                        }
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

    private void getRefreshOkHttp(String code) {
        isShowLoading(true);
        // Sends the device code as form parameter EQEQ0103 and fetches that single device.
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
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Result<EQEQ01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EQEQ01 resData = result.getResData();
                        // A null device leaves the row unchanged. Otherwise the row at curPosition
                        // is replaced. Passing a payload lets RecyclerView update the existing
                        // holder instead of running a full change animation.
                        if (resData != null) {
                            adapter.getData().set(curPosition, resData);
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
        }, new OkhttpManager.Param("EQEQ0103", code)
        );
    }

}
