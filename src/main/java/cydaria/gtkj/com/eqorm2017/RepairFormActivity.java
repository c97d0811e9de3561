/*
 * Lists records from the GetTroubleService endpoint ten per page, with search, scan, status, time
 * and side-filter controls that all narrow the same query. Each control writes its parameters into
 * the shared map field and then calls refreshOkHttp, which resets page to 1 and posts the whole
 * map. Scrolling to the end posts the map again with the current page to fetch the next batch.
 * Responses are parsed into Result<RepairFormInfo> and handed to the adapter, and page decides
 * whether a failure clears the list or only fails the load-more. Tapping a row opens its details,
 * and results from that screen or from a scan feed back into the same query.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.RepairFormAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.RepairFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.AttachListDialog;
import cydaria.gtkj.com.dialog.FilterTroublePopup;
import cydaria.gtkj.com.dialog.TroubleTimeAttachDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyAnimUtils;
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

public class RepairFormActivity extends BaseNFCActivity implements View.OnClickListener {
    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_down_state)
    ImageView ivDownState;
    @BindView(R.id.iv_down_time)
    ImageView ivDownTime;
    /**
     * Each popup is built on first use and kept, so its choices persist between openings. The
     * builders below pass isDestroyOnDismiss(false) so the popups stay reusable.
     */
    private FilterTroublePopup filterDialog;
    private TroubleTimeAttachDialog timeDialog;
    private AttachListDialog statusDialog;
    /**
     * Both keys name query parameters. SCAN_CODE also names the Intent extra that can preload a
     * code at start.
     */
    private final String SEARCH_CODE = "SearchCondition";
    private final String SCAN_CODE = "ScanCode";
    private RepairFormAdapter adapter;
    /**
     * All request parameters live here and are changed in place by every control. The filter popup
     * may replace the whole map with the one it returns.
     */
    private Map<String, String> map = new HashMap<>();
    private RepairFormInfo info = new RepairFormInfo();
    /**
     * Page to request next. A value of 1 means a fresh load, which shows the loading indicator and
     * clears the list if the network call fails.
     */
    private int page = 1;
    /**
     * True when the Intent's RealTime extra is set. It preselects status value -1 and the matching
     * entry in the status popup.
     */
    private boolean isRealTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_form);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1219));
        isRealTime = getIntent().getBooleanExtra("RealTime", false);
        cusSearchbar.setHintText(getString(R.string.str_1220));
        cusSearchbar.setHistoryType(11);
        cusSearchbar.setOrderSimple(false);
        ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_back6));
        ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_back6));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new RepairFormAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(2);
        // The map must hold paging, row count and sort order before the first fetch at the end of
        // init.
        map.put("page",page+"");
        map.put("rows","10");
        map.put("OrderType", cusSearchbar.getOrderBean().getExtra());
        // Correlation is sent only when the stored USER_IS_COM flag is true; otherwise the key is
        // absent.
        if (MySPUtils.getBoolean("USER_IS_COM")) {
            map.put("Correlation","1");
        }
        // Real-time entry starts with EQOF0106 = -1 and styles the status label as active,
        // matching the popup's preselected entry.
        if (isRealTime) {
            map.put("EQOF0106","-1");
            state.setText(getString(R.string.str_1613));
            state.setTextColor(ColorUtils.getColor(R.color.text_title_color));
            ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
        }
        // A code passed in at launch is shown in the search bar and sent as ScanCode only.
        // SearchCondition is not set here, unlike a later scan handled by setSearchKey.
        String scanCode = getIntent().getStringExtra(SCAN_CODE);
        if (!TextUtils.isEmpty(scanCode)){
            cusSearchbar.setEditText(scanCode);
            map.put(SCAN_CODE,scanCode);
        }
        getListDataOkHttp(map);
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View v) {
                Intent intent = new Intent(RepairFormActivity.this, QRCodeActivity.class);
                startActivityForResult(intent,1);
            }

            @Override
            public void onSearch(String s, ComChooseInfo orderBean, boolean isOrderChange) {
                // A sort change updates only OrderType and keeps the current search keys.
                // Otherwise the text becomes a SearchCondition search.
                if (isOrderChange) {
                    map.put("OrderType",orderBean.getExtra());
                    refreshOkHttp();
                } else {
                    btnSearchClickSet(SEARCH_CODE,s);
                }
            }
        });
        // Load-more reuses the query and sends whatever page holds after the last successful
        // response, since only refreshOkHttp and that response change page.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page",page+"");
            getListDataOkHttp(map);
        }, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are ignored so the detail screen is not opened twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            EQOF01 info = this.adapter.getData().get(position);
            Intent intent = new Intent(RepairFormActivity.this, TroubleFromInfoActivity.class);
            intent.putExtra("FormInfo",info);
            // Request code 1 routes the detail screen's result to onActivityResult, where result
            // 66 reloads the list.
            startActivityForResult(intent,1);
        });
    }

    @Override
    @OnClick({R.id.ll_state, R.id.ll_time, R.id.ll_filter})
    public void onClick(View view) {
        // The base activity's handling runs first; only the three filter rows are handled here.
        super.onClick(view);
        switch (view.getId()){
            case R.id.ll_state:
                showStatusDialog();
                break;
            case R.id.ll_time:
                showTimeDialog();
                break;
            case R.id.ll_filter:
                showFilterDialog();
                break;
        }
    }

    /**
     * Every new query goes through here so it starts again from page 1 instead of appending to the
     * current list.
     */
    private void refreshOkHttp(){
        page = 1;
        map.put("page",page+"");
        getListDataOkHttp(map);
    }

    private void getListDataOkHttp(Map<String,String> map) {
        // Only the first page shows the full loading indicator; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleService", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page empties the list and shows an error view. Its retry reads
                // the map field at that moment, so it sends the current filters even if the filter
                // popup has replaced the map.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, view -> getListDataOkHttp(RepairFormActivity.this.map));
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                isShowLoading(false);
                try{
                    Type type = new TypeToken<Result<RepairFormInfo>>(){}.getType();
                    Result<RepairFormInfo> result = new Gson().fromJson(response,type);
                    if (result.isStatus()) {
                        // A missing resData is treated as an empty result so the paging helper
                        // still runs. page becomes whatever DataLoadUtils.handleSuccessData
                        // returns from the old page, the total and the new rows.
                        info = result.getResData()==null?new RepairFormInfo():result.getResData();
                        page = DataLoadUtils.handleSuccessData(page,info.getTotal(),adapter,info.getRows());
                        // The empty view is set only when nothing at all is loaded.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // An error status on page 1 only shows the message and leaves the list as
                        // it was. On later pages the load-more footer is marked failed so it can
                        // retry.
                        if (page > 1) {
                            adapter.loadMoreFail();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page > 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    @Override
    public void getBroadcastResult(boolean isSuccess, String data) {
        // A code from the broadcast is reduced by MyTextUtils.getDeviceCode, shown in the bar and
        // searched as a scan.
        String deviceCode = MyTextUtils.getDeviceCode(data);
        cusSearchbar.setEditText(deviceCode);
        btnSearchClickSet(SCAN_CODE,deviceCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored entirely, including result 66.
        if (data == null) {
            return;
        }
        switch (requestCode){
            case 1:
                switch (resultCode) {
                    // Result 66 reloads from page 1. A scan carries a code under QRCode.
                    case 66:
                        refreshOkHttp();
                        break;
                    // The scanned code is both shown and sent under both search keys by
                    // setSearchKey.
                    case QRCodeActivity.ResultCode:
                        cusSearchbar.setEditText(data.getStringExtra("QRCode"));
                        btnSearchClickSet(SCAN_CODE,data.getStringExtra("QRCode"));
                        break;
                }
                break;
        }
    }

    private void btnSearchClickSet(String key,String value){
        setSearchKey(key,value);
        refreshOkHttp();
    }

    /**
     * A scan sets SearchCondition and ScanCode to the same value, while a typed search sets
     * SearchCondition and drops ScanCode. For example, scanning A and then typing B leaves only
     * SearchCondition=B. Any other key is ignored.
     */
    private void setSearchKey(String key,String value){
        switch (key) {
            case SCAN_CODE:
                map.put(SEARCH_CODE,value);
                map.put(key,value);
                break;
            case SEARCH_CODE:
                map.put(key,value);
                map.remove(SCAN_CODE);
                break;
        }
    }

    private void showStatusDialog() {
        // The option list is built once, so its selected flags reflect isRealTime only as it was
        // at first opening.
        if (statusDialog == null) {
            List<ComChooseInfo> list = new ArrayList<>();
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state), "0",!isRealTime));
            list.add(new ComChooseInfo(getString(R.string.str_1613), "-1",isRealTime));
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state_1), "1",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state_2), "2",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state_3), "4",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state_4), "5",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state_6), "7",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state_5), "6",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.status_lrjh), "16",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.status_bh), "17",false));
            statusDialog = new AttachListDialog(this, (dialogView, info) -> {
                state.setText(info.getName());
                // The first, all-states entry is recognised by its label and removes the status
                // parameter. Any other entry sends its extra value; for example, the real-time
                // entry sends -1.
                if (getResources().getString(R.string.sparepare_state).equals(info.getName())){
                    map.remove("EQOF0106");
                } else {
                    map.put("EQOF0106",info.getExtra());
                }
                refreshOkHttp();
                dialogView.dismiss();
            });
            statusDialog.setData(list);
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .atView(llState)
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        MyAnimUtils.doRotate(ivDownState,true);
                        state.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        // On closing, the label stays highlighted unless it reads the all-states
                        // text, so the arrow and text show whether a status filter is active.
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownState,false);
                        if (getResources().getString(R.string.sparepare_state).equals(state.getText().toString())) {
                            state.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            state.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                })
                .asCustom(statusDialog).show();

    }

    private void showTimeDialog() {
        if (timeDialog == null) {
            // A time status and a custom date range exclude each other. A non-empty status clears
            // both dates. An empty status removes TimeStaus and sets or removes each date on its
            // own, so a start-only range is possible.
            timeDialog = new TroubleTimeAttachDialog(this, (dialogView, status, startTime, endTime) -> {
                if (TextUtils.isEmpty(status)) {
                    map.remove("TimeStaus");
                    if (TextUtils.isEmpty(startTime)){
                        map.remove("CreateTime_Start");
                    } else {
                        map.put("CreateTime_Start", startTime);
                    }
                    if (TextUtils.isEmpty(endTime)){
                        map.remove("CreateTime_End");
                    } else {
                        map.put("CreateTime_End", endTime);
                    }
                } else {
                    map.put("TimeStaus",status);
                    map.remove("CreateTime_Start");
                    map.remove("CreateTime_End");
                }
                refreshOkHttp();
                dialogView.dismiss();
            });
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .atView(llTime)
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        MyAnimUtils.doRotate(ivDownTime,true);
                        time.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownTime,false);
                        // The time label is dimmed only when none of the three time keys holds a
                        // value.
                        if (TextUtils.isEmpty(map.get("TimeStaus"))&&
                                TextUtils.isEmpty(map.get("CreateTime_Start"))&&
                                TextUtils.isEmpty(map.get("CreateTime_End"))) {
                            time.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            time.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                })
                .asCustom(timeDialog).show();
    }

    private void showFilterDialog() {
        if (filterDialog == null) {
            // The search bar's vertical screen position is read once, when the popup is first
            // built, and passed to it.
            int[] location = new int[2];
            cusSearchbar.getLocationOnScreen(location);
            filterDialog = new FilterTroublePopup(this,location[1],(dialogView, filterView) -> {
                // The popup receives the current map, and the map it returns becomes the query for
                // this request and later ones.
                map = filterDialog.getFilterMap(map);
                refreshOkHttp();
                dialogView.dismiss();
            });
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .autoFocusEditText(false)
                .popupWidth((int) (ScreenUtils.getScreenWidth()*0.84))
                .popupPosition(PopupPosition.Right)
                .asCustom(filterDialog).show();
    }
}
