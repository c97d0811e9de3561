/*
 * A form screen for filing an equipment repair request: it fills its pick lists from one server
 * call, lets the user choose a device by list or QR scan, collects fault details, images and an
 * optional voice clip, and uploads everything. Child screens are all started with request code 1
 * and report back through onActivityResult, which updates labels or the chosen device. Choosing a
 * device triggers a reviewer lookup for that device's department, which feeds the reviewer dialog.
 * Saving first posts the form with its images; only if the server answers with a numeric id and a
 * recording exists is the voice file bound to that id in a second request. A recording reaches the
 * screen as a RecorderEvent on the EventBus, so registration in onCreate and unregistration in
 * onDestroy bracket the screen's life.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.RepairFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.event.RecorderEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ToastUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairAddActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private DialogCommonAdapter adapter;
    private cydaria.gtkj.com.bean.EQEQ01 deviceInfo;
    /**
     * Fault type options from the condition call; handed whole to FaultTypeChooseActivity as a
     * Serializable extra rather than shown in the local list dialog.
     */
    private List<RepairAddInfo.EQPS13ListBean> typeData = new ArrayList<>();
    /**
     * The four string lists below stay empty until getTypeOkHttp's reply arrives, so a list dialog
     * opened earlier shows no rows.
     */
    private List<String> stateData = new ArrayList<>();
    private List<String> urgentData = new ArrayList<>();
    private List<String> gradeData = new ArrayList<>();
    private List<String> groupData = new ArrayList<>();
    private List<String> reviewData = new ArrayList<>();
    /**
     * Reviewer records behind reviewData; both are filled in the same loop, so index i of one
     * matches index i of the other.
     */
    private List<ReviewPersonInfo> reviewInfos = new ArrayList<>();
    /**
     * Index into reviewInfos of the chosen reviewer, or -1 when none is chosen; setSubmit sends id
     * 0 and an empty name for -1.
     */
    private int reviewPosition = -1;
    /**
     * Built by setSubmit just before postRepairFormOkHttp serializes it, so it always reflects the
     * form at the moment of saving.
     */
    private RepairFormInfo.RowsBean submit;
    private Dialog recoderDialog;
    /**
     * Null until a RecorderEvent arrives; its presence decides whether saving makes the second
     * BindFile upload and also counts as unsaved input in back().
     */
    private String recoderPath;

    @BindView(R.id.recorder_time)
    TextView recorderTime;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.recorder_length)
    FrameLayout recorderLength;
    @BindView(R.id.recorder_anim)
    View recorderAnim;
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ed_device_place)
    EditText edDevicePlace;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    @BindView(R.id.ed_repair_people)
    EditText edRepairPeople;
    @BindView(R.id.ed_do_people)
    EditText edDoPeople;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_urgent)
    TextView tvUrgent;
    @BindView(R.id.tv_fault_grade)
    TextView tvFaultGrade;
    @BindView(R.id.tv_fault_type)
    TextView tvFaultType;
    @BindView(R.id.tv_repair_group)
    TextView tvRepairGroup;
    @BindView(R.id.tv_check_people)
    TextView tvCheckPeople;
    @BindView(R.id.tv_fault_description)
    TextView tvFaultDescription;
    @BindView(R.id.tv_fault_image)
    TextView tvFaultImage;
    private RepairAddInfo.EQPS13ListBean faultTypeInfo;
    /**
     * Selectors passed to setDialog to pick which list to show and which label an item click
     * fills.
     */
    private final int STATE = 1;
    private final int URGENT = 2;
    private final int GRADE = 3;
    private final int GROUP = 4;
    private final int REVIEW = 5;
    /**
     * Local image paths; replaced, not merged, by the list the image screen returns, and turned
     * into upload files on save.
     */
    private ArrayList<String> imageData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before init runs because init writes to edRepairPeople and tvCreateTime.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_add);
        ButterKnife.bind(this);
        // Registration is needed for onMessageEvent to receive recordings; onDestroy undoes it.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        setBaseTitle("添加报修");
        edRepairPeople.setText(MySharedImport.getName(this));
        // Places the cursor after the prefilled name so typing appends to it.
        edRepairPeople.setSelection(MySharedImport.getName(this).length());
        // Prefills the create time with the current time formatted by DateUtils; showDate can
        // overwrite it later.
        tvCreateTime.setText(DateUtils.stampToDate("" + DateUtils.getTime()));
        // Loads the option lists once per screen; the lists are only appended to.
        getTypeOkHttp();
    }

    @Override
    @OnClick({R.id.ll_fault_image, R.id.btn_save, R.id.ll_choose, R.id.ll_create_time, R.id.ll_device_state
            , R.id.iv_qrcode, R.id.recorder_length, R.id.iv_recorder, R.id.ll_urgent, R.id.ll_fault_grade, R.id.ll_fault_type
            , R.id.ll_repair_group, R.id.tv_check_people, R.id.ll_fault_description})
    public void onClick(View v) {
        // One Intent serves every branch that launches a child screen; each such screen is started
        // with request code 1, which onActivityResult filters on.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_recorder:
                doOpenAudio();
                break;
            case R.id.btn_save:
                // setSubmit returns false only when no device is chosen, and in that case nothing
                // is sent.
                if (setSubmit()) {
                    // Blocks repeated taps while the upload runs; the failure and bad-reply paths
                    // of postRepairFormOkHttp make it clickable again.
                    btnSave.setClickable(false);
                    postRepairFormOkHttp();
                }
                break;
            case R.id.iv_qrcode:
                intent.setClass(this, QRCodeActivity.class);
                intent.putExtra("Repair", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_choose:
                intent.setClass(this, DeviceListActivity.class);
                intent.putExtra("Repair", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_create_time:
                showDate();
                break;
            case R.id.ll_device_state:
                setDialog(STATE);
                break;
            case R.id.ll_urgent:
                setDialog(URGENT);
                break;
            case R.id.ll_fault_grade:
                setDialog(GRADE);
                break;
            case R.id.ll_fault_type:
                intent.setClass(this, FaultTypeChooseActivity.class);
                intent.putExtra("typeData", (Serializable) typeData);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_repair_group:
                setDialog(GROUP);
                break;
            case R.id.tv_check_people:
                // reviewData is only filled after a device is chosen and its reviewer lookup
                // replies, so an empty list means the dialog would have nothing to show.
                if (reviewData.size() == 0) {
                    ToastUtils.showShort(getApplicationContext(), "请先选择设备");
                    break;
                }
                setDialog(REVIEW);
                break;
            case R.id.recorder_length:
                // The playback animation is started on the view's background and replaced with a
                // static image when MediaManager reports completion. recorderLength is made
                // visible in onMessageEvent, at the same time recoderPath is set.
                recorderAnim.setBackgroundResource(R.drawable.play_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) recorderAnim.getBackground();
                animationDrawable.start();
                //播放语音
                MediaManager.playSound(recoderPath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        recorderAnim.setBackgroundResource(R.mipmap.adj);
                    }
                });
                break;
            case R.id.ll_fault_description:
                intent.setClass(this, FaultDescriptionActivity.class);
                intent.putExtra("Content", tvFaultDescription.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_fault_image:
                intent.setClass(this, FaultImageActivity.class);
                intent.putStringArrayListExtra("Image", imageData);
                startActivityForResult(intent, 1);
                break;
            case R.id.back:
                back();
            default:
                break;
        }
    }

    private void getTypeOkHttp() {
        // The reply carries all five option lists at once; network failure is ignored, leaving the
        // lists empty.
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetTroubleCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    //进行反序列化
                    Type type = new TypeToken<Result<RepairAddInfo>>() {
                    }.getType();
                    // Any parse error, including a null resData throwing on the first getter,
                    // lands in the catch, which shows the raw reply in a toast.
                    Result<RepairAddInfo> result = new Gson().fromJson(response, type);
                    RepairAddInfo addInfo = result.getResData();
                    stateData.addAll(addInfo.getStatusList());
                    urgentData.addAll(addInfo.getUrgencyList());
                    gradeData.addAll(addInfo.getTRankList());
                    groupData.addAll(addInfo.getGroupList());
                    typeData.addAll(addInfo.getEQPS13List());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getApplicationContext(), "解析异常：" + response);
                }
            }
        });
    }

    private void getReviewPersonOkHttp() {
        // Called from setDeviceUI after deviceInfo is set, which the DepartId parameter needs; the
        // reviewer type is fixed at "1".
        OkhttpManager.postAsyn(this, MyApplication.URL + "getReviewPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    //进行反序列化
                    Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                    }.getType();
                    Result<List<ReviewPersonInfo>> result = new Gson().fromJson(response, type);
                    reviewInfos = result.getResData();
                    // reviewData is cleared and rebuilt for each device, so the reviewer list
                    // always belongs to the most recently chosen device. reviewInfos is replaced
                    // by the new list in the same step, and any earlier reviewer choice is dropped.
                    reviewData.clear();
                    reviewPosition = -1;
                    tvCheckPeople.setText("");
                    for (ReviewPersonInfo reviewInfo : reviewInfos) {
                        reviewData.add(reviewInfo.getText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("ReviewType", "1"), new OkhttpManager.Param("DepartId", "" + deviceInfo.getEQEQ01_EQPS0501()));
    }

    private void postRepairFormOkHttp() {
        // Each stored image path becomes a File sent under the "picture" part alongside the JSON
        // form.
        List<File> files = new ArrayList<>();
        for (String path : imageData) {
            files.add(new File(path));
        }
        Gson gson = new Gson();
        String submitJson = gson.toJson(submit);
        // The loading indicator stays up until a terminal branch below or in postRecoderOkHttp
        // hides it.
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "AddTroubleService", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(getApplicationContext(), "提交失败，请重试！");
                btnSave.setClickable(true);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The upload reply counts as success only when it is one or more digits, and
                    // those digits are then used as the new record's id for binding the voice file.
                    // If Integer.parseInt still throws, the catch hides the loading indicator and
                    // re-enables the save button.
                    Pattern NUMBER_PATTERN = Pattern.compile("[0-9]+");
                    Matcher match = NUMBER_PATTERN.matcher(response);
                    if (match.matches()) {
                        // Without a recording the save is complete here: the list of repair forms
                        // is opened and this screen closes.
                        if (recoderPath == null) {
                            isShowLoading(false);
                            ToastUtils.showShort(getApplicationContext(), "提交成功");
                            startActivity(new Intent(RepairAddActivity.this, RepairFormActivity.class));
                            finish();
                        } else {
                            // With a recording the save continues in postRecoderOkHttp, which
                            // closes the screen; loading stays visible until then.
                            postRecoderOkHttp(Integer.parseInt(response));
                        }
                    } else {
                        isShowLoading(false);
                        ToastUtils.showShort(getApplicationContext(), "数据异常，请重试！");
                        // The save button stays blocked while the voice upload is running.
                        btnSave.setClickable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isShowLoading(false);
                    ToastUtils.showShort(getApplicationContext(), "数据异常，请重试！");
                    btnSave.setClickable(true);
                }
            }
        }, "picture", files, new OkhttpManager.Param("EQOF01", submitJson));
    }

    /**
     * Sends the recorded file under the "File" part with the numeric id from the form upload,
     * tying the clip to the new record.
     */
    private void postRecoderOkHttp(int id) {
        List<File> files = new ArrayList<>();
        files.add(new File(recoderPath));
        OkhttpManager.postAsyn(this, MyApplication.URL + "BindFile", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(getApplicationContext(), "提交语音失败");
            }

            @Override
            public void onResponse(String response) {
                // The reply body is not checked; any response is treated as success.
                isShowLoading(false);
                ToastUtils.showShort(getApplicationContext(), "提交成功");
                startActivity(new Intent(RepairAddActivity.this, RepairFormActivity.class));
                finish();
            }
        }, "File", files, new OkhttpManager.Param("id", "" + id));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen is started with request code 1 and tells its outcome through
        // resultCode: the device list, the description screen and the scanner each return their
        // own code, 12 means images and 13 a fault type.
        if (data != null && requestCode == 1) {
            // Only data-carrying results reach here; a child that closes without an Intent changes
            // nothing.
            switch (resultCode) {
                case DeviceListActivity.ResultCode:
                    deviceInfo = (cydaria.gtkj.com.bean.EQEQ01) data.getSerializableExtra("DeviceInfo");
                    // setDeviceUI also starts the reviewer lookup for the newly chosen device.
                    setDeviceUI();
                    break;
                case FaultDescriptionActivity.ResultCode:
                    tvFaultDescription.setText(data.getStringExtra("Content"));
                    break;
                case 12:
                    imageData = data.getStringArrayListExtra("Image");
                    // The label shows the image count followed by a unit character, for example
                    // three paths give "3张".
                    tvFaultImage.setText(imageData.size() + "张");
                    break;
                case 13:
                    faultTypeInfo = (RepairAddInfo.EQPS13ListBean) data.getSerializableExtra("FaultTypeInfo");
                    // A null fault type clears the label; setSubmit then sends 0 and empty strings
                    // for the fault type fields.
                    tvFaultType.setText(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1302());
                default:
                    break;
            }
            // Checked outside the switch: the scanned text is used as a search condition for the
            // first page of up to 10 devices, and only the first row is taken.
            if (resultCode == QRCodeActivity.ResultCode) {
                String qrCodeResult = data.getStringExtra("QRCode");
                OkhttpManager.postAsyn(this, MyApplication.URL + "GetDeviceList", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            //进行反序列化
                            Type type = new TypeToken<Result<DashboardInfo>>() {
                            }.getType();
                            Result<DashboardInfo> result = new Gson().fromJson(response, type);
                            DashboardInfo info = result.getResData();
                            // A total of zero leaves any previously chosen device in place and
                            // only shows a toast.
                            if (info.getTotal() > 0) {
                                deviceInfo = info.getRows().get(0);
                                setDeviceUI();
                            } else {
                                ToastUtils.showShort(getApplicationContext(), "未查找到相关设备");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new OkhttpManager.Param("page", "1"), new OkhttpManager.Param("rows", "10"), new OkhttpManager.Param("SearchCondition", qrCodeResult));
            }
        }
    }

    private void setDeviceUI() {
        // Reveals the device summary block, which stays hidden until a device exists.
        rlChoose.setVisibility(View.VISIBLE);
        tvName.setText(deviceInfo.getEQEQ0102());
        tvNumber.setText(deviceInfo.getEQEQ0103());
        tvType.setText(deviceInfo.getEQEQ0104());
        tvDepartment.setText(deviceInfo.getEQEQ01_EQPS0502());
        edDevicePlace.setText(deviceInfo.getEQEQ0106());
        //获取设备对应的审核人列表
        getReviewPersonOkHttp();
    }

    /**
     * Copies the device's fields and the current form values into a fresh submit object; only the
     * device is required, every other field may be empty.
     */
    private boolean setSubmit() {
        if (deviceInfo == null) {
            ToastUtils.showShort(getApplicationContext(), "请选择设备");
            return false;
        }
        submit = new RepairFormInfo.RowsBean();
        submit.setEQOF01_EQEQ0101(deviceInfo.getEQEQ0101());
        submit.setEQOF01_EQPS0501(deviceInfo.getEQEQ01_EQPS0501());
        submit.setEQOF01_EQPS0502(deviceInfo.getEQEQ01_EQPS0502());
        submit.setEQOF01_EQPS0506(deviceInfo.getEQEQ01_EQPS0506());
        // Device name, number and model are copied as text into the form as well as the device id.
        submit.setEQOF0123(deviceInfo.getEQEQ0102());
        submit.setEQOF0124(deviceInfo.getEQEQ0103());
        submit.setEQOF0125(deviceInfo.getEQEQ0104());
        submit.setEQOF01_EQPS0701(deviceInfo.getEQEQ01_EQPS0701());
        submit.setEQOF01_EQPS0702(deviceInfo.getEQEQ01_EQPS0702());
        submit.setEQOF01_EQPS0706(deviceInfo.getEQEQ01_EQPS0706());
        // The create time is sent exactly as the label shows it. Cancelling the date dialog keeps
        // the label as it was.
        submit.setEQOF0103(tvCreateTime.getText().toString());
        submit.setEQOF0111(tvDeviceState.getText().toString());
        submit.setCreator(edRepairPeople.getText().toString());
        // Unlike the editable create time above, this is always the moment of saving.
        submit.setCreateTime(DateUtils.stampToDate("" + DateUtils.getTime()));
        // Free-text fields are trimmed; labels filled from dialogs are sent as shown.
        submit.setEQOF0102(edDevicePlace.getText().toString().trim());
        submit.setEQOF0109(edDoPeople.getText().toString().trim());
        submit.setEQOF0110(edPhone.getText().toString().trim());
        submit.setEQOF0135(tvUrgent.getText().toString());
        submit.setEQOF0122(tvFaultGrade.getText().toString());
        // Fault type id falls back to 0 and its two text fields to empty strings when no fault
        // type was chosen.
        submit.setEQOF01_EQPS1301(faultTypeInfo == null ? 0 : faultTypeInfo.getEQPS1301());
        submit.setEQOF01_EQPS1302(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1302());
        submit.setEQOF01_EQPS1307(faultTypeInfo == null ? "" : faultTypeInfo.getEQPS1307());
        submit.setEQOF0108(tvRepairGroup.getText().toString());
        submit.setEQOF0112(tvFaultDescription.getText().toString());
        // reviewPosition indexes reviewInfos, the list that reviewData was built from. If another
        // device is chosen, the list is reloaded and reviewPosition is reset, so the index always
        // belongs to the current list.
        submit.setEQOF0131(reviewPosition >= 0 ? reviewInfos.get(reviewPosition).getId() : 0);
        submit.setEQOF0132(reviewPosition < 0 ? "" : reviewInfos.get(reviewPosition).getText());
        return true;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Any chosen device, recording, image or filled field asks for confirmation first.
        // edRepairPeople and tvCreateTime are left out because init prefills both, and
        // tvCheckPeople can only be set after a device, which already counts.
        if (deviceInfo != null || recoderPath != null || !TextUtils.isEmpty(tvDeviceState.getText().toString()) || !TextUtils.isEmpty(edDevicePlace.getText().toString()) || !TextUtils.isEmpty(edDoPeople.getText().toString())
                || !TextUtils.isEmpty(edPhone.getText().toString()) || !TextUtils.isEmpty(tvUrgent.getText().toString()) || !TextUtils.isEmpty(tvFaultGrade.getText().toString())
                || !TextUtils.isEmpty(tvFaultType.getText().toString()) || !TextUtils.isEmpty(tvRepairGroup.getText().toString()) || !TextUtils.isEmpty(tvFaultDescription.getText().toString())
                || imageData.size() != 0) {
            DialogShowUtil.showFormBackDialog(this);
        } else {
            finish();
        }
    }

    private void showDate() {
        // Builds a combined date and time dialog whose pickers start at the current moment.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        alertDialog.setView(view);
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH), null);
        // 24-hour mode matches the %02d:%02d hour format written on confirm.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months are zero-based, hence the +1: month index 2, hour 9 and minute
                // 7 give "-03-" in the date and "09:07" after the two spaces.
                sb.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()))
                        .append("  ")
                        .append(String.format("%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                tvCreateTime.setText(sb);
                dialog.cancel();
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel keeps the previous time.
                dialog.cancel();
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * Opens one list dialog for the given selector; the same selector decides both which list is
     * shown and which label an item click fills.
     */
    private void setDialog(int type) {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View layout, final Dialog dialog, Object[] obj) {
                // An unknown selector leaves data null, passed as is to the adapter.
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
                    default:
                        break;
                }
                // recyclerView and adapter fields are overwritten on every call, so they always
                // refer to the most recently opened dialog.
                recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(RepairAddActivity.this));
                adapter = new DialogCommonAdapter(data);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (type) {
                            case STATE:
                                // Positions map straight into the shown list because the adapter
                                // was built from that same list object.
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
                                // Stores the index so setSubmit can read the reviewer's id and
                                // name from reviewInfos.
                                reviewPosition = position;
                            default:
                                break;
                        }
                        // Any item click closes the dialog after filling its label.
                        dialog.cancel();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Shows a bottom sheet as wide as the screen and as tall as its measured content; the
     * recording result comes back later through onMessageEvent, which dismisses it.
     */
    private void setRecoderDialog() {
        recoderDialog = new Dialog(this, R.style.BottomDialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_dialog_recoder_bottom, null);
        // The bottom button's clicks go to this activity's onClick, whose switch has no case for
        // that id.
        root.findViewById(R.id.iv_recorder_btm).setOnClickListener(this);
        recoderDialog.setContentView(root);
        Window dialogWindow = recoderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) uses unspecified specs so the layout reports its natural height for the
        // window size.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        recoderDialog.show();
    }

    private void doOpenAudio() {
        // The recorder sheet opens only when both storage and audio permissions are granted
        // together.
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            setRecoderDialog();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        StringBuilder builder = new StringBuilder();
                        // Builds a comma list of readable names for the denied permissions; both
                        // denied give "存储,录音" once the trailing comma is dropped.
                        for (String name : denied) {
                            if (name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                builder.append("存储");
                                builder.append(",");
                            }
                            if (name.equals("android.permission.RECORD_AUDIO")) {
                                builder.append("录音");
                                builder.append(",");
                            }
                        }

                        // Guards the trailing-comma removal so an empty builder is not trimmed.
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        // When quick is true, the settings-screen dialog is shown; otherwise a
                        // plain toast reports which permissions failed.
                        if (quick) {
                            DialogShowUtil.showPermissionManagerDialog(RepairAddActivity.this, builder.toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "获取" + builder.toString() + "权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because it touches views; expects recoderDialog to have been created
     * by setRecoderDialog before a recording arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecorderEvent recoderInfo) {
        //接收到分发的事件
        recoderDialog.dismiss();
        recorderTime.setVisibility(View.VISIBLE);
        recorderLength.setVisibility(View.VISIBLE);
        // The length is cast to int and followed by a double-quote mark, so a value of 12 shows as
        // 12".
        recorderTime.setText((int) recoderInfo.getTime() + "\"");
        // Setting the path makes the playback view usable and makes the next save include the
        // BindFile upload.
        recoderPath = recoderInfo.getFilePath();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused with the screen and resumed in onResume.
        MediaManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放资源
        MediaManager.release();
        // Matches the registration in onCreate so the destroyed screen no longer receives
        // RecorderEvents.
        EventBus.getDefault().unregister(this);
    }
}
