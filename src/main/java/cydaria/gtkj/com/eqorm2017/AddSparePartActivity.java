/*
 * Shows a spare part form as a RecyclerView list of rows and submits it to the server, either as a
 * new part or as an edit of the EQSP01 passed in the "Info" extra. init builds the fixed rows,
 * each tagged with a server field name, and later code finds every row through getPositionByField
 * rather than by a fixed index. The GetFields_App response then sets each fixed row's visibility,
 * required flag and input type, and appends custom rows at the end. Pickers write their results
 * back into row data: result activities, list dialogs and date or time dialogs. On submit,
 * required rows are checked and values are copied into info, then images are compressed on a
 * worker thread and posted to AddPart or ModifyPart. The adapter's data list, info, bean,
 * oldImages and isChange are shared by all of these steps.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddSparePartAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddSparePartInfo;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.DropdownInfo;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.SpareChooseInfo;
import cydaria.gtkj.com.bean.SparePartMultiple;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ImageUtils;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddSparePartActivity extends BaseActivity {
    /**
     * Passed as unitType to getUnitDataOkHttp when the conversion unit row (CONVERT_UNIT) or the
     * measure unit row (UNIT) is tapped.
     */
    public static final int CONVERT_UNIT = 4;
    public static final int UNIT = 3;
    /**
     * Request codes for the manufacturer and supplier choosers; onActivityResult uses them to tell
     * which company row to fill.
     */
    public static final int COMPANY1 = 21;// 生产厂商
    public static final int COMPANY2 = 22;// 供应商
    /**
     * Request code shared by the part type chooser and the QR scanner; onActivityResult separates
     * them by result code.
     */
    public static final int TYPE = 1;
    /**
     * Server field names that tag each fixed row; they are matched against FIELD01 names from the
     * field config and used to look rows up by name.
     */
    private static final String F_BJBM = "EQSP0103";
    private static final String F_BJMC = "EQSP0102";
    private static final String F_GGXH = "EQSP0105";
    /**
     * Fallback config key for the part type row, used by getFieldConfig when the config has no
     * entry under F_BJLX.
     */
    private static final String F_BJLX_TEXT = "EQSP01_EQPS1802";
    private static final String F_BJLX = "EQSP01_EQPS1801";
    private static final String F_SCCS = "EQSP0106";
    private static final String F_CKJ = "EQSP0108";
    private static final String F_JLDW = "EQSP0107";
    private static final String F_CKSX = "EQSP0110";
    private static final String F_CKXX = "EQSP0111";
    private static final String F_HSBL = "EQSP0126";
    private static final String F_HSDW = "EQSP0127";
    private static final String F_GYS = "EQSP0128";
    private static final String F_GHZQ = "EQSP0115";
    private static final String F_BZ = "EQSP0112";
    private static final String F_BJTP = "EQSP0131";
    /**
     * Local marker for the "more" toggle row; it is never written into info and
     * applyFixedFieldConfig skips it.
     */
    private static final String F_MORE = "PART_MORE";
    /**
     * Field type codes as they arrive in FIELD01.getFieldType; getCustomItemType maps them to
     * adapter item types, and the date, date time and dropdown checks compare against them.
     */
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
    private static final int FIELD_TYPE_TEXT = 1;
    private static final int FIELD_TYPE_MULTILINE = 2;
    private static final int FIELD_TYPE_DATE = 3;
    private static final int FIELD_TYPE_DATETIME = 4;
    private static final int FIELD_TYPE_NUMBER = 5;
    private static final int FIELD_TYPE_DROPDOWN = 6;
    /**
     * Right codes looked up in rightsList; they both hide the company rows
     * (isFieldPermissionVisible) and block opening their choosers.
     */
    private static final String PERMISSION_SUPPLIER = "070104";
    private static final String PERMISSION_MANUFACTURER = "070105";
    /**
     * Sent as businessType in the GetFields_App request body.
     */
    private static final int PART_BUSINESS_TYPE = 201;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private AddSparePartAdapter adapter;
    /**
     * In edit mode this is the object from the intent; submit mutates it, and ModifyPart success
     * returns it to the caller. In add mode init creates a fresh one.
     */
    private EQSP01 info;// 原备品信息
    /**
     * Current part type selection; its id, label and EQPS1806 value are copied into info on
     * submit, with 0 and empty strings when it is null.
     */
    private SpareChooseInfo.PartTypeBean bean;// 选择的备品类型数据
    /**
     * Images already stored on the server for this part. Their text is compared with entries in
     * the image path list to tell kept images from newly picked ones.
     */
    private List<IdInfo> oldImages = new ArrayList<>();// 原先图片
    /**
     * Set by init when an "Info" extra exists; it chooses ModifyPart over AddPart, the
     * watermarking path and the extra image fetch.
     */
    private boolean isChange = false;// 添加/修改备品
    /**
     * Unit names cached after the first successful fetch. Both unit rows read this one list, so
     * they always offer the same choices.
     */
    private List<String> unitData = new ArrayList<>();
    /**
     * Period labels offered for the replacement cycle row's unit. Index 0 is the default unit in
     * add mode.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Field name to config, rebuilt on every applyFieldConfig call.
     */
    private Map<String, FIELD01> fieldConfigMap = new HashMap<>();
    /**
     * Dropdown values cached per custom field id. An empty list is cached as well, so later taps
     * show the empty toast without refetching.
     */
    private Map<Integer, List<String>> customDropDownData = new HashMap<>();
    /**
     * Right codes parsed from a JSON string array; it stays an empty list when no rights are
     * stored, which hides every rights-gated row.
     */
    private List<String> rightsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_spare_part);
        // Views must be bound before init, because init configures recyclerView and btnSubmit.
        ButterKnife.bind(this);
        // Registered so onMessageEvent receives the image row's camera and preview events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Rights are parsed before init runs, because init and bindField already read rightsList
        // to set the price row and hide gated rows.
        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights)) {
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        }

        init();
        listener();
        // The config request is asynchronous; until it answers, the list shows the init defaults.
        getDataOkHttp();
        // This check must follow init, which is where isChange is set from the intent.
        if (isChange) {
            getPicDataOkHttp();
        }
    }

    private void init() {
        // A null extra means add mode; otherwise the form edits this existing part.
        info = (EQSP01) getIntent().getSerializableExtra("Info");
        if (info == null) {
            setBaseTitle(getString(R.string.f_tjbj));
            btnSubmit.setText(getString(R.string.com_submit));
            info = new EQSP01();
        } else {
            isChange = true;

            setBaseTitle(getString(R.string.str_1405));
            btnSubmit.setText(getString(R.string.com_save));

            // The part type selection is rebuilt from info, so saving without choosing again keeps
            // the stored type.
            bean = new SpareChooseInfo.PartTypeBean();
            bean.setEQPS1801(info.getEQSP01_EQPS1801());
            bean.setEQPS1802(info.getEQSP01_EQPS1802());
            bean.setEQPS1806(info.getEQSP01_EQPS1806());
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddSparePartAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Order matters: position 0 is the default unit in add mode, and the same order is shown
        // in the unit dialog.
        dateList.add(StringUtils.getString(R.string.str_489));
        dateList.add(StringUtils.getString(R.string.str_712));
        dateList.add(StringUtils.getString(R.string.str_1406));
        dateList.add(StringUtils.getString(R.string.str_711));

        List<SparePartMultiple> temp = new ArrayList<>();
        // The part code row is item type 7, whose iv_img child opens the QR scanner.
        temp.add(bindField(new SparePartMultiple(7,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_bjbm), isChange ? info.getEQSP0103() : "")),
                F_BJBM));
        temp.add(bindField(new SparePartMultiple(1,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_bjmc), isChange ? info.getEQSP0102() : ""), true, true),
                F_BJMC));
        temp.add(bindField(new SparePartMultiple(1,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_ggxh), isChange ? info.getEQSP0105() : "")),
                F_GGXH));
        // Item type 4 rows are handled in the item click listener. For this row the tap opens
        // PartTypeChooseActivity, and in edit mode it shows the stored type label.
        temp.add(bindField(new SparePartMultiple(4,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_bjlx), isChange ? info.getEQSP01_EQPS1802() : "")),
                F_BJLX));
        // Item type 8 company rows open OutsourceUnitChooseActivity from their child click, and
        // only when the matching right is held.
        temp.add(bindField(new SparePartMultiple(8,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_sccs), isChange ? info.getEQSP0106() : "")),
                F_SCCS));
        temp.add(bindField(new SparePartMultiple(8,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_gys), isChange ? info.getEQSP0128() : "")),
                F_GYS));
        // bindField also hides this price row when rightsList lacks 070101, whatever the
        // constructor flags are.
        temp.add(bindField(new SparePartMultiple(2,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_ckj), isChange ? MathUtils.getStringDouble(info.getEQSP0108()) : ""),
                        rightsList.contains("070101"), false),
                F_CKJ));
        // Starts as the image row's path list. Picker results and the server image fetch append to
        // the list returned by getImagePaths.
        ArrayList<String> pathList = new ArrayList<>();
        temp.add(bindField(new SparePartMultiple(5,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_bjtp), "", pathList)),
                F_BJTP));
        // The "more" toggle row. Its index is stored in the adapter by updateMorePosition, and a
        // tap refreshes from this row to the end of the list.
        temp.add(bindField(new SparePartMultiple(6,
                        new AddSparePartInfo(StringUtils.getString(R.string.str_506), "")),
                F_MORE));
        temp.add(bindField(new SparePartMultiple(4,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_jldw), isChange ? info.getEQSP0107() : "")),
                F_JLDW));
        // Optional numbers: a null stored value shows as empty instead of being formatted, and an
        // empty field is sent back as null on submit.
        temp.add(bindField(new SparePartMultiple(2,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_cksx), isChange ? (info.getEQSP0110() == null ? "" : MathUtils.getStringDouble(info.getEQSP0110())) : "")),
                F_CKSX));
        temp.add(bindField(new SparePartMultiple(2,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_ckxx), isChange ? (info.getEQSP0111() == null ? "" : MathUtils.getStringDouble(info.getEQSP0111())) : "")),
                F_CKXX));
        temp.add(bindField(new SparePartMultiple(2,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_hsbl), isChange ? (info.getEQSP0126() == null ? "" : MathUtils.getStringDouble(info.getEQSP0126())) : "")),
                F_HSBL));
        temp.add(bindField(new SparePartMultiple(4,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_hsdw), isChange ? info.getEQSP0127() : "")),
                F_HSDW));
        // Item type 3 row: the count sits in the row's context and the period label in its unit.
        // In edit mode the unit is the saved EQSP0129; in add mode it is dateList.get(0).
        temp.add(bindField(new SparePartMultiple(3,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_ghzq), isChange ? ("" + info.getEQSP0115()) : "", isChange ? info.getEQSP0129() : dateList.get(0))),
                F_GHZQ));
        temp.add(bindField(new SparePartMultiple(1,
                        new AddSparePartInfo(StringUtils.getString(R.string.f_bz), isChange ? info.getEQSP0112() : "")),
                F_BZ));
        // All fixed rows are added at once, before the "more" row's index is recorded.
        adapter.addData(temp);
        // Must run after addData, because getPositionByField throws while the "more" row is not
        // yet in the list.
        updateMorePosition();
    }

    private void listener() {
        // 普通片段点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field; the callback parameter shares the outer
                // name and would shadow it.
                SparePartMultiple data = AddSparePartActivity.this.adapter.getData().get(position);
                switch (data.getItemType()) {
                    // Fixed field names are matched first. Only after those come the custom
                    // dropdown, then date time, then date checks, all decided by the row's
                    // configured field type.
                    case 4:// 选择项
                        if (F_BJLX.equals(data.getFieldName())) {
                            jumpPartTypeChooseActivity();
                        } else if (F_JLDW.equals(data.getFieldName())) {
                            // Both unit rows call the same fetch and receive the same cached list;
                            // only the position decides which row is filled.
                            getUnitDataOkHttp(UNIT, position);
                        } else if (F_HSDW.equals(data.getFieldName())) {
                            getUnitDataOkHttp(CONVERT_UNIT, position);
                        } else if (isCustomDropDownField(data)) {
                            getCustomDropDownValueOkHttp(position);
                        } else if (isDateTimeField(data)) {
                            showDateTime(position);
                        } else if (isDateField(data)) {
                            showDate(position);
                        }
                        break;
                    case 6:// 更多
                        // The range runs from the "more" row through the last item, so every row
                        // after the toggle is rebound. Custom rows appended later are included.
                        AddSparePartActivity.this.adapter.setShowMore(!AddSparePartActivity.this.adapter.isShowMore());
                        int startPosition = getPositionByField(F_MORE);
                        AddSparePartActivity.this.adapter.notifyItemRangeChanged(startPosition, AddSparePartActivity.this.adapter.getItemCount() - startPosition);
                        break;
                }
            }
        });

        // 子类型点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounces only child clicks; plain item clicks in the other listener are not
                // debounced.
                if (ClickUtil.isFastClick()) return;

                SparePartMultiple data = AddSparePartActivity.this.adapter.getData().get(position);
                if (data.getItemType() == 3) {
                    if (view.getId() == R.id.tv_unit) {
                        if (F_GHZQ.equals(data.getFieldName())) {
                            // With isDate set to true, setDialog stores the chosen label as the
                            // row's unit and leaves the typed count untouched.
                            setDialog(dateList, position, true);
                        }
                    }
                } else if (data.getItemType() == 7) {
                    if (view.getId() == R.id.iv_img) {
                        if (F_BJBM.equals(data.getFieldName())) {
                            // The scan uses request code TYPE; onActivityResult identifies it by
                            // QRCodeActivity.ResultCode.
                            startActivityForResult(new Intent(AddSparePartActivity.this, QRCodeActivity.class), TYPE);
                        }
                    }
                } else if (data.getItemType() == 8) {
                    if (F_SCCS.equals(data.getFieldName())) {// 生产厂商
                        // The row is already hidden without this right, but the right is checked
                        // again before the chooser opens.
                        if (!rightsList.contains(PERMISSION_MANUFACTURER)) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }

                        jumpChooseActivity(COMPANY1);
                    } else if (F_GYS.equals(data.getFieldName())) {// 供应商
                        if (!rightsList.contains(PERMISSION_SUPPLIER)) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }

                        jumpChooseActivity(COMPANY2);
                    }
                }
            }
        });
    }

    /**
     * 提交
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Nothing is copied into info when the debounce or the required check fails, so a rejected
        // submit leaves the object as it was.
        if (ClickUtil.isFastClick()) return;
        if (!checkMustFields()) return;

        // Kept as a guard; init always assigns info, so this branch runs only if something clears
        // it.
        if (info == null) {
            info = new EQSP01();
        }
        // Each fixed value is read by field name. getContext throws IllegalStateException if a row
        // is missing, which cannot happen because fixed rows are never removed.
        info.setEQSP0103(getContext(F_BJBM));
        info.setEQSP0102(getContext(F_BJMC));
        info.setEQSP0105(getContext(F_GGXH));
        info.setEQSP01_EQPS1801(bean == null ? 0 : bean.getEQPS1801());
        info.setEQSP01_EQPS1802(bean == null ? "" : bean.getEQPS1802());
        info.setEQSP01_EQPS1806(bean == null ? "" : bean.getEQPS1806());
        info.setEQSP0106(getContext(F_SCCS));
        info.setEQSP0128(getContext(F_GYS));
        // An empty price still goes through MathUtils.getDouble. The optional limits and ratio
        // below are sent as null instead when empty.
        info.setEQSP0108(MathUtils.getDouble(getContext(F_CKJ)));
        info.setEQSP0107(getContext(F_JLDW));
        info.setEQSP0110(TextUtils.isEmpty(getContext(F_CKSX)) ? null : MathUtils.getDouble(getContext(F_CKSX)));
        info.setEQSP0111(TextUtils.isEmpty(getContext(F_CKXX)) ? null : MathUtils.getDouble(getContext(F_CKXX)));
        info.setEQSP0126(!TextUtils.isEmpty(getContext(F_HSBL)) ? MathUtils.getDouble(getContext(F_HSBL)) : null);
        info.setEQSP0127(getContext(F_HSDW));
        // The cycle count is parsed to an int, and the period label in the row's unit is turned
        // into its stored code by ChangeUtils.getEQSP0129Type.
        info.setEQSP0115(MathUtils.getInt(getContext(F_GHZQ)));
        info.setEQSP0129(ChangeUtils.getEQSP0129Type(adapter.getData().get(getPositionByField(F_GHZQ)).getData().getUnit()));
        info.setEQSP0112(getContext(F_BZ));
        // Only visible custom fields were ever added as rows, so only those values are written
        // into info.
        for (SparePartMultiple item : adapter.getData()) {
            if (item.isCustomField()) {
                setSubmitFieldValue(item.getFieldName(), item.getData().getContext());
            }
        }
        // A copy of the image paths, so the worker thread iterates a list that later picker
        // results cannot change.
        List<String> paths = new ArrayList<>();
        paths.addAll(getImagePaths());

        // The post methods show loading again and hide it when their response or failure arrives.
        isShowLoading(true);
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<File>>() {
            @Override
            public List<File> doInBackground() throws Throwable {
                List<File> files = new ArrayList<>();
                // Edit mode: a path counts as new only if no old image has the same text. Example:
                // paths [A, /sd/x.jpg] with oldImages [A] gives adds [/sd/x.jpg].
                if (isChange) {
                    List<String> adds = new ArrayList<>();// 新添加图片
                    for (String p1 : paths) {
                        boolean isHave = false;
                        for (IdInfo p2 : oldImages) {
                            if (MyTextUtils.getValue(p1).equals(p2.getText())) {
                                isHave = true;
                                break;
                            }
                        }
                        if (!isHave) {
                            adds.add(p1);
                        }
                    }

                    for (String p1 : adds) {
                        // Server image texts are not local files, so this check skips them. A path
                        // that fails to compress is logged and dropped, and the submit goes on
                        // with the rest.
                        if (FileUtils.isFileExists(p1)) {
                            try {
                                String painPath = ImageUtils.compressToFile(p1, 300);
                                // New images in edit mode get a watermark with the company name,
                                // the user name and the current time; add mode uploads them
                                // without one.
                                ImageUtils.addTextWater(painPath, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                files.add(new File(painPath));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    for (String p1 : paths) {
                        if (FileUtils.isFileExists(p1)) {
                            try {
                                String painPath = ImageUtils.compressToFile(p1, 300);
                                files.add(new File(painPath));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return files;
            }

            @Override
            public void onSuccess(List<File> result) {
                // ThreadUtils delivers onSuccess on the main thread, where the network call and
                // later UI updates begin.
                if (isChange) {// 更新备品
                    postUpDatePartOkHttp(info, paths, result);
                } else {// 添加备品
                    // In add mode info is serialized here. Edit mode passes the object itself so
                    // it can be returned through setResult.
                    postPartOkHttp(new Gson().toJson(info), result);
                }
            }
        });

    }

    /**
     * Returns the text of the row tagged with fieldName; throws IllegalStateException if no row
     * has that tag.
     */
    private String getContext(String fieldName) {
        return adapter.getData().get(getPositionByField(fieldName)).getData().getContext();
    }

    /**
     * 添加备品
     */
    private void postPartOkHttp(String partInfo, List<File> images) {
        isShowLoading(true);
        // Multipart post: the compressed files go under "picture" and the part JSON under
        // "EQSP01". The response carries Status, with Msg on success and ErrorMsg otherwise.
        OkhttpManager.postAsyn(MyApplication.URL + "AddPart", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // A missing or non-JSON field throws into the catch block, which shows the
                    // data exception toast.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("Status")) {
                        ToastUtils.showShort(jsonObject.getString("Msg"));
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }

                    // 删除压缩生成的图片
                    for (File image : images) {
                        if (image.exists()) {
                            image.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "picture", images
                , new OkhttpManager.Param("EQSP01", partInfo));
    }

    /**
     * 更新备品
     */
    private void postUpDatePartOkHttp(EQSP01 info, List<String> localPaths, List<File> images) {
        // Collects the ids of old images whose text is still in the path list. Example: oldImages
        // [{7, A}, {9, B}] and paths [B, /sd/n.jpg] gives PicId [9].
        List<Object> adds = new ArrayList<>();// 原图片Id
        for (String p1 : localPaths) {
            for (IdInfo p2 : oldImages) {
                if (MyTextUtils.getValue(p1).equals(p2.getText())) {
                    adds.add(p2.getId());
                    break;
                }
            }
        }

        isShowLoading(true);
        // Sends the updated part as PartStr, the kept old image ids as PicId, and the new
        // compressed files under "picture".
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyPart", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("Status")) {
                        ToastUtils.showShort(jsonObject.getString("Msg"));

                        Intent intent = new Intent();
                        intent.putExtra("Info", info);
                        // Result code 66 carries the updated info back to the caller.
                        setResult(66, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }

                    // 删除压缩生成的图片
                    for (File image : images) {
                        if (image.exists()) {
                            image.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "picture", images
                , new OkhttpManager.Param("PartStr", new Gson().toJson(info))
                , new OkhttpManager.Param("PicId", new Gson().toJson(adds)));
    }

    /**
     * 获取备品图片信息
     */
    private void getPicDataOkHttp() {
        // Runs only in edit mode. A network failure is ignored, so the image row keeps whatever
        // the user has picked.
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartPic", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();
                    Result<List<IdInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // The server text of each image is appended to the image path list and
                        // later compared with it on submit. Images the user picked before this
                        // response stay in front of them.
                        oldImages = result.getResData();

                        List<String> paths = getImagePaths();
                        for (IdInfo p : oldImages) {
                            paths.add(p.getText());
                        }
                        // The empty string payload asks the adapter for a partial rebind of the
                        // image row.
                        adapter.notifyItemChanged(getPositionByField(F_BJTP), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQSP0101", "" + info.getEQSP0101()));
    }

    private void getDataOkHttp() {
        Map<String, Object> param = new HashMap<>();
        // Sent as a JSON body, for example {"businessType":201}.
        param.put("businessType", PART_BUSINESS_TYPE);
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
                        List<FIELD01> data = result.getData() == null ? new ArrayList<>() : result.getData();
                        // Ascending by sort value. Custom rows are appended in this order, so it
                        // sets their on-screen order.
                        Collections.sort(data, (one, two) -> one.getSort() - two.getSort());
                        applyFieldConfig(data);
                    } else {
                        // On a false status the fixed rows keep their init defaults and no custom
                        // rows are added.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(param));
    }

    /**
     * Blank-named fields are skipped because rows are found by name. The initial value is read
     * from info by field name, so edit mode shows the saved value.
     */
    private void addCusData(FIELD01 field) {
        if (TextUtils.isEmpty(field.getFieldName())) return;

        SparePartMultiple item = new SparePartMultiple(getCustomItemType(field),
                new AddSparePartInfo(getFieldAlias(field), getSubmitFieldValue(field.getFieldName())));
        item.setFieldId(field.getFieldId());
        item.setFieldName(field.getFieldName());
        item.setFieldType(field.getFieldType());
        item.setInputLength(getInputLength(field));
        item.setCustomField(true);
        item.setMust(field.isRequired());
        item.setShow(field.isVisible());
        // Added straight to the data list without a notify. applyFieldConfig refreshes the whole
        // list after all custom rows are in.
        adapter.getData().add(item);
    }

    /**
     * 获取单位列表数据
     */
    private void getUnitDataOkHttp(int unitType, int position) {
        // The cache check covers both unit types. A fetch that yields no names leaves the cache
        // empty, so the next tap requests again.
        if (unitData.size() > 0) {// 已经获取过了
            setDialog(unitData, position, false);
            return;
        }

        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading));
        OkhttpManager.getAsyn(PathUtils.getBaseUrl("api/ParameterSetting/ListDropDownObjByDropdownType"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.str_1498);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Success uses dismiss while failure uses smartDismiss; either way the loading
                    // popup closes before the dialog or toast.
                    mProgressDialog.dismiss();
                    Type type = new TypeToken<ResultData<List<DropdownInfo>>>() {
                    }.getType();
                    ResultData<List<DropdownInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        unitData.clear();

                        List<DropdownInfo> data = result.getData();
                        if (data != null) {
                            for (DropdownInfo p : data) {
                                // Blank unit names are dropped so the dialog shows no empty
                                // entries.
                                if (!TextUtils.isEmpty(p.getText())) {
                                    unitData.add(p.getText());
                                }
                            }
                        }

                        setDialog(unitData, position, false);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("dropdownType", ChangeUtils.getListDropDownObjByDropdownTypeParam("MeasurementUnit")));
    }

    /**
     * 跳转到备品类型选择
     */
    private void jumpPartTypeChooseActivity() {
        // Uses request code TYPE; the chooser's Result_Code marks its answer in onActivityResult.
        startActivityForResult(new Intent(AddSparePartActivity.this, PartTypeChooseActivity.class), TYPE);
    }

    /**
     * 跳转
     */
    private void jumpChooseActivity(int tag) {
        // Both companies open the same chooser with UnitType 2 and differ only in title and
        // request code. Any other tag does nothing.
        Intent intent = new Intent();
        if (tag == COMPANY1) {// 生产厂商
            intent.setClass(this, OutsourceUnitChooseActivity.class);
            intent.putExtra("Title", StringUtils.getString(R.string.str_1408));
            intent.putExtra("UnitType", 2);
            startActivityForResult(intent, COMPANY1);
        } else if (tag == COMPANY2) {// 供应商
            intent.setClass(this, OutsourceUnitChooseActivity.class);
            intent.putExtra("Title", StringUtils.getString(R.string.str_698));
            intent.putExtra("UnitType", 2);
            startActivityForResult(intent, COMPANY2);
        }
    }

    /**
     * With isDate set, the chosen string becomes the row's unit; otherwise it replaces the row's
     * context. The position is captured when the dialog opens.
     */
    private void setDialog(List<String> mDates, int position, boolean isDate) {
        if (mDates.size() == 0) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }

        showStringListDialog(mDates, (view, pos, str) -> {
            if (isDate) {
                adapter.getData().get(position).getData().setUnit(str);
            } else {
                adapter.getData().get(position).getData().setContext(str);
            }
            adapter.notifyItemChanged(position, "");
            view.dismiss();
        });
    }

    private void showDate(int position) {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        // The dialog opens on today's date.
        int day = instance.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so month index 2 is written as 03, giving text
                // such as 2024-03-05.
                String dateStr = String.format("%d-%02d-%02d", year, (month + 1), dayOfMonth);
                adapter.getData().get(position).getData().setContext(dateStr);
                adapter.notifyItemChanged(position, "");
            }
        };

        DatePickerDialog mDateDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, onDateSetListener, year, month, day);
        mDateDialog.show();
    }

    /**
     * Opens a date dialog and then a 24-hour time dialog. Cancelling either leaves the row
     * unchanged, and seconds are always written as 00.
     */
    private void showDateTime(int position) {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year1, month1, dayOfMonth) -> {
            TimePickerDialog.OnTimeSetListener onTimeSetListener = (view1, hourOfDay, minute1) -> {
                String dateStr = String.format("%d-%02d-%02d %02d:%02d:00", year1, (month1 + 1), dayOfMonth, hourOfDay, minute1);
                adapter.getData().get(position).getData().setContext(dateStr);
                adapter.notifyItemChanged(position, "");
            };
            // The time dialog starts at the hour and minute read when the date dialog was opened,
            // not when the date was chosen.
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, onTimeSetListener, hour, minute, true);
            timePickerDialog.show();
        };

        DatePickerDialog mDateDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, onDateSetListener, year, month, day);
        mDateDialog.show();
    }

    /**
     * Delivered on the main thread. "AddPartImage" starts the photo flow and "AddPartLook"
     * previews the image path in the event value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("AddPartImage".equals(event.getKey())) {// 拍照
            doOpenCamera();
        } else if ("AddPartLook".equals(event.getKey())) {// 查看
            DialogShowUtil.showBigImage(this, event.getValue());
        }
    }

    private void doOpenCamera() {
        // Asks for the camera permission plus whatever PermissionHelper adds for images, showing
        // the interceptor's explanation first.
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionWithImage("android.permission.CAMERA"))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5),
                        StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            int maxSize = 5;
                            // The dialog may pick only the remaining slots out of 5; with 2 images
                            // already in the list, need is 3.
                            int need = maxSize - getImagePaths().size();

                            SelectPhotoDialog mSelectPhotoDialog = new SelectPhotoDialog(AddSparePartActivity.this, AddSparePartActivity.this, need, 1);
                            mSelectPhotoDialog.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String tipPermission = PermissionHelper.getPermissionText(permissions);
                        // When never is true the user is sent to the permission settings dialog;
                        // otherwise a toast names the denied permissions.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(AddSparePartActivity.this, tipPermission);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, tipPermission), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The steps run in order: rebuild the config map, apply it to fixed rows, replace the custom
     * rows, record the "more" index again, then redraw everything.
     */
    private void applyFieldConfig(List<FIELD01> response) {
        fieldConfigMap.clear();
        for (FIELD01 field : response) {
            if (!TextUtils.isEmpty(field.getFieldName())) {
                fieldConfigMap.put(field.getFieldName(), field);
            }
        }
        applyFixedFieldConfig();
        getCusDataDoing(response);
        updateMorePosition();
        adapter.notifyDataSetChanged();
    }

    private void applyFixedFieldConfig() {
        for (SparePartMultiple item : adapter.getData()) {
            // Custom rows already took their settings in addCusData. The "more" row and untagged
            // rows have no config to apply.
            if (item.isCustomField() || TextUtils.isEmpty(item.getFieldName()) || F_MORE.equals(item.getFieldName())) {
                continue;
            }

            FIELD01 field = getFieldConfig(item.getFieldName());
            if (field == null) {
                // A fixed field missing from the config keeps the visibility and flags set in
                // init.
                continue;
            }

            // A row is shown only when the config makes it visible and the user holds any right it
            // needs, so config cannot reveal a rights-gated row.
            item.setShow(field.isVisible() && isFieldPermissionVisible(item.getFieldName()));
            item.setMust(field.isRequired());
            // The configured type also steers the item click branch, for example the date or date
            // time dialogs for choose rows.
            item.setFieldType(field.getFieldType());
            item.setInputLength(getInputLength(field));
        }
    }

    private FIELD01 getFieldConfig(String fieldName) {
        FIELD01 field = fieldConfigMap.get(fieldName);
        // Example: a config that lists only EQSP01_EQPS1802 still applies its settings to the part
        // type row tagged EQSP01_EQPS1801.
        if (field == null && F_BJLX.equals(fieldName)) {
            field = fieldConfigMap.get(F_BJLX_TEXT);
        }
        return field;
    }

    private boolean isFieldPermissionVisible(String fieldName) {
        if (F_SCCS.equals(fieldName)) {
            return rightsList.contains(PERMISSION_MANUFACTURER);
        } else if (F_GYS.equals(fieldName)) {
            return rightsList.contains(PERMISSION_SUPPLIER);
        } else if (F_CKJ.equals(fieldName)) {
            return rightsList.contains("070101");
        }

        // Fields without a rights rule are always allowed.
        return true;
    }

    private void getCusDataDoing(List<FIELD01> list) {
        // Custom rows from an earlier response are removed first. i is stepped back after each
        // removal so the next row, now at i, is not skipped.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isCustomField()) {
                adapter.getData().remove(i);
                adapter.notifyItemRemoved(i);
                i--;
            }
        }

        for (FIELD01 item : list) {
            // Invisible custom fields get no row at all, so they cannot be required or submitted.
            if (item.isCustomField() && item.isVisible()) {
                addCusData(item);
            }
        }
    }

    /**
     * Multiline, text and unknown types become item type 1, number becomes 2, and date, date time
     * and dropdown become the choose row type 4.
     */
    private int getCustomItemType(FIELD01 field) {
        switch (field.getFieldType()) {
            case FIELD_TYPE_MULTILINE:
                return 1;
            case FIELD_TYPE_DATE:
            case FIELD_TYPE_DATETIME:
                return 4;
            case FIELD_TYPE_NUMBER:
                return 2;
            case FIELD_TYPE_DROPDOWN:
                return 4;
            case FIELD_TYPE_TEXT_DEFAULT:
            case FIELD_TYPE_TEXT:
            default:
                return 1;
        }
    }

    private int getInputLength(FIELD01 field) {
        switch (field.getFieldType()) {
            case FIELD_TYPE_TEXT_DEFAULT:
            case FIELD_TYPE_TEXT:
            case FIELD_TYPE_MULTILINE:
            case FIELD_TYPE_NUMBER:
                // Only typed input fields keep a positive configured length; zero, negatives and
                // picker types give 0.
                return field.getInputLength() > 0 ? field.getInputLength() : 0;
            default:
                return 0;
        }
    }

    private String getFieldAlias(FIELD01 field) {
        return getFieldAlias(field, field.getFieldName());
    }

    private String getFieldAlias(FIELD01 field, String defaultValue) {
        // Uses the alias as the row label when present; otherwise the field name is shown.
        return !TextUtils.isEmpty(field.getFieldAlias()) ? field.getFieldAlias() : defaultValue;
    }

    private void getCustomDropDownValueOkHttp(int position) {
        int fieldId = adapter.getData().get(position).getFieldId();
        // Without a positive field id the values cannot be requested, so only the empty toast is
        // shown.
        if (fieldId <= 0) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        // A cached list, even an empty one, is shown without a new request.
        if (customDropDownData.containsKey(fieldId)) {
            setCustomDropDownDialog(position, customDropDownData.get(fieldId));
            return;
        }

        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading));
        OkhttpManager.getAsyn(PathUtils.getBaseUrl("api/ParameterSetting/ListDropDownValueByCustomId"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.str_1498);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mProgressDialog.dismiss();
                    Type type = new TypeToken<ResultData<List<String>>>() {
                    }.getType();
                    ResultData<List<String>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null data list is stored as an empty list, so the next tap shows the
                        // empty toast straight from the cache.
                        List<String> data = result.getData() == null ? new ArrayList<>() : result.getData();
                        customDropDownData.put(fieldId, data);
                        setCustomDropDownDialog(position, data);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", "" + fieldId));
    }

    private void setCustomDropDownDialog(int position, List<String> data) {
        // Null or empty lists show the empty toast instead of an empty dialog.
        if (data == null || data.isEmpty()) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }

        showStringListDialog(data, (view, pos, str) -> {
            adapter.getData().get(position).getData().setContext(str);
            adapter.notifyItemChanged(position, "");
            view.dismiss();
        });
    }

    private void showStringListDialog(List<String> data, ComStringListDialog.OnClickListener onClickListener) {
        ComStringListDialog comStringListDialog = new ComStringListDialog(this, onClickListener);
        comStringListDialog.setData(data);
        // The popup is capped at 70 percent of the screen height and destroyed when dismissed.
        new XPopup.Builder(this).isDestroyOnDismiss(true).maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7)).asCustom(comStringListDialog).show();
    }

    /**
     * For rows that must exist: callers get a valid index or an IllegalStateException, never -1.
     */
    private int getPositionByField(String fieldName) {
        int position = findPositionByField(fieldName);
        if (position >= 0) {
            return position;
        }

        throw new IllegalStateException("Field item not found: " + fieldName);
    }

    /**
     * Linear scan that returns the first row whose tag equals the value from MyTextUtils.getValue,
     * or -1 when none matches.
     */
    private int findPositionByField(String fieldName) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(fieldName).equals(adapter.getData().get(i).getFieldName())) {
                return i;
            }
        }
        return -1;
    }

    private SparePartMultiple bindField(SparePartMultiple item, String fieldName) {
        item.setFieldName(fieldName);
        // Can only hide a row: a row hidden by its constructor stays hidden even when the right is
        // held.
        item.setShow(item.isShow() && isFieldPermissionVisible(fieldName));
        return item;
    }

    private void updateMorePosition() {
        adapter.setMorePosition(getPositionByField(F_MORE));
    }

    /**
     * Gives the image row a list on first use, so callers can always add to the returned list
     * without a null check.
     */
    private List<String> getImagePaths() {
        AddSparePartInfo data = adapter.getData().get(getPositionByField(F_BJTP)).getData();
        if (data.getPath() == null) {
            data.setPath(new ArrayList<>());
        }
        return data.getPath();
    }

    private boolean checkMustFields() {
        for (SparePartMultiple item : adapter.getData()) {
            // Hidden rows, optional rows and the "more" toggle row are never checked.
            if (!item.isShow() || !item.isMust() || item.getItemType() == 6) {
                continue;
            }

            if (isEmptyValue(item)) {
                // Stops at the first empty required row in list order, so only one tip is shown
                // per submit.
                ToastUtils.showShort(getMustTip(item));
                return false;
            }
        }
        return true;
    }

    private boolean isEmptyValue(SparePartMultiple item) {
        // Image rows count as empty when they have no paths; all other rows test their context
        // text.
        if (item.getItemType() == 5) {
            return item.getData().getPath() == null || item.getData().getPath().isEmpty();
        }
        return TextUtils.isEmpty(MyTextUtils.getValue(item.getData().getContext()));
    }

    private String getMustTip(SparePartMultiple item) {
        // Choose rows and image rows get the "choose" hint; typed rows get the "input" hint, each
        // with the row's label.
        if (item.getItemType() == 4 || item.getItemType() == 5) {
            return StringUtils.getString(R.string.com_choose_hint, item.getData().getName());
        }
        return StringUtils.getString(R.string.com_input_hint, item.getData().getName());
    }

    /**
     * Compares only the configured type, so a fixed row configured as date qualifies as well as a
     * custom one.
     */
    private boolean isDateField(SparePartMultiple item) {
        return item.getFieldType() == FIELD_TYPE_DATE;
    }

    private boolean isDateTimeField(SparePartMultiple item) {
        return item.getFieldType() == FIELD_TYPE_DATETIME;
    }

    private boolean isCustomDropDownField(SparePartMultiple item) {
        return item.isCustomField() && item.getFieldType() == FIELD_TYPE_DROPDOWN;
    }

    private String getSubmitFieldValue(String fieldName) {
        // Reads the value stored in info under the given field name, used to prefill custom rows.
        return ChangeUtils.getAttribute(info, fieldName);
    }

    private void setSubmitFieldValue(String fieldName, String value) {
        // Writes a custom row's text into info under its field name before the part is serialized.
        ChangeUtils.setAttribute(info, fieldName, value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers left without a result usually return no Intent, so no field is changed.
        if (data == null) return;

        switch (requestCode) {
            case TYPE:
                // TYPE is shared by part type choice, photo picking and QR scan, so the result
                // code alone tells them apart.
                if (resultCode == PartTypeChooseActivity.Result_Code) {// 备品类型
                    // A null selection clears the label here, and a later submit sends part type
                    // 0.
                    bean = (SpareChooseInfo.PartTypeBean) data.getSerializableExtra("PartTypeInfo");
                    adapter.getData().get(getPositionByField(F_BJLX)).getData().setContext(bean == null ? "" : bean.getEQPS1802());
                    adapter.notifyItemChanged(getPositionByField(F_BJLX), "");
                } else if (resultCode == RESULT_OK) {// 选择的图片
                    // Matisse paths are appended with no limit here; the limit comes from the need
                    // count passed to SelectPhotoDialog.
                    List<String> imagePaths = Matisse.obtainPathResult(data);
                    List<String> paths = getImagePaths();
                    paths.addAll(imagePaths);
                    adapter.notifyItemChanged(getPositionByField(F_BJTP), "");
                } else if (resultCode == QRCodeActivity.ResultCode) {// 二维码
                    String str = data.getStringExtra("QRCode");
                    // The scanned text replaces anything typed into the part code row.
                    adapter.getData().get(getPositionByField(F_BJBM)).getData().setContext(str);
                    adapter.notifyItemChanged(getPositionByField(F_BJBM), "");
                }
                break;
            case COMPANY1:// 生产厂商
                // Both company pickers return with the unit chooser's result code. Any other code
                // leaves the field unchanged.
                if (resultCode == OutsourceUnitChooseActivity.ResultCode) {
                    // A null choice clears the field instead of leaving the old company text.
                    CangKuInfo temp = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    adapter.getData().get(getPositionByField(F_SCCS)).getData().setContext(temp == null ? "" : temp.getText());
                    adapter.notifyItemChanged(getPositionByField(F_SCCS), "");
                }
                break;
            case COMPANY2:// 供应商
                if (resultCode == OutsourceUnitChooseActivity.ResultCode) {
                    CangKuInfo temp = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    adapter.getData().get(getPositionByField(F_GYS)).getData().setContext(temp == null ? "" : temp.getText());
                    adapter.notifyItemChanged(getPositionByField(F_GYS), "");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy to match the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
