/*
 * Lists the devices attached under one parent device, identified by the "EQEQ0101" extra, and lets
 * the user unbind them one at a time. Rows come from the server's GetDeviceList endpoint in pages
 * of ten. searchMap holds the request parameters and page holds the next page number, and both
 * persist between requests, so a search condition also applies to later load-more pages. Unbinding
 * needs the rights code "020108" and a confirmation. It posts CancleBind, sets result 42 so the
 * caller knows something changed, and reloads from page one. Taps on a row open its details
 * screen.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceListContactAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DataLoadUtils;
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
 * 单个解绑 设备联系人
 */

public class DeviceListContactUnbindActivity extends BaseNFCActivity {

    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DeviceListContactAdapter adapter;

    /**
     * Parameters sent with every GetDeviceList request: page, rows, ParentId and, after a search,
     * SearchCondition; entries are overwritten, never removed.
     */
    private Map<String, String> searchMap = new HashMap<>();
    /**
     * Page to request next; 1 means a fresh load, which shows the full-screen loader and, on
     * failure, the error view instead of the load-more footer.
     */
    private int page = 1;
    /**
     * Parent device id from the "EQEQ0101" extra, defaulting to 0 when the extra is missing.
     */
    private int parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the removal screen's layout, so the binding provides the same search bar and list
        // fields.
        setContentView(R.layout.activity_device_list_contact_del);
        ButterKnife.bind(this);
        init();
        listener();
    }

    // 初始化数据
    private void init() {
        setBaseTitle(getString(R.string.str_1368));
        parentId = getIntent().getIntExtra("EQEQ0101", 0);
        cusSearchbar.setHintText(getString(R.string.str_1236));
        cusSearchbar.setOrderVisible(false);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Mode 3 selects the adapter's row style for unbinding.
        adapter = new DeviceListContactAdapter(new ArrayList<>(), 3);
        recyclerView.setAdapter(adapter);
        // Placeholder empty view shown until the first response; setEmptyView() replaces it with
        // the customised one when a load returns no rows.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // Each load-more request sends the page value most recently stored after a successful
        // response.
        adapter.setOnLoadMoreListener(() -> {
            searchMap.put("page", page + "");
            getListDataOkHttp();
        }, recyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // Sets the first request's paging and parent filter before the first fetch, which runs
        // right away.
        searchMap.put("page", page + "");
        searchMap.put("rows", "10");
        searchMap.put("ParentId", parentId + "");
        getListDataOkHttp();
    }

    // 监听点击事件
    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View view) {
                startActivityForResult(new Intent(DeviceListContactUnbindActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String content, ComChooseInfo comChooseInfo, boolean isFold) {
                btnSearchClickSet(content);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DeviceListContactUnbindActivity.this, DeviceDetailsActivity.class);
            // Passes the tapped device's record so the details screen can show it without another
            // request.
            intent.putExtra("DeviceInfo", this.adapter.getData().get(position));
            startActivity(intent);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            EQEQ01 info = this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_more:
                    // Without the "020108" right a toast is shown and no dialog opens, so no
                    // unbind request is sent.
                    if(!MySharedImport.getRightsList().contains("020108")){
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    // The confirmation message includes the device's EQEQ0103; only the confirm
                    // button sends the request, using the device's EQEQ0101 as the id.
                    TipsDialog.Builder(this)
                            .setTitle(getString(R.string.com_tips))
                            .setMessage(getString(R.string.str_1370, info.getEQEQ0103()))
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view1) -> {
                                dialog.dismiss();
                                postDataOkHttp(info.getEQEQ0101() + "");
                            })
                            .build().showDialog();
                    break;
            }
        });
    }

    // 获取扫描结果
    @Override
    public void getBroadcastResult(boolean isNFC, String content) {
        // Scanned content is reduced to a device code before it becomes the server search
        // condition.
        content = MyTextUtils.getDeviceCode(content);
        cusSearchbar.setEditText(content);
        btnSearchClickSet(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the scanner result for request code 1 that came back with QRCodeActivity's
        // result code.
        if (data != null && requestCode == 1 && resultCode == QRCodeActivity.ResultCode){
            String content = data.getStringExtra("QRCode");
            cusSearchbar.setEditText(content);
            btnSearchClickSet(content);
        }
    }

    // 搜索框回调
    private void btnSearchClickSet(String content) {
        // Stores the condition in searchMap so it stays in force for every later page until the
        // next search replaces it.
        searchMap.put("SearchCondition", content);
        refreshOkHttp();
    }

    // 刷新
    private void refreshOkHttp() {
        // Resetting to page 1 makes the response count as a fresh first page and shows the
        // full-screen loader.
        page = 1;
        searchMap.put("page", page + "");
        getListDataOkHttp();
    }

    // 列表数据
    private void getListDataOkHttp() {
        // Only a first-page load shows the blocking loader; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceList", new OkhttpManager
                .StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page clears the list and shows an error view whose tap retries
                // the same request; a failed later page only marks load-more as failed so the user
                // can try that page again.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, view -> getListDataOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<DashboardInfo>>() {
                    }.getType();
                    Result<DashboardInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        DashboardInfo data;
                        // A successful response with no resData is treated as an empty
                        // DashboardInfo, so getTotal and getRows can be read without a null check.
                        if (result.getResData() == null) {
                            data = new DashboardInfo();
                        } else {
                            data = result.getResData();
                        }
                        // DataLoadUtils.handleSuccessData takes the current page, the server total
                        // and the rows, and its return value becomes the page for the next
                        // load-more request.
                        page = DataLoadUtils.handleSuccessData(page, data.getTotal(), adapter, data.getRows());
                        setEmptyView();
                    } else {
                        // A server-side error shows its message; on later pages the footer is also
                        // set to failed so the load can be retried.
                        ToastUtils.showShort(result.getErrorMsg());
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    // Parse or handling errors are caught so a bad response shows a toast instead
                    // of crashing the callback.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, searchMap);
    }

    // 解绑
    private void postDataOkHttp(String EQEQ0101) {
        // The unbind request always shows the blocking loader, and every path through the
        // callbacks hides it again.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "CancleBind", new OkhttpManager
                .StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<DashboardInfo>>() {
                    }.getType();
                    Result<DashboardInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // Result 42 tells the caller the bindings changed; the list then reloads
                        // from page 1 with the current search condition so the removed device
                        // disappears.
                        setResult(42, new Intent());
                        refreshOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0101", EQEQ0101));
    }

    // 设置空页面
    private void setEmptyView() {
        // Swaps in a customised empty page (device image, str_1270 text, extra margins) only when
        // a load leaves the list empty.
        if (adapter.getData().size() == 0) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout
                    .layout_empty_view, recyclerView, false);
            LinearLayout llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
            ImageView ivEmpty = (ImageView) view.findViewById(R.id.iv_empty);
            TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
            ivEmpty.setImageResource(R.mipmap.device_empty_1);
            tvEmpty.setText(getString(R.string.str_1270));
            tvEmpty.setTextColor(ColorUtils.getColor(R.color.text_back6));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvEmpty.getLayoutParams();
            layoutParams.setMargins(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(50));
            tvEmpty.setLayoutParams(layoutParams);
            adapter.setEmptyView(view);
        }
    }
}
