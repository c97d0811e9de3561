/*
 * Shows one repair record for acceptance and submits the acceptance result. The record (EQRP01)
 * comes either as an intent extra or from a GetDeviceRepirById request keyed by id. init() then
 * turns it into Form1Multiple rows shown by CheckTroubleInfoAdapter, in one of two layouts. Once
 * the rows exist, separate asynchronous requests fill in trouble pictures, service pictures and
 * spare parts, finding rows through the name-to-index map, which has to be rebuilt whenever rows
 * are inserted. Row clicks open related screens, toggle collapsible ranges, pick a repair
 * judgment, play audio or capture a signature; submit validates the rows, copies their values into
 * the record and posts it with the signature file.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.YckDocking.bean.ChangePartBean;
import cydaria.gtkj.com.YckDocking.bean.LyPartBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.adapter.CheckTroubleInfoAdapter;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQWSP01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.ListBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 维修  验收
 */
public class CheckTroubleInfoActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    /**
     * Maps each row's display name to its index in the row list. It is filled after the rows are
     * built and rebuilt in refreshPartListItem, because every row lookup goes through it. Rows
     * with equal names share one key, with the later index winning; the unnamed extra part rows
     * all share the empty name.
     */
    private Map<String, Integer> map = new HashMap<>();
    /**
     * Rows built by initCompre or initDevice and handed to the adapter; later code reads and
     * inserts rows through adapter.getData().
     */
    private List<Form1Multiple> data = new ArrayList<>();
    /**
     * Repair judgment texts from GetDeviceType. Once filled, later taps reuse them without a new
     * request.
     */
    private List<String> repairList = new ArrayList<>();
    private CheckTroubleInfoAdapter adapter;
    /**
     * Also gates the signature row's two flags. It comes from the isShowSubmit extra, or after a
     * network load it is true only when EQRP0107 is "3".
     */
    private boolean isShowSubmit = false;//是否显示提交按钮
    /**
     * EQRP0101 key sent to GetDeviceRepirById. It is set from a push payload, the extraMap extra
     * or the EQMS0107 extra, and stays null when the record arrives ready-made.
     */
    private String id;
    /**
     * Formatted spare part lines gathered from the part requests in arrival order. The first line
     * fills the parts row and the rest become extra rows.
     */
    private List<TextInfo> partList = new ArrayList<>();//备件
    /**
     * Record being accepted. Every init step and request reads it, and submit writes EQRP0139,
     * EQRP0140 and EQRP0141 into it before serializing it.
     */
    private EQRP01 info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_trouble_info);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_936));
        // A notification click handled by PopupNotifyClick runs the same load as the extraMap
        // path: take EQRP0101 from the payload, fetch the record, then pass the payload to
        // DataLoadUtils.postReadOkHttp.
        new PopupNotifyClick((title, summary, extraMap) -> {
            id = DataLoadUtils.getAliParameter(extraMap.toString(), "EQRP0101");
            getDataOkHttp();
            DataLoadUtils.postReadOkHttp(extraMap.toString());
        }).onCreate(this, getIntent());
        // Three start modes, checked in this order: an extraMap JSON string, then a bare EQMS0107
        // id, then a ready record in FormInfo. The first two build rows only after the network
        // answers; the last builds them at once.
        String jsonData = getIntent().getStringExtra("extraMap");
        String getItemId = getIntent().getStringExtra("EQMS0107");
        if (jsonData != null) {
            id = DataLoadUtils.getAliParameter(jsonData, "EQRP0101");
            getDataOkHttp();
            DataLoadUtils.postReadOkHttp(jsonData);
        } else if (getItemId != null) {
            id = getItemId;
            getDataOkHttp();
        } else {
            info = (EQRP01) getIntent().getSerializableExtra("FormInfo");
            isShowSubmit = getIntent().getBooleanExtra("isShowSubmit", false);
            // Without a FormInfo record nothing is built, so adapter stays null and only the bare
            // layout shows.
            if (info == null) {
                return;
            }
            init();
        }
    }

    /**
     * Builds rows and listeners, then starts the background loads. The order matters: listener()
     * and every loader use adapter, which only initCompre or initDevice create, so this must run
     * after info is set.
     */
    private void init() {
        submit.setVisibility(isShowSubmit ? View.VISIBLE : View.GONE);
        // EQOF0158 equal to 1 picks the layout without device rows; null or any other value picks
        // the device layout. The null check keeps the comparison from unboxing a missing value.
        if (info.getEQOF0158() != null && info.getEQOF0158() == 1) {
            initCompre();
        } else {
            initDevice();
        }
        listener();
        getPicDataOkHttp();
        getServicePicDataOkHttp();
        // YCK_DOCKING switches the parts source: the spare-part service in
        // getPartListYckDataOkHttp, or the chained GetRepairPart and GetOrderNewPart requests.
        if (MySPUtils.getBoolean("YCK_DOCKING")) {
            getPartListYckDataOkHttp();
        } else {
            getPartListDataOkHttp();
        }
    }

    /**
     * Builds trouble, repair and acceptance sections with no device section, so only the repair
     * collapse range is given to the adapter and the device range is null.
     */
    private void initCompre() {
        List<String> hideRepair = MyTextUtils.getHideRequireControl().getHideCompreRepair();
        data.clear();
        //故障信息
        data.add(new Form1Multiple(8, StringUtils.getString(R.string.f_gzxx), R.mipmap.title_trouble, true));
        // Each row is built from a type code, a display name and content, optionally followed by
        // two boolean flags; type 8 rows carry a section icon instead of content.
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bxdh), info.getEQOF0117()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_gzms), info.getEQRP0110()));
        // The picture row starts with both flags false; getPicDataOkHttp switches it on once
        // pictures arrive.
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.f_gztp), "", false, false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_zhswfl), info.getEQRP01_EQPS3302()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_wz), info.getEQRP0146(), hideRepair.contains("EQRP0146"), false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQRP01_EQPS0502()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_jjcd), info.getEQRP0148(), hideRepair.contains("EQRP0148"), false));
        //维修记录
        data.add(new Form1Multiple(8, StringUtils.getString(R.string.str_937), R.mipmap.title_service, true));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_713), info.getEQRP0116()));
        // Joins EQRP0108 with EQRP0150 only when the latter has text: "A" and "B" give "A,B",
        // while "A" and "" give "A".
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_938), info.getEQRP0108() + (TextUtils.isEmpty(info.getEQRP0150()) ? "" : ("," + info.getEQRP0150()))));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_56), DateUtils.getUseTime(info.getEQRP0124())));
        // The first flag is true only when hideRepair lists EQRP0114 and the value is non-zero;
        // the content is the number text followed by the str_940 suffix.
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_939), MathUtils.getStringDouble(info.getEQRP0114()) + getString(R.string.str_940), hideRepair.contains("EQRP0114") && info.getEQRP0114() != 0, false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_524), info.getEQRP0111()));
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.str_858), "", false, false)); //维修图片
        // Parts row, starting empty with both flags false; refreshPartListItem puts the first part
        // here and inserts further parts after it.
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_780), "", false, false));//备件
        // Toggle row for the repair collapse range. Its name is a fixed literal that listener()
        // and refreshPartListItem match, not a resource string.
        data.add(new Form1Multiple(9, "维修信息more", "", false, false));
        //验收
        data.add(new Form1Multiple(8, StringUtils.getString(R.string.str_941), R.mipmap.title_check, true));
        // Acceptance rows read by submit: str_806 becomes EQRP0139, str_807 becomes ReRepair,
        // str_809 becomes RepairReason, the str_154 row's id becomes EQRP0140 and the f_wxpj
        // content becomes EQRP0141.
        data.add(new Form1Multiple(10, StringUtils.getString(R.string.str_806), ""));
        data.add(new Form1Multiple(10, StringUtils.getString(R.string.str_807), ""));
        data.add(new Form1Multiple(12, StringUtils.getString(R.string.str_809), ""));
        data.add(new Form1Multiple(4, StringUtils.getString(R.string.str_154), ""));
        // Both signature flags need isShowSubmit plus the matching right, so a screen opened
        // without submit never demands a signature; submit checks isMust() on this row.
        data.add(new Form1Multiple(16, StringUtils.getString(R.string.str_1676), "", isShowSubmit && MySharedImport.getRightsList().contains("RepairCheckSignature_1"), isShowSubmit && MySharedImport.getRightsList().contains("RepairCheckSignature_2")));
        data.add(new Form1Multiple(12, StringUtils.getString(R.string.f_wxpj), ""));
        // Index every row by name. This must follow the last add, because the setters below and
        // all later lookups go through getPositionByName.
        for (int i = 0; i < data.size(); i++) {
            map.put(data.get(i).getName(), i);
        }
        // These defaults are what submit sends if the user changes nothing: EQRP0139 true and
        // ReRepair "false".
        data.get(getPositionByName(StringUtils.getString(R.string.str_806))).setSingleChoose(true);//默认为合格
        data.get(getPositionByName(StringUtils.getString(R.string.str_807))).setSingleChoose(false);//默认为不重新
        data.get(getPositionByName(StringUtils.getString(R.string.str_809))).setShow(false);
        // Adds a second line to the time row: the str_942 pattern filled with the planned times
        // from EQRP0125 and EQRP0126.
        data.get(getPositionByName(StringUtils.getString(R.string.str_56))).setContent2(String.format(StringUtils.getString(R.string.str_942), DateUtils.getPlanTime(info.getEQRP0125()), DateUtils.getPlanTime(info.getEQRP0126())));
        // Both rows start with id 5. Submit sends the str_154 row's id as EQRP0140 and requires a
        // repair judgment only when that id is below 5, so the default never blocks submission.
        data.get(getPositionByName(StringUtils.getString(R.string.str_154))).setId(5);
        data.get(getPositionByName(StringUtils.getString(R.string.f_wxpj))).setId(5);
        // getServicePicDataOkHttp appends to whatever list this row holds, so a mutable list has
        // to be in place before that response arrives.
        data.get(getPositionByName(StringUtils.getString(R.string.str_858))).setImageData(new ArrayList<>());
        // Start and end are 0 and the range is collapsed; refreshPartListItem replaces the bounds
        // once there are two or more parts.
        Form1Multiple.MoreInfo moreInfo2 = new Form1Multiple.MoreInfo(0, 0, false);//维修信息收放 开始结束位置
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new CheckTroubleInfoAdapter(data, null, moreInfo2);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the full layout with a device section first. It follows the same row conventions as
     * initCompre and adds the device collapse range plus the EQEQ01103, EQOF0136 and EQRP0123
     * rows.
     */
    private void initDevice() {
        List<String> hideRepair = MyTextUtils.getHideRequireControl().getHideRepair();
        data.clear();
        //设备信息
        data.add(new Form1Multiple(8, StringUtils.getString(R.string.f_sbxx), R.mipmap.title_device, true));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbbm), info.getEQRP01_EQEQ0103()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbmc), info.getEQRP01_EQEQ0102()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_ggxh), info.getEQRP01_EQEQ0104()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sblb), info.getEQRP01_EQPS0702()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQRP01_EQPS0502()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbwz), info.getEQRP0146(), hideRepair.contains("EQRP0146"), false));
        // The location row shows only when EQEQ01103 has text; tapping it opens the map through
        // PermissionHelper.
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_dlwz), info.getEQEQ01103(), !TextUtils.isEmpty(info.getEQEQ01103()), false));
        data.add(new Form1Multiple(9, "设备信息more", ""));

        //故障信息
        data.add(new Form1Multiple(8, StringUtils.getString(R.string.f_gzxx), R.mipmap.title_trouble, true));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bxdh), info.getEQOF0117()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_gzms), info.getEQRP0110()));
        // The EQOF0136 row shows only when that field has text.
        data.add(new Form1Multiple(6, StringUtils.getString(R.string.f_bxyy), info.getEQOF0136(), !TextUtils.isEmpty(info.getEQOF0136()), false));
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.f_gztp), "", false, false));

        //维修记录
        data.add(new Form1Multiple(8, StringUtils.getString(R.string.str_937), R.mipmap.title_service, true));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_713), info.getEQRP0116()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_938), info.getEQRP0108() + (TextUtils.isEmpty(info.getEQRP0150()) ? "" : ("," + info.getEQRP0150()))));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_56), DateUtils.getUseTime(info.getEQRP0124())));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_939), MathUtils.getStringDouble(info.getEQRP0114()) + getString(R.string.str_940), hideRepair.contains("EQRP0114") && info.getEQRP0114() != 0, false));
        // A null EQRP0123 shows "0" without calling getUseTime. The flag needs hideRepair to list
        // EQRP0134 and the value to be present and non-zero.
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_943), info.getEQRP0123() == null ? "0" : DateUtils.getUseTime(info.getEQRP0123()), hideRepair.contains("EQRP0134") && info.getEQRP0123() != null && info.getEQRP0123() != 0, false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_524), info.getEQRP0111()));
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.str_858), "", false, false)); //维修图片
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_780), "", false, false));//备件
        data.add(new Form1Multiple(9, "维修信息more", "", false, false));
        //验收
        data.add(new Form1Multiple(8, StringUtils.getString(R.string.str_941), R.mipmap.title_check, true));
        data.add(new Form1Multiple(10, StringUtils.getString(R.string.str_806), ""));
        data.add(new Form1Multiple(10, StringUtils.getString(R.string.str_807), ""));
        data.add(new Form1Multiple(12, StringUtils.getString(R.string.str_809), ""));
        data.add(new Form1Multiple(4, StringUtils.getString(R.string.str_154), ""));

        data.add(new Form1Multiple(16, StringUtils.getString(R.string.str_1676), "", isShowSubmit && MySharedImport.getRightsList().contains("RepairCheckSignature_1"), isShowSubmit && MySharedImport.getRightsList().contains("RepairCheckSignature_2")));
        data.add(new Form1Multiple(12, StringUtils.getString(R.string.f_wxpj), ""));
        for (int i = 0; i < data.size(); i++) {
            map.put(data.get(i).getName(), i);
        }
        data.get(getPositionByName(StringUtils.getString(R.string.str_806))).setSingleChoose(true);//默认为合格
        data.get(getPositionByName(StringUtils.getString(R.string.str_807))).setSingleChoose(false);//默认为不重新
        data.get(getPositionByName(StringUtils.getString(R.string.str_809))).setShow(false);//验收原因 默认隐藏
        data.get(getPositionByName(StringUtils.getString(R.string.str_56))).setContent2(String.format(StringUtils.getString(R.string.str_942), DateUtils.getPlanTime(info.getEQRP0125()), DateUtils.getPlanTime(info.getEQRP0126())));
        data.get(getPositionByName(StringUtils.getString(R.string.str_154))).setId(5);
        data.get(getPositionByName(StringUtils.getString(R.string.f_wxpj))).setId(5);
        data.get(getPositionByName(StringUtils.getString(R.string.str_858))).setImageData(new ArrayList<>());//服务图片加载后追加到此列表
        // With this row order f_ggxh is index 3 and f_dlwz index 7, so the device range is 3 to 7
        // and the toggle row sits right after it at index 8.
        Form1Multiple.MoreInfo moreInfo1 = new Form1Multiple.MoreInfo(getPositionByName(StringUtils.getString(R.string.f_ggxh)), getPositionByName(StringUtils.getString(R.string.f_dlwz)), false);//设备信息 更多 收放 开始结束位置
        Form1Multiple.MoreInfo moreInfo2 = new Form1Multiple.MoreInfo(0, 0, false);//维修信息收放 开始结束位置
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new CheckTroubleInfoAdapter(data, moreInfo1, moreInfo2);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Registers row clicks, matched by row name, and child-view clicks, matched by view id. It
     * must run after the adapter exists.
     */
    private void listener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String name = adapter.getData().get(position).getName();
            if (name.equals(StringUtils.getString(R.string.f_dlwz))) {//地理位置
                PermissionHelper.getLocationAndOpenMap(info.getEQRP0101(), this, false, 0);
            } else if (name.equals(StringUtils.getString(R.string.f_lxdh))) {//联系电话
                PhoneUtils.dial(adapter.getData().get(position).getContent());
            } else if (name.equals("设备信息more")) {
                // Flips the collapse state, then redraws from the range start through one row past
                // its end, so the toggle row is redrawn too. For range 3 to 7 the count is 7 - 3 +
                // 2 = 6, covering rows 3 to 8.
                adapter.getDeviceMore().setExpand(!adapter.getDeviceMore().isExpand());
                adapter.notifyItemRangeChanged(adapter.getDeviceMore().getStartPosition(), adapter.getDeviceMore().getEndPosition() - adapter.getDeviceMore().getStartPosition() + 2);
            } else if (name.equals("维修信息more")) {
                // Same redraw rule for the repair range that refreshPartListItem sets up.
                adapter.getServiceMore().setExpand(!adapter.getServiceMore().isExpand());
                adapter.notifyItemRangeChanged(adapter.getServiceMore().getStartPosition(), adapter.getServiceMore().getEndPosition() - adapter.getServiceMore().getStartPosition() + 2);
            } else if (name.equals(StringUtils.getString(R.string.str_713))) {//维修详情
                // Hands the whole record to ServiceFromInfoActivity together with the
                // FromServiceForm flag.
                Intent intent = new Intent(this, ServiceFromInfoActivity.class);
                intent.putExtra("FromServiceForm", true);
                intent.putExtra("FormInfo", info);
                startActivity(intent);
            } else if (name.equals(StringUtils.getString(R.string.f_bxdh)) && info.getEQRP01_EQOF0101() != 0) {//报修单详情
                Intent intent = new Intent(this, TroubleFromInfoActivity.class);
                intent.putExtra("other_from", true);
                intent.putExtra("EQOF_ID", info.getEQRP01_EQOF0101() + "");
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Taps that ClickUtil.isFastClick reports as too quick are dropped before any request,
            // dialog or screen starts.
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.tv_choose://维修判断 选择
                    getRepairTypeOkHttp();
                    break;
                case R.id.fl_have:
                    playerAudio(view, position);
                    break;
                // An empty signature row opens SignatureActivity with request code 1, which
                // onActivityResult matches; a filled row shows the saved image instead.
                case R.id.iv_sign://签字
                    String path = adapter.getData().get(position).getContent();
                    if (TextUtils.isEmpty(path)) {
                        Intent iSign = new Intent(this, SignatureActivity.class);
                        startActivityForResult(iSign, 1);
                    } else {
                        DialogShowUtil.showBigImage(this, path);
                    }
                    break;
                case R.id.iv_del_sign:
                    // Deletes the file at the stored path and clears the row, so the next tap on
                    // the signature opens the signature screen again and submit finds no file.
                    FileUtils.delete(adapter.getData().get(position).getContent());
                    adapter.getData().get(position).setContent("");
                    adapter.notifyItemChanged(position, "");
                    break;
            }
        });
    }

    /**
     * 播放录音
     */
    private void playerAudio(View view, int position) {
        // Marks the row clicked and redraws it before handling playback.
        adapter.getData().get(position).setClick(true);
        adapter.notifyItemChanged(position, "");
        ImageView anim = view.findViewById(R.id.recorder_anim);
        // A tap while anything is playing only pauses and shows the still frame; it does not start
        // this row's clip.
        if (MediaManager.isPlaying()) {
            MediaManager.pause();
            anim.setBackgroundResource(R.mipmap.r_anim3);
            return;
        }
        anim.setBackgroundResource(R.drawable.play_anim1);
        AnimationDrawable animationDrawable = (AnimationDrawable) anim.getBackground();
        animationDrawable.start();
        // The row content is the audio path; the completion callback restores the still frame when
        // playback ends.
        MediaManager.playSound(adapter.getData().get(position).getContent(), mediaPlayer -> anim.setBackgroundResource(R.mipmap.r_anim3));
    }

    @OnClick({R.id.ll_error, R.id.submit})
    public void onViewClicked(View view) {
        // ll_error retries the record load; submit validates the rows, collects their values and
        // posts them.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_error:
                getDataOkHttp();
                break;
            case R.id.submit:
                // Signature file path stored on the signature row; it is empty when no signature
                // was taken or it was deleted.
                String path = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1676))).getContent();
                // Blocks when the str_154 rating is below 5 and no repair judgment is chosen. A
                // rating of 3 with an empty f_wxpj stops here; a rating of 5 passes even when it
                // is empty.
                if (adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_154))).getId() < 5 && TextUtils.isEmpty(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_wxpj))).getContent())) {
                    ToastUtils.showLong(getString(R.string.str_944));
                    return;
                } else if (adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1676))).isMust() && TextUtils.isEmpty(path)) {
                    ToastUtils.showLong(StringUtils.getString(R.string.com_write_hint, StringUtils.getString(R.string.str_1676)));
                    return;
                }
                // The file list stays empty when the path does not name an existing file, and the
                // request is still sent, just without a signature part.
                List<File> files = new ArrayList<>();
                if (FileUtils.isFileExists(path)) {
                    files.add(FileUtils.getFileByPath(path));
                }
                // Copies the choices into info before serializing it; the re-repair choice and the
                // reason go as separate parameters, not inside the record.
                info.setEQRP0139(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_806))).getSingleChoose());//验收结果
                info.setEQRP0140(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_154))).getId());//服务态度
                info.setEQRP0141(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_wxpj))).getContent());//维修判断
                // The boolean choice travels as the text "true" or "false".
                String isRepair = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_807))).getSingleChoose() ? "true" : "false";
                String checkReason = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_809))).getContent();
                postDataOkHttp(new Gson().toJson(info), isRepair, checkReason, files);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1, the signature screen, coming back with its result code carries a
        // signature path.
        if (data != null && requestCode == 1 && resultCode == SignatureActivity.ResultCode) {
            // The returned path becomes the signature row's content, which both the row display
            // and submit read.
            String path = data.getStringExtra("SignPath");
            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1676))).setContent(path);
            adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.str_1676)), "");
        }
    }

    /**
     * 获取数据
     */
    private void getDataOkHttp() {
        // Hides the normal layout while loading. A failure shows the error layout, and tapping it
        // calls this method again.
        isShowLoading(true);
        llNormal.setVisibility(View.GONE);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceRepirById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQRP01>>() {
                    }.getType();
                    Result<EQRP01> result1 = new Gson().fromJson(result, type);
                    // On a successful status, info is replaced and the rows are rebuilt through
                    // init; a null record returns with the normal layout still hidden.
                    if (result1.isStatus()) {
                        info = result1.getResData();
                        if (info == null) return;
                        // Submit shows only when EQRP0107 equals "3"; any other status, including
                        // null, opens the screen without submit.
                        isShowSubmit = "3".equals(info.getEQRP0107());
                        llError.setVisibility(View.GONE);
                        llNormal.setVisibility(View.VISIBLE);
                        init();
                    } else {
                        ToastUtils.showShort(result1.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Parse or row-building errors are caught here and shown as a data error
                    // toast.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQRP0101", id));
    }

    /**
     * 提交数据
     *
     * @param jsonData
     */
    private void postDataOkHttp(String jsonData, String isRepair, String checkReason, List<File> files) {
        isShowLoading(true);
        // Multipart post: files go under the field signPicture, next to the record JSON, ReRepair
        // and RepairReason.
        OkhttpManager.postAsyn(MyApplication.URL + "CheckRepair", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(getString(R.string.str_946));
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result1 = new Gson().fromJson(result, type);
                    if (result1.isStatus()) {
                        ToastUtils.showShort(result1.getMsg());
                        // Result code 66 tells the calling screen the acceptance went through
                        // before this one closes.
                        setResult(66, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(result1.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "signPicture", files, new OkhttpManager.Param("EQRP01", jsonData), new OkhttpManager.Param("ReRepair", isRepair), new OkhttpManager.Param("RepairReason", checkReason));
    }

    /**
     * 获取图片
     */
    private void getPicDataOkHttp() {
        // Failures are silent, and a missing or empty list leaves the trouble picture row hidden.
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroublePic", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<Result<List<String>>>() {
                    }.getType();
                    Result<List<String>> result1 = new Gson().fromJson(result, type);
                    if (result1.isStatus()) {
                        List<String> pictureList = result1.getResData();
                        if (pictureList != null && pictureList.size() > 0) {
                            int i = getPositionByName(StringUtils.getString(R.string.f_gztp));
                            // Replaces the row's image list with the returned paths and shows the
                            // row.
                            adapter.getData().get(i).setImageData(pictureList);
                            adapter.getData().get(i).setShow(true);
                            adapter.notifyItemChanged(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new OkhttpManager.Param("EQF0101", info.getEQRP01_EQOF0101() + ""), new OkhttpManager.Param("EQRP0101", info.getEQRP0101() + ""));
    }

    /**
     * 获取服务记录图片
     */
    private void getServicePicDataOkHttp() {
        // Requests only documents of type Image for this record; failures and empty answers leave
        // the row hidden.
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairDocS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<Result<List<DeviceDocInfo>>>() {
                    }.getType();
                    Result<List<DeviceDocInfo>> result1 = new Gson().fromJson(result, type);
                    if (result1.isStatus()) {
                        List<DeviceDocInfo> pictureList = result1.getResData();
                        if (pictureList != null && pictureList.size() > 0) {
                            int i = getPositionByName(StringUtils.getString(R.string.str_858));
                            // Appends each document's save path to the list set during row
                            // building, then shows the row.
                            List<String> imageData = adapter.getData().get(i).getImageData();
                            for (DeviceDocInfo docInfo : pictureList) {
                                imageData.add(docInfo.getFileSavePath());
                            }
                            adapter.getData().get(i).setShow(true);
                            adapter.notifyItemChanged(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new OkhttpManager.Param("EQRP0101", info.getEQRP0101() + ""), new OkhttpManager.Param("DocType", "Image"));
    }

    /**
     * 更换部件信息--GetRepairPart
     */
    private void getPartListDataOkHttp() {
        // First of two chained part requests. Whether it succeeds or fails, the second request
        // runs next, and only that one refreshes the rows, so both sets of parts appear together.
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairPart", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                getPart2ListDataOkHttp();
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<Result<List<EQSP15>>>() {
                    }.getType();
                    Result<List<EQSP15>> result1 = new Gson().fromJson(result, type);
                    // A missing list counts as empty, so the chain still moves on to the second
                    // request.
                    List<EQSP15> list = result1.getResData() == null ? new ArrayList<>() : result1.getResData();
                    for (EQSP15 item : list) {
                        // Each line is the name value, then " ( spec ) " when EQSP0105 has text,
                        // then two spaces, "*" and the quantity text. Name N with spec S gives "N
                        // ( S )   *q"; without a spec it gives "N  *q".
                        String content = String.format("%s  *%s", MyTextUtils.getValue(item.getEQSP0102()) + (TextUtils.isEmpty(item.getEQSP0105()) ? "" : String.format(" ( %s ) ", item.getEQSP0105())), MathUtils.getStringDouble(item.getEQSP1504()));
                        partList.add(new TextInfo("", content));
                    }
                    getPart2ListDataOkHttp();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new OkhttpManager.Param("RepairId", info.getEQRP0101() + ""), new OkhttpManager.Param("Type", "1"));
    }

    /**
     * 获取工单新备件
     */
    private void getPart2ListDataOkHttp() {
        // Second chained request. A failure still refreshes the rows with whatever the first
        // request gathered.
        OkhttpManager.postAsyn(MyApplication.URL + "GetOrderNewPart", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                refreshPartListItem();
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<Result<ListBean<List<EQWSP01>>>>() {
                    }.getType();
                    Result<ListBean<List<EQWSP01>>> result1 = new Gson().fromJson(result, type);
                    // A null result or null rows is treated as an empty list, so the parts row is
                    // still refreshed.
                    List<EQWSP01> list = result1.getResData() == null || result1.getResData().getRows() == null ? new ArrayList<>() : result1.getResData().getRows();
                    for (EQWSP01 item : list) {
                        String content = String.format("%s  *%s", MyTextUtils.getValue(item.getEQWSP0102()) + (TextUtils.isEmpty(item.getEQWSP0104()) ? "" : String.format(" ( %s ) ", item.getEQWSP0104())), MathUtils.getStringDouble(item.getEQWSP0105()));
                        partList.add(new TextInfo("", content));
                    }
                    refreshPartListItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new OkhttpManager.Param("linkedId", info.getEQRP0101() + ""), new OkhttpManager.Param("type", "2"));
    }

    /**
     * 物料信息
     */
    private void getPartListYckDataOkHttp() {
        // JSON body naming this record as the related order, with order type 1.
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("RelatedOrderId", info.getEQRP0101());
        jsonMap.put("RelatedOrderType", 1);
        // EQRP0107 read as an integer above 2 selects GetUsageInfo2, otherwise GetUsageInfo1:
        // status "3" uses the former, "2" the latter.
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl(MathUtils.getInt(info.getEQRP0107()) > 2 ? "GetUsageInfo2" : "GetUsageInfo1"), new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                 refreshPartListItem();
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<ResultYck<ChangePartBean>>() {
                    }.getType();
                    ResultYck<ChangePartBean> result1 = new Gson().fromJson(result, type);
                    // Rows refresh only on a successful status or on a network failure; a false
                    // status leaves the parts row hidden.
                    if (result1.isStatus()) {
                        ChangePartBean changePartBean = result1.getData();
                        // Lines from getLyPartUsageInfos come first, then those from
                        // getMyPartUsageInfos, in the same format as the other part requests.
                        if (changePartBean.getLyPartUsageInfos() != null && !changePartBean.getLyPartUsageInfos().isEmpty()) {
                            for (LyPartBean bean : changePartBean.getLyPartUsageInfos()) {
                                String content = String.format("%s  *%s", MyTextUtils.getValue(bean.getHpmc()) + (TextUtils.isEmpty(bean.getGgxh()) ? "" : String.format(" ( %s ) ", bean.getGgxh())), MathUtils.getStringDouble(bean.getNum()));
                                partList.add(new TextInfo("", content));
                            }
                        }
                        if (changePartBean.getMyPartUsageInfos() != null && !changePartBean.getMyPartUsageInfos().isEmpty()) {
                            for (LyPartBean bean : changePartBean.getMyPartUsageInfos()) {
                                String content = String.format("%s  *%s", MyTextUtils.getValue(bean.getHpmc()) + (TextUtils.isEmpty(bean.getGgxh()) ? "" : String.format(" ( %s ) ", bean.getGgxh())), MathUtils.getStringDouble(bean.getNum()));
                                partList.add(new TextInfo("", content));
                            }
                        }
                        refreshPartListItem();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Gson().toJson(jsonMap));
    }

    /**
     * Turns partList into rows: the first part goes into the parts row itself and every further
     * part becomes a new unnamed row right after it. Positions come from map before the insert,
     * which holds because the parts row and everything before it do not move.
     */
    private void refreshPartListItem() {
        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_780))).setShow(true);
        List<Form1Multiple> multipleList = new ArrayList<>();
        for (int i = 0; i < partList.size(); i++) {
            if (i == 0) {
                adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_780))).setContent(partList.get(i).getText());
            } else {
                multipleList.add(new Form1Multiple(1, "", partList.get(i).getText()));
            }
        }

        // With zero or one part, multipleList stays empty, so no row is inserted and only the rows
        // from the parts row to the end are redrawn.
        if (partList.size() < 2) {//如果备件 小于两个，备件之后的标题下移
            if (multipleList.size() > 0) {
                adapter.addData(getPositionByName(StringUtils.getString(R.string.str_780)) + 1, multipleList);
            }
            adapter.notifyItemRangeChanged(getPositionByName(StringUtils.getString(R.string.str_780)), adapter.getData().size() - getPositionByName(StringUtils.getString(R.string.str_780)));
        } else {//添加到更多收放
            // With two or more parts, the toggle row is shown and the extra rows become the
            // collapsible repair range, starting collapsed.
            adapter.getData().get(getPositionByName("维修信息more")).setShow(true);
            adapter.addData(getPositionByName(StringUtils.getString(R.string.str_780)) + 1, multipleList);
            adapter.getServiceMore().setExpand(false);
            // Worked example: parts row at 20 with 4 parts inserts 3 rows at 21 to 23, so the
            // range is 21 to 23; the toggle row moves to 24, which the +2 redraw in listener()
            // still covers.
            adapter.getServiceMore().setStartPosition(getPositionByName(StringUtils.getString(R.string.str_780)) + 1);
            adapter.getServiceMore().setEndPosition(getPositionByName(StringUtils.getString(R.string.str_780)) + multipleList.size());
            adapter.notifyItemRangeChanged(getPositionByName(StringUtils.getString(R.string.str_780)), adapter.getData().size() - getPositionByName(StringUtils.getString(R.string.str_780)));
        }

        // Rebuilds the index because the inserted rows shifted every later row; without it, submit
        // and signature lookups would reach the wrong rows.
        for (int i = 0; i < adapter.getData().size(); i++) {
            map.put(adapter.getData().get(i).getName(), i);
        }
    }

    /**
     * 维修类别 获取
     */
    private void getRepairTypeOkHttp() {
        // Reuses the cached list once it is filled; only an empty cache triggers GetDeviceType
        // with RequestType RepairView, behind a loading indicator.
        if (repairList.size() > 0) {
            setDialog();
            return;
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<TextInfo>>>() {
                    }.getType();
                    Result<List<TextInfo>> result1 = new Gson().fromJson(result, type);
                    if (result1.isStatus()) {
                        List<TextInfo> list = result1.getResData();
                        for (TextInfo item : list) {
                            repairList.add(item.getText());
                        }
                        setDialog();
                    } else {
                        ToastUtils.showShort(result1.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("RequestType", "RepairView"));
    }

    private void setDialog() {
        // An empty list shows the str_740 toast instead of an empty dialog.
        if (repairList.size() == 0) {
            ToastUtils.showShort(StringUtils.getString(R.string.str_740));
            return;
        }
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((view, dialog1, data) -> {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            DialogCommonAdapter adapter = new DialogCommonAdapter(repairList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                // Picking an entry writes its text into the f_wxpj row, which submit sends as
                // EQRP0141, redraws that row and closes the dialog.
                this.adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_wxpj))).setContent(repairList.get(position));
                this.adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_wxpj)), "");
                dialog1.cancel();
            });
        });
        dialog.show();
        // The dialog height is set from the entry count after it is shown.
        WindowsUtils.setDialogHeight(this, repairList.size(), dialog);
    }

    private int getPositionByName(String name) {
        // A name that was never indexed gives 0, so such a lookup silently addresses the first row
        // instead of failing.
        return map.get(name) == null ? 0 : map.get(name);
    }

    private String getValueByName(String name) {
        Integer position = map.get(name);
        // Returns the named row's content, or "" when the name is unknown, its index is past the
        // end, or the row is null.
        return position == null || position + 1 > adapter.getData().size() || adapter.getData().get(position) == null ? "" : adapter.getData().get(position).getContent();
    }

    /**
     * Playback follows the lifecycle: paused when the screen leaves the foreground, resumed when
     * it returns, and released in onDestroy.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
    }
}
