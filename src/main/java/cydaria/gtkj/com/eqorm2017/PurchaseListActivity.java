/*
 * Shows the part purchase applications as a paged list with load-more, and filters it by the text
 * in the search box. One shared parameter map carries the page number, a fixed page size of 10
 * and, after a search, the keyword; every fetch sends it to GetPartPurApply. Searching, or coming
 * back from the detail screen with result code 66, resets to page 1 and fetches again. Load-more
 * sends the current page, and the page number is then replaced by whatever
 * DataLoadUtils.handleSuccessData returns from the merged response.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PurchaseListAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSP18;
import cydaria.gtkj.com.bean.ListRows;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.FieldsText;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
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
 * 备件采购列表: the part purchase applications (EQSP18), ten a page, searchable by application
 * number; a tap opens the application's details.
 */
public class PurchaseListActivity extends BaseActivity implements View.OnClickListener {

    EditText edSearch;
    RecyclerView recyclerView;

    private PurchaseListAdapter adapter;
    /**
     * The page number for the next request. It starts at 1, refreshOkHttp sets it back to 1, and
     * after each successful response it takes the value returned by
     * DataLoadUtils.handleSuccessData.
     */
    private int page = 1;
    /**
     * The request parameters shared by every fetch. The map stays alive across calls, so a keyword
     * stored under EQSP1802 keeps filtering every later load-more page until another search
     * replaces it.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_stock_list_new);
        edSearch = findViewById(R.id.ed_search);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iv_filter).setVisibility(View.GONE);
        findViewById(R.id.btn_search).setOnClickListener(this);
        init();
        listener();
        getListDataOkHttp();
    }

    private void init() {
        setBaseTitle(FieldsText.F_BJCG);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new PurchaseListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        map.put("page", page + "");
        map.put("rows", "10");
    }

    private void listener() {
        adapter.setOnLoadMoreListener(() -> {
            // The map holds a string copy of page, so it has to be written again before each
            // request or the old page number would be sent.
            map.put("page", page + "");
            getListDataOkHttp();
        }, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            Intent intent = new Intent(this, PuchaseDetailActivity.class);
            intent.putExtra(PuchaseDetailActivity.FORM_INFO, this.adapter.getData().get(position));
            // Request code 1 is the one onActivityResult checks before refreshing.
            startActivityForResult(intent, 1);
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_search) {
            SoftInputUtils.closeSoftInput(this);
            // The text is read only when the button is pressed, and it is trimmed. An empty box
            // stores an empty string under EQSP1802; the key is not removed.
            map.put("EQSP1802", edSearch.getText().toString().trim());
            refreshOkHttp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the detail screen returns 66 together with a non-null intent.
        // Any other return leaves the current rows and page as they are.
        if (data != null && requestCode == 1 && resultCode == 66) {
            refreshOkHttp();
        }
    }

    private void refreshOkHttp() {
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp();
    }

    /**
     * 获取采购申请列表
     */
    private void getListDataOkHttp() {
        // The full-screen loading indicator is shown only for the first page, because later pages
        // use the adapter's load-more footer.
        if (page == 1) isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.GetPartPurApply, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // If page 1 fails, the list is replaced by an error view, and tapping it retries
                // the same request. If a later page fails, only the footer is marked failed, so
                // the rows already loaded stay.
                if (page == 1) {
                    adapter.setErrorView(recyclerView, v -> getListDataOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ListRows<EQSP18>>>() {
                    }.getType();
                    Result<ListRows<EQSP18>> result = new Gson().fromJson(response, type);
                    // A response that parses but has status false shows the server's message. On
                    // page 1 nothing else changes.
                    if (result.isStatus()) {
                        // A missing resData is treated as an empty ListRows, so the helper below
                        // still gets a total and rows to work with.
                        ListRows<EQSP18> listRows = result.getResData() == null ? new ListRows<>() : result.getResData();
                        page = DataLoadUtils.handleSuccessData(page, listRows.getTotal(), adapter, listRows.getRows());
                        // This check runs after the merge. A search with no matches therefore ends
                        // with the empty layout and not a blank list.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }
}
