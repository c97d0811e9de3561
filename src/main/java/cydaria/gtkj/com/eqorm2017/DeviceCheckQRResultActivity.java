/*
 * Shows the result of scanning one device during a check plan, lets the user review or edit its
 * attributes and photos, and submits the outcome to the server. The scan type read in init chooses
 * one of three screens; types "1" and "2" also load the photos already on record and any attribute
 * changes saved on the server. Editing happens in DeviceCheckModifyActivity, started with request
 * code 1, and onActivityResult copies its returned edit copy and image lists back into this
 * screen. submit checks the inputs, then postFileData separates new local files from images the
 * server already knows and hands everything to postDataOkHttp. Three fields are shared across all
 * of these steps: deviceInfo holds the scanned values, deviceEditInfo holds an edited copy (null
 * until one exists), and oldImages holds the images the server returned.
 */
package cydaria.gtkj.com.eqorm2017;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceCheckQrResultAdapter;
import cydaria.gtkj.com.adapter.RecycleImageComAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01_EQOF25;
import cydaria.gtkj.com.bean.EQOF23;
import cydaria.gtkj.com.bean.EQOF26;
import cydaria.gtkj.com.bean.EQOF27;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses setBaseTitle, isShowLoading and an onClick that it overrides, all from BaseActivity.
 */
