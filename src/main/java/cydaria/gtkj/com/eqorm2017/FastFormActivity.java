/*
 * Runs a quick repair-order form as ViewPager pages, with a mode-dependent page 0,
 * FastSuggessFragment at page 1, FastWorkFragment at page 2, and an optional parts page that
 * showHideFragment inserts or removes at index 3. onCreate picks the device or no-device mode from
 * the intent, the user's rights or a popup choice, and init then builds the pages. Submitting
 * checks each page in order, then posts the order and its images in one multipart request. After a
 * saved order, either EQWSP01 rows are uploaded one by one or YCK part usage is bound to the
 * returned RepairId before the screen closes. The YCK_DOCKING preference decides which parts
 * fragment exists and which follow-up call runs, and pages are found again through the adapter's
 * default fragment tags.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.YckDocking.fragment.FastChangeYckFragment;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQWSP01;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.NfcIntentEvent;
import cydaria.gtkj.com.fragment.FastChangeFragment;
import cydaria.gtkj.com.fragment.FastDeviceFaultFragment;
import cydaria.gtkj.com.fragment.FastDeviceNoFragment;
import cydaria.gtkj.com.fragment.FastSuggessFragment;
import cydaria.gtkj.com.fragment.FastWorkFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;
import cydaria.gtkj.com.webservice.SyncOkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;


/**
 * The activity owns fragList, which its adapter shares, so pages change only by editing that list
 * and calling notifyDataSetChanged; NFC results arrive through the getBroadcastResult override.
 */
public class FastFormActivity extends BaseNFCActivity {


    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;

    /**
     * May be null, and in the ExcTrace0201 path a null value selects the no-device form.
     */
    private EQEQ01 deviceInfo;
    private String faultDescription;
    /**
     * init always puts four labels here while fragList starts with three pages; getCount follows
     * fragList, so the fourth label shows only after showHideFragment inserts the parts page.
     */
    private List<String> title = new ArrayList<>();
    /**
     * Index 0 is the mode page, 1 is FastSuggessFragment, 2 is FastWorkFragment and 3 is the parts
     * page when shown; submit, hide and tag lookups all rely on these positions.
     */
    private List<Fragment> fragList = new ArrayList<>();
    private TViewPagerAdapter adapter;

    private boolean isDeviceFast;
    /**
     * init creates only one of changeFragment and changeYckFragment, chosen by YCK_DOCKING; the
     * other stays null, so fragList.contains on it returns false.
     */
    private FastChangeFragment changeFragment;
    private FastChangeYckFragment changeYckFragment;

    /**
     * Set from outside through setCode and copied into EQRP0154 at submit; it stays null if never
     * set.
     */
    private String Code;
    /**
     * When non-empty, it bypasses the rights check in onCreate and is sent as the ExcTrace0201
     * field.
     */
    private String excTraceJson;

