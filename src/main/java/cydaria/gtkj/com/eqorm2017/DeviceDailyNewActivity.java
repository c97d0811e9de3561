/*
 * Runs a form that records how a device or production line ran, and posts it to the server. On
 * create it asks the server for the field configuration; only when that succeeds does it build the
 * header rows for the entry type, wire the click listeners and add one row per configured
 * DailyInfo. Choosing or scanning a device, or choosing a line, loads that target's existing
 * record into eqeq06, and refreshData copies its fields into the rows; dialogs and choosers write
 * user input back into the rows. Submit checks required rows, copies row contents into eqeq06 by
 * field name and posts it as JSON. Rows are found by display name or field name, never by fixed
 * position.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceDailyAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DailyInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQEQ06;
import cydaria.gtkj.com.bean.EQPL01;
import cydaria.gtkj.com.bean.QRHomeInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 设备运行记录
 */
public class DeviceDailyNewActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Hidden in onCreate and shown by init, so the submit button appears only after the
     * configuration request succeeds.
     */
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * Intent extra keys read in onCreate: the EQEQ01 to work on, the QRHomeInfo.RunTimeBean whose
     * presence enables end-time auto-fill, and the entry type.
     */
    public static final String DEVICE_INFO = "DeviceInfo";//设备信息
    public static final String RUN_TIME_INFO = "RunTimeInfo";//运行时间信息
    public static final String FORM_TYPE = "FORM_TYPE";//表单类型
    public static final int TYPE_SCAN = 1;//扫描
    public static final int TYPE_DEVICE = 2;//设备进入
    public static final int TYPE_LINE = 3;//生产线进入
    //结果code
    public static final int ResultCode = 28;
    /**
     * One of TYPE_SCAN, TYPE_DEVICE or TYPE_LINE; it picks the header rows, the submit endpoint
     * and the record-lookup endpoint.
     */
    private int type;
    private DeviceDailyAdapter adapter;
    /**
     * The current device. It comes from the extras, and a device-list result or a successful code
     * lookup replaces it; it may be null in device mode until one is chosen.
     */
    private EQEQ01 info;
    /**
     * Only checked for null in refreshData: when present, an empty end time is filled with the
     * current time.
     */
    private QRHomeInfo.RunTimeBean runInfo;
    /**
     * Record being edited. It is filled by getDeviceOrProductOkHttp (an empty record when the
     * server has none) and written field by field in onClick before being posted.
     */
    private EQEQ06 eqeq06;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview_btn1);
        ButterKnife.bind(this);
        // A missing FORM_TYPE extra falls back to device entry.
        type = getIntent().getIntExtra(FORM_TYPE, TYPE_DEVICE);
        info = (EQEQ01) getIntent().getSerializableExtra(DEVICE_INFO);
        runInfo = (QRHomeInfo.RunTimeBean) getIntent().getSerializableExtra(RUN_TIME_INFO);
        setBaseTitle(getString(R.string.f_yxjl));
        tvSubmit.setText(getString(R.string.com_submit));
        llSubmit.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DeviceDailyAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Everything else (header rows, listeners, configured rows) is built only from this
        // request's success callback.
        getConfigOkHttp();
    }

    /**
     * Adds the header rows for the entry type, ending with the str_1253 row. getCusDataDoing
     * treats that row as the boundary after which configured rows go. Scan entry reads device
     * fields from info here, so the scan caller must pass DEVICE_INFO.
     */
    private void init() {
        llSubmit.setVisibility(View.VISIBLE);
        List<AddTroubleMultiple> dataList = new ArrayList<>();
        switch (type) {
            // Line entry adds the row named str_1252; later code finds it by that name to hold the
            // chosen line's name and id.
            case TYPE_LINE:
                dataList.add(new AddTroubleMultiple(16, StringUtils.getString(R.string.str_1251), R.mipmap.title_device, true));
                dataList.add(new AddTroubleMultiple(5, StringUtils.getString(R.string.str_1252), "", true, true));
                break;
            case TYPE_DEVICE:
                dataList.add(new AddTroubleMultiple(1, StringUtils.getString(R.string.f_sbxx), "", true, true));
                break;
            case TYPE_SCAN:
                dataList.add(new AddTroubleMultiple(8, StringUtils.getString(R.string.f_sbxx), R.mipmap.title_device, true));
                dataList.add(new AddTroubleMultiple(12, StringUtils.getString(R.string.f_sbmc), info.getEQEQ0102(), true, false));
                dataList.add(new AddTroubleMultiple(12, StringUtils.getString(R.string.f_sbbm), info.getEQEQ0103(), true, false));
                dataList.add(new AddTroubleMultiple(12, StringUtils.getString(R.string.f_ggxh), info.getEQEQ0104(), true, false));
                dataList.add(new AddTroubleMultiple(12, StringUtils.getString(R.string.f_sblb), info.getEQEQ01_EQPS0702(), true, false));
                dataList.add(new AddTroubleMultiple(12, StringUtils.getString(R.string.f_sybm), info.getEQEQ01_EQPS0502(), true, false));
                dataList.add(new AddTroubleMultiple(12, StringUtils.getString(R.string.f_sbwz), info.getEQEQ0106(), true, false));
                break;
        }
        dataList.add(new AddTroubleMultiple(8, StringUtils.getString(R.string.str_1253), R.mipmap.title_daily, true));
        adapter.addData(dataList);
    }

    private void listener() {
        // Item clicks first check the line row by name, which opens the line list. Rows holding a
        // DailyInfo open a list dialog when the field has options; otherwise the field name picks
        // a date/time dialog or a person chooser.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AddTroubleMultiple itemData = this.adapter.getData().get(position);
            if (itemData.getName().equals(StringUtils.getString(R.string.str_1252))) {
                getProductOkHttp();
            }
            DailyInfo info = itemData.getDailyInfo();
            if (info == null) {
                return;
            }
            // Options win over the field name, so a start or end field configured with options
            // gets the list dialog, not the date picker.
            if (info.getOptions() != null && !info.getOptions().isEmpty()) {
                setOptionsDialog(position, info.getOptions());
                return;
            }
            switch (info.getFieldName()) {
                case "EQEQ0602"://开始时间
                    showDateDialog(true);
                    break;
                case "EQEQ0603"://结束时间
                    showDateDialog(false);
                    break;
                case "EQEQ06107"://选择人员
                    // The request code is passed through the person request to
                    // startActivityForResult, so the result lands in the matching 100 or 200
                    // branch of onActivityResult.
                    getPersonOkHttp(100);
                    break;
                case "EQEQ06108"://选择人员
                    getPersonOkHttp(200);
                    break;
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks are throttled by ClickUtil.isFastClick, so a quick second tap does
            // nothing.
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.iv_clear://清空数据
                    AddTroubleMultiple itemData = this.adapter.getData().get(position);
                    itemData.setContent("");
                    itemData.setContent2("");
                    // An id of 0 marks the row as having no selection, the same value refreshData
                    // uses for an empty person.
                    itemData.setId(0);
                    this.adapter.notifyItemChanged(position, "");
                    // The duration row is derived from both times, so clearing either the start or
                    // the end time also clears both duration values.
                    if (itemData.getDailyInfo() != null && (("EQEQ0602".equals(itemData.getDailyInfo().getFieldName()) ||
                            ("EQEQ0603".equals(itemData.getDailyInfo().getFieldName()))))) {
                        int itemPosition = getPositionByFiled("EQEQ0604");
                        if (itemPosition != -1) { //运行时长
                            this.adapter.getData().get(itemPosition).setContent("");
                            this.adapter.getData().get(itemPosition).setContent2("");
                            this.adapter.notifyItemChanged(itemPosition, "");
                        }
                    }
                    break;
                case R.id.ll_gps://导航
                    // Here info is the activity's device field, not a DailyInfo, because this
                    // lambda declares no local of that name.
                    if (info != null) {
                        PermissionHelper.doOpenMap(this, info, false, 0);
                    }
                    break;
                case R.id.ll_more://扫一扫
                    // Scanning and the device list share request code 1; onActivityResult tells
                    // them apart by resultCode.
                    startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
                    break;
                case R.id.tv_choose://选择设备
                    // Opening the device list needs the "020101" entry in the stored rights list;
                    // without it only a toast is shown.
                    if (!MySharedImport.getRightsList().contains("020101")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    Intent intent = new Intent(this, DeviceListActivity.class);
                    intent.putExtra("Repair", true);
                    startActivityForResult(intent, 1);
                    break;
            }
        });
    }

    //提交
    @OnClick({R.id.ll_submit})
    public void onClick() {
        // Device entry cannot submit without a chosen device. Scan entry has one from the extras,
        // and line entry needs none.
        if (type == TYPE_DEVICE && info == null) {
            ToastUtils.showShort(R.string.add_trouble_tips_5);
            return;
        }
        //必填验证
        for (AddTroubleMultiple id : adapter.getData()) {
            DailyInfo info = id.getDailyInfo();
            if (info == null) {
                if (id.getItemType() != 1 && id.isMust() && TextUtils.isEmpty(id.getContent())) {
                    ToastUtils.showShort(getString(R.string.com_not_is_null, id.getName()));
                    return;
                }
                continue;
            }
            switch (info.getFieldName()) {
                case "EQEQ0602":
                    if (id.getItemType() != 1 && id.isMust() && TextUtils.isEmpty(id.getContent())) {
                        ToastUtils.showShort(getString(R.string.com_not_is_null, id.getName()));
                        return;
                    }
                    break;
                default:
                    // The end-time row is looked up again for each configured row, so a value just
                    // cleared in the form is what counts.
                    String endContent = adapter.getData().get(getPositionByFiled("EQEQ0603")).getContent();
                    if (id.getItemType() != 1 && id.isMust() && !TextUtils.isEmpty(endContent) && TextUtils.isEmpty(id.getContent())) {
                        ToastUtils.showShort(getString(R.string.com_not_is_null, id.getName()));
                        return;
                    }
                    break;
            }
        }
        // eqeq06 is normally already loaded by the record lookup; a fresh one is made here only if
        // no lookup has finished.
        if (eqeq06 == null) {
            eqeq06 = new EQEQ06();
        }
        // Ties the record to its target: the device id for device and scan entry, or the id and
        // name held in the line row for line entry.
        switch (type) {
            case TYPE_DEVICE:
            case TYPE_SCAN:
                eqeq06.setEQEQ06_EQEQ0101(info.getEQEQ0101());
                break;
            case TYPE_LINE:
                AddTroubleMultiple itemData = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1252)));
                eqeq06.setEQEQ06_EQPL0101(itemData.getId());
                eqeq06.setEQEQ06_EQPL0102(itemData.getContent());
                break;
        }
        // Copies each configured row into eqeq06. Person rows fill an id field and a name field.
        // The duration field takes Content2 (minutes), not the hours shown, so a row showing "1.5"
        // with Content2 "90" stores 90.0.
        for (AddTroubleMultiple id : adapter.getData()) {
            DailyInfo info = id.getDailyInfo();
            if (info == null) continue;
            switch (info.getFieldName()) {

                case "EQEQ06107":
                    eqeq06.setEQEQ06109(id.getId());
                    eqeq06.setEQEQ06107(id.getContent());
                    break;
                case "EQEQ06108":
                    eqeq06.setEQEQ06110(id.getId());
                    eqeq06.setEQEQ06108(id.getContent());
                    break;
                case "EQEQ0604":
                    eqeq06.setEQEQ0604(getAdapterDouble(id.getContent2()));
                    break;
                default:
                    // Fields of type 0 to 2 are set through ChangeUtils as a Double (null when
                    // empty); higher types are set as the raw string.
                    if (info.getType() < 3) {
                        ChangeUtils.setAttribute(eqeq06, info.getFieldName(), getAdapterDouble(id.getContent()));
                    } else {
                        ChangeUtils.setAttribute(eqeq06, info.getFieldName(), id.getContent());
                    }
            }
        }
        // Line entry and the other two entry types post to different endpoints, matching the
        // lookup paths in getDeviceOrProductOkHttp.
        String path = type == TYPE_LINE ? "AddProductionLineRunningRecord" : "AddDeviceRunningRecord";
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + path, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> readData = new Gson().fromJson(json, type);
                    // On success the caller gets the end person and end time through setResult,
                    // and the activity closes; on failure the server's error message is shown and
                    // the form stays open.
                    if (readData.isStatus()) {
                        ToastUtils.showShort(readData.getMsg());
                        Intent intent = new Intent();
                        intent.putExtra("EndPeople", eqeq06.getEQEQ06108());
                        intent.putExtra("EndTime", eqeq06.getEQEQ0603());
                        setResult(ResultCode, intent);
                        finish();
                    } else {
                        ToastUtils.showLong(readData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("data", new GsonBuilder().serializeNulls().create().toJson(eqeq06)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser that returns no Intent changes nothing.
        if (data == null) return;
        switch (requestCode) {
            case 1://扫一扫、选择设备回调
                switch (resultCode) {
                    // A scanned code is resolved as a line for a line entry, as a device for any
                    // other entry.
                    case QRCodeActivity.ResultCode:
                        String code = data.getStringExtra("QRCode");
                        if (type == TYPE_LINE) {
                            getProductionLineDetail(code);
                        } else {
                            getCodeDoing(code);
                        }
                        break;
                    case DeviceListActivity.ResultCode://选择设备
                        // A device from the list replaces info and goes into the row named f_sbxx.
                        // Its record is then loaded, which refreshes every configured row.
                        info = (EQEQ01) data.getSerializableExtra("DeviceInfo");
                        if (info != null) {
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sbxx))).setDeviceInfo(info);
                            adapter.notifyDataSetChanged();
                            getDeviceOrProductOkHttp(info.getEQEQ0101() + "");
                        }
                        break;
                }
                break;
            case 100://选择人员
                // Writes the chosen person's name and id into the row for EQEQ06107; 200 below
                // does the same for EQEQ06108.
                ComChooseInfo personInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                int positionPerson1 = getPositionByFiled("EQEQ06107");
                adapter.getData().get(positionPerson1).setContent(personInfo.getName());
                adapter.getData().get(positionPerson1).setId(personInfo.getID());
                adapter.notifyItemChanged(positionPerson1);
                break;
            case 200://选择人员
                ComChooseInfo personInfo2 = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                int positionPerson2 = getPositionByFiled("EQEQ06108");
                adapter.getData().get(positionPerson2).setContent(personInfo2.getName());
                adapter.getData().get(positionPerson2).setId(personInfo2.getID());
                adapter.notifyItemChanged(positionPerson2);
                break;
            case 300://生产线
                // A line picked from the list takes the same path as a scanned line: it fills the
                // line row and loads that line's record.
                ComChooseInfo lineInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                setProductionLine(lineInfo.getID(), lineInfo.getName());
                break;
        }
    }

    /**
     * 生产线二维码
     */
    private void getProductionLineDetail(String code) {
        // An empty code is rejected with the same toast as a code the server cannot match, and no
        // request is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.str_1358);
            return;
        }
        isShowLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("proLineCode", code);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("/api/ProductionLine/GetProductionLineDetail"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<EQPL01>>() {
                    }.getType();
                    ResultData<EQPL01> readData = new Gson().fromJson(json, type);
                    // A success status with no data counts as "not found"; only a non-success
                    // status shows the server's own message.
                    if (readData.isStatus() && readData.getData() != null) {
                        EQPL01 line = readData.getData();
                        setProductionLine(line.getEQPL0101(), line.getEQPL0102());
                    } else if (readData.isStatus() && readData.getData() == null) {
                        ToastUtils.showShort(R.string.str_1358);
                    } else {
                        ToastUtils.showShort(readData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(params));
    }

    /**
     * Stores the line's name and id in the line row, then loads that line's running record by id.
     * It does nothing when there is no line row, which happens for entry types other than line.
     */
    private void setProductionLine(int id, String name) {
        int position = getPositionByName(StringUtils.getString(R.string.str_1252));
        if (position == -1) return;
        AddTroubleMultiple itemData = adapter.getData().get(position);
        itemData.setContent(name);
        itemData.setId(id);
        adapter.notifyItemChanged(position);
        getDeviceOrProductOkHttp(String.valueOf(id));
    }

    /**
     * 扫码之后
     *
     * @param code
     */
    private void getCodeDoing(String code) {
        // Looks up a device by its scanned code, sent as EQEQ0103. No loading indicator is shown,
        // and a network failure is ignored without a message.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Result<EQEQ01> readData = new Gson().fromJson(json, type);
                    if (readData.isStatus()) {
                        // info is overwritten before the null check, so a success with no device
                        // also clears the current device.
                        info = readData.getResData();
                        if (info != null) {
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sbxx))).setDeviceInfo(info);
                            adapter.notifyDataSetChanged();
                            getDeviceOrProductOkHttp(info.getEQEQ0101() + "");
                        } else {
                            ToastUtils.showShort(R.string.add_trouble_tips_8);
                        }
                    } else {
                        ToastUtils.showShort(readData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException ex) {
            }
        }, new OkhttpManager.Param("EQEQ0103", code));
    }

    //设置列表类 Dialog
    private void setOptionsDialog(final int position, List<String> options) {
        // The chosen string becomes the row's content. Only the text is stored, never an index
        // into the options.
        ComStringListDialog sqTypeDialog = new ComStringListDialog(this, (dialog, which, name) -> {
            adapter.getData().get(position).setContent(name);
            adapter.notifyItemChanged(position, "");
            dialog.dismiss();
        });
        sqTypeDialog.setData(options);
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * .7))
                .asCustom(sqTypeDialog)
                .show();
    }

    //时间弹窗
    private void showDateDialog(final boolean isStart) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
        dialog.setView(dialogView);//将自定义的布局文件设置给dialog
        // Both time rows are read by position without a -1 check, so this dialog expects the
        // configuration to contain both the start and the end field.
        int startPosition = getPositionByFiled("EQEQ0602");
        int endPosition = getPositionByFiled("EQEQ0603");
        String startContent = adapter.getData().get(startPosition).getContent();
        String endContent = adapter.getData().get(endPosition).getContent();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The pickers start from the row's current value when it has one, otherwise from now.
        if (TextUtils.isEmpty(isStart ? startContent : endContent)) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(DateUtils.str2Date(isStart ? startContent : endContent));
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        dialog.setPositiveButton(getString(R.string.com_ok), (dialog1, which) -> {
            StringBuilder builder = new StringBuilder();
            // DatePicker months start at 0, hence the +1; the result has the form "yyyy-MM-dd
            // HH:mm", e.g. month index 0 and day 5 give "-01-05".
            builder.append(String.format("%d-%02d-%02d", datePicker.getYear(), (datePicker.getMonth() + 1), datePicker.getDayOfMonth()));
            builder.append(" ").append(String.format("%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
            // The picked value replaces one bound and the other comes from its row. span is end
            // minus start in minutes, and TimeUtils parses both with the same "yyyy-MM-dd HH:mm"
            // pattern.
            String start = isStart ? builder.toString() : MyTextUtils.getValue(startContent);
            String end = isStart ? MyTextUtils.getValue(endContent) : builder.toString();
            long span = TimeUtils.getTimeSpan(end, start, new SimpleDateFormat("yyyy-MM-dd HH:mm"), TimeConstants.MIN);
            // When the other bound is still empty, the picked time is stored with no ordering
            // check and the duration is left alone.
            if (isStart && TextUtils.isEmpty(end)) {
                adapter.getData().get(startPosition).setContent(builder.toString());
                adapter.notifyItemChanged(startPosition, "");
                dialog1.dismiss();
            } else if (!isStart && TextUtils.isEmpty(start)) {
                adapter.getData().get(endPosition).setContent(builder.toString());
                adapter.notifyItemChanged(endPosition, "");
                dialog1.dismiss();
            } else if (span < 0) {
                ToastUtils.showShort(StringUtils.getString(R.string.str_718));
            } else {
                // The duration row shows hours and keeps minutes in Content2. For example, 90
                // minutes gives 90 / 60.0 = 1.5 for Content and "90" for Content2, which is what
                // submit sends.
                int position = getPositionByFiled("EQEQ0604");
                if (position != -1) {
                    long start1 = DateUtils.getTimeSpanMinutes(end, start);
                    adapter.getData().get(position).setContent(MathUtils.getStringDouble(MathUtils.getDouble(start1 / 60.0, 2)));
                    adapter.getData().get(position).setContent2(start1 + "");
                    adapter.notifyItemChanged(position, "");
                }
                adapter.getData().get(isStart ? startPosition : endPosition).setContent(builder.toString());
                adapter.notifyItemChanged(isStart ? startPosition : endPosition, "");
                dialog1.cancel();
            }
        });
        dialog.setNegativeButton(getString(R.string.com_cancel), null);
        dialog.create().show();
    }

    /**
     * 选择弹窗
     */
    private void getPersonOkHttp(final int requestCode) {
        // Shows a chooser of people. A null list from the server becomes an empty chooser, and
        // requestCode routes the choice back to one of the two person rows.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                    }.getType();
                    Result<List<ReviewPersonInfo>> readData = new Gson().fromJson(json, type);
                    if (readData.isStatus()) {
                        List<ReviewPersonInfo> listData = readData.getResData() == null ? new ArrayList<>() : readData.getResData();
                        List<ComChooseInfo> dataList = new ArrayList<>();
                        for (ReviewPersonInfo info : listData) {
                            dataList.add(new ComChooseInfo(info.getId(), info.getText()));
                        }
                        Intent intent = new Intent(DeviceDailyNewActivity.this, CommonChooseActivity.class);
                        intent.putExtra("Title", StringUtils.getString(R.string.str_1254));
                        intent.putExtra("DataList", (Serializable) dataList);
                        startActivityForResult(intent, requestCode);
                    } else {
                        ToastUtils.showShort(readData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * 生产线列表
     */
    private void getProductOkHttp() {
        // Shows a chooser of production lines; the choice returns under request code 300 and is
        // applied by setProductionLine.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetProductionLines", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<EQPL01>>>() {
                    }.getType();
                    Result<List<EQPL01>> readData = new Gson().fromJson(json, type);
                    if (readData.isStatus()) {
                        List<EQPL01> linkData = readData.getResData() == null ? new ArrayList<>() : readData.getResData();
                        List<ComChooseInfo> dataList = new ArrayList<>();
                        for (EQPL01 info : linkData) {
                            dataList.add(new ComChooseInfo(info.getEQPL0101(), info.getEQPL0102()));
                        }
                        Intent intent = new Intent(DeviceDailyNewActivity.this, CommonChooseActivity.class);
                        intent.putExtra("Title", StringUtils.getString(R.string.str_1255));
                        intent.putExtra("DataList", (Serializable) dataList);
                        startActivityForResult(intent, 300);
                    } else {
                        ToastUtils.showShort(readData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * 获取配置数据
     */
    public void getConfigOkHttp() {
        // On network failure the list shows a failure view whose retry calls this method again. A
        // non-success status only shows a toast and leaves the form empty with the submit button
        // hidden.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetRunDailyConfiguration", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                DataLoadUtils.setFailView(adapter, recyclerView, v -> getConfigOkHttp());
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<DailyInfo>>>() {
                    }.getType();
                    Result<List<DailyInfo>> readData = new Gson().fromJson(json, type);
                    if (readData.isStatus()) {
                        // init must run before getCusDataDoing, because configured rows go after
                        // the header row that init adds.
                        init();
                        listener();
                        getCusDataDoing(readData.getResData()); //数据处理 加载自定义表单
                    } else {
                        ToastUtils.showShort(readData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * 获取自定义数据之后 加载 表单数据
     */
    private void getCusDataDoing(List<DailyInfo> cusList) {
        // Every row after the str_1253 header is removed, so a reload replaces the configured rows
        // instead of adding more. If the header were missing, -1 + 1 = 0 and every row would go.
        int position = getPositionByName(StringUtils.getString(R.string.str_1253)) + 1;
        while (position < adapter.getData().size()) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
        }
        adapter.notifyDataSetChanged();
        for (DailyInfo info : cusList) {
            boolean isMust = false;
            // Fields with options always become item type 5. Otherwise types 0 to 3 become item
            // type 3 and types 4 to 6 item type 5, and a field of any other type gets no row.
            // Required == 1 makes the row mandatory.
            if (info.getOptions() != null && !info.getOptions().isEmpty()) {
                if (info.getRequired() == 1) {
                    isMust = true;
                }
                adapter.getData().add(new AddTroubleMultiple(5, info.getDisplayName(), info, isMust));
                continue;
            }
            switch (info.getType()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    if (info.getRequired() == 1) {
                        isMust = true;
                    }
                    adapter.getData().add(new AddTroubleMultiple(3, info.getDisplayName(), info, isMust));
                    break;
                case 4:
                case 5:
                case 6:
                    if (info.getRequired() == 1) {
                        isMust = true;
                    }
                    adapter.getData().add(new AddTroubleMultiple(5, info.getDisplayName(), info, isMust));
                    break;
            }
        }
        // Both person rows start with the signed-in user's name and id from MySharedImport.
        int firstPosition = getPositionByFiled("EQEQ06107");
        if (firstPosition != -1) {
            adapter.getData().get(firstPosition).setContent(MySharedImport.getName());
            adapter.getData().get(firstPosition).setId(MySharedImport.getID());
        }
        int secondPosition = getPositionByFiled("EQEQ06108");
        if (secondPosition != -1) {
            adapter.getData().get(secondPosition).setContent(MySharedImport.getName());
            adapter.getData().get(secondPosition).setId(MySharedImport.getID());
        }
        adapter.notifyDataSetChanged();
        // Scan entry already has its device from the extras, so its record is loaded as soon as
        // the form is built.
        if (type == TYPE_SCAN)
            getDeviceOrProductOkHttp(info.getEQEQ0101() + "");
    }

    /**
     * type = 3 产线
     * 其他 设备
     *
     * @param id -
     */
    private void getDeviceOrProductOkHttp(final String id) {
        // id is a line id for line entry and a device id otherwise; the endpoint is picked by
        // entry type to match.
        final String path = (type == TYPE_LINE) ? "GetProductionLineRunningRecord" : "GetDeviceRunningRecord";
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + path, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQEQ06>>() {
                    }.getType();
                    Result<EQEQ06> readData = new Gson().fromJson(json, type);
                    if (readData.isStatus()) {
                        // A null record is replaced by an empty one, so refreshData clears the form
                        // and submit creates a new record.
                        eqeq06 = readData.getResData() == null ? new EQEQ06() : readData.getResData();
                        refreshData();
                    } else {
                        ToastUtils.showShort(readData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", id));
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Copies eqeq06 into the rows by field name, and resets rows whose field is empty so that
        // no earlier target's values remain.
        if (eqeq06 == null) return;
        for (AddTroubleMultiple multiple : adapter.getData()) {
            DailyInfo info = multiple.getDailyInfo();
            if (info == null) continue;
            switch (info.getFieldName()) {
                case "EQEQ0602":
                case "EQEQ0603":
                    String time = ChangeUtils.getAttribute(eqeq06, info.getFieldName());
                    if (!TextUtils.isEmpty(time)) {
                        // Server times such as "yyyy-MM-ddTHH:mm:ss" become "yyyy-MM-dd HH:mm":
                        // the T becomes a space and the seconds are cut at 16 characters.
                        multiple.setContent(time.replace("T", " ").substring(0, 16));
                    } else {
                        multiple.setContent("");
                    }
                    break;
                case "EQEQ0604":
                    if (eqeq06.getEQEQ0604() != null) {
                        // The stored duration is in minutes. Content shows it as hours (e.g. 90
                        // gives 1.5) and Content2 keeps the minutes that submit sends back.
                        multiple.setContent(MathUtils.getStringDouble(MathUtils.getDouble(eqeq06.getEQEQ0604() / 60.0, 2)));
                        multiple.setContent2(MathUtils.getStringDouble(eqeq06.getEQEQ0604()));
                    } else {
                        multiple.setContent("");
                        multiple.setContent2("");
                    }
                    break;
                case "EQEQ06107":
                    // An id of 0 means no person is stored, so the row is cleared and then
                    // refilled with the current user further down.
                    if (eqeq06.getEQEQ06109() != 0) {
                        multiple.setId(eqeq06.getEQEQ06109());
                        multiple.setContent(eqeq06.getEQEQ06107());
                    } else {
                        multiple.setId(0);
                        multiple.setContent("");
                    }
                    break;
                case "EQEQ06108":
                    if (eqeq06.getEQEQ06110() != 0) {
                        multiple.setId(eqeq06.getEQEQ06110());
                        multiple.setContent(eqeq06.getEQEQ06108());
                    } else {
                        multiple.setId(0);
                        multiple.setContent("");
                    }
                    break;
                default:
                    String data = ChangeUtils.getAttribute(eqeq06, info.getFieldName());
                    if (!TextUtils.isEmpty(data)) {
                        multiple.setContent(data);
                    } else {
                        multiple.setContent("");
                    }
                    break;
            }
        }
        adapter.notifyDataSetChanged();
        // When runInfo was passed in and a start time exists without an end, the end is set to the
        // first 16 characters of DateUtils.getWebsiteDatetime() and the duration is computed from
        // it. If that end is before the start, it is cleared again and no duration is set.
        if (runInfo != null) {
            String start = adapter.getData().get(getPositionByFiled("EQEQ0602")).getContent();
            AddTroubleMultiple temp = adapter.getData().get(getPositionByFiled("EQEQ0603"));
            if (!TextUtils.isEmpty(start) && TextUtils.isEmpty(temp.getContent())) {
                temp.setContent(DateUtils.getWebsiteDatetime().substring(0, 16));
                long span = TimeUtils.getTimeSpan(temp.getContent(), start, new SimpleDateFormat("yyyy-MM-dd HH:mm"), TimeConstants.MIN);
                if (span >= 0) {
                    int position = getPositionByFiled("EQEQ0604");
                    if (position != -1) {
                        adapter.getData().get(position).setContent(MathUtils.getStringDouble(MathUtils.getDouble(span / 60.0, 2)));
                        adapter.getData().get(position).setContent2(span + "");
                    }
                } else {
                    temp.setContent("");
                }
            }
        }
        // Person rows still empty after loading fall back to the signed-in user, the same default
        // getCusDataDoing applies.
        int firstPosition = getPositionByFiled("EQEQ06107");
        if (firstPosition != -1 && TextUtils.isEmpty(adapter.getData().get(firstPosition).getContent())) {
            adapter.getData().get(firstPosition).setContent(MySharedImport.getName());
            adapter.getData().get(firstPosition).setId(MySharedImport.getID());
        }
        int secondPosition = getPositionByFiled("EQEQ06108");
        if (secondPosition != -1 && TextUtils.isEmpty(adapter.getData().get(secondPosition).getContent())) {
            adapter.getData().get(secondPosition).setContent(MySharedImport.getName());
            adapter.getData().get(secondPosition).setId(MySharedImport.getID());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the first row whose display name matches, or -1; the callers depend on display names
     * being distinct.
     */
    private int getPositionByName(String name) {
        for (int position = 0; position < adapter.getData().size(); position++) {
            if (name.equals(adapter.getData().get(position).getName())) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Returns the first row whose DailyInfo has this field name, or -1. Rows without a DailyInfo,
     * such as the headers, are skipped.
     */
    private int getPositionByFiled(String filed) {
        for (int position = 0; position < adapter.getData().size(); position++) {
            DailyInfo info = adapter.getData().get(position).getDailyInfo();
            if (info == null) continue;
            if (filed.equals(info.getFieldName())) {
                return position;
            }
        }
        return -1;
    }

    /**
     * An empty string maps to null instead of a number, so Gson posts the field as null rather
     * than 0.
     */
    private Double getAdapterDouble(String string) {
        return TextUtils.isEmpty(string) ? null : MathUtils.getDouble(string);
    }
}
