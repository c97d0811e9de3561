/*
 * Drives the device page of the quick maintenance form. It shows a device row and three picker
 * rows for maintenance level, maintenance team and outsourcing unit. A device comes from the
 * device list, a QR scan or an NFC event, and the last two both go through the same code lookup.
 * Each picker row is filled from a server dropdown or a chooser screen. Server field settings
 * decide whether rows are shown and required. On submit, the host calls submitCheck first and then
 * setEQUPInfo, which copies the device and the chosen values into the record held by the detail
 * fragment.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddOutsourceAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DropdownInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.KeepFastFormActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceUnitChooseActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.event.NfcIntentEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：快速保养
 */
public class KeepFastDeviceFragment extends BaseFragment {

    /**
     * Every other screen opened here uses request code 1, and onActivityResult tells those apart
     * by result code alone.
     */
    private static final int MAINTAIN_TEAM_REQUEST_CODE = 2;
    /**
     * Sent as businessType to GetFields_App so the server returns the field settings for this
     * form.
     */
    private static final int MAINTAIN_BUSINESS_TYPE = 151;
    /**
     * Has no row of its own. It only controls the department display in the adapter and the
     * department check in submitCheck.
     */
    private static final String FIELD_DEPARTMENT = "EQUP01_EQPS0501";
    private static final String FIELD_OUTSOURCE_UNIT = "EQUP01_EQPS0601";
    private static final String FIELD_MAINTAIN_LEVEL = "EQUP0106";
    /**
     * Used both as the team row's field name and as its item tag, so lookups by tag and by field
     * name both find that row.
     */
    private static final String FIELD_MAINTAIN_TEAM = "EQUP0129";

    private EQEQ01 deviceInfo;
    private KeepFastFormActivity mActivity;
    private AddOutsourceAdapter adapter;
    /**
     * Filled by applyFieldConfig and keyed by field name. It stays empty until the config response
     * arrives, so a submitCheck before then skips the department rule.
     */
    private final Map<String, FIELD01> fieldConfigMap = new HashMap<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static KeepFastDeviceFragment newInstance() {
        return new KeepFastDeviceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so NFC events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be KeepFastFormActivity. setEQUPInfo uses it to find the
        // detail fragment.
        mActivity = (KeepFastFormActivity) getMyActivity();
        init();
        listener();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        // A maximum of 0 keeps no recycled views of type 11 in the pool, so rows of that type are
        // always created fresh.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(11, 0);
        adapter = new AddOutsourceAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Row order matters. setDeviceUI writes to index 0 and submitCheck starts at index 1, so
        // the type 1 device row must stay first. The second constructor argument is the item tag
        // that the click listener and the tag lookups match on.
        List<AddTroubleMultiple> list = new ArrayList<>();
        list.add(new AddTroubleMultiple(1, "设备名称", getString(R.string.f_sbmc), "", true, true));
        list.add(bindField(new AddTroubleMultiple(5, "保养级别", getString(R.string.str_741), "", true, false), FIELD_MAINTAIN_LEVEL));
        list.add(bindField(new AddTroubleMultiple(5, FIELD_MAINTAIN_TEAM, getString(R.string.str_904), "", true, false), FIELD_MAINTAIN_TEAM));
        list.add(bindField(new AddTroubleMultiple(5, "外委单位", getString(R.string.f_wwdw), "", true, false), FIELD_OUTSOURCE_UNIT));
        adapter.addData(list);
        // Runs after the rows are added so that applyFieldConfig can find them when the response
        // arrives.
        getFieldConfigOkHttp();
    }

