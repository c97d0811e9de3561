/*
 * Builds and submits a device create-or-edit form as one flat RecyclerView list of Form1Multiple
 * rows. Section header rows (tags starting F_T_) and end-marker rows (tags starting F_M_) bracket
 * groups of fields, and every lookup finds a row by searching the list for its tag or field name.
 * onCreate reads the user's rights, builds the fixed rows in init, wires the click handlers, then
 * loads field configuration from the server; that configuration sets visibility, required flags
 * and input types on the fixed rows and rebuilds the extension rows between their header and
 * marker. Pickers, dialogs and child activities write their results back into rows; on submit the
 * rows are validated, copied into the EQEQ01 record and posted, together with compressed new
 * images, to the add or the update endpoint. An "Info" extra selects edit mode, which also loads
 * the existing images so they can be told apart from new local files.
 */
package cydaria.gtkj.com.eqorm2017;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddDeviceAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.CriticalDeviceFieldsInfo;
import cydaria.gtkj.com.bean.DropdownInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS06;
import cydaria.gtkj.com.bean.EQPS07;
import cydaria.gtkj.com.bean.EQPS32;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.SettingInfo;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.fragment.DeviceInfoFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备新增/编辑
 */
public class AddDeviceActivity extends BaseActivity {
    /**
     * ButterKnife injects both views in onCreate. recyclerView shows the whole form, including
     * headers and markers, and btnSubmit is disabled during a save and re-enabled by the request
     * callbacks.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Its data list is the only store of form state. Each row's content, id and content2 are read
     * back at submit time by searching for the row's tag or field name, so row tags must stay
     * unique.
     */
    private AddDeviceAdapter adapter;
    /**
     * The record sent as DeviceStr. In edit mode it is the "Info" extra; otherwise init creates it
     * with the device type taken from extras. onViewClicked overwrites its fields from the rows
     * just before posting.
     */
    private EQEQ01 submit;
    //具体对象数据json
    private String speObjJson;
    /**
     * Permission codes parsed in onCreate from a JSON string array held by MySharedImport. The
     * list stays empty when nothing is stored, and then every right check below fails. It is only
     * ever read through contains.
     */
    private List<String> rightsList = new ArrayList<>();
    /**
     * Sent as businessType to the general field-config endpoint in getDeviceColumnOkHttp.
     */
    private static final int DEVICE_BUSINESS_TYPE = 1;
    /**
     * Values compared with FIELD01.getFieldType(). getCustomItemType turns them into row types,
     * getCustomInputLength keeps an input length only for the text and number kinds, and the item
     * click listener opens the date, date-time or dropdown picker for values 3, 4 and 6.
     */
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
    private static final int FIELD_TYPE_TEXT = 1;
    private static final int FIELD_TYPE_MULTILINE = 2;
    private static final int FIELD_TYPE_DATE = 3;
    private static final int FIELD_TYPE_DATETIME = 4;
    private static final int FIELD_TYPE_NUMBER = 5;
    private static final int FIELD_TYPE_DROPDOWN = 6;
    /**
     * Paired with the two permission codes below in isFieldPermissionVisible: the manufacturer row
     * shows only with right 070105 and the supplier row only with 070104. The check runs in
     * bindField at build time and again in applyFixedFieldConfig each time config is applied.
     */
    private static final String FIELD_MANUFACTURER = "EQEQ0105";
    private static final String FIELD_SUPPLIER = "EQEQ0126";
    private static final String PERMISSION_MANUFACTURER = "070105";
    private static final String PERMISSION_SUPPLIER = "070104";
    //设备原有图片
    private List<IdInfo> oldImages = new ArrayList<>();
    //设备标记
    private List<String> tagData = new ArrayList<>();
    //使用状况
    private List<String> stateData = new ArrayList<>();
    //维修班组
    private List<String> groupData = new ArrayList<>();
    //租用单位数据
    private List<ComChooseInfo> leaseUnitData = new ArrayList<>();
    /**
     * Selector codes for getDataOkHttp, setDialog and jumpChooseActivity. MANUFACTURER, SUPPLIER
     * and LEASE_UNIT also serve as request codes, which is why onActivityResult tests for request
     * codes 3, 4 and 6.
     */
    private final int TAG = 1;
    private final int STATE = 2;
    private final int MANUFACTURER = 3;
    private final int SUPPLIER = 4;
    private final int GROUP = 5;
    private final int LEASE_UNIT = 6;

    //是否跳转列表
    private boolean isJump;
    //是否是修改
    private boolean isChange = false;
    /**
     * When non-empty, init adds the object extension section, field config comes from
     * GetCriticalDeviceFields instead of GetFields_App, and onViewClicked builds the SpeObj JSON
     * from that section.
     */
    private String typeId;