    /**
     * Read from TYPE_SOURCE with a default of 0; doingSubmit maps it to EQRP01DocType.
     */
    private int srcType;
    private int srcId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the per-screen tag written in onCreate so the value is not left behind once this
        // screen is gone.
        MySPUtils.put("YCK_TAG",null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_from, true);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.f_ksgd));
        // Each opening of this screen stores a fresh random tag, which onDestroy clears again.
        MySPUtils.put("YCK_TAG", UUID.randomUUID().toString());
        deviceInfo = (EQEQ01) getIntent().getSerializableExtra("DeviceInfo");
        faultDescription = getIntent().getStringExtra("Fault_Description");

        excTraceJson = getIntent().getStringExtra("ExcTrace0201");
        srcType = getIntent().getIntExtra("TYPE_SOURCE",0);
        srcId = getIntent().getIntExtra("TYPE_SOURCE_ID",0);


        // An ExcTrace0201 payload skips the rights check: the device form is used exactly when
        // DeviceInfo was passed, and the no-device form otherwise.
        if (!TextUtils.isEmpty(excTraceJson)) {
            if (deviceInfo == null) {
                llNormal.setVisibility(View.VISIBLE);
                isDeviceFast = false;
                init();
            } else {
                llNormal.setVisibility(View.VISIBLE);
                isDeviceFast = true;
                init();
            }
            return;
        }

        // Without that payload, the mode comes from rights: missing 020402 forces the no-device
        // form, having 020402 but not 022702 forces the device form, and having both lets the user
        // choose.
        List<String> rightsList = MySharedImport.getRightsList();
        if (!rightsList.contains("020402")) {
            llNormal.setVisibility(View.VISIBLE);
            isDeviceFast = false;
            init();
        } else if (!rightsList.contains("022702")) {
            llNormal.setVisibility(View.VISIBLE);
            isDeviceFast = true;
            init();
        } else {
            // The form body stays hidden until a choice is made, and touching outside does not
            // dismiss the popup; init runs only after one of the two items is picked.
            llNormal.setVisibility(View.GONE);
            new XPopup.Builder(this).dismissOnTouchOutside(false).asCenterList(getString(R.string.main_title_1), new String[]
                    {getString(R.string.main_sbgzbx), getString(R.string.main_zhswgd)}, (position1, text1) -> {
                if (ClickUtil.isFastClick(0.3)) {
                    return;
                }
                llNormal.setVisibility(View.VISIBLE);
                String tag = MyTextUtils.getValue(text1);
                // The picked entry is matched by its shown text against the same string resources
                // used to build the list.
                if (tag.equals(getString(R.string.main_sbgzbx))) {
                    isDeviceFast = true;
                    init();
                } else if (tag.equals(getString(R.string.main_zhswgd))) {
                    isDeviceFast = false;
                    init();
                }
            }).show();
        }

    }

    /**
     * Builds the pages once isDeviceFast is set. Page 0 depends on the mode and pages 1 and 2 are
     * fixed. The parts fragment is created here but not added, because showHideFragment inserts it
     * at index 3 later.
     */
    private void init() {
        title.add(getString(R.string.f_gzxx));
        title.add(getString(R.string.f_clyj));
        title.add(getString(R.string.str_53));
        title.add(getString(R.string.str_780));

        if (isDeviceFast) {
            fragList.add(FastDeviceFaultFragment.newInstance(deviceInfo));
        } else {
            fragList.add(FastDeviceNoFragment.newInstance());
        }
        fragList.add(FastSuggessFragment.newInstance());
        fragList.add(FastWorkFragment.newInstance());
        if (MySPUtils.getBoolean("YCK_DOCKING")) {
            changeYckFragment = FastChangeYckFragment.newInstance(isDeviceFast);
        } else {
            changeFragment = FastChangeFragment.newInstance(isDeviceFast);
        }
        tabLayout.setTabMode(MyTabLayout.MODE_FIXED);
        adapter = new TViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        // A limit of 3 keeps all four pages alive while page 0 is current, which the submit code
        // relies on when it looks each page up by tag and casts it.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back) {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Before init has run, for example while the mode popup is open, fragList is empty and the
     * screen closes at once. Otherwise a confirm dialog must be accepted before finish.
     */
    private void back() {
        if (fragList.isEmpty()) {
            finish();
            return;
        }
        new AlertDialog.Builder(this).setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1057))
                .setNegativeButton(getString(R.string.com_cancel), null)
                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).show();
    }

    /**
     * Checks pages in order and jumps to the first one that fails: page 0's submitCheck, then page
     * 1's. When the parts page is shown and the order's EQRP01_PART01 flag is set, that page must
     * also hold at least one row and no row still being edited. Only then does a confirm dialog
     * lead to doingSubmit.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        if (isDeviceFast) {
            // The page is fetched by the tag FragmentPagerAdapter gives position 0, rebuilt by
            // getFragmentTag.
            FastDeviceFaultFragment deviceFaultFragment = (FastDeviceFaultFragment)
                    supportFragmentManager.findFragmentByTag(getFragmentTag(0));

            if (!deviceFaultFragment.submitCheck()) {
                viewpager.setCurrentItem(0);
                return;
            }
        } else {
            FastDeviceNoFragment deviceNoFragment = (FastDeviceNoFragment)
                    supportFragmentManager.findFragmentByTag(getFragmentTag(0));

            if (!deviceNoFragment.submitCheck()) {
                viewpager.setCurrentItem(0);
                return;
            }
        }

        FastSuggessFragment suggessFragment = (FastSuggessFragment)
                supportFragmentManager.findFragmentByTag(getFragmentTag(1));

        if (!suggessFragment.submitCheck()) {
            viewpager.setCurrentItem(1);
            return;
        }

        // changeFragment is null in YCK mode, so this branch runs only for the standard parts page
        // once it has been inserted.
        if (fragList.contains(changeFragment)) {
            if (suggessFragment.getEQRP0101Info().getEQRP01_PART01()) {
                List<EQSP15> data = changeFragment.getData();
                List<EQWSP01> footData = changeFragment.getFootData();
                // On the standard page one non-empty list is enough; the YCK branch below checks
                // only its EQSP15 rows.
                if (data.isEmpty() && footData.isEmpty()) {
                    // The confirm button only moves to the parts page instead of submitting, and
                    // the return ends this attempt either way.
                    TipsDialog.Builder(this).setTitle(getString(R.string.com_tips))
                            .setMessage(getString(R.string.str_1058))
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.str_1059), (dialog, view) -> {
                                viewpager.setCurrentItem(3);
                                dialog.dismiss();
                            }).build().showDialog();
                    return;
                }
                if (changeFragment.haveEditItem()) {
                    ToastUtils.showLong(getString(R.string.str_1060));
                    viewpager.setCurrentItem(3);
                    return;
                }
            }
        } else {
            if (fragList.contains(changeYckFragment)) {
                if (suggessFragment.getEQRP0101Info().getEQRP01_PART01()) {
                    List<EQSP15> data = changeYckFragment.getData();
                    if (data.isEmpty()) {
                        TipsDialog.Builder(this).setTitle(getString(R.string.com_tips))
                                .setMessage(getString(R.string.str_1058))
                                .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                .setOnConfirmClickListener(getString(R.string.str_1059), (dialog, view) -> {
                                    viewpager.setCurrentItem(3);
                                    dialog.dismiss();
                                }).build().showDialog();
                        return;
                    }
                    if (changeYckFragment.haveEditItem()) {
                        ToastUtils.showLong(getString(R.string.str_1060));
                        viewpager.setCurrentItem(3);
                        return;
                    }
                }
            }
        }

        new AlertDialog.Builder(this).setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1061))
                .setNegativeButton(getString(R.string.com_cancel), null)
                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                    doingSubmit();
                    dialog.dismiss();
                }).show();


    }

    /**
     * Gathers what the request needs from the pages. setEQRPInfo runs on page 0 before its images
     * are read. Page 1 image paths that no longer exist on disk are skipped. Page 1's EQRP01
     * object is completed with Code and the document type, then serialized with Gson.
     */
    private void doingSubmit() {
        List<File> imageFiles = new ArrayList<>();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (isDeviceFast) {
            FastDeviceFaultFragment deviceFaultFragment = (FastDeviceFaultFragment)
                    supportFragmentManager.findFragmentByTag(getFragmentTag(0));
            deviceFaultFragment.setEQRPInfo();
            imageFiles = deviceFaultFragment.getImageFiles();
        } else {
            FastDeviceNoFragment deviceNoFragment = (FastDeviceNoFragment)
                    supportFragmentManager.findFragmentByTag(getFragmentTag(0));
            deviceNoFragment.setEQRPInfo();
            imageFiles = deviceNoFragment.getImageFiles();
        }
        FastSuggessFragment suggessFragment = (FastSuggessFragment)
                supportFragmentManager.findFragmentByTag(getFragmentTag(1));
        List<File> suggestFile = new ArrayList<>();
        List<String> suggestImages = suggessFragment.getImages();
        for (String suggestImage : suggestImages) {
            if (FileUtils.isFileExists(suggestImage)) {
                suggestFile.add(new File(suggestImage));
            }
        }
        EQRP01 eqrp01Info = suggessFragment.getEQRP0101Info();
        eqrp01Info.setEQRP0154(Code);


        // Maps the source to a document type: 0 becomes 5, while 3 and 4 keep their value and also
        // store srcId in EQRP0156 or EQRP0157; any other value is used as is. For example,
        // TYPE_SOURCE 4 with TYPE_SOURCE_ID 12 gives EQRP01DocType 4 and EQRP0157 12.
        if(srcType==0){
            eqrp01Info.setEQRP01DocType(5);
        }else if(srcType==3){
            eqrp01Info.setEQRP01DocType(srcType);
            eqrp01Info.setEQRP0156(srcId);

        }else if(srcType==4){
            eqrp01Info.setEQRP01DocType(srcType);
            eqrp01Info.setEQRP0157(srcId);

        }else {
            eqrp01Info.setEQRP01DocType(srcType);
        }


        String eqrp01Json = new Gson().toJson(eqrp01Info);


        FastWorkFragment workFragment = (FastWorkFragment)
                supportFragmentManager.findFragmentByTag(getFragmentTag(2));
        String personJson = workFragment.getPersonJson();

        // receiveIds is filled only from the standard parts page; in every other case an empty
        // string is sent.
        String receiveIds = "";
        if (fragList.contains(changeFragment)) {
            receiveIds = changeFragment.getReceiveIds();
        } else {
            if (fragList.contains(changeYckFragment)) {
            }
        }


        postFastOkHttp(eqrp01Json, imageFiles, suggestFile, personJson, receiveIds);
    }

    /**
     * Sends one multipart request with page 0 images under picture and page 1 images under Files.
     * The endpoint depends on isDeviceFast, and ExcTrace0201 is added only when the intent carried
     * a payload.
     */
    private void postFastOkHttp(String eqrp01Json, List<File> imageFiles, List<File> suggestFile, String personJson, String receiveIds) {
        isShowLoading(true);

        OkhttpManager.Param[] params;
        if (TextUtils.isEmpty(excTraceJson)) {
            params = new OkhttpManager.Param[]{
                    new OkhttpManager.Param("EQRP01", eqrp01Json),
                    new OkhttpManager.Param("PersonList", personJson), new OkhttpManager.Param("receiveIds", receiveIds),
            };
        } else {
            params = new OkhttpManager.Param[]{
                    new OkhttpManager.Param("EQRP01", eqrp01Json),
                    new OkhttpManager.Param("PersonList", personJson), new OkhttpManager.Param("receiveIds", receiveIds),
                    new OkhttpManager.Param("ExcTrace0201", excTraceJson),
            };
        }
        OkhttpManager.postAsyn(MyApplication.URL + (isDeviceFast ? "AddDeviceRepair20230601" : "AddCompreDeviceRepairS"),
                new OkhttpManager.StringCallback() {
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
                            // On a false Status, ErrorMsg is shown and the screen stays open with
                            // its data and local images, so the same form can be submitted again.
                            boolean status = jsonObject.getBoolean("Status");
                            if (status) {
                                // A saved order has three outcomes: YCK mode with rows sends the
                                // bind call, standard mode with EQWSP01 rows uploads them, and
                                // anything else shows Msg and closes. Each outcome sets result 66
                                // first, so the caller receives it even if the follow-up is later
                                // cancelled.
                                if (MySPUtils.getBoolean("YCK_DOCKING")) {
                                    if (!jsonObject.isNull("ResData") && fragList.contains(changeYckFragment)
                                            && changeYckFragment.getData() != null && !changeYckFragment.getData().isEmpty()) {
                                        JSONObject resData = jsonObject.getJSONObject("ResData");
                                        int repairId = 0;
                                        // A missing RepairId leaves 0, and that 0 is still passed
                                        // to the follow-up call.
                                        if (!resData.isNull("RepairId")) {
                                            repairId = resData.getInt("RepairId");
                                        }
                                        setResult(66, new Intent());
                                        postBindOkHttp(repairId);
                                    } else {
                                        String msg = jsonObject.getString("Msg");
                                        ToastUtils.showShort(msg);
                                        setResult(66, new Intent());
                                        FastFormActivity.this.finish();
                                    }
                                } else {
                                    if (!jsonObject.isNull("ResData") && fragList.contains(changeFragment) &&
                                            changeFragment.getFootData() != null && !changeFragment.getFootData().isEmpty()) {
                                        JSONObject resData = jsonObject.getJSONObject("ResData");
                                        int repairId = 0;
                                        if (!resData.isNull("RepairId")) {
                                            repairId = resData.getInt("RepairId");
                                        }
                                        setResult(66, new Intent());
                                        postFootDataOkHttp(changeFragment.getFootData(), repairId);
                                    } else {
                                        String msg = jsonObject.getString("Msg");
                                        ToastUtils.showShort(msg);
                                        setResult(66, new Intent());
                                        FastFormActivity.this.finish();
                                    }
                                }
                                // Local images are deleted only after a successful status. On
                                // failure they are kept, so the same files can be sent again.
                                // Videos are the user's originals and are kept.
                                ImageUtils.deleteImageFiles(imageFiles);
                                ImageUtils.deleteFiles(suggestFile);
                            } else {
                                String msg = jsonObject.getString("ErrorMsg");
                                ToastUtils.showShort(msg);
                            }

                        } catch (Exception e) {
                            // A parse error ends here with a generic toast, including a missing
                            // Status, Msg or ErrorMsg key, which makes JSONObject throw; loading
                            // was already hidden at the top of the try.
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, "picture", imageFiles, "Files", suggestFile, params);
    }

    /**
     * Uploads each EQWSP01 row on a cached background thread, one AddOrderNewPart request per row.
     * It returns the rows whose request failed, returned a false Status or could not be parsed. An
     * empty result closes the screen. Otherwise a dialog reports the first failed row's EQWSP0102
     * and the failed count, and OK calls this method again with only those rows and the same
     * repairId.
     */
    private void postFootDataOkHttp(List<EQWSP01> footData, int repairId) {
        isShowLoading(true);
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<EQWSP01>>() {
            @Override
            public List<EQWSP01> doInBackground() throws Throwable {
                List<EQWSP01> data = new ArrayList<>();
                for (EQWSP01 eqwsp01 : footData) {
                    // The row objects themselves are changed, so rows passed to a retry already
                    // carry the repair id.
                    eqwsp01.setEQWSP0107(repairId);
                    List<File> files = new ArrayList<>();
                    List<EQWSP01.PicBean> pic = eqwsp01.getPIC();
                    if (pic == null) {
                        pic = new ArrayList<>();
                    }
                    // Only picture paths that still exist on disk are attached, and a null PIC
                    // list counts as empty.
                    for (EQWSP01.PicBean picBean : pic) {
                        if (FileUtils.isFileExists(picBean.getPicUrl())) {
                            File fileByPath = FileUtils.getFileByPath(picBean.getPicUrl());
                            files.add(fileByPath);
                        }
                    }
                    // Every field of the row becomes a form field. linkedId carries the repair id
                    // as text, and DelPicIds is a JSON empty array, so no pictures are marked for
                    // deletion.
                    Map<String, String> params = ChangeUtils.object2Map(eqwsp01);
                    params.put("linkedId", "" + eqwsp01.getEQWSP0107());
                    params.put("DelPicIds", new Gson().toJson(new ArrayList<EQWSP01.PicBean>()));
                    List<OkhttpManager.Param> list = new ArrayList<>();
                    for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                        list.add(new OkhttpManager.Param(stringStringEntry.getKey(), MyTextUtils.getValue(stringStringEntry.getValue())));
                    }
                    // The list is copied into an array because the upload call takes its params as
                    // an array.
                    OkhttpManager.Param[] paramsParam = new OkhttpManager.Param[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        paramsParam[i] = list.get(i);
                    }
                    SyncOkhttpManager.postAsyn(MyApplication.URL + "AddOrderNewPart", new SyncOkhttpManager.StringCallback() {
                        @Override
                        public void onFailure() {
                            // Failed rows are gathered in data, which doInBackground returns to
                            // onSuccess.
                            data.add(eqwsp01);
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                if (!new JSONObject(response).getBoolean("Status")) {
                                    data.add(eqwsp01);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                data.add(eqwsp01);
                            }
                        }
                    }, "pictures", files, paramsParam);
                }
                return data;
            }

            @Override
            public void onSuccess(List<EQWSP01> data) {
                isShowLoading(false);
                if (data.isEmpty()) {
                    ToastUtils.showShort(R.string.com_msg_success);
                    FastFormActivity.this.finish();
                } else {
                    TipsDialog.Builder(FastFormActivity.this).
                            setTitle(StringUtils.getString(R.string.com_tips)).setMessage(StringUtils.getString(R.string.str_1662, data.get(0).getEQWSP0102(), data.size()))
                            .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), (dialog, view1) -> {
                                dialog.dismiss();
                                FastFormActivity.this.finish();
                            }).setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, view1) -> {
                                dialog.dismiss();
                                // Only the rows that failed are sent again, so rows that already
                                // succeeded are not posted twice.
                                postFootDataOkHttp(data, repairId);
                            }).build().showDialog();
                }
            }
        });

    }

    /**
     * Links the YCK part usage to the new repair order, with RelatedOrderType 1. A network failure
     * offers a retry, while cancelling closes the screen with the order already saved. A false
     * status closes the screen too, since the order is already saved.
     */
    private void postBindOkHttp(int repairId) {
        // The YCKLYId and PartUsageId values come straight from the YCK page and go out in one
        // JSON body together with the repair id.
        Map<String, Object> params = new HashMap<>();
        params.put("RelatedOrderType", 1);
        params.put("RelatedOrderId", repairId);
        params.put("YCKLYId", changeYckFragment.getLyIds());
        params.put("PartUsageId", changeYckFragment.getPartUsageIds());

        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("FastWorkOrderBindRelatedId"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        TipsDialog.Builder(FastFormActivity.this).setTitle(StringUtils.getString(R.string.com_tips))
                                .setMessage(getString(R.string.str_1702))
                                .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), (dialog, view1) -> {
                                    dialog.dismiss();
                                    FastFormActivity.this.finish();
                                }).setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, view1) -> {
                                    dialog.dismiss();
                                    postBindOkHttp(repairId);
                                }).build().showDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<ResultYck<Object>>() {
                            }.getType();
                            ResultYck<Object> objectResultYck = new Gson().fromJson(response, type);
                            // Unlike the two status outcomes, a response that cannot be parsed
                            // leaves the screen open with a toast.
                            if (objectResultYck.isStatus()) {
                                ToastUtils.showShort(R.string.com_msg_success);
                                FastFormActivity.this.finish();
                            } else {
                                String msg = objectResultYck.getMsg();
                                ToastUtils.showShort(msg);
                                FastFormActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new Gson().toJson(params));
    }

    @Override
    public void getBroadcastResult(boolean isSuccess, String data) {
        viewpager.setCurrentItem(0, true);
        EventBus.getDefault().post(new NfcIntentEvent("FastFormActivity", data));
    }


    /**
     * Rebuilds the tag FragmentPagerAdapter gives each page it adds, from the pager id and the
     * item id. The item id equals the position because getItemId is not overridden. For example,
     * index 2 gives android:switcher:, the viewpager id, a colon and 2.
     */
    public String getFragmentTag(int index) {
        return "android:switcher:" + R.id.viewpager + ":" + index;
    }

    /**
     * Serves pages straight from the activity's fragList. Because getItemPosition returns
     * POSITION_NONE, each notifyDataSetChanged makes the pager destroy and instantiate every page
     * again.
     */
    public class TViewPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragList;
        private List<String> title;
        private FragmentManager fm;

        public TViewPagerAdapter(FragmentManager fm, List<Fragment> fragList, List<String> title) {
            super(fm);
            this.fragList = fragList;
            this.title = title;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragList.get(position);
        }

        @Override
        public int getCount() {
            return fragList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

        /**
         * super may return a fragment the manager still holds under this position's tag, which
         * need not be the instance now in fragList, for instance after the parts page was removed
         * and added again. In that case the old fragment is removed and the fragList instance is
         * added under the same tag. The transaction runs at once, so later lookups by
         * getFragmentTag find the instance the activity holds.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment f = (Fragment) super.instantiateItem(container, position);
            Fragment item = fragList.get(position);
            // When super built the page through getItem, f and item are the same fragment and the
            // tags match.
            if (f.getTag().equals(item.getTag())) {
                return f;
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(f);
            ft.add(container.getId(), item, f.getTag());
            ft.attach(item);
            ft.commit();
            fm.executePendingTransactions();
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            if (fragList.contains(fragment)) {
                super.destroyItem(container, position, object);
            } else {
                if (!getSupportFragmentManager().isStateSaved())
                    fm.beginTransaction().remove(fragment).commit();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
    public ViewPager getViewpager() {
        return viewpager;
    }

    public boolean isDeviceFast() {
        return isDeviceFast;
    }

    /**
     * Null when the intent carried no Fault_Description extra.
     */
    public String getFaultDescription() {
        return faultDescription;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Shows or hides the parts page at index 3 and returns whether the request went through.
     * Showing inserts the fragment for the current YCK_DOCKING mode when neither is listed, which
     * needs three pages to exist already, and always returns true. Hiding returns true at once
     * when the page is absent.
     */
    public boolean showHideFragment(boolean isShow, boolean conditions) {
        if (isShow) {
            if (!fragList.contains(changeFragment) && !fragList.contains(changeYckFragment)) {
                fragList.add(3, MySPUtils.getBoolean("YCK_DOCKING") ? changeYckFragment : changeFragment);
                adapter.notifyDataSetChanged();
            }
            return true;
        } else {
            if (MySPUtils.getBoolean("YCK_DOCKING")) {
                if (!fragList.contains(changeYckFragment)) {
                    return true;
                }
                List<EQSP15> data = changeYckFragment.getData();
                // Any row whose EQSP1504 is 0.0 lets the page be dropped without a prompt. For
                // example, rows with 2.0 and 0.0 set haveZeroItem to true, so the page is removed
                // even when conditions is true.
                boolean haveZeroItem = false;
                for (EQSP15 eqsp15 : data) {
                    if (eqsp15.getEQSP1504() == 0.0) {
                        haveZeroItem = true;
                    }
                }

                // With conditions set and rows present, the page is kept, the dialog can take the
                // user to it, and false tells the caller the hide was refused.
                if (conditions && data.size() > 0 && !haveZeroItem) {
                    TipsDialog.Builder(this).setTitle(getString(R.string.com_tips)).setMessage(getString(R.string.str_1063))
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.str_1064), (dialog, view) -> {
                                viewpager.setCurrentItem(3);
                                dialog.dismiss();
                            }).build().showDialog();
                    return false;
                }
                // Removal by index relies on the parts page always being inserted at position 3.
                fragList.remove(3);
                adapter.notifyDataSetChanged();
            } else {
                if (!fragList.contains(changeFragment)) {
                    return true;
                }
                List<EQSP15> data = changeFragment.getData();
                List<EQWSP01> footData = changeFragment.getFootData();
                boolean haveZeroItem = false;
                for (EQSP15 eqsp15 : data) {
                    if (eqsp15.getEQSP1504() == 0.0) {
                        haveZeroItem = true;
                    }
                }
                // The standard page also refuses whenever it has any EQWSP01 row, whatever its
                // EQSP15 rows hold.
                if (conditions && ((data.size() > 0 && !haveZeroItem) || !footData.isEmpty())) {
                    TipsDialog.Builder(this).setTitle(getString(R.string.com_tips)).setMessage(getString(R.string.str_1063))
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.str_1064), (dialog, view) -> {
                                viewpager.setCurrentItem(3);
                                dialog.dismiss();
                            }).build().showDialog();
                    return false;
                }
                fragList.remove(3);
                adapter.notifyDataSetChanged();
            }
            return true;
        }


    }

}
