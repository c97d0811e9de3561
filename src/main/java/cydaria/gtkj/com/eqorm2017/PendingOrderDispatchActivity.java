/*
 * Shows one repair form that is waiting for dispatch and lets the user dispatch it to a person or
 * return it with a reason. The form arrives in one of two ways: when the intent carries an
 * "extraMap" string, an id is taken from it and the form is fetched from GetDeviceRepirById;
 * otherwise a serialized form bean is read straight from the intent. init turns the form into a
 * flat list of Form1Multiple rows for WaitOrderAdapter and builds a name-to-position map, which
 * the click handlers and the fault-picture callback use to find rows. Dispatch goes through
 * ChoosePersonActivity and then a POST. A return first fetches the reasons, shows them in a
 * single-choice dialog, and then posts the chosen one. Both actions set result 66 and finish on
 * success, and the shared MediaManager player follows the activity's pause, resume and destroy.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.WaitOrderAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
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

import org.json.JSONObject;

/**
 * Needs formInfo to be set before any button, row click or request is used, because every handler
 * reads it without a null check.
 */
public class PendingOrderDispatchActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.iv_plan)
    ImageView ivPlan;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.tv_robbing)
    TextView tvRobbing;
    @BindView(R.id.iv_robbing)
    ImageView ivRobbing;
    @BindView(R.id.ll_robbing)
    LinearLayout llRobbing;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.btn_have)
    Button btnHave;
    @BindView(R.id.ll_have)
    LinearLayout llHave;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    private WaitOrderAdapter adapter;
    /**
     * Maps each row name to its index in data and is filled only after init has added every row.
     * Row names must therefore be unique; for a duplicate name, put keeps the later index.
     */
    private Map<String, Integer> map = new HashMap<>();
    /**
     * Backing list handed to the adapter; init clears and rebuilds it, so a row's index here
     * equals its adapter position.
     */
    private List<Form1Multiple> data = new ArrayList<>();
    /**
     * Only set on the extraMap path, and it is the sole parameter of the fetch, including the
     * retry from ll_error.
     */
    private String id;
    /**
     * Stays null until either the intent bean or a successful fetch fills it.
     */
    private ServiceFormInfo.RowsBean formInfo;
    /**
     * Set in initBtn to true exactly when the form's dispatch group is non-empty; it also goes to
     * the adapter.
     */
    private boolean isCanDispatch;//是否有待派工权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order_info);
        // Binding must come before anything below, since init and the fetch callback touch the
        // bound views.
        ButterKnife.bind(this);
        setBaseTitle("单据信息");

        // With extraMap the form is loaded remotely and init runs only from the response; without
        // it the serialized bean is shown at once.
        String extraMap = getIntent().getStringExtra("extraMap");
        if (extraMap != null) {
            id = DataLoadUtils.getAliParameter(extraMap, "EQRP0101");
            getDataOkHttp();
        } else {
            formInfo = (ServiceFormInfo.RowsBean) getIntent().getSerializableExtra("FormInfo");
            init();
        }

    }

    private void initBtn() {
        setBaseTitle("待派工");
        // An empty or null dispatch group hides the whole bottom bar, so neither button can be
        // reached.
        isCanDispatch = !TextUtils.isEmpty(formInfo.getTheDispatchGroup());
        llBottom.setVisibility(isCanDispatch ? View.VISIBLE : View.GONE);
        // The return button shows only when the dispatch group equals EQRP0128, the value in the
        // 主修班组 row. For example, group "A" with EQRP0128 "A" shows it, and "B" hides it; it stays
        // unreachable anyway when llBottom is gone.
        llRobbing.setVisibility(MyTextUtils.getValue(formInfo.getTheDispatchGroup()).equals(formInfo.getEQRP0128()) ? View.VISIBLE : View.GONE);
        tvRobbing.setText("退单");
        ivRobbing.setImageResource(R.mipmap.cexiao);

        llPlan.setVisibility(isCanDispatch ? View.VISIBLE : View.GONE);
        tvPlan.setText("派工");
        ivPlan.setImageResource(R.mipmap.dispath);
    }

    private void init() {
        initBtn();
        // Column codes listed here are tested with contains, and the boolean results go to the row
        // constructors as their flag arguments.
        List<String> hideColumn = MyTextUtils.getTroubleShowWrite().getHideColumn();
        data.clear();
        data.add(new Form1Multiple(8, "设备信息", R.mipmap.service_device, true));
        data.add(new Form1Multiple(1, "资产编码", formInfo.getEQRP01_EQEQ0103()));
        data.add(new Form1Multiple(1, "设备名称", formInfo.getEQRP01_EQEQ0102()));
        data.add(new Form1Multiple(1, "设备编号", formInfo.getEQEQ0113()));
        data.add(new Form1Multiple(1, "规格型号", formInfo.getEQRP01_EQEQ0104()));
        data.add(new Form1Multiple(1, "设备类别", formInfo.getEQRP01_EQPS0702()));
        data.add(new Form1Multiple(1, "使用部门", formInfo.getEQRP01_EQPS0502()));
        data.add(new Form1Multiple(5, "安装地点", formInfo.getEQRP0146(), hideColumn.contains("EQOF0102"), false));
        //设备信息多余数据
        data.add(new Form1Multiple(9, "设备信息more", ""));

        data.add(new Form1Multiple(8, "故障信息", R.mipmap.title_trouble, true));
        data.add(new Form1Multiple(1, "故障描述", formInfo.getEQRP0110()));
        // The voice row's flag is true only when EQOF0136 is non-empty; its content is the source
        // later passed to MediaManager.playSound.
        data.add(new Form1Multiple(6, "报修语音", formInfo.getEQOF0136(), TextUtils.isEmpty(formInfo.getEQOF0136()) ? false : true, false));
        // The picture row starts with no images and a false flag; getPicDataOkHttp fills it and
        // sets it shown only when the server returns pictures.
        data.add(new Form1Multiple(7, "故障图片", "", false, false));
        // When EQOF0109 is listed, a 报修人 row is added, carrying the phone as content2 if EQOF0110
        // is also listed. Otherwise a 报修人电话 row is added, and only that name is matched for
        // dialing in listener.
        if (hideColumn.contains("EQOF0109")) {
            Form1Multiple bx = new Form1Multiple(1, "报修人", formInfo.getEQRP0102(), hideColumn.contains("EQOF0109") ? true : false, false);
            if (hideColumn.contains("EQOF0110"))
                bx.setContent2(formInfo.getEQOF0110());
            data.add(bx);
        } else {
            data.add(new Form1Multiple(1, "报修人电话", formInfo.getEQOF0110(), hideColumn.contains("EQOF0110") ? true : false, false));
        }
        data.add(new Form1Multiple(1, "发生时间", formInfo.getEQRP0144(), hideColumn.contains("EQOF0103"), false));
        data.add(new Form1Multiple(1, "报修时间", formInfo.getEQRP0103(), true, false));

        data.add(new Form1Multiple(8, "维修信息", R.mipmap.title_other, true));
        data.add(new Form1Multiple(1, "维修单号", formInfo.getEQRP0116()));
        data.add(new Form1Multiple(1, "主修班组", formInfo.getEQRP0128()));
        data.add(new Form1Multiple(1, "辅修班组", formInfo.getSL_EQOF0101()));
        data.add(new Form1Multiple(1, "待派工班组", formInfo.getSL_EQRP0101()));

        // The map is built after the last row so every index is final; getPositionByName depends
        // on this order.
        for (int i = 0; i < data.size(); i++) {
            map.put(data.get(i).getName(), i);
        }
        // Counting from the header at index 0, 规格型号 is at 4 and 安装地点 at 7, so the collapsible
        // range is rows 4 to 7 and the 设备信息more row sits right after it at 8.
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(getPositionByName("规格型号"), getPositionByName("安装地点"), false);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new WaitOrderAdapter(data, moreInfo, isCanDispatch);
        recyclerView.setAdapter(adapter);
        // Must run after the adapter exists, because the callback writes into adapter.getData().
        getPicDataOkHttp();
        // Attached to the adapter just created; a later init replaces the adapter and attaches
        // fresh listeners.
        listener();
    }

    private void listener() {
        // Rows are dispatched by their name, not by position, so renaming a row in init also
        // changes these cases.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (adapter.getData().get(position).getName()) {
                case "设备信息more":
                    adapter.getMoreInfo().setExpand(!adapter.getMoreInfo().isExpand());
                    // Item count is end - start + 2, so with start 4 and end 7 it refreshes 5
                    // items, positions 4 to 8. This covers the toggle row itself so its expand
                    // state redraws.
                    adapter.notifyItemRangeChanged(adapter.getMoreInfo().getStartPosition(), adapter.getMoreInfo().getEndPosition() - adapter.getMoreInfo().getStartPosition() + 2);
                    // Scrolls back to the top so collapsing a long range does not leave the view
                    // past the end.
                    recyclerView.scrollToPosition(0);
                    break;
                case "安装地点":
                    // Uses EQRP0101, the repair id, as the key for the location lookup.
                    PermissionHelper.getLocationAndOpenMap(formInfo.getEQRP0101(), this, false, 0);
                    break;
                case "报修人电话":
                    // The row content is the phone number taken from EQOF0110.
                    PhoneUtils.dial(adapter.getData().get(position).getContent());
                    break;

            }

        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                // Only the fl_have child, which wraps the voice animation, reacts; other child
                // views are ignored.
                case R.id.fl_have:
                    playerAudio(view, position);
                    break;
            }
        });
    }

    //播放录音
    private void playerAudio(View view, int position) {
        // Marks the row as clicked and refreshes it with a non-null payload so the adapter can do
        // a partial rebind.
        adapter.getData().get(position).setClick(true);
        adapter.notifyItemChanged(position, "");
        ImageView imageView = view.findViewById(R.id.recorder_anim);
        // MediaManager holds static playback state, so this toggle pauses whatever is playing, not
        // only this row's sound. Otherwise it starts this row's audio, and on completion the icon
        // goes back to the still frame.
        if (MediaManager.isPlaying()) {
            MediaManager.pause();
            imageView.setBackgroundResource(R.mipmap.r_anim3);
        } else {
            imageView.setBackgroundResource(R.drawable.play_anim1);
            // The cast requires play_anim1 to be an animation-list drawable.
            AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
            drawable.start();

            MediaManager.playSound(adapter.getData().get(position).getContent(), mediaPlayer -> {
                imageView.setBackgroundResource(R.mipmap.r_anim3);
            });
        }
    }

    @OnClick({R.id.ll_plan, R.id.ll_robbing, R.id.ll_error, R.id.btn_have})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_error:
                // Retries the fetch with the same id; on the bean path id is null.
                getDataOkHttp();
                break;
            case R.id.btn_have:
                // Opens the trouble form for EQRP01_EQOF0101 with other_from set and closes this
                // screen.
                Intent intent = new Intent(this, TroubleFromInfoActivity.class);
                intent.putExtra("other_from", true);
                intent.putExtra("EQOF_ID", "" + formInfo.getEQRP01_EQOF0101());
                startActivity(intent);
                finish();
                break;
            case R.id.ll_robbing:
                getReasonOkHttp();
                break;
            case R.id.ll_plan:
                // Request code 1 matches onActivityResult; type 31 and the dispatch group go to
                // the chooser.
                Intent intent4 = new Intent(this, ChoosePersonActivity.class);
                intent4.putExtra("Group", formInfo.getTheDispatchGroup());
                intent4.putExtra("Choose_Type", 31);
                startActivityForResult(intent4, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser closed without result data does nothing.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                // Only result code 14 carries a chosen UserId worth dispatching to.
                if (resultCode == 14) {
                    postDispatchOkHttp(data.getStringExtra("UserId"));
                }
                break;
        }
    }

    //获取工单信息
    private void getDataOkHttp() {
        isShowLoading(true);
        // The main layout is hidden while loading and shown again only on a usable response.
        llNormal.setVisibility(View.GONE);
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
                        // A success with no form returns leaving llNormal hidden.
                        if (formInfo == null) return;
                        llError.setVisibility(View.GONE);
                        llNormal.setVisibility(View.VISIBLE);
                        // An empty EQRP0108 leads straight to the dispatch view; a non-empty one
                        // means the form was already taken and goes through the group check below.
                        boolean isMe = TextUtils.isEmpty(formInfo.getEQRP0108()) ? true : false;
                        // An empty EQRP0119 becomes {""} so group[0] always exists. For example,
                        // "12,34" gives group[0] = "12", the only entry compared with the user.
                        String[] group = TextUtils.isEmpty(formInfo.getEQRP0119()) ? new String[]{""} : formInfo.getEQRP0119().split(",");
                        if (isMe) {//还未接单，直接显示待派工信息
                            init();
                        } else {
                            // Prefixing "" turns the stored user id into a string, so it matches
                            // the comma-separated text.
                            if (("" + MySharedImport.getID(getApplicationContext())).equals(group[0])) {
                                // If EQRP0125 is empty or EQRP0107 is "1", the form is handed to
                                // PendingOrderInfoActivity with IsRobbing false and this screen
                                // closes.
                                if (TextUtils.isEmpty(formInfo.getEQRP0125()) || "1".equals(formInfo.getEQRP0107())) {//未形成工单
                                    Intent intent = new Intent(PendingOrderDispatchActivity.this, PendingOrderInfoActivity.class);
                                    intent.putExtra("IsRobbing", false);
                                    intent.putExtra("FormInfo", formInfo);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Otherwise the normal content is replaced by the llHave panel
                                    // with its button shown.
                                    llNormal.setVisibility(View.GONE);
                                    llError.setVisibility(View.GONE);
                                    llHave.setVisibility(View.VISIBLE);
                                    btnHave.setVisibility(View.VISIBLE);
                                }
                            } else {
                                llNormal.setVisibility(View.GONE);
                                llError.setVisibility(View.GONE);
                                llHave.setVisibility(View.VISIBLE);
                                // For other users the panel's button shows only when the form has
                                // a dispatch group.
                                btnHave.setVisibility(TextUtils.isEmpty(formInfo.getTheDispatchGroup()) ? View.GONE : View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; the loading indicator was already hidden at
                    // the top of the try.
                    e.printStackTrace();

                }
            }
        }, new OkhttpManager.Param("EQRP0101", id));
    }

    //派工
    private void postDispatchOkHttp(String userId) {
        isShowLoading(true);
        // Sends the repair id, the chosen user and the dispatch group read from formInfo at call
        // time.
        OkhttpManager.postAsyn(this, MyApplication.URL + "DispatchRepair_HZSL", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort("请求失败，请重试！");
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    JSONObject data = new JSONObject(result);
                    // Reads the raw keys Status, Msg and ErrorMsg. A missing key throws, which the
                    // catch turns into the data_exception toast.
                    if (data.getBoolean("Status")) {
                        ToastUtils.showShort(data.getString("Msg"));
                        // Result code 66 tells the caller the form changed; the return flow sends
                        // the same code.
                        setResult(66, new Intent());
                        finish();
                    } else {
                        DialogShowUtil.showTipsDialog(PendingOrderDispatchActivity.this, "派工失败", data.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQRP0101", "" + formInfo.getEQRP0101()),
                new OkhttpManager.Param("UserId", userId),
                new OkhttpManager.Param("TheDispatchGroup", formInfo.getTheDispatchGroup()));
    }

    //获取故障图片
    private void getPicDataOkHttp() {
        // Failure is ignored on purpose, so the picture row just stays hidden.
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
                        // Only a non-empty list changes the row. The index comes from the name
                        // map, where a missing name would fall back to 0.
                        if (list != null && list.size() > 0) {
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

    //获取取消原因列表
    private void getReasonOkHttp() {
        isShowLoading(true);
        // The "Type" parameter selects the list of return reasons.
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetReason_HZSL", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                    }.getType();
                    Result<List<ReviewPersonInfo>> data = new Gson().fromJson(result, type);
                    if (data.isStatus()) {
                        // A null list becomes empty, so the dialog still opens, with no items to
                        // check.
                        List<ReviewPersonInfo> list = data.getResData() == null ? new ArrayList<ReviewPersonInfo>() : data.getResData();

                        List<String> items = new ArrayList<>();
                        for (ReviewPersonInfo info : list) {
                            items.add(info.getText());
                        }
                        final QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(PendingOrderDispatchActivity.this)
                                .setTitle("请选择退单原因")
                                .addItems(items.toArray(new String[items.size()]), null);
                        builder.addAction("取消", (dialog, index) -> {
                            dialog.dismiss();
                        });
                        builder.addAction("确定", (dialog, index) -> {
                            // A negative index means nothing was checked, so the dialog stays open
                            // with a hint.
                            if (builder.getCheckedIndex() < 0) {
                                ToastUtils.showShort("请选择退单原因");
                            } else {
                                // The reason's display text is sent, not an id, and the dialog
                                // closes only after the request starts.
                                postCancelOkHttp(items.get(builder.getCheckedIndex()));
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Type", "退单原因"));
    }

    //取消维修（退单）
    private void postCancelOkHttp(String Reason) {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "CancelRepair_HZSL", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    // Only status and messages are used, so the payload is parsed as Object.
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> data = new Gson().fromJson(result, type);
                    if (data.isStatus()) {
                        ToastUtils.showShort(data.getMsg());
                        setResult(66, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("RepairId", "" + formInfo.getEQRP0101()),
                new OkhttpManager.Param("Reason", Reason));
    }

    private int getPositionByName(String name) {
        // An unknown name yields 0, the first header row, instead of null. Callers get a valid
        // index but possibly the wrong row.
        return map.get(name) == null ? 0 : map.get(name);
    }

    private String getValueByName(String name) {
        Integer key = map.get(name);
        // key + 1 <= size is the same as key < size. For example, with 20 rows key 19 passes and
        // key 20 returns "".
        return (key != null && key + 1 <= adapter.getData().size() && adapter.getData().get(key) != null) ? adapter.getData().get(key).getContent() : "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps the shared player in step with visibility;
        // onDestroy releases it.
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
