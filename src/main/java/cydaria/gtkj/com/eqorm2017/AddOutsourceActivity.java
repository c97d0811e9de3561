/*
 * Builds and submits an outsource order as a list of form rows shown in a RecyclerView. init lays
 * out fixed rows: either a device header, or transaction type, department and location rows,
 * followed by the order fields. These rows are pre-filled when a repair order arrives in the
 * intent. The server's field configuration then sets visibility, required state and type on fixed
 * rows, and inserts custom rows after the completion-time row. Every picker is opened with request
 * code 1 and told apart by its result code, while photo picking starts from an EventBus "AddImage"
 * event. Save checks required rows and the reviewer, then doingSubmit reads rows back by field or
 * display name into an EQOUT01 and uploads it with the photos.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddOutsourceAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQOUT01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS33;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增外委单
 */
public class AddOutsourceActivity extends BaseActivity {

    /**
     * Business type sent as "businessType" to the field-configuration endpoint, so the server
     * returns only this form's fields.
     */
    private static final int OUTSOURCE_BUSINESS_TYPE = 110;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.tv_check_people)
    TextView tvCheckPeople;

    private AddOutsourceAdapter adapter;
    /**
     * Chooses between the device-header layout and the non-device layout. It starts from the
     * "IsDevice" intent extra, defaulting to true, but a passed repair order overrides it.
     */
    private boolean isDevice;
    /**
     * Device the order is for. It is set from the repair order, the device list result or a QR
     * lookup, and save refuses to continue while it is null in device mode.
     */
    private EQEQ01 deviceInfo;
    public static final String REPAIR_INFO = "RepairInfo";
    /**
     * Repair order this outsource order is created from, or null. When present, the device header
     * is not editable, the transaction and department taps are ignored, and its id and EQRP0116
     * are linked into the submitted order.
     */
    private EQRP01 sourceRepairInfo;
    /**
     * Rows handed to the adapter through setNewData; every later read or change goes through
     * adapter.getData().
     */
    private List<AddTroubleMultiple> data = new ArrayList<>();
    /**
     * Reviewers from the last fetch; reviewData holds their texts at the same indexes, so a dialog
     * position maps straight back into this list.
     */
    private List<ReviewPersonInfo> reviewInfos = new ArrayList<>();
    private List<String> reviewData = new ArrayList<>();
    /**
     * Chosen reviewer; an id of 0 means none is chosen, and doingSubmit then sends null reviewer
     * fields.
     */
    private ReviewPersonInfo reviewInfo = new ReviewPersonInfo();
    /**
     * Server field configuration keyed by field name, rebuilt on each applyFieldConfig.
     */
    private Map<String, FIELD01> fieldConfigMap = new HashMap<>();
    /**
     * Dropdown values cached by custom field id, so each list is fetched at most once per screen.
     * An empty list is cached too.
     */
    private Map<Integer, List<String>> customDropDownData = new HashMap<>();

    /**
     * Field type codes as they come in FIELD01.getFieldType. They decide which picker a tap opens,
     * which row item type a custom field gets, and whether an input length applies.
     */
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
    private static final int FIELD_TYPE_TEXT = 1;
    private static final int FIELD_TYPE_MULTILINE = 2;
    private static final int FIELD_TYPE_DATE = 3;
    private static final int FIELD_TYPE_DATETIME = 4;
    private static final int FIELD_TYPE_NUMBER = 5;
    private static final int FIELD_TYPE_DROPDOWN = 6;

    /**
     * Field names tie fixed rows to their server config entries and to the getValueByField and
     * getPositionByField lookups. F_TRANSACTION_TYPE_TEXT is only a fallback config key in
     * getFieldConfig.
     */
    private static final String F_LOCATION = "EQOUT01_EQEQ0106";
    private static final String F_DEPARTMENT = "EQOUT01_EQPS0501";
    private static final String F_TRANSACTION_TYPE = "EQOUT01_EQPS3301";
    private static final String F_TRANSACTION_TYPE_TEXT = "EQOUT01_EQPS3302";
    private static final String F_ORDER_NO = "EQOUT0103";
    private static final String F_REASON = "EQOUT0106";
    private static final String F_OUTSOURCE_UNIT = "EQOUT0104";
    private static final String F_CONTACT_PERSON = "EQOUT0119";
    private static final String F_CONTACT_PHONE = "EQOUT0118";
    private static final String F_ESTIMATED_COST = "EQOUT0112";
    private static final String F_COMPLETE_TIME = "EQOUT0120";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_outsource);
        ButterKnife.bind(this);
        // Registration lets onMessageEvent receive "AddImage"; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: init creates the adapter and its rows, listener attaches to that adapter,
        // and the config response then rewrites those same rows.
        init();
        listener();
        getFieldConfigOkHttp();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1509));

        //获取报修单
        sourceRepairInfo = (EQRP01) getIntent().getSerializableExtra(REPAIR_INFO);
        //是否是设备
        isDevice = getIntent().getBooleanExtra("IsDevice", true);
        if (sourceRepairInfo != null) {
            // A repair order whose EQOF0158 is exactly 1 gives the non-device form; null or any
            // other value gives the device form. For example, 1 leads to transaction, department
            // and location rows, while null leads to a device header built from the order.
            isDevice = sourceRepairInfo.getEQOF0158() == null || sourceRepairInfo.getEQOF0158() != 1;
            if (isDevice) {
                // The device is assembled from the repair order's fields, so the device check on
                // save passes without the user choosing a device.
                deviceInfo = createDeviceInfo(sourceRepairInfo);
            }
        }

        //有审核权限才能审核
        llReview.setVisibility(MySharedImport.getRightsList().contains("ReviewOutRepair") ? View.VISIBLE : View.GONE);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddOutsourceAdapter(new ArrayList<>());
        adapter.setDeviceEditable(sourceRepairInfo == null);
        recyclerView.setAdapter(adapter);

        // In device mode the device header must be row 0: setDeviceInfo is always applied to
        // position 0.
        data.clear();
        if (isDevice) {
            data.add(new AddTroubleMultiple(1, StringUtils.getString(R.string.f_sbmc), "", true, true));
        } else {
            // Non-device rows get field names through bindField, so config, validation and
            // doingSubmit can find them by name rather than by position.
            data.add(new AddTroubleMultiple(8, StringUtils.getString(R.string.f_zhswxx), R.mipmap.service_device, true));
            AddTroubleMultiple transactionType = bindField(new AddTroubleMultiple(5, StringUtils.getString(R.string.f_zhswfl), "", true, true), F_TRANSACTION_TYPE);
            AddTroubleMultiple department = bindField(new AddTroubleMultiple(5, StringUtils.getString(R.string.f_sybm), "", true, true), F_DEPARTMENT);
            AddTroubleMultiple location = bindField(new AddTroubleMultiple(3, StringUtils.getString(R.string.f_wz), "", true, false), F_LOCATION);
            // When created from a repair order, these rows take the order's text, secondary text
            // and id, so doingSubmit sends the same ids. They switch to item type 12, the type
            // also used for the reporter row.
            if (sourceRepairInfo != null) {
                transactionType.setContent(sourceRepairInfo.getEQRP01_EQPS3302());
                transactionType.setContent2(sourceRepairInfo.getEQRP01_EQPS3306());
                transactionType.setId(sourceRepairInfo.getEQRP01_EQPS3301());
                transactionType.setItemType(12);
                department.setContent(sourceRepairInfo.getEQRP01_EQPS0502());
                department.setContent2(sourceRepairInfo.getEQRP01_EQPS0506());
                department.setId(sourceRepairInfo.getEQRP01_EQPS0501());
                department.setItemType(12);
                location.setContent(sourceRepairInfo.getEQRP0146());
                location.setItemType(12);
            }
            data.add(transactionType);
            data.add(department);
            data.add(location);
        }
        data.add(new AddTroubleMultiple(8, StringUtils.getString(R.string.f_wwxx), R.mipmap.title_outsource, true));
        data.add(bindField(new AddTroubleMultiple(3, StringUtils.getString(R.string.f_dh), "", true, false), F_ORDER_NO));
        // The request reason starts with the repair order's EQRP0110 text when one is passed.
        data.add(bindField(new AddTroubleMultiple(11, StringUtils.getString(R.string.f_sqyy), sourceRepairInfo == null ? "" : sourceRepairInfo.getEQRP0110(), true, true), F_REASON));
        // The photo row has no field name; it is found by its display string through
        // getPositionByName, and only its image list is validated.
        data.add(new AddTroubleMultiple(7, StringUtils.getString(R.string.f_gztp), "", true, false));
        data.add(bindField(new AddTroubleMultiple(5, StringUtils.getString(R.string.f_wwdw), "", true, false), F_OUTSOURCE_UNIT));
        data.add(bindField(new AddTroubleMultiple(3, StringUtils.getString(R.string.f_lxr), "", true, false), F_CONTACT_PERSON));
        data.add(bindField(new AddTroubleMultiple(4, StringUtils.getString(R.string.f_lxfs), "", true, false), F_CONTACT_PHONE));
        data.add(bindField(new AddTroubleMultiple(13, StringUtils.getString(R.string.f_ygfy), "", true, false), F_ESTIMATED_COST));
        // Completion time starts as date-time. Because it has a field name, the server config can
        // later change its type. Custom rows are inserted right after this row.
        AddTroubleMultiple completeTime = bindField(new AddTroubleMultiple(9, StringUtils.getString(R.string.f_wcsx), "", true, false), F_COMPLETE_TIME);
        completeTime.setFieldType(FIELD_TYPE_DATETIME);
        data.add(completeTime);
        // The reporter row shows the current user's name. It has no field name, so config never
        // touches it and it is not submitted.
        data.add(new AddTroubleMultiple(12, StringUtils.getString(R.string.f_tbr), MySharedImport.getName(), true, false));

        adapter.setNewData(data);

        // The device built from the repair order can only be attached once setNewData has put the
        // header at position 0.
        if (sourceRepairInfo != null && isDevice) {
            adapter.getData().get(0).setDeviceInfo(deviceInfo);
        }
        // The photo list must exist before photos are added or counted. If no row matched the
        // name, getPositionByName would return 0 and the list would go on the first row.
        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gztp))).setImageData(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeated fast taps are dropped so a picker is not opened twice.
            if (ClickUtil.isFastClick()) {
                return;
            }

            AddTroubleMultiple item = this.adapter.getData().get(position);
            String fieldName = item.getFieldName();
            // In non-device mode from a repair order, transaction type and department are fixed to
            // the order's values, so taps on them are ignored.
            if (sourceRepairInfo != null && !isDevice && (F_TRANSACTION_TYPE.equals(fieldName) || F_DEPARTMENT.equals(fieldName))) {
                return;
            }

            // Named fields open their own pickers first; other rows fall through to handling by
            // field type. All pickers share request code 1, and onActivityResult separates them by
            // result code.
            if (F_TRANSACTION_TYPE.equals(fieldName)) {
                startActivityForResult(new Intent(this, EQPS33ChooseActivity.class), 1);
            } else if (F_DEPARTMENT.equals(fieldName)) {
                Intent intent = new Intent(this, DepartChooseActivity.class);
                intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                startActivityForResult(intent, 1);
            } else if (F_OUTSOURCE_UNIT.equals(fieldName)) {
                startActivityForResult(new Intent(this, OutsourceUnitChooseActivity.class), 1);
            } else if (F_COMPLETE_TIME.equals(fieldName)) {
                // Completion time goes through showFieldDate, which gives a date-only picker if
                // config set it to the date type and date-time otherwise.
                showFieldDate(position, item);
            } else if (isDateTimeField(item)) {
                showDateTime(position);
            } else if (isDateField(item)) {
                showDate(position);
            } else if (isCustomDropDownField(item)) {
                getCustomDropDownValueOkHttp(position);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_gps:
                    // The map opens only once a device is known, because its location comes from
                    // deviceInfo.
                    if (deviceInfo != null) {
                        PermissionHelper.doOpenMap(this, deviceInfo, false, 0);
                    }
                    break;
                case R.id.tv_choose:
                    List<String> list = new ArrayList<>();
                    String rights = MySharedImport.getRights();
                    // Rights are stored as a JSON string array. An empty string leaves the list
                    // empty, which fails the "020101" check below.
                    if (!TextUtils.isEmpty(rights)) {
                        Gson gson = new Gson();
                        list = Arrays.asList(gson.fromJson(rights, String[].class));
                    }
                    if (!list.contains("020101")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    Intent intent = new Intent(this, DeviceListActivity.class);
                    intent.putExtra("Repair", true);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.ll_more:
                    // The scanned code comes back under QRCodeActivity.ResultCode and is resolved
                    // to a device by getCodeDoing.
                    startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
                    break;
                case R.id.iv_clear:
                    AddTroubleMultiple item = this.adapter.getData().get(position);
                    item.setContent("");
                    // Picker-backed rows also carry a secondary text and an id. Resetting both to
                    // "" and 0 keeps a cleared row from still submitting the old id.
                    if (F_DEPARTMENT.equals(item.getFieldName())
                            || F_TRANSACTION_TYPE.equals(item.getFieldName())
                            || F_OUTSOURCE_UNIT.equals(item.getFieldName())) {
                        item.setContent2("");
                        item.setId(0);
                    }
                    this.adapter.notifyItemChanged(position, "");
                    break;
            }
        });
    }

    @OnClick({R.id.btn_save, R.id.ll_review})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_review:
                getReviewPersonOkHttp();
                break;
            case R.id.btn_save:
                // In device mode a device is required before any row is checked.
                if (isDevice && deviceInfo == null) {
                    ToastUtils.showShort(R.string.add_trouble_tips_5);
                    return;
                }

                // Rows are checked top to bottom and the first failure stops the save with a
                // toast. The device header (item type 1), hidden rows and optional rows are
                // skipped. The photo row needs at least one image; every other row needs non-empty
                // content.
                for (AddTroubleMultiple item : adapter.getData()) {
                    if (item.getItemType() == 1
                            || !item.isShow() || !item.isMust()) {
                        continue;
                    }
                    if (StringUtils.getString(R.string.f_gztp).equals(item.getName())) {
                        if (item.getImageData() == null || item.getImageData().isEmpty()) {
                            ToastUtils.showShort(R.string.add_trouble_tips_2);
                            return;
                        }
                    } else if (TextUtils.isEmpty(item.getContent())) {
                        ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                        return;
                    }
                }

                // A reviewer is required only when the review section is visible, that is, when
                // the user holds the ReviewOutRepair right.
                if (llReview.getVisibility() == View.VISIBLE && (reviewInfo == null || reviewInfo.getId() == 0)) {
                    ToastUtils.showShort(R.string.add_trouble_tips_4);
                    return;
                }
                doingSubmit();
                break;
        }
    }

    private void doingSubmit() {
        EQOUT01 info = new EQOUT01();
        // EQOUT0127 records the form mode: 1 with device fields copied from deviceInfo, 2 with
        // values read from the non-device rows.
        if (isDevice) {
            info.setEQOUT0127(1);
            info.setEQOUT01_EQEQ0101(deviceInfo.getEQEQ0101());
            info.setEQOUT01_EQEQ0102(deviceInfo.getEQEQ0102());
            info.setEQOUT01_EQEQ0103(deviceInfo.getEQEQ0103());
            info.setEQOUT01_EQEQ0104(deviceInfo.getEQEQ0104());
            info.setEQOUT01_EQEQ0106(deviceInfo.getEQEQ0106());
            info.setEQOUT01_EQPS0501(deviceInfo.getEQEQ01_EQPS0501());
            info.setEQOUT01_EQPS0502(deviceInfo.getEQEQ01_EQPS0502());
            info.setEQOUT01_EQPS0506(deviceInfo.getEQEQ01_EQPS0506());
        } else {
            info.setEQOUT0127(2);
            // getPositionByField throws IllegalStateException when a row is missing. init always
            // creates these rows in non-device mode, and config only removes custom rows.
            AddTroubleMultiple bd = adapter.getData().get(getPositionByField(F_TRANSACTION_TYPE));
            info.setEQOUT01_EQPS3301(bd.getId());
            info.setEQOUT01_EQPS3302(bd.getContent());
            AddTroubleMultiple department = adapter.getData().get(getPositionByField(F_DEPARTMENT));
            info.setEQOUT01_EQPS0501(department.getId());
            info.setEQOUT01_EQPS0502(department.getContent());
            info.setEQOUT01_EQPS0506(department.getContent2());

            info.setEQOUT01_EQEQ0106(getValueByField(F_LOCATION));
        }
        if (sourceRepairInfo != null) {
            info.setEQOUT01_EQRP0101(sourceRepairInfo.getEQRP0101());
            info.setEQOUT01_EQRP0116(sourceRepairInfo.getEQRP0116());
        }

        info.setEQOUT0103(getValueByField(F_ORDER_NO));
        info.setEQOUT0106(getValueByField(F_REASON));
        info.setEQOUT0104(getValueByField(F_OUTSOURCE_UNIT));
        // The outsource unit is sent both as text (EQOUT0104) and as the picker id
        // (EQOUT01_EQPS0601).
        AddTroubleMultiple companyItem = adapter.getData().get(getPositionByField(F_OUTSOURCE_UNIT));
        info.setEQOUT01_EQPS0601(companyItem.getId());
        info.setEQOUT0119(getValueByField(F_CONTACT_PERSON));
        info.setEQOUT0118(getValueByField(F_CONTACT_PHONE));
        // The estimated cost text is converted with MathUtils.getDouble before it is stored.
        info.setEQOUT0112(MathUtils.getDouble(getValueByField(F_ESTIMATED_COST)));
        info.setEQOUT0120(getValueByField(F_COMPLETE_TIME));
        // Each custom row's content is written onto info under its server field name through
        // ChangeUtils.setAttribute. Hidden custom fields never became rows, so they are not sent.
        for (AddTroubleMultiple item : adapter.getData()) {
            if (item.isCustomField()) {
                ChangeUtils.setAttribute(info, item.getFieldName(), item.getContent());
            }
        }

        if (reviewInfo.getId() == 0) {
            info.setEQOUT0110(null);
            info.setEQOUT0111(null);
        } else {
            info.setEQOUT0110(reviewInfo.getText());
            // The reviewer id is sent as a string.
            info.setEQOUT0111(reviewInfo.getId() + "");
        }

        String json = new Gson().toJson(info);
        // Image files are gathered only at submit time, so photos added or removed up to then are
        // included.
        postDataOkHttp(json, getImageFiles());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, because every branch below reads from data.
        if (data == null) {
            return;
        }
        // One request code serves every picker here, so the result code alone tells which screen
        // answered.
        if (1 == requestCode) {
            switch (resultCode) {
                // RESULT_OK is treated as the photo picker's answer. Its paths are read through
                // Matisse, and an empty selection changes nothing.
                case Activity.RESULT_OK:
                    List<String> photoList = Matisse.obtainPathResult(data);
                    if (photoList == null || photoList.size() == 0) {
                        return;
                    }
                    // Processing runs on a background thread. Missing paths are dropped, non-image
                    // paths are kept as they are, and images are replaced by compressed,
                    // watermarked copies. An exception stops the loop but keeps the paths already
                    // processed.
                    ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                        @Override
                        public List<String> doInBackground() throws Throwable {
                            List<String> resultPaths = new ArrayList<>();
                            try {
                                for (String path : photoList) {
                                    if (FileUtils.isFileExists(path)) {
                                        if (ImageUtils.isImage(path)) {
                                            String filePath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                                            // The watermark carries the company name, then the
                                            // user name and the current time separated by two
                                            // spaces.
                                            cydaria.gtkj.com.utils.ImageUtils.addTextWater(filePath, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                            resultPaths.add(filePath);
                                        } else {
                                            resultPaths.add(path);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return resultPaths;
                        }

                        @Override
                        public void onSuccess(List<String> result) {
                            //更新图片信息
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gztp))).getImageData().addAll(result);
                            adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gztp)), "");
                        }
                    });
                    break;
                case QRCodeActivity.ResultCode:
                    getCodeDoing(data.getStringExtra("QRCode"));
                    break;
                case DeviceListActivity.ResultCode:
                    // The selected device replaces the current one and is shown in the header at
                    // row 0. A null extra leaves the header unchanged.
                    deviceInfo = (EQEQ01) data.getSerializableExtra("DeviceInfo");
                    if (deviceInfo != null) {
                        adapter.getData().get(0).setDeviceInfo(deviceInfo);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case DepartChooseActivity.ResultCode:
                    int position1 = getPositionByField(F_DEPARTMENT);
                    // A null department clears the row's text, id and secondary text.
                    EQPS05 val = (EQPS05) data.getSerializableExtra("Depart_Info");
                    adapter.getData().get(position1).setContent(val == null ? "" : MyTextUtils.getValue(val.getEQPS0502()));
                    adapter.getData().get(position1).setId(val == null ? 0 : val.getEQPS0501());
                    adapter.getData().get(position1).setContent2(val == null ? "" : val.getEQPS0506());
                    adapter.notifyItemChanged(position1, "");
                    break;
                case EQPS33ChooseActivity.ResultCode:
                    //交易分类
                    int p = getPositionByField(F_TRANSACTION_TYPE);
                    EQPS33 transaction = (EQPS33) data.getSerializableExtra("EQPS33Info");
                    // Id, text and secondary text are taken together from the chosen EQPS33, or
                    // reset to 0 and "" when it is null.
                    adapter.getData().get(p).setId(transaction == null ? 0 : transaction.getEQPS3301());
                    adapter.getData().get(p).setContent(transaction == null ? "" : MyTextUtils.getValue(transaction.getEQPS3302()));
                    adapter.getData().get(p).setContent2(transaction == null ? "" : transaction.getEQPS3306());
                    adapter.notifyItemChanged(p, "");
                    break;
                case OutsourceUnitChooseActivity.ResultCode:
                    int p2 = getPositionByField(F_OUTSOURCE_UNIT);
                    // The unit's text and id come from a CangKuInfo; a null result clears both.
                    CangKuInfo comInfo = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    adapter.getData().get(p2).setContent(comInfo == null ? "" : comInfo.getText());
                    adapter.getData().get(p2).setId(comInfo == null ? 0 : comInfo.getId());
                    adapter.notifyItemChanged(getPositionByField(F_OUTSOURCE_UNIT), "");
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 根据编码获取设备
     */
    private void getCodeDoing(String code) {
        // Looks up a device by the scanned code, sent as EQEQ0103. Network failures are ignored
        // silently, and a successful response without data shows a not-found toast.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Gson mGson = new Gson();
                    Result<EQEQ01> result = mGson.fromJson(response, type);
                    if (result.isStatus()) {
                        EQEQ01 scanned = result.getResData();
                        if (scanned != null) {
                            deviceInfo = scanned;
                            adapter.getData().get(0).setDeviceInfo(deviceInfo);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(R.string.add_trouble_tips_8);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", code));
    }

    /**
     * Loads the server's field setup for this form. A failure leaves the defaults from init in
     * place.
     */
    private void getFieldConfigOkHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", OUTSOURCE_BUSINESS_TYPE);

        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetFields_App"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType();
                    Gson mGson = new Gson();
                    ResultData<List<FIELD01>> result = mGson.fromJson(response, type);
                    if (result.isStatus()) {
                        List<FIELD01> data = result.getData() == null ? new ArrayList<>() : result.getData();
                        // Entries are sorted by ascending sort value. This order decides the order
                        // of inserted custom rows, and which entry wins when field names repeat.
                        Collections.sort(data, (v1, v2) -> v1.getSort() - v2.getSort());
                        applyFieldConfig(data);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(params));
    }

    private void applyFieldConfig(List<FIELD01> fieldList) {
        // Entries without a field name are skipped. A repeated field name overwrites the earlier
        // entry, so after the sort the one with the higher sort value is kept.
        fieldConfigMap.clear();
        for (FIELD01 field : fieldList) {
            if (TextUtils.isEmpty(field.getFieldName())) {
                continue;
            }
            fieldConfigMap.put(field.getFieldName(), field);
        }

        // Fixed rows are updated before custom rows are rebuilt; a single full refresh then
        // redraws everything.
        applyFixedFieldConfig();
        getCusDataDoing(fieldList);
        adapter.notifyDataSetChanged();
    }

    private void applyFixedFieldConfig() {
        // Only fixed rows with a field name and a matching config entry change. They take
        // visibility, required state, field type and input length from it, and all other rows keep
        // their init values.
        for (AddTroubleMultiple item : adapter.getData()) {
            if (item.isCustomField() || TextUtils.isEmpty(item.getFieldName())) {
                continue;
            }
            FIELD01 config = getFieldConfig(item.getFieldName());
            if (config == null) {
                continue;
            }
            item.setShow(config.isVisible());
            item.setMust(config.isRequired());
            item.setFieldType(config.getFieldType());
            item.setInputLength(getInputLength(config));
        }

        applyDeviceHeadFieldConfig();
    }

    /**
     * In device mode, department and location belong to the device header rather than being
     * separate rows. Their visibility is passed to the adapter and defaults to visible when no
     * config exists.
     */
    private void applyDeviceHeadFieldConfig() {
        if (!isDevice) {
            return;
        }
        adapter.setShowDeviceDepartment(isFieldVisible(F_DEPARTMENT, true));
        adapter.setShowDevicePlace(isFieldVisible(F_LOCATION, true));
    }

    private boolean isFieldVisible(String fieldName, boolean defaultVisible) {
        FIELD01 config = getFieldConfig(fieldName);
        return config != null ? config.isVisible() : defaultVisible;
    }

    private void getCusDataDoing(List<FIELD01> fieldList) {
        // Custom rows from an earlier config are removed first. Stepping i back after each removal
        // keeps the next row, which has shifted into slot i, from being skipped.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isCustomField()) {
                adapter.getData().remove(i);
                adapter.notifyItemRemoved(i);
                i--;
            }
        }

        // Custom rows go right after the completion-time row, or at the end if it is missing. For
        // example, with completion time at row 10 and three visible custom fields, they land at
        // 11, 12 and 13.
        int startIndex = findPositionByField(F_COMPLETE_TIME);
        if (startIndex < 0) {
            startIndex = adapter.getData().size();
        } else {
            startIndex += 1;
        }
        for (FIELD01 field : fieldList) {
            // Custom fields that are not visible get no row at all.
            if (!field.isCustomField() || !field.isVisible()) {
                continue;
            }
            adapter.getData().add(startIndex, createCustomField(field));
            adapter.notifyItemInserted(startIndex);
            startIndex++;
        }
    }

    private AddTroubleMultiple createCustomField(FIELD01 field) {
        // The label is the field alias, or the field name when there is no alias. Each new row is
        // shown, and its required state comes from config.
        AddTroubleMultiple item = new AddTroubleMultiple(getCustomItemType(field), getFieldAlias(field), "", true, field.isRequired());
        item.setFieldId(field.getFieldId());
        item.setFieldName(field.getFieldName());
        item.setFieldType(field.getFieldType());
        item.setInputLength(getInputLength(field));
        item.setCustomField(true);
        return item;
    }

    /**
     * Number fields get item type 13, the same as the estimated-cost row. Date, date-time and
     * dropdown fields get 5, the same as picker rows. All other types get 3, the same as the
     * order-number row.
     */
    private int getCustomItemType(FIELD01 field) {
        switch (field.getFieldType()) {
            case FIELD_TYPE_NUMBER:
                return 13;
            case FIELD_TYPE_DATE:
            case FIELD_TYPE_DATETIME:
            case FIELD_TYPE_DROPDOWN:
                return 5;
            default:
                return 3;
        }
    }

    /**
     * Only text, multiline and number types carry a length from config; any non-positive value,
     * and every other type, gives 0.
     */
    private int getInputLength(FIELD01 field) {
        switch (field.getFieldType()) {
            case FIELD_TYPE_TEXT_DEFAULT:
            case FIELD_TYPE_TEXT:
            case FIELD_TYPE_MULTILINE:
            case FIELD_TYPE_NUMBER:
                return field.getInputLength() > 0 ? field.getInputLength() : 0;
            default:
                return 0;
        }
    }

    private FIELD01 getFieldConfig(String fieldName) {
        FIELD01 field = fieldConfigMap.get(fieldName);
        // When the transaction-type field has no config entry of its own, the entry for its text
        // field EQOUT01_EQPS3302 is used instead.
        if (field == null && F_TRANSACTION_TYPE.equals(fieldName)) {
            field = fieldConfigMap.get(F_TRANSACTION_TYPE_TEXT);
        }
        return field;
    }

    private String getFieldAlias(FIELD01 field) {
        return getFieldAlias(field, field.getFieldName());
    }

    /**
     * An empty alias falls back to the given default.
     */
    private String getFieldAlias(FIELD01 field, String defaultValue) {
        return TextUtils.isEmpty(field.getFieldAlias()) ? defaultValue : field.getFieldAlias();
    }

    private void getCustomDropDownValueOkHttp(int position) {
        int fieldId = adapter.getData().get(position).getFieldId();
        // Without a positive field id no list can be requested, so an empty-data toast is shown.
        if (fieldId <= 0) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        // A cached list is shown without a request; a list cached as empty only shows the
        // empty-data toast.
        if (customDropDownData.containsKey(fieldId)) {
            setCustomDropDownDialog(position, customDropDownData.get(fieldId));
            return;
        }

        isShowLoading(true);
        OkhttpManager.getAsyn(PathUtils.getBaseUrl("api/ParameterSetting/ListDropDownValueByCustomId"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<String>>>() {
                    }.getType();
                    Gson mGson = new Gson();
                    ResultData<List<String>> result = mGson.fromJson(response, type);
                    if (result.isStatus()) {
                        List<String> data = result.getData() == null ? new ArrayList<>() : result.getData();
                        // The list is cached under the field id, even when empty, before the
                        // dialog opens.
                        customDropDownData.put(fieldId, data);
                        setCustomDropDownDialog(position, data);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", fieldId + ""));
    }

    private void setCustomDropDownDialog(int position, List<String> data) {
        if (data == null || data.isEmpty()) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        // The chosen string becomes the row's content, and the dialog closes.
        showStringListDialog(data, (view, position1, string) -> {
            adapter.getData().get(position).setContent(string);
            adapter.notifyItemChanged(position, "");
            view.dismiss();
        });
    }

    /**
     * 获取审核人
     */
    private void getReviewPersonOkHttp() {
        // A cached reviewer list is reused. If the last fetch came back empty, reviewData stays
        // empty and the next tap fetches again with ReviewType "14".
        if (reviewData.size() > 0) {
            showReviewPeopleDialog();
        } else {
            isShowLoading(true);
            OkhttpManager.postAsyn(MyApplication.URL + "getReviewPerson", new OkhttpManager.StringCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    isShowLoading(false);
                    ToastUtils.showShort(R.string.okhttp_fail);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        isShowLoading(false);
                        Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                        }.getType();
                        Gson mGson = new Gson();
                        Result<List<ReviewPersonInfo>> result = mGson.fromJson(response, type);
                        if (result.isStatus()) {
                            reviewInfos = result.getResData();
                            // reviewData is rebuilt from scratch, so its indexes match reviewInfos
                            // one for one.
                            reviewData.clear();
                            for (ReviewPersonInfo item : reviewInfos) {
                                reviewData.add(item.getText());
                            }
                            showReviewPeopleDialog();
                        } else {
                            ToastUtils.showShort(result.getErrorMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.data_exception);
                    }
                }
            }, new OkhttpManager.Param("ReviewType", "14"));
        }
    }

    private void showReviewPeopleDialog() {
        if (reviewData.size() == 0) {
            ToastUtils.showShort(R.string.add_trouble_tips_6);
            return;
        }
        showStringListDialog(reviewData, (view, position, string) -> {
            // The dialog position indexes reviewInfos directly, which depends on both lists being
            // built in the same order.
            tvCheckPeople.setText(string);
            reviewInfo.setId(reviewInfos.get(position).getId());
            reviewInfo.setText(reviewInfos.get(position).getText());
            view.dismiss();
        });
    }

    /**
     * 创建外委单
     */
    private void postDataOkHttp(String json, List<File> files) {
        // Sends the order JSON as the "data" parameter and the photos under "Files". On success it
        // deletes the uploaded local files, returns result code 66 to the caller and closes. On
        // failure the form stays open for another try.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddOutRepairInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Gson mGson = new Gson();
                    Result<Object> result = mGson.fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        cydaria.gtkj.com.utils.ImageUtils.deleteFiles(files);
                        setResult(66, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isShowLoading(false);
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "Files", files, new OkhttpManager.Param("data", json));
    }

    /**
     * 获取图片集合
     */
    public List<File> getImageFiles() {
        // Builds File objects from the photo row's paths, skipping paths whose files no longer
        // exist.
        List<File> files = new ArrayList<>();
        List<String> imageList = new ArrayList<>();
        imageList.addAll(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gztp))).getImageData());
        for (String path : imageList) {
            if (FileUtils.isFileExists(path)) {
                files.add(new File(path));
            }
        }
        return files;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String key = messageEvent.getKey();
        switch (key) {
            case "AddImage":
                doOpenCamera();
                break;
        }
    }

    /**
     * 根据名字获取指定位置
     */
    private int getPositionByName(String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Strict lookup for rows that must exist; a missing row throws instead of returning a wrong
     * position.
     */
    private int getPositionByField(String fieldName) {
        int position = findPositionByField(fieldName);
        if (position < 0) {
            throw new IllegalStateException("Field item not found: " + fieldName);
        }
        return position;
    }

    /**
     * Returns -1 when no row has this field name; getCusDataDoing uses that to fall back to
     * appending.
     */
    private int findPositionByField(String fieldName) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(fieldName).equals(adapter.getData().get(i).getFieldName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the repair order's device fields into a new EQEQ01; the repair order's location
     * EQRP0146 becomes the device location EQEQ0106.
     */
    private EQEQ01 createDeviceInfo(EQRP01 info) {
        EQEQ01 deviceInfo = new EQEQ01();
        deviceInfo.setEQEQ0101(info.getEQRP01_EQEQ0101());
        deviceInfo.setEQEQ0102(info.getEQRP01_EQEQ0102());
        deviceInfo.setEQEQ0103(info.getEQRP01_EQEQ0103());
        deviceInfo.setEQEQ0104(info.getEQRP01_EQEQ0104());
        deviceInfo.setEQEQ0106(info.getEQRP0146());
        deviceInfo.setEQEQ01_EQPS0501(info.getEQRP01_EQPS0501());
        deviceInfo.setEQEQ01_EQPS0502(info.getEQRP01_EQPS0502());
        deviceInfo.setEQEQ01_EQPS0506(info.getEQRP01_EQPS0506());
        return deviceInfo;
    }

    /**
     * Content of the first row with this field name, passed through MyTextUtils.getValue; "" when
     * no such row exists.
     */
    private String getValueByField(String fieldName) {
        for (AddTroubleMultiple data : adapter.getData()) {
            if (MyTextUtils.getValue(fieldName).equals(data.getFieldName())) {
                return MyTextUtils.getValue(data.getContent());
            }
        }
        return "";
    }

    private AddTroubleMultiple bindField(AddTroubleMultiple item, String fieldName) {
        item.setFieldName(fieldName);
        return item;
    }

    private boolean isDateField(AddTroubleMultiple item) {
        return item.getFieldType() == FIELD_TYPE_DATE;
    }

    private boolean isDateTimeField(AddTroubleMultiple item) {
        return item.getFieldType() == FIELD_TYPE_DATETIME;
    }

    private boolean isCustomDropDownField(AddTroubleMultiple item) {
        return item.isCustomField() && item.getFieldType() == FIELD_TYPE_DROPDOWN;
    }

    private void showStringListDialog(List<String> data, ComStringListDialog.OnClickListener listener) {
        ComStringListDialog dialog = new ComStringListDialog(this, listener);
        dialog.setData(data);
        // The dialog is capped at 70% of the screen height and destroyed when dismissed.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .asCustom(dialog)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The row's current field type decides which picker opens: date only for the date type, date
     * and time otherwise.
     */
    private void showFieldDate(final int position, AddTroubleMultiple item) {
        if (isDateField(item)) {
            showDate(position);
        } else {
            showDateTime(position);
        }
    }

    private void showDate(final int position) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener dateListener = (view, year1, month1, dayOfMonth) -> {
            // Calendar months start at 0, so 1 is added. For example, month1 = 2 and dayOfMonth =
            // 5 give "-03-05".
            String time = String.format("%d-%02d-%02d", year1, month1 + 1, dayOfMonth);
            adapter.getData().get(position).setContent(time);
            adapter.notifyItemChanged(position, "");
        };
        new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, dateListener, year, month, day).show();
    }

    private void showDateTime(final int position) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        DatePickerDialog.OnDateSetListener dateListener = (view, year1, month1, dayOfMonth) -> {
            // The time picker opens only after a date is set, and it fills in the date already
            // chosen. The dialog uses 24-hour time, and seconds are always written as 00, e.g.
            // 9:05 becomes "09:05:00".
            TimePickerDialog.OnTimeSetListener timeListener = (view1, hourOfDay, minute1) -> {
                String time = String.format("%d-%02d-%02d %02d:%02d:00", year1, month1 + 1, dayOfMonth, hourOfDay, minute1);
                adapter.getData().get(position).setContent(time);
                adapter.notifyItemChanged(position, "");
            };
            new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, timeListener, hour, minute, true).show();
        };
        new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, dateListener, year, month, day).show();
    }

    /**
     * 打开相机
     */
    private void doOpenCamera() {
        // Camera access, plus any image permission PermissionHelper adds, is requested behind an
        // interceptor that shows an explanation title and message.
        XXPermissions.with(this).permission(PermissionHelper.getPermissionWithImage(Permission.CAMERA)).interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5), StringUtils.getString(R.string.permission_msg5))).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Photos can be picked only when every requested permission is granted; a partial
                // grant does nothing.
                if (!all) {
                    return;
                }
                // At most 5 photos in total; with 2 already added, the picker allows 3 more.
                int maxPhoto = 5 - adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gztp))).getImageData().size();
                new SelectPhotoDialog(AddOutsourceActivity.this, AddOutsourceActivity.this, maxPhoto, 1).show();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                String title = PermissionHelper.getPermissionText(permissions);
                // A permanent denial opens the permission-settings dialog; otherwise a short toast
                // names the denied permissions.
                if (never) {
                    DialogShowUtil.showPermissionManagerDialog(AddOutsourceActivity.this, title);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, title), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
