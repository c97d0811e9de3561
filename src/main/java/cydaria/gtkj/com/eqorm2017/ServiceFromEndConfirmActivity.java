/*
 * Shows a confirmation list for finishing a repair job, built from data passed in the launching
 * Intent, then checks that data and uploads it. init builds SuggessMultiple rows (a type code, a
 * label and content) for ServiceEndConfirmAdapter, and later steps find rows again by their label
 * through getPositionByName, so labels act as keys. Pressing OK runs doingSubmitCheck, which
 * checks required rows, each person's times against the job's times, and the total-minutes bounds.
 * A confirm dialog then leads to doingSubmit and postRepairOkHttp, which post JSON plus image and
 * signature files. On success the screen returns ResultCode and closes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceEndConfirmAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQPS25;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.HideRequireInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ServiceFromEndConfirmActivity extends BaseActivity {
    /**
     * Set as the activity result only after a successful upload, so the launching screen can tell
     * the job was submitted.
     */
    public static final int ResultCode = 40;
    /**
     * Rounded copy of EQRP0124, which is later split into hours and minutes; for example 135.6
     * rounds to 136. It is passed to the adapter as an int.
     */
    private long startMines;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ServiceEndConfirmAdapter adapter;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * These Intent extras are cast without checks and several are iterated with no null check, so
     * the caller must supply all of them.
     */
    private List<String> allImagePaths;
    private List<String> addImagePaths;
    private List<String> signPath;
    private String imageIdsJson;
    private String signDelId;
    private List<EQPS25> personData;
    private List<EQSP15> partData;
    private EQRP01 info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_end_confirm);
        ButterKnife.bind(this);
        setBaseTitle(StringUtils.getString(R.string.str_1588));
        ivCancel.setVisibility(View.GONE);
        ivOk.setVisibility(View.GONE);
        tvCancel.setText(getString(R.string.base_nfc_return));
        tvOk.setText(StringUtils.getString(R.string.str_1589));
        Intent intent = getIntent();
        // Extra keys must match the ones the sending screen uses.
        info = (EQRP01) intent.getSerializableExtra("EQRP01");
        allImagePaths = (List<String>) intent.getSerializableExtra("AllImagePaths");
        addImagePaths = (List<String>) intent.getSerializableExtra("AddImagePaths");
        imageIdsJson = intent.getStringExtra("ImageIdsJson");
        signPath = (List<String>) intent.getSerializableExtra("SignPath");
        signDelId = intent.getStringExtra("SignDelId");
        personData = (List<EQPS25>) intent.getSerializableExtra("PersonData");
        partData = (List<EQSP15>) intent.getSerializableExtra("PartData");
        init();
    }

    private void init() {
        startMines = Math.round(info.getEQRP0124());
        boolean isRepair;
        // isRepair is false only when EQOF0158 is exactly 1; null or any other value selects the
        // repair hide list.
        if (info.getEQOF0158() != null && info.getEQOF0158() == 1) {
            isRepair = false;
        } else {
            isRepair = true;
        }
        HideRequireInfo hideRequireInfo = MyTextUtils.getHideRequireControl();
        List<String> hideStrings = isRepair ? hideRequireInfo.getHideRepair() : hideRequireInfo.getHideCompreRepair();
        List<SuggessMultiple> totalList = new ArrayList<>();
        totalList.add(new SuggessMultiple(1, StringUtils.getString(R.string.str_66), info.getEQRP0125(), true, true));
        totalList.add(new SuggessMultiple(1, StringUtils.getString(R.string.str_67), info.getEQRP0126(), true, true));
        totalList.add(new SuggessMultiple(8, StringUtils.getString(R.string.str_56), DateUtils.getUseTime(info.getEQRP0124())));
        totalList.add(new SuggessMultiple(11, StringUtils.getString(R.string.str_1590), "", false, true));
        // This row's flag is true only in repair mode when the hide list contains "EQRP0134" and
        // EQRP0134 is Boolean true. The null check comes before unboxing.
        SuggessMultiple multipleMust = new SuggessMultiple(1, StringUtils.getString(R.string.str_943), DateUtils.getUseTime(info.getEQRP0123()), isRepair && hideStrings.contains("EQRP0134") && info.getEQRP0134() != null && info.getEQRP0134(), false);
        totalList.add(multipleMust);
        totalList.add(new SuggessMultiple(7, "line", ""));
        totalList.add(new SuggessMultiple(12, StringUtils.getString(R.string.str_53), ""));
        double maxUseTime = 0;
        // Tracks the largest non-null EQPS2503 among the persons. It later becomes the adapter's
        // minimum service time, so the total cannot be set below the longest individual time; with
        // no persons it stays 0.
        for (EQPS25 eqps : personData) {
            totalList.add(new SuggessMultiple(13, eqps.getEQPS0112(), DateUtils.getUseTime(eqps.getEQPS2503())));
            if (eqps.getEQPS2503() != null && maxUseTime < eqps.getEQPS2503()) {
                maxUseTime = eqps.getEQPS2503();
            }
        }
        totalList.add(new SuggessMultiple(7, "line", "white"));
        totalList.add(new SuggessMultiple(7, "line", "white"));
        totalList.add(new SuggessMultiple(7, "line", ""));
        totalList.add(new SuggessMultiple(1, StringUtils.getString(R.string.str_524), info.getEQRP0111()));
        totalList.add(new SuggessMultiple(9, StringUtils.getString(R.string.str_858), "", false, false));
        totalList.add(new SuggessMultiple(7, "line", ""));
        // The parts section is added only when there is at least one part.
        if (partData != null && !partData.isEmpty()) {
            totalList.add(new SuggessMultiple(1, StringUtils.getString(R.string.str_780), ""));
            totalList.add(new SuggessMultiple(10, StringUtils.getString(R.string.str_149), StringUtils.getString(R.string.str_341)));
            for (EQSP15 sp15 : partData) {
                // Each part line is its EQSP0102 name, then EQSP0105 in full-width brackets when
                // it is non-empty, then "*" and the formatted EQSP1504 quantity.
                String bar = TextUtils.isEmpty(sp15.getEQSP0105()) ? "" : String.format("（%s）", sp15.getEQSP0105());
                String msg = String.format("%s%s*%s", sp15.getEQSP0102(), bar, MathUtils.getStringDouble(sp15.getEQSP1504()));
                totalList.add(new SuggessMultiple(10, msg, sp15.getEQSP15_EQEQ0702()));
            }
            totalList.add(new SuggessMultiple(7, "line", "white"));
            totalList.add(new SuggessMultiple(7, "line", ""));
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ServiceEndConfirmAdapter(totalList, info, (int) startMines);
        recyclerView.setAdapter(adapter);
        adapter.setMinServiceTime(maxUseTime);
        //设置时间
        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_56))).setContent2(MathUtils.getStringDouble((int) (info.getEQRP0124() / 60)));
        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_56))).setContent3(MathUtils.getStringDouble((int) (info.getEQRP0124() % 60)));
        //设置图片
        if (!allImagePaths.isEmpty()) {
            int idx = getPositionByName(StringUtils.getString(R.string.str_858));
            adapter.getData().get(idx).setShow(true);
            adapter.getData().get(idx).setImageData(allImagePaths);
        }
        // Rows were changed in place, so the adapter must be told to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({R.id.ll_cancel, R.id.ll_ok})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.ll_ok:
                doingSubmitCheck();
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first failing check with a toast or a dialog. The later time checks run only
     * when every earlier one has passed.
     */
    private void doingSubmitCheck() {
        for (SuggessMultiple m : adapter.getData()) {
            // A row blocks submission only when it is both shown and required and its content is
            // empty.
            if (m.isShow() && m.isMust() && TextUtils.isEmpty(m.getContent())) {
                ToastUtils.showLong(ServiceFromEndConfirmActivity.this.getString(R.string.com_not_is_null, m.getName()));
                return;
            }
        }
        // For each person, EQPS2506 and EQPS2507 are each compared with the job's EQRP0125 and
        // EQRP0126 at minute precision, ignoring seconds. A positive span from any of the four
        // comparisons shows its own message naming the person.
        for (EQPS25 b : personData) {
            if (DateUtils.getTimeSpanMinutesIgnoreSec(info.getEQRP0125(), b.getEQPS2506()) > 0) {
                TipsDialog.Builder(this).setTitle(getString(R.string.com_tips)).setMessage(getString(R.string.str_894, b.getEQPS0112())).setOnConfirmClickListener(getString(R.string.com_ok), null).build().showDialog();
                return;
            }
            if (DateUtils.getTimeSpanMinutesIgnoreSec(b.getEQPS2506(), info.getEQRP0126()) > 0) {
                TipsDialog.Builder(this).setTitle(getString(R.string.com_tips)).setMessage(getString(R.string.str_1621, b.getEQPS0112())).setOnConfirmClickListener(getString(R.string.com_ok), null).build().showDialog();
                return;
            }
            if (DateUtils.getTimeSpanMinutesIgnoreSec(info.getEQRP0125(), b.getEQPS2507()) > 0) {
                TipsDialog.Builder(this).setTitle(getString(R.string.com_tips)).setMessage(getString(R.string.str_1622, b.getEQPS0112())).setOnConfirmClickListener(getString(R.string.com_ok), null).build().showDialog();
                return;
            }
            if (DateUtils.getTimeSpanMinutesIgnoreSec(b.getEQPS2507(), info.getEQRP0126()) > 0) {
                TipsDialog.Builder(this).setTitle(getString(R.string.com_tips)).setMessage(getString(R.string.str_895, b.getEQPS0112())).setOnConfirmClickListener(getString(R.string.com_ok), null).build().showDialog();
                return;
            }
        }

        SuggessMultiple regularTime = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_56)));
        // Rebuilds total minutes from the edited hour and minute fields; 2 and 15 give 2*60+15 =
        // 135. The 60L keeps the arithmetic in long.
        long times = MathUtils.getInt(regularTime.getContent2()) * 60L + MathUtils.getInt(regularTime.getContent3());
        // The upper bound is enforced only when getMaxMinutes is non-null.
        if (info.getMaxMinutes() != null && times > info.getMaxMinutes()) {
            ToastUtils.showLong(StringUtils.getString(R.string.str_832));
            return;
        }
        // The lower bound is the longest per-person time set in init.
        if (times < adapter.getMinServiceTime()) {
            ToastUtils.showLong(StringUtils.getString(R.string.str_833));
            return;
        }

        // The edited total is written into info before the dialog, so it stays even if the user
        // cancels, and the later JSON carries it.
        info.setEQRP0124((double) times);
        TipsDialog.Builder(this).setTitle(getString(R.string.com_tips)).setMessage(StringUtils.getString(R.string.str_1591)).setOnCancelClickListener(getString(R.string.com_cancel), null).setOnConfirmClickListener(getString(R.string.com_ok), (dialog, which) -> {
            doingSubmit();
            dialog.dismiss();
        }).build().showDialog();

    }

    /**
     * Only image paths whose files exist are uploaded, and missing ones are dropped silently.
     * Signature paths are added with no existence check.
     */
    private void doingSubmit() {
        List<File> images = new ArrayList<>();
        for (String path : addImagePaths) {
            if (FileUtils.isFileExists(path))
                images.add(new File(path));
        }
        List<File> signs = new ArrayList<>();
        for (String path : signPath) {
            signs.add(FileUtils.getFileByPath(path));
        }

        // The status fields are set before serialising so the posted JSON carries the finished
        // state.
        info.setEQRP0107("4");
        info.setEQRP0138("已完成");
        Gson gson = new Gson();
        String json = gson.toJson(info);
        String jsonPerson = gson.toJson(personData);
        postRepairOkHttp(json, images, imageIdsJson, signs, signDelId, jsonPerson);
    }

    private void postRepairOkHttp(String json, List<File> images, String imageIdsJson, List<File> signs, String signDelId, String jsonPerson) {
        // The time reason comes from the str_1590 row and is sent as empty when that row is
        // hidden.
        SuggessMultiple single = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1590)));
        String reason = single.isShow() ? single.getContent() : "";
        // Both callbacks hide the loading indicator again.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ExcuteRepairIV", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // The anonymous TypeToken subclass keeps the generic Result<Object> type so
                    // Gson can parse into it.
                    Type jsonType = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(response, jsonType);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // setResult must come before finish for the caller to receive it. Local
                        // images are deleted only after a successful upload.
                        setResult(ResultCode, new Intent());
                        finish();
                        //删除保存的图片
                        ImageUtils.deleteFiles(images);
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "Files", images, "signPicture", signs, new OkhttpManager.Param("RepairId", info.getEQRP0101() + ""), new OkhttpManager.Param("EQRP01", json), new OkhttpManager.Param("PersonList", jsonPerson), new OkhttpManager.Param("FileId", imageIdsJson), new OkhttpManager.Param("TimeReason", reason), new OkhttpManager.Param("signIds", signDelId));
    }

    /**
     * Linear search returning the first row whose name equals the label, so labels must be unique.
     * It returns 0 when nothing matches, so callers silently act on the first row.
     */
    private int getPositionByName(String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(adapter.getData().get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

}
