/*
 * Builds and drives the repair-result form of one repair order as a RecyclerView of
 * SuggessMultiple rows, each found by its Chinese tag through a tag-to-position map. init fills
 * the rows from the EQRP01 in the arguments. Separate requests then add server images, the
 * signature, custom fields, the lead repairer's phone, the experience count and an AI diagnosis,
 * each into its own row. Row clicks open pickers, dialogs and child activities, and their results
 * come back through onActivityResult into the rows. The host activity reads the edits back through
 * the public getters, drives the repair timer through the post methods, and validates with
 * submitCheck.
 */
package cydaria.gtkj.com.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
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
import com.lxj.xpopup.core.BasePopupView;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.adapter.ServiceSuggessAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AiFaultDiagnosisResult;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.CustomFieldInfo;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.DevicePlaceBean;
import cydaria.gtkj.com.bean.EQPIC06;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.ExperienceInfo;
import cydaria.gtkj.com.bean.HideRequireInfo;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceSuggessInfo;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.AiDiagnosisDialog;
import cydaria.gtkj.com.dialog.AiFaultDiagnosisDialog;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.dialog.Tips1Dialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.eqorm2017.DevicePlaceChooseActivity;
import cydaria.gtkj.com.eqorm2017.ExperienceBaseActivity;
import cydaria.gtkj.com.eqorm2017.FaultTypeChooseActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceUnitChooseActivity;
import cydaria.gtkj.com.eqorm2017.PendingOrderActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.eqorm2017.SignatureActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.utils.RomUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseFragment and overrides its onSaveState and onRestoreState hooks to carry the order,
 * flags and rows across recreation. Rows are addressed by tag everywhere, so the fixed tags used
 * in init are the keys that every other method depends on.
 */
public class ServiceSuggessFragment extends BaseFragment {
    /**
     * Answer-type codes read by setAiDiagnosisAnswerType. "0" and "1" each get their own display;
     * "2" shares its branch with any other value, including an empty one.
     */
    private static final String AI_DIAGNOSIS_EMPTY_FAULT = "0";
    private static final String AI_DIAGNOSIS_HISTORY = "1";
    private static final String AI_DIAGNOSIS_GENERATED = "2";
    /**
     * Tag of the AI diagnosis row. The row is added only when isShowAiDiagnosis is true during
     * init, so the AI methods first check that the map holds this tag.
     */
    private static final String F_AI_DIAGNOSIS = "AI_DIAGNOSIS";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Repair order this form edits. Rows are built from it, and it is written back only by
     * getEQRP0101Info, the clear and date handlers, and the timer callbacks.
     */
    private EQRP01 info;
    private ServiceSuggessAdapter adapter;
    /**
     * Rows backing the adapter. It is non-empty before init only when it was filled earlier, as
     * onRestoreState does, and that makes init reuse the rows instead of rebuilding and reloading
     * them.
     */
    private List<SuggessMultiple> data = new ArrayList<>();

    /**
     * Option lists loaded once by getTypeOkHttp. A non-null value means the six choice lists below
     * are already filled, so later clicks skip the request.
     */
    private ServiceSuggessInfo addInfo;
    /**
     * Choice lists shown by setDialog. They are filled from addInfo, and the status list loses two
     * entries after loading.
     */
    private List<String> statusData = new ArrayList<>();
    private List<String> groupData = new ArrayList<>();
    private List<String> faultData = new ArrayList<>();
    private List<String> gradeData = new ArrayList<>();
    private List<String> typeData = new ArrayList<>();
    private List<String> urgentData = new ArrayList<>();
    private boolean isMajor;
    /**
     * Images already on the server. getNewAddImages and getDelImageIds compare the image row
     * against this list to tell new picks from kept images and to find removed ones.
     */
    private List<DeviceDocInfo> oldImages = new ArrayList<>();
    /**
     * URL and id of the signature loaded from the server. getSignPath and getSignDelId compare the
     * signature row with them to decide what to upload and what to delete.
     */
    private String oldSignUrl;
    private int oldSignId;
    /**
     * Reason typed in the stop dialog. postEndOkHttp sends it and clears it only after a
     * successful stop, so a failed stop keeps it for the next time the dialog is opened.
     */
    private String stopReason = "";
    /**
     * Experience code returned by the experience library. getEQRP0101Info copies it into the order
     * only when it is non-null.
     */
    private String Code;
    /**
     * Whether the repair timer runs. init sets it from EQRP0137, a successful stop clears it, a
     * successful continue toggles it, and onSaveState keeps it across recreation.
     */
    private boolean isStart;
    /**
     * Tag-to-position index over the adapter rows. It is rebuilt after custom rows are inserted so
     * that positions stay current. If two rows share a tag, the later row's position wins.
     */
    private Map<String, Integer> map = new HashMap<>();
    /**
     * AI conversation id. The diagnosis request sends it, and it is replaced by the id carried in
     * a saved or fetched answer.
     */
    private String session_id = "";
    private boolean isShowAiDiagnosis;
    /**
     * Blocks a second diagnosis request while one is in flight. Both network callbacks reset it.
     */
    private boolean isAiDiagnosisLoading;
    private DialogCommonAdapter commonAdapter;
    private RecyclerView commonRecyclerView;
    /**
     * Popups created on the first click and reshown on later clicks. Their content is therefore
     * fixed at the values passed when they were created.
     */
    private BasePopupView aiPopupDialog;
    private BasePopupView aiDiagnosisDialog;

    /**
     * Packs the order and the major flag under the same keys that onCreateView reads and
     * onSaveState writes.
     */
    public static ServiceSuggessFragment newInstance(EQRP01 info, boolean isMajor) {
        ServiceSuggessFragment fragment = new ServiceSuggessFragment();
        Bundle args = new Bundle();
        args.putSerializable("FormInfo", info);
        args.putBoolean("IsMajor", isMajor);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_device_fault, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. onMessageEvent therefore receives events
        // only while this view exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // The cast assumes FormInfo holds an EQRP01, the type newInstance and onSaveState store
        // under that key.
        info = (EQRP01) bundle.getSerializable("FormInfo");
        isMajor = bundle.getBoolean("IsMajor");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus rejects a second register of the same subscriber, so unregistering here lets a
        // recreated view register again in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. init creates the adapter that listener attaches handlers to and that
        // the experience-count callback later writes into.
        init();
        listener();
        getExpNumberOkHttp(info.getEQRP01_EQPS0701());
    }


