/*
 * Shows a paged list of spare-part check orders loaded from the GetPartCheckOrder endpoint, with
 * two separate query maps. The popup filter fills map with a person, a storage and a date range,
 * and the keyword box fills searchMap. isSearchBtn records which map drove the last refresh, so
 * load-more pages keep the same criteria. Each refresh resets page to 1, and
 * DataLoadUtils.handleSuccessData returns the next page after rows arrive. Choosing a storage
 * fetches the storage list and opens CommonChooseActivity with request code 1. onActivityResult
 * writes the chosen id and name back into the popup.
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
import cydaria.gtkj.com.adapter.PartCheckListAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SparepartCheckInfo;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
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

public class PartCheckListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.search_line)
    View searchLine;

    /**
     * Page number for the next request; refreshOkHttp resets it to 1 and each successful response
     * replaces it with the value handleSuccessData returns; page 1 also decides between
     * full-screen loading/error handling and load-more footer handling.
     */
    private int page = 1;
    private PartCheckListAdapter adapter;
    /**
     * Keyword-search parameters: paging plus EQSP1602 only, so the popup filter values never reach
     * a keyword search.
     */
    Map<String, String> searchMap = new HashMap<>();
    private EasyPopup popup;

    private TextView tvStartTime, tvEndTime, tvStorage;
    private EditText edPeople;
    /**
     * Id of the chosen storage, 0 when none; it is sent as EQSP1605 only while tvStorage shows a
     * name.
     */
    private int storageId;

    /**
     * Filter parameters from the popup plus paging; the first load also uses this map, with no
     * filter keys yet.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * True after a keyword search and false after a filter confirm; load-more reads it to pick
     * searchMap or map.
     */
    private boolean isSearchBtn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_stock_list_new);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1481));
        edSearch.setHint(getString(R.string.f_dh));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new PartCheckListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // Both maps start at page 1 with 10 rows per request.
        map.put("page", page + "");
        map.put("rows", "10");

        searchMap.put("page", page + "");
        searchMap.put("rows", "10");

        getListDataOkHttp(map);

        initPopupWindow();
    }

    private void listener() {
        // Load-more writes the current page into whichever map drove the last refresh, so page 2,
        // 3 and later use the same criteria as page 1.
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
            // A tap that ClickUtil.isFastClick flags is dropped, so rapid taps do not open the
            // detail screen twice.
            if (ClickUtil.isFastClick()) return;
            Intent intent = new Intent(PartCheckListActivity.this, PartCheckDetailActivity.class);
            intent.putExtra("FormInfo", this.adapter.getData().get(position));
            startActivity(intent);
        });

    }

    private void initPopupWindow() {
        popup = EasyPopup.create()
                .setContentView(this, R.layout.layout_popup_part_check_filter)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //.apply()一定要调用，不然不会生效
                .setAnimationStyle(R.style.PopWindowAnimation)
                .setDimView(recyclerView)
                .setBackgroundDimEnable(true)
                //弹窗背景蒙层透明度0.5f
                .setDimValue(0.5f)
                //弹窗背景蒙层的颜色
                .setDimColor(Color.BLACK)
                .apply();

        // The popup views are kept so that setFilterSearch can read them and the cancel button can
        // clear them.
        tvStartTime = popup.findViewById(R.id.tv_start_time);
        tvEndTime = popup.findViewById(R.id.tv_end_time);
        tvStorage = popup.findViewById(R.id.tv_storage);
        edPeople = popup.findViewById(R.id.ed_people);

        // The popup rows and buttons route to this activity's onClick, the same method ButterKnife
        // wires to the search button and filter icon.
        popup.findViewById(R.id.ll_start).setOnClickListener(this);
        popup.findViewById(R.id.ll_end).setOnClickListener(this);
        popup.findViewById(R.id.ll_storage).setOnClickListener(this);
        popup.findViewById(R.id.btn_cancel).setOnClickListener(this);
        popup.findViewById(R.id.btn_ok).setOnClickListener(this);
        popup.getPopupWindow().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // The icon turns blue when the popup opens, so dismissing restores it to gray and closes
        // any keyboard opened from edPeople.
        popup.setOnDismissListener(() -> {
            ivFilter.setImageResource(R.mipmap.filter_gray);
            SoftInputUtils.closeSoftInput(PartCheckListActivity.this);
        });
    }

    @OnClick({R.id.btn_search, R.id.iv_filter})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_filter:
                ivFilter.setImageResource(R.mipmap.filter_blue);
                // The popup is anchored to the line under the search bar.
                popup.showAtAnchorView(searchLine, 2, 3, 0, 0);
                break;
            case R.id.ll_start:
                showDateChooseDialog(true);
                break;
            case R.id.ll_end:
                showDateChooseDialog(false);
                break;
            case R.id.ll_storage:
                getChooseDataHttp();
                break;
            case R.id.btn_cancel:
                // Cancel only clears the popup fields and storageId; map and the list stay
                // unchanged until OK is pressed.
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvStorage.setText("");
                edPeople.setText("");
                storageId = 0;
                break;
            case R.id.btn_ok:
                setFilterSearch();
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                btnSearchClickSet(edSearch.getText().toString().trim());
                break;
        }
    }

    /**
     * Each key is set or removed by the emptiness of its shown text. For example, an empty person
     * field removes EQSP1606, while a storage with id 5 and a visible name puts EQSP1605=5. The
     * list then reloads from page 1.
     */
    private void setFilterSearch() {
        // Confirming the filter switches load-more back to map, so the keyword in searchMap no
        // longer applies.
        isSearchBtn = false;
        setMapParam("EQSP1606", edPeople.getText().toString(), edPeople.getText().toString());
        // The storage key depends on the displayed name rather than storageId, so clearing the
        // name removes the key even though the id is a number.
        setMapParam("EQSP1605", storageId + "", tvStorage.getText().toString());

        setMapParam("StartTime", tvStartTime.getText().toString(), tvStartTime.getText().toString());
        setMapParam("EndTime", tvEndTime.getText().toString(), tvEndTime.getText().toString());

        refreshOkHttp(map);
        popup.dismiss();
    }

    //显示文本为空时移除该参数，否则写入value
    private void setMapParam(String key, String value, String empty) {
        if (TextUtils.isEmpty(empty)) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the chooser closes without setting a result, and nothing changes in
        // that case.
        if (data != null) {
            // Request code 1 matches the startActivityForResult call in getChooseDataHttp.
            if (requestCode == 1 && resultCode == CommonChooseActivity.ResultCode) {
                ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                // An ID of 0 from the chooser clears the storage selection instead of setting it.
                if (chooseInfo.getID() == 0) {
                    storageId = 0;
                    tvStorage.setText("");
                } else {
                    storageId = chooseInfo.getID();
                    tvStorage.setText(chooseInfo.getName());
                }
            }
        }
    }

    private void btnSearchClickSet(String editStr) {
        isSearchBtn = true;
        // The trimmed keyword is stored even when it is empty, so an empty search still sends
        // EQSP1602.
        searchMap.put("EQSP1602", editStr);
        refreshOkHttp(searchMap);
    }

    /**
     * The parameter shadows the field map; only the given map gets page 1 written into it before
     * the request.
     */
    private void refreshOkHttp(Map<String, String> map) {
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp(map);
    }

    private void getListDataOkHttp(final Map<String, String> map) {
        // The loading overlay appears only for a first page; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartCheckOrder", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // When a first page fails, the list is emptied and an error view is shown; tapping
                // it retries with the same map. A later page is marked as a failed load-more
                // instead.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, v -> getListDataOkHttp(map));
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type jsonType = new TypeToken<Result<SparepartCheckInfo>>() {
                    }.getType();
                    Result<SparepartCheckInfo> result = new Gson().fromJson(response, jsonType);
                    if (result.isStatus()) {
                        // A null resData becomes an empty SparepartCheckInfo, so handleSuccessData
                        // still runs and the empty-view check below still applies.
                        SparepartCheckInfo listData = result.getResData() == null
                                ? new SparepartCheckInfo()
                                : result.getResData();
                        // The rows, the total and the current page go to handleSuccessData, and
                        // its return value becomes the page that the next load-more requests.
                        page = DataLoadUtils.handleSuccessData(page, listData.getTotal(), adapter, listData.getRows());
                        // The empty layout is set only when the adapter holds no rows after this
                        // response.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // A server error on a first page leaves the current list as it is; only
                        // later pages mark load-more failed.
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


    private void showDateChooseDialog(boolean isStartTime) {
        // The dialog opens on the date already shown in the field being edited.
        TextView dateView = isStartTime ? tvStartTime : tvEndTime;
        DateChooseDialog dialog = new DateChooseDialog(this, dateView.getText().toString(), new DateChooseDialog.DateOnClickListener() {
            @Override
            public void onCancleClick(DateChooseDialog dialog, View view) {

                // Cancel clears the chosen field rather than keeping its old date, which removes
                // that date from the next filter.
                if (isStartTime)
                    tvStartTime.setText("");
                else
                    tvEndTime.setText("");
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog dialog, View view, String dateStr) {
                if (isStartTime) {
                    // getTimeSpan returns start minus end in days. A start on the 10th with an end
                    // on the 5th gives 5 and is rejected, but only when an end date is set.
                    if (TimeUtils.getTimeSpan(dateStr, tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) > 0 &&
                            !TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    } else {
                        tvStartTime.setText(dateStr);
                        dialog.dismiss();
                    }
                } else {
                    // An end date is accepted when end minus start is zero or more, so the same
                    // day is allowed. For example, end on the 5th and start on the 10th gives -5
                    // and is rejected.
                    if (TimeUtils.getTimeSpan(dateStr, tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) >= 0) {
                        tvEndTime.setText(dateStr);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(getString(R.string.str_718));
                    }
                }
            }

        });

        dialog.show();
    }

    private void getChooseDataHttp() {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        // Storages are requested from GetDeviceType with RequestType=Storage.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mProgressDialog.dismiss();
                    Type jsonType = new TypeToken<Result<List<CangKuInfo>>>() {
                    }.getType();
                    Result<List<CangKuInfo>> result = new Gson().fromJson(response, jsonType);
                    if (result.isStatus()) {
                        List<CangKuInfo> resData = result.getResData();
                        List<ComChooseInfo> chooseList = new ArrayList<>();

                        // Each storage becomes a ComChooseInfo with its id and text; these are the
                        // ID and name read back in onActivityResult.
                        for (CangKuInfo info : resData) {
                            ComChooseInfo chooseInfo = new ComChooseInfo(info.getId(), info.getText());
                            chooseList.add(chooseInfo);
                        }
                        Intent intent = new Intent(PartCheckListActivity.this, CommonChooseActivity.class);
                        intent.putExtra("Title", getString(R.string.str_1274));
                        intent.putExtra("DataList", (Serializable) chooseList);
                        // Request code 1 is what onActivityResult checks.
                        startActivityForResult(intent, 1);

                    } else
                        ToastUtils.showShort(result.getErrorMsg());
                } catch (Exception e) {
                    // A parse failure here is only logged, with no toast, and the chooser does not
                    // open.
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", "Storage"));
    }
}
