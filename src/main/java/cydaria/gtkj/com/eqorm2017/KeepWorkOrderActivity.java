/*
 * Loads one maintenance work order from the server and shows it in four pager tabs (base info,
 * detail, part change, work), then lets the assigned user save progress or move on to end
 * confirmation. onCreate picks the order id from a notification extra, an id extra, a passed
 * record or a plan id, stores the request in url and param, and calls getEQUP0101OkHttp; a
 * successful load runs init, which decides whether the user may submit and builds the tabs. Saving
 * uploads new photos first (postFileOkHttp, then postFileResult, then postRepairOkHttp);
 * completing fetches an end time from the server before opening the confirmation screen. Child
 * fragments call back into showHideFragment and refreshBottom, which share the title and fragList
 * lists with the pager adapter.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.YckDocking.fragment.KeepOrderChangeYckFragment;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.BottomListDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.fragment.KeepOrderBaseFragment;
import cydaria.gtkj.com.fragment.KeepOrderChangeFragment;
import cydaria.gtkj.com.fragment.KeepOrderDetailFragment;
import cydaria.gtkj.com.fragment.KeepOrderWorkFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 保养工单
 */
public class KeepWorkOrderActivity extends BaseActivity {

    /**
     * Intent key for a serialized EQUP01; onCreate uses only its EQUP0101 id to reload the full
     * order from the server.
     */
    public static final String FROMINFO = "FromInfo";
    //只读查看
    public static final String ONLY_LOOK = "ONLY_LOOK";
    //计划ID
    public static final String PLANID = "PlanId";

    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private TViewPagerAdapter adapter;
    /**
     * title and fragList are handed to TViewPagerAdapter by reference, so inserting or removing at
     * the same index in both, followed by notifyDataSetChanged, adds or drops a tab; index 2 is
     * the part-change tab whenever it is present.
     */
    private List<String> title = new ArrayList<>();
    private List<Fragment> fragList = new ArrayList<>();
    /**
     * Current order record; replaced on each load, in submitDoing from the detail fragment, and
     * after the end-time request refreshes the detail tab.
     */
    private EQUP01 EQUP0101;
    /**
     * init creates only one of these two, chosen by the YCK_DOCKING flag; the other stays null for
     * the life of the screen.
     */
    private KeepOrderChangeFragment changeFragment;
    private KeepOrderChangeYckFragment changeYckFragment;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.tv_total)
    TextView tvTotal;//总数
    @BindView(R.id.tv_content)
    TextView tvContent;//底部tip内容
    /**
     * The last request target and argument are kept so the error view's retry can send the same
     * request again.
     */
    private String url;
    private OkhttpManager.Param param;
    @BindView(R.id.ll_more)
    LinearLayout llMore;

    /**
     * Plan id from the intent, 0 when absent; getAboutDataYckOkHttp may later fill it in from the
     * order record.
     */
    private int planId; //计划单ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_work_order, true);
        ButterKnife.bind(this);
        //设置标题
        setBaseTitle(StringUtils.getString(R.string.f_bygd));
        // Titles are added in the same order init adds fragments (base, detail, parts, work), so
        // both lists line up index by index.
        title.add(StringUtils.getString(R.string.str_228));
        title.add(StringUtils.getString(R.string.str_1133));
        title.add(StringUtils.getString(R.string.str_1134));
        title.add(StringUtils.getString(R.string.str_787));
        //阿里点击通知回调
        new PopupNotifyClick((title, content, extraMap) -> {
            String EQUP0101 = DataLoadUtils.getAliParameter(extraMap.toString(), "EQUP0101");
            url = "GetMaintainOrderById";
            param = new OkhttpManager.Param("EQUP0101", EQUP0101);
            getEQUP0101OkHttp();
            //阿里已读回调
            DataLoadUtils.postReadOkHttp(extraMap.toString());
        }).onCreate(this, getIntent());
        // Sources are tried in a fixed order: notification extra map, then the EQMS0107 id, then a
        // passed record, then the plan id.
        String extraMap = getIntent().getStringExtra("extraMap");
        String EQMS0107 = getIntent().getStringExtra("EQMS0107");
        planId = getIntent().getIntExtra(PLANID, 0);

        if (extraMap != null) {
            String EQUP0101 = DataLoadUtils.getAliParameter(extraMap, "EQUP0101");
            url = "GetMaintainOrderById";
            param = new OkhttpManager.Param("EQUP0101", EQUP0101);
            getEQUP0101OkHttp();
            //阿里已读回调
            DataLoadUtils.postReadOkHttp(extraMap);
        } else if (EQMS0107 != null) {
            url = "GetMaintainOrderById";
            param = new OkhttpManager.Param("EQUP0101", EQMS0107);
            getEQUP0101OkHttp();
        } else {
            EQUP0101 = (EQUP01) getIntent().getSerializableExtra(FROMINFO);
            if (EQUP0101 == null) {
                // With no record, no plan id and an intent that DataLoadUtils reports as a
                // third-party push, no request is made here at all.
                if (planId == 0 && DataLoadUtils.isThirdPush(getIntent())) {
                    return;
                }
                url = "GetMaintainOrderById";
                // planId is sent as the order id here, so a missing extra sends "0".
                param = new OkhttpManager.Param("EQUP0101", planId + "");
                getEQUP0101OkHttp();
            } else {
                url = "GetMaintainOrderById";
                param = new OkhttpManager.Param("EQUP0101", EQUP0101.getEQUP0101() + "");
                getEQUP0101OkHttp();
            }
        }
    }

    /**
     * Runs after each successful load and assumes EQUP0101 is non-null; it sets the visible
     * layout, works out isCanSubmit and builds the pager.
     */
    private void init() {
        llNormal.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
        //设备操作员
        String EQUP0119 = MyTextUtils.getValue(EQUP0101.getEQUP0119());
        // Only the first comma-separated entry is compared with the logged-in user's id; for
        // example "12,15" with user 15 gives isCanSubmit false.
        String EQU0119[] = EQUP0119.split(",");
        //是否能保存或提交
        boolean isCanSubmit = false;
        // Status "3" or "4" blocks submitting whatever the user; other statuses fall through to
        // the operator and manager checks.
        if ("3".equals(EQUP0101.getEQUP0107()) || "4".equals(EQUP0101.getEQUP0107())) {
            isCanSubmit = false;//保存和确认状态---不能操作
            //保养中 登录人在设备操作员人员列表中
        } else {
            if (!TextUtils.isEmpty(EQUP0119)) {
                isCanSubmit = (EQU0119[0].equals(MySharedImport.getID() + ""));
                // The toast is skipped in read-only mode so that viewers are not warned about an
                // order they are not meant to edit.
                if (!isCanSubmit && !getIntent().getBooleanExtra(ONLY_LOOK, false)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.str_1737), Toast.LENGTH_LONG).show();
                }
            } else {
                if (MySPUtils.getBoolean("USER_IS_DLX")) {//登录人是设备管理员---能接单操作
                    if (TextUtils.isEmpty(EQUP0101.getEQUP0119())) {
                        isCanSubmit = true;
                    } else {
                        isCanSubmit = false;
                    }
                } else {//登录人既不在设备操作员人员列表中也不是设备管理员---不能操作
                    isCanSubmit = false;
                }
            }
        }
        //只读查看---不能操作
        if (getIntent().getBooleanExtra(ONLY_LOOK, false)) {
            isCanSubmit = false;
        }
        llBottom.setVisibility(isCanSubmit ? View.VISIBLE : View.GONE);
        llSave.setMinimumWidth(ConvertUtils.dp2px(100));
        llEnd.setMinimumWidth(ConvertUtils.dp2px(100));
        // submitDoing and other methods cast index 1 as the detail fragment and the last index as
        // the work fragment, so this order must be kept.
        fragList.add(new KeepOrderBaseFragment(EQUP0101));
        fragList.add(KeepOrderDetailFragment.newInstance(EQUP0101, isCanSubmit));
        //配件更换
        if (MySPUtils.getBoolean("YCK_DOCKING")) {
            changeYckFragment = KeepOrderChangeYckFragment.newInstance(EQUP0101, isCanSubmit);
            fragList.add(changeYckFragment);
        } else {
            changeFragment = KeepOrderChangeFragment.newInstance(EQUP0101, isCanSubmit);
            fragList.add(changeFragment);
        }
        fragList.add(new KeepOrderWorkFragment(EQUP0101, isCanSubmit));
        adapter = new TViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        // Swiping is turned off; pages change only through the tabs or setCurrentItem calls.
        viewpager.setScanScroll(false);
        // A limit of 3 keeps all four pages alive, so their state survives switching tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        final boolean finalIsCanSubmit = isCanSubmit;
        // The part tab is dropped only after the first layout, once the pager has set up its
        // pages; the listener removes itself first so this runs once. It happens only when the
        // order does not use parts (null counts as false) and the user can submit, so read-only
        // views keep the tab.
        viewpager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewpager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if ((EQUP0101.getEQUP01_PART01() == null || !EQUP0101.getEQUP01_PART01()) && finalIsCanSubmit) {
                    //使用配件--false
                    title.remove(2);
                    fragList.remove(2);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // On status "1" or "2" with submit rights, the server is asked for parts linked to the
        // order or plan, using the endpoint that matches YCK_DOCKING.
        if (isCanSubmit && ("1".equals(EQUP0101.getEQUP0107()) || "2".equals(EQUP0101.getEQUP0107()))) { // 接单状态
            if (MySPUtils.getBoolean("YCK_DOCKING")) {
                getAboutDataYckOkHttp();
            } else {
                getAboutDataOkHttp();
            }
        }

    }

    @Override
    @OnClick({R.id.ll_save, R.id.ll_end, R.id.ll_error, R.id.ll_more})
    public void onClick(View v) {
        // The base class gets the click first; the switch then handles save, complete, retry and
        // the more menu.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_save://保养中
                submitDoing(false);
                break;
            case R.id.ll_end://保养确认
                submitDoing(true);
                break;
            case R.id.ll_error://重新加载
                // Retries with the saved url and param; url already carries the _YCK suffix if it
                // was switched, so the rewrite in getEQUP0101OkHttp does not apply twice.
                getEQUP0101OkHttp();
                break;
            case R.id.ll_more:
                showMoreDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only results from request code 1 with result code 13 or the end-confirm screen's
            // result code end this screen. These are the end-confirm and dispatch screens, both
            // started with request code 1. Result 66 is passed on to the caller.
            if (requestCode == 1 && (resultCode == 13 || resultCode == MaintainEndConfirmActivity.ResultCode)) {
                //保养结束
                setResult(66, new Intent());
                finish();
            }
        }
    }

    /**
     * The "add related parts" entry is offered only while the part tab is in fragList; the
     * dispatch entry is always offered.
     */
    private void showMoreDialog() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (fragList.contains(changeFragment) || fragList.contains(changeYckFragment)) {
            arrayList.add(getString(R.string.str_585));
        }
        arrayList.add(getString(R.string.str_1136));
        BottomListDialog dialog = new BottomListDialog(this, new BottomListDialog.OnClickListener() {
            @Override
            public void onClick(BasePopupView dialog, ComChooseInfo comData) {
                // The chosen item is matched by its display text, so the labels compared here must
                // be the same strings passed to setStringData.
                String data = MyTextUtils.getValue(comData.getName());
                if (data.equals(getString(R.string.str_1136))) {// 派人
                    Intent intent = new Intent(KeepWorkOrderActivity.this, ChoosePersonActivity.class);
                    intent.putExtra("Choose_Type", 3);
                    intent.putExtra("Group", EQUP0101.getEQUP0129());
                    intent.putExtra("KeepId", EQUP0101.getEQUP0101());
                    // Started with request code 1, so a result from this screen is handled in
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                } else if (data.equals(getString(R.string.str_585))) {//添加相关配件
                    if (changeFragment != null) {
                        changeFragment.doAboutAccessFrom();
                        // Index 2 is the part tab, which is present because this option is only
                        // listed when that fragment is in fragList.
                        viewpager.setCurrentItem(2);
                    } else if (changeYckFragment != null) {
                        changeYckFragment.doAboutAccessFrom();
                        viewpager.setCurrentItem(2);
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel(BasePopupView dialog) {
                dialog.dismiss();
            }
        });
        dialog.setStringData(arrayList);
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(dialog).show();
    }

    /**
     * isComplete false saves progress with status "2"; true runs checks in order (detail fields,
     * start and end times, work people, then parts) and stops at the first failure, switching to
     * the tab that needs attention.
     */
    private void submitDoing(boolean isComplete) {
        KeepOrderDetailFragment detailFragment = (KeepOrderDetailFragment) fragList.get(1);
        KeepOrderWorkFragment workFragment = (KeepOrderWorkFragment) fragList.get(fragList.size() - 1);
        EQUP0101 = detailFragment.getEQUPInfo();
        if (isComplete) {//完工
            if (!detailFragment.check()) {//点击结束---数据不完整
                viewpager.setCurrentItem(1);
                return;
            }
            //保养开始时间或者保养结束时间没填
            if (TextUtils.isEmpty(EQUP0101.getEQUP0126()) || TextUtils.isEmpty(EQUP0101.getEQUP0127())) {
                ToastUtils.showShort(getString(R.string.str_1782));
                viewpager.setCurrentItem(1);
                return;
            }
            if (workFragment.isEmpty()) {
                TipsDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_1137))
                        .setOnConfirmClickListener(getString(R.string.com_ok), null)
                        .build()
                        .showDialog();
                viewpager.setCurrentItem(3);
                return;
            }
            // The part checks apply only when the order flag EQUP01_PART01 is true; null is
            // treated as false.
            if (EQUP0101.getEQUP01_PART01() != null && EQUP0101.getEQUP01_PART01()) {
                List<EQSP15> tmpList;
                boolean nullInput;
                if (MySPUtils.getBoolean("YCK_DOCKING")) {
                    tmpList = changeYckFragment.getData();
                    nullInput = changeYckFragment.haveEditItem();
                } else {
                    tmpList = changeFragment.getData();
                    nullInput = changeFragment.haveEditItem();
                }
                // An empty part list blocks completion; confirming the dialog opens the part tab.
                if (tmpList.isEmpty()) {
                    TipsDialog.Builder(this)
                            .setTitle(getString(R.string.com_tips))
                            .setMessage(getString(R.string.str_1058))
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.str_1059), (dialog, v) -> {
                                viewpager.setCurrentItem(2);
                                dialog.dismiss();
                            })
                            .build()
                            .showDialog();
                    return;
                }
                // A true haveEditItem result blocks completion with a toast and opens the part
                // tab.
                if (nullInput) {
                    ToastUtils.showLong(getString(R.string.str_1060));
                    viewpager.setCurrentItem(2);
                    return;
                }
            }
        }
        //跳转到完工确认
        if (isComplete) {
            jumpToMaintainEndConfirm(detailFragment, workFragment);
        } else {
            //执行
            EQUP0101.setEQUP0107("2");
            // With no new photo paths and no file ids, the order is posted directly; otherwise
            // photos are uploaded first and the order is posted from postFileResult. The detail
            // JSON writes null fields and drops protected ones; this modifier list replaces Gson's
            // default of skipping static and transient fields.
            if (detailFragment.getFilePaths().size() == 0 && detailFragment.getFileIds().size() == 0) {
                //可以提交  提交保存 直接提交
                postRepairOkHttp(new Gson().toJson(detailFragment.getEQUPInfo()),
                        new GsonBuilder().serializeNulls().excludeFieldsWithModifiers(Modifier.PROTECTED)
                                .create().toJson(detailFragment.getDetailInfo()), workFragment.getPersonJson(), detailFragment.getSignFile(), detailFragment.getSignDelId());
            } else {
                // File ids go to the server as one JSON array string.
                String fileIdsJson = new Gson().toJson(detailFragment.getFileIds());
                //先提交途中照片
                postFileOkHttp(detailFragment.getFilePaths(), fileIdsJson);
            }
        }
    }

    /**
     * 跳转到完工确认
     */
    private void jumpToMaintainEndConfirm(KeepOrderDetailFragment detailFragment,
                                          KeepOrderWorkFragment workFragment) {
        // Collects everything the confirmation screen needs but does not start it;
        // updateMaintainEndTime starts it once the server returns an end time.
        Intent intent = new Intent(KeepWorkOrderActivity.this, MaintainEndConfirmActivity.class);
        intent.putExtra("EQUP01", detailFragment.getEQUPInfo());
        intent.putExtra("DetailData", (Serializable) detailFragment.getDetailInfo());
        intent.putExtra("PersonData", (Serializable) workFragment.getPersonData());
        intent.putExtra("AllImagePaths", (Serializable) detailFragment.getAllImagePaths());
        intent.putExtra("AddImagePaths", (Serializable) detailFragment.getFilePaths());
        intent.putExtra("ImageIdsJson", new Gson().toJson(detailFragment.getFileIds()));
        intent.putExtra("SignPath", (Serializable) detailFragment.getSignFilePaths());
        intent.putExtra("SignDelId", detailFragment.getSignDelId());
        // PartData is added only when the order uses parts; the non-YCK branch also skips it if
        // changeFragment is null.
        if (EQUP0101.getEQUP01_PART01() != null && EQUP0101.getEQUP01_PART01()) {
            if (MySPUtils.getBoolean("YCK_DOCKING")) {
                intent.putExtra("PartData", (Serializable) changeYckFragment.getData());
            } else {
                if (changeFragment != null)
                    intent.putExtra("PartData", (Serializable) changeFragment.getData());
            }
        }
        //获取保养结束时间
        updateMaintainEndTime(intent);
    }

    /**
     * Posts the order id with its start and end times; only a successful reply with a non-empty
     * EndTime opens the confirmation screen, and every other outcome hides the loading view and
     * shows a toast.
     */
    private void updateMaintainEndTime(Intent intent) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "MaintainEndTime20260916", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<MaintainEndTimeInfo>>() {
                    }.getType();
                    Result<MaintainEndTimeInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        MaintainEndTimeInfo resData = result.getResData();
                        if (resData == null || TextUtils.isEmpty(resData.getEndTime())) {
                            isShowLoading(false);
                            ToastUtils.showShort(R.string.data_exception);
                        } else {
                            KeepOrderDetailFragment detailFragment = (KeepOrderDetailFragment) fragList.get(1);
                            // The detail tab's times are updated first, and the record read back
                            // from it replaces the EQUP01 extra put earlier, so the confirmation
                            // screen sees the refreshed times.
                            detailFragment.refreshMaintainTime(resData.getEndTime(), resData.getUseTime());
                            EQUP0101 = detailFragment.getCurrentInfo();
                            intent.putExtra("EQUP01", EQUP0101);
                            // MaxMinutes is passed only when the reply contains it, so the
                            // confirmation screen can tell a missing limit from a value.
                            if (resData.getMaxMinutes() != null) {
                                intent.putExtra("MaxMinutes", resData.getMaxMinutes());
                            }
                            isShowLoading(false);
                            // Request code 1 links this to onActivityResult, which ends this
                            // screen when the confirmation finishes.
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        isShowLoading(false);
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    isShowLoading(false);
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", EQUP0101.getEQUP0101() + ""),
                new OkhttpManager.Param("EQUP0126", EQUP0101.getEQUP0126()),
                new OkhttpManager.Param("EQUP0127", EQUP0101.getEQUP0127()));
    }

    /**
     * Filled by Gson through reflection, so the field names must match the reply's keys exactly;
     * UseTime becomes 0 when absent, while MaxMinutes stays null.
     */
    private static class MaintainEndTimeInfo {
        private String EndTime;
        private double UseTime;
        private Integer MaxMinutes;

        public String getEndTime() {
            return EndTime;
        }

        public double getUseTime() {
            return UseTime;
        }

        public Integer getMaxMinutes() {
            return MaxMinutes;
        }
    }

    /**
     * Shows the error layout on network failure, the empty layout when the reply succeeds without
     * data, and runs init when data arrives; a failed status shows only a toast and leaves the
     * layouts unchanged, and parse errors are only logged.
     */
    public void getEQUP0101OkHttp() {
        if (MySPUtils.getBoolean("YCK_DOCKING")) {
            // With YCK docking on, the default endpoint is swapped for its YCK variant; any other
            // url is left as is.
            if (url.equals("GetMaintainOrderById")) {
                url = "GetMaintainOrderById_YCK";
            }
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                llNormal.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQUP01>>() {
                    }.getType();
                    Result<EQUP01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EQUP0101 = result.getResData();
                        if (EQUP0101 == null) {
                            llNormal.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            llError.setVisibility(View.GONE);
                        } else {
                            init();
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, param);
    }

    /**
     * Network failures and parse errors are ignored. If the server lists linked parts, confirming
     * the dialog marks the detail tab as changing parts, makes sure the part tab is shown, then
     * adds the parts to it.
     */
    private void getAboutDataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "JudgeMaintainOrderAssociaParts", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<EQSP01>>>() {
                    }.getType();
                    Result<List<EQSP01>> result = new Gson().fromJson(response, type);
                    if (result.isStatus() && result.getResData() != null && !result.getResData().isEmpty()) {
                        TipsDialog.Builder(KeepWorkOrderActivity.this)
                                .setMessage(getString(R.string.str_1139))
                                .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                .setOnConfirmClickListener(getString(R.string.str_1140), (dialog, v) -> {
                                    KeepOrderDetailFragment detailFragment = (KeepOrderDetailFragment) fragList.get(1);
                                    detailFragment.chooseChangePart();

                                    showHideFragment(true, false);
                                    changeFragment.addAboutPart(result.getResData());
                                    dialog.dismiss();
                                })
                                .build()
                                .showDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("orderId", EQUP0101.getEQUP0101() + ""));
    }

    /**
     * 查询保养计划关联的备件（YCK对接）
     */
    private void getAboutDataYckOkHttp() {
        // The plan id falls back from the intent extra to EQUP01105 and then to EQUP0122; if all
        // are 0 no request is sent. The chosen value stays in planId.
        if (planId == 0) {
            planId = EQUP0101.getEQUP01105() == null ? 0 : EQUP0101.getEQUP01105();
        }
        if (planId == 0) {
            planId = EQUP0101.getEQUP0122();
        }

        if (planId == 0) {
            return;
        }

        // PlanType is 1 only when the id came from EQUP01105; for example EQUP01105 null and
        // EQUP0122 = 9 gives PlanId 9 and PlanType 0.
        int planType = EQUP0101.getEQUP01105() != null && EQUP0101.getEQUP01105() == planId ? 1 : 0;
        Map<String, Object> map = new HashMap<>();
        map.put("PlanId", planId);
        map.put("PlanType", planType);
        // Unlike the form posts elsewhere, this one sends a JSON body to the spare-part base URL
        // from PathUtils.
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("JudgeMaintainAssociaParts"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultYck<List<EQSP01_YCK>>>() {
                    }.getType();
                    ResultYck<List<EQSP01_YCK>> result = new Gson().fromJson(response, type);
                    if (result.isStatus() && result.getData() != null && !result.getData().isEmpty()) {
                        TipsDialog.Builder(KeepWorkOrderActivity.this)
                                .setMessage(getString(R.string.str_1139))
                                .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                .setOnConfirmClickListener(getString(R.string.str_1140), (dialog, v) -> {
                                    KeepOrderDetailFragment detailFragment = (KeepOrderDetailFragment) fragList.get(1);
                                    detailFragment.chooseChangePart();

                                    // showHideFragment(true, false) inserts the part tab at index
                                    // 2 if it was removed, so changeYckFragment is in the pager
                                    // before parts are added.
                                    showHideFragment(true, false);
                                    changeYckFragment.addAboutPart(result.getData());
                                    dialog.dismiss();
                                })
                                .build()
                                .showDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(map));
    }

    /**
     * Paths whose files no longer exist are dropped silently; the rest are sent under "Files" with
     * the order id, the file id JSON and the record type.
     */
    private void postFileOkHttp(List<String> filePaths, String fileIdsJson) {
        final List<File> filesTmp = new ArrayList<>();
        for (String path : filePaths) {
            if (FileUtils.isFileExists(path)) {
                filesTmp.add(new File(path));
            }
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddMaintainDoc", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                // postFileResult hides the loading view and, on success, goes on to post the order
                // itself.
                postFileResult(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("Status")) {
                        // Local copies are deleted only after the server reports success, so a
                        // failed upload keeps them; videos are the user's originals and are kept.
                        ImageUtils.deleteImageFiles(filesTmp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "Files", filesTmp, new OkhttpManager.Param("EQUP0101", EQUP0101.getEQUP0101() + ""),
                new OkhttpManager.Param("FileId", fileIdsJson),
                new OkhttpManager.Param("type", "EQUP01"));
    }

    /**
     * On Status true, builds the same order, detail, person and sign payload as the direct-save
     * path in submitDoing; on false, shows the server's ErrorMsg. Parse errors are only logged,
     * after the loading view is already hidden.
     */
    private void postFileResult(String response) {
        try {
            isShowLoading(false);
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("Status")) {
                KeepOrderDetailFragment detailFragment = (KeepOrderDetailFragment) fragList.get(1);
                KeepOrderWorkFragment workFragment = (KeepOrderWorkFragment) fragList.get(fragList.size() - 1);
                postRepairOkHttp(new Gson().toJson(detailFragment.getEQUPInfo()),
                        new GsonBuilder().serializeNulls().excludeFieldsWithModifiers(Modifier.PROTECTED)
                                .create().toJson(detailFragment.getDetailInfo()),
                        workFragment.getPersonJson(),
                        detailFragment.getSignFile(),
                        detailFragment.getSignDelId());
            } else {
                ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sign files go as "picture" parts, and signFileIdsJson is sent as "fieldIds". On success the
     * screen returns result 66 and closes; on failure it stays open with a toast.
     */
    private void postRepairOkHttp(String EQUPInfo, String detailInfo, String personInfo,
                                  List<File> signFilePaths, String signFileIdsJson) {
        isShowLoading(true);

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
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        setResult(66, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "picture", signFilePaths, new OkhttpManager.Param("EQUP01", EQUPInfo),
                new OkhttpManager.Param("DetailList", detailInfo),
                new OkhttpManager.Param("PersonList", personInfo),
                new OkhttpManager.Param("fieldIds", signFileIdsJson));
    }

    /**
     * Works on the activity's own title and fragList lists, so changes to those lists are seen
     * here after notifyDataSetChanged.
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
         * 重写这个方法，让notifyDataSetChanged()可以生效
         */
        @Override
        public int getItemPosition(Object object) {
            // The part and work fragments report POSITION_NONE so the pager rebuilds them when tab
            // 2 is added or removed; base and detail always stay at positions 0 and 1.
            if (object instanceof KeepOrderChangeFragment ||object instanceof KeepOrderChangeYckFragment || object instanceof KeepOrderWorkFragment) {
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter looks up a cached fragment by a tag built from the position.
            // After the part tab is removed, position 2 can return the cached part fragment while
            // fragList holds the work fragment there; the tags differ, so the cached one is
            // swapped for the listed one.
            Fragment fragmentFromSuper = (Fragment) super.instantiateItem(container, position);
            Fragment fragmentBySelf = fragList.get(position);
            if (fragmentFromSuper.getTag().equals(fragmentBySelf.getTag())) {
                return fragmentFromSuper;
            }
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragmentFromSuper);
            transaction.add(container.getId(), fragmentBySelf);
            transaction.attach(fragmentBySelf);
            transaction.commit();
            // Runs the transaction now so the returned fragment is already added when the pager
            // uses it.
            fm.executePendingTransactions();
            return fragmentBySelf;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            if (fragList.contains(fragment)) {
                super.destroyItem(container, position, object);
            } else {
                if (!getSupportFragmentManager().isStateSaved()) {
                    fm.beginTransaction().remove(fragment).commit();
                }
            }
        }
    }

    /**
     * Returns the live list itself, so callers see and affect the same tabs the adapter shows.
     */
    public List<Fragment> getFragList() {
        return fragList;
    }

    /**
     * isShow true inserts the active part fragment at index 2 if absent and always returns true.
     * isShow false returns true if it is already absent; otherwise it looks for any part with
     * EQSP1504 equal to 0, and when check is set, the list is non-empty and none match, it shows a
     * dialog and returns false with the tab kept. In every other case it removes tab 2 and returns
     * true.
     */
    public boolean showHideFragment(boolean isShow, boolean check) {
        if (isShow) {
            if (!fragList.contains(changeFragment) && !fragList.contains(changeYckFragment)) {
                title.add(2, StringUtils.getString(R.string.str_1134));
                fragList.add(2, MySPUtils.getBoolean("YCK_DOCKING") ? changeYckFragment : changeFragment);
                adapter.notifyDataSetChanged();
            }

            return true;
        } else {
            if (!fragList.contains(MySPUtils.getBoolean("YCK_DOCKING") ? changeYckFragment : changeFragment)) {
                return true;
            }

            List<EQSP15> changeData;
            if (MySPUtils.getBoolean("YCK_DOCKING")) {
                changeData = changeYckFragment.getData();
            } else {
                changeData = changeFragment.getData();
            }
            boolean haveUsed = false;
            for (EQSP15 eqsp15 : changeData) {
                if (eqsp15.getEQSP1504() == 0) {
                    haveUsed = true;
                }
            }
            // For example, check true with two parts whose EQSP1504 values are 1 and 2 gives a
            // dialog and false; if one value is 0 the tab is removed.
            if (check && changeData.size() > 0 && !haveUsed) {
                TipsDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_1063))
                        .setOnCancelClickListener(getString(R.string.com_cancel), null)
                        .setOnConfirmClickListener(getString(R.string.str_1064), (dialog, v) -> {
                            viewpager.setCurrentItem(2);
                            dialog.dismiss();
                        })
                        .build()
                        .showDialog();
                return false;
            } else {
                title.remove(2);
                fragList.remove(2);
                adapter.notifyDataSetChanged();
                return true;
            }
        }
    }

    /**
     * A total of 0 clears both texts; otherwise the total is formatted and two coloured lines show
     * the blue and orange counts, each after its label and a full-width space.
     */
    public void refreshBottom(int total, int blueCount, int orangeCount) {
        if (total == 0) {
            tvTotal.setText("");
            tvContent.setText("");
        } else {
            tvTotal.setText(getString(R.string.str_958, total));
            SpanUtils.with(tvContent)
                    .append(getString(R.string.str_241) + "　" + blueCount).setForegroundColor(ColorUtils.getColor(R.color.text_blue1))
                    .append("\n")
                    .append(getString(R.string.str_243) + "　" + orangeCount).setForegroundColor(ColorUtils.getColor(R.color.text_orange2))
                    .create();
        }
    }

}
