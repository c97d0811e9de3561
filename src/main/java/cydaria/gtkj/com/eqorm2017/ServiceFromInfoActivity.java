/*
 * Shows one repair order's detail screen: it reloads the order by the id passed in the intent,
 * then fills a tabbed pager with five fragments for fault, handling, work, part change and trouble
 * form. The server endpoint and the part-change fragment class are both chosen by the YCK_DOCKING
 * preference. The bottom save and end bar appears only for status "2" and a user whose id is first
 * in EQRP0119. Save posts a multipart request directly; end runs checks, then either hands off to
 * the handling fragment or opens a confirm screen. Child screens all use request code 1, and the
 * part-change tab at index 3 can be removed and re-inserted at runtime.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.fragment.ServiceChangeYckFragment;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS25;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.BottomListDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.fragment.ServiceChangeFragment;
import cydaria.gtkj.com.fragment.ServiceDeviceFaultFragment;
import cydaria.gtkj.com.fragment.ServiceSuggessFragment;
import cydaria.gtkj.com.fragment.ServiceWorkFragment;
import cydaria.gtkj.com.fragment.TroubleFormFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * description: 维修单详情
 */


public class ServiceFromInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the EQRP01 order; onActivityResult also reads it from results returned
     * with code 66.
     */
    public static final String FormInfo = "FormInfo";
    /**
     * Intent extra flag; when true, the user is never treated as the major, so editing and the
     * bottom bar stay off.
     */
    public static final String FromServiceForm = "FromServiceForm";
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_ok)
    LinearLayout llOk;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    @BindView(R.id.ll_more)
    LinearLayout llMore;


    /**
     * Starts as the order from the intent and is replaced by the server copy when one is returned;
     * its EQRP0101 id drives reloads and the RepairId post parameter.
     */
    private EQRP01 formInfo;
    /**
     * Set only in init; it picks the first tab, shows the bottom bar and is passed to each
     * fragment's newInstance.
     */
    private boolean isMajor = false;//是否为主要负责人
    /**
     * Only one of these two fields is created in init, depending on YCK_DOCKING; the other stays
     * null, and showHideFragment re-inserts the same instance.
     */
    private ServiceChangeFragment changeFragment;
    private ServiceChangeYckFragment changeYckFragment;//停机对接处理页面
    /**
     * Page titles, kept index-aligned with fragList; the adapter holds these same list objects, so
     * every insert or remove must touch both lists at the same index.
     */
    private List<String> title = new ArrayList();
    private List<Fragment> fragList = new ArrayList<>();
    /**
     * Created only in init after a successful load; showHideFragment and the layout listener
     * dereference it.
     */
    private TViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nulls the saved fragment-state entry under this key before super.onCreate reads the
        // bundle, so old page fragments are not restored from it; the pages are rebuilt in init
        // instead.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_from_info, true);
        ButterKnife.bind(this);

        setBaseTitle(getString(R.string.str_1409));//详情
        // Five titles, one per fragment added in init and in the same order; index 3 is the
        // part-change tab.
        title.add(getString(R.string.f_gzxx));
        title.add(getString(R.string.f_clyj));
        title.add(getString(R.string.str_53));
        title.add(getString(R.string.str_780));

        title.add(getString(R.string.str_587));
        // Only the id of this order is used here; the rest of the screen waits for the reloaded
        // copy.
        formInfo = (EQRP01) getIntent().getSerializableExtra(FormInfo);

        getRepairDataOkHttp(formInfo.getEQRP0101() + "");
    }

    /**
     * description: 请求维修单
     */
    private void getRepairDataOkHttp(String repairid) {

        // The YCK_DOCKING preference selects the endpoint here and, in init, the part-change
        // fragment class, so both always match.
        String webName = MySPUtils.getBoolean("YCK_DOCKING") ? "GetDeviceRepirById_YCK" : "GetDeviceRepirById";
        isShowLoading(true);
        // Content stays hidden until a response arrives; failure shows ll_error, and tapping it
        // retries through onClick.
        llNormal.setVisibility(View.GONE);
        OkhttpManager.postAsyn(MyApplication.URL + webName, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQRP01>>() {
                    }.getType();
                    Result<EQRP01> result = new Gson().fromJson(response, type);

                    // A false status shows the error layout with the server message and never
                    // calls init.
                    if (result.isStatus()) {
                        llError.setVisibility(View.GONE);
                        llNormal.setVisibility(View.VISIBLE);

                        // A null resData keeps the intent's order, and init still runs with it.
                        if (result.getResData() != null) {
                            formInfo = result.getResData();
                        }

                        init();
                    } else {
                        llError.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    llError.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQRP0101", repairid));
    }

    private void init() {
        Intent intent = getIntent();
        boolean fromServiceForm = intent.getBooleanExtra(FromServiceForm, false);

        // EQRP0119 is a comma list of ids, and only the first entry counts. For "12,34", user 12
        // is major and user 34 is not; an empty value gives [""] so index 0 always exists.
        String[] majorIdList = TextUtils.isEmpty(formInfo.getEQRP0119()) ? new String[]{""} : formInfo.getEQRP0119().split(",");

        if (!fromServiceForm && (MySharedImport.getID() + "").equals(majorIdList[0])) {
            isMajor = true;
        }

        //处理权限，筛除非负责人
        if (!isMajor && !fromServiceForm) {
            // A non-major user only gets a long toast; the screen still opens, read-only through
            // isMajor.
            Toast.makeText(getApplicationContext(), getString(R.string.str_1410), Toast.LENGTH_LONG).show();
        }

        // EQRP0107 "2" is the same status doingSubmit writes on save, so a saved draft keeps the
        // bar visible.
        llBottom.setVisibility("2".equals(formInfo.getEQRP0107()) && isMajor ? View.VISIBLE : View.GONE);

        llCancel.setMinimumWidth(ConvertUtils.dp2px(120));
        llOk.setMinimumWidth(ConvertUtils.dp2px(120));


        ivCancel.setImageResource(R.mipmap.service_from_save);
        tvCancel.setText(getString(R.string.str_1135));//暂存

        ivOk.setImageResource(R.mipmap.service_from_end);
        tvOk.setText(getString(R.string.str_1411));//结束

        // The order matters: doingSubmitCheck, jumpToEndConfirm and doingSubmit cast indices 1, 2
        // and 3 to these fragment types.
        fragList.add(ServiceDeviceFaultFragment.newInstance(formInfo, isMajor));
        fragList.add(ServiceSuggessFragment.newInstance(formInfo, isMajor));
        fragList.add(ServiceWorkFragment.newInstance(formInfo, isMajor));
        if (MySPUtils.getBoolean("YCK_DOCKING")) {
            changeYckFragment = ServiceChangeYckFragment.newInstance(formInfo, isMajor);
            fragList.add(changeYckFragment);
        } else {
            changeFragment = ServiceChangeFragment.newInstance(formInfo, isMajor);
            fragList.add(changeFragment);
        }
        fragList.add(new TroubleFormFragment(formInfo.getEQRP0101(), formInfo.getEQRP01_EQOF0101(), 1));
        adapter = new TViewPagerAdapter(getSupportFragmentManager(), fragList, title);

        // With five pages, a limit of 4 keeps every page instantiated whichever tab is shown.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // A major user opens on the handling tab, index 1.
        if (isMajor) {
            viewpager.setCurrentItem(1);
        }

        // Runs once on the pager's first layout, since it unregisters itself first. When
        // EQRP01_PART01 is null or false and the user is major, the part tab is dropped. Titles
        // then shrink to four and the trouble form moves to index 3. The casts of index 3
        // elsewhere run only when PART01 is true.
        viewpager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewpager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if ((formInfo.getEQRP01_PART01() == null || !formInfo.getEQRP01_PART01()) && isMajor) {
                    title.remove(3);
                    fragList.remove(3);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @OnClick({R.id.ll_cancel, R.id.ll_ok, R.id.ll_error, R.id.ll_more})
    @Override
    public void onClick(View view) {
        // Taps repeated too quickly are dropped, which guards against posting twice.
        if (ClickUtil.isFastClick())return;

        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.ll_cancel://暂存
                // false saves a draft through doingSubmit; true (below) runs the end checks.
                doingSubmitCheck(false);
                break;
            case R.id.ll_ok://结束
                doingSubmitCheck(true);
                break;
            case R.id.ll_error:
                // Retries the same order id after a failed load.
                getRepairDataOkHttp(formInfo.getEQRP0101() + "");
                break;
            case R.id.ll_more:
                showMoreDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data Intent is ignored, so child screens must return one for this
        // screen to close.
        if (data == null) return;
        // Every child activity started from this screen uses request code 1, so all results are
        // routed here.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // 13 and the end-confirm screen's code both end this screen with 66, so the
                    // caller refreshes its list.
                    case 13://保存完成
                        setResult(66, new Intent());
                        this.finish();
                        break;
                    case ServiceFromEndConfirmActivity.ResultCode://暂停
                        setResult(66, new Intent());
                        this.finish();
                        break;
                    // Code 66 without FormInfo just closes. With FormInfo, the screen reopens
                    // itself with the new order and no transition animation, so the new instance
                    // reloads by id. The new intent carries no FromServiceForm, so it defaults to
                    // false.
                    case 66:
                        if (!data.hasExtra(FormInfo)){
                            setResult(66, new Intent());
                            this.finish();
                        }else if (data.hasExtra(FormInfo)) {
                            formInfo = (EQRP01) data.getSerializableExtra(FormInfo);
                            Intent intent = new Intent(ServiceFromInfoActivity.this, ServiceFromInfoActivity.class);
                            intent.putExtra(ServiceFromInfoActivity.FormInfo, formInfo);
                            startActivity(intent);
                            ServiceFromInfoActivity.this.overridePendingTransition(0, 0);
                            setResult(66, new Intent());
                            this.finish();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, switching to the tab concerned.
     * The local formInfo shadows the field: it is the handling fragment's order, so PART01,
     * EQRP0125 and EQRP0126 are read from that copy.
     */
    private void doingSubmitCheck(boolean isEnd) {
        FragmentManager fragmentManager = getSupportFragmentManager();



        ServiceSuggessFragment suggessFragment = (ServiceSuggessFragment) fragList.get(1);
        ServiceWorkFragment workFragment = (ServiceWorkFragment) fragList.get(2);

        EQRP01 formInfo = suggessFragment.getEQRP0101Info();

        //检查是否有人员信息
        if (workFragment.isEmpty()) {
            TipsDialog.Builder(this).setTitle(getString(R.string.com_tips))
                    .setMessage(getString(R.string.str_1412))//请输入员工工作信息
                    .setOnConfirmClickListener(getString(R.string.com_ok), null).build().showDialog();
            viewpager.setCurrentItem(2);
            return;
        }

        if (isEnd) {//结束工单
            //检查零件列表
            if (formInfo.getEQRP01_PART01() != null && formInfo.getEQRP01_PART01()) {
                List<EQSP15> eqsp15List = null;
                boolean haveEditItem;
                if (MySPUtils.getBoolean("YCK_DOCKING")) {
                    eqsp15List = changeYckFragment.getData();
                    haveEditItem = changeYckFragment.haveEditItem();
                } else {
                    ServiceChangeFragment changeFragment1 = (ServiceChangeFragment) fragList.get(3);
                    eqsp15List = changeFragment1.getData();
                    haveEditItem = changeFragment1.haveEditItem();
                }


                //没有更换零件数据
                if (eqsp15List.isEmpty()) {
                    TipsDialog.Builder(this).setTitle(getString(R.string.com_tips))
                            .setMessage(getString(R.string.str_1058))//未录入零件更换数据
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.str_1059), (dialog1, dialogView) -> {

                                viewpager.setCurrentItem(3);
                                dialog1.dismiss();
                            }).build().showDialog();

                    return;
                }

                //有正在编辑的item
                if (haveEditItem) {
                    ToastUtils.showLong(getString(R.string.str_1060));//有正在编辑的零件信息，请先结束编辑
                    viewpager.setCurrentItem(3);
                    return;
                }

            }

            //基本信息检查
            if (!suggessFragment.submitCheck()) {
                viewpager.setCurrentItem(1);
                return;
            }

            //检查是否有超时间的人员
            if (workFragment.haveOverTime(suggessFragment.getStartTime(), suggessFragment.getEndTime(), suggessFragment.getUseTime())) {
                viewpager.setCurrentItem(2);
                return;
            }

            //检查拥有修改维修工时
            if (MySharedImport.getRightsList().contains("ModifyRepairTime")) {//是否有修改或创建特殊数据权限【权限管理】
                if (TextUtils.isEmpty(formInfo.getEQRP0125())) {
                    ToastUtils.showShort(getString(R.string.str_716));//确认维修时间不能为空
                    return;
                }
            } else {
                if (TextUtils.isEmpty(formInfo.getEQRP0126())) {
                    suggessFragment.postEndOkHttp(true);
                    return;
                }
            }
        }

        // End path: holders of the right post through the handling fragment, and everyone else
        // reviews on the confirm screen.
        if (isEnd) {
            if (MySharedImport.getRightsList().contains("ModifyRepairTime")) {//是否有修改或创建特殊数据权限【权限管理】
                suggessFragment.postEditTimeModeEndOkHttp();
            } else {
                jumpToEndConfirm();
            }
        } else {
            doingSubmit();
        }
    }

    /**
     * Packs the handling, work and part data into extras for the confirm screen. It starts that
     * screen with request code 1, so its result returns through onActivityResult.
     */
    public void jumpToEndConfirm() {
        Intent intent = new Intent(ServiceFromInfoActivity.this, ServiceFromEndConfirmActivity.class);

        ServiceSuggessFragment suggessFragment = (ServiceSuggessFragment) fragList.get(1);
        EQRP01 formInfo = suggessFragment.getEQRP0101Info();
        List<String> allImages = suggessFragment.getAllImages();
        List<String> addImages = suggessFragment.getNewAddImages();
        // Deleted image ids travel as one JSON string rather than a list extra.
        String imageIdsJson = new Gson().toJson(suggessFragment.getDelImageIds());

        List<EQPS25> personlist = ((ServiceWorkFragment) fragList.get(2)).getPersonData();

        // PartData is added only when PART01 is true, so the confirm screen gets no part extra
        // otherwise.
        if (formInfo.getEQRP01_PART01() != null && formInfo.getEQRP01_PART01()) {//才显示零件记录
            if (MySPUtils.getBoolean("YCK_DOCKING")) {

                intent.putExtra("PartData", (Serializable) changeYckFragment.getData());//传递零件更换数据
            } else {
                intent.putExtra("PartData", (Serializable) ((ServiceChangeFragment) fragList.get(3)).getData());//传递零件更换数据
            }

        }

        intent.putExtra("EQRP01", formInfo);
        intent.putExtra("AllImagePaths", (Serializable) allImages);
        intent.putExtra("AddImagePaths", (Serializable) addImages);
        intent.putExtra("ImageIdsJson", imageIdsJson);

        intent.putExtra("SignPath", (Serializable) suggessFragment.getSignPath());//签名图片路径
        intent.putExtra("SignDelId", suggessFragment.getSignDelId());//电子签名图片删除id

        intent.putExtra("PersonData", (Serializable) personlist);

        startActivityForResult(intent, 1);
    }

    /**
     * Save path: builds the multipart payload from the handling and work fragments, then posts it.
     */
    private void doingSubmit() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        ServiceSuggessFragment suggessFragment = (ServiceSuggessFragment) fragList.get(1);
        EQRP01 formInfo = suggessFragment.getEQRP0101Info();
        List<File> files = new ArrayList<>();
        // New image paths whose file no longer exists are skipped rather than uploaded.
        for (String path : suggessFragment.getNewAddImages()) {
            if (FileUtils.isFileExists(path)) {
                files.add(FileUtils.getFileByPath(path));
            }
        }
        // The status "2" set here goes into the JSON sent to the server.
        formInfo.setEQRP0107("2");
        String formInfoJson = new Gson().toJson(formInfo);
        String fileIdsJson = new Gson().toJson(suggessFragment.getDelImageIds());

        String personString = ((ServiceWorkFragment) fragList.get(2)).getPersonJson();

        List<File> signFiles = new ArrayList<>();
        for (String path1 : suggessFragment.getSignPath()) {
            signFiles.add(FileUtils.getFileByPath(path1));
        }
        postRepairOkHttp(formInfoJson, files, fileIdsJson, signFiles, suggessFragment.getSignDelId(), personString);
    }

    /**
     * Sends new images under "Files" and signatures under "signPicture", plus the order JSON,
     * people, deleted image ids and signature ids. RepairId comes from the activity's field, not
     * from formInfoJson.
     */
    private void postRepairOkHttp(String formInfoJson, List<File> files, String fileIdsJson, List<File> signFiles, String signiIds, String personJson) {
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
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(response, type);

                    // On success the caller gets 66 to refresh, and the uploaded local image files
                    // are deleted after finish.
                    if (result.isStatus()) {
                        ToastUtils.showLong(result.getMsg());
                        setResult(66, new Intent());
                        finish();
                        ImageUtils.deleteFiles(files);
                    } else {
                        // On a server rejection the screen stays open, so the user can retry with
                        // the same data.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "Files", files, "signPicture", signFiles
                , new OkhttpManager.Param("RepairId", formInfo.getEQRP0101() + "")
                , new OkhttpManager.Param("EQRP01", formInfoJson)
                , new OkhttpManager.Param("PersonList", personJson)
                , new OkhttpManager.Param("FileId", fileIdsJson)
                , new OkhttpManager.Param("signIds", signiIds)
        );
    }

    /**
     * description: 更多功能的底部选择弹窗
     */
    private void showMoreDialog() {
        // Options are built conditionally and matched later by their shown text, so the same
        // getString values are used on both sides.
        ArrayList<String> list = new ArrayList<>();

        //停机对接 内容
        if (fragList.contains(changeFragment) || fragList.contains(changeYckFragment)) {
            list.add(getString(R.string.str_585));//停机中配件对接
        }

        // The replace-device option is hidden for doc type 6 or when EQOF0158 equals 1; null
        // counts as not 1.
        if (formInfo.getEQRP01DocType() != 6 && (formInfo.getEQOF0158() == null || formInfo.getEQOF0158() != 1)) {
            list.add(getString(R.string.str_1415));//替换故障设备
        }

        // Outsourcing needs the "030202" right; adding people is always offered.
        if (MySharedImport.getRightsList().contains("030202")) {
            list.add(getString(R.string.status_zww));//委外
        }

        list.add(getString(R.string.str_1416));//添加人员

        BottomListDialog dialog = new BottomListDialog(this, new BottomListDialog.OnClickListener() {
            @Override
            public void onClick(BasePopupView popupView, ComChooseInfo selectInfo) {
                // The choice is resolved by comparing text, not position, because the list length
                // varies.
                String value = MyTextUtils.getValue(selectInfo.getName());


                if (value.equals(getString(R.string.status_zww))) {//委外
                    jumpToOutsourceActivity();
                } else if (value.equals(getString(R.string.str_1416))) {//添加人员
                    // Opens person selection in mode 2, limited to the order's EQRP0128 group; the
                    // result returns with request code 1.
                    Intent intent = new Intent(ServiceFromInfoActivity.this, ChoosePersonActivity.class);
                    intent.putExtra("Choose_Type", 2);
                    intent.putExtra("Group", formInfo.getEQRP0128());//选择人员所在公司
                    intent.putExtra("RepairId", formInfo.getEQRP0101());
                    startActivityForResult(intent, 1);
                } else if (value.equals(getString(R.string.str_1415))) {//修改设备
                    Intent intent = new Intent(ServiceFromInfoActivity.this, TroubleDeviceChangeActivity.class);
                    intent.putExtra("FormInfo", formInfo);
                    startActivityForResult(intent, 1);
                } else  if (value.equals(getString(R.string.str_585))) {//【停机对接】
                    //检测是否有停机对接零件
                    if(changeFragment!=null) {
                        changeFragment.doAboutAccessFrom();
                        viewpager.setCurrentItem(3);
                    }else if(changeYckFragment!=null){
                        changeYckFragment.doAboutAccessFrom();
                        viewpager.setCurrentItem(3);
                    }

                }
                popupView.dismiss();
            }

            @Override
            public void onCancel(BasePopupView popupView) {
                popupView.dismiss();
            }
        });

        dialog.setStringData(list);
        new XPopup.Builder(ServiceFromInfoActivity.this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(dialog)
                .show();
    }

    /**
     * IsDevice uses the same EQOF0158 test as the replace-device option: true unless the value is
     * exactly 1.
     */
    private void jumpToOutsourceActivity() {
        Intent intent = new Intent(ServiceFromInfoActivity.this, AddOutsourceActivity.class);
        intent.putExtra("IsDevice", formInfo.getEQOF0158() == null || formInfo.getEQOF0158() != 1);
        intent.putExtra("RepairInfo", formInfo);
        startActivityForResult(intent, 1);
    }

    /**
     * Returns the live list that the adapter also reads, not a copy.
     */
    public List<Fragment> getFragList() {
        return fragList;
    }

    public EQRP01 getFormInfo() {
        return formInfo;
    }

    /**
     * show=true inserts the part tab at index 3 if no part fragment is present and returns true.
     * show=false returns false only when isEdit is set, rows exist and none has EQSP1504 == 0.
     * Otherwise it removes index 3 and returns true. Example: values [2,3] with isEdit show the
     * dialog; [2,0] or an empty list removes the tab.
     */
    public boolean showHideFragment(boolean show, boolean isEdit) {
        if (show) {
            if (!fragList.contains(changeFragment) && !fragList.contains(changeYckFragment)) {
                title.add(3, getString(R.string.str_780));

                // Picks by the same preference as init, so the instance inserted is the one that
                // was created.
                fragList.add(3, MySPUtils.getBoolean("YCK_DOCKING") ? changeYckFragment : changeFragment);
                adapter.notifyDataSetChanged();
            }

            return true;
        } else {
            // Returns true when the tab is already absent, so repeated hide calls are harmless.
            if (!fragList.contains(MySPUtils.getBoolean("YCK_DOCKING") ? changeYckFragment : changeFragment)) {
                return true;
            } else {
                //检查是否存在未计量的零件更换数据，存在则提示
                List<EQSP15> eqsp15List = null;
                if (MySPUtils.getBoolean("YCK_DOCKING")) {
                    eqsp15List = changeYckFragment.getData();
                } else {
                    eqsp15List = changeFragment.getData();
                }

                boolean haveData = false;
                for (EQSP15 eqsp15 : eqsp15List) {
                    if (eqsp15.getEQSP1504() == 0) {
                        haveData = true;
                        break;
                    }
                }

                // Returning false tells the caller the hide was refused; the dialog's confirm
                // button only switches to the part tab.
                if (isEdit && eqsp15List.size() > 0 && !haveData) {
                    TipsDialog.Builder(this).setTitle(getString(R.string.com_tips))
                            .setMessage(getString(R.string.str_1063))//有零件更换数据，请先移除更换数据
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.str_1064), (dialog1, dialogView) -> {//移除

                                viewpager.setCurrentItem(3);
                                dialog1.dismiss();
                            }).build().showDialog();
                    return false;
                }

                // Both lists drop index 3 together, then the adapter is told so the pager
                // re-queries positions.
                title.remove(3);
                fragList.remove(3);
                adapter.notifyDataSetChanged();
                return true;
            }
        }
    }

    /**
     * Reads the activity's shared title and fragment lists. FragmentPagerAdapter caches fragments
     * by position tag, so insertion and removal need the overrides below to swap the fragment
     * shown at a shifted position.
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment cached for this position's tag, or calls getItem. When
            // that cached fragment's tag differs from the list's fragment, the cached one is
            // replaced.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            Fragment newFragment = fragList.get(position);
            if (fragment.getTag().equals(newFragment.getTag())) return fragment;
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.add(container.getId(), newFragment);
            ft.attach(newFragment);
            ft.commit();
            // Executing at once makes the new fragment present before it is returned to the pager.
            fm.executePendingTransactions();
            return newFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            // Fragments still in the list are detached normally. Ones dropped from the list are
            // removed outright unless state is saved, because commit() then throws
            // IllegalStateException.
            if (fragList.contains(fragment))
                super.destroyItem(container, position, object);
            else if (!getSupportFragmentManager().isStateSaved()) //系统没有销毁fragment的时候，手动释放
                fm.beginTransaction().remove(fragment).commit();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager re-instantiate the part and trouble pages on
            // notifyDataSetChanged, which moves them when index 3 changes; the first three pages
            // keep their positions.
            if (object instanceof ServiceChangeFragment || object instanceof ServiceChangeYckFragment || object instanceof TroubleFormFragment)
                return PagerAdapter.POSITION_NONE;
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }

}