    /**
     * Maps a field name to its config entry. applyFieldConfig clears and refills it on every
     * config load; when two entries share a name, the later one in the sorted list wins.
     */
    private Map<String, FIELD01> fieldConfigMap = new HashMap<>();
    /**
     * Dropdown values per custom field, keyed by "critical_" or "custom_" plus the field id, so
     * the same id in the two extension sections does not collide. Entries are added only after a
     * successful parse and are kept until the activity ends.
     */
    private Map<String, List<String>> customDropDownData = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Rights must be parsed before init, which uses them to add the asset value rows and,
        // through bindField, to hide the manufacturer and supplier rows. Existing images and field
        // config are requested only after init, because both callbacks write into the adapter that
        // init creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspect_plan);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights)) {
            // Arrays.asList returns a fixed-size list, which works here because rightsList is only
            // read.
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        }

        init();
        listener();
        // isChange is set inside init, so this check must stay after the init call.
        if (isChange) {
            getPicDataOkHttp(submit.getEQEQ0101() + "");
        }
        getFieldConfigOkHttp();
    }

    /**
     * Rows are added in display order. Tags must not repeat, because every later lookup returns
     * the first row with a matching tag.
     */
    private void init() {
        setBaseTitle(getString(R.string.f_tjsb));
        isJump = getIntent().getBooleanExtra("IsJumpList", false);
        submit = (EQEQ01) getIntent().getSerializableExtra("Info");
        typeId = getIntent().getStringExtra("TypeId");
        // No "Info" extra means add mode. A fresh record takes the device type id, name and
        // content2 from the EQPS0701, EQPS0702 and EQPS0706 extras; the id falls back to 0 when
        // its extra is absent.
        if (submit == null) {
            btnSubmit.setText(getString(R.string.com_submit));
            submit = new EQEQ01();
            submit.setEQEQ01_EQPS0701(getIntent().getIntExtra("EQPS0701", 0));
            submit.setEQEQ01_EQPS0702(getIntent().getStringExtra("EQPS0702"));
            submit.setEQEQ01_EQPS0706(getIntent().getStringExtra("EQPS0706"));
        } else {
            setBaseTitle(getString(R.string.str_1542));
            btnSubmit.setText(getString(R.string.com_save));
            isChange = true;
        }

        List<Form1Multiple> list = new ArrayList<>();
        list.add(new Form1Multiple(8, "F_T_设备信息", StringUtils.getString(R.string.f_sbxx), ""));
        // bindField stores the config field name on each row so applyFixedFieldConfig can find it.
        // Rows built without a field name, such as 地理位置 and most section headers, are never
        // changed by server config.
        list.add(bindField(new Form1Multiple(3, "设备编码", StringUtils.getString(R.string.f_sbbm), submit.getEQEQ0103(), true, isChange), "EQEQ0103"));
        list.add(bindField(new Form1Multiple(3, "设备名称", StringUtils.getString(R.string.f_sbmc), submit.getEQEQ0102(), true, true), "EQEQ0102"));
        list.add(bindField(new Form1Multiple(3, "规格型号", StringUtils.getString(R.string.f_ggxh), submit.getEQEQ0104()), "EQEQ0104"));
        // Chooser rows keep the id in id, the display name in content and a second value in
        // content2. onViewClicked copies all three back to the record, and iv_clear resets all
        // three.
        Form1Multiple model = bindField(new Form1Multiple(5, "设备类型", StringUtils.getString(R.string.f_sblb), submit.getEQEQ01_EQPS0702()), "EQEQ01_EQPS0701");
        model.setId(submit.getEQEQ01_EQPS0701());
        model.setContent2(submit.getEQEQ01_EQPS0706());
        list.add(model);
        list.add(bindField(new Form1Multiple(5, "设备标记", StringUtils.getString(R.string.f_sbbj), submit.getEQEQ0125()), "EQEQ0125"));
        list.add(bindField(new Form1Multiple(5, "购置时间", StringUtils.getString(R.string.f_gzsj), submit.getEQEQ0110()), "EQEQ0110"));
        // This row's tag is its field name, and its field type is 3 (FIELD_TYPE_DATE). A click on
        // it therefore falls to the default branch and opens the date picker, and onViewClicked
        // reads it back by field name.
        Form1Multiple acceptanceDate = bindField(new Form1Multiple(5, "EQEQ0138", "要求验收时间", submit.getEQEQ0138(), false, false), "EQEQ0138");
        acceptanceDate.setFieldType(3);
        list.add(acceptanceDate);
        // The same right, 070101, gates writing these values back in onViewClicked, so without it
        // the record keeps whatever amounts it already had.
        if (rightsList.contains("070101")) {
            list.add(bindField(new Form1Multiple(32, "资产原值", StringUtils.getString(R.string.f_zcyz), submit.getEQEQ0136() == null ? "" : MathUtils.getStringDouble(submit.getEQEQ0136())), "EQEQ0136"));
            list.add(bindField(new Form1Multiple(32, "资产静值", StringUtils.getString(R.string.f_zcjz), submit.getEQEQ0144() == null ? "" : MathUtils.getStringDouble(submit.getEQEQ0144())), "EQEQ0144"));
        }
        list.add(bindField(new Form1Multiple(3, "资产负责人", StringUtils.getString(R.string.f_zcfzr), submit.getEQEQ0127()), "EQEQ0127"));
        list.add(bindField(new Form1Multiple(31, "使用寿命", StringUtils.getString(R.string.f_sysm), submit.getEQEQ0134()), "EQEQ0134"));
        list.add(bindField(new Form1Multiple(33, "生产厂商", StringUtils.getString(R.string.f_sccs), submit.getEQEQ0105()), "EQEQ0105"));
        list.add(bindField(new Form1Multiple(33, "供应商", StringUtils.getString(R.string.f_gys), submit.getEQEQ0126()), "EQEQ0126"));
        list.add(bindField(new Form1Multiple(33, "租用单位", StringUtils.getString(R.string.f_zydw), submit.getEQEQ0147(), false, false), "EQEQ0147"));
        // Marker row that closes the device section. Clicking it toggles the deviceMore range that
        // is set up at the end of init.
        list.add(new Form1Multiple(9, "F_M_设备信息", "F_M_设备信息", ""));

        list.add(new Form1Multiple(8, "F_T_设备图片", StringUtils.getString(R.string.f_sbtp), StringUtils.getString(R.string.str_1544)));
        // The image row starts with an empty list. In edit mode getPicDataOkHttp appends the
        // server image paths, and a Matisse result appends local picks; doOpenCamera offers 5
        // minus the current count.
        Form1Multiple picture = new Form1Multiple(7, "设备图片", StringUtils.getString(R.string.f_sbtp), "");
        picture.setImageData(new ArrayList<>());
        list.add(picture);

        list.add(new Form1Multiple(8, "F_T_使用状况", StringUtils.getString(R.string.f_syzk), ""));
        Form1Multiple department = bindField(new Form1Multiple(5, "使用部门", StringUtils.getString(R.string.f_sybm), submit.getEQEQ01_EQPS0502()), "EQEQ01_EQPS0501");
        department.setId(submit.getEQEQ01_EQPS0501());
        department.setContent2(submit.getEQEQ01_EQPS0506());
        list.add(department);
        list.add(bindField(new Form1Multiple(3, "设备位置", StringUtils.getString(R.string.f_sbwz), submit.getEQEQ0106()), "EQEQ0106"));
        // Not bound to a field name. Its coordinates and address go straight into the record from
        // the map result, and iv_clear clears all three together.
        list.add(new Form1Multiple(5, "地理位置", StringUtils.getString(R.string.f_dlwz), submit.getEQEQ01103()));
        list.add(bindField(new Form1Multiple(5, "使用状况", StringUtils.getString(R.string.f_syzk), submit.getEQEQ0107()), "EQEQ0107"));
        list.add(bindField(new Form1Multiple(3, "操作人员", StringUtils.getString(R.string.f_czry), submit.getEQEQ0108()), "EQEQ0108"));
        list.add(bindField(new Form1Multiple(5, "维修班组", StringUtils.getString(R.string.f_wxbz), submit.getEQEQ0133()), "EQEQ0133"));
        list.add(new Form1Multiple(9, "F_M_使用状况", "F_M_使用状况", ""));

        // getCusDataDoing later inserts config-driven rows just before this marker. It then shows
        // or hides the marker depending on how many rows it added.
        list.add(new Form1Multiple(8, "F_T_扩展字段", StringUtils.getString(R.string.str_930), ""));
        list.add(new Form1Multiple(9, "F_M_扩展字段", "F_M_扩展字段", "",false,false));

        // The object extension section exists only when typeId is set. Code that touches it either
        // checks typeId or uses findPositionByTag, so it copes when the section is absent.
        if (!TextUtils.isEmpty(typeId)) {
            list.add(new Form1Multiple(8, "F_T_P_扩展字段", StringUtils.getString(R.string.str_1738), ""));
            list.add(new Form1Multiple(9, "F_M_P_扩展字段", "F_M_P_扩展字段", "", false, false));
        }

        // The header shares field name EQEQ0111 with the remark row, so config that hides the
        // remark also hides its header.
        list.add(bindField(new Form1Multiple(8, "F_T_备注", StringUtils.getString(R.string.f_bz), ""), "EQEQ0111"));
        list.add(bindField(new Form1Multiple(12, "备注", StringUtils.getString(R.string.f_bz), submit.getEQEQ0111()), "EQEQ0111"));

        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddDeviceAdapter(list);
        recyclerView.setAdapter(adapter);

        // Each collapsible range runs from the first optional row to the row just before the
        // section marker. With right 070101, 设备标记 sits at 5, 租用单位 at 14 and the marker at 15,
        // giving start 5 and end 14. The two custom ranges start at 0,0 and are set once config
        // arrives.
        Form1Multiple.MoreInfo deviceMore = new Form1Multiple.MoreInfo(getPositionByTag("设备标记"), getPositionByTag("F_M_设备信息") - 1, false);
        Form1Multiple.MoreInfo useMore = new Form1Multiple.MoreInfo(getPositionByTag("使用状况"), getPositionByTag("F_M_使用状况") - 1, false);
        Form1Multiple.MoreInfo cusMore = new Form1Multiple.MoreInfo(0, 0, false);
        Form1Multiple.MoreInfo cusPointMore = new Form1Multiple.MoreInfo(0, 0, false);
        adapter.setDeviceMore(deviceMore);
        adapter.setUseMore(useMore);
        adapter.setCusMore(cusMore);
        adapter.setCusPointMore(cusPointMore);
        adapter.notifyDataSetChanged();
    }

    private void listener() {
        //父级条目点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Java runs the default branch only when no label matches, so the marker cases placed
            // after it still work. A marker click toggles its range and refreshes start through
            // end plus one more row, the marker itself. For start 5 and end 14 that is 14 - 5 + 2
            // = 11 rows, positions 5 to 15.
            Form1Multiple item = this.adapter.getData().get(position);
            switch (item.getItemTag()) {
                case "购置时间":
                    showDate(position);
                    break;
                case "设备标记":
                    getDataOkHttp(TAG);
                    break;
                case "使用状况":
                    getDataOkHttp(STATE);
                    break;
                case "维修班组":
                    getDataOkHttp(GROUP);
                    break;
                case "使用部门":
                    // Both choosers use request code 1. onActivityResult tells them apart by the
                    // result code each one returns.
                    startActivityForResult(new Intent(this, DepartChooseActivity.class), 1);
                    break;
                case "设备类型":
                    startActivityForResult(new Intent(this, DeviceChooseActivity.class), 1);
                    break;
                case "地理位置":
                    doOpenMap();
                    break;
                default:
                    // The field type from config decides the picker, and date-time is tested
                    // before date. Only rows flagged custom open a server dropdown, so a fixed row
                    // whose config type is 6 does nothing on click.
                    if (isDateTimeField(item)) {
                        showDateTime(position);
                    } else if (isDateField(item)) {
                        showDate(position);
                    } else if (isCustomDropDownField(item)) {
                        getCustomDropDownValueOkHttp(position);
                    }
                    break;
                case "F_M_扩展字段":
                    this.adapter.getCusMore().setExpand(!this.adapter.getCusMore().isExpand());
                    this.adapter.notifyItemRangeChanged(this.adapter.getCusMore().getStartPosition(),
                            this.adapter.getCusMore().getEndPosition() - this.adapter.getCusMore().getStartPosition() + 2);
                    break;
                case "F_M_P_扩展字段":
                    this.adapter.getCusPointMore().setExpand(!this.adapter.getCusPointMore().isExpand());
                    this.adapter.notifyItemRangeChanged(this.adapter.getCusPointMore().getStartPosition(),
                            this.adapter.getCusPointMore().getEndPosition() - this.adapter.getCusPointMore().getStartPosition() + 2);
                    break;
                case "F_M_使用状况":
                    this.adapter.getUseMore().setExpand(!this.adapter.getUseMore().isExpand());
                    this.adapter.notifyItemRangeChanged(this.adapter.getUseMore().getStartPosition(),
                            this.adapter.getUseMore().getEndPosition() - this.adapter.getUseMore().getStartPosition() + 2);
                    break;
                case "F_M_设备信息":
                    this.adapter.getDeviceMore().setExpand(!this.adapter.getDeviceMore().isExpand());
                    this.adapter.notifyItemRangeChanged(this.adapter.getDeviceMore().getStartPosition(),
                            this.adapter.getDeviceMore().getEndPosition() - this.adapter.getDeviceMore().getStartPosition() + 2);
                    break;
            }
        });

        //子级条目点击
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_set:
                    // Opening the field settings screen needs right 010103. When request 1 later
                    // comes back with result code 66, field config is reloaded.
                    if (!rightsList.contains("010103")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    Intent intent = new Intent(this, SetCustomizeActivity.class);
                    intent.putExtra("SetType", "DeviceFiled");
                    intent.putExtra("IS_EDIT", true);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.iv_clear:
                    // Clearing always empties content. Chooser rows also drop their id and
                    // content2 so the old selection is not submitted. The map row clears the
                    // record's coordinates and address, because onViewClicked never reads them
                    // back from the row.
                    Form1Multiple clear = this.adapter.getData().get(position);
                    clear.setContent("");
                    switch (clear.getItemTag()) {
                        case "设备类型":
                            clear.setId(0);
                            clear.setContent2("");
                            break;
                        case "使用部门":
                            clear.setId(0);
                            clear.setContent2("");
                            break;
                        case "地理位置":
                            submit.setEQEQ01101("");
                            submit.setEQEQ01102("");
                            submit.setEQEQ01103("");
                            break;
                        default:
                            break;
                    }
                    this.adapter.notifyItemChanged(position, "");
                    break;
                case R.id.tv_btn:
                    switch (this.adapter.getData().get(position).getItemTag()) {
                        case "生产厂商"://生产厂商

                            // The manufacturer and supplier pickers each need their own right. The
                            // lease unit picker below has no right check.
                            if (!rightsList.contains(PERMISSION_MANUFACTURER)) {
                                ToastUtils.showShort(R.string.home_no_rights);
                                return;
                            } else {
                                getDataOkHttp(MANUFACTURER);
                            }
                            break;
                        case "供应商"://供应商

                            if (!rightsList.contains(PERMISSION_SUPPLIER)) {
                                ToastUtils.showShort(R.string.home_no_rights);
                                return;
                            } else {
                                getDataOkHttp(SUPPLIER);
                            }
                            break;
                        case "租用单位"://租用单位

                            getDataOkHttp(LEASE_UNIT);
                            break;
                    }

                    break;
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, so no branch below ever reads from a null data.
        if (data == null) return;

        // Request 1 is shared by the type, department and map choosers, the image picker and the
        // field settings screen, so the branch is chosen by resultCode.
        if (requestCode == 1) {
            switch (resultCode) {
                case DeviceChooseActivity.ResultCode:
                    //选择设备
                    EQPS07 device = (EQPS07) data.getSerializableExtra("Device_Info");
                    int devicePosition = getPositionByTag("设备类型");
                    // A null device clears the row to id 0 and empty strings instead of keeping
                    // the old choice.
                    adapter.getData().get(devicePosition).setId(device != null ? device.getEQPS0701() : 0);
                    adapter.getData().get(devicePosition).setContent(device == null ? "" : MyTextUtils.getValue(device.getEQPS0702()));
                    adapter.getData().get(devicePosition).setContent2(device == null ? "" : MyTextUtils.getValue(device.getEQPS0706()));
                    adapter.notifyItemChanged(devicePosition, "");
                    break;
                case DepartChooseActivity.ResultCode:
                    //选择部门
                    EQPS05 depart = (EQPS05) data.getSerializableExtra("Depart_Info");
                    int departPosition = getPositionByTag("使用部门");
                    adapter.getData().get(departPosition).setId(depart != null ? depart.getEQPS0501() : 0);
                    adapter.getData().get(departPosition).setContent(depart == null ? "" : MyTextUtils.getValue(depart.getEQPS0502()));
                    adapter.getData().get(departPosition).setContent2(depart == null ? "" : MyTextUtils.getValue(depart.getEQPS0506()));
                    adapter.notifyItemChanged(departPosition, "");
                    break;
                case X5WebMapActivity.ResultCode:
                    //地理位置
                    submit.setEQEQ01101(data.getStringExtra("Lon"));
                    submit.setEQEQ01102(data.getStringExtra("Lat"));
                    submit.setEQEQ01103(data.getStringExtra("Address"));
                    adapter.getData().get(getPositionByTag("地理位置")).setContent(data.getStringExtra("Address"));
                    adapter.notifyItemChanged(getPositionByTag("地理位置"), "");
                    break;
                case RESULT_OK:
                    // RESULT_OK is read as a Matisse result, and its paths are appended to the
                    // image row's list.
                    List<String> imgList = Matisse.obtainPathResult(data);
                    adapter.getData().get(getPositionByTag("设备图片")).getImageData().addAll(imgList);
                    adapter.notifyItemChanged(getPositionByTag("设备图片"), "");
                    break;
                // Reloads field config so that changes made in the settings screen take effect at
                // once.
                case 66:
                    getFieldConfigOkHttp();
                    break;
            }
        } else if (requestCode == 3) {
            //生产厂商
            if (resultCode == OutsourceUnitChooseActivity.ResultCode) {
                CangKuInfo manufacturer = (CangKuInfo) data.getSerializableExtra("ChooseData");
                // A null choice clears the row. Only the display text is kept, and it is submitted
                // as EQEQ0105.
                adapter.getData().get(getPositionByTag("生产厂商")).setContent(manufacturer == null ? "" : manufacturer.getText());
                adapter.notifyItemChanged(getPositionByTag("生产厂商"), "");
            }
        } else if (requestCode == 4) {
            //供应商
            if (resultCode == OutsourceUnitChooseActivity.ResultCode) {
                CangKuInfo supplier = (CangKuInfo) data.getSerializableExtra("ChooseData");
                adapter.getData().get(getPositionByTag("供应商")).setContent(supplier == null ? "" : supplier.getText());
                adapter.notifyItemChanged(getPositionByTag("供应商"), "");
            }
        } else if (requestCode == 6) {
            //租赁单位
            if (resultCode == CommonChooseActivity.ResultCode) {
                ComChooseInfo company = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                // Only the chosen name is kept in the row, and onViewClicked submits it as
                // EQEQ0147.
                adapter.getData().get(getPositionByTag("租用单位")).setContent(company.getName());
                adapter.notifyItemChanged(getPositionByTag("租用单位"), "");
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped, so the back dialog or finish runs only once.
        if (ClickUtil.isFastClick()) return;
        if (v.getId() == R.id.back) {
            back();
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Validation runs before the button is disabled, so a failed check leaves it clickable.
        // Once disabled, it is re-enabled only by the request callbacks.
        if (ClickUtil.isFastClick()) return;
        if (!checkMustFields()) {
            return;
        }
        btnSubmit.setClickable(false);
        if (submit == null) submit = new EQEQ01();
        submit.setEQEQ0102(getValueByTag("设备名称"));
        // Invisible characters are stripped from the device code before it is sent.
        submit.setEQEQ0103(MyTextUtils.trimInvisibleCharacter(getValueByTag("设备编码")));
        submit.setEQEQ0104(getValueByTag("规格型号"));
        submit.setEQEQ0127(getValueByTag("资产负责人"));
        submit.setEQEQ0134(getValueByTag("使用寿命"));
        submit.setEQEQ0106(getValueByTag("设备位置"));
        submit.setEQEQ0133(getValueByTag("维修班组"));
        submit.setEQEQ0108(getValueByTag("操作人员"));

        // The chooser rows hand back id, name and content2 as a set, matching what init loaded
        // into them.
        Form1Multiple department = adapter.getData().get(getPositionByTag("使用部门"));
        submit.setEQEQ01_EQPS0501(department.getId());
        submit.setEQEQ01_EQPS0502(department.getContent());
        submit.setEQEQ01_EQPS0506(department.getContent2());

        Form1Multiple device = adapter.getData().get(getPositionByTag("设备类型"));
        submit.setEQEQ01_EQPS0701(device.getId());
        submit.setEQEQ01_EQPS0702(device.getContent());
        submit.setEQEQ01_EQPS0706(device.getContent2());

        submit.setEQEQ0125(getValueByTag("设备标记"));
        submit.setEQEQ0107(getValueByTag("使用状况"));
        submit.setEQEQ0110(getValueByTag("购置时间"));
        submit.setEQEQ0105(getValueByTag("生产厂商"));
        submit.setEQEQ0126(getValueByTag("供应商"));
        submit.setEQEQ0111(getValueByTag("备注"));
        // Read by field name, matching how init bound this row.
        submit.setEQEQ0138(getValueByFieldName("EQEQ0138"));
        submit.setEQEQ0147(getValueByTag("租用单位"));
        submit.setEQEQ0146(null);
        if (rightsList.contains("070101")) {
            //修改资产原值配置
            submit.setEQEQ0136(TextUtils.isEmpty(getValueByTag("资产原值")) ? null : MathUtils.getDouble(getValueByTag("资产原值")));
            submit.setEQEQ0144(TextUtils.isEmpty(getValueByTag("资产静值")) ? null : MathUtils.getDouble(getValueByTag("资产静值")));
        }
        // Rows strictly between the custom header and its marker are written into the record by
        // field name through setSubmitFieldValue, so custom values travel inside DeviceStr. Rows
        // in that range that are not flagged custom are skipped.
        int startCus = getPositionByTag("F_T_扩展字段");
        int endCus = getPositionByTag("F_M_扩展字段");
        for (int i = startCus + 1; i < endCus; i++) {
            Form1Multiple cusItem = adapter.getData().get(i);
            if (cusItem.isCustomField()) {
                setSubmitFieldValue(cusItem.getFieldName(), cusItem.getContent());
            }
        }
        // Each object-field row becomes an EQPS32 built from the record id, the field name held in
        // content2 and the entered value, and the list is serialized to speObjJson. Without a
        // typeId this block never runs and speObjJson stays null.
        if (!TextUtils.isEmpty(typeId)) {
            List<EQPS32> pointFields = new ArrayList<>();
            int startPoint = getPositionByTag("F_T_P_扩展字段") + 1;
            int endPoint = getPositionByTag("F_M_P_扩展字段");
            for (int i = startPoint; i < endPoint; i++) {
                Form1Multiple cusItem = adapter.getData().get(i);
                EQPS32 item = new EQPS32(submit.getEQEQ0101(), cusItem.getContent2(), cusItem.getContent());
                pointFields.add(item);
            }
            speObjJson = new Gson().toJson(pointFields);
        }
        postData();
    }

    private void postData() {
        // The paths are copied so the background task works on a snapshot instead of the row's
        // live list.
        List<String> path = new ArrayList<>();
        path.addAll(adapter.getData().get(getPositionByTag("设备图片")).getImageData());
        isShowLoading(true);
        // Compression runs on a cached-pool thread. onSuccess then picks the update or the add
        // request according to isChange.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<File>>() {
            @Override
            public List<File> doInBackground() {
                List<File> imgList = new ArrayList<>();
                // In edit mode, a path equal to an old image's text is a server image and is
                // skipped. Only new paths that exist as files are compressed. A compression error
                // drops that one image and the loop goes on.
                if (isChange) {
                    for (String s : path) {
                        boolean isNew = true;
                        for (IdInfo id : oldImages) {
                            if (MyTextUtils.getValue(s).equals(id.getText())) {
                                isNew = false;
                                break;
                            }
                        }
                        if (isNew && FileUtils.isFileExists(s)) {
                            try {
                                // Each compressed copy is a new file, which the response handlers
                                // delete once a response arrives.
                                String newPath = ImageUtils.compressToFile(s, 300);
                                imgList.add(new File(newPath));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                } else {
                    for (String s : path) {
                        if (FileUtils.isFileExists(s)) {
                            try {
                                String newPath = ImageUtils.compressToFile(s, 300);
                                imgList.add(new File(newPath));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return imgList;
            }

            @Override
            public void onSuccess(List<File> imgList) {
                if (isChange) {
                    postUpDatePartOkHttp(path, imgList);
                } else {
                    postPartOkHttp(imgList);
                }
            }
        });
    }

    private void postPartOkHttp(List<File> imgList) {
        // The record is serialized here, after onViewClicked has copied the form into it.
        String deviceJson = new Gson().toJson(submit);
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddDeviceInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
                btnSubmit.setClickable(true);
            }

            @Override
            public void onResponse(String pushInfo) {
                try {
                    isShowLoading(false);
                    JSONObject object = new JSONObject(pushInfo);
                    if (object.getBoolean("Status")) {
                        ToastUtils.showShort(getString(R.string.com_msg_success));
                        // The list screen opens only when right 020101 and the IsJumpList extra
                        // are both set. Result code 66 is returned on every success.
                        if (rightsList.contains("020101") && isJump) {
                            startActivity(new Intent(AddDeviceActivity.this, DeviceListActivity.class));
                        }

                        setResult(66, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }

                    // Temporary compressed files are removed after every parsed response, success
                    // or server error; the catch block removes them through
                    // ImageUtils.deleteFiles.
                    for (File f : imgList) {
                        if (f.exists()) f.delete();
                    }
                    // The button is re-enabled even on the success path, so a rejected save can be
                    // retried.
                    btnSubmit.setClickable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    ImageUtils.deleteFiles(imgList);
                    btnSubmit.setClickable(true);
                }
            }
        }, "picture", imgList, new OkhttpManager.Param("DeviceStr", deviceJson), new OkhttpManager.Param("SpeObj", speObjJson));
    }

    private void postUpDatePartOkHttp(List<String> pathList, List<File> imgList) {
        // PicId lists the ids of old images that are still in the row. Example: old images A (id
        // 7) and B (id 9); the user removed B and added local file C, so PicId is [7] and only the
        // compressed C is uploaded.
        List<Object> picIds = new ArrayList<>();
        for (String s : pathList) {
            for (IdInfo i : oldImages) {
                if (MyTextUtils.getValue(s).equals(i.getText())) {
                    picIds.add(i.getId());
                    break;
                }
            }
        }

        String deviceJson = new Gson().toJson(submit);
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "UpdateDeviceInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
                btnSubmit.setClickable(true);
            }

            @Override
            public void onResponse(String pushInfo) {
                try {
                    isShowLoading(false);
                    JSONObject object = new JSONObject(pushInfo);
                    if (object.getBoolean("Status")) {
                        ToastUtils.showShort(R.string.str_1547);
                        Intent intent = new Intent();
                        // The updated record goes back to the caller in the "Info" extra with
                        // result code 66.
                        intent.putExtra("Info", submit);
                        setResult(66, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }
                    btnSubmit.setClickable(true);
                    ImageUtils.deleteFiles(imgList);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    btnSubmit.setClickable(true);
                    ImageUtils.deleteFiles(imgList);
                }
            }
        }, "picture", imgList, new OkhttpManager.Param("DeviceStr", deviceJson), new OkhttpManager.Param("PicId", new Gson().toJson(picIds)), new OkhttpManager.Param("SpeObj", speObjJson));
    }

    private void getPicDataOkHttp(String deviceId) {
        OkhttpManager.postAsyn(MyApplication.URL + "GetDevicePic", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Without the image list an edit cannot tell old images from new ones, so a failed
                // load hides the submit button.
                btnSubmit.setVisibility(View.GONE);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String pushInfo) {
                try {
                    Type type = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();
                    Result<List<IdInfo>> result = new Gson().fromJson(pushInfo, type);
                    if (result.isStatus()) {
                        // oldImages is replaced, and each image text is appended to the image row.
                        // postData and postUpDatePartOkHttp later match these exact strings to
                        // recognise old images.
                        oldImages = result.getResData() == null ? new ArrayList<>() : result.getResData();

                        List<String> picList = adapter.getData().get(getPositionByTag("设备图片")).getImageData();
                        for (IdInfo i : oldImages) picList.add(i.getText());
                        adapter.notifyItemChanged(getPositionByTag("设备图片"), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("DeviceId", deviceId));
    }

    private void getFieldConfigOkHttp() {
        // typeId decides which endpoint supplies the field config; both paths end in
        // applyFieldConfig.
        if (!TextUtils.isEmpty(typeId)) {
            getCriticalDeviceFieldsOkHttp();
        } else {
            getDeviceColumnOkHttp();
        }
    }

    private void getCriticalDeviceFieldsOkHttp() {
        Map<String, Object> map = new HashMap<>();
        try {
            // The id is sent as a number when typeId parses as an int, otherwise as the raw
            // string.
            map.put("id", Integer.parseInt(typeId));
        } catch (Exception e) {
            map.put("id", typeId);
        }
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetCriticalDeviceFields"),
                new OkhttpManager.StringCallback() {
                    // A failed request leaves the form as init built it, with no extension rows.
                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onResponse(String pushInfo) {
                        try {
                            Type type = new TypeToken<ResultData<CriticalDeviceFieldsInfo>>() {
                            }.getType();
                            ResultData<CriticalDeviceFieldsInfo> result = new Gson().fromJson(pushInfo, type);
                            if (result.isStatus()) {
                                CriticalDeviceFieldsInfo data = result.getData();
                                // Missing data or missing sections become empty lists. Both lists
                                // are sorted ascending by sort. Base entries configure the fixed
                                // and custom rows; extend entries become object extension rows,
                                // and in edit mode the device's saved values are fetched first.
                                List<FIELD01> baseList = data == null || data.getBasicInfo() == null ? new ArrayList<>() : data.getBasicInfo();
                                List<FIELD01> cusList = data == null || data.getExtendInfo() == null ? new ArrayList<>() : data.getExtendInfo();
                                Collections.sort(baseList, (field, other) -> field.getSort() - other.getSort());
                                Collections.sort(cusList, (field, other) -> field.getSort() - other.getSort());

                                applyFieldConfig(baseList);
                                if (isChange) {
                                    getDevicePointColumnDataOkHttp(cusList);
                                } else {
                                    getCusPointDataDoing(cusList, null);
                                }
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Gson().toJson(map)
        );
    }

    /**
     * 获取设备信息字段
     */
    private void getDeviceColumnOkHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("businessType", DEVICE_BUSINESS_TYPE);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetFields_App"),
                new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String pushInfo) {
                try {
                    Type type = new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType();
                    ResultData<List<FIELD01>> result = new Gson().fromJson(pushInfo, type);
                    if (result.isStatus()) {
                        // The sorted list drives both the fixed-row config and the order of the
                        // custom rows.
                        List<FIELD01> dataList = result.getData() == null ? new ArrayList<>() : result.getData();
                        Collections.sort(dataList, (field, other) -> field.getSort() - other.getSort());
                        applyFieldConfig(dataList);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(map)
        );
    }

    private void getCusDataDoing(List<FIELD01> dataList) {
        // 删除旧的扩展字段条目，直到结束标记紧跟开始标记
        int startCus = getPositionByTag("F_T_扩展字段") + 1;
        // Removing at one index repeatedly pulls the marker up until it sits right after the
        // header. With the header at 20 and the marker at 23, two removals at index 21 empty the
        // section.
        while (startCus < getPositionByTag("F_M_扩展字段")) {
            adapter.getData().remove(startCus);
            adapter.notifyItemRemoved(startCus);
        }

        // Only entries that are both custom and visible get rows. Each is inserted just before the
        // marker, so the rows keep config order.
        for (FIELD01 dataItem : dataList) {
            if (!dataItem.isCustomField() || !dataItem.isVisible()) continue;
            addCusData(dataItem);
        }
        // The ranges are recomputed because the removals and insertions shifted every row below
        // this section.
        updateMoreInfo();
        adapter.notifyDataSetChanged();
    }

    private void addCusData(FIELD01 dataItem) {
        // Entries without a field name are skipped, because rows are found and written back by
        // that name.
        if (TextUtils.isEmpty(dataItem.getFieldName())) return;
        // The starting value is read from the record by field name, so in edit mode the row shows
        // the saved value.
        Form1Multiple item = new Form1Multiple(getCustomItemType(dataItem),
                dataItem.getFieldName(),
                getFieldAlias(dataItem),
                getSubmitFieldValue(dataItem.getFieldName()));
        // The field id later serves as the dropdown lookup id and cache key. content2 and
        // fieldName both hold the field name.
        item.setId(dataItem.getFieldId());
        item.setContent2(dataItem.getFieldName());
        item.setFieldName(dataItem.getFieldName());
        item.setFieldType(dataItem.getFieldType());
        item.setInputLength(getCustomInputLength(dataItem));
        item.setCustomField(true);
        item.setMust(dataItem.isRequired());
        item.setShow(dataItem.isVisible());
        adapter.getData().add(getPositionByTag("F_M_扩展字段"), item);
    }

    private void applyFieldConfig(List<FIELD01> dataList) {
        // The map is fully rebuilt before either the fixed config or the custom rows use it.
        fieldConfigMap.clear();
        for (FIELD01 dataItem : dataList) {
            if (TextUtils.isEmpty(dataItem.getFieldName())) continue;
            fieldConfigMap.put(dataItem.getFieldName(), dataItem);
        }
        applyFixedFieldConfig();
        getCusDataDoing(dataList);
    }

    private void applyFixedFieldConfig() {
        for (Form1Multiple item : adapter.getData()) {
            // Custom rows and rows without a field name are skipped, and rows with no config entry
            // keep their build-time state. A row is visible only when config says so and
            // isFieldPermissionVisible allows it.
            if (item.isCustomField() || TextUtils.isEmpty(item.getFieldName())) continue;
            FIELD01 config = fieldConfigMap.get(item.getFieldName());
            if (config == null) continue;
            item.setShow(config.isVisible() && isFieldPermissionVisible(item.getFieldName()));
            item.setMust(config.isRequired());
            item.setFieldType(config.getFieldType());
            item.setInputLength(getCustomInputLength(config));
        }
    }

    private void updateMoreInfo() {
        updateFixedMoreInfo(adapter.getDeviceMore(), "设备标记", "F_M_设备信息");
        updateFixedMoreInfo(adapter.getUseMore(), "使用状况", "F_M_使用状况");
        updateCustomMoreInfo();
        updatePointCustomMoreInfo();
    }

    private void updateFixedMoreInfo(Form1Multiple.MoreInfo moreInfo, String startTag, String endTag) {
        int start = findPositionByTag(startTag);
        int end = findPositionByTag(endTag);
        // Nothing changes when either tag is missing or the marker does not come after the start
        // row.
        if (moreInfo == null || start < 0 || end <= start) return;
        moreInfo.setStartPosition(start);
        moreInfo.setEndPosition(end - 1);
    }

    private void updateCustomMoreInfo() {
        updateCustomMoreInfo(adapter.getCusMore(), "F_T_扩展字段", "F_M_扩展字段");
    }

    private void updatePointCustomMoreInfo() {
        updateCustomMoreInfo(adapter.getCusPointMore(), "F_T_P_扩展字段", "F_M_P_扩展字段");
    }

    private void updateCustomMoreInfo(Form1Multiple.MoreInfo cusMore, String startTag, String endTag) {
        int startCus = findPositionByTag(startTag);
        int endCus = findPositionByTag(endTag);
        // With more than one field row, the range runs from the second field row to the last and
        // the marker is shown. With one row or none, the range is reset to 0,0 and the marker
        // hidden. A header at 30 and a marker at 34 give rows 31 to 33 and a range of 32 to 33.
        if (cusMore != null && startCus >= 0 && endCus > startCus) {
            if (endCus - startCus > 2) {
                cusMore.setStartPosition(startCus + 2);
                cusMore.setEndPosition(endCus - 1);
                adapter.getData().get(endCus).setShow(true);
            } else {
                cusMore.setStartPosition(0);
                cusMore.setEndPosition(0);
                adapter.getData().get(endCus).setShow(false);
            }
        }
    }

    /**
     * Number fields become row type 32; date, date-time and dropdown fields become type 5; every
     * other value, unknown ones included, becomes type 3.
     */
    private int getCustomItemType(FIELD01 dataItem) {
        switch (dataItem.getFieldType()) {
            case FIELD_TYPE_TEXT_DEFAULT:
            case FIELD_TYPE_TEXT:
            case FIELD_TYPE_MULTILINE:
            default:
                return 3;
            case FIELD_TYPE_NUMBER:
                return 32;
            case FIELD_TYPE_DATE:
            case FIELD_TYPE_DATETIME:
            case FIELD_TYPE_DROPDOWN:
                return 5;
        }
    }

    /**
     * Only text and number kinds keep a positive configured length. A zero or negative length, or
     * any other kind, gives 0.
     */
    private int getCustomInputLength(FIELD01 dataItem) {
        switch (dataItem.getFieldType()) {
            case FIELD_TYPE_TEXT_DEFAULT:
            case FIELD_TYPE_TEXT:
            case FIELD_TYPE_MULTILINE:
            case FIELD_TYPE_NUMBER:
                return dataItem.getInputLength() > 0 ? dataItem.getInputLength() : 0;
            default:
                return 0;
        }
    }

    private String getFieldAlias(FIELD01 dataItem) {
        return getFieldAlias(dataItem, dataItem.getFieldName());
    }

    private String getFieldAlias(FIELD01 dataItem, String basicAlias) {
        // A non-empty alias is used as the label; otherwise the caller's fallback, the field name,
        // is used.
        return !TextUtils.isEmpty(dataItem.getFieldAlias()) ? dataItem.getFieldAlias() : basicAlias;
    }

    /**
     * 获取设备对象自定义字段
     */
    private void getDevicePointColumnDataOkHttp(List<FIELD01> cusData) {
        // Requests the saved object-field values for this device and type, then builds the rows
        // with them. A failure leaves the section empty.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceFields", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String pushInfo) {
                try {
                    Type type = new TypeToken<Result<DeviceInfoFragment.CusInfo>>() {
                    }.getType();
                    Result<DeviceInfoFragment.CusInfo> result = new Gson().fromJson(pushInfo, type);
                    if (result.isStatus()) {
                        DeviceInfoFragment.CusInfo cusInfo = result.getResData();
                        List<SettingInfo> dataList = cusInfo == null || cusInfo.getSpeFields() == null ? new ArrayList<>() : cusInfo.getSpeFields();
                        getCusPointDataDoing(cusData, dataList);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("DeviceId", submit.getEQEQ0101() + ""), new OkhttpManager.Param("TypeId", typeId)
        );
    }

    private void getCusPointDataDoing(List<FIELD01> dataList, List<SettingInfo> pointDataList) {
        // 删除旧的对象扩展字段条目，直到结束标记紧跟开始标记
        int startCus = getPositionByTag("F_T_P_扩展字段") + 1;
        // Uses the same shrinking removal as getCusDataDoing, here on the object extension
        // section.
        while (startCus < getPositionByTag("F_M_P_扩展字段")) {
            adapter.getData().remove(startCus);
            adapter.notifyItemRemoved(startCus);
        }

        // Unlike the custom section, entries are not filtered by isCustomField or by an empty
        // field name, yet every row is flagged custom. isCriticalCustomFieldPosition later tells
        // these rows apart by their position.
        for (FIELD01 dataItem : dataList) {
            if (!dataItem.isVisible()) continue;
            Form1Multiple item = new Form1Multiple(getCustomItemType(dataItem),
                    dataItem.getFieldName(),
                    getFieldAlias(dataItem),
                    getPointFieldValue(dataItem, pointDataList));
            item.setId(dataItem.getFieldId());
            item.setContent2(dataItem.getFieldName());
            item.setFieldName(dataItem.getFieldName());
            item.setFieldType(dataItem.getFieldType());
            item.setInputLength(getCustomInputLength(dataItem));
            item.setCustomField(true);
            item.setMust(dataItem.isRequired());
            item.setShow(dataItem.isVisible());
            adapter.getData().add(getPositionByTag("F_M_P_扩展字段"), item);
        }

        // Only the object-section range is recomputed here; the other ranges are above this
        // section and unaffected.
        updatePointCustomMoreInfo();
        adapter.notifyDataSetChanged();
    }

    private String getPointFieldValue(FIELD01 dataItem, List<SettingInfo> pointDataList) {
        // In add mode the caller passes null, so every row starts empty.
        if (pointDataList == null) return "";
        for (SettingInfo info : pointDataList) {
            // A saved value matches either the alias or the field name, and the first matching
            // entry wins.
            if (!MyTextUtils.getValue(dataItem.getFieldAlias()).equals(info.getName())
                    && !MyTextUtils.getValue(dataItem.getFieldName()).equals(info.getName())) {
                continue;
            }
            return info.getValue();
        }
        return "";
    }

    private void getCustomDropDownValueOkHttp(int position) {
        Form1Multiple item = adapter.getData().get(position);
        int id = item.getId();
        boolean isCritical = isCriticalCustomFieldPosition(position);
        String cacheKey = (isCritical ? "critical_" : "custom_") + id;
        // A cached list opens the dialog without a network call.
        if (customDropDownData.containsKey(cacheKey)) {
            setCustomDropDownDialog(position, customDropDownData.get(cacheKey));
            return;
        }

        // Rows in the object extension section use the critical-field endpoint; every other custom
        // row uses the custom-field endpoint.
        String path = isCritical
                ? "api/ParameterSetting/ListDropDownByCriticalFieldId_App"
                : "api/ParameterSetting/ListDropDownValueByCustomId";
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading));
        OkhttpManager.getAsyn(PathUtils.getBaseUrl(path), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.str_1498);
            }

            @Override
            public void onResponse(String pushInfo) {
                try {
                    mProgressDialog.dismiss();
                    List<String> valueList = parseCustomDropDownData(pushInfo, isCritical);
                    // null means the error was already shown in a toast, so nothing is cached and
                    // the next tap tries again. An empty list is cached and leads to the empty
                    // toast.
                    if (valueList == null) return;
                    customDropDownData.put(cacheKey, valueList);
                    setCustomDropDownDialog(position, valueList);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", id + "")
        );
    }

    private List<String> parseCustomDropDownData(String pushInfo, boolean isCritical) throws Exception {
        if (!isCritical) {
            Type type = new TypeToken<ResultData<List<String>>>() {
            }.getType();
            ResultData<List<String>> result = new Gson().fromJson(pushInfo, type);
            // The standard result wrapper is used; a null data list becomes an empty list.
            if (result == null || !result.isStatus()) {
                ToastUtils.showShort(result == null ? getString(R.string.data_exception) : result.getErrorMsg());
                return null;
            }
            return result.getData() == null ? new ArrayList<>() : result.getData();
        }

        // Critical responses are parsed by hand, and a missing Status counts as false.
        JSONObject object = new JSONObject(pushInfo);
        if (!object.optBoolean("Status")) {
            ToastUtils.showShort(MyTextUtils.getValue(object.optString("ErrorMsg"), object.optString("Msg")));
            return null;
        }
        List<String> valueList = new ArrayList<>();
        JSONArray array = object.optJSONArray("Data");
        if (array == null) return valueList;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Data entries may be objects with a "text" key or plain strings, and empty texts are
            // dropped. [{"text":"A"},"B",{"text":""}] gives [A, B].
            String text = item == null ? array.optString(i) : item.optString("text");
            if (!TextUtils.isEmpty(text)) {
                valueList.add(text);
            }
        }
        return valueList;
    }

    private void setCustomDropDownDialog(int position, List<String> data) {
        // An empty list shows a toast instead of an empty dialog. Unlike setDialog there is no
        // leading entry that maps to blank, so every pick sets a value.
        if (data == null || data.isEmpty()) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        showStringListDialog(data, (view, index, content) -> {
            adapter.getData().get(position).setContent(content);
            adapter.notifyItemChanged(position, "");
            view.dismiss();
        });
    }

    private void showStringListDialog(List<String> data, ComStringListDialog.OnClickListener listener) {
        ComStringListDialog dialog = new ComStringListDialog(this, listener);
        dialog.setData(data);
        // The dialog height is capped at 70% of the screen, and the popup is destroyed on dismiss,
        // so each call builds a new one.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .asCustom(dialog)
                .show();
    }

    private void getDataOkHttp(int position) {
        switch (position) {
            case TAG:
                // A loaded list always starts with the entry that setDropdownTextData puts first,
                // so a size of 1 or less means nothing useful is cached and the list is fetched
                // again.
                if (tagData.size() > 1) {
                    setDialog(TAG);
                } else {
                    getDropdownDataOkHttp(position, "DeviceMark");
                }
                break;
            case STATE:
                if (stateData.size() > 1) {
                    setDialog(STATE);
                } else {
                    getDropdownDataOkHttp(position, "UsageStatus");
                }
                break;
            case MANUFACTURER:
            case SUPPLIER:
                jumpChooseActivity(position);
                break;
            case GROUP:
                if (groupData.size() > 1) {
                    setDialog(GROUP);
                } else {
                    getWorkGroupDataOkHttp();
                }
                break;
            case LEASE_UNIT:
                // Lease units have no leading entry, so any cached unit is enough to open the
                // chooser.
                if (!leaseUnitData.isEmpty()) {
                    jumpChooseActivity(position);
                } else {
                    getRelatedCompanyDataOkHttp(position);
                }
                break;
        }
    }

    private void getDropdownDataOkHttp(int position, String requestType) {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading));
        OkhttpManager.getAsyn(PathUtils.getBaseUrl("api/ParameterSetting/ListDropDownObjByDropdownType"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        mProgressDialog.smartDismiss();
                        ToastUtils.showShort(R.string.str_1498);
                    }

                    @Override
                    public void onResponse(String pushInfo) {
                        try {
                            mProgressDialog.dismiss();
                            Type type = new TypeToken<ResultData<List<DropdownInfo>>>() {
                            }.getType();
                            ResultData<List<DropdownInfo>> result = new Gson().fromJson(pushInfo, type);
                            if (result.isStatus()) {
                                // The result is cached under the same selector code, and the
                                // dialog opens right away.
                                setDropdownTextData(position, result.getData());
                                setDialog(position);
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("dropdownType", ChangeUtils.getListDropDownObjByDropdownTypeParam(requestType))
        );
    }

    private void getWorkGroupDataOkHttp() {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading));
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/WorkSection/GetWorkSectionsByDropdown_App"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        mProgressDialog.smartDismiss();
                        ToastUtils.showShort(R.string.str_1498);
                    }

                    @Override
                    public void onResponse(String pushInfo) {
                        try {
                            mProgressDialog.dismiss();
                            Type type = new TypeToken<ResultData<List<DropdownInfo>>>() {
                            }.getType();
                            ResultData<List<DropdownInfo>> result = new Gson().fromJson(pushInfo, type);
                            if (result.isStatus()) {
                                // Work groups use the same dropdown format and are cached and
                                // shown under GROUP.
                                setDropdownTextData(GROUP, result.getData());
                                setDialog(GROUP);
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, "{}"
        );
    }

    private void getRelatedCompanyDataOkHttp(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("quickSearch", "");
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading));
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/ParameterSetting/RelatedCompanyCondition"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        mProgressDialog.smartDismiss();
                        ToastUtils.showShort(R.string.str_1498);
                    }

                    @Override
                    public void onResponse(String pushInfo) {
                        try {
                            mProgressDialog.dismiss();
                            Type type = new TypeToken<ResultData<List<EQPS06>>>() {
                            }.getType();
                            ResultData<List<EQPS06>> result = new Gson().fromJson(pushInfo, type);
                            if (result.isStatus()) {
                                // The chooser opens even when the result list is empty.
                                setCompanyChooseData(result.getData());
                                jumpChooseActivity(position);
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new Gson().toJson(map));
    }

    private void setDropdownTextData(int position, List<DropdownInfo> dataList) {
        List<String> data = new ArrayList<>();
        // The first entry comes from R.string.str_15, and setDialog turns a pick at index 0 into
        // an empty value. Empty texts from the server are skipped.
        data.add(StringUtils.getString(R.string.str_15));
        if (dataList != null) {
            for (DropdownInfo dataItem : dataList) {
                if (!TextUtils.isEmpty(dataItem.getText()))
                    data.add(dataItem.getText());
            }
        }
        // Codes other than TAG, STATE and GROUP leave every cache unchanged.
        switch (position) {
            case TAG:
                tagData.clear();
                tagData.addAll(data);
                break;
            case STATE:
                stateData.clear();
                stateData.addAll(data);
                break;
            case GROUP:
                groupData.clear();
                groupData.addAll(data);
                break;
        }
    }

    private void setCompanyChooseData(List<EQPS06> dataList) {
        leaseUnitData.clear();
        // The cache is cleared first, so a null result leaves it empty and the next tap fetches
        // again. Entries without a name are skipped.
        if (dataList == null) return;
        for (EQPS06 dataItem : dataList) {
            if (!TextUtils.isEmpty(dataItem.getEQPS0602()))
                leaseUnitData.add(new ComChooseInfo(dataItem.getEQPS0601(), dataItem.getEQPS0602()));
        }
    }

    private void setDialog(int position) {
        List<String> data = getDialogData(position);
        if (data == null || data.isEmpty()) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }

        showStringListDialog(data, (view, index, content) -> {
            // Index 0 is the leading entry, so picking it clears the row.
            if (index == 0) content = "";
            switch (position) {
                case TAG:
                    adapter.getData().get(getPositionByTag("设备标记")).setContent(content);
                    adapter.notifyItemChanged(getPositionByTag("设备标记"), "");
                    break;
                case STATE:
                    adapter.getData().get(getPositionByTag("使用状况")).setContent(content);
                    adapter.notifyItemChanged(getPositionByTag("使用状况"), "");
                    break;
                case GROUP:
                    adapter.getData().get(getPositionByTag("维修班组")).setContent(content);
                    adapter.notifyItemChanged(getPositionByTag("维修班组"), "");
                    break;
            }
            view.dismiss();
        });
    }

    private List<String> getDialogData(int position) {
        switch (position) {
            case TAG:
                return tagData;
            case STATE:
                return stateData;
            case GROUP:
                return groupData;
            default:
                // Any other code gets an empty list, which setDialog reports with a toast.
                return new ArrayList<>();
        }
    }

    private void jumpChooseActivity(int position) {
        // The request codes equal the selector codes. Manufacturer and supplier both pass UnitType
        // 2 and differ only in their title.
        Intent intent = new Intent();
        switch (position) {
            case MANUFACTURER:
                intent.setClass(this, OutsourceUnitChooseActivity.class);
                intent.putExtra("Title", StringUtils.getString(R.string.str_1408));
                intent.putExtra("UnitType", 2);
                startActivityForResult(intent, MANUFACTURER);
                break;
            case SUPPLIER:
                intent.setClass(this, OutsourceUnitChooseActivity.class);
                intent.putExtra("Title", StringUtils.getString(R.string.str_698));
                intent.putExtra("UnitType", 2);
                startActivityForResult(intent, SUPPLIER);
                break;
            case LEASE_UNIT:
                intent.setClass(this, CommonChooseActivity.class);
                intent.putExtra("Title", StringUtils.getString(R.string.str_1767));
                // The cast works because leaseUnitData is an ArrayList, which is Serializable.
                intent.putExtra("DataList", (Serializable) leaseUnitData);
                startActivityForResult(intent, LEASE_UNIT);
                break;
        }
    }

    /**
     * 选择日期
     */
    private void showDate(int position) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //设置日期选择对话框监听器
        DatePickerDialog.OnDateSetListener onDateSetListener = (dialog, year1, month1, dayOfMonth) -> {
            // DatePicker months are 0-based, so month index 0 becomes "01" and day 7 becomes "07",
            // giving a year-MM-dd string.
            String monthStr = String.format("%02d", month1 + 1);
            String dayStr = String.format("%02d", dayOfMonth);
            String date = String.format("%d-%s-%s", year1, monthStr, dayStr);
            adapter.getData().get(position).setContent(date);
            adapter.notifyItemChanged(position, "");
        };

        //创建日期选择对话框实例
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, onDateSetListener, year, month, day);
        datePickerDialog.show();
    }

    private void showDateTime(int position) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        //设置日期选择对话框监听器
        DatePickerDialog.OnDateSetListener dateSetListener = (dialog, year1, month1, dayOfMonth) -> {
            // The time dialog opens only after a date is picked. It uses 24-hour time with seconds
            // fixed at "00", so hour 9 and minute 5 give "09:05:00".
            TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minuteOfHour) -> {
                String monthStr = String.format("%02d", month1 + 1);
                String dayStr = String.format("%02d", dayOfMonth);
                String hourStr = String.format("%02d", hourOfDay);
                String minuteStr = String.format("%02d", minuteOfHour);
                String dateTime = String.format("%d-%s-%s %s:%s:00", year1, monthStr, dayStr, hourStr, minuteStr);
                adapter.getData().get(position).setContent(dateTime);
                adapter.notifyItemChanged(position, "");
            };

            new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, timeSetListener, hour, minute, true).show();
        };

        new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, year, month, day).show();
    }

    private int getPositionByTag(String tag) {
        int position = findPositionByTag(tag);
        // A missing tag maps to row 0, the first header, so callers never index out of range but
        // act on that row instead. Use findPositionByTag where absence matters.
        return position < 0 ? 0 : position;
    }

    private int findPositionByTag(String tag) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Returns the first row whose tag matches.
            if (MyTextUtils.getValue(tag).equals(adapter.getData().get(i).getItemTag())) {
                return i;
            }
        }
        return -1;
    }

    private String getValueByTag(String tag) {
        for (Form1Multiple item : adapter.getData()) {
            if (MyTextUtils.getValue(tag).equals(item.getItemTag())) {
                return item.getContent();
            }
        }
        // A missing row reads as an empty string, so submit sends "" for it.
        return "";
    }

    private String getValueByFieldName(String fieldName) {
        for (Form1Multiple item : adapter.getData()) {
            if (MyTextUtils.getValue(fieldName).equals(item.getFieldName())) {
                return item.getContent();
            }
        }
        return "";
    }

    private Form1Multiple bindField(Form1Multiple item, String fieldName) {
        item.setFieldName(fieldName);
        // A row hidden by its constructor stays hidden; the right check can only hide more rows.
        item.setShow(item.isShow() && isFieldPermissionVisible(fieldName));
        return item;
    }

    private boolean isFieldPermissionVisible(String fieldName) {
        if (FIELD_MANUFACTURER.equals(fieldName)) {
            return rightsList.contains(PERMISSION_MANUFACTURER);
        } else if (FIELD_SUPPLIER.equals(fieldName)) {
            return rightsList.contains(PERMISSION_SUPPLIER);
        }
        return true;
    }

    private boolean checkMustFields() {
        for (Form1Multiple item : adapter.getData()) {
            // The first visible, required row that holds a value and is empty gets a toast and
            // ends the check, so the user fixes one field at a time, in list order.
            if (!item.isShow() || !item.isMust() || isNoValueItem(item) || !isEmptyValue(item)) continue;
            ToastUtils.showShort(getMustTip(item));
            return false;
        }
        return true;
    }

    private boolean isNoValueItem(Form1Multiple item) {
        // Row types 8, 9 and 11 hold no value and are never treated as missing.
        return item.getItemType() == 8 || item.getItemType() == 9 || item.getItemType() == 11;
    }

    private boolean isEmptyValue(Form1Multiple item) {
        // The image row counts as empty when it has no images, not by its text.
        if (item.getItemType() == 7) {
            return item.getImageData() == null || item.getImageData().isEmpty();
        }
        return TextUtils.isEmpty(MyTextUtils.getValue(item.getContent()));
    }

    private String getMustTip(Form1Multiple item) {
        // Chooser and image rows get the choose hint; all other rows get the input hint.
        return item.getItemType() == 5 || item.getItemType() == 7
                ? StringUtils.getString(R.string.com_choose_hint, item.getName())
                : StringUtils.getString(R.string.com_input_hint, item.getName());
    }

    private boolean isDateField(Form1Multiple item) {
        return item.getFieldType() == FIELD_TYPE_DATE;
    }

    private boolean isDateTimeField(Form1Multiple item) {
        return item.getFieldType() == FIELD_TYPE_DATETIME;
    }

    private boolean isCustomDropDownField(Form1Multiple item) {
        return item.isCustomField() && item.getFieldType() == FIELD_TYPE_DROPDOWN;
    }

    private boolean isCriticalCustomFieldPosition(int position) {
        int startPoint = findPositionByTag("F_T_P_扩展字段");
        int endPoint = findPositionByTag("F_M_P_扩展字段");
        // True only for positions strictly between the object header and its marker, and false
        // when that section is absent.
        return startPoint >= 0 && endPoint > startPoint && position > startPoint && position < endPoint;
    }

    private String getSubmitFieldValue(String fieldName) {
        // Reads and writes the record's field by name through ChangeUtils, the link between custom
        // rows and EQEQ01.
        return ChangeUtils.getAttribute(submit, fieldName);
    }

    private void setSubmitFieldValue(String fieldName, String value) {
        ChangeUtils.setAttribute(submit, fieldName, value);
    }

    /**
     * 地图定位权限申请
     */
    private void doOpenMap() {
        // The map opens only when all three permissions are granted. Its result comes back on
        // request 1 with X5WebMapActivity.ResultCode.
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE)
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title3),
                        StringUtils.getString(R.string.permission_msg3)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(AddDeviceActivity.this, X5WebMapActivity.class);
                            intent.putExtra("DeviceInfo", submit);
                            intent.putExtra("isCanSubmit", true);
                            startActivityForResult(intent, 1);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The names of denied permissions are joined with commas and the trailing
                        // comma is dropped. When never is set, the permission manager dialog is
                        // shown; otherwise the user is asked again, and accepting restarts
                        // doOpenMap.
                        StringBuilder per = new StringBuilder();
                        for (String permission : permissions) {
                            if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                per.append(getString(R.string.permission_storage)).append(",");
                            }
                            if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                per.append(getString(R.string.permission_location)).append(",");
                            }
                            if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                                per.append(getString(R.string.permission_phone)).append(",");
                            }
                        }

                        if (per.length() > 0) {
                            per.deleteCharAt(per.length() - 1);
                        }
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(AddDeviceActivity.this, per.toString());
                        } else {
                            new AlertDialog.Builder(AddDeviceActivity.this)
                                    .setTitle(getString(R.string.register_dialog_title))
                                    .setMessage(getString(R.string.str_649, per.toString()))
                                    .setNegativeButton(getString(R.string.com_cancel), null)
                                    .setPositiveButton(getString(R.string.str_650), (dialog, which) -> {
                                        doOpenMap();
                                    }).show();
                        }
                    }
                });
    }

    /**
     * 相机权限申请
     */
    private void doOpenCamera() {
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionWithImage(Manifest.permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5), StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // The picker is offered 5 minus the number of images already in the
                            // row.
                            int photoCount = 5 - adapter.getData().get(getPositionByTag("设备图片")).getImageData().size();
                            new SelectPhotoDialog(AddDeviceActivity.this, AddDeviceActivity.this, photoCount, 1).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String per = PermissionHelper.getPermissionText(permissions);
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(AddDeviceActivity.this, per);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, per), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // An EventBus message with key AddPartImage starts the camera permission flow; delivery
        // happens on the main thread.
        if ("AddPartImage".equals(event.getKey())) {
            doOpenCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // A confirmation dialog appears when any row other than a header or marker has content. In
        // edit mode the loaded values count, so it appears there as well.
        for (Form1Multiple item : adapter.getData()) {
            if (item.getItemType() != 8 && item.getItemType() != 9 && !TextUtils.isEmpty(item.getContent())) {
                DialogShowUtil.showFormBackDialog(this);
                return;
            }
        }
        finish();
    }
}
