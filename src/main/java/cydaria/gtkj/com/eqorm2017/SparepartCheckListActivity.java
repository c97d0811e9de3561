/*
 * Paged list of stock-take orders with a search box and a button that starts a new stock-take.
 * Every request sends one shared map: init sets page and rows, each caller updates page first, and
 * search adds QuickFind, which stays in the map for later loads. getListDataOkHttp posts the map
 * to GetPartCheckOrder and passes the rows to DataLoadUtils.handleSuccessData, whose return value
 * becomes the new page. Starting a new stock-take needs the "040502" entry in the stored rights.
 * When SparepartCheckActivity returns result code 66 with data, the list reloads from page 1.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.SparepartCheckListAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SparepartCheckInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 盘点
 */

public class SparepartCheckListActivity extends BaseActivity {
    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private SparepartCheckListAdapter adapter;
    private SparepartCheckInfo info;
    /**
     * Stays empty when no rights are stored, so the permission check on the floating button then
     * fails.
     */
    private List<String> rightsList = new ArrayList<>();
    private HashMap<String, String> map = new HashMap<>();
    /**
     * A value of 1 marks a first load: it shows the full loading view and the error view instead
     * of the load-more states.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sparepart_check_list);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle("盘点");
        edSearch.setHint("盘点单号");
        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights)) {
            // Rights are stored as a JSON string array; for example ["a","b"] becomes a two-entry
            // list.
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SparepartCheckListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(2);
        map.put("page", "" + page);
        // Page size is fixed at 10 rows and is never changed afterwards.
        map.put("rows", "10");
        getListDataOkHttp();
    }

    private void listener() {
        edSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SoftInputUtils.closeSoftInput(SparepartCheckListActivity.this);
                // Picking a suggestion searches at once, the same as pressing the search button.
                btnSearchClickSet(edSearch.getText().toString());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the page value that handleSuccessData returned after the previous response.
                map.put("page", "" + page);
                getListDataOkHttp();
            }
        }, recyclerView);
    }

    @OnClick({R.id.btn_search, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                btnSearchClickSet(edSearch.getText().toString());
                break;
            case R.id.fab:
                if (!rightsList.contains("040502")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                Intent intent = new Intent(this, SparepartCheckActivity.class);
                // Request code 1 is matched in onActivityResult to decide whether to reload.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Only this result code causes a reload; any QuickFind still in the map is sent again, so
        // the current search filter is kept.
        if (requestCode == 1 && resultCode == 66) {
            page = 1;
            map.put("page", "" + page);
            getListDataOkHttp();
        }
    }

    private void btnSearchClickSet(String code) {
        // Resetting to page 1 makes the request take the first-load branches for the loading view,
        // the error view and error handling.
        page = 1;
        map.put("page", "" + page);
        map.put("QuickFind", code);
        getListDataOkHttp();
    }

    private void getListDataOkHttp() {
        // The full loading view is shown only for the first page; later pages rely on the
        // adapter's load-more footer.
        if (page == 1) isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartCheckOrder", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                if (page == 1) {
                    adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                        @Override
                        public void onErrorClick(View view) {
                            // Retry sends the same map and page again.
                            getListDataOkHttp();
                        }
                    });
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<SparepartCheckInfo>>() {
                    }.getType();
                    Result<SparepartCheckInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null resData is replaced by an empty info object, so handleSuccessData
                        // is still called.
                        info = result.getResData() == null ? new SparepartCheckInfo() : result.getResData();
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        // The empty view appears only when the adapter still holds no rows after
                        // this response.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // On page 1 a failed status only shows the error message, because the
                        // loading view is already hidden.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }
}
