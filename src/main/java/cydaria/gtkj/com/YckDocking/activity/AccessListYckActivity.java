/*
 * Shows a paged list of access records fetched from the spare-part service and lets the user
 * narrow it either by a keyword search or by a filter popup with number, applicant, warehouse,
 * status and date range. Two parameter maps are kept: map carries the popup filters and searchMap
 * the keyword, and isSearchBtn records which one was used last so that load-more and
 * refresh-after-return keep paging the same query. getListDataOkHttp posts the chosen map as JSON,
 * and the page field, reset to 1 by refreshOkHttp, decides whether a result replaces the list or
 * appends to it. When started with a non-zero AssociateType extra, the screen acts as a picker
 * that returns the tapped record's id to the caller instead of opening its detail.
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
import cydaria.gtkj.com.YckDocking.adapter.AccessListYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.AccessBean;
import cydaria.gtkj.com.YckDocking.bean.CKBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.ListRows;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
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
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 【定制】票据--领料列表
 */
public class AccessListYckActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page number of the next request. It is reset to 1 before each fresh query and replaced by
     * the value returned from DataLoadUtils.handleSuccessData after each successful load.
     */
    private int page = 1;
    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Keyword-search parameters. Only orderIndex, page and rows are ever put here, so a keyword
     * search ignores every popup filter.
     */
    Map<String, String> searchMap = new HashMap<>();
    /**
     * Popup-filter parameters. setMapParam adds or removes a key for each filter, while page and
     * rows stay in the map.
     */
    private HashMap<String, String> map = new HashMap<>();

    private boolean isSearchBtn = false;
    private AccessListYckAdapter adapter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    /**
     * Warehouse id chosen in the popup. 0 means no warehouse, set both by the first list entry and
     * by the cancel button.
     */
    private int ckId;
    private TextView tvStartTime, tvEndTime, tvNamePeople, tvState, tvStorage;
    private EasyPopup popup;
    @BindView(R.id.search_line)
    View searchLine;
    private EditText edPeople, edNo;
    public static final String ACCESS_ID = "ACCESS_ID";
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Read from the AssociateType extra. 0 gives the normal browse mode with the add button shown,
     * and any other value gives picker mode.
     */
    private int associateType;
    public static final String AssociateType = "AssociateType";
    public static final int Associate_WX = 1;
    public static final int Associate_BY = 2;
    private List<String> stateList = new ArrayList<>();
    private List<String> cangkuList = new ArrayList<>();
    private List<CKBean> cangkuData = new ArrayList<>();
    /**
     * Tags passed to setDialog to tell which popup field a list choice fills.
     */
    private final int CANGKU = 1;
    private final int STATE = 3;
    public static final String ExcludeIds = "excludeIds";
    public static final int ResultCode = 39;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_list_yck);
        ButterKnife.bind(this);

        // A missing extra gives 0, so a plain launch opens the list in browse mode.
        associateType = getIntent().getIntExtra(AssociateType, 0);

        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1265));
        edSearch.setHint(getString(R.string.f_dh));
        // The add button is hidden in picker mode because that mode only returns an existing
        // record.
        ivAdd.setVisibility(associateType != 0 ? View.GONE : View.VISIBLE);

        // The first entry is the one that clears the status filter (position 0 in setDialog), and
        // the rest are status labels that ChangeUtils.getAccessStateYck turns into request values.
        stateList.add(StringUtils.getString(R.string.str_15));
        stateList.add(StringUtils.getString(R.string.status_dsh));
        stateList.add(StringUtils.getString(R.string.status_shz));
        stateList.add(StringUtils.getString(R.string.status_wtg));
        stateList.add(StringUtils.getString(R.string.status_dly));
        stateList.add(StringUtils.getString(R.string.status_bfly));
        stateList.add(StringUtils.getString(R.string.status_qbly));
        stateList.add(StringUtils.getString(R.string.status_bfhh));
        stateList.add(StringUtils.getString(R.string.status_ywc));
        stateList.add(StringUtils.getString(R.string.status_cely));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AccessListYckAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);


        // Both maps start at page 1 with 10 rows, and the first load uses the filter map with no
        // filters set.
        map.put("page", "" + page);
        map.put("rows", "10");
        searchMap.put("page", "" + page);
        searchMap.put("rows", "10");

        getListDataOkHttp(map);

        initPopupWindow();
    }

    private void listener() {
        edSearch.setOnClearImageClick(() -> {
            SoftInputUtils.closeSoftInput(this);
            btnSearchClickSet("");
        });
        // Load-more continues whichever query ran last, writing the current page into that same
        // map before posting it.
        adapter.setOnLoadMoreListener(() -> {
            if (isSearchBtn) {
                searchMap.put("page", page + "");
                getListDataOkHttp(searchMap);
            } else {
                map.put("page", page + "");
                getListDataOkHttp(map);
            }
        }, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            // In picker mode a confirmation dialog is shown first. On OK the tapped record's id is
            // returned under ACCESS_ID with result code 39 and the screen closes.
            if (associateType != 0) {
                TipsDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(StringUtils.getString(R.string.str_1266))
                        .setOnCancelClickListener(getString(R.string.com_cancel), null)
                        .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view1) -> {
                            dialog.dismiss();

                            Intent intent1 = new Intent();
                            intent1.putExtra(ACCESS_ID, this.adapter.getData().get(position).getId());
                            setResult(ResultCode, intent1);
                            finish();
                        }).build().showDialog();
            } else {
                // Browse mode passes the whole record to the detail screen with request code 1, so
                // onActivityResult can refresh when it comes back.
                Intent intent = new Intent(this, AccessDetailYckActivity.class);
                intent.putExtra("FORM_INFO", this.adapter.getData().get(position));
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Builds the filter popup once and keeps references to its fields. The popup's rows and
     * buttons route their clicks to this activity's onClick.
     */
    private void initPopupWindow() {
        popup = EasyPopup.create()
                .setContentView(this, R.layout.layout_popup_access_filter)
                // 是否允许点击PopupWindow之外的地方消失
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
        tvNamePeople = popup.findViewById(R.id.tv_people);
        edPeople = popup.findViewById(R.id.ed_people);
        edNo = popup.findViewById(R.id.ed_no);

        popup.findViewById(R.id.ll_start).setOnClickListener(this);
        popup.findViewById(R.id.ll_end).setOnClickListener(this);
        popup.findViewById(R.id.ll_state).setOnClickListener(this);
        popup.findViewById(R.id.ll_storage).setOnClickListener(this);
        // The department and type rows of the shared filter layout are hidden here, and the people
        // row is relabelled as the applicant.
        popup.findViewById(R.id.ll_department).setVisibility(View.GONE);
        popup.findViewById(R.id.ll_type).setVisibility(View.GONE);
        popup.findViewById(R.id.btn_cancel).setOnClickListener(this);
        popup.findViewById(R.id.btn_ok).setOnClickListener(this);
        tvNamePeople.setText(StringUtils.getString(R.string.f_sqr));
        edPeople.setHint(StringUtils.getString(R.string.com_input_hint, StringUtils.getString(R.string.f_sqr)));

        popup.getPopupWindow().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The filter icon turns blue when the popup opens, and closing the popup by any means
        // turns it gray again.
        popup.setOnDismissListener(() -> {
            ivFilter.setImageResource(R.mipmap.filter_gray);
            SoftInputUtils.closeSoftInput(this);
        });
    }

    @Override
    @OnClick({R.id.iv_filter, R.id.btn_search, R.id.iv_add})
    public void onClick(View view) {
        // The base class handles the click first. The switch then covers both the views bound
        // through the annotation and the popup views wired in initPopupWindow.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_filter://筛选
                ivFilter.setImageResource(R.mipmap.filter_blue);
                popup.showAtAnchorView(searchLine, 2, 3, 0, 0);
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                String key = edSearch.getText().toString().trim();
                btnSearchClickSet(key);
                break;
            // Cancel only clears the popup fields and ckId. The list is not reloaded until OK is
            // pressed.
            case R.id.btn_cancel:
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvState.setText("");
                tvStorage.setText("");
                edPeople.setText("");
                edNo.setText("");
                ckId = 0;
                break;
            case R.id.btn_ok:
                setFilterSearch();
                break;
            case R.id.ll_end:
                showDateChooseDialog(false);
                break;
            case R.id.ll_start:
                showDateChooseDialog(true);
                break;
            case R.id.ll_state:
                setDialog(stateList, STATE);
                break;
            case R.id.ll_storage:
                // Opens the warehouse list, loading it from the server the first time.
                getCangKuOkHttp();
                break;
            case R.id.iv_add://添加列表项
                Intent intent = new Intent(this, AddAccessYckActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Applies the popup: each non-empty field sets its key in map and each empty one removes it,
     * then the list reloads from page 1 and later paging follows the filter query.
     */
    private void setFilterSearch() {
        isSearchBtn = false;
        setMapParam("orderIndex", edNo.getText().toString(), edNo.getText().toString());
        setMapParam("sqr", edPeople.getText().toString(), edPeople.getText().toString());
        // The key is dropped when the storage label is empty rather than when the id is 0.
        // Choosing the first entry clears both, so ckid "0" is not sent in that case.
        setMapParam("ckid", "" + ckId, tvStorage.getText().toString());
        setMapParam("AppCreatetime_Start", tvStartTime.getText().toString(), tvStartTime.getText().toString());
        setMapParam("AppCreatetime_End", tvEndTime.getText().toString(), tvEndTime.getText().toString());
        // The status label shown in the popup is converted to the value the server expects before
        // it is stored.
        setMapParam("status", ChangeUtils.getAccessStateYck(tvState.getText().toString()), tvState.getText().toString());

        refreshOkHttp(map);
        popup.dismiss();
    }

    /**
     * Decides on text, the visible field content, and stores value, which may differ from it (the
     * warehouse id, the converted status). For example, tvStorage "A" with ckId 5 stores ckid "5",
     * and an empty tvStorage removes ckid.
     */
    private void setMapParam(String key, String value, String text) {
        if (TextUtils.isEmpty(text)) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a screen started with request code 1 returns result code 66 together
        // with an intent. Any other return leaves the list unchanged.
        if ((data != null) && (requestCode == 1) && (resultCode == 66)) {
            refreshOkHttp(isSearchBtn ? searchMap : map);
        }
    }

    /**
     * Switches paging to the keyword map. An empty string, sent from the clear icon, still posts
     * orderIndex with an empty value.
     */
    private void btnSearchClickSet(String searchData) {
        isSearchBtn = true;
        searchMap.put("orderIndex", searchData);
        refreshOkHttp(searchMap);
    }

    /**
     * Any fresh query starts again from page 1, so the result replaces the list rather than
     * extending it.
     */
    private void refreshOkHttp(Map<String, String> map) {
        page = 1;
        map.put("page", "" + page);
        getListDataOkHttp(map);
    }

    /**
     * Posts the given map as a JSON body. The callbacks read the page field when they run, so page
     * 1 decides between a full-list error view and a failed load-more.
     */
    private void getListDataOkHttp(final Map<String, String> map) {
        if (page == 1) isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetPartReceive"), new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                if (page == 1) {
                    // The retry on the error view reposts the same map object, including any
                    // changes made to it since.
                    adapter.setErrorView(recyclerView, view -> getListDataOkHttp(map));
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<ListRows<AccessBean>>>() {
                    }.getType();
                    ResultYck<ListRows<AccessBean>> mResult = new Gson().fromJson(response, type);
                    if (mResult.isStatus()) {
                        ListRows<AccessBean> mListRows;
                        // A successful response with no data is treated as an empty page rather
                        // than as an error.
                        if (mResult.getData() == null) {
                            mListRows = new ListRows<>();
                        } else {
                            mListRows = mResult.getData();
                        }
                        // The helper receives the current page, the server total and the new rows,
                        // and its return value becomes the page used by the next load-more.
                        page = DataLoadUtils.handleSuccessData(page, mListRows.getTotal(), adapter, mListRows.getRows());
                        if (adapter.getData().size() == 0)
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        ToastUtils.showShort(mResult.getMsg());
                        // On a page-1 failure only the message is shown, while a later page also
                        // marks the load-more as failed so it can be retried.
                        if (page != 1) adapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(map));
    }


    /**
     * Opens the date picker preset with the current start or end text. Cancel clears that date,
     * and OK sets it only if it keeps the range in order.
     */
    private void showDateChooseDialog(final boolean isStartTime) {
        new DateChooseDialog(this,
                isStartTime ? tvStartTime.getText().toString() : tvEndTime.getText().toString(),
                new DateChooseDialog.DateOnClickListener() {
                    @Override
                    public void onCancleClick(DateChooseDialog mDialog, View view) {
                        if (isStartTime) {
                            tvStartTime.setText("");
                        } else {
                            tvEndTime.setText("");
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void onOkClick(DateChooseDialog mDialog, View view, String date) {
                        if (isStartTime) {
                            // getTimeSpan returns the first date minus the second in days. A start
                            // one day after the set end gives 1 and is refused, while an empty end
                            // skips the check.
                            if (TimeUtils.getTimeSpan(date, tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) > 0 &&
                                    !TextUtils.isEmpty(tvEndTime.getText().toString())) {//如果开始日期大于结束日期
                                ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                            } else {
                                tvStartTime.setText(date);
                                mDialog.dismiss();
                            }
                        } else {
                            // The end date is accepted when it is the same day as the start or
                            // later. For example, an end two days after the start gives 2 and is
                            // set.
                            if (TimeUtils.getTimeSpan(date, tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) >= 0) {//如果开始日期 小于等于结束日期
                                tvEndTime.setText(date);
                                mDialog.dismiss();
                            } else {
                                ToastUtils.showShort(getString(R.string.str_718));
                            }
                        }
                    }
                }).show();
    }

    /**
     * The warehouse list is fetched once and then reused. If the server returned an empty list,
     * cangkuData stays empty and the next tap fetches it again.
     */
    private void getCangKuOkHttp() {
        if (cangkuData.size() > 0) {
            setDialog(cangkuList, CANGKU);
        } else {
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
                        ResultYck<List<CKBean>> mResult = new Gson().fromJson(response, type);
                        if (mResult.isStatus()) {
                            cangkuData = mResult.getData() == null ? new ArrayList<>() : mResult.getData();
                            // The list is rebuilt with a leading clear-filter entry, so display
                            // position n matches cangkuData index n-1.
                            cangkuList.clear();
                            cangkuList.add(StringUtils.getString(R.string.str_15));
                            for (CKBean bean : cangkuData) {
                                cangkuList.add(bean.getCkname());
                            }
                            setDialog(cangkuList, CANGKU);
                        } else {
                            ToastUtils.showShort(mResult.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.data_exception);
                    }
                }
            });
        }
    }

    /**
     * Shows a list dialog of up to 70% of the screen height. The tag decides which popup field the
     * chosen position fills, and position 0 clears that field.
     */
    private void setDialog(List list, int state) {
        ComStringListDialog dialog = new ComStringListDialog(this, (mListDialog, position, text) -> {
            if (ClickUtil.isFastClick()) return;
            switch (state) {
                case STATE:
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
                        // The offset of one skips the leading clear entry. For example, position 2
                        // reads cangkuData.get(1) and displays cangkuList.get(2).
                        ckId = MathUtils.getInt(cangkuData.get(position - 1).getCkid());
                        tvStorage.setText(cangkuList.get(position));
                    }
                    break;
            }
            mListDialog.dismiss();
        });
        dialog.setData(list);
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * .7))
                .asCustom(dialog)
                .show();
    }
}
