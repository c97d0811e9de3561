/*
 * Shows a paged list of outbound or inbound stock documents loaded from the "GetOutOrInS"
 * endpoint, with a keyword search box and a filter popup. Two request maps are kept: map, which
 * the first load and the filter popup use, and searchMap, which the search button uses.
 * isSearchBtn records which one ran last, so load-more and refreshes continue that query. The
 * shared page field holds the next page to request and is reset to 1 on every fresh query. Storage
 * and type choices for the filter come from "GetOutInInfo" and are cached after the first success.
 * The department comes back from DepartChooseActivity through onActivityResult.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;
import com.zyyoona7.popup.EasyPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.adapter.OutStockListNewAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQSP08;
import cydaria.gtkj.com.bean.OutInChooseData;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Description : (出库入库)新-列表
 */

public class OutInStockListNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the direction: true means outbound. It is read in init and passed on to
     * the detail screen.
     */
    public static final String OUTORIN = "OutOrIn";

    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.search_line)
    View searchLine;

    /**
     * Set from the OUTORIN extra and defaults to false (inbound) when the extra is absent.
     */
    private boolean isOut;

    private OutStockListNewAdapter adapter;
    /**
     * Next page to request, shared by both maps. DataLoadUtils.handleSuccessData replaces it after
     * each successful load, and refreshOkHttp sets it back to 1.
     */
    private int page = 1;
    /**
     * Part id from the "EQSP0101" extra. Only a value above 0 adds a "partId" key to both maps.
     */
    private int eqsp0101;

    private EasyPopup popup;
    /**
     * Parameters for the keyword search. Besides the base keys, only EQSP0802 is ever set here, so
     * filter-popup values do not apply to it.
     */
    Map<String, String> searchMap = new HashMap<>();
    /**
     * Parameters for the first load and for the filter popup. setMapParam adds or removes its
     * filter keys.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * True after the search button and false after the filter OK button. It picks searchMap or map
     * for load-more and for the refresh on result code 27.
     */
    private boolean isSearchBtn = false;
    /**
     * Storage names for the picker. Index 0 is the "all" entry, so picker position i matches
     * cangkuData.get(i - 1).
     */
    private List<String> cangkuList = new ArrayList<>();
    private List<OutInChooseData.StorageBean> cangkuData = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    /**
     * Cached response of GetOutInInfo. Once it is non-null, getChooseDataHttp opens the picker
     * without a request.
     */
    private OutInChooseData chooseData;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvStorage;
    private TextView tvDepartment;
    private TextView tvType;
    private EditText edNo;
    private EditText edPeople;
    private EditText edCompany;
    private TextView tvTypeName;
    private TextView tvCompanyName;
    /**
     * 0 means no storage is chosen. It is sent as EQSP08_EQPS1701 only while tvStorage shows text.
     */
    private int storageId;
    private int departmentId;

    /**
     * Tells getChooseDataHttp and setDialog which list to show and which field a picked row
     * updates.
     */
    private final int CANGKU = 1, TYPE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_stock_list_new);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        isOut = getIntent().getBooleanExtra(OUTORIN, false);
        eqsp0101 = getIntent().getIntExtra("EQSP0101", 0);
        setBaseTitle(getString(isOut ? R.string.str_1426 : R.string.str_1427));

        edSearch.setHint(getString(R.string.f_dh));
        //RecyclerView初始化
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new OutStockListNewAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Outbound sends Type "2" and inbound "1". Both maps get the same base keys, so switching
        // between search and filter keeps the row count and part filter.
        map.put("Type", isOut ? "2" : "1");
        map.put("page", "" + page);
        map.put("rows", "10");
        searchMap.put("Type", !isOut ? "1" : "2");
        searchMap.put("page", "" + page);
        searchMap.put("rows", "10");
        if (eqsp0101 > 0) {
            map.put("partId", "" + eqsp0101);
            searchMap.put("partId", "" + eqsp0101);
        }
        // The first load uses the filter map at page 1.
        getListDataOkHttp(map);

        initPopupWindow();
    }

    private void listener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Continues whichever query ran last. page already holds the next index, set by
                // the previous successful load.
                if (isSearchBtn) {
                    searchMap.put("page", "" + page);
                    getListDataOkHttp(searchMap);
                } else {
                    map.put("page", "" + page);
                    getListDataOkHttp(map);
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int i) {
                // Ignores rapid repeat taps so the detail screen is not opened twice.
                if (ClickUtil.isFastClick()) return;
                Intent intent = new Intent(OutInStockListNewActivity.this, OutInStockDetailActivity.class);
                // The detail screen receives the row's EQSP0801 id as a string, together with the
                // same direction flag.
                intent.putExtra(OutInStockDetailActivity.FORM_ID, "" + OutInStockListNewActivity.this.adapter.getData().get(i).getEQSP0801());
                intent.putExtra(OUTORIN, isOut);
                startActivity(intent);
            }
        });
    }

    private void initPopupWindow() {
        // The popup is built once and reused, so values typed into it survive closing and
        // reopening. It dims the list behind it.
        popup = EasyPopup.create()
                .setContentView(this, R.layout.layout_popup_out_in_filter)
                .setFocusAndOutsideEnable(true)
                .setAnimationStyle(R.style.PopWindowAnimation)
                .setDimView(recyclerView)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
        tvStartTime = popup.findViewById(R.id.tv_start_time);
        tvEndTime = popup.findViewById(R.id.tv_end_time);
        tvStorage = popup.findViewById(R.id.tv_storage);
        tvDepartment = popup.findViewById(R.id.tv_department);
        tvType = popup.findViewById(R.id.tv_type);
        tvTypeName = popup.findViewById(R.id.tv_type_name);
        edPeople = popup.findViewById(R.id.ed_people);
        tvCompanyName = popup.findViewById(R.id.tv_company_name);
        edCompany = popup.findViewById(R.id.ed_company);
        edNo = popup.findViewById(R.id.ed_no);
        // The popup's views are not part of the ButterKnife binding, so their clicks are routed to
        // this activity's onClick by hand.
        popup.findViewById(R.id.ll_start).setOnClickListener(this);
        popup.findViewById(R.id.ll_end).setOnClickListener(this);
        popup.findViewById(R.id.ll_storage).setOnClickListener(this);
        popup.findViewById(R.id.ll_department).setOnClickListener(this);
        popup.findViewById(R.id.ll_type).setOnClickListener(this);
        popup.findViewById(R.id.btn_cancel).setOnClickListener(this);
        popup.findViewById(R.id.btn_ok).setOnClickListener(this);

        tvTypeName.setText(StringUtils.getString(isOut ? R.string.f_cklx : R.string.f_rklx));//出库类型：入库类型
        tvCompanyName.setText(StringUtils.getString(isOut ? R.string.f_kh : R.string.f_gys));//客户：供应商
        edCompany.setHint(StringUtils.getString(isOut ? R.string.str_1438 : R.string.str_557));//客户名称:供应商名称
        popup.getPopupWindow().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //消失监听
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts back the gray icon that onClick switched to blue when the popup opened.
                ivFilter.setImageResource(R.mipmap.filter_gray);
                SoftInputUtils.closeSoftInput(OutInStockListNewActivity.this);
            }
        });
    }

    @OnClick({R.id.btn_search, R.id.iv_filter})
    @Override
    public void onClick(android.view.View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_filter:
                ivFilter.setImageResource(R.mipmap.filter_blue);
                popup.showAtAnchorView(searchLine, 2, 3, 0, 0);
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                btnSearchClickSet(edSearch.getText().toString().trim());
                break;
            case R.id.ll_start:
                showDateChooseDialog(true);
                break;
            case R.id.ll_end:
                showDateChooseDialog(false);
                break;
            case R.id.ll_storage:
                getChooseDataHttp(CANGKU);
                break;
            case R.id.ll_type:
                getChooseDataHttp(TYPE);
                break;
            case R.id.ll_department:
                Intent intent = new Intent(this, DepartChooseActivity.class);
                intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                // Request code 1 is the one onActivityResult checks for the department result.
                startActivityForResult(intent, 1);
                break;
            // Clears the popup's fields and ids, but does not reload or close the popup. The old
            // filter stays in map until OK is pressed.
            case R.id.btn_cancel:
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvStorage.setText("");
                tvDepartment.setText("");
                tvType.setText("");
                edPeople.setText("");
                edCompany.setText("");
                edNo.setText("");
                storageId = 0;
                departmentId = 0;
                break;
            case R.id.btn_ok:
                setFilterSearch();
                break;
        }
    }

    private void setFilterSearch() {
        isSearchBtn = false;//此处需设为false，否则 onLoadMoreRequested 中会走搜索分支
        // Each key is kept only while its displayed text is non-empty. Storage and department send
        // their id but test the label, so a cleared label removes the key even though the id field
        // still exists.
        setMapParam("EQSP0802", edNo.getText().toString(), edNo.getText().toString());
        setMapParam("EQSP0823", edPeople.getText().toString(), edPeople.getText().toString());
        setMapParam("EQSP08_EQPS1701", storageId + "", tvStorage.getText().toString());
        setMapParam("EQSP0808", tvType.getText().toString(), tvType.getText().toString());
        setMapParam("CreateTime", tvStartTime.getText().toString(), tvStartTime.getText().toString());
        setMapParam("EndTime", tvEndTime.getText().toString(), tvEndTime.getText().toString());
        setMapParam("EQSP08_EQPS2002", edCompany.getText().toString(), edCompany.getText().toString());
        setMapParam("EQSP08_EQPS0501", departmentId + "", tvDepartment.getText().toString());
        // Reloads from page 1 with the filter map, then closes the popup.
        refreshOkHttp(map);
        popup.dismiss();
    }

    /**
     * value decides whether the key is present, and putValue is what gets sent. They differ only
     * where an id stands behind a label.
     */
    private void setMapParam(String key, String putValue, String value) {
        if (TextUtils.isEmpty(value)) {
            map.remove(key);
        } else {
            map.put(key, putValue);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns null data, which is ignored.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // The department picker returns the chosen EQPS05. A null bean resets to "no
                    // department".
                    case DepartChooseActivity.ResultCode:
                        EQPS05 bean = (EQPS05) data.getSerializableExtra("Depart_Info");
                        tvDepartment.setText(bean == null ? "" : MyTextUtils.getValue(bean.getEQPS0502()));
                        departmentId = bean == null ? 0 : bean.getEQPS0501();
                        break;
                    // Result code 27 reloads the active query from page 1.
                    case 27:
                        refreshOkHttp(isSearchBtn ? searchMap : map);
                        break;
                }
                break;
        }
    }

    /**
     * The keyword is stored even when empty, which sends an empty EQSP0802. Setting isSearchBtn
     * first makes later load-more pages use searchMap.
     */
    private void btnSearchClickSet(String keyword) {
        isSearchBtn = true;
        searchMap.put("EQSP0802", keyword);
        refreshOkHttp(searchMap);
    }

    // 初始刷新
    private void refreshOkHttp(Map<String, String> map) {
        // The page is written into the map because the request sends the map's value. The field is
        // also what the callbacks test to decide between first-page and load-more handling.
        page = 1;
        map.put("page", "" + page);
        getListDataOkHttp(map);
    }

    /**
     * 查询list数据
     */
    private void getListDataOkHttp(final Map<String, String> map) {
        // The full-screen loader appears only for the first page. Later pages use the adapter's
        // load-more footer.
        if (page == 1) isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetOutOrInS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                if (page == 1) {
                    // A failed first page replaces the list with an error view whose click retries
                    // with the same map. A failed later page marks load-more as failed instead.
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
            public void onResponse(String json) {
                try {
                    isShowLoading(false);

                    // The response wraps an OutInInfo that holds the total and the rows of the
                    // current page.
                    Type type = new TypeToken<Result<OutInInfo>>() {
                    }.getType();
                    Result<OutInInfo> data = new Gson().fromJson(json, type);

                    if (data.isStatus()) {
                        // A null resData is treated as an empty OutInInfo, so total 0 and null
                        // rows are passed on.
                        OutInInfo info = data.getResData() == null ? new OutInInfo() : data.getResData();
                        // handleSuccessData takes the current page, total, adapter and rows, and
                        // returns the page value used for the next request.
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        // The empty layout is set only when the adapter holds no rows after this
                        // response.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                        // On the first page a server error only shows the toast. On later pages
                        // the load-more footer is also marked failed.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    // Parse errors are handled the same way as a server error.
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    /**
     * Gson target for resData: total is the overall record count and rows is the current page.
     */
    public static class OutInInfo {
        private int total;
        private List<EQSP08> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<EQSP08> getRows() {
            return rows;
        }

        public void setRows(List<EQSP08> rows) {
            this.rows = rows;
        }
    }

    /**
     * 时间选择器弹窗
     */
    private void showDateChooseDialog(final boolean isStartTime) {
        // The dialog opens at the field's current text, which is empty when no date is set.
        String curDate = (isStartTime ? tvStartTime : tvEndTime).getText().toString();

        DateChooseDialog dialog = new DateChooseDialog(this, curDate, new DateChooseDialog.DateOnClickListener() {
            @Override
            public void onCancleClick(DateChooseDialog chooseDialog, View v) {
                if (isStartTime) {
                    tvStartTime.setText("");
                } else {
                    tvEndTime.setText("");
                }
                chooseDialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog chooseDialog, View v, String date) {
                if (isStartTime) {
                    // A positive span means the picked start is later than the end, for example
                    // one day later gives 1. This is rejected only while an end date is set.
                    if (TimeUtils.getTimeSpan(date, tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) > 0 && !TextUtils.isEmpty(tvEndTime.getText().toString())) {//start > end
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    } else {
                        tvStartTime.setText(date);
                        chooseDialog.dismiss();
                    }
                } else {
                    // A span of 0 (end on the same day as start) or more is accepted. A negative
                    // span means the end is before the start and is rejected.
                    if (TimeUtils.getTimeSpan(date, tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) >= 0) {//end >= start
                        tvEndTime.setText(date);
                        chooseDialog.dismiss();
                    } else {
                        ToastUtils.showShort(getString(R.string.str_718));
                    }
                }
            }
        });
        dialog.show();
    }

    private void getChooseDataHttp(final int type) {
        // With cached data, the already built name lists are shown directly.
        if (chooseData != null) {
            switch (type) {
                case CANGKU:
                    setDialog(cangkuList, type);
                    break;
                case TYPE:
                    setDialog(typeList, type);
                    break;
            }
            return;
        }
        // A non-cancelable loading dialog covers the request.
        final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        OkhttpManager.postAsyn(MyApplication.URL + "GetOutInInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    mProgressDialog.dismiss();

                    Type resultType = new TypeToken<Result<OutInChooseData>>() {
                    }.getType();
                    Result<OutInChooseData> data = new Gson().fromJson(json, resultType);

                    if (data.isStatus()) {
                        // The cache is stored only on success, so a failed or errored request is
                        // retried on the next tap.
                        chooseData = data.getResData();

                        cangkuData = data.getResData().getStorage();
                        cangkuList.clear();
                        // Both lists start with the "all" entry. Picking it clears the filter.
                        cangkuList.add(StringUtils.getString(R.string.str_15));
                        for (OutInChooseData.StorageBean bean : cangkuData) {
                            cangkuList.add(bean.getEQPS1702());
                        }
                        typeList.clear();
                        typeList.add(StringUtils.getString(R.string.str_15));
                        for (OutInChooseData.DocTypeBean bean : chooseData.getDocType()) {
                            typeList.add(bean.getEQPS1602());
                        }

                        switch (type) {
                            case CANGKU:
                                setDialog(cangkuList, type);
                                break;
                            case TYPE:
                                setDialog(typeList, type);
                                break;
                        }
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Type", isOut ? "0" : "1"));
    }

    /**
     * Shows list in a dialog. Position 0 clears the chosen field, and any other position fills it
     * from the matching cached data.
     */
    private void setDialog(final List list, final int type) {
        final CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((view, cancelDialog, contentView) -> {
            final RecyclerView rv = view.findViewById(R.id.recyclerView);
            rv.setLayoutManager(new MyLinearLayoutManager(this));
            final DialogCommonAdapter adapter = new DialogCommonAdapter(list);
            rv.setAdapter(adapter);

            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                switch (type) {
                    case CANGKU:
                        if (position == 0) {//所有
                            storageId = 0;
                            tvStorage.setText("");
                        } else {
                            // Offset by one because cangkuList has the "all" entry in front of the
                            // storage data.
                            storageId = cangkuData.get(position - 1).getEQPS1701();
                            tvStorage.setText(cangkuList.get(position));
                        }
                        break;
                    case TYPE:
                        if (position == 0) {//所有
                            // The type filter keeps only the display name, which setFilterSearch
                            // sends as EQSP0808.
                            tvType.setText("");
                        } else {
                            tvType.setText(typeList.get(position));
                        }
                        break;
                }
                // Only the picker dialog closes. The filter popup stays open for more choices.
                cancelDialog.cancel();
            });
        });
        dialog.show();
        // The height is set from the item count after the dialog is shown.
        WindowsUtils.setDialogHeight(this, list.size(), dialog);//设置dialog高度
    }
}
