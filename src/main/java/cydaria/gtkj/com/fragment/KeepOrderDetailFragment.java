/*
 * Shows and edits one maintenance work order: a header form (times, use time, cost, shutdown and
 * stop time, outsource unit, description, photos, signature and server-defined custom fields)
 * above a list of EQUP06 check items that can each be marked yes or no. init builds the header
 * first, then fires five independent async requests (field config, detail list, stored pictures,
 * stored signature, experience count) whose callbacks fill the header and list in whatever order
 * they arrive. The field config, once loaded, decides which header rows show, which carry a red
 * star, input lengths, and which custom fields appear. The shared EQUP01 `info` is updated by
 * click listeners and activity results, and getEQUPInfo writes the rest of the form into it. check
 * and the public getters expose the form state, the files to upload and the ids to delete.
 */
package cydaria.gtkj.com.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepFastDetailAdapter;
import cydaria.gtkj.com.adapter.KeepOrderDetailAdapter;
import cydaria.gtkj.com.adapter.RecycleImageComAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.EQPIC06;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.EQUP06;
import cydaria.gtkj.com.bean.ExperienceInfo;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.ImgInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.CameraActivity;
import cydaria.gtkj.com.eqorm2017.ExperienceBaseActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceUnitChooseActivity;
import cydaria.gtkj.com.eqorm2017.SignatureActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.InputMinMaxFilter;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * A simple {@link Fragment} subclass.
 * 工作详情
 */
