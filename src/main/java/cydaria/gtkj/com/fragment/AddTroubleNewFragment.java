/*
 * Drives a fault-report form built as a list of AddTroubleMultiple rows in one AddTroubleAdapter.
 * init builds the fixed rows and getCustomOkHttp appends server-defined ones; later reads and
 * writes find a row by its tag through getPositionByTag, getValueByTag or setItemContent. A device
 * can come from the arguments, the server default, a QR or NFC code, the device list or an AI
 * parse, and setDeviceUI then fills location and group and reloads the counts. Child pickers all
 * return through onActivityResult on request code 1 and are told apart by result code; only the AI
 * image pick uses REQUEST_CODE_AI_IMAGE. Saving runs checkCanSubmit, then setSubmitData, then
 * either doingSubmit or a JumpReviewDialog that edits submit first, and postRepairFormOkHttp, an
 * optional postRecoderOkHttp and postSuccessDoing finish the flow.
 */
package cydaria.gtkj.com.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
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
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.DialogManager;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.AddTroubleAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.AiFaultParseResult;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.CustomFieldInfo;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.ExperienceInfo;
import cydaria.gtkj.com.bean.HideRequireInfo;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.JumpReviewBean;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.RepairFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.AiRecoderDialog;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.JumpReviewDialog;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.AddTroubleActivity;
import cydaria.gtkj.com.eqorm2017.ChoosePersonActivity;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.ExperienceBaseActivity;
import cydaria.gtkj.com.eqorm2017.FaultTypeChooseActivity;
import cydaria.gtkj.com.eqorm2017.LoginActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.eqorm2017.RepairFormActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.event.NfcIntentEvent;
import cydaria.gtkj.com.event.RecorderEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.AliNuiSpeechRecognizer;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.utils.RomUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 新增故障
 */
