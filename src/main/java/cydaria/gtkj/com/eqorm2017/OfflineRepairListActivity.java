/*
 * Shows the repair records saved on the device, pulls them from the local database on a background
 * thread and lists them, with search, scan lookup, sort toggling and search-history suggestions.
 * All query input is held in the shared map: the search and scan paths change its keys and then
 * call refreshOkHttp, which re-runs getListStateOkHttp. Child screens are all started with request
 * code 1. Their results come back through onActivityResult, which either searches for a scanned
 * code or clears the search and reloads.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.adapter.PendingOrderAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQRP01;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OfflineRepairService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineRepairListActivity extends BaseNFCActivity implements View.OnClickListener {
    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private ImageView ivOrder;
    private final String ORDER_DESC = "desc";
    private final String ORDER_ASC = "asc";
    private final String SEARCH_CODE = "Condition";
    private final String SCAN_CODE = "ScanCode";
    /**
     * Shared query state with the keys OrderType, Condition (the typed or scanned text) and
     * ScanCode. ScanCode is present only after a scan and switches the query to the scan lookup.
     */
    private Map<String, String> map = new HashMap<>();
    private PendingOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_repair_lis);
        ButterKnife.bind(this);
        // The database must be set up before init(), because init() loads records and search
        // history at once.
        DaoUtils.init(this);
        init();
        listener();
    }


    private void init() {
        setBaseTitle("离线维修");
        setBaseRightImageVisibity(true);
        setBaseRightOrderVisibity(false);
        ivOrder = getBaseRightOrder();
        ivOrder.setSelected(false);
        edSearch.setHint("资产编码，设备名称");
        btnSearch.setText("搜索");
        btnSubmit.setText("上传中心");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new PendingOrderAdapter(new ArrayList<>(), 3, false);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(2);
        // The first load has descending order, an empty condition and no ScanCode, so it runs the
        // keyword query with an empty key.
        map.put("OrderType", ORDER_DESC);
        map.put(SEARCH_CODE, "");
        getListStateOkHttp(map);
        // Suggestions come from history stored under type 1, the same type btnSearchClickSet
        // writes.
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(1);
        autoAdapter = new MyAutoAdapter<>(this, android.R.layout.simple_list_item_1, autoList);
        edSearch.setAdapter(autoAdapter);
    }

    private void listener() {
        // Android keeps one click listener per view, so these calls replace any listener already
        // on the buttons, and clicks reach onClick directly.
        getBaseRightImage().setOnClickListener(this);
        ivOrder.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        edSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the width is set only once, after the field has
                // been measured. For example, where 20dp is 40px, a 600px field gets a 560px
                // drop-down.
                edSearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = edSearch.getMeasuredWidth();
                edSearch.setDropDownWidth(width - ScreenUtils.dp2px(getApplicationContext(), 20.0f));
            }
        });
        edSearch.setOnItemClickListener((parent, view, position, id) -> {
            SoftInputUtils.closeSoftInput(this);
            btnSearchClickSet(SEARCH_CODE, edSearch.getText().toString());
        });
        // The chosen record goes to the repair screen. A result code of 66 from that screen makes
        // onActivityResult reload the list.
        adapter.setOnItemClickListener((a, v, position) -> {
            ServiceFormInfo.RowsBean bean = (ServiceFormInfo.RowsBean) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.setClass(this, OfflineRepairActivity.class);
            intent.putExtra("FormInfo", bean);
            startActivityForResult(intent, 1);
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_order:
                // The selection state is the sort flag. It starts unselected (desc), and one tap
                // selects it and switches to asc. The query reads ivOrder itself rather than
                // OrderType.
                ivOrder.setSelected(!ivOrder.isSelected());
                map.put("OrderType", ivOrder.isSelected() ? ORDER_ASC : ORDER_DESC);
                refreshOkHttp();
                break;
            case R.id.right_image:
                startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                btnSearchClickSet(SEARCH_CODE, edSearch.getText().toString());
                break;
            case R.id.btn_submit:
                Intent intent = new Intent(this, OfflineUploadActivity.class);
                // Every child screen uses request code 1, and onActivityResult tells them apart
                // only by result code.
                intent.putExtra("DocType", 3);
                startActivityForResult(intent, 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void getBroadcastResult(boolean isSuccess, String message) {
        // The broadcast message is reduced to a device code and searched as a scan, so ScanCode is
        // set.
        String code = MyTextUtils.getDeviceCode(message);
        edSearch.setText(code);
        // Moves the cursor to the end of the inserted code.
        edSearch.setSelection(edSearch.getText().length());
        btnSearchClickSet(SCAN_CODE, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without Intent data are ignored, including result code 66.
        if (data != null) {
            if (requestCode == 1) {
                switch (resultCode) {
                    // A scan carries a QR code to search by.
                    case QRCodeActivity.ResultCode:
                        edSearch.setText(data.getStringExtra("QRCode"));
                        btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
                        break;
                    case 66:
                        // Drops both search keys and reloads the unfiltered list. The text in the
                        // search field is left as it is.
                        map.put(SEARCH_CODE, "");
                        map.remove(SCAN_CODE);
                        refreshOkHttp();
                        break;

                    default:
                        break;
                }
            }
        }
    }


    private void btnSearchClickSet(String type, String content) {
        setSearchKey(type, content);
        refreshOkHttp();
        // Blank input still refreshes the list with an empty key, but it is not saved to history.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        DaoUtils.getSearchHistoryInstance().insertHistory(new SearchHistory(null, 1, content));
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(1);
        autoAdapter.refrashData(autoList);
        edSearch.dismissDropDown();
    }

    private void setSearchKey(String searchType, String content) {
        // A scan fills both keys, so Condition mirrors the code. A typed search removes ScanCode,
        // so the next query goes back to queryByKey.
        switch (searchType) {
            case SCAN_CODE:
                map.put(SEARCH_CODE, content);
                map.put(SCAN_CODE, content);
                break;
            case SEARCH_CODE:
                map.put(SEARCH_CODE, content);
                map.remove(SCAN_CODE);
                break;

            default:
                break;
        }
    }

    private void refreshOkHttp() {
        getListStateOkHttp(map);
    }

    MyAutoAdapter<String> autoAdapter;
    List<String> autoList = new ArrayList<>();

    private void getListStateOkHttp(Map<String, String> map) {
        // The loading indicator shown here is hidden only in onSuccess.
        isShowLoading(true);
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<ServiceFormInfo.RowsBean>>() {
            @Override
            public List<ServiceFormInfo.RowsBean> doInBackground() throws Throwable {
                // A missing or empty ScanCode picks the keyword query. Either query sorts by
                // ivOrder's selection state.
                if (TextUtils.isEmpty(map.get(SCAN_CODE))) {
                    List<OffEQRP01> list = DaoUtils.getOffEQRP01Instance().queryByKey(map.get(SEARCH_CODE), ivOrder.isSelected());
                    // The JSON round trip copies database entities into RowsBean objects by
                    // matching field names.
                    return GsonUtils.fromJson(new Gson().toJson(list), GsonUtils.getListType(ServiceFormInfo.RowsBean.class));
                } else {
                    List<OffEQRP01> list = DaoUtils.getOffEQRP01Instance().queryByScanKey(map.get(SCAN_CODE), ivOrder.isSelected());
                    return GsonUtils.fromJson(new Gson().toJson(list), GsonUtils.getListType(ServiceFormInfo.RowsBean.class));
                }
            }

            @Override
            public void onSuccess(List<ServiceFormInfo.RowsBean> result) {
                isShowLoading(false);
                adapter.setNewData(new ArrayList<>(result));
                // The empty view is set only when the query returns no rows.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen also stops OfflineRepairService.
        stopService(new Intent(this, OfflineRepairService.class));
    }
}
