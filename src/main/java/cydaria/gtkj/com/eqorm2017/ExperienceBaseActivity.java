/*
 * Shows a paged, filterable list of experience records fetched from the "GetExperience" endpoint,
 * and either opens a record's details or returns a picked record's description and code to the
 * caller. One shared map holds the paging and filter parameters and goes with every list request.
 * The search bar, the device, reason and fault-type pickers, and the checkbox each change a key in
 * the map and then restart from page 1. The pickers all use request code 1, so onActivityResult
 * tells them apart by result code. Loading more pages reuses the same map with the page counter
 * that the last successful response produced.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ExperienceBaseAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS07;
import cydaria.gtkj.com.bean.EQRP05;
import cydaria.gtkj.com.bean.ExperienceInfo;
import cydaria.gtkj.com.bean.ParameterInfo;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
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

public class ExperienceBaseActivity extends BaseActivity {


    /**
     * Intent extra keys used to return a chosen record to the caller.
     */
    public static final String DESCRIPTION = "Description";
    public static final String TYPE = "type";
    public static final String EXPERIENCE_CODE = "ExperienceCode";
    public static final String MAP_DEVICE_ID = "MAP_DEVICE_ID";
    public static final String MAP_DEVICE_NAME = "MAP_DEVICE_NAME";
    public static final String TYPE_EQRP0502 = "TYPE_EQRP0502";
    /**
     * Result code this screen sets when it returns a record; onActivityResult also treats an
     * incoming result with this code as a pick from the details screen.
     */
    public static final int ResultCode = 16;
    @BindView(R.id.device)
    TextView device;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.fault)
    TextView fault;
    private ExperienceBaseAdapter adapter;
    /**
     * Request parameters sent with every list request; filter keys stay in it until removed, so
     * filters combine.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Starts at 1, is replaced from the TYPE_EQRP0502 intent extra, and is sent on every request.
     */
    private int EQRP0502 = 1;
    /**
     * Next page to request; reset to 1 on every filter change and replaced after each successful
     * load.
     */
    private int page = 1;
    /**
     * Chooses which text field is returned on a pick: 1 gives EQRP0504, 2 gives EQRP0505, any
     * other value gives an empty description.
     */
    private int type;
    /**
     * Used only by the checkbox filter as the EQRP0507 value.
     */
    private String deviceCode;
    public static final String DEVICE_CODE = "DEVICE_CODE";
    public static final String MAP_REASON_NAME = "MAP_REASON_NAME";
    public static final String MAP_FAULT_NAME = "MAP_FAULT_NAME";
    public static final String MAP_FAULT_ID = "MAP_FAULT_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_base);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        Intent intent = getIntent();
        setBaseTitle(getString(R.string.com_exp));
        cusSearchbar.setHintText(getString(R.string.str_1448));
        cusSearchbar.setScanVisible(false);
        cusSearchbar.setOrderVisible(false);
        EQRP0502 = intent.getIntExtra(TYPE_EQRP0502, 1);
        type = intent.getIntExtra(TYPE, 0);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ExperienceBaseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The first request asks for page 1 with 10 rows.
        map.put("page", page + "");
        map.put("rows", 10 + "");
        map.put("EQRP0502", EQRP0502 + "");
        deviceCode = intent.getStringExtra(DEVICE_CODE);
        mapDeviceId = intent.getIntExtra(MAP_DEVICE_ID, 0);
        // A device id of 0, also the default when the extra is absent, means no device filter.
        if (mapDeviceId != 0) {
            map.put("EQRP05_EQPS0701", mapDeviceId + "");
            device.setText(intent.getStringExtra(MAP_DEVICE_NAME));
        }
        getListDataOkHttp(map);
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onSearch(String Condition, ComChooseInfo orderId, boolean isClick) {
                btnSearchClickSet(Condition);
            }

            @Override
            public void onScanClick(View v) {

            }
        });
        // Load-more sends the page value left by the last successful response, together with every
        // current filter.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page", page + "");
            getListDataOkHttp(map);
        }, recyclerView);
        // The tapped item and its position go to the details screen; the position comes back in
        // the result so the same item can be found again.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (ClickUtil.isFastClick()) return;
            Intent intent = new Intent(this, ExperienceDetailsActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("ExperienceInfo", adapter.getData().get(position));
            startActivityForResult(intent, 1);
        });
    }

    /**
     * Holds 0 when no device is chosen; the fault-type picker receives this value even when it is
     * 0.
     */
    private int mapDeviceId;

    @OnClick({R.id.ll_device, R.id.ll_place, R.id.checkbox, R.id.ll_fault})
    public void onViewClicked(View view) {
        // Skips the tap when ClickUtil reports a fast click.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_device:
                //设备选择
                startActivityForResult(new Intent(this, DeviceChooseActivity.class), 1);
                break;
            case R.id.ll_place:
                //原因选择
                getReasonOkHttp();
                break;
            case R.id.ll_fault:
                //故障类别选择
                Intent intent = new Intent(this, FaultTypeChooseActivity.class);
                intent.putExtra("EQPS0701", mapDeviceId + "");
                startActivityForResult(intent, 1);
                break;
            // Ticking adds deviceCode as the EQRP0507 filter and unticking removes it; either way
            // the list reloads from page 1.
            case R.id.checkbox:
                if (checkbox.isChecked()) {
                    map.put("EQRP0507", deviceCode);
                } else {
                    map.remove("EQRP0507");
                }
                refreshOkHttp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, so a picker that returns no intent leaves every filter
        // unchanged.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    String s;
                    ComChooseInfo comChooseInfo;
                    RepairAddInfo.EQPS13ListBean eqps13ListBean;
                    switch (resultCode) {
                        case DeviceChooseActivity.ResultCode:
                            //设备
                            EQPS07 resultInfo = (EQPS07) data.getSerializableExtra("Device_Info");
                            // With no device returned, the name is empty and the id becomes 0,
                            // which clears the filter and resets the label.
                            s = resultInfo == null ? "" : resultInfo.getEQPS0702();
                            mapDeviceId = resultInfo != null ? resultInfo.getEQPS0701() : 0;
                            // The filter is removed whenever the name is empty, even if a device
                            // with a nonzero id came back.
                            if (TextUtils.isEmpty(s)) {
                                map.remove("EQRP05_EQPS0701");
                                device.setText(StringUtils.getString(R.string.f_sblb));
                            } else {
                                map.put("EQRP05_EQPS0701", mapDeviceId + "");
                                device.setText(s);
                            }
                            refreshOkHttp();
                            break;
                        case CommonChooseActivity.ResultCode:
                            //原因
                            comChooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                            // The first choice in the reason list is the str_15 entry; choosing it
                            // clears the reason filter rather than filtering by that text.
                            if (StringUtils.getString(R.string.str_15).equals(comChooseInfo.getName())) {
                                map.remove("EQRP0512");
                                place.setText(getString(R.string.str_468));
                            } else {
                                map.put("EQRP0512", comChooseInfo.getName());
                                place.setText(comChooseInfo.getName());
                            }
                            refreshOkHttp();
                            break;
                        // A pick from the details screen: the stored position selects the item and
                        // its description and EQRP0509 code are sent back before this screen
                        // closes.
                        case ResultCode:
                            int position = data.getIntExtra("position", 0);
                            String name = "";
                            // For example, with type 2 and position 3, the caller gets item 3's
                            // EQRP0505 text as DESCRIPTION.
                            if (type == 1) {
                                name = adapter.getData().get(position).getEQRP0504();

                            } else if (type == 2) {
                                name = adapter.getData().get(position).getEQRP0505();
                            }
                            Intent intent = new Intent();
                            intent.putExtra(DESCRIPTION, name);
                            intent.putExtra(EXPERIENCE_CODE, adapter.getData().get(position).getEQRP0509());
                            setResult(ResultCode, intent);
                            finish();
                            break;
                        // A null fault type clears the filter and restores the default label;
                        // otherwise the type's id becomes the filter and its name is shown.
                        case FaultTypeChooseActivity.ResultCode:
                            //故障类别
                            eqps13ListBean = (RepairAddInfo.EQPS13ListBean) data.getSerializableExtra("FaultTypeInfo");
                            if (eqps13ListBean == null) {
                                map.remove("EQRP05_EQPS1301");
                                fault.setText(StringUtils.getString(R.string.f_gzlb));
                            } else {
                                map.put("EQRP05_EQPS1301", eqps13ListBean.getEQPS1301() + "");
                                fault.setText(eqps13ListBean.getEQPS1302());
                            }
                            refreshOkHttp();
                    }
                    break;
            }
        }

    }

    /**
     * The search text is stored under "Condition" and stays in effect for later pages and for
     * other filter changes.
     */
    private void btnSearchClickSet(String condition) {
        map.put("Condition", condition);
        refreshOkHttp();
    }

    /**
     * Resetting page before putting it in the map makes a filter change always start from page 1.
     */
    private void refreshOkHttp() {
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp(map);
    }


    /**
     * 获取经验库列表
     */
    private void getListDataOkHttp(Map<String, String> map) {
        // The loading indicator is shown only for a first-page load; load-more relies on the
        // adapter's own footer.
        if (page == 1) {
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetExperience", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page clears the list and shows an error view whose retry resends
                // the same map.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, view -> {
                        getListDataOkHttp(map);
                    });
                } else {
                    // A failed later page keeps the loaded rows and marks load-more failed.
                    adapter.loadMoreFail();
                }

            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ExperienceInfo>>() {
                    }.getType();
                    Result<ExperienceInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A missing resData is replaced by an empty one so the total and rows can
                        // still be read.
                        ExperienceInfo resData = result.getResData() == null ? new ExperienceInfo() : result.getResData();
                        tvTotal.setText(getString(R.string.str_1449, resData.getTotal()));
                        // handleSuccessData receives the current page, the total and the new rows,
                        // and its return becomes the page used by the next load-more request.
                        page = DataLoadUtils.handleSuccessData(page, resData.getTotal(), adapter, resData.getRows());
                        // The empty layout is shown only when the adapter still holds no rows
                        // after this response.
                        if (adapter.getData().size() == 0) {
                            //如果没有数据添加空布局
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // On a server error for a later page, load-more is marked failed so the
                        // footer can offer a retry.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure parsing a later page also marks load-more failed; on the first
                    // page only the stack trace is printed.
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    /**
     * 原因
     */
    private void getReasonOkHttp() {
        // Fetches the reason options and opens the common chooser with them; the chooser's pick
        // comes back as CommonChooseActivity.ResultCode.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetNoTreeParameters", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<ParameterInfo.EQPS04>>>() {
                    }.getType();
                    Result<List<ParameterInfo.EQPS04>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<ParameterInfo.EQPS04> resData = result.getResData();
                        // With no options returned, a message is shown and no chooser opens.
                        if (resData != null && resData.size() > 0) {
                            List<ComChooseInfo> data = new ArrayList<>();
                            // Puts the clearing entry first, ahead of the server's options; every
                            // entry gets id 0 because only the name is read back.
                            data.add(new ComChooseInfo(0, StringUtils.getString(R.string.str_15)));
                            for (ParameterInfo.EQPS04 eqps04 : resData) {
                                data.add(new ComChooseInfo(0, eqps04.getEQPS0404()));
                            }
                            Intent intent = new Intent(ExperienceBaseActivity.this, CommonChooseActivity.class);
                            intent.putExtra("Title", StringUtils.getString(R.string.str_1450));
                            // The list is passed as a Serializable extra, so ComChooseInfo must be
                            // serializable.
                            intent.putExtra("DataList", (Serializable) data);
                            startActivityForResult(intent, 1);
                        } else {
                            ToastUtils.showLong(StringUtils.getString(R.string.str_1451));

                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQPS0402", "故障原因"));
    }

}
