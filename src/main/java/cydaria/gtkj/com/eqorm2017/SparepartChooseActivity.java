/*
 * Lets the user pick spare parts from a paged, searchable list for one storage and returns the
 * picks to the caller. A single parameter map holds the storage, page, page size, search text,
 * stock-alert filter and part-type filter for every GetPartList request. Each filter change resets
 * the page to 1 and reloads, while the adapter's load-more callback sends the current page. Picks
 * are kept in chooseData, apart from the rows on screen, so they survive new searches and pages:
 * refreshData re-marks incoming rows whose EQSP0101 matches a pick. The confirm button puts
 * chooseData in the result and closes the screen.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.adapter.SparepartChooseAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SpareChooseInfo;
import cydaria.gtkj.com.bean.SparepartInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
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

public class SparepartChooseActivity extends BaseNFCActivity implements View.OnClickListener {

    /**
     * Parts picked so far. Each add is first checked against existing entries by EQSP0101, so the
     * list holds at most one entry per key. It stores a new DevicePartInfo built from the row, not
     * the row object itself.
     */
    private List<DevicePartInfo> chooseData = new ArrayList<>();
    /**
     * Request parameters shared by every list load. A filter put here stays in force across
     * searches and pages until it is removed.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Body of the last successful list response, or an empty instance when the response had no
     * data.
     */
    private SparepartInfo info = new SparepartInfo();
    /**
     * Page sent with the next list request. refreshOkHttp resets it to 1, and each successful load
     * replaces it with the value handleSuccessData returns.
     */
    private int page = 1;

    private SparepartChooseAdapter adapter;
    /**
     * Result code set by back(), so the caller can recognise the returned "DataList".
     */
    public static final int ResultCode = 35;
    /**
     * Intent extra key holding the storage id, which is sent to the server as "StorageId".
     */
    public static final String STORAGE_ID = "STORAGE_ID";

    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_yujing)
    TextView tvYujing;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Part types cached after the first successful GetAddPartInfo call, so later taps on the type
     * filter open the chooser without another request.
     */
    private List<SpareChooseInfo.PartTypeBean> typeData = new ArrayList<>();
    /**
     * 报警类型
     */
    private List<ComChooseInfo> yujingData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sparepart_choose);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle("选择备件");
        setBaseRightImageVisibity(true);
        edSearch.setHint("备件名称、编号、规格型号");

        // Option 0 is the no-filter choice. When ID 0 comes back, onActivityResult removes "Stock"
        // from the request; IDs 1 and 2 are sent as "Stock".
        yujingData.add(new ComChooseInfo(0, "预警"));
        yujingData.add(new ComChooseInfo(1, "库存不足"));
        yujingData.add(new ComChooseInfo(2, "库存过量"));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));

        adapter = new SparepartChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(2);

        //自动提示
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(2);
        autoAdapter = new MyAutoAdapter<String>(this, android.R.layout.simple_list_item_1, autoList);
        edSearch.setAdapter(autoAdapter);


        // First load asks for page 1 with 10 rows for the storage passed in by the caller.
        map.put("StorageId", getIntent().getStringExtra(STORAGE_ID));
        map.put("page", "" + page);
        map.put("rows", "" + 10);
        getListDataOkHttp(map);

    }

    private void listener() {
        // The title-bar image is not in the @OnClick list, so it is wired here to the same
        // onClick, which opens the QR scanner.
        getBaseRightImage().setOnClickListener(this);

        edSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SoftInputUtils.closeSoftInput(SparepartChooseActivity.this);
                // Choosing a suggestion runs the search at once with the text now in the box.
                btnSearchClickSet(edSearch.getText().toString());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The previous successful load already advanced page, so this asks for the next
                // page.
                map.put("page", "" + page);
                getListDataOkHttp(map);
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the row's pick state. Selecting adds a copy to chooseData unless a pick
                // with the same EQSP0101 exists; deselecting removes the first pick with that key.
                // For example, tapping an unchecked row with key 7 twice leaves chooseData as it
                // was.
                if (view.getId() == R.id.iv_choose) {
                    DevicePartInfo info = SparepartChooseActivity.this.adapter.getData().get(position);
                    boolean isChoose = !info.isChoose();
                    info.setChoose(isChoose);
                    if (isChoose) {
                        boolean _isExit=false;
                        //判断是否已经选中
                        for (DevicePartInfo partInfo : chooseData) {
                            if (partInfo.getEQSP0101() == info.getEQSP0101()) {
                                _isExit=true;
                                break;
                            }
                        }
                        if(!_isExit)  chooseData.add(new DevicePartInfo(info));
                    } else {
                        for (int i = 0; i < chooseData.size(); i++) {
                            if (chooseData.get(i).getEQSP0101() == info.getEQSP0101()) {
                                chooseData.remove(i);
                                break;
                            }
                        }
                    }
                    // Only the tapped row is rebound; the non-null payload makes RecyclerView do a
                    // partial bind.
                    SparepartChooseActivity.this.adapter.notifyItemChanged(position, "");
                }
            }
        });
    }

    @OnClick({R.id.btn_search, R.id.ll_type, R.id.ll_yujing, R.id.btn_choose, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the switch then handles this screen's views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_image:
                // Request code 1 is shared with the alert and type choosers, so onActivityResult
                // tells their answers apart by result code.
                startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                btnSearchClickSet(edSearch.getText().toString());
                break;
            // Opens the type chooser, first loading the types from the server if none are cached.
            case R.id.ll_type: {
                getTypeOkHttp();
            }
            break;
            case R.id.ll_yujing: {
                Intent intent = new Intent(this, CommonChooseActivity.class);
                intent.putExtra("Title", "预警选择");
                intent.putExtra("DataList", (Serializable) yujingData);
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.btn_choose:
                allChoose();
                break;
            case R.id.btn_ok:
                back();
                break;
        }
    }

    @Override
    public void getBroadcastResult(boolean Dev, String result) {
        // The scanned code is shown in the box with the cursor at its end and is searched at once.
        final String QRCode = MyTextUtils.getDeviceCode(result);
        edSearch.setText(QRCode);
        edSearch.setSelection(edSearch.getText().length());
        btnSearchClickSet(QRCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser closed without returning data leaves the filters and the list as they were.
        if (data == null) return;
        if (requestCode == 1) {
            switch (resultCode) {
                case QRCodeActivity.ResultCode: {
                    edSearch.setText(data.getStringExtra("QRCode"));
                    btnSearchClickSet(data.getStringExtra("QRCode"));
                }
                break;
                case CommonChooseActivity.ResultCode: {
                    ComChooseInfo info = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    if (info.getID() == 0) {
                        this.map.remove("Stock");
                    } else {
                        this.map.put("Stock", "" + info.getID());
                    }
                    tvYujing.setText(info.getName());
                    refreshOkHttp();
                }
                break;
                case PartTypeChooseActivity.Result_Code: {
                    SpareChooseInfo.PartTypeBean info = (SpareChooseInfo.PartTypeBean) data.getSerializableExtra("PartTypeInfo");
                    // A null type means the user cleared the type filter, so the label goes back
                    // to its default text.
                    if (info == null) {
                        this.map.remove("PartType");
                        tvType.setText("类型");;
                    } else {
                        this.map.put("PartType", "" + info.getEQPS1801());
                        tvType.setText(info.getEQPS1802());
                    }
                    refreshOkHttp();
                }
                break;
            }
        }
    }

    private void btnSearchClickSet(String Condition) {
        // Condition is stored and the list reloaded even when blank, so searching with an empty
        // box shows the unfiltered list again. Only non-blank text is saved to history and
        // refreshes the suggestions.
        this.map.put("Condition", Condition);
        refreshOkHttp();
        if (TextUtils.isEmpty(Condition.trim())) return;
        DaoUtils.getSearchHistoryInstance().insertHistory(new SearchHistory(null, 2, Condition));
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(2);
        autoAdapter.refrashData(autoList);
        edSearch.dismissDropDown();
    }

    /**
     * With page back at 1, getListDataOkHttp shows the loading indicator and, on failure, the
     * error view instead of a load-more failure.
     */
    private void refreshOkHttp() {
        page = 1;
        map.put("page", "" + page);
        getListDataOkHttp(map);
    }

    /**
     * POST请求
     */
    private void getListDataOkHttp(Map<String, String> params) {
        // The full-screen loading indicator is shown only for the first page; later pages rely on
        // the adapter's load-more footer.
        if (page == 1) isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartList", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                if (page == 1) {
                    // Tapping the error view retries with the current map, which still holds page
                    // 1.
                    adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                        @Override
                        public void onErrorClick(View view) {
                            getListDataOkHttp(map);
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
                    Type type = new TypeToken<Result<SparepartInfo>>() {
                    }.getType();
                    Result<SparepartInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        info = result.getResData() == null ? new SparepartInfo() : result.getResData();
                        // The rows are serialized back to JSON and parsed as a DevicePartInfo
                        // list. refreshData then marks rows that are already picked, and the list
                        // goes to handleSuccessData with the server's total.
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, refreshData(new Gson().fromJson(new Gson().toJson(info.getRows()), new TypeToken<List<DevicePartInfo>>() {}.getType())));
                        // The empty view appears only when the adapter holds no rows at all after
                        // this load.
                        if (adapter.getData().size() == 0)
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // A first-page error only shows the toast; a later page also marks the
                        // footer as failed so the user can retry.
                        if (page != 1) adapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * Marks rows on an incoming page as chosen when their EQSP0101 matches a pick, and turns null
     * input into an empty list. For example, picks with keys 3 and 9 and a page with keys 9 and 12
     * leave only the row with key 9 marked. The list is changed in place and returned.
     */
    private List<DevicePartInfo> refreshData(List<DevicePartInfo> info) {
        if (info == null) info = new ArrayList<>();
        for (DevicePartInfo item : chooseData) {
            for (DevicePartInfo item2 : info) {
                if (item.getEQSP0101() == item2.getEQSP0101()) {
                    item2.setChoose(true);
                    break;
                }
            }
        }
        return info;
    }

    private void getTypeOkHttp() {
        // Cached types skip the request.
        if (typeData.size()>0) {
            Intent intent = new Intent(SparepartChooseActivity.this, PartTypeChooseActivity.class);//跳转页面
            intent.putExtra("TYPE_DATA", (Serializable) typeData);
            startActivityForResult(intent, 1);
            return;
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetAddPartInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<SpareChooseInfo>>() {
                    }.getType();
                    Result<SpareChooseInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        SpareChooseInfo info = result.getResData();
                        // typeData is filled only here, so after the first success the request is
                        // not repeated.
                        typeData.addAll(info.getPartType());
                        Intent intent = new Intent(SparepartChooseActivity.this, PartTypeChooseActivity.class);//跳转页面
                        intent.putExtra("TYPE_DATA", (Serializable) typeData);
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    // A response that fails to parse, or that has no part-type list (addAll on
                    // null throws), ends here with a data-exception toast.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * Marks every loaded row as picked and adds a copy of each one not yet in chooseData. Rows on
     * pages that have not been loaded are not included.
     */
    private void allChoose() {
        for (DevicePartInfo item2 : adapter.getData()) {
            boolean _isExit=false;
            item2.setChoose(true);
            //判断是否已经选中
            for (DevicePartInfo partInfo : chooseData) {
                if (partInfo.getEQSP0101() == item2.getEQSP0101()) {
                    _isExit=true;
                    break;
                }
            }
            if(!_isExit)  chooseData.add(new DevicePartInfo(item2));
        }
        // Rebinds all rows, because any visible row may have changed.
        adapter.notifyDataSetChanged();
    }

    private void back() {
        Intent intent = new Intent();
        // Returns the copies of the picks under "DataList", in the order they were added.
        intent.putExtra("DataList", (Serializable) chooseData);
        setResult(ResultCode, intent);
        finish();
    }

    //region AutoCompleteTextView
    MyAutoAdapter<String> autoAdapter;
    List<String> autoList = new ArrayList<>();
    //endregion
}
