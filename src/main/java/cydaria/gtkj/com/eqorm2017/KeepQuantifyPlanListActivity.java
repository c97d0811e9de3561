/*
 * Shows a searchable, paged list of quantitative maintenance plans loaded from the server ten rows
 * at a time. onCreate binds the views, sets up the adapter, registers the listeners and requests
 * the first page. Later pages come from the adapter's load-more callback. The search button, or a
 * detail screen that returns result code 66, resets page to 1 and reloads. The shared page field
 * is sent as a request parameter and also decides how each response or failure is handled.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepQualityPlanListAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQUP10;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 保养计划Activity
 */

public class KeepQuantifyPlanListActivity extends BaseActivity {
    RecyclerView recyclerView;
    AutoCompleteTextView edSearch;
    private KeepQualityPlanListAdapter adapter;
    /**
     * Read when the request is built and again inside the callbacks, and replaced by the return
     * value of handleSuccessData after each successful response.
     */
    private int page = 1;//分页加载的页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_trouble);
        // Must run before init, because init uses recyclerView and edSearch, which the generated
        // binding class assigns.
        ButterKnife.bind(this);
        init();
        listener();
        // The first request goes out with page 1 and an empty search box.
        getListDataOkHttp();
    }

    private void init() {
        setBaseTitle("定量保养计划");
        edSearch.setHint("资产编码/设备名称/设备编号");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new KeepQualityPlanListAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    }

    /**
     * The load-more listener never changes page itself, so it depends on the previous successful
     * response having moved page forward.
     */
    private void listener() {
        //加载列表数据
        adapter.setOnLoadMoreListener(() -> getListDataOkHttp(), recyclerView);
        //列表点击事件
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
                    Intent intent = new Intent(KeepQuantifyPlanListActivity.this, KeepQuantifyPlanActivity.class);
                    // Passes the tapped EQUP10 row; request code 1 is the value onActivityResult
                    // checks for.
                    intent.putExtra("FromInfo", adapter.getData().get(position));
                    startActivityForResult(intent, 1);
                }
        );
    }

    /**
     * Called by the binding class when the search button is clicked.
     */
    public void onViewClicked() {
        SoftInputUtils.closeSoftInput(this);
        // Moves the cursor to the end of the current search text.
        edSearch.setSelection(edSearch.getText().length());
        refreshOkHttp();
    }

    /**
     * 更新页数，刷新数据
     */
    private void refreshOkHttp() {
        // With page back at 1, the next response is handled as a first page: the loading indicator
        // shows, and a failure brings up the error view.
        page = 1;
        getListDataOkHttp();
    }

    /**
     * 获取定量保养计划列表
     */
    private void getListDataOkHttp() {
        // Only the first page shows the loading indicator; later pages rely on the adapter's
        // load-more view.
        if (page == 1) isShowLoading(true);
        // Every parameter is read when the call is made: the current page, a fixed page size of
        // 10, the search text and the DataType value from shared preferences.
        OkhttpManager.postAsyn(this,
                MyApplication.URL + "GetStatusMaintainPlan",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // Hidden unconditionally, even for later pages, where it was never shown.
                        isShowLoading(false);
                        if (page == 1) {
                            // Clears the rows so the error view replaces stale data; its retry
                            // click calls again with page still 1.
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
                            // The anonymous TypeToken subclass keeps the full generic type, so
                            // Gson can build the nested ListInfo inside Result.
                            Type type = new TypeToken<Result<ListInfo>>() {
                            }.getType();
                            Result<ListInfo> baseInfo = new Gson().fromJson(response, type);
                            if (baseInfo.isStatus()) {
                                ListInfo data = baseInfo.getResData();
                                // Receives the current page, the server's total and this batch of
                                // rows, and its return value becomes the page for the next
                                // request.
                                page = DataLoadUtils.handleSuccessData(page, data.getTotal(), adapter, data.getRows());
                                // The empty layout appears only when the adapter holds no rows
                                // after the update.
                                if (adapter.getData().size() == 0)
                                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);//设置空布局
                            } else {
                                ToastUtils.showShort(baseInfo.getErrorMsg());
                                // For a first page the toast is the only feedback; later pages
                                // mark load-more as failed so the user can retry.
                                if (page != 1) {
                                    adapter.loadMoreFail();
                                }
                            }
                        } catch (Exception e) {
                            // Malformed JSON lands here, and so does a null resData, which throws
                            // when getTotal is called.
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                            if (page != 1) {
                                adapter.loadMoreFail();
                            }
                        }
                    }
                },
                new OkhttpManager.Param("page", page + ""),
                new OkhttpManager.Param("rows", "10"),
                new OkhttpManager.Param("SearchBoxInfo", edSearch.getText().toString()),
                new OkhttpManager.Param("DataType", MySharedImport.getNumType(getApplicationContext()))
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when a result with request code 1 and result code 66 comes back
        // with non-null data; any other result leaves the list as it is.
        if (data != null && requestCode == 1 && resultCode == 66) {
            refreshOkHttp();
        }
    }

    /**
     * Gson target for resData, filled through the field names total and rows, which must match the
     * JSON keys.
     */
    public class ListInfo {
        private int total;
        private List<EQUP10> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<EQUP10> getRows() {
            return rows;
        }

        public void setRows(List<EQUP10> rows) {
            this.rows = rows;
        }
    }
}
