/*
 * Shows a paged list of spare-part change warnings that the user can narrow by keyword, scanned
 * code, time or warning state, department and part type. Every filter is stored as a request
 * parameter in one shared map, and each filter change ends in refreshOkHttp, which resets paging
 * to page 1 and posts the whole map to the GetPartChangeWarning endpoint. Scan results, department
 * and part-type choices come back through onActivityResult, NFC reads come through
 * getBroadcastResult, and the time filter comes from an anchored popup. The response is parsed
 * with Gson, and DataLoadUtils decides the next page number, while the adapter's load-more
 * callback requests further pages with the same map.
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
import cydaria.gtkj.com.adapter.SparepartChangeYjListAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQSP21;
import cydaria.gtkj.com.bean.ListBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SpareChooseInfo;
import cydaria.gtkj.com.dialog.PartTimeAttachDialog;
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
 * The views below are filled in by the generated SparepartChangeYjListActivity_ViewBinding when
 * ButterKnife.bind runs in onCreate, so they are null before that call.
 */
public class SparepartChangeYjListActivity extends BaseNFCActivity {

    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_down_time)
    ImageView ivDownTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.iv_down_department)
    ImageView ivDownDepartment;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_down_type)
    ImageView ivDownType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * These two constants serve both as the tags switched on in setSearchKey and as the
     * request-parameter keys written into map.
     */
    private final String SEARCH_CODE = "Condition";
    private final String SCAN_CODE = "ScanCode";
    private SparepartChangeYjListAdapter adapter;
    /**
     * Holds every request parameter (page, rows, OrderType, keyword, scan code, department, part
     * type and time filters); filters add or remove keys here and the whole map is sent on each
     * request.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Next page to request; it starts at 1, is reset by refreshOkHttp and is replaced by the value
     * DataLoadUtils.handleSuccessData returns after each successful load.
     */
    private int page = 1;

    /**
     * Built lazily on the first tap of the time row and reused on later taps.
     */
    private PartTimeAttachDialog timeDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sparepart_change_yj_list);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.f_bjghyj));
        cusSearchbar.setHintText(getString(R.string.str_1466));
        cusSearchbar.setHistoryType(1);
        List<ComChooseInfo> comChooseInfos = new ArrayList<>();
        comChooseInfos.add(new ComChooseInfo(getString(R.string.str_1467), "asc", true));
        comChooseInfos.add(new ComChooseInfo(getString(R.string.str_1468), "desc", false));
        cusSearchbar.setOrderData(comChooseInfos);
        ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_back6));
        ivDownDepartment.setColorFilter(ColorUtils.getColor(R.color.text_back6));
        ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_back6));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SparepartChangeYjListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(2);

        // The first request is page 1 with 10 rows, using the order value read from the search bar
        // after its order options were set.
        map.put("page", "" + page);
        map.put("rows", "10");
        map.put("OrderType", cusSearchbar.getOrderBean().getExtra());
        getListDataOkHttp();
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View view) {
                startActivityForResult(new Intent(SparepartChangeYjListActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String message, ComChooseInfo orderInfo, boolean hasOrder) {
                // Changing the sort order updates only OrderType and keeps any keyword already in
                // map; a plain search instead replaces the keyword.
                if (hasOrder) {
                    map.put("OrderType", orderInfo.getExtra());
                    refreshOkHttp();
                } else {
                    btnSearchClickSet(SEARCH_CODE, message);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page already holds the value advanced by the last successful load, so this
                // requests the following page with all current filters.
                map.put("page", "" + page);
                getListDataOkHttp();
            }
        }, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps that ClickUtil.isFastClick reports as too fast, so repeated taps do not
            // open the detail screen twice.
            if (ClickUtil.isFastClick()) return;
            // The lambda parameter named adapter hides the field, so the outer field is read
            // explicitly to get the row's EQSP21.
            EQSP21 eqsp21 = SparepartChangeYjListActivity.this.adapter.getData().get(position);
            Intent intent = new Intent(this, SparepartChangeYjDetailActivity.class);
            intent.putExtra("FormInfo", eqsp21);
            startActivity(intent);
        });
    }

    @Override
    @OnClick({R.id.ll_department, R.id.ll_time, R.id.ll_type})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_time:
                showTimeDialog();
                break;
            case R.id.ll_department:
                // Department and part-type pickers use the same request code 1 as the QR scanner.
                startActivityForResult(new Intent(this, DepartChooseActivity.class), 1);
                break;
            case R.id.ll_type:
                startActivityForResult(new Intent(this, PartTypeChooseActivity.class), 1);
                break;
        }
    }

    /**
     * Resetting page to 1 before loading is what every filter or order change relies on, so a new
     * filter never starts from a later page.
     */
    private void refreshOkHttp() {
        page = 1;
        map.put("page", "" + page);
        getListDataOkHttp();
    }

    private void getListDataOkHttp() {
        // Only a first-page load shows the full-screen loading indicator; later pages rely on the
        // adapter's load-more footer.
        if (page == 1) {
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartChangeWarning", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a first-page failure the list shows an error view whose tap retries the same
                // request; on a later page only the footer is marked as failed.
                if (page == 1) {
                    isShowLoading(false);
                    adapter.setErrorView(recyclerView, v -> getListDataOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String json) {
                try {
                    // Loading is hidden before parsing so the indicator also goes away when the
                    // JSON is malformed.
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ListBean<List<EQSP21>>>>() {
                    }.getType();
                    Result<ListBean<List<EQSP21>>> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        // A null resData is replaced by an empty ListBean so the total and rows
                        // calls below still work on a success with no payload.
                        ListBean<List<EQSP21>> listBean = result.getResData() == null ? new ListBean<>() : result.getResData();
                        page = DataLoadUtils.handleSuccessData(page, listBean.getTotal(), adapter, listBean.getRows());
                        // The empty layout appears only when the adapter holds no rows at all
                        // after the load.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // A rejected first page only shows the server message, while a later page
                        // also marks load-more as failed so the footer can retry.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    // Covers Gson parse errors and a null result, both of which end here with the
                    // generic data-exception toast.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    @Override
    public void getBroadcastResult(boolean isSuccess, String result) {
        // An NFC read is first converted with MyTextUtils.getDeviceCode, echoed into the search
        // box and then searched exactly like a QR scan.
        result = MyTextUtils.getDeviceCode(result);
        cusSearchbar.setEditText(result);
        btnSearchClickSet(SCAN_CODE, result);
    }

    /**
     * Activity的回调
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no Intent leaves all filters and the list unchanged.
        if (data == null) return;
        switch (requestCode) {
            case 1://获取二维码扫描 和选择器返回
                switch (resultCode) {
                    // All three launches use request code 1 and are told apart by result code.
                    case QRCodeActivity.ResultCode:
                        cusSearchbar.setEditText(data.getStringExtra("QRCode"));
                        btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
                        break;
                    case DepartChooseActivity.ResultCode:
                        EQPS05 departmentInfo = (EQPS05) data.getSerializableExtra("Depart_Info");
                        // A null department clears the filter and puts the label, text color and
                        // arrow tint back to their default look.
                        if (departmentInfo == null) {
                            map.remove("depart");
                            tvDepartment.setText(StringUtils.getString(R.string.f_sybm));
                            tvDepartment.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownDepartment.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            // The department is sent by its EQPS0501 value while EQPS0502 is what
                            // the label shows.
                            map.put("depart", "" + departmentInfo.getEQPS0501());
                            tvDepartment.setText(departmentInfo.getEQPS0502());
                            tvDepartment.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownDepartment.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                        refreshOkHttp();
                        break;
                    case PartTypeChooseActivity.Result_Code:
                        SpareChooseInfo.PartTypeBean partTypeInfo = (SpareChooseInfo.PartTypeBean) data.getSerializableExtra("PartTypeInfo");
                        // Same pattern as the department case: null removes PartType and restores
                        // the default label, otherwise EQPS1801 is sent and EQPS1802 is shown.
                        if (partTypeInfo == null) {
                            map.remove("PartType");
                            tvType.setText(StringUtils.getString(R.string.f_bjlx));
                            tvType.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            map.put("PartType", partTypeInfo.getEQPS1801() + "");
                            tvType.setText(partTypeInfo.getEQPS1802());
                            tvType.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                        refreshOkHttp();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Used by typed searches, QR results and NFC reads, so any of them restarts the list from page
     * 1.
     */
    private void btnSearchClickSet(String type, String key) {
        setSearchKey(type, key);
        refreshOkHttp();
    }

    /**
     * A typed keyword sets Condition and drops ScanCode, while a scan sets both to the same value.
     * For example, scanning "A1" sends Condition=A1 and ScanCode=A1, and typing "B" afterwards
     * sends Condition=B with no ScanCode.
     */
    private void setSearchKey(String type, String key) {
        switch (type) {
            case SEARCH_CODE:
                map.put(SEARCH_CODE, key);
                map.remove(SCAN_CODE);
                break;
            case SCAN_CODE:
                map.put(SEARCH_CODE, key);
                map.put(SCAN_CODE, key);
                break;
            default:
                break;
        }
    }

    private void showTimeDialog() {
        // The dialog is created only once and is kept on dismiss, so the same popup can be
        // shown again.
        if (timeDialog == null) {
            timeDialog = new PartTimeAttachDialog(this, (dialog, warningState, startTime, endTime) -> {
                // Warning state and date range exclude each other. With no state, each date bound
                // is put or removed on its own; with a state, both dates are removed.
                if (TextUtils.isEmpty(warningState)) {
                    map.remove("warningStatus");
                    if (TextUtils.isEmpty(startTime)) {
                        map.remove("nextStartTime");
                    } else {
                        map.put("nextStartTime", startTime);
                    }
                    if (TextUtils.isEmpty(endTime)) {
                        map.remove("nextEndTime");
                    } else {
                        map.put("nextEndTime", endTime);
                    }
                } else {
                    map.put("warningStatus", warningState);
                    map.remove("nextStartTime");
                    map.remove("nextEndTime");
                }
                refreshOkHttp();
                dialog.dismiss();
            });
        }
        // The popup is anchored below the time row and reuses timeDialog each time.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .atView(llTime).popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        // On show, the arrow rotates and the time label and arrow take the
                        // highlight color.
                        MyAnimUtils.doRotate(ivDownTime, true);
                        tvTime.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownTime, false);
                        // After closing, the label stays highlighted only while at least one of
                        // warningStatus, nextStartTime or nextEndTime holds a non-empty value.
                        if (TextUtils.isEmpty(map.get("warningStatus"))
                                && TextUtils.isEmpty(map.get("nextStartTime"))
                                && TextUtils.isEmpty(map.get("nextEndTime"))) {
                            tvTime.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            tvTime.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                })
                .asCustom(timeDialog)
                .show();
    }


}
