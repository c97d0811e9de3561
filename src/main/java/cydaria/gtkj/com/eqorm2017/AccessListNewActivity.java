/*
 * Shows a paged list of stock in/out forms loaded from the GetApplyListS endpoint, with a keyword
 * search box and a filter popup. Two request maps are kept: map holds the defaults plus filter
 * conditions, and searchMap holds the defaults plus the keyword. isSearchBtn records which map the
 * last query used, so load-more and refreshes after a detail change reuse that map. The page field
 * is shared: refreshOkHttp resets it to 1, getListDataOkHttp sends it, and
 * DataLoadUtils.handleSuccessData returns the value to send next. With a non-zero AssociateType
 * extra, tapping a row returns its id to the caller instead of opening details.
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
import cydaria.gtkj.com.adapter.AccessListNewAdapter;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQSP14;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SparePartUseInfo;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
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
 * 出入列表
 */
public class AccessListNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values a caller may pass in the AssociateType extra; any non-zero value switches the screen
     * to pick mode and is forwarded to the server as associateType.
     */
    public static final int Associate_WX = 1;
    public static final int Associate_BY = 2;

    /**
     * Intent extra key read in onCreate; an absent extra gives 0, which means normal browsing.
     */
    public static final String AssociateType = "AssociateType";

    /**
     * Extra key for a string that is put unchanged into both request maps as excludeIds, only in
     * pick mode.
     */
    public static final String ExcludeIds = "excludeIds";

    /**
     * Result extra key carrying the picked row's EQSP1401 value.
     */
    public static final String ACCESS_ID = "ACCESS_ID";

    /**
     * Result code set together with ACCESS_ID when a row is picked in pick mode.
     */
    public static final int ResultCode = 39;

    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.search_line)
    View searchLine;

    // recycleView适配器
    private AccessListNewAdapter adapter;

    /**
     * Page to request next; only when it is 1 does the loading indicator show and a failure show
     * the error view instead of a load-more failure.
     */
    private int page = 1;
    /**
     * Parameters for keyword searches, kept apart from map so the keyword and the filter
     * conditions are never sent together.
     */
    Map<String, String> searchMap = new HashMap<>();
    /**
     * Parameters for the first load and for filter searches; setMapParam adds or removes the
     * filter keys here.
     */
    private HashMap<String, String> map = new HashMap<>();  //默认请求参数
    private EasyPopup popup;
    /**
     * True after a keyword search and false after a filter search; it decides which map load-more
     * and the result-code-66 refresh send.
     */
    private boolean isSearchBtn = false;

    // 筛选
    private TextView tvStartTime, tvEndTime, tvState, tvStorage, tvDepartment, tvType;
    private EditText edPeople, edNo;

    // 出入库类型、状态、仓库
    private List<String> typeList = new ArrayList<>();
    /**
     * Each choice list starts with the str_15 entry at index 0, which setDialog treats as clearing
     * the field; cangkuList is filled only by the first successful storage fetch.
     */
    private List<String> stateList = new ArrayList<>();
    private List<String> cangkuList = new ArrayList<>();
    /**
     * Storage records in server order; cangkuList holds their texts shifted by one because of the
     * leading entry, so dialog position p maps to cangkuData[p - 1].
     */
    private List<CangKuInfo> cangkuData = new ArrayList<>();
    /**
     * 0 means nothing chosen; setFilterSearch then drops the key, because the matching label is
     * empty too.
     */
    private int departmentId, storageId;

    // dialog类型
    private final int CANGKU = 1, TYPE = 2, STATE = 3;

    private int eqsp0101; // 备件id，大于0时按该备件查询，详情仅可查看
    private int associateType; //跳转类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_stock_list_new);
        // Views must be bound before init, which uses edSearch and recyclerView.
        ButterKnife.bind(this);

        // Both extras are read before init because init builds the state list, the adapter flag
        // and the request parameters from them.
        associateType = getIntent().getIntExtra(AssociateType, 0);
        eqsp0101 = getIntent().getIntExtra("EQSP0101", 0);

        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1265));
        edSearch.setHint(getString(R.string.f_dh));

        typeList.add(StringUtils.getString(R.string.str_15));
        typeList.add(StringUtils.getString(R.string.str_550));
        typeList.add(StringUtils.getString(R.string.str_551));
        typeList.add(StringUtils.getString(R.string.str_677));
        typeList.add(StringUtils.getString(R.string.str_146));

        stateList.add(StringUtils.getString(R.string.str_15));
        stateList.add(StringUtils.getString(R.string.status_dsh));
        stateList.add(StringUtils.getString(R.string.status_shz));
        stateList.add(StringUtils.getString(R.string.status_dck));
        if (associateType == 0) stateList.add(StringUtils.getString(R.string.status_dhh)); //关联单据时不显示

        // The state filter sends ChangeUtils.getAccessState of the label text, not its index, so
        // leaving entries out in pick mode does not change what the remaining labels send.
        stateList.add(StringUtils.getString(R.string.status_yck));
        stateList.add(StringUtils.getString(R.string.status_ywc));
        if (associateType == 0) {
            stateList.add(StringUtils.getString(R.string.status_hhyc));
            stateList.add(StringUtils.getString(R.string.status_bh));
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The second adapter argument is true only in normal mode, without a part filter, and when
        // the rights list contains "040407".
        adapter = new AccessListNewAdapter(new ArrayList<EQSP14>(), (eqsp0101 == 0 && associateType == 0 && MySharedImport.getRightsList().contains("040407")));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // May be null when the caller did not pass it; it is stored as is.
        String excludeIds = getIntent().getStringExtra(ExcludeIds);

        // page is still 1 here, so both maps start at page 1 with 10 rows.
        map.put("page", page + "");
        map.put("rows", "10");   //每页10行

        searchMap.put("page", page + "");
        searchMap.put("rows", "10");

        // 关联单据时的参数
        if (associateType != 0) {
            map.put("associateType", associateType + "");
            map.put("excludeIds", excludeIds);

            searchMap.put("associateType", associateType + "");
            searchMap.put("excludeIds", excludeIds);
        }

        // 按备件查询
        if (eqsp0101 > 0) {
            map.put("partId", eqsp0101 + "");
            searchMap.put("partId", eqsp0101 + "");
        }

        // The first load always uses map, matching isSearchBtn's initial false.
        getListDataOkHttp(map);

        initPopupWindow();
    }

    private void listener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current page value, which handleSuccessData set after the last
                // successful load.
                if (isSearchBtn) {
                    searchMap.put("page", page + "");
                    getListDataOkHttp(searchMap);
                } else {
                    map.put("page", page + "");
                    getListDataOkHttp(map);
                }
            }
        }, recyclerView);
        // In pick mode a confirmation dialog is shown and the row is returned to the caller;
        // otherwise the detail screen opens.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            if (associateType != 0) {
                TipsDialog.Builder(this).setTitle(getString(R.string.com_tips))
                        .setMessage(StringUtils.getString(R.string.str_1266))
                        .setOnCancelClickListener(getString(R.string.com_cancel), null)
                        .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view1) -> {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            // this.adapter is needed because the lambda parameter named adapter
                            // hides the field.
                            intent.putExtra(ACCESS_ID, this.adapter.getData().get(position).getEQSP1401());
                            setResult(ResultCode, intent);
                            finish();
                        }).build().showDialog();
            } else {
                Intent intent = new Intent(this, AccessDetailActivity.class);
                intent.putExtra("FORM_ID", this.adapter.getData().get(position).getEQSP1401() + "");
                // In this branch associateType is 0, so read-only mode depends only on eqsp0101 >
                // 0.
                intent.putExtra("OnlyLook", associateType != 0 || eqsp0101 > 0);
                // Request code 1 is shared with the department chooser; onActivityResult tells
                // them apart by result code.
                startActivityForResult(intent, 1);
            }
        });
        // Unlike a row tap, the look buttons open the detail screen even in pick mode, where
        // OnlyLook is then true.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.iv_look:
                case R.id.tv_look:
                    Intent intent = new Intent(this, AccessDetailActivity.class);
                    intent.putExtra("FORM_ID", this.adapter.getData().get(position).getEQSP1401() + "");
                    intent.putExtra("OnlyLook", associateType != 0 || eqsp0101 > 0);
                    startActivityForResult(intent, 1);
                    break;
            }
        });
    }

    // 筛选按钮区域初始化
    private void initPopupWindow() {
        // While shown, the popup dims the list with black at half strength, and touches outside it
        // close it.
        popup = EasyPopup.create()
                .setContentView(this, R.layout.layout_popup_access_filter)
                .setFocusAndOutsideEnable(true)
                .setAnimationStyle(R.style.PopWindowAnimation)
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
        tvType = popup.findViewById(R.id.tv_type);
        edPeople = popup.findViewById(R.id.ed_people);
        edNo = popup.findViewById(R.id.ed_no);

        // Popup rows reach the same onClick as the annotated views through this activity listener.
        popup.findViewById(R.id.ll_start).setOnClickListener(this);
        popup.findViewById(R.id.ll_end).setOnClickListener(this);
        popup.findViewById(R.id.ll_state).setOnClickListener(this);
        popup.findViewById(R.id.ll_storage).setOnClickListener(this);
        popup.findViewById(R.id.ll_department).setOnClickListener(this);
        popup.findViewById(R.id.ll_type).setOnClickListener(this);
        popup.findViewById(R.id.btn_cancel).setOnClickListener(this);
        popup.findViewById(R.id.btn_ok).setOnClickListener(this);

        // Widens the popup window to the full screen width after it is built.
        popup.getPopupWindow().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 隐藏弹窗时筛选按钮置灰
        popup.setOnDismissListener(() -> {
            ivFilter.setImageResource(R.mipmap.filter_gray);
            // 关闭软键盘
            SoftInputUtils.closeSoftInput(this);
        });
    }

    /**
     * Only iv_filter and btn_search are bound through the annotation; the other ids arrive through
     * the popup listeners set in initPopupWindow.
     */
    @OnClick({R.id.iv_filter, R.id.btn_search})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_filter:
                ivFilter.setImageResource(R.mipmap.filter_blue);
                popup.showAtAnchorView(searchLine, 2, 3, 0, 0);
                break;
            case R.id.ll_start:
                showDateChooseDialog(true);
                break;
            case R.id.ll_end:
                showDateChooseDialog(false);
                break;
            case R.id.ll_state:
                setDialog(stateList, STATE);
                break;
            case R.id.ll_storage:
                // Loads storages on the first use, then shows the choice dialog; later clicks use
                // the cached list.
                getCangKuOkHttp();
                break;
            case R.id.ll_department:
                Intent intent = new Intent(this, DepartChooseActivity.class);
                intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_type:
                setDialog(typeList, TYPE);
                break;
            // Clears the fields only and sends no request; map keeps its old filter keys until OK
            // is pressed, when the empty labels remove them.
            case R.id.btn_cancel:
                // 清空筛选条件
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvState.setText("");
                tvStorage.setText("");
                tvDepartment.setText("");
                tvType.setText("");
                edPeople.setText("");
                edNo.setText("");
                // The ids are reset together with their labels so a later OK does not send a stale
                // storage or department.
                storageId = 0;
                departmentId = 0;
                break;
            case R.id.btn_ok:
                setFilterSearch();
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                String keyStr = edSearch.getText().toString().trim();
                btnSearchClickSet(keyStr);
                break;
        }
    }

    // 筛选条件搜索
    private void setFilterSearch() {
        // A filter search always goes through map, so any keyword stays only in searchMap and is
        // not sent.
        isSearchBtn = false;
        // The third argument is the visible text; when it is empty the key is removed, so, for
        // example, storageId 0 with an empty label sends no storage key, while a chosen type label
        // sends its code from ChangeUtils.
        setMapParam("EQSP1402", edNo.getText().toString(), edNo.getText().toString()); //出入库单号
        setMapParam("Creator", edPeople.getText().toString(), edPeople.getText().toString());  //制单人
        setMapParam("EQSP14_EQPS1701", storageId + "", tvStorage.getText().toString());  //仓库
        setMapParam("EQSP1404", ChangeUtils.getUseType(tvType.getText().toString()), tvType.getText().toString());  //出入库类型
        setMapParam("EQSP1410", tvStartTime.getText().toString(), tvStartTime.getText().toString());  //开始时间
        setMapParam("EndTime", tvEndTime.getText().toString(), tvEndTime.getText().toString());  //结束时间
        setMapParam("EQSP1407", ChangeUtils.getAccessState(tvState.getText().toString()), tvState.getText().toString());  //状态
        setMapParam("EQSP14_EQPS0501", departmentId + "", tvDepartment.getText().toString());  //申请部门

        // The refresh resets page to 1 so the new results start from the first page.
        refreshOkHttp(map);
        popup.dismiss();
    }

    // 设置请求参数
    private void setMapParam(String mapKey, String value, String valueStr) {
        // The test is on the label, not the value, so an id of 0 with an empty label is removed
        // rather than sent as "0".
        if (TextUtils.isEmpty(valueStr)) {
            map.remove(mapKey);
        } else {
            map.put(mapKey, value);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result without an intent is ignored entirely, including result code 66.
        if (intent == null) return;
        if (requestCode == 1) {
            switch (resultCode) {
                case DepartChooseActivity.ResultCode:  //筛选选择部门
                    EQPS05 departInfoBean = (EQPS05) intent.getSerializableExtra("Depart_Info");
                    // A missing department object clears both the label and the id.
                    tvDepartment.setText(departInfoBean == null ? "" : MyTextUtils.getValue(departInfoBean.getEQPS0502()));
                    departmentId = departInfoBean == null ? 0 : departInfoBean.getEQPS0501();
                    break;
                // Re-runs whichever query type was used last, from page 1.
                case 66: // 数据变更后刷新
                    refreshOkHttp(isSearchBtn ? searchMap : map);
                    break;
            }
        }
    }

    // 关键词搜索
    private void btnSearchClickSet(String tmpSearchStr) {
        isSearchBtn = true;
        // Only EQSP1402 is set; an empty trimmed keyword is still sent, as an empty string.
        searchMap.put("EQSP1402", tmpSearchStr);
        refreshOkHttp(searchMap);
    }

    private void refreshOkHttp(final Map<String, String> map) {
        // page is reset before it is written into the map, so the request carries "1".
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp(map);
    }

    private void getListDataOkHttp(final Map<String, String> map) {
        if (page == 1) isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetApplyListS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                if (page == 1) {
                    // The retry button resends the same map with whatever page is current then.
                    adapter.setErrorView(recyclerView, v -> getListDataOkHttp(map));
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    // Result is used raw, so the data is cast to SparePartUseInfo below.
                    Type type = new TypeToken<Result<SparePartUseInfo>>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        // A null resData is treated as an empty SparePartUseInfo.
                        SparePartUseInfo searchInfo = result.getResData() == null ? new SparePartUseInfo() : (SparePartUseInfo) result.getResData();
                        page = DataLoadUtils.handleSuccessData(page, searchInfo.getTotal(), adapter, (List) searchInfo.getRows());
                        // The empty view is set only when the adapter holds no rows after the
                        // update.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // For a server error on page 1 only the toast is shown; later pages also
                        // mark load-more as failed.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    // A parse or cast error is handled the same way as a server error, with a
                    // generic toast.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    // 时间选择对话框
    private void showDateChooseDialog(final boolean isStartTime) {
        // The dialog opens on the current text of the field being edited; cancel clears that
        // field.
        new DateChooseDialog(this, isStartTime ? tvStartTime.getText().toString() : tvEndTime.getText().toString(), new DateChooseDialog.DateOnClickListener() {
            @Override
            public void onCancleClick(DateChooseDialog dialog, View v) {
                if (isStartTime) {
                    tvStartTime.setText("");
                } else {
                    tvEndTime.setText("");
                }
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog dialog, View v, String date) {
                if (isStartTime) {
                    // The span is the chosen start minus the end, in days; a start five days after
                    // the end gives 5, which is rejected, while an empty end never blocks the
                    // start.
                    long startTime = TimeUtils.getTimeSpan(date, tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                    if (startTime > 0 && !TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    } else {
                        tvStartTime.setText(date);
                        dialog.dismiss();
                    }
                } else {
                    // The span is the chosen end minus the start, in days; 0 (the same day) or
                    // more is accepted, and a negative value shows the same toast as for the
                    // start.
                    long endTime = TimeUtils.getTimeSpan(date, tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                    if (endTime >= 0) {
                        tvEndTime.setText(date);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(getString(R.string.str_718));
                    }
                }
            }
        }).show();
    }

    // 获取仓库数据
    private void getCangKuOkHttp() {
        // A non-empty cache skips the request; an empty server list leaves the cache empty, so the
        // next click fetches again.
        if (cangkuData.size() > 0) {
            setDialog(cangkuList, CANGKU);
            return;
        }
        final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    mProgressDialog.dismiss();
                    Type type = new TypeToken<Result<List<CangKuInfo>>>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        // Replaces the cache and rebuilds cangkuList from scratch, so repeated
                        // fetches never duplicate entries.
                        cangkuData = result.getResData() == null ? new ArrayList<CangKuInfo>() : (List<CangKuInfo>) result.getResData();
                        cangkuList.clear();
                        // The leading entry keeps the positions offset by one from cangkuData,
                        // which setDialog relies on.
                        cangkuList.add(StringUtils.getString(R.string.str_15));
                        for (CangKuInfo info : cangkuData) {
                            cangkuList.add(info.getText());
                        }
                        setDialog(cangkuList, CANGKU);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Parse errors here are only logged; no message is shown to the user.
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", "Storage"));
    }

    // 仓库、出库类型、出库状态选择对话框
    private void setDialog(List list, final int type) {
        // A new dialog is built on each call; the list's index 0 is always the clearing entry.
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((contentView, commonDialog, p) -> {
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            DialogCommonAdapter myAdapter = new DialogCommonAdapter(list);
            recyclerView.setAdapter(myAdapter);
            myAdapter.setOnItemClickListener((adapter1, view, position) -> {
                if (ClickUtil.isFastClick()) return;
                switch (type) {
                    case CANGKU:
                        // Position 0 clears the storage; position 3, for example, takes
                        // cangkuData[2] and cangkuList[3].
                        if (position == 0) {
                            storageId = 0;
                            tvStorage.setText("");
                        } else {
                            storageId = cangkuData.get(position - 1).getId();
                            tvStorage.setText(cangkuList.get(position));
                        }
                        break;
                    case TYPE:
                        if (position == 0) {
                            tvType.setText("");
                        } else {
                            tvType.setText(typeList.get(position));
                        }
                        break;
                    case STATE:
                        if (position == 0) {
                            tvState.setText("");
                        } else {
                            tvState.setText(stateList.get(position));
                        }
                        break;
                }
                // Any pick closes the dialog; the choice is sent only when the filter OK button is
                // pressed.
                commonDialog.cancel();
            });

        });
        dialog.show();
        // The dialog height is set after show, from the number of items.
        WindowsUtils.setDialogHeight(this, list.size(), dialog);
    }
}
