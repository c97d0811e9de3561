/*
 * Shows a paged list of exception-tracking records loaded from the server's GetExcTrace call,
 * filtered by status, department, type, typed text or a scanned code, and sorted by the search
 * bar's order choice. Every filter lives in the shared map, which is sent as the POST parameters
 * of each request. Each filter change edits the map and then calls refreshOkHttp, which resets
 * page to 1 so getListDataOkHttp clears the adapter before loading. Load-more reuses the same map
 * with whatever page value the last successful load returned. The detail screen, department picker
 * and QR scanner are all started with request code 1, and their results are told apart by result
 * code in onActivityResult.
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AbnormalTrackListAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.ExcTrace01;
import cydaria.gtkj.com.bean.ListBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.AttachListDialog;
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

/**
 * 异常跟踪列表
 */

public class AbnormalTrackListActivity extends BaseNFCActivity implements View.OnClickListener {

    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_department)
    TextView tvDep;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.ll_department)
    LinearLayout llDep;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.iv_down_state)
    ImageView ivDownState;
    @BindView(R.id.iv_down_department)
    ImageView ivDownDep;
    @BindView(R.id.iv_down_type)
    ImageView ivDownType;
    /**
     * Keys that tell setSearchKey whether text was typed or scanned; because they are final with
     * literal values, they can be used as switch case labels.
     */
    private final String SEARCH_CODE = "Condition";
    private final String SCAN_CODE = "ScanCode";
    private AbnormalTrackListAdapter adapter;
    /**
     * Request parameters shared by every list request: page, rows, OrderType, Status,
     * ExcTrace01_EQPS0501, ExcTrace0105, Condition and ScanCode. A removed key means that filter
     * is off.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Next page to request. refreshOkHttp resets it to 1, and after each successful load it is
     * replaced with the value returned by DataLoadUtils.handleSuccessData. A value of 1 makes
     * getListDataOkHttp clear the list first.
     */
    private int page = 1;
    //筛选
    private AttachListDialog stateDialog;
    private List<ComChooseInfo> stateList = new ArrayList<>();
    private AttachListDialog typeDialog;
    private List<ComChooseInfo> typeList = new ArrayList<>();
    /**
     * Index of the last tapped row, recorded just before the detail screen is opened.
     */
    private int curPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_track_list);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        // init must run before listener, because listener attaches callbacks to the adapter that
        // init creates.
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.f_ycgz));
        cusSearchbar.setHintText(getString(R.string.str_1506));
        cusSearchbar.setHistoryType(1);
        // The entry with ID 0 is the no-filter choice: showStateDialog removes Status for it, and
        // any other ID is sent as the Status value.
        stateList.add(new ComChooseInfo(0, StringUtils.getString(R.string.keep_state)));
        stateList.add(new ComChooseInfo(1, StringUtils.getString(R.string.str_192)));
        stateList.add(new ComChooseInfo(2, StringUtils.getString(R.string.str_305)));
        stateList.add(new ComChooseInfo(3, StringUtils.getString(R.string.str_306)));
        // Same scheme for the type filter: ID 0 removes ExcTrace0105, and any other ID is sent as
        // its value.
        typeList.add(new ComChooseInfo(0, StringUtils.getString(R.string.str_529)));
        typeList.add(new ComChooseInfo(1, StringUtils.getString(R.string.str_396)));
        typeList.add(new ComChooseInfo(2, StringUtils.getString(R.string.str_813)));
        typeList.add(new ComChooseInfo(3, StringUtils.getString(R.string.str_814)));
        //排序
        List<ComChooseInfo> orderList = new ArrayList<>();
        // Each entry's extra, "desc" or "asc", is what gets sent as OrderType. The order data must
        // be set before getOrderBean is read below to seed the map.
        orderList.add(new ComChooseInfo(StringUtils.getString(R.string.str_1507), "desc", true));
        orderList.add(new ComChooseInfo(StringUtils.getString(R.string.str_1508), "asc", false));
        cusSearchbar.setOrderData(orderList);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AbnormalTrackListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Seeds the first request as page "1" with 10 rows per page.
        map.put("page", "" + page);
        map.put("rows", "10");
        map.put("OrderType", cusSearchbar.getOrderBean().getExtra());
        // The default status filter is the entry with ID 1: its label and highlight colours are
        // shown, and Status=1 goes out with the first request.
        stateList.get(1).setChoose(true);
        tvState.setText(stateList.get(1).getName());
        tvState.setTextColor(ColorUtils.getColor(R.color.text_title_color));
        ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
        map.put("Status", "" + stateList.get(1).getID());
        // The type filter starts on its ID 0 entry, so no ExcTrace0105 is sent and the label keeps
        // the unselected colours.
        typeList.get(0).setChoose(true);
        tvType.setText(typeList.get(0).getName());
        tvType.setTextColor(ColorUtils.getColor(R.color.text_home_title));
        ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_back6));
        refreshOkHttp();
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View view) {
                // The scan result returns with QRCodeActivity.ResultCode and is handled in
                // onActivityResult.
                startActivityForResult(new Intent(AbnormalTrackListActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String data, ComChooseInfo comChooseInfo, boolean isOrder) {
                // An order change only replaces OrderType and reloads, so any text condition
                // already in the map is kept.
                if (isOrder) {
                    map.put("OrderType", comChooseInfo.getExtra());
                    refreshOkHttp();
                } else {
                    btnSearchClickSet(SEARCH_CODE, data);
                }
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(() -> {
            // Requests the page set by the previous successful load, with all current filters
            // unchanged.
            map.put("page", "" + page);
            getListDataOkHttp(map);
        }, recyclerView);
        //item点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops a repeat tap that comes too soon, so the detail screen is not opened twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            curPosition = position;
            Intent intent = new Intent(AbnormalTrackListActivity.this, AbnormalTrackDetailActivity.class);
            // this.adapter is needed because the lambda parameter named adapter shadows the field.
            intent.putExtra("FormInfo", this.adapter.getData().get(position));
            // Request code 1 lets a return with result code 66 trigger a reload in
            // onActivityResult.
            startActivityForResult(intent, 1);
        });
    }

    @Override
    @OnClick({R.id.ll_state, R.id.ll_department, R.id.ll_type})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_state:
                showStateDialog();
                break;
            case R.id.ll_department:
                // The picked department comes back under DepartChooseActivity.ResultCode.
                Intent intent = new Intent(AbnormalTrackListActivity.this, DepartChooseActivity.class);
                intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_type:
                showTypeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 扫码枪
     */
    @Override
    public void getBroadcastResult(boolean b, String s) {
        // Scanner-gun input is normalised by MyTextUtils.getDeviceCode, shown in the search box
        // and searched as a scan, so both Condition and ScanCode are set.
        s = MyTextUtils.getDeviceCode(s);
        cusSearchbar.setEditText(s);
        btnSearchClickSet(SCAN_CODE, s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1.页面返回需刷新
        // 2.部门选择
        // 3.扫码返回
        if (data == null || requestCode != 1) {
            return;
        }
        switch (resultCode) {
            // Result code 66 from the detail screen reloads the list from page 1 with the current
            // filters.
            case 66://页面返回
                refreshOkHttp();
                break;
            case DepartChooseActivity.ResultCode://部门
                EQPS05 departmentBean = (EQPS05) data.getSerializableExtra("Depart_Info");
                // A null department means the filter was cleared: the key is removed and the label
                // and arrow go back to the unselected look.
                if (departmentBean == null) {
                    map.remove("ExcTrace01_EQPS0501");
                    tvDep.setText(StringUtils.getString(R.string.f_sybm));
                    tvDep.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                    ivDownDep.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                } else {
                    // The bean's EQPS0501 value is sent as the filter, and EQPS0502 is shown as
                    // the label.
                    map.put("ExcTrace01_EQPS0501", "" + departmentBean.getEQPS0501());
                    tvDep.setText(departmentBean.getEQPS0502());
                    tvDep.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                    ivDownDep.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                }
                refreshOkHttp();
                break;
            case QRCodeActivity.ResultCode://扫码返回
                // The scanned text is put in the search box and also used as a scan search.
                cusSearchbar.setEditText(data.getStringExtra("QRCode"));
                btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
                break;
        }
    }

    /**
     * Stores the search key and then always reloads from page 1.
     */
    private void btnSearchClickSet(String type, String content) {
        setSearchKey(type, content);
        refreshOkHttp();
    }

    /**
     * Typed text sets only Condition and removes any earlier ScanCode. Scanned text puts the same
     * value under both Condition and ScanCode. Any other type leaves the map unchanged.
     */
    private void setSearchKey(String type, String content) {
        switch (type) {
            case SEARCH_CODE:
                map.put("Condition", content);
                map.remove("ScanCode");
                break;
            case SCAN_CODE:
                map.put("Condition", content);
                map.put("ScanCode", content);
                break;
        }
    }

    /**
     * Resetting page is needed because load-more may have moved it past 1; without the reset, a
     * filter change would append to the old results.
     */
    private void refreshOkHttp() {
        page = 1;
        map.put("page", "" + page);
        getListDataOkHttp(map);
    }

    /**
     * 异常跟踪-分页列表
     */
    private void getListDataOkHttp(Map<String, String> map1) {
        // A first-page load shows the loading indicator and empties the list, so stale rows never
        // mix with results from new filters.
        if (page == 1) {
            isShowLoading(true);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // Both callbacks read the page field, not map1, to decide between first-page and load-more
        // handling.
        OkhttpManager.postAsyn(MyApplication.URL + "GetExcTrace", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // When the first page fails, an error view appears whose click retries with the
                // shared map. A later page marks load-more as failed, so the adapter can offer a
                // retry.
                if (page == 1) {
                    adapter.setErrorView(recyclerView, v -> getListDataOkHttp(map));
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String str) {
                try {
                    isShowLoading(false);
                    // A TypeToken keeps the nested generic types, which erasure would otherwise
                    // drop, so Gson can build ExcTrace01 objects.
                    Type jsonType = new TypeToken<Result<ListBean<List<ExcTrace01>>>>() {
                    }.getType();
                    Result<ListBean<List<ExcTrace01>>> listResult = new Gson().fromJson(str, jsonType);
                    if (listResult.isStatus()) {
                        ListBean<List<ExcTrace01>> dataListBean;
                        // A missing resData is treated as an empty ListBean, so handleSuccessData
                        // still runs and the empty view can appear.
                        if (listResult.getResData() == null) {
                            dataListBean = new ListBean<>();
                        } else {
                            dataListBean = listResult.getResData();
                        }
                        //设置返回数据
                        page = DataLoadUtils.handleSuccessData(page, dataListBean.getTotal(), adapter, dataListBean.getRows());
                        // The empty view is set only when nothing is in the adapter after this
                        // load.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(listResult.getErrorMsg());
                        // When the server reports failure, its message is shown as a toast. On
                        // page 1 the list stays cleared, while later pages mark load-more as
                        // failed.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map1);
    }

    /**
     * 筛选
     */
    private void showStateDialog() {
        // The dialog is built once and reused; isDestroyOnDismiss(false) keeps it alive, so the
        // chosen entry stays marked between openings.
        if (stateDialog == null) {
            stateDialog = new AttachListDialog(this, (dialog, data) -> {
                tvState.setText(data.getName());
                // Choosing ID 0 removes the Status filter; any other choice sends its ID. Every
                // choice reloads from page 1.
                if (data.getID() == 0) {
                    map.remove("Status");
                } else {
                    map.put("Status", "" + data.getID());
                }
                refreshOkHttp();
                dialog.dismiss();
            });
            stateDialog.setData(stateList);
        }
        // Anchors the popup just below the status row.
        new XPopup.Builder(this).isDestroyOnDismiss(false).atView(llState).
                popupPosition(PopupPosition.Bottom).
                setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        // While the popup is open, the arrow is rotated and the label is
                        // highlighted.
                        MyAnimUtils.doRotate(ivDownState, true);
                        tvState.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownState, false);
                        // The item callback updates the map before it dismisses the dialog, so
                        // this check sees the new choice: grey when no status filter is set,
                        // highlighted otherwise.
                        if (TextUtils.isEmpty(map.get("Status"))) {
                            tvState.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            tvState.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                }).asCustom(stateDialog).show();
    }

    private void showTypeDialog() {
        // Same reuse pattern as the status dialog, applied to the ExcTrace0105 type filter.
        if (typeDialog == null) {
            typeDialog = new AttachListDialog(this, (dialog, data) -> {
                tvType.setText(data.getName());
                if (data.getID() == 0) {
                    map.remove("ExcTrace0105");
                } else {
                    map.put("ExcTrace0105", "" + data.getID());
                }
                refreshOkHttp();
                dialog.dismiss();
            });
            typeDialog.setData(typeList);
        }
        new XPopup.Builder(this).isDestroyOnDismiss(false).atView(llType).
                popupPosition(PopupPosition.Bottom).
                setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        MyAnimUtils.doRotate(ivDownType, true);
                        tvType.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownType, false);

                        // Grey when no type filter is set, highlighted otherwise, judged from the
                        // map after the choice has been applied.
                        if (TextUtils.isEmpty(map.get("ExcTrace0105"))) {
                            tvType.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            tvType.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                }).asCustom(typeDialog).show();
    }
}
