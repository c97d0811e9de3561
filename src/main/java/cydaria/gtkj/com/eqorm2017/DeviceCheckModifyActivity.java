/*
 * Shows a device check record as a form and lets the user view it, add an unregistered device or
 * edit one, depending on the form type passed in the Intent. init reads the original record, the
 * plan and the field settings. When no edited copy arrives, it deep-copies the record and merges
 * the server's pending changes before building rows. One of three init methods fills the adapter,
 * with the field settings deciding visibility and required state, and custom fields sit between
 * two marker rows. Pickers write into rows found by item tag; saving validates, copies rows back
 * into the edited record, then posts to the server or returns both records to the caller.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceCheckAddProfitAdapter;
import cydaria.gtkj.com.adapter.DeviceCheckModifyHeadAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.DeviceChooseBean;
import cydaria.gtkj.com.bean.EQEQ01_EQOF25;
import cydaria.gtkj.com.bean.EQOF23;
import cydaria.gtkj.com.bean.EQOF26;
import cydaria.gtkj.com.bean.EQOF27;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS07;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备校验新增、修改
 */
public class DeviceCheckModifyActivity extends BaseActivity {
    /**
     * The two field tags whose rows are gated by the user's rights list as well as by the field
     * settings; hasFieldPermission maps each tag to the matching right code below.
     */
    private static final String FIELD_MANUFACTURER = "EQEQ0105";
    private static final String FIELD_SUPPLIER = "EQEQ0126";
    /**
     * Right codes looked up in rightsList; without them the read-only form masks the value and the
     * edit forms hide the row and refuse to open its picker.
     */
    private static final String PERMISSION_MANUFACTURER = "070105";
    private static final String PERMISSION_SUPPLIER = "070104";

    /**
     * Result code set when a save hands both records back to the caller instead of posting them; a
     * successful post returns 66 instead.
     */
    public static final int ResultCode = 38;

    /**
     * Form type values read from the TYPE_FORM extra; init forces TYPE_ONLY_LOOK whenever the plan
     * is finished, whatever the caller passed.
     */
    public static final int TYPE_ONLY_LOOK = 1;  //只看（包含不可改、不可见字段）
    public static final int TYPE_ADD_UNREGISTER = 2;  //添加未登记
    public static final int TYPE_EDIT_UNREGISTER_SUBMIT = 3;  //修改未登记拟提交
    public static final int TYPE_EDIT_UNREGISTER_BACK = 4;  //修改未登记退回

    public static final int TYPE_EDIT_SUBMIT = 5;  //修改拟提交
    public static final int TYPE_EDIT_BACK = 6;  //修改退回

    /**
     * Intent extra key under which callers pass one of the TYPE_ constants; when it is absent the
     * form opens as TYPE_ONLY_LOOK.
     */
    public static final String TYPE_FORM = "TYPE_FORM";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnSubmit;

    /**
     * Original record as the caller passed it; after init it is only read, serving as the baseline
     * addChange compares against and as the source of the record and device ids sent to the
     * server.
     */
    private EQEQ01_EQOF25 deviceInfo = new EQEQ01_EQOF25();
    /**
     * Working copy that rows take their initial values from and onViewClicked writes back into; it
     * is either passed in or made in init as a Gson copy of deviceInfo, so edits leave the
     * original untouched.
     */
    private EQEQ01_EQOF25 deviceEditInfo;
    private EQOF23 planInfo;
    private DeviceCheckAddProfitAdapter adapter;
    private List<String> rightsList = new ArrayList<>();
    /**
     * Field settings list; each entry's EQOF2603 names a record field, and its EQOF2604, EQOF2605
     * and EQOF2606 flags decide show, required and header placement in the helper methods below.
     */
    private List<EQOF26> confirmData;
    private String checkStatus;
    private String reason;  //忽略原因
    /**
     * Images already stored on the server as id and text pairs; postFileData matches image paths
     * against the text to tell kept server images from new local files.
     */
    private List<IdInfo> oldImages = new ArrayList<>();
    /**
     * Cached choices for the usage-state dialog; the first entry is a placeholder that clears the
     * field when chosen.
     */
    private List<String> stateData = new ArrayList<>();
    private int typeForm;  //表单类型
    /**
     * When true, each init method fetches the record's stored images from the server and appends
     * them to the image row.
     */
    private boolean isItemFrom;  //是否是待办跳转

