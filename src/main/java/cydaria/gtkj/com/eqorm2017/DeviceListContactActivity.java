/*
 * Shows a paged, selectable list of equipment from the server, lets the user pick devices to
 * attach under the device passed in as "DeviceInfo", and then posts the picked ids. Two condition
 * maps drive the list. map holds the filter, type and department conditions; searchMap holds typed
 * or scanned search text plus copies of type, department and troubleDevice; isSearchMode picks
 * which map refreshOkHttp and load-more send. Every refresh resets page to 1, and each successful
 * response advances page through DataLoadUtils. chooseData keeps selections across pages and
 * refreshes, and is re-applied to each new page of rows by matching EQEQ0101.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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
import cydaria.gtkj.com.adapter.DeviceListContactAdapter;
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
import cydaria.gtkj.com.dialog.TipsDialog;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

//设备关系创建查询设备
public class DeviceListContactActivity extends BaseNFCActivity {

    /**
     * Result code set on the calling screen after the attach request succeeds, just before this
     * screen finishes.
     */
    final public static int ResultCode = 42;
    /**
     * Type tags for setSearchKey: the search-box tag writes only SearchCondition, while the scan
     * tag also writes ScanCode.
     */
    private final String SEARCH_CODE = "SearchCondition";
    private final String SCAN_CODE = "ScanCode";


    /**
     * Drop-down suggestions for the search box, filled from search history of kind 1, the same
     * kind btnSearchClickSet stores.
     */
    MyAutoAdapter<String> autoAdapter;
    List<String> autoList = new ArrayList<>();

    @BindView(R.id.ed_search)
    ClearableEditText edSearch;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_down_type)
    ImageView ivDownType;
    private HashMap<String, String> map = new HashMap<>();//筛选条件Map

    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.iv_down_department)
    ImageView ivDownDepartment;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    /**
     * Display names of the active filter conditions, passed back and forth with FilterActivity; a
     * non-empty map turns the filter label and icon to the highlighted state.
     */
    private HashMap<String, String> mapFilterName = new HashMap<>();

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DeviceListContactAdapter adapter;

    /**
     * Next page to request. It is reset to 1 on every refresh and replaced by the value
     * DataLoadUtils.handleSuccessData returns after each successful load.
     */
    private int page = 1;
    private EQEQ01 info;
    Map<String, String> searchMap = new HashMap<>();//搜索条件Map
    /**
     * Only the filter result sets this back to false; typing, picking a suggestion, clearing or
     * scanning sets it to true.
     */
    private boolean isSearchMode = false;//true搜索;false筛选
    /**
     * Selected devices across all loaded pages. Selection is kept by EQEQ0101, so a device appears
     * here at most once, and rows loaded later get their choose flag from it.
     */
    private List<EQEQ01> chooseData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list_contact);
        ButterKnife.bind(this);
        // The database helper must be ready before init reads search history.
        DaoUtils.init(this);
        init();
        listener();
    }

    private void init() {
        setBaseTopbarVisibity(false);
        // The parent device whose EQEQ0101 is sent with the attach request in postDataOkHttp.
        info = (EQEQ01) getIntent().getSerializableExtra("DeviceInfo");

        edSearch.setHint(getString(R.string.str_1157));

        //创建RecyclerView对象
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        //适配器
        adapter = new DeviceListContactAdapter(new ArrayList<>(), 1);
        recyclerView.setAdapter(adapter);//加载数据
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        //数据
        map.put("page", "" + page);
        // Both maps start at page 1 with 10 rows per page, so switching modes always sends a
        // complete paging pair.
        map.put("rows", "10");//每页条数

        searchMap.put("page", "" + page);
        searchMap.put("rows", "10");//每页条数

        // The first load uses the filter map because isSearchMode starts false.
        getListDataOkHttp(map);

        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(1);
        autoAdapter = new MyAutoAdapter<>(this, android.R.layout.simple_list_item_1, autoList);
        edSearch.setAdapter(autoAdapter);
    }

    private void listener() {
        // The box has no measured width until first layout, so the drop-down width is set once in
        // this callback and the listener removes itself to avoid running on every later layout
        // pass.
        edSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                edSearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Drop-down is 20dp narrower than the box, converted to pixels for the current
                // screen.
                edSearch.setDropDownWidth(edSearch.getMeasuredWidth() - ScreenUtils.dp2px(getApplicationContext(), 20));
            }
        });

        edSearch.setOnClearImageClick(() -> {
            //点击清除按钮
            KeyboardUtils.hideSoftInput(this);
            // Clearing runs a search with empty text, which removes the text condition from the
            // results but stores nothing in history.
            btnSearchClickSet(SEARCH_CODE, "");
        });
        edSearch.setOnItemClickListener((parent, view, position, id) -> {
            SoftInputUtils.closeSoftInput(this);
            btnSearchClickSet(SEARCH_CODE, edSearch.getText().toString());
        });
        edSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up half of Enter triggers, so one press causes one search rather than
            // two.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                KeyboardUtils.hideSoftInput(this);
                btnSearchClickSet(SEARCH_CODE, edSearch.getText().toString().trim());
            }
            // Returning false leaves the key event unconsumed, so the edit box still handles it
            // normally.
            return false;
        });

        // Load-more sends whichever map is active with the current page. For example, if
        // handleSuccessData returned 2 after the first page, the next request carries page "2".
        adapter.setOnLoadMoreListener(() -> {
            if (isSearchMode) {
                searchMap.put("page", "" + page);
                getListDataOkHttp(searchMap);
            } else {
                map.put("page", "" + page);
                getListDataOkHttp(map);
            }
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, i) -> {
            EQEQ01 eqeq01 = this.adapter.getData().get(i);
            // The choose flag is flipped on the row object first, because addOrRemovePart decides
            // add or remove from that flag.
            eqeq01.setChoose(!eqeq01.isChoose());

            addOrRemovePart(eqeq01);

            // Only the tapped row is redrawn to show its new checked state.
            this.adapter.notifyItemChanged(i);
        });
    }

    /**
     * Every child screen is opened with request code 88; onActivityResult tells the replies apart
     * by result code.
     */
    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.tv_number, R.id.iv_qrcode, R.id.ll_type, R.id.ll_department, R.id.ll_filter})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back://关闭
                finish();
                break;

            case R.id.btn_submit://提交
                TipsDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_1271))
                        .setOnCancelClickListener(getString(R.string.com_cancel), null)
                        .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view) -> {
                            dialog.dismiss();
                            // Submission runs only after the user confirms the dialog.
                            postDataOkHttp();
                        })
                        .build()
                        .showDialog();
                break;

            case R.id.tv_number://底部数量
                intent.setClass(this, DeviceListContactDelActivity.class);
                // Sends the current selection so it can be edited; the edited list comes back
                // under the same key and replaces chooseData.
                intent.putExtra("ChooseData", (Serializable) chooseData);
                startActivityForResult(intent, 88);
                break;

            case R.id.ll_type://设备类型
                startActivityForResult(new Intent(this, DeviceChooseActivity.class), 88);
                break;

            case R.id.ll_department://部门
                startActivityForResult(new Intent(this, DepartChooseActivity.class), 88);
                break;

            case R.id.ll_filter://筛选
                intent.setClass(this, FilterActivity.class);
                // The filter screen gets the whole condition map, including paging and type or
                // department keys, together with the display names, and returns both maps.
                intent.putExtra("Map", map);
                intent.putExtra("MapFilterName", mapFilterName);
                startActivityForResult(intent, 88);
                break;

            case R.id.iv_qrcode://右上角扫描二维码
                intent.setClass(this, QRCodeActivity.class);
                startActivityForResult(intent, 88);
                break;
        }
    }

    @Override
    public void getBroadcastResult(boolean isStart, String result) {
        // The broadcast scan text is reduced with MyTextUtils.getDeviceCode, shown in the box with
        // the cursor at the end, and searched as a scan so ScanCode is also sent.
        String deviceCode=MyTextUtils.getDeviceCode(result);
        edSearch.setText(deviceCode);
        edSearch.setSelection(edSearch.getText().length());
        btnSearchClickSet(SCAN_CODE, deviceCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen is started with request code 88. Result codes tell them apart: QR
        // scan, 10 filter, device type, department, edited selection. Anything without data is
        // ignored.
        if (data == null || requestCode != 88) {
            return;
        }

        switch (resultCode) {
            case QRCodeActivity.ResultCode://扫描二维码
                String qrCode = data.getStringExtra("QRCode");
                edSearch.setText(qrCode);
                // A camera scan result is searched as returned, without the device-code step used
                // for broadcast scans.
                btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
                break;
            case 10:
                // A new filter result always switches back to filter mode, so the next refresh
                // sends map.
                isSearchMode = false;

                //筛选
                map = (HashMap<String, String>) data.getSerializableExtra("Map");
                mapFilterName = (HashMap<String, String>) data.getSerializableExtra("MapFilterName");
                tvFilter.setTextColor(ColorUtils.getColor(mapFilterName.size() > 0 ? R.color.blue1 : R.color.text_back6));
                ivFilter.setImageResource(mapFilterName.size() > 0 ? R.mipmap.filter_2 : R.mipmap.filter_1);
                //同步到搜索条件
                if(map.get("troubleDevice")==null){
                    searchMap.remove("troubleDevice");
                }else {
                    searchMap.put("troubleDevice", "1");
                }

                refreshOkHttp();
                break;
            case DeviceChooseActivity.ResultCode://设备类型
                EQPS07 eqps07 = (EQPS07) data.getSerializableExtra("Device_Info");
                // A null choice clears the type: the label and arrow return to their defaults and
                // the key is removed from both maps, so neither mode filters by type.
                if (eqps07 == null) {
                    tvType.setText(StringUtils.getString(R.string.f_sblb));
                    tvType.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                    ivDownType.setImageResource(R.mipmap.arrow_down1);
                    map.remove("DeviceType");
                    searchMap.remove("DeviceType");
                } else {
                    tvType.setText(MyTextUtils.getValue(eqps07.getEQPS0702()));
                    tvType.setTextColor(ColorUtils.getColor(R.color.blue1));
                    ivDownType.setImageResource(R.mipmap.arrow_down2);
                    // The type id is written to both maps so it stays in effect whichever mode is
                    // active.
                    map.put("DeviceType", "" + eqps07.getEQPS0701());
                    searchMap.put("DeviceType", "" + eqps07.getEQPS0701());
                }

                refreshOkHttp();
                break;
            case DepartChooseActivity.ResultCode://部门
                EQPS05 eqps05 = (EQPS05) data.getSerializableExtra("Depart_Info");
                // Same clear-or-set handling as the device type, applied to the using department
                // under the key UsingDepartMent.
                if (eqps05 == null) {
                    tvDepartment.setText(StringUtils.getString(R.string.f_sybm));
                    tvDepartment.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                    ivDownDepartment.setImageResource(R.mipmap.arrow_down1);
                    map.remove("UsingDepartMent");
                    searchMap.remove("UsingDepartMent");
                } else {
                    tvDepartment.setText(MyTextUtils.getValue(eqps05.getEQPS0502()));
                    tvDepartment.setTextColor(ColorUtils.getColor(R.color.blue1));
                    ivDownDepartment.setImageResource(R.mipmap.arrow_down2);
                    map.put("UsingDepartMent", "" + eqps05.getEQPS0501());
                    searchMap.put("UsingDepartMent", "" + eqps05.getEQPS0501());
                }

                refreshOkHttp();
                break;

            case DeviceListContactDelActivity.ResultCode:
                // The edited list replaces the selection. The list is reloaded so unselected rows
                // lose their checked state, and the bottom bar is updated for the new count.
                chooseData = (List<EQEQ01>) data.getSerializableExtra("ChooseData");
                refreshOkHttp();
                refreshBottom();
                break;
        }
    }

    /**
     * 点击查询按钮后的处理事件
     */
    private void btnSearchClickSet(String type, String text) {
        // Any search switches to search mode before the refresh, so the request uses searchMap.
        isSearchMode = true;
        setSearchKey(type, text);
        refreshOkHttp();
        // Blank text still refreshes the list but is not stored in history.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        DaoUtils.getSearchHistoryInstance().insertHistory(new SearchHistory(null, 1, text));
        // History is reread after the insert so the suggestion adapter shows the stored list.
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(1);

        autoAdapter.refrashData(autoList);
        //防止输入后有下拉框没隐藏
        edSearch.dismissDropDown();
    }

    /**
     * 设置搜索条件
     */
    private void setSearchKey(String type, String text) {
        // SCAN_CODE has no break and falls into SEARCH_CODE, so both tags set SearchCondition and
        // the inner check decides whether ScanCode is kept or removed.
        switch (type) {
            case SCAN_CODE://点击扫描二维码

            case SEARCH_CODE://点击搜索按钮
                searchMap.put("SearchCondition", text);
                if (type.equals(SCAN_CODE)){
                    searchMap.put("ScanCode", text);
                }else {
                    searchMap.remove("ScanCode");
                }
                break;

            default:
                break;
        }
    }


    /**
     * 刷新列表
     */
    private void refreshOkHttp() {
        // Refresh always restarts at page 1, which also makes getListDataOkHttp show the loading
        // indicator and replace the list.
        page = 1;
        Map<String, String> map1 = isSearchMode ? searchMap : map;
        map1.put("page", "" + page);
        getListDataOkHttp(map1);
    }

    private void getListDataOkHttp(Map<String, String> map) {
        if (page == 1) {
            isShowLoading(true);
        }

        // The parameter map hides the field, so this passes the active map first and always the
        // filter map second.
        String requestJson = EquipmentListRequestUtils.buildRequestJson(map, this.map);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/Equipment/GetEquipmentList"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page empties the list and shows an error view whose tap retries
                // from page 1; a failed later page only marks load-more as failed and keeps the
                // loaded rows.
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
                    Type jsonType = new TypeToken<ResultData<DashboardInfo>>() {
                    }.getType();
                    ResultData<DashboardInfo> resultData = new Gson().fromJson(response, jsonType);

                    // When the server reports failure on page 1, the current rows are left as they
                    // were; on later pages load-more is marked failed so it can be retried.
                    if (!resultData.isStatus()) {//获取接口数据
                        ToastUtils.showShort(resultData.getErrorMsg());
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                        return;
                    }
                    // Missing data is treated as an empty result, so the total label and paging
                    // still run.
                    DashboardInfo bean = resultData.getData() == null ? new DashboardInfo() : resultData.getData();
                    tvTotal.setText(getString(R.string.str_1158, bean.getTotal()));

                    //分页加载后恢复已选设备的选中状态
                    if (bean.getRows() != null) {
                        // Each new row takes the choose flag of the selected entry with the same
                        // EQEQ0101, so selections survive paging and reloads; the labeled break
                        // stops at the first match.
                        for (EQEQ01 eqeq01 : bean.getRows()) {
                            top:
                            for (EQEQ01 eqeq011 : chooseData) {
                                if (eqeq01.getEQEQ0101() == eqeq011.getEQEQ0101()) {
                                    eqeq01.setChoose(eqeq011.isChoose());
                                    break top;
                                }
                            }
                        }
                    }

                    // The returned page becomes the next load-more page.
                    page = DataLoadUtils.handleSuccessData(page, bean.getTotal(), adapter, bean.getRows());
                    setEmptyView();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, requestJson);
    }

    /**
     * The empty view is built only when no rows are loaded, so a page with results leaves any
     * earlier empty view in place.
     */
    private void setEmptyView() {
        if (adapter.getData().size() == 0) {
            // Inflated with the list as parent but not attached, so the root gets proper layout
            // params and the adapter owns attachment.
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
            LinearLayout llEmpty = view.findViewById(R.id.ll_empty);
            ImageView ivEmpty = view.findViewById(R.id.iv_empty);
            TextView tvEmpty = view.findViewById(R.id.tv_empty);

            ivEmpty.setImageResource(R.mipmap.device_empty_1);
            tvEmpty.setText(getString(R.string.str_1270));
            tvEmpty.setTextColor(ColorUtils.getColor(R.color.text_back6));

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvEmpty.getLayoutParams();
            // Adds 10dp above and 50dp below the empty text, converted to pixels.
            layoutParams.setMargins(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(50));
            tvEmpty.setLayoutParams(layoutParams);

            adapter.setEmptyView(view);
        }
    }

    /*
     * 列表选择相关
     */
    private void addOrRemovePart(EQEQ01 data) {
        // Finds the entry with the same EQEQ0101. A present entry is removed only when the row was
        // just unchosen, and an absent one is added only when the row was just chosen, so the list
        // never holds duplicates.
        boolean hasPart = false;
        mm:
        for (int i = 0; i < chooseData.size(); i++) {
            if (chooseData.get(i).getEQEQ0101() == data.getEQEQ0101()) {
                hasPart = true;

                if (!data.isChoose()) {
                    chooseData.remove(i);
                }
                break mm;
            }
        }

        if (!hasPart && data.isChoose()) {
            chooseData.add(data);
        }

        refreshBottom();
    }

    private void refreshBottom() {
        // A null check is needed because the edited list returned by the selection screen is
        // assigned without one.
        if (chooseData == null) {
            chooseData = new ArrayList<>();
        }
        tvNumber.setText(getString(R.string.str_412, chooseData.size()));
        // The bottom bar, which holds the count and the submit button, is hidden while nothing is
        // selected.
        llBottom.setVisibility(chooseData.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 提交已选择的设备
     */
    private void postDataOkHttp() {
        // Only the ids of the selected devices are sent, as a JSON array in ChildList next to the
        // parent device id.
        List<Integer> eqeq0101 = new ArrayList<>();
        for (EQEQ01 eqeq : chooseData) {
            eqeq0101.add(eqeq.getEQEQ0101());
        }

        isShowLoading(true);
        String url = MyApplication.URL + "AttachDevice";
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
                    Type jsonType = new TypeToken<Result<DashboardInfo>>() {
                    }.getType();
                    Result<DashboardInfo> resultData = new Gson().fromJson(response, jsonType);
                    if (!resultData.isStatus()) {//获取接口数据
                        ToastUtils.showShort(resultData.getErrorMsg());
                        return;
                    }
                    ToastUtils.showShort(resultData.getMsg());

                    // On success the caller gets ResultCode 42 with an empty intent and this
                    // screen closes; on failure the screen stays open with the selection intact.
                    setResult(ResultCode, new Intent());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0101", "" + info.getEQEQ0101()), new OkhttpManager.Param("ChildList", new Gson().toJson(eqeq0101)));
    }
}
