/*
 * Builds, validates and submits a comprehensive repair order from a form whose rows live in one
 * adapter list, with fixed rows added in init and server-defined rows appended later by
 * getCustomOkHttp. Every handler finds a row by its tag through getPositionByTag or getValueByTag
 * and never by a stored index, so reading and writing form values share that lookup. Pickers for
 * department, classification, repair group and personnel are separate activities started with
 * request code 1, and their results are told apart by result code. Saving runs checkCanSubmit and
 * then setSubmitData into the shared EQOF01 object. A review-skip rule then either submits through
 * doingSubmit or opens JumpReviewDialog, which edits that same object before submitting. The
 * upload posts the order with its images first and binds any voice recording to the returned
 * trouble id afterwards.
 */
package cydaria.gtkj.com.eqorm2017;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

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
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.DialogManager;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.AddTroubleNoAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.CustomFieldInfo;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS33;
import cydaria.gtkj.com.bean.HideRequireInfo;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.JumpReviewBean;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.JumpReviewDialog;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.event.RecorderEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 功能：无关联添加维修单
 */
public class AddTroubleNoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shows the form rows; the adapter's data list behind it is the only store of entered values
     * that setSubmitData reads.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * init hides this layout unconditionally, so the reviewer is normally chosen through
     * JumpReviewDialog or the tv_check_people click.
     */
    @BindView(R.id.ll_review)
    LinearLayout llReview;//审核人布局
    @BindView(R.id.tv_check_people)
    TextView tvCheckPeople;//审核人

    /**
     * Holds AddTroubleMultiple rows; content is the visible value, content2 a secondary value such
     * as a code or field id, and id a numeric key.
     */
    private AddTroubleNoAdapter adapter;
    /**
     * Created only by setRecoderDialog once recording permission is granted, and dismissed when a
     * RecorderEvent arrives.
     */
    private Dialog recoderDialog;
    /**
     * 0 maps to document type 2 in setSubmitData; 3 and 4 also carry srcId and make
     * postSuccessDoing return a result to the caller.
     */
    private int srcType;//单据来源
    private int srcId;//来源单据id
    private String faultDescription;//故障描述
    /**
     * Rebuilt on each save by setSubmitData; the dispatch or review dialog then overwrites some
     * fields of this same object before upload.
     */
    private EQOF01 submit;//提交对象
    /**
     * When non-empty it is sent as an extra request parameter, and it also makes a successful save
     * return to the caller with result code 41.
     */
    private String excTraceJson;//巡检-执行信息功能特有-检测项及问题信息集合
    /**
     * Set from the save response and then used both for the voice upload and for the TroubleId
     * extra returned to the caller; stays 0 if the server returns no id.
     */
    private int troubleId;
    /**
     * Supplies the hidden-field and required-field id lists used both for the fixed rows and for
     * the custom rows.
     */
    private HideRequireInfo controlInfo;
    private JumpReviewDialog jumpReviewDialog;
    /**
     * These three lists are filled together by one GetTroubleCondition response and then reused;
     * gradeData has no matching row in this form.
     */
    private List<String> urgentData = new ArrayList<>();
    private List<String> gradeData = new ArrayList<>();
    private List<String> groupData = new ArrayList<>();
    /**
     * Kept index-aligned with reviewInfos, so a position picked in the popup indexes both lists.
     */
    private List<String> reviewData = new ArrayList<>();//审核人弹框数据
    private List<ReviewPersonInfo> reviewInfos = new ArrayList<>();//审核人信息
    /**
     * -1 means no reviewer chosen; setSubmitData then sends id 0 and a null name.
     */
    private int reviewPosition = -1;//审核人

    /**
     * Dialog type codes passed to setDialog; GROUP opens a picker activity instead of the string
     * popup.
     */
    private final int URGENT = 2;//紧急程度
    private final int GRADE = 3;//故障等级
    private final int GROUP = 4;//维修班组
    private final int REVIEW = 5;//审核人
    /**
     * Set true just before the string popup opens and cleared when an item is picked, so onDismiss
     * can tell a plain close from a selection.
     */
    private boolean isCancel;//弹框消失是否是取消
    /**
     * Once true, getTypeOkHttp serves the cached lists; because the lists are filled with addAll,
     * fetching again would duplicate every entry.
     */
    private boolean isSuccess = false;//获取下拉数据是否成功

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_outsource, true);
        // Registered before any dialog can post events, so RecorderEvent and MessageEvent reach
        // this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.add_trouble_title_4));
        init();
        listener();
        // Must follow init, because the response appends rows to the adapter created there.
        getCustomOkHttp();
    }

    private void init() {
        // Missing int extras default to 0, which setSubmitData treats as a manual order (document
        // type 2).
        faultDescription = getIntent().getStringExtra("Fault_Description");
        excTraceJson = getIntent().getStringExtra("ExcTrace0201");
        srcType = getIntent().getIntExtra("TYPE_SOURCE", 0);
        srcId = getIntent().getIntExtra("TYPE_SOURCE_ID", 0);
        controlInfo = MyTextUtils.getHideRequireControl();
        llReview.setVisibility(View.GONE);
        // Each row's last constructor flag is whether its field id is in the required list, which
        // checkCanSubmit reads through isMust.
        List<String> require = controlInfo.getRequireCompreTrouble();
        List<String> hide = controlInfo.getHideCompreTrouble();
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddTroubleNoAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        List<AddTroubleMultiple> list = new ArrayList<>();
        // The first int is the row type that the adapter and the click handlers switch on; this
        // classification row is marked required whatever the control lists say.
        list.add(new AddTroubleMultiple(5, "综合事务分类", getString(R.string.f_zhswfl), "", true, true));//默认必填
        // Prefilled with the description passed by the caller, which may be absent.
        list.add(new AddTroubleMultiple(11, "故障描述", getString(R.string.f_gzms), faultDescription, true, require.contains("EQOF0112")));
        list.add(new AddTroubleMultiple(7, "故障图片", getString(R.string.f_gztp), "", hide.contains("EQPIC0103"), require.contains("EQPIC0103")));
        list.add(new AddTroubleMultiple(3, "位置", getString(R.string.f_wz), "", hide.contains("EQOF0102"), require.contains("EQOF0102")));
        list.add(new AddTroubleMultiple(5, "使用部门", getString(R.string.f_sybm), "", hide.contains("EQOF01_EQPS0501"), require.contains("EQOF01_EQPS0501")));
        // Reporter and phone default to the stored user's name and phone, so back() does not treat
        // them as user input.
        list.add(new AddTroubleMultiple(3, "报修人", getString(R.string.f_bxr), MySharedImport.getName(), hide.contains("EQOF0109"), require.contains("EQOF0109")));
        list.add(new AddTroubleMultiple(4, "联系方式", getString(R.string.f_lxfs), MySharedImport.getPhone(), hide.contains("EQOF0110"), require.contains("EQOF0110")));
        // The occurrence time defaults to the current time; showDate can replace it or clear it.
        list.add(new AddTroubleMultiple(9, "发生时间", getString(R.string.f_fssj), DateUtils.stampToDate(DateUtils.getTime() + ""), hide.contains("EQOF0103"), require.contains("EQOF0103")));
        // Both flags are false, so the voice row is never required by checkCanSubmit.
        list.add(new AddTroubleMultiple(6, "报修语音", getString(R.string.f_bxyy), "", false, false));
        list.add(new AddTroubleMultiple(5, "维修班组", getString(R.string.f_wxbz), "", hide.contains("EQOF0108"), require.contains("EQOF0108")));
        list.add(new AddTroubleMultiple(5, "紧急程度", getString(R.string.f_jjcd), "", hide.contains("EQOF0135"), require.contains("EQOF0135")));
        adapter.setNewData(list);
        // Gives the image row a real list, because doOpenCamera calls size() on it and the photo
        // result appends to it directly.
        adapter.getData().get(getPositionByTag("故障图片")).setImageData(new ArrayList<>());//创建一个添加图片的itemView
        adapter.notifyDataSetChanged();
        addFoot();
    }

    /**
     * Appends a 10dp spacer with the page background colour as the list footer.
     */
    private void addFoot() {
        View view = new View(this);
        view.setBackgroundColor(getResources().getColor(R.color.text_bg1));
        ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fixed height replaces the WRAP_CONTENT given above, since an empty View has no
        // content to wrap.
        ll.height = ConvertUtils.dp2px(10);
        view.setLayoutParams(ll);
        adapter.addFooterView(view);
    }

    private void listener() {
        // Row taps are routed by tag; rapid repeat taps are dropped by ClickUtil so a picker is
        // not opened twice.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            AddTroubleMultiple item = adapter.getData().get(position);
            switch (item.getItemTag()) {
                case "综合事务分类":
                    // The chosen classification comes back in onActivityResult under
                    // EQPS33ChooseActivity.ResultCode.
                    startActivityForResult(new Intent(this, EQPS33ChooseActivity.class), 1);
                    break;
                case "发生时间":
                    showDate();
                    break;
                case "使用部门"://使用部门
                    Intent intent3 = new Intent(AddTroubleNoActivity.this, DepartChooseActivity.class);
                    intent3.putExtra("TITLE", getString(R.string.com_title_bmxz));
                    startActivityForResult(intent3, 1);
                    break;
                case "紧急程度":
                    // The first tap of either urgency or group triggers one request that loads
                    // urgency, grade and group lists together; later taps use the cache.
                    getTypeOkHttp(URGENT, urgentData);
                    break;
                case "维修班组":
                    getTypeOkHttp(GROUP, groupData);
                    break;
                default:
                    // Type 15 is a server-defined dropdown; its options are the comma-separated
                    // selectValues, e.g. "A,B,C" gives three choices, and the pick is stored as
                    // content while content2 keeps the field id. Type 14 text rows need no tap
                    // handling.
                    if (item.getItemType() == 15) {
                        List<String> values = MyTextUtils.getCommaList(item.getSelectValues());
                        ComStringListDialog dialog = new ComStringListDialog(this, (view1, pos1, text) -> {
                            adapter.getData().get(position).setContent(text);
                            adapter.notifyItemChanged(position, "");
                            view1.dismiss();
                        });
                        dialog.setData(values);
                        // The popup is capped at 70% of the screen height so long option lists
                        // scroll.
                        new XPopup.Builder(this).isDestroyOnDismiss(true).maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7)).asCustom(dialog).show();
                    }
                    break;
            }
        });

        adapter.setOnItemChildClickListener((adapter12, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_clear://清除输入框
                    AddTroubleMultiple itemInfo = adapter.getData().get(position);
                    itemInfo.setContent("");
                    // The department row also clears its id and code, so a stale id is not
                    // submitted and a later reviewer lookup sends an empty DepartId.
                    if ("使用部门".equals(itemInfo.getItemTag())) {
                        itemInfo.setContent2("");
                        itemInfo.setId(0);
                    }
                    adapter.notifyItemChanged(position, "");
                    break;
                case R.id.btn_clear://清除语音
                    // Clears both the file path and the duration label; an empty path makes the
                    // save skip the voice upload.
                    adapter.getData().get(getPositionByTag("报修语音")).setContent("");
                    adapter.getData().get(getPositionByTag("报修语音")).setContent2("");
                    adapter.notifyItemChanged(getPositionByTag("报修语音"), "");
                    break;
                case R.id.fl_have:
                    //播放录音
                    playerAudio(view, position);
                    break;
                case R.id.rl_recorder_no://录音
                    doOpenAudio();
                    break;
            }
        });
    }

    /**
     * ButterKnife binds only the reviewer text and the save button to this method.
     */
    @OnClick({R.id.tv_check_people, R.id.btn_save})
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.btn_save:
                // setSubmitData runs before any branch, because both the review dialog and
                // doingSubmit send the submit object it builds.
                if (!checkCanSubmit()) return;
                setSubmitData();
                // Users without the ReviewComprehensive right submit directly; with it, the stored
                // skip rule decides whether the review dialog appears.
                if (MySharedImport.getRightsList().contains("ReviewComprehensive")) {
                    // No stored skip rule means the review dialog is always shown.
                    String skipReviewJson = MySPUtils.getString("SkipCompreReview");
                    if (TextUtils.isEmpty(skipReviewJson)) {
                        showJumpReviewDialog(false);
                    } else {
                        JumpReviewBean reviewBean = new Gson().fromJson(skipReviewJson, JumpReviewBean.class);
                        if (reviewBean == null) {
                            showJumpReviewDialog(false);
                        } else if (reviewBean.getDispatch() == 1 && MySharedImport.getRightsList().contains("020409")) {//是否开启调派
                            showJumpReviewDialog(true);
                        } else if (reviewBean.getSkipChoiseReviewer() == 1) {//是否跳过选择审核人
                            doingSubmit();
                        } else if (!TextUtils.isEmpty(reviewBean.getUrgency()) && MyTextUtils.getCommaList(reviewBean.getUrgency()).contains(getValueByTag("紧急程度"))) {//紧急程度
                            doingSubmit();
                        } else if (TextUtils.isEmpty(reviewBean.getStartTime()) || TextUtils.isEmpty(reviewBean.getEndTime())) {
                            showJumpReviewDialog(false);
                        } else {
                            String time1 = DateUtils.getCurDateByHm(reviewBean.getStartTime());
                            String time2 = DateUtils.getCurDateByHm(reviewBean.getEndTime());
                            // A positive span means the start time is later than the end time, so
                            // the window runs past midnight.
                            long timeSpan = DateUtils.getTimeSpanNullIs0(time1, time2, 1000);
                            if (timeSpan > 0) {//开始时间晚于结束时间 时间段跨天
                                // Blankj getTimeSpan returns first minus second; both tests being
                                // non-positive means now is between end and start, outside the
                                // overnight window. E.g. window 22:00 to 06:00: at 12:00 the
                                // dialog shows, at 23:00 the order is submitted.
                                if (TimeUtils.getTimeSpan(TimeUtils.getNowString(), time1, 1000) <= 0 && TimeUtils.getTimeSpan(time2, TimeUtils.getNowString(), 1000) <= 0) {
                                    showJumpReviewDialog(false);
                                } else {
                                    doingSubmit();
                                }
                            } else {
                                // Same-day window: the order skips review only when now is
                                // strictly after start and before end, e.g. 08:00 to 18:00 submits
                                // at 12:00 but shows the dialog at 20:00.
                                if (TimeUtils.getTimeSpan(TimeUtils.getNowString(), time1, 1000) > 0 && TimeUtils.getTimeSpan(time2, TimeUtils.getNowString(), 1000) > 0) {
                                    doingSubmit();
                                } else {
                                    showJumpReviewDialog(false);
                                }
                            }
                        }
                    }
                } else {//没审核权限时添加不需找跳转审核界面
                    doingSubmit();
                }
                break;
            case R.id.tv_check_people://审核人
                AddTroubleMultiple item = adapter.getData().get(getPositionByTag("使用部门"));
                // Department id 0 means none chosen and is sent as an empty string.
                getReviewPersonOkHttp(item.getId() == 0 ? "" : item.getId() + "");
                break;
        }
    }

    /**
     * 配置
     */
    private void getCustomOkHttp() {
        // A network failure is ignored, leaving only the fixed rows.
        OkhttpManager.postAsyn(MyApplication.URL + "GetCustomFields", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String json) {
                try {
                    Result<List<CustomFieldInfo>> info = new Gson().fromJson(json, new TypeToken<Result<List<CustomFieldInfo>>>() {
                    }.getType());
                    if (info.isStatus()) {
                        List<CustomFieldInfo> tempList = info.getResData();
                        // A null or empty field list leaves the form unchanged.
                        if (tempList == null || tempList.size() <= 0) return;
                        List<String> require = controlInfo.getRequireCompreTrouble();
                        List<String> hide = controlInfo.getHideCompreTrouble();
                        List<AddTroubleMultiple> itemList = new ArrayList<>();
                        for (CustomFieldInfo o : tempList) {
                            // Fields without text are skipped, because the text becomes the row
                            // tag that all lookups use.
                            if (TextUtils.isEmpty(o.getText())) continue;
                            if (o.getDataType() == 0) {//0文本输入
                                AddTroubleMultiple item = new AddTroubleMultiple(14, o.getText(), "", hide.contains(o.getId()), require.contains(o.getId()));
                                // content2 carries the field id; setSubmitData uses it as the name
                                // of the EQOF01 attribute to fill.
                                item.setContent2(o.getId());
                                itemList.add(item);
                            } else {//下拉单选
                                AddTroubleMultiple item = new AddTroubleMultiple(15, o.getText(), "", hide.contains(o.getId()), require.contains(o.getId()));
                                item.setContent2(o.getId());
                                item.setSelectValues(o.getSelectValues());
                                itemList.add(item);
                            }
                        }

                        // Custom rows go after the fixed rows; if one has the same text as a fixed
                        // tag, tag lookups still find the fixed row because it comes first.
                        adapter.addData(itemList);
                        adapter.notifyDataSetChanged();
                        // Keeps the view at the top after the list grows.
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        ToastUtils.showShort(info.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("Type", "CompreTroubleServiceFiled"));
    }

    /**
     * 维修班组 紧急程度 故障等级
     */
    private void getTypeOkHttp(int type, List<String> list) {
        // Cached path: no request and no loading dialog once the lists have been loaded.
        if (isSuccess) {
            setDialog(type, list);
            return;
        }
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    // The loading dialog is dismissed before parsing, so a parse failure does not
                    // leave it on screen.
                    mProgressDialog.dismiss();

                    Result<RepairAddInfo> info = new Gson().fromJson(json, new TypeToken<Result<RepairAddInfo>>() {
                    }.getType());
                    if (info.isStatus()) {
                        RepairAddInfo data = info.getResData();

                        // All three lists are filled from this one response, whichever row asked
                        // for it.
                        urgentData.addAll(data.getUrgencyList());
                        gradeData.addAll(data.getTRankList());
                        groupData.addAll(data.getGroupList());
                        isSuccess = true;
                        // list is the same reference as one of the fields just filled, so it now
                        // holds the loaded entries.
                        setDialog(type, list);
                    } else {
                        ToastUtils.showShort(info.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * 获取审核人
     */
    private void getReviewPersonOkHttp(String departId) {
        // Used from both the reviewer text and the dialog's reviewer row; results go to the same
        // popup either way.
        BasePopupView progressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading));
        OkhttpManager.postAsyn(MyApplication.URL + "getReviewPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                progressDialog.smartDismiss();
            }

            @Override
            public void onResponse(String json) {
                try {
                    progressDialog.dismiss();
                    JSONObject object = new JSONObject(json);
                    // Status is read with JSONObject first so the error message can be shown
                    // without mapping the full typed result.
                    if (object.getBoolean("Status")) {
                        Result<List<ReviewPersonInfo>> info = new Gson().fromJson(json, new TypeToken<Result<List<ReviewPersonInfo>>>() {
                        }.getType());
                        // Replaces the reviewer list and rebuilds the labels in the same order,
                        // keeping both lists index-aligned.
                        reviewInfos = info.getResData();
                        reviewData.clear();
                        for (ReviewPersonInfo tempInfo : reviewInfos) {
                            reviewData.add(tempInfo.getText());
                        }
                        // An empty result clears any earlier choice so a reviewer from another
                        // department is not submitted.
                        if (reviewData.size() == 0) {
                            reviewPosition = -1;
                            tvCheckPeople.setText("");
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
        }, new OkhttpManager.Param("ReviewType", "16"), new OkhttpManager.Param("DepartId", departId));
    }

    /**
     * 提交维修单
     */
    private void postRepairFormOkHttp(List<File> listImg) {
        isShowLoading(true);
        // Serialised at call time, so changes made by the dispatch or review dialog just before
        // doingSubmit are included.
        String submitJson = new Gson().toJson(submit);
        OkhttpManager.Param[] params;
        // The trace parameter is added only when the caller supplied one.
        if (TextUtils.isEmpty(excTraceJson)) {
            params = new OkhttpManager.Param[]{new OkhttpManager.Param("EQOF01", submitJson)};
        } else {
            params = new OkhttpManager.Param[]{new OkhttpManager.Param("EQOF01", submitJson), new OkhttpManager.Param("ExcTrace0201", excTraceJson)};
        }

        OkhttpManager.postAsyn(MyApplication.URL + "AddCompreTroubleService", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getBoolean("Status")) {
                        // A null TroubleId leaves troubleId unchanged, 0 on a first save.
                        if (!object.getJSONObject("ResData").isNull("TroubleId")) {
                            troubleId = object.getJSONObject("ResData").getInt("TroubleId");
                        }
                        // Without a voice file the flow finishes here; otherwise the loading
                        // indicator stays up until the voice upload returns.
                        if (TextUtils.isEmpty(getValueByTag("报修语音"))) {
                            isShowLoading(false);
                            postSuccessDoing();
                        } else {
                            postRecoderOkHttp(troubleId);
                        }
                        // Uploaded image files (the compressed copies) are deleted whenever the
                        // server accepts the order, even if the voice upload later fails; videos
                        // are the user's originals and are kept.
                        ImageUtils.deleteImageFiles(listImg);
                    } else {
                        // Server rejection keeps the form and images so the user can retry.
                        isShowLoading(false);
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isShowLoading(false);
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "picture", listImg, params);
    }

    /**
     * 上传报修语音
     *
     * @param troubleId
     */
    private void postRecoderOkHttp(int troubleId) {
        // The voice row's content is the recorded file path set by the RecorderEvent handler.
        List<File> list = new ArrayList<>();
        list.add(new File(getValueByTag("报修语音")));

        OkhttpManager.postAsyn(MyApplication.URL + "BindFile", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The order already exists at this point; only the recording failed, so the user
                // stays on the form.
                isShowLoading(false);
                ToastUtils.showShort(R.string.add_trouble_tips_7);
            }

            @Override
            public void onResponse(String json) {
                // Any response body is treated as success and is not parsed.
                isShowLoading(false);
                postSuccessDoing();
            }
        }, "File", list, new OkhttpManager.Param("id", troubleId + ""));
    }

    private void postSuccessDoing() {
        // Orders raised from sources 3 or 4, or with trace data, go back to the caller with result
        // code 41 and the new trouble id instead of opening the order list.
        if (srcType == 3 || srcType == 4 || !TextUtils.isEmpty(excTraceJson)) {
            ToastUtils.showShort(R.string.com_msg_success);
            //带回创建的故障单id
            Intent intent = new Intent();
            intent.putExtra("TroubleId", troubleId);
            setResult(41, intent);
            finish();
        } else {
            // Experience accounts get a choice between continuing and leaving to register; other
            // users go straight to the order list.
            if (MySharedImport.getIsExperience()) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.com_msg_success)
                        .setMessage(R.string.add_trouble_tips_1)
                        .setNegativeButton(R.string.com_jxty, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            startActivity(new Intent(this, RepairFormActivity.class));
                            finish();
                        })
                        .setPositiveButton(R.string.com_ljzc, (dialogInterface, i) -> {
                            // The logout request's outcome is ignored; local user data is cleared
                            // right after it is sent without waiting.
                            OkhttpManager.postAsyn(MyApplication.URL + "LoginOut", new OkhttpManager.StringCallback() {
                                @Override
                                public void onFailure(Request request, IOException e) {

                                }

                                @Override
                                public void onResponse(String data) {

                                }
                            });
                            MySharedImport.clearUserData();

                            Intent registerIntent = new Intent(this, LoginActivity.class);
                            // Tells the login screen to open registration.
                            registerIntent.putExtra("JUMP_REGISTER", true);
                            startActivity(registerIntent);
                            // Closes every activity so the user only returns through login.
                            ActivityUtils.finishAllActivities();
                        })
                        .create();
                // Dismissing with back behaves like continuing.
                dialog.setOnCancelListener(dialog1 -> {
                    startActivity(new Intent(this, RepairFormActivity.class));
                    finish();
                });
                dialog.show();
            } else {
                ToastUtils.showShort(R.string.com_msg_success);
                startActivity(new Intent(this, RepairFormActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers closed without returning data leave the rows unchanged.
        if (data == null) return;
        switch (requestCode) {
            // Every picker here is started with request code 1, so the result code identifies
            // which row to update.
            case 1:
                switch (resultCode) {
                    case DepartChooseActivity.ResultCode://使用部门
                        int pos1 = getPositionByTag("使用部门");
                        EQPS05 info = (EQPS05) data.getSerializableExtra("Depart_Info");
                        // A null department clears the name, id and code together so they never
                        // disagree.
                        adapter.getData().get(pos1).setContent(info == null ? "" : MyTextUtils.getValue(info.getEQPS0502()));
                        adapter.getData().get(pos1).setId(info == null ? 0 : info.getEQPS0501());
                        adapter.getData().get(pos1).setContent2(info == null ? "" : info.getEQPS0506());
                        adapter.notifyItemChanged(pos1, "");
                        break;
                    case EQPS33ChooseActivity.ResultCode://综合事务
                        int pos6 = getPositionByTag("综合事务分类");
                        EQPS33 info6 = (EQPS33) data.getSerializableExtra("EQPS33Info");
                        adapter.getData().get(pos6).setId(info6 == null ? 0 : info6.getEQPS3301());
                        adapter.getData().get(pos6).setContent(info6 == null ? "" : MyTextUtils.getValue(info6.getEQPS3302()));
                        adapter.getData().get(pos6).setContent2(info6 == null ? "" : info6.getEQPS3306());
                        adapter.notifyItemChanged(pos6, "");
                        break;
                    case CommonChooseActivity.ResultCode://维修班组
                        ComChooseInfo info1 = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                        adapter.getData().get(getPositionByTag("维修班组")).setContent(info1.getName());
                        adapter.notifyItemChanged(getPositionByTag("维修班组"), "");
                        // When the review dialog is open, its group row is kept in sync with the
                        // chosen group.
                        if (jumpReviewDialog != null)
                            jumpReviewDialog.setItemValue("维修班组", info1.getName(), "", 0);
                        break;
                    // Carries the group and workers chosen in the dispatch flow; ignored if no
                    // review dialog exists.
                    case 31://审核界面的选择
                        if (jumpReviewDialog == null) return;
                        String group = data.getStringExtra("MainGroup");
                        List<IdInfo> list = (List<IdInfo>) data.getSerializableExtra("PeopleList");
                        StringBuilder strName = new StringBuilder();
                        StringBuilder strId = new StringBuilder();
                        // Joins names and ids in the same order, e.g. workers A (7) and B (9) give
                        // "A,B" and "7,9".
                        for (IdInfo tempInfo : list) {
                            strName.append(tempInfo.getText()).append(",");
                            strId.append(tempInfo.getId()).append(",");
                        }
                        // Removes the trailing comma left by the loop.
                        if (strName.length() > 0 && strId.length() > 0) {
                            strName.deleteCharAt(strName.length() - 1);
                            strId.deleteCharAt(strId.length() - 1);
                        }
                        if (!TextUtils.isEmpty(group))//可能已存在
                            jumpReviewDialog.setItemValue("维修班组", group, "", 0);
                        jumpReviewDialog.setItemValue("维修人员", strName.toString(), strId.toString(), 0);
                        break;
                    // RESULT_OK is the photo or video selection; paths are read through Matisse.
                    case RESULT_OK://拍照后的图片
                        List<String> photoList = Matisse.obtainPathResult(data);
                        if (photoList == null || photoList.size() == 0) return;
                        // Compression and watermarking run off the main thread; rows are updated
                        // in onSuccess.
                        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                            @Override
                            public List<String> doInBackground() {
                                List<String> tempList = new ArrayList<>();
                                try {
                                    for (String img : photoList) {
                                        if (FileUtils.isFileExists(img)) {
                                            if (com.blankj.utilcode.util.ImageUtils.isImage(img)) {
                                                //进行压缩图片 添加文字水印
                                                img = ImageUtils.compressToFile(img, 300);
                                                // The watermark holds the company name and a line
                                                // with the user name and current time.
                                                ImageUtils.addTextWater(img, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                                tempList.add(img);
                                            } else {//视频 不用压缩
                                                tempList.add(img);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return tempList;
                            }

                            @Override
                            public void onSuccess(List<String> result) {
                                adapter.getData().get(getPositionByTag("故障图片")).getImageData().addAll(result);
                                adapter.notifyItemChanged(getPositionByTag("故障图片"), "");
                            }
                        });
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void setSubmitData() {
        submit = new EQOF01();
        // Maps the source to a document type, e.g. source 0 gives type 2, source 3 gives type 3
        // with srcId in EQOF0156, and source 4 puts it in EQOF0157.
        switch (srcType) {
            case 0://0=手工单
                submit.setEQOF01DocType(2);
                break;
            case 3://3=设备预防单
                submit.setEQOF01DocType(srcType);
                submit.setEQOF0156(srcId);
                break;
            case 4://4=异常计划单
                submit.setEQOF01DocType(srcType);
                submit.setEQOF0157(srcId);
                break;
            default:
                submit.setEQOF01DocType(srcType);
                break;
        }
        //故障信息
        submit.setEQOF0123(getValueByTag("设备名称"));

        AddTroubleMultiple item1 = adapter.getData().get(getPositionByTag("使用部门"));//使用部门
        submit.setEQOF01_EQPS0501(item1.getId());
        submit.setEQOF01_EQPS0502(item1.getContent());
        submit.setEQOF01_EQPS0506(item1.getContent2());
        // The creation time is the moment of saving, separate from the occurrence time row.
        submit.setCreateTime(DateUtils.stampToDate(DateUtils.getTime() + ""));
        submit.setEQOF0109(getValueByTag("报修人"));
        submit.setEQOF0110(getValueByTag("联系方式"));
        submit.setEQOF0102(getValueByTag("位置"));
        submit.setEQOF0103(getValueByTag("发生时间"));
        submit.setEQOF0112(getValueByTag("故障描述"));
        submit.setEQOF0108(getValueByTag("维修班组"));
        submit.setEQOF0135(getValueByTag("紧急程度"));
        // A position of -1 sends reviewer id 0 and a null name; showJumpReviewDialog may overwrite
        // both later.
        submit.setEQOF0131(reviewPosition < 0 ? 0 : reviewInfos.get(reviewPosition).getId());
        submit.setEQOF0132(reviewPosition < 0 ? null : reviewInfos.get(reviewPosition).getText());

        AddTroubleMultiple itemInfo6 = adapter.getData().get(getPositionByTag("综合事务分类"));
        submit.setEQOF0158(1);
        submit.setEQOF01_EQPS3301(itemInfo6.getId());
        submit.setEQOF01_EQPS3302(itemInfo6.getContent());
        submit.setEQOF01_EQPS3306(itemInfo6.getContent2());

        //更新默认值
        if (MySPUtils.getBoolean("USER_IS_COM")) {
            MySPUtils.put("USER_COM_PEOPLE", getValueByTag("报修人"));
            MySPUtils.put("USER_COM_PHONE", getValueByTag("联系方式"));
        }
        //更新自定义字段
        for (AddTroubleMultiple value : adapter.getData()) {
            if (value.getItemType() == 14 || value.getItemType() == 15) {
                ChangeUtils.setAttribute(submit, value.getContent2(), value.getContent());
            }
        }
    }

    private void doingSubmit() {
        List<File> fileList = new ArrayList<>();
        List<String> tempList = new ArrayList<>();
        // Works on a copy of the image list and keeps only paths that still exist, so deleted
        // files are silently left out of the upload.
        tempList.addAll(adapter.getData().get(getPositionByTag("故障图片")).getImageData());
        for (String tomp : tempList) {
            if (FileUtils.isFileExists(tomp)) fileList.add(new File(tomp));
        }
        postRepairFormOkHttp(fileList);
    }

    private void back() {
        //判断是否有输入信息
        List<String> imagePath = adapter.getData().get(getPositionByTag("故障图片")).getImageData();
        boolean canFinish = TextUtils.isEmpty(getValueByTag("综合事务分类")) && TextUtils.isEmpty(getValueByTag("位置")) &&
                TextUtils.isEmpty(getValueByTag("使用部门")) && TextUtils.isEmpty(getValueByTag("紧急程度")) &&
                TextUtils.isEmpty(getValueByTag("维修班组")) && TextUtils.isEmpty(getValueByTag("故障描述")) &&
                (imagePath == null || imagePath.isEmpty());
        if (canFinish) {
            finish();
        } else {
            // Any entered value asks for confirmation before leaving.
            DialogShowUtil.showFormBackDialog(this);
        }
    }

    /**
     * 必填项验证
     */
    private boolean checkCanSubmit() {
        // Stops at the first missing required row in list order and names it in the toast.
        for (int i = 0; i < adapter.getData().size(); i++) {
            AddTroubleMultiple item = adapter.getData().get(i);
            if (item.isMust()) {
                // The image row has no text content, so it is checked through its image list
                // instead.
                if ("故障图片".equals(item.getItemTag())) {
                    if (item.getImageData() == null || item.getImageData().isEmpty()) {
                        ToastUtils.showShort(R.string.add_trouble_tips_2);
                        return false;
                    }
                } else if (TextUtils.isEmpty(item.getContent())) {
                    ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 保存时满足开关条件 跳转审核界面
     */
    private void showJumpReviewDialog(boolean isDispatch) {
        // Builds submit if it does not exist yet, since the dialog is given it directly.
        if (submit == null) setSubmitData();
        (jumpReviewDialog = new JumpReviewDialog(this, submit, new JumpReviewDialog.OnClickListener() {
            @Override
            public void onClick(BasePopupView dialog, View view) {
                // Dispatch mode stores the group, the worker names and their ids (content2);
                // review mode stores the reviewer's name and id.
                if (isDispatch) {//调派
                    submit.setEQOF0108(jumpReviewDialog.getValueByTag("维修班组"));
                    submit.setEQOF0126(jumpReviewDialog.getValueByTag("维修人员"));
                    submit.setEQOF0127(jumpReviewDialog.getItemByTag("维修人员").getContent2());
                } else {
                    submit.setEQOF0132(jumpReviewDialog.getItemByTag("审核人").getContent());
                    submit.setEQOF0131(jumpReviewDialog.getItemByTag("审核人").getId());
                }
                // Submits before closing the dialog so the dialog's values are already copied into
                // submit.
                doingSubmit();
                dialog.dismiss();
            }

            @Override
            public void onAdapterClick(BasePopupView dialog, String tag, int position) {
                switch (tag) {
                    case "审核人":
                        // The reviewer lookup uses the form's department, the same as the reviewer
                        // text click.
                        AddTroubleMultiple info6 = adapter.getData().get(getPositionByTag("使用部门"));
                        getReviewPersonOkHttp(info6.getId() == 0 ? "" : info6.getId() + "");
                        break;
                    case "维修班组":
                        getTypeOkHttp(GROUP, groupData);
                        break;
                    case "维修人员":
                        Intent intent1 = new Intent(AddTroubleNoActivity.this, ChoosePersonActivity.class);
                        // The chosen workers come back through onActivityResult under request code
                        // 1.
                        intent1.putExtra("Choose_Type", 5);
                        intent1.putExtra("Group", jumpReviewDialog.getValueByTag("维修班组"));
                        intent1.putExtra("ParamType", 2);
                        startActivityForResult(intent1, 1);
                        break;
                }
            }
        })).setDispatch(isDispatch);
        // Destroyed on dismiss, so each save builds a fresh dialog bound to the current submit
        // object.
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(jumpReviewDialog).show();
    }

    /**
     * 选择发生时间窗口
     */
    private void showDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_dialog_date_time, null);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        builder.setView(view);

        // Both pickers start at the current date and time.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

        builder.setPositiveButton(R.string.com_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int year = datePicker.getYear();
                // DatePicker months are 0-based, so January 0 becomes "01" after adding 1 and
                // padding.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                int hour = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();

                StringBuffer sb = new StringBuffer();
                sb.append(String.format("%d-%02d-%02d", year, month, day));
                sb.append(" ");
                // Seconds come from the clock at confirm time, since the picker has no seconds
                // field.
                sb.append(String.format("%02d:%02d:%s", hour, minute, TimeUtils.getNowString(new SimpleDateFormat("ss"))));

                adapter.getData().get(getPositionByTag("发生时间")).setContent(sb.toString());
                adapter.notifyItemChanged(getPositionByTag("发生时间"), "");
                // Cancels only after the row is updated.
                dialog.cancel();
            }
        });

        builder.setNegativeButton(R.string.com_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel clears the time rather than keeping the old value, so a required time
                // must be chosen again.
                adapter.getData().get(getPositionByTag("发生时间")).setContent("");
                adapter.notifyItemChanged(getPositionByTag("发生时间"), "");
            }
        });

        builder.create().show();
    }

    /**
     * 弹出字符串窗口
     *
     * @param type 弹框类型
     * @param list 弹框数据
     */
    private void setDialog(int type, List<String> list) {
        // An empty option list shows a toast instead of an empty popup.
        if (list.size() == 0) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        // Groups open a picker activity, with each name wrapped in a ComChooseInfo whose id is 0;
        // the choice returns through onActivityResult.
        if (type == GROUP) {//维修班组
            List<ComChooseInfo> data = new ArrayList<>();
            for (String text : list) {
                data.add(new ComChooseInfo(0, text));
            }
            Intent intent = new Intent(AddTroubleNoActivity.this, CommonChooseActivity.class);
            intent.putExtra("Title", getString(R.string.str_6));//维修班组
            intent.putExtra("DataList", (Serializable) data);
            startActivityForResult(intent, 1);
            return;
        }
        // Assume a cancel until an item is chosen; the selection callback resets this.
        isCancel = true;
        ComStringListDialog dialog = new ComStringListDialog(this, (view, pos, text) -> {
            isCancel = false;
            switch (type) {
                case URGENT:
                    adapter.getData().get(getPositionByTag("紧急程度")).setContent(urgentData.get(pos));
                    adapter.notifyItemChanged(getPositionByTag("紧急程度"), "");
                    break;
                case GRADE:
                    adapter.getData().get(getPositionByTag("故障等级")).setContent(gradeData.get(pos));
                    adapter.notifyItemChanged(getPositionByTag("故障等级"), "");
                    break;
                case REVIEW:
                    // Stores the position for setSubmitData and mirrors the reviewer to an open
                    // review dialog.
                    tvCheckPeople.setText(reviewData.get(pos));
                    reviewPosition = pos;
                    if (jumpReviewDialog != null)
                        jumpReviewDialog.setItemValue("审核人", reviewInfos.get(reviewPosition).getText(), "", reviewInfos.get(reviewPosition).getId());
                    break;
            }
            view.dismiss();
        });
        dialog.setData(list);
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Closing the reviewer popup without choosing clears any earlier reviewer.
                        if (type == REVIEW && isCancel) {
                            tvCheckPeople.setText("");
                            reviewPosition = -1;
                        }
                    }
                })
                .asCustom(dialog).show();
    }

    /**
     * 录音控制窗口
     */
    private void setRecoderDialog() {
        // Bottom-anchored recording panel; its button is wired to this activity's onClick.
        recoderDialog = new Dialog(this, R.style.BottomDialog);
        @SuppressLint("InflateParams") RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_dialog_recoder_bottom, null);
        contentView.findViewById(R.id.iv_recorder_btm).setOnClickListener(this);
        recoderDialog.setContentView(contentView);
        Window dialogWindow = recoderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full screen width; the height comes from the layout's own measurement below.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with unspecified specs gives the layout's natural height for the window.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();

        dialogWindow.setAttributes(lp);
        recoderDialog.show();
    }

    /**
     * 申请录音权限
     */
    private void doOpenAudio() {
        XXPermissions.with(this)
                .permission("android.permission.RECORD_AUDIO")
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title6), StringUtils.getString(R.string.permission_msg6)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Opens the recorder only when every requested permission is granted.
                        if (all) {
                            setRecoderDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String permissionsSting = PermissionHelper.getPermissionText(permissions);
                        // Permanently denied permissions lead to the settings dialog; otherwise a
                        // toast names the missing ones.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(AddTroubleNoActivity.this, permissionsSting);
                        } else {
                            Toast.makeText(AddTroubleNoActivity.this, getString(R.string.permission_get_fail, permissionsSting), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 申请相机权限，添加图片
     */
    private void doOpenCamera() {
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionWithImage("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title8), StringUtils.getString(R.string.permission_msg8)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Up to five media items in total, e.g. with two already attached the
                            // selector allows three more.
                            int num = 5 - adapter.getData().get(getPositionByTag("故障图片")).getImageData().size();
                            SelectPhotoDialog dialog = new SelectPhotoDialog(AddTroubleNoActivity.this, AddTroubleNoActivity.this, num, 1);
                            // Videos may be picked too; they skip compression in onActivityResult.
                            dialog.setCanVideo(true);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String permissionsSting = PermissionHelper.getPermissionText(permissions);
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(AddTroubleNoActivity.this, permissionsSting);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, permissionsSting), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecorderEvent loginInfo) {
        // Closes the recorder panel, then stores the recording in the voice row.
        recoderDialog.dismiss();
        adapter.getData().get(getPositionByTag("报修语音")).setContent(loginInfo.getFilePath());
        // The duration label is the time cast to int with a double quote appended, e.g. 12 becomes
        // 12".
        adapter.getData().get(getPositionByTag("报修语音")).setContent2((int) loginInfo.getTime() + "\"");
        adapter.notifyItemChanged(getPositionByTag("报修语音"), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getKey()) {
            case "AddTrouble_Add":
                // This event key starts the camera permission and media selection flow.
                doOpenCamera();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback follows the activity lifecycle: paused here on pause, resumed on resume.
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
        // Releases audio resources and stops event delivery once the activity is gone.
        DialogManager.stopDialogManger();
        MediaManager.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 播放录音
     *
     * @param position position
     */
    private void playerAudio(View v, int position) {
        // Marks the voice row as clicked and redraws it before playback toggles.
        adapter.getData().get(position).setClick(true);
        adapter.notifyItemChanged(position, "");
        ImageView ivAnim = (ImageView) v.findViewById(R.id.recorder_anim);
        // A tap while audio plays pauses it and shows the static icon; otherwise the animation
        // starts and playback begins.
        if (MediaManager.isPlaying()) {
            MediaManager.pause();
            ivAnim.setBackgroundResource(R.mipmap.r_anim3);
        } else {
            ivAnim.setBackgroundResource(R.drawable.play_anim1);
            AnimationDrawable animationDrawable = (AnimationDrawable) ivAnim.getBackground();
            animationDrawable.start();

            // The completion callback puts back the static icon when playback ends.
            MediaManager.playSound(adapter.getData().get(position).getContent(),
                    mediaPlayer -> ivAnim.setBackgroundResource(R.mipmap.r_anim3));
        }
    }

    private int getPositionByTag(String tag) {
        // Returns 0 when no row matches, so callers then address the first row.
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {//查出数据源的下标
            // Returns the first row whose tag matches, which is why fixed rows win over custom
            // rows with the same text.
            if (MyTextUtils.getValue(tag).equals(adapter.getData().get(i).getItemTag())) {
                position = i;
                break;
            }
        }
        return position;
    }

    private String getValueByTag(String tag) {
        // A missing tag yields "", which callers treat as an empty field.
        String msg = "";
        for (AddTroubleMultiple info : adapter.getData()) {
            if (MyTextUtils.getValue(tag).equals(info.getItemTag())) {
                msg = info.getContent();
                break;
            }
        }
        return msg;
    }

    @Override
    public void onBackPressed() {
        // The system back key runs the same unsaved-input check as the title back button.
        back();
    }
}
