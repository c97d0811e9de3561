/*
 * Shows a paged list of service forms fetched by POSTing one shared parameter map to the
 * GetDeviceRepairS endpoint, and lets the user narrow it by typed search, QR or broadcast scan,
 * sort order, status, time range and a side filter panel. Every filter handler edits the map field
 * and then calls refreshOkHttp, which resets page to 1 and posts again; load-more posts the same
 * map with the current page. The response handler parses a Result<ServiceFormInfo>, passes total
 * and rows to DataLoadUtils, and keeps the page it returns for the next load-more. Tapping a row
 * opens ServiceFromInfoActivity with that row's EQRP01.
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceFormAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.AttachListDialog;
import cydaria.gtkj.com.dialog.FilterServicePopup;
import cydaria.gtkj.com.dialog.TroubleTimeAttachDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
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

/**
 * 业务表单列表
 */

public class ServiceFromActivity extends BaseNFCActivity implements View.OnClickListener{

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
     * Popups are built on first open and then reused, because each is shown with
     * isDestroyOnDismiss(false), so a popup's own selection survives between openings.
     */
    private AttachListDialog statusDialog;
    private TroubleTimeAttachDialog timeDialog;
    private FilterServicePopup filterDialog;

    /**
     * SEARCH_CODE is both a mode for setSearchKey and the request key that carries the search
     * text; SCAN_CODE is likewise a mode and a key that is sent only for scanned codes.
     */
    private final String SEARCH_CODE = "condition";
    private final String SCAN_CODE = "ScanCode";
    private ServiceFormAdapter adapter;
    /**
     * Request parameters shared by every fetch; each filter adds or removes keys here, and a key
     * stays in force for later pages and refreshes until a handler changes it.
     */
    private Map<String,String> map = new HashMap<>();
    /**
     * Last parsed payload; replaced by an empty ServiceFormInfo when the server reports success
     * but sends no data, so getTotal and getRows are still called on an object.
     */
    private ServiceFormInfo info = new ServiceFormInfo();
    /**
     * Page to request next: set to 1 by refreshOkHttp and otherwise taken from DataLoadUtils after
     * each successful response; getListDataOkHttp also uses page == 1 to choose full-screen
     * loading and error handling over the load-more footer.
     */
    private int page =1;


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
        setBaseTitle(getString(R.string.str_1452));
        cusSearchbar.setHintText(StringUtils.getString(R.string.str_1331));
        cusSearchbar.setHistoryType(11);
        cusSearchbar.setOrderSimple(false);
        ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_back6));
        ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_back6));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ServiceFormAdapter(new ArrayList<>(),3);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The first request asks for page 1 with 10 rows, the search bar's current order choice
        // and the data type from shared preferences, and is sent at once.
        map.put("page", "" + page);
        map.put("rows", "10");
        map.put("OrderType", cusSearchbar.getOrderBean().getExtra());
        map.put("DataType", MySharedImport.getNumType());
        getListDataOkHttp(map);
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View v) {
                // Request code 1 is the value onActivityResult checks to accept the scanned code.
                startActivityForResult(new Intent(ServiceFromActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String etSearchStr, ComChooseInfo orderBean, boolean orderChange) {
                // A pure order change keeps whatever search keys are already in the map; otherwise
                // the text is applied as a typed search, which also drops any scan key.
                if (orderChange) {
                    map.put("OrderType", orderBean.getExtra());
                    refreshOkHttp();
                } else {
                    btnSearchClickSet(SEARCH_CODE,etSearchStr);
                }
            }
        });
        adapter.setOnLoadMoreListener(() -> {
            // The page stored after the last successful response is written into the map here,
            // since only the field tracks it between requests.
            map.put("page", "" + page);
            getListDataOkHttp(map);
        },recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rapid repeated taps are ignored so one tap opens the detail screen once.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Reads from the activity's adapter field; position indexes its current data list.
            EQRP01 formInfo = ServiceFromActivity.this.adapter.getData().get(position);
            Intent intent = new Intent(ServiceFromActivity.this, ServiceFromInfoActivity.class);
            intent.putExtra("FormInfo", formInfo);
            intent.putExtra("FromServiceForm", true);
            startActivity(intent);
        });
    }

    @OnClick({R.id.ll_state, R.id.ll_time, R.id.ll_filter})
    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the filter bars are matched by id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_state:
                showStatusDialog();
                break;
            case R.id.ll_time:
                showTimeDialog();
                break;
            case R.id.ll_filter:
                showFilterDialog();
                break;
            default:
                break;
        }
    }

    /**
     * All filter changes end here: restarting at page 1 makes the fetch show the full-screen
     * loading state and, on failure, the full-screen error view.
     */
    private void refreshOkHttp() {
        page = 1;
        map.put("page", "" + page);
        getListDataOkHttp(map);
    }

    /**
     * The parameter shadows the field, but every caller here passes the field itself, and the
     * retry on the error view reads the field again so it picks up later filter changes.
     */
    private void getListDataOkHttp(Map<String,String> map) {
        // Only the first page blocks with a loading indicator; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceRepairS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A first-page failure replaces the list with an error view whose click retries; a
                // later-page failure marks load-more as failed so the footer can retry the same
                // page.
                if (page == 1) {
                    isShowLoading(false);
                    adapter.setErrorView(recyclerView, view -> {
                        getListDataOkHttp(ServiceFromActivity.this.map);
                    });
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Hidden on every response, including later pages where it was never shown,
                    // which is harmless.
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ServiceFormInfo>>() {
                    }.getType();
                    Result<ServiceFormInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        if (result.getResData() == null) {
                            info = new ServiceFormInfo();
                        } else {
                            info = result.getResData();
                        }
                        // DataLoadUtils gets the page just requested, the server's total and the
                        // rows, and its return value becomes the page sent by the next load-more.
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        // The empty layout appears only when no rows are held after the update,
                        // for example when a filter matches nothing.
                        if (adapter.getData().size() == 0){
                            adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                        }
                    } else {
                        // A server-reported error is toasted; on the first page the current list
                        // is left as it is, on later pages the footer is marked failed.
                        ToastUtils.showShort(result.getErrorMsg());
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating the adapter, including a null result
                    // because Gson returns null for an empty response, ends in this toast; loading
                    // was already hidden on entry.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }

            }
        }, map);
    }

    @Override
    public void getBroadcastResult(boolean result, String resultData) {
        // A scan delivered by broadcast is reduced to a device code, shown in the search bar and
        // applied as a scan search, so both search keys are set.
        String code = MyTextUtils.getDeviceCode(resultData);
        cusSearchbar.setEditText(code);
        btnSearchClickSet(SCAN_CODE,code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 1 matches the QR launch in onScanClick; only the scanner's result code
            // carries a "QRCode" extra.
            if (requestCode == 1 && resultCode == QRCodeActivity.ResultCode) {
                cusSearchbar.setEditText(data.getStringExtra("QRCode"));
                btnSearchClickSet(SCAN_CODE,data.getStringExtra("QRCode"));
            }
        }
    }

    /**
     * Stores the search key for the given mode and then restarts the list from page 1.
     */
    private void btnSearchClickSet(String str,String st) {
        setSearchKey(str,st);
        refreshOkHttp();
    }

    /**
     * A typed search sends only condition and removes any earlier ScanCode; a scan sends the same
     * code under both keys. For example, scanning A1 and then typing B2 leaves condition=B2 and no
     * ScanCode. An unknown mode leaves the map unchanged.
     */
    private void setSearchKey(String str, String st) {
        switch (str) {
            case SEARCH_CODE:
                map.put(SEARCH_CODE, st);
                map.remove(SCAN_CODE);
                break;
            case SCAN_CODE:
                map.put(SEARCH_CODE, st);
                map.put(SCAN_CODE, st);
                break;
        }
    }

    private void showStatusDialog() {
        if (statusDialog == null) {
            // The first entry, with an empty extra and preselected, stands for no status filter;
            // the callback recognizes it by its name and removes Status instead of sending an
            // empty value.
            List<ComChooseInfo> list = new ArrayList<>();
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state),"",true));
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state_3),"6",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state_4),"2",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state_6),"3",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.sparepare_state_5),"4",false));
            list.add(new ComChooseInfo(getResources().getString(R.string.status_yzww),"5",false));
            statusDialog = new AttachListDialog(ServiceFromActivity.this, ((dialog, info) -> {
                state.setText(info.getName());
                // Matching is by display text, so this entry's name must stay equal to the first
                // list entry's name.
                if (getResources().getString(R.string.sparepare_state).equals(info.getName())) {
                    map.remove("Status");
                } else {
                    map.put("Status", info.getExtra());
                }
                refreshOkHttp();
                dialog.dismiss();
            }));
            statusDialog.setData(list);
        }
        // Anchored below the status bar; while open, the arrow rotates and the label is
        // highlighted.
        new XPopup.Builder(ServiceFromActivity.this).isDestroyOnDismiss(false)
                .atView(llState).popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        MyAnimUtils.doRotate(ivDownState,true);
                        state.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownState,false);
                        // The label still showing the default text means no status filter, so text
                        // and arrow return to the unselected colors; otherwise they stay
                        // highlighted.
                        if (getResources().getString(R.string.sparepare_state).equals(state.getText().toString())){
                            state.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        }else {
                            state.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownState.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                })
                .asCustom(statusDialog).show();
    }

    private void showTimeDialog() {
        if (timeDialog == null) {
            timeDialog = new TroubleTimeAttachDialog(ServiceFromActivity.this, (dialog, status, startTime, endTime) -> {
                // A preset time status and a custom range are exclusive: with no status, each
                // bound is set or removed on its own, so an open-ended range works; with a status,
                // both bounds are removed.
                if (TextUtils.isEmpty(status)) {
                    map.remove("TimeStaus");
                    if (TextUtils.isEmpty(startTime)) {
                        map.remove("CreateTime_Start");
                    } else {
                        map.put("CreateTime_Start", startTime);
                    }
                    if (TextUtils.isEmpty(endTime)) {
                        map.remove("CreateTime_End");
                    } else {
                        map.put("CreateTime_End", endTime);
                    }
                } else {
                    map.put("TimeStaus", status);
                    map.remove("CreateTime_Start");
                    map.remove("CreateTime_End");
                }
                refreshOkHttp();
                dialog.dismiss();
            });
        }
        new XPopup.Builder(ServiceFromActivity.this).isDestroyOnDismiss(false)
                .atView(llTime).popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback(){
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
                        // Highlighting follows the map rather than the label: any one of the three
                        // time keys being set keeps the bar highlighted.
                        if (!TextUtils.isEmpty(map.get("TimeStaus"))
                                || !TextUtils.isEmpty(map.get("CreateTime_Start"))
                                || !TextUtils.isEmpty(map.get("CreateTime_End"))) {
                            time.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        } else {
                            time.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownTime.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        }
                    }
                })
                .asCustom(timeDialog).show();
    }
    private void showFilterDialog() {
        if (filterDialog == null) {
            // The panel gets the search bar's on-screen y position, measured once when the panel
            // is first built.
            int[] loc = new int[2];
            cusSearchbar.getLocationOnScreen(loc);
            filterDialog = new FilterServicePopup(this ,loc[1],(popup, view) -> {
                // getFilterMap receives the current map and its result replaces the field, so
                // later pages, refreshes and retries all use the returned map.
                map = filterDialog.getFilterMap(map);
                refreshOkHttp();
                popup.dismiss();
            });

        }
        // Opens as a right-side panel 84% of the screen wide, for example 1080 px gives (int)
        // 907.2 = 907 px, without focusing its edit text.
        new XPopup.Builder(this).isDestroyOnDismiss(false).autoFocusEditText(false).popupWidth((int) (ScreenUtils.getScreenWidth() * 0.84)).popupPosition(PopupPosition.Right).asCustom(filterDialog).show();
    }

}
