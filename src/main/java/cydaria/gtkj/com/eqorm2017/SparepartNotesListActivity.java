/*
 * Lists spare-part change records for one device page by page, with filters for keyword, QR or NFC
 * code, and sort order, and opens a record's detail screen on tap. All requests share one
 * parameter map, so each filter change only overwrites its key and calls refreshOkHttp, which
 * resets paging to the first page. getListDataOkHttp clears the list on page 1, posts the map, and
 * passes the rows and total to DataLoadUtils.handleSuccessData. The page number that call returns
 * is then used for the next load-more request.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.SparepartNotesListAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.ListBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SparepartNotesInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.utils.ClickUtil;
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
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SparepartNotesListActivity extends BaseNFCActivity {

    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SparepartNotesListAdapter adapter;
    /**
     * Parameters for every list request: EQEQ0101, page, rows, order and, after the first search,
     * PartInfo. A keyword therefore persists across sort changes, and the sort order persists
     * across searches.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * The page to request next; 1 means a fresh load that clears the list first.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sparepart_notes_list);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(StringUtils.getString(R.string.str_1102));
        cusSearchbar.setHintText(StringUtils.getString(R.string.str_876));
        cusSearchbar.setHistoryType(2);

        List<ComChooseInfo> orderList = new ArrayList<>();
        // The first entry, which sends "desc", is passed a true flag and the second, which sends
        // "asc", a false one.
        orderList.add(new ComChooseInfo(getString(R.string.str_1326), "desc", true));
        orderList.add(new ComChooseInfo(getString(R.string.str_1327), "asc", false));
        cusSearchbar.setOrderData(orderList);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SparepartNotesListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(2);

        // A missing device id falls back to 0 and is sent as "0".
        int id = getIntent().getIntExtra("EQEQ0101", 0);
        map.put("EQEQ0101", id + "");
        map.put("page", page + "");
        // Page size is fixed at 10 rows.
        map.put("rows", "10");
        map.put("order", cusSearchbar.getOrderBean().getExtra());
        refreshOkHttp();
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View view) {
                // Request code 1 is shared with the detail screen; onActivityResult tells a scan
                // apart by its result code.
                startActivityForResult(new Intent(SparepartNotesListActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String keyword, ComChooseInfo info, boolean isOrder) {
                // A sort change keeps the current keyword, and a keyword search keeps the current
                // order; both restart from page 1.
                if (isOrder) {
                    map.put("order", info.getExtra());
                    refreshOkHttp();
                } else {
                    btnSearchClickSet(keyword);
                }
            }
        });

        // By this point handleSuccessData has already advanced page, so only the map needs the new
        // value before fetching.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page", page + "");
            getListDataOkHttp();
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that come too quickly are dropped, so the detail screen does not open twice.
            if (ClickUtil.isFastClick()) return;

            // Sends the tapped record itself; the detail screen reads it back under "FormInfo".
            startActivityForResult(new Intent(this, SparepartNotesActivity.class)
                    .putExtra("FormInfo", this.adapter.getData().get(position)), 1);
        });
    }

    @Override
    public void getBroadcastResult(boolean isSuccess, String code) {
        // The scanned code is normalised by MyTextUtils.getDeviceCode, shown in the search box,
        // and searched like a typed keyword.
        code = MyTextUtils.getDeviceCode(code);
        cusSearchbar.setEditText(code);
        btnSearchClickSet(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as returning from the detail screen with nothing set, is
        // ignored.
        if (data == null) return;
        // Only the scanner's result code counts as a scan; any other result from request 1 is
        // ignored.
        if (requestCode == 1 && resultCode == QRCodeActivity.ResultCode) {
            cusSearchbar.setEditText(data.getStringExtra("QRCode"));
            btnSearchClickSet(data.getStringExtra("QRCode"));
        }
    }

    private void btnSearchClickSet(String keyword) {
        // Replaces any earlier keyword; refreshOkHttp then starts again from page 1.
        map.put("PartInfo", keyword);
        refreshOkHttp();
    }

    /**
     * 刷新
     */
    private void refreshOkHttp() {
        // Page must be reset in both the field and the map, because the request sends the map and
        // the callbacks check the field.
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp();
    }

    /**
     * 获取列表数据
     */
    private void getListDataOkHttp() {
        // On a fresh load the spinner shows and the old rows are cleared at once, so stale results
        // never mix with the new ones.
        if (page == 1) {
            isShowLoading(true);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetPChangeRecordByDeviceID", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                if (page == 1) {
                    // A failed first page replaces the list with an error view whose click repeats
                    // the same request; a failed later page only marks load-more as failed so it
                    // can be retried.
                    adapter.setErrorView(recyclerView, view -> getListDataOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String jsonData) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ListBean<List<SparepartNotesInfo>>>>() {
                    }.getType();
                    Result<ListBean<List<SparepartNotesInfo>>> result = new Gson().fromJson(jsonData, type);
                    if (result.isStatus()) {
                        ListBean<List<SparepartNotesInfo>> data;
                        // A successful reply with no data is treated as an empty ListBean, so
                        // paging and the empty view still run.
                        if (result.getResData() == null) {
                            data = new ListBean<>();
                        } else {
                            data = result.getResData();
                        }
                        // Appends or sets the rows and updates the load-more state; the page
                        // number it returns is stored for the next request.
                        page = DataLoadUtils.handleSuccessData(page, data.getTotal(), adapter, data.getRows());
                        // The empty view appears only when nothing at all was loaded.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // On page 1 an error shows only the toast, because the spinner is already
                        // hidden above.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure shows a generic data error; load-more is marked failed
                    // only past the first page, as in the status branch.
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }
}
