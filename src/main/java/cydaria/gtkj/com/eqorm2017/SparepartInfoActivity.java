/*
 * Shows a read-only detail list for one spare part passed in the intent, and lets a user with the
 * edit right open the edit screen. The rows are built once straight away, then rebuilt after the
 * server returns field settings. Those settings can hide fixed rows and add custom rows, whose
 * values are read off the part bean by field name. Some values are masked or hidden unless the
 * user's rights list holds the matching code. After an edit, the updated part is passed back to
 * the caller.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InfoNewAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SparepartInfoActivity extends BaseActivity {

    /**
     * Business type sent to the field-settings endpoint; the returned settings are keyed by field
     * names like the constants below.
     */
    private static final int PART_BUSINESS_TYPE = 201;
    /**
     * Field type codes from the settings that mark a custom field's value for date display
     * formatting.
     */
    private static final int FIELD_TYPE_DATE = 3;
    private static final int FIELD_TYPE_DATETIME = 4;
    /**
     * Field names as they appear in the server settings; a fixed row's visibility is looked up by
     * these keys.
     */
    private static final String FIELD_PART_TYPE_ID = "EQSP01_EQPS1801";
    private static final String FIELD_PART_TYPE_NAME = "EQSP01_EQPS1802";
    private static final String FIELD_PART_NAME = "EQSP0102";
    private static final String FIELD_PART_CODE = "EQSP0103";
    private static final String FIELD_MODEL = "EQSP0105";
    private static final String FIELD_MANUFACTURER = "EQSP0106";
    private static final String FIELD_MEASURE_UNIT = "EQSP0107";
    private static final String FIELD_REFERENCE_PRICE = "EQSP0108";
    private static final String FIELD_STOCK_UPPER = "EQSP0110";
    private static final String FIELD_STOCK_LOWER = "EQSP0111";
    private static final String FIELD_CONVERT_RATE = "EQSP0126";
    private static final String FIELD_CONVERT_UNIT = "EQSP0127";
    private static final String FIELD_SUPPLIER = "EQSP0128";
    private static final String FIELD_REPLACE_CYCLE = "EQSP0115";
    private static final String FIELD_REMARK = "EQSP0112";
    /**
     * Rights codes that unmask the supplier and manufacturer values; without them the row shows
     * stars.
     */
    private static final String PERMISSION_SUPPLIER = "070104";
    private static final String PERMISSION_MANUFACTURER = "070105";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_change)
    ImageView ivChange;


    private InfoNewAdapter adapter;
    private List<TextInfo> data = new ArrayList<>();
    private EQSP01 info;
    /**
     * Field settings by field name, empty until the server responds, so the first build shows
     * every row the rights allow.
     */
    private Map<String, FIELD01> fieldConfigMap = new HashMap<>();
    private List<String> rightsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sparepart_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle(StringUtils.getString(R.string.str_149));
        // The part bean must be in the intent; buildBaseData reads it without a null check.
        info = (EQSP01) getIntent().getSerializableExtra("FormInfo");

        rightsList = MySharedImport.getRightsList();

        ivChange.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        setData();
    }

    /**
     * Builds the fixed rows, binds a new adapter to them, then asks the server for field settings;
     * it runs again after an edit, so both rows and settings are refreshed.
     */
    private void setData() {
        buildBaseData();
        adapter = new InfoNewAdapter(data);
        recyclerView.setAdapter(adapter);
        getDataOkHttp();
    }

    /**
     * Clears and refills the list in place with the fixed rows in display order; it is the same
     * list object handed to the adapter in setData, so applyFieldConfig can rebuild it and just
     * notify.
     */
    private void buildBaseData() {
        data.clear();
        addFieldText(FIELD_PART_NAME, StringUtils.getString(R.string.f_bjmc), info.getEQSP0102());
        addFieldText(FIELD_PART_CODE, StringUtils.getString(R.string.f_bjbm), info.getEQSP0103());
        addFieldText(FIELD_MODEL, StringUtils.getString(R.string.f_ggxh), info.getEQSP0105());
        // Keyed by the type id field but shows the type name; getFieldConfig falls back to the
        // name's setting when the id has none.
        addFieldText(FIELD_PART_TYPE_ID, StringUtils.getString(R.string.str_888), info.getEQSP01_EQPS1802());
        addFieldText(FIELD_MEASURE_UNIT, StringUtils.getString(R.string.f_jldw), info.getEQSP0107());
        // Reference price is shown only when the rights list holds its code, whatever the field
        // settings say.
        addFieldText(FIELD_REFERENCE_PRICE, StringUtils.getString(R.string.f_ckj), MathUtils.getStringDouble(info.getEQSP0108()), rightsList.contains("070101"));
        // This row has no field name, so neither settings nor rights affect its visibility.
        data.add(new TextInfo(StringUtils.getString(R.string.str_467), MathUtils.getStringDouble(info.getEQSP0114())));
        // Stock limits and conversion rate are nullable; null gives an empty cell rather than a
        // formatted number.
        addFieldText(FIELD_STOCK_UPPER, StringUtils.getString(R.string.f_cksx), info.getEQSP0110() == null ? "" : MathUtils.getStringDouble(info.getEQSP0110()));
        addFieldText(FIELD_STOCK_LOWER, StringUtils.getString(R.string.f_ckxx), info.getEQSP0111() == null ? "" : MathUtils.getStringDouble(info.getEQSP0111()));
        addFieldText(FIELD_CONVERT_RATE, StringUtils.getString(R.string.f_hsbl), info.getEQSP0126() == null ? "" : MathUtils.getStringDouble(info.getEQSP0126()));
        addFieldText(FIELD_CONVERT_UNIT, StringUtils.getString(R.string.f_hsdw), info.getEQSP0127());
        // Manufacturer and supplier rows stay visible but show stars unless the matching right is
        // held.
        addFieldText(FIELD_MANUFACTURER, StringUtils.getString(R.string.f_sccs), getPermissionValue(info.getEQSP0106(), PERMISSION_MANUFACTURER));
        addFieldText(FIELD_SUPPLIER, StringUtils.getString(R.string.f_gys), getPermissionValue(info.getEQSP0128(), PERMISSION_SUPPLIER));
        // A cycle of 0 shows blank; otherwise the number is joined with the unit text from
        // MyTextUtils.getValue, e.g. 6 with unit text "x" gives "6x".
        addFieldText(FIELD_REPLACE_CYCLE, StringUtils.getString(R.string.f_ghzq), info.getEQSP0115() == 0 ? "" : String.format("%s%s", info.getEQSP0115(), MyTextUtils.getValue(info.getEQSP0129())));
        addFieldText(FIELD_REMARK, StringUtils.getString(R.string.f_bz), info.getEQSP0112());
    }

    private void addFieldText(String fieldName, String label, String value) {
        addFieldText(fieldName, label, value, true);
    }

    /**
     * A row is visible only if the right is held and either no setting exists for its field or the
     * setting says visible; a missing price right hides that row even when its setting marks it
     * visible.
     */
    private void addFieldText(String fieldName, String label, String value, boolean hasPermission) {
        FIELD01 fieldConfig = getFieldConfig(fieldName);
        boolean visible = hasPermission && (fieldConfig == null || fieldConfig.isVisible());
        data.add(new TextInfo(label, value, visible, false));
    }

    private String getPermissionValue(String value, String permission) {
        return rightsList.contains(permission) ? MyTextUtils.getValue(value) : "***";
    }

    @OnClick({R.id.iv_change})
    public void onBindClick(View view) {
        // Ignores rapid repeat taps before checking the edit right and starting the edit screen.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_change) {
            // Editing needs this rights code; without it a toast is shown and nothing opens.
            if (MySharedImport.getRightsList().contains("040103") == false) {
                ToastUtils.showShort(getString(R.string.str_886));
                return;
            }
            Intent intent = new Intent(this, AddSparePartActivity.class);
            intent.putExtra("Info", info);
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent for request 1 is taken as an edit, whatever the result code; the
        // edited part replaces info and the whole screen is rebuilt.
        if (data != null && requestCode == 1) {
            info = (EQSP01) data.getSerializableExtra("Info");
            setData();
            Intent intent = new Intent();
            intent.putExtra("Info", info);
            // Result code 66 carries the edited part back to whoever opened this screen.
            setResult(66, intent);
        }
    }

    private void getDataOkHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", PART_BUSINESS_TYPE);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetFields_App"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType();
                    // Parse errors or a null parse result end in the catch below and leave the
                    // current rows as they are.
                    ResultData<List<FIELD01>> resultData = new Gson().fromJson(json, type);
                    if (resultData.isStatus()) {
                        // A null data list is treated as no settings, which still rebuilds the
                        // fixed rows, shown as rights allow.
                        List<FIELD01> list = resultData.getData() == null ? new ArrayList<>() : resultData.getData();
                        // Ascending by sort value, so custom rows are appended in that order.
                        Collections.sort(list, (o1, o2) -> o1.getSort() - o2.getSort());
                        applyFieldConfig(list);
                    } else {
                        ToastUtils.showShort(resultData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(params));
    }

    /**
     * Replaces the settings map with entries that have a field name (a later duplicate name
     * overwrites an earlier one), then rebuilds fixed rows under the new settings, appends custom
     * rows and refreshes the list.
     */
    private void applyFieldConfig(List<FIELD01> fieldList) {
        fieldConfigMap.clear();
        for (FIELD01 item : fieldList) {
            if (!TextUtils.isEmpty(item.getFieldName())) {
                fieldConfigMap.put(item.getFieldName(), item);
            }
        }
        buildBaseData();
        addCustomFieldData(fieldList);
        adapter.notifyDataSetChanged();
    }

    private void addCustomFieldData(List<FIELD01> fieldList) {
        for (FIELD01 item : fieldList) {
            // Only visible, named custom fields become rows, and they come after all fixed rows.
            if (!item.isCustomField() || !item.isVisible() || TextUtils.isEmpty(item.getFieldName())) {
                continue;
            }
            data.add(new TextInfo(getFieldAlias(item), getShowFieldValue(item, getPartFieldValue(item.getFieldName()))));
        }
    }

    /**
     * Returns null when no setting exists, which addFieldText treats as visible.
     */
    private FIELD01 getFieldConfig(String fieldName) {
        FIELD01 fieldConfig = fieldConfigMap.get(fieldName);
        if (fieldConfig == null && FIELD_PART_TYPE_ID.equals(fieldName)) {
            fieldConfig = fieldConfigMap.get(FIELD_PART_TYPE_NAME);
        }
        return fieldConfig;
    }

    private String getFieldAlias(FIELD01 item) {
        return getFieldAlias(item, item == null ? "" : item.getFieldName());
    }

    private String getFieldAlias(FIELD01 item, String fieldName) {
        // Falls back to the raw field name when the alias is empty, so a custom row still gets a
        // label.
        return item == null || TextUtils.isEmpty(item.getFieldAlias()) ? fieldName : item.getFieldAlias();
    }

    private String getShowFieldValue(FIELD01 item, String value) {
        int fieldType = item.getFieldType();
        // Date and date-time fields are both reformatted for display; every other type is shown as
        // read.
        if (fieldType == FIELD_TYPE_DATE || fieldType == FIELD_TYPE_DATETIME) {
            return DateUtils.getShowDate(value);
        }
        return value;
    }

    // Reads a custom field's value from the part bean by its field name
    private String getPartFieldValue(String fieldName) {
        if (TextUtils.isEmpty(fieldName) || info == null) {
            return "";
        }
        try {
            // Only fields declared on the bean's own class are found; an unknown name, or any
            // other failure here, yields an empty string.
            Field field = info.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(info);
            // Double and Float values go through the same number formatting as the fixed rows;
            // anything else is shown by its string form.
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
}