    private void listener() {
        // Row clicks dispatch on item tag. The "EQUP0129" case is the team row, whose tag is
        // FIELD_MAINTAIN_TEAM.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            String itemTag = this.adapter.getData().get(position).getItemTag();
            switch (itemTag) {
                case "保养级别":
                    getMaintainLevelOkHttp();
                    break;
                case "EQUP0129":
                    getMaintainTeamOkHttp();
                    break;
                case "外委单位":
                    // Uses request code 1. The result is recognised by
                    // OutsourceUnitChooseActivity.ResultCode and written to the outsourcing row.
                    startActivityForResult(new Intent(getLifecycleActivity(), OutsourceUnitChooseActivity.class), 1);
                    break;
                default:
                    break;
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.ll_gps:
                    if (deviceInfo != null)
                        PermissionHelper.doOpenMap(getMyActivity(), deviceInfo, false, 0);
                    break;
                // Clearing resets both the text and the id to 0. setEQUPInfo later turns an id of
                // 0 into null.
                case R.id.iv_clear:
                    AddTroubleMultiple item = this.adapter.getData().get(position);
                    item.setContent("");
                    item.setId(0);
                    this.adapter.notifyItemChanged(position, "");
                    break;
                // Only the device row, of item type 1, opens the QR scanner. Its result arrives as
                // QRCodeActivity.ResultCode and goes through getCodeDoing.
                case R.id.ll_more:
                    if (this.adapter.getData().get(position).getItemType() == 1) {
                        Intent intent = new Intent(getMyActivity(), QRCodeActivity.class);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.tv_choose:
                    // Opening the device list needs the "020101" entry in the stored rights list.
                    // Otherwise a no-rights toast is shown.
                    if (MySharedImport.getRightsList().contains("020101")) {
                        Intent intent = new Intent(getMyActivity(), DeviceListActivity.class);
                        intent.putExtra("Repair", true);
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showShort(R.string.home_no_rights);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Only events keyed "FastFormActivity" are handled. The NFC value is turned into a device code
     * and resolved through the same lookup as a QR code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewIntent(NfcIntentEvent event) {
        if ("FastFormActivity".equals(event.getKey())) {
            String nfc = event.getValue();
            String deviceCode = MyTextUtils.getDeviceCode(nfc);
            getCodeDoing(deviceCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with null data, such as a cancelled chooser, falls through both branches and
        // changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // The team picker has its own request code, 2, because it returns the same result code as
        // the level picker. That code is checked before the shared request code 1 branch,
        // otherwise a team choice would be written into the level row.
        if (data != null && requestCode == MAINTAIN_TEAM_REQUEST_CODE && resultCode == CommonChooseActivity.ResultCode) {
            ComChooseInfo info = (ComChooseInfo) data.getSerializableExtra("ChooseData");
            // If no row carries the team tag, getPositionByTag returns 0 and the write lands on
            // the device row.
            int position = getPositionByTag(FIELD_MAINTAIN_TEAM);
            adapter.getData().get(position).setId(info.getID());
            adapter.getData().get(position).setContent(info.getName());
            adapter.notifyItemChanged(position, "");
        } else if (data != null && requestCode == 1) {
            switch (resultCode) {
                case DeviceListActivity.ResultCode:
                    // Unlike a scan, the device list returns the whole object, so no server lookup
                    // is needed.
                    deviceInfo = (EQEQ01) data.getSerializableExtra("DeviceInfo");
                    if (deviceInfo != null) {
                        setDeviceUI();
                    }
                    break;
                case QRCodeActivity.ResultCode:
                    String code = data.getStringExtra("QRCode");
                    getCodeDoing(code);
                    break;
                case CommonChooseActivity.ResultCode:
                    ComChooseInfo chooseData = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    // Level results share request code 1 and CommonChooseActivity.ResultCode, so
                    // they are routed to the level row by tag.
                    int itemPosition = getPositionByTag("保养级别");
                    adapter.getData().get(itemPosition).setId(chooseData.getID());
                    adapter.getData().get(itemPosition).setContent(chooseData.getName());
                    adapter.notifyItemChanged(itemPosition, "");
                    break;
                case OutsourceUnitChooseActivity.ResultCode:
                    CangKuInfo otoInfo = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    int otoPosition = getPositionByTag("外委单位");
                    adapter.getData().get(otoPosition).setId(otoInfo.getId());
                    adapter.getData().get(otoPosition).setContent(otoInfo.getText());
                    adapter.notifyItemChanged(otoPosition, "");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks up a device by sending the code as EQEQ0103. A network failure is ignored, and a parse
     * error is only logged, so the current device stays selected.
     */
    private void getCodeDoing(String deviceCode) {
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String resultStr) {
                try {
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<EQEQ01> result = gson.fromJson(resultStr, type);
                    // A successful status with no device means the code matched nothing. The
                    // previous device is then kept.
                    if (result.isStatus()) {
                        EQEQ01 scanned = result.getResData();
                        if (scanned != null) {
                            deviceInfo = scanned;
                            setDeviceUI();
                        } else {
                            ToastUtils.showShort(R.string.main_tips_2);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        }, new OkhttpManager.Param("EQEQ0103", deviceCode));
    }

    /**
     * Loads the maintenance level dropdown and opens the shared chooser with request code 1. An
     * empty or null list only shows a toast and opens nothing.
     */
    private void getMaintainLevelOkHttp() {
        isShowLoading(true);
        String url = PathUtils.getBaseUrl("api/ParameterSetting/ListDropDownObjByDropdownType");
        OkhttpManager.getAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String resultStr) {
                try {
                    // The loading indicator is hidden before parsing, so it is cleared even when
                    // parsing throws.
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<DropdownInfo>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ResultData<List<DropdownInfo>> data = gson.fromJson(resultStr, type);
                    if (data.isStatus()) {
                        if (data.getData() == null || data.getData().isEmpty()) {
                            ToastUtils.showShort(StringUtils.getString(R.string.str_745));
                            return;
                        }
                        List<ComChooseInfo> dataList = new ArrayList<>();
                        for (DropdownInfo info : data.getData()) {
                            // Server ids are converted with MathUtils.getInt because ComChooseInfo
                            // takes an int id.
                            dataList.add(new ComChooseInfo(MathUtils.getInt(info.getId()), info.getText()));
                        }
                        Intent intent = new Intent(getLifecycleActivity(), CommonChooseActivity.class);
                        intent.putExtra("Title", StringUtils.getString(R.string.str_746));
                        intent.putExtra("DataList", (Serializable) dataList);
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("dropdownType", ChangeUtils.getListDropDownObjByDropdownTypeParam("MaintenanceLevel")));
    }

    /**
     * Loads work sections for the team picker by posting a JSON body with SectionType "2". The
     * chooser opens with request code 2, so its result is told apart from the level chooser.
     */
    private void getMaintainTeamOkHttp() {
        Map<String, Object> param = new HashMap<>();
        param.put("SectionType", "2");
        isShowLoading(true);
        String url = PathUtils.getBaseUrl("api/WorkSection/GetWorkSectionsByDropdown_App");
        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String resultStr) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<DropdownInfo>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ResultData<List<DropdownInfo>> data = gson.fromJson(resultStr, type);
                    if (data.isStatus()) {
                        if (data.getData() == null || data.getData().isEmpty()) {
                            ToastUtils.showShort(R.string.com_empty);
                            return;
                        }
                        List<ComChooseInfo> dataList = new ArrayList<>();
                        for (DropdownInfo info : data.getData()) {
                            dataList.add(new ComChooseInfo(MathUtils.getInt(info.getId()), info.getText()));
                        }
                        Intent intent = new Intent(getLifecycleActivity(), CommonChooseActivity.class);
                        intent.putExtra("Title", getString(R.string.str_904));
                        intent.putExtra("DataList", (Serializable) dataList);
                        startActivityForResult(intent, MAINTAIN_TEAM_REQUEST_CODE);
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(param));
    }

    /**
     * 获取字段控制并应用
     */
    private void getFieldConfigOkHttp() {
        // Loads the field settings for this form without showing a loader. Network failures are
        // silent and parse errors are only logged.
        Map<String, Object> param = new HashMap<>();
        param.put("businessType", MAINTAIN_BUSINESS_TYPE);
        String url = PathUtils.getBaseUrl("api/FieldSet/GetFields_App");
        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String resultStr) {
                try {
                    Type type = new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ResultData<List<FIELD01>> result = gson.fromJson(resultStr, type);
                    if (result.isStatus()) {
                        // Null data is treated as an empty list. applyFieldConfig then still runs,
                        // clears the map and shows the department.
                        List<FIELD01> fieldList = result.getData() == null ? new ArrayList<>() : result.getData();
                        // Sorts by ascending sort value. For duplicate field names,
                        // applyFieldConfig keeps the entry that comes last, so the one with the
                        // higher sort value wins. For example, sorts 3 and 1 for the same name
                        // leave the sort 3 entry in the map.
                        Collections.sort(fieldList, (o1, o2) -> o1.getSort() - o2.getSort());
                        applyFieldConfig(fieldList);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        }, new Gson().toJson(param));
    }

    /**
     * 应用字段配置，控制页面元素显隐和必填
     */
    private void applyFieldConfig(List<FIELD01> fieldList) {
        // The map is rebuilt from scratch on each call, and entries with an empty or null field
        // name are dropped.
        fieldConfigMap.clear();
        for (FIELD01 field : fieldList) {
            if (!TextUtils.isEmpty(field.getFieldName()))
                fieldConfigMap.put(field.getFieldName(), field);
        }
        // Only rows whose field name has a config entry are changed. The device row never gets a
        // field name, so it keeps its defaults.
        for (AddTroubleMultiple item : adapter.getData()) {
            FIELD01 field = fieldConfigMap.get(item.getFieldName());
            if (field == null) continue;
            item.setShow(field.isVisible());
            item.setMust(field.isRequired());
            item.setFieldType(field.getFieldType());
            item.setInputLength(field.getInputLength());
        }
        FIELD01 deptField = fieldConfigMap.get(FIELD_DEPARTMENT);
        // With no department entry the department stays shown. It is hidden only when an entry
        // exists and is not visible.
        adapter.setShowDeviceDepartment(deptField == null || deptField.isVisible());
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定字段名称到item
     */
    private AddTroubleMultiple bindField(AddTroubleMultiple item, String fieldName) {
        item.setFieldName(fieldName);
        return item;
    }

    private void setDeviceUI() {
        if (deviceInfo != null) {
            // Posted sticky so that subscribers registering later still receive the latest device.
            EventBus.getDefault().postSticky(deviceInfo);
            adapter.getData().get(0).setDeviceInfo(deviceInfo);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks run in order: device chosen, then the department rule, then rows from index 1 on. The
     * first failure shows a toast and returns false. For example, a shown and required team row
     * with empty content produces the "cannot be empty" message with that row's name.
     */
    public boolean submitCheck() {
        if (deviceInfo == null) {
            ToastUtils.showShort(R.string.add_trouble_tips_5);
            return false;
        }
        FIELD01 deptField = fieldConfigMap.get(FIELD_DEPARTMENT);
        if (deptField != null && deptField.isVisible() && deptField.isRequired()) {
            // A department id of 0 counts as not set on the device. The message uses the
            // configured alias, or the default department label when the alias is empty.
            if (deviceInfo.getEQEQ01_EQPS0501() == 0) {
                String alias = TextUtils.isEmpty(deptField.getFieldAlias())
                        ? getString(R.string.f_sybm) : deptField.getFieldAlias();
                ToastUtils.showShort(getString(R.string.com_not_is_null, alias));
                return false;
            }
        }
        for (int i = 1; i < adapter.getData().size(); i++) {
            AddTroubleMultiple item = adapter.getData().get(i);
            // Hidden rows are never required, even when the config marks them as required.
            if (item.isShow() && item.isMust() && TextUtils.isEmpty(item.getContent())) {
                ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                return false;
            }
        }
        return true;
    }

    /**
     * 给提交表设置设备保养信息
     */
    public void setEQUPInfo() {
        // Requires deviceInfo to be non-null, so it is meant to run only after submitCheck returns
        // true. The target record is owned by the detail fragment, found under the host's fragment
        // tag for index 1, and is changed in place.
        KeepFastDetailFragment fragment = (KeepFastDetailFragment) mActivity.getSupportFragmentManager().findFragmentByTag(mActivity.getFragmentTag(1));
        EQUP01 equp01Info = fragment.getEQUP01Info();
        equp01Info.setEQUP01_EQEQ0101(deviceInfo.getEQEQ0101());
        equp01Info.setEQUP01_EQEQ0102(deviceInfo.getEQEQ0102());
        equp01Info.setEQUP01_EQEQ0103(deviceInfo.getEQEQ0103());
        equp01Info.setEQUP01_EQEQ0104(deviceInfo.getEQEQ0104());
        equp01Info.setEQUP01_EQPS0501(deviceInfo.getEQEQ01_EQPS0501());
        equp01Info.setEQUP01_EQPS0502(deviceInfo.getEQEQ01_EQPS0502());
        equp01Info.setEQUP01_EQPS0506(deviceInfo.getEQEQ01_EQPS0506());
        equp01Info.setEQUP01_EQPS0701(deviceInfo.getEQEQ01_EQPS0701());
        equp01Info.setEQUP01_EQPS0702(deviceInfo.getEQEQ01_EQPS0702());
        equp01Info.setEQUP01_EQPS0706(deviceInfo.getEQEQ01_EQPS0706());

        // The maintenance level is stored as the chosen text, not the chosen id.
        equp01Info.setEQUP0106(getValueByTag("保养级别"));

        AddTroubleMultiple maintainTeamItem = adapter.getData().get(getPositionByTag(FIELD_MAINTAIN_TEAM));
        equp01Info.setEQUP0129(maintainTeamItem.getContent());
        // An id of 0, meaning nothing chosen or cleared, is stored as null rather than 0. The same
        // applies to the outsourcing unit below.
        equp01Info.setEQUP01_EQPS2601(maintainTeamItem.getId() == 0 ? null : maintainTeamItem.getId());

        AddTroubleMultiple outsourceItem = adapter.getData().get(getPositionByTag("外委单位"));
        equp01Info.setEQUP01_EQPS0601(outsourceItem.getId() == 0 ? null : outsourceItem.getId());
        equp01Info.setEQUP01_EQPS0602(getValueByTag("外委单位"));
    }

    /**
     * 获取当前选择的设备
     */
    public EQEQ01 getDevice() {
        return deviceInfo;
    }

    /**
     * Compares MyTextUtils.getValue(tag) against each row's tag and returns the first match. When
     * nothing matches it returns 0, which is the device row's index.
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
     * Returns the content of the first row whose tag matches, or an empty string when no row
     * matches.
     */
    private String getValueByTag(String tag) {
        String result = "";
        for (AddTroubleMultiple item : adapter.getData()) {
            if (MyTextUtils.getValue(tag).equals(item.getItemTag())) {
                result = item.getContent();
                break;
            }
        }
        return result;
    }
}
