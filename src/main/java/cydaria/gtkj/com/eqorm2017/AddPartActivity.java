/*
 * Screen for creating a device record or, when an existing record arrives in the intent extra
 * "Info", editing it. init() fills the form from that record and sets isChange, and onCreate then
 * asks the server which optional column rows to show; in edit mode the existing pictures are also
 * loaded into a ViewPager. Pickers (other activities, list dialogs fed by GetDeviceType, date
 * dialogs, the map screen) write their results into text views and id fields; the activity pickers
 * share one request code and are told apart by result code. On submit, setSubmit copies the views
 * into the shared submit object, which is serialized to JSON and posted with compressed copies of
 * the new images to the add or update endpoint. Compressed copies are deleted after each response,
 * and files named after the remaining old images are deleted when the screen is destroyed.
 */
package cydaria.gtkj.com.eqorm2017;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.DepartmentInfo;
import cydaria.gtkj.com.bean.DeviceTypeInfo;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SL_SET01;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class AddPartActivity extends BaseActivity {
    @BindView(R.id.tv_device_image)
    TextView tvDeviceImage;
    @BindView(R.id.ll_device_location)
    LinearLayout llDeviceLocation;
    @BindView(R.id.tv_device_location)
    TextView tvDeviceLocation;
    @BindView(R.id.tv_device_tag)
    TextView tvDeviceTag;
    @BindView(R.id.tv_use_department)
    TextView tvUseDepartment;
    @BindView(R.id.tv_use_state)
    TextView tvUseState;
    @BindView(R.id.tv_manufacturer)
    TextView tvManufacturer;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.tv_buytime)
    TextView tvBuytime;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.ed_device_name)
    EditText edDeviceName;
    @BindView(R.id.ed_device_number)
    EditText edDeviceNumber;
    @BindView(R.id.ed_device_model)
    EditText edDeviceModel;
    @BindView(R.id.ed_place)
    TextView edPlace;
    @BindView(R.id.ed_people)
    EditText edPeople;
    @BindView(R.id.ed_asset_people)
    EditText edAssetPeople;
    @BindView(R.id.ed_remark)
    EditText edRemark;

    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * The three dlx rows are shown only when the stored flag USER_IS_DLX is true. init() fills
     * them from the record and setSubmit copies them back only under that same flag, so with the
     * flag off the record keeps whatever values it already had.
     */
    @BindView(R.id.ll_dlx_1)
    LinearLayout llDlx1;
    @BindView(R.id.ed_dlx_1)
    EditText edDlx1;
    @BindView(R.id.ll_dlx_2)
    LinearLayout llDlx2;
    @BindView(R.id.ed_dlx_2)
    EditText edDlx2;
    @BindView(R.id.ll_dlx_3)
    LinearLayout llDlx3;
    @BindView(R.id.ed_dlx_3)
    EditText edDlx3;
    /**
     * Each optional column has a row container, a label and a value view. getDeviceColumnOkHttp
     * makes a row visible and sets its label when its id is named, but setSubmit reads every value
     * view whether or not its row is shown.
     */
    @BindView(R.id.name_eqeq0112)
    TextView nameEqeq0112;
    @BindView(R.id.value_eqeq0112)
    EditText valueEqeq0112;
    @BindView(R.id.ll_eqeq0112)
    LinearLayout llEqeq0112;
    @BindView(R.id.name_eqeq0113)
    TextView nameEqeq0113;
    @BindView(R.id.value_eqeq0113)
    EditText valueEqeq0113;
    @BindView(R.id.ll_eqeq0113)
    LinearLayout llEqeq0113;
    @BindView(R.id.name_eqeq0114)
    TextView nameEqeq0114;
    @BindView(R.id.value_eqeq0114)
    EditText valueEqeq0114;
    @BindView(R.id.ll_eqeq0114)
    LinearLayout llEqeq0114;
    @BindView(R.id.name_eqeq0115)
    TextView nameEqeq0115;
    @BindView(R.id.value_eqeq0115)
    EditText valueEqeq0115;
    @BindView(R.id.ll_eqeq0115)
    LinearLayout llEqeq0115;
    @BindView(R.id.name_eqeq0116)
    TextView nameEqeq0116;
    @BindView(R.id.value_eqeq0116)
    EditText valueEqeq0116;
    @BindView(R.id.ll_eqeq0116)
    LinearLayout llEqeq0116;
    @BindView(R.id.name_eqeq0117)
    TextView nameEqeq0117;
    @BindView(R.id.value_eqeq0117)
    EditText valueEqeq0117;
    @BindView(R.id.ll_eqeq0117)
    LinearLayout llEqeq0117;
    @BindView(R.id.name_eqeq0118)
    TextView nameEqeq0118;
    @BindView(R.id.value_eqeq0118)
    EditText valueEqeq0118;
    @BindView(R.id.ll_eqeq0118)
    LinearLayout llEqeq0118;
    @BindView(R.id.name_eqeq0119)
    TextView nameEqeq0119;
    @BindView(R.id.value_eqeq0119)
    EditText valueEqeq0119;
    @BindView(R.id.ll_eqeq0119)
    LinearLayout llEqeq0119;
    @BindView(R.id.name_eqeq0120)
    TextView nameEqeq0120;
    @BindView(R.id.value_eqeq0120)
    EditText valueEqeq0120;
    @BindView(R.id.ll_eqeq0120)
    LinearLayout llEqeq0120;
    @BindView(R.id.name_eqeq0121)
    TextView nameEqeq0121;
    @BindView(R.id.value_eqeq0121)
    EditText valueEqeq0121;
    @BindView(R.id.ll_eqeq0121)
    LinearLayout llEqeq0121;
    @BindView(R.id.name_eqeq0122)
    TextView nameEqeq0122;
    @BindView(R.id.value_eqeq0122)
    EditText valueEqeq0122;
    @BindView(R.id.ll_eqeq0122)
    LinearLayout llEqeq0122;
    @BindView(R.id.name_eqeq0123)
    TextView nameEqeq0123;
    /**
     * Unlike the other value views, this one is a TextView and is filled only through showDate,
     * from the ll_eqeq0123 click.
     */
    @BindView(R.id.value_eqeq0123)
    TextView valueEqeq0123;
    @BindView(R.id.ll_eqeq0123)
    LinearLayout llEqeq0123;
    @BindView(R.id.name_eqeq01201)
    TextView nameEqeq01201;
    @BindView(R.id.value_eqeq01201)
    EditText valueEqeq01201;
    @BindView(R.id.ll_eqeq01201)
    LinearLayout llEqeq01201;
    @BindView(R.id.name_eqeq01202)
    TextView nameEqeq01202;
    @BindView(R.id.value_eqeq01202)
    EditText valueEqeq01202;
    @BindView(R.id.ll_eqeq01202)
    LinearLayout llEqeq01202;
    @BindView(R.id.name_eqeq01203)
    TextView nameEqeq01203;
    @BindView(R.id.value_eqeq01203)
    EditText valueEqeq01203;
    @BindView(R.id.ll_eqeq01203)
    LinearLayout llEqeq01203;
    @BindView(R.id.name_eqeq01204)
    TextView nameEqeq01204;
    @BindView(R.id.value_eqeq01204)
    EditText valueEqeq01204;
    @BindView(R.id.ll_eqeq01204)
    LinearLayout llEqeq01204;
    @BindView(R.id.name_eqeq01205)
    TextView nameEqeq01205;
    @BindView(R.id.value_eqeq01205)
    EditText valueEqeq01205;
    @BindView(R.id.ll_eqeq01205)
    LinearLayout llEqeq01205;
    @BindView(R.id.name_eqeq01206)
    TextView nameEqeq01206;
    @BindView(R.id.value_eqeq01206)
    EditText valueEqeq01206;
    @BindView(R.id.ll_eqeq01206)
    LinearLayout llEqeq01206;
    @BindView(R.id.name_eqeq01207)
    TextView nameEqeq01207;
    @BindView(R.id.value_eqeq01207)
    EditText valueEqeq01207;
    @BindView(R.id.ll_eqeq01207)
    LinearLayout llEqeq01207;
    @BindView(R.id.name_eqeq01208)
    TextView nameEqeq01208;
    @BindView(R.id.value_eqeq01208)
    EditText valueEqeq01208;
    @BindView(R.id.ll_eqeq01208)
    LinearLayout llEqeq01208;
    @BindView(R.id.name_eqeq01209)
    TextView nameEqeq01209;
    @BindView(R.id.value_eqeq01209)
    EditText valueEqeq01209;
    @BindView(R.id.ll_eqeq01209)
    LinearLayout llEqeq01209;
    @BindView(R.id.name_eqeq01210)
    TextView nameEqeq01210;
    @BindView(R.id.value_eqeq01210)
    EditText valueEqeq01210;
    @BindView(R.id.ll_eqeq01210)
    LinearLayout llEqeq01210;


    /**
     * The record being built. In edit mode it is the object passed in the intent, so picker
     * results and setSubmit write straight into it. In add mode it stays null until setSubmit
     * creates it.
     */
    private DashboardInfo.RowsBean submit;
    /**
     * Both stay 0 in add mode until a picker returns a value. A picker that returns no object also
     * resets the id to 0 and clears the matching text.
     */
    private int departmentId, typeId;//使用部门id，设备类型id
    /**
     * One request code for every activity started for a result (images, map, place, department,
     * device type). onActivityResult separates the answers by result code, not by request code.
     */
    private final int requestCode = 2;

    /**
     * Pictures already stored on the server for this device, from GetDevicePic. Deleting pages in
     * the pager shrinks this list, and its size lowers the count of new images allowed.
     */
    private List<IdInfo> oldImages = new ArrayList<>();
    /**
     * Paths returned by FaultImageActivity. Only paths that exist as local files are compressed
     * and uploaded on submit.
     */
    private ArrayList<String> imageData = new ArrayList<>();//所有图片地址
    /**
     * Kept from the last picker result so that setSubmit can copy the extra fields EQPS0706 and
     * EQPS0506 that the text views do not hold.
     */
    private DeviceTypeInfo deviceTypeInfo;
    private DepartmentInfo departmentInfo;
    private SL_SET01 placeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_part);
        // Views must be bound before init(), because init() writes into them at once.
        ButterKnife.bind(this);
        init();
        // Runs after init() on purpose. Its callback reads isChange and submit to prefill the
        // optional rows, so both must already be set for edit mode.
        getDeviceColumnOkHttp();
    }

    private void init() {
        setBaseTitle("添加设备");
        // A null extra means add mode. The rest of init() after the early return below runs only
        // for an existing record.
        submit = (DashboardInfo.RowsBean) getIntent().getSerializableExtra("Info");

        if (MySPUtils.getBoolean("USER_IS_DLX")) {
            llDlx1.setVisibility(View.VISIBLE);
            llDlx2.setVisibility(View.VISIBLE);
            llDlx3.setVisibility(View.VISIBLE);
        } else {
            llDlx1.setVisibility(View.GONE);
            llDlx2.setVisibility(View.GONE);
            llDlx3.setVisibility(View.GONE);
        }
        // In add mode the title, button text and isChange keep their add-mode values, and no
        // picture request is made.
        if (submit == null) return;
        //修改
        setBaseTitle("修改设备");
        btnSubmit.setText("保        存");

        // Chooses the endpoint at submit time: UpdateDeviceInfo when true, AddDeviceInfo
        // otherwise.
        isChange = true;


        // The numeric device id is turned into a string by concatenation before it is sent as the
        // DeviceId parameter.
        getPicDataOkHttp(submit.getEQEQ0101() + "");
        // The location row is made visible only here, so only an existing record can be placed on
        // the map.
        llDeviceLocation.setVisibility(View.VISIBLE);
        tvDeviceLocation.setText(submit.getEQEQ01103());
        edDeviceName.setText(submit.getEQEQ0102());
        edDeviceNumber.setText(submit.getEQEQ0103());
        edDeviceModel.setText(submit.getEQEQ0104());
        edPlace.setText(submit.getEQEQ0106());
        edPeople.setText(submit.getEQEQ0108());
        edAssetPeople.setText(submit.getEQEQ0127());//资产负责人
        //使用部门id
        departmentId = submit.getEQEQ01_EQPS0501();
        tvUseDepartment.setText(submit.getEQEQ01_EQPS0502());
        //设备类型id
        typeId = submit.getEQEQ01_EQPS0701();
        tvDeviceType.setText(submit.getEQEQ01_EQPS0702());

        tvDeviceTag.setText(submit.getEQEQ0125());
        tvUseState.setText(submit.getEQEQ0107());
        tvBuytime.setText(submit.getEQEQ0110());
        tvManufacturer.setText(submit.getEQEQ0105());
        tvSupplier.setText(submit.getEQEQ0126());
        edRemark.setText(submit.getEQEQ0111());

        if (MySPUtils.getBoolean("USER_IS_DLX")) {
            edDlx1.setText(submit.getEQEQ01120());
            edDlx2.setText(submit.getEQEQ01121());
            edDlx3.setText(submit.getEQEQ01122());
        }
    }


    @Override
    @OnClick({R.id.back, R.id.ll_device_image, R.id.ll_device_location, R.id.ll_device_tag, R.id.ll_device_type, R.id.ll_place, R.id.ll_use_department,
            R.id.ll_use_state, R.id.ll_buytime, R.id.ll_manufacturer, R.id.ll_supplier, R.id.btn_submit, R.id.ll_eqeq0123})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.ll_device_image://设备图片

                intent = new Intent(this, FaultImageActivity.class);
                intent.putStringArrayListExtra("Image", imageData);
                // Caps the new images so that old and new together stay at 20. For example, with 3
                // images already on the server, the picker allows 17 more.
                intent.putExtra("MaxImageNumber", 20 - oldImages.size());//最多
                intent.putExtra("title", "设备图片");
                startActivityForResult(intent, requestCode);

                break;
            case R.id.ll_device_location://设备位置
                // Asks for permissions first. The map screen opens only if every requested
                // permission is granted.
                doOpenMap();
                break;
            case R.id.ll_device_tag://设备标签
                // The number selects which list to load or show; it matches the TAG, STATE,
                // MANUFACTURER and SUPPLIER constants.
                getDataOkHttp(1);
                break;
            case R.id.ll_place: //放置地点
                intent = new Intent(this, DepartPlaceChooseActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.ll_use_department: //使用部门
                intent = new Intent(this, DepartChooseActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.ll_use_state://使用状态
                getDataOkHttp(2);
                break;
            case R.id.ll_buytime://购置时间
                // Writes a formatted date straight into the text view. setSubmit later copies that
                // text into the record as is.
                showDate(tvBuytime);
                break;
            case R.id.ll_manufacturer://制造商
                getDataOkHttp(3);
                break;
            case R.id.ll_supplier://供应商
                getDataOkHttp(4);
                break;
            case R.id.ll_device_type:
                startActivityForResult(new Intent(this, DeviceChooseActivity.class), requestCode);
                break;

            case R.id.ll_eqeq0123:
                showDate(valueEqeq0123);
                break;
            case R.id.btn_submit://提交
                // setSubmit returns false only when the device name is empty; in that case nothing
                // is sent.
                if (setSubmit()) {
                    // Blocks repeated taps while the request is in flight. Every success, error
                    // and failure path in the two post methods makes the button clickable again.
                    btnSubmit.setClickable(false);
                    if (isChange) {
                        postUpDatePartOkHttp();
                    } else {
                        postPartOkHttp();
                    }
                }
                break;


            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same unsaved-input check as the title bar's back
        // button.
        back();
    }

    /**
     * Checks only the views listed below; the asset-person field and the optional column rows are
     * not part of this test. In edit mode the prefilled fields usually make at least one
     * non-empty, so the confirmation dialog appears.
     */
    private void back() {
        //判断是不是有输入的
        if (!TextUtils.isEmpty(tvDeviceImage.getText().toString()) ||
                !TextUtils.isEmpty(edDeviceName.getText().toString()) ||
                !TextUtils.isEmpty(edDeviceNumber.getText().toString()) ||
                !TextUtils.isEmpty(edDeviceModel.getText().toString()) ||
                !TextUtils.isEmpty(edPlace.getText().toString()) ||
                !TextUtils.isEmpty(edPeople.getText().toString()) ||
                !TextUtils.isEmpty(tvDeviceType.getText().toString()) ||
                !TextUtils.isEmpty(tvDeviceTag.getText().toString()) ||
                !TextUtils.isEmpty(tvUseDepartment.getText().toString()) ||
                !TextUtils.isEmpty(tvUseState.getText().toString()) ||
                !TextUtils.isEmpty(tvBuytime.getText().toString()) ||
                !TextUtils.isEmpty(tvManufacturer.getText().toString()) ||
                !TextUtils.isEmpty(tvSupplier.getText().toString()) ||
                !TextUtils.isEmpty(edRemark.getText().toString()) ||
                !TextUtils.isEmpty(edDlx1.getText().toString()) ||
                !TextUtils.isEmpty(edDlx2.getText().toString()) ||
                !TextUtils.isEmpty(edDlx3.getText().toString())) {
            // Any non-empty field routes the exit through a confirmation dialog instead of
            // finishing right away.
            DialogShowUtil.showFormBackDialog(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker closed without returning an intent changes nothing, whatever its result code.
        if (data == null) {
            return;
        }

        if (requestCode == this.requestCode) {
            switch (resultCode) {
                // The map screen's result writes coordinates and address straight into submit.
                case DeviceMapBaiduActivity.ResultCode: //设备位置
                    submit.setEQEQ01101(data.getStringExtra("Lon"));
                    submit.setEQEQ01102(data.getStringExtra("Lat"));
                    submit.setEQEQ01103(data.getStringExtra("Address"));
                    tvDeviceLocation.setText(data.getStringExtra("Address"));
                    break;
                case FaultImageActivity.ResultCode: //设备图片
                    // The image screen returns the whole list, which replaces the previous one
                    // rather than being added to it.
                    imageData = data.getStringArrayListExtra("Image");
                    // For example, 3 paths show as "共3张图片"; an empty list clears the label, which
                    // also removes one reason for back() to ask before leaving.
                    tvDeviceImage.setText(imageData.size() > 0 ? "共" + imageData.size() + "张图片" : "");
                    break;
                case DeviceChooseActivity.ResultCode: //设备
                    // The record fields are not changed here; setSubmit later copies typeId, the
                    // label text and EQPS0706 into submit.
                    deviceTypeInfo = (DeviceTypeInfo) data.getSerializableExtra("Device_Info");
                    tvDeviceType.setText(deviceTypeInfo != null ? MyTextUtils.getValue(deviceTypeInfo.getEQPS0702()) : "");
                    typeId = deviceTypeInfo != null ? deviceTypeInfo.getEQPS0701() : 0;
                    break;
                case DepartChooseActivity.ResultCode: //部门
                    departmentInfo = (DepartmentInfo) data.getSerializableExtra("Depart_Info");
                    tvUseDepartment.setText(departmentInfo != null ? MyTextUtils.getValue(departmentInfo.getEQPS0502()) : "");
                    departmentId = departmentInfo != null ? departmentInfo.getEQPS0501() : 0;
                    break;
                case DepartPlaceChooseActivity.ResultCode: //放置地点
                    // The place screen returns its object under the same "Depart_Info" key as the
                    // department screen. The two are told apart only by the result code.
                    placeInfo = (SL_SET01) data.getSerializableExtra("Depart_Info");
                    edPlace.setText(placeInfo != null ? MyTextUtils.getValue(placeInfo.getSL_SET0107()) : "");
                    break;
            }
        }
    }

    /**
     * Cached choices for the four list dialogs. Once loaded, index 0 always holds "不限", so a size
     * above 1 means the server sent at least one entry.
     */
    private List<String> tagData = new ArrayList<>();
    private List<String> stateData = new ArrayList<>();
    private List<String> manufactureData = new ArrayList<>();
    private List<String> supplierData = new ArrayList<>();


    /**
     * These values match the numbers passed to getDataOkHttp and setDialog, and are used as switch
     * labels in both.
     */
    private final int TAG = 1;
    private final int STATE = 2;
    private final int MANUFACTURER = 3;
    private final int SUPPLIER = 4;
    private boolean isChange = false;

    /**
     * Copies every form value into submit and returns true, creating a fresh record in add mode.
     * The device name is the only required field. The department and device-type ids come from the
     * id fields, not from the label text.
     */
    private boolean setSubmit() {
        if (TextUtils.isEmpty(edDeviceName.getText().toString())) {
            ToastUtils.showShort("设备名称不能为空");
            return false;
        }

        // In edit mode the record from the intent is reused, so fields the form never touches
        // (coordinates, ids such as EQEQ0101) are kept and sent back.
        if (submit == null) submit = new DashboardInfo.RowsBean();
        submit.setEQEQ0102(edDeviceName.getText().toString());
        submit.setEQEQ0103(edDeviceNumber.getText().toString());
        submit.setEQEQ0104(edDeviceModel.getText().toString());
        submit.setEQEQ0106(edPlace.getText().toString());
        submit.setEQEQ0108(edPeople.getText().toString());
        submit.setEQEQ0127(edAssetPeople.getText().toString());//资产负责人
        submit.setEQEQ01_EQPS0501(departmentId);//使用部门id
        submit.setEQEQ01_EQPS0502(tvUseDepartment.getText().toString());//使用部门
        // Copied only when a department was picked on this screen; otherwise the record's existing
        // value stays.
        if (departmentInfo != null) submit.setEQEQ01_EQPS0506(departmentInfo.getEQPS0506());
        submit.setEQEQ01_EQPS0701(typeId);//设备类型id
        submit.setEQEQ01_EQPS0702(tvDeviceType.getText().toString());//设备类型
        if (deviceTypeInfo != null) submit.setEQEQ01_EQPS0706(deviceTypeInfo.getEQPS0706());
        submit.setEQEQ0125(tvDeviceTag.getText().toString());//设备标签
        submit.setEQEQ0107(tvUseState.getText().toString());//使用状态
        submit.setEQEQ0110(tvBuytime.getText().toString());//购置时间
        submit.setEQEQ0105(tvManufacturer.getText().toString());//制造商
        // The supplier is the only field trimmed before storing; the other values keep their
        // spaces.
        submit.setEQEQ0126(tvSupplier.getText().toString().trim());//供应商
        submit.setEQEQ0111(edRemark.getText().toString());//备注

        // Rows whose column id never arrived were never filled, so they contribute empty text here
        // even in edit mode.
        submit.setEQEQ0112(valueEqeq0112.getText().toString());
        submit.setEQEQ0113(valueEqeq0113.getText().toString());
        submit.setEQEQ0114(valueEqeq0114.getText().toString());
        submit.setEQEQ0115(valueEqeq0115.getText().toString());
        submit.setEQEQ0116(valueEqeq0116.getText().toString());
        submit.setEQEQ0117(valueEqeq0117.getText().toString());
        submit.setEQEQ0118(valueEqeq0118.getText().toString());
        submit.setEQEQ0119(valueEqeq0119.getText().toString());
        submit.setEQEQ0120(valueEqeq0120.getText().toString());
        submit.setEQEQ0121(valueEqeq0121.getText().toString());
        // This column is stored as a number: the text is converted by MathUtils.getDouble, and
        // getDeviceColumnOkHttp formats it back with getStringDouble.
        submit.setEQEQ0122(MathUtils.getDouble(valueEqeq0122.getText().toString()));
        submit.setEQEQ0123(valueEqeq0123.getText().toString());
        // Cleared on every submit, so the JSON always carries a null for this field.
        submit.setEQEQ0146(null);
        submit.setEQEQ01201(valueEqeq01201.getText().toString());
        submit.setEQEQ01202(valueEqeq01202.getText().toString());
        submit.setEQEQ01203(valueEqeq01203.getText().toString());
        submit.setEQEQ01204(valueEqeq01204.getText().toString());
        submit.setEQEQ01205(valueEqeq01205.getText().toString());
        submit.setEQEQ01206(valueEqeq01206.getText().toString());
        submit.setEQEQ01207(valueEqeq01207.getText().toString());
        submit.setEQEQ01208(valueEqeq01208.getText().toString());
        submit.setEQEQ01209(valueEqeq01209.getText().toString());
        submit.setEQEQ01210(valueEqeq01210.getText().toString());

        if (MySPUtils.getBoolean("USER_IS_DLX")) {
            submit.setEQEQ01120(edDlx1.getText().toString());
            submit.setEQEQ01121(edDlx2.getText().toString());
            submit.setEQEQ01122(edDlx3.getText().toString());
        }


        return true;
    }

    /**
     * Sends a new record to AddDeviceInfo. The new images go as multipart parts named "picture",
     * and the record goes as JSON in DeviceStr.
     */
    private void postPartOkHttp() {
        //图片
        final List<File> files = new ArrayList<>();
        // Paths that no longer exist on disk are skipped silently.
        for (String imagePath : imageData) {
            if (new File(imagePath).exists()) {
                try {
                    // Each image is compressed to a new file (with 500 passed to compressToFile),
                    // and the original's EXIF data is copied onto it. Only these copies are
                    // uploaded and later deleted; the originals stay.
                    String compressedPath = ImageUtils.compressToFile(imagePath, 500);
                    ImageUtils.saveExif(imagePath, compressedPath);
                    files.add(new File(compressedPath));
                } catch (Exception e) {
                    // A failed compression drops just that image, and the upload goes ahead with
                    // the rest.
                    e.printStackTrace();
                }
            }
        }
        // Serialized after setSubmit has run, so the JSON reflects the form as it was at the tap.
        String json = new Gson().toJson(submit);

        isShowLoading(true);

        // The callback runs after the activity may have changed state; it touches only the button,
        // the toast and the local file list.
        OkhttpManager.postAsyn(this, MyApplication.URL + "AddDeviceInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort("提交失败，请重试！");
                btnSubmit.setClickable(true);
                // Removes the compressed copies after a network failure, so a retry compresses the
                // originals again.
                for (File file : files) {
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject object = new JSONObject(response);
                    // The server reports success in the boolean "Status" field, and on failure
                    // gives its message in "ErrorMsg".
                    if (object.getBoolean("Status")) {
                        ToastUtils.showShort("提交成功");
                        List<String> strRights = new ArrayList<>();
                        // The stored rights are a JSON array of strings. When none are stored, the
                        // list stays empty and the device list screen is not opened.
                        String rights = MySharedImport.getRights(getApplicationContext());
                        if (!TextUtils.isEmpty(rights)) {
                            strRights = Arrays.asList(new Gson().fromJson(rights, String[].class));
                        }
                        // The device list screen opens only when the rights include this code;
                        // either way this screen then finishes.
                        if (strRights.contains("020101")) {

                            startActivity(new Intent(AddPartActivity.this, DeviceListActivity.class));
                        }
                        finish();
                    } else {
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }

                    //无论成功和失败都可以继续提交
                    btnSubmit.setClickable(true);
                    //删除图片
                    for (File file : files) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    btnSubmit.setClickable(true);
                    // Bad or unexpected JSON ends here; the button is re-enabled and the
                    // compressed copies are removed through ImageUtils.
                    ImageUtils.deleteFiles(files);
                }
            }
        }, "picture", files , new OkhttpManager.Param("DeviceStr", json),new OkhttpManager.Param("SpeObj","") );
    }

    /**
     * Sends an edited record to UpdateDeviceInfo. New images and the record JSON are sent as in
     * postPartOkHttp, plus the ids of the old images still kept.
     */
    private void postUpDatePartOkHttp() {

        List<String> oldImageIds = new ArrayList<>();
        //图片
        final List<File> files = new ArrayList<>();
        for (String imagePath : imageData) {
            if (new File(imagePath).exists()) {
                try {
                    String compressedPath = ImageUtils.compressToFile(imagePath, 500);
                    ImageUtils.saveExif(imagePath, compressedPath);
                    files.add(new File(compressedPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Pages removed in the pager have already been taken out of oldImages, so only the ids of
        // the remaining server images are collected.
        for (IdInfo item : oldImages) {
            oldImageIds.add(item.getId());
        }


        String json = new Gson().toJson(submit);

        isShowLoading(true);

        // PicId carries the kept ids as a JSON string array, for example ["7","9"] when two old
        // images remain.
        OkhttpManager.postAsyn(this, MyApplication.URL + "UpdateDeviceInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort("提交失败，请重试！");
                btnSubmit.setClickable(true);
                for (File file : files) {
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("Status")) {
                        // Hands the updated record back to the caller under "Info" with result
                        // code 11 before closing.
                        ToastUtils.showShort("修改成功");

                        Intent intent = new Intent();
                        intent.putExtra("Info", submit);
                        setResult(11, intent);
                        finish();

                    } else {
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }

                    //无论成功和失败都可以继续提交
                    btnSubmit.setClickable(true);
                    //删除图片
                    for (File file : files) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    btnSubmit.setClickable(true);
                    ImageUtils.deleteFiles(files);
                }
            }
        }, "picture", files , new OkhttpManager.Param("DeviceStr", json),new OkhttpManager.Param("PicId",new Gson().toJson(oldImageIds)),new OkhttpManager.Param("SpeObj","") );
    }

    /**
     * Loads the pictures already stored for this device and shows them in the pager. It is called
     * only in edit mode.
     */
    private void getPicDataOkHttp(String deviceId) {
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetDevicePic", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Without the old image list the edit screen cannot be saved, because the submit
                // button is hidden.
                btnSubmit.setVisibility(View.GONE);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();
                    // The response is a Result wrapper whose data is a list of id/text pairs; the
                    // text is used as the image path.
                    Result<List<IdInfo>> result = new Gson().fromJson(response, type);

                    AddPartActivity.this.oldImages = result.getResData();
                    // A missing list becomes an empty one, so setBanner and onDestroy can iterate
                    // it without a null check.
                    if (AddPartActivity.this.oldImages == null) {
                        AddPartActivity.this.oldImages = new ArrayList<>();
                    }
                    setBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("DeviceId", deviceId));
    }

    /**
     * Decides which optional column rows appear. It sends Type "1" and merges the server's list
     * with a fixed one before showing rows.
     */
    private void getDeviceColumnOkHttp() {
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetDeviceColumn", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type1 = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();
                    Result<List<IdInfo>> result = new Gson().fromJson(response, type1);
                    List<IdInfo> data = result.getResData();
                    // A response without data still goes on, so the fixed entries below are shown
                    // anyway.
                    if (data == null) {
                        data = new ArrayList<>();
                    }

                    Type type2 = new TypeToken<List<IdInfo>>() {
                    }.getType();
                    // Twelve fixed id/label entries are parsed from this literal and added after
                    // the server's entries.
                    List<IdInfo> addData = new Gson().fromJson("[{\"id\":\"EQEQ0112\",\"text\":\"出厂编号\"},{\"id\":\"EQEQ0113\",\"text\":\"设备编号\"},{\"id\":\"EQEQ0114\",\"text\":\"管理部门\"},{\"id\":\"EQEQ0115\",\"text\":\"移交日期\"},{\"id\":\"EQEQ0116\",\"text\":\"实际质保验收日期\"},{\"id\":\"EQEQ0117\",\"text\":\"购置合同编号\"},{\"id\":\"EQEQ0118\",\"text\":\"购置方式\"},{\"id\":\"EQEQ0119\",\"text\":\"移交人\"},{\"id\":\"EQEQ0120\",\"text\":\"制造日期\"},{\"id\":\"EQEQ0121\",\"text\":\"OA申请单号\"},{\"id\":\"EQEQ01201\",\"text\":\"曾用资产编号\"},{\"id\":\"EQEQ01202\",\"text\":\"调试合同编号\"}]", type2);

                    data.addAll(addData);

                    // Rows are matched by id. Ids with no matching case are ignored, and an id
                    // listed twice just sets the same row again, so the label that comes last
                    // wins.
                    for (IdInfo item : data) {
                        String id = item.getId();
                        // A null id makes this switch throw; the catch absorbs it, and later
                        // entries are not processed.
                        switch (id) {
                            case "EQEQ0112":
                                llEqeq0112.setVisibility(View.VISIBLE);
                                nameEqeq0112.setText(item.getText());
                                // In edit mode the value is filled from the record. Rows not
                                // listed here stay empty, which setSubmit then sends as empty
                                // text.
                                if (isChange) {
                                    valueEqeq0112.setText(submit.getEQEQ0112());
                                }
                                break;
                            case "EQEQ0113":
                                llEqeq0113.setVisibility(View.VISIBLE);
                                nameEqeq0113.setText(item.getText());
                                if (isChange) {
                                    valueEqeq0113.setText(submit.getEQEQ0113());
                                }
                                break;
                            case "EQEQ0114":
                                llEqeq0114.setVisibility(View.VISIBLE);
                                nameEqeq0114.setText(item.getText());
                                if (isChange) {
                                    valueEqeq0114.setText(submit.getEQEQ0114());
                                }
                                break;
                            case "EQEQ0115":
                                llEqeq0115.setVisibility(View.VISIBLE);
                                nameEqeq0115.setText(item.getText());
                                if (isChange) {
                                    valueEqeq0115.setText(submit.getEQEQ0115());
                                }
                                break;
                            case "EQEQ0116":
                                llEqeq0116.setVisibility(View.VISIBLE);
                                nameEqeq0116.setText(item.getText());
                                if (isChange) {
                                    valueEqeq0116.setText(submit.getEQEQ0116());
                                }
                                break;
                            case "EQEQ0117":
                                llEqeq0117.setVisibility(View.VISIBLE);
                                nameEqeq0117.setText(item.getText());
                                if (isChange) {
                                    valueEqeq0117.setText(submit.getEQEQ0117());
                                }
                                break;
                            case "EQEQ0118":
                                llEqeq0118.setVisibility(View.VISIBLE);
                                nameEqeq0118.setText(item.getText());
                                if (isChange) {
                                    valueEqeq0118.setText(submit.getEQEQ0118());
                                }
                                break;
                            case "EQEQ0119":
                                llEqeq0119.setVisibility(View.VISIBLE);
                                nameEqeq0119.setText(item.getText());
                                if (isChange) {
                                    valueEqeq0119.setText(submit.getEQEQ0119());
                                }
                                break;
                            case "EQEQ0120":
                                llEqeq0120.setVisibility(View.VISIBLE);
                                nameEqeq0120.setText(item.getText());
                                if (isChange) {
                                    valueEqeq0120.setText(submit.getEQEQ0120());
                                }
                                break;
                            case "EQEQ0121":
                                llEqeq0121.setVisibility(View.VISIBLE);
                                nameEqeq0121.setText(item.getText());
                                if (isChange) {
                                    valueEqeq0121.setText(submit.getEQEQ0121());
                                }
                                break;
                            case "EQEQ0122":
                                llEqeq0122.setVisibility(View.VISIBLE);
                                nameEqeq0122.setText(item.getText());
                                if (isChange) {
                                    // The numeric value is turned into display text by
                                    // MathUtils.getStringDouble, mirroring the getDouble parse in
                                    // setSubmit.
                                    valueEqeq0122.setText(MathUtils.getStringDouble(submit.getEQEQ0122()));
                                }
                                break;
                            case "EQEQ0123":
                                llEqeq0123.setVisibility(View.VISIBLE);
                                nameEqeq0123.setText(item.getText());
                                if (isChange) {
                                    valueEqeq0123.setText(submit.getEQEQ0123());
                                }
                                break;
                            case "EQEQ01201":
                                llEqeq01201.setVisibility(View.VISIBLE);
                                nameEqeq01201.setText(item.getText());
                                if (isChange) {
                                    valueEqeq01201.setText(submit.getEQEQ01201());
                                }
                                break;
                            case "EQEQ01202":
                                llEqeq01202.setVisibility(View.VISIBLE);
                                nameEqeq01202.setText(item.getText());
                                if (isChange) {
                                    valueEqeq01202.setText(submit.getEQEQ01202());
                                }
                                break;
                            case "EQEQ01203":
                                llEqeq01203.setVisibility(View.VISIBLE);
                                nameEqeq01203.setText(item.getText());
                                if (isChange) {
                                    valueEqeq01203.setText(submit.getEQEQ01203());
                                }
                                break;
                            case "EQEQ01204":
                                llEqeq01204.setVisibility(View.VISIBLE);
                                nameEqeq01204.setText(item.getText());
                                if (isChange) {
                                    valueEqeq01204.setText(submit.getEQEQ01204());
                                }
                                break;
                            case "EQEQ01205":
                                llEqeq01205.setVisibility(View.VISIBLE);
                                nameEqeq01205.setText(item.getText());
                                if (isChange) {
                                    valueEqeq01205.setText(submit.getEQEQ01205());
                                }
                                break;
                            case "EQEQ01206":
                                llEqeq01206.setVisibility(View.VISIBLE);
                                nameEqeq01206.setText(item.getText());
                                if (isChange) {
                                    valueEqeq01206.setText(submit.getEQEQ01206());
                                }
                                break;
                            case "EQEQ01207":
                                llEqeq01207.setVisibility(View.VISIBLE);
                                nameEqeq01207.setText(item.getText());
                                if (isChange) {
                                    valueEqeq01207.setText(submit.getEQEQ01207());
                                }
                                break;
                            case "EQEQ01208":
                                llEqeq01208.setVisibility(View.VISIBLE);
                                nameEqeq01208.setText(item.getText());
                                if (isChange) {
                                    valueEqeq01208.setText(submit.getEQEQ01208());
                                }
                                break;
                            case "EQEQ01209":
                                llEqeq01209.setVisibility(View.VISIBLE);
                                nameEqeq01209.setText(item.getText());
                                if (isChange) {
                                    valueEqeq01209.setText(submit.getEQEQ01209());
                                }
                                break;
                            case "EQEQ01210":
                                llEqeq01210.setVisibility(View.VISIBLE);
                                nameEqeq01210.setText(item.getText());
                                if (isChange) {
                                    valueEqeq01210.setText(submit.getEQEQ01210());
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new OkhttpManager.Param("Type", "1"));
    }

    private RecyclerView recyclerView;
    private DialogCommonAdapter adapter;

    /**
     * Shows one of the four choice lists, fetching it from GetDeviceType first if it is not cached
     * yet. A cached list of size 1 (only "不限") is fetched again each time.
     */
    private void getDataOkHttp(final int type) {
        // Stays empty for any type outside 1 to 4. onClick passes only those four values.
        String requestType = "";
        switch (type) {
            case TAG://设备标签
                if (tagData.size() > 1) {
                    setDialog(1);
                    return;
                }
                requestType = "DeviceTag";
                break;
            case STATE://使用状态
                if (stateData.size() > 1) {
                    setDialog(2);
                    return;
                }
                requestType = "DeviceStatus";
                break;
            case MANUFACTURER: //制造商
                if (manufactureData.size() > 1) {
                    setDialog(3);
                    return;
                }
                requestType = "Manufacturer";
                break;

            case SUPPLIER: // 供应商
                if (supplierData.size() > 1) {
                    setDialog(4);
                    return;
                }
                requestType = "Supplier";
                break;
        }
        // The progress dialog is dismissed first thing in both callbacks, before any parsing that
        // might fail.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("获取数据中...");
        mProgressDialog.show();
        // All four lists share this endpoint and differ only in the RequestType parameter.
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.dismiss();
                ToastUtils.showShort("获取数据失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                try {
                    Type type1 = new TypeToken<Result<List<AddPartActivity.Info>>>() {
                    }.getType();
                    Result<List<AddPartActivity.Info>> result = new Gson().fromJson(response, type1);
                    // A null data list makes the loop below throw; the catch absorbs it, and no
                    // dialog appears.
                    List<AddPartActivity.Info> data = result.getResData();
                    switch (type) {
                        case TAG://设备标签
                            // Each reload rebuilds the cache, with "不限" placed at index 0 before
                            // the server's texts.
                            tagData.clear();
                            tagData.add(0, "不限");
                            for (AddPartActivity.Info item : data) {
                                tagData.add(item.getText());
                            }
                            setDialog(1);
                            break;
                        case STATE://使用状态
                            stateData.clear();
                            stateData.add(0, "不限");
                            for (AddPartActivity.Info item : data) {
                                stateData.add(item.getText());
                            }
                            setDialog(2);
                            break;
                        case MANUFACTURER: //制造商
                            manufactureData.clear();
                            manufactureData.add(0, "不限");
                            for (AddPartActivity.Info item : data) {
                                manufactureData.add(item.getText());
                            }
                            setDialog(3);
                            break;
                        case SUPPLIER: // 供应商

                            supplierData.clear();
                            supplierData.add(0, "不限");
                            for (AddPartActivity.Info item : data) {
                                supplierData.add(item.getText());
                            }
                            setDialog(4);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", requestType));
    }

    /**
     * Builds a dialog whose content listener binds the chosen cached list to a RecyclerView.
     * Tapping a row writes its text to the matching field and closes the dialog.
     */
    private void setDialog(final int type) {
        CommonDialog commonDialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        commonDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, final Dialog dialog, final Object[] objects) {
                // Stays null for a type outside the four constants, and would be handed to the
                // adapter as is.
                List<String> data = null;
                switch (type) {
                    case TAG://设备标签
                        data = tagData;
                        break;
                    case STATE://使用状态
                        data = stateData;
                        break;
                    case MANUFACTURER: //制造商
                        data = manufactureData;
                        break;
                    case SUPPLIER: // 供应商
                        data = supplierData;
                        break;
                }

                // recyclerView and adapter are fields, so each new dialog overwrites the ones from
                // the previous dialog.
                recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(AddPartActivity.this));
                adapter = new DialogCommonAdapter(data);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        switch (type) {
                            case TAG://设备标签
                                // Position 0 is the "不限" entry and clears the field instead of
                                // storing that word. For example, position 2 stores the second
                                // server text.
                                tvDeviceTag.setText(position != 0 ? tagData.get(position) : "");
                                break;
                            case STATE://使用状态
                                tvUseState.setText(position != 0 ? stateData.get(position) : "");
                                break;
                            case MANUFACTURER: //制造商
                                tvManufacturer.setText(position != 0 ? manufactureData.get(position) : "");
                                break;
                            case SUPPLIER: // 供应商
                                tvSupplier.setText(position != 0 ? supplierData.get(position) : "");
                                break;
                        }
                        // cancel() closes the dialog after any choice, including the clearing
                        // choice at position 0.
                        dialog.cancel();
                    }
                });
            }
        });
        commonDialog.show();
        // Both calls read the adapter field set inside the content listener, so they depend on
        // that listener having run by the time show() returns.
        setDialogHeight(adapter.getData(), commonDialog);
        WindowsUtils.setDialogHeight(this, adapter.getData().size(), commonDialog);
    }

    //设置dialog的高度
    private void setDialogHeight(List data, Dialog dialog) {
        // Sizes by row count. More than nine rows caps the height at half the display, for example
        // 960 pixels on a 1920-pixel display; nine or fewer wrap the content.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        if (data.size() > 9) {
            layoutParams.height = (int) (display.getHeight() * 0.5);
        }
        if (data.size() <= 9) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Opens a date picker set to today, and writes the chosen date into the given view as
     * year-month-day.
     */
    private void showDate(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int month, int dayOfMonth) {
                // DatePicker months start at 0, so 1 is added. For example, month index 2 and day
                // 5 format as "-03-05", with both parts zero-padded to two digits.
                String date = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
                textView.setText(date);
            }
        };
        // Uses the holo light theme constant; the picker starts on the current date, not on any
        // date already in the view.
        DatePickerDialog dialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, onDateSetListener, year, month, day);
        dialog.show();
    }


    /**
     * One entry of a GetDeviceType list. Gson fills it by field name, so the capitalized Contact
     * and Phone fields map to JSON keys with those same capital letters; this screen uses only the
     * text.
     */
    public static class Info {
        private int id;
        private String text, Contact, Phone;

        public Info() {
        }

        public Info(String text) {
            this.text = text;
        }

        public Info(int id, String text, String contact, String phone) {
            this.id = id;
            this.text = text;
            Contact = contact;
            Phone = phone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getContact() {
            return Contact;
        }

        public void setContact(String contact) {
            Contact = contact;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleans up local files named after the old images that are still in the list when the
        // screen closes.
        super.onDestroy();
        //删除图片
        for (IdInfo bean : oldImages) {
            // The file name is each image's text placed under PathUtils.ImagePath. Images removed
            // in the pager are no longer in the list, so their files are left alone.
            File file = new File(PathUtils.ImagePath + "/" + bean.getText());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Shows the old-image pager only when there is at least one image, and adds page-indicator
     * radio buttons only when there is more than one.
     */
    private void setBanner() {
        if (oldImages.size() > 0) {
            framelayout.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new MyViewPagerAdapter(this));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // With a single image no radio buttons exist, so this guard skips marking the
                    // current page.
                    if (rg.getChildCount() != 0) {
                        ((RadioButton) rg.getChildAt(position)).setChecked(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            //设置导航
            if (oldImages.size() > 1) {
                ImageUtils.addRadioButton(this, rg, oldImages.size());
            }
        }
    }

    /**
     * ViewPager适配器
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Pages are built from oldImages on demand; each page's delete button changes that list
         * and refreshes the pager.
         */
        private Context context;

        public MyViewPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Read live from the list, so a removal takes effect on the next notifyDataSetChanged.
            return oldImages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page inflates its own layout holding the image and a delete button; destroyItem
            // removes the same view that is returned here.
            View imageView_layout = LayoutInflater.from(context).inflate(R.layout.layout_delete_image, null);
            final ImageView img = (ImageView) imageView_layout.findViewById(R.id.iv_img);
            ImageView deleteImg = (ImageView) imageView_layout.findViewById(R.id.iv_del);
            // Backslashes in the stored path become forward slashes before the URL is built; for
            // example "a\\b.jpg" turns into "a/b.jpg".
            Glide.with(context)
                    .load(ImageUtils.getGlideUrl(oldImages.get(position).getText().replaceAll("\\\\", "/")))
                    .placeholder(R.mipmap.load_image)
                    .error(R.mipmap.fail_image)
                    .into(img);
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured when this page was built. getItemPosition
                    // forces every page to be rebuilt afterwards, so the positions captured on the
                    // other pages are refreshed.
                    oldImages.remove(position);
                    if (oldImages.size() == 0) {
                        framelayout.setVisibility(View.GONE);
                    }
                    // The radio buttons are rebuilt from scratch to match the new count, and none
                    // are added when one image or none is left.
                    rg.removeAllViews();
                    if (oldImages.size() > 1) {
                        ImageUtils.addRadioButton(context, rg, oldImages.size());
                    }
                    notifyDataSetChanged();
                }
            });
            container.addView(imageView_layout);
            return imageView_layout;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild all pages on each change,
            // instead of keeping pages whose positions moved.
            return POSITION_NONE;
        }
    }
    /**
     * Requests storage, location and phone-state permissions before opening the map screen. If
     * some are denied, it explains which ones and offers to ask again.
     */
    private void doOpenMap() {

        XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // A partial grant does nothing at all: no map and no message.
                        if (!isAll) {

                            return;
                        }

                        Intent intent = new Intent(AddPartActivity.this, DeviceMapBaiduActivity.class);
                        // The map screen receives the current record and is told that it may
                        // submit; its result fills submit's coordinates and address in
                        // onActivityResult.
                        intent.putExtra("DeviceInfo",submit);
                        intent.putExtra("isCanSubmit",true);
                        startActivityForResult(intent,requestCode);

                    }
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        StringBuilder sb = new StringBuilder();
                        // Only three of the denied permissions add a label. Write-storage and fine
                        // location add nothing, so the message can be empty if only those are
                        // denied.
                        for (String item : denied) {
                            if (item.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                sb.append("存储");
                                sb.append(",");
                            }
                            if (item.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                sb.append("位置");
                                sb.append(",");
                            }
                            if (item.equals(Manifest.permission.READ_PHONE_STATE)) {
                                sb.append("手机状态");
                                sb.append(",");
                            }
                        }
                        if (sb.length() > 0) {
                            // Drops the trailing comma; for example, denied read-storage and
                            // phone-state give "存储,手机状态".
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        // When quick is true the user is sent to the permission-manager dialog;
                        // otherwise an alert offers to request the permissions again.
                        if (quick) {
                            DialogShowUtil.showPermissionManagerDialog(AddPartActivity.this, sb.toString());
                        } else {
                            new AlertDialog.Builder(AddPartActivity.this)
                                    .setTitle("温馨提示")
                                    .setMessage("我们需要" + sb.toString() + "权限才能正常使用地图功能")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("验证权限", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Starts the whole permission request again from the
                                            // beginning, so the user can retry as many times as
                                            // they like.
                                            doOpenMap();
                                        }
                                    }).show();
                        }
                    }
                });
    }
}
