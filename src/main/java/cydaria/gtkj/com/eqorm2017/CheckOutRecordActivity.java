/*
 * Shows the check-out records of one device in a paged list, ten rows per request. onCreate sends
 * two independent requests at once. One fetches the field configuration, which is handed to the
 * adapter whenever it arrives, and the other fetches the first page of records. Paging depends
 * only on the page field: each request rebuilds its JSON body from it, and handleSuccessData's
 * return value moves it on, so load-more needs no other state.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.CheckOutRecordAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.EQCK01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.ListRows;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.utils.CheckOutRecordFieldUtils;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.PathUtils;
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
 * @description 验收记录: the check-out (acceptance) records of one device (EQEQ0101), ten a page,
 * with the rows' fields shown as the record field set (BUSINESS_RECORD) configures them.
 */
public class CheckOutRecordActivity extends BaseActivity {

    RecyclerView recyclerView;

    private CheckOutRecordAdapter adapter;
    private int page = 1;
    /**
     * Device id from the EQEQ0101 extra. It is 0 when the extra is missing and is sent as it is.
     */
    private int deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_record);
        recyclerView = findViewById(R.id.recyclerView);
        init();
        // The two requests do not wait for each other, so the records may appear before the field
        // configuration arrives.
        getFieldConfigOkHttp();
        getListDataOkHttp();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1787));
        deviceId = getIntent().getIntExtra("EQEQ0101", 0);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new CheckOutRecordAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // Load-more calls the same loader, and the last successful response has already moved page
        // on.
        adapter.setOnLoadMoreListener(this::getListDataOkHttp, recyclerView);
    }

    /**
     * 获取验收记录字段配置; without it every field is shown.
     */
    private void getFieldConfigOkHttp() {
        // Asks for the field set of the record business type, sent as a JSON body.
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", CheckOutRecordFieldUtils.BUSINESS_RECORD);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetFields_App"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType();
                    ResultData<List<FIELD01>> result = new Gson().fromJson(response, type);
                    // Only a true status updates the fields. Any other answer, or a parse error,
                    // leaves the adapter's field set as it was.
                    if (result.isStatus()) {
                        adapter.setFields(result.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(params));
    }

    /**
     * 获取验收记录列表
     */
    private void getListDataOkHttp() {
        // The full-screen loader is used for the first page only; later pages show the load-more
        // footer.
        if (page == 1) {
            isShowLoading(true);
        }
        // The body is built fresh on each call, so it always carries the current page.
        Map<String, Object> params = new HashMap<>();
        params.put("EQEQ0101", deviceId);
        params.put("page", page);
        params.put("rows", 10);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl(PathUtils.GetCheckOutRecordByEq), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page empties the list and offers a retry that calls this method
                // again. A failed later page only marks load-more as failed and keeps the rows
                // already shown.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, v -> getListDataOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<ListRows<EQCK01>>>() {
                    }.getType();
                    ResultData<ListRows<EQCK01>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // Null data and null rows are both treated as an empty page.
                        ListRows<EQCK01> listRows = result.getData() == null ? new ListRows<>() : result.getData();
                        List<EQCK01> rows = listRows.getRows() == null ? new ArrayList<>() : listRows.getRows();
                        // Hands the rows to the adapter and returns the next page to request.
                        page = DataLoadUtils.handleSuccessData(page, listRows.getTotal(), adapter, rows);
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // On the first page there is no load-more to fail, so only the toast
                        // appears.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    // The same rule applies to a response that cannot be parsed.
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, new Gson().toJson(params));
    }
}
