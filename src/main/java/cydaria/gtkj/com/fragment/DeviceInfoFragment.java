/*
 * Shows one device's details as a list of form rows in a RecyclerView, built from the EQEQ01
 * passed in the fragment arguments. setData builds the base rows, attaches an adapter over the
 * shared data list, and then asks the server for the field configuration. A non-empty typeId
 * fetches the critical-device field set (basic fields plus extra fields whose values need a second
 * request); otherwise the generic field list is fetched. applyFieldConfig rebuilds the rows using
 * fieldConfigMap for visibility and appends custom-field sections. Row clicks open the map or,
 * through child buttons, the edit screen and the delete flow, and results come back through
 * onActivityResult.
 */
package cydaria.gtkj.com.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceInfoAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CriticalDeviceFieldsInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.SettingInfo;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.AddDeviceActivity;
import cydaria.gtkj.com.eqorm2017.X5WebMapActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.NetWorkUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class DeviceInfoFragment extends BaseFragment
{
    private static final int DEVICE_BUSINESS_TYPE = 1;
    /**
     * Field type codes that getShowFieldValue formats as dates; that method compares against the
     * same numbers 3 and 4 directly.
     */
    private static final int FIELD_TYPE_DATE = 3;
    private static final int FIELD_TYPE_DATETIME = 4;
    /**
     * Server field names used as keys into fieldConfigMap, so each base row's visibility follows
     * the server configuration stored under that name.
     */
    private static final String FIELD_ASSET_MANAGER = "EQEQ0127";
    private static final String FIELD_BUY_TIME = "EQEQ0110";
    private static final String FIELD_DEVICE_CODE = "EQEQ0103";
    private static final String FIELD_DEVICE_NAME = "EQEQ0102";
    private static final String FIELD_DEVICE_POSITION = "EQEQ0106";
    private static final String FIELD_DEVICE_TAG = "EQEQ0125";
    /**
     * The ID key is tried first in getFieldConfig, and the matching NAME key is used as a fallback
     * when the server configures only the display column.
     */
    private static final String FIELD_DEVICE_TYPE_ID = "EQEQ01_EQPS0701";
    private static final String FIELD_DEVICE_TYPE_NAME = "EQEQ01_EQPS0702";
    private static final String FIELD_LEASE_UNIT = "EQEQ0147";
    private static final String FIELD_MANUFACTURER = "EQEQ0105";
    private static final String FIELD_MODEL = "EQEQ0104";
    private static final String FIELD_NET_VALUE = "EQEQ0144";
    private static final String FIELD_OPERATOR = "EQEQ0108";
    private static final String FIELD_ORIGINAL_VALUE = "EQEQ0136";
    private static final String FIELD_REMARK = "EQEQ0111";
    private static final String FIELD_REPAIR_GROUP = "EQEQ0133";
    private static final String FIELD_SERVICE_LIFE = "EQEQ0134";
    private static final String FIELD_SUPPLIER = "EQEQ0126";
    private static final String FIELD_USE_DEPARTMENT_ID = "EQEQ01_EQPS0501";
    private static final String FIELD_USE_DEPARTMENT_NAME = "EQEQ01_EQPS0502";
    private static final String FIELD_USE_STATE = "EQEQ0107";
    /**
     * Right codes looked up in rightsList; without them getPermissionValue shows "***" in place of
     * the value.
     */
    private static final String PERMISSION_MANUFACTURER = "070105";
    private static final String PERMISSION_SUPPLIER = "070104";
    private DeviceInfoAdapter adapter;
    /**
     * Rows backing the adapter; each adapter is built on this same list, so clearing or appending
     * here changes what it shows once it is notified.
     */
    private List<Form1Multiple> data = new ArrayList<>();
    /**
     * Empty until a field configuration response arrives, so the first build shows every row
     * because a missing config counts as visible.
     */
    private Map<String, FIELD01> fieldConfigMap = new HashMap<>();
    private EQEQ01 info;
    /**
     * Right codes loaded in onActivityCreated: 070101 shows asset values, 070104 and 070105 unmask
     * supplier and manufacturer, 020103 allows edit and 020110 allows delete.
     */
    private List<String> rightsList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * A non-empty value selects the critical-device configuration path and is also sent to the
     * edit screen and the point-value request.
     */
    private String typeId;

    /**
     * Packs the device and type ID under the keys that onCreateView reads back; the fragment
     * expects to be created this way, since onCreateView reads the arguments without a null check.
     */
    public static DeviceInfoFragment newInstance(EQEQ01 device, String typeId) {
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentInfo", device);
        bundle.putString("TypeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_info, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        this.info = (EQEQ01) bundle.getSerializable("FragmentInfo");
        this.typeId = bundle.getString("TypeId");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rights must be loaded before setData, because buildBaseData and getPermissionValue check
        // them while building rows.
        this.rightsList = MySharedImport.getRightsList();
        this.recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        setData();
    }

    /**
     * The edit screen and the map both start with request code 1, so a returned "Info" from either
     * one replaces the device. The result code is not checked, and a null intent leaves everything
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            this.info = (EQEQ01) data.getSerializableExtra("Info");
            // Emptying the rows forces setData down its full path, which rebuilds the rows and
            // fetches the field configuration again.
            this.data.clear();
            setData();
            Intent intent = new Intent();
            intent.putExtra("Info", this.info);
            // Passes the updated device up to the host activity with result code 20 so the caller
            // can refresh its own copy.
            getMyActivity().setResult(20, intent);
        }
    }

    /**
     * When no rows exist yet, builds them, attaches an adapter and fetches the configuration. When
     * rows already exist and a device is present, only attaches a new adapter to the existing
     * rows, with no network call.
     */
    private void setData() {
        List<Form1Multiple> list = this.data;
        if (list == null || list.size() <= 0 || this.info == null) {
            buildBaseData();
            this.adapter = new DeviceInfoAdapter(this.data);
            this.recyclerView.setAdapter(this.adapter);
            listener();
            getFieldConfigOkHttp();
            return;
        }
        this.adapter = new DeviceInfoAdapter(this.data);
        this.recyclerView.setAdapter(this.adapter);
        listener();
    }

    /**
     * Clears and refills the rows in a fixed order: a device-info header (type 81), text rows,
     * optional extra rows, then a usage header (type 8) and its rows. Any custom sections appended
     * earlier are dropped here, so callers must append them again afterwards.
     */
    private void buildBaseData() {
        this.data.clear();
        this.data.add(new Form1Multiple(81, StringUtils.getString(R.string.f_sbxx), R.mipmap.title_device, true));
        addFieldText(FIELD_DEVICE_CODE, StringUtils.getString(R.string.f_sbbm), this.info.getEQEQ0103());
        addFieldText(FIELD_DEVICE_NAME, StringUtils.getString(R.string.f_sbmc), this.info.getEQEQ0102());
        addFieldText(FIELD_MODEL, StringUtils.getString(R.string.f_ggxh), this.info.getEQEQ0104());
        addFieldText(FIELD_DEVICE_TYPE_ID, StringUtils.getString(R.string.f_sblb), this.info.getEQEQ01_EQPS0702());
        addFieldText(FIELD_DEVICE_TAG, StringUtils.getString(R.string.f_sbbj), this.info.getEQEQ0125());
        addFieldText(FIELD_BUY_TIME, StringUtils.getString(R.string.f_gzsj), DateUtils.getShowDate(this.info.getEQEQ0110()));
        if (this.rightsList.contains("070101")) {
            // Asset values are formatted by MathUtils only when present; a null value becomes an
            // empty string.
            addFieldText(FIELD_ORIGINAL_VALUE, StringUtils.getString(R.string.f_zcyz), this.info.getEQEQ0136() == null ? "" : MathUtils.getStringDouble(this.info.getEQEQ0136()));
            addFieldText(FIELD_NET_VALUE, StringUtils.getString(R.string.f_zcjz), this.info.getEQEQ0144() == null ? "" : MathUtils.getStringDouble(this.info.getEQEQ0144()));
        }
        addFieldText(FIELD_ASSET_MANAGER, StringUtils.getString(R.string.f_zcfzr), this.info.getEQEQ0127());
        // The unit text is appended only to a non-empty service life, so an empty value stays
        // empty instead of showing the unit alone.
        addFieldText(FIELD_SERVICE_LIFE, StringUtils.getString(R.string.f_sysm), !TextUtils.isEmpty(this.info.getEQEQ0134()) ? this.info.getEQEQ0134() + StringUtils.getString(R.string.str_925) : "");
        addFieldText(FIELD_MANUFACTURER, StringUtils.getString(R.string.f_sccs), getPermissionValue(this.info.getEQEQ0105(), PERMISSION_MANUFACTURER));
        addFieldText(FIELD_SUPPLIER, StringUtils.getString(R.string.f_gys), getPermissionValue(this.info.getEQEQ0126(), PERMISSION_SUPPLIER));
        addFieldText("EQEQ0147", StringUtils.getString(R.string.f_zydw), this.info.getEQEQ0147());
        addFieldText(FIELD_REMARK, StringUtils.getString(R.string.f_bz), this.info.getEQEQ0111());
        // These three rows skip addFieldText, so they get no field name and no visibility from the
        // server configuration.
        if (MySPUtils.getBoolean("USER_IS_DLX")) {
            this.data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_229), this.info.getEQEQ01120()));
            this.data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_926), this.info.getEQEQ01121()));
            this.data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_230), this.info.getEQEQ01122()));
        }
        this.data.add(new Form1Multiple(8, StringUtils.getString(R.string.f_syzk), R.mipmap.title_use, true));
        addFieldText(FIELD_USE_DEPARTMENT_ID, StringUtils.getString(R.string.f_sybm), this.info.getEQEQ01_EQPS0502());
        addFieldText(FIELD_DEVICE_POSITION, StringUtils.getString(R.string.f_sbwz), this.info.getEQEQ0106());
        // Location row (type 5); the item click listener finds it by this same label text to open
        // the map.
        this.data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_dlwz), this.info.getEQEQ01103()));
        addFieldText(FIELD_USE_STATE, StringUtils.getString(R.string.f_syzk), this.info.getEQEQ0107());
        addFieldText(FIELD_OPERATOR, StringUtils.getString(R.string.f_czry), this.info.getEQEQ0108());
        addFieldText(FIELD_REPAIR_GROUP, StringUtils.getString(R.string.f_wxbz), this.info.getEQEQ0133());
    }

    /**
     * Looks up the server config for the field name, with fallbacks, and marks the row visible
     * when no config exists. For example, a config for EQEQ0111 with isVisible false hides the
     * remark row after applyFieldConfig rebuilds the rows.
     */
    private void addFieldText(String fieldName, String fieldAlias, String value) {
        FIELD01 field = getFieldConfig(fieldName);
        Form1Multiple item = new Form1Multiple(1, fieldAlias, value);
        item.setFieldName(fieldName);
        item.setShow(field == null ? true : field.isVisible());
        this.data.add(item);
    }

    /**
     * Without the right, "***" is shown whatever the stored value is; with it, the value goes
     * through MyTextUtils.getValue.
     */
    private String getPermissionValue(String value, String permissionId) {
        return this.rightsList.contains(permissionId) ? MyTextUtils.getValue(value) : "***";
    }

    /**
     * Both listeners ignore rapid repeat taps through ClickUtil. A whole-row click only acts on
     * the row whose name equals the location label, because rows are matched by their display
     * text.
     */
    private void listener() {
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    if (DeviceInfoFragment.this.adapter.getData().get(position).getName().equals(StringUtils.getString(R.string.f_dlwz))) {
                        DeviceInfoFragment.this.doOpenMap();
                    }
                }
            }
        });
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    // Only the ll_del and ll_edit child views do anything, and each checks its own
                    // right code first, showing a toast when it is missing.
                    int id = view.getId();
                    if (id != R.id.ll_del) {
                        if (id == R.id.ll_edit) {
                            if (!DeviceInfoFragment.this.rightsList.contains("020103")) {
                                ToastUtils.showShort(R.string.str_929);
                                return;
                            }
                            Intent intent = new Intent(DeviceInfoFragment.this.getMyActivity(), AddDeviceActivity.class);
                            intent.putExtra("Info", DeviceInfoFragment.this.info);
                            intent.putExtra("TypeId", DeviceInfoFragment.this.typeId);
                            // Request code 1 is handled in onActivityResult, which reloads the
                            // rows from the edited device.
                            DeviceInfoFragment.this.startActivityForResult(intent, 1);
                        }
                    } else if (!DeviceInfoFragment.this.rightsList.contains("020110")) {
                        ToastUtils.showShort(R.string.str_927);
                    } else {
                        // Delete runs only after the user confirms in the dialog; cancel does
                        // nothing.
                        TipsDialog.Builder(DeviceInfoFragment.this.getLifecycleActivity()).setTitle(DeviceInfoFragment.this.getString(R.string.com_tips)).setMessage(StringUtils.getString(R.string.str_928)).setOnCancelClickListener(DeviceInfoFragment.this.getString(R.string.com_cancel), null).setOnConfirmClickListener(DeviceInfoFragment.this.getString(R.string.com_ok), (dialog, dialogView) -> {
                            DeviceInfoFragment.this.postDeleteOkHttp();
                            dialog.dismiss();
                        }).build().showDialog();
                    }
                }
            }
        });
    }

    /**
     * Posts the device's EQEQ0101 as a string. On success it shows the server message, sets result
     * code 21 and finishes the host activity. A false status shows the server error, and a parse
     * failure shows a data-exception toast.
     */
    private void postDeleteOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "RecycleDevice", new OkhttpManager.StringCallback() {
            public void onFailure(Request request, IOException e) {
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            public void onResponse(String response) {
                try {
                    Result<Object> result = (Result) new Gson().fromJson(response, new TypeToken<Result<Object>>() {
                    }.getType());
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        DeviceInfoFragment.this.getMyActivity().setResult(21, new Intent());
                        DeviceInfoFragment.this.getMyActivity().finish();
                        return;
                    }
                    ToastUtils.showShort(result.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0101", "" + this.info.getEQEQ0101()));
    }

    /**
     * Without a network only a toast is shown, and the rows stay as built with no server
     * configuration.
     */
    private void getFieldConfigOkHttp() {
        if (!NetWorkUtils.isConnectNetwork(getMyActivity().getApplicationContext())) {
            ToastUtils.showShort(R.string.no_network);
        } else if (!TextUtils.isEmpty(this.typeId)) {
            getCriticalDeviceFieldsOkHttp();
        } else {
            getDeviceColumnOkHttp();
        }
    }

    /**
     * Sends the type ID as a JSON number when it parses as an int, for example "12" becomes 12,
     * and otherwise as the raw string, for example "A1".
     */
    private void getCriticalDeviceFieldsOkHttp() {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("id", Integer.parseInt(this.typeId));
        } catch (Exception e) {
            map.put("id", this.typeId);
        }
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetCriticalDeviceFields"), new OkhttpManager.StringCallback() {
            // Network failures are silent here; the rows keep their defaults.
            public void onFailure(Request request, IOException e) {
            }

            public void onResponse(String response) {
                try {
                    ResultData<CriticalDeviceFieldsInfo> resultData = (ResultData) new Gson().fromJson(response, new TypeToken<ResultData<CriticalDeviceFieldsInfo>>() {
                    }.getType());
                    if (resultData.isStatus()) {
                        CriticalDeviceFieldsInfo info = resultData.getData();
                        // A null payload or null lists become empty lists, so sorting and applying
                        // still run.
                        List<FIELD01> basicInfo = (info == null || info.getBasicInfo() == null) ? new ArrayList<>() : info.getBasicInfo();
                        List<FIELD01> deviceFields = (info == null || info.getExtendInfo() == null) ? new ArrayList<>() : info.getExtendInfo();
                        // Both lists are sorted ascending by their sort value, and that order
                        // decides the order of the custom rows.
                        Collections.sort(basicInfo, new Comparator<FIELD01>() {
                            public int compare(FIELD01 o1, FIELD01 o2) {
                                return o1.getSort() - o2.getSort();
                            }
                        });
                        Collections.sort(deviceFields, new Comparator<FIELD01>() {
                            public int compare(FIELD01 o1, FIELD01 o2) {
                                return o1.getSort() - o2.getSort();
                            }
                        });
                        // applyFieldConfig rebuilds the rows first; the extra-field section from
                        // the second request is appended after that rebuild, so it is not wiped
                        // out.
                        DeviceInfoFragment.this.applyFieldConfig(basicInfo);
                        DeviceInfoFragment.this.getDevicePointColumnDataOkHttp(deviceFields);
                        return;
                    }
                    ToastUtils.showShort(resultData.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(map));
    }

    /**
     * Requests the generic field list for businessType 1; any fields in it flagged as custom
     * become the custom section.
     */
    private void getDeviceColumnOkHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("businessType", 1);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetFields_App"), new OkhttpManager.StringCallback() {
            public void onFailure(Request request, IOException e) {
            }

            public void onResponse(String response) {
                try {
                    ResultData<List<FIELD01>> resultData = (ResultData) new Gson().fromJson(response, new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType());
                    if (resultData.isStatus()) {
                        List<FIELD01> list = resultData.getData() == null ? new ArrayList<>() : (List) resultData.getData();
                        Collections.sort(list, new Comparator<FIELD01>() {
                            public int compare(FIELD01 o1, FIELD01 o2) {
                                return o1.getSort() - o2.getSort();
                            }
                        });
                        DeviceInfoFragment.this.applyFieldConfig(list);
                        return;
                    }
                    ToastUtils.showShort(resultData.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(map));
    }

    /**
     * Replaces the whole map. When two fields share a name, the one later in sorted order wins.
     * Then it rebuilds the base rows so they take the new visibility, appends custom rows and
     * refreshes the adapter. Fields with an empty name are not keyed, but they still reach
     * addCustomFieldData, which skips them.
     */
    private void applyFieldConfig(List<FIELD01> fieldList) {
        this.fieldConfigMap.clear();
        for (FIELD01 field : fieldList) {
            if (!TextUtils.isEmpty(field.getFieldName())) {
                this.fieldConfigMap.put(field.getFieldName(), field);
            }
        }
        buildBaseData();
        addCustomFieldData(fieldList);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Adds only fields that are custom, visible and named, with values read from the device object
     * by field name. The header is added only when at least one row qualifies, so an empty result
     * leaves no bare header.
     */
    private void addCustomFieldData(List<FIELD01> fieldList) {
        List<Form1Multiple> customFieldList = new ArrayList<>();
        for (FIELD01 field : fieldList) {
            if (field.isCustomField() && field.isVisible() && !TextUtils.isEmpty(field.getFieldName())) {
                Form1Multiple item = new Form1Multiple(1, getFieldAlias(field), getShowFieldValue(field, getDeviceFieldValue(field.getFieldName())));
                item.setFieldName(field.getFieldName());
                item.setCustomField(true);
                customFieldList.add(item);
            }
        }
        if (!customFieldList.isEmpty()) {
            this.data.add(new Form1Multiple(8, StringUtils.getString(R.string.str_930), R.mipmap.title_fields, true));
            this.data.addAll(customFieldList);
        }
    }

    /**
     * Makes no request when there are no extra fields. Otherwise it asks for the device's point
     * values by DeviceId and TypeId and matches them to fields by name.
     */
    private void getDevicePointColumnDataOkHttp(final List<FIELD01> deviceFieldList) {
        if (!deviceFieldList.isEmpty()) {
            OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceFields", new OkhttpManager.StringCallback() {
                public void onFailure(Request request, IOException e) {
                }

                public void onResponse(String response) {
                    try {
                        Result<CusInfo> result = (Result) new Gson().fromJson(response, new TypeToken<Result<CusInfo>>() {
                        }.getType());
                        if (result.isStatus()) {
                            CusInfo object = result.getResData();
                            // A null payload or field list becomes empty, so every field still
                            // gets a row, with an empty value.
                            List<SettingInfo> settingInfos = (object == null || object.getSpeFields() == null) ? new ArrayList<>() : object.getSpeFields();
                            DeviceInfoFragment.this.addCriticalCustomFieldData(deviceFieldList, settingInfos);
                            return;
                        }
                        ToastUtils.showShort(result.getErrorMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new OkhttpManager.Param("DeviceId", "" + this.info.getEQEQ0101()), new OkhttpManager.Param("TypeId", this.typeId));
        }
    }

    /**
     * Unlike addCustomFieldData, it does not check the custom flag: every visible, named field in
     * the list gets a row. Rows are appended to whatever is current, and the adapter is notified
     * only when something was added.
     */
    private void addCriticalCustomFieldData(List<FIELD01> fieldList, List<SettingInfo> settingInfos) {
        List<Form1Multiple> customFieldList = new ArrayList<>();
        for (FIELD01 field : fieldList) {
            if (field.isVisible() && !TextUtils.isEmpty(field.getFieldName())) {
                Form1Multiple item = new Form1Multiple(1, getFieldAlias(field), getShowFieldValue(field, getPointFieldValue(field, settingInfos)));
                item.setFieldName(field.getFieldName());
                item.setCustomField(true);
                customFieldList.add(item);
            }
        }
        if (!customFieldList.isEmpty()) {
            this.data.add(new Form1Multiple(8, StringUtils.getString(R.string.str_1738), R.mipmap.title_fields, true));
            this.data.addAll(customFieldList);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Exact name first. EQEQ01_EQPS0701 falls back to EQEQ01_EQPS0702, and the use-department ID
     * falls back to its NAME key. Any other missing name returns null, which addFieldText treats
     * as visible.
     */
    private FIELD01 getFieldConfig(String fieldName) {
        FIELD01 fieldConfig = this.fieldConfigMap.get(fieldName);
        if (fieldConfig == null && FIELD_DEVICE_TYPE_ID.equals(fieldName)) {
            fieldConfig = this.fieldConfigMap.get(FIELD_DEVICE_TYPE_NAME);
        }
        // Returns the config found so far, unless it is null and the name is the use-department
        // ID, in which case it tries the department NAME key.
        return (fieldConfig != null || !FIELD_USE_DEPARTMENT_ID.equals(fieldName)) ? fieldConfig : this.fieldConfigMap.get(FIELD_USE_DEPARTMENT_NAME);
    }

    /**
     * Uses the server alias when it is set, otherwise the field name; a null field yields an empty
     * string.
     */
    private String getFieldAlias(FIELD01 field) {
        return getFieldAlias(field, field == null ? "" : field.getFieldName());
    }

    private String getFieldAlias(FIELD01 field, String defaultName) {
        return (field == null || TextUtils.isEmpty(field.getFieldAlias())) ? defaultName : field.getFieldAlias();
    }

    /**
     * Types 3 and 4 are date types and are reformatted by DateUtils.getShowDate; other types pass
     * through unchanged.
     */
    private String getShowFieldValue(FIELD01 field, String value) {
        int fieldType = field.getFieldType();
        if (fieldType == 3 || fieldType == 4) {
            return DateUtils.getShowDate(value);
        }
        return value;
    }

    /**
     * getDeclaredField only sees fields declared on the device class itself. An unknown name, or
     * any other reflection error, gives an empty string instead of failing the whole list.
     */
    private String getDeviceFieldValue(String fieldName) {
        if (TextUtils.isEmpty(fieldName) || this.info == null) {
            return "";
        }
        try {
            // Field names from the server map directly to EQEQ01 member names
            Field field = this.info.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(this.info);
            // Double and Float values go through MathUtils for display; every other non-null value
            // is turned into a string and passed through MyTextUtils.getValue.
            if (value instanceof Double) {
                return MathUtils.getStringDouble((Double) value);
            }
            if (value instanceof Float) {
                return MathUtils.getStringDouble(((Float) value).doubleValue());
            }
            return value == null ? "" : MyTextUtils.getValue(String.valueOf(value));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the first setting whose name equals the field's alias or its field name, checking
     * both for each setting in list order. It returns an empty string when the list is null or
     * nothing matches.
     */
    private String getPointFieldValue(FIELD01 field, List<SettingInfo> settingInfos) {
        if (settingInfos == null) {
            return "";
        }
        for (SettingInfo item : settingInfos) {
            if (MyTextUtils.getValue(field.getFieldAlias()).equals(item.getName()) || MyTextUtils.getValue(field.getFieldName()).equals(item.getName())) {
                return item.getValue();
            }
        }
        return "";
    }

    /**
     * Collects the text of each returned item and attaches the list to the row named with the
     * f_gztp label, making it visible. getPositionByName returns 0 when no row has that name, so
     * the images then go to the first row.
     */
    private void getPicDataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetDevicePic", new OkhttpManager.StringCallback() {
            public void onFailure(Request request, IOException e) {
            }

            public void onResponse(String response) {
                try {
                    Result<List<IdInfo>> result = (Result) new Gson().fromJson(response, new TypeToken<Result<List<IdInfo>>>() {
                    }.getType());
                    if (result.isStatus()) {
                        List<IdInfo> group = result.getResData() == null ? new ArrayList<>() : (List) result.getResData();
                        List<String> list = new ArrayList<>();
                        for (IdInfo p : group) {
                            list.add(p.getText());
                        }
                        if (list.size() > 0) {
                            int position = DeviceInfoFragment.this.getPositionByName(StringUtils.getString(R.string.f_gztp));
                            DeviceInfoFragment.this.adapter.getData().get(position).setImageData(list);
                            DeviceInfoFragment.this.adapter.getData().get(position).setShow(true);
                            DeviceInfoFragment.this.adapter.notifyItemChanged(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("DeviceId", "" + this.info.getEQEQ0101()));
    }

    /**
     * Linear scan that returns the first row whose name matches, or 0 when there is no adapter or
     * no match.
     */
    private int getPositionByName(String name) {
        if (this.adapter != null) {
            for (int i = 0; i < this.adapter.getData().size(); i++) {
                if (MyTextUtils.getValue(name).equals(this.adapter.getData().get(i).getName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Asks for coarse and fine location and phone-state permissions, with an interceptor that
     * shows an explanation first. The map opens only when every permission is granted, and it
     * carries the device under "DeviceInfo".
     */
    private void doOpenMap() {
        XXPermissions.with(getMyActivity()).permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE").interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title3), StringUtils.getString(R.string.permission_msg3))).request(new OnPermissionCallback() {
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Intent intent = new Intent(DeviceInfoFragment.this.getMyActivity(), X5WebMapActivity.class);
                    intent.putExtra("DeviceInfo", DeviceInfoFragment.this.info);
                    DeviceInfoFragment.this.startActivityForResult(intent, 1);
                }
            }

            // Permanently denied permissions lead to the permission-manager dialog. Otherwise a
            // dialog offers a retry that calls doOpenMap again, so the permission request starts
            // over.
            public void onDenied(List<String> permissions, boolean never) {
                String s = PermissionHelper.getPermissionText(permissions);
                if (never) {
                    DialogShowUtil.showPermissionManagerDialog(DeviceInfoFragment.this.getMyActivity(), s);
                } else {
                    new AlertDialog.Builder(DeviceInfoFragment.this.getMyActivity()).setTitle(DeviceInfoFragment.this.getString(R.string.register_dialog_title)).setMessage(DeviceInfoFragment.this.getString(R.string.str_649, s)).setNegativeButton(DeviceInfoFragment.this.getString(R.string.com_cancel), null).setPositiveButton(DeviceInfoFragment.this.getString(R.string.str_650), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DeviceInfoFragment.this.doOpenMap();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Gson target for the GetDeviceFields response data; only SpeFields is read here, and it
     * supplies the values that getPointFieldValue matches by name.
     */
    public class CusInfo {
        private List<IdInfo> Fields;
        private List<SettingInfo> SpeFields;

        public CusInfo() {
        }

        public List<IdInfo> getFields() {
            return this.Fields;
        }

        public void setFields(List<IdInfo> fields) {
            this.Fields = fields;
        }

        public List<SettingInfo> getSpeFields() {
            return this.SpeFields;
        }

        public void setSpeFields(List<SettingInfo> speFields) {
            this.SpeFields = speFields;
        }
    }
}
