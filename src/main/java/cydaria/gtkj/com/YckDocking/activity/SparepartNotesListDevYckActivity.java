/*
 * Lists one device's part-change records from the server, ten per page, with paging when the user
 * scrolls for more. The list is filtered by text that is typed, scanned as a QR code or received
 * by broadcast, and sorted in descending or ascending order. Every request sends the shared map as
 * its JSON body. refreshOkHttp restarts at page 1 and clears the list, while a load-more request
 * sends the current page value. Tapping a record opens SparepartNotesDevYckActivity with that
 * record.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.adapter.SparepartNotesListDevAdapter;
import cydaria.gtkj.com.YckDocking.bean.PartChangeDevBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SparepartNotesListDevYckActivity extends BaseNFCActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    private SparepartNotesListDevAdapter adapter;
    /**
     * The request body, reused by every call. Once set, a key such as PartInfo or order stays in
     * place, so changing the order keeps the last search text.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * The page number to send next. It starts at 1 and is replaced by the value DataLoadUtils
     * returns after each successful load.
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

        List<ComChooseInfo> comChooseInfoList = new ArrayList<>();
        // The "desc" entry is marked selected, and the order value put into map below is read from
        // the search bar's current choice.
        comChooseInfoList.add(new ComChooseInfo(getString(R.string.str_1326), "desc", true));
        comChooseInfoList.add(new ComChooseInfo(getString(R.string.str_1327), "asc", false));
        cusSearchbar.setOrderData(comChooseInfoList);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SparepartNotesListDevAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // The device id comes from the intent and defaults to 0 when missing. It is sent as a
        // string, like every value in map.
        int id = getIntent().getIntExtra("EQEQ0101", 0);

        map.put("EQEQ0101", "" + id);
        map.put("page", "" + page);
        map.put("rows", "10");
        // This relies on setOrderData having been called above, so the search bar has a current
        // order to return.
        map.put("order", cusSearchbar.getOrderBean().getExtra());

        //获取数据
        refreshOkHttp();

    }


    private void listener() {


        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View v) {
                //调用二维码扫码
                startActivityForResult(new Intent(SparepartNotesListDevYckActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String text, ComChooseInfo comChooseInfo, boolean isOrderChange) {
                // A change of order keeps the current PartInfo and reloads from page 1. Otherwise
                // the text becomes the new PartInfo filter.
                if (isOrderChange) {
                    map.put("order", comChooseInfo.getExtra());
                    refreshOkHttp();
                } else {
                    btnSearchClickSet(text);
                }
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends whatever page value the last successful load left behind.
                map.put("page", "" + page);
                getListDataOkHttp();
            }
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeated taps in quick succession are dropped, so the detail screen is not opened
            // twice.
            if (ClickUtil.isFastClick()) {
                return;
            }

            Intent intent = new Intent(SparepartNotesListDevYckActivity.this, SparepartNotesDevYckActivity.class);
            // The detail screen reads this record back with getSerializableExtra under the same
            // "FormInfo" key.
            intent.putExtra("FormInfo", SparepartNotesListDevYckActivity.this.adapter.getData().get(position));
            startActivityForResult(intent, 1);
        });
    }

    @Override
    public void getBroadcastResult(boolean b, String broadcastResult) {
        String code = MyTextUtils.getDeviceCode(broadcastResult);

        cusSearchbar.setEditText(code);
        btnSearchClickSet(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner's result code is the one this screen treats as a successful scan carrying
        // "QRCode".
        if (data != null && requestCode == 1 && resultCode == QRCodeActivity.ResultCode) {
            cusSearchbar.setEditText(data.getStringExtra("QRCode"));
            btnSearchClickSet(data.getStringExtra("QRCode"));
        }
    }

    private void btnSearchClickSet(String text) {
        map.put("PartInfo", text);
        refreshOkHttp();
    }

    private void refreshOkHttp() {
        // Resetting page before the request makes getListDataOkHttp clear the list and show the
        // loading indicator.
        page = 1;
        map.put("page", "" + page);
        getListDataOkHttp();
    }

    private void getListDataOkHttp() {
        // On the first page the old rows are removed at once, so results from an earlier filter or
        // order are not mixed with the new ones.
        if (page == 1) {
            isShowLoading(true);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetPChangeRecordByDeviceID_YCK"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // If the first page fails, an error view is shown whose click retries with the
                // same map. A later page instead marks load-more as failed, and the rows already
                // loaded are kept.
                if (page == 1) {
                    adapter.setErrorView(recyclerView, view -> getListDataOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<PartChangeDevBean>>>() {
                    }.getType();
                    ResultYck<List<PartChangeDevBean>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<PartChangeDevBean> list;
                        // A missing data field is treated as an empty page, so paging and the
                        // empty view still work.
                        if (result.getData() == null) {
                            list = new ArrayList<>();
                        } else {
                            list = result.getData();
                        }
                        // The page size passed here must match the "rows" value of 10 in map, so a
                        // short page can be recognised as the last one.
                        page = DataLoadUtils.handleSuccessDataWithPageCount(page, 10, adapter, list);

                        // The empty view is shown only when the adapter ends up with no rows at
                        // all.
                        if (SparepartNotesListDevYckActivity.this.adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                        // When the status is false the server's message is shown. Load-more is
                        // marked failed only after page 1, since the first page has no load-more
                        // in progress.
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
        }, new Gson().toJson(map));
    }
}
