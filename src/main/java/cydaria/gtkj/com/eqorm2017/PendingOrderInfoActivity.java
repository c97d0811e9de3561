/*
 * Shows one repair order as labelled rows and lets the user act on it from the bottom bar. The
 * order comes either from the launching Intent or, when opened from a message or push, from a
 * fetch by order id. init() then builds the rows, records each row's index by name in map, and
 * requests fault pictures that are patched into their row later. Grabbing, starting or returning
 * the order posts RepairId to the matching endpoint, and on success returns RESULT_REFRESH and
 * closes. Transfers go through the person picker. Audio playback is paused, resumed and released
 * with the activity lifecycle.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.WaitOrderAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 待接单 / 待执行的维修单详情。
 * 待接单（IsRobbing）：底部只有接单（GrapRepair），是否显示由列表页按权限给出（isShowRobbing）。
 * 待执行：开始维修（BeginToRepair）、退单（CancelRepair）、更多里转派给别人（ChoosePersonActivity）。
 * 从消息进入时只有单号（EQMS0107 或推送的 extraMap），先取单据；已不在待处理状态时显示"已处理"。
 */
public class PendingOrderInfoActivity extends BaseFragmentActivity {

    // Views are bound by PendingOrderInfoActivity_ViewBinding
    LinearLayout llNormal;
    LinearLayout llError;
    Button btnHave;
    LinearLayout llHave;
    RecyclerView recyclerView;
    LinearLayout llBottom;
    LinearLayout llMore;
    ImageView ivCancel;
    TextView tvCancel;
    LinearLayout llCancel;
    ImageView ivOk;
    TextView tvOk;
    LinearLayout llOk;

