/*
 * Builds and submits a new fault report for one piece of equipment. The device comes from the
 * fragment arguments, from a device list screen, or from a scanned code that the server looks up,
 * and its details prefill the form and become part of the submitted record. The pick lists for
 * device state, urgency, grade and repair group are fetched once from the server and shown in a
 * shared list dialog, while reviewers are fetched for the chosen device's department. The column
 * lists in the ShowWriteInfo argument decide which rows are shown and which are required. On save,
 * the form is validated and copied into a RepairFormInfo.RowsBean, which is posted with compressed
 * photos; an optional voice recording is then bound to the returned trouble id before the screen
 * moves on to the repair form list.
 */
package cydaria.gtkj.com.fragment;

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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.DialogManager;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.RepairFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.bean.ShowWriteInfo;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.FaultDescriptionActivity;
import cydaria.gtkj.com.eqorm2017.FaultImageActivity;
import cydaria.gtkj.com.eqorm2017.FaultTypeChooseActivity;
import cydaria.gtkj.com.eqorm2017.LoginActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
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
 * Acts as the click listener for every view id that onClick switches on, and is also set on the
 * button inside the recording dialog.
 */
public class AddTroubleFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    @BindView(R.id.ll_device_state)
    LinearLayout llDeviceState;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.edRepairPeople)
    EditText edRepairPeople;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.tv_fault_image)
    TextView tvFaultImage;
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    /**
     * Option texts for the four server pick lists. getTypeOkHttp appends to them only while
     * isSuccess is false, and later taps reuse them unchanged.
     */
    private List<String> stateData = new ArrayList<>();
    private List<String> urgentData = new ArrayList<>();
    private List<String> gradeData = new ArrayList<>();
    private List<String> groupData = new ArrayList<>();
    /**
     * Display texts that run parallel to reviewInfos: both are filled in the same loop, so index i
     * names the same person in each, and reviewPosition indexes both.
     */
    private List<String> reviewData = new ArrayList<>();
    private List<ReviewPersonInfo> reviewInfos = new ArrayList<>();

    @BindView(R.id.iv_recorder)
    View recorderAnim;
    @BindView(R.id.recorder_time)
    TextView recorderTime;
    @BindView(R.id.edDevicePlace)
    EditText edDevicePlace;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tvFaultGrade)
    TextView tvFaultGrade;
    @BindView(R.id.recorder_length)
    FrameLayout recorderLength;
    @BindView(R.id.tv_fault_description)
    TextView tvFaultDescription;
    @BindView(R.id.tvFaultType)
    TextView tvFaultType;
    @BindView(R.id.tvRepairGroup)
    TextView tvRepairGroup;
    @BindView(R.id.tv_check_people)
    TextView tvCheckPeople;
    @BindView(R.id.edDoPeople)
    EditText edDoPeople;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tvUrgent)
    TextView tvUrgent;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.deviceState)
    TextView deviceState;
    @BindView(R.id.department)
    TextView devicePlace;
    @BindView(R.id.repairPeople)
    TextView repairPeople;
    @BindView(R.id.doRepairPhone)
    TextView phone;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.urgent)
    TextView urgent;
    @BindView(R.id.faultGrade)
    TextView faultGrade;
    @BindView(R.id.faultType)
    TextView faultType;
    @BindView(R.id.repairGroup)
    TextView repairGroup;
    @BindView(R.id.faultDescription)
    TextView faultDescription;
    @BindView(R.id.faultImage)
    TextView faultImage;
    @BindView(R.id.llDevicePlace)
    LinearLayout llDevicePlace;
    @BindView(R.id.llRepairPeople)
    LinearLayout llRepairPeople;
    @BindView(R.id.mustCreateTime)
    ImageView mustCreateTime;
    @BindView(R.id.llUrgent)
    LinearLayout llUrgent;
    @BindView(R.id.llFull1)
    View llFull1;
    @BindView(R.id.mustFaultGrade)
    ImageView mustFaultGrade;
    @BindView(R.id.llFaultGrade)
    LinearLayout llFaultGrade;
    @BindView(R.id.llFull2)
    View llFull2;
    @BindView(R.id.mustFaultType)
    ImageView mustFaultType;
    @BindView(R.id.llFaultType)
    LinearLayout llFaultType;
    @BindView(R.id.mustRepairGroup)
    ImageView mustRepairGroup;
    @BindView(R.id.llRepairGroup)
    LinearLayout llRepairGroup;
    @BindView(R.id.mustDoPeople)
    ImageView mustDoPeople;
    @BindView(R.id.llDoPeople)
    LinearLayout llDoPeople;
    @BindView(R.id.llDoPeoplePhone)
    LinearLayout llDoPeoplePhone;
    @BindView(R.id.mustFaultDescription)
    ImageView mustFaultDescription;
    @BindView(R.id.mustFaultImage)
    ImageView mustFaultImage;
    @BindView(R.id.mustDeviceState)
    ImageView mustDeviceState;
    @BindView(R.id.mustDevicePlace)
    ImageView mustDevicePlace;
    @BindView(R.id.mustRepairPeople)
    ImageView mustRepairPeople;
    @BindView(R.id.mustPhone)
    ImageView mustPhone;
    @BindView(R.id.llCreateTime)
    LinearLayout llCreateTime;
    @BindView(R.id.llReview)
    LinearLayout llReview;
    @BindView(R.id.mustUrgent)
    ImageView mustUrgent;
    private DialogCommonAdapter adapter;
    /**
     * Selectors passed to getTypeOkHttp and setDialog. Each one picks which list the dialog shows
     * and which form field a tapped item fills.
     */
    private final int STATE = 1;
    private final int URGENT = 2;
    private final int GRADE = 3;
    private final int GROUP = 4;
    private final int REVIEW = 5;
    /**
     * Local file paths returned by FaultImageActivity. Only paths that still exist on disk at save
     * time are compressed and uploaded.
     */
    private ArrayList<String> imageData = new ArrayList<>();//图片地址
    /**
     * Built anew by setSubmit just before each post and sent as JSON.
     */
    private RepairFormInfo.RowsBean submit;
    /**
     * Stays null until FaultTypeChooseActivity returns a type. While it is null, setSubmit sends 0
     * and empty strings for the fault type fields.
     */
    private RepairAddInfo.EQPS13ListBean faultTypeInfo;
    private RecyclerView recyclerView;
    /**
     * True while a list dialog is open and nothing has been picked yet. The dialog's cancel
     * listener reads it to tell a plain dismissal from a selection.
     */
    private boolean isCancel;
    private Dialog recoderDialog;
    /**
     * Path of the last finished recording, taken from RecorderEvent. While it is null,
     * postRepairFormOkHttp finishes without the BindFile upload.
     */
    private String recoderPath;
    /**
     * Index of the chosen reviewer in reviewInfos and reviewData, or -1 when none is chosen.
     */
    private int reviewPosition = -1;
    private DashboardInfo.RowsBean deviceInfo;
    private ShowWriteInfo controlInfo;
    /**
     * Experience code returned by FaultDescriptionActivity and sent as EQOF0154. It stays null if
     * that screen never returned one.
     */
    private String Code;
    /**
     * Mirrors setUserVisibleHint so that the EventBus handlers act only while the user is looking
     * at this fragment.
     */
    private boolean isShow = false;
    /**
     * Set once GetTroubleCondition has succeeded. From then on, the pick lists are served from
     * memory.
     */
    private boolean isSuccess = false;

    /**
     * The info argument must not be null, because init reaches it through setControlItem and
     * checkCanSubmit dereferences it on save. rowsBean may be null, in which case the device
     * section stays empty until a device is picked or scanned.
     */
    public static AddTroubleFragment newInstance(DashboardInfo.RowsBean rowsBean, ShowWriteInfo info) {
        Bundle args = new Bundle();
        AddTroubleFragment fragment = new AddTroubleFragment();
        args.putSerializable("deviceInfo", rowsBean);
        args.putSerializable("controlInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_repair_add, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view. A fragment that gets a new view registers again.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        // Reads the arguments set by newInstance. A fragment created any other way has no
        // arguments, and this line would fail.
        deviceInfo = (DashboardInfo.RowsBean) args.getSerializable("deviceInfo");
        controlInfo = (ShowWriteInfo) args.getSerializable("controlInfo");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Form defaults and row visibility are applied first. The device block is filled only when
        // an argument device exists; otherwise it stays as inflated until onActivityResult or
        // getCodeDoing supplies a device.
        init();
        if (deviceInfo != null) {
            setDeviceUI();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag changes with every visibility change that the host reports.
        isShow = isVisibleToUser;
    }

    private void init() {
        // The reporter's name comes from the stored user profile, and the cursor is moved to the
        // end so that typing appends to it.
        edRepairPeople.setText(MySharedImport.getName(getMyActivity().getApplicationContext()));
        edRepairPeople.setSelection(edRepairPeople.getText().length());
        // The create time defaults to the current time in DateUtils' format. showDate can replace
        // it or clear it.
        tvCreateTime.setText(DateUtils.stampToDate(DateUtils.getTime() + ""));
        edPhone.setText(MySharedImport.getPhone(getMyActivity().getApplicationContext()));
        tvFaultImage.setText(getString(R.string.at_fgh_image_count, 0));
        // Rights are stored as a JSON array of strings, and an empty or missing value gives an
        // empty list. For example, a stored ["ReviewTrouble"] shows the reviewer row, and any
        // array without that entry hides it.
        String sharedString = MySharedImport.getRights(getMyActivity().getApplicationContext());
        List<String> sharpStoreLists = new ArrayList<>();
        if (!TextUtils.isEmpty(sharedString)) {
            sharpStoreLists = Arrays.asList(new Gson().fromJson(sharedString, String[].class));
        }
        llReview.setVisibility(sharpStoreLists.contains("ReviewTrouble") ? View.VISIBLE : View.GONE);
        setControlItem();
    }

    @Override
    public void onClick(View v) {
        // One Intent is filled per tap. Every launch uses request code 1, and onActivityResult
        // tells the returning screens apart by result code.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_fault_image:
                intent.setClass(getMyActivity(), FaultImageActivity.class);
                intent.putStringArrayListExtra("Image", imageData);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_fault_description:
                intent.setClass(getMyActivity(), FaultDescriptionActivity.class);
                intent.putExtra("Content", tvFaultDescription.getText().toString());
                intent.putExtra("type", 1);
                // The device and fault-type ids and names are added only when they are chosen, so
                // the description screen may get neither of them.
                if (deviceInfo != null) {
                    intent.putExtra("MAP_DEVICE_ID", deviceInfo.getEQEQ01_EQPS0701());
                    intent.putExtra("MAP_DEVICE_NAME", deviceInfo.getEQEQ01_EQPS0702());
                }
                if (faultTypeInfo != null) {
                    intent.putExtra("MAP_FAULT_ID", faultTypeInfo.getEQPS1301());
                    intent.putExtra("MAP_FAULT_NAME", faultTypeInfo.getEQPS1302());
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_qrcode:
                intent.setClass(getMyActivity(), QRCodeActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_choose:
                intent.setClass(getMyActivity(), DeviceListActivity.class);
                intent.putExtra("Repair", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_recorder:
                doOpenAudio();
                break;
            case R.id.ll_device_state:
                getTypeOkHttp(STATE);
                break;
            case R.id.ll_urgent:
                getTypeOkHttp(URGENT);
                break;
            case R.id.btn_save:
                // The button is disabled only after validation passes. The upload callbacks enable
                // it again, so a second tap cannot send a duplicate while the first post is in
                // flight.
                if (setSubmit()) {
                    btnSave.setClickable(false);
                    postRepairFormOkHttp();
                }
                break;
            case R.id.ll_fault_type:
                intent.setClass(getMyActivity(), FaultTypeChooseActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_repair_group:
                getTypeOkHttp(GROUP);
                break;
            case R.id.ll_create_time:
                showDate();
                break;
            case R.id.ll_fault_grade:
                getTypeOkHttp(GRADE);
                break;
            case R.id.tv_check_people:
                // Reviewers are listed per department of the device, so nothing can be fetched
                // before a device is chosen.
                if (deviceInfo == null){
                    ToastUtils.showShort(R.string.at_fgh_please_choose_device);
                    return;
                }
                // Appending "" turns the department id into the string that the DepartId parameter
                // needs.
                getReviewPersonOkHttp(deviceInfo.getEQEQ01_EQPS0501() + "");
                break;
            case R.id.recorder_length:
                // The recording row toggles playback: a tap while playing pauses and restores the
                // static icon, and any other tap starts the frame animation and plays recoderPath.
                // The completion listener puts the static icon back when the clip ends.
                if (MediaManager.isPlaying()) {
                    MediaManager.pause();
                    recorderAnim.setBackgroundResource(R.mipmap.adj);
                } else {
                    recorderAnim.setBackgroundResource(R.drawable.play_anim);
                    AnimationDrawable animation = (AnimationDrawable) recorderAnim.getBackground();
                    animation.start();
                    MediaManager.playSound(recoderPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            recorderAnim.setBackgroundResource(R.mipmap.adj);
                        }
                    });
                }
                break;
        }
    }

    private void getTypeOkHttp(final int type) {
        // isSuccess is set once the lists have come back, so they are requested at most
        // once per fragment. Later taps reuse stateData, urgentData, gradeData and groupData as
        // they are.
        if (isSuccess) {
            setDialog(type);
            return;
        }
        // The progress dialog is dismissed in both callbacks. On failure nothing else happens, and
        // isSuccess stays false, so the next tap asks the server again.
        final ProgressDialog mProgressDialog = new ProgressDialog(getMyActivity());
        mProgressDialog.setMessage(getString(R.string.at_fgh_get_data));
        mProgressDialog.show();
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "GetTroubleCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onResponse(String result) {
                try {
                    mProgressDialog.dismiss();
                    Type t = new TypeToken<Result<RepairAddInfo>>() {
                    }.getType();
                    // The whole condition payload arrives in one response. A parse or field error
                    // is only printed, and it leaves isSuccess false.
                    Result<RepairAddInfo> response = new Gson().fromJson(result, t);
                    if (response.isStatus()) {
                        RepairAddInfo data = response.getResData();
                        // All four lists are appended in the same response, so any of them can be
                        // shown afterwards without another request.
                        stateData.addAll(data.getStatusList());
                        urgentData.addAll(data.getUrgencyList());
                        gradeData.addAll(data.getTRankList());
                        groupData.addAll(data.getGroupList());
                        isSuccess = true;
                        setDialog(type);
                    } else {
                        ToastUtils.showShort(response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getReviewPersonOkHttp(String depart) {
        // A non-empty reviewer list is reused without a request until setDeviceUI drops it for a
        // newly chosen device. An empty result is not cached, so the request is repeated on the
        // next tap.
        if (reviewData.size() > 0) {
            setDialog(5);
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(getMyActivity());
        progressDialog.setMessage(getString(R.string.at_fgh_get_data));
        progressDialog.show();
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "getReviewPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String result) {
                try {
                    progressDialog.dismiss();
                    // Status is read through JSONObject first, so an error reply is never parsed
                    // into the typed reviewer list.
                    JSONObject object = new JSONObject(result);
                    if (object.getBoolean("Status")) {
                        Type t = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                        }.getType();
                        Result<List<ReviewPersonInfo>> response = new Gson().fromJson(result, t);
                        // The server list replaces reviewInfos, and reviewData is rebuilt in the
                        // same order to keep the two aligned.
                        reviewInfos = response.getResData();
                        reviewData.clear();
                        for (ReviewPersonInfo personInfo : reviewInfos) {
                            reviewData.add(personInfo.getText());
                        }
                        // An empty reviewer list also clears any earlier choice, so setSubmit then
                        // sends no reviewer.
                        if (reviewData.size() == 0) {
                            reviewPosition = -1;
                            tvCheckPeople.setText("");
                            ToastUtils.showShort(R.string.at_fgh_not_review_people);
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
        }, new OkhttpManager.Param("ReviewType", "1"), new OkhttpManager.Param("DepartId", depart));
    }

    private void postRepairFormOkHttp() {
        // Compressed copies are made and the originals are left untouched. For example, with three
        // paths where one file was deleted from storage, two files are uploaded. A photo whose
        // compression throws is dropped without a message.
        final List<File> files = new ArrayList<>();
        for (String photo : imageData) {
            if (new File(photo).exists()) {
                try {
                    String compPhoto = ImageUtils.compressToFile(photo, 300);
                    // The original's EXIF data is copied onto the compressed copy.
                    ImageUtils.saveExif(photo, compPhoto);
                    files.add(new File(compPhoto));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The form is serialized before the request and travels as the single EQOF01 field, beside
        // the picture parts.
        final String jsonStr = new Gson().toJson(submit);
        // The loading overlay stays up through the recording upload when there is one. Every way
        // out of the two requests hides it again.
        isShowLoading(true);
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "AddTroubleService", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
                btnSave.setClickable(true);
                for (File file : files) {
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getBoolean("Status")) {
                        if (recoderPath == null) {
                            isShowLoading(false);
                            postSuccessDoing();
                        } else {
                            // TroubleId in ResData identifies the newly created record, and the
                            // recording is attached to that id.
                            int ID = object.getJSONObject("ResData").getInt("TroubleId");
                            postRecoderOkHttp(ID);
                        }
                    } else {
                        isShowLoading(false);
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }
                    // The save button is re-enabled and the compressed copies are deleted on every
                    // parsed response, success or not.
                    btnSave.setClickable(true);
                    for (File file : files) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed gets the same cleanup as a network failure,
                    // but shows no toast.
                    e.printStackTrace();
                    isShowLoading(false);
                    btnSave.setClickable(true);
                    for (File file : files) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }, "picture", files, new OkhttpManager.Param("EQOF01", jsonStr));
    }

    private void postRecoderOkHttp(int ID) {
        // The recording goes as a single "File" part, next to the id parameter.
        List<File> files = new ArrayList<>();
        files.add(new File(recoderPath));
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "BindFile", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.at_fgh_post_recorder_fail);
            }

            @Override
            public void onResponse(String s) {
                // Any response body counts as completion here, because its content is not read.
                isShowLoading(false);
                postSuccessDoing();
            }
        }, "File", files, new OkhttpManager.Param("id", ID + ""));
    }

    private void postSuccessDoing() {
        // Experience accounts see an explanation dialog, while other accounts get a toast and go
        // straight to the repair form list.
        if (MySharedImport.getIsExperience(getMyActivity().getApplicationContext())) {
            AlertDialog dialog = new AlertDialog.Builder(getMyActivity())
                    .setTitle(R.string.at_fgh_post_success)
                    .setMessage("您登录的是体验账号，审核、接单、推送等功能可能会受到其他试用用户的影响，如需详细试用，请前往注册。客服电话：12300000000")
                    .setNegativeButton("继续体验", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Both the continue button and a cancelled dialog open
                            // RepairFormActivity and finish the host activity.
                            startActivity(new Intent(getMyActivity(), RepairFormActivity.class));
                            getMyActivity().finish();
                        }
                    })
                    .setPositiveButton("立即注册", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stored user data is cleared and LoginOut is fired without waiting,
                            // since both of its callbacks are empty. Login then opens with
                            // JUMP_REGISTER set, and finishAll closes the activities that were
                            // open.
                            MySharedImport.clearUserData(getActivity().getApplicationContext());
                            OkhttpManager.postAsyn(getActivity(), MyApplication.URL + "LoginOut", new OkhttpManager.StringCallback() {
                                @Override
                                public void onFailure(Request request, IOException e) {
                                }

                                @Override
                                public void onResponse(String result) {
                                }
                            });
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("JUMP_REGISTER", true);
                            startActivity(intent);
                            MyApplication.getInstance().finishAll();
                        }
                    })
                    .create();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    startActivity(new Intent(getMyActivity(), RepairFormActivity.class));
                    getMyActivity().finish();
                }
            });
            dialog.show();
        } else {
            ToastUtils.showShort(R.string.at_fgh_post_success);
            startActivity(new Intent(getMyActivity(), RepairFormActivity.class));
            getMyActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data means the launched screen returned nothing, so the form is left as it was.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case DeviceListActivity.ResultCode:
                        // The device block is refreshed only when a device actually came back in
                        // the extra.
                        deviceInfo = (DashboardInfo.RowsBean) data.getSerializableExtra("DeviceInfo");
                        if (deviceInfo == null) {
                            return;
                        }
                        setDeviceUI();
                        break;
                    case FaultImageActivity.ResultCode:
                        // The returned list replaces the previous selection as a whole, and the
                        // label shows its size. For example, two returned paths show a count of 2.
                        imageData = data.getStringArrayListExtra("Image");
                        tvFaultImage.setText(getString(R.string.at_fgh_image_count, imageData.size()));
                        break;
                    case QRCodeActivity.ResultCode:
                        // The scanned text is resolved to a device by the server in getCodeDoing.
                        String qrCode = data.getStringExtra("QRCode");
                        getCodeDoing(qrCode);
                        break;
                    case FaultDescriptionActivity.ResultCode:
                        // Code is overwritten on every return from the description screen, and
                        // becomes null when the extra is absent.
                        Code = data.getStringExtra("ExperienceCode");
                        tvFaultDescription.setText(data.getStringExtra("Content"));
                        break;
                    case FaultTypeChooseActivity.ResultCode:
                        faultTypeInfo = (RepairAddInfo.EQPS13ListBean) data.getSerializableExtra("FaultTypeInfo");
                        // A null fault type clears the label.
                        tvFaultType.setText(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1302());
                        break;
                }
                break;
        }
    }

    private void getCodeDoing(String code) {
        // Network failures are ignored here. The code text is sent as EQEQ0103, and the server's
        // match becomes the current device.
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    Type t = new TypeToken<Result<DashboardInfo.RowsBean>>() {
                    }.getType();
                    Result<DashboardInfo.RowsBean> response = new Gson().fromJson(result, t);
                    if (response.isStatus()) {
                        // deviceInfo is overwritten before the null check. A successful status
                        // with no data therefore leaves no device selected, and the toast reports
                        // that none was found.
                        deviceInfo = response.getResData();
                        if (deviceInfo != null) {
                            setDeviceUI();
                        } else {
                            ToastUtils.showShort(R.string.at_fgh_not_search_device);
                        }
                    } else {
                        ToastUtils.showShort(response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", code));
    }

    private void setDeviceUI() {
        // The hidden device block is shown and filled from the device. The repair group is
        // prefilled from the device, but the GROUP dialog can still change it.
        rlChoose.setVisibility(View.VISIBLE);
        tvName.setText(deviceInfo.getEQEQ0102());
        tvNumber.setText(deviceInfo.getEQEQ0103());
        tvType.setText(deviceInfo.getEQEQ0104());
        tvDepartment.setText(deviceInfo.getEQEQ01_EQPS0502());
        edDevicePlace.setText(deviceInfo.getEQEQ0106());
        tvRepairGroup.setText(deviceInfo.getEQEQ0133());
        // The device may be in another department, so its reviewers are asked for again.
        reviewData.clear();
    }

    private boolean setSubmit() {
        if (!checkCanSubmit()) {
            return false;
        }
        // A fresh bean is made on every save, so values from a rejected attempt never carry over.
        submit = new RepairFormInfo.RowsBean();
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
        // EQOF0103 holds the create time the user sees, which may have been edited, while
        // setCreateTime always gets the moment of saving.
        submit.setEQOF0103(tvCreateTime.getText().toString());
        submit.setEQOF0111(tvDeviceState.getText().toString());
        submit.setCreateTime(DateUtils.stampToDate(DateUtils.getTime() + ""));
        submit.setEQOF0102(edDevicePlace.getText().toString().trim());
        submit.setEQOF0109(edRepairPeople.getText().toString().trim());
        submit.setEQOF0110(edPhone.getText().toString().trim());
        submit.setEQOF0135(tvUrgent.getText().toString());
        submit.setEQOF0122(tvFaultGrade.getText().toString());
        // Without a chosen fault type, the record carries id 0 and empty name and code.
        submit.setEQOF01_EQPS1301(faultTypeInfo == null ? 0 : faultTypeInfo.getEQPS1301());
        submit.setEQOF01_EQPS1302(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1302());
        submit.setEQOF01_EQPS1307(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1307());
        submit.setEQOF0108(tvRepairGroup.getText().toString());
        submit.setEQOF0112(tvFaultDescription.getText().toString());
        // The reviewer is looked up by position, which relies on reviewInfos keeping the same
        // order as the reviewData list that the dialog showed.
        submit.setEQOF0131(reviewPosition >= 0 ? reviewInfos.get(reviewPosition).getId() : 0);
        submit.setEQOF0132(reviewPosition < 0 ? null : reviewInfos.get(reviewPosition).getText());
        submit.setEQOF0154(Code);
        return true;
    }

    private void back() {
        // The activity finishes directly only when nothing has been entered. edRepairPeople,
        // tvCreateTime and tvCheckPeople are left out of this check, but edPhone is included, so a
        // stored phone number prefilled by init leads to the confirm dialog.
        if (deviceInfo == null && recoderPath == null && TextUtils.isEmpty(tvDeviceState.getText().toString())
                && TextUtils.isEmpty(edDevicePlace.getText().toString()) && TextUtils.isEmpty(edDoPeople.getText().toString())
                && TextUtils.isEmpty(edPhone.getText().toString()) && TextUtils.isEmpty(tvUrgent.getText().toString())
                && TextUtils.isEmpty(tvFaultGrade.getText().toString()) && TextUtils.isEmpty(tvFaultType.getText().toString())
                && TextUtils.isEmpty(tvRepairGroup.getText().toString())
                && TextUtils.isEmpty(tvFaultDescription.getText().toString()) && imageData.size() == 0) {
            getMyActivity().finish();
        } else {
            DialogShowUtil.showFormBackDialog(getMyActivity());
        }
    }

    /**
     * Returns true when the field is optional or non-empty; otherwise it shows a toast made of a
     * fixed prompt and the field's label. The text is not trimmed, so a value of only spaces
     * counts as filled.
     */
    private boolean checkMust(String str, TextView textView, boolean isMust) {
        if (isMust && TextUtils.isEmpty(str)) {
            ToastUtils.showShort("请填写" + textView.getText().toString());
            return false;
        }
        return true;
    }

    private boolean checkCanSubmit() {
        // A device is required whatever the control columns say.
        if (deviceInfo == null) {
            ToastUtils.showShort(R.string.at_fgh_please_choose_device);
            return false;
        }
        List<String> RequireItem = controlInfo.getRequireColumn();

        // The && chain stops at the first required field that is empty, so only one toast appears.
        // For example, if urgency and grade are both required and empty, only urgency is reported.
        // Device state and the edDoPeople field are not checked here.
        if (checkMust(tvUrgent.getText().toString(), urgent, RequireItem.contains("EQOF0135"))
                && checkMust(tvFaultGrade.getText().toString(), faultGrade, RequireItem.contains("EQOF0122"))
                && checkMust(tvFaultType.getText().toString(), faultType, RequireItem.contains("EQOF01_EQPS1301"))
                && checkMust(tvRepairGroup.getText().toString(), repairGroup, RequireItem.contains("EQOF0108"))
                && checkMust(edDevicePlace.getText().toString(), devicePlace, RequireItem.contains("EQOF0102"))
                && checkMust(edRepairPeople.getText().toString(), repairPeople, RequireItem.contains("EQOF0109"))
                && checkMust(edPhone.getText().toString(), phone, RequireItem.contains("EQOF0110"))
                && checkMust(tvCreateTime.getText().toString(), createTime, RequireItem.contains("EQOF0103"))
                && checkMust(tvFaultDescription.getText().toString(), faultDescription, RequireItem.contains("EQOF0112"))) {
            // Photos have their own required code and are checked only after every text field has
            // passed.
            if (RequireItem.contains("EQPIC0103") && imageData.size() == 0) {
                ToastUtils.showShort("请选择故障图片");
                return false;
            }
            return true;
        }
        return false;
    }

    private void setControlItem() {
        // These are the same column codes that checkCanSubmit uses, and each code pairs a form row
        // with its required marker.
        List<String> RequireItem = controlInfo.getRequireColumn();
        List<String> HideItem = controlInfo.getHideColumn();
        // setShow receives whether the row's column code appears in the hide list.
        setShow(llUrgent, HideItem.contains("EQOF0135"));
        setShow(llFaultGrade, HideItem.contains("EQOF0122"));
        setShow(llFaultType, HideItem.contains("EQOF01_EQPS1301"));
        setShow(llRepairGroup, HideItem.contains("EQOF0108"));
        setShow(llDevicePlace, HideItem.contains("EQOF0102"));
        setShow(llRepairPeople, HideItem.contains("EQOF0109"));
        setShow(llDoPeoplePhone, HideItem.contains("EQOF0110"));
        setShow(llCreateTime, HideItem.contains("EQOF0103"));

        setMust(mustUrgent, RequireItem.contains("EQOF0135"));
        setMust(mustFaultGrade, RequireItem.contains("EQOF0122"));
        setMust(mustFaultType, RequireItem.contains("EQOF01_EQPS1301"));
        setMust(mustRepairGroup, RequireItem.contains("EQOF0108"));
        setMust(mustDevicePlace, RequireItem.contains("EQOF0102"));
        setMust(mustRepairPeople, RequireItem.contains("EQOF0109"));
        setMust(mustPhone, RequireItem.contains("EQOF0110"));
        setMust(mustCreateTime, RequireItem.contains("EQOF0103"));
        setMust(mustFaultDescription, RequireItem.contains("EQOF0112"));
        setMust(mustFaultImage, RequireItem.contains("EQPIC0103"));

        // llFull1 is set to gone unless at least one of its four columns is listed, and llFull2
        // works the same way for the other four. In every other case, both keep their visibility
        // from the layout.
        if (!(HideItem.contains("EQOF0103") || HideItem.contains("EQOF0102")
                || HideItem.contains("EQOF0109") || HideItem.contains("EQOF0110"))) {
            llFull1.setVisibility(View.GONE);
        }
        if (!(HideItem.contains("EQOF0135") || HideItem.contains("EQOF0122")
                || HideItem.contains("EQOF01_EQPS1301") || HideItem.contains("EQOF0108"))) {
            llFull2.setVisibility(View.GONE);
        }
    }

    private void setShow(LinearLayout linearLayout, boolean isHide) {
        // The row is visible exactly when the flag is true, and gone otherwise.
        linearLayout.setVisibility(isHide ? View.VISIBLE : View.GONE);
    }

    private void setMust(ImageView image, boolean isMust) {
        // The required marker is shown only for columns in the require list.
        image.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }

    private void showDate() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getMyActivity());
        View dateAndTime = View.inflate(getMyActivity(),
                R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) dateAndTime
                .findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) dateAndTime
                .findViewById(R.id.time_picker);
        dialog.setView(dateAndTime);
        // Both pickers start at the current date and time.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        dialog.setPositiveButton(R.string.at_fgh_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months are zero-based, hence the +1. For example, month index 2 and
                // day 7 format as -03-07 after the year, and 9:05 formats as 09:05 with the
                // 24-hour view.
                sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1, datePicker.getDayOfMonth())).append(" ")
                        .append(String.format("%02d:%02d", timePicker.getCurrentHour(),
                                timePicker.getCurrentMinute()));
                tvCreateTime.setText(sb);
                dialogInterface.cancel();
            }
        });
        dialog.setNegativeButton(R.string.at_fgh_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel empties the create time, so if EQOF0103 is required, the next save is
                // blocked until a time is chosen.
                tvCreateTime.setText("");
            }
        });
        dialog.create().show();
    }

    private void setDialog(final int type) {
        // The flag is reset on every open. An item tap clears it before calling dialog.cancel(),
        // so the cancel listener keeps that selection.
        isCancel = true;
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Only the reviewer dialog clears its field when closed without a pick. The other
                // lists keep their previous value.
                if (type == REVIEW && isCancel) {
                    tvCheckPeople.setText("");
                    reviewPosition = -1;
                }
            }
        });
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(final View rootView, final Dialog dialog, Object[] object) {
                // A type outside the five selectors leaves data null.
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
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
                // Each dialog gets a new adapter, which overwrites the field.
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
                                // The position is kept so that setSubmit can send the reviewer's
                                // id and name.
                                reviewPosition = position;
                                break;
                        }
                        dialog.cancel();
                    }
                });
            }
        });
        dialog.show();
        // The dialog height is based on the item count. It reads the adapter field that the
        // content callback sets, so that callback must already have run by this line.
        WindowsUtils.setDialogHeight(getMyActivity(), adapter.getData().size(), dialog);
    }

    private void setRecoderDialog() {
        // A new bottom dialog is made on every open and replaces the reference. onMessageEvent
        // dismisses whichever dialog was opened last.
        recoderDialog = new Dialog(getMyActivity(), R.style.BottomDialog);
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(getMyActivity()).inflate(
                R.layout.layout_dialog_recoder_bottom, null);
        // Clicks on the dialog's button are delivered to this fragment's onClick.
        linearLayout.findViewById(R.id.iv_recorder_btm).setOnClickListener(this);
        recoderDialog.setContentView(linearLayout);
        // 获得dialog的window窗口
        Window window = recoderDialog.getWindow();
        // 设置dialog的位置
        window.setGravity(Gravity.BOTTOM);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is pinned to the bottom edge with no offset and is as wide as the screen.
        lp.x = 0;
        lp.y = 0;
        // 设置窗口宽度为充满全屏
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // 设置窗口高度为包裹内容
        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight();
        // 将属性设置给窗口
        window.setAttributes(lp);
        recoderDialog.show();
    }

    private void doOpenAudio() {
        // The dialog opens only when both permissions are granted. A partial grant does nothing in
        // hasPermission.
        XXPermissions.with(getMyActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.RECORD_AUDIO)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            setRecoderDialog();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // The labels of the denied permissions are joined with commas, and the
                        // trailing comma is removed. With both denied, the text is the storage
                        // label, a comma, then the record label.
                        StringBuilder msg = new StringBuilder();
                        for (String date : denied) {
                            if (date.equals(Permission.WRITE_EXTERNAL_STORAGE)) {
                                msg.append(getString(R.string.rights_storage)).append(",");
                            }
                            if (date.equals(Permission.RECORD_AUDIO)) {
                                msg.append(getString(R.string.rights_record)).append(",");
                            }
                        }
                        if (msg.length() > 0) {
                            msg.deleteCharAt(msg.length() - 1);
                        }
                        // A permanent denial leads to a dialog about managing permissions, while
                        // any other denial only shows a toast.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(getMyActivity(), msg.toString());
                        } else {
                            Toast.makeText(getMyActivity(), getString(R.string.at_fgh_get_rights_fail, msg.toString()), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecorderEvent recorderEvent) {
        // Only the visible fragment reacts. It dismisses the dialog from setRecoderDialog, so an
        // event must follow that dialog being opened.
        if (isShow) {
            recoderDialog.dismiss();
            recorderTime.setVisibility(View.VISIBLE);
            recorderLength.setVisibility(View.VISIBLE);
            // The cast drops the fraction, so a length of 12.7 shows as 12 followed by a
            // double-quote mark.
            recorderTime.setText((int) recorderEvent.getTime() + "\"");
            recoderPath = recorderEvent.getFilePath();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(MessageEvent event) {
        // The back action reaches this fragment through EventBus under the key "AddTroubleBack",
        // and only the visible fragment handles it.
        if (isShow && "AddTroubleBack".equals(event.getKey())) {
            back();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shared playback pauses and resumes together with this fragment.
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
        // The recorder dialog manager and the shared media player are released when the fragment
        // is destroyed.
        DialogManager.stopDialogManger();
        MediaManager.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
