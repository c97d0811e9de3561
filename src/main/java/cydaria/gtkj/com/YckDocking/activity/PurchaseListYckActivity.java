/*
 * Shows a paged list of purchase demand records from the GetPurchaseDemandMain endpoint, lets the
 * user narrow it by a keyword in the search box or by a popup filter form, and opens detail or add
 * screens from it. Two parameter maps feed the same request method: searchMap carries the keyword
 * and map carries the filter fields, and isSearchBtn records which map load-more and
 * refresh-on-return should reuse. The shared page counter is reset to 1 for each new query and
 * replaced after each successful response. It also decides whether a failure shows an error view
 * or a load-more failure. The warehouse list is fetched on first use and reused while the cache is
 * non-empty.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zyyoona7.popup.EasyPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.adapter.PurchaseListYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.CKBean;
import cydaria.gtkj.com.YckDocking.bean.DepartmentBean;
import cydaria.gtkj.com.YckDocking.bean.PurchaseBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ListRows;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Acts as the click listener both for the annotation-bound views and for the filter popup's views,
 * so one switch in onClick handles all of them.
 */
public class PurchaseListYckActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.search_line)
    View searchLine;

    private PurchaseListYckAdapter adapter;
    /**
     * Page number of the next request; 1 means a fresh query, which also controls the loading
     * indicator and the failure handling in getListDataOkHttp.
     */
    private int page = 1;

    Map<String, String> searchMap = new HashMap<>();//搜索查询条件
    private HashMap<String, String> map = new HashMap<>();//查询参数
    private boolean isSearchBtn = false;//是不是点击搜索按钮查询

    //弹窗
    private EasyPopup popup;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvState;
    private TextView tvStorage;
    private TextView tvDepartment;
    private TextView tvNamePeople;
    private EditText edPeople;
    private EditText edNo;

    /**
     * Type codes passed to setDialog so that its item callback knows whether a pick fills the
     * warehouse field or the status field.
     */
    private final int CANGKU = 0x01;
    private final int STATE = 0x03;

    /**
     * Status labels in picker order; index 0 is the entry that clears the status filter.
     */
    private List<String> stateList = new ArrayList<>();
    /**
     * Warehouse names shown in the picker with one extra leading entry, so picker position p maps
     * to cangkuData index p - 1.
     */
    private List<String> cangkuList = new ArrayList<>();
    private List<CKBean> cangkuData = new ArrayList<>();
    /**
     * Warehouse id chosen in the filter popup, 0 when none; it is sent as ckid only while a
     * warehouse name is shown.
     */
    private int ckId;
    private int departmentId;//申请部门id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_list_yck);
        ButterKnife.bind(this);

        init();
        listener();
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views, and it builds the adapter
     * before listener() registers callbacks on it.
     */
    private void init() {
        setBaseTitle(getString(R.string.str_1679));
        edSearch.setHint(getString(R.string.f_dh));

        //构建条件
        stateList.add(StringUtils.getString(R.string.str_15));
        // The entry added just above stands for no status, so setDialog clears the status text
        // when position 0 is picked.
        stateList.add(StringUtils.getString(R.string.status_wtg));
        stateList.add(StringUtils.getString(R.string.status_dsh));
        stateList.add(StringUtils.getString(R.string.status_dcg));
        stateList.add(StringUtils.getString(R.string.status_shz));
        stateList.add(StringUtils.getString(R.string.status_cgz));
        stateList.add(StringUtils.getString(R.string.status_ywc));

        //列表设置
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Starts empty; rows are added by the success handler of each page request.
        adapter = new PurchaseListYckAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//还有其他动画

        //加载数据
        map.put("page", "" + page);
        // Both maps are seeded with page 1 and 10 rows. The first load sends the filter map with
        // no filter keys, so it lists every record.
        map.put("rows", "10");

        searchMap.put("page", "" + page);
        searchMap.put("rows", "10");
        getListDataOkHttp(map);

        initPopupWindow();
    }

    private void listener() {
        // Clearing the search box runs a keyword search with an empty orderIndex, which still
        // switches the list into keyword mode.
        edSearch.setOnClearImageClick(() -> {
            SoftInputUtils.closeSoftInput(PurchaseListYckActivity.this);
            btnSearchClickSet("");
        });

        // Load-more reuses whichever map produced the current list and only updates its page
        // value, so later pages keep the same conditions.
        adapter.setOnLoadMoreListener(() -> {
            if (isSearchBtn) {
                searchMap.put("page", page + "");
                getListDataOkHttp(searchMap);
            } else {
                map.put("page", page + "");
                getListDataOkHttp(map);
            }

        }, recyclerView);

        //RecyclerView中Item的点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores rapid repeat taps so that only one detail screen opens.
            if (ClickUtil.isFastClick()) {
                return;
            }

            Intent intent = new Intent(PurchaseListYckActivity.this, PurchaseDetailYckActivity.class);
            // Reads the row from the adapter field rather than the lambda parameter and passes it
            // as an extra. requestCode 1 lets onActivityResult refresh the list when the detail
            // screen returns result 66.
            intent.putExtra("FormInfo", PurchaseListYckActivity.this.adapter.getData().get(position));
            startActivityForResult(intent, 1);
        });
    }

    //初始化筛选框
    private void initPopupWindow() {
        // Builds the filter popup once. The views found below hold the filter form's state until
        // OK copies it into map.
        popup = EasyPopup.create()
                .setContentView(this, R.layout.layout_popup_access_filter)
                .setFocusAndOutsideEnable(true)
                .setAnimationStyle(R.style.PopWindowAnimation)
                //屏幕背景变暗
                .setDimView(recyclerView)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();

        tvStartTime = popup.findViewById(R.id.tv_start_time);
        tvEndTime = popup.findViewById(R.id.tv_end_time);
        tvState = popup.findViewById(R.id.tv_state);
        tvStorage = popup.findViewById(R.id.tv_storage);
        tvDepartment = popup.findViewById(R.id.tv_department);
        tvNamePeople = popup.findViewById(R.id.tv_people);
        edPeople = popup.findViewById(R.id.ed_people);
        edNo = popup.findViewById(R.id.ed_no);

        // These rows send their clicks to this activity's onClick, where the switch dispatches on
        // the view id.
        popup.findViewById(R.id.ll_start).setOnClickListener(this);
        popup.findViewById(R.id.ll_end).setOnClickListener(this);
        popup.findViewById(R.id.ll_state).setOnClickListener(this);
        popup.findViewById(R.id.ll_storage).setOnClickListener(this);
        popup.findViewById(R.id.ll_department).setOnClickListener(this);
        //初始隐藏类型、部门、申请人选择
        popup.findViewById(R.id.ll_type).setVisibility(View.GONE);
        popup.findViewById(R.id.ll_department).setVisibility(View.GONE);
        popup.findViewById(R.id.ll_people).setVisibility(View.GONE);

        popup.findViewById(R.id.btn_cancel).setOnClickListener(this);
        popup.findViewById(R.id.btn_ok).setOnClickListener(this);

        tvNamePeople.setText(StringUtils.getString(R.string.f_sqr));
        edPeople.setHint(StringUtils.getString(R.string.com_input_hint, StringUtils.getString(R.string.f_sqr)));

        popup.getPopupWindow().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Dismissing the popup by any path restores the grey filter icon that was turned blue when
        // it opened, and hides the keyboard.
        popup.setOnDismissListener(() -> {
            ivFilter.setImageResource(R.mipmap.filter_gray);
            SoftInputUtils.closeSoftInput(PurchaseListYckActivity.this);
        });
    }

    /**
     * Only these three ids are bound through the annotation; the popup ids reach this same method
     * through setOnClickListener(this).
     */
    @OnClick({R.id.iv_filter, R.id.btn_search, R.id.iv_add})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ll_start:
                showDateChooseDialog(true);
                break;
            case R.id.ll_end:
                showDateChooseDialog(false);
                break;
            case R.id.ll_state:
                setDialog(stateList, STATE);
                break;
            case R.id.ll_department://部门
                Intent intent = new Intent(this, DepartChooseYckActivity.class);
                intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_storage:
                getCangKuOkHttp();
                break;
            case R.id.btn_cancel://重置按钮
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvState.setText("");
                tvDepartment.setText("");
                tvStorage.setText("");
                edPeople.setText("");
                edNo.setText("");
                // Reset clears only the form and ckId; map keeps its old filters until OK runs
                // setFilterSearch.
                ckId = 0;
                break;
            case R.id.btn_ok:
                setFilterSearch();
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                // The keyword is trimmed, and an empty string is still sent as orderIndex.
                btnSearchClickSet(edSearch.getText().toString().trim());
                break;
            case R.id.iv_filter:
                ivFilter.setImageResource(R.mipmap.filter_blue);
                popup.showAtAnchorView(searchLine, 2, 3, 0, 0);
                break;
            case R.id.iv_add:
                // Uses requestCode 1 so that result 66 from the add screen refreshes the list.
                Intent intentAdd = new Intent(this, AddPurchaseYckActivity.class);
                startActivityForResult(intentAdd, 1);
                break;
            default:
                break;
        }

    }

    /**
     * Switches back to filter mode and rebuilds map from the form; searchMap keeps its keyword,
     * but it is not used again until the next keyword search.
     */
    private void setFilterSearch() {
        isSearchBtn = false;

        // Each key is kept only while its judge text is non-empty. For example, with tvStorage
        // empty the ckid key is removed even if ckId is non-zero, and a picked state label is sent
        // as the value ChangeUtils maps it to.
        setMapParam("orderIndex", edNo.getText().toString(), edNo.getText().toString());
        setMapParam("ckid", ckId + "", tvStorage.getText().toString());
        setMapParam("startMvdtTime", tvStartTime.getText().toString(), tvStartTime.getText().toString());
        setMapParam("endMvdtTime", tvEndTime.getText().toString(), tvEndTime.getText().toString());
        setMapParam("purchaeRequireStatus", ChangeUtils.getPurchaseStateYck(tvState.getText().toString()), tvState.getText().toString());

        // refreshOkHttp resets page to 1 before sending, so the filtered result replaces the
        // current list.
        refreshOkHttp(map);
        popup.dismiss();
    }

    /**
     * Removing the key, rather than blanking it, keeps a cleared filter out of the JSON body.
     */
    private void setMapParam(String mapKey, String value, String judgeValue) {
        if (TextUtils.isEmpty(judgeValue)) {
            map.remove(mapKey);
        } else {
            map.put(mapKey, value);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, so a screen that returns 66 must still pass an
        // Intent for the refresh to happen.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // All three launched screens use requestCode 1, so only the result code tells them
            // apart.
            case 1:
                switch (resultCode) {
                    // The refresh reuses the map for the current mode, so the list keeps its
                    // keyword or filters.
                    case 66:
                        //刷新
                        refreshOkHttp(isSearchBtn ? searchMap : map);
                        break;
                    case 12://处理部门数据
                        // A null department clears the choice and resets departmentId to 0.
                        DepartmentBean departmentBean = (DepartmentBean) data.getSerializableExtra("Depart_Info");
                        if (departmentBean == null) {
                            departmentId = 0;
                            tvDepartment.setText("");
                        } else {
                            departmentId = departmentBean.getId();
                            tvDepartment.setText(departmentBean.getName());
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /*
     * 搜索框搜索
     * */
    private void btnSearchClickSet(String keyWord) {
        // Marks keyword mode so that load-more and result refreshes reuse searchMap; the filters
        // in map are left as they were.
        isSearchBtn = true;
        searchMap.put("orderIndex", keyWord);

        refreshOkHttp(searchMap);
    }

    private void refreshOkHttp(Map<String, String> map) {
        // Resets the shared page counter and writes it into the given map, so the response is
        // handled as a first page.
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp(map);
    }

    //请求采购需求列表
    private void getListDataOkHttp(Map<String, String> map) {
        // Only a first-page request shows the loading indicator; load-more relies on the adapter
        // footer.
        if (page == 1) {
            isShowLoading(true);
        }

        // The map is serialized to a JSON body. The retry below holds the same map object, so it
        // resends that map's current contents.
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetPurchaseDemandMain"), new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                //加载完成时影藏加载提示
                isShowLoading(false);
                //第一页失败显示错误布局，否则加载更多失败
                if (page == 1) {
                    // A first-page failure replaces the list with an error view, and tapping it
                    // repeats the request with the same map.
                    adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                        @Override
                        public void onErrorClick(View v) {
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
                    //加载完成时影藏加载提示
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<ListRows<PurchaseBean>>>() {
                    }.getType();
                    // An empty response gives null here, so isStatus throws and the catch block
                    // reports a data error.
                    ResultYck<ListRows<PurchaseBean>> resultYck = new Gson().fromJson(response, type);
                    // A false status shows the server message; on a later page load-more is
                    // marked as failed, so the footer offers a retry.
                    if (resultYck.isStatus()) {
                        ListRows<PurchaseBean> listRowsData;
                        if (resultYck.getData() == null) {
                            // Missing data is treated as an empty page so that the success path
                            // still runs.
                            listRowsData = new ListRows<>();
                        } else {
                            listRowsData = resultYck.getData();
                        }
                        // DataLoadUtils.handleSuccessData receives the current page, the server
                        // total, the adapter and the rows, and its return value becomes the page
                        // for the next request.
                        page = DataLoadUtils.handleSuccessData(page, listRowsData.getTotal(), adapter, listRowsData.getRows());
                        // If the adapter is still empty after the update, the empty layout is
                        // shown.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(resultYck.getMsg());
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

    //时间选择弹窗
    private void showDateChooseDialog(boolean isStart) {
        // The dialog opens on the field's current text, and its cancel button clears that field.
        TextView textView = isStart ? tvStartTime : tvEndTime;
        DateChooseDialog dateChooseDialog = new DateChooseDialog(this, textView.getText().toString(), new DateChooseDialog.DateOnClickListener() {
            @Override
            public void onCancleClick(DateChooseDialog dialog, View v) {
                if (isStart) {
                    tvStartTime.setText("");
                } else {
                    tvEndTime.setText("");
                }
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog dialog, View v, String date) {

                // A start date is rejected only when an end date is set and the start falls after
                // it. For example, a start two days after the end gives a span of 2 and shows the
                // toast.
                if (isStart) {
                    //必须开始时间小于结束时间
                    if (TimeUtils.getTimeSpan(date, tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"),
                            TimeConstants.DAY) > 0 && !TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    } else {
                        tvStartTime.setText(date);
                        dialog.dismiss();
                    }

                } else {
                    // The end date must be on or after the start. A span of 0 (the same day) or
                    // more is accepted; a negative span shows the toast.
                    if (TimeUtils.getTimeSpan(date, tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"),
                            TimeConstants.DAY) >= 0) {
                        tvEndTime.setText(date);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(getString(R.string.str_718));
                    }
                }
            }
        });
        dateChooseDialog.show();
    }

    //仓库弹窗选择
    private void getCangKuOkHttp() {
        // Reuses the cached warehouse list once one has loaded; an empty or failed load fetches
        // again on the next tap.
        if (cangkuData.size() > 0) {
            setDialog(cangkuList, CANGKU);
            return;
        }

        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        OkhttpManager.postAsyn(PathUtils.getSparePartUrl("ListCkInfo"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mProgressDialog.dismiss();
                    Type type = new TypeToken<ResultYck<List<CKBean>>>() {
                    }.getType();
                    ResultYck<List<CKBean>> resultYck = new Gson().fromJson(response, type);

                    if (resultYck.isStatus()) {
                        // Replaces the cache and rebuilds the names with the clearing entry first,
                        // which keeps position p aligned with cangkuData index p - 1.
                        cangkuData = resultYck.getData();
                        cangkuList.clear();
                        cangkuList.add(StringUtils.getString(R.string.str_15));

                        for (CKBean bean : cangkuData) {
                            cangkuList.add(bean.getCkname());
                        }

                        setDialog(cangkuList, CANGKU);
                    } else {
                        ToastUtils.showShort(resultYck.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * Shows a string picker in an XPopup limited to 70% of the screen height; the type code
     * chooses which filter field the picked row fills.
     */
    private void setDialog(List list, int type) {
        ComStringListDialog comStringListDialog = new ComStringListDialog(this, (dialogView, position, itemName) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }

            switch (type) {
                case STATE:
                    // Position 0 is the leading clearing entry in both lists.
                    if (position == 0) {
                        tvState.setText("");
                    } else {
                        tvState.setText(stateList.get(position));
                    }
                    break;
                case CANGKU:
                    if (position == 0) {
                        ckId = 0;
                        tvStorage.setText("");
                    } else {
                        // Example: picking position 2 takes the id of cangkuData.get(1), the
                        // second warehouse, parsed to an int by MathUtils.getInt.
                        ckId = MathUtils.getInt(cangkuData.get(position - 1).getCkid());
                        tvStorage.setText(cangkuList.get(position));
                    }
                    break;
                default:
                    break;
            }

            dialogView.dismiss();
        });

        comStringListDialog.setData(list);
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .asCustom(comStringListDialog)
                .show();
    }
}