    private WaitOrderAdapter adapter;
    /**
     * Maps each row name to its index in data. It is rebuilt on every init, and a name that
     * appears twice keeps only its last index.
     */
    private final Map<String, Integer> map = new HashMap<>();
    /**
     * The rows shown by the adapter. The list is cleared and refilled by init.
     */
    private final List<Form1Multiple> data = new ArrayList<>();
    /**
     * The order being shown. All actions read the repair id and related fields from it.
     */
    private EQRP01 formInfo;
    /**
     * The order id is set only on the message or push path, and it is used by getDataOkHttp.
     */
    private String id;
    /**
     * True means the order is waiting to be grabbed, false means it is waiting to be carried out.
     * It chooses the endpoint for the OK button.
     */
    private boolean isRobbing;
    private boolean isShowRobbing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order_info);
        ButterKnife.bind(this);
        setBaseTitle("单据信息");

        String extraMap = getIntent().getStringExtra("extraMap");
        String messageId = getIntent().getStringExtra(MessageActivity.EQMS0107);
        if (extraMap != null || messageId != null) {
            // When both are present, the push payload wins over the message id. Its EQRP0101 value
            // becomes the id to fetch.
            id = extraMap != null ? DataLoadUtils.getAliParameter(extraMap, "EQRP0101") : messageId;
            getDataOkHttp();
        } else {
            // On this path the form is taken from the Intent and nothing is fetched, except the
            // pictures later in init.
            formInfo = (EQRP01) getIntent().getSerializableExtra("FormInfo");
            isRobbing = getIntent().getBooleanExtra("IsRobbing", false);
            isShowRobbing = getIntent().getBooleanExtra("isShowRobbing", false);
            init();
        }
    }

    private void initBtn() {
        // The grab mode shows only the OK button, and only when isShowRobbing allows it.
        if (isRobbing) {
            llCancel.setVisibility(View.GONE);
            llMore.setVisibility(View.GONE);
            llOk.setVisibility(isShowRobbing ? View.VISIBLE : View.GONE);
        } else {
            llCancel.setVisibility(View.VISIBLE);
            llMore.setVisibility(View.VISIBLE);
            llOk.setVisibility(View.VISIBLE);
            tvCancel.setText("退单");
            ivCancel.setImageResource(R.mipmap.cexiao);
        }
        tvOk.setText(R.string.com_ok);
        // The bar is hidden when neither OK nor cancel is visible. Example: isRobbing is true and
        // isShowRobbing is false, so both are GONE and the bar disappears.
        llBottom.setVisibility(llOk.getVisibility() == View.VISIBLE || llCancel.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * 行的顺序和名称与派工页相同；map 按名称记下行号，名称必须唯一
     */
    private void init() {
        llError.setVisibility(View.GONE);
        llHave.setVisibility(View.GONE);
        llNormal.setVisibility(View.VISIBLE);
        initBtn();
        // Column codes listed here decide the flags passed to several rows below.
        List<String> hideColumn = MyTextUtils.getTroubleShowWrite().getHideColumn();
        data.clear();
        data.add(new Form1Multiple(8, "设备信息", R.mipmap.service_device, true));
        data.add(new Form1Multiple(1, "资产编码", formInfo.getEQRP01_EQEQ0103()));
        data.add(new Form1Multiple(1, "设备名称", formInfo.getEQRP01_EQEQ0102()));
        // 设备编号只在按单号取到的完整单据里有
        data.add(new Form1Multiple(1, "设备编号", formInfo instanceof ServiceFormInfo.RowsBean ? ((ServiceFormInfo.RowsBean) formInfo).getEQEQ0113() : ""));
        data.add(new Form1Multiple(1, "规格型号", formInfo.getEQRP01_EQEQ0104()));
        data.add(new Form1Multiple(1, "设备类别", formInfo.getEQRP01_EQPS0702()));
        data.add(new Form1Multiple(1, "使用部门", formInfo.getEQRP01_EQPS0502()));
        data.add(new Form1Multiple(5, "安装地点", formInfo.getEQRP0146(), hideColumn.contains("EQOF0102"), false));
        data.add(new Form1Multiple(9, "设备信息more", ""));

        data.add(new Form1Multiple(8, "故障信息", R.mipmap.title_trouble, true));
        data.add(new Form1Multiple(1, "故障描述", formInfo.getEQRP0110()));
        data.add(new Form1Multiple(6, "报修语音", formInfo.getEQOF0136(), !TextUtils.isEmpty(formInfo.getEQOF0136()), false));
        data.add(new Form1Multiple(7, "故障图片", "", false, false));
        // If EQOF0109 is listed, the row is named "报修人" and can carry the phone as a second value.
        // Otherwise it is named "报修人电话", which is the name the click listener dials.
        if (hideColumn.contains("EQOF0109")) {
            Form1Multiple bx = new Form1Multiple(1, "报修人", formInfo.getEQRP0102(), true, false);
            if (hideColumn.contains("EQOF0110"))
                bx.setContent2(formInfo.getEQOF0110());
            data.add(bx);
        } else {
            data.add(new Form1Multiple(1, "报修人电话", formInfo.getEQOF0110(), hideColumn.contains("EQOF0110"), false));
        }
        data.add(new Form1Multiple(1, "发生时间", formInfo.getEQRP0144(), hideColumn.contains("EQOF0103"), false));
        data.add(new Form1Multiple(1, "报修时间", formInfo.getEQRP0103(), true, false));

        data.add(new Form1Multiple(8, "维修信息", R.mipmap.title_other, true));
        data.add(new Form1Multiple(1, "维修单号", formInfo.getEQRP0116()));
        data.add(new Form1Multiple(1, "主修班组", formInfo.getEQRP0128()));

        // The map must be rebuilt after all rows are added, because getPositionByName and the
        // more-info range depend on it.
        map.clear();
        for (int i = 0; i < data.size(); i++) {
            map.put(data.get(i).getName(), i);
        }
        // With the rows above, "规格型号" is index 4 and "安装地点" is index 7, so the collapsible block
        // spans rows 4 to 7.
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(getPositionByName("规格型号"), getPositionByName("安装地点"), false);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new WaitOrderAdapter(data, moreInfo, false);
        recyclerView.setAdapter(adapter);
        // Pictures are requested only after the adapter exists, because the callback writes into
        // the adapter's rows.
        getPicDataOkHttp();
        listener();
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (adapter.getData().get(position).getName()) {
                case "设备信息more":
                    adapter.getMoreInfo().setExpand(!adapter.getMoreInfo().isExpand());
                    // Example: start 4 and end 7 give a count of 7 - 4 + 2 = 5, which refreshes
                    // rows 4 to 8, including the toggle row itself.
                    adapter.notifyItemRangeChanged(adapter.getMoreInfo().getStartPosition(), adapter.getMoreInfo().getEndPosition() - adapter.getMoreInfo().getStartPosition() + 2);
                    recyclerView.scrollToPosition(0);
                    break;
                case "安装地点":
                    // Uses the repair id to locate the device and open a map.
                    PermissionHelper.getLocationAndOpenMap(formInfo.getEQRP0101(), this, false, 0);
                    break;
                case "报修人电话":
                    // Dials the row's content, which is the reporter phone set in init.
                    PhoneUtils.dial(adapter.getData().get(position).getContent());
                    break;
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.fl_have) {
                playerAudio(view, position);
            }
        });
    }

    //播放录音
    private void playerAudio(View view, int position) {
        // Marks the row as clicked and refreshes it with a payload, so the item can update without
        // a full rebind.
        adapter.getData().get(position).setClick(true);
        adapter.notifyItemChanged(position, "");
        ImageView imageView = view.findViewById(R.id.recorder_anim);
        // A single toggle for all rows. While anything is playing, a tap pauses playback and shows
        // the static frame instead of starting this row's audio.
        if (MediaManager.isPlaying()) {
            MediaManager.pause();
            imageView.setBackgroundResource(R.mipmap.r_anim3);
        } else {
            imageView.setBackgroundResource(R.drawable.play_anim1);
            AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
            drawable.start();
            // The completion callback puts the static frame back once playback ends.
            MediaManager.playSound(adapter.getData().get(position).getContent(), mediaPlayer -> imageView.setBackgroundResource(R.mipmap.r_anim3));
        }
    }

    public void onViewClicked(View view) {
        // Taps that come too soon after the previous one are dropped, so a double tap cannot post
        // an action twice.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            // The error view appears only after a failed fetch, which happens only on the message
            // path where id is set.
            case R.id.ll_error:
                getDataOkHttp();
                break;
            case R.id.btn_have:
                Intent intent = new Intent(this, TroubleFromInfoActivity.class);
                intent.putExtra("other_from", true);
                intent.putExtra("EQOF_ID", "" + formInfo.getEQRP01_EQOF0101());
                startActivity(intent);
                // The page closes after opening the fault form, so returning from it does not come
                // back here.
                finish();
                break;
            case R.id.ll_ok:
                // One button serves both modes: it grabs the order in robbing mode and starts the
                // repair otherwise.
                postOkHttp(isRobbing ? "GrapRepair" : "BeginToRepair");
                break;
            case R.id.ll_cancel:
                new AlertDialog.Builder(this).setTitle(R.string.com_tips)
                        .setMessage(tvCancel.getText())
                        .setNegativeButton(R.string.com_cancel, null)
                        .setPositiveButton(R.string.com_ok, (dialog, which) -> {
                            dialog.dismiss();
                            postOkHttp("CancelRepair");
                        }).show();
                break;
            case R.id.ll_more:
                // 转派：选人页面直接提交 ChangePerson，成功返回 13
                Intent intent1 = new Intent(this, ChoosePersonActivity.class);
                intent1.putExtra(ChoosePersonActivity.CHOOSE_TYPE, ChoosePersonActivity.TYPE_CHANGE);
                intent1.putExtra("RepairId", formInfo.getEQRP0101());
                intent1.putExtra("Group", formInfo.getEQRP0128());
                startActivityForResult(intent1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, even one carrying the transfer result code.
        if (data == null) return;
        // A successful transfer means the order has left this user, so the list is told to refresh
        // and this page closes.
        if (requestCode == 1 && resultCode == ChoosePersonActivity.ResultCode_Change) {
            setResult(RESULT_REFRESH, new Intent());
            finish();
        }
    }

    /**
     * 接单 / 开始维修 / 退单：成功后以 66 通知列表刷新并关闭；开始维修成功后进入维修填写
     */
    private void postOkHttp(String path) {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + path, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    // Only the status and messages are read, so the payload type is left as
                    // Object.
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> data = new Gson().fromJson(result, type);
                    // A response that fails to parse, or is null, reaches the catch and shows the
                    // data-exception toast.
                    if (data.isStatus()) {
                        ToastUtils.showShort(data.getMsg());
                        if ("BeginToRepair".equals(path)) {
                            // Starting a repair opens the repair form with the same order before
                            // this page finishes.
                            Intent intent = new Intent(PendingOrderInfoActivity.this, ServiceFromInfoActivity.class);
                            intent.putExtra("FormInfo", formInfo);
                            startActivity(intent);
                        }
                        setResult(RESULT_REFRESH, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("RepairId", "" + formInfo.getEQRP0101()));
    }

    //获取工单信息
    private void getDataOkHttp() {
        isShowLoading(true);
        // Both layouts stay hidden while loading. If the response has no order, the page stays
        // blank.
        llNormal.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetDeviceRepirById", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ServiceFormInfo.RowsBean>>() {
                    }.getType();
                    Result<ServiceFormInfo.RowsBean> data = new Gson().fromJson(result, type);
                    if (data.isStatus()) {
                        formInfo = data.getResData();
                        if (formInfo == null) return;
                        // Only status "1" counts as pending. Any other status shows the
                        // view-report option instead of the rows.
                        if ("1".equals(formInfo.getEQRP0107())) {
                            // 没人接的单是待接单，否则是待执行
                            isRobbing = TextUtils.isEmpty(formInfo.getEQRP0108());
                            // This path has no list page to pass a permission, so the grab button
                            // is shown whenever the order is unclaimed.
                            isShowRobbing = isRobbing;
                            init();
                        } else {
                            // 已不在待处理状态：只提供查看报修单
                            llNormal.setVisibility(View.GONE);
                            llHave.setVisibility(View.VISIBLE);
                            btnHave.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A false status only shows a toast and leaves the page blank, with no
                        // retry view.
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQRP0101", id));
    }

    //获取故障图片
    private void getPicDataOkHttp() {
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetTroublePic", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<Result<List<String>>>() {
                    }.getType();
                    Result<List<String>> data = new Gson().fromJson(result, type);
                    if (data.isStatus()) {
                        List<String> list = data.getResData();
                        if (list != null && list.size() > 0) {
                            // The row is found by name through map, so reordering rows in init
                            // does not break this update.
                            adapter.getData().get(getPositionByName("故障图片")).setImageData(list);
                            adapter.getData().get(getPositionByName("故障图片")).setShow(true);
                            adapter.notifyItemChanged(getPositionByName("故障图片"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQF0101", "" + formInfo.getEQRP01_EQOF0101()));
    }

    /**
     * An unknown name falls back to index 0, the first header row.
     */
    private int getPositionByName(String name) {
        return map.get(name) == null ? 0 : map.get(name);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the page goes to the background.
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
        // The player is released only when the page is destroyed, after the base class has cleaned
        // up.
        MediaManager.release();
    }
}
