/*
 * Lets the user pick which offline data sets to download (parameter settings, repair orders,
 * maintenance orders, inspection data) and stores them in the local database. On confirm, a
 * background check first looks for local offline orders in the chosen order categories; if any
 * exist, a tip dialog stops the sync. Otherwise the checked steps run as a chain in the fixed
 * order param, repair, keep, polling. Each step posts a request, parses it with Gson, writes the
 * data in a background task, then starts the next checked step from its onSuccess. The shared
 * haveSyncException flag lets the last step report success only if no write step failed. A
 * successful repair step starts SyncRepairFilesService, whose progress comes back as OfflineEvent
 * messages that drive a loading popup.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ImgInfo;
import cydaria.gtkj.com.bean.OffPollingInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SyncInfo;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQRP01;
import cydaria.gtkj.com.database.OffInspectDetailInfo;
import cydaria.gtkj.com.database.PollingAttachInfo;
import cydaria.gtkj.com.database.PollingInfo;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.OfflineEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;
import cydaria.gtkj.com.webservice.SyncRepairFilesService;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineSyncActivity extends BaseActivity {

    TextView tvTimeParam;
    /**
     * The checkbox states are read again in each step's onSuccess, not captured at confirm time,
     * so changing a box while a sync runs changes which later steps run.
     */
    CheckBox cbParam;
    TextView tvTimeRepair;
    CheckBox cbRepair;
    TextView tvTimeKeep;
    CheckBox cbKeep;
    TextView tvTimePolling;
    CheckBox cbPolling;
    CheckBox cbAll;
    private LoadingPopupView loadingPopup;
    /**
     * Reset to false when a new chain starts and set to true by any insert step whose database
     * write fails. The step that ends the chain reads it, so one failed category suppresses the
     * final success toast even if later steps succeed.
     */
    private boolean haveSyncException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_sync);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; without it onMessageEvent never
        // receives the file-service progress events.
        EventBus.getDefault().register(this);
        // Runs before any DaoUtils accessor is used in this activity, including the background
        // queries in checkUpdateData.
        DaoUtils.init(this);
        setBaseTitle("同步工单");
        // Parameters start checked, so pressing confirm without touching anything still syncs the
        // settings tables.
        cbParam.setChecked(true);
        // These preference keys are rewritten by the matching insert step after a successful
        // write, so the labels show the last successful sync per category.
        tvTimeParam.setText("上次更新时间:    " + MySPUtils.getString("Offline_Time_Param"));
        tvTimeRepair.setText("上次更新时间:    " + MySPUtils.getString("Offline_Time_Repair"));
        tvTimeKeep.setText("上次更新时间:    " + MySPUtils.getString("Offline_Time_Keep"));
        tvTimePolling.setText("上次更新时间:    " + MySPUtils.getString("Offline_Time_Polling"));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The "all" row flips all five boxes together, based only on cbAll's current state.
            case R.id.ll_all:
                if (cbAll.isChecked()) {
                    cbAll.setChecked(false);
                    cbParam.setChecked(false);
                    cbRepair.setChecked(false);
                    cbKeep.setChecked(false);
                    cbPolling.setChecked(false);
                } else {
                    cbAll.setChecked(true);
                    cbParam.setChecked(true);
                    cbRepair.setChecked(true);
                    cbKeep.setChecked(true);
                    cbPolling.setChecked(true);
                }
                break;
            case R.id.ll_param:
                // Unchecking a single category also clears cbAll. Checking one never re-checks
                // cbAll, even when all four end up checked.
                if (cbParam.isChecked()) {
                    cbAll.setChecked(false);
                    cbParam.setChecked(false);
                } else {
                    cbParam.setChecked(true);
                }

                break;
            case R.id.ll_repair:
                if (cbRepair.isChecked()) {
                    cbAll.setChecked(false);
                    cbRepair.setChecked(false);
                } else {
                    cbRepair.setChecked(true);
                }
                break;
            case R.id.ll_keep:
                if (cbKeep.isChecked()) {
                    cbAll.setChecked(false);
                    cbKeep.setChecked(false);
                } else {
                    cbKeep.setChecked(true);
                }
                break;
            case R.id.ll_polling:
                if (cbPolling.isChecked()) {
                    cbAll.setChecked(false);
                    cbPolling.setChecked(false);
                } else {
                    cbPolling.setChecked(true);
                }
                break;
            case R.id.btn_ok:
                // The parameters flag is not passed because only repair, maintenance and
                // inspection have local offline orders to guard against; the parameter choice is
                // read later, from cbParam, in onSuccess.
                checkUpdateData(cbRepair.isChecked(), cbKeep.isChecked(), cbPolling.isChecked());
                break;
        }
    }

    /**
     * description:检查更新数据
     */
    private void checkUpdateData(boolean checkRepair, boolean checkKeep, boolean checkPolling) {
        // The database queries run on a cached background thread, and onSuccess receives the
        // resulting TextInfo back on the main thread, where the dialog or the sync chain is
        // started.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<TextInfo>() {
            @Override
            public TextInfo doInBackground() throws Throwable {
                boolean haveRepairData = false, haveKeepData = false, havePollingData = false;
                if (checkRepair) {
                    // For repair and maintenance, any row returned by queryAllNotIgnore blocks the
                    // sync. For inspection, a row in either the polling table or the attachment
                    // table blocks it.
                    List<OffEQRP01> repairList = DaoUtils.getOffEQRP01Instance().queryAllNotIgnore();
                    haveRepairData = repairList.size() > 0;
                }
                if (checkKeep) {
                    haveKeepData = DaoUtils.getOffEQUP01Instance().queryAllNotIgnore().size() > 0;
                }
                if (checkPolling) {
                    List<PollingInfo> pollingList = DaoUtils.getPollingInstance().queryAll();
                    List<PollingAttachInfo> attachInfos = DaoUtils.getAttachInstance().queryAll();
                    havePollingData = pollingList.size() > 0 || attachInfos.size() > 0;
                }
                // Builds the category list joined by "、". For example, with pending repair and
                // inspection data, content becomes "维修" and then "维修、巡检" inside the format string.
                String content = "";
                if (haveRepairData) {
                    content += TextUtils.isEmpty(content) ? "维修" : "、维修";
                }
                if (haveKeepData) {
                    content += TextUtils.isEmpty(content) ? "保养" : "、保养";
                }
                if (havePollingData) {
                    content += TextUtils.isEmpty(content) ? "巡检" : "、巡检";
                }
                // The third argument is true when at least one checked category has pending local
                // data; onSuccess shows the dialog only in that case and otherwise ignores the
                // message.
                return new TextInfo("提示", String.format("当前有离线%s工单，请先上传后再同步", content),
                        (haveRepairData || haveKeepData || havePollingData), false);
            }

            @Override
            public void onSuccess(TextInfo result) {
                if (result.isShow()) {
                    TipsDialog.Builder(OfflineSyncActivity.this)
                            .setTitle(result.getName())
                            .setMessage(result.getText())
                            .setOnConfirmClickListener("确定", null)
                            .build().showDialog();
                } else {
                    // Clears any failure left over from a previous chain before the first step of
                    // the new one runs.
                    haveSyncException = false;
                    // Starts the chain at the first checked step in the order param, repair, keep,
                    // polling. Each step then hands off to the next checked one. If no box is
                    // checked, only the toast is shown.
                    if (cbParam.isChecked()) {
                        SyncParamOkHttp();
                    } else {
                        if (cbRepair.isChecked()) {
                            SyncRepairOkHttp();
                        } else if (cbKeep.isChecked()) {
                            SyncKeepOkHttp();
                        } else if (cbPolling.isChecked()) {
                            SyncPollingOkHttp();
                        } else {
                            ToastUtils.showShort("请选择需要同步的数据");
                        }
                    }
                }
            }
        });
    }

    /*****************************同步参数***************************************/
    private void SyncParamOkHttp() {
        // The loading indicator stays up across chained steps. Each step re-shows it, and it is
        // hidden only where the chain ends or fails.
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetOfflineSetting", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showLong(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    // The anonymous TypeToken subclass keeps the generic Result<SyncInfo> type at
                    // runtime, which Gson needs because of type erasure.
                    Type type = new TypeToken<Result<SyncInfo>>() {
                    }.getType();
                    Result<SyncInfo> result = new Gson().fromJson(json, type);
                    // A false status shows the server's error message and ends the chain without
                    // writing anything.
                    if (result.isStatus()) {
                        insertParamData(result.getResData());
                    } else {
                        isShowLoading(false);
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isShowLoading(false);
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    private void insertParamData(SyncInfo syncInfo) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                boolean result = true;
                // A null payload counts as success: the three tables are left untouched and the
                // timestamp is still updated.
                if (syncInfo == null) {
                    return result;
                }
                try {
                    // All three parameter tables are emptied before inserting, so after success
                    // they hold exactly the server's current lists rather than accumulating old
                    // rows.
                    DaoUtils.getOffEQPS04Instance().deleteAll();
                    DaoUtils.getOffEQPS13Instance().deleteAll();
                    DaoUtils.getOffEQEQ07Instance().deleteAll();
                    DaoUtils.getOffEQPS04Instance().insertInfos(syncInfo.getEQPS04List());
                    DaoUtils.getOffEQPS13Instance().insertInfos(syncInfo.getEQPS13List());
                    DaoUtils.getOffEQEQ07Instance().insertInfos(syncInfo.getEQEQ07List());
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }

            @Override
            public void onSuccess(Boolean result) {
                // A failed write marks the exception flag and shows a long toast, but the chain
                // still continues to the next checked step.
                if (!result) {
                    haveSyncException = true;
                    Toast.makeText(getApplication(), "参数设置同步异常", Toast.LENGTH_LONG).show();
                } else {
                    MySPUtils.put("Offline_Time_Param", TimeUtils.getNowString());
                    tvTimeParam.setText("上次更新时间:    " + MySPUtils.getString("Offline_Time_Param"));
                }

                // Continues with the next checked step after parameters, in the order repair,
                // keep, polling. If none is checked, this step ends the chain.
                if (cbRepair.isChecked()) {
                    SyncRepairOkHttp();
                } else if (cbKeep.isChecked()) {
                    SyncKeepOkHttp();
                } else if (cbPolling.isChecked()) {
                    SyncPollingOkHttp();
                } else {
                    if (result && !haveSyncException) {
                        isShowLoading(false);
                        ToastUtils.showShort("数据同步成功");
                    } else {
                        isShowLoading(false);
                    }
                }
            }
        });
    }
    /*****************************同步参数***************************************/

    /*****************************同步维修工单***************************************/
    private void SyncRepairOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetOfflineRepair_HZSL", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showLong(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    // Unlike parameters, the repair response is a list, with one SyncInfo per
                    // order.
                    Type type = new TypeToken<Result<List<SyncInfo>>>() {
                    }.getType();
                    Result<List<SyncInfo>> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        insertRepairData(result.getResData());
                    } else {
                        isShowLoading(false);
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isShowLoading(false);
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    private void insertRepairData(List<SyncInfo> dataList) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                boolean result = true;
                // An empty or null list is a success with nothing written. The repair tables are
                // not cleared here, so rows are only added.
                if (dataList == null || dataList.size() == 0) {
                    return result;
                }
                try {
                    for (SyncInfo info : dataList) {
                        // Each SyncInfo carries one repair order plus its pw and part lists. The
                        // trouble and repair pictures are copied onto the order before it is
                        // inserted.
                        OffEQRP01 eqrp01 = info.getEQRP01();
                        eqrp01.setTroublePic(info.getTroublePic());
                        eqrp01.setImageData(info.getRepairPic());
                        DaoUtils.getOffEQRP01Instance().insertInfo(eqrp01);
                        DaoUtils.getOffEQPS25Instance().insertInfos(info.getPw());
                        DaoUtils.getOffEQSP15Instance().insertInfos(info.getPart());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (!result) {
                    haveSyncException = true;
                    Toast.makeText(getApplication(), "维修工单同步异常", Toast.LENGTH_LONG).show();
                } else {
                    // Only a successful write updates the timestamp and starts the file service.
                    // The service's progress returns through onMessageEvent.
                    MySPUtils.put("Offline_Time_Repair", TimeUtils.getNowString());
                    tvTimeRepair.setText("上次更新时间:    " + MySPUtils.getString("Offline_Time_Repair"));
                    Intent intent = new Intent(OfflineSyncActivity.this, SyncRepairFilesService.class);
                    startService(intent);
                }

                // After repair, only keep and then polling remain in the chain.
                if (cbKeep.isChecked()) {
                    SyncKeepOkHttp();
                } else if (cbPolling.isChecked()) {
                    SyncPollingOkHttp();
                } else {
                    if (result && !haveSyncException) {
                        isShowLoading(false);
                        ToastUtils.showShort("数据同步成功");
                    } else {
                        isShowLoading(false);
                    }
                }
            }
        });
    }
    /*****************************同步维修工单***************************************/

    /*****************************同步保养工单***************************************/
    private void SyncKeepOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetOfflineMaintain", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showLong(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<List<SyncInfo>>>() {
                    }.getType();
                    Result<List<SyncInfo>> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        // Like repair, a maintenance payload is a list with one SyncInfo per
                        // order.
                        insertKeepData(result.getResData());
                    } else {
                        isShowLoading(false);
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isShowLoading(false);
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    private void insertKeepData(List<SyncInfo> dataList) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                boolean result = true;
                if (dataList == null || dataList.size() == 0) {
                    return result;
                }
                try {
                    for (SyncInfo info : dataList) {
                        // For each order, the maintenance header and its pw, part and detail lists
                        // are inserted. Unlike repair, there are no picture fields and no file
                        // service is started.
                        DaoUtils.getOffEQUP01Instance().insertInfo(info.getEQUP01());
                        DaoUtils.getOffEQPS25Instance().insertInfos(info.getPw());
                        DaoUtils.getOffEQSP15Instance().insertInfos(info.getPart());
                        DaoUtils.getOffEQUP06Instance().insertInfos(info.getDetail());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (!result) {
                    haveSyncException = true;
                    Toast.makeText(getApplication(), "保养工单同步异常", Toast.LENGTH_LONG).show();
                } else {
                    MySPUtils.put("Offline_Time_Keep", TimeUtils.getNowString());
                    tvTimeKeep.setText("上次更新时间:    " + MySPUtils.getString("Offline_Time_Keep"));
                }
                if (cbPolling.isChecked()) {
                    SyncPollingOkHttp();
                } else {
                    if (result && !haveSyncException) {
                        isShowLoading(false);
                        ToastUtils.showShort("数据同步成功");
                    } else {
                        isShowLoading(false);
                    }
                }
            }
        });
    }
    /*****************************同步保养工单***************************************/

    /*****************************同步巡检工单***************************************/
    private void SyncPollingOkHttp() {
        // This is always the last step of the chain, so its onSuccess never starts another
        // request.
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetOffLinePollingHZSL0802", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<OffPollingInfo>>() {
                    }.getType();
                    Result<OffPollingInfo> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        insertPollingData(result.getResData());
                    } else {
                        isShowLoading(false);
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isShowLoading(false);
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    private void insertPollingData(OffPollingInfo pollingInfo) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                boolean result = true;
                try {
                    // The three inspection tables are cleared before the null check. A null or
                    // empty record list therefore wipes them and still returns success.
                    DaoUtils.getEQSI04Instance().deleteAll();
                    DaoUtils.getDeviceInstance().deleteAll();
                    DaoUtils.getDetailInstance().deleteAll();
                    if (pollingInfo == null || pollingInfo.getRecordList() == null || pollingInfo.getRecordList().isEmpty()) {
                        return true;
                    }
                    DaoUtils.getEQSI04Instance().insertInfos(pollingInfo.getRecordList());
                    // Device and detail lists are optional. Records alone are enough for a
                    // successful sync.
                    if (pollingInfo.getDeviceList() != null) {
                        DaoUtils.getDeviceInstance().insertInfos(pollingInfo.getDeviceList());
                    }
                    if (pollingInfo.getPollingDetail() != null) {
                        List<OffInspectDetailInfo> detailList = new ArrayList<>();
                        // Each detail's pic is cast to a map from key to string list, and each
                        // entry becomes one ImgInfo. For example, two keys produce two ImgInfo
                        // entries for that detail.
                        for (OffPollingInfo.OffDetailInfo detailData : pollingInfo.getPollingDetail()) {
                            // The per-item try means a detail whose pic cannot be read as that map
                            // is logged and skipped. The remaining details are still inserted, and
                            // the step still counts as a success.
                            try {
                                List<ImgInfo> imageList = new ArrayList<>();
                                for (Map.Entry<String, List<String>> imageData : ((Map<String, List<String>>) detailData.getPic()).entrySet()) {
                                    imageList.add(new ImgInfo(imageData.getKey(), imageData.getValue()));
                                }
                                detailList.add(new OffInspectDetailInfo(null,detailData.getEQSI0501(),detailData.getDetailData(), imageList,detailData.getGroupList()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DaoUtils.getDetailInstance().insertInfos(detailList);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }

            @Override
            public void onSuccess(Boolean result) {
                // As the final step, it ends the chain either way. The success toast appears only
                // if this write and every earlier one succeeded.
                if (!result) {
                    haveSyncException = true;
                    Toast.makeText(getApplication(), "巡检数据同步异常", Toast.LENGTH_LONG).show();
                } else {
                    MySPUtils.put("Offline_Time_Polling", TimeUtils.getNowString());
                    tvTimePolling.setText("上次更新时间:    " + MySPUtils.getString("Offline_Time_Polling"));
                }
                if (result && !haveSyncException) {
                    isShowLoading(false);
                    ToastUtils.showShort("数据同步成功");
                } else {
                    isShowLoading(false);
                }
            }
        });
    }
    /*****************************同步巡检工单***************************************/


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OfflineEvent event) {
        // These keys come from the repair file service and arrive on the main thread. A message
        // updates the popup text, success dismisses it and toasts the value, and failure dismisses
        // it and asks whether to retry. Unknown keys are ignored.
        switch (event.getKey()) {
            case "LOADING_REPAIR_MSG":
                showLoading(event.getValue());
                break;
            case "LOADING_REPAIR_SUCCESS":
                dismissLoading();
                Toast.makeText(getApplicationContext(), event.getValue(), Toast.LENGTH_SHORT).show();
                break;
            case "LOADING_REPAIR_FAIL":
                dismissLoading();
                TipsDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(event.getValue())
                        .setOnCancelClickListener("取消", null)
                        .setOnConfirmClickListener("确定", (dialog, confirmButton) -> {
                            // Confirming restarts the file service with a fresh intent, which
                            // retries the transfer; cancel leaves it stopped.
                            Intent service = new Intent(this, SyncRepairFilesService.class);
                            startService(service);
                            dialog.dismiss();
                        })
                        .build().showDialog();
                break;
        }
    }

    /**
     * The popup is built once, on the first message, and then reused. Later messages only change
     * its title and re-show it if it was dismissed, so a single popup tracks the whole transfer.
     */
    private void showLoading(String msg) {
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asLoading(msg).show();
        } else {
            loadingPopup.setTitle(msg);
            if (!loadingPopup.isShow()) {
                loadingPopup.show();
            }
        }
    }

    /**
     * Null-safe, so it can be called from onDestroy or a success/fail event even if no message
     * event ever created the popup.
     */
    private void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup and unregistering happen before stopping the service. Stopping the
        // service means a file transfer does not keep running after this screen closes.
        super.onDestroy();
        dismissLoading();
        EventBus.getDefault().unregister(this);
        Intent service = new Intent(this, SyncRepairFilesService.class);
        stopService(service);
    }
}
