/*
 * Lets the user edit a set of query filters and hands them back to the caller. The incoming Map
 * and MapFilterName extras seed the state, and a POST fetches the rows to show. Clicking a row
 * opens a date, dropdown or tree picker, or toggles the fault switch. Submitting rewrites both
 * maps and finishes with result code 10. map holds the values sent onward: field keys, _Start/_End
 * keys for dates, and QUERY_GROUP_PREFIX markers holding each field's main-query flag.
 * mapFilterName holds the display text used to refill rows next time. Rows in conditionData are
 * changed in place, and the adapter is told which position changed.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.EquipmentFilterAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.DropdownInfo;
import cydaria.gtkj.com.bean.QueryConditionInfo;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DateRangeChooseDialog;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 查询条件页面。
 */
public class FilterActivity extends BaseActivity {

    /**
     * Request code for the tree picker; onActivityResult ignores every other request code.
     */
    private static final int REQUEST_TREE = 89;
    /**
     * Key of the fault-device switch row, which is built locally rather than returned by the
     * server; it is submitted as the value "1" only when checked.
     */
    private static final String FAULT_FIELD = "troubleDevice";
    /**
     * Server rows with this field name are skipped in setConditionData, so they never get a row.
     */
    private static final String DEPARTMENT_FIELD = "EQEQ01_EQPS0501";
    /**
     * Business type posted when the page is not in device-point mode.
     */
    private static final int DEVICE_BUSINESS_TYPE = 1;

    /**
     * Marker prefix: every submitted value key K also gets an entry QUERY_GROUP_PREFIX+K holding
     * the row's getIsMianQuery() as a string, and removeOldConditionValues uses these markers to
     * find and drop values from an earlier submit.
     */
    public static final String QUERY_GROUP_PREFIX = "__query_group__";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EquipmentFilterAdapter adapter;
    /**
     * Positions captured by dialogs and by the tree request index into this list, so they assume
     * the list is not rebuilt before the callback runs.
     */
    private final List<QueryConditionInfo> conditionData = new ArrayList<>();

