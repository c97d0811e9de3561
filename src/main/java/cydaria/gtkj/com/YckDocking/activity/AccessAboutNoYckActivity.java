/*
 * Shows a searchable, paged list of either repair or maintenance work orders, chosen by the
 * boolean FORM_TYPE extra, and returns the row the user taps to the calling screen. init picks the
 * adapter and endpoint and loads page 1, then listener wires up load-more, row taps and the clear
 * button. Every search path (button, QR scan result, NFC broadcast, clearing the box) goes through
 * btnSearchClickSet, which stores the keyword in the shared request map and restarts at page 1.
 * getListDataOkHttp posts that map as JSON, and on success the value returned by
 * DataLoadUtils.handleSuccessData becomes page for the next load-more call.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.adapter.AccessAboutKeepAdapter;
import cydaria.gtkj.com.adapter.AccessAboutServiceAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.KeepFormInfo;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.ClearableEditText;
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
 * 维修、保养
 */

public class AccessAboutNoYckActivity extends BaseNFCActivity implements View.OnClickListener {
    /**
     * Intent extra keys: FORM_TYPE is read from the starting intent, while the others name the
     * extras put in the result intent.
     */
    public static final String FORM_TYPE = "FORM_TYPE";
    public static final String FORM_NO = "FORM_NO";
    public static final String FORM_ID = "FORM_ID";
    public static final String DepartmentId = "DepartmentId";
    public static final String DepartmentName = "DepartmentName";
    /**
     * Result code the caller must match in its onActivityResult to read the chosen form.
     */
    public static final int ResultCode = 33;//关联单据返回码
    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AccessAboutServiceAdapter serviceAdapter;
    private AccessAboutKeepAdapter keepAdapter;
    /**
     * Fixed once in init; true uses the repair adapter and endpoint, false the maintenance ones.
     */
    private boolean isService;//是否是维修

