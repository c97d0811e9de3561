/*
 * Shows the list of items awaiting a maintenance check, fetched by posting the shared `map` of
 * filters to the GetCheckMaintain endpoint. Typed searches, order changes, camera scans and
 * broadcast scans each rewrite an entry in `map` and re-run that one request, which replaces the
 * whole list. Tapping a row opens KeepCheckTroubleInfoActivity, passing the row and whether its
 * EQUP0101 appears in the server's canCheck list. When that screen returns result code 66, the
 * list reloads with the same filters.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepFormListAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.KeepCheckFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 保养验单  ---- 设备列表
 * */
public class KeepCheckFromListActivity extends BaseNFCActivity implements View.OnClickListener {

    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private KeepFormListAdapter adapter;
    /**
     * Request parameters kept across reloads (DataType, OrderType, Search); a key stays set until
     * it is overwritten, so changing the order keeps the last search term.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Replaced on each successful response, with both of its lists made non-null there; the row
     * click reads its canCheck list.
     */
    private KeepCheckFormInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_check_form_list);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
        listener();
        // Both keys must be in the map before the first request, because getListDataOkHttp sends
        // the map as it stands.
        map.put("DataType", MySharedImport.getNumType());
        map.put("OrderType", cusSearchbar.getOrderBean().getExtra());
        getListDataOkHttp();
    }

    private void init() {
        setBaseTitle(getString(R.string.f_byyz));
        cusSearchbar.setHintText(getString(R.string.str_1044));
        cusSearchbar.setHistoryType(1);
        cusSearchbar.setOrderSimple(false);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new KeepFormListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View v) {
                // Request code 1 is shared with the detail screen, so onActivityResult tells the
                // two apart by result code alone.
                startActivityForResult(new Intent(KeepCheckFromListActivity.this, QRCodeActivity.class), 1);
            }
            @Override
            public void onSearch(String editContent, ComChooseInfo beanNow, boolean isOrder) {
                // An order change only swaps OrderType; otherwise the typed text becomes the
                // Search value.
                if (isOrder) {
                    map.put("OrderType", beanNow.getExtra());
                    refreshOkHttp();
                } else {
                    btnSearchClickSet("SEARCH_CODE", editContent);
                }
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Drops taps that come too soon after the previous one, so the detail screen is not
            // opened twice.
            if (ClickUtil.isFastClick()) return;
            Intent intent = new Intent(KeepCheckFromListActivity.this, KeepCheckTroubleInfoActivity.class);
            intent.putExtra("FormInfo", adapter.getData().get(position));
            // The detail screen gets true only when this row's EQUP0101 is contained in info's
            // canCheck list.
            intent.putExtra("isShowSubmit", info.getCanCheck().contains(adapter.getData().get(position).getEQUP0101()));
            startActivityForResult(intent, 1);
        });

    }

    /**
     * A refresh is a full re-fetch; there is no paging, and the adapter's data is replaced
     * wholesale.
     */
    private void refreshOkHttp() {
        getListDataOkHttp();
    }

    private void getListDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetCheckMaintain", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the old rows are cleared so stale data is not shown, and
                // tapping the error view retries with the current map.
                isShowLoading(false);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setErrorView(recyclerView, view -> getListDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // The TypeToken keeps the generic argument, so Gson builds KeepCheckFormInfo
                    // inside Result rather than a plain map.
                    Type type = new TypeToken<Result<KeepCheckFormInfo>>(){}.getType();
                    Result<KeepCheckFormInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // Missing resData or missing lists become empty ones, so the size() check
                        // below and the contains() in the row click do not hit null.
                        info = result.getResData() == null ? new KeepCheckFormInfo() : result.getResData();
                        if (info.getAwaitCheck() == null) info.setAwaitCheck(new ArrayList<>());
                        if (info.getCanCheck() == null) info.setCanCheck(new ArrayList<>());
                        // An empty awaitCheck list shows the empty layout instead of passing an
                        // empty list to setNewData.
                        if (info.getAwaitCheck().size() == 0) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        } else {
                            adapter.setNewData(info.getAwaitCheck());
                        }
                    } else {
                        // A status of false only shows the server's message and leaves the current
                        // rows on screen.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, map);
    }

    @Override
    public void getBroadcastResult(boolean isReg, String result) {
        // The raw broadcast text is reduced to a device code first, then handled exactly like a
        // camera scan.
        String QRCodeUrl = MyTextUtils.getDeviceCode(result);
        cusSearchbar.setEditText(QRCodeUrl);
        btnSearchClickSet("SCAN_CODE", QRCodeUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with no data Intent does nothing, so a result of 66 needs an Intent to trigger
        // a reload.
        if (data == null) return;
        switch (requestCode) {
            case 1: {
                switch (resultCode) {
                    // A scan returns a code to search for; 66 asks for the list to be reloaded
                    // with the current filters.
                    case QRCodeActivity.ResultCode:
                        cusSearchbar.setEditText(data.getStringExtra("QRCode"));
                        btnSearchClickSet("SCAN_CODE", data.getStringExtra("QRCode"));
                        break;
                    case 66:
                        refreshOkHttp();
                        break;
                }
            }
            break;
        }
    }

    private void btnSearchClickSet(String SearchType, String EquipmentID) {
        // Typed and scanned codes both go into the same Search key before the reload.
        map.put("Search", EquipmentID);
        refreshOkHttp();
    }
}