    /**
     * Replaced by the Map extra when the caller supplied one; otherwise starts empty.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Display text keyed the same way as map, read back when rows are refilled.
     */
    private HashMap<String, String> mapFilterName = new HashMap<>();
    /**
     * True selects the type-specific condition API and hides the fault switch row.
     */
    private boolean isDevicePoint;
    /**
     * Row waiting for a tree result; -1 means none, and onActivityResult range-checks it before
     * use.
     */
    private int treePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Binding must come before init, which uses recyclerView at once.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化列表适配器和已有筛选值。
     */
    private void init() {
        setBaseTitle(getString(R.string.f_sblb_1));

        // Unchecked casts: the caller must put HashMap<String,String> under these keys, otherwise
        // a ClassCastException is thrown here.
        HashMap<String, String> intentMap = (HashMap<String, String>) getIntent().getSerializableExtra("Map");
        HashMap<String, String> intentFilterName = (HashMap<String, String>) getIntent().getSerializableExtra("MapFilterName");
        if (intentMap != null) {
            map = intentMap;
        }
        if (intentFilterName != null) {
            mapFilterName = intentFilterName;
        }

        this.isDevicePoint = getIntent().getBooleanExtra("DevicePoint", false);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new EquipmentFilterAdapter(conditionData);
        recyclerView.setAdapter(adapter);
        // Whole-row clicks dispatch on ShowType; the clear icon only resets that row locally, and
        // map is not touched until submit.
        adapter.setOnItemClickListener((adapter, view, position) -> onConditionClick(position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_clear) {
                clearCondition(conditionData.get(position));
                adapter.notifyItemChanged(position);
            }
        });
        // Rows stay empty until this asynchronous request returns.
        getQueryConditions();
    }

    /**
     * 底部按钮点击：清空筛选或确定筛选。
     */
    @OnClick({R.id.btn_clear, R.id.btn_search})
    public void onViewClicked(View view) {
        // Returns early when ClickUtil reports a fast click, so a double tap on search does not
        // submit twice.
        if (ClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_clear:
                clearAllConditions();
                break;
            case R.id.btn_search:
                submitConditions();
                break;
            default:
                break;
        }
    }

    /**
     * 从业务接口读取当前页面需要展示的筛选项。
     */
    private void getQueryConditions() {
        isShowLoading(true);
        String requestJson;
        String requestApi;

        // Device-point mode posts {id: TypeId from map} to getQueryCondition1; otherwise it posts
        // {businessType: 1} to getQueryCondition. Gson writes the private fields by their names.
        if (isDevicePoint) {
            requestJson = new Gson().toJson(new IdInput(MathUtils.getInt(map.get("TypeId"))));
            requestApi = "api/Condition/getQueryCondition1";
        } else {
            requestJson = new Gson().toJson(new BusinessTypeInput(DEVICE_BUSINESS_TYPE));
            requestApi = "api/Condition/getQueryCondition";
        }

        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl(requestApi), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String returnMsg) {
                try {
                    // Loading is hidden before parsing, so a parse failure still clears it.
                    isShowLoading(false);
                    Type type = new TypeToken<List<QueryConditionInfo>>() {
                    }.getType();
                    // This endpoint's response must be a bare JSON array of conditions, unlike the
                    // dropdown API, which may wrap its data in an object.
                    List<QueryConditionInfo> result = new Gson().fromJson(returnMsg, type);
                    setConditionData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, requestJson);
    }

    /**
     * 保存接口配置并处理最近筛选值，展示方式按接口返回的 ShowType 固定。
     */
    private void setConditionData(List<QueryConditionInfo> result) {
        // Clearing first means a repeated call rebuilds the rows instead of appending to them.
        conditionData.clear();

        if (result != null) {
            for (QueryConditionInfo info : result) {
                // Null rows, rows without a field name and the department field are dropped.
                if (info == null || TextUtils.isEmpty(info.getFieldName()) || DEPARTMENT_FIELD.equals(info.getFieldName())) {
                    continue;
                }

                // Date rows (ShowType 2) refill from the _Start/_End keys; every other type
                // refills from the plain field key.
                if (info.getShowType() == 2) {
                    restoreDateCondition(info);
                    conditionData.add(info);
                } else {
                    restoreCondition(info);
                    conditionData.add(info);
                }
            }
        }

        // 设备定位不展示附加的故障设备开关。
        if (!isDevicePoint) {
            // Added after the server rows, so when present it is always the last row.
            QueryConditionInfo faultInfo = new QueryConditionInfo();
            faultInfo.setFieldName(FAULT_FIELD);
            faultInfo.setFieldDesc(getString(R.string.str_231));
            faultInfo.setShowType(5);
            // Checked whenever the incoming map holds the key, whatever its value.
            faultInfo.setChecked(map.containsKey(FAULT_FIELD));
            conditionData.add(faultInfo);
        }

        adapter.setNewData(conditionData);
    }

    /**
     * 把上次组装的日期条件回填到日期筛选项。
     */
    private void restoreDateCondition(QueryConditionInfo info) {
        // Example: a field named CreateTime reads the keys CreateTime_Start and CreateTime_End.
        String startKey = info.getFieldName() + "_Start";
        String endKey = info.getFieldName() + "_End";
        info.setStartDate(getSavedDate(startKey));
        info.setEndDate(getSavedDate(endKey));
        updateDateConditionContent(info);
    }

    /**
     * 把上次组装的普通条件回填到对应筛选项。
     */
    private void restoreCondition(QueryConditionInfo info) {
        // Either map may lack the key, leaving the value or content null.
        info.setValue(map.get(info.getFieldName()));
        info.setContent(mapFilterName.get(info.getFieldName()));
    }

    /**
     * 按接口配置的 ShowType 展示下拉、树形或时间筛选弹窗，或切换故障设备开关。
     */
    private void onConditionClick(int position) {
        QueryConditionInfo info = conditionData.get(position);
        switch (info.getShowType()) {
            case 2:// 时间
                showDateDialog(position);
                break;
            case 3:// 下拉
                // Options already stored on the row are reused; fetched options are never stored
                // back, so they are requested again on each click.
                if (info.getSelectedOptions() != null && !info.getSelectedOptions().isEmpty()) {
                    showDropdownDialog(position, info.getSelectedOptions());
                } else {
                    getDropdownOptions(position);

                }
                break;
            case 4:// 树形
                openTreeChoose(position);
                break;
            case 5:// 故障设备开关
                info.setChecked(!info.isChecked());
                adapter.notifyItemChanged(position);
                break;
            // Type 1 and unknown types ignore the click.
            case 1:
            default:
                break;
        }
    }

    /**
     * 打开时间筛选弹窗。
     */
    private void showDateDialog(int position) {
        QueryConditionInfo info = conditionData.get(position);
        // info is captured, so the OK callback writes to this row object while refreshing the list
        // by position.
        new DateRangeChooseDialog(this, info.getStartDate(), info.getEndDate(), new DateRangeChooseDialog.DateRangeOnClickListener() {
            @Override
            public void onCancelClick(DateRangeChooseDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateRangeChooseDialog dialog, View view, String startTime, String endTime) {
                info.setStartDate(startTime);
                info.setEndDate(endTime);
                updateDateConditionContent(info);
                adapter.notifyItemChanged(position);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 读取指定键的日期筛选值，只保留 yyyy-MM-dd 部分。
     */
    private String getSavedDate(String key) {
        // mapFilterName is preferred because submit stores the bare date there, while map holds
        // the value with a time added; map is the fallback, e.g. "yyyy-MM-dd 00:00:00" is cut to
        // its first 10 characters.
        String value = mapFilterName.get(key);
        if (TextUtils.isEmpty(value)) {
            value = map.get(key);
        }
        // A value shorter than 10 characters, or whose first 10 don't match digits-dash-digits,
        // gives "", so the row shows no date.
        return !TextUtils.isEmpty(value) && value.length() >= 10 && value.substring(0, 10).matches("\\d{4}-\\d{2}-\\d{2}")
                ? value.substring(0, 10)
                : "";
    }

    /**
     * 根据开始和结束日期刷新筛选项显示内容。
     */
    private void updateDateConditionContent(QueryConditionInfo info) {
        String startDate = info.getStartDate();
        String endDate = info.getEndDate();
        // Either end may be open: only a start shows the start, only an end shows the end, and
        // both show "start - end".
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            info.setContent("");
        } else if (TextUtils.isEmpty(startDate)) {
            info.setContent(endDate);
        } else if (TextUtils.isEmpty(endDate)) {
            info.setContent(startDate);
        } else {
            info.setContent(startDate + " - " + endDate);
        }
    }

    /**
     * 请求下拉筛选项接口。
     */
    private void getDropdownOptions(int position) {
        QueryConditionInfo info = conditionData.get(position);
        // With no API configured, an empty option list is shown instead of sending a request.
        if (TextUtils.isEmpty(info.getRequestApi())) {
            showDropdownDialog(position, new ArrayList<>());
            return;
        }

        isShowLoading(true);
        // A GET, unlike the condition POST, with the path normalised by buildRequestUrl.
        OkhttpManager.getAsyn(buildRequestUrl(info.getRequestApi()), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String returnMsg) {
                try {
                    isShowLoading(false);
                    // Parse errors fall through to the catch and show the data-exception toast.
                    List<DropdownInfo> options = parseDropdownOptions(returnMsg);
                    showDropdownDialog(position, options);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * 解析下拉接口返回的数据数组。
     */
    private List<DropdownInfo> parseDropdownOptions(String returnMsg) {
        // Accepts either a bare array or an object with Status, Msg and Data. A false Status shows
        // Msg and gives an empty list, and an object without Data also gives an empty list.
        JsonElement rootElement = new JsonParser().parse(returnMsg);
        JsonElement dataElement = rootElement;
        if (rootElement.isJsonObject()) {
            JsonObject object = rootElement.getAsJsonObject();
            // A missing Status counts as success.
            if (object.has("Status") && !object.get("Status").getAsBoolean()) {
                ToastUtils.showShort(object.has("Msg") ? object.get("Msg").getAsString() : getString(R.string.data_exception));
                return new ArrayList<>();
            }
            dataElement = object.get("Data");
        }

        if (dataElement == null || dataElement.isJsonNull()) {
            return new ArrayList<>();
        }

        Type type = new TypeToken<List<DropdownInfo>>() {
        }.getType();
        List<DropdownInfo> result = new Gson().fromJson(dataElement, type);
        return result == null ? new ArrayList<>() : result;
    }

    /**
     * 使用通用字符串列表弹窗展示下拉项。
     */
    private void showDropdownDialog(int position, List<DropdownInfo> options) {
        // names and options share indexes, so the chosen index maps straight back to its option.
        List<String> names = new ArrayList<>();
        for (DropdownInfo option : options) {
            names.add(option.getText());
        }

        ComStringListDialog menu = new ComStringListDialog(this, (dialog, index, name) -> {
            QueryConditionInfo info = conditionData.get(position);
            DropdownInfo option = options.get(index);
            // The option id becomes the submitted value and its text becomes the display content.
            info.setValue(option.getId());
            info.setContent(option.getText());
            adapter.notifyItemChanged(position);
            dialog.dismiss();
        });
        menu.setData(names);
        // The popup is capped at 70% of the screen height and destroyed on dismiss.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * .7))
                .asCustom(menu)
                .show();
    }

    /**
     * 打开树形选择页，选项树的请求和返回结构由该页按接口格式处理。
     */
    private void openTreeChoose(int position) {
        QueryConditionInfo info = conditionData.get(position);
        // With no API configured, the click does nothing.
        if (TextUtils.isEmpty(info.getRequestApi())) {
            return;
        }

        // Remembered because the result arrives in onActivityResult without the row position.
        treePosition = position;
        Intent intent = new Intent(this, CommonTreeChooseActivity.class);
        intent.putExtra("TreeTitle", info.getFieldDesc());
        intent.putExtra("TreeRequestApi", info.getRequestApi());
        intent.putExtra("TreeSelectedId", MathUtils.getInt(info.getValue()));
        startActivityForResult(intent, REQUEST_TREE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the tree request with result code 28 and non-null data; any other result,
        // such as a cancel, leaves the row unchanged.
        if (requestCode != REQUEST_TREE || resultCode != 28 || data == null) {
            return;
        }

        // Guards against the list having been rebuilt shorter since the picker opened.
        if (treePosition < 0 || treePosition >= conditionData.size()) {
            return;
        }

        QueryConditionInfo info = conditionData.get(treePosition);
        // A missing TreeResultId is stored as "0".
        info.setValue(String.valueOf(data.getIntExtra("TreeResultId", 0)));
        info.setContent(data.getStringExtra("TreeResultName"));
        adapter.notifyItemChanged(treePosition);
    }

    /**
     * 清空单个筛选项，普通项和日期项都会恢复默认展示。
     */
    private void clearCondition(QueryConditionInfo info) {
        // Resets every kind of state, so one method serves date, dropdown, tree and switch rows.
        info.setValue("");
        info.setContent("");
        info.setStartDate("");
        info.setEndDate("");
        info.setChecked(false);
    }

    /**
     * 清空所有筛选项并刷新列表。
     */
    private void clearAllConditions() {
        for (QueryConditionInfo info : conditionData) {
            clearCondition(info);
        }
        // A full refresh, since every row may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * 移除旧条件后写入新筛选值，并通过结果回传。
     */
    private void submitConditions() {
        // Old entries are removed first, so rows cleared on this page are not sent again with
        // their earlier values.
        removeOldConditionValues();

        for (QueryConditionInfo info : conditionData) {
            // The switch row adds only its own key and never gets a group marker.
            if (FAULT_FIELD.equals(info.getFieldName())) {
                if (info.isChecked()) {
                    map.put(FAULT_FIELD, "1");
                }
                continue;
            }

            if (info.getShowType() == 2) {
                submitDateCondition(info);
            } else if (!TextUtils.isEmpty(info.getValue())) {
                map.put(info.getFieldName(), info.getValue());
                mapFilterName.put(info.getFieldName(), info.getContent());
                map.put(QUERY_GROUP_PREFIX + info.getFieldName(), String.valueOf(info.getIsMianQuery()));
            }
        }

        Intent data = new Intent();
        data.putExtra("Map", map);
        data.putExtra("MapFilterName", mapFilterName);
        // Result code 10 carries both maps under the same extra keys that init reads.
        setResult(10, data);
        finish();
    }

    /**
     * 把日期筛选组合成接口需要的开始和结束时间。
     */
    private void submitDateCondition(QueryConditionInfo info) {
        String startKey = info.getFieldName() + "_Start";
        String endKey = info.getFieldName() + "_End";

        // Each end is written on its own, so a half-open range submits only one key.
        if (!TextUtils.isEmpty(info.getStartDate())) {
            // The start is widened to the start of the day and the end to the last second of the
            // day, so both days fall inside the range; mapFilterName keeps the bare date for
            // getSavedDate.
            map.put(startKey, info.getStartDate() + " 00:00:00");
            mapFilterName.put(startKey, info.getStartDate());
            map.put(QUERY_GROUP_PREFIX + startKey, String.valueOf(info.getIsMianQuery()));
        }

        if (!TextUtils.isEmpty(info.getEndDate())) {
            map.put(endKey, info.getEndDate() + " 23:59:59");
            mapFilterName.put(endKey, info.getEndDate());
            map.put(QUERY_GROUP_PREFIX + endKey, String.valueOf(info.getIsMianQuery()));
        }
    }

    /**
     * 移除当前页面管理的条件以及所有带分组标记的条件，避免清空后的旧值被重新提交。
     */
    private void removeOldConditionValues() {
        // First pass removes the keys and markers of rows on this page.
        for (QueryConditionInfo info : conditionData) {
            if (info.getShowType() == 2) {
                removeConditionValue(info.getFieldName() + "_Start");
                removeConditionValue(info.getFieldName() + "_End");
            } else {
                removeConditionValue(info.getFieldName());
            }
        }

        // Second pass drops every value that has a marker, even for fields not shown now. Keys are
        // collected and removed after the loop, because removing other keys mid-iteration would
        // break the entry iterator.
        List<String> otherConditionKeys = new ArrayList<>();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().getKey();
            if (key.startsWith(QUERY_GROUP_PREFIX)) {
                String conditionKey = key.substring(QUERY_GROUP_PREFIX.length());
                iterator.remove();
                otherConditionKeys.add(conditionKey);
            }
        }
        for (String key : otherConditionKeys) {
            map.remove(key);
            mapFilterName.remove(key);
        }
        // The fault key has no marker, so it is removed explicitly.
        map.remove(FAULT_FIELD);
    }

    /**
     * 删除一个筛选项的提交值、分组和显示名称。
     */
    private void removeConditionValue(String key) {
        map.remove(key);
        map.remove(QUERY_GROUP_PREFIX + key);
        mapFilterName.remove(key);
    }

    /**
     * 接口地址可能直接带 api/ 前缀，也可能省略该前缀。
     */
    private String buildRequestUrl(String requestApi) {
        // e.g. "Dept/list" becomes "api/Dept/list", while "api/Dept/list" passes unchanged.
        return PathUtils.getBaseUrl(requestApi.startsWith("api/") ? requestApi : "api/" + requestApi);
    }

    /**
     * 获取查询条件接口请求参数。
     */
    private static class IdInput {
        /**
         * Gson writes this as {"id": n}.
         */
        private final int id;

        IdInput(int id) {
            this.id = id;
        }
    }

    /**
     * 按业务类型请求当前页面配置对应的查询条件。
     */
    private static class BusinessTypeInput {
        /**
         * Gson writes this as {"businessType": n}.
         */
        private final int businessType;

        BusinessTypeInput(int businessType) {
            this.businessType = businessType;
        }
    }
}