    /**
     * Request body sent as JSON on every load, holding page, rows and SearchCondition; keys
     * persist between calls, so a search keyword stays in force for load-more requests until
     * another search replaces it.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * 1-based; page == 1 marks a fresh load, which shows the loading dialog and, on failure,
     * empties the list instead of failing the footer.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_about_no);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        isService = getIntent().getBooleanExtra(FORM_TYPE, false);
        setBaseTitle(getString(isService ? R.string.str_1280 : R.string.f_bygd));
        getBaseRightImage().setVisibility(View.VISIBLE);
        getBaseRightImage().setOnClickListener(this);
        btnSearch.setText(getString(R.string.str_165));
        edSearch.setHint(getString(R.string.str_1281));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Both adapters are created even though only one is attached, because listener registers
        // callbacks on both unconditionally and would hit a null adapter otherwise.
        serviceAdapter = new AccessAboutServiceAdapter(new ArrayList<>());
        keepAdapter = new AccessAboutKeepAdapter(new ArrayList<>());
        if (isService) {
            recyclerView.setAdapter(serviceAdapter);
            serviceAdapter.setLoadMoreView(new MyLoadMoreView());
            serviceAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        } else {
            recyclerView.setAdapter(keepAdapter);
            keepAdapter.setLoadMoreView(new MyLoadMoreView());
            keepAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        }
        // First request: page 1, 10 rows, and no SearchCondition key yet.
        map.put("page", "" + page);
        map.put("rows", "10");
        getListDataOkHttp();
    }

    private void listener() {
        edSearch.setOnClearImageClick(() -> {
            SoftInputUtils.closeSoftInput(this);
            btnSearchClickSet("");
        });
        // The map is only changed explicitly, so the current page, already advanced by the last
        // successful response, must be copied in before each load-more request.
        serviceAdapter.setOnLoadMoreListener(() -> {
            map.put("page", "" + page);
            getListDataOkHttp();
        }, recyclerView);
        keepAdapter.setOnLoadMoreListener(() -> {
            map.put("page", "" + page);
            getListDataOkHttp();
        }, recyclerView);
        // Returns the tapped row's form number (passed through MyTextUtils.getValue), id and
        // department name and id with ResultCode, then closes; a tap that ClickUtil judges too
        // fast after the previous one is ignored.
        serviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            EQRP01 eqrp01 = serviceAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra(FORM_NO, MyTextUtils.getValue(eqrp01.getEQRP0116()));
            intent.putExtra(FORM_ID, eqrp01.getEQRP0101());
            intent.putExtra(DepartmentName, eqrp01.getEQRP01_EQPS0502());
            intent.putExtra(DepartmentId, eqrp01.getEQRP01_EQPS0501());
            setResult(ResultCode, intent);
            finish();
        });
        keepAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            EQUP01 equp01 = keepAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra(FORM_NO, MyTextUtils.getValue(equp01.getEQUP0116()));
            intent.putExtra(FORM_ID, equp01.getEQUP0101());
            intent.putExtra(DepartmentName, equp01.getEQUP01_EQPS0502());
            intent.putExtra(DepartmentId, equp01.getEQUP01_EQPS0501());
            setResult(ResultCode, intent);
            finish();
        });
    }

    /**
     * Receives btn_search through the binding class and the title bar's right image through init;
     * super.onClick runs first for the base class's own views.
     */
    @OnClick(R.id.btn_search)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                btnSearchClickSet(edSearch.getText().toString().trim());
                break;
            case R.id.right_image:
                // Opens the QR scanner with request code 1; its answer arrives in
                // onActivityResult.
                Intent intent = new Intent(this, QRCodeActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 刷新数据
     */
    private void refreshOkHttp() {
        // Resetting to 1 makes getListDataOkHttp treat the reply as a fresh load.
        page = 1;
        map.put("page", "" + page);
        getListDataOkHttp();
    }

    /**
     * 获取网络数据
     */
    private void getListDataOkHttp() {
        // The loading dialog is shown only for the first page; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) isShowLoading(true);
        // Both endpoints take the same map body; only the method name differs by form type.
        String url = PathUtils.getSparePartUrl(isService ? "GetDeviceRepairByChoise" : "GetMaintainWorkOrderByChoise");
        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException exception) {
                isShowLoading(false);
                // A failed first page clears the list and shows an error view whose click retries
                // with the same map; a failed later page only marks the footer as failed so the
                // user can retry from it.
                if (page == 1) {
                    if (isService) {
                        serviceAdapter.getData().clear();
                        serviceAdapter.notifyDataSetChanged();
                        serviceAdapter.setErrorView(recyclerView, v -> getListDataOkHttp());
                    } else {
                        keepAdapter.getData().clear();
                        keepAdapter.notifyDataSetChanged();
                        keepAdapter.setErrorView(recyclerView, v -> getListDataOkHttp());
                    }
                } else {
                    if (isService)
                        serviceAdapter.loadMoreFail();
                    else
                        keepAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String data) {
                try {
                    isShowLoading(false);
                    if (isService) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds ResultYck<ServiceFormInfo> rather than an untyped map.
                        Type baseType = new TypeToken<ResultYck<ServiceFormInfo>>() {
                        }.getType();
                        ResultYck<ServiceFormInfo> result = new Gson().fromJson(data, baseType);
                        if (result.isStatus()) {
                            // A missing data object is replaced by an empty one so getTotal and
                            // getRows can still be called.
                            ServiceFormInfo info = result.getData() == null ? new ServiceFormInfo() : result.getData();
                            page = DataLoadUtils.handleSuccessData(page, info.getTotal(), serviceAdapter, info.getRows());
                            // Checked after the rows are handed over, so the empty layout appears
                            // only when the adapter holds no rows at all.
                            if (serviceAdapter.getData().size() == 0)
                                serviceAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        } else {
                            // When status is false the server message is shown; on page 1 the
                            // current rows are left as they are, on later pages the footer shows a
                            // failure.
                            ToastUtils.showShort(result.getMsg());
                            if (page != 1) serviceAdapter.loadMoreFail();
                        }
                    } else {
                        Type baseType = new TypeToken<ResultYck<KeepFormInfo>>() {
                        }.getType();
                        ResultYck<KeepFormInfo> result = new Gson().fromJson(data, baseType);
                        if (result.isStatus()) {
                            KeepFormInfo info = result.getData() == null ? new KeepFormInfo() : result.getData();
                            page = DataLoadUtils.handleSuccessData(page, info.getTotal(), keepAdapter, info.getRows());
                            if (keepAdapter.getData().size() == 0)
                                keepAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        } else {
                            ToastUtils.showShort(result.getMsg());
                            if (page != 1) keepAdapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON, or a null parsed result, lands here and only a generic data
                    // error toast is shown.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(map));
    }

    @Override
    public void getBroadcastResult(boolean b, String status) {
        // A scanned tag's status is turned into a device code, placed in the box with the cursor
        // at its end, and searched at once.
        String s = MyTextUtils.getDeviceCode(status);
        edSearch.setText(s);
        edSearch.setSelection(edSearch.getText().length());
        btnSearchClickSet(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent extr) {
        super.onActivityResult(requestCode, resultCode, extr);
        // Only handles a scan result from request code 1 that QRCodeActivity returned with its
        // result code.
        if (extr != null && requestCode == 1 && resultCode == QRCodeActivity.ResultCode) {
            // The scanned text both fills the search box and runs as the keyword.
            edSearch.setText(extr.getStringExtra("QRCode"));
            btnSearchClickSet(extr.getStringExtra("QRCode"));
        }
    }

    /**
     * 搜索点击
     *
     * @param s 搜索关键字
     */
    private void btnSearchClickSet(String s) {
        // Keeps the cursor at the end of whatever text the box now holds.
        edSearch.setSelection(edSearch.getText().length());
        // An empty keyword, as sent by the clear button, is stored as "" rather than removing the
        // key.
        map.put("SearchCondition", s);
        // Starts again from page 1 so the results match the new keyword.
        refreshOkHttp();
    }
}