public class KeepOrderDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sent as "businessType" in the field-config request, so the server returns the field set for
     * this form.
     */
    private static final int MAINTAIN_BUSINESS_TYPE = 151;
    /**
     * Keys looked up in fieldConfigMap, compared with FIELD01.getFieldName(); each key ties one
     * config entry to one header row or check.
     */
    private static final String FIELD_START_TIME = "EQUP0126";
    private static final String FIELD_END_TIME = "EQUP0127";
    private static final String FIELD_USE_TIME = "EQUP0125";
    private static final String FIELD_MONEY = "EQUP0114";
    private static final String FIELD_SHUTDOWN = "EQUP0113";
    private static final String FIELD_STOP_TIME = "EQUP0124";
    private static final String FIELD_DESCRIPTION = "EQUP0112";
    private static final String FIELD_OUTSOURCE_UNIT = "EQUP01_EQPS0601";
    private static final String FIELD_STANDARD_REMARK = "EQUP01_MaintainStandardRemark";
    private static final String FIELD_IMAGE = "MaintainPic";
    /**
     * Codes compared with FIELD01.getFieldType(); they pick the custom item layout, whether an
     * input length applies, and what a click on a custom field opens.
     */
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
    private static final int FIELD_TYPE_TEXT = 1;
    private static final int FIELD_TYPE_MULTILINE = 2;
    private static final int FIELD_TYPE_DATE = 3;
    private static final int FIELD_TYPE_DATETIME = 4;
    private static final int FIELD_TYPE_NUMBER = 5;
    private static final int FIELD_TYPE_DROPDOWN = 6;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows are EQUP06 check items; the form sits in its header view and the select-all checkbox in
     * its footer.
     */
    private KeepOrderDetailAdapter adapter;

    private EQUP01 info;
    /**
     * Documents loaded by getPicDataOkHttp; getFileIds compares them with the current image list
     * to find the ones the user removed.
     */
    private List<DeviceDocInfo> oldFiles = new ArrayList<>();
    /**
     * oldSignUrl keeps the signature loaded from the server, signUrl the current one (remote URL
     * or local file), and Code the experience code picked in ExperienceBaseActivity.
     */
    private String oldSignUrl, signUrl, Code;
    private int signId;
    /**
     * isCan turns every editing control and listener on or off; isShow, set in setUserVisibleHint,
     * decides whether getDataOkHttp shows the loading indicator.
     */
    private boolean isCan, isShow;

    LinearLayout llStart;
    LinearLayout llEnd;
    LinearLayout llUseTime;
    LinearLayout llMoney;
    LinearLayout llShutdown;
    LinearLayout llTime;
    LinearLayout llOutsource;
    LinearLayout llDescribeTitle;
    LinearLayout llDescribe;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvUseTime;
    EditText edMoney;
    EditText edHour;
    EditText edMin;
    TextView tvNameStart;
    TextView tvNameEnd;
    TextView tvNameUseTime;
    TextView tvNameMoney;
    TextView tvNameShutdown;
    TextView tvNameStopTime;
    TextView tvNameDescribe;
    EditText edDescribe;
    RadioGroup rg;
    RadioGroup rg1;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb11;
    RadioButton rb22;
    RelativeLayout rlSign;
    RelativeLayout rlImage;
    ImageView ivSign;
    ImageView ivDelSign;
    ImageView ivMustSign;
    TextView tvOutsource;
    ImageView ivOutsourceClear;
    ImageView ivOutsourceMust;
    ImageView ivOutsourceArrow;
    TextView tvOutsourceName;
    ImageView ivMustImg;
    TextView tvExp, tvNameImage;
    TextView tvDescribeNum;
    RecyclerView rvImages, rvCustomFields;
    CheckBox checkBox;
    RecycleImageComAdapter imageAdapter;
    private KeepFastDetailAdapter customFieldAdapter;
    /**
     * Empty until the field-config response arrives; until then every lookup returns null, so rows
     * stay visible and no config-based required checks apply.
     */
    private Map<String, FIELD01> fieldConfigMap = new HashMap<>();
    /**
     * Dropdown options cached by custom field id, so each field's list is fetched at most once per
     * fragment instance, including an empty list.
     */
    private Map<Integer, List<String>> customDropDownData = new HashMap<>();
    /**
     * Maximum description length; 500 unless the description field config gives a positive input
     * length.
     */
    private int describeMaxLength = 500;

    /**
     * Packs the order and the edit flag into the arguments under "FormInfo" and "IsCan", the same
     * keys onSaveState uses.
     */
    public static KeepOrderDetailFragment newInstance(EQUP01 info, boolean isCan) {
        KeepOrderDetailFragment fragment = new KeepOrderDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("FormInfo", info);
        args.putBoolean("IsCan", isCan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be read here, before onActivityCreated runs init, because addHeader
        // and the requests dereference info.
        View v = inflater.inflate(R.layout.fragment_keep_order_detail, container, false);
        ButterKnife.bind(this, v);
        info = (EQUP01) getArguments().getSerializable("FormInfo");
        isCan = getArguments().getBoolean("IsCan");
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
    }

    /**
     * addHeader runs before the requests so their callbacks find the header views already bound;
     * the requests themselves run in parallel and may finish in any order.
     */
    private void init() {
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new KeepOrderDetailAdapter(new ArrayList<>(), isCan);
        recyclerView.setAdapter(adapter);
        addHeader();
        getFieldConfigOkHttp();
        getDataOkHttp();
        getPicDataOkHttp();
        getSignPicOkHttp();
        // The device id filters the experience count; getExpNumberOkHttp omits the filter when the
        // id is 0.
        getExpNumberOkHttp(info.getEQUP01_EQPS0701());
    }

    /**
     * Read-only mode attaches no item listeners. Positions here index adapter.getData(), so
     * rb1/rb2 write straight into that item and refreshNumber pushes the new yes/no counts to the
     * activity.
     */
    private void listener() {
        if (!isCan) return;
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rb1:
                    this.adapter.getData().get(position).setEQUP0604(true);
                    refreshNumber();
                    break;
                case R.id.rb2:
                    this.adapter.getData().get(position).setEQUP0604(false);
                    refreshNumber();
                    break;
                case R.id.ll_edit:
                    setEditDialog(position);
                    break;
                default:
                    break;
            }
        });
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    private void addHeader() {
        // Inflated with no parent; the view becomes the adapter's header at the end of this
        // method.
        View head = LayoutInflater.from(getMyActivity()).inflate(R.layout.layout_head_keep_order_detail, null);
        llStart = head.findViewById(R.id.ll_start);
        llEnd = head.findViewById(R.id.ll_end);
        llUseTime = head.findViewById(R.id.ll_use_time);
        llMoney = head.findViewById(R.id.ll_money);
        llShutdown = head.findViewById(R.id.ll_shutdown);
        llOutsource = head.findViewById(R.id.layout_outsource);
        llDescribeTitle = head.findViewById(R.id.ll_describe_title);
        llDescribe = head.findViewById(R.id.ll_describe);
        tvStartTime = head.findViewById(R.id.tv_start_time);
        tvEndTime = head.findViewById(R.id.tv_end_time);
        tvNameStart = head.findViewById(R.id.tv_name_start);
        tvNameEnd = head.findViewById(R.id.tv_name_end);
        tvNameUseTime = head.findViewById(R.id.tv_name_use_time);
        tvNameMoney = head.findViewById(R.id.tv_name_money);
        tvNameShutdown = head.findViewById(R.id.tv_name_shutdown);
        tvNameStopTime = head.findViewById(R.id.tv_name_stop_time);
        tvNameDescribe = head.findViewById(R.id.tv_name_describe);
        tvNameImage = head.findViewById(R.id.tv_bytp);
        tvOutsourceName = llOutsource.findViewById(R.id.name);
        tvOutsource = llOutsource.findViewById(R.id.content);
        ivOutsourceClear = llOutsource.findViewById(R.id.iv_clear);
        ivOutsourceMust = llOutsource.findViewById(R.id.iv_must_wwdw);
        ivOutsourceArrow = llOutsource.findViewById(R.id.iv_img);
        rvCustomFields = head.findViewById(R.id.rv_custom_fields);
        tvExp = head.findViewById(R.id.tv_exp);
        edDescribe = head.findViewById(R.id.editText);
        tvDescribeNum = head.findViewById(R.id.tv_number);
        ivMustImg = head.findViewById(R.id.iv_must_bytp);
        rvImages = head.findViewById(R.id.rv_images);
        tvUseTime = head.findViewById(R.id.tv_use_time);
        edMoney = head.findViewById(R.id.ed_money);
        rg = head.findViewById(R.id.rg);
        rb1 = head.findViewById(R.id.rb1);
        rb2 = head.findViewById(R.id.rb2);
        rg1 = head.findViewById(R.id.rg1);
        rb11 = head.findViewById(R.id.rb11);
        rb22 = head.findViewById(R.id.rb22);
        llTime = head.findViewById(R.id.ll_time);
        edHour = head.findViewById(R.id.ed_hour);
        edMin = head.findViewById(R.id.ed_min);
        rlSign = head.findViewById(R.id.rl_sign);
        rlImage = head.findViewById(R.id.rl_image);
        ivMustSign = head.findViewById(R.id.iv_must_sign);
        ivSign = head.findViewById(R.id.iv_sign);
        ivDelSign = head.findViewById(R.id.iv_del_sign);
        head.findViewById(R.id.iv_time_tips).setOnClickListener(this);
        head.findViewById(R.id.ll_start).setOnClickListener(this);
        head.findViewById(R.id.ll_end).setOnClickListener(this);
        head.findViewById(R.id.ll_more).setOnClickListener(this);
        head.findViewById(R.id.ll_more).setVisibility(View.GONE);

        // The required marker for the standard section only appears when the form is editable.
        head.findViewById(R.id.iv_must_ghbj).setVisibility(isCan ? View.VISIBLE : View.GONE);
        rb1.setEnabled(isCan);
        rb2.setEnabled(isCan);
        rb11.setEnabled(isCan);
        rb22.setEnabled(isCan);
        tvStartTime.setText(info.getEQUP0126());
        tvEndTime.setText(info.getEQUP0127());
        edDescribe.setText(info.getEQUP0112());
        edDescribe.setEnabled(isCan);
        // Counter reads as "<length>/<max>", e.g. a 12-character description gives "12/500" before
        // any config is applied.
        tvDescribeNum.setText("" + edDescribe.getText().length() + "/" + describeMaxLength);
        // A stored use time of 0 is shown as an empty field rather than a formatted duration.
        tvUseTime.setText(info.getEQUP0125() == 0 ? "" : DateUtils.getUseTime(info.getEQUP0125()));
        // Default money filters; applyFieldConfig replaces them when the money field config sets a
        // number type or a positive length.
        edMoney.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(18)});//最多输入18位
        edMoney.setText(info.getEQUP0114() == 0 ? "" : MathUtils.getStringDouble(info.getEQUP0114()));
        edMoney.setSelection(edMoney.getText().length());
        edMoney.setEnabled(isCan);
        tvOutsource.setText(info.getEQUP01_EQPS0602());
        // The clear icon appears only in edit mode and only when a unit is already set.
        ivOutsourceClear.setVisibility(isCan && !TextUtils.isEmpty(tvOutsource.getText()) ? View.VISIBLE : View.GONE);
        ivOutsourceArrow.setVisibility(isCan ? View.VISIBLE : View.GONE);
        // Starts the unit chooser with request code 1; the choice comes back through the
        // OutsourceUnitChooseActivity.ResultCode branch of onActivityResult.
        llOutsource.setOnClickListener(v -> {
            if (isCan) {
                Intent intent = new Intent(getLifecycleActivity(), OutsourceUnitChooseActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // Clearing sets the id to null but the name to "", and getEQUPInfo later copies the empty
        // label text back into the name.
        ivOutsourceClear.setOnClickListener(v -> {
            info.setEQUP01_EQPS0601(null);
            info.setEQUP01_EQPS0602("");
            tvOutsource.setText("");
            ivOutsourceClear.setVisibility(View.GONE);
        });
        // Minutes accept only 0 to 59; hours have no limit until the stop-time config supplies a
        // length.
        edMin.setFilters(new InputFilter[]{new InputMinMaxFilter(0, 59)});

        // The shutdown flag is tri-state: null leaves both buttons unchecked, true checks rb1 and
        // shows the stop-time row, false checks rb2 and hides it.
        if (info.getEQUP0113() == null) {//停机
            rg.clearCheck();
            llTime.setVisibility(View.GONE);
        } else if (info.getEQUP0113()) {
            rb1.setChecked(true);
            llTime.setVisibility(View.VISIBLE);
            //停机时间
            if (info.getEQUP0124() != null) {
                // Stored minutes split into hours and remainder: 135 gives "2" and "15", 45 gives
                // "" and "45", 60 gives "1" and "0", and 0 leaves both fields empty.
                int time = info.getEQUP0124().intValue();
                edHour.setText(time >= 60 ? time / 60 + "" : "");
                edMin.setText(time > 0 ? time % 60 + "" : "");
            }
        } else {
            rb2.setChecked(true);
            llTime.setVisibility(View.GONE);
        }
        // The spare-part flag uses the same tri-state rule: null clears the group, otherwise
        // exactly one button is checked.
        if (info.getEQUP01_PART01() == null) {//备件
            rg1.clearCheck();
        } else {
            rb11.setChecked(info.getEQUP01_PART01());
            rb22.setChecked(!info.getEQUP01_PART01());
        }

        // Before the config arrives, the photo label gets a red star when the order demands a
        // photo; the separate must icon stays hidden because the star replaces it.
        setRequiredName(tvNameImage, tvNameImage.getText().toString(), info.getEQUP01_NeedPhoto() == 1);
        ivMustImg.setVisibility(View.GONE);
        // Photos are laid out five per row, matching the five-item limit used when the picker
        // opens.
        rvImages.setLayoutManager(new GridLayoutManager(getMyActivity(), 5));
        imageAdapter = new RecycleImageComAdapter(new ArrayList<>(), isCan);
        rvImages.setAdapter(imageAdapter);
        rvCustomFields.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        customFieldAdapter = new KeepFastDetailAdapter(new ArrayList<>(), isCan);
        rvCustomFields.setAdapter(customFieldAdapter);
        // Listeners are attached here, while the adapters still hold no data; refreshSign runs
        // while signUrl is still null, so it shows the add-signature icon until getSignPicOkHttp
        // replies.
        initCustomFieldListener();
        refreshSign();
        addHeaderListener();
        // The header is added only after every view in it is bound and configured.
        adapter.addHeaderView(head);
    }

    /**
     * A failed request is ignored, so the form keeps its defaults. Fields are sorted by getSort
     * ascending before use, which fixes the order of custom fields and which duplicate name wins
     * in the map.
     */
    private void getFieldConfigOkHttp() {
        Map<String, Integer> params = new HashMap<>();
        params.put("businessType", MAINTAIN_BUSINESS_TYPE);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetFields_App"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type objectType = new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType();
                    ResultData<List<FIELD01>> resultData = new Gson().fromJson(result, objectType);
                    if (resultData.isStatus()) {
                        List<FIELD01> fields = resultData.getData() == null ? new ArrayList<>() : resultData.getData();
                        Collections.sort(fields, (o1, o2) -> o1.getSort() - o2.getSort());
                        applyFieldConfig(fields);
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
     * Rebuilds the name-to-config map (entries without a name are dropped, a later duplicate
     * replaces an earlier one), then applies visibility, red stars, input limits and custom fields
     * to the header.
     */
    private void applyFieldConfig(List<FIELD01> fields) {
        fieldConfigMap.clear();
        for (FIELD01 field : fields) {
            if (TextUtils.isEmpty(field.getFieldName())) continue;
            fieldConfigMap.put(field.getFieldName(), field);
        }
        // Header labels always use the app's own strings; the config only controls visibility and
        // the required star.
        applyFieldView(FIELD_START_TIME, llStart, tvNameStart, getString(R.string.str_66));
        applyFieldView(FIELD_END_TIME, llEnd, tvNameEnd, getString(R.string.str_67));
        applyFieldView(FIELD_USE_TIME, llUseTime, tvNameUseTime, getString(R.string.str_519));
        applyFieldView(FIELD_MONEY, llMoney, tvNameMoney, getString(R.string.str_520));
        applyFieldView(FIELD_SHUTDOWN, llShutdown, tvNameShutdown, getString(R.string.f_sftj));
        applyFieldView(FIELD_STOP_TIME, llTime, tvNameStopTime, getString(R.string.str_522));
        applyFieldView(FIELD_OUTSOURCE_UNIT, llOutsource, tvOutsourceName, getString(R.string.f_wwdw));
        // The outsource row has its own must icon, shown only when editable and required by
        // config.
        FIELD01 outsourceField = fieldConfigMap.get(FIELD_OUTSOURCE_UNIT);
        if (outsourceField != null) {
            ivOutsourceMust.setVisibility(isCan && outsourceField.isRequired() ? View.VISIBLE : View.GONE);
        }
        // The description title row and its edit area are toggled separately; the edit area hides
        // only when a config entry exists and is invisible.
        applyFieldView(FIELD_DESCRIPTION, llDescribeTitle, tvNameDescribe, getString(R.string.str_524));
        FIELD01 descriptionField = fieldConfigMap.get(FIELD_DESCRIPTION);
        boolean showDescribe = descriptionField == null || descriptionField.isVisible();
        llDescribe.setVisibility(showDescribe ? View.VISIBLE : View.GONE);

        // A number-type money field gets MoneyValueFilter with the config length passed to
        // setDigits and no length filter; any other type with a positive length gets a plain
        // length cap; otherwise the 18-character default set in addHeader stays.
        FIELD01 moneyField = fieldConfigMap.get(FIELD_MONEY);
        if (moneyField != null && moneyField.getFieldType() == FIELD_TYPE_NUMBER) {
            edMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(moneyField.getInputLength())});
        } else if (moneyField != null && moneyField.getInputLength() > 0) {
            edMoney.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(moneyField.getInputLength())});
        }
        // The description filter is always reset here, so the counter and the filter share
        // describeMaxLength even when the config has no length.
        if (descriptionField != null && descriptionField.getInputLength() > 0) {
            describeMaxLength = descriptionField.getInputLength();
        }
        edDescribe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(describeMaxLength)});
        tvDescribeNum.setText("" + edDescribe.getText().length() + "/" + describeMaxLength);

        // A positive stop-time length caps both the hour and the minute fields, and the minute
        // field keeps its 0 to 59 range.
        FIELD01 stopTimeField = fieldConfigMap.get(FIELD_STOP_TIME);
        if (stopTimeField != null && stopTimeField.getInputLength() > 0) {
            int maxLength = stopTimeField.getInputLength();
            edHour.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            edMin.setFilters(new InputFilter[]{new InputMinMaxFilter(0, 59), new InputFilter.LengthFilter(maxLength)});
        }
        // Re-run now that the config is known, because the row's visibility depends on both the
        // config and the shutdown choice.
        updateStopTimeVisibility();

        // The photo area is shown unless a config entry hides it; a photo is required when the
        // order demands one or the config marks the field required.
        FIELD01 imageField = fieldConfigMap.get(FIELD_IMAGE);
        boolean showImage = imageField == null || imageField.isVisible();
        String imageName = getString(R.string.str_526);
        rlImage.setVisibility(showImage ? View.VISIBLE : View.GONE);
        rvImages.setVisibility(showImage ? View.VISIBLE : View.GONE);
        boolean imageRequired = info.getEQUP01_NeedPhoto() == 1 || (imageField != null && imageField.isRequired());
        setRequiredName(tvNameImage, imageName, imageRequired);
        ivMustImg.setVisibility(View.GONE);

        // Item remarks count as required only when the remark field is both visible and required;
        // the adapter and check both use this.
        FIELD01 standardField = fieldConfigMap.get(FIELD_STANDARD_REMARK);
        adapter.setRemarkRequired(standardField != null && standardField.isVisible() && standardField.isRequired());

        // The full sorted list is passed, so custom fields appear in config sort order.
        addCustomFieldData(fields);
    }

    /**
     * Without a config entry only the label is set and the row keeps its current visibility; with
     * one, the row follows isVisible and the star needs both edit mode and isRequired.
     */
    private void applyFieldView(String fieldName, View container, TextView nameView, String defaultName) {
        FIELD01 field = fieldConfigMap.get(fieldName);
        if (field == null) {
            nameView.setText(defaultName);
            return;
        }
        container.setVisibility(field.isVisible() ? View.VISIBLE : View.GONE);
        setRequiredName(nameView, defaultName, isCan && field.isRequired());
    }

    /**
     * For a required field " *" is appended and only those two characters are coloured red, e.g. a
     * label of length 10 gets red from index 10 to 12; a null or empty label yields just " *".
     */
    private void setRequiredName(TextView nameView, String name, boolean required) {
        if (!required) {
            nameView.setText(name);
            return;
        }
        String baseName = TextUtils.isEmpty(name) ? "" : name;
        String text = baseName + " *";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), baseName.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameView.setText(builder);
    }

    /**
     * The stop-time row is visible only when the config allows it (or has no entry) and "shutdown"
     * (rb1) is checked.
     */
    private void updateStopTimeVisibility() {
        FIELD01 stopTimeField = fieldConfigMap.get(FIELD_STOP_TIME);
        boolean visible = stopTimeField == null || stopTimeField.isVisible();
        llTime.setVisibility(visible && rb1.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only entries that are both custom and visible become items, so check never sees hidden
     * custom fields; an empty result hides the whole list.
     */
    private void addCustomFieldData(List<FIELD01> fields) {
        List<SuggessMultiple> data = new ArrayList<>();
        for (FIELD01 field : fields) {
            if (field.isCustomField() && field.isVisible()) {
                data.add(createCustomField(field));
            }
        }
        customFieldAdapter.setNewData(data);
        rvCustomFields.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The starting value is read from the matching property of info by name; the item is always
     * marked shown, and its must flag follows the config's required flag.
     */
    private SuggessMultiple createCustomField(FIELD01 field) {
        SuggessMultiple item = new SuggessMultiple(getCustomItemType(field), field.getFieldName(),
                getFieldAlias(field), getFieldValue(field.getFieldName()), true, field.isRequired());
        item.setFieldId(field.getFieldId());
        item.setFieldName(field.getFieldName());
        item.setFieldType(field.getFieldType());
        item.setInputLength(getInputLength(field));
        item.setCustomField(true);
        return item;
    }

    /**
     * Maps field types to adapter item types: multiline to 14; date, datetime and dropdown all to
     * 15; number to 4; plain text and unknown codes to 11.
     */
    private int getCustomItemType(FIELD01 field) {
        int fieldType = field.getFieldType();
        switch (fieldType) {
            case FIELD_TYPE_MULTILINE:
                return 14;
            case FIELD_TYPE_DATE:
            case FIELD_TYPE_DATETIME:
                return 15;
            case FIELD_TYPE_NUMBER:
                return 4;
            case FIELD_TYPE_DROPDOWN:
                return 15;
            default:
                return 11;
        }
    }

    /**
     * Only text, multiline and number fields carry a length limit; any other type, or a length of
     * zero or less, yields 0.
     */
    private int getInputLength(FIELD01 field) {
        int fieldType = field.getFieldType();
        if (fieldType == FIELD_TYPE_TEXT_DEFAULT
                || fieldType == FIELD_TYPE_TEXT
                || fieldType == FIELD_TYPE_MULTILINE
                || fieldType == FIELD_TYPE_NUMBER) {
            return field.getInputLength() > 0 ? field.getInputLength() : 0;
        }
        return 0;
    }

    /**
     * Falls back to the raw field name when no alias is configured; this text is what
     * required-field toasts show.
     */
    private String getFieldAlias(FIELD01 field) {
        return TextUtils.isEmpty(field.getFieldAlias()) ? field.getFieldName() : field.getFieldAlias();
    }

    /**
     * Looks the property up by name through ChangeUtils and reads it by reflection; a missing
     * property, a null value or any exception all yield "", otherwise String.valueOf of the value.
     */
    private String getFieldValue(String fieldName) {
        try {
            Field field = ChangeUtils.getDeclaredField(info, fieldName);
            if (field == null) return "";
            field.setAccessible(true);
            Object value = field.get(info);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * In read-only mode custom fields get no click handling. A click opens a picker only for
     * dropdown, date and datetime fields.
     */
    private void initCustomFieldListener() {
        if (!isCan) return;
        customFieldAdapter.setOnItemClickListener((adapter, view, position) -> {
            SuggessMultiple item = customFieldAdapter.getData().get(position);
            if (item.getFieldType() == FIELD_TYPE_DROPDOWN) {
                getCustomDropDownValueOkHttp(position);
            } else if (item.getFieldType() == FIELD_TYPE_DATE) {
                showCustomFieldDate(position, false);
            } else if (item.getFieldType() == FIELD_TYPE_DATETIME) {
                showCustomFieldDate(position, true);
            }
        });
        customFieldAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clearing empties the item's content and refreshes just that row with a payload, so
            // the row rebinds without a full redraw.
            if (view.getId() == R.id.iv_clear) {
                customFieldAdapter.getData().get(position).setContent("");
                customFieldAdapter.notifyItemChanged(position, "");
            }
        });
    }

    /**
     * The position is kept so the dialog writes into the same item after the async reply; a cached
     * list skips the request entirely.
     */
    private void getCustomDropDownValueOkHttp(int position) {
        SuggessMultiple item = customFieldAdapter.getData().get(position);
        if (customDropDownData.containsKey(item.getFieldId())) {
            showCustomDropDownDialog(position, customDropDownData.get(item.getFieldId()));
            return;
        }
        isShowLoading(true);
        OkhttpManager.getAsyn(PathUtils.getBaseUrl("api/ParameterSetting/ListDropDownValueByCustomId"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type objectType = new TypeToken<ResultData<List<String>>>() {
                    }.getType();
                    ResultData<List<String>> list = new Gson().fromJson(result, objectType);
                    if (list.isStatus()) {
                        List<String> dataList = list.getData() == null ? new ArrayList<>() : list.getData();
                        // The list is cached even when empty, so later clicks go straight to the
                        // "empty" toast without a new request.
                        customDropDownData.put(item.getFieldId(), dataList);
                        showCustomDropDownDialog(position, dataList);
                    } else {
                        ToastUtils.showShort(list.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", "" + item.getFieldId()));
    }

    /**
     * Picking an entry stores its text as the item's content; null or empty lists only show a
     * toast.
     */
    private void showCustomDropDownDialog(int position, List<String> list) {
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        new AlertDialog.Builder(getMyActivity()).setItems(list.toArray(new String[0]), (di, i) -> {
            customFieldAdapter.getData().get(position).setContent(list.get(i));
            customFieldAdapter.notifyItemChanged(position, "");
        }).show();
    }

    /**
     * Starts at the stored value when it parses with "yyyy-MM-dd" (or "yyyy-MM-dd HH:mm:ss" when
     * withTime), otherwise at the current moment; parse errors are ignored.
     */
    private void showCustomFieldDate(int position, boolean withTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        View dialog_content = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        DatePicker dp = dialog_content.findViewById(R.id.date_picker);
        TimePicker tp = dialog_content.findViewById(R.id.time_picker);
        tp.setVisibility(withTime ? View.VISIBLE : View.GONE);
        Calendar cal = Calendar.getInstance();
        try {
            String old = customFieldAdapter.getData().get(position).getContent();
            if (!TextUtils.isEmpty(old)) {
                cal.setTime(new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(old));
            }
        } catch (Exception ignored) {
        }
        dp.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
        tp.setIs24HourView(true);
        tp.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(cal.get(Calendar.MINUTE));
        builder.setView(dialog_content);
        builder.setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
            // DatePicker months are 0-based, hence +1; with time the result follows "yyyy-MM-dd
            // HH:mm:00", so seconds are always 00.
            String date = String.format("%d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
            String value = withTime ? date + String.format(" %02d:%02d:00", tp.getCurrentHour(), tp.getCurrentMinute()) : date;
            customFieldAdapter.getData().get(position).setContent(value);
            customFieldAdapter.notifyItemChanged(position, "");
        });
        builder.setNegativeButton(getString(R.string.com_cancel), null);
        builder.show();
    }

    /**
     * Any old footer is removed first, so reloading the detail never stacks two select-all
     * footers.
     */
    @SuppressLint("SetTextI18n")
    private void addFooter() {
        adapter.removeAllFooterView();
        View inflate = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.layout_keep_order_footer, null);
        checkBox = inflate.findViewById(R.id.checkbox);
        // The checkbox writes its own state into every item, replacing individual yes/no choices,
        // then redraws the list and updates the counts.
        checkBox.setOnClickListener(v -> {
            for (EQUP06 info : adapter.getData()) {
                info.setEQUP0604(checkBox.isChecked());
            }
            adapter.notifyDataSetChanged();
            refreshNumber();
        });
        adapter.addFooterView(inflate);
    }

    @SuppressLint("SetTextI18n")
    private void addHeaderListener() {
        TextWatcher edDescribeWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the "<length>/<max>" counter current as the user types; the max follows
                // describeMaxLength, which the config can change.
                tvDescribeNum.setText("" + String.valueOf(s).length() + "/" + describeMaxLength);
            }
        };
        edDescribe.addTextChangedListener(edDescribeWatch);

        // Choosing "shutdown" re-evaluates the row's visibility; choosing "no" hides the row and
        // empties both fields.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb1:
                    updateStopTimeVisibility();
                    break;
                case R.id.rb2:
                    llTime.setVisibility(View.GONE);
                    edHour.setText("");
                    edMin.setText("");
                    break;
            }
        });

        // Marks spare parts as used and asks KeepWorkOrderActivity to show its related page; this
        // assumes the host is that activity.
        rb11.setOnClickListener(v -> {
            info.setEQUP01_PART01(true);
            ((KeepWorkOrderActivity) getLifecycleActivity()).showHideFragment(true, false);
        });
        // The activity may refuse the "no" choice; in that case the radios go back to what info
        // holds, since the click has already checked rb22.
        rb22.setOnClickListener(v -> {
            boolean lastState = info.getEQUP01_PART01() != null && info.getEQUP01_PART01();
            //选择否成功,允许修改
            if (((KeepWorkOrderActivity) getLifecycleActivity()).showHideFragment(false, lastState)) {
                info.setEQUP01_PART01(false);
            } else {
                //选择失败，回复原样
                if (info.getEQUP01_PART01() == null) {
                    rg1.clearCheck();
                } else {
                    rb11.setChecked(info.getEQUP01_PART01());
                    rb22.setChecked(!info.getEQUP01_PART01());
                }
            }
        });
        // The add cell opens the camera flow; any other cell is a file path or URL opened for
        // viewing.
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (imageAdapter.isAddItem(position)) {//拍照
                doOpenCamera();
            } else {
                String path = (String) adapter.getData().get(position);
                ClickUtil.openFile(getLifecycleActivity(), path, adapter);
            }
        });
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_del://删除
                    // Removing a server image from the list is what makes getFileIds report its id
                    // for deletion.
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                    break;
            }
        });
        // An empty signature opens the signature screen (request code 1, answered via
        // SignatureActivity.ResultCode); an existing one is shown enlarged.
        ivSign.setOnClickListener(v -> {
            if (TextUtils.isEmpty(signUrl)) {
                Intent intent = new Intent(getLifecycleActivity(), SignatureActivity.class);
                startActivityForResult(intent, 1);
            } else {
                DialogShowUtil.showBigImage(getLifecycleActivity(), signUrl);
            }
        });
        // Deletes the file at signUrl and empties it; if the removed signature came from the
        // server, getSignDelId will now report its id.
        ivDelSign.setOnClickListener(v -> {
            FileUtils.delete(signUrl);
            signUrl = "";
            refreshSign();
        });
    }

    /**
     * In edit mode the right "MaintainOrderSignature_1" shows the signature area and
     * "MaintainOrderSignature_2" shows its must icon; in read-only mode the area shows only with
     * that right and an existing signature, and never with the must icon.
     */
    private void refreshSign() {
        if (isCan) {
            rlSign.setVisibility(MySharedImport.getRightsList().contains("MaintainOrderSignature_1") ? View.VISIBLE : View.GONE);
            ivMustSign.setVisibility(MySharedImport.getRightsList().contains("MaintainOrderSignature_2") ? View.VISIBLE : View.GONE);
        } else {
            if (!MySharedImport.getRightsList().contains("MaintainOrderSignature_1") || TextUtils.isEmpty(signUrl)) {
                rlSign.setVisibility(View.GONE);
            } else {
                rlSign.setVisibility(View.VISIBLE);
            }
            ivMustSign.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(signUrl)) {
            ivSign.setImageResource(R.mipmap.add_sgin);
            ivDelSign.setVisibility(View.GONE);
        } else {
            // Remote signatures (starting with "http") load through ImageUtils.getGlideUrl, local
            // ones by plain path, with centre crop and 5-unit rounded corners; the delete icon
            // appears only in edit mode.
            GlideApp.with(getLifecycleActivity()).load(signUrl.startsWith("http") ? (Object) ImageUtils.getGlideUrl(signUrl) : (Object) signUrl).transform(new CenterCrop(), new GlideRoundTransUtils(getLifecycleActivity(), 5)).placeholder(R.mipmap.load_image).error(R.mipmap.fail_image).into(ivSign);
            ivDelSign.setVisibility(isCan ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Header clicks are dropped when ClickUtil.isFastClick reports a repeat.
     */
    @Override
    public void onClick(View v) {
        //防重复点击
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_time_tips://时间提示
                showTimeTipsDialog();
                break;
            // Time rows open the picker only in edit mode; the boolean picks start or end.
            case R.id.ll_start:
                if (isCan) showData(true);
                break;
            case R.id.ll_end:
                if (isCan) showData(false);
                break;
            // Opens the experience list for this device with request code 1; its reply fills Code
            // and the description in onActivityResult.
            case R.id.ll_more:
                Intent intent = new Intent(getMyActivity(), ExperienceBaseActivity.class);
                intent.putExtra("TYPE_EQRP0502", 2);
                intent.putExtra("type", 2);
                intent.putExtra("DEVICE_CODE", info.getEQUP01_EQEQ0103());
                intent.putExtra("MAP_DEVICE_ID", info.getEQUP01_EQPS0701());
                intent.putExtra("MAP_DEVICE_NAME", info.getEQUP01_EQPS0702());
                startActivityForResult(intent, 1);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every launch from this fragment uses request code 1, so the result code tells which
        // screen replied: the signature, the outsource unit, the experience entry, or RESULT_OK
        // for the photo picker.
        if (data == null || requestCode != 1) return;
        switch (resultCode) {
            case SignatureActivity.ResultCode:
                signUrl = data.getStringExtra("SignPath");
                refreshSign();
                break;
            case OutsourceUnitChooseActivity.ResultCode:
                // A missing chosen unit leaves info and the label untouched.
                CangKuInfo cangkuInfo = (CangKuInfo) data.getSerializableExtra("ChooseData");
                if (cangkuInfo != null) {
                    info.setEQUP01_EQPS0601(cangkuInfo.getId());
                    info.setEQUP01_EQPS0602(cangkuInfo.getText());
                    tvOutsource.setText(cangkuInfo.getText());
                    ivOutsourceClear.setVisibility(isCan ? View.VISIBLE : View.GONE);
                }
                break;


            case ExperienceBaseActivity.ResultCode:
                // Code is only held here and copied into info by getEQUPInfo; the description
                // replaces the current text and the cursor moves to its end.
                Code = data.getStringExtra("ExperienceCode");
                edDescribe.setText(data.getStringExtra("Description"));
                edDescribe.setSelection(edDescribe.getText().length());
                break;


            case Activity.RESULT_OK:
                // Processing runs on a background thread. Missing paths are skipped; images are
                // compressed with ImageUtils.compressToFile(path, 300) and watermarked with the
                // company name plus the user's name and current time; other files, such as videos,
                // are added unchanged.
                List<String> photoList = Matisse.obtainPathResult(data);
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                    @Override
                    public List<String> doInBackground() throws Throwable {
                        List<String> photoList2 = new ArrayList<>();
                        try {
                            for (String path : photoList) {
                                if (FileUtils.isFileExists(path)) {//文件存在
                                    if (com.blankj.utilcode.util.ImageUtils.isImage(path)) {//是否为图片
                                        String compressToFile = ImageUtils.compressToFile(path, 300);
                                        ImageUtils.addTextWater(compressToFile, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                        photoList2.add(compressToFile);
                                    } else {
                                        photoList2.add(path);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return photoList2;
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        // Appends to the paths already shown, whether they came from the server or
                        // from earlier picks.
                        imageAdapter.addData(result);
                        imageAdapter.notifyDataSetChanged();
                    }
                });


                break;
        }
    }

    /**
     * 获取图片
     */
    private void getPicDataOkHttp() {
        // Requests documents of DocType "1" for this order; each saved path is shown in the image
        // grid, and the list is kept in oldFiles for getFileIds.
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainDoc", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type objectType = new TypeToken<Result<List<DeviceDocInfo>>>() {
                    }.getType();
                    Result<List<DeviceDocInfo>> list = new Gson().fromJson(result, objectType);
                    if (list.isStatus()) {
                        oldFiles = list.getResData();
                        // A null or empty reply is stored as an empty list, so getFileIds can
                        // iterate without a null check.
                        if (oldFiles == null || oldFiles.size() == 0) {
                            oldFiles = new ArrayList<>();
                            return;
                        }
                        for (DeviceDocInfo info : oldFiles) {
                            imageAdapter.addData(info.getFileSavePath());
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQUP0101", "" + info.getEQUP0101()), new OkhttpManager.Param("DocType", "1"));
    }

    /**
     * 获取签名图
     */
    private void getSignPicOkHttp() {
        // Loads the stored signature for this order; only the first entry is used.
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainSignatureImg", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type objectType = new TypeToken<Result<List<EQPIC06>>>() {
                    }.getType();
                    Result<List<EQPIC06>> info = new Gson().fromJson(result, objectType);
                    if (info.isStatus()) {
                        List<EQPIC06> list = info.getResData();
                        if (list != null && !list.isEmpty()) {
                            // Both URLs start equal, so getSignDelId returns an empty list until
                            // the user deletes or replaces the signature.
                            oldSignUrl = list.get(0).getEQPIC0603();
                            signUrl = list.get(0).getEQPIC0603();
                            signId = list.get(0).getEQPIC0601();
                        }
                        refreshSign();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("id", "" + info.getEQUP0101()));
    }

    /**
     * 获取数据
     */
    public void getDataOkHttp() {
        // Loading feedback shows only while the fragment is visible to the user; on failure the
        // list shows an error view whose retry calls this method again.
        if (isShow) isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainDetail064", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (isShow) isShowLoading(false);
                adapter.setErrorView(recyclerView, v -> getDataOkHttp());
            }

            @Override
            public void onResponse(String result) {
                try {
                    if (isShow) isShowLoading(false);
                    // The reply carries the check items plus a picture map, parsed into the nested
                    // Info class.
                    Type objectType = new TypeToken<Result<Info>>() {
                    }.getType();
                    Result<Info> list = new Gson().fromJson(result, objectType);
                    if (list.isStatus()) {
                        getResultDoing(list.getResData());
                    } else ToastUtils.showShort(list.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQUP0101", "" + info.getEQUP0101()));
    }

    /**
     * Called on every successful reload: it updates the standard name in the host's first page,
     * empties the list, and refills it with the new items and their pictures.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getResultDoing(Info data) {
        //详情
        List<EQUP06> list = data.getDetailData();
        updateStandardName(list);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // An empty detail list removes the footer and leaves refreshNumber uncalled, so the bottom
        // counts are not updated for it.
        if (list == null || list.size() == 0) {
            adapter.removeAllFooterView();
        } else {
            if (isCan) addFooter();
            else adapter.removeAllFooterView();
            //图片
            List<ImgInfo> imgs = new ArrayList<>();
            try {
                //获取图片
                for (Map.Entry<String, List<String>> entry : ((Map<String, List<String>>) data.getPic()).entrySet()) {
                    imgs.add(new ImgInfo(entry.getKey(), entry.getValue()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Items are matched to pictures by comparing "" + EQUP0601 with the map key; the first
            // match wins.
            for (EQUP06 info : list) {
                for (ImgInfo img : imgs) {
                    if (img.getId().equals("" + info.getEQUP0601())) {
                        info.setImgs(img.getImgs());
                        break;
                    }
                }
            }
            adapter.addData(list);
            refreshNumber();
        }
    }

    /**
     * Does nothing unless the host is KeepWorkOrderActivity and its first fragment is a
     * KeepOrderBaseFragment; it runs before the empty-list check, so an empty list sends "".
     */
    private void updateStandardName(List<EQUP06> list) {
        if (!(getLifecycleActivity() instanceof KeepWorkOrderActivity)) return;
        List<Fragment> fragList = ((KeepWorkOrderActivity) getLifecycleActivity()).getFragList();
        if (fragList == null || fragList.isEmpty() || !(fragList.get(0) instanceof KeepOrderBaseFragment)) return;
        ((KeepOrderBaseFragment) fragList.get(0)).setStandardName(getStandardName(list));
    }

    /**
     * Collects distinct trimmed non-empty EQUP0606 names in first-seen order and joins them with a
     * full-width comma, e.g. " A ", "B", "A" gives "A，B"; null or empty input gives "".
     */
    private String getStandardName(List<EQUP06> list) {
        if (list == null || list.isEmpty()) return "";
        Set<String> names = new LinkedHashSet<>();
        for (EQUP06 item : list) {
            if (item == null) continue;
            String name = item.getEQUP0606();
            if (name == null) continue;
            name = name.trim();
            if (!TextUtils.isEmpty(name)) names.add(name);
        }
        return TextUtils.join("，", names);
    }

    /**
     * 获取经验库数量
     */
    private void getExpNumberOkHttp(int equip_id) {
        Map<String, String> param = new HashMap<>();
        param.put("page", "1");
        param.put("rows", "1");
        param.put("EQRP0502", "2");
        if (equip_id != 0) param.put("EQRP05_EQPS0701", "" + equip_id);
        OkhttpManager.postAsyn(MyApplication.URL + "GetExperience", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type objectType = new TypeToken<Result<ExperienceInfo>>() {
                    }.getType();
                    Result<ExperienceInfo> info = new Gson().fromJson(result, objectType);
                    if (info.isStatus()) {
                        // A reply with no data throws here and is caught, leaving the label
                        // unchanged.
                        String ss = getString(R.string.com_exp_num, info.getResData().getTotal());
                        tvExp.setText(ss);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, param);
    }

    /**
     * Tracks visibility, which getDataOkHttp reads to decide on a loading indicator.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isShow = isVisibleToUser;
    }

    /**
     * 显示停机时间提示说明
     */
    private void showTimeTipsDialog() {
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_stop_time_tips, R.style.TransparentDialog);
        dialog.setDialogContentListener((v, dialog1, obj) -> {
            v.findViewById(R.id.iv_close).setOnClickListener(view -> dialog1.dismiss());
            TextView tvContent = v.findViewById(R.id.tv_content);
            tvContent.setText(getString(R.string.str_916));
        });
        dialog.show();
    }


    /**
     * 弹出dialog选择时间
     */
    private void showData(boolean isStartTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        View dialog_content = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        DatePicker datePicker = dialog_content.findViewById(R.id.date_picker);
        TimePicker timePicker = dialog_content.findViewById(R.id.time_picker);
        builder.setView(dialog_content);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        builder.setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer stringBuffer = new StringBuffer();
                //日期
                stringBuffer.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                stringBuffer.append(" ");
                //时间
                stringBuffer.append(String.format("%02d:%02d:%s", timePicker.getCurrentHour(), timePicker.getCurrentMinute(), TimeUtils.getNowString(new SimpleDateFormat("ss"))));
                // For a new start, getTimeSpan gives end minus start in seconds; a negative span
                // with a non-empty end is rejected, otherwise the start is set and the use time
                // recalculated when an end exists.
                if (isStartTime) {
                    long time = TimeUtils.getTimeSpan(tvEndTime.getText().toString(), stringBuffer.toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), 1000);
                    if (time < 0 && !TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    } else {
                        tvStartTime.setText(stringBuffer.toString());
                        if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                            long use = DateUtils.getTimeSpanMinutes(tvEndTime.getText().toString(), tvStartTime.getText().toString());
                            // A span of 0 minutes is shown as "1" rather than formatted, so it
                            // never reads as empty.
                            tvUseTime.setText(use == 0 ? "1" : DateUtils.getUseTime(Double.valueOf(use)));
                        }
                    }
                } else {
                    // For a new end, the span is new end minus the converted start; it is rejected
                    // only when negative and a start exists, so an end can be set with no start.
                    String query = TextUtils.isEmpty(tvStartTime.getText().toString()) ? "" : DateUtils.getSimpleChangeDate(tvStartTime.getText().toString());
                    // time小于query
                    long time = TimeUtils.getTimeSpan(stringBuffer.toString(), query, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), 1000);
                    if (time < 0 && !TextUtils.isEmpty(query)) {
                        ToastUtils.showShort(getString(R.string.str_718));
                    } else {
                        tvEndTime.setText(stringBuffer.toString());
                        if (!TextUtils.isEmpty(query)) {
                            long use = DateUtils.getTimeSpanMinutes(tvEndTime.getText().toString(), query);
                            tvUseTime.setText(use == 0 ? "1" : DateUtils.getUseTime(Double.valueOf(use)));
                        }
                    }
                }
                dialog.cancel();
            }
        });
        builder.create().show();
    }


    /**
     * 编辑
     */
    private void setEditDialog(final int position) {
        EQUP06 info = adapter.getData().get(position);
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_edit, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View v, Dialog dialog, Object[] args) {
                EditText editText = v.findViewById(R.id.editText);
                Button btnCancel = v.findViewById(R.id.btn_cancel);
                Button btnOk = v.findViewById(R.id.btn_ok);
                editText.setText(info.getEQUP0605());
                editText.setSelection(editText.getText().length());
                btnCancel.setOnClickListener(v1 -> {
                    dialog.dismiss();
                });
                btnOk.setOnClickListener(v2 -> {
                    info.setEQUP0605(editText.getText().toString().trim());
                    // The adapter counts the header among its rows, so the data position is
                    // shifted by getHeaderLayoutCount to refresh the right row.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "");
                    dialog.dismiss();
                });
            }
        });
        dialog.show();
    }

    /**
     * Proceeds only when every requested permission, including camera and audio, is granted.
     */
    private void doOpenCamera() {
        XXPermissions.with(getMyActivity()).permission(PermissionHelper.getPermissionWithImage(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)).interceptor(new MyXXPermissionInterceptor(getString(R.string.permission_title8), getString(R.string.permission_msg8))).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }
                // When the order demands a live photo (TakePhoto == 1) the in-app camera opens
                // with video enabled; otherwise the picker is limited to the free slots out of
                // five, e.g. 3 existing images leave 2.
                if (info.getEQUP01_TakePhoto() == 1) {
                    FragmentActivity lifecycleActivity = getLifecycleActivity();
                    Intent intent = new Intent(lifecycleActivity, CameraActivity.class);
                    intent.putExtra("CAN_VIDEO", true);
                    startActivityForResult(intent, 1);
                } else {
                    int i = 5 - imageAdapter.getData().size();
                    SelectPhotoDialog dialog = new SelectPhotoDialog(getMyActivity(), KeepOrderDetailFragment.this, i, 1);
                    dialog.setCanVideo(true);
                    dialog.show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                String permissionText = PermissionHelper.getPermissionText(permissions);
                if (never) {
                    //如果不允许不再询问，提示用户去设置界面打开相机使用权限
                    DialogShowUtil.showPermissionManagerDialog(getMyActivity(), permissionText);
                } else {
                    //提示用户获取相关权限
                    Toast.makeText(getMyActivity().getApplicationContext(), getString(R.string.permission_get_fail, permissionText), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Counts items marked yes and no, skipping unmarked ones, and sends total, yes and no to the
     * host; e.g. 5 items with 2 yes, 1 no and 2 unmarked send (5, 2, 1).
     */
    private void refreshNumber() {
        int and1 = 0;
        int and2 = 0;
        for (EQUP06 info : adapter.getData()) {
            if (info.isEQUP0604() == null) continue;
            if (info.isEQUP0604()) {
                and1++;
            } else and2++;
        }
        ((KeepWorkOrderActivity) getLifecycleActivity()).refreshBottom(adapter.getData().size(), and1, and2);
    }

    /**
     * Stops at the first failing rule with a toast or dialog and returns false; returns true only
     * when every rule passes. Config-based rules apply only to fields the config lists as visible
     * and required, so without a config response only the fixed rules remain.
     */
    public boolean check() {
        if (!checkRequiredField(FIELD_START_TIME, tvStartTime.getText().toString())
                || !checkRequiredField(FIELD_END_TIME, tvEndTime.getText().toString())
                || !checkRequiredField(FIELD_USE_TIME, tvUseTime.getText().toString())
                || !checkRequiredField(FIELD_MONEY, edMoney.getText().toString())
                || !checkRequiredField(FIELD_OUTSOURCE_UNIT, tvOutsource.getText().toString())
                || !checkRequiredField(FIELD_DESCRIPTION, edDescribe.getText().toString())) {
            return false;
        }
        // A required shutdown question needs one of the two answers.
        FIELD01 shutdownField = fieldConfigMap.get(FIELD_SHUTDOWN);
        if (shutdownField != null && shutdownField.isVisible() && shutdownField.isRequired()) {
            if (!rb1.isChecked() && !rb2.isChecked()) {
                ToastUtils.showShort(getString(R.string.com_not_is_null, getFieldAlias(shutdownField)));
                return false;
            }
        }
        FIELD01 stopTimeField = fieldConfigMap.get(FIELD_STOP_TIME);
        // Stop time is only demanded when "shutdown" is chosen; one of hour or minute is enough.
        if (rb1.isChecked() && stopTimeField != null && stopTimeField.isVisible() && stopTimeField.isRequired()) {
            if (TextUtils.isEmpty(edHour.getText()) && TextUtils.isEmpty(edMin.getText())) {
                ToastUtils.showShort(getString(R.string.com_not_is_null, getFieldAlias(stopTimeField)));
                return false;
            }
        }
        // Custom items carry their must flag from config, so an empty required custom field blocks
        // saving.
        for (SuggessMultiple item : customFieldAdapter.getData()) {
            if (item.isShow() && item.isMust() && TextUtils.isEmpty(item.getContent())) {
                ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                return false;
            }
        }
        FIELD01 standardField = fieldConfigMap.get(FIELD_STANDARD_REMARK);
        // When remarks are required, every check item must have a non-empty EQUP0605.
        if (standardField != null && standardField.isVisible() && standardField.isRequired()) {
            for (EQUP06 item : adapter.getData()) {
                if (item == null || TextUtils.isEmpty(item.getEQUP0605())) {
                    ToastUtils.showShort(getString(R.string.com_not_is_null, getFieldAlias(standardField)));
                    return false;
                }
            }
        }
        // An end time without a start time is rejected.
        if (TextUtils.isEmpty(tvStartTime.getText().toString()) && !TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.showShort(getString(R.string.str_917));
            return false;
        }
        // A filled end time needs a spare-part answer, a signature when the right
        // "MaintainOrderSignature_2" is held, and a yes/no on every item.
        if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
            if (!rb11.isChecked() && !rb22.isChecked()) {
                ToastUtils.showShort(getString(R.string.str_918));
                return false;
            }
            if (MySharedImport.getRightsList().contains("MaintainOrderSignature_2")) {
                if (TextUtils.isEmpty(signUrl)) {
                    ToastUtils.showShort(R.string.com_write_hint, getString(R.string.str_1676));
                    return false;
                }
            }
            if (haveUnKeepItem()) {
                TipsDialog.Builder(getLifecycleActivity()).setTitle(StringUtils.getString(R.string.com_tips)).setMessage(getString(R.string.str_1723)).setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), null).build().showDialog();
                return false;
            }
        }
        // The order-level photo demand is checked before the config rule, and each shows its own
        // message.
        FIELD01 imageField = fieldConfigMap.get(FIELD_IMAGE);
        if ((imageField == null || imageField.isVisible()) && info.getEQUP01_NeedPhoto() == 1 && imageAdapter.getData().isEmpty()) {
            ToastUtils.showShort(R.string.str_919);
            return false;
        }
        if (imageField != null && imageField.isVisible() && imageField.isRequired() && imageAdapter.getData().isEmpty()) {
            ToastUtils.showShort(getString(R.string.com_not_is_null, getFieldAlias(imageField)));
            return false;
        }
        return true;
    }

    /**
     * Fails only when a config entry exists, is visible and required, and the value is empty.
     */
    private boolean checkRequiredField(String fieldName, String value) {
        FIELD01 field = fieldConfigMap.get(fieldName);
        if (field != null && field.isVisible() && field.isRequired() && TextUtils.isEmpty(value)) {
            ToastUtils.showShort(getString(R.string.com_not_is_null, getFieldAlias(field)));
            return false;
        }
        return true;
    }

    /**
     * 是否有未点击的养护项目
     */
    public boolean haveUnKeepItem() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isEQUP0604() == null) {//未选择完毕
                return true;
            }
        }
        return false;
    }

    /**
     * A new list holding the same EQUP06 objects, so edits to the items still reach the adapter.
     */
    public List<EQUP06> getDetailInfo() {
        List<EQUP06> list = new ArrayList<>();
        list.addAll(adapter.getData());
        return list;
    }

    /**
     * Writes the form back into info and returns that same object.
     */
    public EQUP01 getEQUPInfo() {
        info.setEQUP0126(tvStartTime.getText().toString());
        info.setEQUP0127(tvEndTime.getText().toString());
        //使用时间
        long useTime = TimeUtils.getTimeSpan(tvEndTime.getText().toString(), tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), 60000);
        if (useTime >= 0 && !TextUtils.isEmpty(tvEndTime.getText().toString()) && !TextUtils.isEmpty(tvStartTime.getText().toString())) {
            info.setEQUP0125(useTime == 0 ? 1.0 : useTime);
        }
        double money = MathUtils.getDouble(edMoney.getText().toString());
        // An empty or zero amount leaves the previous money value in place.
        if (money != 0) info.setEQUP0114(money);
        info.setEQUP0112(edDescribe.getText().toString());//描述
        if (Code != null) info.setEQUP0111(Code);
        //是否停机
        if (rb1.isChecked() || rb2.isChecked()) {
            info.setEQUP0113(rb1.isChecked());
            if (rb1.isChecked()) {
                String hour = edHour.getText().toString();
                String min = edMin.getText().toString();
                // Stop time in minutes is hours × 60 + minutes, e.g. "2" and "15" give 135.0; both
                // empty store null, and choosing "no" also stores null.
                double time = MathUtils.getInt(hour) * 60 + MathUtils.getInt(min);
                info.setEQUP0124(TextUtils.isEmpty(hour) && TextUtils.isEmpty(min) ? null : time);
            } else info.setEQUP0124(null);
        } else {
            // With no shutdown answer the flag becomes null and the stored stop time is left as it
            // was.
            info.setEQUP0113(null);
        }
        info.setEQUP01_EQPS0602(tvOutsource.getText().toString());
        // Custom values are written back by property name as strings, the reverse of
        // getFieldValue.
        for (SuggessMultiple item : customFieldAdapter.getData()) {
            if (item.isCustomField()) {
                ChangeUtils.setAttribute(info, item.getFieldName(), item.getContent());
            }
        }
        //备件
        if (rb11.isChecked() || rb22.isChecked()) {
            info.setEQUP01_PART01(rb11.isChecked());
        } else info.setEQUP01_PART01(null);
        return info;
    }


    /**
     * Keeps the first 19 characters and turns every "T" into a space, so "yyyy-MM-ddTHH:mm:ss.fff"
     * becomes "yyyy-MM-dd HH:mm:ss"; a use time of 0 empties the use-time label.
     */
    public void refreshMaintainTime(String time, double useTime) {
        time = time.length() >= 19 ? time.substring(0, 19) : time;
        time = time.replace("T", " ");
        info.setEQUP0125(useTime);
        info.setEQUP0127(time);
        tvEndTime.setText(time);
        tvUseTime.setText(useTime == 0 ? "" : DateUtils.getUseTime(useTime));
    }

    public EQUP01 getCurrentInfo() {
        return info;
    }


    /**
     * Only paths not starting with "http" count, i.e. files picked on this device that still need
     * uploading.
     */
    public List<String> getFilePaths() {
        List<String> filePaths = new ArrayList<>();
        List<String> images = imageAdapter.getData();
        for (int i = 0; i < images.size(); i++) {
            if (!images.get(i).startsWith("http")) {
                filePaths.add(images.get(i));
            }
        }
        return filePaths;
    }

    public List<String> getAllImagePaths() {
        return new ArrayList<>(imageAdapter.getData());
    }

    /**
     * Only a signature that exists as a local file is returned, so a signature still loaded from
     * the server is never re-uploaded.
     */
    public List<String> getSignFilePaths() {
        List<String> filePaths = new ArrayList<>();
        if (FileUtils.isFileExists(signUrl)) {
            filePaths.add(signUrl);
        }
        return filePaths;
    }

    //要删除的Id
    public List<Integer> getFileIds() {
        List<Integer> ids = new ArrayList<>();
        for (DeviceDocInfo info : oldFiles) {
            ids.add(info.getFileId());
        }
        List<String> images = imageAdapter.getData();
        for (int i = 0; i < images.size(); i++) {
            for (DeviceDocInfo info : oldFiles) {
                if (images.get(i).equals(info.getFileSavePath())) {
                    // An Integer object is passed so the value is removed from the list rather
                    // than an index.
                    ids.remove(new Integer(info.getFileId()));
                    break;
                }
            }
        }
        return ids;
    }

    /**
     * Same rule as getSignFilePaths, returning File objects.
     */
    public List<File> getSignFile() {
        List<File> filePaths = new ArrayList<>();
        if (FileUtils.isFileExists(signUrl)) {
            filePaths.add(FileUtils.getFileByPath(signUrl));
        }
        return filePaths;
    }


    /**
     * Returns the stored signature id as a JSON array when a server signature was deleted or
     * replaced, e.g. "[42]", otherwise "[]".
     */
    public String getSignDelId() {
        List<Integer> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(oldSignUrl) && !oldSignUrl.equals(signUrl)) {
            ids.add(signId);
        }
        return new Gson().toJson(ids);
    }

    public String getStartTime() {
        return tvStartTime.getText().toString();
    }

    public String getEndTime() {
        return tvEndTime.getText().toString();
    }


    /**
     * Minutes from start to end, or -1 when either time is missing or the span is negative.
     */
    public int getUseTime() {
        if (TextUtils.isEmpty(getStartTime()) || TextUtils.isEmpty(getEndTime()))
            return -1;
        long time = DateUtils.getTimeSpanMinutes(tvEndTime.getText().toString(), tvStartTime.getText().toString());
        return time < 0 ? -1 : (int) time;

    }


    /**
     * setChecked does not fire rb11's click listener, so the host activity is not asked to switch
     * pages here.
     */
    public void chooseChangePart() {
        rb11.setChecked(true);
        info.setEQUP01_PART01(true);
    }

    /**
     * Saves the same keys newInstance uses; onRestoreState reads them back into info and isCan.
     */
    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsCan", isCan);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (EQUP01) savedInstanceState.getSerializable("FormInfo");
        isCan = savedInstanceState.getBoolean("IsCan");
    }

    /**
     * Gson target for the detail reply: Pic stays a raw LinkedTreeMap that getResultDoing casts to
     * a map of id to path lists, and DetailData holds the check items.
     */
    public static class Info {

        private LinkedTreeMap Pic;
        private List<EQUP06> DetailData;

        public List<EQUP06> getDetailData() {
            return DetailData;
        }

        public void setDetailData(List<EQUP06> detailData) {
            DetailData = detailData;
        }

        public LinkedTreeMap getPic() {
            return Pic;
        }

        public void setPic(LinkedTreeMap pic) {
            Pic = pic;
        }
    }
}
