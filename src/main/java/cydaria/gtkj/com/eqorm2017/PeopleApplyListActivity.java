/*
 * Pages through applicants awaiting review from GetReviewUser, ten rows a request, filtered by the
 * trimmed name in the search box. page holds the next page to fetch: refreshOkHttp resets it to 1,
 * load-more calls getListDataOkHttp with its current value, and DataLoadUtils.handleSuccessData
 * returns the value for the following call. The single and multiple review screens are both
 * started with request code 1. A result of 66 from either reloads from page 1 and passes 66 on to
 * this screen's own caller.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQPS01;
import cydaria.gtkj.com.bean.ListRows;
import cydaria.gtkj.com.bean.Result;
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
import java.util.List;

import okhttp3.Request;

/**
 * 人员审核: the people who applied to join, ten a page and searchable by name; a tap opens one
 * applicant's review, the top-right entry reviews several at once. Result 66 tells the people
 * screen that someone was handled.
 */
public class PeopleApplyListActivity extends BaseActivity implements View.OnClickListener {

    ClearableEditText edSearch;
    RecyclerView recyclerView;

    private PeopleApplyListAdapter adapter;
    /**
     * 1 marks a fresh load: the full loading view is shown and a failure clears the list instead
     * of failing the load-more footer.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_many_apply_list);
        edSearch = findViewById(R.id.ed_search);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.btn_search).setOnClickListener(this);
        init();
        listener();
        getListDataOkHttp();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1555));
        setBaseRightTextVisibity(true);
        setBaseRightText(getString(R.string.str_1402));
        getBaseRightText().setOnClickListener(this);
        edSearch.setHint(getString(R.string.str_1403));
        // The shared layout's filter and bottom areas are hidden; this screen uses only the search
        // box and the list.
        findViewById(R.id.ll_filter).setVisibility(View.GONE);
        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new PeopleApplyListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
    }

    private void listener() {
        // Clearing the search box reloads from page 1 at once, while typed text takes effect only
        // on the search button.
        edSearch.setOnClearImageClick(() -> {
            SoftInputUtils.closeSoftInput(this);
            refreshOkHttp();
        });
        // Load-more calls getListDataOkHttp directly, so it relies on page already holding the
        // next page number.
        adapter.setOnLoadMoreListener(this::getListDataOkHttp, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            Intent intent = new Intent(this, PeopleApplyDetailsActivity.class);
            // The whole applicant row object is passed under PEOPLE_INFO.
            intent.putExtra(PeopleApplyDetailsActivity.PEOPLE_INFO, this.adapter.getData().get(position));
            startActivityForResult(intent, 1);
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                refreshOkHttp();
                break;
            // right_text is the top-right entry set up in init.
            case R.id.right_text:
                startActivityForResult(new Intent(this, PeopleManyApplyListActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result intent with code 66 counts; any other return leaves the list as
        // it is.
        if (data != null && requestCode == 1 && resultCode == 66) {
            // Passed on so the people screen reloads its list.
            setResult(66, new Intent());
            refreshOkHttp();
        }
    }

    private void refreshOkHttp() {
        page = 1;
        getListDataOkHttp();
    }

    /**
     * 获取待审核人员
     */
    private void getListDataOkHttp() {
        // Later pages use the adapter's load-more footer instead of the full loading view.
        if (page == 1) isShowLoading(true);
        // The search text is read when each request is built, so a load-more uses whatever is
        // typed at that moment.
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.GetReviewUser, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page empties the list and shows an error view whose tap retries;
                // a failed later page lets the footer retry.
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
                    Type type = new TypeToken<Result<ListRows<EQPS01>>>() {
                    }.getType();
                    Result<ListRows<EQPS01>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null resData or rows become empty, so handleSuccessData always gets a
                        // list, never null.
                        ListRows<EQPS01> info = result.getResData() == null ? new ListRows<>() : result.getResData();
                        List<EQPS01> rows = new ArrayList<>();
                        if (info.getRows() != null) {
                            rows.addAll(info.getRows());
                        }
                        // Gets the current page, the server total and this page's rows, applies
                        // them to the adapter and returns the page for the next request.
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, rows);
                        // The empty view appears only when the adapter holds no rows at all after
                        // this response.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // A false status on page 1 leaves the list as it was; on later pages the
                        // footer is marked failed so it can retry.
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
        }, new OkhttpManager.Param("page", page + ""),
                new OkhttpManager.Param("rows", "10"),
                new OkhttpManager.Param("Name", edSearch.getText().toString().trim()));
    }

    /**
     * One applicant per row: name and phone.
     */
    public class PeopleApplyListAdapter extends BaseViewAdapter<EQPS01, BaseViewHolder> {
        public PeopleApplyListAdapter(List<EQPS01> data) {
            super(R.layout.item_people_apply_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EQPS01 item) {
            helper.setText(R.id.name, MyTextUtils.getValue(item.getEQPS0112()));
            helper.setText(R.id.content, MyTextUtils.getValue(item.getEQPS0106()));
        }
    }
}
