/*
 * Collects a device found as surplus during a check in a form of Form1Multiple rows held by
 * DeviceCheckAddProfitAdapter, then either uploads it with its photos or hands it back to the
 * caller. init reads the plan, device and field-config extras, builds the fixed rows, inserts
 * configurable extension rows and hides titles whose rows are all invisible. Rows are always found
 * by item tag through getPositionByTag, because inserted rows shift positions. Choosers, the
 * usage-state dialog and photo capture write their results into rows. onViewClicked validates
 * required rows, copies every row into deviceInfo and either posts it (isAdd) or returns it with
 * result code 37, while rightsList and confirmData decide which rows are shown and required.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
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
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.DeviceChooseBean;
import cydaria.gtkj.com.bean.EQEQ01_EQOF25;
import cydaria.gtkj.com.bean.EQOF23;
import cydaria.gtkj.com.bean.EQOF26;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS07;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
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
import org.json.JSONObject;

/**
 * 点检登记中的盘盈设备
 */
public class DeviceCheckAddProfitActivity extends BaseActivity {

    /**
     * Result code set when the edited device goes back to the caller instead of being uploaded
     * (isAdd false); the upload path finishes with 66 instead.
     */
    public static final int ResultCode = 37;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_ok)
    Button btnSubmit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    private DeviceCheckAddProfitAdapter adapter;
    private EQEQ01_EQOF25 deviceInfo;
    private List<EQOF26> confirmData;
    private EQOF23 planInfo;
    private boolean isAdd;
    /**
     * Right codes of the current user, parsed in onCreate; stays empty when no rights are stored,
     * so the manufacturer and supplier rows are then hidden and their choosers refused.
     */
    private List<String> rightsList = new ArrayList<>();
    /**
     * Cached usage-state names for the picker dialog; index 0 is a placeholder meaning no value,
     * and the server names follow it.
     */
    private List<String> stateData = new ArrayList<>();
    /**
     * Right codes checked against rightsList; hasFieldPermission pairs each with the device field
     * code declared below.
     */
    private static final String PERMISSION_SUPPLIER = "070104";
    private static final String PERMISSION_MANUFACTURER = "070105";
    private static final String FIELD_SUPPLIER = "EQEQ0126";
    private static final String FIELD_MANUFACTURER = "EQEQ0105";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview_btn);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights)) {
            // Arrays.asList gives a fixed-size list; the field is only read after this point.
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        }
        // init must run before listener, because listener attaches to the adapter that init
        // creates.
        init();
        listener();
    }





    private void init() {
        setBaseTitle(getString(R.string.str_232));
        btnCancel.setVisibility(View.GONE);
        btnSubmit.setText(getString(R.string.com_save));
        Intent intent = getIntent();
        // CONFIRM_INFO and PLAN_INFO are required: confirmData is iterated by isShow, isMust and
        // getCusDataDoing, and planInfo is dereferenced a few lines below.
        confirmData = (List<EQOF26>) intent.getSerializableExtra("CONFIRM_INFO");
        planInfo = (EQOF23) intent.getSerializableExtra("PLAN_INFO");
        deviceInfo = (EQEQ01_EQOF25) intent.getSerializableExtra("DEVICE_INFO");
        isAdd = intent.getBooleanExtra("IsAdd", false);
        // Without DEVICE_INFO a blank device is used and the code row starts empty; on save every
        // form field is written back into this object.
        if (deviceInfo == null) {
            deviceInfo = new EQEQ01_EQOF25();
        }
        // Rows are addressed by the tag in the second argument, not by index, since
        // getCusDataDoing later inserts extension rows before the "F_M_扩展字段" toggle and shifts
        // everything after it.
        List<Form1Multiple> list = new ArrayList<>();
        // The same control_Must check on plan field EQOF2310 decides both whether this title is
        // marked required and whether onViewClicked rejects an empty image list.
        list.add(new Form1Multiple(8, "F_T_设备图片", StringUtils.getString(R.string.str_1494), StringUtils.getString(R.string.str_1544),true, DeviceCheckActivity.control_Must(planInfo.getEQOF2310())));
        Form1Multiple addImage =new Form1Multiple(7, "设备图片", StringUtils.getString(R.string.str_1494), "");
        addImage.setImageData(new ArrayList<>());
        list.add(addImage);
        list.add(new Form1Multiple(8,"F_T_设备信息", StringUtils.getString(R.string.f_sbxx),""));
        list.add(new Form1Multiple(3,"设备编码", StringUtils.getString(R.string.f_sbbm),deviceInfo.getEQEQ0103()));
        list.add(new Form1Multiple(3,"设备名称", StringUtils.getString(R.string.f_sbmc),"",true, true));
        // Visibility and requirement come from confirmData through isShow and isMust keyed by the
        // device field code; a code with no config entry gives a hidden, optional row.
        list.add(new Form1Multiple(3,"规格型号", StringUtils.getString(R.string.f_ggxh),"", isShow("EQEQ0104"), isMust("EQEQ0104")));
        list.add(new Form1Multiple(5,"设备类型", StringUtils.getString(R.string.f_sblb),"", isShow("EQEQ01_EQPS0702"), isMust("EQEQ01_EQPS0702")));
        // Manufacturer and supplier also need the user's right; without it the row is hidden and
        // not required, so the validation in onViewClicked skips it.
        list.add(new Form1Multiple(5,"生产厂商", StringUtils.getString(R.string.f_sccs),"", isShow("EQEQ0105") && hasFieldPermission(FIELD_MANUFACTURER), isMust("EQEQ0105") && hasFieldPermission(FIELD_MANUFACTURER)));
        list.add(new Form1Multiple(5,"供应商", StringUtils.getString(R.string.f_gys), "", isShow("EQEQ0126") && hasFieldPermission(FIELD_SUPPLIER), isMust("EQEQ0126") && hasFieldPermission(FIELD_SUPPLIER)));
        list.add(new Form1Multiple(8, "F_T_使用状况", StringUtils.getString(R.string.f_syzk),""));
        list.add(new Form1Multiple(5, "使用部门", StringUtils.getString(R.string.f_sybm),"", isShow("EQEQ01_EQPS0502"), isMust("EQEQ01_EQPS0502")));
        list.add(new Form1Multiple(5, "使用状况", StringUtils.getString(R.string.f_syzk),"", isShow("EQEQ0107"), isMust("EQEQ0107")));
        list.add(new Form1Multiple(3,"设备位置", StringUtils.getString(R.string.f_sbwz),"", isShow("EQEQ0106"), isMust("EQEQ0106")));
        list.add(new Form1Multiple(3,"操作人员", StringUtils.getString(R.string.f_czry),"", isShow("EQEQ0108"), isMust("EQEQ0108")));
        list.add(new Form1Multiple(8, "F_T_扩展字段", StringUtils.getString(R.string.str_930), ""));
        list.add(new Form1Multiple(9, "F_M_扩展字段","F_M_扩展字段", "", false, false));
        list.add(new Form1Multiple(8,"F_T_备注", StringUtils.getString(R.string.f_bz),""));
        list.add(new Form1Multiple(12,"备注", StringUtils.getString(R.string.f_bz),""));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DeviceCheckAddProfitAdapter(list, true);
        recyclerView.setAdapter(adapter);
        // Collapse state of the extension rows, starting as range 0 to 0 and collapsed;
        // getCusDataDoing sets the real range.
        Form1Multiple.MoreInfo info = new Form1Multiple.MoreInfo(0,0,false);
        adapter.setCusMore(info);
        adapter.notifyDataSetChanged();
        // Extension rows must exist before the visibility pass, because setTitleShow looks only at
        // rows between two tags.
        getCusDataDoing();
        setTitleShow("F_T_使用状况","F_T_扩展字段");
        setTitleShow("F_T_扩展字段","F_M_扩展字段");
    }

    /**
     * Selection kinds; MANUFACTURER and SUPPLIER double as request codes for the unit chooser and
     * stay distinct from request code 1 used by the other choosers.
     */
    private final int STATE = 2;
    private final int MANUFACTURER = 3;
    private final int SUPPLIER = 4;
    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Dispatch is by row tag, so rows whose tag is not listed ignore clicks here.
            switch (this.adapter.getData().get(position).getItemTag()) {
                case "设备类型":
                    startActivityForResult(new Intent(this, DeviceChooseActivity.class), 1);
                    break;
                case "F_M_扩展字段":
                    // Flips expansion and refreshes from startPosition over end-start+2 rows so
                    // the toggle row after the range redraws too: extension rows at 15, 16, 17 and
                    // toggle at 18 give start 16, end 17, count 3, covering 16 to 18.
                    this.adapter.getCusMore().setExpand(!this.adapter.getCusMore().isExpand());
                    this.adapter.notifyItemRangeChanged(this.adapter.getCusMore().getStartPosition(), this.adapter.getCusMore().getEndPosition() - this.adapter.getCusMore().getStartPosition() + 2);
                    break;
                case "使用部门":
                    startActivityForResult(new Intent(this, DepartChooseActivity.class), 1);
                    break;
                case "使用状况":
                    getDataOkHttp(STATE);
                    break;
                case "生产厂商":
                    // The return only leaves the click lambda; without the right no chooser opens
                    // even if the row is somehow visible.
                    if (!rightsList.contains(PERMISSION_MANUFACTURER)) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    jumpChooseActivity(MANUFACTURER);
                    break;
                case "供应商":
                    if (!rightsList.contains(PERMISSION_SUPPLIER)) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    jumpChooseActivity(SUPPLIER);
                    break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser that returns no Intent changes nothing, whatever the request or result code.
        if (data == null) {
            return;
        }
        // Request code 1 is shared by the camera/photo picker, the device-type chooser and the
        // department chooser. The result code tells them apart.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                imageResult(Matisse.obtainPathResult(data));
            } else if (resultCode == DeviceChooseActivity.ResultCode) {
                EQPS07 info = (EQPS07) data.getSerializableExtra("Device_Info");
                int position = getPositionByTag("设备类型");
                // Id falls back to 0 and both texts to "" when the extra is missing; content2
                // keeps EQPS0706 so onViewClicked can copy it to EQEQ01_EQPS0706.
                adapter.getData().get(position).setId(info != null ? info.getEQPS0701() : 0);
                adapter.getData().get(position).setContent(info == null ? "" : MyTextUtils.getValue(info.getEQPS0702()));
                adapter.getData().get(position).setContent2(info == null ? "" : MyTextUtils.getValue(info.getEQPS0706()));
                adapter.notifyItemChanged(position, "");
            } else if (resultCode == DepartChooseActivity.ResultCode) {
                EQPS05 info = (EQPS05) data.getSerializableExtra("Depart_Info");
                int position = getPositionByTag("使用部门");
                adapter.getData().get(position).setId(info != null ? info.getEQPS0501() : 0);
                adapter.getData().get(position).setContent(info == null ? "" : MyTextUtils.getValue(info.getEQPS0502()));
                adapter.getData().get(position).setContent2(info == null ? "" : MyTextUtils.getValue(info.getEQPS0506()));
                adapter.notifyItemChanged(position, "");
            }
        } else if (requestCode == MANUFACTURER) {
            // Only result code 21 counts as a pick; only the chosen text is kept, no id.
            if (resultCode == RESULT_OP_SUCCESS) {
                CangKuInfo info = (CangKuInfo) data.getSerializableExtra("ChooseData");
                adapter.getData().get(getPositionByTag("生产厂商")).setContent(info == null ? "" : info.getText());
                adapter.notifyItemChanged(getPositionByTag("生产厂商"), "");
            }
        } else if (requestCode == SUPPLIER) {
            if (resultCode == RESULT_OP_SUCCESS) {
                CangKuInfo info = (CangKuInfo) data.getSerializableExtra("ChooseData");
                adapter.getData().get(getPositionByTag("供应商")).setContent(info == null ? "" : info.getText());
                adapter.notifyItemChanged(getPositionByTag("供应商"), "");
            }
        }
    }




    private void imageResult(List<String> photoList) {
        // A null or empty path list returns before any background task starts.
        if (photoList == null || photoList.size() == 0) {
            return;
        }
        // Compression and watermarking run on a cached background thread; onSuccess then adds the
        // finished paths to the image row.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
            @Override
            public List<String> doInBackground() throws Throwable {
                List<String> imageList = new ArrayList<>();
                try {
                    for (String path : photoList) {
                        // Missing paths are dropped; images are compressed into a new file with
                        // 300 passed to compressToFile and stamped with the company name plus user
                        // name and current time, while non-image files are kept as picked.
                        if (FileUtils.isFileExists(path)) {
                            if (ImageUtils.isImage(path)) {
                               String newPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                                cydaria.gtkj.com.utils.ImageUtils.addTextWater(newPath, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                imageList.add(newPath);
                            } else {
                                imageList.add(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception ends the loop early, but paths already processed are still
                    // returned and shown.
                    e.printStackTrace();
                }
                return imageList;
            }

            @Override
            public void onSuccess(List<String> result) {
                // addAll appends, so successive picks accumulate in the image row rather than
                // replacing it.
                adapter.getData().get(getPositionByTag("设备图片")).getImageData().addAll(result);
                adapter.notifyItemChanged(getPositionByTag("设备图片"), "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeated taps so the back action runs once.
        if (ClickUtil.isFastClick()) return;
        if (v.getId() == R.id.back) {
            back();
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        if (ClickUtil.isFastClick()) return;
        // Photos are checked separately because the image row keeps its paths in getImageData, not
        // in getContent.
        if (DeviceCheckActivity.control_Must(planInfo.getEQOF2310()) && adapter.getData().get(getPositionByTag("设备图片")).getImageData().isEmpty()) {
            ToastUtils.showShort(R.string.str_1173);
            return;
        }
        for (Form1Multiple fm : adapter.getData()) {
            // Title rows (type 8) can never hold content, so they are skipped, and so are hidden
            // rows, which the user cannot fill.
            if (fm.getItemType()!= 8 && fm.isShow() && fm.isMust() && TextUtils.isEmpty(fm.getContent())) {
                // Only the first empty required row in list order is reported; nothing is saved
                // until it is filled.
                ToastUtils.showShort(getString(R.string.com_not_is_null, fm.getName()));
                return;
            }
        }
        // Every field is overwritten from the form, hidden rows included, and getValueByTag yields
        // "" for any tag it cannot find.
        deviceInfo.setEQEQ0102(getValueByTag("设备名称"));
        deviceInfo.setEQEQ0103(getValueByTag("设备编码"));
        deviceInfo.setEQEQ0104(getValueByTag("规格型号"));
        deviceInfo.setEQEQ0106(getValueByTag("设备位置"));
        deviceInfo.setEQEQ0108(getValueByTag("操作人员"));
        // Chooser rows carry the picked id in getId and two texts in content and content2, copied
        // into the three matching EQPS05 or EQPS07 fields.
        Form1Multiple chooseDepart = adapter.getData().get(getPositionByTag("使用部门"));
        deviceInfo.setEQEQ01_EQPS0501(chooseDepart.getId());
        deviceInfo.setEQEQ01_EQPS0502(chooseDepart.getContent());
        deviceInfo.setEQEQ01_EQPS0506(chooseDepart.getContent2());
        Form1Multiple chooseDevice = adapter.getData().get(getPositionByTag("设备类型"));
        deviceInfo.setEQEQ01_EQPS0701(chooseDevice.getId());
        deviceInfo.setEQEQ01_EQPS0702(chooseDevice.getContent());
        deviceInfo.setEQEQ01_EQPS0706(chooseDevice.getContent2());
        deviceInfo.setEQEQ0107(getValueByTag("使用状况"));
        deviceInfo.setEQEQ0105(getValueByTag("生产厂商"));
        deviceInfo.setEQEQ0126(getValueByTag("供应商"));
        deviceInfo.setEQOF2507(getValueByTag("备注"));
        // Extension rows lie strictly between their title and the toggle; each row's field code,
        // kept in content2 by addCusData, is passed with the row text to ChangeUtils.setAttribute
        // on deviceInfo, and rows without a code are skipped.
        int start = getPositionByTag("F_T_扩展字段") + 1;
        int end = getPositionByTag("F_M_扩展字段");
        for (int position = start; position < end; position ++) {
            Form1Multiple fm = adapter.getData().get(position);
            String attribute = MyTextUtils.getValue(fm.getContent2());
            if (!TextUtils.isEmpty(attribute)) {
                ChangeUtils.setAttribute(deviceInfo, attribute, fm.getContent());
            }
        }
        // Adding uploads now; editing returns the device and the image path list to the caller
        // with ResultCode and uploads nothing here.
        if (isAdd) {
            postFileData();
        } else {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_EDIT_INFO", deviceInfo);
            intent.putExtra("NewImage", (Serializable) adapter.getData().get(getPositionByTag("设备图片")).getImageData());
            setResult(ResultCode, intent);
            finish();
        }
    }

    /**
     * 收集图片文件并提交
     */
    private void postFileData() {
        // Only image paths that still exist on disk are sent; any others are dropped without
        // notice.
        List<String> path = new ArrayList<>();
        path.addAll(adapter.getData().get(getPositionByTag("设备图片")).getImageData());
        List<File> files = new ArrayList<>();
        for (String p : path) {
            if (FileUtils.isFileExists(p)) {
                files.add(new File(p));
            }
        }
        postAddOkHttp(files);
    }

    /**
     * 提交盘盈设备
     */
    private void postAddOkHttp(List<File> files) {
        // Files go under the part name picture together with the plan id, a fixed CheckStatus of
        // "2", the remark as note and the whole device as JSON.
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
                    JSONObject data = new JSONObject(response);
                    // On success the activity finishes with result 66 and then deletes every
                    // uploaded file still present; on failure the files stay and the server's
                    // ErrorMsg is shown so the user can retry.
                    if (data.getBoolean("Status")) {
                        ToastUtils.showShort(getString(R.string.com_msg_success));
                        setResult(66, new Intent());
                        finish();
                        for (File f : files) {
                            if (f.exists()) {
                                f.delete();
                            }
                        }
                    } else {
                        ToastUtils.showShort(data.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    // A malformed reply or missing key ends here with a generic toast; the loading
                    // view was already hidden above.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "picture", files,
                new OkhttpManager.Param("PlanId", planInfo.getEQOF2301() + ""),//计划ID
                new OkhttpManager.Param("CheckStatus", "2"),
                new OkhttpManager.Param("note", deviceInfo.getEQOF2507()),
                new OkhttpManager.Param("DeviceInfo", new Gson().toJson(deviceInfo)));
    }


    /**
     * 处理自定义字段的数据
     */
    private void getCusDataDoing() {
        // Rebuilds the section: any extension rows already between the title and the toggle are
        // removed first.
        int startTitle = getPositionByTag("F_T_扩展字段");
        int start = startTitle + 1;
        // 结束位置每次重新查找，删除后后面的项会前移
        while (start < getPositionByTag("F_M_扩展字段")) {
            adapter.getData().remove(start);
            adapter.notifyItemRemoved(start);
        }
        // Only config entries whose field code is one of the ten codes EQEQ0112 to EQEQ0121 become
        // rows, each of type 3 and inserted just above the toggle, so they keep confirmData order.
        for (EQOF26 mc : confirmData) {
            switch (MyTextUtils.getValue(mc.getEQOF2603())) {
                case "EQEQ0112":
                case "EQEQ0113":
                case "EQEQ0114":
                case "EQEQ0115":
                case "EQEQ0116":
                case "EQEQ0117":
                case "EQEQ0118":
                case "EQEQ0119":
                case "EQEQ0120":
                case "EQEQ0121":
                    addCusData(3, "", mc);
                    break;
            }
        }
        int start2 = getPositionByTag("F_T_扩展字段") + 1;
        int end2 = getPositionByTag("F_M_扩展字段");
        // With three extension rows at 15 to 17 and the toggle at 18, start2 is 15 and end2 is 18,
        // rows 16 and 17 collapse behind the toggle, and the toggle shows only if more than one of
        // the three is visible; with a single row, end2 - start2 is 1 and the toggle is hidden.
        int showCont = 0;
        for (int i = start2; i < end2; i++) {
            if (adapter.getData().get(i).isShow()) {
                showCont++;
            }
        }
        if (end2 - start2 > 1) {
            adapter.getCusMore().setStartPosition(start2 + 1);
            adapter.getCusMore().setEndPosition(end2 - 1);
            adapter.getData().get(end2).setShow(showCont > 1);
        } else {
            adapter.getData().get(end2).setShow(false);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 添加自定义字段
     */
    private void addCusData(int type, String content, EQOF26 mc) {
        // Name comes from EQOF2602 and show and must from the EQOF2604 and EQOF2605 flags;
        // content2 keeps the field code that onViewClicked writes back through.
        Form1Multiple item = new Form1Multiple(type, mc.getEQOF2602(), content, mc.isEQOF2604(), mc.isEQOF2605());
        item.setContent2(mc.getEQOF2603());
        // Inserting at the toggle's current position puts the new row directly above it, after any
        // rows added earlier.
        adapter.addData(getPositionByTag("F_M_扩展字段"), item);
    }


    /**
     * 拉取数据
     *
     * @param type 请求的数据类型，目前只有使用状况
     */
    private void getDataOkHttp(int type) {
        String requestType = "";
        // Only STATE is handled.
        switch (type) {
            case STATE:
                requestType = "DeviceStatus";
                // The cache counts only with more than one entry because index 0 is the
                // placeholder; an empty server list leaves size 1, so the next tap fetches again.
                if (stateData.size() > 1) {
                    setDialog(STATE, stateData);
                    return;
                }
                break;
        }
        // The reply of GetDeviceType, asked with RequestType DeviceStatus, is parsed as a Result
        // holding a list of DeviceChooseBean.
        Type result = new TypeToken<Result<List<DeviceChooseBean>>>(){}.getType();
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
                    Result<List<DeviceChooseBean>> postResult = new Gson().fromJson(response, result);
                    List<DeviceChooseBean> resData = postResult.getResData();
                    switch (type) {
                        case STATE:
                            // Rebuilt on every fetch: placeholder at index 0, then the server
                            // texts in their order.
                            stateData.clear();
                            stateData.add(0, StringUtils.getString(R.string.str_15));
                            for (DeviceChooseBean b : resData) {
                                stateData.add(b.getText());
                            }
                            setDialog(STATE, stateData);
                            break;
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the user sees neither a message nor a dialog.
                    e.printStackTrace();
                }
            }
        },new OkhttpManager.Param("RequestType", requestType));
    }

    /**
     * 底部弹窗
     */
    private void setDialog(int type, List<String> list) {
        ComStringListDialog dialog = new ComStringListDialog(this, (view, position, name) -> {
            switch (type) {
                case STATE:
                    // Choosing the placeholder at 0 clears the row; any other position stores the
                    // text at the same index of stateData.
                    adapter.getData().get(getPositionByTag("使用状况")).setContent(position == 0 ? "" : stateData.get(position));
                    adapter.notifyItemChanged(getPositionByTag("使用状况"), "");
                    break;
            }
            view.dismiss();
        });
        dialog.setData(list);
        // The list dialog is capped at 70% of the screen height and destroyed once dismissed.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .asCustom(dialog).show();
    }



    /**
     * Result code the unit chooser returns when a unit was picked.
     */
    private static final int RESULT_OP_SUCCESS = 21;

    /**
     * 跳转选择生产厂商、供应商
     */
    private void jumpChooseActivity(int type) {
        // Both choices open the same chooser with UnitType 2, differing only in title and request
        // code, which is how onActivityResult tells manufacturer from supplier.
        Intent intent = new Intent();
        switch (type) {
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
        }
    }



    /**
     * 根据里面的选项设置标题是否显示
     */
    private void setTitleShow(String tag1, String tag2) {
        // The title at tag1 is shown only if at least one row strictly between the two tags is
        // visible; the row at tag2 itself is not counted.
        int start = getPositionByTag(tag1);
        int end = getPositionByTag(tag2);
        boolean isShow = false;
        for (int i = start + 1; i < end; i++) {
            if (adapter.getData().get(i).isShow()) {
                isShow = true;
                break;
            }
        }
        adapter.getData().get(start).setShow(isShow);
        adapter.notifyItemChanged(start, "");
        //隐藏了扩展字段标题就隐藏下面
        if ("F_T_扩展字段".equals(tag1) && !isShow) {
            adapter.getData().get(end).setShow(isShow);
            adapter.notifyItemChanged(end, "");
        }
    }

    /**
     * True when any confirmData entry for this field code has EQOF2604 set; with no entry the row
     * stays hidden.
     */
    private boolean isShow(String tag) {
        for (EQOF26 mc : confirmData) {
            if (MyTextUtils.getValue(tag).equals(mc.getEQOF2603()) && mc.isEQOF2604()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any confirmData entry for this field code has EQOF2605 set; with no entry the row
     * is optional.
     */
    private boolean isMust(String tag) {
        for (EQOF26 mc : confirmData) {
            if (MyTextUtils.getValue(tag).equals(mc.getEQOF2603()) && mc.isEQOF2605()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the manufacturer and supplier field codes are gated by a right; every other code
     * passes.
     */
    private boolean hasFieldPermission(String fieldTag) {
        if (FIELD_MANUFACTURER.equals(fieldTag)) {
            return rightsList.contains(PERMISSION_MANUFACTURER);
        }
        if (FIELD_SUPPLIER.equals(fieldTag)) {
            return rightsList.contains(PERMISSION_SUPPLIER);
        }
        return true;
    }

    /**
     * Returns the first match; a tag no row has yields 0, so callers then act on the first row,
     * the image title, without any error.
     */
    private int getPositionByTag(String tag) {
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(tag).equals(adapter.getData().get(i).getItemTag())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the content of the first row with this tag, or "" when none has it.
     */
    private String getValueByTag(String tag) {
        for (Form1Multiple f1 : adapter.getData()) {
            if (MyTextUtils.getValue(tag).equals(f1.getItemTag())) {
                return f1.getContent();
            }
        }
        return "";
    }

    private void doOpenCamera() {
        // Asks for the camera plus the image permissions PermissionHelper adds; capture starts
        // only when all are granted.
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionWithImage("android.permission.CAMERA"))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5), StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }
                        // When the plan's EQOF2310 list holds "2", photos come from CameraActivity
                        // under request code 1; otherwise the picker is given 5 minus the images
                        // already present, e.g. 3 images leave a count of 2.
                        List<String> note = MyTextUtils.getCommaList(planInfo.getEQOF2310());
                        if (note.contains("2")) {
                            startActivityForResult(new Intent(DeviceCheckAddProfitActivity.this, CameraActivity.class), 1);
                        } else {
                            int count = 5 - adapter.getData().get(getPositionByTag("设备图片")).getImageData().size();
                            SelectPhotoDialog dialog = new SelectPhotoDialog(DeviceCheckAddProfitActivity.this, DeviceCheckAddProfitActivity.this, count, 1);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String deniedTitle = PermissionHelper.getPermissionText(permissions);
                        // A permanent denial leads to the permission settings dialog; a plain
                        // denial only shows a toast naming the permissions.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(DeviceCheckAddProfitActivity.this, deniedTitle);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, deniedTitle), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    /**
     * EventBus 事件总线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the AddPartImage key is handled; it starts the permission and photo flow.
        if ("AddPartImage".equals(event.getKey())) {
            doOpenCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        boolean hasChange = false;
        // Any row other than titles (8) and the toggle (9) with content counts as a change and
        // brings up the confirm dialog; a device code prefilled from DEVICE_INFO counts too.
        for (Form1Multiple f1 : adapter.getData()) {
            if (f1.getItemType() != 8 && f1.getItemType() != 9  && !TextUtils.isEmpty(f1.getContent())) {
                hasChange = true;
                break;
            }
        }
        if (hasChange) {
            DialogShowUtil.showFormBackDialog(this);
        } else {
            finish();
        }
    }

}
