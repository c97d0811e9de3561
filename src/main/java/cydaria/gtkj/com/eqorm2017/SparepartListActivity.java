/*
 * Shows a paged list of spare parts from the GetPartList service and lets the user narrow it by
 * text search, scanned code, sort order, warehouse, part type, stock-warning status and a side
 * filter panel. Every filter writes into one shared request-parameter map, then calls
 * refreshOkHttp, which resets to page 1 and posts the whole map, so filters add up across
 * controls. Load-more posts the same map with the page counter that the last successful response
 * set. Tapping a row either hands the row back to the caller in repair mode or opens its details.
 * When details return with code 66, only that row is fetched again by id.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.SparepartListAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SpareChooseInfo;
import cydaria.gtkj.com.bean.SparepartInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.AttachListDialog;
import cydaria.gtkj.com.dialog.FilterPartPopup;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyAnimUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CusSearchBar;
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

public class SparepartListActivity extends BaseNFCActivity implements View.OnClickListener {

    /**
     * Result code sent back with the chosen row when the screen was opened in repair mode.
     */
    public static final int ResultCode = 17;
    /**
     * Intent extra key for the initial stock-warning filter; onCreate acts only on the values
     * "less" and "enough".
     */
    public static final String YUJING_STATUS = "yujing_status";
    /**
     * SEARCH_CODE and SCAN_CODE only pick a branch in setSearchKey; their text happens to match
     * the map keys written there.
     */
    private final String SEARCH_CODE = "Condition";
    private final String SCAN_CODE = "ScanCode";
    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.cangku)
    TextView cangku;
    @BindView(R.id.ll_cangku)
    LinearLayout llCangku;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.yujing)
    TextView yujing;
    @BindView(R.id.ll_yujing)
    LinearLayout llYujing;
    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.iv_down_cangku)
    ImageView ivDownCangku;
    @BindView(R.id.iv_down_type)
    ImageView ivDownType;
    @BindView(R.id.iv_down_yujing)
    ImageView ivDownYujing;
    private SparepartListAdapter adapter;


    private FilterPartPopup filterDialog;

    private AttachListDialog ckDialog;
    private AttachListDialog yjDialog;


    /**
     * Request parameters shared by every list request. The load-more listener, the error-view
     * retry and the filter popup all read the field itself, so when showFilterDialog replaces it,
     * later requests use the new map.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Its rows seed the adapter's list. After that it is reassigned to each response's data, where
     * it is only used to read the total and the new rows.
     */
    private SparepartInfo info = new SparepartInfo();

    /**
     * Page to request next. A value of 1 means a fresh reload, which changes how the loading
     * indicator, failures and errors are handled.
     */
    private int page = 1;
    private boolean isRepairFrom = false;
    /**
     * Three fixed stock-warning options filled by init, where each index equals its ID. ID 0 means
     * no Stock filter, and 1 and 2 are sent as the Stock value.
     */
    private List<ComChooseInfo> yujingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sparepart_list);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
        listener();

        // Read only after init has run, because the branches below index into yujingList, which
        // init fills.
        isRepairFrom = getIntent().getBooleanExtra("Repair", false);
        String yujingStatus = getIntent().getStringExtra(YUJING_STATUS);
        //默认显示库存预警状态
        if ("less".equals(yujingStatus)) {
            yujingList.get(1).setChoose(true);
            yujing.setText(yujingList.get(1).getName());
            yujing.setTextColor(ColorUtils.getColor(R.color.text_title_color));
            ivDownYujing.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
            map.put("Stock", "1");
            refreshOkHttp();
        } else if ("enough".equals(yujingStatus)) {
            yujingList.get(2).setChoose(true);
            yujing.setText(yujingList.get(2).getName());
            yujing.setTextColor(ColorUtils.getColor(R.color.text_title_color));
            ivDownYujing.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
            map.put("Stock", "2");
            refreshOkHttp();
        } else {
            yujingList.get(0).setChoose(true);
            yujing.setText(yujingList.get(0).getName());
            yujing.setTextColor(ColorUtils.getColor(R.color.text_home_title));
            ivDownYujing.setColorFilter(ColorUtils.getColor(R.color.text_back6));
            refreshOkHttp();
        }
    }

    private void init() {
        setBaseTitle(getString(R.string.f_bjlb));
        cusSearchbar.setHintText(StringUtils.getString(R.string.str_876));
        cusSearchbar.setHistoryType(2);
        tvTotal.setText("");

        // The order here matters: onCreate and the warning popup rely on index 0, 1 and 2 matching
        // IDs 0, 1 and 2.
        yujingList.add(new ComChooseInfo(0, getResources().getString(R.string.sparepare_kucun_yujing)));
        yujingList.add(new ComChooseInfo(1, getResources().getString(R.string.sparepare_kucun_not_enough)));
        yujingList.add(new ComChooseInfo(2, getResources().getString(R.string.sparepare_kucun_enough)));

        // Sort choices for the search bar; the first one is marked chosen. The OrderType sent
        // below comes from the search bar's order bean.
        List<ComChooseInfo> list = new ArrayList<>();
        list.add(new ComChooseInfo(getString(R.string.str_1278), "asc", true));
        list.add(new ComChooseInfo(getString(R.string.str_1279), "desc", false));
        cusSearchbar.setOrderData(list);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SparepartListAdapter(info.getRows());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(2);

        // Page size is fixed at 10 rows per request.
        map.put("page", "" + page);
        map.put("rows", "10");
        map.put("OrderType", cusSearchbar.getOrderBean().getExtra());
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View view) {
                startActivityForResult(new Intent(SparepartListActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String content, ComChooseInfo bean, boolean isOderTypeChange) {
                if (isOderTypeChange) {
                    map.put("OrderType", bean.getExtra());
                    refreshOkHttp();
                } else {
                    btnSearchClickSet(SEARCH_CODE, content);
                }
            }
        });
        // Fires when the list scrolls to its end. It uses whatever page value the last successful
        // response stored.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page", "" + page);
            getListDataOkHttp(map);
        }, recyclerView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // Drops rapid repeat taps so two screens or two results are not produced from one
            // touch.
            if (ClickUtil.isFastClick())
                return;

            // In repair mode, the tapped row itself goes back as "PartInfo" with ResultCode and
            // the screen closes. Otherwise the details screen opens with request code 1.
            if (isRepairFrom) {
                Intent intent = new Intent();
                intent.putExtra("PartInfo", adapter.getData().get(position));
                setResult(ResultCode, intent);
                finish();
            } else {
                // Kept so that a return with code 66 can refresh just this row.
                curPosition = position;
                Intent intent = new Intent(this, SparepartDetailsActivity.class);
                intent.putExtra("EQSP0101", adapter.getData().get(position).getEQSP0101());
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    @OnClick({R.id.ll_cangku, R.id.ll_type, R.id.ll_yujing, R.id.ll_filter})
    public void onClick(View view) {
        // The superclass gets the click first; the switch then handles the four filter bars bound
        // by @OnClick.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_cangku:
                getCangKuOkHttp();
                break;
            case R.id.ll_type:
                startActivityForResult(new Intent(this, PartTypeChooseActivity.class), 1);
                break;
            case R.id.ll_yujing:
                showYjDialog();
                break;
            case R.id.ll_filter:
                showFilterDialog();
                break;
            default:
        }
    }

    @Override
    public void getBroadcastResult(boolean isSuccess, String barCode) {
        String scanResult = MyTextUtils.getDeviceCode(barCode);
        cusSearchbar.setEditText(scanResult);
        btnSearchClickSet(SCAN_CODE, scanResult);
    }

    /**
     * Index of the last row opened in details. onActivityResult checks it against the list size,
     * but getRefreshOkHttp uses it directly.
     */
    private int curPosition;

    /**
     * Every handled result carries data, so a null Intent (for example a cancelled screen) is
     * ignored. The results are a part type choice, 66 for a return from details, and a QR scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (requestCode == 1) {
            if (resultCode == PartTypeChooseActivity.Result_Code) {//分类选择结果
                SpareChooseInfo.PartTypeBean typeInfo = (SpareChooseInfo.PartTypeBean) data.getSerializableExtra("PartTypeInfo");
                // A null type means the user cleared the choice. PartType is dropped and the label
                // and colours go back to the default.
                if (typeInfo == null) {
                    map.remove("PartType");
                    tvType.setText(getString(R.string.str_111));
                    tvType.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                    ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                } else {
                    map.put("PartType", typeInfo.getEQPS1801() + "");
                    tvType.setText(typeInfo.getEQPS1802());
                    tvType.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                    ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                }
                refreshOkHttp();
            } else if (resultCode == 66) {
                // If the list has shrunk since the row was opened, for example after a reload, the
                // stored index may be out of range. The whole list is then reloaded instead.
                if (adapter != null && curPosition < adapter.getData().size()) {
                    getRefreshOkHttp(adapter.getData().get(curPosition).getEQSP0101());
                } else {
                    refreshOkHttp();
                }
            } else if (resultCode == QRCodeActivity.ResultCode) {//二维码识别结果
                cusSearchbar.setEditText(data.getStringExtra("QRCode"));
                btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
            }
        }

    }

    /**
     * Each search, typed or scanned, restarts from page 1 with the updated keys.
     */
    private void btnSearchClickSet(String searchType, String searchStr) {
        setSearchKey(searchType, searchStr);
        refreshOkHttp();
    }

    /**
     * A typed search removes ScanCode so an earlier scan does not keep narrowing results. A scan
     * sets both Condition and ScanCode to the same text. Any other key leaves the map unchanged.
     */
    private void setSearchKey(String searchKey, String key) {
        switch (searchKey) {
            case SEARCH_CODE://输入框输入查询
                map.put("Condition", key);
                map.remove("ScanCode");
                break;
            case SCAN_CODE://库存扫码查询
                map.put("Condition", key);
                map.put("ScanCode", key);
                break;
        }
    }

    /**
     * Every filter change starts over at page 1. The page entry is rewritten because the map may
     * still hold a later page from load-more.
     */
    private void refreshOkHttp() {
        page = 1;
        map.put("page", "" + page);
        getListDataOkHttp(map);
    }

    //GetPartList库存列表
    private void getListDataOkHttp(Map<String, String> map) {
        // The full-screen loading indicator appears only for a fresh load; load-more relies on the
        // adapter's footer view.
        if (page == 1) {
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartList", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page empties the list and shows an error view whose tap retries
                // with page still 1. A failed later page only marks the load-more footer as
                // failed, so rows already loaded stay.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, view -> getListDataOkHttp(SparepartListActivity.this.map));
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<SparepartInfo>>() {
                    }.getType();
                    Result<SparepartInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // Null response data is swapped for an empty SparepartInfo, so the total
                        // and rows can still be read.
                        info = result.getResData() == null ? new SparepartInfo() : result.getResData();
                        tvTotal.setText(getString(R.string.str_870, info.getTotal()));

                        // The value returned here becomes the page for the next load-more request.
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        // A server-side error only shows its message. On page 1 the current rows
                        // stay as they are; on later pages the footer is marked failed. The catch
                        // below applies the same page rule to parse errors.
                        ToastUtils.showShort(result.getErrorMsg());
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    //部件库清单下拉列表
    private void getCangKuOkHttp() {
        // The warehouse list is fetched only once. After the popup exists it is reused and passed
        // null, because showCkDialog sets data only when it first creates the popup. If the fetch
        // fails, ckDialog stays null and the next tap tries again.
        if (ckDialog != null) {
            showCkDialog(null);
            return;
        }

        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<CangKuInfo>>>() {
                    }.getType();
                    Result<List<CangKuInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<CangKuInfo> data = result.getResData();
                        List<ComChooseInfo> list = new ArrayList<>();
                        // An "all warehouses" entry with ID 0 leads the list and starts chosen.
                        // Picking it removes StorageId instead of sending 0.
                        ComChooseInfo comChooseInfo = new ComChooseInfo(0, StringUtils.getString(R.string.f_ck));
                        comChooseInfo.setChoose(true);
                        list.add(comChooseInfo);
                        for (CangKuInfo info : data) {
                            list.add(new ComChooseInfo(info.getId(), info.getText()));
                        }
                        showCkDialog(list);
                    } else
                        ToastUtils.showShort(result.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", "Storage"));
    }

    //刷新某条数据
    private void getRefreshOkHttp(int partId) {
        // Re-fetches one part by its EQSP0101 id and swaps it into the list at curPosition, so the
        // list keeps its scroll position and its loaded pages.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQSP01>>() {
                    }.getType();
                    Result<EQSP01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EQSP01 data = result.getResData();
                        if (data != null) {
                            // The row is replaced in place and notified with a payload, so only
                            // that item is rebound. A null result leaves the old row unchanged.
                            adapter.getData().set(curPosition, data);
                            adapter.notifyItemChanged(curPosition, "");
                        }
                    } else
                        ToastUtils.showShort(result.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQSP0101", "" + partId));
    }

    /**
     * The popup is built once with the given data and kept, since isDestroyOnDismiss is false. Any
     * data passed on later calls is ignored.
     */
    private void showCkDialog(List<ComChooseInfo> data) {
        if (ckDialog == null) {
            ckDialog = new AttachListDialog(this, (view, bean) -> {
                cangku.setText(bean.getName());
                // ID 0 is the "all" entry from getCangKuOkHttp, so it drops the StorageId filter
                // instead of sending it.
                if (bean.getID() == 0) {
                    map.remove("StorageId");
                } else {
                    map.put("StorageId", bean.getID() + "");
                }
                refreshOkHttp();
                view.dismiss();
            });
            ckDialog.setData(data);
        }

        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .atView(llCangku).popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        MyAnimUtils.doRotate(ivDownCangku, true);
                        cangku.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownCangku.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        // After the popup closes, the highlight stays only while a StorageId
                        // filter is active; otherwise the neutral colours come back.
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownCangku, false);
                        if (TextUtils.isEmpty(map.get("StorageId"))) {
                            cangku.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownCangku.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            cangku.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownCangku.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                }).asCustom(ckDialog).show();
    }

    /**
     * Works like showCkDialog, but over the fixed yujingList. Choosing ID 0 removes Stock, and IDs
     * 1 and 2 are sent as the Stock value.
     */
    private void showYjDialog() {
        if (yjDialog == null) {
            yjDialog = new AttachListDialog(this, (view, bean) -> {
                yujing.setText(bean.getName());
                if (bean.getID() == 0) {
                    map.remove("Stock");
                } else {
                    map.put("Stock", bean.getID() + "");
                }
                refreshOkHttp();
                view.dismiss();
            });
            yjDialog.setData(yujingList);
        }

        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .atView(llYujing).popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        MyAnimUtils.doRotate(ivDownYujing, true);
                        yujing.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownYujing.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownYujing, false);
                        // The highlight stays only while a Stock value is set, matching the
                        // colours onCreate chose for the initial status.
                        if (TextUtils.isEmpty(map.get("Stock"))) {
                            yujing.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownYujing.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            yujing.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownYujing.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                }).asCustom(yjDialog).show();


    }

    //显示筛选
    private void showFilterDialog() {
        // The panel is created once, with its top set from the search bar's y position on screen.
        // Its confirm callback replaces the shared map with the panel's result and reloads from
        // page 1.
        if (filterDialog == null) {
            int[] location = new int[2];
            cusSearchbar.getLocationOnScreen(location);
            filterDialog = new FilterPartPopup(this, location[1], (view, info) -> {
                map = filterDialog.getFilterMap(map);
                refreshOkHttp();
                view.dismiss();
            });
        }

        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .autoFocusEditText(false)
                .popupWidth((int) (ScreenUtils.getScreenWidth() * 0.84))
                .popupPosition(PopupPosition.Right)
                .asCustom(filterDialog)
                .show();
    }
}
