/*
 * Builds and drives the editable form for one outsource repair record (EQOUT01). init turns the
 * record passed in through newInstance into Form1Multiple rows in an OutsourceAdapter, and the
 * click listener sends row taps to date pickers, the unit chooser, a drop-down list or a
 * source-form screen. After the rows exist, three asynchronous requests fill them in. The field
 * configuration for business type 110 adjusts visibility, required flags and field types and
 * inserts custom fields, and two document requests load the two image rows. A host screen then
 * calls submitCheck, getEQOUT01Info, getImageFiles and getImageIds to validate the form, write the
 * edits back into the same EQOUT01 object and collect the images to upload or drop.
 */
package cydaria.gtkj.com.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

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
import cydaria.gtkj.com.adapter.OutsourceAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.EQOUT01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.OutsourceUnitChooseActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.eqorm2017.TroubleFromInfoActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OuteourceRepairFragment extends BaseFragment {

    /**
     * Server field names. They key fieldConfigMap and are stored on fixed rows through bindField,
     * so rows can be found and configured by field rather than by label.
     */
    private static final String F_OUTSOURCE_UNIT = "EQOUT0104";
    private static final String F_COMPLETE_TIME = "EQOUT0120";
    private static final String F_CONTACT_PERSON = "EQOUT0119";
    private static final String F_CONTACT_PHONE = "EQOUT0118";
    private static final String F_ESTIMATED_COST = "EQOUT0112";
    private static final String F_REASON = "EQOUT0106";
    /**
     * EQOUT01_EQPS3302 is only a fallback key: getFieldConfig uses its config when none exists
     * under EQOUT01_EQPS3301.
     */
    private static final String F_TRANSACTION_TYPE = "EQOUT01_EQPS3301";
    private static final String F_TRANSACTION_TYPE_TEXT = "EQOUT01_EQPS3302";
    private static final String F_DEPARTMENT = "EQOUT01_EQPS0501";
    private static final String F_LOCATION = "EQOUT01_EQEQ0106";
    /**
     * Sent as businessType in getFieldConfigOkHttp to select this form's field list.
     */
    private static final int OUTSOURCE_BUSINESS_TYPE = 110;
    /**
     * Field type codes as compared with FIELD01.getFieldType(). They decide which picker a tap
     * opens in listener, which row type a custom field gets in getCustomItemType, and whether an
     * input length applies in getInputLength.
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
    private OutsourceAdapter adapter;

    /**
     * Documents returned by the PicType 2 request. They are kept so getImageIds can tell which of
     * them are no longer in the str_858 image row.
     */
    private List<DeviceDocInfo> oldImages = new ArrayList<>();
    /**
     * Field configs keyed by field name, cleared and rebuilt by applyFieldConfig on each config
     * response.
     */
    private Map<String, FIELD01> fieldConfigMap = new HashMap<>();
    /**
     * Drop-down values per custom field id, stored after the first successful fetch so later taps
     * on the same field open the list without a request; an empty list is stored too.
     */
    private Map<Integer, List<String>> customDropDownData = new HashMap<>();
    /**
     * The record read from the arguments; getEQOUT01Info writes the edits into this same object
     * and returns it.
     */
    private EQOUT01 info;
    /**
     * Whether the form is editable; it gates the pickers, the unit chooser and the editable
     * repair-time and cost rows.
     */
    private boolean isCan;

    /**
     * The argument keys must match the ones read back in onCreateView.
     */
    public static OuteourceRepairFragment newInstance(EQOUT01 info, boolean isCan) {
        OuteourceRepairFragment fragment = new OuteourceRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentInfo", info);
        bundle.putBoolean("IsCan", isCan);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the AddImage event is handled only
        // while the view exists.
        EventBus.getDefault().register(this);
        Bundle dataBundle = getArguments();
        info = (EQOUT01) dataBundle.getSerializable("FragmentInfo");
        isCan = dataBundle.getBoolean("IsCan");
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
        // init must run first because the config and document callbacks look up rows that it
        // creates; the three requests are independent and their responses may arrive in any order.
        init();
        listener();
        getFieldConfigOkHttp();
        getPicDataOkHttp();
        getPic2DataOkHttp();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        adapter = new OutsourceAdapter(new ArrayList<>(), null);
        recyclerView.setAdapter(adapter);
        adapter.setEnable(isCan);
        List<Form1Multiple> data = new ArrayList<>();
        // EQOUT0127 equal to 2 shows the f_zhswxx block with transaction type, department and
        // location; any other value shows the device block, whose rows from model to location are
        // folded behind the more row.
        if (info.getEQOUT0127() == 2) {
            data.add(new Form1Multiple(8, StringUtils.getString(R.string.f_zhswxx), R.mipmap.service_device, true));
            data.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_zhswfl), info.getEQOUT01_EQPS3302()), F_TRANSACTION_TYPE));
            data.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQOUT01_EQPS0502()), F_DEPARTMENT));
            data.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_wz), info.getEQOUT01_EQEQ0106()), F_LOCATION));
        } else {
            data.add(new Form1Multiple(8, StringUtils.getString(R.string.f_sbxx), R.mipmap.title_device, true));
            data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbbm), info.getEQOUT01_EQEQ0103()));
            data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbmc), info.getEQOUT01_EQEQ0102()));
            data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_ggxh), info.getEQOUT01_EQEQ0104()));
            data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sblb), info.getEQOUT01_EQPS0702()));
            data.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQOUT01_EQPS0502()), F_DEPARTMENT));
            data.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_sbwz), info.getEQOUT01_EQEQ0106()), F_LOCATION));
            // Toggle row for the folded device details. listener recognises it by this exact name
            // string, so the two strings must stay equal.
            data.add(new Form1Multiple(9, "\u8bbe\u5907\u4fe1\u606fmore", ""));
        }

        data.add(new Form1Multiple(8, StringUtils.getString(R.string.f_wwxx), R.mipmap.title_outsource, true));
        // The source link row uses the EQRP01 id when it is non-zero, else the EQOF01 id; with
        // both zero no row is added. listener passes the row id on when the row is tapped.
        if (info.getEQOUT01_EQRP0101() != 0) {
            Form1Multiple entity = new Form1Multiple(1, StringUtils.getString(R.string.str_762), info.getEQOUT01_EQRP0116());
            entity.setId(info.getEQOUT01_EQRP0101());
            data.add(entity);
        } else if (info.getEQOUT01_EQOF0101() != 0) {
            Form1Multiple entity = new Form1Multiple(1, StringUtils.getString(R.string.str_762), info.getEQOUT01_EQOF0117());
            entity.setId(info.getEQOUT01_EQOF0101());
            data.add(entity);
        }
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_760), info.getEQOUT0103()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_tbr), info.getCreator()));
        data.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_sqyy), info.getEQOUT0106()), F_REASON));
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.f_gztp), "", false, false));
        // The unit row holds the chosen unit's id as its id, and getEQOUT01Info saves that id as
        // EQOUT01_EQPS0601.
        Form1Multiple outsourceUnit = new Form1Multiple(5, StringUtils.getString(R.string.f_wwdw), info.getEQOUT0104(), true, true);
        outsourceUnit.setId(info.getEQOUT01_EQPS0601());
        data.add(bindField(outsourceUnit, F_OUTSOURCE_UNIT));
        data.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_lxr), info.getEQOUT0119()), F_CONTACT_PERSON));
        data.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_lxdh), info.getEQOUT0118()), F_CONTACT_PHONE));
        // A zero estimated cost shows as empty; otherwise the formatted number is followed by the
        // str_906 string.
        data.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_ygfy), info.getEQOUT0112() == 0 ? "" : MathUtils.getStringDouble(info.getEQOUT0112()) + StringUtils.getString(R.string.str_906)), F_ESTIMATED_COST));
        Form1Multiple completeTime = bindField(new Form1Multiple(5, StringUtils.getString(R.string.f_wcsx), info.getEQOUT0120()), F_COMPLETE_TIME);
        // Defaults to date-and-time picking; a field config with another type replaces this in
        // applyFixedFieldConfig.
        completeTime.setFieldType(FIELD_TYPE_DATETIME);
        data.add(completeTime);
        data.add(new Form1Multiple(11, "line", ""));

        Form1Multiple type = new Form1Multiple(10, StringUtils.getString(R.string.str_761), "");
        // EQOUT0102 value 4 preselects true and 5 preselects false; any other value leaves the
        // choice untouched. getEQOUT01Info maps true back to 4 and false to 5.
        switch (info.getEQOUT0102()) {
            case 4:
                type.setSingleChoose(true);
                break;
            case 5:
                type.setSingleChoose(false);
                break;
        }
        data.add(type);

        data.add(new Form1Multiple(3, StringUtils.getString(R.string.f_wxry), info.getEQOUT0125(), true, true));
        data.add(new Form1Multiple(31, StringUtils.getString(R.string.str_907), info.getEQOUT0126()));
        if (isCan) {
            // Repair time is stored in minutes and edited as hours + minutes
            Form1Multiple times = new Form1Multiple(34, StringUtils.getString(R.string.str_56), "", true, true);
            // Example: 135 minutes give hours "2" and minutes "15"; 60 gives "1" and an empty
            // minutes box; 45 gives an empty hours box and "45".
            if (info.getEQOUT0121() > 0) {
                times.setContent(info.getEQOUT0121() >= 60 ? info.getEQOUT0121() / 60 + "" : "");
                times.setContent2(info.getEQOUT0121() % 60 > 0 ? info.getEQOUT0121() % 60 + "" : "");
            }
            data.add(times);
            data.add(new Form1Multiple(32, StringUtils.getString(R.string.str_764), info.getEQOUT0105() != 0 ? MathUtils.getStringDouble(info.getEQOUT0105()) : ""));
        } else {
            // Read-only mode shows the stored minutes as text through DateUtils.getUseTime, and
            // shows the cost with the str_906 suffix.
            data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_56), info.getEQOUT0121() == 0 ? "" : DateUtils.getUseTime((double) info.getEQOUT0121()), true, true));
            data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_764), info.getEQOUT0105() != 0 ? MathUtils.getStringDouble(info.getEQOUT0105()) + StringUtils.getString(R.string.str_906) : ""));
        }
        data.add(new Form1Multiple(12, StringUtils.getString(R.string.str_571), info.getEQOUT0107(), true, true));
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.str_858), "", isCan, false));
        adapter.addData(data);
        adapter.notifyDataSetChanged();

        // The f_gztp image row is display-only, while the str_858 row follows isCan. The str_858
        // row gets its own fresh list so getPic2DataOkHttp and photo picks can append to it.
        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gztp))).setEnabled(false);
        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_858))).setEnabled(isCan);
        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_858))).setImageData(new ArrayList<>());
        // The folding range runs from the f_ggxh row to the f_sbwz row. In the device layout these
        // are positions 3 and 6, with the more row at 7.
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(getPositionByName(StringUtils.getString(R.string.f_ggxh)), getPositionByName(StringUtils.getString(R.string.f_sbwz)), false);
        adapter.setMoreInfo(moreInfo);
        adapter.notifyDataSetChanged();
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps in quick succession are ignored.
            if (ClickUtil.isFastClick()) return;
            Form1Multiple item = (Form1Multiple) adapter.getData().get(position);
            String content = item.getName();
            String fieldName = item.getFieldName();
            // Rows bound to the unit and completion-time fields are matched by field first. In
            // read-only mode a tap on them does nothing, rather than falling through to the type
            // checks below.
            if (F_OUTSOURCE_UNIT.equals(fieldName)) {
                if (isCan) {
                    Intent outIntent = new Intent(getLifecycleActivity(), OutsourceUnitChooseActivity.class);
                    startActivityForResult(outIntent, 1);
                }
            } else if (F_COMPLETE_TIME.equals(fieldName)) {
                if (isCan) {
                    showFieldDate(position, item);
                }
            } else if (content.equals("\u8bbe\u5907\u4fe1\u606fmore")) {
                // Flips the folded state and refreshes from the start row. The count end - start +
                // 2 also covers the more row; for example, start 3 and end 6 refresh 5 rows,
                // positions 3 to 7.
                this.adapter.getMoreInfo().setExpand(!this.adapter.getMoreInfo().isExpand());
                this.adapter.notifyItemRangeChanged(this.adapter.getMoreInfo().getStartPosition(),
                        this.adapter.getMoreInfo().getEndPosition() - this.adapter.getMoreInfo().getStartPosition() + 2);
                recyclerView.scrollToPosition(0);
            } else if (content.equals(StringUtils.getString(R.string.str_762))) {
                if (info.getEQOUT01_EQRP0101() != 0) {
                    getRepairDataOkHttp(item.getId() + "");
                } else if (info.getEQOUT01_EQOF0101() != 0) {
                    getTroubleDataOkHttp(item.getId() + "");
                }
            } else if (isCan && isDateTimeField(item)) {
                showDateTime(position);
            } else if (isCan && isDateField(item)) {
                showDate(position);
            } else if (isCan && isCustomDropDownField(item)) {
                getCustomDropDownValueOkHttp(position);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both for the photo picker (RESULT_OK) and for the unit chooser.
        // The result code tells them apart.
        if (data == null) return;

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> photoList = Matisse.obtainPathResult(data);
                // An empty selection leaves the row unchanged.
                if (photoList == null || photoList.size() == 0) return;
                // Compression and watermarking run on a cached background thread, then onSuccess
                // appends the resulting paths to the str_858 row and refreshes it.
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                    @Override
                    public List<String> doInBackground() throws Throwable {
                        List<String> datas = new ArrayList<>();
                        try {
                            for (String item : photoList) {
                                // Paths that no longer exist are dropped; files that are not
                                // images are passed on unchanged.
                                if (FileUtils.isFileExists(item)) {
                                    if (ImageUtils.isImage(item)) {
                                        // Compress the image and stamp it with company, user and time
                                        String imagePath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(item, 300);
                                        cydaria.gtkj.com.utils.ImageUtils.addTextWater(imagePath, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                        datas.add(imagePath);
                                    } else {
                                        datas.add(item);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // An exception stops the loop, and the paths gathered before it are
                            // still returned.
                            e.printStackTrace();
                        }
                        return datas;
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_858))).getImageData().addAll(result);
                        adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.str_858)), "");
                    }
                });
            } else if (resultCode == OutsourceUnitChooseActivity.ResultCode) {
                // A null choice clears the unit name to empty and its id to 0.
                CangKuInfo info = (CangKuInfo) data.getSerializableExtra("ChooseData");
                Form1Multiple field = adapter.getData().get(getPositionByField(F_OUTSOURCE_UNIT));
                field.setContent(info == null ? "" : info.getText());
                field.setId(info == null ? 0 : info.getId());
                adapter.notifyItemChanged(getPositionByField(F_OUTSOURCE_UNIT), "");
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads PicType 1 documents into the read-only f_gztp row and shows that row only when at
     * least one path came back; request failures are ignored.
     */
    private void getPicDataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetOutRepairDoc", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<DeviceDocInfo>>>() {
                    }.getType();
                    Result<List<DeviceDocInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<DeviceDocInfo> docInfos = result.getResData();
                        List<String> images = new ArrayList<>();
                        for (DeviceDocInfo docInfo : docInfos) {
                            images.add(docInfo.getFileSavePath());
                        }
                        if (!images.isEmpty()) {
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gztp))).setImageData(images);
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gztp))).setShow(true);
                            adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gztp)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQOUT0101", info.getEQOUT0101() + ""),
                new OkhttpManager.Param("PicType", "1"), new OkhttpManager.Param("DocType", "Image"));
    }

    /**
     * Loads PicType 2 documents, remembers them in oldImages, and appends their paths to the
     * str_858 row's list after any photos already picked.
     */
    private void getPic2DataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetOutRepairDoc", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<DeviceDocInfo>>>() {
                    }.getType();
                    Result<List<DeviceDocInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null data list is treated as empty, so oldImages is never null after a
                        // status-true response.
                        oldImages = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        if (oldImages.size() > 0) {
                            int position = getPositionByName(StringUtils.getString(R.string.str_858));
                            List<String> images = adapter.getData().get(position).getImageData();
                            for (DeviceDocInfo docInfo : oldImages) {
                                images.add(docInfo.getFileSavePath());
                            }
                            adapter.getData().get(position).setShow(true);
                            adapter.notifyItemChanged(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQOUT0101", info.getEQOUT0101() + ""),
                new OkhttpManager.Param("PicType", "2"), new OkhttpManager.Param("DocType", "Image"));
    }

    /**
     * Requests the field list for business type 110 and applies it in ascending sort order; that
     * order also sets the order in which custom fields are inserted.
     */
    private void getFieldConfigOkHttp() {
        Map map = new HashMap();
        map.put("businessType", OUTSOURCE_BUSINESS_TYPE);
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
                        List<FIELD01> fieldList = result.getData() == null ? new ArrayList<>() : result.getData();
                        Collections.sort(fieldList, (o1, o2) -> o1.getSort() - o2.getSort());
                        applyFieldConfig(fieldList);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(map));
    }

    /**
     * The map is rebuilt first because applyFixedFieldConfig reads it. Fields with empty names are
     * skipped, and a later duplicate name replaces an earlier one.
     */
    private void applyFieldConfig(List<FIELD01> fieldList) {
        fieldConfigMap.clear();
        for (FIELD01 field : fieldList) {
            if (!TextUtils.isEmpty(field.getFieldName())) {
                fieldConfigMap.put(field.getFieldName(), field);
            }
        }
        applyFixedFieldConfig();
        getCusDataDoing(fieldList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only fixed rows tagged by bindField are changed here. Custom rows get their settings when
     * they are created, and rows without a config keep the values init gave them.
     */
    private void applyFixedFieldConfig() {
        for (Form1Multiple item : adapter.getData()) {
            if (item.isCustomField() || TextUtils.isEmpty(item.getFieldName())) {
                continue;
            }
            FIELD01 config = getFieldConfig(item.getFieldName());
            if (config == null) {
                continue;
            }
            item.setShow(config.isVisible());
            item.setMust(config.isRequired());
            item.setFieldType(config.getFieldType());
            item.setInputLength(getInputLength(config));
        }
    }

    private void getCusDataDoing(List<FIELD01> fieldList) {
        // Drop previously added custom fields before inserting the current ones
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isCustomField()) {
                adapter.getData().remove(i);
                adapter.notifyItemRemoved(i);
                // Stepping back keeps the index on the element that shifted into the removed slot.
                i--;
            }
        }

        // Custom fields go right after the completion time item, or at the end
        int insertPosition = findPositionByField(F_COMPLETE_TIME);
        // Example: with the completion-time row at 18, the first custom field goes to 19 and the
        // next to 20.
        if (insertPosition < 0) {
            insertPosition = adapter.getData().size();
        } else {
            insertPosition++;
        }
        for (FIELD01 field : fieldList) {
            // Only custom fields marked visible become rows; hidden custom fields are not inserted
            // at all.
            if (field.isCustomField() && field.isVisible()) {
                adapter.getData().add(insertPosition, createCustomField(field));
                adapter.notifyItemInserted(insertPosition);
                insertPosition++;
            }
        }
    }

    /**
     * The row takes its label from the alias, its content from the record attribute with the same
     * field name, and its id from the field id. getCustomDropDownValueOkHttp uses that id to fetch
     * the drop-down list.
     */
    private Form1Multiple createCustomField(FIELD01 field) {
        Form1Multiple item = new Form1Multiple(getCustomItemType(field),
                getFieldAlias(field), ChangeUtils.getAttribute(info, field.getFieldName()),
                true, field.isRequired());
        item.setId(field.getFieldId());
        item.setFieldName(field.getFieldName());
        item.setFieldType(field.getFieldType());
        item.setInputLength(getInputLength(field));
        item.setCustomField(true);
        return item;
    }

    /**
     * Maps a field type to a row type: date, date-time and drop-down become 5, number becomes 32,
     * and anything else becomes 3.
     */
    private int getCustomItemType(FIELD01 field) {
        switch (field.getFieldType()) {
            case FIELD_TYPE_DATE:
            case FIELD_TYPE_DATETIME:
            case FIELD_TYPE_DROPDOWN:
                return 5;
            case FIELD_TYPE_NUMBER:
                return 32;
        }
        return 3;
    }

    /**
     * Only text, multiline and number types carry a limit. A configured length of zero or below
     * yields 0, and so does every other type.
     */
    private int getInputLength(FIELD01 field) {
        switch (field.getFieldType()) {
            case FIELD_TYPE_TEXT_DEFAULT:
            case FIELD_TYPE_TEXT:
            case FIELD_TYPE_MULTILINE:
            case FIELD_TYPE_NUMBER:
                return field.getInputLength() > 0 ? field.getInputLength() : 0;
        }
        return 0;
    }

    /**
     * A missing EQOUT01_EQPS3301 config falls back to the one stored under EQOUT01_EQPS3302; other
     * names have no fallback and may return null.
     */
    private FIELD01 getFieldConfig(String fieldName) {
        FIELD01 config = fieldConfigMap.get(fieldName);
        if (config == null && F_TRANSACTION_TYPE.equals(fieldName)) {
            config = fieldConfigMap.get(F_TRANSACTION_TYPE_TEXT);
        }
        return config;
    }

    private String getFieldAlias(FIELD01 field) {
        return getFieldAlias(field, field.getFieldName());
    }

    /**
     * An empty or null alias falls back to the given name.
     */
    private String getFieldAlias(FIELD01 field, String defaultName) {
        return !TextUtils.isEmpty(field.getFieldAlias()) ? field.getFieldAlias() : defaultName;
    }

    private void getCustomDropDownValueOkHttp(int position) {
        int id = adapter.getData().get(position).getId();
        // A row id of 0 or below shows the empty message without making a request.
        if (id <= 0) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        if (customDropDownData.containsKey(id)) {
            setCustomDropDownDialog(position, customDropDownData.get(id));
            return;
        }

        // The loading indicator is hidden on failure, and on response before parsing, so a parse
        // error still hides it.
        isShowLoading(true);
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
                        List<String> data = result.getData() == null ? new ArrayList<>() : result.getData();
                        customDropDownData.put(id, data);
                        setCustomDropDownDialog(position, data);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", String.valueOf(id)));
    }

    /**
     * Picking an entry writes its text into the row and closes the dialog; a null or empty list
     * only shows the empty message.
     */
    private void setCustomDropDownDialog(int position, List<String> data) {
        if (data == null || data.isEmpty()) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        showStringListDialog(data, (dialog, index, text) -> {
            adapter.getData().get(position).setContent(text);
            adapter.notifyItemChanged(position, "");
            dialog.dismiss();
        });
    }

    /**
     * The popup is capped at 70% of the screen height and is destroyed when dismissed.
     */
    private void showStringListDialog(List<String> data, ComStringListDialog.OnClickListener listener) {
        ComStringListDialog dialog = new ComStringListDialog(getLifecycleActivity(), listener);
        dialog.setData(data);
        new XPopup.Builder(getLifecycleActivity())
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .asCustom(dialog)
                .show();
    }

    /**
     * Walks the rows in order and stops at the first visible required row that lacks a value,
     * showing a toast with its name; hidden and optional rows are never checked. Type 10 needs a
     * choice, type 7 needs at least one image, type 34 needs hours or minutes, and every other
     * type needs non-empty content.
     */
    public boolean submitCheck() {
        for (Form1Multiple item : adapter.getData()) {
            if (!item.isShow() || !item.isMust()) {
                continue;
            }
            if (item.getItemType() == 10) {
                if (item.getSingleChoose() == null) {
                    ToastUtils.showShort(StringUtils.getString(R.string.com_choose_hint, item.getName()));
                    return false;
                }
            } else if (item.getItemType() == 7) {
                if (item.getImageData() == null || item.getImageData().isEmpty()) {
                    ToastUtils.showShort(StringUtils.getString(R.string.com_choose_hint, item.getName()));
                    return false;
                }
            } else if (item.getItemType() == 34) {
                if (TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item.getContent2())) {
                    ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(item.getContent())) {
                    ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Writes the edited values back into the record and returns it. getPositionByField throws if
     * the unit row is missing, while rows looked up by name yield an empty string when absent.
     */
    public EQOUT01 getEQOUT01Info() {
        info.setEQOUT0104(getValueByField(F_OUTSOURCE_UNIT));
        info.setEQOUT01_EQPS0601(adapter.getData().get(getPositionByField(F_OUTSOURCE_UNIT)).getId());
        info.setEQOUT0120(getValueByField(F_COMPLETE_TIME));
        Form1Multiple type = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_761)));
        // An unset choice keeps the stored EQOUT0102.
        if (type.getSingleChoose() != null) {
            info.setEQOUT0102(type.getSingleChoose() ? 4 : 5);
        }
        info.setEQOUT0125(getValueByName(StringUtils.getString(R.string.f_wxry)));
        info.setEQOUT0126(getValueByName(StringUtils.getString(R.string.str_907)));
        info.setEQOUT0121(getRepairUseTime());
        info.setEQOUT0105(MathUtils.getDouble(getValueByName(StringUtils.getString(R.string.str_764))));
        info.setEQOUT0107(getValueByName(StringUtils.getString(R.string.str_571)));
        // Custom rows are written back by field name, mirroring how createCustomField read them.
        for (Form1Multiple item : adapter.getData()) {
            if (item.isCustomField()) {
                ChangeUtils.setAttribute(info, item.getFieldName(), item.getContent());
            }
        }
        return info;
    }

    /**
     * Keeps only the str_858 entries that are existing files on the device; entries that are not
     * files there are left out.
     */
    public List<File> getImageFiles() {
        List<File> results = new ArrayList<>();
        List<String> images = new ArrayList<>();
        images.addAll(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_858))).getImageData());
        for (String item : images) {
            if (FileUtils.isFileExists(item)) {
                results.add(new File(item));
            }
        }
        return results;
    }

    /**
     * Returns the file ids of documents in oldImages whose path is no longer in the str_858 row.
     * Example: old ids 7 and 8 with paths a and b, and a row holding a and a new local path, give
     * [8].
     */
    public List<Integer> getImageIds() {
        List<String> alls = new ArrayList<>();
        alls.addAll(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_858))).getImageData());
        List<Integer> data = new ArrayList<>();
        for (DeviceDocInfo doc : oldImages) {
            // Each id is added first and removed again as soon as a matching path is found.
            data.add(doc.getFileId());
            for (String item : alls) {
                if (MyTextUtils.getValue(item).equals(doc.getFileSavePath())) {
                    data.remove(new Integer(doc.getFileId()));
                    break;
                }
            }
        }
        return data;
    }

    /**
     * No request is made here; the fault form activity is started with the id and the other_from
     * flag.
     */
    private void getTroubleDataOkHttp(String EQOF_ID) {
        Intent intent = new Intent(getLifecycleActivity(), TroubleFromInfoActivity.class);
        intent.putExtra("other_from", true);
        intent.putExtra("EQOF_ID", EQOF_ID);
        startActivity(intent);
    }

    /**
     * Fetches the repair record by id and opens it in ServiceFromInfoActivity; the loading
     * indicator is cleared on both outcomes.
     */
    private void getRepairDataOkHttp(String EQRP_ID) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceRepirById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQRP01>>() {
                    }.getType();
                    Result<EQRP01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EQRP01 data = result.getResData();
                        Intent intent = new Intent(getLifecycleActivity(), ServiceFromInfoActivity.class);
                        intent.putExtra("FromServiceForm", true);
                        intent.putExtra("FormInfo", data);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQRP0101", EQRP_ID));
    }

    /**
     * Only the AddImage key is handled; it starts the permission check and then photo selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String key = event.getKey();
        switch (key) {
            case "AddImage":
                doOpenCamera();
                break;
        }
    }

    /**
     * Matches by display name and returns 0 when no row has that name.
     */
    private int getPositionByName(String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the content of the first row with this name, or an empty string when none matches.
     */
    private String getValueByName(String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                return adapter.getData().get(i).getContent();
            }
        }
        return "";
    }

    /**
     * Repair time in minutes, from the hours and minutes entered.
     */
    private int getRepairUseTime() {
        Form1Multiple time = getItemByName(StringUtils.getString(R.string.str_56));
        if (time == null) return 0;
        // Example: hours "2" and minutes "15" give 2 * 60 + 15 = 135.
        return MathUtils.getInt(time.getContent()) * 60 + MathUtils.getInt(time.getContent2());
    }

    /**
     * Same matching as getPositionByName, but returns null when no row matches.
     */
    private Form1Multiple getItemByName(String name) {
        for (Form1Multiple item : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(item.getName())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Lookup for rows that must exist: it throws IllegalStateException instead of returning -1.
     */
    private int getPositionByField(String fieldName) {
        int position = findPositionByField(fieldName);
        if (position < 0) {
            throw new IllegalStateException("Field item not found: " + fieldName);
        }
        return position;
    }

    /**
     * Returns -1 when no row matches; getCusDataDoing relies on this to append custom fields at
     * the end.
     */
    private int findPositionByField(String fieldName) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(fieldName).equals(adapter.getData().get(i).getFieldName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the content of the first row bound to the field, passed through
     * MyTextUtils.getValue, or an empty string when no row is bound.
     */
    private String getValueByField(String fieldName) {
        for (Form1Multiple item : adapter.getData()) {
            if (MyTextUtils.getValue(fieldName).equals(item.getFieldName())) {
                return MyTextUtils.getValue(item.getContent());
            }
        }
        return "";
    }

    /**
     * Tags a fixed row with its server field name so config and lookups can find it, and returns
     * the same row for inline use.
     */
    private Form1Multiple bindField(Form1Multiple item, String fieldName) {
        item.setFieldName(fieldName);
        return item;
    }

    private boolean isDateField(Form1Multiple item) {
        return item.getFieldType() == FIELD_TYPE_DATE;
    }

    private boolean isDateTimeField(Form1Multiple item) {
        return item.getFieldType() == FIELD_TYPE_DATETIME;
    }

    /**
     * Drop-down handling is limited to custom rows, since only they carry the field id the value
     * request needs.
     */
    private boolean isCustomDropDownField(Form1Multiple item) {
        return item.isCustomField() && item.getFieldType() == FIELD_TYPE_DROPDOWN;
    }

    /**
     * Picks the dialog by the row's current type: a date field gets only a date, and anything
     * else, including the default date-time type, gets a date then a time.
     */
    private void showFieldDate(int position, Form1Multiple item) {
        if (isDateField(item)) {
            showDate(position);
        } else {
            showDateTime(position);
        }
    }

    private void showDate(int position) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener dateSetListener = (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
            // Calendar months start at 0, hence the +1; for example, month index 2 and day 5
            // become -03-05.
            String selectDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
            adapter.getData().get(position).setContent(selectDate);
            adapter.notifyItemChanged(position, "");
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getLifecycleActivity(), AlertDialog.THEME_HOLO_LIGHT, dateSetListener,
                mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void showDateTime(int position) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        DatePickerDialog.OnDateSetListener dateSetListener = (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
            // The time dialog opens only after a date is chosen; cancelling either dialog leaves
            // the row unchanged.
            TimePickerDialog.OnTimeSetListener timePickerListener = (TimePicker view1, int hourOfDay, int minute) -> {
                // Seconds are always written as 00. Both dialogs start at the current date and
                // time, and the time picker uses 24-hour mode.
                String selectDate = String.format("%d-%02d-%02d %02d:%02d:00", year, monthOfYear + 1, dayOfMonth, hourOfDay, minute);
                adapter.getData().get(position).setContent(selectDate);
                adapter.notifyItemChanged(position, "");
            };
            TimePickerDialog ti = new TimePickerDialog(getLifecycleActivity(), AlertDialog.THEME_HOLO_LIGHT, timePickerListener, mHour, mMinute, true);
            ti.show();
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getLifecycleActivity(), AlertDialog.THEME_HOLO_LIGHT, dateSetListener,
                mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Asks for the camera and image permissions; photo selection opens only when all of them are
     * granted.
     */
    private void doOpenCamera() {
        XXPermissions.with(getLifecycleActivity())
                .permission(PermissionHelper.getPermissionWithImage(Permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(
                        StringUtils.getString(R.string.permission_title5),
                        StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // The count passed is 5 minus the images already in the str_858 row,
                            // for example 3 when two are present.
                            new SelectPhotoDialog(getLifecycleActivity(), OuteourceRepairFragment.this,
                                    5 - adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_858))).getImageData().size(), 1).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String message = PermissionHelper.getPermissionText(permissions);
                        // A permanent denial shows the permission manager dialog; otherwise a
                        // short toast names the denied permissions.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(getLifecycleActivity(), message);
                        } else {
                            Toast.makeText(getLifecycleActivity().getApplicationContext(), getString(R.string.permission_get_fail, message), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
