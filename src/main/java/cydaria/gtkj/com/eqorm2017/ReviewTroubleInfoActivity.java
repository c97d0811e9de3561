/*
 * Shows one repair request for review and lets the current user either approve it with an
 * assignment or reject it. The record arrives in one of three ways: a notification-popup click, an
 * EQMS0107 extra, or a serialized EQOF01 with a CanReview flag. The first two fetch it by id
 * through getDataOkHttp. init then builds the list rows, wires the clicks, and starts the picture
 * and custom-field requests; the custom-field callback always chains into the processing-record
 * request. Both dialogs write into the shared formInfo, which doingSubmit serializes and posts; on
 * success the activity returns result code 66 and finishes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.ReviewTroubleInfoAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.CustomFieldInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.EQOF03;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.GroupInfo;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.dialog.ReviewToOutsourceDialog;
import cydaria.gtkj.com.dialog.ReviewTroubleDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * setBaseTitle and isShowLoading are inherited from BaseActivity; the second one wraps every
 * network call here and is switched off first in each callback that turned it on.
 */
public class ReviewTroubleInfoActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult. The outsource-unit and repair-person pickers
     * both use the literal 1 and are told apart by result code: the unit chooser's code for the
     * unit and 31 for people.
     */
    private final int REQUEST_GROUP = 2;
    private final int REQUEST_REVIEW_PEOPLE = 3;

    /**
     * Intent key read only when a serialized record is passed in; when the record is fetched by
     * id, isCan is derived from EQOF0131 instead.
     */
    public static final String CANREVIEW = "CanReview";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Rebuilt on every init call. getPositionByTag, the listeners and every list-editing callback
     * dereference it, so they may run only after init has created it.
     */
    private ReviewTroubleInfoAdapter adapter;
    /**
     * Passed to both dialogs when they are built. doingSubmit then changes it in place before it
     * is converted to JSON, so it is the single source for both display and submission.
     */
    private EQOF01 formInfo;

    /**
     * Both dialogs are created on first use and shown with isDestroyOnDismiss(false), so values
     * entered in them survive closing and reopening.
     */
    private ReviewTroubleDialog rejectDialog;
    /**
     * The picker activities are started only from this dialog's handlers, so it already exists
     * when onActivityResult and the date listener write into it.
     */
    private ReviewTroubleDialog reviewDialog;
    /**
     * Set only on the notification and EQMS0107 paths. getDataOkHttp sends it as EQOF0101,
     * including the retry from the error layout, which only appears after such a fetch.
     */
    private String id;

    /**
     * Decides in init whether the bottom bar with the reject and approve buttons is visible.
     */
    private boolean isCan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_trouble_info);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1));
        tvCancel.setText(R.string.str_2);
        tvOk.setText(R.string.str_3);

        // The callback runs when the activity is opened from a push popup. It pulls EQOF0101 out
        // of the extras map text, refetches the record and reports the message as read, just like
        // the extraMap branch below.
        PopupNotifyClick popupNotifyClick = new PopupNotifyClick((title, content, extraMap) -> {
            Log.d("xxx", "辅助弹窗, title: " + title + ", content: " + content + ", extraMap: " + extraMap);
            id = DataLoadUtils.getAliParameter(extraMap.toString(), "EQOF0101");
            getDataOkHttp();
            DataLoadUtils.postReadOkHttp(extraMap.toString());
        });
        // The helper receives the launching intent so it can detect a popup launch and fire the
        // callback above.
        popupNotifyClick.onCreate(this, getIntent());

        String extraMap = getIntent().getStringExtra("extraMap");
        String eqms0107 = getIntent().getStringExtra("EQMS0107");
        // Precedence is extraMap first, then EQMS0107, then the serialized FormInfo. Only the last
        // path skips the network and calls init directly.
        if (extraMap != null) {
            id = DataLoadUtils.getAliParameter(extraMap, "EQOF0101");
            getDataOkHttp();
            DataLoadUtils.postReadOkHttp(extraMap);
        } else if (eqms0107 != null) {
            id = String.valueOf(eqms0107);
            getDataOkHttp();
        } else {
            formInfo = (EQOF01) getIntent().getSerializableExtra("FormInfo");
            isCan = getIntent().getBooleanExtra(CANREVIEW, false);
            // Without a record the method returns before init, so no rows, listeners or requests
            // are set up.
            if (formInfo == null) {
                return;
            }
            init();
        }

    }

    /**
     * Requires formInfo to be non-null. The rows must exist before listener() attaches to the
     * adapter and before the two requests look rows up by tag.
     */
    private void init() {
        llBottom.setVisibility(isCan ? View.VISIBLE : View.GONE);
        // Only an EQOF0158 of exactly 1 selects the comprehensive layout; null and every other
        // value select the device layout. getCustomOkHttp and getReviewPersonOkHttp use the same
        // test.
        if (formInfo.getEQOF0158() != null && formInfo.getEQOF0158() == 1) {
            initCompre();
        } else {
            initDevice();
        }

        listener();
        getPicDataOkHttp();
        getCustomOkHttp();
    }

    /**
     * Builds the row list for a comprehensive request. The first Form1Multiple argument picks the
     * adapter's row kind; kind 8 rows are section headers that carry an icon resource.
     */
    private void initCompre() {
        List<String> hideRequire = MyTextUtils.getHideRequireControl().getHideCompreTrouble();
        List<Form1Multiple> datas = new ArrayList<>();
        datas.add(new Form1Multiple(8, "F_T_故障信息", getString(R.string.f_gzxx), R.mipmap.title_trouble, true));
        datas.add(new Form1Multiple(1, "报修单号", getString(R.string.f_bxdh), formInfo.getEQOF0117()));
        datas.add(new Form1Multiple(1, "故障描述", getString(R.string.f_gzms), formInfo.getEQOF0112()));
        // The picture row starts with false. getPicDataOkHttp switches it on with setShow(true)
        // only after images arrive.
        datas.add(new Form1Multiple(7, "故障图片", getString(R.string.f_gztp), "", false, false));
        datas.add(new Form1Multiple(1, "综合事务分类", getString(R.string.f_zhswfl), formInfo.getEQOF01_EQPS3302()));
        datas.add(new Form1Multiple(1, "位置", getString(R.string.f_wz), formInfo.getEQOF0102(), hideRequire.contains("EQOF0102"), false));
        datas.add(new Form1Multiple(1, "使用部门", getString(R.string.f_sybm), formInfo.getEQOF01_EQPS0502(), hideRequire.contains("EQOF01_EQPS0501"), false));
        datas.add(new Form1Multiple(1, "紧急程度", getString(R.string.f_jjcd), formInfo.getEQOF0135(), hideRequire.contains("EQOF0135"), false));

        // If EQOF0109 is listed, a single reporter row is added, and it carries the phone in
        // content2 when EQOF0110 is also listed. Otherwise only a phone row is added. Only the
        // phone row's tag is dialled by the item click handler.
        if (hideRequire.contains("EQOF0109")) {
            Form1Multiple multiple = new Form1Multiple(1, "报修人", getString(R.string.f_bxr), formInfo.getEQOF0109(), hideRequire.contains("EQOF0109"), false);
            if (hideRequire.contains("EQOF0110")) {
                multiple.setContent2(formInfo.getEQOF0110());
            }
            datas.add(multiple);
        } else {
            datas.add(new Form1Multiple(1, "联系电话", getString(R.string.f_lxdh), formInfo.getEQOF0110(), hideRequire.contains("EQOF0110"), false));
        }

        datas.add(new Form1Multiple(1, "发生时间", getString(R.string.f_fssj), formInfo.getEQOF0103(), hideRequire.contains("EQOF0103"), false));
        datas.add(new Form1Multiple(1, "报修时间", getString(R.string.f_bxsj), formInfo.getCreateTime(), true, false));

        datas.add(new Form1Multiple(8, "F_T_其它信息", getString(R.string.f_qtxx), R.mipmap.title_other, false));
        // The review section appears only when EQOF0132 is non-empty and EQOF0130 is set. The
        // status text is compared with localized resource strings to choose the extra rows:
        // status_ljwx adds the group and person rows, status_lrjh adds the planned time before
        // them, and status_zww adds the outsource unit.
        if (!TextUtils.isEmpty(formInfo.getEQOF0132()) && formInfo.getEQOF0130() != null) {
            Form1Multiple formInfo1 = new Form1Multiple(8, "F_T_审核信息", getString(R.string.f_shxx), R.mipmap.title_review, true);
            String reviewStatus = ChangeUtils.getEQOF0130Status(formInfo.getEQOF0130() == null ? 1 : formInfo.getEQOF0130());
            formInfo1.setContent2(reviewStatus);
            datas.add(formInfo1);

            if (reviewStatus.equals(StringUtils.getString(R.string.status_ljwx))) {
                datas.add(new Form1Multiple(1, "维修班组", getString(R.string.f_wxbz), formInfo.getEQOF0108()));
                datas.add(new Form1Multiple(1, "维修人员", getString(R.string.f_wxry), formInfo.getEQOF0126()));
            } else if (reviewStatus.equals(StringUtils.getString(R.string.status_lrjh))) {
                datas.add(new Form1Multiple(1, "计划时间", getString(R.string.f_jhsj), DateUtils.getYearTime(formInfo.getEQOF0129()), reviewStatus.equals(StringUtils.getString(R.string.status_lrjh)), true));
                datas.add(new Form1Multiple(1, "维修班组", getString(R.string.f_wxbz), formInfo.getEQOF0108()));
                datas.add(new Form1Multiple(1, "维修人员", getString(R.string.f_wxry), formInfo.getEQOF0126()));
            } else if (reviewStatus.equals(StringUtils.getString(R.string.status_zww))) {
                datas.add(new Form1Multiple(1, "外委单位", getString(R.string.f_wwdw), formInfo.getEQOF0115()));
            }
        }

        // This placeholder row follows the process header. getProcessOkHttp later clears the rows
        // after that header and appends the fetched records.
        datas.add(new Form1Multiple(8, "F_T_处理进度", getString(R.string.f_cljd), R.mipmap.title_process, true));
        datas.add(new Form1Multiple(1, getString(R.string.str_8), ""));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ReviewTroubleInfoAdapter(datas, null);

        recyclerView.setAdapter(adapter);

    }

    /**
     * Builds the device-request rows. Unlike initCompre, it also adds a voice row, a stop-state
     * row, fault level and fault type rows, and a collapsible block of device details.
     */
    private void initDevice() {
        List<String> hideRequire = MyTextUtils.getHideRequireControl().getHideTrouble();
        List<Form1Multiple> datas = new ArrayList<>();
        datas.add(new Form1Multiple(8, "F_T_设备信息", getString(R.string.f_sbxx), R.mipmap.title_device, true));
        datas.add(new Form1Multiple(1, "设备编码", getString(R.string.f_sbbm), formInfo.getEQOF0124()));
        datas.add(new Form1Multiple(1, "设备名称", getString(R.string.f_sbmc), formInfo.getEQOF0123()));
        datas.add(new Form1Multiple(1, "规格型号", getString(R.string.f_ggxh), formInfo.getEQOF0125()));
        datas.add(new Form1Multiple(1, "设备类型", getString(R.string.f_sblb), formInfo.getEQOF01_EQPS0702()));
        datas.add(new Form1Multiple(1, "使用部门", getString(R.string.f_sybm), formInfo.getEQOF01_EQPS0502()));
        datas.add(new Form1Multiple(1, "设备位置", getString(R.string.f_sbwz), formInfo.getEQOF0102(), hideRequire.contains("EQOF0102"), false));
        // The location row's flag is true only when EQEQ01103 is non-empty. Tapping the row looks
        // up the device by code and opens the map.
        datas.add(new Form1Multiple(5, "地理位置", StringUtils.getString(R.string.f_dlwz), formInfo.getEQEQ01103(), !TextUtils.isEmpty(formInfo.getEQEQ01103()), false));
        // A kind 9 row tagged "F_M_设备信息" acts as the expand and collapse toggle; the click handler
        // matches that tag.
        datas.add(new Form1Multiple(9, "F_M_设备信息", "F_M_设备信息", ""));
        datas.add(new Form1Multiple(8, "F_T_故障信息", getString(R.string.f_gzxx), R.mipmap.title_trouble, true));
        datas.add(new Form1Multiple(1, "报修单号", getString(R.string.f_bxdh), formInfo.getEQOF0117()));
        datas.add(new Form1Multiple(1, "故障描述", getString(R.string.f_gzms), formInfo.getEQOF0112()));
        datas.add(new Form1Multiple(6, "报修语音", getString(R.string.f_bxyy), formInfo.getEQOF0136(), !TextUtils.isEmpty(formInfo.getEQOF0136()), false));
        datas.add(new Form1Multiple(7, "故障图片", getString(R.string.f_gztp), "", false, false));
        // Maps the Boolean EQOF0155 to the yes or no string; a null value gives an empty string.
        String state = formInfo.getEQOF0155() == null ? "" : getString(formInfo.getEQOF0155() ? R.string.com_yes : R.string.com_no);
        datas.add(new Form1Multiple(1, "是否停机", getString(R.string.f_sftj), state, hideRequire.contains("EQOF0155"), false));
        if (hideRequire.contains("EQOF0109")) {
            Form1Multiple multiple = new Form1Multiple(1, "报修人", getString(R.string.f_bxr), formInfo.getEQOF0109(), hideRequire.contains("EQOF0109"), false);
            if (hideRequire.contains("EQOF0110")) {
                multiple.setContent2(formInfo.getEQOF0110());
            }
            datas.add(multiple);
        } else {
            datas.add(new Form1Multiple(1, "联系电话", getString(R.string.f_lxdh), formInfo.getEQOF0110(), hideRequire.contains("EQOF0110"), false));
        }
        datas.add(new Form1Multiple(1, "发生时间", getString(R.string.f_fssj), formInfo.getEQOF0103(), hideRequire.contains("EQOF0103"), false));
        datas.add(new Form1Multiple(1, "报修时间", getString(R.string.f_bxsj), formInfo.getCreateTime(), true, false));

        // The other-info header's flag is true when any one of its three fields is listed in
        // hideRequire.
        boolean otherGroup = hideRequire.contains("EQOF0135") || hideRequire.contains("EQOF0122") || hideRequire.contains("EQOF01_EQPS1301");
        datas.add(new Form1Multiple(8, "F_T_其它信息", getString(R.string.f_qtxx), R.mipmap.title_other, otherGroup));
        datas.add(new Form1Multiple(1, "紧急程度", getString(R.string.f_jjcd), formInfo.getEQOF0135(), hideRequire.contains("EQOF0135"), false));
        datas.add(new Form1Multiple(1, "故障等级", getString(R.string.f_gzdj), formInfo.getEQOF0122(), hideRequire.contains("EQOF0122"), false));
        datas.add(new Form1Multiple(1, "故障类别", getString(R.string.f_gzlb), formInfo.getEQOF01_EQPS1302(), hideRequire.contains("EQOF01_EQPS1301"), false));

        if (!TextUtils.isEmpty(formInfo.getEQOF0132()) && formInfo.getEQOF0130() != null) {
            Form1Multiple formInfo1 = new Form1Multiple(8, "F_T_审核信息", getString(R.string.f_shxx), R.mipmap.title_review, true);
            String reviewStatus = ChangeUtils.getEQOF0130Status(formInfo.getEQOF0130() == null ? 1 : formInfo.getEQOF0130());
            formInfo1.setContent2(reviewStatus);
            datas.add(formInfo1);

            if (reviewStatus.equals(StringUtils.getString(R.string.status_ljwx))) {
                datas.add(new Form1Multiple(1, "维修班组", getString(R.string.f_wxbz), formInfo.getEQOF0108()));
                datas.add(new Form1Multiple(1, "维修人员", getString(R.string.f_wxry), formInfo.getEQOF0126()));
            } else if (reviewStatus.equals(StringUtils.getString(R.string.status_lrjh))) {
                datas.add(new Form1Multiple(1, "计划时间", getString(R.string.f_jhsj), DateUtils.getYearTime(formInfo.getEQOF0129()), reviewStatus.equals(StringUtils.getString(R.string.status_lrjh)), true));
                datas.add(new Form1Multiple(1, "维修班组", getString(R.string.f_wxbz), formInfo.getEQOF0108()));
                datas.add(new Form1Multiple(1, "维修人员", getString(R.string.f_wxry), formInfo.getEQOF0126()));
            } else if (reviewStatus.equals(StringUtils.getString(R.string.status_zww))) {
                datas.add(new Form1Multiple(1, "外委单位", getString(R.string.f_wwdw), formInfo.getEQOF0115()));
            }
        }

        datas.add(new Form1Multiple(8, "F_T_处理进度", getString(R.string.f_cljd), R.mipmap.title_process, true));
        datas.add(new Form1Multiple(1, getString(R.string.str_8), ""));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ReviewTroubleInfoAdapter(datas, null);

        recyclerView.setAdapter(adapter);

        // Positions are computed only after setAdapter, because getPositionByTag reads the
        // adapter's data. The block runs from "规格型号" to "地理位置" and starts collapsed (false).
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(getPositionByTag("规格型号"),
                getPositionByTag("地理位置"), false);
        adapter.setMoreInfo(moreInfo);
        adapter.notifyDataSetChanged();

    }

    /**
     * Item clicks dispatch on the row's itemTag; child-view clicks dispatch on the clicked view
     * id.
     */
    private void listener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                String tag = adapter.getData().get(position).getItemTag();
                switch (tag) {
                    case "F_M_设备信息":

                        // Flips the collapse state and refreshes end - start + 2 rows from start.
                        // For example, start 3 and end 7 refresh 6 rows, 3 through 8, so the row
                        // just after the block, the toggle in initDevice's order, is rebound too.
                        adapter.getMoreInfo().setExpand(!adapter.getMoreInfo().isExpand());
                        adapter.notifyItemRangeChanged(adapter.getMoreInfo().getStartPosition(),
                                adapter.getMoreInfo().getEndPosition() - adapter.getMoreInfo().getStartPosition() + 2);
                        recyclerView.scrollToPosition(0);
                        break;
                    case "联系电话":
                        PhoneUtils.dial(adapter.getData().get(position).getContent());
                        break;
                    case "地理位置":

                        // EQOF0124 is the value shown in the "设备编码" row and is sent as the device
                        // code.
                        getDeviceInfoOkHttp(formInfo.getEQOF0124());

                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Repeated taps within ClickUtil's window are ignored, so a double tap cannot start
            // and stop playback at once.
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.iv_clear:
                    // Empties the row's content and rebinds only that row, using an empty payload
                    // for a partial update.
                    adapter.getData().get(position).setContent("");
                    adapter.notifyItemChanged(position, "");
                    break;
                case R.id.fl_have:
                    playerAudio(view, position);
                    break;
                default:
                    break;
            }
        });
    }

    @OnClick({R.id.ll_error, R.id.ll_cancel, R.id.ll_ok})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_error:
                // The error layout is visible only after a failed getDataOkHttp, so tapping it
                // simply retries the same fetch.
                getDataOkHttp();
                break;
            case R.id.ll_cancel:
                showRejectDialog();
                break;
            case R.id.ll_ok:
                showReviewDialog();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker closed without returning data ends here, and the dialog keeps its earlier
        // values.
        if (data == null) {
            return;
        }

        // Request code 1 is shared by the person picker and the outsource-unit picker; the result
        // code tells the two apart.
        if (requestCode == 1) {
            switch (resultCode) {
                case 31:
                    String keyword = data.getStringExtra("MainGroup");
                    // Joins the selected people into parallel comma-separated strings and strips
                    // the trailing comma. For example, (A,5) and (B,9) become "A,B" and "5,9". An
                    // empty list leaves both strings empty.
                    List<IdInfo> idInfos = (List<IdInfo>) data.getSerializableExtra("PeopleList");
                    StringBuilder peopleName = new StringBuilder();
                    StringBuilder peopleId = new StringBuilder();
                    for (IdInfo item : idInfos) {
                        peopleName.append(item.getText()).append(",");
                        peopleId.append(item.getId()).append(",");
                    }
                    if (peopleName.length() > 0 && peopleId.length() > 0) {
                        peopleName.deleteCharAt(peopleName.length() - 1);
                        peopleId.deleteCharAt(peopleId.length() - 1);
                    }
                    // The group returned with the people replaces the dialog's group only when it
                    // is non-empty.
                    if (!TextUtils.isEmpty(keyword)) {
                        reviewDialog.setItemValue("维修班组", keyword, "", 0);
                    }
                    reviewDialog.setItemValue("维修人员", peopleName.toString(), peopleId.toString(), 0);
                    break;
                case OutsourceUnitChooseActivity.ResultCode:
                    CangKuInfo cangKuInfo = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    reviewDialog.setItemValue("外委单位", cangKuInfo.getText(), cangKuInfo.getId());
                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_GROUP && resultCode == CommonChooseActivity.ResultCode) {
            ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
            reviewDialog.setItemValue("维修班组", chooseInfo.getName(), chooseInfo.getID());
        } else if (requestCode == REQUEST_REVIEW_PEOPLE && resultCode == CommonChooseActivity.ResultCode) {
            ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
            reviewDialog.setItemValue("下一审核人", chooseInfo.getName(), chooseInfo.getID());
        }

    }

    /**
     * The reject path sets the status to the code of status_bh, clears the assignment fields,
     * stores the reject opinion and posts an empty AuditorId. The approve path copies each dialog
     * field and posts the given id, which is a next auditor only when called from the outsource
     * dialog.
     */
    private void doingSubmit(boolean isReject, String id) {
        if (isReject) {
            formInfo.setEQOF0130(ChangeUtils.getEQOF0130Code(StringUtils.getString(R.string.status_bh)));
            formInfo.setEQOF0108(null);
            formInfo.setEQOF0126(null);
            formInfo.setEQOF0127(null);
            formInfo.setEQOF0128(rejectDialog.getValueByTag("驳回意见"));
            formInfo.setEQOF0129(null);
            formInfo.setEQOF0133(0);
            formInfo.setEQOF0134(null);
            formInfo.setEQOF0115(null);
            String json = new Gson().toJson(formInfo);
            postDataOkHttp(json, "");
        } else {
            formInfo.setEQOF0130(ChangeUtils.getEQOF0130Code(reviewDialog.getValueByTag("处理意见")));
            formInfo.setEQOF0108(reviewDialog.getValueByTag("维修班组"));
            formInfo.setEQOF0126(reviewDialog.getValueByTag("维修人员"));
            // EQOF0127 takes the person row's content2, not its displayed names.
            formInfo.setEQOF0127(reviewDialog.getItemByTag("维修人员").getContent2());
            formInfo.setEQOF0128(reviewDialog.getValueByTag("审核意见"));
            formInfo.setEQOF0129(reviewDialog.getValueByTag("列入计划时间"));
            // The next reviewer's name comes from the row's content and its id from getId, both
            // set by onActivityResult from the picker.
            formInfo.setEQOF0134(reviewDialog.getItemByTag("下一审核人").getContent());
            formInfo.setEQOF0133(reviewDialog.getItemByTag("下一审核人").getId());
            formInfo.setEQOF0115(reviewDialog.getValueByTag("外委单位"));

            String json = new Gson().toJson(formInfo);
            postDataOkHttp(json, id);
        }

    }

    /**
     * Posts the form JSON as troubleService together with AuditorId. On a true status it shows the
     * server message, sets result code 66 and finishes. On a false status it shows the error
     * message. Any parse exception shows data_exception.
     */
    private void postDataOkHttp(String json, String AuditId) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ReviewTrouble", new OkhttpManager.StringCallback() {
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
        }, new OkhttpManager.Param("troubleService", json), new OkhttpManager.Param("AuditorId", AuditId));
    }

    /**
     * Hides the normal layout before the request. A network failure shows the error layout, and a
     * record that parses shows the normal layout and runs init.
     */
    private void getDataOkHttp() {
        isShowLoading(true);
        llNormal.setVisibility(View.GONE);
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleServiceById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQOF01>>() {
                    }.getType();
                    Result<EQOF01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        formInfo = result.getResData();
                        // A true status with no record returns with both layouts hidden, leaving a
                        // blank screen.
                        if (formInfo == null) return;
                        llError.setVisibility(View.GONE);
                        llNormal.setVisibility(View.VISIBLE);

                        // EQOF0131 of 0 lets anyone review; otherwise it must equal the stored
                        // user id. For example, 42 against a stored 42 shows the bottom bar, and
                        // 42 against 7 hides it.
                        if (formInfo.getEQOF0131() == 0 || formInfo.getEQOF0131() == MySharedImport.getID()) {
                            isCan = true;
                        } else {
                            isCan = false;
                        }

                        init();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQOF0101", id));
    }

    /**
     * Failures and exceptions are silent. Images are attached only when the list is non-empty, so
     * an empty result leaves the picture row hidden.
     */
    private void getPicDataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroublePic", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<String>>>() {
                    }.getType();
                    Result<List<String>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<String> picList = result.getResData();
                        if (picList != null && picList.size() > 0) {
                            adapter.getData().get(getPositionByTag("故障图片")).setImageData(picList);
                            adapter.getData().get(getPositionByTag("故障图片")).setShow(true);
                            adapter.notifyItemChanged(getPositionByTag("故障图片"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQF0101", "" + formInfo.getEQOF0101()));
    }

    /**
     * The Type value follows the layout choice. Each field's value is read from formInfo by the
     * field's id, and fields with an empty label or value are skipped.
     */
    private void getCustomOkHttp() {

        String controller;
        if (formInfo.getEQOF0158() != null && formInfo.getEQOF0158() == 1) {
            controller = "CompreTroubleServiceFiled";
        } else {
            controller = "TroubleServiceFiled";
        }

        OkhttpManager.postAsyn(MyApplication.URL + "GetCustomFields", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                getProcessOkHttp();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<CustomFieldInfo>>>() {
                    }.getType();
                    Result<List<CustomFieldInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<CustomFieldInfo> customList = result.getResData();
                        if (customList != null && customList.size() > 0) {
                            List<Form1Multiple> diyList = new ArrayList<>();
                            for (CustomFieldInfo item : customList) {
                                String value = ChangeUtils.getAttribute(formInfo, item.getId());
                                if (TextUtils.isEmpty(item.getText()) || TextUtils.isEmpty(value)) {
                                    continue;
                                }

                                diyList.add(new Form1Multiple(1, item.getText(), value));
                            }
                            if (!diyList.isEmpty()) {
                                // Custom rows go right after the other-info header in the
                                // comprehensive layout, and after the "故障类别" row in the device
                                // layout. In both cases the header is switched on.
                                if (formInfo.getEQOF0158() != null && formInfo.getEQOF0158() == 1) {
                                    int position = getPositionByTag("F_T_其它信息");
                                    adapter.getData().get(position).setShow(true);
                                    adapter.addData(position + 1, diyList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.getData().get(getPositionByTag("F_T_其它信息"))
                                            .setShow(true);
                                    adapter.addData(getPositionByTag("故障类别") + 1, diyList);
                                    adapter.notifyDataSetChanged();
                                }
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every response, whether it succeeds, fails or throws, and
                    // onFailure calls it too. The process rows are therefore located by tag only
                    // after any custom rows have shifted positions.
                    getProcessOkHttp();
                }
            }
        }, new OkhttpManager.Param("Type", controller));

    }

    /**
     * Posts a JSON body {"TroubeId": EQOF0101} to a URL built by PathUtils.getBaseUrl, which is a
     * different base from the MyApplication.URL endpoints used elsewhere.
     */
    private void getProcessOkHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("TroubeId", formInfo.getEQOF0101());
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/EquipmentRepair/GetRepairOperationRecord"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // On failure the rows after the process header are dropped and a single
                        // str_7 row is appended.
                        int start1 = getPositionByTag("F_T_处理进度") + 1;
                        for (int i = start1; i < adapter.getData().size(); i++) {
                            adapter.getData().remove(i);
                        }
                        adapter.notifyDataSetChanged();
                        adapter.addData(new Form1Multiple(1, getString(R.string.str_7), ""));

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Type type = new TypeToken<ResultData<List<EQOF03>>>() {
                            }.getType();
                            ResultData<List<EQOF03>> resultData = new Gson().fromJson(response, type);
                            // A false status changes nothing, so the str_8 placeholder stays in
                            // place.
                            if (resultData.isStatus()) {
                                List<EQOF03> formList = resultData.getData();
                                List<Form1Multiple> datas = new ArrayList<>();

                                int start = getPositionByTag("F_T_处理进度") + 1;
                                for (int i = start; i < adapter.getData().size(); i++) {
                                    adapter.getData().remove(i);
                                }
                                adapter.notifyDataSetChanged();

                                if (formList != null && !formList.isEmpty()) {
                                    for (EQOF03 item : formList) {
                                        // Each record becomes a kind 14 row. Its title is the
                                        // creator, its content is the state text plus a full-width
                                        // space plus EQOF0303, and content2 holds the creation
                                        // time.
                                        Form1Multiple formInfo1 = new Form1Multiple(14,
                                                item.getCreator(), ChangeUtils.getProcessState(item.getEQOF0302()) + "　" + item.getEQOF0303());
                                        formInfo1.setContent2(item.getCreateTime());
                                        datas.add(formInfo1);
                                    }
                                    adapter.addData(datas);
                                } else {
                                    adapter.addData(new Form1Multiple(1, getString(R.string.com_empty), ""));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Gson().toJson(map));
    }

    /**
     * Looks the device up by code under EQEQ0103 and hands the result to
     * PermissionHelper.doOpenMap. A missing device shows add_trouble_tips_8, and exceptions are
     * only logged.
     */
    private void getDeviceInfoOkHttp(String code) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Result<EQEQ01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EQEQ01 eqeq01 = result.getResData();
                        if (eqeq01 != null) {
                            PermissionHelper.doOpenMap(ReviewTroubleInfoActivity.this, eqeq01, false, 0);
                        } else {
                            ToastUtils.showShort(getString(R.string.add_trouble_tips_8));
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", code));
    }

    /**
     * Fetches the repair groups with Condition=Group. An empty or null list shows str_5 and opens
     * no picker; otherwise the ids are converted with MathUtils.getInt, and the choice comes back
     * under REQUEST_GROUP.
     */
    private void getRepairGroupOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<GroupInfo>>>() {
                    }.getType();
                    Result<List<GroupInfo>> groupResult = new Gson().fromJson(response, type);
                    if (groupResult.isStatus()) {
                        if (groupResult.getResData() == null || groupResult.getResData().isEmpty()) {
                            ToastUtils.showShort(getString(R.string.str_5));
                            return;
                        }
                        List<ComChooseInfo> chooseInfoList = new ArrayList<>();
                        for (GroupInfo gi : groupResult.getResData()) {
                            chooseInfoList.add(new ComChooseInfo(MathUtils.getInt(gi.getId()), gi.getValue()));
                        }

                        Intent intent = new Intent(ReviewTroubleInfoActivity.this, CommonChooseActivity.class);
                        intent.putExtra("Title", getString(R.string.str_6));
                        intent.putExtra("DataList", (Serializable) chooseInfoList);
                        startActivityForResult(intent, REQUEST_GROUP);

                    } else {
                        ToastUtils.showShort(groupResult.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Condition", "Group"));
    }

    /**
     * ReviewType is "16" for the comprehensive layout and "1" otherwise. The Type variable also
     * named type inside onResponse shadows this string only within that method; the Param below
     * still sends the string.
     */
    private void getReviewPersonOkHttp() {
        String type;
        if (formInfo.getEQOF0158() != null && formInfo.getEQOF0158() == 1) {
            type = "16";
        } else {
            type = "1";
        }

        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "getReviewPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                    }.getType();
                    Result<List<ReviewPersonInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {

                        // A null list becomes empty, so the picker opens even with no entries,
                        // unlike the group picker, which stops with a toast.
                        List<ReviewPersonInfo> data = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        List<ComChooseInfo> chooseInfoList = new ArrayList<>();
                        for (ReviewPersonInfo gi : data) {
                            chooseInfoList.add(new ComChooseInfo(gi.getId(), gi.getText()));
                        }

                        Intent intent = new Intent(ReviewTroubleInfoActivity.this, CommonChooseActivity.class);
                        intent.putExtra("Title", getString(R.string.str_4));
                        intent.putExtra("DataList", (Serializable) chooseInfoList);
                        startActivityForResult(intent, REQUEST_REVIEW_PEOPLE);

                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("ReviewType", type), new OkhttpManager.Param("DepartId", "" + formInfo.getEQOF01_EQPS0501()));
    }

    /**
     * Opens a date picker set to today and writes the chosen date into the "列入计划时间" row.
     */
    private void showData() {
        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so 1 is added and both parts are zero-padded.
                // For example, month index 2 and day 5 give "year-03-05".
                month += 1;
                String date = year + "-" +
                        (month < 10 ? ("0" + month) : month + "") + "-" +
                        (day < 10 ? ("0" + day) : day + "");
                reviewDialog.setItemValue("列入计划时间", date);
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                DatePickerDialog.THEME_HOLO_LIGHT, onDateSetListener, yy, mm, dd);
        datePickerDialog.show();

    }

    /**
     * Runs a linear scan that returns the first row whose itemTag equals the tag passed through
     * MyTextUtils.getValue. When no row matches it returns 0, the first row's position.
     */
    private int getPositionByTag(String authority) {
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(authority).equals(adapter.getData().get(i).getItemTag())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Marks the row as clicked and rebinds it, then toggles playback of the row's content through
     * MediaManager.
     */
    private void playerAudio(View view, int position) {
        adapter.getData().get(position).setClick(true);
        adapter.notifyItemChanged(position, "");
        final ImageView iv = view.findViewById(R.id.recorder_anim);

        // While any sound is playing, a tap pauses it and shows the static frame; otherwise the
        // frame animation starts and plays until the completion callback swaps the static frame
        // back.
        if (MediaManager.isPlaying()) {
            MediaManager.pause();
            iv.setBackgroundResource(R.mipmap.r_anim3);
        } else {
            iv.setBackgroundResource(R.drawable.play_anim1);
            AnimationDrawable anim = (AnimationDrawable) iv.getBackground();
            anim.start();
            MediaManager.playSound(adapter.getData().get(position).getContent(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    iv.setBackgroundResource(R.mipmap.r_anim3);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keep audio tied to the screen being visible;
        // onDestroy releases the player.
        MediaManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
    }

    /**
     * The reject dialog has no picker rows, so onAdapterClick does nothing. Submission happens
     * only after checkMust passes.
     */
    private void showRejectDialog() {
        if (rejectDialog == null) {
            rejectDialog = new ReviewTroubleDialog(this, formInfo, new ReviewTroubleDialog.OnClickListener() {
                @Override
                public void onClick(BasePopupView basePopupView, View view) {
                    if (rejectDialog.checkMust()) {
                        doingSubmit(true, "");
                        basePopupView.dismiss();
                    }
                }

                @Override
                public void onAdapterClick(BasePopupView basePopupView, String tag, int position) {

                }
            });
            rejectDialog.setReject(true);
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .enableDrag(false)
                .asCustom(rejectDialog)
                .show();
    }

    private void showReviewDialog() {
        if (reviewDialog == null) {
            reviewDialog = new ReviewTroubleDialog(this, formInfo, new ReviewTroubleDialog.OnClickListener() {
                @Override
                public void onClick(BasePopupView basePopupView, View view) {
                    if (reviewDialog.checkMust()) {
                        // When the user holds ReviewOutRepair, chose the status_zww status and
                        // left the next reviewer empty, the outsource dialog takes over instead of
                        // submitting directly.
                        if (MySharedImport.getRightsList().contains("ReviewOutRepair")
                                && StringUtils.getString(R.string.status_zww).equals(reviewDialog.getValueByTag("处理意见"))
                                && TextUtils.isEmpty(reviewDialog.getValueByTag("下一审核人"))) {

                            showToOutsourceDialog();
                            basePopupView.dismiss();
                        } else {
                            doingSubmit(false, "");
                            basePopupView.dismiss();
                        }
                    }
                }

                @Override
                public void onAdapterClick(BasePopupView basePopupView, String tag, int position) {
                    // The row tag is passed through MyTextUtils.getValue before matching. Each
                    // case opens the matching picker, and its result returns through
                    // onActivityResult or the date listener.
                    switch (MyTextUtils.getValue(tag)) {
                        case "列入计划时间":
                            showData();
                            break;
                        case "维修班组":
                            getRepairGroupOkHttp();
                            break;
                        case "外委单位":
                            Intent intent = new Intent(ReviewTroubleInfoActivity.this, OutsourceUnitChooseActivity.class);
                            startActivityForResult(intent, 1);
                            break;
                        case "维修人员":
                            Intent intent2 = new Intent(ReviewTroubleInfoActivity.this, ChoosePersonActivity.class);
                            intent2.putExtra("Choose_Type", 5);
                            // Passes the currently selected group to the person picker.
                            intent2.putExtra("Group", reviewDialog.getValueByTag("维修班组"));
                            intent2.putExtra("ParamType", 2);
                            startActivityForResult(intent2, 1);
                            break;
                        case "下一审核人":
                            getReviewPersonOkHttp();
                            break;

                        default:
                            break;
                    }
                }
            });
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .autoFocusEditText(false)
                .enableDrag(false)
                .asCustom(reviewDialog)
                .show();
    }

    /**
     * This dialog is destroyed on dismiss and ignores outside touches. Cancel reopens the retained
     * review dialog with its entries intact, while OK submits with the chosen person's ID as
     * AuditorId.
     */
    private void showToOutsourceDialog() {
        ReviewToOutsourceDialog dialog = new ReviewToOutsourceDialog(this, (basePopupView, view) -> {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    showReviewDialog();
                    basePopupView.dismiss();
                    break;
                case R.id.btn_ok:
                    ReviewToOutsourceDialog outsourceDialog = (ReviewToOutsourceDialog) basePopupView;
                    doingSubmit(false, outsourceDialog.getPeopleInfo().getID() + "");
                    basePopupView.dismiss();
                    break;
                default:
                    break;
            }
        });
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
    }
}
