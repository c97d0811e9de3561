/*
 * Builds and submits a repair request that has no device record. The fragment binds the form views
 * and reads the field configuration passed in its arguments to decide which rows show and which
 * are required. It pre-fills reporter name, phone and the current time from stored preferences.
 * Choice rows load their option lists from the server and reuse them, while other rows hand off to
 * child activities whose results return with request code 1. Saving validates the form, copies it
 * into a RowsBean, posts it with compressed images, then binds any voice recording to the returned
 * trouble id before leaving.
 */
package cydaria.gtkj.com.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.DialogManager;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.RepairFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.bean.ShowWriteInfo;
import cydaria.gtkj.com.eqorm2017.FaultDescriptionActivity;
import cydaria.gtkj.com.eqorm2017.FaultImageActivity;
import cydaria.gtkj.com.eqorm2017.FaultTypeChooseActivity;
import cydaria.gtkj.com.eqorm2017.LoginActivity;
import cydaria.gtkj.com.eqorm2017.RepairFormActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.event.RecorderEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 添加一键报修
 */
public class AddTrouble2Fragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_fault_grade)
    TextView tvFaultGrade;
    @BindView(R.id.tv_repair_group)
    TextView tvRepairGroup;
    @BindView(R.id.ll_device_state)
    LinearLayout llDeviceState;
    @BindView(R.id.ll_urgent)
    LinearLayout llUrgent;
    @BindView(R.id.ll_fault_grade)
    LinearLayout llFaultGrade;
    @BindView(R.id.ll_fault_type)
    LinearLayout llFaultType;
    @BindView(R.id.ll_repair_group)
    LinearLayout llRepairGroup;
    @BindView(R.id.ll_device_place)
    LinearLayout llDevicePlace;
    @BindView(R.id.ll_do_people_phone)
    LinearLayout llDoPeoplePhone;
    @BindView(R.id.ll_create_time)
    LinearLayout llCreateTime;
    @BindView(R.id.tv_fault_image)
    TextView tvFaultImage;
    @BindView(R.id.ll_fault_image)
    LinearLayout llFaultImage;
    @BindView(R.id.ll_fault_description)
    LinearLayout llFaultDescription;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.iv_recorder)
    ImageView ivRecorder;

    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_urgent)
    TextView tvUrgent;
    @BindView(R.id.tv_fault_type)
    TextView tvFaultType;
    @BindView(R.id.ll_do_people)
    LinearLayout llDoPeople;
    @BindView(R.id.faultDescription)
    TextView faultDescription;
    @BindView(R.id.tvFaultDescription)
    TextView tvFaultDescription;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.ll_device_name)
    LinearLayout llDeviceName;
    @BindView(R.id.edDeviceName)
    EditText edDeviceName;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.deviceState)
    TextView deviceState;
    @BindView(R.id.devicePlace)
    TextView devicePlace;
    @BindView(R.id.edDevicePlace)
    EditText edDevicePlace;
    @BindView(R.id.doPeople)
    TextView doPeople;
    @BindView(R.id.edDoPeople)
    EditText edDoPeople;
    @BindView(R.id.urgent)
    TextView urgent;
    @BindView(R.id.faultGrade)
    TextView faultGrade;
    @BindView(R.id.faultType)
    TextView faultType;
    @BindView(R.id.repairGroup)
    TextView repairGroup;
    @BindView(R.id.faultImage)
    TextView faultImage;
    @BindView(R.id.mustFaultImage)
    ImageView mustFaultImage;
    @BindView(R.id.mustFaultDescription)
    ImageView mustFaultDescription;
    @BindView(R.id.recorderLength)
    FrameLayout recorderLength;
    @BindView(R.id.recorderTime)
    TextView recorderTime;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.repairPeople)
    TextView repairPeople;
    @BindView(R.id.edRepairPeople)
    EditText edRepairPeople;

    @BindView(R.id.llRepairPeople)
    LinearLayout llRepairPeople;
    @BindView(R.id.mustCreateTime)
    ImageView mustCreateTime;
    @BindView(R.id.mustDeviceState)
    ImageView mustDeviceState;
    @BindView(R.id.mustDevicePlace)
    ImageView mustDevicePlace;
    @BindView(R.id.mustRepairPeople)
    ImageView mustRepairPeople;
    @BindView(R.id.mustDoPeople)
    ImageView mustDoPeople;
    @BindView(R.id.mustPhone)
    ImageView mustPhone;
    @BindView(R.id.mustUrgent)
    ImageView mustUrgent;
    @BindView(R.id.mustFaultGrade)
    ImageView mustFaultGrade;
    @BindView(R.id.mustFaultType)
    ImageView mustFaultType;
    @BindView(R.id.mustRepairGroup)
    ImageView mustRepairGroup;
    @BindView(R.id.llFull1)
    View llFull1;
    @BindView(R.id.llFull2)
    View llFull2;

    @BindView(R.id.tv_check_people)
    TextView tvCheckPeople;

    /**
     * Option lists for the choice dialogs; setDialog picks one by the type constant and shows it
     * in the same order, so a clicked position indexes straight back into it.
     */
    private List<String> stateData = new ArrayList<>();
    private List<String> urgentData = new ArrayList<>();
    private List<String> gradeData = new ArrayList<>();
    private List<String> groupData = new ArrayList<>();
    private List<String> reviewData = new ArrayList<>();

    /**
     * Kept in the same order as reviewData, so the position chosen in the reviewer dialog also
     * picks the id and text sent in setSubmit.
     */
    private List<ReviewPersonInfo> reviewInfos = new ArrayList<>();

    /**
     * Type constants passed through getTypeOkHttp and setDialog to choose which list is shown and
     * which text view receives the pick.
     */
    private final int STATE = 1;
    private final int URGENT = 2;
    private final int GRADE = 3;
    private final int GROUP = 4;
    private final int REVIEW = 5;
    /**
     * Index into reviewInfos of the chosen reviewer; -1 means none, which setSubmit turns into id
     * 0 and null text.
     */
    private int reviewPosition = -1;
    private RecyclerView recyclerView;
    private DialogCommonAdapter adapter;

    /**
     * Local paths of the chosen fault images; it is replaced wholesale by the list returned from
     * FaultImageActivity and compressed copies of it are uploaded.
     */
    private ArrayList<String> imageData = new ArrayList<>();
    /**
     * Supplies the required and hidden column lists; it must come from the arguments set in
     * newInstance, because init and checkCanSubmit read it without a null check.
     */
    private ShowWriteInfo controlInfo;// 一键报修必填项等信息
    private RepairAddInfo.EQPS13ListBean faultTypeInfo;// 故障类型  传入父部件的id和name
    /**
     * Rebuilt by setSubmit on each save and serialized to JSON by postRepairFormOkHttp, so it has
     * to be set before that post runs.
     */
    private RepairFormInfo.RowsBean submit;// 提交一键报修的数据

    /**
     * Holds the most recent recorder dialog; onMessageEvent dismisses it when a recording
     * finishes.
     */
    private Dialog recoderDialog;
    /**
     * Mirrors setUserVisibleHint; both EventBus handlers act only while it is true, so a hidden
     * instance ignores recorder and back events.
     */
    private boolean isShow = false;

    /**
     * True while a choice dialog is open with nothing picked; an item click clears it before
     * cancelling, which lets the cancel listener tell a pick apart from a plain dismissal.
     */
    private boolean isCancel;
    /**
     * Path of the finished recording; null means nothing was recorded, which makes the save skip
     * the voice upload and the back check skip this field.
     */
    private String recoderPath;
    /**
     * Set once the condition lists have been fetched and filled; while false, each choice tap
     * sends the request again.
     */
    private boolean isSuccess = false;
    /**
     * Its background switches between the playing animation and the static icon while the
     * recording plays.
     */
    View recorderAnim;
    /**
     * Filled from the "ExperienceCode" extra each time the description page returns, and sent as
     * EQOF0154 on save.
     */
    private String Code;//体验编码

    /**
     * The configuration travels as a Serializable argument so it is available again when
     * onCreateView reads it.
     */
    public static AddTrouble2Fragment newInstance(ShowWriteInfo controlInfo) {

        Bundle args = new Bundle();
        AddTrouble2Fragment fragment = new AddTrouble2Fragment();
        args.putSerializable("controlInfo", controlInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_add, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        controlInfo = (ShowWriteInfo) getArguments().getSerializable("controlInfo");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
    }

    /**
     * Fills the reporter, phone and creation time with current defaults, sets the image count
     * label to 0, and decides on the reviewer row before applying the column configuration.
     */
    private void init() {
        edRepairPeople.setText(MySharedImport.getName(getMyActivity().getApplicationContext()));
        edRepairPeople.setSelection(edRepairPeople.getText().length());
        // The creation time starts as the current timestamp formatted by DateUtils; the user can
        // change or clear it through showDate.
        tvCreateTime.setText(DateUtils.stampToDate(DateUtils.getTime() + ""));
        edPhone.setText(MySharedImport.getPhone(getMyActivity().getApplicationContext()));
        tvFaultImage.setText(getString(R.string.at_fgh_image_count, 0));
        // Rights are stored as a JSON string array; the reviewer row is shown only when that array
        // contains "ReviewTrouble", for example ["ReviewTrouble","X"] shows it and an empty value
        // hides it.
        String rights = MySharedImport.getRights(getMyActivity().getApplicationContext());
        List<String> ss = new ArrayList<>();
        if (!TextUtils.isEmpty(rights)){
            ss = Arrays.asList(new Gson().fromJson(rights,String[].class));
            llReview.setVisibility(ss.contains("ReviewTrouble") ? View.VISIBLE : View.GONE);
        }else {
            llReview.setVisibility( View.GONE);
        }
        setControlItem();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_device_state://状态
                getTypeOkHttp(STATE);
                break;
            case R.id.ll_urgent://紧急程度
                getTypeOkHttp(URGENT);
                break;
            case R.id.ll_fault_grade://故障等级
                getTypeOkHttp(GRADE);
                break;
            case R.id.ll_fault_description://故障描述
                // The current description and the chosen fault type, when there is one, are passed
                // along so the description page can start from them.
                intent.setClass(getMyActivity(), FaultDescriptionActivity.class);
                intent.putExtra("Content", tvFaultDescription.getText().toString());
                intent.putExtra("type", 1);
                if (faultTypeInfo != null) {
                    intent.putExtra("MAP_FAULT_ID", faultTypeInfo.getEQPS1301());
                    intent.putExtra("MAP_FAULT_NAME", faultTypeInfo.getEQPS1302());
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_fault_type:
                intent.setClass(getMyActivity(), FaultTypeChooseActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_repair_group:// 维修班组
                getTypeOkHttp(GROUP);
                break;
            case R.id.ll_fault_image:
                intent.setClass(getMyActivity(), FaultImageActivity.class);
                // The current selection is passed in so the image page starts with it, and its
                // returned list replaces imageData.
                intent.putStringArrayListExtra("Image", imageData);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_recorder://录音
                doOpenAudio();
                break;
            case R.id.btn_save:// 提交
                // setSubmit validates and fills submit; the button is disabled before posting so a
                // second tap cannot send a duplicate, and the post's callbacks enable it again.
                if (setSubmit()) {
                    btnSave.setClickable(false);
                    postRepairFormOkHttp();
                }
                break;
            case R.id.ll_create_time:// 提报时间
                showDate();
                break;
            // 播放录音
            case R.id.recorder_length:
                // Tapping toggles playback: while playing it pauses and restores the static icon,
                // otherwise it starts the frame animation and plays recoderPath, with the
                // completion callback putting the icon back.
                if (MediaManager.isPlaying()) {
                    MediaManager.pause();
                    recorderAnim.setBackgroundResource(R.mipmap.adj);
                } else {
                    recorderAnim.setBackgroundResource(R.drawable.play_anim);
                    AnimationDrawable anim = (AnimationDrawable) recorderAnim.getBackground();
                    anim.start();

                    MediaManager.playSound(recoderPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            recorderAnim.setBackgroundResource(R.mipmap.adj);
                        }
                    });
                }
                break;
            case R.id.tv_check_people://审核人
                getReviewPersonOkHttp();
                break;
        }
    }

    /**
     * On first use it fetches all four condition lists in one request, then opens the dialog for
     * the requested type; for example tapping urgency fills state, urgency, grade and group, and a
     * later grade tap opens at once from memory. A failed request or a false status leaves
     * isSuccess false so the next tap retries, and exceptions are only logged after the progress
     * dialog is dismissed.
     */
    private void getTypeOkHttp(final int type) {
        if (isSuccess) {
            setDialog(type);
        } else {
            final ProgressDialog mProgressDialog = new ProgressDialog(getMyActivity());
            mProgressDialog.setMessage(getString(R.string.at_fgh_get_data));
            mProgressDialog.show();
            OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "GetTroubleCondition", new OkhttpManager.StringCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    mProgressDialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        mProgressDialog.dismiss();
                        Type resultType = new TypeToken<Result<RepairAddInfo>>() {
                        }.getType();
                        Result<RepairAddInfo> infoResult = new Gson().fromJson(response, resultType);
                        if (infoResult.isStatus()) {
                            RepairAddInfo result = infoResult.getResData();
                            // These lists are appended to, not replaced. They rely on being filled
                            // only once, which the flag below provides.
                            stateData.addAll(result.getStatusList());
                            urgentData.addAll(result.getUrgencyList());
                            gradeData.addAll(result.getTRankList());
                            groupData.addAll(result.getGroupList());
                            isSuccess = true;
                            setDialog(type);
                        } else {
                            ToastUtils.showShort(infoResult.getErrorMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The cache test is reviewData being non-empty, so when the server returns no reviewers a
     * later tap asks again.
     */
    private void getReviewPersonOkHttp() {
        if (reviewData.size() > 0) {
            setDialog(REVIEW);
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(getMyActivity());
            progressDialog.setMessage("正在加载中...");
            progressDialog.show();
            OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "getReviewPerson", new OkhttpManager.StringCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                progressDialog.dismiss();
                                JSONObject object = new JSONObject(response);
                                // Status is read from the raw JSON first; only a true status is
                                // parsed through Gson into the typed result.
                                if (object.getBoolean("Status")) {
                                    Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                                    }.getType();
                                    Result<List<ReviewPersonInfo>> info = new Gson().fromJson(response, type);
                                    // reviewInfos is replaced and reviewData rebuilt from it in
                                    // the same order, which keeps a dialog position valid for both
                                    // lists.
                                    reviewInfos = info.getResData();
                                    reviewData.clear();
                                    for (ReviewPersonInfo item : reviewInfos) {
                                        reviewData.add(item.getText());
                                    }
                                    if (reviewData.size() == 0) {
                                        ToastUtils.showShort("暂无审核人");
                                    } else {
                                        setDialog(REVIEW);
                                    }
                                } else {
                                    ToastUtils.showShort(object.getString("ErrorMsg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    , new OkhttpManager.Param("ReviewType", "1")
                    , new OkhttpManager.Param("DepartId", ""));
        }
    }

    /**
     * Each image path that still exists is compressed into a new file with its EXIF copied over; a
     * missing path or a failed compression is skipped, so fewer pictures than selected can be
     * sent. The serialized submit goes as EQOF01 and the files under "picture", and every outcome
     * deletes the compressed copies and enables the save button again.
     */
    private void postRepairFormOkHttp() {
        final List<File> files = new ArrayList<>();
        for (String filePath : imageData) {
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    String path = ImageUtils.compressToFile(filePath, 300);
                    ImageUtils.saveExif(filePath, path);
                    files.add(new File(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String troubleInfo = new Gson().toJson(submit);
        isShowLoading(true);
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "AddTroubleNoDevice", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort("提交失败，请重试！");
                btnSave.setClickable(true);
                for (File item : files) {
                    if (item.exists()) {
                        item.delete();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // With a recording, the loading indicator stays up and the voice upload takes
                    // over, using the TroubleId from ResData to link the file to the new record.
                    if (object.getBoolean("Status")) {
                        // 语音
                        if (recoderPath == null) {
                            isShowLoading(false);
                            postSuccessDoing();
                        } else {
                            postRecoderOkHttp(object.getJSONObject("ResData").getInt("TroubleId")); // 提交语音
                        }
                    } else {
                        isShowLoading(false);
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }
                    btnSave.setClickable(true);
                    for (File item : files) {
                        if (item.exists()) {
                            item.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isShowLoading(false);
                    btnSave.setClickable(true);
                    for (File item : files) {
                        if (item.exists()) {
                            item.delete();
                        }
                    }
                }
            }
        }, "picture", files, new OkhttpManager.Param("EQOF01", troubleInfo));
    }

    // 上传语音
    private void postRecoderOkHttp(int Troubled) {
        List<File> files = new ArrayList<>();
        files.add(new File(recoderPath));
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "BindFile", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort("提交语音失败");
            }

            @Override
            public void onResponse(String response) {
                isShowLoading(false);
                postSuccessDoing();
            }
        }, "File", files, new OkhttpManager.Param("id", Troubled + ""));
    }

    /**
     * Experience accounts get a dialog before leaving: continuing or cancelling opens
     * RepairFormActivity and finishes the host, while registering clears the stored user data,
     * sends LoginOut, opens LoginActivity with JUMP_REGISTER and finishes every activity. Other
     * accounts get a toast and the same move to RepairFormActivity.
     */
    private void postSuccessDoing() {
        if (MySharedImport.getIsExperience(getMyActivity().getApplicationContext())) {
            AlertDialog tipDialog = new AlertDialog.Builder(getMyActivity())
                    .setTitle(R.string.at_fgh_post_success)
                    .setMessage("您登录的是体验账号，审核、接单、推送等功能可能会受到其他试用用户的影响，如需详细试用，请前往注册。客服电话：13000000000")
                    .setNegativeButton("继续体验", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(getMyActivity(), RepairFormActivity.class));
                            getMyActivity().finish();
                        }
                    })
                    .setPositiveButton("立即注册", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MySharedImport.clearUserData(getActivity().getApplicationContext());
                            // The logout response is ignored and navigation does not wait for it.
                            OkhttpManager.postAsyn(getActivity(), MyApplication.URL + "LoginOut", new OkhttpManager.StringCallback() {
                                @Override
                                public void onFailure(Request request, IOException e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                }
                            });

                            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                            intent1.putExtra("JUMP_REGISTER", true);
                            startActivity(intent1);
                            MyApplication.getInstance().finishAll();
                        }
                    })
                    .create();
            tipDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    startActivity(new Intent(getMyActivity(), RepairFormActivity.class));
                    getMyActivity().finish();
                }
            });
            tipDialog.show();
        } else {
            ToastUtils.showShort(R.string.at_fgh_post_success);
            startActivity(new Intent(getMyActivity(), RepairFormActivity.class));
            getMyActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case FaultTypeChooseActivity.ResultCode:// 从故障类型页面获取faultType
                        RepairAddInfo.EQPS13ListBean fTypeInfo = (RepairAddInfo.EQPS13ListBean) data.getSerializableExtra("FaultTypeInfo");
                        faultTypeInfo = fTypeInfo;
                        // A null fault type clears both the stored selection and its label, so
                        // setSubmit then sends 0 and empty strings for the fault type fields.
                        tvFaultType.setText(fTypeInfo == null ? "" : fTypeInfo.getEQPS1302());
                        break;
                    case FaultDescriptionActivity.ResultCode:// 从故障描述页面获取description
                        Code = data.getStringExtra("ExperienceCode");
                        tvFaultDescription.setText(data.getStringExtra("Content"));
                        break;
                    case FaultImageActivity.ResultCode:// 从故障图片页面获取imageData
                        imageData = data.getStringArrayListExtra("Image");
                        tvFaultImage.setText(getString(R.string.at_fgh_image_count, imageData.size()));
                        break;
                }
                break;
        }
    }

    // 获取填写内容
    private boolean setSubmit() {
        if (!checkCanSubmit()) {
            return false;
        }
        submit = new RepairFormInfo.RowsBean();
        submit.setEQOF0123(edDeviceName.getText().toString());
        submit.setEQOF0103(tvCreateTime.getText().toString());
        submit.setEQOF0111(tvDeviceState.getText().toString());
        // CreateTime is the moment of submission, while EQOF0103 carries the editable report time
        // shown in tvCreateTime.
        submit.setCreateTime(DateUtils.stampToDate(DateUtils.getTime() + ""));
        submit.setEQOF0102(edDevicePlace.getText().toString().trim());
        submit.setEQOF0109(edRepairPeople.getText().toString().trim());//报修人
        submit.setEQOF0110(edPhone.getText().toString().trim());
        submit.setEQOF0135(tvUrgent.getText().toString());
        submit.setEQOF0122(tvFaultGrade.getText().toString());
        submit.setEQOF01_EQPS1301(faultTypeInfo == null ? 0 : faultTypeInfo.getEQPS1301());
        submit.setEQOF01_EQPS1302(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1302());
        submit.setEQOF01_EQPS1307(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1307());
        submit.setEQOF0108(tvRepairGroup.getText().toString());
        submit.setEQOF0112(tvFaultDescription.getText().toString());
        // With reviewPosition -1 the id is 0 and the name null; with position 2 both come from
        // reviewInfos.get(2).
        submit.setEQOF0131(reviewPosition < 0 ? 0 : reviewInfos.get(reviewPosition).getId());
        submit.setEQOF0132(reviewPosition < 0 ? null : reviewInfos.get(reviewPosition).getText());
        submit.setEQOF0154(Code);
        return true;
    }

    /**
     * Any entered content, a recording or chosen images brings up the leave confirmation instead
     * of finishing at once. edPhone is pre-filled in init, so when a phone is stored its check
     * alone leads to the dialog.
     */
    private void back() {
        if (recoderPath != null
                || !TextUtils.isEmpty(edDeviceName.getText().toString())
                || !TextUtils.isEmpty(tvDeviceState.getText().toString())
                || !TextUtils.isEmpty(edDevicePlace.getText().toString())
                || !TextUtils.isEmpty(edDoPeople.getText().toString())
                || !TextUtils.isEmpty(edPhone.getText().toString())
                || !TextUtils.isEmpty(tvUrgent.getText().toString())
                || !TextUtils.isEmpty(tvFaultGrade.getText().toString())
                || !TextUtils.isEmpty(tvFaultType.getText().toString())
                || !TextUtils.isEmpty(tvRepairGroup.getText().toString())
                || !TextUtils.isEmpty(tvFaultDescription.getText().toString())
                || imageData.size() > 0) {
            DialogShowUtil.showFormBackDialog(getMyActivity());
        } else {
            getMyActivity().finish();
        }
    }

    /**
     * The device name is required whatever the configuration; the other fields are checked in a
     * fixed order against the required column list, and the first empty required one shows its
     * toast and stops the save. Images count as missing when EQPIC0103 is required and none are
     * chosen.
     */
    private boolean checkCanSubmit() {
        if (TextUtils.isEmpty(edDeviceName.getText().toString())) {
            ToastUtils.showShort("请输入设备名称");
            return false;
        }
        List<String> require = controlInfo.getRequireColumn();
        if (!checkMust(tvUrgent.getText().toString(), urgent, require.contains("EQOF0135"))) {
            return false;
        }
        if (!checkMust(tvFaultGrade.getText().toString(), faultGrade, require.contains("EQOF0122"))) {
            return false;
        }
        if (!checkMust(tvFaultType.getText().toString(), faultType, require.contains("EQOF01_EQPS1301"))) {
            return false;
        }
        if (!checkMust(tvRepairGroup.getText().toString(), repairGroup, require.contains("EQOF0108"))) {
            return false;
        }
        if (!checkMust(edDevicePlace.getText().toString(), devicePlace, require.contains("EQOF0102"))) {
            return false;
        }
        if (!checkMust(edRepairPeople.getText().toString(), repairPeople, require.contains("EQOF0109"))) {
            return false;
        }
        if (!checkMust(edPhone.getText().toString(), phone, require.contains("EQOF0110"))) {
            return false;
        }
        if (!checkMust(tvCreateTime.getText().toString(), createTime, require.contains("EQOF0103"))) {
            return false;
        }
        if (!checkMust(tvFaultDescription.getText().toString(), faultDescription, require.contains("EQOF0112"))) {
            return false;
        }
        if (require.contains("EQPIC0103") && imageData.size() == 0) {
            ToastUtils.showShort("请选择故障图片");
            return false;
        }
        return true;
    }

    /**
     * The isShow parameter means required here and shadows the field of that name; the toast
     * reuses the row's label text, so an empty required grade shows "请填写" followed by that label.
     */
    private boolean checkMust(String text, TextView textView, boolean isShow) {
        if (isShow && TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请填写" + textView.getText().toString());
            return false;
        } else {
            return true;
        }
    }

    // 根据一键报修配置页面展示控件和必填项
    private void setControlItem() {
        // Rows whose columns appear in the hide list are made visible and the rest are GONE, while
        // the required list drives the marks next to each label. For example a hide list of
        // ["EQOF0135"] shows only the urgency row of those eight.
        List<String> showColumn = controlInfo.getRequireColumn();
        List<String> hideColumn = controlInfo.getHideColumn();
        setShow(llUrgent, hideColumn.contains("EQOF0135"));
        setShow(llFaultGrade, hideColumn.contains("EQOF0122"));
        setShow(llFaultType, hideColumn.contains("EQOF01_EQPS1301"));
        setShow(llRepairGroup, hideColumn.contains("EQOF0108"));
        setShow(llDevicePlace, hideColumn.contains("EQOF0102"));
        setShow(llRepairPeople, hideColumn.contains("EQOF0109"));
        setShow(llDoPeoplePhone, hideColumn.contains("EQOF0110"));
        setShow(llCreateTime, hideColumn.contains("EQOF0103"));
        setMust(mustUrgent, showColumn.contains("EQOF0135"));
        setMust(mustFaultGrade, showColumn.contains("EQOF0122"));
        setMust(mustFaultType, showColumn.contains("EQOF01_EQPS1301"));
        setMust(mustRepairGroup, showColumn.contains("EQOF0108"));
        setMust(mustDevicePlace, showColumn.contains("EQOF0102"));
        setMust(mustRepairPeople, showColumn.contains("EQOF0109"));
        setMust(mustPhone, showColumn.contains("EQOF0110"));
        setMust(mustCreateTime, showColumn.contains("EQOF0103"));
        setMust(mustFaultDescription, showColumn.contains("EQOF0112"));
        setMust(mustFaultImage, showColumn.contains("EQPIC0103"));
        // llFull1 is removed when none of its four columns (create time, place, reporter, phone)
        // are listed, and llFull2 likewise for urgency, grade, fault type and group.
        if (!hideColumn.contains("EQOF0103") && !hideColumn.contains("EQOF0102")
                && !hideColumn.contains("EQOF0109") && !hideColumn.contains("EQOF0110")) {
            llFull1.setVisibility(View.GONE);
        }
        if (!hideColumn.contains("EQOF0135") && !hideColumn.contains("EQOF0122")
                && !hideColumn.contains("EQOF01_EQPS1301") && !hideColumn.contains("EQOF0108")) {
            llFull2.setVisibility(View.GONE);
        }
    }

    private void setShow(LinearLayout linearLayout, boolean isShow) {
        linearLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setMust(ImageView image, boolean isMust) {
        image.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }

    /**
     * Both pickers start at the current time; OK writes "yyyy-MM-dd HH:mm", adding 1 to the
     * zero-based picker month, so month index 2 with hour 9 and minute 7 gives "-03-" and "09:07".
     * Cancel empties the time, which the required check then rejects if EQOF0103 is required.
     */
    private void showDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        builder.setView(view);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
        builder.setPositiveButton(R.string.at_fgh_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer().append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()))
                        .append(" ").append(String.format("%02d:%02d",
                                timePicker.getCurrentHour(),
                                timePicker.getCurrentMinute()));
                tvCreateTime.setText(sb);
                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.at_fgh_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvCreateTime.setText("");
            }
        });

        Dialog mDialog = builder.create();
        mDialog.show();
    }

    // 自定义弹窗
    private void setDialog(final int type) {
        isCancel = true;
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (type == REVIEW && isCancel) {
                    tvCheckPeople.setText("");
                    reviewPosition = -1;
                }
            }
        });
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, final Dialog dialog, Object[] objects) {
                List<String> data = null;
                switch (type) {
                    case STATE:
                        data = stateData;
                        break;
                    case URGENT:
                        data = urgentData;
                        break;
                    case GRADE:
                        data = gradeData;
                        break;
                    case GROUP:
                        data = groupData;
                        break;
                    case REVIEW:
                        data = reviewData;
                        break;
                }
                // The adapter is kept in a field because the height call after show() reads its
                // item count.
                recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
                adapter = new DialogCommonAdapter(data);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        isCancel = false;
                        switch (type) {
                            case STATE:
                                tvDeviceState.setText(stateData.get(position));
                                break;
                            case URGENT:
                                tvUrgent.setText(urgentData.get(position));
                                break;
                            case GRADE:
                                tvFaultGrade.setText(gradeData.get(position));
                                break;
                            case GROUP:
                                tvRepairGroup.setText(groupData.get(position));
                                break;
                            case REVIEW:
                                tvCheckPeople.setText(reviewData.get(position));
                                reviewPosition = position;
                                break;
                        }
                        dialog.cancel();
                    }
                });
            }
        });
        dialog.show();
        // Sizes the dialog to the number of items; it depends on contentExecute having created
        // adapter by the time show() returns.
        WindowsUtils.setDialogHeight(getMyActivity(), adapter.getData().size(), dialog);
    }

    // 录音dialog
    private void setRecoderDialog() {
        recoderDialog = new Dialog(getMyActivity(), R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(getMyActivity());
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.layout_dialog_recoder_bottom, null);
        // The record button's click is routed to this fragment's onClick.
        root.findViewById(R.id.iv_recorder_btm).setOnClickListener(this);
        recoderDialog.setContentView(root);
        Window dialogWindow = recoderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        recoderDialog.show();
    }

    //打开并初始化语音
    private void doOpenAudio() {
        XXPermissions.with(getMyActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            setRecoderDialog();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        StringBuilder sb = new StringBuilder();
                        for (String item : denied) {
                            if (item.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                sb.append("存储").append(",");
                            }
                            if (item.equals(Manifest.permission.RECORD_AUDIO)) {
                                sb.append("录音").append(",");
                            }
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        if (quick) {
                            DialogShowUtil.showPermissionManagerDialog(getMyActivity(), sb.toString());
                        } else {
                            Toast.makeText(getMyActivity(), "获取" + sb.toString() + "权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // 获取录音文件路径
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecorderEvent event) {
        if (isShow) {
            recoderDialog.dismiss();
            recorderTime.setVisibility(View.VISIBLE);
            recorderLength.setVisibility(View.VISIBLE);
            recorderTime.setText((int) event.getTime() + "\"");
            recoderPath = event.getFilePath();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(MessageEvent event) {
        if (isShow) {
            if ("AddTroubleBack".equals(event.getKey())) {
                back();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    public void onDestroy() {
        // Releases the shared media player and stops the recorder dialog manager when the fragment
        // is destroyed.
        super.onDestroy();
        DialogManager.stopDialogManger();
        MediaManager.release();
    }

    @Override
    public void onDestroyView() {
        // Matches the register in onCreateView, so the handlers stop once the view is gone even if
        // the fragment object lives on.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
