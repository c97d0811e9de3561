/*
 * Builds a read-and-confirm list for a finished maintenance order from intent extras, lets the
 * user adjust the total duration, validates it, and submits. Data flows from onCreate into init(),
 * which builds the rows and the adapter. doingSubmitCheck() then reads the edited duration back
 * out of the adapter by row name. Submission runs in a fixed order: doingSubmit() sets the end
 * status, postFileOkHttp() uploads new photos when needed, and postMaintainOkHttp() posts the
 * order with signatures. The order object info, the person list and the stored minute limit are
 * shared across these steps.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceEndConfirmAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQPS25;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.EQUP06;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 保养完工确认：列出保养时间、人员、描述、图片与配件，确认用时后提交保养工单（先传途中照片，
 * 再提交工单），成功后以结果码 41 返回保养工单页面。
 */
public class MaintainEndConfirmActivity extends BaseActivity {
    /**
     * Sent back with setResult only after the order post succeeds, so the caller can tell a
     * completed submit from a plain back press.
     */
    public static final int ResultCode = 41;
    /**
     * Status written when the maintenance is finished: waiting for verification.
     */
    private static final String STATUS_END = "3";

    RecyclerView recyclerView;
    private ServiceEndConfirmAdapter adapter;
    /**
     * Required extra: init() and the checks read it without a null test.
     */
    private EQUP01 info;
    private List<EQUP06> detailData;
    private List<EQPS25> personData;
    private List<EQSP15> partData;
    /**
     * Paths shown in the image row. Only addImagePaths are uploaded.
     */
    private List<String> allImagePaths;
    private List<String> addImagePaths;
    private List<String> signPath;
    /**
     * Sent as FileId with the photo upload. Null, empty or "[]" counts as no change to kept
     * photos.
     */
    private String imageIdsJson;
    /**
     * Sent unchanged as fieldIds with the order post.
     */
    private String signDelId;
    /**
     * Upper limit of the duration in minutes from the server; null means no limit.
     */
    private Integer maxMinutes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_end_confirm);
        setBaseTitle(StringUtils.getString(R.string.str_1588));
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iv_cancel).setVisibility(View.GONE);
        findViewById(R.id.iv_ok).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_cancel)).setText(getString(R.string.base_nfc_return));
        ((TextView) findViewById(R.id.tv_ok)).setText(StringUtils.getString(R.string.str_1589));
        findViewById(R.id.ll_cancel).setOnClickListener(this::onClick);
        // Both bottom buttons share onClick, which picks the action by id.
        findViewById(R.id.ll_ok).setOnClickListener(this::onClick);

        Intent intent = getIntent();
        info = (EQUP01) intent.getSerializableExtra("EQUP01");
        // These are unchecked casts: a list of another element type would fail only when its items
        // are read.
        detailData = (List<EQUP06>) intent.getSerializableExtra("DetailData");
        personData = (List<EQPS25>) intent.getSerializableExtra("PersonData");
        partData = (List<EQSP15>) intent.getSerializableExtra("PartData");
        // Defaulting to empty lets the loops and isEmpty() checks run without null tests.
        allImagePaths = listOrEmpty((List<String>) intent.getSerializableExtra("AllImagePaths"));
        addImagePaths = listOrEmpty((List<String>) intent.getSerializableExtra("AddImagePaths"));
        signPath = listOrEmpty((List<String>) intent.getSerializableExtra("SignPath"));
        imageIdsJson = intent.getStringExtra("ImageIdsJson");
        signDelId = intent.getStringExtra("SignDelId");
        // personData is looped in init() and serialised in the order post, so it is defaulted here
        // too. detailData and partData are handled where they are used.
        if (personData == null) personData = new ArrayList<>();
        // hasExtra separates an absent limit (null, no upper bound) from a sent one. For a sent
        // limit, the 0 default is not used.
        init(intent.hasExtra("MaxMinutes") ? intent.getIntExtra("MaxMinutes", 0) : null);
    }

    /**
     * Returns the given list itself when it is non-null, so later changes affect the list taken
     * from the intent.
     */
    private static <T> List<T> listOrEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Rows are found again by their name, so each looked-up name is added once here.
     */
    private void init(Integer maxMinutes) {
        List<SuggessMultiple> totalList = new ArrayList<>();
        totalList.add(new SuggessMultiple(1, StringUtils.getString(R.string.str_66), info.getEQUP0126(), true, true));
        totalList.add(new SuggessMultiple(1, StringUtils.getString(R.string.str_67), info.getEQUP0127(), true, true));
        totalList.add(new SuggessMultiple(8, StringUtils.getString(R.string.str_56), DateUtils.getUseTime(info.getEQUP0125())));
        // The duration editor shows and hides the row after it.
        totalList.add(new SuggessMultiple(7, "line", ""));
        totalList.add(new SuggessMultiple(12, StringUtils.getString(R.string.str_53), ""));
        // No single person's time may exceed the confirmed duration.
        double maxUseTime = 0;
        for (EQPS25 eqps : personData) {
            totalList.add(new SuggessMultiple(13, eqps.getEQPS0112(), DateUtils.getUseTime(eqps.getEQPS2503())));
            if (eqps.getEQPS2503() != null && maxUseTime < eqps.getEQPS2503()) {
                maxUseTime = eqps.getEQPS2503();
            }
        }
        totalList.add(new SuggessMultiple(7, "line", "white"));
        totalList.add(new SuggessMultiple(7, "line", ""));
        totalList.add(new SuggessMultiple(1, StringUtils.getString(R.string.str_524), info.getEQUP0112()));
        totalList.add(new SuggessMultiple(9, StringUtils.getString(R.string.str_858), "", false, false));
        totalList.add(new SuggessMultiple(7, "line", ""));
        // The parts header rows are added only when parts exist.
        if (partData != null && !partData.isEmpty()) {
            totalList.add(new SuggessMultiple(1, StringUtils.getString(R.string.str_780), ""));
            totalList.add(new SuggessMultiple(10, StringUtils.getString(R.string.str_149), StringUtils.getString(R.string.str_341)));
            for (EQSP15 sp15 : partData) {
                // e.g. "A（B）*2", or "A*2" without a bar code.
                String bar = TextUtils.isEmpty(sp15.getEQSP0105()) ? "" : String.format("（%s）", sp15.getEQSP0105());
                String msg = String.format("%s%s*%s", sp15.getEQSP0102(), bar, MathUtils.getStringDouble(sp15.getEQSP1504()));
                totalList.add(new SuggessMultiple(10, msg, sp15.getEQSP15_EQEQ0702()));
            }
            totalList.add(new SuggessMultiple(7, "line", "white"));
            totalList.add(new SuggessMultiple(7, "line", ""));
        }

        // The adapter reads the upper limit from a repair order, so the limit travels in one.
        EQRP01 limit = new EQRP01();
        limit.setMaxMinutes(maxMinutes);
        // Duration in whole minutes: 135.6 rounds to 136.
        long startMines = Math.round(info.getEQUP0125());
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ServiceEndConfirmAdapter(totalList, limit, (int) startMines);
        recyclerView.setAdapter(adapter);
        // Stored on the adapter and read back by doingSubmitCheck() as the lower bound.
        adapter.setMinServiceTime(maxUseTime);
        // getPositionByName falls back to 0, so this name must match the row added above, or the
        // first row would be edited instead.
        SuggessMultiple useTime = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_56)));
        // Splits the minutes into hours and minutes: 136 gives 2 and 16.
        useTime.setContent2(MathUtils.getStringDouble((int) (startMines / 60)));
        useTime.setContent3(MathUtils.getStringDouble((int) (startMines % 60)));
        // The image row is turned visible here only when there are paths to show.
        if (!allImagePaths.isEmpty()) {
            SuggessMultiple images = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_858)));
            images.setShow(true);
            images.setImageData(allImagePaths);
        }
        // Rows were changed after setAdapter, so the whole list is redrawn once.
        adapter.notifyDataSetChanged();
        // Kept for doingSubmitCheck(), which compares the confirmed duration against it.
        this.maxMinutes = maxMinutes;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.ll_ok:
                doingSubmitCheck();
                break;
        }
    }

    /**
     * Required rows first, then each person's times against the maintenance window, then the
     * confirmed duration against the limit and the longest personal time.
     */
    private void doingSubmitCheck() {
        for (SuggessMultiple m : adapter.getData()) {
            // Only visible required rows with empty content block submission. The first one found
            // is named in the toast.
            if (m.isShow() && m.isMust() && TextUtils.isEmpty(m.getContent())) {
                ToastUtils.showLong(getString(R.string.com_not_is_null, m.getName()));
                return;
            }
        }
        // Persons are checked in list order, and the first failed comparison stops the check. Each
        // check compares the person's EQPS2506 and EQPS2507 against both EQUP0126 and EQUP0127,
        // and fails on a positive span.
        for (EQPS25 b : personData) {
            if (DateUtils.getTimeSpanMinutesIgnoreSec(info.getEQUP0126(), b.getEQPS2506()) > 0) {
                showTips(getString(R.string.str_894, b.getEQPS0112()));
                return;
            }
            if (DateUtils.getTimeSpanMinutesIgnoreSec(b.getEQPS2506(), info.getEQUP0127()) > 0) {
                showTips(getString(R.string.str_1621, b.getEQPS0112()));
                return;
            }
            if (DateUtils.getTimeSpanMinutesIgnoreSec(info.getEQUP0126(), b.getEQPS2507()) > 0) {
                showTips(getString(R.string.str_1622, b.getEQPS0112()));
                return;
            }
            if (DateUtils.getTimeSpanMinutesIgnoreSec(b.getEQPS2507(), info.getEQUP0127()) > 0) {
                showTips(getString(R.string.str_895, b.getEQPS0112()));
                return;
            }
        }
        SuggessMultiple useTime = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_56)));
        // Hours and minutes come from the duration row: "2" and "16" give 136.
        long times = MathUtils.getInt(useTime.getContent2()) * 60L + MathUtils.getInt(useTime.getContent3());
        // No upper bound is applied when no limit was passed.
        if (maxMinutes != null && times > maxMinutes) {
            ToastUtils.showLong(StringUtils.getString(R.string.str_832));
            return;
        }
        // Example: a longest personal time of 90 rejects 80 minutes.
        if (times < adapter.getMinServiceTime()) {
            ToastUtils.showLong(StringUtils.getString(R.string.str_833));
            return;
        }
        // Written to info before the dialog, so the order post sends the confirmed minutes.
        info.setEQUP0125((double) times);
        TipsDialog.Builder(this).setTitle(getString(R.string.com_tips)).setMessage(StringUtils.getString(R.string.str_1591))
                .setOnCancelClickListener(getString(R.string.com_cancel), null)
                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, which) -> {
                    doingSubmit();
                    // The dialog is dismissed after doingSubmit() starts the asynchronous post.
                    dialog.dismiss();
                }).build().showDialog();
    }

    private void showTips(String msg) {
        TipsDialog.Builder(this).setTitle(getString(R.string.com_tips)).setMessage(msg)
                .setOnConfirmClickListener(getString(R.string.com_ok), null).build().showDialog();
    }

    /**
     * Photos taken on the way are uploaded first when there are any (or kept ones were removed);
     * the order itself is posted once that upload succeeds.
     */
    private void doingSubmit() {
        // Set before either path, so info carries the finished status whichever post runs.
        info.setEQUP0107(STATUS_END);
        // Example: no new photos and imageIdsJson "[]" go straight to the order post. New photos
        // or a non-empty id list upload first.
        boolean noImageChange = addImagePaths.isEmpty() && (TextUtils.isEmpty(imageIdsJson) || "[]".equals(imageIdsJson));
        if (noImageChange) {
            postMaintainOkHttp();
        } else {
            postFileOkHttp();
        }
    }

    private void postFileOkHttp() {
        final List<File> files = new ArrayList<>();
        // Paths whose file is gone are skipped, so the upload may carry fewer files than
        // addImagePaths, or none.
        for (String path : addImagePaths) {
            if (FileUtils.isFileExists(path)) {
                files.add(new File(path));
            }
        }
        // Both callbacks hide the loading indicator before anything else.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddMaintainDoc", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // A missing Status or ErrorMsg key, or text that is not JSON, lands in the
                    // catch and shows the data error toast.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("Status")) {
                        // Local copies go only after the server has them.
                        ImageUtils.deleteFiles(files);
                        postMaintainOkHttp();
                    } else {
                        // The order is not posted when the upload fails, so the status change
                        // stays only in the local info.
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "Files", files, new OkhttpManager.Param("EQUP0101", info.getEQUP0101() + ""),
                new OkhttpManager.Param("FileId", imageIdsJson),
                new OkhttpManager.Param("type", "EQUP01"));
    }

    private void postMaintainOkHttp() {
        // Signature files that no longer exist are left out.
        List<File> signs = new ArrayList<>();
        for (String path : signPath) {
            if (FileUtils.isFileExists(path)) {
                signs.add(FileUtils.getFileByPath(path));
            }
        }
        // serializeNulls keeps null fields in the detail JSON. A null detail list is sent as [].
        String detailJson = new GsonBuilder().serializeNulls().excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create().toJson(detailData == null ? new ArrayList<>() : detailData);
        isShowLoading(true);
        // info and personData go through a default Gson, which omits null fields, unlike the
        // detail list.
        OkhttpManager.postAsyn(MyApplication.URL + "ExcuteMaintainSV2", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    // A response that is empty or does not fit Result ends in the catch with the
                    // data error toast.
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // The caller receives ResultCode 41 with an empty intent.
                        setResult(ResultCode, new Intent());
                        finish();
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "picture", signs, new OkhttpManager.Param("EQUP01", new Gson().toJson(info)),
                new OkhttpManager.Param("DetailList", detailJson),
                new OkhttpManager.Param("PersonList", new Gson().toJson(personData)),
                new OkhttpManager.Param("fieldIds", signDelId));
    }

    /**
     * Index of the first row with this name, or 0 when none has it.
     */
    private int getPositionByName(String name) {
        // Linear scan over the adapter's rows. A row with a null name never matches.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(adapter.getData().get(i).getName())) {
                return i;
            }
        }
        return 0;
    }
}
