/*
 * Shows one service form's device, fault and repair details as a list, and lets the assigned user
 * reassign the form's main and auxiliary repair groups. onCreate builds the rows in init, attaches
 * the row handlers in listener, and then fetches fault pictures in the background. Rows are found
 * by name through map, so getPositionByName and getValueByName only work after init has filled it.
 * Group picking goes through getRepairGroupOkHttp. It opens either a single-choice dialog or the
 * multi-choice activity, whose result comes back in onActivityResult. The OK button posts both
 * groups and closes the screen with result code 66.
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

import butterknife.ButterKnife;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.adapter.ReviewTroubleInfoAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.fragment.TroubleForm2Fragment;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ReturnDispatchActivity extends BaseActivity {
    RecyclerView recyclerView;
    Button btnCancel;
    Button btnOk;
    LinearLayout llBottom;
    /**
     * Read from the "FormInfo" intent extra in init and used without a null check there, so the
     * caller must always supply it.
     */
    private ServiceFormInfo.RowsBean formInfo;
    private ReviewTroubleInfoAdapter adapter;
    /**
     * Maps each row name to its index in the adapter data. It is filled once in init, and the row
     * names are distinct, so each name maps to exactly one row.
     */
    private Map<String, Integer> map = new HashMap<>();
    /**
     * Kept in step with groupData: groupData.get(i) is the value of groupInfos.get(i), because the
     * picker dialog uses one position to index both lists.
     */
    private List<TroubleForm2Fragment.GroupInfo> groupInfos = new ArrayList<>();
    private List<String> groupData = new ArrayList<>();
    /**
     * Decides whether the bottom button bar is shown and whether the two group rows open a picker
     * when tapped.
     */
    private boolean isCanDispatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview_btn);
        ButterKnife.bind(this);
        init();
        listener();
        // Runs after init because its callback writes into adapter rows that init creates.
        getPicDataOkHttp();
    }

    private void init() {
        setBaseTitle("重派班组");
        formInfo = (ServiceFormInfo.RowsBean) getIntent().getSerializableExtra("FormInfo");
        // True only when the form's SL_EQRP0103_ID matches the ID stored through MySharedImport
        // for this app.
        isCanDispatch = formInfo.getSL_EQRP0103_ID() == MySharedImport.getID(getApplicationContext());
        llBottom.setVisibility(isCanDispatch ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnOk.setText("重派班组");
        // Column keys such as EQOF0102, EQOF0109 and EQOF0110 set the boolean flags on several
        // rows. Their presence in this list also decides which reporter row is built below.
        List<String> list = MyTextUtils.getTroubleShowWrite().getHideColumn();
        List<Form1Multiple> datas = new ArrayList<>();
        datas.add(new Form1Multiple(8, "设备信息", R.mipmap.service_device, true));
        datas.add(new Form1Multiple(1, "资产编码", formInfo.getEQRP01_EQEQ0103()));
        datas.add(new Form1Multiple(1, "设备名称", formInfo.getEQRP01_EQEQ0102()));
        datas.add(new Form1Multiple(1, "设备编号", formInfo.getEQEQ0113()));
        datas.add(new Form1Multiple(1, "规格型号", formInfo.getEQRP01_EQEQ0104()));
        datas.add(new Form1Multiple(1, "设备类别", formInfo.getEQRP01_EQPS0702()));
        datas.add(new Form1Multiple(1, "使用部门", formInfo.getEQRP01_EQPS0502()));
        datas.add(new Form1Multiple(5, "安装地点", formInfo.getEQRP0146(), list.contains("EQOF0102"), false));
        datas.add(new Form1Multiple(9, "设备信息more", ""));
        datas.add(new Form1Multiple(8, "故障信息", R.mipmap.title_trouble, true));
        datas.add(new Form1Multiple(1, "报修单号", formInfo.getEQOF0117()));
        datas.add(new Form1Multiple(1, "故障描述", formInfo.getEQRP0110()));
        datas.add(new Form1Multiple(6, "报修语音", formInfo.getEQOF0136(), !TextUtils.isEmpty(formInfo.getEQOF0136()), false));
        datas.add(new Form1Multiple(7, "故障图片", "", false, false));
        // If EQOF0109 is listed, one reporter row is built, and it carries the phone in content2
        // when EQOF0110 is also listed. Otherwise a separate phone row is added, and that row is
        // the only one the click handler dials.
        if (list.contains("EQOF0109")) {
            Form1Multiple form1Multiple = new Form1Multiple(1, "报修人", formInfo.getEQRP0102(), list.contains("EQOF0109"), false);
            if (list.contains("EQOF0110")) {
                form1Multiple.setContent2(formInfo.getEQOF0110());
            }
            datas.add(form1Multiple);
        } else {
            datas.add(new Form1Multiple(1, "报修人电话", formInfo.getEQOF0110(), list.contains("EQOF0110"), false));
        }
        datas.add(new Form1Multiple(1, "发生时间", formInfo.getEQRP0144(), list.contains("EQOF0103"), false));
        datas.add(new Form1Multiple(1, "报修时间", formInfo.getEQRP0103(), true, false));
        datas.add(new Form1Multiple(8, "维修信息", R.mipmap.title_other, true));
        datas.add(new Form1Multiple(1, "维修单号", formInfo.getEQRP0116()));
        datas.add(new Form1Multiple(5, "主修班组", formInfo.getEQRP0128(), true, true));
        datas.add(new Form1Multiple(5, "辅修班组", formInfo.getSL_EQOF0101()));
        datas.add(new Form1Multiple(1, "退单原因", formInfo.getSL_EQRP0104()));
        // Indices are taken after every row has been added, and no row is inserted or removed
        // later, so positions stay valid for the life of the screen.
        for (int i = 0; i < datas.size(); i++) {
            map.put(datas.get(i).getName(), i);
        }
        // The collapsible device block runs from the model row to the location row. With the rows
        // above, those are positions 4 and 7. The reporter branch comes later in the list, so it
        // does not shift them.
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(getPositionByName("规格型号"), getPositionByName("安装地点"), false);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ReviewTroubleInfoAdapter(datas, moreInfo);
        recyclerView.setAdapter(adapter);

    }

    private void listener() {

        // Dispatches on the tapped row's name instead of its position. A name with no case, such
        // as a plain text row, does nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (adapter.getData().get(position).getName()) {
                case "报修人电话":
                    PhoneUtils.dial(adapter.getData().get(position).getContent());
                    break;
                case "设备信息more":
                    ReturnDispatchActivity.this.adapter.getMoreInfo().setExpand(!ReturnDispatchActivity.this.adapter.getMoreInfo().isExpand());
                    // Refreshes from the start row through the toggle row itself. For example,
                    // start 4 and end 7 give a count of 7 - 4 + 2 = 5, which covers positions 4 to
                    // 8.
                    ReturnDispatchActivity.this.adapter.notifyItemRangeChanged(ReturnDispatchActivity.this.adapter.getMoreInfo().getStartPosition(),
                            ReturnDispatchActivity.this.adapter.getMoreInfo().getEndPosition() - ReturnDispatchActivity.this.adapter.getMoreInfo().getStartPosition() + 2);
                    recyclerView.scrollToPosition(0);
                    break;
                case "安装地点":
                    PermissionHelper.getLocationAndOpenMap(formInfo.getEQRP0101(), ReturnDispatchActivity.this, false, 0);
                    break;
                case "主修班组":
                    // Users who are not allowed to dispatch see the rows but cannot open a picker.
                    if (!isCanDispatch) {
                        return;
                    }
                    // Type 1 opens the single-choice main group dialog. Type 3 opens the
                    // multi-choice auxiliary picker.
                    getRepairGroupOkHttp(1);
                    break;
                case "辅修班组":
                    if (!isCanDispatch) {
                        return;
                    }
                    getRepairGroupOkHttp(3);
                    break;

            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            int id = view.getId();
            // Only the fl_have child view starts voice playback. Other child clicks are ignored.
            if (id == R.id.fl_have) {
                playerAudio(view, i);
            }
        });
    }

    /**
     * Bound to btn_ok by the generated view binding. The first row flagged as required with empty
     * content stops the submission with a toast naming that row.
     */
    public void onClick() {
        for (Form1Multiple form1Multiple : adapter.getData()) {
            if (form1Multiple.isMust() && TextUtils.isEmpty(form1Multiple.getContent())) {
                ToastUtils.showShort(form1Multiple.getName() + "不能为空");
                return;
            }
        }
        TipsDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否将主修班组重派给【" + getValueByName("主修班组") + "】？")
                .setOnCancelClickListener("取消", null)
                .setOnConfirmClickListener("确定", (dialog, which) -> {
                    // postDataOkHttp reads both group rows again when it runs, so it sends the
                    // values current at confirmation.
                    postDataOkHttp();
                    dialog.dismiss();
                })
                .build()
                .showDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // Request code 1 is the auxiliary group picker, and its result code means a
                    // selection was returned. The chosen names are joined with commas, and the
                    // trailing comma is dropped.
                    if (resultCode == ComChooseMultiActivity.ResultCode) {
                        final List<ComChooseInfo> dataList = (List<ComChooseInfo>) data.getSerializableExtra("ChooseData");
                        StringBuilder stringBuilder = new StringBuilder();
                        for (ComChooseInfo info : dataList) {
                            stringBuilder.append(info.getName()).append(",");
                        }
                        // The guard matters when no names were chosen: the result is then an empty
                        // string, which clears the auxiliary row.
                        if (stringBuilder.length() > 0)
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        adapter.getData().get(getPositionByName("辅修班组")).setContent(stringBuilder.toString());
                        adapter.notifyItemChanged(getPositionByName("辅修班组"), "");
                    }
                    break;
            }
        }
    }

    /**
     * Sends the form's EQRP0101, the main group name and the comma-joined auxiliary names. The
     * loading indicator is turned off on both success and failure.
     */
    private void postDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "ReDispOrder_HZSL", new OkhttpManager.StringCallback() {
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
                    // A malformed body, or a null result when the response is empty, throws here
                    // and is reported by the catch as a data exception.
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // Result code 66 with an empty intent tells the calling screen that the
                        // reassignment succeeded.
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
        }, new OkhttpManager.Param("EQRP0101", formInfo.getEQRP0101() + ""), new OkhttpManager.Param("EQRP0128", getValueByName("主修班组")), new OkhttpManager.Param("SL_EQOF0101", getValueByName("辅修班组")));
    }

    /**
     * Type 1 and type 3 choose which picker opens after the list loads. Type 2 only suppresses the
     * loading indicator and the failure toast; with type 2 the list is still refreshed and no
     * picker opens.
     */
    private void getRepairGroupOkHttp(final int type) {
        if (type != 2) {
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetRepairCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (type != 2) {
                    isShowLoading(false);
                    ToastUtils.showShort(R.string.okhttp_fail);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (type != 2) {
                        isShowLoading(false);
                    }
                    Type type1 = new TypeToken<Result<List<TroubleForm2Fragment.GroupInfo>>>() {
                    }.getType();
                    Result<List<TroubleForm2Fragment.GroupInfo>> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        // The whole list is replaced on every call. groupData is cleared and
                        // refilled in the same loop order, so the two lists keep matching indices.
                        groupInfos = result.getResData();
                        groupData.clear();
                        for (TroubleForm2Fragment.GroupInfo info : groupInfos) {
                            groupData.add(info.getValue());
                            // Copies a group's id into the main group row's content2 when that
                            // group's value equals the row's current text. For example, if the row
                            // shows "X" and a group has value "X", that group's id is stored in
                            // content2.
                            if (info.getValue().equals(getValueByName("主修班组"))) {
                                adapter.getData().get(getPositionByName("主修班组")).setContent2(info.getId());
                                adapter.notifyItemChanged(getPositionByName("主修班组"), "");
                            }
                        }
                        if (type == 1) {
                            if (groupData.size() == 0) {
                                ToastUtils.showShort("暂无维修组数据");
                            } else {
                                setDialog(groupData);
                            }
                        } else {
                            if (type == 3) {
                                List<ComChooseInfo> groups = new ArrayList<>();
                                for (TroubleForm2Fragment.GroupInfo info : groupInfos) {
                                    // Leaves the current main group out of the auxiliary choices,
                                    // so the same group cannot appear in both roles from this
                                    // picker.
                                    if (!MyTextUtils.getValue(getValueByName("主修班组")).equals(info.getValue())) {
                                        groups.add(new ComChooseInfo(MathUtils.getInt(info.getId()), info.getValue()));
                                    }
                                }
                                Intent intent3 = new Intent(ReturnDispatchActivity.this, ComChooseMultiActivity.class);
                                intent3.putExtra("Title", "辅修班组选择");
                                intent3.putExtra("DataList", (Serializable) groups);
                                // Request code 1 is the case onActivityResult handles for the
                                // auxiliary selection.
                                startActivityForResult(intent3, 1);
                            }
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Condition", "Group"));
    }

    /**
     * Loads the fault picture URLs for the form. A network failure is deliberately silent and
     * leaves the picture row unchanged.
     */
    private void getPicDataOkHttp() {
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetTroublePic", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                //不提示
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<String>>>() {
                    }.getType();
                    Result<List<String>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<String> arrayList;
                        // Only a non-null, non-empty list fills and shows the picture row. An
                        // empty list leaves the row as init built it.
                        if ((arrayList = result.getResData()) != null && arrayList.size() > 0) {
                            adapter.getData().get(getPositionByName("故障图片")).setImageData(arrayList);
                            adapter.getData().get(getPositionByName("故障图片")).setShow(true);
                            adapter.notifyItemChanged(getPositionByName("故障图片"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQF0101", formInfo.getEQRP01_EQOF0101() + ""));
    }

    /**
     * Builds a list dialog over the given names. Picking one sets the main group and then removes
     * that same group from the auxiliary list.
     */
    private void setDialog(final List<String> data) {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((dialogView, dialog1, params) -> {
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(ReturnDispatchActivity.this));
            DialogCommonAdapter adapter = new DialogCommonAdapter(data);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view2, position) -> {
                // The dialog position indexes both groupData and groupInfos, which works only
                // because the two lists are filled in the same order.
                ReturnDispatchActivity.this.adapter.getData().get(getPositionByName("主修班组")).setContent(groupData.get(position));
                ReturnDispatchActivity.this.adapter.getData().get(getPositionByName("主修班组")).setContent2(groupInfos.get(position).getId());
                ReturnDispatchActivity.this.adapter.notifyItemChanged(getPositionByName("主修班组"), "");
                //和辅修班组冲突 只保留一种
                String[] split = MyTextUtils.getValue(getValueByName("辅修班组")).split(",");
                List<String> list = split == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(split));
                if (list.contains(groupData.get(position))) {
                    list.remove(groupData.get(position));
                    ReturnDispatchActivity.this.adapter.getData().get(getPositionByName("辅修班组")).setContent(MyTextUtils.getCommaStr(list));
                    ReturnDispatchActivity.this.adapter.notifyItemChanged(getPositionByName("辅修班组"), "");
                }
                dialog1.cancel();
            });
        });
        dialog.show();
        // Height is adjusted after show, using the number of entries.
        WindowsUtils.setDialogHeight(this, data.size(), dialog);
    }

    /**
     * An unknown name returns 0, which is the first row, rather than failing. Callers therefore
     * need names that init actually added.
     */
    private int getPositionByName(String name) {
        return map.get(name) == null ? 0 : map.get(name);
    }

    private String getValueByName(String name) {
        int position;
        // Returns "" when the name is unknown, its index is past the end of the data, or the row
        // is null. For example, the main group row at 19 out of 22 rows passes, because 19 + 1 =
        // 20 is not greater than 22.
        return (map.get(name) == null || (position = map.get(name)) + 1 > adapter.getData().size() || adapter.getData().get(position) == null) ? "" : adapter.getData().get(position).getContent();
    }

    /**
     * Marks the row as clicked and refreshes it, then toggles playback. It pauses if anything is
     * playing; otherwise it animates the icon and plays the row's content as the sound source.
     */
    private void playerAudio(View view, int position) {
        adapter.getData().get(position).setClick(true);
        adapter.notifyItemChanged(position, "");
        final ImageView recorAnim = view.findViewById(R.id.recorder_anim);
        // The check is on the shared MediaManager state, not on this row. A tap therefore pauses
        // whatever sound is playing.
        if (MediaManager.isPlaying()) {
            MediaManager.pause();
            recorAnim.setBackgroundResource(R.mipmap.r_anim3);
        } else {
            recorAnim.setBackgroundResource(R.drawable.play_anim1);
            final AnimationDrawable animationDrawable = (AnimationDrawable) recorAnim.getBackground();
            animationDrawable.start();
            // When playback completes, the icon goes back to the static frame, ending the
            // animation started above.
            MediaManager.playSound(adapter.getData().get(position).getContent(),
                    mediaPlayer -> recorAnim.setBackgroundResource(R.mipmap.r_anim3));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming follow the activity lifecycle, so audio does not keep playing while
        // the screen is in the background.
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
        // Releases the shared player when the screen is destroyed, so the next playSound starts
        // from a fresh state.
        MediaManager.release();
    }
}
