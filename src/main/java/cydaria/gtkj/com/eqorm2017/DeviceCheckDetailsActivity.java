/*
 * Shows one device's inspection record from a check plan and, when checking is allowed, lets the
 * user edit some of its fields and submit them. The plan entry arrives in the launching intent.
 * getDataOkHttp fetches the device, the list of editable check codes and any custom fields, and
 * setResultData turns them into a fixed-order list of rows for DeviceCheckDetailsAdapter. Tapping
 * a picker row opens a department picker, a status dialog or a unit picker. Their results are
 * written back into rows found by fixed index. submitData then turns every visible, keyed row into
 * form fields and posts them.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceCheckDetailsAdapter;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.CommonMultiple;
import cydaria.gtkj.com.bean.DeviceChooseBean;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQOF20;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 设备点检详情界面
 */

public class DeviceCheckDetailsActivity extends BaseActivity {
    /**
     * Intent extra keys that init reads: the plan entry, the flag that turns editing on, and a
     * reason that is passed unchanged into the submitted form.
     */
    public static final String DEVICE_INFO = "DeviceInfo";
    public static final String IS_CAN_CHECK = "isCanCheck";
    public static final String Ingore_Reason = "IngoreReason";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Plan entry from the intent; EQOF2003 is sent as the plan id and EQOF2004 as the device id,
     * both when loading and when submitting.
     */
    private EQOF20 info;
    private EQEQ01 deviceInfo;

    private DeviceCheckDetailsAdapter adapter;
    private DialogCommonAdapter commonAdapter;

    /**
     * Check codes returned by the server; a row is shown only when its matching code is in this
     * list, and it is never null once setResultData has run.
     */
    private List<String> check;

    private RecyclerView rv;

    /**
     * When false, no row click listener is registered and the submit button stays hidden, so the
     * screen is read-only.
     */
    private boolean isCanCheck;
    private String reason;

    /**
     * Rows built once by setResultData; the department, status, manufacturer and supplier rows
     * always sit at indexes 9 to 12.
     */
    private List<CommonMultiple> data = new ArrayList<>();
    /**
     * Status choices for the dialog, with a blank entry at index 0 that clears the field; it is
     * filled on first use and reused afterwards.
     */
    private List<String> stateData = new ArrayList<>();

