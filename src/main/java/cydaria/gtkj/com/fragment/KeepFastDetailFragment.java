/*
 * Shows a maintenance-record form as a RecyclerView of typed rows and reads it back out as an
 * EQUP01 record, a list of EQUP06 standards and a list of image paths. On the first build, init
 * adds fixed rows, each bound to an EQUP01 field name, then fetches the field configuration for
 * business type 151. That configuration sets each row's visibility, required flag, type and input
 * length, and adds server-defined custom rows ahead of the line1 separator. Rows are found by item
 * tag throughout; values arrive from picker and list dialogs, from photo and standards screens
 * returning on request code 1, and from EventBus messages. The info object is the shared record:
 * the time pickers, reflection-based custom-field reads and writes, and saved state all go through
 * it.
 */
package cydaria.gtkj.com.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import cydaria.gtkj.com.adapter.KeepFastDetailAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.EQUP05;
import cydaria.gtkj.com.bean.EQUP06;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.AddKeepStandardActivity;
import cydaria.gtkj.com.eqorm2017.CameraActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeepFastDetailFragment extends BaseFragment {

    /**
     * Field type codes as returned by FIELD01.getFieldType in the configuration; they decide both
     * the row view type for custom fields and whether an input length applies.
     */
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
    private static final int FIELD_TYPE_TEXT = 1;
    private static final int FIELD_TYPE_MULTILINE = 2;
    private static final int FIELD_TYPE_DATE = 3;
    private static final int FIELD_TYPE_DATETIME = 4;
    private static final int FIELD_TYPE_NUMBER = 5;
    private static final int FIELD_TYPE_DROPDOWN = 6;

    /**
     * Business type sent to the field-configuration endpoint to select this form's fields.
     */
    private static final int MAINTAIN_BUSINESS_TYPE = 151;
    /**
     * Configuration key whose visible and required flags decide whether every standard row (item
     * type 10) must carry a remark.
     */
    private static final String FIELD_STANDARD_REMARK = "EQUP01_MaintainStandardRemark";

    public static KeepFastDetailFragment newInstance() {
        return new KeepFastDetailFragment();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Row list kept on the fragment instance, so it survives a recreated view; init reuses it when
     * it is non-empty instead of rebuilding rows and refetching the configuration.
     */
    private List<SuggessMultiple> data = new ArrayList<>();
    private KeepFastDetailAdapter adapter;

    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subscribes to EventBus here and unsubscribes in onDestroyView, so messages are received
        // only while the view exists.
        View view = inflater.inflate(R.layout.fragment_keep_order_detail, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init must run before listener because listener attaches click handlers to the adapter
        // that init creates.
        init();

        listener();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // A pool size of 0 for view type 14 (the multiline rows) means those holders are never
        // recycled, so each one is always freshly created.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(14, 0);

        // A surviving row list is rebound as-is; only an empty list leads to the default rows and
        // the configuration request below.
        if (data.size() > 0) {
            adapter = new KeepFastDetailAdapter(data);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = new KeepFastDetailAdapter(new ArrayList<>());
            recyclerView.setAdapter(adapter);

            // bindField attaches the EQUP01 field name that applyFieldConfig uses to look up each
            // row's configuration; the first argument is the adapter view type and the second is
            // the tag that lookups such as getPositionByTag match on.
            data.add(bindField(new SuggessMultiple(1, "开始时间", StringUtils.getString(R.string.str_66), "", true, true), "EQUP0126"));
            data.add(bindField(new SuggessMultiple(1, "结束时间", StringUtils.getString(R.string.str_67), "", true, true), "EQUP0127"));
            data.add(bindField(new SuggessMultiple(1, "保养用时", StringUtils.getString(R.string.str_519), ""), "EQUP0125"));
            data.add(bindField(new SuggessMultiple(4, "保养费用", StringUtils.getString(R.string.str_520), ""), "EQUP0114"));
            // The status row starts out showing the status_ywc text, which getEQUP01Info maps to
            // "4".
            data.add(bindField(new SuggessMultiple(5, "保养状态", StringUtils.getString(R.string.str_1670), StringUtils.getString(R.string.status_ywc), true, true), "EQUP0107"));
            data.add(bindField(new SuggessMultiple(6, "是否停机", StringUtils.getString(R.string.f_sftj), ""), "EQUP0113"));

            // The stop-duration row begins with its choice flag false, so submitCheck does not
            // treat it as blank until that flag becomes true.
            SuggessMultiple stopTime = new SuggessMultiple(8, "停机时长(分)", StringUtils.getString(R.string.str_522), "");
            stopTime.setSingleChoose(false);
            data.add(bindField(stopTime, "EQUP0124"));

            // Separator rows with tags line1 and line2; custom configured fields are inserted just
            // before line1.
            data.add(new SuggessMultiple(7, "line1", "line", "line1"));

            data.add(bindField(new SuggessMultiple(14, "工作描述", StringUtils.getString(R.string.str_524), ""), "EQUP0112"));
            SuggessMultiple image = new SuggessMultiple(9, "保养图片", StringUtils.getString(R.string.str_526), "");
            // The image row needs a non-null list because photo results, the camera slot count and
            // getImages all add to or read it directly.
            image.setImageData(new ArrayList<>());
            data.add(bindField(image, "MaintainPic"));

            data.add(new SuggessMultiple(7, "line2", "line", "line2"));

            adapter.setNewData(data);

            // Rows are shown with their defaults first; the configuration response adjusts them
            // later, and a failed request leaves them unchanged.
            getFieldConfigOkHttp();
        }

    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are dropped so that a double tap cannot open two dialogs.
            if (ClickUtil.isFastClick()) {
                return;
            }
            SuggessMultiple item = this.adapter.getData().get(position);

            // Fixed rows are dispatched by tag; any other row is handled by its configured field
            // type, and rows matching none of these ignore taps.
            switch (item.getItemTag()) {
                case "保养状态": {
                    showStatusDialog();
                    break;
                }
                case "开始时间": {
                    showDate(true);
                    break;
                }
                case "结束时间": {
                    showDate(false);
                    break;
                }
                default: {
                    if (isCustomDropDownField(item)) {
                        getCustomDropDownValueOkHttp(position);
                    } else if (item.getFieldType() == FIELD_TYPE_DATE) {
                        showCustomFieldDate(position, false);
                    } else if (item.getFieldType() == FIELD_TYPE_DATETIME) {
                        showCustomFieldDate(position, true);
                    }
                    break;
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_clear: {
                    // Clears the row value and rebinds it with a non-null payload, which requests
                    // a partial update of that row rather than a full rebind.
                    this.adapter.getData().get(position).setContent("");
                    this.adapter.notifyItemChanged(position, "");
                    break;
                }
                case R.id.ll_edit: {
                    setEditDialog(position);
                    break;
                }
                case R.id.iv_time_tips: {
                    showTimeTipsDialog();
                    break;
                }
                case R.id.rb1: {
                    // The two radio buttons on a standard row write true or false into EQUP0604 of
                    // the EQUP05 held by that row.
                    this.adapter.getData().get(position).getEqup05().setEQUP0604(true);
                    break;
                }
                case R.id.rb2: {
                    this.adapter.getData().get(position).getEqup05().setEQUP0604(false);
                    break;
                }
                default:
                    break;
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void getFieldConfigOkHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("businessType", MAINTAIN_BUSINESS_TYPE);
        String json = new Gson().toJson(map);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetFields_App"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType();
                    ResultData<List<FIELD01>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null data list is treated as empty, which clears the configuration,
                        // removes every custom row and makes the remark not required.
                        List<FIELD01> fields = result.getData() == null ? new ArrayList<>() : result.getData();
                        // Sorts ascending by sort value, so for example fields with sort 3, 1, 2
                        // become 1, 2, 3; this order is also the insertion order of custom rows.
                        Collections.sort(fields, (o1, o2) -> o1.getSort() - o2.getSort());
                        applyFieldConfig(fields);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, json);

    }

    private void applyFieldConfig(List<FIELD01> fields) {
        // The map is rebuilt from scratch on each response and is later read by submitCheck for
        // the remark rule; fields with an empty name cannot be looked up and are skipped.
        fieldConfigMap.clear();
        for (FIELD01 field : fields) {
            if (!TextUtils.isEmpty(field.getFieldName())) {
                fieldConfigMap.put(field.getFieldName(), field);
            }
        }

        // Only fixed rows that have a field name are configured here; custom rows are skipped
        // because addCustomFieldData rebuilds them, and rows without a matching config keep their
        // defaults.
        for (SuggessMultiple item : adapter.getData()) {
            if (item.isCustomField() || TextUtils.isEmpty(item.getFieldName())) {
                continue;
            }
            FIELD01 field = fieldConfigMap.get(item.getFieldName());
            if (field == null) {
                continue;
            }
            item.setShow(field.isVisible());
            item.setMust(field.isRequired());
            item.setFieldType(field.getFieldType());
            item.setInputLength(getInputLength(field));
        }

        FIELD01 remarkField = fieldConfigMap.get(FIELD_STANDARD_REMARK);
        // The adapter is told separately whether standard remarks are required, using the same
        // three conditions that submitCheck applies.
        adapter.setRemarkRequired(remarkField != null && remarkField.isVisible() && remarkField.isRequired());
        addCustomFieldData(fields);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes existing custom rows and inserts the visible custom fields before the line1
     * separator, so repeated configuration loads never duplicate rows.
     */
    private void addCustomFieldData(List<FIELD01> fields) {
        // Walking backwards keeps the remaining indices valid while rows are removed from the
        // list.
        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
            if (adapter.getData().get(i).isCustomField()) {
                adapter.getData().remove(i);
            }
        }
        // Each insert advances start by one, keeping custom rows in configuration order: with
        // line1 at index 8, three fields land at 8, 9 and 10 and line1 moves to 11. If no line1
        // row exists, getPositionByTag returns 0 and the rows go to the top.
        int start = getPositionByTag("line1");
        for (FIELD01 field : fields) {
            if (!field.isCustomField() || !field.isVisible()) {
                continue;
            }
            adapter.getData().add(start, createCustomField(field));
            start++;
        }
    }

    /**
     * Builds a custom row that is shown, carries the configured required flag, and is prefilled
     * from the same-named EQUP01 field on info.
     */
    private SuggessMultiple createCustomField(FIELD01 field) {
        SuggessMultiple item = new SuggessMultiple(getCustomItemType(field), field.getFieldName(), getFieldAlias(field, field.getFieldName()),
                getFieldValue(field.getFieldName()), true, field.isRequired());
        item.setFieldId(field.getFieldId());
        item.setFieldName(field.getFieldName());
        item.setFieldType(field.getFieldType());
        item.setInputLength(getInputLength(field));
        item.setCustomField(true);
        return item;
    }

    /**
     * Maps a configured field type to the adapter view type: multiline to 14, number to 4,
     * dropdown, date and datetime to 15, and every other type to 11.
     */
    private int getCustomItemType(FIELD01 field) {
        switch (field.getFieldType()) {
            case FIELD_TYPE_MULTILINE:
                return 14;
            case FIELD_TYPE_NUMBER:
                return 4;
            case FIELD_TYPE_DROPDOWN:
            case FIELD_TYPE_DATE:
            case FIELD_TYPE_DATETIME:
                return 15;
            default:
                return 11;
        }
    }

    /**
     * Only text, multiline and number fields take an input length; a configured length of 0 or
     * less, and every other type, yield 0.
     */
    private int getInputLength(FIELD01 field) {
        switch (field.getFieldType()) {
            case FIELD_TYPE_TEXT_DEFAULT:
            case FIELD_TYPE_TEXT:
            case FIELD_TYPE_MULTILINE:
            case FIELD_TYPE_NUMBER: {
                int inputLength = field.getInputLength();
                return inputLength > 0 ? inputLength : 0;
            }
            default:
                return 0;
        }
    }

    private String getFieldAlias(FIELD01 field, String fieldName) {
        // Falls back to the raw field name when no alias is configured.
        return TextUtils.isEmpty(field.getFieldAlias()) ? fieldName : field.getFieldAlias();
    }

    /**
     * Reads the named field from info by reflection, returning an empty string when the field is
     * absent, its value is null or any step throws.
     */
    private String getFieldValue(String fieldName) {
        try {
            Field field = ChangeUtils.getDeclaredField(info, fieldName);
            if (field == null) {
                return "";
            }
            field.setAccessible(true);
            Object value = field.get(info);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    private void getCustomDropDownValueOkHttp(int position) {
        // A field id of 0 or less cannot be queried, so an empty-data toast is shown instead.
        int fieldId = adapter.getData().get(position).getFieldId();
        if (fieldId <= 0) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        // Values are cached per field id for the life of the fragment, so only the first tap on a
        // dropdown makes a request. Only successful responses are cached, and an empty list is
        // cached too.
        if (customDropDownData.containsKey(fieldId)) {
            showCustomDropDownDialog(position, customDropDownData.get(fieldId));
            return;
        }
        isShowLoading(true);
        // Requests the dropdown values with the field id as the id parameter; the loading
        // indicator is hidden on both failure and response before anything else runs.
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
                    ResultData<List<String>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<String> values = result.getData() == null ? new ArrayList<>() : result.getData();
                        customDropDownData.put(fieldId, values);
                        showCustomDropDownDialog(position, values);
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

    /**
     * An empty or null list only shows a toast; otherwise the chosen string becomes the row value
     * at the position captured when the row was tapped.
     */
    private void showCustomDropDownDialog(int position, List<String> values) {
        if (values == null || values.isEmpty()) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        ComStringListDialog dialog = new ComStringListDialog(getLifecycleActivity(), (view, postion, name) -> {
            adapter.getData().get(position).setContent(name);
            adapter.notifyItemChanged(position, "");
            view.dismiss();
        });
        dialog.setData(values);
        new XPopup.Builder(getLifecycleActivity()).isDestroyOnDismiss(true).maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7)).asCustom(dialog).show();
    }

    @SuppressLint("SimpleDateFormat")
    private void showCustomFieldDate(int position, boolean requireTime) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getMyActivity());
        @SuppressLint("InflateParams")
        View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        timePicker.setVisibility(requireTime ? View.VISIBLE : View.GONE);

        Calendar calendar = Calendar.getInstance();
        // The current value is parsed with the format that matches the field type; an unparsable
        // value is ignored and the pickers start at the current time.
        try {
            String oldValue = adapter.getData().get(position).getContent();
            if (!TextUtils.isEmpty(oldValue)) {
                calendar.setTime(new SimpleDateFormat(requireTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(oldValue));
            }
        } catch (Exception ignored) {
        }

        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        builder.setView(view);
        builder.setPositiveButton(getString(R.string.com_ok), (di, which) -> {
            // DatePicker months are zero-based, so month 0 is written as "01"; datetime values get
            // ":00" seconds, for example "14:05:00".
            String result = String.format("%d-%02d-%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            if (requireTime) {
                result += String.format(" %02d:%02d:00", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            }
            adapter.getData().get(position).setContent(result);
            adapter.notifyItemChanged(position, "");
        });
        builder.setNegativeButton(getString(R.string.com_cancel), null);
        builder.show();
    }

    private SuggessMultiple bindField(SuggessMultiple item, String fieldName) {
        item.setFieldName(fieldName);
        return item;
    }

    private boolean isCustomDropDownField(SuggessMultiple item) {
        return item.isCustomField() && item.getFieldType() == FIELD_TYPE_DROPDOWN;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the photo result and the standards result arrive as request code 1. They are told
        // apart by result code: RESULT_OK from the picker or camera, or AddKeepStandardActivity's
        // code.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Each returned path is processed on a background thread; files that no longer
                // exist are skipped, and an exception ends the loop but keeps the paths collected
                // so far.
                List<String> photoList = Matisse.obtainPathResult(data);
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                    @Override
                    public List<String> doInBackground() throws Throwable {
                        List<String> result = new ArrayList<>();
                        try {
                            for (String path : photoList) {
                                if (FileUtils.isFileExists(path)) {
                                    // Images are compressed to a new file and watermarked with the
                                    // company name, the user name and the current time; non-image
                                    // files are kept at their original path.
                                    if (ImageUtils.isImage(path)) {
                                        String newPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                                        cydaria.gtkj.com.utils.ImageUtils.addTextWater(newPath, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                        result.add(newPath);
                                    } else {
                                        result.add(path);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return result;
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        (adapter.getData().get(getPositionByTag("保养图片"))).getImageData().addAll(result);
                        adapter.notifyItemChanged(getPositionByTag("保养图片"), "");
                    }
                });
            } else if (resultCode == AddKeepStandardActivity.ResultCode) {
                ArrayList<EQUP05> dataList = (ArrayList<EQUP05>) data.getSerializableExtra("DataList");
                // Removes every standard row (item type 10); i is stepped back after each removal
                // so the next row is not skipped.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (this.adapter.getData().get(i).getItemType() == 10) {
                        adapter.getData().remove(i);
                        adapter.notifyItemRemoved(i);
                        i--;
                    }
                }
                // The old rows are removed before this check, so a null list leaves the form with
                // no standards.
                if (dataList == null) {
                    return;
                }
                // Sorting by EQUP0501 needs List.sort, which exists only from API 24; on older
                // devices the returned order is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    dataList.sort(Comparator.comparing(EQUP05::getEQUP0501));
                }

                for (EQUP05 suggest : dataList) {
                    SuggessMultiple multiple = new SuggessMultiple(10, "", "");
                    multiple.setEqup05(suggest);
                    // Standard rows are appended at the end of the list, after the line2
                    // separator.
                    adapter.addData(multiple);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showDate(boolean isStartDate) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getMyActivity());
        @SuppressLint("InflateParams")
        View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        builder.setView(view);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        if (TextUtils.isEmpty(isStartDate ? getValueByTag("开始时间") : getValueByTag("结束时间"))) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(DateUtils.str2Dates(isStartDate ? getValueByTag("开始时间") : getValueByTag("结束时间")));
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        builder.setPositiveButton(getString(R.string.com_ok), (di, which) -> {

            StringBuilder date = new StringBuilder();
            date.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
            date.append(" ");
            // Seconds are not picked; they are taken from the current clock.
            date.append(String.format("%02d:%02d:%s", timePicker.getCurrentHour(),
                    timePicker.getCurrentMinute(), TimeUtils.getNowString(new SimpleDateFormat("ss"))));

            String startDate = isStartDate ? date.toString() : MyTextUtils.getValue(getValueByTag("开始时间"));

            String endDate = isStartDate ? MyTextUtils.getValue(getValueByTag("结束时间")) : date.toString();

            // End minus start in seconds, both in the default full date-time format; a negative
            // value means the end would be before the start.
            long timeSpaceTime = TimeUtils.getTimeSpan(endDate, startDate, 1000);

            // When the other time is still empty there is no span to check, so only the edited row
            // is set and the duration is left as it was.
            if (isStartDate && TextUtils.isEmpty(endDate)) {
                adapter.getData().get(getPositionByTag("开始时间")).setContent(date.toString());
                adapter.notifyItemChanged(getPositionByTag("开始时间"), "");
                di.dismiss();
            } else if (!isStartDate && TextUtils.isEmpty(startDate)) {
                adapter.getData().get(getPositionByTag("结束时间")).setContent(date.toString());
                adapter.notifyItemChanged(getPositionByTag("结束时间"), "");
                di.dismiss();
            } else if (timeSpaceTime < 0) {
                ToastUtils.showShort(StringUtils.getString(R.string.str_718));
            } else {
                // With both times valid, the duration in minutes goes into EQUP0125 on info, and
                // the duration row shows it formatted by DateUtils.getUseTime.
                long spaceTime = DateUtils.getTimeSpanMinutes(endDate, startDate);
                info.setEQUP0125(spaceTime);
                (adapter.getData().get(getPositionByTag("保养用时"))).setContent(DateUtils.getUseTime((double) spaceTime));
                (adapter.getData().get(isStartDate ? getPositionByTag("开始时间") : getPositionByTag("结束时间"))).setContent(date.toString());
                adapter.notifyItemChanged(isStartDate ? getPositionByTag("开始时间") : getPositionByTag("结束时间"), "");
                adapter.notifyItemChanged(getPositionByTag("保养用时"), "");
                di.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.com_cancel), null);
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showStatusDialog() {
        // Only two statuses can be picked here, although getEQUP01Info maps four status texts.
        List<String> statusList = new ArrayList<>();
        statusList.add(StringUtils.getString(R.string.status_byz));
        statusList.add(StringUtils.getString(R.string.status_ywc));

        ComStringListDialog dialog = new ComStringListDialog(getLifecycleActivity(), (view, postion, name) -> {
            (adapter.getData().get(getPositionByTag("保养状态"))).setContent(name);
            adapter.notifyItemChanged(getPositionByTag("保养状态"), "");
            view.dismiss();
        });
        dialog.setData(statusList);
        new XPopup.Builder(getLifecycleActivity()).isDestroyOnDismiss(true).maxHeight((int) (ScreenUtils.getScreenHeight() * .7)).asCustom(dialog).show();
    }

    private void showTimeTipsDialog() {
        CommonDialog commonDialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_stop_time_tips, R.style.TransparentDialog);
        commonDialog.setDialogContentListener((view, tDialog, dialog) -> {
            view.findViewById(R.id.iv_close).setOnClickListener(v -> tDialog.dismiss());
            ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.str_916));
        });
        commonDialog.show();
    }

    private void setEditDialog(int position) {
        // The text is edited on the EQUP05 object held by the row, so the change is in that object
        // as soon as OK is pressed.
        EQUP05 standard = adapter.getData().get(position).getEqup05();
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_edit, R.style.TransparentDialog);
        dialog.setDialogContentListener((view, tDialog, d) -> {
            EditText editText = view.findViewById(R.id.editText);
            Button btn_cancel = view.findViewById(R.id.btn_cancel);
            Button btn_ok = view.findViewById(R.id.btn_ok);
            editText.setText(standard.getEQUP0605());
            editText.setSelection(editText.getText().length());
            btn_cancel.setOnClickListener(v -> tDialog.dismiss());
            btn_ok.setOnClickListener(v -> {
                standard.setEQUP0605(editText.getText().toString().trim());
                // The adapter position is offset by the header count, so the row that was edited
                // is the one rebound.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "");
                tDialog.dismiss();
            });
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The EXP_NUMBER value is written to the work-description row's second content even when
        // this fragment is not the visible one.
        if (event.getKey().equals("EXP_NUMBER")) {
            (adapter.getData().get(getPositionByTag("工作描述"))).setContent2(event.getValue());
            adapter.notifyItemChanged(getPositionByTag("工作描述"));
        }

        // The remaining events are handled only when the user-visible hint is set.
        if (!getUserVisibleHint()) {
            return;
        }

        switch (event.getKey()) {
            case "Fast_Add": {
                doOpenCamera();
                break;
            }
            case "Fast_Look": {
                DialogShowUtil.showBigImage(getLifecycleActivity(), event.getValue());
                break;
            }
        }

    }

    private void doOpenCamera() {
        // Camera and audio permissions, plus the image permissions returned by PermissionHelper,
        // are requested with an explanatory interceptor.
        XXPermissions.with(getMyActivity()).permission(PermissionHelper.getPermissionWithImage(Permission.CAMERA, Permission.RECORD_AUDIO))
                .interceptor(new MyXXPermissionInterceptor(getString(R.string.permission_title8), getString(R.string.permission_msg8)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Nothing happens when only some permissions are granted.
                        if (all) {
                            // TakePhoto equal to 1 opens the camera screen directly on request
                            // code 1; otherwise the picker dialog is offered.
                            if (info.getEQUP01_TakePhoto() == 1) {
                                Intent intent = new Intent(getLifecycleActivity(), CameraActivity.class);
                                intent.putExtra("CAN_VIDEO", true);
                                KeepFastDetailFragment.this.startActivityForResult(intent, 1);
                            } else {
                                // The limit is five items in total, so with three images already
                                // attached the dialog allows 2 more.
                                int available = 5 - (adapter.getData().get(getPositionByTag("保养图片"))).getImageData().size();
                                SelectPhotoDialog dialog = new SelectPhotoDialog(getMyActivity(), KeepFastDetailFragment.this, available, 1);
                                dialog.setCanVideo(true);
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String temp = PermissionHelper.getPermissionText(permissions);
                        // A permanently denied permission leads to the settings dialog; otherwise
                        // only a toast names the missing permissions.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(getMyActivity(), temp);
                        } else {
                            Toast.makeText(getMyActivity().getApplicationContext(), getString(R.string.permission_get_fail, temp), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Opens the standards screen with the device type and the current standard rows; it returns on
     * request code 1 with AddKeepStandardActivity.ResultCode, and onActivityResult then replaces
     * all standard rows.
     */
    public void clickAddBtn(String deviceName, int deviceId) {
        Intent intent = new Intent(getLifecycleActivity(), AddKeepStandardActivity.class);
        intent.putExtra("DeviceType", deviceName);
        intent.putExtra("DeviceTypeId", deviceId);
        ArrayList<EQUP05> equp05s = new ArrayList<>();
        for (SuggessMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 10) {
                equp05s.add(multiple.getEqup05());
            }
        }
        intent.putExtra("DataList", equp05s);
        startActivityForResult(intent, 1);
    }

    /**
     * Form record shared by the pickers, custom-field reflection and saved state; getEQUP01Info
     * fills it from the rows and returns this same instance.
     */
    private EQUP01 info = new EQUP01();
    /**
     * Field configuration keyed by field name, filled by applyFieldConfig.
     */
    private final Map<String, FIELD01> fieldConfigMap = new HashMap<>();
    /**
     * Dropdown values keyed by custom field id, filled on each successful dropdown request.
     */
    private final Map<Integer, List<String>> customDropDownData = new HashMap<>();

    /**
     * Returns false with a toast naming the first required, visible row that is blank, and then
     * checks standard remarks when the remark config is visible and required.
     */
    public boolean submitCheck() {
        for (SuggessMultiple item : adapter.getData()) {
            if (!item.isShow() || !item.isMust()) {
                continue;
            }
            boolean empty;
            // The stop-choice row (type 6) counts as blank when no choice is made; false is an
            // answer.
            if (item.getItemType() == 6) {
                empty = item.getSingleChoose() == null;
            } else if (item.getItemType() == 8) {
                // The stop-duration row (type 8) counts as blank only when its own choice flag is
                // true and both the hours and the minutes text are empty.
                empty = item.getSingleChoose() != null && item.getSingleChoose() && TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item.getContent2());
            } else if (item.getItemType() == 9) {
                // The image row (type 9) counts as blank when it has no attached paths.
                empty = item.getImageData() == null || item.getImageData().isEmpty();
            } else {
                empty = TextUtils.isEmpty(item.getContent());
            }
            if (empty) {
                ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                return false;
            }
        }

        // Any standard row without an EQUP05, or with an empty EQUP0605 remark, fails the check;
        // the toast uses the remark field alias.
        FIELD01 remarkField = fieldConfigMap.get(FIELD_STANDARD_REMARK);
        if (remarkField != null && remarkField.isVisible() && remarkField.isRequired()) {
            for (SuggessMultiple item : adapter.getData()) {
                if (item.getItemType() == 10 && (item.getEqup05() == null || TextUtils.isEmpty(item.getEqup05().getEQUP0605()))) {
                    ToastUtils.showShort(getString(R.string.com_not_is_null, getFieldAlias(remarkField, FIELD_STANDARD_REMARK)));
                    return false;
                }
            }
        }
        return true;
    }

    public List<EQUP06> getEQUP06List() {
        List<EQUP06> list = new ArrayList<>();
        for (SuggessMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 10) {
                list.add(ChangeUtils.getEQUP06Info(multiple.getEqup05()));
            }
        }
        return list;
    }

    public EQUP01 getEQUP01Info() {
        info.setEQUP0126(getValueByTag("开始时间"));//EQUP0126	保养开始时间
        info.setEQUP0127(getValueByTag("结束时间"));//EQUP0127	保养结束时间

        // The span is measured in minutes, and is stored only when both times are set and the end
        // is not before the start; otherwise EQUP0125 keeps any value set earlier by the time
        // picker.
        long timeSpan = TimeUtils.getTimeSpan(getValueByTag("结束时间"), getValueByTag("开始时间"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), 1000 * 60);
        if (!(timeSpan < 0 || TextUtils.isEmpty(getValueByTag("结束时间")) || TextUtils.isEmpty(getValueByTag("开始时间")))) {
            info.setEQUP0125(timeSpan);
        }

        // A cost of 0 is not written, so info keeps its previous EQUP0114.
        double EQUP0114 = MathUtils.getDouble(getValueByTag("保养费用"));
        if (EQUP0114 != 0) {
            info.setEQUP0114(EQUP0114);
        }

        // Status text is mapped to codes "1" to "4"; text that matches none of the four leaves
        // EQUP0107 unchanged.
        if (getValueByTag("保养状态").equals(StringUtils.getString(R.string.status_dby))) {
            info.setEQUP0107("1");
        } else if (getValueByTag("保养状态").equals(StringUtils.getString(R.string.status_byz))) {
            info.setEQUP0107("2");
        } else if (getValueByTag("保养状态").equals(StringUtils.getString(R.string.status_dyz))) {
            info.setEQUP0107("3");
        } else if (getValueByTag("保养状态").equals(StringUtils.getString(R.string.status_ywc))) {
            info.setEQUP0107("4");
        }

        SuggessMultiple stopMultiple = getItemByTag("是否停机");
        // The stop choice may be null when nothing was picked or the row is missing.
        info.setEQUP0113(stopMultiple == null ? null : stopMultiple.getSingleChoose());

        SuggessMultiple timeMultiple = getItemByTag("停机时长(分)");
        // The duration is written only when the stop choice is true; any other choice clears it to
        // null.
        if (timeMultiple != null && Boolean.TRUE.equals(stopMultiple == null ? null : stopMultiple.getSingleChoose())) {
            String value1 = timeMultiple.getContent();
            String value2 = timeMultiple.getContent2();
            // hours in the first field, minutes in the second; stored as total minutes
            info.setEQUP0124(TextUtils.isEmpty(value1) && TextUtils.isEmpty(value2) ? null
                    : (double) (60 * MathUtils.getInt(value1) + MathUtils.getInt(value2)));
        } else {
            info.setEQUP0124(null);
        }

        info.setEQUP0112(getValueByTag("工作描述"));
        // Custom row values are written back onto info by field name, the reverse of
        // getFieldValue.
        for (SuggessMultiple multiple : adapter.getData()) {
            if (multiple.isCustomField()) {
                ChangeUtils.setAttribute(info, multiple.getFieldName(), multiple.getContent());
            }
        }

        return info;
    }

    /**
     * Returns a new list, so callers can change it without affecting the image row.
     */
    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        images.addAll((adapter.getData().get(getPositionByTag("保养图片"))).getImageData());
        return images;
    }

    /**
     * Returns the first row with the tag, or 0 when none has it.
     */
    private int getPositionByTag(String tag) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (tag.equals((adapter.getData().get(i)).getItemTag())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the content of the first row with a matching tag, or an empty string when none
     * matches.
     */
    private String getValueByTag(String tag) {
        for (SuggessMultiple multiple : adapter.getData()) {
            if (MyTextUtils.getValue(tag).equals(multiple.getItemTag())) {
                return multiple.getContent();
            }
        }
        return "";
    }

    private SuggessMultiple getItemByTag(String tag) {
        for (SuggessMultiple multiple : adapter.getData()) {
            if (MyTextUtils.getValue(tag).equals(multiple.getItemTag())) {
                return multiple;
            }
        }
        return null;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Only info is saved under FormInfo, and onRestoreState replaces info with it.
        outState.putSerializable("FormInfo", info);
    }

    @Override
    protected void onRestoreState(Bundle inState) {
        super.onRestoreState(inState);
        info = (EQUP01) inState.getSerializable("FormInfo");
    }
}