    private final int STATE = 2;
    private final int MANUFACTURER = 3;
    private final int SUPPLIER = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview_btn);
        ButterKnife.bind(this);

        // Registration here pairs with the unregister in onDestroy; the subscriber starts the
        // photo flow on an "AddPartImage" event.
        EventBus.getDefault().register(this);

        // Rights arrive as a JSON string array; when the string is empty, rightsList stays empty,
        // so every right check fails, masking or hiding manufacturer and supplier and blocking
        // their pickers.
        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights)) {
            // Arrays.asList gives a fixed-size view, and the list is only read here, with
            // contains.
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        }

        setBaseTitle(getString(R.string.str_967));

        init();
    }

    private void init() {
        // confirmData and planInfo must be present, because later steps iterate confirmData and
        // read planInfo directly.
        confirmData = (List<EQOF26>) getIntent().getSerializableExtra("CONFIRM_INFO");
        planInfo = (EQOF23) getIntent().getSerializableExtra("PLAN_INFO");
        deviceInfo = (EQEQ01_EQOF25) getIntent().getSerializableExtra("DEVICE_INFO");
        deviceEditInfo = (EQEQ01_EQOF25) getIntent().getSerializableExtra("DEVICE_EDIT_INFO");
        isItemFrom = getIntent().getBooleanExtra("IsItemFrom",false);
        checkStatus = getIntent().getStringExtra("CheckStatus");
        reason = getIntent().getStringExtra("Reason");
        oldImages = (List<IdInfo>) getIntent().getSerializableExtra("OldImage");
        // A missing OldImage extra becomes an empty list, so postFileData treats every image in
        // the row as new.
        if (oldImages == null) {
            oldImages = new ArrayList<>();
        }
        typeForm = getIntent().getIntExtra(TYPE_FORM, TYPE_ONLY_LOOK);

        // A plan counts as finished when getIsCheckEnd() returns 1 or EQOF2302 is non-zero; for
        // example, IsCheckEnd 0 with EQOF2302 equal to 3 still forces the read-only form, and the
        // adapter receives !isOver as its second argument.
        boolean isOver = planInfo.getIsCheckEnd() == 1 || planInfo.getEQOF2302() != 0;
        if (isOver) {  //已结束的，强制只看
            typeForm = TYPE_ONLY_LOOK;
        }

        // Only one bottom button is used, relabeled as save; onViewClicked handles its clicks.
        btnCancel.setVisibility(View.GONE);
        btnSubmit.setText(getString(R.string.com_save));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DeviceCheckAddProfitAdapter(new ArrayList<>(), !isOver);
        recyclerView.setAdapter(adapter);

        // With no edited copy passed, a Gson round-trip makes a separate copy of deviceInfo;
        // getChangeDataOkHttp then merges the pending changes into it and builds the form from its
        // callback, so the switch below is skipped.
        if (deviceEditInfo == null) {  //修改时，不传数据
            String strJson = new Gson().toJson(deviceInfo);
            deviceEditInfo = new Gson().fromJson(strJson, EQEQ01_EQOF25.class);
            getChangeDataOkHttp();
            return;
        }

        // TYPE_ADD_UNREGISTER sets its own title and falls through to share addInit with the two
        // unregistered edit types; TYPE_ONLY_LOOK registers its own click handler inside
        // onlyLookInit instead of calling listener.
        switch (typeForm) {
            case TYPE_ADD_UNREGISTER:
                setBaseTitle(getString(R.string.str_232));
            case TYPE_EDIT_UNREGISTER_SUBMIT:
            case TYPE_EDIT_UNREGISTER_BACK:
                addInit();
                listener();
                break;
            case TYPE_EDIT_SUBMIT:
            case TYPE_EDIT_BACK:
                editInit();
                listener();
                break;
            case TYPE_ONLY_LOOK:
                onlyLookInit();
                break;
        }
    }


    /**
     * 只看初始化
     */
    private void onlyLookInit() {
        // Hides the save bar and builds rows whose visibility comes from isShow, so only fields
        // whose settings have both EQOF2604 and EQOF2606 set appear here; the manufacturer and
        // supplier values additionally go through getPermissionValue.
        llBottom.setVisibility(View.GONE);
        List<Form1Multiple> data = new ArrayList<>();
        List<String> imageStrs = (List<String>) getIntent().getSerializableExtra("NewImage");
        if (imageStrs == null) {
            imageStrs = new ArrayList<>();
        }
        // The image group and row are shown only when the caller passed at least one new image;
        // images later fetched by getPicDataOkHttp are appended to the row but do not change this
        // flag.
        boolean isShow = imageStrs.isEmpty() ? false : true;
        data.add(new Form1Multiple(8, "F_T_设备图片", StringUtils.getString(R.string.str_1494), "", isShow, false));
        Form1Multiple item = new Form1Multiple(7, "设备图片", StringUtils.getString(R.string.str_1494), "",
                isShow, false);
        item.setImageData(imageStrs);
        data.add(item);

        data.add(new Form1Multiple(8, "F_T_设备信息", StringUtils.getString(R.string.f_sbxx), ""));
        data.add(new Form1Multiple(1, "规格型号", StringUtils.getString(R.string.f_ggxh), deviceEditInfo.getEQEQ0104(),
                isShow("EQEQ0104"), false));
        data.add(new Form1Multiple(1, "设备类型", StringUtils.getString(R.string.f_sblb),
                deviceEditInfo.getEQEQ01_EQPS0702(), isShow("EQEQ01_EQPS0702"), false));
        // Manufacturer and supplier values become "***" when the user lacks the matching right,
        // while the rows still follow the field settings.
        data.add(new Form1Multiple(1, "生产厂商", StringUtils.getString(R.string.f_sccs),
                getPermissionValue(deviceEditInfo.getEQEQ0105(), PERMISSION_MANUFACTURER),
                isShow(FIELD_MANUFACTURER), false));
        data.add(new Form1Multiple(1, "供应商", StringUtils.getString(R.string.f_gys),
                getPermissionValue(deviceEditInfo.getEQEQ0126(), PERMISSION_SUPPLIER),
                isShow(FIELD_SUPPLIER), false));

        data.add(new Form1Multiple(8, "F_T_使用状况", StringUtils.getString(R.string.f_syzk), ""));
        data.add(new Form1Multiple(1, "使用部门", StringUtils.getString(R.string.f_sybm),
                deviceEditInfo.getEQEQ01_EQPS0502(), isShow("EQEQ01_EQPS0502"), false));
        data.add(new Form1Multiple(1, "使用状况", StringUtils.getString(R.string.f_syzk),
                deviceEditInfo.getEQEQ0107(), isShow("EQEQ0107"), false));
        data.add(new Form1Multiple(1, "设备位置", StringUtils.getString(R.string.f_sbwz),
                deviceEditInfo.getEQEQ0106(), isShow("EQEQ0106"), false));
        data.add(new Form1Multiple(1, "操作人员", StringUtils.getString(R.string.f_czry),
                deviceEditInfo.getEQEQ0108(), isShow("EQEQ0108"), false));

        data.add(new Form1Multiple(8, "F_T_扩展字段", StringUtils.getString(R.string.str_930), ""));
        // The row tagged F_M_扩展字段 ends the custom-field range and also acts as the expand toggle;
        // getCusDataDoing inserts custom rows just above it and decides whether it is shown.
        data.add(new Form1Multiple(9, "F_M_扩展字段", "F_M_扩展字段", "", false, false));

        data.add(new Form1Multiple(8, "F_T_备注", StringUtils.getString(R.string.f_bz), ""));
        data.add(new Form1Multiple(12, "备注", StringUtils.getString(R.string.f_bz), deviceEditInfo.getEQOF2507()));

        adapter.setNewData(data);
        // The header added here shifts adapter positions, which is why every row update adds
        // getHeaderLayoutCount to the data index.
        addHeader();
        //设置扩展字段范围
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(0, 0, false);
        // MoreInfo starts at zero; getCusDataDoing fills in the real start and end positions once
        // custom rows exist, so it has to run after setCusMore.
        adapter.setCusMore(moreInfo);
        adapter.notifyDataSetChanged();
        getCusDataDoing();
        // Group titles are recomputed only after custom rows are inserted, because the custom
        // group's visibility depends on them; each call treats the next group's title tag as the
        // end of its range.
        setTitleShow("F_T_设备信息", "F_T_使用状况");
        setTitleShow("F_T_使用状况", "F_T_扩展字段");
        setTitleShow("F_T_扩展字段", "F_M_扩展字段");

        if (isItemFrom){
            getPicDataOkHttp(""+deviceEditInfo.getEQOF2501());
        }

        // Toggle trace: with one header, F_T_扩展字段 at 12 and three custom rows, F_M_扩展字段 sits at
        // 16, start is 12+2+1=15, end is 16-1+1=16, and the count 16-15+2=3 redraws adapter
        // positions 15 to 17, that is the second and third custom rows plus the toggle.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String itemTag = this.adapter.getData().get(position).getItemTag();
            switch (itemTag) {
                case "F_M_扩展字段":
                    this.adapter.getCusMore().setExpand(!this.adapter.getCusMore().isExpand());
                    this.adapter.notifyItemRangeChanged(this.adapter.getCusMore().getStartPosition(),
                            this.adapter.getCusMore().getEndPosition() - this.adapter.getCusMore().getStartPosition() + 2);
                    break;
            }
        });
    }


    /**
     * 添加初始化
     */
    private void addInit() {
        // Builds editable rows for an unregistered device: unlike editInit it adds code and name
        // rows, with the name always shown and required, and it uses isAddShow and isAddMust,
        // which ignore EQOF2606. This form gets no header.
        List<String> imageStrs = (List<String>) getIntent().getSerializableExtra("NewImage");
        // control_Must decides from the plan's EQOF2310 whether the image group is marked
        // required; onViewClicked repeats the same test before saving.
        boolean isMustPhoto = DeviceCheckActivity.control_Must(planInfo.getEQOF2310());

        List<Form1Multiple> data = new ArrayList<>();
        data.add(new Form1Multiple(8, "F_T_设备图片", StringUtils.getString(R.string.str_1494), StringUtils.getString(R.string.str_1544), true,
                isMustPhoto));
        Form1Multiple item = new Form1Multiple(7, "设备图片", StringUtils.getString(R.string.str_1494), "");
        // A missing NewImage extra becomes an empty list, so later appends and counts on the row
        // work.
        item.setImageData(imageStrs == null ? new ArrayList<>() : imageStrs);
        data.add(item);

        data.add(new Form1Multiple(8, "F_T_设备信息", StringUtils.getString(R.string.f_sbxx), ""));
        data.add(new Form1Multiple(3, "设备编码", StringUtils.getString(R.string.f_sbbm),
                deviceEditInfo.getEQEQ0103()));
        data.add(new Form1Multiple(3, "设备名称", StringUtils.getString(R.string.f_sbmc),
                deviceEditInfo.getEQEQ0102(), true, true));
        data.add(new Form1Multiple(3, "规格型号", StringUtils.getString(R.string.f_ggxh),
                deviceEditInfo.getEQEQ0104(), isAddShow("EQEQ0104"), isAddMust("EQEQ0104")));
        Form1Multiple deviceType = new Form1Multiple(5, "设备类型", StringUtils.getString(R.string.f_sblb),
                deviceEditInfo.getEQEQ01_EQPS0702(), isAddShow("EQEQ01_EQPS0702"), isAddMust("EQEQ01_EQPS0702"));
        deviceType.setId(deviceEditInfo.getEQEQ01_EQPS0701());
        deviceType.setContent2(deviceEditInfo.getEQEQ01_EQPS0706());
        data.add(deviceType);
        // In the edit forms the manufacturer and supplier rows are hidden, not masked, when the
        // user lacks the right, and listener refuses to open their pickers for the same reason.
        Form1Multiple manufacturer = new Form1Multiple(5, "生产厂商", StringUtils.getString(R.string.f_sccs),
                deviceEditInfo.getEQEQ0105(),
                isAddShow(FIELD_MANUFACTURER) && hasFieldPermission(FIELD_MANUFACTURER), isAddMust(FIELD_MANUFACTURER));
        data.add(manufacturer);
        Form1Multiple supplier = new Form1Multiple(5, "供应商", StringUtils.getString(R.string.f_gys),
                deviceEditInfo.getEQEQ0126(),
                isAddShow(FIELD_SUPPLIER) && hasFieldPermission(FIELD_SUPPLIER), isAddMust(FIELD_SUPPLIER));
        data.add(supplier);

        data.add(new Form1Multiple(8, "F_T_使用状况", StringUtils.getString(R.string.f_syzk), ""));
        Form1Multiple depart = new Form1Multiple(5, "使用部门", StringUtils.getString(R.string.f_sybm),
                deviceEditInfo.getEQEQ01_EQPS0502(), isAddShow("EQEQ01_EQPS0502"), isAddMust("EQEQ01_EQPS0502"));
        depart.setId(deviceEditInfo.getEQEQ01_EQPS0501());
        depart.setContent2(deviceEditInfo.getEQEQ01_EQPS0506());
        data.add(depart);
        data.add(new Form1Multiple(5, "使用状况", StringUtils.getString(R.string.f_syzk),
                deviceEditInfo.getEQEQ0107(), isAddShow("EQEQ0107"), isAddMust("EQEQ0107")));
        data.add(new Form1Multiple(3, "设备位置", StringUtils.getString(R.string.f_sbwz),
                deviceEditInfo.getEQEQ0106(), isAddShow("EQEQ0106"), isAddMust("EQEQ0106")));
        data.add(new Form1Multiple(3, "操作人员", StringUtils.getString(R.string.f_czry),
                deviceEditInfo.getEQEQ0108(), isAddShow("EQEQ0108"), isAddMust("EQEQ0108")));

        data.add(new Form1Multiple(8, "F_T_扩展字段", StringUtils.getString(R.string.str_930), ""));
        data.add(new Form1Multiple(9, "F_M_扩展字段", "F_M_扩展字段", "", false, false));

        data.add(new Form1Multiple(8, "F_T_备注", StringUtils.getString(R.string.f_bz), ""));
        data.add(new Form1Multiple(12, "备注", StringUtils.getString(R.string.f_bz), deviceEditInfo.getEQOF2507()));

        adapter.setNewData(data);
        //设置扩展字段范围
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(0, 0, false);
        adapter.setCusMore(moreInfo);
        adapter.notifyDataSetChanged();
        getCusDataDoing();
        // Only the usage and custom group titles are recomputed here; the device-info title is
        // left as built, and that group always holds the required name row.
        setTitleShow("F_T_使用状况", "F_T_扩展字段");
        setTitleShow("F_T_扩展字段", "F_M_扩展字段");

        if (isItemFrom){
            getPicDataOkHttp(""+deviceEditInfo.getEQOF2501());
        }
    }



    /**
     * 修改初始化
     */
    private void editInit() {
        // Same layout as addInit minus the code and name rows, which appear in the header from
        // addHeader; show and required state use isShow and isMust, which also need EQOF2606, so
        // shown fields without it go to the header instead of becoming editable rows.
        List<String> imageStrs = (List<String>) getIntent().getSerializableExtra("NewImage");
        boolean isMustPhoto = DeviceCheckActivity.control_Must(planInfo.getEQOF2310());

        List<Form1Multiple> data = new ArrayList<>();
        data.add(new Form1Multiple(8, "F_T_设备图片", StringUtils.getString(R.string.str_1494), StringUtils.getString(R.string.str_1544), true,
                isMustPhoto));
        // In the edit forms the image row is always shown, unlike the read-only form.
        Form1Multiple item = new Form1Multiple(7, "设备图片", StringUtils.getString(R.string.str_1494), "",
                true, false);
        item.setImageData(imageStrs == null ? new ArrayList<>() : imageStrs);
        data.add(item);

        data.add(new Form1Multiple(8, "F_T_设备信息", StringUtils.getString(R.string.f_sbxx), ""));
        data.add(new Form1Multiple(3, "规格型号", StringUtils.getString(R.string.f_ggxh),
                deviceEditInfo.getEQEQ0104(), isShow("EQEQ0104"), isMust("EQEQ0104")));
        Form1Multiple deviceType = new Form1Multiple(5, "设备类型", StringUtils.getString(R.string.f_sblb),
                deviceEditInfo.getEQEQ01_EQPS0702(), isShow("EQEQ01_EQPS0702"), isMust("EQEQ01_EQPS0702"));
        deviceType.setId(deviceEditInfo.getEQEQ01_EQPS0701());
        deviceType.setContent2(deviceEditInfo.getEQEQ01_EQPS0706());
        data.add(deviceType);
        Form1Multiple manufacturer = new Form1Multiple(5, "生产厂商", StringUtils.getString(R.string.f_sccs),
                deviceEditInfo.getEQEQ0105(), isShow(FIELD_MANUFACTURER) && hasFieldPermission(FIELD_MANUFACTURER),
                isMust(FIELD_MANUFACTURER));
        data.add(manufacturer);
        Form1Multiple supplier = new Form1Multiple(5, "供应商", StringUtils.getString(R.string.f_gys),
                deviceEditInfo.getEQEQ0126(), isShow(FIELD_SUPPLIER) && hasFieldPermission(FIELD_SUPPLIER),
                isMust(FIELD_SUPPLIER));
        data.add(supplier);

        data.add(new Form1Multiple(8, "F_T_使用状况", StringUtils.getString(R.string.f_syzk), ""));
        Form1Multiple depart = new Form1Multiple(5, "使用部门", StringUtils.getString(R.string.f_sybm),
                deviceEditInfo.getEQEQ01_EQPS0502(), isShow("EQEQ01_EQPS0502"), isMust("EQEQ01_EQPS0502"));
        depart.setId(deviceEditInfo.getEQEQ01_EQPS0501());
        depart.setContent2(deviceEditInfo.getEQEQ01_EQPS0506());
        data.add(depart);
        data.add(new Form1Multiple(5, "使用状况", StringUtils.getString(R.string.f_syzk),
                deviceEditInfo.getEQEQ0107(), isShow("EQEQ0107"), isMust("EQEQ0107")));
        data.add(new Form1Multiple(3, "设备位置", StringUtils.getString(R.string.f_sbwz),
                deviceEditInfo.getEQEQ0106(), isShow("EQEQ0106"), isMust("EQEQ0106")));
        data.add(new Form1Multiple(3, "操作人员", StringUtils.getString(R.string.f_czry),
                deviceEditInfo.getEQEQ0108(), isShow("EQEQ0108"), isMust("EQEQ0108")));

        data.add(new Form1Multiple(8, "F_T_扩展字段", StringUtils.getString(R.string.str_930), ""));
        data.add(new Form1Multiple(9, "F_M_扩展字段", "F_M_扩展字段", "", false, false));

        data.add(new Form1Multiple(8, "F_T_备注", StringUtils.getString(R.string.f_bz), ""));
        data.add(new Form1Multiple(12, "备注", StringUtils.getString(R.string.f_bz), deviceEditInfo.getEQOF2507()));

        adapter.setNewData(data);
        addHeader();
        //设置扩展字段范围
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(0, 0, false);
        adapter.setCusMore(moreInfo);
        adapter.notifyDataSetChanged();
        getCusDataDoing();
        setTitleShow("F_T_设备信息", "F_T_使用状况");
        setTitleShow("F_T_使用状况", "F_T_扩展字段");
        setTitleShow("F_T_扩展字段", "F_M_扩展字段");

        if (isItemFrom){
            getPicDataOkHttp(""+deviceEditInfo.getEQOF2501());
        }
    }

    /**
     * Click routing for the add and edit forms, keyed by row tag: manufacturer and supplier need
     * their rights and open the unit picker with request codes 3 and 4, type and department share
     * request code 1, usage opens a list dialog, and the toggle expands or collapses custom rows
     * as in onlyLookInit.
     */
    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String itemTag = this.adapter.getData().get(position).getItemTag();
            switch (itemTag) {
                case "生产厂商":
                    if (!rightsList.contains(PERMISSION_MANUFACTURER)) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    jumpChooseActivity(3);
                    break;
                case "供应商":
                    if (!rightsList.contains(PERMISSION_SUPPLIER)) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    jumpChooseActivity(4);
                    break;
                case "设备类型":
                    // The picker's own ResultCode is what routes its answer inside the shared
                    // request code 1 branch of onActivityResult.
                    startActivityForResult(new Intent(this, DeviceChooseActivity.class), 1);
                    break;
                case "使用状况":
                    getDataOkHttp(2);
                    break;
                case "使用部门":
                    startActivityForResult(new Intent(this, DepartChooseActivity.class), 1);
                    break;
                case "F_M_扩展字段":
                    this.adapter.getCusMore().setExpand(!this.adapter.getCusMore().isExpand());
                    this.adapter.notifyItemRangeChanged(this.adapter.getCusMore().getStartPosition(),
                            this.adapter.getCusMore().getEndPosition() - this.adapter.getCusMore().getStartPosition() + 2);
                    break;
            }
        });
    }


    /**
     * Builds the header list: code and name first, then every setting with EQOF2604 true and
     * EQOF2606 false, its value read from deviceEditInfo by field tag through
     * ChangeUtils.getAttribute. These are exactly the shown fields that isShow rejects, so they
     * appear here read-only rather than as rows.
     */
    private void addHeader() {
        View headerView= LayoutInflater.from(this).inflate(R.layout.layout_head_add_profit, null);
        RecyclerView recyclerView = headerView.findViewById(R.id.rv_head);
        List<TextInfo> infoData = new ArrayList<>();
        infoData.add(new TextInfo(StringUtils.getString(R.string.f_sbbm), deviceEditInfo.getEQEQ0103()));
        infoData.add(new TextInfo(StringUtils.getString(R.string.f_sbmc), deviceEditInfo.getEQEQ0102()));
        for (EQOF26 item : confirmData) {
            if (item.isEQOF2604()) {  //显示字段
                if (!item.isEQOF2606()) {
                    infoData.add(new TextInfo(item.getEQOF2602(),
                            ChangeUtils.getAttribute(deviceEditInfo, item.getEQOF2603())));
                }
            }
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The head adapter receives deviceInfo.isEQOF2510(), the same flag postFileData uses to
        // choose between sending a change list and sending the whole record.
        DeviceCheckModifyHeadAdapter headAdapter = new DeviceCheckModifyHeadAdapter(infoData, deviceInfo.isEQOF2510());
        recyclerView.setAdapter(headAdapter);
        headAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Opens the print preview with TYPE 12 and the original record's EQEQ0101 passed
                // as a string.
                case R.id.bt_print:  //打印标签
                    Intent intent = new Intent(this, PrintPreviewActivity.class);
                    intent.putExtra("TYPE", 12);
                    intent.putExtra("ID_String", deviceInfo.getEQEQ0101() + "");
                    startActivity(intent);
                    break;
            }
        });
        // After this call getHeaderLayoutCount is no longer zero, so data indices and adapter
        // positions differ from here on.
        adapter.addHeaderView(headerView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent leaves the form unchanged for every request code.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request code 1 is shared by three pickers, so they are told apart by the result
            // code.
            case 1:  //选择图片、设备类型或部门
                // The path list is taken from the Intent with Matisse, and imageResult compresses
                // and appends the paths in the background.
                if (resultCode == RESULT_OK) {  //选择图片
                    List<String> photoData = Matisse.obtainPathResult(data);
                    imageResult(photoData);
                } else if (resultCode == DeviceChooseActivity.ResultCode) {  //选择设备类型
                    EQPS07 device = (EQPS07) data.getSerializableExtra("Device_Info");
                    // The row's id, text and second content are all replaced, and a null device
                    // clears them to 0 and empty strings; onViewClicked later copies these three
                    // values into the record's EQPS07 fields.
                    int position = getPositionByTag("设备类型");
                    adapter.getData().get(position).setId(device != null ? device.getEQPS0701() : 0);
                    adapter.getData().get(position).setContent(device == null ? "" : MyTextUtils.getValue(device.getEQPS0702()));
                    adapter.getData().get(position).setContent2(device == null ? "" : MyTextUtils.getValue(device.getEQPS0706()));
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "");
                } else if (resultCode == DepartChooseActivity.ResultCode) {  //选择部门
                    EQPS05 depart = (EQPS05) data.getSerializableExtra("Depart_Info");
                    int position = getPositionByTag("使用部门");
                    adapter.getData().get(position).setId(depart != null ? depart.getEQPS0501() : 0);
                    adapter.getData().get(position).setContent(depart == null ? "" : MyTextUtils.getValue(depart.getEQPS0502()));
                    adapter.getData().get(position).setContent2(depart == null ? "" : MyTextUtils.getValue(depart.getEQPS0506()));
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "");
                }
                break;
            // The manufacturer and supplier rows keep only the chosen text; no id is stored for
            // them.
            case 3:  //选择厂商
                if (resultCode == OutsourceUnitChooseActivity.ResultCode) {
                    CangKuInfo cangKuInfo = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    adapter.getData().get(getPositionByTag("生产厂商")).setContent(cangKuInfo == null ? "" : cangKuInfo.getText());
                    adapter.notifyItemChanged(getPositionByTag("生产厂商") + adapter.getHeaderLayoutCount(), "");
                }
                break;
            case 4:  //选择供应商
                if (resultCode == OutsourceUnitChooseActivity.ResultCode) {
                    CangKuInfo cangKuInfo = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    adapter.getData().get(getPositionByTag("供应商")).setContent(cangKuInfo == null ? "" : cangKuInfo.getText());
                    adapter.notifyItemChanged(getPositionByTag("供应商") + adapter.getHeaderLayoutCount(), "");
                }
                break;
        }
    }


    /**
     * 图片选择结果
     *
     * @param photoList 选择的图片地址
     */
    private void imageResult(List<String> photoList) {
        // A null or empty selection returns early, so no background task starts.
        if (photoList == null || photoList.size() == 0) {
            return;
        }
        // Compression and watermarking run on a cached background thread, and the result is
        // appended to the image row in onSuccess.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
            @Override
            public List<String> doInBackground() {
                List<String> listStr = new ArrayList<>();
                try {
                    String strPath;
                    for (String item : photoList) {
                        // Paths that no longer exist are dropped, and non-image files are kept as
                        // they are; images are compressed with a limit of 300 and watermarked with
                        // the company name, the user name and the current time.
                        if (FileUtils.isFileExists(item)) {
                            if (ImageUtils.isImage(item)) {
                                strPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(item, 300);
                                //添加水印
                                cydaria.gtkj.com.utils.ImageUtils.addTextWater(strPath, MySharedImport.getCompanyName(),
                                        String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                listStr.add(strPath);
                            } else {
                                listStr.add(item);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception ends the loop, but the paths processed before it are still
                    // returned and appended.
                    e.printStackTrace();
                }
                return listStr;
            }

            @Override
            public void onSuccess(List<String> result) {
                // Appends rather than replaces, so photos already in the row, including server
                // images, are kept.
                adapter.getData().get(getPositionByTag("设备图片")).getImageData().addAll(result);
                adapter.notifyItemChanged(getPositionByTag("设备图片") + adapter.getHeaderLayoutCount(), "");
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Rapid repeat taps are dropped, so one save does not post twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The image requirement is checked first, then every visible required row except the F_T_
        // group rows built with type 8; the first empty one stops the save with a message naming
        // it.
        boolean isMustPhoto = DeviceCheckActivity.control_Must(planInfo.getEQOF2310());
        if (isMustPhoto && adapter.getData().get(getPositionByTag("设备图片")).getImageData().isEmpty()) {
            ToastUtils.showShort(R.string.str_1173);
            return;
        }
        for (Form1Multiple item : adapter.getData()) {
            if (item.getItemType() == 8) {
                continue;
            }
            if (item.isMust() && item.isShow() && TextUtils.isEmpty(item.getContent())) {
                ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                return;
            }
        }

        // Code and name are copied back only for the unregistered types; the edit forms have no
        // such rows, and getValueByTag would return "" for them.
        if (typeForm == TYPE_ADD_UNREGISTER || typeForm == TYPE_EDIT_UNREGISTER_SUBMIT
                || typeForm == TYPE_EDIT_UNREGISTER_BACK) {
            deviceEditInfo.setEQEQ0102(getValueByTag("设备名称"));
            deviceEditInfo.setEQEQ0103(getValueByTag("设备编码"));
        }
        deviceEditInfo.setEQEQ0104(getValueByTag("规格型号"));
        deviceEditInfo.setEQEQ0106(getValueByTag("设备位置"));
        deviceEditInfo.setEQEQ0108(getValueByTag("操作人员"));
        // Department and type carry an id and a second content besides the text, so they are read
        // from their rows directly rather than through getValueByTag.
        Form1Multiple depart = adapter.getData().get(getPositionByTag("使用部门"));
        deviceEditInfo.setEQEQ01_EQPS0501(depart.getId());
        deviceEditInfo.setEQEQ01_EQPS0502(depart.getContent());
        deviceEditInfo.setEQEQ01_EQPS0506(depart.getContent2());
        Form1Multiple deviceType = adapter.getData().get(getPositionByTag("设备类型"));
        deviceEditInfo.setEQEQ01_EQPS0701(deviceType.getId());
        deviceEditInfo.setEQEQ01_EQPS0702(deviceType.getContent());
        deviceEditInfo.setEQEQ01_EQPS0706(deviceType.getContent2());
        deviceEditInfo.setEQEQ0107(getValueByTag("使用状况"));
        deviceEditInfo.setEQEQ0105(getValueByTag("生产厂商"));
        deviceEditInfo.setEQEQ0126(getValueByTag("供应商"));
        deviceEditInfo.setEQOF2507(getValueByTag("备注"));

        // Custom rows sit strictly between the two markers, and each stores its field tag in
        // content2, so ChangeUtils.setAttribute writes the entered text back into the matching
        // record field.
        int tagCount1 = getPositionByTag("F_T_扩展字段") + 1;
        int tagCount2 = getPositionByTag("F_M_扩展字段");
        Form1Multiple cusItem;
        String curTag;
        for (int i = tagCount1; i < tagCount2; i++) {
            cusItem = adapter.getData().get(i);
            curTag = MyTextUtils.getValue(cusItem.getContent2());
            if (!TextUtils.isEmpty(curTag)) {
                ChangeUtils.setAttribute(deviceEditInfo, curTag, cusItem.getContent());
            }
        }

        // The add type and both submit types post at once; the remaining types return both records
        // and the image lists to the caller under ResultCode instead.
        if (typeForm == TYPE_ADD_UNREGISTER || typeForm == TYPE_EDIT_UNREGISTER_SUBMIT
                || typeForm == TYPE_EDIT_SUBMIT) {
            postFileData();
        } else {
            Intent intent = new Intent();
            // The caller receives the original record, the edited copy, the server images and the
            // row's current paths, under the same keys init reads back.
            intent.putExtra("DEVICE_INFO", deviceInfo);
            intent.putExtra("DEVICE_EDIT_INFO", deviceEditInfo);
            intent.putExtra("OldImage", (Serializable) oldImages);
            intent.putExtra("NewImage", (Serializable) adapter.getData().get(getPositionByTag("设备图片")).getImageData());
            setResult(ResultCode, intent);
            finish();
        }
    }


    /**
     * 生成修改的数据
     */
    private List<EQOF27> getChangeList() {
        // Collects one EQOF27 for each setting that is shown and has EQOF2606 set, but only when
        // addChange finds its value changed; with no edited copy the result is an empty list,
        // which serializes as [].
        if (deviceEditInfo == null) {
            return new ArrayList<>();
        }
        List<EQOF27> list = new ArrayList<>();
        for (EQOF26 item : confirmData) {
            if (item.isEQOF2604()) {  //显示字段
                if (item.isEQOF2606()) {
                    addChange(list, item.getEQOF2603(), item);
                }
            }
        }
        return list;
    }


    /**
     * 修改检测项自身信息的对比
     */
    private void addChange(List<EQOF27> list, String dataTag, EQOF26 confirmInfo) {
        // Values are compared as strings: for example, an old "A" and a new "B" for EQEQ0104 give
        // one entry holding the setting's EQOF2602 and EQOF2603, the plan and record ids, and the
        // raw old and new values. Department and type entries also carry the new id, which
        // getChangeDataOkHttp reads back when merging.
        String curValue = MyTextUtils.getValue(ChangeUtils.getAttribute(deviceEditInfo, dataTag));
        String oldValue = MyTextUtils.getValue(ChangeUtils.getAttribute(deviceInfo, dataTag));
        if (!curValue.equals(oldValue)) {
            EQOF27 item = new EQOF27();
            item.setEQOF27_EQOF2301(planInfo.getEQOF2301());
            item.setEQOF27_EQOF2501(deviceInfo.getEQOF2501());
            item.setEQOF2702(confirmInfo.getEQOF2602());
            item.setEQOF2703(confirmInfo.getEQOF2603());
            item.setEQOF2704(ChangeUtils.getAttribute(deviceInfo, dataTag));
            item.setEQOF2705(ChangeUtils.getAttribute(deviceEditInfo, dataTag));
            if (dataTag.equals("EQEQ01_EQPS0502")) {  //使用部门
                item.setEQOF27_EQPS0501(deviceEditInfo.getEQEQ01_EQPS0501());
            }
            if (dataTag.equals("EQEQ01_EQPS0702")) {  //设备类型
                item.setEQOF27_EQPS0701(deviceEditInfo.getEQEQ01_EQPS0701());
            }
            list.add(item);
        }

    }

    //=========================================上报信息====================================================================

    private void postFileData() {
        // Splits the image row into new local files to upload and server images still present, by
        // matching each path against the oldImages text. For example, oldImages A (id 7) and B (id
        // 9) with a row holding B and a local x.jpg give one file x.jpg and PicId [9]; A is no
        // longer listed, so it is absent from PicId.
        List<String> imageList = new ArrayList<>();
        imageList.addAll(adapter.getData().get(getPositionByTag("设备图片")).getImageData());
        //待上传的图片
        List<File> requestFiles = new ArrayList<>();
        boolean isExist;
        for (String item : imageList) {
            isExist = false;
            for (IdInfo model : oldImages) {
                if (MyTextUtils.getValue(item).equals(model.getText())) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                continue;
            }
            // A path that is neither an old image nor an existing file is not uploaded.
            if (FileUtils.isFileExists(item)) {
                requestFiles.add(new File(item));
            }
        }

        //仍保留的原有图片id
        List<Object> delPicId = new ArrayList<>();
        for (String item : imageList) {
            for (IdInfo model : oldImages) {
                if (MyTextUtils.getValue(item).equals(model.getText())) {
                    delPicId.add(model.getId());
                    break;
                }
            }
        }

        String changeStr = "";
        String deviceStr = "";
        try {
            // When the original record has EQOF2510 set, only a change list and the device id
            // EQEQ0101 are sent; otherwise the whole edited record goes as JSON and ChangInfo
            // stays an empty string.
            if (deviceInfo.isEQOF2510()) {
                changeStr = new Gson().toJson(getChangeList());
                JSONObject deviceObject = new JSONObject();
                deviceObject.put("EQEQ0101", deviceEditInfo.getEQEQ0101());
                deviceStr = deviceObject.toString();
            } else {
                deviceStr = new Gson().toJson(deviceEditInfo);
            }
        } catch (JSONException e) {
            // If building the JSON throws, both strings keep their values up to that point and the
            // request is still sent.
            e.printStackTrace();
        }
        String delPicStr = new Gson().toJson(delPicId);
        postDataOkHttp(requestFiles, changeStr, deviceStr, delPicStr);
    }


    /**
     * 上报信息请求
     *
     * @param requestFiles 文件列表
     */
    private void postDataOkHttp(List<File> requestFiles, String changeStr, String deviceStr, String delPicStr) {
        // Sends the form values as parameters and the files under "picture"; a true Status reports
        // success, returns 66 to the caller, finishes, and then deletes every uploaded file that
        // still exists.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ExcuteDeviceCheck_2_0", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.str_1062);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("Status")) {
                        ToastUtils.showShort(getString(R.string.com_msg_success));
                        setResult(66, new Intent());
                        finish();
                        for (File file : requestFiles) {
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } else {
                        // A false Status shows the server's ErrorMsg and keeps the form open for
                        // another try.
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unparsable JSON or a missing key ends here with a generic data message; the
                    // loading view was already hidden at the start of the try.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "picture", requestFiles,
                new OkhttpManager.Param("PlanId", planInfo.getEQOF2301() + ""),
                new OkhttpManager.Param("CheckStatus", checkStatus),
                new OkhttpManager.Param("RecordId", deviceEditInfo.getEQOF2501() + ""),
                new OkhttpManager.Param("note", deviceEditInfo.getEQOF2507()),
                new OkhttpManager.Param("IngoreReason", reason),
                new OkhttpManager.Param("PicId", delPicStr),
                new OkhttpManager.Param("ChangInfo", changeStr),
                new OkhttpManager.Param("DeviceInfo", deviceStr));
    }


    /**
     * 获取扩展字段值并展示
     */
    private void getCusDataDoing() {
        // Rebuilds the custom rows: it first deletes everything between the two markers, so repeat
        // calls do not pile up rows, then inserts one row for each setting whose EQOF2603 is one
        // of the ten tags below, in confirmData order, since each row goes just above the toggle.
        int tagCount1 = getPositionByTag("F_T_扩展字段") + 1;
        // The end marker is looked up again on every pass, because each removal moves it up by
        // one.
        while (tagCount1 < getPositionByTag("F_M_扩展字段")) {
            adapter.getData().remove(tagCount1);
        }
        adapter.notifyDataSetChanged();

        for (EQOF26 item : confirmData) {
            switch (MyTextUtils.getValue(item.getEQOF2603())) {  //可选的扩展字段字段
                case "EQEQ0112":
                    addCusData(3, deviceEditInfo.getEQEQ0112(), item);
                    break;
                case "EQEQ0113":
                    addCusData(3, deviceEditInfo.getEQEQ0113(), item);
                    break;
                case "EQEQ0114":
                    addCusData(3, deviceEditInfo.getEQEQ0114(), item);
                    break;
                case "EQEQ0115":
                    addCusData(3, deviceEditInfo.getEQEQ0115(), item);
                    break;
                case "EQEQ0116":
                    addCusData(3, deviceEditInfo.getEQEQ0116(), item);
                    break;
                case "EQEQ0117":
                    addCusData(3, deviceEditInfo.getEQEQ0117(), item);
                    break;
                case "EQEQ0118":
                    addCusData(3, deviceEditInfo.getEQEQ0118(), item);
                    break;
                case "EQEQ0119":
                    addCusData(3, deviceEditInfo.getEQEQ0119(), item);
                    break;
                case "EQEQ0120":
                    addCusData(3, deviceEditInfo.getEQEQ0120(), item);
                    break;
                case "EQEQ0121":
                    addCusData(3, deviceEditInfo.getEQEQ0121(), item);
                    break;
            }
        }
        // The marker positions are read again after insertion; their difference minus one is the
        // number of custom rows.
        int tagCount3 = getPositionByTag("F_T_扩展字段");
        int tagCount4 = getPositionByTag("F_M_扩展字段");
        boolean isShow = false;
        int count = 0;
        for (int i = tagCount3 + 1; i < tagCount4; i++) {
            if (adapter.getData().get(i).isShow()) {
                count++;
            }
        }
        // A difference above 2 means at least two custom rows; for example, markers at 12 and 15
        // hold rows 13 and 14. The toggle's range then runs in adapter positions from the second
        // custom row to the last one, and the toggle shows only when more than one of those rows
        // is visible.
        if (tagCount4 - tagCount3 > 2) {  //存在
            int headCount = adapter.getHeaderLayoutCount();
            adapter.getCusMore().setStartPosition(tagCount3 + 2 + headCount);
            adapter.getCusMore().setEndPosition(tagCount4 - 1 + headCount);
            isShow = count > 1;  //字段大于1时展示展开收起
            adapter.getData().get(tagCount4).setShow(isShow);
        } else {
            // With zero or one custom row the toggle stays hidden, and the range keeps its earlier
            // values.
            adapter.getData().get(tagCount4).setShow(isShow);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 添加扩展字段
     *
     * @param itemType    类型
     * @param content     内容
     * @param confirmInfo 修改字段信息
     */
    private void addCusData(int itemType, String content, EQOF26 confirmInfo) {
        // Builds one custom row and stores its field tag in content2 for later write-back. The
        // read-only form forces type 1, shows the row only when EQOF2604 and EQOF2606 are set, and
        // never requires it. The unregistered forms use EQOF2604 and EQOF2605 directly, and the
        // edit forms add EQOF2606 to the show test.
        Form1Multiple item;
        switch (typeForm) {
            case TYPE_ONLY_LOOK:
                item = new Form1Multiple(1, confirmInfo.getEQOF2602(), content,
                        confirmInfo.isEQOF2604() && confirmInfo.isEQOF2606(), false);
                item.setContent2(confirmInfo.getEQOF2603());
                adapter.addData(getPositionByTag("F_M_扩展字段"), item);
                break;
            case TYPE_ADD_UNREGISTER:
            case TYPE_EDIT_UNREGISTER_SUBMIT:
            case TYPE_EDIT_UNREGISTER_BACK:
                //添加字段需要考虑显示和必填（不可修改）
                item = new Form1Multiple(itemType, confirmInfo.getEQOF2602(), content,
                        confirmInfo.isEQOF2604(), confirmInfo.isEQOF2605());
                item.setContent2(confirmInfo.getEQOF2603());
                adapter.addData(getPositionByTag("F_M_扩展字段"), item);
                break;
            case TYPE_EDIT_SUBMIT:
            case TYPE_EDIT_BACK:
                item = new Form1Multiple(itemType, confirmInfo.getEQOF2602(), content,
                        confirmInfo.isEQOF2604() && confirmInfo.isEQOF2606(), confirmInfo.isEQOF2605());
                item.setContent2(confirmInfo.getEQOF2603());
                adapter.addData(getPositionByTag("F_M_扩展字段"), item);
                break;
        }
    }

//=========================================获取图片====================================================================

    private void getPicDataOkHttp(String Pid) {
        // Loads the record's stored images; on success they replace oldImages, so postFileData
        // later recognises them, and each text is appended to the image row. A failure hides the
        // save bar and shows a message.
        OkhttpManager.postAsyn(MyApplication.URL + "GetCheckRecordPic_2_0", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                llBottom.setVisibility(View.GONE);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();
                    Result result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null data list becomes an empty one and leaves the row unchanged.
                        oldImages = result.getResData() == null ? new ArrayList<IdInfo>()
                                : (List<IdInfo>) result.getResData();
                        List<String> photoList = adapter.getData().get(getPositionByTag("设备图片")).getImageData();
                        for (IdInfo item : oldImages) {
                            if (typeForm == TYPE_ONLY_LOOK) {
                                photoList.add(item.getText());
                            } else {
                                photoList.add(item.getText());
                            }
                        }
                        adapter.notifyItemChanged(getPositionByTag("设备图片") + adapter.getHeaderLayoutCount(), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RecordId", Pid));
    }

    //=========================================选择信息====================================================================


    /**
     * 获取使用状况服务器数据
     *
     * @param type 2：使用状况
     */
    private void getDataOkHttp(int type) {
        // Only type 2 is handled. The list is cached in stateData after the first load; a size
        // above 1 means the placeholder plus at least one server entry, so the dialog opens at
        // once without a request.
        String strType = "";
        switch (type) {
            case 2: //获取使用状况
                if (stateData.size() > 1) {
                    setDialog(2, stateData);
                    return;
                }
                strType = "DeviceStatus";
                break;
        }
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading));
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
                    Type type1 = new TypeToken<Result<List<DeviceChooseBean>>>() {
                    }.getType();
                    Result<List<DeviceChooseBean>> result = new Gson().fromJson(response, type1);
                    // A response without data throws in the loop below; the catch only prints it,
                    // so no dialog appears.
                    List<DeviceChooseBean> data = result.getResData();
                    switch (type) {
                        case 2: //使用状况
                            stateData.clear();
                            // The placeholder at index 0 lets the user clear the field, because
                            // setDialog writes an empty string for position 0.
                            stateData.add(0, StringUtils.getString(R.string.str_15));
                            for (DeviceChooseBean item : data) {
                                stateData.add(item.getText());
                            }
                            setDialog(2, stateData);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", strType));
    }


    /**
     * 展示弹窗
     *
     * @param type 2：使用状况
     * @param list 数据
     */
    private void setDialog(int type, List<String> list) {
        // Shows the list in a popup capped at 70% of the screen height and writes the chosen entry
        // into the usage row; the entry is read back from stateData by position, so for type 2 the
        // list passed has to be stateData.
        ComStringListDialog stringListDialog = new ComStringListDialog(this,
                (dialog, position, itemText) -> {
                    switch (type) {
                        case 2:
                            adapter.getData().get(getPositionByTag("使用状况")).setContent(position == 0 ? "" : stateData.get(position));
                            adapter.notifyItemChanged(getPositionByTag("使用状况") + adapter.getHeaderLayoutCount(), "");
                            break;
                    }
                    dialog.dismiss();
                });
        stringListDialog.setData(list);
        new XPopup.Builder(this).isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .asCustom(stringListDialog).show();
    }


    /**
     * 跳转厂商或供应商选择
     */
    private void jumpChooseActivity(int requestCode) {
        // Both choices open the same picker with UnitType 2 and differ only in title and request
        // code; onActivityResult uses the request code to decide whether the answer goes to the
        // manufacturer row or the supplier row.
        Intent intent = new Intent();
        switch (requestCode) {
            case 3:
                intent.setClass(this, OutsourceUnitChooseActivity.class);
                intent.putExtra("Title", getString(R.string.str_1408));
                intent.putExtra("UnitType", 2);
                startActivityForResult(intent, requestCode);
                break;
            case 4:
                intent.setClass(this, OutsourceUnitChooseActivity.class);
                intent.putExtra("Title", getString(R.string.str_698));
                intent.putExtra("UnitType", 2);
                startActivityForResult(intent, requestCode);
                break;
        }
    }

//=========================================公共函数====================================================================


    /**
     * 根据组内字段是否显示控制分组标题的显示
     */
    private void setTitleShow(String tagStart, String tagEnd) {
        // Shows a group title only if at least one row between it and the next title tag is
        // visible; for example, if all four usage rows are hidden, the usage title hides too.
        int countStart = getPositionByTag(tagStart);
        int countEnd = getPositionByTag(tagEnd);
        boolean isShow = false;
        for (int i = countStart + 1; i < countEnd; i++) {
            if (adapter.getData().get(i).isShow()) {
                isShow = true;
                break;
            }
        }
        adapter.getData().get(countStart).setShow(isShow);
        adapter.notifyItemChanged(countStart + adapter.getHeaderLayoutCount(), "");
        // For the custom group, when no row inside is visible the end-tag row, which is the toggle
        // itself, is hidden as well.
        if (MyTextUtils.getValue("F_T_扩展字段").equals(tagStart) && !isShow) {  //整组扩展字段均隐藏
            adapter.getData().get(countEnd).setShow(isShow);
            adapter.notifyItemChanged(countEnd + adapter.getHeaderLayoutCount(), "");
        }
    }

    /**
     * 字段控制
     *
     * @param tag 字段英文标识
     * @return 是否显示
     */
    private boolean isShow(String tag) {
        // A field counts as shown in the read-only and edit forms only when a setting for its tag
        // has both EQOF2604 and EQOF2606 set; a tag with no setting is hidden.
        boolean isShow = false;
        for (EQOF26 item : confirmData) {
            if (MyTextUtils.getValue(tag).equals(item.getEQOF2603()) && item.isEQOF2604() && item.isEQOF2606()) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }


    /**
     * 字段控制
     *
     * @param tag 字段英文标识
     * @return 是否必填
     */
    private boolean isMust(String tag) {
        // A field is required in the edit forms only when its setting has EQOF2605 and EQOF2606
        // set; a tag absent from confirmData is never required.
        boolean isMust = false;
        for (EQOF26 item : confirmData) {
            if (MyTextUtils.getValue(tag).equals(item.getEQOF2603()) && item.isEQOF2605() && item.isEQOF2606()) {
                isMust = true;
                break;
            }
        }
        return isMust;
    }


    /**
     * 字段控制
     *
     * @param tag 字段英文标识
     * @return 添加修改时是否显示
     */
    private boolean isAddShow(String tag) {
        // The add-form variant tests only EQOF2604, so fields that the edit forms move to the
        // header become editable rows here.
        boolean isShow = false;
        for (EQOF26 item : confirmData) {
            if (MyTextUtils.getValue(tag).equals(item.getEQOF2603()) && item.isEQOF2604()) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }


    /**
     * 字段控制
     *
     * @param tag 字段英文标识
     * @return 添加修改时是否必填
     */
    private boolean isAddMust(String tag) {
        // Like isAddShow, this tests only EQOF2605 and ignores EQOF2606.
        boolean isMust = false;
        for (EQOF26 item : confirmData) {
            if (MyTextUtils.getValue(tag).equals(item.getEQOF2603()) && item.isEQOF2605()) {
                isMust = true;
                break;
            }
        }
        return isMust;
    }

    /**
     * 判断用户是否有查看或修改指定字段的权限
     */
    private boolean hasFieldPermission(String fieldTag) {
        // Only the manufacturer and supplier tags are gated; every other tag passes.
        if (FIELD_MANUFACTURER.equals(fieldTag)) {
            return rightsList.contains(PERMISSION_MANUFACTURER);
        } else if (FIELD_SUPPLIER.equals(fieldTag)) {
            return rightsList.contains(PERMISSION_SUPPLIER);
        } else {
            return true;
        }
    }

    private String getPermissionValue(String value, String permission) {
        // Without the right, the value shows as "***" instead of the stored text.
        return rightsList.contains(permission) ? MyTextUtils.getValue(value) : "***";
    }


    /**
     * 获取标签的处于数据源中的位置
     *
     * @param tag 标签
     * @return 处于数据源中的位置
     */
    private int getPositionByTag(String tag) {
        // Returns the index of the first row whose item tag matches; when no row matches it
        // returns 0, the index of the first row.
        int num = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(tag).equals(adapter.getData().get(i).getItemTag())) {
                num = i;
                break;
            }
        }
        return num;
    }


    /**
     * 根据标签id获取内容
     *
     * @param tag 标签
     * @return 内容
     */
    private String getValueByTag(String tag) {
        // Returns the content of the first matching row, or "" when the tag has no row, as with
        // the code and name tags in the edit forms.
        for (Form1Multiple item : adapter.getData()) {
            if (MyTextUtils.getValue(tag).equals(item.getItemTag())) {
                return item.getContent();
            }
        }
        return "";
    }

    /**
     * 打开摄像头
     */
    private void doOpenCamera() {
        // Requests camera and image permissions through XXPermissions with an explanatory
        // interceptor, then opens either CameraActivity with request code 1 or a
        // SelectPhotoDialog, depending on the plan's EQOF2310 list.
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionWithImage("android.permission.CAMERA"))
                .interceptor(new MyXXPermissionInterceptor(
                        StringUtils.getString(R.string.permission_title5),
                        StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // When the plan's comma list contains "2", CameraActivity opens
                            // directly; otherwise the dialog limits picks to the slots left under
                            // five, so three images leave two.
                            if (MyTextUtils.getCommaList(planInfo.getEQOF2310()).contains("2")) {
                                //只可拍照
                                startActivityForResult(new Intent(DeviceCheckModifyActivity.this,
                                                CameraActivity.class),
                                        1);
                            } else {
                                int max = 5 - adapter.getData().get(getPositionByTag("设备图片")).getImageData().size();
                                SelectPhotoDialog dialog = new SelectPhotoDialog(DeviceCheckModifyActivity.this,
                                        DeviceCheckModifyActivity.this, max, 1);
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String tipStr = PermissionHelper.getPermissionText(permissions);
                        // A permanently denied permission leads to the settings dialog; a plain
                        // denial only shows a toast naming the permissions.
                        if (never) {  //勾选不再提醒/拒绝
                            DialogShowUtil.showPermissionManagerDialog(DeviceCheckModifyActivity.this, tipStr);
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.permission_get_fail, tipStr),
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Events with other keys are ignored; "AddPartImage" starts the permission and photo flow.
        if ("AddPartImage".equals(messageEvent.getKey())) {
            doOpenCamera();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration in onCreate, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    //======================================================获取修改信息=============================================================================
    private void getChangeDataOkHttp() {
        // Fetches pending changes for this plan and record, merges them into deviceEditInfo, then
        // builds the form in finally, so a parse error still yields a form built from the unmerged
        // copy. The save bar stays hidden until a response arrives.
        isShowLoading(true);
        llBottom.setVisibility(View.GONE);
        OkhttpManager.postAsyn(MyApplication.URL + "getCheckPlanChangInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On a network failure no form is built; instead an error view is shown that
                // retries the request when tapped.
                View viewEmpty = LayoutInflater.from(recyclerView.getContext())
                        .inflate(R.layout.layout_error_view, recyclerView, false);
                viewEmpty.setOnClickListener(v -> getChangeDataOkHttp());
                adapter.setEmptyView(viewEmpty);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    llBottom.setVisibility(View.VISIBLE);
                    Type type = new TypeToken<Result<List<EQOF27>>>() {
                    }.getType();
                    List<EQOF27> listChange = ((Result<List<EQOF27>>) new Gson().fromJson(response, type)).getResData();
                    if (listChange != null && listChange.size() > 0) {
                        for (EQOF27 item : listChange) {
                            switch (MyTextUtils.getValue(item.getEQOF2703())) {
                                // Department and type changes also restore their ids from the
                                // EQPS0501 and EQPS0701 values that addChange stored; other tags
                                // are set by name through ChangeUtils.setAttribute.
                                case "EQEQ01_EQPS0502":
                                    deviceEditInfo.setEQEQ01_EQPS0502(item.getEQOF2705());
                                    deviceEditInfo.setEQEQ01_EQPS0501(item.getEQOF27_EQPS0501());
                                    break;
                                case "EQEQ01_EQPS0702":
                                    deviceEditInfo.setEQEQ01_EQPS0702(item.getEQOF2705());
                                    deviceEditInfo.setEQEQ01_EQPS0701(item.getEQOF27_EQPS0701());
                                    break;
                                default:
                                    ChangeUtils.setAttribute(deviceEditInfo, item.getEQOF2703(), item.getEQOF2705());
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.str_1176);
                } finally {
                    // Same form-type dispatch as init, including the title fall-through for
                    // TYPE_ADD_UNREGISTER.
                    switch (typeForm) {
                        case TYPE_ONLY_LOOK:
                            onlyLookInit();
                            break;
                        case TYPE_EDIT_SUBMIT:
                        case TYPE_EDIT_BACK:
                            editInit();
                            listener();
                            break;
                        case TYPE_ADD_UNREGISTER:
                            setBaseTitle(getString(R.string.str_232));
                        case TYPE_EDIT_UNREGISTER_SUBMIT:
                        case TYPE_EDIT_UNREGISTER_BACK:
                            addInit();
                            listener();
                            break;
                    }
                }
            }
        }, new OkhttpManager.Param("PlanId", planInfo.getEQOF2301() + ""), new OkhttpManager.Param("RecordId", deviceInfo.getEQOF2501() + ""));
    }

}