    //初始化布局，界面数据
    private void init() {
        // EQOF0158为1时使用综合维修的字段控制
        int deviceType = 1;
        // A null EQRP01 value or any value but 1 keeps deviceType at 1, which selects the plain
        // repair lists and leaves out the department row.
        if (info.getEQOF0158() != null && info.getEQOF0158() == 1) {
            deviceType = 0;
        }
        HideRequireInfo controlInfo = MyTextUtils.getHideRequireControl();
        //隐藏控制
        List<String> hideList;
        //必填控制
        List<String> mustList;
        // Both lists only feed the two flag arguments of the rows below. mustList supplies the
        // last flag, which submitCheck reads as isMust.
        if (deviceType != 0) {
            hideList = controlInfo.getHideRepair();
            mustList = controlInfo.getRequireRepair();
        } else {
            hideList = controlInfo.getHideCompreRepair();
            mustList = controlInfo.getRequireCompreRepair();
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // A maximum of 0 for view type 14 keeps no spare holders of that type in the shared pool.
        // Type 14 is the type of the work-description row.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(14, 0);
        // Existing rows are reused unchanged. Only the map is rebuilt, and none of the loads in
        // the other branch run. isShowAiDiagnosis is not recomputed on this path and keeps
        // whatever value it already had.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                map.put(data.get(i).getItemTag(), i);
            }
            adapter = new ServiceSuggessAdapter(data, info, isMajor);
            recyclerView.setAdapter(adapter);
        } else {
            data.clear();
            // The ModifyRepairTime right, which the click listener also checks before opening the
            // date picker, gives the start and end rows types 5 and 51. Without it both use type
            // 2, and the end and use-time rows get their first flag only when an end time exists.
            // That is the same flag postEndOkHttp sets to true and postContinueOkHttp clears.
            if (MySharedImport.getRightsList().contains("ModifyRepairTime")) {
                data.add(new SuggessMultiple(5, "开始时间", StringUtils.getString(R.string.str_66),
                        info.getEQRP0125(), true, true));
                data.add(new SuggessMultiple(51, "结束时间", StringUtils.getString(R.string.str_67), info.getEQRP0126()));
                data.add(new SuggessMultiple(1, "维修用时", StringUtils.getString(R.string.str_56),
                        DateUtils.getUseTime(info.getEQRP0124())));
            } else {
                data.add(new SuggessMultiple(2, "开始时间", StringUtils.getString(R.string.str_66),
                        info.getEQRP0125()));
                data.add(new SuggessMultiple(2, "结束时间", StringUtils.getString(R.string.str_67), info.getEQRP0126(),
                        !TextUtils.isEmpty(info.getEQRP0126()), false));
                data.add(new SuggessMultiple(1, "维修用时", StringUtils.getString(R.string.str_56),
                        DateUtils.getUseTime(info.getEQRP0124()), !TextUtils.isEmpty(info.getEQRP0126()), false));
            }
            // A fee of 0 shows as empty only for the major user. Any other case is formatted
            // through MathUtils.getStringDouble.
            data.add(new SuggessMultiple(4, "维修费用(元)", StringUtils.getString(R.string.str_752),
                    info.getEQRP0114() == 0 && isMajor ? "" : MathUtils.getStringDouble(info.getEQRP0114()),
                    hideList.contains("EQRP0114"), mustList.contains("EQRP0114")));
            // The stop row starts with the com_no text. Its hideList flag applies only when
            // deviceType is not 0, and the row's choice is set later from EQRP0134.
            data.add(new SuggessMultiple(6, "是否停机", StringUtils.getString(R.string.f_sftj), getString(R.string.com_no),
                    deviceType != 0 && hideList.contains("EQRP0134"), mustList.contains("EQRP0134")));
            SuggessMultiple suggessMultiple = new SuggessMultiple(8, "停机时长(分)", StringUtils.getString(R.string.str_754), "",
                    deviceType != 0 && hideList.contains("EQRP0134"), false);
            // Stored stop minutes are split into an hours field and a minutes field. 135 gives "2"
            // and "15", 45 gives "" and "45", 120 gives "2" and "0", and 0 gives "" and "".
            // getEQRP0101Info recombines them as hours*60+minutes.
            if (info.getEQRP0123() != null) {
                int a = info.getEQRP0123().intValue();
                suggessMultiple.setContent(a >= 60 ? "" + a / 60 : "");
                suggessMultiple.setContent2(a > 0 ? "" + a % 60 : "");
            }
            data.add(suggessMultiple);
            // 华为体验版及other渠道隐藏AI功能
            boolean hideAiForHuawei = "huawei".equals(RomUtils.getChannelName(getLifecycleActivity())) && MySharedImport.getIsExperience() || "other".equals(RomUtils.getChannelName(getLifecycleActivity()));
            // The AI row and its requests exist only for the major user who holds the
            // AiRepairExperience right.
            isShowAiDiagnosis = !hideAiForHuawei && isMajor && MySharedImport.getRightsList().contains("AiRepairExperience");
            data.add(new SuggessMultiple(7, "line1", "line", "line1"));
            // The choice starts unset and is filled from EQRP01_PART01 further down. submitCheck
            // treats a null choice on a required type-6 row as unanswered.
            data.add(new SuggessMultiple(6, "是否更换配件", StringUtils.getString(R.string.str_751), "", true, true));
            data.add(new SuggessMultiple(14, "工作描述", StringUtils.getString(R.string.str_524), info.getEQRP0111(),
                    true, mustList.contains("EQRP0111")));
            if (isShowAiDiagnosis) {
                data.add(new SuggessMultiple(17, F_AI_DIAGNOSIS,
                        StringUtils.getString(R.string.str_1754), ""));
            }
            data.add(new SuggessMultiple(9, "维修图片", StringUtils.getString(R.string.str_858), "",
                    isMajor && hideList.contains("repairPic"), mustList.contains("repairPic")));
            data.add(new SuggessMultiple(1, "维修班组", StringUtils.getString(R.string.f_wxbz), info.getEQRP0128()));
            data.add(new SuggessMultiple(1, "主修人", StringUtils.getString(R.string.str_185), info.getEQRP0108()));
            // Both signature flags come from the RepairOrderSignature_1 and RepairOrderSignature_2
            // rights and are false for anyone but the major user.
            data.add(new SuggessMultiple(16, "电子签名", StringUtils.getString(R.string.str_1676), "",
                    isMajor && MySharedImport.getRightsList().contains("RepairOrderSignature_1"),
                    isMajor && MySharedImport.getRightsList().contains("RepairOrderSignature_2")));
            data.add(new SuggessMultiple(7, "line2", "line", "line2"));
            // ChangeUtils derives the status text from the start time, EQRP0107 and EQRP0138. The
            // status picker can later replace it with one of the loaded statuses.
            String status = ChangeUtils.getServiceStatus(info.getEQRP0125(), info.getEQRP0107(), info.getEQRP0138());
            data.add(new SuggessMultiple(5, "维修状态", StringUtils.getString(R.string.str_527), status));
            if (deviceType == 0) {
                data.add(new SuggessMultiple(51, "使用部门", StringUtils.getString(R.string.f_sybm),
                        info.getEQRP01_EQPS0502(), hideList.contains("EQRP01_EQPS0501"), mustList.contains("EQRP01_EQPS0501")));
            }
            // The place row's last flag is true only outside deviceType 0, when the order has a
            // device code and mustList names the field.
            data.add(new SuggessMultiple(51, "设备部位", StringUtils.getString(R.string.str_582),
                    info.getEQRP01_EQEQ0702(), deviceType != 0 && hideList.contains("EQRP01_EQEQ0701"),
                    deviceType != 0 && !TextUtils.isEmpty(info.getEQRP01_EQEQ0103()) && mustList.contains("EQRP01_EQEQ0701")));
            data.add(new SuggessMultiple(51, "故障原因", StringUtils.getString(R.string.str_468),
                    info.getEQRP0131(), hideList.contains("EQRP0131"), mustList.contains("EQRP0131")));
            data.add(new SuggessMultiple(51, "故障类别", StringUtils.getString(R.string.f_gzlb),
                    info.getEQRP01_EQPS1302(), hideList.contains("EQRP01_EQPS1302"), mustList.contains("EQRP01_EQPS1302")));
            data.add(new SuggessMultiple(51, "维修级别", StringUtils.getString(R.string.str_859), info.getEQRP0106(),
                    hideList.contains("EQRP0106"), mustList.contains("EQRP0106")));
            data.add(new SuggessMultiple(51, "维修类别", StringUtils.getString(R.string.str_860),
                    info.getEQRP0147(), hideList.contains("EQRP0147"), mustList.contains("EQRP0147")));
            data.add(new SuggessMultiple(51, "外委单位", StringUtils.getString(R.string.f_wwdw),
                    info.getEQRP01_EQPS0602(), hideList.contains("EQRP01_EQPS0601"), mustList.contains("EQRP01_EQPS0601")));
            // Last fixed row. getCustomOkHttp inserts custom rows just before it, so it stays
            // last.
            data.add(new SuggessMultiple(1, "维修单号", StringUtils.getString(R.string.str_713), info.getEQRP0116()));
            // The map must exist before the getPositionByTag calls below. Without it, every tag
            // would resolve to position 0.
            for (int i = 0; i < data.size(); i++) {
                map.put(data.get(i).getItemTag(), i);
            }
            // These rows carry an id and a second line beside the shown text. getEQRP0101Info and
            // postAddExpOkHttp rely on those values, not just on content.
            data.get(getPositionByTag("设备部位")).setId(info.getEQRP01_EQEQ0701());
            if (deviceType == 0) {
                data.get(getPositionByTag("使用部门")).setId(info.getEQRP01_EQPS0501());
                data.get(getPositionByTag("使用部门")).setContent2(info.getEQRP01_EQPS0506());
            }
            data.get(getPositionByTag("故障类别")).setId(MathUtils.getInt(info.getEQRP01_EQPS1301()));
            data.get(getPositionByTag("故障类别")).setContent2(info.getEQRP01_EQPS1307());
            // The stop rows carry the EQRP0134 choice only outside deviceType 0, the same
            // condition under which getEQRP0101Info reads them back.
            if (deviceType != 0) {
                data.get(getPositionByTag("是否停机")).setSingleChoose(info.getEQRP0134() != null && info.getEQRP0134());
                data.get(getPositionByTag("停机时长(分)")).setSingleChoose(info.getEQRP0134() != null && info.getEQRP0134() ? true : false);
            }
            data.get(getPositionByTag("是否更换配件")).setSingleChoose(info.getEQRP01_PART01());
            // This one list holds server images and newly picked photos alike. getAllImages and
            // the diff methods read it.
            data.get(getPositionByTag("维修图片")).setImageData(new ArrayList<>());
            isStart = "Start".equals(info.getEQRP0137());
            adapter = new ServiceSuggessAdapter(data, info, isMajor);
            recyclerView.setAdapter(adapter);
            // setShowEnd is true while the order has no end time. postEndOkHttp and
            // postEditTimeModeEndOkHttp set it to false, and postContinueOkHttp sets it back to
            // true.
            adapter.setShowEnd(TextUtils.isEmpty(info.getEQRP0126()));
            adapter.notifyItemChanged(getPositionByTag("开始时间"), "");
            // These requests run independently and each writes only to its own row. Custom-field
            // rows move the last row, so that callback rebuilds the map.
            getCustomOkHttp();
            //维修图片,签名
            getPicDataOkHttp();
            getSignPicOkHttp();
            getPhoneOkHttp();
            getAiDiagnosisOkHttp();
        }

    }

    //点击事件
    private void listener() {
        //item
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Fast repeated taps and non-major users are ignored for row clicks.
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (!isMajor) {
                return;
            }
            SuggessMultiple item = this.adapter.getData().get(position);
            // Dispatch is by tag, not by position, so inserted custom rows do not change which
            // handler a row gets.
            switch (item.getItemTag()) {
                case "开始时间":
                    if (MySharedImport.getRightsList().contains("ModifyRepairTime")) {
                        showDate(true);
                    }
                    break;
                case "结束时间":
                    if (MySharedImport.getRightsList().contains("ModifyRepairTime")) {
                        showDate(false);
                    }
                    break;
                case "使用部门":
                    Intent depart = new Intent(getLifecycleActivity(), DepartChooseActivity.class);
                    depart.putExtra("TITLE", getString(R.string.com_title_bmxz));
                    startActivityForResult(depart, 1);
                    break;
                case "设备部位":
                    Intent deviceItem = new Intent(getLifecycleActivity(), DevicePlaceChooseActivity.class);
                    deviceItem.putExtra("EQSP0701", String.valueOf(info.getEQRP01_EQPS0701()));
                    startActivityForResult(deviceItem, 1);
                    break;
                case "故障原因":
                    // Each call passes the field list itself. getTypeOkHttp fills that list on
                    // first use before the dialog shows it.
                    getTypeOkHttp(faultData, position);
                    break;
                case "故障类别":
                    Intent fault = new Intent(getLifecycleActivity(), FaultTypeChooseActivity.class);
                    fault.putExtra("EQPS0701", String.valueOf(info.getEQRP01_EQPS0701()));
                    startActivityForResult(fault, 1);
                    break;
                case "维修级别":
                    getTypeOkHttp(gradeData, position);
                    break;
                case "维修类别":
                    getTypeOkHttp(typeData, position);
                    break;
                case "外委单位":
                    Intent outSource = new Intent(getLifecycleActivity(), OutsourceUnitChooseActivity.class);
                    startActivityForResult(outSource, 1);
                    break;
                case "紧急程度":
                    getTypeOkHttp(urgentData, position);
                    break;
                case "维修状态":
                    getTypeOkHttp(statusData, position);
                    break;
                default: {
                    // Type 15 rows are custom choice fields. Their options are the comma list held
                    // in selectValues, and the chosen text replaces the row content.
                    if (item.getItemType() == 15) {
                        List<String> strings = MyTextUtils.getCommaList(item.getSelectValues());
                        ComStringListDialog dialog = new ComStringListDialog(getLifecycleActivity(), (popupView, pos, content) -> {
                            this.adapter.getData().get(position).setContent(content);
                            this.adapter.notifyItemChanged(position, "");
                            popupView.dismiss();
                        });
                        dialog.setData(strings);
                        new XPopup.Builder(getLifecycleActivity()).isDestroyOnDismiss(true)
                                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                                .asCustom(dialog).show();
                    }
                }
            }
        });
        //子控件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_clear:
                    SuggessMultiple multiple = this.adapter.getData().get(position);
                    multiple.setContent("");
                    // Picker rows also lose their id and second line, so getEQRP0101Info sends id
                    // 0 and no leftover code.
                    switch (multiple.getItemTag()) {
                        case "设备部位":
                        case "使用部门":
                        case "故障类别": {
                            multiple.setContent2("");
                            multiple.setId(0);
                        }
                        break;
                        // Clearing the end time also empties the use-time row and sets EQRP0124 to
                        // 0. getUseTime then returns -1 because the end time is empty.
                        case "结束时间": {
                            this.adapter.getData().get(getPositionByTag("维修用时")).setContent("");
                            this.adapter.notifyItemChanged(getPositionByTag("维修用时"), "");
                            this.info.setEQRP0124(0.0);
                        }
                        break;
                    }
                    this.adapter.notifyItemChanged(position, "");
                    break;
                case R.id.tv_staute:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (!isMajor) {
                        return;
                    }
                    // On the start row the status button stops the timer through the reason
                    // dialog. On the end row it resumes the repair with an empty ContinueRepair
                    // value.
                    if (position == getPositionByTag("开始时间")) {
                        //停止维修
                        setStopDialog();
                    } else if (position == getPositionByTag("结束时间")) {
                        //继续维修
                        postContinueOkHttp("");
                    }

                    break;
                case R.id.iv_sign:
                    String signUrl = this.adapter.getData().get(position).getContent();
                    // An empty signature opens the signature pad for the major user; the pad's
                    // path returns with SignatureActivity.ResultCode. Otherwise the current
                    // signature is shown enlarged.
                    if (TextUtils.isEmpty(signUrl) && isMajor) {
                        Intent sign = new Intent(getLifecycleActivity(), SignatureActivity.class);
                        startActivityForResult(sign, 1);
                        break;
                    }
                    DialogShowUtil.showBigImage(getLifecycleActivity(), signUrl);
                    break;
                case R.id.iv_del_sign:
                    //删除签名
                    FileUtils.delete(this.adapter.getData().get(position).getContent());
                    this.adapter.getData().get(position).setContent("");
                    this.adapter.notifyItemChanged(position, "");
                    break;
                case R.id.iv_time_tips: // 时间提示
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    showTimeTipsDialog();
                    break;
                case R.id.rb1: // 是
                    int rbPosChange = getPositionByTag("是否更换配件");
                    // Only the parts-replacement row reacts, and only inside
                    // ServiceFromInfoActivity, which is asked to show its parts fragment before
                    // the choice is set to yes.
                    if (position == rbPosChange && getLifecycleActivity() instanceof ServiceFromInfoActivity) {
                        ((ServiceFromInfoActivity) getLifecycleActivity()).showHideFragment(true, false);
                        this.adapter.getData().get(rbPosChange).setSingleChoose(true);
                        this.adapter.notifyItemChanged(rbPosChange, "");
                    }
                    break;
                case R.id.rb2: // 否
                    int rbPosNo = getPositionByTag("是否更换配件");
                    if (position == rbPosNo && getLifecycleActivity() instanceof ServiceFromInfoActivity) {
                        // A null choice counts as not chosen.
                        boolean isCheckPart = this.adapter.getData().get(rbPosNo).getSingleChoose() == null ? false : this.adapter.getData().get(rbPosNo).getSingleChoose();
                        // The host decides whether switching to no is allowed. When it refuses,
                        // the row is only redrawn, so the radio returns to the stored choice.
                        if (((ServiceFromInfoActivity) getLifecycleActivity()).showHideFragment(false, isCheckPart)) {
                            this.adapter.getData().get(rbPosNo).setSingleChoose(false);
                            this.adapter.notifyItemChanged(rbPosNo, "");
                        } else {
                            this.adapter.notifyItemChanged(rbPosNo, "");
                        }

                    }
                    break;
                case R.id.ll_more: // 查看更多
                    // A non-major user on an order whose EQRP0107 is "4" and who holds right
                    // 020602 is offered to add this order to the experience library. Every other
                    // case browses the library instead.
                    if (!isMajor && "4".equals(info.getEQRP0107()) && MySharedImport.getRightsList().contains("020602")) {
                        TipsDialog.Builder(getLifecycleActivity())
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(StringUtils.getString(R.string.str_908))
                                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view1) -> {
                                    dialog.dismiss();
                                    postAddExpOkHttp();
                                })
                                .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                .build()
                                .showDialog();
                    } else {
                        // The library is filtered by device, fault type and the current cause row.
                        // The chosen entry comes back with ExperienceBaseActivity.ResultCode.
                        Intent intent = new Intent(getLifecycleActivity(), ExperienceBaseActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("DEVICE_CODE", info.getEQRP01_EQEQ0103());
                        intent.putExtra("MAP_DEVICE_ID", info.getEQRP01_EQPS0701());
                        intent.putExtra("MAP_DEVICE_NAME", info.getEQRP01_EQPS0702());
                        intent.putExtra("MAP_FAULT_ID", MathUtils.getInt(info.getEQRP01_EQPS1301()));
                        intent.putExtra("MAP_FAULT_NAME", info.getEQRP01_EQPS1302());
                        intent.putExtra("MAP_REASON_NAME", getValueByTag("故障原因"));
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.ll_ai:
                    // The dialog is built once. Its callback writes the generated text into the
                    // work-description row and closes itself.
                    if (aiPopupDialog == null) {
                        AiFaultDiagnosisDialog aiFaultDiagnosisDialog = new AiFaultDiagnosisDialog(getLifecycleActivity(), info, (popupView, data) -> {
                            this.adapter.getData().get(getPositionByTag("工作描述")).setContent(data);
                            this.adapter.notifyDataSetChanged();
                            popupView.dismiss();
                        });
                        aiPopupDialog = new XPopup.Builder(getLifecycleActivity())
                                .enableDrag(false)
                                .autoFocusEditText(false)
                                .autoOpenSoftInput(false)
                                .moveUpToKeyboard(false)
                                .asCustom(aiFaultDiagnosisDialog)
                                .show();
                    } else {
                        aiPopupDialog.show();
                    }
                    break;
                case R.id.ll_ai_detail: {
                    SuggessMultiple detailItem = this.adapter.getData().get(getPositionByTag(F_AI_DIAGNOSIS));
                    // updateAiDiagnosisResult stored the session id in the row's selectValues, and
                    // the detail dialog continues that conversation.
                    session_id = MyTextUtils.getValue(detailItem.getSelectValues()).trim();
                    // Only the first click passes the session id, trouble text and row content.
                    // Later clicks reshow the same dialog.
                    if (aiDiagnosisDialog == null) {
                        AiDiagnosisDialog aiDiagnosisDialog = new AiDiagnosisDialog(getLifecycleActivity(),
                                session_id, info, info.getEQRP0110(), detailItem.getContent());
                        this.aiDiagnosisDialog = new XPopup.Builder(getLifecycleActivity())
                                .enableDrag(false)
                                .autoFocusEditText(false)
                                .autoOpenSoftInput(false)
                                .moveUpToKeyboard(false)
                                .asCustom(aiDiagnosisDialog)
                                .show();
                    } else {
                        aiDiagnosisDialog.show();
                    }
                }
            }
        });

    }

    // 获取AI诊断
    private void getAiDiagnosisOkHttp() {
        // Returns when the AI row is absent, the adapter is not built yet, or a request is already
        // running.
        if (!isShowAiDiagnosis || adapter == null || map.get(F_AI_DIAGNOSIS) == null || isAiDiagnosisLoading) {
            return;
        }

        // 1. 先清空AI诊断内容
        int diagnosisPos = getPositionByTag(F_AI_DIAGNOSIS);
        SuggessMultiple diagnosisItem = adapter.getData().get(diagnosisPos);
        // A false choice marks the row as not yet answered until updateAiDiagnosisResult sets it
        // to true.
        diagnosisItem.setSingleChoose(false);
        diagnosisItem.setContent("");
        diagnosisItem.setContent2("");
        diagnosisItem.setContent3("");
        diagnosisItem.setSelectValues("");
        adapter.notifyItemChanged(diagnosisPos, "");

        // 2. 优先读取后台已有AI智能诊断
        if (setAiDiagnosisData(info.getEQRP01_AIHandle())) {
            return;
        }

        // The flag is set only when a network call is actually made, after the saved
        // EQRP01_AIHandle was empty or failed to parse.
        isAiDiagnosisLoading = true;
        Map<String, Object> map1 = new HashMap<>();
        // session_id is empty on the first call unless a saved answer supplied one.
        map1.put("session_id", session_id);
        map1.put("RepairId", String.valueOf(info.getEQRP0101()));
        map1.put("TroubleDescription", info.getEQRP0110());
        String url = PathUtils.getAiChatUrl("GetActionsOfFault");

        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                isAiDiagnosisLoading = false;
                // A failure still writes into the row, showing the network-failure text, and marks
                // the row answered.
                updateAiDiagnosisResult("", "", StringUtils.getString(R.string.okhttp_fail));
            }

            @Override
            public void onResponse(String json) {
                // The flag is cleared before parsing, so any outcome, an exception included,
                // allows a later request.
                isAiDiagnosisLoading = false;
                try {
                    Type type = new TypeToken<Result<AiFaultDiagnosisResult>>() {
                    }.getType();
                    // Parsed as a raw Result. resData is cast to AiFaultDiagnosisResult because
                    // the TypeToken declared that type.
                    Result aiResult = new Gson().fromJson(json, type);
                    if (!aiResult.isStatus() || aiResult.getResData() == null) {
                        updateAiDiagnosisResult("", "", aiResult.getErrorMsg());
                        return;
                    }

                    // An answer with empty content falls back to the str_1763 message.
                    if (!setAiDiagnosisData((AiFaultDiagnosisResult) aiResult.getResData())) {
                        updateAiDiagnosisResult("", "", StringUtils.getString(R.string.str_1763));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unparsable JSON shows the data_exception text in the row.
                    updateAiDiagnosisResult("", "", StringUtils.getString(R.string.data_exception));
                }
            }
        }, new Gson().toJson(map1));
    }

    /**
     * Parses the saved EQRP01_AIHandle text. It returns false for empty or unparsable text, so
     * getAiDiagnosisOkHttp asks the server instead.
     */
    private boolean setAiDiagnosisData(String aqLog) {
        String log = MyTextUtils.getValue(aqLog).trim();
        if (TextUtils.isEmpty(log)) {
            return false;
        }
        try {
            // The saved text may be a JSON string that holds JSON. A value wrapped in quotes, such
            // as "\"{...}\"", is decoded once to the inner object text before the real parse.
            if (log.startsWith("\"") && log.endsWith("\"")) {
                log = new Gson().fromJson(log, String.class);
            }
            AiFaultDiagnosisResult result = new Gson().fromJson(log, AiFaultDiagnosisResult.class);
            return setAiDiagnosisData(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Accepts an answer only when it has non-empty content. Otherwise it returns false and leaves
     * the row and session id untouched.
     */
    private boolean setAiDiagnosisData(AiFaultDiagnosisResult result) {
        if (result == null || result.getAnswer() == null) {
            return false;
        }
        AiFaultDiagnosisResult.Answer answer = result.getAnswer();
        String content = MyTextUtils.getValue(answer.getAnswerContent()).trim();
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // The session id is stored before the row update because updateAiDiagnosisResult copies it
        // into the row.
        session_id = MyTextUtils.getValue(result.getSession_id()).trim();

        // 设置答案
        updateAiDiagnosisResult(content, answer.getAnswerType(), null);
        return true;
    }

    /**
     * Writes the text, session id and answer type into the AI row and marks it answered. Empty
     * content is replaced by the text MyTextUtils.getValue builds from emptyMessage and str_1763.
     */
    private void updateAiDiagnosisResult(String content, String answerType, String emptyMessage) {
        if (adapter == null || map.get(F_AI_DIAGNOSIS) == null) {
            return;
        }
        int diagnosisPos = getPositionByTag(F_AI_DIAGNOSIS);
        SuggessMultiple diagnosisItem = adapter.getData().get(diagnosisPos);
        String result = MyTextUtils.getValue(content).trim();
        diagnosisItem.setContent(TextUtils.isEmpty(result) ? MyTextUtils.getValue(emptyMessage,
                StringUtils.getString(R.string.str_1763)) : result);
        diagnosisItem.setSelectValues(session_id);
        setAiDiagnosisAnswerType(diagnosisItem, answerType);
        diagnosisItem.setSingleChoose(true);
        adapter.notifyItemChanged(diagnosisPos, "");

    }

    /**
     * "0" sets content3 to "0"; "1" puts the history label in content2 and clears content3. "2",
     * null, empty or any unknown value sets content3 to "1".
     */
    private void setAiDiagnosisAnswerType(SuggessMultiple diagnosisItem, String answerType) {
        switch (MyTextUtils.getValue(answerType).trim()) {
            case AI_DIAGNOSIS_EMPTY_FAULT:
                diagnosisItem.setContent2("");
                diagnosisItem.setContent3("0");
                break;
            case AI_DIAGNOSIS_HISTORY:
                diagnosisItem.setContent2(StringUtils.getString(R.string.str_1760));
                diagnosisItem.setContent3("");
                break;
            case AI_DIAGNOSIS_GENERATED:
            default:
                diagnosisItem.setContent2("");
                diagnosisItem.setContent3("1");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child activity here is started with request code 1, so the result code tells them
        // apart. Results without an Intent are ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1: {
                switch (resultCode) {
                    // RESULT_OK is handled as the photo picker returning. The paths are processed
                    // only while this fragment is the visible one, and an empty or missing list
                    // ends here.
                    case Activity.RESULT_OK://图片
                        List<String> photoList = Matisse.obtainPathResult(data);
                        if (!getUserVisibleHint() || photoList == null || photoList.size() == 0) {
                            return;
                        }
                        // Compression and watermarking run in doInBackground, off the calling
                        // thread. Missing files are skipped and files that are not images are
                        // added untouched.
                        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                            @Override
                            public List<String> doInBackground() throws Throwable {
                                List<String> src = new ArrayList<>();
                                try {
                                    for (String string : photoList) {
                                        if (!FileUtils.isFileExists(string)) {
                                            continue;
                                        }
                                        if (ImageUtils.isImage(string)) {
                                            //是图片
                                            String fileName = cydaria.gtkj.com.utils.ImageUtils.compressToFile(string, 300);
                                            //加水印
                                            cydaria.gtkj.com.utils.ImageUtils.addTextWater(fileName, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                            src.add(fileName);
                                        } else {
                                            src.add(string);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return src;
                            }

                            @Override
                            public void onSuccess(List<String> result) {
                                // Processed paths are appended to the same list that server images
                                // were added to. getNewAddImages later separates them by path.
                                adapter.getData().get(getPositionByTag("维修图片")).getImageData().addAll(result);
                                adapter.notifyItemChanged(getPositionByTag("维修图片"), "");
                            }
                        });
                        break;
                    case OutsourceUnitChooseActivity.ResultCode: //外委单位
                        // The chosen unit's text and id replace the row values. getEQRP0101Info
                        // copies both into the order.
                        CangKuInfo ck = (CangKuInfo) data.getSerializableExtra("ChooseData");
                        this.adapter.getData().get(getPositionByTag("外委单位")).setContent(ck.getText());
                        this.adapter.getData().get(getPositionByTag("外委单位")).setId(ck.getId());
                        adapter.notifyItemChanged(getPositionByTag("外委单位"), "");
                        break;
                    case DevicePlaceChooseActivity.ResultCode://设备部位
                        // This local info is the chosen place and hides the order field inside
                        // this case. A null place clears the row to id 0 and empty text.
                        DevicePlaceBean info = (DevicePlaceBean) data.getSerializableExtra("PLACE_INFO");
                        adapter.getData().get(getPositionByTag("设备部位")).setId(info != null ? info.getId() : 0);
                        adapter.getData().get(getPositionByTag("设备部位")).setContent(info == null ? "" : info.getText());
                        adapter.notifyItemChanged(getPositionByTag("设备部位"), "");
                        break;
                    case DepartChooseActivity.ResultCode: //使用部门
                        // A null department clears id, name and code. Otherwise all three come
                        // from the chosen EQPS05.
                        EQPS05 depart = (EQPS05) data.getSerializableExtra("Depart_Info");
                        int departPosition = getPositionByTag("使用部门");
                        this.adapter.getData().get(departPosition).setId(depart != null ? depart.getEQPS0501() : 0);
                        this.adapter.getData().get(departPosition).setContent(depart == null ? "" : MyTextUtils.getValue(depart.getEQPS0502()));
                        this.adapter.getData().get(departPosition).setContent2(depart == null ? "" : depart.getEQPS0506());
                        adapter.notifyItemChanged(departPosition, "");
                        break;
                    case SignatureActivity.ResultCode: { //签名
                        // The pad's file path becomes the row content. getSignPath uploads it
                        // because it differs from oldSignUrl.
                        String signPath = data.getStringExtra("SignPath");
                        this.adapter.getData().get(getPositionByTag("电子签名")).setContent(signPath);
                        adapter.notifyItemChanged(getPositionByTag("电子签名"), "");
                    }
                    break;
                    case FaultTypeChooseActivity.ResultCode: //故障类别
                        RepairAddInfo.EQPS13ListBean type = (RepairAddInfo.EQPS13ListBean) data.getSerializableExtra("FaultTypeInfo");
                        SuggessMultiple item = adapter.getData().get(getPositionByTag("故障类别"));
                        // A null fault type clears the row to id 0 with empty text and code.
                        if (type == null) {
                            item.setId(0);
                            item.setContent("");
                            item.setContent2("");
                        } else {
                            item.setId(type.getEQPS1301());
                            item.setContent(type.getEQPS1302());
                            item.setContent2(type.getEQPS1307());
                        }
                        adapter.notifyItemChanged(getPositionByTag("故障类别"), "");
                        break;
                    case ExperienceBaseActivity.ResultCode://经验库
                        // The experience code is kept for getEQRP0101Info, and the entry's
                        // description replaces the work text.
                        Code = data.getStringExtra("ExperienceCode");
                        String dataStr = data.getStringExtra("Description");
                        adapter.getData().get(getPositionByTag("工作描述")).setContent(dataStr);
                        adapter.notifyDataSetChanged();
                        break;

                }
            }
            break;
        }
    }

    // 选择原因/维修级别/维修类别等
    private void setDialog(List<String> data, int position) {
        // An empty option list only shows a toast.
        if (data.size() == 0) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((v, dlo, params) -> {
            commonRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
            commonRecyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
            commonAdapter = new DialogCommonAdapter(data);
            commonRecyclerView.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener((adapter, view, pos) -> {
                // The tapped option replaces the content of the row at the given position, then
                // the dialog closes.
                this.adapter.getData().get(position).setContent(data.get(pos));
                this.adapter.notifyItemChanged(position);
                dlo.cancel();
            });
        });
        dialog.show();
        // commonAdapter is assigned inside the content listener, so this line depends on that
        // listener having run during show().
        WindowsUtils.setDialogHeight(getLifecycleActivity(), commonAdapter.getData().size(), dialog);
    }

    private void getTypeOkHttp(List<String> data, int itemPosition) {
        // Once addInfo is loaded, later clicks open the dialog straight from the cached lists.
        if (addInfo != null) {
            setDialog(data, itemPosition);
            return;
        }
        isShowLoading(true);
        String url = "GetRepairContentSe";
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ServiceSuggessInfo>>() {
                    }.getType();
                    Result<ServiceSuggessInfo> result = new Gson().fromJson(json, type);
                    // All six lists are filled from this one response, so a single request serves
                    // every picker.
                    addInfo = result.getResData();
                    groupData.addAll(addInfo.getGroupList());
                    faultData.addAll(addInfo.getTroubleReasonList());
                    gradeData.addAll(addInfo.getRepairRankList());
                    typeData.addAll(addInfo.getRepairTypeList());
                    urgentData.addAll(addInfo.getUrgencyList());
                    statusData.addAll(addInfo.getRepairStatusList());
                    // These two statuses are removed from the choices, so they cannot be picked by
                    // hand.
                    statusData.remove("维修中");
                    statusData.remove("已完成");
                    // data is the field list the caller passed in, now filled by the addAll calls
                    // above.
                    setDialog(data, itemPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //获取维修图片
    private void getPicDataOkHttp() {
        String url = "GetRepairDocS";
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<List<DeviceDocInfo>>>() {
                    }.getType();
                    Result<List<DeviceDocInfo>> result = new Gson().fromJson(json, type);
                    // Server image paths are added to the image row and remembered in oldImages
                    // for later comparison. A null resData is treated as an empty list.
                    if (result.isStatus()) {
                        oldImages = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        if (oldImages.size() > 0) {
                            int position = getPositionByTag("维修图片");
                            List<String> oldImageData = adapter.getData().get(position).getImageData();
                            for (DeviceDocInfo i : oldImages) {
                                oldImageData.add(i.getFileSavePath());
                            }
                            adapter.getData().get(position).setShow(true);
                            adapter.notifyItemChanged(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQRP0101", "" + info.getEQRP0101()), new OkhttpManager.Param("DocType", "Image"));
    }

    //维修签名
    private void getSignPicOkHttp() {
        String url = "GetRepairSignatureImg";
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<List<EQPIC06>>>() {
                    }.getType();
                    Result<List<EQPIC06>> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        List<EQPIC06> data = result.getResData();
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        // Only the first signature is used. Its URL and id are kept for
                        // getSignPath and getSignDelId, and its row flag follows the
                        // RepairOrderSignature_1 right.
                        oldSignUrl = data.get(0).getEQPIC0603();
                        oldSignId = data.get(0).getEQPIC0601();
                        String signUrl = data.get(0).getEQPIC0603();
                        adapter.getData().get(getPositionByTag("电子签名")).setShow(MySharedImport.getRightsList().contains("RepairOrderSignature_1"));
                        adapter.getData().get(getPositionByTag("电子签名")).setContent(signUrl);
                        adapter.notifyItemChanged(getPositionByTag("电子签名"), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("id", "" + info.getEQRP0101()));
    }

    // 获取是否显示自定义字段
    private void getCustomOkHttp() {
        // deviceType picks the RepairFiled or CompreRepairFiled field set by the same EQOF0158
        // rule as init. The callback recomputes it the same way to choose the require list.
        int deviceType = 1;
        if (info.getEQOF0158() != null && info.getEQOF0158() == 1) {
            deviceType = 0;
        }
        String url = "GetCustomFields";
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<List<CustomFieldInfo>>>() {
                    }.getType();
                    Result<List<CustomFieldInfo>> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        List<CustomFieldInfo> data = result.getResData();
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        int deviceType = info.getEQOF0158() != null && info.getEQOF0158() == 1 ? 0 : 1;
                        List<String> mustList;
                        HideRequireInfo controlInfo = MyTextUtils.getHideRequireControl();
                        if (deviceType != 0) {
                            mustList = controlInfo.getRequireRepair();
                        } else {
                            mustList = controlInfo.getRequireCompreRepair();
                        }
                        // Fields with empty text are skipped. Data type 0 becomes a type 10 text
                        // row, 2 becomes a type 15 choice row with its options, and any other type
                        // is ignored. content2 holds the field id, which getEQRP0101Info writes
                        // back through ChangeUtils.setAttribute.
                        for (CustomFieldInfo i : data) {
                            if (TextUtils.isEmpty(i.getText())) {
                                continue;
                            }
                            if (i.getDataType() == 0) {
                                SuggessMultiple item = new SuggessMultiple(10, i.getText(), ChangeUtils.getAttribute(info, i.getId()),
                                        true, mustList.contains(i.getId()));
                                item.setContent2(i.getId());
                                // Inserting at size minus one places each field before the
                                // repair-number row and keeps the server order among the custom
                                // fields.
                                adapter.addData(adapter.getData().size() - 1, item);
                                continue;
                            }
                            if (i.getDataType() == 2) {
                                SuggessMultiple item1 = new SuggessMultiple(15, i.getText(), ChangeUtils.getAttribute(info, i.getId()),
                                        true, mustList.contains(i.getId()));
                                item1.setContent2(i.getId());
                                item1.setSelectValues(i.getSelectValues());
                                adapter.addData(adapter.getData().size() - 1, item1);
                            }
                        }
                        // Insertion moved the last row and added new tags, so the whole map is
                        // rebuilt.
                        for (int j = 0; j < adapter.getData().size(); j++) {
                            map.put(adapter.getData().get(j).getItemTag(), j);
                        }
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        // A failed status shows the server error; an empty field list changes
                        // nothing.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("Type", deviceType != 0 ? "RepairFiled" : "CompreRepairFiled"));
    }

    //经验库数量
    private void getExpNumberOkHttp(int deviceid) {
        String url = "GetExperience";
        // Requests page 1 with one row because only the total is used.
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("rows", "1");
        params.put("EQRP0502", "1");
        // A device id of 0 sends no device filter, so the total covers all devices.
        if (deviceid != 0) {
            params.put("EQRP05_EQPS0701", "" + deviceid);
        }
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<ExperienceInfo>>() {
                    }.getType();
                    Result<ExperienceInfo> result = new Gson().fromJson(json, type);
                    if (!result.isStatus()) {
                        return;
                    }
                    // The formatted total goes into the work-description row's second line.
                    String conten = getString(R.string.com_exp_num, result.getResData().getTotal());
                    adapter.getData().get(getPositionByTag("工作描述")).setContent2(conten);
                    adapter.notifyItemChanged(getPositionByTag("工作描述"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, params);
    }

    //主修人电话
    private void getPhoneOkHttp() {
        // The first comma-separated value is sent as the id. String.split drops trailing empty
        // strings, so only a value made solely of commas, such as ",", gives zero parts; an empty
        // value gives one empty part.
        String[] values = MyTextUtils.getValue(info.getEQRP0119()).split(",");
        if (TextUtils.isEmpty(info.getEQRP0108()) || values.length == 0) {
            return;
        }
        String url = "GetPhoneByPerson";
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(json, type);
                    // The phone number becomes the second line of the lead-repairer row.
                    if (result.isStatus()) {
                        String phone = result.getResData();
                        adapter.getData().get(getPositionByTag("主修人")).setContent2(phone);
                        adapter.notifyItemChanged(getPositionByTag("主修人"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, new OkhttpManager.Param("id", values[0]));
    }

    // 添加到经验库
    private void postAddExpOkHttp() {
        String url = "AddExperience";
        // Values come from info as it stands. Edits in the rows reach info only through
        // getEQRP0101Info.
        Map<String, String> params = new HashMap<>();
        params.put("EQRP0502", "1");
        params.put("EQRP0508", info.getEQRP01_EQEQ0102());
        params.put("EQRP0507", info.getEQRP01_EQEQ0103());
        params.put("EQRP05_EQPS0701", "" + info.getEQRP01_EQPS0701());
        params.put("EQRP05_EQPS0702", info.getEQRP01_EQPS0702());
        params.put("EQRP05_EQPS0706", info.getEQRP01_EQPS0706());
        params.put("EQRP05_EQPS1301", info.getEQRP01_EQPS1301());
        params.put("EQRP05_EQPS1302", info.getEQRP01_EQPS1302());
        params.put("EQRP05_EQPS1307", info.getEQRP01_EQPS1307());
        params.put("EQRP0512", info.getEQRP0131());
        params.put("EQRP0504", info.getEQRP0110());
        params.put("EQRP0505", info.getEQRP0111());
        params.put("EQRP0503", info.getEQRP0106());
        params.put("EQRP0510", info.getEQRP01_EQEQ0702());
        params.put("EQRP0511", "" + info.getEQRP01_EQEQ0701());
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(json, type);
                    // Success shows the server message; failure shows its error text.
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, params);
    }

    //停止维修
    public void postEndOkHttp(boolean isJump) {
        // Result code 66 is set on the host before the request, whatever the outcome.
        getMyActivity().setResult(66, new Intent());
        BasePopupView dialog = DialogShowUtil.showLoadingDialog(getMyActivity(), StringUtils.getString(R.string.str_909),
                false);
        String url = "RepairEndTime";
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    dialog.smartDismiss();
                    Type type = new TypeToken<Result<RepairEndTimeInfo>>() {
                    }.getType();
                    Result<RepairEndTimeInfo> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        stopReason = ""; // 清空停机原因
                        // Takes the first 19 characters of the server time and replaces T with a
                        // space, so "yyyy-MM-ddTHH:mm:ss.fff" becomes "yyyy-MM-dd HH:mm:ss".
                        String endTime = result.getResData().getEndTime().substring(0, 19).replace("T", " ");
                        adapter.getData().get(getPositionByTag("结束时间")).setContent(endTime);
                        adapter.getData().get(getPositionByTag("结束时间")).setShow(true);
                        // The server's use time and max minutes replace the local values, and the
                        // timer state becomes Stop.
                        info.setEQRP0124(result.getResData().getUseTime());
                        info.setMaxMinutes(result.getResData().getMaxMinutes());
                        adapter.getData().get(getPositionByTag("维修用时")).setShow(true);
                        adapter.getData().get(getPositionByTag("维修用时")).setContent(DateUtils.getUseTime(result.getResData().getUseTime()));
                        info.setEQRP0137("Stop");
                        isStart = false;
                        adapter.setShowEnd(false);
                        adapter.notifyDataSetChanged();
                        // The cast assumes the host is ServiceFromInfoActivity. From the stop
                        // dialog, isJump is false and the form stays in place.
                        if (isJump) {
                            ((ServiceFromInfoActivity) getLifecycleActivity()).jumpToEndConfirm();
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", "" + info.getEQRP0101()), new OkhttpManager.Param("Reason", stopReason));
    }

    // 按所填开始、结束时间结束维修
    public void postEditTimeModeEndOkHttp() {
        // An empty start time ends here, before the host result or any request.
        if (TextUtils.isEmpty(getValueByTag("开始时间"))) {
            ToastUtils.showShort(getString(R.string.str_716));
            return;
        }
        getMyActivity().setResult(66, new Intent());
        BasePopupView dialog = DialogShowUtil.showLoadingDialog(getMyActivity(), getString(R.string.str_909),
                false);
        // Sends the start and end rows as entered instead of letting the server stamp the end
        // time. On success it always moves on to end confirmation, which again requires
        // ServiceFromInfoActivity as host.
        String url = "RepairEndTime20231222";
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    dialog.smartDismiss();
                    Type type = new TypeToken<Result<RepairEndTimeInfo>>() {
                    }.getType();
                    Result<RepairEndTimeInfo> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        stopReason = ""; // 清空停机原因
                        String endTime = result.getResData().getEndTime().substring(0, 19).replace("T", " ");
                        adapter.getData().get(getPositionByTag("结束时间")).setContent(endTime);
                        adapter.getData().get(getPositionByTag("结束时间")).setShow(true);
                        info.setEQRP0124(result.getResData().getUseTime());
                        info.setMaxMinutes(result.getResData().getMaxMinutes());
                        adapter.getData().get(getPositionByTag("维修用时")).setShow(true);
                        adapter.getData().get(getPositionByTag("维修用时")).setContent(DateUtils.getUseTime(result.getResData().getUseTime()));
                        info.setEQRP0137("Stop");
                        isStart = false;
                        adapter.setShowEnd(false);
                        adapter.notifyDataSetChanged();
                        ((ServiceFromInfoActivity) getLifecycleActivity()).jumpToEndConfirm();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", "" + info.getEQRP0101()), new OkhttpManager.Param("EQRP0125", getValueByTag("开始时间")), new OkhttpManager.Param("EQRP0126", getValueByTag("结束时间")));
    }


    // 继续维修
    public void postContinueOkHttp(String continueRepair) {
        // continueRepair is "" on the first attempt and "1" when the user confirms in the
        // follow-up dialog.
        getMyActivity().setResult(66, new Intent());
        BasePopupView dialog = DialogShowUtil.showLoadingDialog(getMyActivity(), StringUtils.getString(R.string.str_909),
                false);
        String url = "RepairStartTime";
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    dialog.smartDismiss();
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        info.setEQRP0137("Start");
                        // isStart is toggled, not set, so it becomes true only when it was false
                        // before.
                        isStart = !isStart;
                        adapter.getData().get(getPositionByTag("结束时间")).setContent("");
                        adapter.getData().get(getPositionByTag("结束时间")).setShow(false);
                        adapter.getData().get(getPositionByTag("维修用时")).setContent("");
                        adapter.getData().get(getPositionByTag("维修用时")).setShow(false);
                        // End time and use time are cleared and hidden while the timer runs again.
                        adapter.setShowEnd(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        // On failure the same body is read again as a list of integer ids. With no
                        // ids, only the error message is shown.
                        isShowLoading(false);
                        Type type1 = new TypeToken<Result<List<Integer>>>() {
                        }.getType();
                        Result<List<Integer>> backInfo = new Gson().fromJson(json, type1);
                        List<Integer> data = backInfo.getResData();
                        if (data == null || data.isEmpty()) {
                            ToastUtils.showLong(backInfo.getErrorMsg());
                            return;
                        }
                        //弹出对话框
                        XPopup.Builder builder = new XPopup.Builder(getLifecycleActivity())
                                .dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true);
                        Tips1Dialog tipsDialog = new Tips1Dialog(getLifecycleActivity(), (popupView, view) -> {
                            switch (view.getId()) {
                                case R.id.btn_ok:
                                    // Confirming retries with ContinueRepair "1".
                                    postContinueOkHttp("1");
                                    popupView.dismiss();
                                    break;
                                case R.id.tv_do_suggess:
                                    // One id opens that repair directly. Several ids open the
                                    // pending-order list with OkType 2.
                                    if (data.size() == 1) {
                                        getRepairDataOkHttp(popupView, "" + data.get(0));
                                    } else {
                                        Intent todoService = new Intent(getLifecycleActivity(), PendingOrderActivity.class);
                                        todoService.putExtra("OkType", 2);
                                        startActivity(todoService);
                                        popupView.dismiss();
                                    }
                                    break;
                            }
                        });
                        builder.asCustom(tipsDialog).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", "" + info.getEQRP0101()), new OkhttpManager.Param("ContinueRepair", continueRepair));
    }

    /**
     * Loads a repair by id and opens it in a new ServiceFromInfoActivity. The tips popup is
     * dismissed only on success.
     */
    private void getRepairDataOkHttp(BasePopupView popView, String repairId) {
        isShowLoading(true);
        String url = "GetDeviceRepirById";
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQRP01>>() {
                    }.getType();
                    Result<EQRP01> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        EQRP01 rp01 = result.getResData();
                        Intent intent = new Intent(getLifecycleActivity(), ServiceFromInfoActivity.class);
                        intent.putExtra("FormInfo", rp01);
                        startActivity(intent);
                        popView.dismiss();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQRP0101", repairId));
    }

    /**
     * Copies the rows back into info and returns that same object. Order fields not covered here
     * keep their previous values.
     */
    public EQRP01 getEQRP0101Info() {
        info.setEQRP0138(getValueByTag("维修状态"));
        info.setEQRP0125(getValueByTag("开始时间"));
        info.setEQRP0126(getValueByTag("结束时间"));
        // An unparsable fee becomes whatever MathUtils.getDouble returns for it.
        info.setEQRP0114(MathUtils.getDouble(getValueByTag("维修费用(元)")));
        SuggessMultiple device = adapter.getData().get(getPositionByTag("设备部位"));
        info.setEQRP01_EQEQ0701(device.getId());
        info.setEQRP01_EQEQ0702(device.getContent());
        // The department row exists only when EQOF0158 is 1; reading it otherwise would hit
        // position 0.
        if (info.getEQOF0158() != null && info.getEQOF0158() == 1) {
            SuggessMultiple dept = adapter.getData().get(getPositionByTag("使用部门"));
            info.setEQRP01_EQPS0501(dept.getId());
            info.setEQRP01_EQPS0502(dept.getContent());
            info.setEQRP01_EQPS0506(dept.getContent2());
        }
        info.setEQRP0128(getValueByTag("维修班组"));
        info.setEQRP0131(getValueByTag("故障原因"));
        info.setEQRP0106(getValueByTag("维修级别"));
        info.setEQRP0147(getValueByTag("维修类别"));
        info.setEQRP0111(getValueByTag("工作描述"));
        if (Code != null) info.setEQRP0154(Code);
        SuggessMultiple faultType = adapter.getData().get(getPositionByTag("故障类别"));
        info.setEQRP01_EQPS1301("" + faultType.getId());
        info.setEQRP01_EQPS1302(faultType.getContent());
        info.setEQRP01_EQPS1307(faultType.getContent2());
        SuggessMultiple out = adapter.getData().get(getPositionByTag("外委单位"));
        info.setEQRP01_EQPS0601(out.getId());
        info.setEQRP01_EQPS0602(out.getContent());
        // Stop fields are read only outside that mode, matching init.
        if (!(info.getEQOF0158() != null && info.getEQOF0158() == 1)) {
            Boolean flag = adapter.getData().get(getPositionByTag("是否停机")).getSingleChoose();
            info.setEQRP0134(flag);
            // Hours and minutes recombine as h*60+m, so "1" and "30" give 90.0. Both empty store
            // null. EQRP0123 stays unchanged when the stop choice is not yes.
            if (flag != null && flag) {
                String h = adapter.getData().get(getPositionByTag("停机时长(分)")).getContent();
                String m = adapter.getData().get(getPositionByTag("停机时长(分)")).getContent2();
                double h1 = MathUtils.getInt(h);
                double m1 = MathUtils.getInt(m);
                double s = h1 * 60 + m1;
                info.setEQRP0123(TextUtils.isEmpty(h) && TextUtils.isEmpty(m) ? null : s);
            }
        }
        info.setEQRP01_PART01(adapter.getData().get(getPositionByTag("是否更换配件")).getSingleChoose());
        // Each custom row writes its content into the order attribute named by its content2.
        for (int i = 0; i < adapter.getData().size(); i++) {
            SuggessMultiple multiple = adapter.getData().get(i);
            if (multiple.getItemType() == 10 || multiple.getItemType() == 15) {
                ChangeUtils.setAttribute(info, multiple.getContent2(), multiple.getContent());
            }
        }
        return info;
    }

    public List<String> getAllImages() {
        List<String> data = new ArrayList<>();
        // Returns a new list, so changes by the caller do not alter the row's images.
        data.addAll(adapter.getData().get(getPositionByTag("维修图片")).getImageData());
        return data;
    }

    // 获取最新添加的图片
    public List<String> getNewAddImages() {
        // Keeps only the paths that match no server image's save path, which are the photos picked
        // on this screen.
        List<String> allData = new ArrayList<>();
        List<String> newData = new ArrayList<>();
        allData.addAll(adapter.getData().get(getPositionByTag("维修图片")).getImageData());
        for (String i : allData) {
            boolean isOldFile = false;
            for (DeviceDocInfo j : oldImages) {
                if (MyTextUtils.getValue(i).equals(j.getFileSavePath())) {
                    isOldFile = true;
                    break;
                }
            }
            if (!isOldFile) {
                newData.add(i);
            }
        }
        return newData;
    }

    // 获取需要删除的图片
    public List<Integer> getDelImageIds() {
        List<String> allData = new ArrayList<>();
        allData.addAll(adapter.getData().get(getPositionByTag("维修图片")).getImageData());
        List<Integer> delId = new ArrayList<>();
        // Each server image id is added, then removed again if its path is still in the row.
        // Server images 7 at A and 9 at B with row [A, C] give [9]. new Integer selects
        // List.remove(Object), not removal by index.
        for (DeviceDocInfo i : oldImages) {
            delId.add(i.getFileId());
            for (String j : allData) {
                if (MyTextUtils.getValue(j).equals(i.getFileSavePath())) {
                    delId.remove(new Integer(i.getFileId()));
                    break;
                }
            }
        }
        return delId;
    }

    // 电子签名数据
    public List<String> getSignPath() {
        List<String> paths = new ArrayList<>();
        String path = adapter.getData().get(getPositionByTag("电子签名")).getContent();
        // Returns the path only when it names an existing file and differs from the server
        // signature URL; otherwise the list is empty.
        if (FileUtils.isFileExists(path) && !path.equals(oldSignUrl)) {
            paths.add(path);
        }
        return paths;
    }

    // 需要删除的签名
    public String getSignDelId() {
        List<Integer> imageList = new ArrayList<>();
        String path = adapter.getData().get(getPositionByTag("电子签名")).getContent();

        // Holds the old signature id when the server signature was replaced or cleared, so the
        // result is a JSON array such as "[42]", or "[]" when nothing changed.
        if (!TextUtils.isEmpty(oldSignUrl) && !oldSignUrl.equals(path)) {
            imageList.add(oldSignId);
        }
        return new Gson().toJson(imageList);
    }

    public boolean submitCheck() {
        // Stops at the first required row left unfilled and toasts its name. Type 6 needs a
        // non-null choice, type 9 needs at least one image, and every other type needs non-empty
        // content.
        for (SuggessMultiple i : adapter.getData()) {
            if (!i.isMust()) {
                continue;
            }
            if (i.getItemType() == 6) {
                if (i.getSingleChoose() == null) {
                    ToastUtils.showLong(StringUtils.getString(R.string.com_choose_hint, i.getName()));
                    return false;
                }
            } else if (i.getItemType() == 9) {
                if (i.getImageData() == null || i.getImageData().isEmpty()) {
                    ToastUtils.showLong(StringUtils.getString(R.string.com_choose_hint, i.getName()));
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(i.getContent())) {
                    ToastUtils.showLong(getString(R.string.com_not_is_null, i.getName()));
                    return false;
                }
            }
        }
        return true;
    }

    //停机弹窗
    private void setStopDialog() {
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_edit, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View v, Dialog dlo, Object[] params) {
                EditText msg = (EditText) v.findViewById(R.id.editText);
                Button btnCancle = (Button) v.findViewById(R.id.btn_cancel);
                Button btnOk = (Button) v.findViewById(R.id.btn_ok);
                msg.setHint(R.string.str_910);
                // Pre-filled with the last reason, which survives a failed stop.
                msg.setText(stopReason);
                msg.setSelection(msg.getText().length());
                //按钮监听事件
                btnCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlo.dismiss();
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        stopReason = msg.getText().toString().trim();
                        // An empty reason only shows a toast and keeps the dialog open.
                        if (TextUtils.isEmpty(stopReason)) {
                            ToastUtils.showShort(R.string.str_911);
                        } else {
                            postEndOkHttp(false);
                            dlo.dismiss();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    private void showTimeTipsDialog() {
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_suggess_tips, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View v, Dialog dlo, Object[] params) {
                v.findViewById(R.id.iv_close).setOnClickListener(v1 -> dlo.dismiss());
            }
        });
        dialog.show();
    }

    //获取时间
    private void showDate(boolean isStart) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        builder.setView(view);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // The picker opens on the row's current time, or on now when the row is empty.
        if (TextUtils.isEmpty(isStart ? getValueByTag("开始时间") : getValueByTag("结束时间"))) {
            cal.setTimeInMillis(System.currentTimeMillis());
        } else {
            Date date = DateUtils.str2Dates(isStart ? getValueByTag("开始时间") : getValueByTag("结束时间"));
            cal.setTime(date);
        }
        // 维修开始时间不能早于领取时间
        if (!TextUtils.isEmpty(info.getEQRP0144())) {
            // Limits the earliest pickable date to the EQRP0144 date.
            Calendar calendar = Calendar.getInstance();
            Date date = DateUtils.str2Dates(DateUtils.getSimpleChangeDate(info.getEQRP0144()));
            calendar.setTime(date);
            datePicker.setMinDate(calendar.getTimeInMillis());
        }
        // Future dates cannot be picked, though the time picker still allows a later time on
        // today's date.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
        builder.setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
            StringBuilder builder1 = new StringBuilder();
            // Builds "yyyy-MM-dd HH:mm:ss". The pickers have no seconds, so the seconds of the
            // current clock are appended.
            builder1.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
            builder1.append(" ");
            builder1.append(String.format("%02d:%02d:%s", timePicker.getCurrentHour(),
                    timePicker.getCurrentMinute(), TimeUtils.getNowString(new SimpleDateFormat("ss"))));
            String sT = isStart ? builder1.toString() : MyTextUtils.getValue(getValueByTag("开始时间"));
            String eT = isStart ? MyTextUtils.getValue(getValueByTag("结束时间")) : builder1.toString();
            // TimeUtils.getTimeSpan(a, b, SEC) is a minus b in seconds. A start of 08:00:00 and an
            // end of 09:30:00 give 5400, and an end before the start gives a negative span.
            long dT = TimeUtils.getTimeSpan(eT, sT, TimeConstants.SEC);
            // For the end time, a value that DateUtils.isTimeUnNormal flags against the current
            // time is refused with str_1516.
            if (!isStart && DateUtils.isTimeUnNormal(TimeUtils.getNowString(), builder1.toString())) {
                ToastUtils.showLong(R.string.str_1516);
                return;
            }
            // 开始维修时间不能小于领单时间
            if (isStart && !TextUtils.isEmpty(info.getEQRP0144())) {
                long repairTime = TimeUtils.getTimeSpan(sT, DateUtils.getSimpleChangeDate(info.getEQRP0144()), TimeConstants.SEC);
                if (repairTime < 0) {
                    ToastUtils.showShort(R.string.str_1620);
                    return;
                }
            }
            //开始维修修改其他数据
            if (isStart && TextUtils.isEmpty(eT)) {
                data.get(getPositionByTag("开始时间")).setContent(builder1.toString());
                adapter.notifyItemChanged(getPositionByTag("开始时间"), "");
                dialog.dismiss();
            } else if (!isStart && TextUtils.isEmpty(sT)) {
                data.get(getPositionByTag("结束时间")).setContent(builder1.toString());
                adapter.notifyItemChanged(getPositionByTag("结束时间"), "");
                dialog.dismiss();
            } else if (dT < 0) {
                ToastUtils.showShort(StringUtils.getString(R.string.str_718));
            } else {
                // With both ends set and in order, the use time is recomputed in minutes and
                // stored in info and in the use-time row.
                double useTime = DateUtils.getTimeSpanMinutes(eT, sT);
                info.setEQRP0124(useTime);
                data.get(getPositionByTag("维修用时")).setContent(DateUtils.getUseTime(useTime));
                data.get(isStart ? getPositionByTag("开始时间") : getPositionByTag("结束时间")).setContent(builder1.toString());
                adapter.notifyItemChanged(isStart ? getPositionByTag("开始时间") : getPositionByTag("结束时间"), "");
                adapter.notifyItemChanged(getPositionByTag("维修用时"), "");
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.com_cancel), null);
        builder.create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent even) {
        // Only the visible fragment handles these events, so other pages in the same host ignore
        // them.
        if (!getUserVisibleHint()) {
            return;
        }
        switch (even.getKey()) {
            case "Service_Add":
                doOpenCamera();
                break;
            case "Service_Look":
                DialogShowUtil.showBigImage(getLifecycleActivity(), even.getValue());
                break;
        }
    }

    public int getUseTime() {
        // Returns -1 without an end time; otherwise EQRP0124 truncated to an int, so 90.7 gives
        // 90.
        return TextUtils.isEmpty(getValueByTag("结束时间")) ? -1 : (int) info.getEQRP0124();
    }

    public String getStartTime() {
        return getValueByTag("开始时间");
    }

    public String getEndTime() {
        return getValueByTag("结束时间");
    }

    private int getPositionByTag(String tag) {
        // An unknown tag resolves to 0, the first row.
        return map.get(tag) == null ? 0 : map.get(tag);
    }

    private String getValueByTag(String tag) {
        Integer position = map.get(tag);
        // Returns "" for an unknown tag or a position past the end of the list, so it is usable
        // before custom rows arrive.
        if (position == null || position + 1 > adapter.getData().size() || adapter.getData().get(position) == null) {
            return "";
        }
        return adapter.getData().get(position).getContent();
    }

    /**
     * Gson model of the RepairEndTime responses. The field names match the JSON keys because Gson
     * maps by field name by default.
     */
    public class RepairEndTimeInfo {
        private String EndTime;
        private double UseTime;
        private Integer MaxMinutes;

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public double getUseTime() {
            return UseTime;
        }

        public void setUseTime(double useTime) {
            UseTime = useTime;
        }

        public Integer getMaxMinutes() {
            return MaxMinutes;
        }

        public void setMaxMinutes(Integer maxMinutes) {
            MaxMinutes = maxMinutes;
        }
    }


    /**
     * 打开相册
     */
    private void doOpenCamera() {
        // Requests camera and image permissions with an explanatory interceptor. The photo dialog
        // opens only when all of them are granted.
        XXPermissions.with(getLifecycleActivity())
                .permission(PermissionHelper.getPermissionWithImage(Permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5), StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //获取权限成功后续操作
                            FragmentActivity mContext = getLifecycleActivity();
                            //允许选择图片最大数
                            int maxCount = 5 - adapter.getData().get(getPositionByTag("维修图片")).getImageData().size();
                            new SelectPhotoDialog(mContext, ServiceSuggessFragment.this, maxCount, 1).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Permanently denied permissions lead to the permission-management dialog;
                        // otherwise a toast names what was refused.
                        String permissionInfo = PermissionHelper.getPermissionText(permissions);
                        //是否有永久拒绝权限
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(getLifecycleActivity(), permissionInfo);
                        } else {
                            //告诉用户没有权限
                            Toast.makeText(getLifecycleActivity().getApplicationContext(), getString(R.string.permission_get_fail, permissionInfo), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //序列化
    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsMajor", isMajor);
        outState.putBoolean("IsStart", isStart);
        // The rows go to shared preferences under one fixed key, so a restore reads whichever rows
        // were saved last.
        MySPUtils.put("SAVE_DATA", new Gson().toJson(adapter.getData()));
    }

    //反序列化
    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (EQRP01) savedInstanceState.getSerializable("FormInfo");
        isMajor = savedInstanceState.getBoolean("IsMajor");
        isStart = savedInstanceState.getBoolean("IsStart");
        // A non-empty data list makes init take its reuse branch and skip all loads.
        data = new Gson().fromJson(MySPUtils.getString("SAVE_DATA"), new TypeToken<List<SuggessMultiple>>() {
        }.getType());
    }
}
