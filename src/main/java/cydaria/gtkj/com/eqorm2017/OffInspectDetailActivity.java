/*
 * Shows one offline inspection record loaded from the local database, lets the user fill in and
 * edit each item, and saves the results back locally. On open, the stored detail is read by
 * detailId, each item is given a view type and an initial Normal/AbNormal judgement from its
 * recording way, and an optional "Main" image banner is added as a list header. Edits change the
 * InspectDetailInfo objects held by the adapter in place. Submit runs on a worker thread that
 * writes the items, an attach record, the device counts and the plan total, then returns
 * RESULTCODE and closes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InspectDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.ImgInfo;
import cydaria.gtkj.com.bean.InspectDetailInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.EQSI04;
import cydaria.gtkj.com.database.OffInspectDetailInfo;
import cydaria.gtkj.com.database.OffInspectDeviceInfo;
import cydaria.gtkj.com.database.PollingAttachInfo;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

/**
 * 功能：离线检查详情
 */
public class OffInspectDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the editable item list; every edit below changes its data objects directly, and submit
     * reads them back from here.
     */
    private InspectDetailAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_camera)
    RelativeLayout rlCamera;
    @BindView(R.id.tv_img_number)
    TextView tvImgNumber;
    /**
     * Set from the "PlanId" extra, defaulting to 0; used only at submit to find the plan row and
     * its devices.
     */
    private int planId;
    /**
     * Key for the local detail, attach and device rows; read from the DETAILID extra, defaulting
     * to 0.
     */
    private int detailId;
    private boolean isInspect;
    /**
     * Passed in through the intent and stored unchanged in the PollingAttachInfo written at
     * submit, as is nfcReason.
     */
    private String reason;
    private String nfcReason;
    List<ImgInfo> itemImgData = new ArrayList<>();
    List<InspectDetailInfo> data = new ArrayList<>();
    /**
     * Filled only by getPicDataOkHttp from the server reply; its size is what the image counter
     * shows.
     */
    private List<IdInfo> oldImages = new ArrayList<>();
    /**
     * Image paths handed to FaultImageActivity and replaced by the list it returns.
     */
    private ArrayList<String> imageData = new ArrayList<>();
    /**
     * Time the screen was opened; submit replaces it with an EQSI0510 value already stored for
     * this detail, so the earliest start is kept.
     */
    private String startTime;
    /**
     * Intent extra keys shared with the screens that open this one.
     */
    public static final String TITLE = "Title";
    public static final String DETAILID = "DetailId";
    public static final String ISINSPECT = "isInspect";

    public static final String Reason= "Reason";
    /**
     * Result code set on a successful submit so the opening screen can tell the record was saved.
     */
    public static final int RESULTCODE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_detail);
        ButterKnife.bind(this);
        // Must run before init(), because init() reads the local database through
        // getPollingDataOkHttp.
        DaoUtils.init(this);
        init();
        listener();
    }

    private void init() {
        startTime = DateUtils.getWebsiteDatetime();
        Intent intent = getIntent();
        planId = intent.getIntExtra("PlanId", 0);
        detailId = intent.getIntExtra(DETAILID, 0);
        isInspect = intent.getBooleanExtra(ISINSPECT, false);
        reason = intent.getStringExtra(Reason);
        nfcReason = intent.getStringExtra("NFCReason");
        // Falls back to a string resource when no title extra is given.
        setBaseTitle(MyTextUtils.getValue(intent.getStringExtra(TITLE), getString(R.string.str_1204)));
            // The camera entry is hidden on this screen, so its count and image picker are not
            // shown.
            rlCamera.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Starts empty; getPollingDataOkHttp fills it once the local record is read.
        adapter = new InspectDetailAdapter(new ArrayList(), true);
        recyclerView.setAdapter(adapter);
        getPollingDataOkHttp();
    }

    private void listener() {
        // Here adapter is the listener's own parameter, which shadows the field, so the field is
        // reached as this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops rapid repeat taps so a dialog is not opened twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_edit:
                case R.id.tv_edit:
                    setDialog(position);
                    break;
                case R.id.iv_switch:
                    // Toggles EQSI0613 between 0 and 1; any value other than 1 becomes 1.
                    InspectDetailInfo detailInfo = this.adapter.getData().get(position);
                    detailInfo.setEQSI0613(detailInfo.getEQSI0613() == 1 ? 0 : 1);
                   // Adapter positions exclude headers, but notifyItemChanged counts them, so the
                   // header count is added, e.g. with the banner header, item 0 is row 1.
                   this.adapter.notifyItemChanged(this.adapter.getHeaderLayoutCount() + position, "");
                  // Only when the toggle turns on is the user asked for EQSI0614 text, prefilled
                  // with the current value; turning it off keeps the old text.
                  if (detailInfo.getEQSI0613() == 1){
                      new XPopup.Builder(OffInspectDetailActivity.this).asInputConfirm(StringUtils.getString(R.string.str_73), "",
                              detailInfo.getEQSI0614(), StringUtils.getString(R.string.str_931), new OnInputConfirmListener() {
                                  @Override
                                  public void onConfirm(String text) {
                                      detailInfo.setEQSI0614(text);
                                      OffInspectDetailActivity.this.adapter.notifyItemChanged(position + OffInspectDetailActivity.this.adapter.getHeaderLayoutCount(), "");
                                  }
                              }, null, R.layout.layout_dialog_edit1).show();
                  }

                    break;
                // Edits EQSI0614 directly without changing the toggle.
                case R.id.ll_doing:
                    new XPopup.Builder(this).asInputConfirm(StringUtils.getString(R.string.str_73), "",
                            this.adapter.getData().get(position).getEQSI0614(), StringUtils.getString(R.string.str_931), new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String text) {
                                  ((InspectDetailInfo)   adapter.getData().get(position)).setEQSI0614(text);
                                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "");
                                }
                            }, null, R.layout.layout_dialog_edit1).show();
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    @OnClick({R.id.rl_camera, R.id.btn_submit})
    public void onClick(View view) {
        // Lets the base activity handle its own shared views before the cases here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                // If any item still has a null EQSI0606, the user must confirm before saving; the
                // return stops the direct submit below so it runs at most once.
                for (InspectDetailInfo detailInfo : this.adapter.getData()) {

                    if (detailInfo.getEQSI0606() == null) {
                          new AlertDialog.Builder(OffInspectDetailActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(StringUtils.getString(R.string.str_1206))
                                .setNegativeButton(getString(R.string.com_cancel), null)
                                .setPositiveButton(getString(R.string.com_submit), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        submit();
                                        dialog.dismiss();
                                    }
                                }).show();
                        return;
                    }
                }
                submit();

                break;

            case R.id.rl_camera:
                // Request code 2 is matched in onActivityResult to take back the chosen images.
                Intent intent = new Intent(this, FaultImageActivity.class);
                intent.putStringArrayListExtra("Image", imageData);
                intent.putExtra("title", getString(R.string.str_1361));
                startActivityForResult(intent, 2);
                break;

        }
    }

    /**
     * Runs the database writes on a plain thread and reports back on the UI thread; the loading
     * view stays up until then.
     */
    private void submit() {
        isShowLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One timestamp is shared by every item so all revisions in this submit match.
                String date = DateUtils.getWebsiteDatetime();
                // Items marked AbNormal add to abnormal; anything other than Normal or AbNormal,
                // including null, adds to other.
                int abnormal = 0;
                int other = 0;
                int normal = 0;
                for (InspectDetailInfo detailInfo : adapter.getData()) {
                    if ("AbNormal".equals(detailInfo.getEQSI0607())) {
                        abnormal++;
                    } else if ("Normal".equals(detailInfo.getEQSI0607())) {
                        //正常个数

                    } else {
                        other++;
                    }
                    // The reviser name comes from the stored offline user, not from the intent.
                    detailInfo.setRevisor(MySPUtils.getString("OFF_USER_NAME"));
                    detailInfo.setReviseTime(date);
                    //保存轮询内容
                    DaoUtils.getPollingInstance().insertInfo(ChangeUtils.getPollingInfo(detailInfo));
                }
                // An existing attach row with a non-empty EQSI0510 supplies the start time, so
                // submitting again does not reset it to this visit.
                PollingAttachInfo attachInfo = DaoUtils.getAttachInstance().queryInfoByID(detailId);
                if (attachInfo != null && !TextUtils.isEmpty(attachInfo.getEQSI0510())) {
                    startTime = attachInfo.getEQSI0510();
                }
                 // Writes the attach row with a null id, the reasons from the intent, the start
                 // time and the submit time.
                 DaoUtils.getAttachInstance().insertInfo(new PollingAttachInfo(null, detailId, reason,nfcReason, startTime, DateUtils.getWebsiteDatetime()));
                //保存轮询标题
                OffInspectDetailInfo detailInfo1 = DaoUtils.getDetailInstance().queryDetailInfoByID(detailId);
                detailInfo1.setDetailData(adapter.getData());
                DaoUtils.getDetailInstance().updateObject(detailInfo1);
                OffInspectDeviceInfo deviceInfo = DaoUtils.getDeviceInstance().queryDeviceInfoByID(detailId);
                //异常个数
                deviceInfo.setEQSI0505(abnormal);
                deviceInfo.setEQSI0506(other);
                DaoUtils.getDeviceInstance().updateObject(deviceInfo);
                EQSI04 eqsi04 = DaoUtils.getEQSI04Instance().queryPlanInfoByID(planId);
                // Recounts across every device of the plan, not just this one, so the plan total
                // reflects all earlier submits too.
                List<OffInspectDeviceInfo> data = DaoUtils.getDeviceInstance().queryDeviceByID(planId);
                for (OffInspectDeviceInfo deviceInfo1 : data) {
                    // A device adds to the plan's EQSI0410 count when its EQSI0506 equals its
                    // EQSI0507.
                    if (deviceInfo1.getEQSI0506() == deviceInfo1.getEQSI0507()) {
                        normal++;
                    }
                }

                eqsi04.setEQSI0410(normal);
                DaoUtils.getEQSI04Instance().updateObject(eqsi04);
                // Finishing and setting the result must happen on the UI thread, after all writes
                // above are done.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isShowLoading(false);
                        ToastUtils.showShort(getString(R.string.com_msg_success));
                        setResult(RESULTCODE, new Intent());
                        finish();
                    }
                });

            }
        }).start();

    }

    /**
     * Adds the images as a banner header at index 0 only when the list is non-empty; an empty list
     * adds no header, so no row offset.
     */
    private void setHeaderTwo(List<String> data) {
        if (data.size() > 0) {
            View header = LayoutInflater.from(this).inflate(R.layout.layout_banner, null);
            Banner banner1 = (Banner) header.findViewById(R.id.banner);
            banner1.setImages(data)
                    .setImageLoader(new GlideBannerLoader())
                    .isAutoPlay(false)
                    .start();
            adapter.addHeaderView(header, 0);
            banner1.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    DialogShowUtil.showBigImage(OffInspectDetailActivity.this, data.get(position));
                }
            });
            // Scrolls up so the new header is in view.
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return no intent, so nothing is read then.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 2:
                // Only FaultImageActivity's own result code replaces the list and updates the
                // shown count.
                if (resultCode == FaultImageActivity.ResultCode) {
                    imageData = data.getStringArrayListExtra("Image");
                    tvImgNumber.setText(imageData.size() + "");
                }
                break;
        }
    }

    /**
     * Opens an edit dialog for one item's EQSI0609 text; cancel leaves it unchanged, OK writes the
     * text back and refreshes that row with the header offset.
     */
    private void setDialog(int position) {
        CommonDialog dialog = new CommonDialog(OffInspectDetailActivity.this, R.layout.layout_dialog_edit, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialogs, Object[] objects) {
                EditText editText = view.findViewById(R.id.editText);
                Button btn_cancel = view.findViewById(R.id.btn_cancel);
                Button btn_ok = view.findViewById(R.id.btn_ok);
                editText.setText(adapter.getData().get(position).getEQSI0609());
                // Puts the cursor after the prefilled text.
                editText.setSelection(editText.getText().length());
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogs.dismiss();
                    }
                });
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapter.getData().get(position).setEQSI0609(editText.getText().toString());
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(),"");
                        dialogs.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * 从本地数据库获取离线巡检详情
     */
    public void getPollingDataOkHttp() {
        isShowLoading(true);
        // Reads the record synchronously on the UI thread, so the loading view is shown and hidden
        // at once.
        OffInspectDetailInfo detailInfo = DaoUtils.getDetailInstance().queryDetailInfoByID(detailId);
        isShowLoading(false);
        llBottom.setVisibility(View.VISIBLE);
        // Items with no data show the empty view instead of the list.
        data = detailInfo.getDetailData();
        if (data != null && data.size() != 0) {
            itemImgData = detailInfo.getItemImgData();
            for (ImgInfo imgInfo : itemImgData) {
                // The image group with id "Main" becomes the banner header; only the first such
                // group is used.
                if (imgInfo.getId().equals("Main")) {
                    setHeaderTwo(imgInfo.getImgs());
                    break;
                }
            }
            for (InspectDetailInfo detailInfo1 : data) {
                for (ImgInfo imgInfo : itemImgData) {
                    // Other image groups match items by EQSI0601 as text, e.g. group "12" goes to
                    // the item whose EQSI0601 is 12.
                    if (imgInfo.getId().equals(detailInfo1.getEQSI0601() + "")) {
                        detailInfo1.setShowImgs(imgInfo.getImgs());
                        break;
                    }
                }
                // An item with no EQSI0606 takes EQSI0610 as its starting value, so the init
                // methods judge that value.
                if (TextUtils.isEmpty(detailInfo1.getEQSI0606())) {
                    detailInfo1.setEQSI0606(detailInfo1.getEQSI0610());
                }

                // EQSI0603 picks the row layout and how the value is judged; an unknown way gets
                // layout 4 and no judgement.
                switch (detailInfo1.getEQSI0603()) {
                    case "RecordWay0":
                        //正常、异常项ItemsNormalAndErrorItems
                        detailInfo1.setItemType(1);
                        init0(detailInfo1);
                        break;
                    case "RecordWay1":
                        //正常项
                        detailInfo1.setItemType(2);
                        init1(detailInfo1);
                        break;
                    case "RecordWay2":
                        //数字
                        detailInfo1.setItemType(3);
                        init2(detailInfo1);
                        break;
                    case "RecordWay3":
                        //文本
                        detailInfo1.setItemType(4);
                        init3(detailInfo1);
                        break;
                    default:
                        detailInfo1.setItemType(4);
                        break;
                }
            }
            // Clears and notifies before adding so the list is replaced, not appended to.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.addData(data);
        } else {
          adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
        }
    }

    /**
     * Splits EQSI0608 at the full-width colon into the "/"-separated lists before and after it.
     * The item is AbNormal only when EQSI0606 is exactly one of the listed errors, e.g. "A/B：C/D"
     * with value "C" gives AbNormal and with "X" gives Normal. With no colon both lists are empty,
     * so any non-empty value is Normal.
     */
    private void init0(InspectDetailInfo data1) {

        String text = MyTextUtils.getValue(data1.getEQSI0608());
        List<String> normal;
        List<String> error;
        if (text.indexOf("：") == -1) {
            normal = new ArrayList<>();
            error = new ArrayList<>();
        } else {
            //可正常项目
            String normalText = text.substring(0, text.indexOf("："));
            normal = Arrays.asList(normalText.split("/"));

            //缺陷项目
            String errorText = text.substring(text.indexOf("：") + 1);
            error = Arrays.asList(errorText.split("/"));

        }
        if (!TextUtils.isEmpty(data1.getEQSI0606())) {
            if (error.contains(data1.getEQSI0606())) {
                //异常
                data1.setEQSI0607("AbNormal");
            } else {
                //正常
                data1.setEQSI0607("Normal");
            }
        }
    }

    /**
     * Splits EQSI0608 as init0 does, but EQSI0606 may hold several "/"-separated picks. A normal
     * pick sets the result to false only if none is set yet, and any error pick sets true, so one
     * error wins. E.g. "A/B：C/D" with "A/C" gives AbNormal, "A" gives Normal, and "X" matches
     * neither and clears EQSI0607 to null.
     */
    private void init1(InspectDetailInfo data1) {
        String text = MyTextUtils.getValue(data1.getEQSI0608());

        List<String> normal;
        List<String> error;
        if (text.indexOf("：") == -1) {
            normal = new ArrayList<>();
            error = new ArrayList<>();
        } else {
            //可正常项目
            String normalText = text.substring(0, text.indexOf("："));
            normal = Arrays.asList(normalText.split("/"));

            //缺陷项目
            String errorText = text.substring(text.indexOf("：") + 1);
            error = Arrays.asList(errorText.split("/"));
        }

        if (!TextUtils.isEmpty(data1.getEQSI0606())) {
            String[] normalData = data1.getEQSI0606().split("/");
            Boolean s = null;
            for (String normal1 : Arrays.asList(normalData)) {
                if (normal.contains(normal1) && s == null) {
                    s = false;
                }
                ;
                if (error.contains(normal1)) {
                    s = true;
                    ;
                }
            }
            if (s == null) {
                data1.setEQSI0607(null);
            } else {
                data1.setEQSI0607(s ? "AbNormal" : "Normal");
            }


        }
    }

    /**
     * Parses EQSI0606 as a number and marks AbNormal below EQSI0605 or above EQSI0604, else
     * Normal; a null bound is not checked. E.g. bounds 10 and 20 with "25" give AbNormal. An
     * EQSI0607 already set is never overwritten.
     */
    private void init2(InspectDetailInfo data1) {
        if (!TextUtils.isEmpty(data1.getEQSI0606())) {
            double value = MathUtils.getDoubleValue(data1.getEQSI0606());

            if (data1.getEQSI0605() != null && value < data1.getEQSI0605()) {
                //异常
                if (TextUtils.isEmpty(data1.getEQSI0607()))
                    data1.setEQSI0607("AbNormal");
            } else if (data1.getEQSI0604() != null && value > data1.getEQSI0604()) {
                if (TextUtils.isEmpty(data1.getEQSI0607()))
                    data1.setEQSI0607("AbNormal");
            } else {
                if (TextUtils.isEmpty(data1.getEQSI0607()))
                data1.setEQSI0607("Normal");
            }
        }
    }

    /**
     * Free text has no rule: any non-empty value is Normal unless EQSI0607 is already set.
     */
    private void init3(InspectDetailInfo data1) {
        if (!TextUtils.isEmpty(data1.getEQSI0606())) {
            if (TextUtils.isEmpty(data1.getEQSI0607()))

            data1.setEQSI0607("Normal");
        }
    }

    /**
     * Posts detailId as EQSI0501 to GetPollingPic and adds each returned path to imageData with
     * backslashes changed to "/".
     */
    private void getPicDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingPic", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // On failure only the loading view is closed and a message shown;
                        // imageData is left as it was.
                        isShowLoading(false);
                        ToastUtils.showShort(R.string.str_1207);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<Result<List<IdInfo>>>() {
                            }.getType();
                            Result<List<IdInfo>> result = new Gson().fromJson(response, type);
                            oldImages = result.getResData();
                            // A reply with no list counts as zero images instead of failing the
                            // loop below.
                            if (oldImages == null) {
                                oldImages = new ArrayList<>();
                            }
                            for (IdInfo idInfo : oldImages) {
                                imageData.add(idInfo.getText().replaceAll("\\\\", "/"));
                            }
                            tvImgNumber.setText(oldImages.size() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new OkhttpManager.Param("EQSI0501", detailId + ""));
    }
}