public class DeviceCheckQRResultActivity extends BaseActivity {
    //本次确认完成数量
    public static final String SurplusCheck = "SurplusCheck";
    /**
     * Intent key whose value must be "1", "2" or "3"; onCreate calls equals on it, so the extra
     * has to be present.
     */
    public static final String SCAN_TYPE = "SCAN_TYPE";
    @BindView(R.id.iv_must)
    ImageView ivMust;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * The list holds strings of two kinds: image texts that came from the server and local file
     * paths that were added through the camera or picker.
     */
    private RecycleImageComAdapter imageAdapter;
    private DeviceCheckQrResultAdapter adapter;
    /**
     * Each entry supplies a display name (EQOF2602), an attribute key (EQOF2603) that ChangeUtils
     * reads from a device object, and the flags passed to TextInfo.
     */
    private List<EQOF26> confirmData;
    private EQOF23 planInfo;
    private EQEQ01_EQOF25 deviceInfo;
    private String scanType;//盘点类型：1：正常（领取），2：变更，3，丢失（已确认过）
    /**
     * Starts empty, so postFileData can loop over it before the picture request answers; it is
     * replaced by that answer or by the edit screen's result.
     */
    private List<IdInfo> oldImages = new ArrayList<>();
    /**
     * Stays null until getChangeDataOkHttp succeeds or the edit screen returns one; code that sees
     * null falls back to deviceInfo or sends no changes.
     */
    private EQEQ01_EQOF25 deviceEditInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_check_qr_result);
        ButterKnife.bind(this);

        init();
        listener();

        // Only types "1" and "2" load the changes saved on the server; type "3" relies on the edit
        // screen to set deviceEditInfo.
        if (scanType.equals("1") || scanType.equals("2")) {
            getChangeDataOkHttp();
        }
    }

    private void init() {
        setBaseTitle(StringUtils.getString(R.string.str_234));
        Intent intent = getIntent();
        // Unchecked casts of the extras; planInfo and deviceInfo are dereferenced right away, so
        // the caller must supply them.
        confirmData = (List<EQOF26>) intent.getSerializableExtra("CONFIRM_INFO");
        deviceInfo = (EQEQ01_EQOF25) intent.getSerializableExtra("DEVICE_INFO");
        planInfo = (EQOF23) intent.getSerializableExtra("PLAN_INFO");
        scanType = intent.getStringExtra(SCAN_TYPE);
        int total = planInfo.getEQOF2315();
        // The done count is total minus EQOF2316. For example, a total of 20 with EQOF2316 = 5
        // shows 15 of 20.
        int progressNumber = planInfo.getEQOF2315() - planInfo.getEQOF2316();
        progress.setMax(total);
        progress.setProgress(progressNumber);
        tvContent1.setText(String.format(StringUtils.getString(R.string.str_1163), progressNumber, total));
        //本次确认完成数量
        int SurplusCheck = intent.getIntExtra(DeviceCheckQRResultActivity.SurplusCheck, 0);
        tvContent2.setText(StringUtils.getString(R.string.str_1164) + "  " + SurplusCheck);

        // Five photos per row, which matches the five-image cap applied in doOpenCamera.
        rvImages.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new RecycleImageComAdapter(new ArrayList<>(), true);
        rvImages.setAdapter(imageAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DeviceCheckQrResultAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // There is no default branch, so any other value leaves both lists empty and the buttons
        // as the layout defines them.
        switch (scanType) {
            case "1":
                init1();
                break;
            case "2":
                init2();
                break;
            case "3":
                init3();
                break;
        }
    }

    /**
     * Sets up the type "1" screen: fills the name, the required-photo mark, the photos and the
     * attribute rows from deviceInfo, then shows only the OK button.
     */
    private void init1() {
        tvTitle.setText(R.string.str_563);
        //设备
        tvName.setText(String.format("%s ( %s )", deviceInfo.getEQEQ0102(), deviceInfo.getEQEQ0103()));
        // The same control_Must check on EQOF2310 also decides in submit whether at least one
        // photo is required.
        if (DeviceCheckActivity.control_Must(planInfo.getEQOF2310()))
            ivMust.setVisibility(View.VISIBLE);
        else
            ivMust.setVisibility(View.GONE);

        //获取图片
        getPicDataOkHttp(deviceInfo.getEQOF2501() + "");

        // Rows show the values from the scanned device; they are rebuilt from deviceEditInfo once
        // edits exist.
        List<TextInfo> list = new ArrayList<>();
        for (EQOF26 confirmInfo : confirmData) {
            list.add(new TextInfo(confirmInfo.getEQOF2602(), ChangeUtils.getAttribute(deviceInfo, confirmInfo.getEQOF2603()), confirmInfo.isEQOF2604(), confirmInfo.isEQOF2605()));
        }
        adapter.setNewData(list);
        btnCancel.setVisibility(View.GONE);
        btnOk.setVisibility(View.VISIBLE);

        // When EQOF2512 is nonzero, a dialog opens at once. Cancel closes the screen, and OK goes
        // straight to the edit screen.
        if (deviceInfo.getEQOF2512() == 0) {
            btnOk.setText(getString(R.string.str_1165));
        } else {
            btnOk.setText(getString(R.string.str_1166));
            TipsDialog.Builder(this)
                    .setTitle(getString(R.string.com_tips))
                    .setMessage(getString(R.string.str_1167, deviceInfo.getEQOF2503()))
                    .setOnCancelClickListener(getString(R.string.com_cancel), (dialog, view) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view) -> {
                        jumpToEdit();
                        dialog.dismiss();
                    }).build()
                    .showDialog();
        }
    }

    /**
     * Same as init1, but it also shows the cancel button with its own label and gives the OK
     * button a different text when EQOF2512 is 0.
     */
    private void init2() {
        tvTitle.setText(getString(R.string.str_1168));
        tvName.setText(String.format("%s ( %s )", deviceInfo.getEQEQ0102(), deviceInfo.getEQEQ0103()));
        if (DeviceCheckActivity.control_Must(planInfo.getEQOF2310()))
            ivMust.setVisibility(View.VISIBLE);
        else
            ivMust.setVisibility(View.GONE);

        getPicDataOkHttp(deviceInfo.getEQOF2501() + "");

        List<TextInfo> list = new ArrayList<>();
        for (EQOF26 confirmInfo : confirmData) {
            list.add(new TextInfo(confirmInfo.getEQOF2602(), ChangeUtils.getAttribute(deviceInfo, confirmInfo.getEQOF2603()), confirmInfo.isEQOF2604(), confirmInfo.isEQOF2605()));
        }
        adapter.setNewData(list);
        btnCancel.setVisibility(View.VISIBLE);
        btnOk.setVisibility(View.VISIBLE);
        btnCancel.setText(getString(R.string.str_1169));
        if (deviceInfo.getEQOF2512() == 0) {
            btnOk.setText(getString(R.string.str_232));
        } else {
            btnOk.setText(getString(R.string.str_1166));
            TipsDialog.Builder(this)
                    .setTitle(getString(R.string.com_tips))
                    .setMessage(getString(R.string.str_1167, deviceInfo.getEQOF2503()))
                    .setOnCancelClickListener(getString(R.string.com_cancel), (dialog, view) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view) -> {
                        jumpToEdit();
                        dialog.dismiss();
                    }).build()
                    .showDialog();
        }
    }

    /**
     * Type "3" hides the content and the bottom buttons, so the only way out is this dialog, which
     * finishes the activity.
     */
    private void init3() {
        llNormal.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        TipsDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1172))
                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view) -> {
                    dialog.dismiss();
                    finish();
                }).build()
                .showDialog();
    }

    /**
     * Handlers are bound to the adapter instance that exists at call time, so this must run again
     * whenever imageAdapter is replaced.
     */
    private void listener() {
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's add slot opens the camera or picker; any other cell opens that image
            // or file.
            if (imageAdapter.isAddItem(position)) {
                doOpenCamera();
            } else {
                ClickUtil.openFile(DeviceCheckQRResultActivity.this, imageAdapter.getData().get(position), imageAdapter);
            }
        });

        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_del) {
                // Removal only changes the local list. An old image removed here gets no id in
                // postFileData, and it is not sent as a new file either.
                imageAdapter.getData().remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ll_edit, R.id.btn_cancel, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the last one are ignored, which stops double submits.
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.back:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok:
                submit();
                break;
            case R.id.ll_edit:
                jumpToEdit();
                break;
        }
    }

    /**
     * Passes the current state to the edit screen: the confirm list, the plan, the original
     * device, the edit copy (which may be null) and both image lists. Types "1" and "2" send
     * TYPE_FORM 6, and type "3" sends 4.
     */
    private void jumpToEdit() {
        Intent intent = new Intent();
        intent.putExtra("CONFIRM_INFO", (Serializable) this.confirmData);
        intent.putExtra("PLAN_INFO", planInfo);

        switch (scanType) {
            case "1":
            case "2":
                intent.setClass(this, DeviceCheckModifyActivity.class);
                intent.putExtra("DEVICE_INFO", deviceInfo);
                intent.putExtra("DEVICE_EDIT_INFO", deviceEditInfo);
                intent.putExtra("TYPE_FORM", 6);
                // CheckStatus is "1" only for type "1"; it is "2" otherwise, and the upload uses
                // the same rule.
                intent.putExtra("CheckStatus", "1".equals(scanType) ? "1" : "2");
                intent.putExtra("OldImage", (Serializable) oldImages);
                intent.putExtra("NewImage", (Serializable) imageAdapter.getData());
                startActivityForResult(intent, 1);

                break;
            case "3":
                //重找后的交互
                intent.setClass(this, DeviceCheckModifyActivity.class);
                intent.putExtra("DEVICE_INFO", deviceInfo);
                intent.putExtra("DEVICE_EDIT_INFO", deviceEditInfo);
                // In this branch scanType is "3", so CheckStatus is always "2".
                intent.putExtra("CheckStatus", "1".equals(scanType) ? "1" : "2");
                intent.putExtra("OldImage", (Serializable) oldImages);
                intent.putExtra("NewImage", (Serializable) imageAdapter.getData());
                intent.putExtra("TYPE_FORM", 4);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * For type "3", nothing happens until the edit screen has set deviceEditInfo. Types "1" and
     * "2" must pass the photo check and the required-field check, and type "2" asks for
     * confirmation before uploading.
     */
    private void submit() {
        if (scanType.equals("3")) {
            if (deviceEditInfo == null) return;
            postFileData();
        } else {
            if (DeviceCheckActivity.control_Must(planInfo.getEQOF2310()) && imageAdapter.getData().isEmpty()) {
                ToastUtils.showShort(getString(R.string.str_1173));
                return;
            }
            for (TextInfo textInfo : adapter.getData()) {
                // A row blocks the submit only when it is shown, required and its text is empty;
                // for example, a required visible row with "" shows the not-null toast with the
                // row's name.
                if (textInfo.isShow() && textInfo.isMust() && TextUtils.isEmpty(textInfo.getText())) {
                    ToastUtils.showShort(getString(R.string.com_not_is_null, textInfo.getName()));
                    return;
                }
            }
            //先提示，再重找
            if ("2".equals(scanType)) {
                TipsDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(deviceInfo.getEQOF2512() == 0
                                ? R.string.str_1174 : R.string.str_1175))
                        .setOnCancelClickListener(getString(R.string.com_cancel), null)
                        .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view) -> {
                            postFileData();
                        }).build()
                        .showDialog();
            } else {
                postFileData();
            }
        }
    }

    //提交 图片信息
    private void postFileData() {
        // Works on a copy, so the adapter's list is not changed while it is being scanned.
        List<String> temps = new ArrayList<>();
        temps.addAll(imageAdapter.getData());
        //文件
        List<File> files = new ArrayList<>();
        // A path counts as a new upload only if no old image has the same text and the path exists
        // as a file. For example, a server image text matches an old image and is skipped, while a
        // fresh camera path is added as a File.
        for (String s : temps) {
            boolean isNew = true;
            for (IdInfo oldImage : oldImages) {
                if (MyTextUtils.getValue(s).equals(oldImage.getText())) {
                    isNew = false;//不是新数据
                    break;
                }
            }
            if (isNew && FileUtils.isFileExists(s)) {
                files.add(new File(s));
            }
        }
        //ping ID
        List<String> imgIds = new ArrayList<>();
        // Collects the ids of old images that are still in the list, so the server can tell which
        // earlier photos were kept.
        for (String s : temps) {
            for (IdInfo oldImage : oldImages) {
                if (MyTextUtils.getValue(s).equals(oldImage.getText())) {
                    imgIds.add(oldImage.getId());
                    break;
                }
            }
        }

        String changeStr;
        //设备信息
        String deviceInfoStr;
        //领取||变更 || 丢失并变更,提交改变的属相
        if ("1".equals(scanType) || "2".equals(scanType) || deviceInfo.isEQOF2510()) {
            changeStr = new Gson().toJson(getChangeList());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("EQEQ0101", deviceInfo.getEQEQ0101());
                deviceInfoStr = jsonObject.toString();
            } catch (JSONException e) {
                // If building the JSON fails, an empty device string is sent.
                deviceInfoStr = "";
                e.printStackTrace();
            }
        } else {
            deviceInfoStr = new Gson().toJson(this.deviceEditInfo == null ? deviceInfo : deviceEditInfo);
            changeStr = "";
        }

        postDataOkHttp(files, changeStr, deviceInfoStr, new Gson().toJson(imgIds));
    }

    //提交的数据
    private void postDataOkHttp(List<File> files, String changeStr, String deviceInfoStr, String imgIds) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ExcuteDeviceCheck_2_0", new OkhttpManager.StringCallback() {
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
                    boolean isSuccess = jsonObject.getBoolean("Status");
                    if (isSuccess) {
                        ToastUtils.showShort(getString(R.string.com_msg_success));
                        // Result code 66 tells the caller that the check was recorded.
                        setResult(66, new Intent());
                        finish();

                        //移除图片
                        for (File item : files) {
                            if (item.exists())
                                item.delete();
                        }
                    } else {
                        // When the server reports Status false, its ErrorMsg is shown and the
                        // screen stays open for another try.
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "picture", files,
                new OkhttpManager.Param("PlanId", planInfo.getEQOF2301() + ""),
                new OkhttpManager.Param("CheckStatus", "1".equals(scanType) ? "1" : "2"),
                new OkhttpManager.Param("RecordId", deviceInfo.getEQOF2501() + ""),
                new OkhttpManager.Param("note", (deviceEditInfo == null ? deviceInfo : deviceEditInfo).getEQOF2507()),
                new OkhttpManager.Param("PicId", imgIds),
                new OkhttpManager.Param("ChangInfo", changeStr),
                new OkhttpManager.Param("DeviceInfo", deviceInfoStr)
        );
    }

    //获取修改的属性
    private List<EQOF27> getChangeList() {
        // With no edit copy there is nothing to compare, so an empty list is returned and
        // serialised as "[]".
        if (deviceEditInfo == null)
            return new ArrayList<>();
        List<EQOF27> changeList = new ArrayList<>();
        for (EQOF26 confirmInfo : confirmData) {
            // Only entries with both EQOF2604 and EQOF2606 set are compared.
            if (confirmInfo.isEQOF2604() && confirmInfo.isEQOF2606()) {
                addChange(changeList, confirmInfo.getEQOF2603(), confirmInfo);
            }
        }
        return changeList;
    }

    /**
     * Adds one change record when the edited value differs from the original one, comparing both
     * after MyTextUtils.getValue. The record holds the plan id, record id, display name, key, old
     * value and new value.
     */
    private void addChange(List<EQOF27> changeList, String name, EQOF26 confirmInfo) {
        if (!MyTextUtils.getValue(ChangeUtils.getAttribute(deviceEditInfo, name)).equals(MyTextUtils.getValue(ChangeUtils.getAttribute(deviceInfo, name)))) {
            EQOF27 info = new EQOF27();
            info.setEQOF27_EQOF2301(planInfo.getEQOF2301());
            info.setEQOF27_EQOF2501(deviceInfo.getEQOF2501());
            info.setEQOF2702(confirmInfo.getEQOF2602());
            info.setEQOF2703(confirmInfo.getEQOF2603());
            info.setEQOF2704(ChangeUtils.getAttribute(deviceInfo, name));
            info.setEQOF2705(ChangeUtils.getAttribute(deviceEditInfo, name));
            // These two keys also carry a matching id, the same pair that getChangeDataOkHttp
            // restores.
            if (name.equals("EQEQ01_EQPS0502")) {
                info.setEQOF27_EQPS0501(deviceEditInfo.getEQEQ01_EQPS0501());
            }
            if (name.equals("EQEQ01_EQPS0702")) {
                info.setEQOF27_EQPS0701(deviceEditInfo.getEQEQ01_EQPS0701());
            }
            changeList.add(info);
        }
    }

    //获取图片信息
    private void getPicDataOkHttp(String deviceID) {
        OkhttpManager.postAsyn(MyApplication.URL + "GetCheckRecordPic_2_0", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // If the request fails, the OK button is hidden, so no upload can run without
                // knowing the old images.
                btnOk.setVisibility(View.GONE);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();
                    Result<List<IdInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null data list becomes empty, so later loops over oldImages stay
                        // valid.
                        oldImages = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        List<String> images = imageAdapter.getData();
                        for (IdInfo image : oldImages) {
                            images.add(image.getText());
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A reply that fails to parse is only logged; the screen keeps the images it
                    // already had.
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RecordId", deviceID));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || requestCode != 1) return;
        switch (resultCode) {
            case 37:
                // Result 37 keeps the same adapter and swaps only its data, so the click handlers
                // stay attached; oldImages is left unchanged.
                deviceEditInfo = (EQEQ01_EQOF25) data.getSerializableExtra("DEVICE_EDIT_INFO");
                List<String> newImages = (List<String>) data.getSerializableExtra("NewImage");
                imageAdapter.setNewData(newImages);
                // Shows the name and image area, hides the tips text and restyles the OK button
                // once edited data is present.
                tvName.setVisibility(View.VISIBLE);
                llImage.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
                btnOk.setBackgroundResource(R.drawable.btn_bg);
                List<TextInfo> list = new ArrayList<>();
                for (EQOF26 confirmInfo : confirmData) {
                    list.add(new TextInfo(confirmInfo.getEQOF2602(), ChangeUtils.getAttribute(deviceEditInfo, confirmInfo.getEQOF2603()), confirmInfo.isEQOF2604(), confirmInfo.isEQOF2605()));
                }
                adapter.setNewData(list);
                break;
            case DeviceCheckModifyActivity.ResultCode://领取||变更
                deviceEditInfo = (EQEQ01_EQOF25) data.getSerializableExtra("DEVICE_EDIT_INFO");
                // On this result oldImages is replaced from the edit screen's result, so the
                // old-versus-new split in postFileData follows the edited state.
                oldImages = (List<IdInfo>) data.getSerializableExtra("OldImage");
                List<String> newImages2 = (List<String>) data.getSerializableExtra("NewImage");
                // On this result a new adapter is built from the returned list. listener() must then
                // be called again, because the click handlers were attached to the old adapter.
                imageAdapter = new RecycleImageComAdapter(newImages2, true);
                rvImages.setAdapter(imageAdapter);
                listener();
                List<TextInfo> list2 = new ArrayList<>();
                for (EQOF26 confirmInfo : confirmData) {
                    list2.add(new TextInfo(confirmInfo.getEQOF2602(), ChangeUtils.getAttribute(deviceEditInfo, confirmInfo.getEQOF2603()), confirmInfo.isEQOF2604(), confirmInfo.isEQOF2605()));
                }
                adapter.setNewData(list2);
                break;
            case RESULT_OK:
                // Paths of the files chosen or taken, read through Matisse.
                List<String> photoList = Matisse.obtainPathResult(data);
                imageResult(photoList);
                break;
        }
    }

    /**
     * Runs in the background so that compressing and watermarking do not block the UI thread.
     */
    private void imageResult(List<String> photoList) {
        if (photoList == null || photoList.size() == 0) return;
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
            @Override
            public List<String> doInBackground() {
                List<String> newList = new ArrayList<>();
                try {
                    for (String photo : photoList) {
                        // Paths that no longer exist are skipped.
                        if (FileUtils.isFileExists(photo)) {
                            if (ImageUtils.isImage(photo)) {
                                // Each image is compressed to a new file with limit 300, then
                                // stamped with the company name and a line made of the user name
                                // and the current time. Non-image files are added unchanged.
                                String newImg = cydaria.gtkj.com.utils.ImageUtils.compressToFile(photo, 300);
                                String msg = String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString());
                                cydaria.gtkj.com.utils.ImageUtils.addTextWater(newImg, MySharedImport.getCompanyName(), msg);
                                newList.add(newImg);
                            } else {
                                newList.add(photo);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return newList;
            }

            @Override
            public void onSuccess(List<String> result) {
                // Adds the results to whichever adapter is current when the task completes.
                imageAdapter.addData(result);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks for the camera and image permissions, with an explanation dialog placed before the
     * system prompt. Nothing opens unless every requested permission is granted.
     */
    private void doOpenCamera() {
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionWithImage(Manifest.permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5), StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // If the comma list in EQOF2310 contains "2", the in-app camera is
                            // used. Otherwise the picker is limited to the free slots; for
                            // example, with 3 images maxNum is 2.
                            if (MyTextUtils.getCommaList(planInfo.getEQOF2310()).contains("2")) {
                                startActivityForResult(new Intent(DeviceCheckQRResultActivity.this, CameraActivity.class), 1);
                            } else {
                                //使用默认相册
                                int maxNum = 5 - imageAdapter.getData().size();
                                new SelectPhotoDialog(DeviceCheckQRResultActivity.this, DeviceCheckQRResultActivity.this, maxNum, 1).show();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean never) {
                        String text = PermissionHelper.getPermissionText(deniedPermissions);
                        // A permanent denial opens the dialog that leads to permission settings; a
                        // one-time denial only shows a toast.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(DeviceCheckQRResultActivity.this, text);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, text), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    //领取||变更，扫码后进入如果执行过交互1，然后退出，
    //再次进入交互1，显示在原来数据的基础上改变的新值
    private void getChangeDataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "getCheckPlanChangInfo", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<EQOF27>>>() {
                    }.getType();
                    Result<List<EQOF27>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        String strInfo = new Gson().toJson(deviceInfo);
                        // Serialising deviceInfo and parsing it back with Gson makes an
                        // independent object, so edits never change deviceInfo.
                        deviceEditInfo = new Gson().fromJson(strInfo, EQEQ01_EQOF25.class);
                        List<EQOF27> changeList = result.getResData();
                        //界面上显示后台取到的改变的值
                        if (changeList != null && changeList.size() > 0) {
                            for (EQOF27 change : changeList) {
                                switch (MyTextUtils.getValue(change.getEQOF2703())) {
                                    // These two keys set both the name value and its matching id;
                                    // every other key is written by name through
                                    // ChangeUtils.setAttribute.
                                    case "EQEQ01_EQPS0702":
                                        deviceEditInfo.setEQEQ01_EQPS0702(change.getEQOF2705());
                                        deviceEditInfo.setEQEQ01_EQPS0701(change.getEQOF27_EQPS0701());
                                        break;
                                    case "EQEQ01_EQPS0502":
                                        deviceEditInfo.setEQEQ01_EQPS0502(change.getEQOF2705());
                                        deviceEditInfo.setEQEQ01_EQPS0501(change.getEQOF27_EQPS0501());
                                        break;
                                    default:
                                        ChangeUtils.setAttribute(deviceEditInfo, change.getEQOF2703(), change.getEQOF2705());
                                        break;
                                }
                            }
                            List<TextInfo> list2 = new ArrayList<>();
                            for (EQOF26 confirmInfo : confirmData) {
                                list2.add(new TextInfo(confirmInfo.getEQOF2602(), ChangeUtils.getAttribute(deviceEditInfo, confirmInfo.getEQOF2603()), confirmInfo.isEQOF2604(), confirmInfo.isEQOF2605()));
                            }
                            adapter.setNewData(list2);
                        }
                    }
                } catch (Exception e) {
                    // Any failure to parse or apply the changes shows a long toast, and the rows
                    // keep the original values.
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.str_1176);
                }
            }
        }, new OkhttpManager.Param("PlanId", planInfo.getEQOF2301() + ""),
                new OkhttpManager.Param("RecordId", deviceInfo.getEQOF2501() + "")
        );
    }

}
