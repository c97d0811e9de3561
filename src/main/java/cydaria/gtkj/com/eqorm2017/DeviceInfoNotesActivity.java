/*
 * Shows one device's repair, maintenance, inspection or point-check records in a single list, with
 * the mode chosen once from the TYPE intent extra. init picks the adapter, title and filter labels
 * for that mode and makes the first request. The two filter labels and the order image toggle
 * their selected state and call refreshOkHttp, which reloads the list. Each get...OkHttp method
 * posts the device id, the filter flags and the sort order, then fills its adapter in the
 * callback. The three paged modes share the page field, which each successful response updates and
 * load-more calls reuse, while repair records arrive as one unpaged list.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceInspectAdapter;
import cydaria.gtkj.com.adapter.DeviceKeepAdapter;
import cydaria.gtkj.com.adapter.DevicePointAdapter;
import cydaria.gtkj.com.adapter.DeviceRepairAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceInspectInfo;
import cydaria.gtkj.com.bean.DeviceKeepInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQSCK01;
import cydaria.gtkj.com.bean.ListBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DeviceInfoNotesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Mode values for the TYPE extra, which init and refreshOkHttp switch on; any other value
     * leaves the list with no adapter and no request.
     */
    public static final int TYPE_REPAIR = 1;
    public static final int TYPE_KEEP = 2;
    public static final int TYPE_INSPECT = 3;
    public static final int TYPE_POINT = 4;
    /**
     * Intent extra key that holds one of the mode values above.
     */
    public static final String TYPE = "TYPE";
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Mode read once in init and fixed for the activity's life.
     */
    private int type;
    /**
     * Sent as DeviceId or EQEQ0101 in every request; it is 0 when the extra is absent.
     */
    private int deviceId;
    /**
     * Passed on unchanged to InspectRecordActivity when an inspection row is tapped.
     */
    private EQEQ01 deviceInfo;

    /**
     * Values for the Order parameter: asc while the order image is selected, desc otherwise, so
     * lists start in desc order because init clears the selection.
     */
    private final String ORDER_DESC = "desc";
    private final String ORDER_ASC = "asc";
    private ImageView ivOrder;

    //repair
    private List<EQRP01> repairData = new ArrayList<>();
    private DeviceRepairAdapter repairAdapter;

    /**
     * Last parsed maintenance response; only its total and rows are read.
     */
    private DeviceKeepInfo keepInfo;
    private DeviceKeepAdapter keepAdapter;
    private DeviceInspectInfo inspectInfo;
    private DeviceInspectAdapter inspectAdapter;
    private DevicePointAdapter pointAdapter;

    /**
     * Page number for the next request in the keep, inspect and point modes. A value of 1 is a
     * fresh load, which shows the loading indicator and, on network failure, clears the list; any
     * higher value is a load-more. refreshOkHttp resets it, and each successful response replaces
     * it with the value returned by handleSuccessData.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info_notes);
        // Binding must come before init, because init reads tvContent1, tvContent2 and
        // recyclerView.
        ButterKnife.bind(this);
        init();
        // Runs after init because it registers handlers on the adapters that init creates.
        listener();
    }

    private void init(){
        ivOrder = getBaseRightImage();
        ivOrder.setImageDrawable(getResources().getDrawable(R.drawable.selector_order));
        ivOrder.setVisibility(View.VISIBLE);
        ivOrder.setSelected(false);
        ivOrder.setOnClickListener(this);

        // A missing TYPE extra falls back to 1, the repair mode.
        type = getIntent().getIntExtra(TYPE, 1);
        deviceId = getIntent().getIntExtra("EQEQ0101", 0);
        deviceInfo = (EQEQ01) getIntent().getSerializableExtra("FormInfo");

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));

        // All four adapters are built whatever the mode, because listener() registers handlers on
        // each of them without null checks.
        repairAdapter = new DeviceRepairAdapter(new ArrayList<EQRP01>());
        keepAdapter = new DeviceKeepAdapter(new ArrayList<>());
        inspectAdapter = new DeviceInspectAdapter(new ArrayList<DeviceInspectInfo.InspectBean>());
        pointAdapter = new DevicePointAdapter(new ArrayList<EQSCK01>());
        // The repair adapter gets no load-more view because its list is not paged.
        keepAdapter.setLoadMoreView(new MyLoadMoreView());
        inspectAdapter.setLoadMoreView(new MyLoadMoreView());
        pointAdapter.setLoadMoreView(new MyLoadMoreView());

        // Only the inspection and point modes show tvContent2 as a second filter; the repair and
        // keep modes use tvContent1 alone. Each case starts the first load while page is still 1.
        switch (type){
            case TYPE_REPAIR:
                setBaseTitle(StringUtils.getString(R.string.str_320));
                tvContent1.setText(StringUtils.getString(R.string.str_1526));
                tvContent1.setSelected(false);
                recyclerView.setAdapter(repairAdapter);
                getRepairOkHttp();
                break;
            case TYPE_KEEP:
                setBaseTitle(StringUtils.getString(R.string.str_1097));
                tvContent1.setText(StringUtils.getString(R.string.str_324));
                tvContent1.setSelected(false);
                recyclerView.setAdapter(keepAdapter);
                getKeepOkHttp();
                break;
            case TYPE_INSPECT:
                setBaseTitle(StringUtils.getString(R.string.str_1098));
                tvContent1.setText(StringUtils.getString(R.string.str_1527));
                tvContent2.setText(StringUtils.getString(R.string.str_1528));
                tvContent1.setSelected(false);
                tvContent2.setSelected(false);
                tvContent2.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(inspectAdapter);
                getInspectOkHttp();
                break;
            case TYPE_POINT:
                setBaseTitle(StringUtils.getString(R.string.str_1100));
                tvContent1.setText(StringUtils.getString(R.string.str_1527));
                tvContent2.setText(StringUtils.getString(R.string.str_1528));
                tvContent1.setSelected(false);
                tvContent2.setSelected(false);
                tvContent2.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(pointAdapter);
                getPointOkHttp();
                break;
        }
    }

    private void listener(){
        // A tapped repair row is passed as the FormInfo extra, and FromServiceForm is set to true.
        repairAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ServiceFromInfoActivity.class);
            intent.putExtra("FormInfo", repairAdapter.getData().get(position));
            intent.putExtra("FromServiceForm", true);
            startActivity(intent);
        });

        keepAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, KeepWorkOrderActivity.class);
            intent.putExtra("FromInfo", keepAdapter.getData().get(position));
            intent.putExtra("ONLY_LOOK",true);
            startActivity(intent);
        });

        // An inspection row passes only its EQSI0501 value, as a string, together with the device
        // info from this screen's intent, rather than the row object.
        inspectAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DeviceInfoNotesActivity.this, InspectRecordActivity.class);
            intent.putExtra("DetailId", "" + inspectAdapter.getData().get(position).getEQSI0501());
            intent.putExtra("FormInfo", deviceInfo);
            startActivity(intent);
        });

        pointAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DeviceInfoNotesActivity.this, PointRecordActivity.class);
            intent.putExtra("FormInfo", pointAdapter.getData().get(position));
            startActivity(intent);
        });

        // Only the three paged adapters get load-more, and each call sends the page value left by
        // the last successful response.
        keepAdapter.setOnLoadMoreListener(() -> getKeepOkHttp(), recyclerView);
        inspectAdapter.setOnLoadMoreListener(() -> getInspectOkHttp(), recyclerView);
        pointAdapter.setOnLoadMoreListener(() -> getPointOkHttp(), recyclerView);
    }

    @OnClick({R.id.tv_content1,R.id.tv_content2})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_content1:
                tvContent1.setSelected(!tvContent1.isSelected());
                refreshOkHttp();
                break;
            case R.id.tv_content2:
                tvContent2.setSelected(!tvContent2.isSelected());
                refreshOkHttp();
                break;
            case R.id.right_image:
                ivOrder.setSelected(!ivOrder.isSelected());
                refreshOkHttp();
                break;
        }
    }

    /**
     * Reloads the current mode with the new filter state. The paged modes reset page to 1 first,
     * so the request fetches the first page again instead of continuing from the last one; repair
     * has no paging to reset.
     */
    private void refreshOkHttp(){
        switch (type){
            case TYPE_REPAIR:
                getRepairOkHttp();
                break;
            case TYPE_KEEP:
                page = 1;
                getKeepOkHttp();
                break;
            case TYPE_INSPECT:
                page = 1;
                getInspectOkHttp();
                break;
            case TYPE_POINT:
                page = 1;
                getPointOkHttp();
                break;
        }
    }

    //获取设备维修记录
    private void getRepairOkHttp() {
        isShowLoading(true);
        // Parameters are read when the call is built: with tvContent1 selected and the order image
        // not selected, the request sends onlyDown=1 and Order=desc.
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairByDevice", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On network failure, installs an error view whose click runs this same request
                // again.
                repairAdapter.setErrorView(recyclerView, v -> getRepairOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // This local Type named type hides the int mode field inside the callback.
                    Type type = new TypeToken<Result<List<EQRP01>>>() {
                    }.getType();
                    Result<List<EQRP01>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null resData becomes an empty list, so the adapter and the count never
                        // see null.
                        repairData = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        repairAdapter.setNewData(repairData);
                        // The count label is empty for no rows; otherwise it is str_877 formatted
                        // with the row count, so 7 rows gives str_877 filled with 7.
                        tvTotal.setText(repairAdapter.getData().size() == 0 ? "" : getString(R.string.str_877, repairAdapter.getData().size()));
                        if (repairAdapter.getData().size() == 0)
                            repairAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        // When the server reports failure, only its message is shown and the
                        // current rows stay.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating views ends here with the
                    // data_exception toast.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("DeviceId", "" + deviceId),
                new OkhttpManager.Param("onlyDown", tvContent1.isSelected() ? "1" : "0"),
                new OkhttpManager.Param("Order", ivOrder.isSelected() ? ORDER_ASC : ORDER_DESC));
    }

    //获取保养工单
    private void getKeepOkHttp() {
        // Only the first page shows the full loading indicator; load-more relies on the adapter's
        // footer view.
        if (page == 1)
            isShowLoading(true);
        // Requests 10 rows per page. The extension flag comes from tvContent1 and the order from
        // the order image, so an unfiltered first load sends extension=0, Order=desc, rows=10,
        // page=1.
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainRecordByDevice", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A first-page failure clears the rows and shows an error view that retries on
                // click. A later page instead marks the load-more as failed and keeps the rows
                // already loaded.
                if (page == 1) {
                    isShowLoading(false);
                    keepAdapter.setNewData(new ArrayList<>());
                    keepAdapter.setErrorView(recyclerView, v -> getKeepOkHttp());
                } else
                    keepAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (page == 1)
                        isShowLoading(false);
                    Type type = new TypeToken<Result<DeviceKeepInfo>>() {
                    }.getType();
                    Result<DeviceKeepInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null resData becomes an empty DeviceKeepInfo, so total and rows can
                        // still be read.
                        keepInfo = result.getResData() == null ? new DeviceKeepInfo() : result.getResData();

                        // The label shows the server total, not the loaded row count: with a total
                        // of 23, it shows 23 after the first 10 rows.
                        tvTotal.setText(keepInfo.getTotal() == 0 ? "" : getString(R.string.str_877, keepInfo.getTotal()));
                        // handleSuccessData gets the page just requested, the server total, the
                        // adapter and this page's rows; its return value becomes page for the next
                        // request.
                        page = DataLoadUtils.handleSuccessData(page,keepInfo.getTotal(),keepAdapter,keepInfo.getRows());
                        if (keepAdapter.getData().size() == 0)
                            keepAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                        // When the server reports failure, only a load-more is marked failed; a
                        // first page leaves the list as it was.
                        if (page != 1) {
                            keepAdapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    // The load-more footer must be released here too, otherwise a parse error on a
                    // later page would leave it waiting.
                    if (page != 1) {
                        keepAdapter.loadMoreFail();
                    }
                }
            }
        }, new OkhttpManager.Param("EQEQ0101", "" + deviceId),
                new OkhttpManager.Param("extension", tvContent1.isSelected() ? "1" : "0"),
                new OkhttpManager.Param("Order", ivOrder.isSelected() ? ORDER_ASC : ORDER_DESC),
                new OkhttpManager.Param("rows", "" + 10),
                new OkhttpManager.Param("page", "" + page));
    }

    //获取巡检记录
    private void getInspectOkHttp() {
        // Inspection paging follows the same rules as maintenance, with page 1 meaning a fresh
        // load.
        if (page == 1)
            isShowLoading(true);
        // Sends two filter flags: forget from tvContent1 and abnormal from tvContent2, each as 1
        // when selected and 0 otherwise, along with Order, rows=10 and the current page.
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingRecordByDevice", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (page == 1) {
                    isShowLoading(false);
                    inspectAdapter.setNewData(new ArrayList<>());
                    inspectAdapter.setErrorView(recyclerView, v -> getInspectOkHttp());
                } else
                    inspectAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (page == 1)
                        isShowLoading(false);
                    Type type = new TypeToken<Result<DeviceInspectInfo>>() {
                    }.getType();
                    Result<DeviceInspectInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null resData becomes an empty DeviceInspectInfo so that total and rows
                        // can be read.
                        inspectInfo = result.getResData() == null ? new DeviceInspectInfo() : result.getResData();

                        tvTotal.setText(inspectInfo.getTotal() == 0 ? "" : getString(R.string.str_877, inspectInfo.getTotal()));
                        // page advances through handleSuccessData exactly as in the maintenance
                        // mode.
                        page = DataLoadUtils.handleSuccessData(page,inspectInfo.getTotal(),inspectAdapter,inspectInfo.getRows());
                        if (inspectAdapter.getData().size() == 0)
                            inspectAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                        if (page != 1) {
                            inspectAdapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        inspectAdapter.loadMoreFail();
                    }
                }
            }
        }, new OkhttpManager.Param("EQEQ0101", "" + deviceId),
                new OkhttpManager.Param("forget", tvContent1.isSelected() ? "1" : "0"),
                new OkhttpManager.Param("abnormal", tvContent2.isSelected() ? "1" : "0"),
                new OkhttpManager.Param("Order", ivOrder.isSelected() ? ORDER_ASC : ORDER_DESC),
                new OkhttpManager.Param("rows", "" + 10),
                new OkhttpManager.Param("page", "" + page));
    }

    //获取点检记录
    private void getPointOkHttp() {
        if (page == 1)
            isShowLoading(true);
        // Point-check records use the same forget and abnormal flags, order, rows and page
        // parameters as inspection records.
        OkhttpManager.postAsyn(MyApplication.URL + "GetPointPollingByDevice", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (page == 1) {
                    isShowLoading(false);
                    pointAdapter.setNewData(new ArrayList<>());
                    pointAdapter.setErrorView(recyclerView, v -> getPointOkHttp());
                } else
                    pointAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (page == 1)
                        isShowLoading(false);
                    // The response data is a ListBean wrapping a list of EQSCK01, parsed with its
                    // full generic type so that the rows arrive as EQSCK01 objects.
                    Type type = new TypeToken<Result<ListBean<List<EQSCK01>>>>() {
                    }.getType();
                    Result<ListBean<List<EQSCK01>>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null resData becomes an empty ListBean before its total and rows are
                        // read.
                        ListBean<List<EQSCK01>> listBean = result.getResData() == null ? new ListBean<>() : result.getResData();

                        tvTotal.setText(listBean.getTotal() == 0 ? "" : getString(R.string.str_877, listBean.getTotal()));
                        // The page returned here is the one the next load-more request sends.
                        page = DataLoadUtils.handleSuccessData(page,listBean.getTotal(),pointAdapter,listBean.getRows());
                        if (pointAdapter.getData().isEmpty())
                            pointAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                        if (page != 1) {
                            pointAdapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        pointAdapter.loadMoreFail();
                    }
                }
            }
        }, new OkhttpManager.Param("EQEQ0101", "" + deviceId),
                new OkhttpManager.Param("forget", tvContent1.isSelected() ? "1" : "0"),
                new OkhttpManager.Param("abnormal", tvContent2.isSelected() ? "1" : "0"),
                new OkhttpManager.Param("Order", ivOrder.isSelected() ? ORDER_ASC : ORDER_DESC),
                new OkhttpManager.Param("rows", "" + 10),
                new OkhttpManager.Param("page", "" + page));
    }
}