public class AddTroubleNewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Intent action handed to Matisse's captureIntentAction in doOpenAiImage, so the camera entry
     * inside that picker is launched with this action.
     */
    private static final String MATISSE_CAMERA_ACTION = "cydaria.gtkj.com.action.MATISSE_CAMERA";
    /**
     * Request code for the single AI image pick; onActivityResult tests it before anything else,
     * because every other picker in this fragment uses request code 1 and is told apart by result
     * code instead.
     */
    private static final int REQUEST_CODE_AI_IMAGE = 2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_recorder)
    ImageView ivRecorder;

    /**
     * Bottom sheet created by setRecoderDialog for plain voice recording;
     * onMessageEvent(RecorderEvent) dismisses it, so a RecorderEvent is expected only after this
     * dialog has been created.
     */
    private Dialog recoderDialog;

    private AddTroubleAdapter adapter;
    /**
     * Host activity, cast in onActivityCreated; it supplies the initial fault description, the
     * source type and id used for the document type, and the optional exception-trace JSON sent
     * with the form.
     */
    private AddTroubleActivity mActivity;

    /**
     * Device the report is for, null until one is resolved. checkCanSubmit refuses to save while
     * it is null, and setSubmitData copies its fields without a null check, so that check has to
     * run first.
     */
    private EQEQ01 deviceInfo;
    private HideRequireInfo controlInfo;
    /**
     * Fault category from FaultTypeChooseActivity or the AI parse; set back to null whenever the
     * device changes or the category row is cleared, in which case setSubmitData sends id 0 and
     * empty strings.
     */
    private RepairAddInfo.EQPS13ListBean faultTypeInfo;

    /**
     * Option lists filled once by getTypeOkHttp; the same list objects are handed to setDialog,
     * whose URGENT and GRADE handlers index urgentData and gradeData with the picked position.
     */
    private List<String> urgentData = new ArrayList<>();
    private List<String> gradeData = new ArrayList<>();
    private List<String> groupData = new ArrayList<>();
    private List<String> reviewData = new ArrayList<>();
    /**
     * Reviewers from the last getReviewPersonOkHttp call; reviewData holds their display texts in
     * the same order, so a position picked from reviewData indexes this list.
     */
    private List<ReviewPersonInfo> reviewInfos = new ArrayList<>();
    /**
     * Index into reviewInfos of the chosen reviewer, or -1 for none. setSubmitData maps -1 to
     * reviewer id 0 and a null name, and a REVIEW popup closed without a pick puts it back to -1.
     */
    private int reviewPosition = -1;

    private EQOF01 submit;
    /**
     * Experience code returned by ExperienceBaseActivity and written to EQOF0154 on submit; it
     * stays null unless an experience entry was picked.
     */
    private String Code;

    /**
     * Selectors passed to getTypeOkHttp and setDialog to say which list is being shown; GROUP
     * opens CommonChooseActivity while the others open a list popup.
     */
    private final int URGENT = 2;
    private final int GRADE = 3;
    private final int GROUP = 4;
    private final int REVIEW = 5;
    /**
     * Becomes true once GetTroubleCondition succeeded, after which urgency, grade and group taps
     * reuse the cached lists without another request. The lists are only ever appended to, so this
     * flag is also what keeps them from being filled twice.
     */
    private boolean isSuccess = false;

    private AliNuiSpeechRecognizer aliNuiSpeechRecognizer;
    private AiRecoderDialog aiRecoderDialog;
    /**
     * Random id made once per view creation and sent as session_id with every AI parse, so
     * successive parses from one form carry the same session value.
     */
    private String aiSessionId;

    /**
     * Id the server returns for the new fault; passed to BindFile for the voice upload and handed
     * back to the caller under TroubleId with result code 41.
     */
    private int troubleId;

    /**
     * Packs both objects as Serializable arguments that onCreateView reads back under the same
     * keys. init reads lists from controlInfo straight away, so it must be non-null; deviceInfo
     * may be null, which makes onActivityCreated load the server's default device.
     */
    public static AddTroubleNewFragment newInstance(HideRequireInfo controlInfo, EQEQ01 deviceInfo) {
        AddTroubleNewFragment fragment = new AddTroubleNewFragment();
        Bundle args = new Bundle();
        args.putSerializable("deviceInfo", deviceInfo);
        args.putSerializable("controlInfo", controlInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mMainView = inflater.inflate(R.layout.fragment_add_trouble, container, false);
        // Binding comes before the EventBus registration; onDestroyView undoes the registration,
        // so the subscribers below only fire while this view exists.
        ButterKnife.bind(this, mMainView);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        deviceInfo = (EQEQ01) bundle.getSerializable("deviceInfo");
        controlInfo = (HideRequireInfo) bundle.getSerializable("controlInfo");
        aiSessionId = UUID.randomUUID().toString();
        return mMainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires AddTroubleActivity as host, and init already reads mActivity for the
        // description, so it must be assigned before init runs.
        mActivity = (AddTroubleActivity) getLifecycleActivity();
        init();
        listener();
        // With no device passed in, the server's default device is loaded instead; a device with
        // only a code (id 0, a draft's scanned code) is looked up by that code as a scan is; each
        // path ends in setDeviceUI, which also loads the experience and fault counts.
        if (deviceInfo == null) getDefaultDevice();
        else if (deviceInfo.getEQEQ0101() == 0) getCodeDoing(deviceInfo.getEQEQ0103());
        else setDeviceUI();
        // Custom fields are requested only after init, because the response appends rows to the
        // adapter and looks up the header row by tag.
        getCustomOkHttp();
    }

    private void init() {
        // Both lists come from controlInfo and are keyed by field codes such as EQOF0135; for each
        // configurable row one flag comes from membership in getHideTrouble and the other from
        // membership in getRequireTrouble.
        List<String> cannotEdit = controlInfo.getRequireTrouble();
        List<String> hideItem = controlInfo.getHideTrouble();
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        // View type 11 gets a recycled-pool size of 0, so holders of that type are never taken
        // back from the pool; 11 is also the item type of the '故障描述' row.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(11, 0);
        adapter = new AddTroubleAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // isShowAi starts from the AiFillForm right and is cleared again for the channel
        // exceptions below; it is then passed as the flag of the '语音录单' row, keeping that row in
        // step with ivRecorder.
        boolean isShowAi = false;
        if (MySharedImport.getRightsList().contains("AiFillForm")) {
            ivRecorder.setVisibility(View.VISIBLE);
            isShowAi = true;
        } else {
            ivRecorder.setVisibility(View.GONE);
        }
        // && binds tighter than ||, so the test reads (huawei channel and experience mode) or
        // other channel: a huawei build outside experience mode keeps the AI entry, while an
        // other-channel build never shows it.
        if ("huawei".equals(RomUtils.getChannelName(getLifecycleActivity())) && MySharedImport.getIsExperience()
                || "other".equals(RomUtils.getChannelName(getLifecycleActivity()))) {
            ivRecorder.setVisibility(View.GONE);
            isShowAi = false;
        }
        // Rows are added in display order. Row 0 has to stay the device row, because setDeviceUI
        // writes the device to index 0 and checkCanSubmit starts its loop at 1; several rows share
        // item types 3 and 5, so rows are looked up by tag.
        List<AddTroubleMultiple> infoList = new ArrayList<>();
        infoList.add(new AddTroubleMultiple(1, "设备名称", getString(R.string.f_sbmc), "", true, true));
        infoList.add(new AddTroubleMultiple(5, "使用部门", getString(R.string.f_sybm), "", false, false));
        infoList.add(new AddTroubleMultiple(8, "F_T_故障信息", getString(R.string.f_gzxx), R.mipmap.title_trouble, true));
        infoList.add(new AddTroubleMultiple(11, "故障描述", getString(R.string.f_gzms), mActivity.getFaultDescription(), true, cannotEdit.contains("EQOF0112")));
        infoList.add(new AddTroubleMultiple(61, "语音录单", "", "", isShowAi, false));
        infoList.add(new AddTroubleMultiple(6, "报修语音", getString(R.string.f_bxyy), "", false, false));
        infoList.add(new AddTroubleMultiple(7, "故障图片", getString(R.string.f_gztp), "", hideItem.contains("EQPIC0103"), cannotEdit.contains("EQPIC0103")));
        infoList.add(new AddTroubleMultiple(10, "是否停机", getString(R.string.f_sftj), "", hideItem.contains("EQOF0155"), cannotEdit.contains("EQOF0155")));
        infoList.add(new AddTroubleMultiple(3, "设备位置", getString(R.string.f_sbwz), "", hideItem.contains("EQOF0102"), cannotEdit.contains("EQOF0102")));
        // The occurrence time defaults to the moment the form is built; showDate can replace it,
        // and its cancel button empties it.
        infoList.add(new AddTroubleMultiple(9, "发生时间", getString(R.string.f_fssj), DateUtils.stampToDate(DateUtils.getTime() + ""), hideItem.contains("EQOF0103"), cannotEdit.contains("EQOF0103")));
        infoList.add(new AddTroubleMultiple(3, "报修人", getString(R.string.f_bxr), MySharedImport.getName(), hideItem.contains("EQOF0109"), cannotEdit.contains("EQOF0109")));
        infoList.add(new AddTroubleMultiple(4, "联系方式", getString(R.string.f_lxfs), MySharedImport.getPhone(), hideItem.contains("EQOF0110"), cannotEdit.contains("EQOF0110")));
        // The '其它信息' header gets true when any of the four fields below it is in the hide list, in
        // the same position the field rows use for their hide-list flag; getCustomOkHttp later
        // sets it shown when custom rows are appended.
        boolean showGroup = hideItem.contains("EQOF0135") || hideItem.contains("EQOF0122") || hideItem.contains("EQOF01_EQPS1301") || hideItem.contains("EQOF0108");
        infoList.add(new AddTroubleMultiple(8, "F_T_其它信息", getString(R.string.f_qtxx), R.mipmap.title_other, showGroup));
        infoList.add(new AddTroubleMultiple(5, "维修班组", getString(R.string.f_wxbz), "", hideItem.contains("EQOF0108"), cannotEdit.contains("EQOF0108")));
        infoList.add(new AddTroubleMultiple(5, "紧急程度", getString(R.string.f_jjcd), "", hideItem.contains("EQOF0135"), cannotEdit.contains("EQOF0135")));
        infoList.add(new AddTroubleMultiple(5, "故障等级", getString(R.string.f_gzdj), "", hideItem.contains("EQOF0122"), cannotEdit.contains("EQOF0122")));
        infoList.add(new AddTroubleMultiple(5, "故障类别", getString(R.string.f_gzlb), "", hideItem.contains("EQOF01_EQPS1301"), cannotEdit.contains("EQOF01_EQPS1301")));
        adapter.setNewData(infoList);
        // When isMust is false the shutdown choice starts at false if the row is shown and at null
        // if not. checkCanSubmit rejects a null choice only when isMust is true, and the value
        // goes to EQOF0155 as it stands.
        if (!adapter.getData().get(getPositionByTag("是否停机")).isMust())
            adapter.getData().get(getPositionByTag("是否停机")).setSingleChoose(adapter.getData().get(getPositionByTag("是否停机")).isShow() ? false : null);
        // The image row gets an empty list here, so doingSubmit, back, doOpenCamera and the photo
        // result can call getImageData without a null check.
        adapter.getData().get(getPositionByTag("故障图片")).setImageData(new ArrayList<>());
        adapter.notifyDataSetChanged();
        addFoot();
    }

    // 添加尾部边距
    private void addFoot() {
        // A plain view 10 dp high, coloured text_bg1, added as footer to leave a gap under the
        // last row.
        View view = new View(getLifecycleActivity());
        view.setBackgroundColor(getResources().getColor(R.color.text_bg1));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = ConvertUtils.dp2px(10f);
        view.setLayoutParams(params);
        adapter.addFooterView(view);
    }

    private void listener() {
        // ClickUtil.isFastClick drops rapid repeat taps. Tapped rows are matched by tag; anything
        // unmatched falls to default, where only custom select rows of item type 15 react.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ClickUtil.isFastClick()) return;

            AddTroubleMultiple item = this.adapter.getData().get(position);
            switch (item.getItemTag()) {
                case "使用部门":
                    // Every child activity here uses request code 1; DepartChooseActivity answers
                    // with its own ResultCode, which is what routes the reply to the department
                    // branch of onActivityResult.
                    Intent intent = new Intent(getLifecycleActivity(), DepartChooseActivity.class);
                    intent.putExtra("TITLE", getString(R.string.com_bmxz));
                    startActivityForResult(intent, 1);
                    break;
                case "发生时间":
                    showDate();
                    break;
                case "紧急程度":
                    // Each tap passes its own cached list; on the first tap the list is still
                    // empty and is filled by the request before setDialog reads it.
                    getTypeOkHttp(URGENT, urgentData);
                    break;
                case "故障等级":
                    getTypeOkHttp(GRADE, gradeData);
                    break;
                case "维修班组":
                    getTypeOkHttp(GROUP, groupData);
                    break;
                case "故障类别":
                    // FaultTypeChooseActivity is queried with the device's EQEQ01_EQPS0701, so a
                    // device is needed before categories can be listed.
                    if (deviceInfo == null) {
                        ToastUtils.showShort(R.string.str_39);
                        return;
                    }
                    intent = new Intent(getLifecycleActivity(), FaultTypeChooseActivity.class);
                    intent.putExtra("EQPS0701", deviceInfo.getEQEQ01_EQPS0701() + "");
                    startActivityForResult(intent, 1);
                    break;
                default:
                    if (item.getItemType() == 15) {
                        // Options come from the comma-separated selectValues stored on the row in
                        // getCustomOkHttp; a pick writes the chosen string as the row's content
                        // and clears its AI mark.
                        List<String> chooseList = MyTextUtils.getCommaList(item.getSelectValues());
                        ComStringListDialog stringDialog = new ComStringListDialog(getLifecycleActivity(), (dialog, pos, str) -> {
                            this.adapter.getData().get(position).setContent(str);
                            this.adapter.getData().get(position).setAiRecognized(false);
                            this.adapter.notifyItemChanged(position, "");
                            dialog.dismiss();
                        });
                        stringDialog.setData(chooseList);
                        // The popup is capped at 70% of the screen height, and isDestroyOnDismiss
                        // frees it on close, so a fresh dialog is built on every tap.
                        new XPopup.Builder(getLifecycleActivity()).isDestroyOnDismiss(true).maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7)).asCustom(stringDialog).show();
                    }
                    break;
            }
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.iv_clear:
                    AddTroubleMultiple item = this.adapter.getData().get(position);
                    // Clearing also drops the AI mark; for the category row faultTypeInfo is
                    // dropped too, otherwise setSubmitData would still send the old category id
                    // and name.
                    item.setContent("");
                    item.setAiRecognized(false);
                    if ("故障类别".equals(item.getItemTag())) {
                        faultTypeInfo = null;
                    }
                    this.adapter.notifyItemChanged(position, "");
                    break;
                case R.id.tv_choose:
                    // Rights are stored as a JSON string array; an empty string leaves the list
                    // empty, which then fails the 020101 check below.
                    List<String> msRights = new ArrayList<>();
                    String rights = MySharedImport.getRights();
                    if (!TextUtils.isEmpty(rights)) msRights = Arrays.asList(new Gson().fromJson(rights, String[].class));
                    if (!msRights.contains("020101")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    // DeviceListActivity in repair mode returns DeviceInfo with its ResultCode,
                    // and onActivityResult hands a non-null device to setDeviceUI.
                    Intent intent = new Intent(getMyActivity(), DeviceListActivity.class);
                    intent.putExtra("Repair", true);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.tv_fault_num:
                    if (!MySharedImport.getRightsList().contains("030101")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    // Opens the existing fault list, filtered by this device's code when a device
                    // is set; it is started without a result, so nothing comes back here.
                    intent = new Intent(getMyActivity(), RepairFormActivity.class);
                    intent.putExtra("RealTime", true);
                    if (deviceInfo != null) intent.putExtra("ScanCode", deviceInfo.getEQEQ0103());
                    startActivity(intent);
                    break;
                case R.id.rl_recorder_no:
                    doOpenAudio();
                    break;
                case R.id.ll_more:
                    // ll_more serves two rows: in the device row (item type 1) it opens the QR
                    // scanner, whose code goes to getCodeDoing; in any other row it opens the
                    // experience base seeded with the device and fault category when known, and
                    // the picked description returns through ExperienceBaseActivity.ResultCode.
                    if (this.adapter.getData().get(position).getItemType() == 1) {
                        intent = new Intent(getMyActivity(), QRCodeActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        intent = new Intent(getLifecycleActivity(), ExperienceBaseActivity.class);
                        intent.putExtra("type", 1);
                        if (deviceInfo != null) {
                            intent.putExtra("DEVICE_CODE", deviceInfo.getEQEQ0103());
                            intent.putExtra("MAP_DEVICE_ID", deviceInfo.getEQEQ01_EQPS0701());
                            intent.putExtra("MAP_DEVICE_NAME", deviceInfo.getEQEQ01_EQPS0702());
                        }
                        if (faultTypeInfo != null) {
                            intent.putExtra("MAP_FAULT_ID", faultTypeInfo.getEQPS1301());
                            intent.putExtra("MAP_FAULT_NAME", faultTypeInfo.getEQPS1302());
                        }
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.fl_have:
                    playerAudio(view, position);
                    break;
                case R.id.ll_gps:
                    // Opening the map needs a device; with none set the tap does nothing.
                    if (deviceInfo != null)
                        PermissionHelper.doOpenMap(getMyActivity(), deviceInfo, false, 0);
                    break;
                case R.id.ll_ai_recoder:
                    doOpenAiAudio();
                    break;
                case R.id.btn_clear:
                    // Both the file path in content and the duration label in content2 are
                    // emptied; the path in content is what later sets PresenceVoice and decides
                    // whether BindFile is called.
                    this.adapter.getData().get(getPositionByTag("报修语音")).setContent("");
                    this.adapter.getData().get(getPositionByTag("报修语音")).setContent2("");
                    this.adapter.notifyItemChanged(getPositionByTag("报修语音"), "");
                    break;
            }
        });
    }

    /**
     * Serves the save button and the AI recorder icon bound by ButterKnife; setRecoderDialog also
     * registers this listener on the bottom sheet's recorder view.
     */
    @OnClick({R.id.btn_save, R.id.iv_recorder})
    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) return;

        switch (view.getId()) {
            case R.id.btn_save:
                // Validation must precede setSubmitData, which reads deviceInfo without a null
                // check. submit is rebuilt on every save, so choices made in a review dialog
                // during an earlier attempt are discarded.
                if (!checkCanSubmit()) return;
                setSubmitData();
                // Without ReviewTrouble the form is sent at once. With it, SkipTroubleReview
                // decides: nothing stored or JSON parsed to null opens the reviewer dialog;
                // dispatch 1 plus right 020409 opens the dispatch dialog; skipChoiseReviewer 1, or
                // an urgency list containing the '紧急程度' value, sends directly; a start and end
                // time apply a time window; anything else opens the reviewer dialog.
                if (MySharedImport.getRightsList().contains("ReviewTrouble")) {
                    String str = MySPUtils.getString("SkipTroubleReview");
                    if (TextUtils.isEmpty(str)) {
                        showJumpReviewDialog(false);
                    } else {
                        JumpReviewBean jumpReviewInfo = new Gson().fromJson(str, JumpReviewBean.class);
                        if (jumpReviewInfo == null) {
                            showJumpReviewDialog(false);
                        } else {
                            if (jumpReviewInfo.getDispatch() == 1 && MySharedImport.getRightsList().contains("020409")) {
                                showJumpReviewDialog(true);
                            } else if (jumpReviewInfo.getSkipChoiseReviewer() == 1) {
                                doingSubmit();
                            } else if (!TextUtils.isEmpty(jumpReviewInfo.getUrgency()) && MyTextUtils.getCommaList(jumpReviewInfo.getUrgency()).contains(getValueByTag("紧急程度"))) {
                                doingSubmit();
                            } else if (!TextUtils.isEmpty(jumpReviewInfo.getStartTime()) && !TextUtils.isEmpty(jumpReviewInfo.getEndTime())) {
                                // getCurDateByHm turns each stored time into a string comparable
                                // with TimeUtils.getNowString(). TimeUtils.getTimeSpan(a, b, unit)
                                // returns a minus b, so below time is now minus start and time2 is
                                // end minus now, in seconds.
                                String startTime = DateUtils.getCurDateByHm(jumpReviewInfo.getStartTime());
                                String endTime = DateUtils.getCurDateByHm(jumpReviewInfo.getEndTime());
                                long interval = DateUtils.getTimeSpanNullIs0(startTime, endTime, 1000);
                                // A positive interval takes the either-side rule: with start 22:00
                                // and end 06:00, at 23:00 now minus start is positive and the form
                                // is sent, while at 12:00 both spans are negative and the reviewer
                                // dialog opens.
                                if (interval > 0) {
                                    long time = TimeUtils.getTimeSpan(TimeUtils.getNowString(), startTime, 1000);
                                    long time2 = TimeUtils.getTimeSpan(endTime, TimeUtils.getNowString(), 1000);
                                    if (time > 0 || time2 > 0) doingSubmit();
                                    else showJumpReviewDialog(false);
                                } else {
                                    // Otherwise now must lie strictly inside the window: with
                                    // 08:00 to 18:00, at 12:00 both spans are positive and the
                                    // form is sent; at 19:00 end minus now is negative, so the
                                    // reviewer dialog opens.
                                    long time = TimeUtils.getTimeSpan(TimeUtils.getNowString(), startTime, 1000);
                                    long time2 = TimeUtils.getTimeSpan(endTime, TimeUtils.getNowString(), 1000);
                                    if (time > 0 && time2 > 0) doingSubmit();
                                    else showJumpReviewDialog(false);
                                }
                            } else showJumpReviewDialog(false);
                        }
                    }
                } else {
                    doingSubmit();
                }
                break;
            case R.id.iv_recorder:
                doOpenAiAudio();
                break;
        }
    }

    // 获取自定义
    private void getCustomOkHttp() {
        // Requests the custom fields of type TroubleServiceFiled; a network failure is ignored and
        // the form keeps only its fixed rows.
        OkhttpManager.postAsyn(MyApplication.URL + "GetCustomFields", new OkhttpManager.StringCallback() {

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<CustomFieldInfo>>>() {
                    }.getType();
                    Result<List<CustomFieldInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<CustomFieldInfo> resData = result.getResData();
                        if (resData != null && resData.size() > 0) {
                            List<String> cannotEdit = controlInfo.getRequireTrouble();
                            List<String> hideItem = controlInfo.getHideTrouble();
                            List<AddTroubleMultiple> infoList = new ArrayList<>();
                            for (CustomFieldInfo info : resData) {
                                // Fields without display text are dropped. Data type 0 becomes a
                                // free-text row (item type 14) and 2 a select row (type 15); other
                                // data types are skipped. Each row keeps the field id in content2,
                                // which setSubmitData uses as the attribute name on submit.
                                if (TextUtils.isEmpty(info.getText())) continue;

                                if (info.getDataType() == 0) {
                                    AddTroubleMultiple item = new AddTroubleMultiple(14, info.getText(), "", hideItem.contains(info.getId()), cannotEdit.contains(info.getId()));
                                    item.setContent2(info.getId());
                                    infoList.add(item);
                                } else if (info.getDataType() == 2) {
                                    AddTroubleMultiple item = new AddTroubleMultiple(15, info.getText(), "", hideItem.contains(info.getId()), cannotEdit.contains(info.getId()));
                                    item.setContent2(info.getId());
                                    item.setSelectValues(info.getSelectValues());
                                    infoList.add(item);
                                }
                            }
                            // Custom rows go after the fixed ones, under the '其它信息' header, which
                            // is made visible when at least one was added even if none of its own
                            // fields are shown.
                            adapter.addData(infoList);
                            if (!infoList.isEmpty()) {
                                adapter.getData().get(getPositionByTag("F_T_其它信息")).setShow(true);
                                adapter.notifyDataSetChanged();
                            }
                            // Brings the list back to the device row at position 0 after the
                            // insert.
                            recyclerView.smoothScrollToPosition(0);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        }, new OkhttpManager.Param("Type", "TroubleServiceFiled"));
    }

    // 获取故障信息类型
    private void getTypeOkHttp(final int whichOne, final List<String> dialogData) {
        // After one successful load the cached lists are reused; a failed or error response leaves
        // isSuccess false, so the next tap requests again.
        if (isSuccess) {
            setDialog(whichOne, dialogData);
            return;
        }

        final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(getMyActivity(), getString(R.string.com_msg_loading), false);
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleCondition", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mProgressDialog.dismiss();
                    Type type = new TypeToken<Result<RepairAddInfo>>() {
                    }.getType();
                    Result<RepairAddInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        RepairAddInfo resData = result.getResData();
                        // The lists are appended to, not replaced, which is why isSuccess stops
                        // this from running twice. dialogData is one of these same list objects,
                        // so it already holds the new entries when setDialog reads it.
                        urgentData.addAll(resData.getUrgencyList());
                        gradeData.addAll(resData.getTRankList());
                        groupData.addAll(resData.getGroupList());
                        isSuccess = true;
                        setDialog(whichOne, dialogData);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取审核人员
    private void getReviewPersonOkHttp(String group) {
        // Loads reviewers of review type 1 for the given department id; showJumpReviewDialog
        // passes the device's EQEQ01_EQPS0501.
        final BasePopupView progressDialog = DialogShowUtil.showLoadingDialog(getMyActivity(), getString(R.string.com_msg_loading));
        OkhttpManager.postAsyn(MyApplication.URL + "getReviewPerson", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                progressDialog.smartDismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject object = new JSONObject(response);
                    // Status is read with JSONObject first, so an error reply shows ErrorMsg
                    // without going through the Gson mapping.
                    if (object.getBoolean("Status")) {
                        Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                        }.getType();
                        Result<List<ReviewPersonInfo>> result = new Gson().fromJson(response, type);

                        // reviewInfos is replaced and reviewData rebuilt from it, keeping both in
                        // the same order; an empty result shows add_trouble_tips_6 instead of an
                        // empty popup.
                        reviewInfos = result.getResData();
                        reviewData.clear();

                        for (ReviewPersonInfo personInfo : reviewInfos)
                            reviewData.add(personInfo.getText());

                        if (reviewData.size() == 0) {
                            ToastUtils.showShort(R.string.add_trouble_tips_6);
                        } else {
                            setDialog(REVIEW, reviewData);
                        }
                    } else {
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("ReviewType", "1"), new OkhttpManager.Param("DepartId", group));
    }

    // 提交
    private void postRepairFormOkHttp(final List<File> files) {
        // Sends submit as JSON under EQOF01 with the images as 'picture' parts. The loading state
        // set here is cleared on every exit of this call, except on success with a voice file,
        // where it stays on until postRecoderOkHttp ends.
        isShowLoading(true);
        String json = new Gson().toJson(submit);

        OkhttpManager.Param[] params;
        // The host's exception-trace JSON is sent as ExcTrace0201 only when present, giving two or
        // three params; PresenceVoice is 1 when the voice row holds a path and 0 otherwise.
        if (TextUtils.isEmpty(mActivity.getExcTraceJson())) {
            params = new OkhttpManager.Param[2];
            params[0] = new OkhttpManager.Param("EQOF01", json);
            params[1] = new OkhttpManager.Param("PresenceVoice", TextUtils.isEmpty(getValueByTag("报修语音")) ? "0" : "1");
        } else {
            params = new OkhttpManager.Param[3];
            params[0] = new OkhttpManager.Param("EQOF01", json);
            params[1] = new OkhttpManager.Param("ExcTrace0201", mActivity.getExcTraceJson());
            params[2] = new OkhttpManager.Param("PresenceVoice", TextUtils.isEmpty(getValueByTag("报修语音")) ? "0" : "1");
        }

        OkhttpManager.postAsyn(MyApplication.URL + "AddTroubleService",
                new OkhttpManager.StringCallback() {

                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("Status")) {
                                // TroubleId is read only when it is not JSON null; otherwise
                                // troubleId keeps its previous value, initially 0.
                                if (!object.getJSONObject("ResData").isNull("TroubleId"))
                                    troubleId = object.getJSONObject("ResData").getInt("TroubleId");

                                // With a recording, success is reported only after the voice file
                                // has been bound to the new trouble id.
                                if (TextUtils.isEmpty(getValueByTag("报修语音"))) {
                                    isShowLoading(false);
                                    postSuccessDoing();
                                } else {
                                    postRecoderOkHttp(troubleId);
                                }
                                // The sent image files go to ImageUtils.deleteImageFiles only
                                // after the server accepted the form; on any failure they are left
                                // in place.
                                ImageUtils.deleteImageFiles(files);
                            } else {
                                isShowLoading(false);
                                ToastUtils.showShort(object.getString("ErrorMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            isShowLoading(false);
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, "picture", files, params);
    }

    // 上传报修语音
    private void postRecoderOkHttp(int id) {
        // Uploads the recorded file as part 'File' with the trouble id as 'id'. The fault already
        // exists at this point: a network failure only hides the loading state and shows
        // add_trouble_tips_7, while any response, whatever its content, goes on to
        // postSuccessDoing.
        List<File> files = new ArrayList<>();
        files.add(new File(getValueByTag("报修语音")));
        OkhttpManager.postAsyn(MyApplication.URL + "BindFile",
                new OkhttpManager.StringCallback() {

                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showShort(R.string.add_trouble_tips_7);
                    }

                    @Override
                    public void onResponse(String response) {
                        isShowLoading(false);
                        postSuccessDoing();
                    }
                }, "File", files, new OkhttpManager.Param("id", id + ""));
    }

    /**
     * Source types 3 and 4, or a form carrying exception-trace JSON, return result 41 with
     * TroubleId to the caller and close. Every other source sets result 39, then either shows the
     * experience-mode dialog or opens RepairFormActivity and closes.
     */
    private void postSuccessDoing() {
        int srcType = mActivity.getSrcType();
        if (srcType != 3 && srcType != 4 && TextUtils.isEmpty(mActivity.getExcTraceJson())) {
            // 39: a draft that opened this form was sent (OfflineAddTroubleActivity then drops it)
            getMyActivity().setResult(39, new Intent());
            // In experience mode the user picks continue (open RepairFormActivity and close) or
            // register: LoginOut is posted with its reply ignored, user data is cleared, the login
            // screen opens with JUMP_REGISTER and all activities finish. Cancelling the dialog
            // acts like continue.
            if (MySharedImport.getIsExperience()) {
                AlertDialog dialog = new AlertDialog.Builder(getMyActivity())
                        .setTitle(R.string.com_msg_success)
                        .setMessage(R.string.add_trouble_tips_1)
                        .setNegativeButton(R.string.com_jxty, (dialog1, which) -> {
                            dialog1.dismiss();
                            startActivity(new Intent(getMyActivity(), RepairFormActivity.class));
                            getMyActivity().finish();
                        })
                        .setPositiveButton(R.string.com_ljzc, (dialog12, which) -> {
                            OkhttpManager.postAsyn(MyApplication.URL + "LoginOut", new OkhttpManager.StringCallback() {

                                @Override
                                public void onFailure(Request request, IOException e) {
                                }

                                @Override
                                public void onResponse(String response) {
                                }
                            });
                            MySharedImport.clearUserData();
                            Intent intent = new Intent(getLifecycleActivity(), LoginActivity.class);
                            intent.putExtra("JUMP_REGISTER", true);
                            startActivity(intent);
                            ActivityUtils.finishAllActivities();
                        })
                        .create();
                dialog.setOnCancelListener(dialog13 -> {
                    startActivity(new Intent(getMyActivity(), RepairFormActivity.class));
                    getMyActivity().finish();
                });
                dialog.show();
            } else {
                ToastUtils.showShort(R.string.com_msg_success);
                startActivity(new Intent(getMyActivity(), RepairFormActivity.class));
                getMyActivity().finish();
            }
        } else {
            ToastUtils.showShort(R.string.com_msg_success);
            Intent intent = new Intent();
            intent.putExtra("TroubleId", troubleId);
            getLifecycleActivity().setResult(41, intent);
            getLifecycleActivity().finish();
        }
    }

    // 获取经验数量
    private void getExpNumberOkHttp(int deviceId) {
        // Only the total is needed, so one row of page 1 is requested. EQRP0502 is fixed at 1 and
        // the category filter is added only for a non-zero id, so 0 counts across all categories;
        // the formatted total goes into content2 of the description row.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("rows", "1");
        map.put("EQRP0502", "1");
        if (deviceId != 0) map.put("EQRP05_EQPS0701", deviceId + "");
        OkhttpManager.postAsyn(MyApplication.URL + "GetExperience", new OkhttpManager.StringCallback() {

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<ExperienceInfo>>() {
                    }.getType();
                    Result<ExperienceInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        String str = getString(R.string.com_exp_num, result.getResData().getTotal());
                        adapter.getData().get(getPositionByTag("故障描述")).setContent2(str);
                        adapter.notifyItemChanged(getPositionByTag("故障描述"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        }, map);
    }

    // 获取故障信息数量
    private void getFaultNumberOkHttp(String code) {
        // Counts faults for the device code with EQOF0106 set to -1, adding Correlation 1 when
        // USER_IS_COM is set. A total of 0 stores an empty string in content3 of the description
        // row; any other total, such as 3, is formatted with str_1633.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("rows", "1");
        map.put("EQOF0106", "-1");
        map.put("ScanCode", code);
        if (MySPUtils.getBoolean("USER_IS_COM"))
            map.put("Correlation", "1");

        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleService", new OkhttpManager.StringCallback() {

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<RepairFormInfo>>() {
                    }.getType();
                    Result<RepairFormInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        String str = result.getResData().getTotal() == 0 ? "" : getString(R.string.str_1633, result.getResData().getTotal());
                        adapter.getData().get(getPositionByTag("故障描述")).setContent3(str);
                        adapter.notifyItemChanged(getPositionByTag("故障描述"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        }, map);
    }

    private void getAiRecoderDataOkHttp(String recordText, List<String> imagePaths) {
        // Paths that no longer exist on disk are dropped; with no images left the text is still
        // sent. Every call carries the same aiSessionId, the recorded text and faultType 0.
        List<File> imageFiles = new ArrayList<>();
        if (imagePaths != null) {
            for (String imagePath : imagePaths) {
                if (FileUtils.isFileExists(imagePath)) {
                    imageFiles.add(new File(imagePath));
                }
            }
        }
        final BasePopupView progressDialog = DialogShowUtil.showLoadingDialog(getMyActivity(), getString(R.string.str_1764));
        OkhttpManager.postImageAsyn(PathUtils.getAiChatUrl("ParseFault"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                progressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    Type type = new TypeToken<Result<AiFaultParseResult>>() {
                    }.getType();
                    Result<AiFaultParseResult> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A successful reply that fills nothing shows the server message, or
                        // str_1752 when that is empty; one that fills at least one field shows
                        // str_1753.
                        if (!applyAiFaultParseResult(result.getResData())) {
                            ToastUtils.showShort(MyTextUtils.getValue(result.getMsg(), getString(R.string.str_1752)));
                        } else {
                            ToastUtils.showShort(R.string.str_1753);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    progressDialog.smartDismiss();
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "image", imageFiles, new OkhttpManager.Param("session_id", aiSessionId),
                new OkhttpManager.Param("text", recordText),
                new OkhttpManager.Param("faultType", "0"));
    }

    /**
     * Returns true when at least one field was filled. The device is applied before the category
     * because setDeviceUI clears faultTypeInfo and the category row; in the other order a
     * recognised category would be wiped. Each filled row is marked AI recognised, and null or
     * empty values leave the current row untouched.
     */
    private boolean applyAiFaultParseResult(AiFaultParseResult result) {
        boolean hasValue = false;
        if (result == null) return false;

        if (result.getEqeq01() != null) {
            deviceInfo = result.getEqeq01();
            setDeviceUI(true);
            hasValue = true;
        }

        AiFaultParseResult.AiFaultData faultData = result.getFaultData();
        if (faultData == null) return hasValue;

        if (!TextUtils.isEmpty(faultData.getFaultDescription())) {
            setItemContent("故障描述", faultData.getFaultDescription(), true);
            hasValue = true;
        }
        if (!TextUtils.isEmpty(faultData.getFaultTime())) {
            setItemContent("发生时间", faultData.getFaultTime(), true);
            hasValue = true;
        }
        // A null shutdown means not recognised; false is a real answer and is written to the row
        // like true.
        if (faultData.getShutdown() != null) {
            int position = getPositionByTag("是否停机");
            adapter.getData().get(position).setSingleChoose(faultData.getShutdown());
            adapter.getData().get(position).setAiRecognized(true);
            adapter.notifyItemChanged(position, "");
            hasValue = true;
        }
        if (!TextUtils.isEmpty(faultData.getContactPhone())) {
            setItemContent("联系方式", faultData.getContactPhone(), true);
            hasValue = true;
        }
        if (!TextUtils.isEmpty(faultData.getUrgency())) {
            setItemContent("紧急程度", faultData.getUrgency(), true);
            hasValue = true;
        }
        if (!TextUtils.isEmpty(faultData.getRepairTeam())) {
            setItemContent("维修班组", faultData.getRepairTeam(), true);
            hasValue = true;
        }
        if (!TextUtils.isEmpty(faultData.getFaultLevel())) {
            setItemContent("故障等级", faultData.getFaultLevel(), true);
            hasValue = true;
        }
        if (!TextUtils.isEmpty(faultData.getFaultCategory())) {
            // A new category object is built from the three parsed values, so setSubmitData sends
            // id, name and EQPS1307 just as for a category picked in FaultTypeChooseActivity.
            faultTypeInfo = new RepairAddInfo.EQPS13ListBean();
            faultTypeInfo.setEQPS1301(faultData.getFaultCategoryId());
            faultTypeInfo.setEQPS1302(faultData.getFaultCategory());
            faultTypeInfo.setEQPS1307(faultData.getFaultCategoryIndex());
            setItemContent("故障类别", faultData.getFaultCategory(), true);
            hasValue = true;
        }
        return hasValue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The AI image request ends here whatever its outcome; a cancelled pick or missing data
        // leaves the AI dialog as it was.
        if (requestCode == REQUEST_CODE_AI_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                handleAiImageResult(data);
            }
            return;
        }
        if (data == null) return;
        // Every other picker uses request code 1; the child activity's result code says which one
        // answered (device, department, 31 people, QR code, experience, group, fault type,
        // RESULT_OK photos).
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    final List<String> photoList = Matisse.obtainPathResult(data);
                    // Photos are taken only while this fragment's user-visible hint is set and the
                    // pick is non-empty. On a cached thread each existing image is compressed with
                    // compressToFile(str, 300) and stamped with the company name and 'user  time';
                    // other existing files are kept as they are and missing ones dropped. If
                    // anything throws, the paths finished so far are still returned.
                    if (!getUserVisibleHint() || photoList == null || photoList.size() == 0) return;

                    ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {

                        @Override
                        public List<String> doInBackground() throws Throwable {
                            List<String> list = new ArrayList<>();
                            try {
                                for (String str : photoList) {
                                    if (FileUtils.isFileExists(str)) {
                                        if (com.blankj.utilcode.util.ImageUtils.isImage(str)) {
                                            str = ImageUtils.compressToFile(str, 300);
                                            ImageUtils.addTextWater(str, MySharedImport.getCompanyName(),
                                                    String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                            list.add(str);
                                        } else list.add(str);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return list;
                        }

                        @Override
                        public void onSuccess(List<String> result) {
                            // Results are appended to the row's list, so repeated picks
                            // accumulate; doOpenCamera caps each pick at what remains of 5.
                            adapter.getData().get(getPositionByTag("故障图片")).getImageData().addAll(result);
                            adapter.notifyItemChanged(getPositionByTag("故障图片"), "");
                        }
                    });
                    break;
                case DeviceListActivity.ResultCode:
                    // A null device from the list keeps the current device and rows unchanged.
                    deviceInfo = (EQEQ01) data.getSerializableExtra("DeviceInfo");
                    if (deviceInfo != null) {
                        setDeviceUI();
                    }
                    break;
                case DepartChooseActivity.ResultCode:
                    int position = getPositionByTag("使用部门");
                    EQPS05 departInfo = (EQPS05) data.getSerializableExtra("Depart_Info");
                    // A null department empties the row, sets id 0 and content2 to empty;
                    // otherwise EQPS0502 becomes the text, EQPS0501 the id and EQPS0506 content2.
                    adapter.getData().get(position).setContent(departInfo == null ? "" : MyTextUtils.getValue(departInfo.getEQPS0502()));
                    adapter.getData().get(position).setAiRecognized(false);
                    adapter.getData().get(position).setId(departInfo == null ? 0 : departInfo.getEQPS0501());
                    adapter.getData().get(position).setContent2(departInfo == null ? "" : departInfo.getEQPS0506());
                    adapter.notifyItemChanged(position, "");
                    break;
                case 31:
                    // Result 31 comes from ChoosePersonActivity, started from the dispatch dialog;
                    // with no dialog created the chosen people are dropped.
                    if (jumpReviewDialog == null) return;

                    String mainGroup = data.getStringExtra("MainGroup");
                    List<IdInfo> peopleList = (List<IdInfo>) data.getSerializableExtra("PeopleList");

                    StringBuilder peopleNames = new StringBuilder();
                    StringBuilder peopleIds = new StringBuilder();

                    // Names and ids are joined with commas and the trailing comma removed: people
                    // A (7) and B (9) give 'A,B' and '7,9'. An empty list leaves both strings
                    // empty.
                    for (IdInfo info : peopleList) {
                        peopleNames.append(info.getText()).append(",");
                        peopleIds.append(info.getId()).append(",");
                    }

                    if (peopleNames.length() > 0 && peopleIds.length() > 0) {
                        peopleNames.deleteCharAt(peopleNames.length() - 1);
                        peopleIds.deleteCharAt(peopleIds.length() - 1);
                    }

                    // A non-empty MainGroup replaces the dialog's group; the people are always
                    // written, with the ids in content2, which the dispatch confirm sends as
                    // EQOF0127.
                    if (!TextUtils.isEmpty(mainGroup)) {
                        jumpReviewDialog.setItemValue("维修班组", mainGroup, "", 0);
                    }
                    jumpReviewDialog.setItemValue("维修人员", peopleNames.toString(), peopleIds.toString(), 0);
                    break;
                case QRCodeActivity.ResultCode:
                    getCodeDoing(data.getStringExtra("QRCode"));
                    break;
                case ExperienceBaseActivity.ResultCode:
                    String des = data.getStringExtra("Description");
                    // The experience code is kept for EQOF0154, and the returned description
                    // replaces the row's text and clears its AI mark.
                    Code = data.getStringExtra("ExperienceCode");
                    position = getPositionByTag("故障描述");
                    adapter.getData().get(position).setContent(des);
                    adapter.getData().get(position).setAiRecognized(false);
                    adapter.notifyItemChanged(position, "");
                    break;
                case CommonChooseActivity.ResultCode:
                    // The group picked in CommonChooseActivity goes into the form row and, when a
                    // review dialog has been created, into its '维修班组' item as well, since both
                    // open this same chooser.
                    ComChooseInfo groupInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    position = getPositionByTag("维修班组");
                    adapter.getData().get(position).setContent(groupInfo.getName());
                    adapter.getData().get(position).setAiRecognized(false);
                    adapter.notifyItemChanged(position, "");
                    if (jumpReviewDialog != null) {
                        jumpReviewDialog.setItemValue("维修班组", groupInfo.getName(), "", 0);
                    }
                    break;
                case FaultTypeChooseActivity.ResultCode:
                    // faultTypeInfo follows the pick even when it is null, so the row text and the
                    // ids sent by setSubmitData match.
                    faultTypeInfo = (RepairAddInfo.EQPS13ListBean) data.getSerializableExtra("FaultTypeInfo");
                    position = getPositionByTag("故障类别");
                    adapter.getData().get(position).setContent(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1302());
                    adapter.getData().get(position).setAiRecognized(false);
                    adapter.notifyItemChanged(position, "");
                    break;
            }
        }
    }

    /**
     * Resolves a device by its code, sent as EQEQ0103, for a QR scan, an NFC tag or a draft's
     * code. A null result shows add_trouble_tips_8 and keeps the current device; a network failure
     * is ignored.
     */
    private void getCodeDoing(String code) {
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String s) {
                try {
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    // The local result shadows the field, hence the qualified
                    // AddTroubleNewFragment.this.deviceInfo when the field is meant.
                    Result<EQEQ01> deviceInfo = new Gson().fromJson(s, type);
                    if (deviceInfo.isStatus()) {
                        AddTroubleNewFragment.this.deviceInfo = deviceInfo.getResData();
                        if (AddTroubleNewFragment.this.deviceInfo != null) {
                            setDeviceUI();
                        } else {
                            ToastUtils.showShort(R.string.add_trouble_tips_8);
                        }
                    } else {
                        ToastUtils.showShort(deviceInfo.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", code));
    }

    /**
     * Takes the first row of the server's default-device list; a null or empty list leaves the
     * form without a device, and a network failure is ignored.
     */
    private void getDefaultDevice() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetDefaultTroubleDevice", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String s) {
                try {
                    Type type = new TypeToken<Result<DashboardInfo>>() {
                    }.getType();
                    Result<DashboardInfo> deviceInfo = new Gson().fromJson(s, type);
                    if (deviceInfo.isStatus()) {
                        if (deviceInfo.getResData().getRows() == null || deviceInfo.getResData().getRows().isEmpty())
                            return;
                        AddTroubleNewFragment.this.deviceInfo = deviceInfo.getResData().getRows().get(0);
                        if (AddTroubleNewFragment.this.deviceInfo != null) {
                            setDeviceUI();
                        }
                    } else {
                        ToastUtils.showShort(deviceInfo.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setDeviceUI() {
        setDeviceUI(false);
    }

    /**
     * Writes the device to row 0, location from EQEQ0106 and group from EQEQ0133. With
     * isAiRecognized the location is always marked, the group only when non-empty. Both counts are
     * reloaded, and the category is reset because FaultTypeChooseActivity lists categories by the
     * device's EQEQ01_EQPS0701.
     */
    private void setDeviceUI(boolean isAiRecognized) {
        if (deviceInfo != null) {
            adapter.getData().get(0).setDeviceInfo(deviceInfo);
            int locationPosition = getPositionByTag("设备位置");
            int groupPosition = getPositionByTag("维修班组");
            adapter.getData().get(locationPosition).setContent(deviceInfo.getEQEQ0106());
            adapter.getData().get(locationPosition).setAiRecognized(isAiRecognized);
            adapter.getData().get(groupPosition).setContent(deviceInfo.getEQEQ0133());
            adapter.getData().get(groupPosition).setAiRecognized(isAiRecognized && !TextUtils.isEmpty(deviceInfo.getEQEQ0133()));
            adapter.notifyDataSetChanged();
            getExpNumberOkHttp(deviceInfo.getEQEQ01_EQPS0701());
            getFaultNumberOkHttp(deviceInfo.getEQEQ0103());
            faultTypeInfo = null;
            int faultPosition = getPositionByTag("故障类别");
            adapter.getData().get(faultPosition).setContent("");
            adapter.getData().get(faultPosition).setAiRecognized(false);
            adapter.notifyItemChanged(faultPosition, "");
        } else {
            // Without a device the experience count is fetched across all categories (id 0); the
            // fault count needs a code and is skipped.
            getExpNumberOkHttp(0);
        }
    }

    /**
     * Builds a fresh submit from the host's source and the current rows. Source 0 becomes document
     * type 1; 3 and 4 keep their type and put the source id in EQOF0156 or EQOF0157; any other
     * source becomes the type as it stands.
     */
    private void setSubmitData() {
        submit = new EQOF01();
        switch (mActivity.getSrcType()) {
            case 0:
                submit.setEQOF01DocType(1);
                break;
            case 3:
                submit.setEQOF01DocType(mActivity.getSrcType());
                submit.setEQOF0156(mActivity.getSrcId());
                break;
            case 4:
                submit.setEQOF01DocType(mActivity.getSrcType());
                submit.setEQOF0157(mActivity.getSrcId());
                break;
            default:
                submit.setEQOF01DocType(mActivity.getSrcType());
                break;
        }

        // Device fields are copied without a null check; onClick runs checkCanSubmit first, which
        // guarantees a device.
        submit.setEQOF01_EQEQ0101(deviceInfo.getEQEQ0101());
        submit.setEQOF01_EQPS0501(deviceInfo.getEQEQ01_EQPS0501());
        submit.setEQOF01_EQPS0502(deviceInfo.getEQEQ01_EQPS0502());
        submit.setEQOF01_EQPS0506(deviceInfo.getEQEQ01_EQPS0506());
        submit.setEQOF0123(deviceInfo.getEQEQ0102());
        submit.setEQOF0124(deviceInfo.getEQEQ0103());
        submit.setEQOF0125(deviceInfo.getEQEQ0104());
        submit.setEQOF01_EQPS0701(deviceInfo.getEQEQ01_EQPS0701());
        submit.setEQOF01_EQPS0702(deviceInfo.getEQEQ01_EQPS0702());
        submit.setEQOF01_EQPS0706(deviceInfo.getEQEQ01_EQPS0706());

        // The creation time is stamped when the data is built, which on retry is each save tap,
        // not when the request leaves.
        submit.setCreateTime(DateUtils.stampToDate(DateUtils.getTime() + ""));

        submit.setEQOF0109(getValueByTag("报修人"));
        submit.setEQOF0110(getValueByTag("联系方式"));
        submit.setEQOF0102(getValueByTag("设备位置"));
        submit.setEQOF0103(getValueByTag("发生时间"));
        submit.setEQOF0155(adapter.getData().get(getPositionByTag("是否停机")).getSingleChoose());
        submit.setEQOF0112(getValueByTag("故障描述"));

        submit.setEQOF0108(getValueByTag("维修班组"));
        submit.setEQOF0135(getValueByTag("紧急程度"));
        submit.setEQOF0122(getValueByTag("故障等级"));
        submit.setEQOF01_EQPS1301(faultTypeInfo == null ? 0 : faultTypeInfo.getEQPS1301());
        submit.setEQOF01_EQPS1302(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1302());
        submit.setEQOF01_EQPS1307(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1307());

        // The reviewer from the REVIEW popup is used only when reviewPosition is set; a confirmed
        // reviewer dialog overwrites both values afterwards.
        submit.setEQOF0131(reviewPosition < 0 ? 0 : reviewInfos.get(reviewPosition).getId());
        submit.setEQOF0132(reviewPosition < 0 ? null : reviewInfos.get(reviewPosition).getText());
        submit.setEQOF0154(Code);

        if (MySPUtils.getBoolean("USER_IS_COM")) {
            MySPUtils.put("USER_COM_PEOPLE", getValueByTag("报修人"));
            MySPUtils.put("USER_COM_PHONE", getValueByTag("联系方式"));
        }

        // Custom rows (item types 14 and 15) are written onto submit through
        // ChangeUtils.setAttribute, with the field id from content2 as attribute name and the row
        // content as value.
        for (AddTroubleMultiple item : adapter.getData()) {
            if (item.getItemType() == 14
                    || item.getItemType() == 15)
                ChangeUtils.setAttribute(submit, item.getContent2(), item.getContent());
        }
    }

    /**
     * Takes the image row's paths and keeps only files that still exist; an empty result submits
     * without pictures.
     */
    private void doingSubmit() {
        final List<File> files = new ArrayList<>();
        List<String> pathList = new ArrayList<>();
        pathList.addAll(adapter.getData().get(getPositionByTag("故障图片")).getImageData());
        for (String str : pathList) {
            if (FileUtils.isFileExists(str)) files.add(new File(str));
        }
        postRepairFormOkHttp(files);
    }

    /**
     * Called for the AddTroubleBack event. A set device, a voice file, any image or any of the
     * listed rows with content counts as unsaved input and shows the leave-confirmation dialog;
     * otherwise the activity closes at once. Reporter, phone, time and custom rows are not
     * checked.
     */
    private void back() {
        List<String> imageList = adapter.getData().get(getPositionByTag("故障图片")).getImageData();
        if (deviceInfo != null || !TextUtils.isEmpty(getValueByTag("报修语音"))
                || !TextUtils.isEmpty(getValueByTag("设备位置"))
                || !TextUtils.isEmpty(getValueByTag("紧急程度"))
                || !TextUtils.isEmpty(getValueByTag("故障等级"))
                || !TextUtils.isEmpty(getValueByTag("故障类别"))
                || !TextUtils.isEmpty(getValueByTag("维修班组"))
                || !TextUtils.isEmpty(getValueByTag("故障描述"))
                || (imageList != null && !imageList.isEmpty()))
            DialogShowUtil.showFormBackDialog(getMyActivity());
        else getMyActivity().finish();
    }

    // 判断是否可以提交
    private boolean checkCanSubmit() {
        // The device is checked on its own, so the loop starts at 1, past the device row. For rows
        // with isMust true, the image row needs at least one path, the shutdown row a non-null
        // choice and every other row non-empty content; the first failure shows its message and
        // stops.
        if (deviceInfo == null) {
            ToastUtils.showShort(R.string.add_trouble_tips_5);
            return false;
        }
        for (int i = 1; i < adapter.getData().size(); i++) {
            AddTroubleMultiple item = adapter.getData().get(i);
            if (item.isMust()) {
                if ("故障图片".equals(item.getItemTag())) {
                    if (item.getImageData() == null || item.getImageData().isEmpty()) {
                        ToastUtils.showShort(R.string.add_trouble_tips_2);
                        return false;
                    }
                } else if ("是否停机".equals(item.getItemTag())) {
                    if (item.getSingleChoose() == null) {
                        ToastUtils.showShort(R.string.add_trouble_tips_3);
                        return false;
                    }
                } else {
                    if (TextUtils.isEmpty(item.getContent())) {
                        ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Last review or dispatch dialog built; onActivityResult and setDialog write picks into it
     * whenever it is non-null.
     */
    private JumpReviewDialog jumpReviewDialog;

    /**
     * Shows the dialog in dispatch or reviewer mode over the already built submit; confirming
     * copies the dialog's choices into submit, then runs doingSubmit and dismisses.
     */
    private void showJumpReviewDialog(final boolean isDispatch) {
        if (submit == null) setSubmitData();
        jumpReviewDialog = new JumpReviewDialog(getLifecycleActivity(), submit, new JumpReviewDialog.OnClickListener() {
            @Override
            public void onClick(BasePopupView popupView, View view) {
                // Dispatch mode sends group, worker names and worker ids from content2 of '维修人员';
                // reviewer mode overrides EQOF0132 and EQOF0131 with the dialog's reviewer.
                if (isDispatch) {
                    submit.setEQOF0108(jumpReviewDialog.getValueByTag("维修班组"));
                    submit.setEQOF0126(jumpReviewDialog.getValueByTag("维修人员"));
                    submit.setEQOF0127(jumpReviewDialog.getItemByTag("维修人员").getContent2());
                } else {
                    submit.setEQOF0132(jumpReviewDialog.getItemByTag("审核人").getContent());
                    submit.setEQOF0131(jumpReviewDialog.getItemByTag("审核人").getId());
                }
                doingSubmit();
                popupView.dismiss();
            }

            @Override
            public void onAdapterClick(BasePopupView popupView, String tag, int position) {
                // Taps inside the dialog reuse the form's pickers: workers through
                // ChoosePersonActivity, answering with result 31; reviewers through
                // getReviewPersonOkHttp for the device's department; groups through getTypeOkHttp,
                // answering through CommonChooseActivity.ResultCode.
                switch (tag) {
                    case "维修人员":
                        Intent intent = new Intent(getLifecycleActivity(), ChoosePersonActivity.class);
                        intent.putExtra("Choose_Type", 5);
                        intent.putExtra("Group", jumpReviewDialog.getValueByTag("维修班组"));
                        intent.putExtra("ParamType", 2);
                        startActivityForResult(intent, 1);
                        break;
                    case "审核人":
                        if (deviceInfo == null) {
                            ToastUtils.showShort(R.string.add_trouble_tips_5);
                            return;
                        }
                        getReviewPersonOkHttp(deviceInfo.getEQEQ01_EQPS0501() + "");
                        break;
                    case "维修班组":
                        getTypeOkHttp(GROUP, groupData);
                        break;
                }
            }
        }).setDispatch(isDispatch);
        new XPopup.Builder(getLifecycleActivity()).isDestroyOnDismiss(true).asCustom(jumpReviewDialog).show();
    }

    /**
     * Opens a date picker and a 24-hour time picker preset to now. OK writes date, hour and minute
     * plus the current seconds; DatePicker months start at 0, so month 2 is written as 03. Cancel
     * empties the row rather than keeping the earlier time.
     */
    private void showDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        final View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = view.findViewById(R.id.date_picker);
        final TimePicker timePicker = view.findViewById(R.id.time_picker);
        builder.setView(view);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        builder.setPositiveButton(R.string.com_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                StringBuffer sbf = new StringBuffer();
                sbf.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                sbf.append(" ");
                sbf.append(String.format("%02d:%02d:%S", timePicker.getCurrentHour(), timePicker.getCurrentMinute(), TimeUtils.getNowString(new SimpleDateFormat("ss"))));
                int position = getPositionByTag("发生时间");
                adapter.getData().get(position).setContent(sbf.toString());
                adapter.getData().get(position).setAiRecognized(false);
                adapter.notifyItemChanged(position, "");
                dialogInterface.cancel();
            }
        });
        builder.setNegativeButton(R.string.com_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int position = getPositionByTag("发生时间");
                adapter.getData().get(position).setContent("");
                adapter.getData().get(position).setAiRecognized(false);
                adapter.notifyItemChanged(position, "");
            }
        });
        builder.create().show();
    }

    /**
     * True while a list popup is open without a pick; the item callback clears it before
     * dismissing, so onDismiss can tell a pick from a cancel.
     */
    private boolean isCancel;

    /**
     * An empty list only shows com_empty. GROUP wraps each name in a ComChooseInfo with id 0 and
     * opens CommonChooseActivity; URGENT, GRADE and REVIEW use a list popup whose pick fills the
     * form row or the review dialog.
     */
    private void setDialog(final int whichOne, List<String> data) {
        if (data.size() == 0) {
            ToastUtils.showShort(R.string.com_empty);
        } else if (whichOne == GROUP) {
            List<ComChooseInfo> chooseData = new ArrayList<>();
            for (String group : data) {
                chooseData.add(new ComChooseInfo(0, group));
            }
            Intent intent = new Intent(getLifecycleActivity(), CommonChooseActivity.class);
            intent.putExtra("Title", getString(R.string.str_6));
            intent.putExtra("DataList", (Serializable) chooseData);
            startActivityForResult(intent, 1);
        } else {
            isCancel = true;
            ComStringListDialog stringDialog = new ComStringListDialog(getLifecycleActivity(), (dialog, position, str) -> {
                isCancel = false;
                switch (whichOne) {
                    case URGENT: {
                        int itemPosition = getPositionByTag("紧急程度");
                        adapter.getData().get(itemPosition).setContent(urgentData.get(position));
                        adapter.getData().get(itemPosition).setAiRecognized(false);
                        adapter.notifyItemChanged(itemPosition, "");
                        break;
                    }
                    case GRADE: {
                        int itemPosition = getPositionByTag("故障等级");
                        adapter.getData().get(itemPosition).setContent(gradeData.get(position));
                        adapter.getData().get(itemPosition).setAiRecognized(false);
                        adapter.notifyItemChanged(itemPosition, "");
                        break;
                    }
                    case REVIEW:
                        reviewPosition = position;
                        if (jumpReviewDialog != null) {
                            // The reviewer's text and id go into the dialog's '审核人' item, while
                            // reviewPosition keeps the index for setSubmitData.
                            jumpReviewDialog.setItemValue("审核人", reviewInfos.get(position).getText(), "", reviewInfos.get(reviewPosition).getId());
                        }
                        break;
                }
                dialog.dismiss();
            });
            stringDialog.setData(data);
            new XPopup.Builder(getLifecycleActivity()).isDestroyOnDismiss(true).maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                    .setPopupCallback(new SimpleCallback() {

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // Closing the REVIEW popup without a pick also forgets any earlier
                            // reviewer choice.
                            if (whichOne == REVIEW && isCancel) reviewPosition = -1;
                        }
                    }).asCustom(stringDialog).show();
        }
    }

    /**
     * Each opening creates its own speech recognizer and hands it to the dialog; the dismiss
     * callback releases it, so a recognizer lives only as long as one dialog.
     */
    private void showAiRecoderDialog() {
        aliNuiSpeechRecognizer = new AliNuiSpeechRecognizer(getLifecycleActivity());
        aiRecoderDialog = new AiRecoderDialog(getLifecycleActivity(), new AiRecoderDialog.OnClickListener() {
            @Override
            public void onAiFill(BasePopupView popupView, String recordText, List<String> imagePaths) {
                // AI fill needs text or at least one image; with either, the dialog closes and the
                // parse request starts.
                if (TextUtils.isEmpty(recordText) && (imagePaths == null || imagePaths.isEmpty())) {
                    ToastUtils.showShort(R.string.str_1744);
                    return;
                }
                popupView.dismiss();
                getAiRecoderDataOkHttp(recordText, imagePaths);
            }

            @Override
            public void onChooseImage(BasePopupView popupView) {
                doOpenAiImage();
            }

            @Override
            public void onCancel(BasePopupView popupView) {
            }
        }).setSpeechRecognizer(aliNuiSpeechRecognizer);
        new XPopup.Builder(getLifecycleActivity())
                .isDestroyOnDismiss(true)
                .autoFocusEditText(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        releaseAliNuiSpeechRecognizer();
                    }
                })
                .asCustom(aiRecoderDialog)
                .show();
    }

    private void releaseAliNuiSpeechRecognizer() {
        if (aliNuiSpeechRecognizer != null) {
            // The field is nulled after release, so a repeated call does not release the same
            // recognizer twice.
            aliNuiSpeechRecognizer.release();
            aliNuiSpeechRecognizer = null;
        }
    }

    /**
     * Builds a full-width bottom dialog; measure(0, 0) passes unspecified specs, so the content's
     * natural height becomes the window height. The finished recording arrives as a RecorderEvent.
     */
    private void setRecoderDialog() {
        recoderDialog = new Dialog(getMyActivity(), R.style.BottomDialog);
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(getMyActivity()).inflate(R.layout.layout_dialog_recoder_bottom, null);
        View imageView = contentView.findViewById(R.id.iv_recorder_btm);
        imageView.setOnClickListener(this);
        recoderDialog.setContentView(contentView);
        Window window = recoderDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight(); // 高度

        window.setAttributes(lp);
        recoderDialog.show();
    }

    /**
     * Asks for RECORD_AUDIO behind an explanation interceptor; only a full grant opens the
     * recorder. A permanent denial shows the permission-manager dialog, any other denial a toast.
     */
    private void doOpenAudio() {
        XXPermissions.with(getMyActivity())
                .permission(Permission.RECORD_AUDIO)
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title6), StringUtils.getString(R.string.permission_msg6)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            setRecoderDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        final String permissionMessage = PermissionHelper.getPermissionText(permissions);
                        if (doNotAskAgain) {
                            DialogShowUtil.showPermissionManagerDialog(getMyActivity(), permissionMessage);
                        } else {
                            Toast.makeText(getMyActivity(), getString(R.string.permission_get_fail, permissionMessage), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same permission flow as doOpenAudio, but a full grant opens the AI recorder dialog.
     */
    private void doOpenAiAudio() {
        XXPermissions.with(getMyActivity())
                .permission(Permission.RECORD_AUDIO)
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title6), StringUtils.getString(R.string.permission_msg6)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            showAiRecoderDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        final String permissionMessage = PermissionHelper.getPermissionText(permissions);
                        if (doNotAskAgain) {
                            DialogShowUtil.showPermissionManagerDialog(getMyActivity(), permissionMessage);
                        } else {
                            Toast.makeText(getMyActivity(), getString(R.string.permission_get_fail, permissionMessage), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests camera plus the image permissions from PermissionHelper, then opens Matisse for one
     * image with in-picker capture through the app's file provider; the pick returns on
     * REQUEST_CODE_AI_IMAGE to handleAiImageResult.
     */
    private void doOpenAiImage() {
        XXPermissions.with(getLifecycleActivity())
                .permission(PermissionHelper.getPermissionWithImage(Permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title8), StringUtils.getString(R.string.permission_msg8)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            Matisse.from(AddTroubleNewFragment.this)
                                    .choose(MimeType.ofImage(), false)
                                    .maxSelectable(1)
                                    .showSingleMediaType(true)
                                    .capture(true)
                                    .captureIntentAction(MATISSE_CAMERA_ACTION)
                                    .captureStrategy(new CaptureStrategy(false, "cydaria.gtkj.com.provider"))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_AI_IMAGE);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        final String permissionMessage = PermissionHelper.getPermissionText(permissions);
                        if (doNotAskAgain) {
                            DialogShowUtil.showPermissionManagerDialog(getLifecycleActivity(), permissionMessage);
                        } else {
                            Toast.makeText(getLifecycleActivity().getApplicationContext(), getString(R.string.permission_get_fail, permissionMessage), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Only the first picked path is used. An existing image is compressed off the main thread, and
     * if compression throws the original path is passed on; the AI dialog has to exist to receive
     * it.
     */
    private void handleAiImageResult(Intent data) {
        final List<String> photoList = Matisse.obtainPathResult(data);
        if (!getUserVisibleHint() || photoList == null || photoList.size() == 0) return;

        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                String imagePath = photoList.get(0);
                try {
                    if (FileUtils.isFileExists(imagePath) && com.blankj.utilcode.util.ImageUtils.isImage(imagePath)) {
                        imagePath = ImageUtils.compressToFile(imagePath, 300);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return imagePath;
            }

            @Override
            public void onSuccess(String result) {
                if (aiRecoderDialog != null && !TextUtils.isEmpty(result)) {
                    aiRecoderDialog.setImageSelected(result);
                }
            }
        });
    }

    /**
     * Run for the AddTrouble_Add event; needs camera, audio and the image permissions before the
     * photo dialog opens with video allowed.
     */
    private void doOpenCamera() {
        XXPermissions.with(getLifecycleActivity())
                .permission(PermissionHelper.getPermissionWithImage(Permission.CAMERA, Permission.RECORD_AUDIO))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title8), StringUtils.getString(R.string.permission_msg8)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            // 相册+相机
                            FragmentActivity ac = getLifecycleActivity();
                            int pos = getPositionByTag("故障图片");
                            // The limit is 5 minus the images already attached: with 3 attached,
                            // up to 2 more can be picked.
                            int max = 5 - adapter.getData().get(pos).getImageData().size();
                            SelectPhotoDialog dialog = new SelectPhotoDialog(ac, AddTroubleNewFragment.this, max, 1);
                            dialog.setCanVideo(true);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        final String permissionMessage = PermissionHelper.getPermissionText(permissions);
                        if (doNotAskAgain) {
                            DialogShowUtil.showPermissionManagerDialog(getLifecycleActivity(), permissionMessage);
                        } else {
                            Toast.makeText(getLifecycleActivity().getApplicationContext(), getString(R.string.permission_get_fail, permissionMessage), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewIntent(NfcIntentEvent event) {
        // NFC events keyed AddTroubleActivity carry a tag payload; MyTextUtils.getDeviceCode
        // extracts the code that getCodeDoing then looks up.
        if ("AddTroubleActivity".equals(event.getKey())) {
            getCodeDoing(MyTextUtils.getDeviceCode(event.getValue()));
        }
    }

    // 录音的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecorderEvent event) {
        // Only the fragment whose user-visible hint is set takes the recording: the path goes to
        // content and the duration, cut to a whole number and followed by a double quote, to
        // content2, so 12.7 becomes 12".
        if (getUserVisibleHint()) {
            recoderDialog.dismiss();
            adapter.getData().get(getPositionByTag("报修语音")).setContent(event.getFilePath());
            adapter.getData().get(getPositionByTag("报修语音")).setContent2(((int) event.getTime()) + "\"");
            adapter.notifyItemChanged(getPositionByTag("报修语音"), "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Form-level events from the host activity reach only the fragment whose user-visible hint
        // is set.
        if (!getUserVisibleHint()) return;

        switch (event.getKey()) {
            case "AddTroubleBack":
                back();
                break;
            case "AddTrouble_Add":
                doOpenCamera();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback follows the fragment lifecycle: resumed here, paused in onPause, and released
        // together with the recorder dialog manager in onDestroy.
        MediaManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogManager.stopDialogManger();
        MediaManager.release();
    }

    /**
     * Marks the voice row clicked, then toggles: a playing sound is paused and the still icon
     * restored; otherwise the frame animation starts and the file at the row's content plays,
     * restoring the icon when it completes.
     */
    private void playerAudio(View view, int position) {
        adapter.getData().get(position).setClick(true);
        adapter.notifyItemChanged(position, "");
        final ImageView imageView = view.findViewById(R.id.recorder_anim);
        if (MediaManager.isPlaying()) {
            MediaManager.pause();
            imageView.setBackgroundResource(R.mipmap.r_anim3);
        } else {
            imageView.setBackgroundResource(R.drawable.play_anim1);
            AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
            anim.start();
            MediaManager.playSound(adapter.getData().get(position).getContent(), mp -> imageView.setBackgroundResource(R.mipmap.r_anim3));
        }
    }

    /**
     * Returns the index of the first row with the tag, or 0 when none matches, so an unknown tag
     * resolves to the device row.
     */
    private int getPositionByTag(String tag) {
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(tag).equals(adapter.getData().get(i).getItemTag())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the content of the first row with the tag, or the empty string when no row matches.
     */
    private String getValueByTag(String tag) {
        String str = "";
        for (AddTroubleMultiple item : adapter.getData()) {
            if (MyTextUtils.getValue(tag).equals(item.getItemTag())) {
                str = item.getContent();
                break;
            }
        }
        return str;
    }

    private void setItemContent(String tag, final String value) {
        setItemContent(tag, value, false);
    }

    /**
     * Unlike getPositionByTag, an unknown tag here is a no-op rather than a write to row 0; the
     * row is notified without a payload, so it is fully rebound.
     */
    private void setItemContent(String tag, final String value, boolean isAiRecognized) {
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(tag).equals(adapter.getData().get(i).getItemTag())) {
                position = i;
                break;
            }
        }
        if (position < 0) return;
        adapter.getData().get(position).setContent(MyTextUtils.getValue(value));
        adapter.getData().get(position).setAiRecognized(isAiRecognized);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in step with the registration in onCreateView, so events no longer reach
        // this fragment once its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
