/*
 * Shows the detail of one pending emergency record and lets the current user add or edit their own
 * measure and comment on measures. The record comes from one of two sources. One is a sticky
 * EmergencyConfirmInfo delivered while the activity registers with EventBus. The other is a
 * GetEmergencyResponse request keyed by an id taken from a push extra or from the EQMS0107 extra.
 * init turns the record into a flat list of typed rows for EmergencyDoingAdapter, and the click
 * listeners and onActivityResult then read and edit that list. The fields info, isCanDo and
 * isUpdate are shared by every handler, so init must run before any row or button is used.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.EmergencyDoingAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EmergencyConfirmInfo;
import cydaria.gtkj.com.bean.EmergencyMultiple;
import cydaria.gtkj.com.bean.EmergencyPeopleInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.EmergencyDeviceDialog;
import cydaria.gtkj.com.dialog.EmergencyPeopleDialog;
import cydaria.gtkj.com.dialog.EmergencyTalkDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *    应急待处理详情
 */
public class EmergencyDoingActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    private EmergencyDoingAdapter adapter;
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * Responder dialog rows, filled by the first GetResponder response and reused on later clicks;
     * nothing in this class clears the list.
     */
    private List<EmergencyPeopleDialog.PeopleSection> peopleData = new ArrayList<>();
    /**
     * Built lazily by getTalkDialog and reused, because its popup is shown with
     * isDestroyOnDismiss(false).
     */
    private EmergencyTalkDialog talkDialog;

    private EmergencyConfirmInfo info;
    /**
     * True once the user already has a measure (can == 2). A later result from
     * EmergencyDoingAddActivity then replaces that measure instead of inserting a new one.
     */
    private boolean isUpdate;
    /**
     * Set in init from EMERGENCY0102 == 1; it gates commenting and editing a measure.
     */
    private boolean isCanDo;//是否可操作
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_confirm);
        ButterKnife.bind(this);
        // The subscriber is sticky with POSTING mode, so an already-posted EmergencyConfirmInfo
        // reaches onDataEvent during this call. That fills info before the branch below tests it.
        EventBus.getDefault().register(this);
        setBaseTitle(getString(R.string.home_gk));
        // Handles launches from an Alibaba popup notification. The callback takes the record id
        // out of extraMap, loads the record and reports the push as read, the same as the extraMap
        // branch below.
        PopupNotifyClick clickTarget = new PopupNotifyClick((title, summary, extraMap) -> {
            id = DataLoadUtils.getAliParameter(extraMap.toString(),"EMERGENCY0101");
            getDataOkHttp();
            DataLoadUtils.postReadOkHttp(extraMap.toString());
        });
        clickTarget.onCreate(this, getIntent());
        String extraMap = getIntent().getStringExtra("extraMap");
        String EQMS0107 = getIntent().getStringExtra("EQMS0107");
        // Sources are tried in this order: push extraMap, then a direct id in EQMS0107, then
        // sticky data already set by onDataEvent. If none is present, the toast is shown unless
        // DataLoadUtils.isThirdPush reports true.
        if (extraMap != null){
            //推送点击传来的参数，解析获取id
            id = DataLoadUtils.getAliParameter(extraMap,"EMERGENCY0101");
            getDataOkHttp();
            DataLoadUtils.postReadOkHttp(extraMap);
        }else if (EQMS0107 != null){
            //直接传入的id
            id = EQMS0107;
            getDataOkHttp();
        }else if (info != null) {
            //获取上层传来的数据
            init();
        } else {
            if (!DataLoadUtils.isThirdPush(getIntent())){
                //不是第三方推送跳转过来的，没有数据，提示用户
                ToastUtils.showShort(R.string.str_1539);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onDataEvent(EmergencyConfirmInfo info) {
        if (info != null) {
            this.info = info;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only the EmergencyConfirmInfo this
        // screen consumed.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs info and info.getData() to be non-null. It only appends to data and never clears it.
     * Example: two files, EMERGENCY0106 == 1 with devices, EMERGENCY0108 == 1 and one measure give
     * the rows [1, title, 3, 3, title, 5, 4, title, measure, 6], ten in all before expandAll.
     */
    private void init() {
        isCanDo = info.getData().getEMERGENCY0102() == 1 ? true : false;
        llNormal.setVisibility(View.VISIBLE);
        // The submit button appears only when the record is operable, EMERGENCY0108 == 1 and can
        // == 1. can == 2 means the user has already added a measure, so the button stays hidden
        // and isUpdate is set.
        if (isCanDo && info.getData().getEMERGENCY0108() == 1) {
            //处理
            if (info.getCan() == 1) {
                btnSubmit.setText(getString(R.string.str_1540));
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                if (info.getCan() == 2) isUpdate = true;
                btnSubmit.setVisibility(View.GONE);
            }
        } else {
            btnSubmit.setVisibility(View.GONE);
        }

        data.add(new EmergencyMultiple(1, ""));
        if (info.getFileInfo() != null && info.getFileInfo().size() > 0) {
            //文件
            data.add(new EmergencyMultiple(2, getString(R.string.str_426)));
            for (DeviceDocInfo fileInfo : info.getFileInfo()) {
                data.add(new EmergencyMultiple(3, fileInfo));
            }
        }
        // Only the first device gets a row; the ll_more child click opens the full device list.
        if (info.getData().getEMERGENCY0106() == 1 && info.getDeviceList() != null && info.getDeviceList().size() > 0) {
            //设备
            data.add(new EmergencyMultiple(2, StringUtils.getString(R.string.title_dashboard)));
            data.add(new EmergencyMultiple(5, info.getDeviceList().get(0)));
        }

        //响应人
        data.add(new EmergencyMultiple(4, ""));
        if (info.getData().getEMERGENCY0108() == 1) {
            //采取措施
            data.add(new EmergencyMultiple(2, StringUtils.getString(R.string.str_73)));
            if (info.getMeasures() != null && info.getMeasures().size() != 0) {
                for (EmergencyPeopleInfo.Emergency02 measure : info.getMeasures()) {
                    if (measure.getEMERGENCY03() != null && measure.getEMERGENCY03().size() > 0) {
                        for (EmergencyPeopleInfo.Emergency03 emergency03 : measure.getEMERGENCY03()) {
                            measure.addSubItem(emergency03);
                        }
                    }
                    // Each measure gets a random accent colour, green or the main colour.
                    // onActivityResult copies it over when the measure is replaced, so the colour
                    // does not change on edit.
                    measure.setSimpleColor(ColorUtils.getColor(Math.random() > 0.5 ? R.color.text_green : R.color.main_color));
                    data.add(measure);
                    data.add(new EmergencyMultiple(6, ""));
                }
            } else {
                //空布局
                data.add(new EmergencyMultiple(7, StringUtils.getString(R.string.str_1214)));
            }
        } else {
            //补充
            data.add(new EmergencyMultiple(6, ""));
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new EmergencyDoingAdapter(data, info.getData());
        recyclerView.setAdapter(adapter);
        listener();
        // Expanding adds each measure's Emergency03 sub-items to the list as rows after that
        // measure, which shifts the positions of later rows.
        adapter.expandAll();
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //快速点击
            if (ClickUtil.isFastClick()) return;
            // Row types decide the action. 3 is a file, 5 is a device, 4 is the responder row and
            // 8 is a measure, which the code casts to Emergency02.
            switch (this.adapter.getData().get(position).getItemType()) {
                case 3:
                    //文件
                    EmergencyMultiple multiple = ((EmergencyMultiple) EmergencyDoingActivity.this.adapter.getData().get(position));
                    DeviceDocInfo fileInfo = multiple.getFileInfo();
                    // Backslashes in the saved path are turned into forward slashes before the
                    // file is opened.
                    ClickUtil.openFile(EmergencyDoingActivity.this, MyTextUtils.getValue(fileInfo.getFileSavePath()).replaceAll("\\\\", "/"), MyTextUtils.getValue(fileInfo.getFileNameShow(), fileInfo.getFileNameSave()));
                    break;
                case 5:
                    //设备
                    EQEQ01 eqeq01 = ((EmergencyMultiple) this.adapter.getData().get(position)).getDeviceInfo();
                    Intent intent = new Intent(EmergencyDoingActivity.this, DeviceDetailsActivity.class);
                    intent.putExtra("DeviceInfo", eqeq01);
                    startActivity(intent);
                    break;
                case 4:
                    //响应人
                    if (peopleData.size() > 0) {
                        showPeopleDialog();
                    } else {
                        getPeopleOkHttp();
                    }
                    break;
                case 8:
                    //采取措施
                    EmergencyPeopleInfo.Emergency02 item = (EmergencyPeopleInfo.Emergency02) this.adapter.getData().get(position);
                    // Editing is allowed only when the record is operable and the user already has
                    // a measure. The creator check below then limits it to the user's own measure.
                    if (!isCanDo || !isUpdate) break;
                    if (item.getCreatorID() == MySharedImport.getID()) {
                        Intent intentUpdate = new Intent(this, EmergencyDoingAddActivity.class);
                        intentUpdate.putExtra("FORM_ID", info.getData().getEMERGENCY0101());
                        intentUpdate.putExtra("EMERGENCY02_INFO", item);
                        // Request code 1 is the one onActivityResult checks.
                        startActivityForResult(intentUpdate, 1);
                    }
                    break;
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //快速点击
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.ll_more:
                    //更多设备
                    EmergencyDeviceDialog deviceDialog = new EmergencyDeviceDialog(this);
                    // Passes the full device list, whereas init shows only its first entry as a
                    // row.
                    deviceDialog.setData(info.getDeviceList());
                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .asCustom(deviceDialog)
                            .show();
                    break;
                case R.id.ll_talk:
                    //评论
                    if (!isCanDo) break;
                    EmergencyTalkDialog dialog = getTalkDialog();
                    dialog.refreshData(position, ((EmergencyPeopleInfo.Emergency02) this.adapter.getData().get(position)).getEMERGENCY0201());
                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(false)
                            .autoOpenSoftInput(true)
                            .asCustom(dialog)
                            .show();
                    break;
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.ll_error})
    public void onViewClicked(View view) {
        //快速点击
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_submit:
                //采取措施
                Intent intent = new Intent(this, EmergencyDoingAddActivity.class);
                // Opens the add screen with no EMERGENCY02_INFO, so a new measure is created
                // rather than one being edited.
                intent.putExtra("FORM_ID", info.getData().getEMERGENCY0101());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_error:
                //重试
                getDataOkHttp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 35 from request 1, with a returned measure, is handled.
        if (data != null && requestCode == 1 && resultCode == 35) {
            EmergencyPeopleInfo.Emergency02 emergency02 = (EmergencyPeopleInfo.Emergency02) data.getSerializableExtra("EMERGENCY02_INFO");
            // Computed before the branch, so it relies on isUpdate still holding the value from
            // before this result.
            int position = getUpdatePosition();
            // On update, the user's measure row is swapped in place and keeps its colour.
            // Otherwise the new measure goes straight after the measures title. An empty-state row
            // (type 7) at that spot is removed first. Example: title at 7 and empty row at 8 give
            // position 8, so the empty row is removed and the measure takes its place.
            if (isUpdate) {
                emergency02.setSimpleColor(((EmergencyPeopleInfo.Emergency02) adapter.getData().get(position)).getSimpleColor());
                adapter.getData().set(position, emergency02);
                adapter.notifyItemChanged(position, "");
            } else {
                MultiItemEntity entity = adapter.getData().get(position);
                if (entity.getItemType() == 7) {
                    adapter.getData().remove(position);
                    adapter.notifyItemRemoved(position);
                }
                emergency02.setSimpleColor(ColorUtils.getColor(Math.random() > 0.5 ? R.color.text_green : R.color.main_color));
                adapter.getData().add(position, emergency02);
                adapter.notifyDataSetChanged();
                // Marks the record as having the user's measure and hides the button, so a second
                // add is not offered and the next result is treated as an update.
                info.setCan(2);
                isUpdate = true;
                btnSubmit.setVisibility(View.GONE);
            }
            // Result 66 tells the calling screen that the record changed.
            setResult(66, new Intent());
        }
    }

    /***
     * 获取更新项position
     */
    private int getUpdatePosition() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            MultiItemEntity entity = adapter.getData().get(i);
            if (isUpdate) {
                if (entity.getItemType() == 8) {
                    if (((EmergencyPeopleInfo.Emergency02) entity).getCreatorID() == MySharedImport.getID()) {
                        return i;
                    }
                }
            } else {
                if (entity.getItemType() == 2) {
                    EmergencyMultiple m = (EmergencyMultiple) entity;
                    if (StringUtils.getString(R.string.str_73).equals(m.getName())) {
                        return i + 1;
                    }
                }
            }
        }
        return 0;
    }

    /***
     *   获得响应人员信息
     */
    private void getPeopleOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetResponder", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                //加载失败
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EmergencyPeopleInfo>>() {
                    }.getType();
                    Result<EmergencyPeopleInfo> result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        EmergencyPeopleInfo info = result.getResData();
                        // A null list from the server is treated as empty. Example: 2 responded
                        // and 3 pending give 7 dialog rows, each header followed by its people.
                        List<EmergencyPeopleInfo.Emergency02> list1 = info.getResponded() == null ? new ArrayList<>() : info.getResponded();
                        peopleData.add(new EmergencyPeopleDialog.PeopleSection(true, getString(R.string.str_817, list1.size())));
                        int color1 = getResources().getColor(R.color.text_bg1);
                        for (EmergencyPeopleInfo.Emergency02 measure : list1) {
                            EmergencyPeopleDialog.PeopleInfo i = new EmergencyPeopleDialog.PeopleInfo(measure.getCreator(), measure.getEMERGENCY0202(), color1);
                            peopleData.add(new EmergencyPeopleDialog.PeopleSection(i));
                        }
                        List<String> list2 = info.getToResponde() == null ? new ArrayList<>() : info.getToResponde();
                        peopleData.add(new EmergencyPeopleDialog.PeopleSection(true, getString(R.string.str_818, list2.size())));
                        int color2 = Color.parseColor("#FEF3EC");
                        for (String name : list2) {
                            EmergencyPeopleDialog.PeopleInfo i = new EmergencyPeopleDialog.PeopleInfo(name, color2);
                            peopleData.add(new EmergencyPeopleDialog.PeopleSection(i));
                        }
                        showPeopleDialog();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", info.getData().getEMERGENCY0101() + ""));
    }

    private void showPeopleDialog() {
        EmergencyPeopleDialog dialog = new EmergencyPeopleDialog(this);
        dialog.setData(peopleData);
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(dialog)
                .show();
    }

    private EmergencyTalkDialog getTalkDialog() {
        if (talkDialog == null) {
            talkDialog = new EmergencyTalkDialog(this, (position, id, comment) -> {
                //发表回复
                talkDialog.smartDismiss();
                postCommentOkHttp(position, id, comment);
            });
        }
        return talkDialog;
    }

    private void postCommentOkHttp(int position, int id, String comment) {
        JSONObject object = new JSONObject();
        try {
            // The target measure id and the comment text are sent as one JSON string in the data
            // parameter.
            object.put("EMERGENCY03_EMERGENCY0201", "" + id);
            object.put("EMERGENCY0305", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddComment", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                //加载失败
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EmergencyPeopleInfo.Emergency03>>() {
                    }.getType();
                    Result<EmergencyPeopleInfo.Emergency03> result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        EmergencyPeopleInfo.Emergency03 info = result.getResData();
                        if (info == null) {
                            //后台没给返回值，自己造一个
                            info = new EmergencyPeopleInfo.Emergency03();
                            info.setEMERGENCY0303(MySharedImport.getName());
                            info.setEMERGENCY0304(TimeUtils.getNowString());
                            info.setEMERGENCY0305(comment);
                        }
                        //加入评论
                        EmergencyPeopleInfo.Emergency02 measure = (EmergencyPeopleInfo.Emergency02) adapter.getData().get(position);
                        // When the measure has no comments yet, a type 6 row is inserted right
                        // after it before the comment is attached.
                        if (measure.getSubItems() == null || measure.getSubItems().size() == 0) {
                            adapter.getData().add(position + 1, new EmergencyMultiple(6, ""));
                            adapter.notifyItemInserted(position + 1);
                        }
                        measure.addSubItem(info);

                        //刷新
                        adapter.collapse(position, false);
                        adapter.expand(position, false);
                        //清除数据
                        talkDialog.clearData();
                        ToastUtils.showShort(getString(R.string.str_1541));
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("data", object.toString()));
    }

    /***
     * 获取应急预案详情数据
     */
    private void getDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetEmergencyResponse", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                //加载失败
                isShowLoading(false);
                // A failed request hides the content and shows the error layout, whose click calls
                // this method again.
                llNormal.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    // Reaching the server at all hides the error layout, even if the reply says
                    // the request failed.
                    llError.setVisibility(View.GONE);
                    Type type = new TypeToken<Result<EmergencyConfirmInfo>>() {
                    }.getType();
                    Result<EmergencyConfirmInfo> result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        info = result.getResData();
                        if (info == null){
                            ToastUtils.showShort(R.string.str_1215);
                        }else if (info.getCan() == 0) {
                            //不可处理，跳转确认页面，并finish
                            Intent intent = new Intent(EmergencyDoingActivity.this, EmergencyConfirmActivity.class);
                            intent.putExtra("FORM_ID", info.getData().getEMERGENCY0101());
                            EventBus.getDefault().postSticky(info);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
                            finish();
                        } else {
                            init();
                        }
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", id));
    }
}
