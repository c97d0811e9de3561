/*
 * Shows a paged list of maintenance work orders loaded from the server's GetMaintainOrder
 * endpoint, filtered by status, time, data type, a typed or scanned search code, and the ordering
 * chosen in the search bar. All filters live in the one shared request map: each filter change
 * writes into it and then calls refreshOkHttp, which resets page to 1 and reloads. Load-more
 * reuses the same map with the page returned by the success handler. Child screens opened with
 * request code 1 report back through onActivityResult, where result code 66 reloads the list and a
 * QR result starts a scan search.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepFormListAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.KeepFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.AttachListDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyAnimUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CusSearchBar;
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

/**
 * 保养工单列表
 */
public class KeepFromListActivity extends BaseNFCActivity implements View.OnClickListener {
    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.iv_down_state)
    ImageView ivDownState;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.iv_down_time)
    ImageView ivDownTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.iv_down_all)
    ImageView ivDownAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;

    /**
     * Serves both as a request parameter name and as a case label in setSearchKey; the literal
     * initializer keeps it a constant that the switch can use.
     */
    private final String SEARCH_CODE = "Condition";  //号码查找关键词
    private final String SCAN_CODE = "ScanCode";     //扫描查找关键词 需要与Condition同时存在

    private KeepFormListAdapter adapter;
    /**
     * Request parameters sent with every list request. Filters change this map in place, so later
     * load-more calls carry the current filters.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Last parsed response body, replaced on each successful response; an empty KeepFormInfo
     * stands in when resData is null.
     */
    private KeepFormInfo info = new KeepFormInfo();
    private AttachListDialog stateDialog;
    private AttachListDialog timeDialog;
    private AttachListDialog allDialog;
    private List<ComChooseInfo> stateList = new ArrayList<>();
    private List<ComChooseInfo> timeList = new ArrayList<>();
    private List<ComChooseInfo> allList = new ArrayList<>();

    /**
     * Next 1-based page to request. It is reset by refreshOkHttp and advanced by the success
     * handler. A value of 1 also marks a first load, which shows the loading indicator and, on
     * failure, clears the list.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_from);
        ButterKnife.bind(this);
        DaoUtils.init(this);

        init();
        listener();
        // The first request uses the defaults that init put into map, so init has to run first.
        getListDataOkHttp(map);
    }

    /**
     * Builds the three filter option lists and the adapter, then fills map with defaults that
     * match the preselected options: status ID 1, time ID 0 (no TimeStaus key), and data type ID 0
     * (the stored DataType from MySharedImport).
     */
    private void init() {
        setBaseTitle(StringUtils.getString(R.string.f_bygd));
        cusSearchbar.setHintText(StringUtils.getString(R.string.str_1663));
        cusSearchbar.setHistoryType(1);
        cusSearchbar.setOrderSimple(false);

        // Each option's ID becomes the value sent to the server: status IDs go to Status, time IDs
        // to TimeStaus, and data-type IDs other than 0 to DataType.
        stateList.add(new ComChooseInfo(0, getResources().getString(R.string.keep_state)));
        stateList.add(new ComChooseInfo(1, getResources().getString(R.string.keep_state_1)));
        stateList.add(new ComChooseInfo(2, getResources().getString(R.string.keep_state_2)));

        timeList.add(new ComChooseInfo(0, getResources().getString(R.string.sparepare_time)));
        timeList.add(new ComChooseInfo(1, getResources().getString(R.string.sparepare_time_1)));
        timeList.add(new ComChooseInfo(2, getResources().getString(R.string.sparepare_time_2)));
        timeList.add(new ComChooseInfo(3, getResources().getString(R.string.sparepare_time_3)));

        allList.add(new ComChooseInfo(0, StringUtils.getString(R.string.com_all)));
        allList.add(new ComChooseInfo(1, StringUtils.getString(R.string.str_1045)));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new KeepFormListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(2);

        timeList.get(0).setChoose(true);
        allList.get(0).setChoose(true);
        // Status starts on option 1 rather than 0, so its label is highlighted from the start,
        // matching the Status value "1" written into map below.
        stateList.get(1).setChoose(true);
        state.setText(stateList.get(1).getName());
        state.setTextColor(ColorUtils.getColor(R.color.text_title_color));
        ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));

        map.put("Status", "" + stateList.get(1).getID());
        map.put("page", "" + page);
        // For example, Status "1", page "1" and rows "10"; rows fixes the page size at 10.
        map.put("rows", "10");
        map.put("DataType", MySharedImport.getNumType());
        // Takes OrderType from the search bar's current order option, the same value that onSearch
        // later replaces.
        map.put("OrderType", cusSearchbar.getOrderBean().getExtra());
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View view) {
                // Uses request code 1 so the QR result is handled under case 1 in
                // onActivityResult.
                startActivityForResult(new Intent(KeepFromListActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String searchText, ComChooseInfo orderBean, boolean isOrderResult) {
                // When isOrderResult is true, only OrderType changes and any existing Condition is
                // kept. Otherwise the text becomes Condition and any ScanCode is dropped.
                if (isOrderResult) {
                    map.put("OrderType", orderBean.getExtra());
                    refreshOkHttp();
                } else {
                    btnSearchClickSet(SEARCH_CODE, searchText);
                }
            }
        });

        // Load-more sends the page already advanced by the previous successful response, without
        // resetting the list.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page", "" + page);
            getListDataOkHttp(map);
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(KeepFromListActivity.this, KeepWorkOrderActivity.class);
            // Passes the clicked row's item. Request code 1 routes a result code 66 from the
            // detail screen to a reload.
            intent.putExtra("FromInfo", this.adapter.getData().get(position));
            startActivityForResult(intent, 1);
        });
    }

    /**
     * Opens the popup for each filter header. ll_ksgd opens KeepFastFormActivity with request code
     * 1, so its result also goes through onActivityResult.
     */
    @Override
    @OnClick({R.id.ll_state, R.id.ll_time, R.id.ll_all, R.id.ll_ksgd})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_state:
                showStateDialog();
                break;
            case R.id.ll_time:
                showTimeDialog();
                break;
            case R.id.ll_all:
                showAllDialog();
                break;
            case R.id.ll_ksgd:
                startActivityForResult(new Intent(KeepFromListActivity.this, KeepFastFormActivity.class), 1);
                break;
        }
    }

    /**
     * 刷新OkHttp方法
     */
    private void refreshOkHttp() {
        // The page is reset before it is written into map; otherwise a filter change made after
        // paging would request a later page of the new result.
        page = 1;
        map.put("page", "" + page);
        getListDataOkHttp(map);
    }

    /**
     * 获取数据
     */
    private void getListDataOkHttp(Map<String, String> map) {
        // Only a first page shows the loading indicator; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            isShowLoading(true);
        }

        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainOrder", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On page 1 the list is emptied and an error view is shown; clicking it retries
                // with the activity's map field, named explicitly because the callback's parameter
                // shadows it.
                isShowLoading(false);
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, view -> getListDataOkHttp(KeepFromListActivity.this.map));
                } else {
                    // A failure on a later page keeps the rows already loaded and marks load-more
                    // as failed so the footer can retry.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    // The TypeToken captures the full generic type Result<KeepFormInfo>, so Gson
                    // parses resData as a KeepFormInfo.
                    Type type = new TypeToken<Result<KeepFormInfo>>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        info = (KeepFormInfo) (result.getResData() == null ? new KeepFormInfo() : result.getResData());
                        // Receives the current page, the server's total and the new rows; its
                        // return value becomes the page used by the next load-more.
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        // The empty view is set only after the rows are applied and the list is
                        // still empty.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // On a first page the toast is the only reaction; on later pages load-more
                        // is also marked failed.
                        if (page > 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a failure while applying the data ends up here and follows
                    // the same page rule as a server error.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page > 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    @Override
    public void getBroadcastResult(boolean isKeyCode, String result) {
        // A code read from a broadcast is reduced by MyTextUtils.getDeviceCode, shown in the
        // search bar, and searched as a scan, which sets both Condition and ScanCode.
        String code = MyTextUtils.getDeviceCode(result);
        cusSearchbar.setEditText(code);
        btnSearchClickSet(SCAN_CODE, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent stops here, so a child screen that returns 66 with no data
        // does not trigger a reload.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // Result code 66 asks for a reload from page 1; a scan carries a code in the
                    // "QRCode" extra.
                    case 66:
                        refreshOkHttp();
                        break;
                    case QRCodeActivity.ResultCode:
                        cusSearchbar.setEditText(data.getStringExtra("QRCode"));
                        // The scanned code both fills the search bar and becomes a scan search
                        // from page 1.
                        btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置查询数据
     */
    private void btnSearchClickSet(String temp, String keyName) {
        // temp selects the mode (SCAN_CODE or SEARCH_CODE) and keyName is the code; the list
        // always reloads from page 1 afterwards.
        setSearchKey(temp, keyName);
        refreshOkHttp();
    }

    /**
     * 设置Key
     */
    private void setSearchKey(String temp, String keyName) {
        // Any other temp leaves map unchanged. For example, a scan of "A12" sets Condition=A12 and
        // ScanCode=A12, while typing "A12" sets Condition=A12 and removes ScanCode.
        switch (temp) {
            case SCAN_CODE:
                map.put(SEARCH_CODE, keyName);
                map.put(SCAN_CODE, keyName);
                break;
            case SEARCH_CODE:
                map.put(SEARCH_CODE, keyName);
                map.remove(SCAN_CODE);
                break;
        }
    }

    /**
     * 选择状态
     */
    private void showStateDialog() {
        // The dialog is built once and kept. Because of isDestroyOnDismiss(false), the same
        // instance can be shown again with its list intact.
        if (null == stateDialog) {
            // Picking an option writes its ID to Status and reloads from page 1.
            stateDialog = new AttachListDialog(this, (dialog, info) -> {
                state.setText(info.getName());
                map.put("Status", "" + info.getID());
                refreshOkHttp();
                dialog.dismiss();
            });
            stateDialog.setData(stateList);
        }
        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .atView(llState)
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        MyAnimUtils.doRotate(ivDownState, true);
                        state.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownState, false);
                        // The label turns muted only when Status is "0", the ID of the first
                        // option; any other status keeps it highlighted.
                        if ("0".equals(map.get("Status"))) {
                            state.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            state.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                })
                .asCustom(stateDialog)
                .show();
    }

    /**
     * 选择时间
     */
    private void showTimeDialog() {
        if (null == timeDialog) {
            timeDialog = new AttachListDialog(this, (dialog, info) -> {
                time.setText(info.getName());
                // ID 0 removes TimeStaus so no time filter is sent. beforeDismiss relies on the
                // key being absent to pick the muted color.
                if (info.getID() == 0) {
                    map.remove("TimeStaus");
                } else {
                    map.put("TimeStaus", "" + info.getID());
                }
                refreshOkHttp();
                dialog.dismiss();
            });
            timeDialog.setData(timeList);
        }
        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .atView(llTime)
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        MyAnimUtils.doRotate(ivDownTime, true);
                        time.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownTime, false);
                        if (TextUtils.isEmpty(map.get("TimeStaus"))) {
                            time.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            time.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                })
                .asCustom(timeDialog)
                .show();
    }

    /**
     * 选择数据类型
     */
    private void showAllDialog() {
        if (null == allDialog) {
            allDialog = new AttachListDialog(this, (dialog, info) -> {
                all.setText(info.getName());
                // ID 0 restores the stored DataType from MySharedImport, the same default that
                // init uses, instead of sending 0.
                if (info.getID() == 0) {
                    map.put("DataType", MySharedImport.getNumType());
                } else {
                    map.put("DataType", "" + info.getID());
                }
                refreshOkHttp();
                dialog.dismiss();
            });
            allDialog.setData(allList);
        }
        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .atView(llAll)
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        MyAnimUtils.doRotate(ivDownAll, true);
                        all.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownAll.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownAll, false);
                        // This check compares the label text with com_all rather than reading map,
                        // because the DataType for ID 0 is not a fixed value.
                        if (StringUtils.getString(R.string.com_all).equals(all.getText().toString())) {
                            all.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownAll.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            all.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownAll.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                })
                .asCustom(allDialog)
                .show();
    }
}
