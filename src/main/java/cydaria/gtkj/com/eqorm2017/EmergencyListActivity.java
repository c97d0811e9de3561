/*
 * Shows a paged list of emergency records fetched from the server, ten per page with status 1, and
 * lets the user filter it with a search term. One shared parameter map carries page, rows, status
 * and search into every list request, and the page field tracks which page to ask for next.
 * Tapping a row fetches that record's details and opens either the confirm screen or the
 * in-progress screen, passing the details as a sticky EventBus event. Returning with result code
 * 66 reloads the list from page 1.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.EmergencyListAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EmergencyConfirmInfo;
import cydaria.gtkj.com.bean.EmergencyInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2020.IntroduceActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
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

import org.greenrobot.eventbus.EventBus;

public class EmergencyListActivity extends BaseActivity {

    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EmergencyListAdapter adapter;
    /**
     * Request parameters reused by every list call; a search term, once set, stays in it for later
     * pages and refreshes.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Next page to request; reset to 1 on refresh and replaced with the value handleSuccessData
     * returns after each successful load.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outsource_unit_choose);
        ButterKnife.bind(this);

        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.home_gk));
        // Hint and button text are set in code on top of the layout's own values.
        edSearch.setHint(getString(R.string.str_1489));
        btnSearch.setText(getString(R.string.str_165));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new EmergencyListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // First load asks for page 1 with 10 rows and status 1.
        map.put("page", "" + page);
        map.put("rows", "" + 10);
        map.put("status", "1");
        getListOkHttp(map);
    }

    private void listener() {
        // Picking an autocomplete suggestion starts a search right away with the field's text.
        edSearch.setOnItemClickListener((parent, view, position, id) -> {
            btnSearchClickSet(edSearch.getText().toString());
        });
        // Load more reuses the map, so the current search term and status stay applied; only the
        // page changes.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page", "" + page);
            getListOkHttp(map);
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The row's EMERGENCY0101 value is the id used to fetch its details.
            getDataOkHttp(this.adapter.getData().get(position).getEMERGENCY0101());
        });
    }

    //查询
    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        btnSearchClickSet(edSearch.getText().toString());
    }

    /**
     * Closes the keyboard, stores the term in the map, including an empty one, and reloads from
     * page 1.
     */
    private void btnSearchClickSet(String search) {
        SoftInputUtils.closeSoftInput(this);
        map.put("search", search);
        refreshOkhttp();
    }

    /**
     * Resets paging so the list is fetched again from the first page.
     */
    private void refreshOkhttp() {
        page = 1;
        map.put("page", "" + page);
        getListOkHttp(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires a result intent as well as request code 1, which matches the detail screens
        // started from getDataOkHttp, and result code 66.
        if (data != null) {
            if (requestCode == 1 && resultCode == 66) {
                //返回后刷新列表
                refreshOkhttp();
            }
        }
    }

    private void getListOkHttp(Map<String, String> map) {
        // Only the first page shows the full loading indicator; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetEmergencyResponse",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        // A failed first page empties the list and shows an error view whose click
                        // retries with the same map; a failed later page marks the load-more
                        // footer as failed.
                        if (page == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            adapter.setErrorView(recyclerView, view -> {
                                getListOkHttp(map);
                            });
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String json) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<Result<ListInfo>>() {
                            }.getType();
                            Result<ListInfo> result = new Gson().fromJson(json, type);
                            if (result.isStatus()) {
                                // A missing payload or row list is treated as empty, so
                                // handleSuccessData never receives a null list.
                                ListInfo listInfo = result.getResData() == null ? new ListInfo() : result.getResData();
                                List<EmergencyInfo> list = listInfo.getRows() == null ? new ArrayList<>() : listInfo.getRows();
                                // handleSuccessData takes the current page, the total and the new
                                // rows, and returns the page to request next.
                                page = DataLoadUtils.handleSuccessData(page, listInfo.getTotal(), adapter, list);
                                setEmptyView();
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                                // A rejected later page marks load-more as failed; on page 1 only
                                // the toast is shown. The catch block below follows the same rule.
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

    /**
     * Builds the empty state only when the list has no rows after a successful load: the empty
     * layout gets its own image, its default text hidden and a two-part tip text added below.
     */
    private void setEmptyView() {
        if (adapter.getData().size() == 0) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
            LinearLayout llEmpty = view.findViewById(R.id.ll_empty);
            ImageView imageView = view.findViewById(R.id.iv_empty);
            TextView tvEmpty = view.findViewById(R.id.tv_empty);

            imageView.setImageResource(R.mipmap.emergency_empty);
            tvEmpty.setVisibility(View.GONE);
            //展示提示文字
            TextView tvTips = new TextView(this);
            tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The first part is shown in a grey text color; the second part is clickable and opens
            // IntroduceActivity with a title and an image resource as extras.
            SpanUtils.with(tvTips)
                    .append(StringUtils.getString(R.string.str_1490))
                    .setForegroundColor(ColorUtils.getColor(R.color.text_back6))
                    .append(StringUtils.getString(R.string.str_1491))
                    .setClickSpan(new ClickableSpan() {

                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(EmergencyListActivity.this, IntroduceActivity.class);
                            intent.putExtra("TITLE", getString(R.string.home_gk));
                            intent.putExtra("IMG_ID", R.mipmap.notice);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.text_title_color));
                        }
                    }).create();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // 30 dp above and 50 dp below the tip text.
            params.setMargins(0, ConvertUtils.dp2px(30), 0, ConvertUtils.dp2px(50));

            llEmpty.addView(tvTips, params);

            adapter.setEmptyView(view);
        }
    }


    /**
     * Fetches one record's details by id and chooses the next screen from getCan: 0 means not yet
     * claimed and opens the confirm screen with the id as FORM_ID; any other value opens the
     * in-progress screen. Both receive the details as a sticky EventBus event posted before the
     * start, and both use request code 1 so their return can trigger a refresh.
     */
    private void getDataOkHttp(int id) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetEmergencyResponse",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String json) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<Result<EmergencyConfirmInfo>>() {
                            }.getType();
                            Result<EmergencyConfirmInfo> result = new Gson().fromJson(json, type);
                            if (result.isStatus()) {
                                EmergencyConfirmInfo responseInfo = result.getResData();
                                // A successful status with no payload shows a fixed message
                                // instead of opening a screen.
                                if (responseInfo == null) {
                                    ToastUtils.showShort(R.string.str_1215);
                                } else {
                                    if (responseInfo.getCan() == 0) {
                                        //未认领
                                        Intent intent = new Intent(EmergencyListActivity.this, EmergencyConfirmActivity.class);
                                        intent.putExtra("FORM_ID", id);
                                        EventBus.getDefault().postSticky(responseInfo);
                                        startActivityForResult(intent, 1);
                                    } else {
                                        //跳入详情界面
                                        Intent intent = new Intent(EmergencyListActivity.this, EmergencyDoingActivity.class);
                                        EventBus.getDefault().postSticky(responseInfo);
                                        startActivityForResult(intent, 1);
                                    }
                                }

                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("id", "" + id));
    }

    public static final String FORM_INFO = "FORM_INFO";

    /**
     * Gson target for the list payload: total is passed to handleSuccessData together with the
     * rows of one page.
     */
    public static class ListInfo {
        private int total;
        private List<EmergencyInfo> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<EmergencyInfo> getRows() {
            return rows;
        }

        public void setRows(List<EmergencyInfo> rows) {
            this.rows = rows;
        }
    }
}