    /**
     * Department id sent with the department name; it starts from the device record and is
     * replaced by the picker result, or set to 0 if the picker returns nothing.
     */
    private int departmentId;
    /**
     * STATE selects the status dialog, and MANUFACTURER and SUPPLIER double as the request codes
     * that onActivityResult switches on.
     */
    private final int STATE = 2;
    private final int MANUFACTURER = 3;
    private final int SUPPLIER = 4;
    /**
     * Permission codes of the current user; the manufacturer and supplier rows are shown and
     * clickable only when their code is in this list.
     */
    private List<String> rightsList = new ArrayList<>();
    private static final String PERMISSION_SUPPLIER = "070104";
    private static final String PERMISSION_MANUFACTURER = "070105";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_check_details);
        ButterKnife.bind(this);
        // Rights are loaded before init, and init must run before listener, because listener reads
        // isCanCheck, which init sets from the intent.
        rightsList = MySharedImport.getRightsList();
        init();
        listener();

    }

    private void init() {
        info = (EQOF20) getIntent().getSerializableExtra(DEVICE_INFO);
        isCanCheck = getIntent().getBooleanExtra(IS_CAN_CHECK, false);
        reason = getIntent().getStringExtra(Ingore_Reason);
        //标题
        setBaseTitle(getString(R.string.str_1587));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DeviceCheckDetailsAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Starts with an empty adapter; the rows arrive asynchronously once the request completes.
        getDataOkHttp();

    }

    private void listener() {
        // Only type 7 rows react to taps. The row is matched by its localized label, so a label
        // change in the strings would stop the match.
        if (isCanCheck) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (DeviceCheckDetailsActivity.this.adapter.getData().get(position).getItemType() == 7) {
                        CommonMultiple.CommonInfo data = DeviceCheckDetailsActivity.this.adapter.getData().get(position).getData();
                        if (data.getName().equals(StringUtils.getString(R.string.f_sybm))) {
                            //使用部门
                            startActivityForResult(new Intent(DeviceCheckDetailsActivity.this, DepartChooseActivity.class), 1);
                        } else if (data.getName().equals(StringUtils.getString(R.string.str_32))) {
                            //设备状态
                            getChooseDataOkHttp(2);
                        } else if (data.getName().equals(StringUtils.getString(R.string.f_sccs))) {
                            //生产厂商
                            if (hasFieldPermission(PERMISSION_MANUFACTURER)) {
                                // Permission is checked again on tap, although the row is already
                                // hidden when the permission is missing.
                                setItemChoose(MANUFACTURER);
                            }
                        } else if (data.getName().equals(StringUtils.getString(R.string.f_gys))) {
                            //供应商
                            if (hasFieldPermission(PERMISSION_SUPPLIER)) {
                                setItemChoose(SUPPLIER);
                            }
                        }
                    }
                }
            });
        }

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submitData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually returns no intent, so the row keeps its current value.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request 1 is the department picker.
            case 1://选择科室返回
                if (resultCode == DepartChooseActivity.ResultCode) {
                    EQPS05 vo = (EQPS05) data.getSerializableExtra("Depart_Info");
                    // Index 9 is the department row; a null result clears both the stored id and
                    // the shown name.
                    departmentId = vo == null ? 0 : vo.getEQPS0501();
                    adapter.getData().get(9).getData().setText(vo == null ? "" : MyTextUtils.getValue(vo.getEQPS0502()));
                    adapter.notifyItemChanged(9, "");
                }
                break;
            case MANUFACTURER://生产厂商返回
                if (resultCode == OutsourceUnitChooseActivity.ResultCode) {
                    CangKuInfo vo = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    // Index 11 is the manufacturer row.
                    adapter.getData().get(11).getData().setText(vo == null ? "" : vo.getText());
                    adapter.notifyItemChanged(11, "");
                }
                break;
            case SUPPLIER://供应商返回
                if (resultCode == OutsourceUnitChooseActivity.ResultCode) {
                    CangKuInfo vo = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    // Index 12 is the supplier row.
                    adapter.getData().get(12).getData().setText(vo == null ? "" : vo.getText());
                    adapter.notifyItemChanged(12, "");
                }
                break;
        }
    }

    /**
     * Builds the form in this order: plan id, device id and ignore reason first, then one entry
     * per row that is both shown and has a non-empty key. For example, a visible status row with
     * key EQEQ0107 and text "Idle" becomes EQEQ0107=Idle. A hidden row, or a read-only row such as
     * the device code whose key is empty, adds nothing.
     */
    private void submitData() {
        Map<String, String> map = new HashMap<>();
        map.put("planId", info.getEQOF2003() + "");
        map.put("EQEQ0101", info.getEQOF2004() + "");
        map.put("IngoreReason", MyTextUtils.getValue(reason));

        for (CommonMultiple vo : adapter.getData()) {
            switch (MyTextUtils.getValue(vo.getData().getExtra())) {
                // The department row adds two fields: the id kept in departmentId and the shown
                // name.
                case "EQEQ01_EQPS0502":
                    if (vo.getData().isShow()) {
                        map.put("EQEQ01_EQPS0501", departmentId + "");
                        map.put("EQEQ01_EQPS0502", vo.getData().getText());
                    }
                    break;
                case "":
                    break;
                default:
                    if (vo.getData().isShow()) {
                        map.put(MyTextUtils.getValue(vo.getData().getExtra()), vo.getData().getText());
                    }
                    break;
            }
        }
        postDataOkHtto(map);
    }

    private void setResultData(DetailsInfo info) {
        if (info == null) {
            //无数据
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        } else {
            check = info.getCheck();
            deviceInfo = info.getDevice();
            List<IdInfo> list = info.getCustomFiled();

            if (check == null) {
                check = new ArrayList<>();
            }
            if (list == null) {
                list = new ArrayList<>();
            }

            // The fixed rows follow. Their order sets the indexes used by onActivityResult and
            // setDialog, so inserting or moving a row before index 12 breaks those updates.
            departmentId = deviceInfo.getEQEQ01_EQPS0501();
            //设备编码
            data.add(new CommonMultiple(1, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.f_sbbm),
                    deviceInfo.getEQEQ0103(), "", true)));
            //设备名称
            data.add(new CommonMultiple(1, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.f_sbmc),
                    deviceInfo.getEQEQ0102(), "", true)));
            //规格型号
            data.add(new CommonMultiple(1, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.f_ggxh),
                    deviceInfo.getEQEQ0104(), "", true)));
            // These two rows have no key, so they are never submitted; their visibility depends
            // only on a stored preference flag and not on the check list.
            data.add(new CommonMultiple(1, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.str_229),
                    deviceInfo.getEQEQ01120(), "", MySPUtils.getBoolean("USER_IS_DLX"))));
            data.add(new CommonMultiple(1, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.str_230),
                    deviceInfo.getEQEQ01122(), "", MySPUtils.getBoolean("USER_IS_DLX"))));
            //设备型号
            data.add(new CommonMultiple(3, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.str_35),
                    deviceInfo.getEQEQ0108(), "EQEQ0108", check.contains("EQOF2206"))));
            //设备位置
            data.add(new CommonMultiple(3, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.f_sbwz),
                    deviceInfo.getEQEQ0106(), "EQEQ0106", check.contains("EQOF2205"))));
            //购进原值
            data.add(new CommonMultiple(5, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.f_zcyz),
                    deviceInfo.getEQEQ0136() == null ? "" : deviceInfo.getEQEQ0136() + "", "EQEQ0136", check.contains("EQOF2209"))));
            //现净值
            data.add(new CommonMultiple(5, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.f_zcjz),
                    deviceInfo.getEQEQ0144() == null ? "" : deviceInfo.getEQEQ0144() + "", "EQEQ0144", check.contains("EQOF2210"))));
            //使用部门
            data.add(new CommonMultiple(7, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.f_sybm),
                    deviceInfo.getEQEQ01_EQPS0502(), "EQEQ01_EQPS0502", check.contains("EQOF2203"))));
            //设备状态
            data.add(new CommonMultiple(7, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.str_32),
                    deviceInfo.getEQEQ0107(), "EQEQ0107", check.contains("EQOF2204"))));
            //生产厂商
            data.add(new CommonMultiple(7, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.f_sccs),
                    deviceInfo.getEQEQ0105(), "EQEQ0105", check.contains("EQOF2208") && hasFieldPermission(PERMISSION_MANUFACTURER))));
            //供应商
            data.add(new CommonMultiple(7, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.f_gys),
                    deviceInfo.getEQEQ0126(), "EQEQ0126", check.contains("EQOF2207") && hasFieldPermission(PERMISSION_SUPPLIER))));

            //自定义字段
            for (IdInfo vo : list) {
                // Custom fields are appended after the fixed rows in server order, each shown
                // under its server-supplied label. Ids outside EQEQ0112 to EQEQ0121 are skipped.
                switch (vo.getId()) {
                    case "EQEQ0112":
                        data.add(new CommonMultiple(3,
                                new CommonMultiple.CommonInfo(vo.getText(), deviceInfo.getEQEQ0112(), "EQEQ0112", check.contains("EQOF2211"))));
                        break;
                    case "EQEQ0113":
                        data.add(new CommonMultiple(3,
                                new CommonMultiple.CommonInfo(vo.getText(), deviceInfo.getEQEQ0113(), "EQEQ0113", check.contains("EQOF2212"))));
                        break;
                    case "EQEQ0114":
                        data.add(new CommonMultiple(3,
                                new CommonMultiple.CommonInfo(vo.getText(), deviceInfo.getEQEQ0114(), "EQEQ0114", check.contains("EQOF2213"))));
                        break;
                    case "EQEQ0115":
                        data.add(new CommonMultiple(3,
                                new CommonMultiple.CommonInfo(vo.getText(), deviceInfo.getEQEQ0115(), "EQEQ0115", check.contains("EQOF2214"))));
                        break;
                    case "EQEQ0116":
                        data.add(new CommonMultiple(3,
                                new CommonMultiple.CommonInfo(vo.getText(), deviceInfo.getEQEQ0116(), "EQEQ0116", check.contains("EQOF2215"))));
                        break;
                    case "EQEQ0117":
                        data.add(new CommonMultiple(3,
                                new CommonMultiple.CommonInfo(vo.getText(), deviceInfo.getEQEQ0117(), "EQEQ0117", check.contains("EQOF2216"))));
                        break;
                    case "EQEQ0118":
                        data.add(new CommonMultiple(3,
                                new CommonMultiple.CommonInfo(vo.getText(), deviceInfo.getEQEQ0118(), "EQEQ0118", check.contains("EQOF2217"))));
                        break;
                    case "EQEQ0119":
                        data.add(new CommonMultiple(3,
                                new CommonMultiple.CommonInfo(vo.getText(), deviceInfo.getEQEQ0119(), "EQEQ0119", check.contains("EQOF2218"))));
                        break;
                    case "EQEQ0120":
                        data.add(new CommonMultiple(3,
                                new CommonMultiple.CommonInfo(vo.getText(), deviceInfo.getEQEQ0120(), "EQEQ0120", check.contains("EQOF2219"))));
                        break;
                    case "EQEQ0121":
                        data.add(new CommonMultiple(3,
                                new CommonMultiple.CommonInfo(vo.getText(), deviceInfo.getEQEQ0121(), "EQEQ0121", check.contains("EQOF2220"))));
                        break;
                }
            }
            //备注
            data.add(new CommonMultiple(6, new CommonMultiple.CommonInfo(StringUtils.getString(R.string.f_bz),
                    info.getNote(), "note", true)));

            // Replaces any rows already in the adapter with the newly built list.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.addData(data);
        }
    }

    /**
     * True when the user's rights list holds the given code.
     */
    private boolean hasFieldPermission(String permissionCode) {
        return rightsList.contains(permissionCode);
    }

    /**
     * Posts the plan id and device id to GetCheckContent. If the parse fails, the exception is
     * only printed, and the loading indicator has already been hidden by then.
     */
    public void getDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetCheckContent", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<DetailsInfo>>() {
                    }.getType();
                    Result<DetailsInfo> info = new Gson().fromJson(result, type);
                    if (info.isStatus()) {
                        // The submit button is shown only after a successful load, and only when
                        // editing is allowed.
                        btnSubmit.setVisibility(isCanCheck ? View.VISIBLE : View.GONE);
                        setResultData(info.getResData());
                    } else {
                        ToastUtils.showShort(info.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("Id", info.getEQOF2003() + ""), new OkhttpManager.Param("DeviceId", info.getEQOF2004() + ""));
    }

    //设备状态数据
    private void getChooseDataOkHttp(final int itemType) {
        // Only STATE sets a request type, so RequestType is sent as DeviceStatus for the one
        // caller.
        String requestType = "";
        switch (itemType) {
            case STATE:
                // The placeholder always occupies index 0, so a size above 1 means choices were
                // loaded earlier. If the server returned an empty list, the size stays at 1 and
                // the next tap fetches again.
                if (stateData.size() > 1) {//数据存在
                    setItemChoose(itemType);
                    return;
                }
                requestType = "DeviceStatus";
                break;
        }
        final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading));
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                mProgressDialog.dismiss();
                try {
                    Type type = new TypeToken<Result<List<DeviceChooseBean>>>() {
                    }.getType();
                    Result<List<DeviceChooseBean>> vo = new Gson().fromJson(result, type);
                    List<DeviceChooseBean> info = vo.getResData();

                    switch (itemType) {
                        case STATE:
                            // The list is rebuilt with the blank placeholder first, so dialog
                            // position n maps to server item n-1.
                            stateData.clear();
                            stateData.add(0, StringUtils.getString(R.string.str_15));
                            for (DeviceChooseBean in : info) {
                                stateData.add(in.getText());
                            }
                            setItemChoose(STATE);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", requestType));
    }

    //动态调用
    private void setItemChoose(int type) {
        // Opens the status dialog, or opens the unit picker with a title and unit type 2; the
        // picker's result returns through onActivityResult under the same request code.
        Intent intent = new Intent();
        switch (type) {
            case STATE:
                setDialog();
                break;
            case MANUFACTURER://生产厂商
                intent.setClass(this, OutsourceUnitChooseActivity.class);
                intent.putExtra("Title", StringUtils.getString(R.string.str_1408));
                intent.putExtra("UnitType", 2);
                startActivityForResult(intent, MANUFACTURER);
                break;
            case SUPPLIER://供应商
                intent.setClass(this, OutsourceUnitChooseActivity.class);
                intent.putExtra("Title", StringUtils.getString(R.string.str_698));
                intent.putExtra("UnitType", 2);
                startActivityForResult(intent, SUPPLIER);
                break;
        }
    }

    //提交数据
    private void postDataOkHtto(Map<String, String> map) {
        // Posts the form to ExcuteCheck and reads Status, Msg and ErrorMsg from the JSON reply. On
        // success it shows Msg and closes the screen; on failure it shows ErrorMsg for longer. A
        // missing key or invalid JSON ends in the data exception toast.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ExcuteCheck", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    JSONObject object = new JSONObject(result);
                    if (object.getBoolean("Status")) {
                        ToastUtils.showShort(object.getString("Msg"));
                        finish();
                    } else {
                        ToastUtils.showLong(object.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, map);
    }

    /**
     * 弹出状态对话框
     */
    private void setDialog() {
        // Lists stateData in a dialog. Choosing position 0 clears the status row at index 10; any
        // other position writes that choice into it.
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object... objects) {
                rv = (RecyclerView) view.findViewById(R.id.recyclerView);
                rv.setLayoutManager(new MyLinearLayoutManager(DeviceCheckDetailsActivity.this));
                commonAdapter = new DialogCommonAdapter(stateData);
                rv.setAdapter(commonAdapter);

                commonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        DeviceCheckDetailsActivity.this.adapter.getData().get(10).getData().setText(position == 0 ? "" : stateData.get(position));
                        DeviceCheckDetailsActivity.this.adapter.notifyItemChanged(10, "");
                        dialog.cancel();
                    }
                });
            }
        });
        dialog.show();
        WindowsUtils.setDialogHeight(this, commonAdapter.getData().size(), dialog);
    }

    /**
     * Gson target for the resData of GetCheckContent; the field names must match the JSON keys
     * exactly, including the capitals and the spelling CustomFiled.
     */
    public class DetailsInfo {
        private List<String> Check;
        private EQEQ01 Device;
        private List<IdInfo> CustomFiled;
        private String note;

        public List<String> getCheck() {
            return Check;
        }

        public void setCheck(List<String> Check) {
            this.Check = Check;
        }

        public EQEQ01 getDevice() {
            return Device;
        }

        public void setDevice(EQEQ01 Device) {
            this.Device = Device;
        }

        public List<IdInfo> getCustomFiled() {
            return CustomFiled;
        }

        public void setCustomFiled(List<IdInfo> CustomFiled) {
            this.CustomFiled = CustomFiled;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
