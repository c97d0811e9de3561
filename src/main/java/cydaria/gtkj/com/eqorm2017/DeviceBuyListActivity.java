/*
 * Shows a paged, searchable list of SL_PUR01 records from GetSL_PUR, 10 rows per page, filtered by
 * the SL_PUR0205 value passed in the intent, which is also the title. page holds the next page to
 * request and is the shared state between the first load, load-more and search. Tapping a row
 * opens DeviceOpenCheckActivity or DeviceInBoundActivity depending on the row's SL_PUR0205. A
 * result code of 66 from those screens reloads the list from page 1.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceBuyListAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SL_PUR01;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DeviceBuyListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the status filter, which is also shown as the title and sent as a request
     * parameter.
     */
    public static final String SL_PUR0205 = "SL_PUR0205";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    /**
     * Next page to request, where 1 means a full reload; after each success it is replaced by the
     * value handleSuccessData returns.
     */
    private int page = 1;
    private DeviceBuyListAdapter adapter;
    private String slPur0205;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_trouble);
        ButterKnife.bind(this);
        init();
        listener();
        getListDataOkHttp();
    }

    private void init() {
        slPur0205 = getIntent().getStringExtra(SL_PUR0205);
        setBaseTitle(slPur0205);
        // The right image is hidden but still gets this activity as its click listener.
        getBaseRightImage().setVisibility(View.GONE);
        getBaseRightImage().setOnClickListener(this);
        edSearch.setHint("资产编码/名称/设备编号/购置合同编号");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DeviceBuyListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(2);
    }

    private void listener() {
        // Load-more requests whatever page currently holds.
        adapter.setOnLoadMoreListener(() -> getListDataOkHttp(), recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's SL_PUR0205 picks the target screen, and any other value does nothing.
            switch (MyTextUtils.getValue(this.adapter.getData().get(position).getSL_PUR0205())) {
                case "在库":
                case "在线":
                    Intent mIntent = new Intent(DeviceBuyListActivity.this, DeviceOpenCheckActivity.class);
                    mIntent.putExtra("FragmentInfo", this.adapter.getData().get(position));
                    // Request code 1 routes the result to onActivityResult.
                    startActivityForResult(mIntent, 1);
                    break;
                case "发货中":
                    mIntent = new Intent(DeviceBuyListActivity.this, DeviceInBoundActivity.class);
                    mIntent.putExtra("FragmentInfo", this.adapter.getData().get(position));
                    startActivityForResult(mIntent, 1);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_image:
                //扫描二维码的结果将会返回
                startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
                break;
            // Search always restarts at page 1 with the current text.
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                // The cursor is moved to the end of the search text.
                edSearch.setSelection(edSearch.getText().length());
                refreshOkHttp();
                break;
        }
    }

    /**
     * 首页刷新
     */
    private void refreshOkHttp() {
        page = 1;
        getListDataOkHttp();
    }

    /**
     * 获得购置设备列表
     */
    private void getListDataOkHttp() {
        // The full-screen loading indicator is shown only for the first page, since later pages
        // use the adapter's load-more footer.
        if (page == 1)
            isShowLoading(true);
        // Parameters are built when the call is made, so the page and search text are the values
        // current at that moment.
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetSL_PUR", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failure on the first page empties the list and shows an error view that
                // retries.
                if (page == 1) {
                    DeviceBuyListActivity.this.adapter.getData().clear();
                    DeviceBuyListActivity.this.adapter.notifyDataSetChanged();
                    DeviceBuyListActivity.this.adapter.setErrorView(recyclerView, v -> {
                        getListDataOkHttp();
                    });
                } else {
                    // A failure on a later page keeps the loaded rows and marks the footer as
                    // failed so the user can retry.
                    DeviceBuyListActivity.this.adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ListInfo>>() {
                    }.getType();
                    Result<ListInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ListInfo listInfo = result.getResData();
                        // handleSuccessData receives the current page, the server total and the
                        // new rows, and it updates the adapter.
                        page = DataLoadUtils.handleSuccessData(page, listInfo.getTotal(), adapter, listInfo.getRows());
                        // An empty view appears only when no rows at all have been loaded.
                        if (adapter.getData().size() == 0)
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // On a false status, only load-more is marked failed, and a first-page
                        // failure just shows the toast.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors show a generic message and are handled like a false status.
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, new OkhttpManager.Param("page", page + ""),
                new OkhttpManager.Param("rows", "10"),
                new OkhttpManager.Param("SearchBoxInfo", edSearch.getText().toString()),
                new OkhttpManager.Param("SL_PUR0205", slPur0205));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a non-null intent is handled, so results without data are
        // ignored.
        if (data != null && requestCode == 1)
            switch (resultCode) {
                // Code 66 from a detail screen triggers a reload from page 1.
                case 66:
                    refreshOkHttp();
                    break;
                case QRCodeActivity.ResultCode:
                    String result = data.getStringExtra("QRCode");
                    break;
            }
    }

    /**
     * 列表对象封装
     */
    public class ListInfo {
        /**
         * Total row count from the server, passed to handleSuccessData for paging.
         */
        private int total;
        private List<SL_PUR01> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<SL_PUR01> getRows() {
            return rows;
        }

        public void setRows(List<SL_PUR01> rows) {
            this.rows = rows;
        }
    }
}
