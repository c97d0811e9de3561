/*
 * Uploads offline-recorded inspection, maintenance and repair work and their photos for one
 * document type, chosen by the DocType extra. Inspection rows are read on a worker thread, copied
 * to a text file and posted in one request. Maintenance rows are filtered, posted, then deleted or
 * marked according to the ids the server returns. Repairs and photos are handed to background
 * services, which report back through OfflineEvent messages on the EventBus. The handler, the
 * shared loading popup and the progress popup are the state that keeps these flows visible while
 * each one runs.
 */
package cydaria.gtkj.com.eqorm2017;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.InspectGroupStatus;
import cydaria.gtkj.com.database.OffEQPS25;
import cydaria.gtkj.com.database.OffEQRP01;
import cydaria.gtkj.com.database.OffEQUP01;
import cydaria.gtkj.com.database.OffEQUP06;
import cydaria.gtkj.com.database.OfflineImageInfo;
import cydaria.gtkj.com.database.PollingAttachInfo;
import cydaria.gtkj.com.database.PollingInfo;
import cydaria.gtkj.com.dialog.OfflineUploadDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.OfflineEvent;
import cydaria.gtkj.com.utils.HandlerUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.webservice.OfflineImageService;
import cydaria.gtkj.com.webservice.OfflineRepairService;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineUploadActivity extends BaseActivity implements HandlerUtils.OnHandlerListener {

    @BindView(R.id.btn_image)
    Button btnImage;

    /**
     * Read once in onCreate and never changed; a missing extra leaves it 0, which sets no title
     * and makes the data button do nothing, though the image button still queries with 0.
     */
    private int docType;//1表示巡检，2表示保养，3表示维修

    /**
     * Carries the 101 and 102 messages that handlerMessage turns into showing or closing the
     * shared loading popup.
     */
    private HandlerUtils.MyHandler mHandler;
    /**
     * Created lazily by showLoading and reused afterwards, so the handler messages, the
     * maintenance upload and the repair events all drive this one popup.
     */
    private LoadingPopupView loadingPopup;
    /**
     * The progress view and its popup are cleared on each press of the image button, so every
     * image run builds a fresh popup.
     */
    private OfflineUploadDialog progressDialog;
    private BasePopupView progressPopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_upload);
        ButterKnife.bind(this);

        // Registration must happen before any service is started, or early OfflineEvent messages
        // would be missed; onDestroy unregisters.
        EventBus.getDefault().register(this);

        DaoUtils.init(this);
        mHandler = new HandlerUtils.MyHandler(this);
        docType = getIntent().getIntExtra("DocType", 0);

        init();
    }

    private void init() {
        switch (docType) {
            case 1:
                setBaseTitle("离线巡检");
                break;
            case 2:
                setBaseTitle("离线保养");
                break;
            case 3:
                setBaseTitle("离线维修");
                break;
            default:
                break;
        }
        refreshBtnImage();
    }

    /**
     * Counts this type's images that are not ignored and shows the number on the image button; it
     * is called again after each image run finishes so the count drops as photos are uploaded.
     */
    private void refreshBtnImage() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() {
                List<OfflineImageInfo> imageList = DaoUtils.getImageInstance().queryImageInfoListByTypeNotIgnore(docType);
                //访问图片列表以触发其加载
                for (OfflineImageInfo imageInfo : imageList) {
                    if (imageInfo.getPicture() != null) {
                        imageInfo.getPicture().size();
                    }
                    if (imageInfo.getPicture1() != null) {
                        imageInfo.getPicture1().size();
                    }
                }
                return imageList.size();
            }

            @Override
            public void onSuccess(final Integer size) {
                // onSuccess runs back on the main thread, so the button can be set directly.
                btnImage.setText(String.format("图片上传\n( %d )", size));
            }
        });
    }

    /**
     * Both buttons also set result code 66, even when nothing is submitted, so the caller learns
     * the screen was used.
     */
    @Override
    @OnClick({R.id.btn_image, R.id.btn_data})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_data:
                switch (docType) {
                    case 1://巡检
                        submitData1();
                        break;
                    case 2://保养
                        submitData2();
                        break;
                    case 3://维修
                        submitData3();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.btn_image:
                progressDialog = null;
                progressPopupView = null;
                submitImage();
                break;
            default:
                break;
        }
        setResult(66, new Intent());
    }

    /*****************************巡检数据提交**********************************/
    private void submitData1() {
        // The table reads and the file write run on a plain thread to keep disk work off the UI
        // thread; unlike maintenance and repair, no network check is made before posting.
        new Thread(() -> {
            //先将离线巡检的数据取出
            List<PollingInfo> pollingList = DaoUtils.getPollingInstance().queryAll();
            List<PollingAttachInfo> attachList = DaoUtils.getAttachInstance().queryAll();
            List<InspectGroupStatus> groupStatusList = DaoUtils.getInspectGroupStatusInstance().queryAll();
            // Submission goes ahead if any one of the three tables has rows.
            if (pollingList.size() == 0 && attachList.size() == 0 && groupStatusList.size() == 0) {
                ToastUtils.showShort("暂无需要提交的数据");
            } else {
                //先将数据写入本地文件
                String localPath = PathUtils.GuantangDir + "/离线巡检数据.txt";
                // The text file holds the polling and attachment JSON with a timestamp and is
                // overwritten on each submit; the group status list is posted but not written to
                // it.
                FileUtils.createOrExistsFile(localPath);
                String detailJson = new GsonBuilder().serializeNulls()
                        .create().toJson(pollingList);
                String addJson = new GsonBuilder().serializeNulls()
                        .create().toJson(attachList);
                String filePayload = String.format("时间:%s\nDetailList:\n%s\n\n\n\nEQSI0501Reason:\n%s\n\n\n\n",
                        TimeUtils.getNowString(), detailJson, addJson);
                FileIOUtils.writeFileFromString(localPath, filePayload);
                //执行数据提交
                runOnUiThread(() -> postData1Okhttp(pollingList, attachList, groupStatusList));
            }
        }).start();
    }

    /**
     * Serializes the three lists with nulls kept and posts them as DetailList, EQSI0501Reason and
     * GroupStatus; the attachment JSON leaves out protected fields.
     */
    private void postData1Okhttp(List<PollingInfo> polls, List<PollingAttachInfo> attachs, List<InspectGroupStatus> groups) {
        String detail = new GsonBuilder().serializeNulls().create().toJson(polls);
        String attach = new GsonBuilder().serializeNulls().excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create().toJson(attachs);
        String group = new GsonBuilder().serializeNulls().create().toJson(groups);
        // Any loading indicator must be closed on both the failure and the response path; the
        // response path closes it before parsing, so a parse error still closes it.
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "ExecuteOffLinePolling_HZSL", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> info = new Gson().fromJson(result, type);
                    // All three tables are emptied only when the server reports success; on
                    // failure or an exception the local rows stay so the user can submit again.
                    if (info.isStatus()) {
                        //上传成功后清空本地保存的数据
                        DaoUtils.getPollingInstance().deleteAll();
                        DaoUtils.getAttachInstance().deleteAll();
                        DaoUtils.getInspectGroupStatusInstance().deleteAll();
                        ToastUtils.showShort(info.getMsg());
                    } else {
                        ToastUtils.showShort(info.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("DetailList", detail), new OkhttpManager.Param("EQSI0501Reason", attach),
                new OkhttpManager.Param("GroupStatus", group));
    }
    /*****************************巡检数据提交**********************************/


    /*****************************离线维修**********************************/
    private void submitData3() {
        // Message 101 is delayed by 500 ms so the loading popup appears only if the check takes
        // longer than that; message 102 in onSuccess cancels it if it has not fired yet.
        mHandler.sendEmptyMessageDelayed(101, 500);
        // A one-element array lets the background task record the connection state for onSuccess
        // to read when it picks a message.
        final boolean[] isConnect = {false};
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                List<OffEQRP01> repairList = DaoUtils.getOffEQRP01Instance().queryAllNotIgnore();
                isConnect[0] = NetworkUtils.isConnected() && NetworkUtils.isAvailable();
                // True only when the network is usable and at least one repair is not ignored;
                // false is split below into "nothing to submit" and "no network".
                return isConnect[0] && repairList.size() > 0;
            }

            @Override
            public void onSuccess(Boolean result) {
                mHandler.sendEmptyMessage(102);
                if (result) {
                    Intent intent = new Intent(OfflineUploadActivity.this, OfflineRepairService.class);
                    // The repair service does the upload itself and reports through LOADING_REPAIR
                    // events handled in onMessageEvent.
                    startService(intent);
                } else {
                    if (isConnect[0]) {
                        ToastUtils.showShort("当前没有需要提交的数据");
                    } else {
                        ToastUtils.showLong("网络连接失败，请检测网络是否可用！");
                    }
                }
            }
        });
    }
    /*****************************离线维修**********************************/

    /*****************************离线保养**********************************/
    private void submitData2() {
        // Same pattern as the repair check: a delayed 101 shows loading only for slow checks, and
        // 102 in onSuccess cancels or closes it.
        mHandler.sendEmptyMessageDelayed(101, 500);
        final boolean[] isConnect = {false};
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                List<OffEQUP01> upKeepList = DaoUtils.getOffEQUP01Instance().queryAllNotIgnore();
                isConnect[0] = NetworkUtils.isConnected() && NetworkUtils.isAvailable();
                return isConnect[0] && upKeepList.size() > 0;
            }

            @Override
            public void onSuccess(Boolean result) {
                mHandler.sendEmptyMessage(102);
                if (result) {
                    getUpKeepData();
                } else {
                    if (isConnect[0]) {
                        ToastUtils.showShort("当前没有需要提交的数据");
                    } else {
                        ToastUtils.showLong("网络连接失败，请检测网络是否可用！");
                    }
                }
            }
        });
    }

    /**
     * Loads all maintenance headers, details and persons, drops headers already marked with
     * OffStatus 1 along with the details and persons linked to them, and passes the remaining
     * three lists as JSON to the upload.
     */
    private void getUpKeepData() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
            @Override
            public List<String> doInBackground() {
                List<String> list = new ArrayList<>();
                List<OffEQUP01> up01s = DaoUtils.getOffEQUP01Instance().queryAll();
                List<OffEQUP06> up06s = DaoUtils.getOffEQUP06Instance().queryAll();
                List<OffEQPS25> up25s = DaoUtils.getOffEQPS25Instance().queryAll();
                //去掉已标记状态变更的保养单及其明细和人员
                for (int i = 0; i < up01s.size(); i++) {
                    if (up01s.get(i).getOffStatus() == 1) {
                        for (int j = 0; j < up06s.size(); j++) {
                            // Details and persons are matched to a header by its EQUP0101 value.
                            if (up06s.get(j).getEQUP06_EQUP0101() == up01s.get(i).getEQUP0101()) {
                                up06s.remove(j);
                                j--;
                            }
                        }
                        for (int j = 0; j < up25s.size(); j++) {
                            if (up25s.get(j).getEQPS25_EQUP0101() == up01s.get(i).getEQUP0101()) {
                                up25s.remove(j);
                                j--;
                            }
                        }
                        up01s.remove(i);
                        i--;
                    }
                }
                // The order of these three strings matters: upKeepDataOkHttp sends index 0 as
                // data, 1 as DetailList and 2 as person.
                list.add(new Gson().toJson(up01s));
                list.add(new Gson().toJson(up06s));
                list.add(new Gson().toJson(up25s));
                return list;
            }

            @Override
            public void onSuccess(List<String> json) {
                upKeepDataOkHttp(json);
            }
        });
    }

    private void upKeepDataOkHttp(List<String> json) {
        // The loading popup stays open until deleteAllSuccess or updateAndDeleteData finishes its
        // local cleanup, or until the request fails.
        showLoading("数据上传中");
        OkhttpManager.postAsyn(this, MyApplication.URL + "UploadOfflineMaintain", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dismissLoading();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<Result<List<Integer>>>() {
                    }.getType();
                    Result<List<Integer>> info = new Gson().fromJson(result, type);
                    if (info.isStatus()) {
                        // The returned list holds the EQUP0101 values of headers whose status
                        // changed on the server; null or empty means every uploaded header was
                        // accepted.
                        List<Integer> ids = info.getResData();
                        if (ids == null || ids.size() == 0) {
                            //删除所有已上传的数据
                            deleteAllSuccess();
                        } else {
                            //标记状态已变更的数据，删除其余已上传的数据
                            updateAndDeleteData(ids);
                        }
                    } else {
                        // The loading popup is closed here only on failure, because the success
                        // paths close it after their background cleanup.
                        dismissLoading();
                        ToastUtils.showLong(info.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.showShort(R.string.okhttp_fail);
                }
            }
        }, new OkhttpManager.Param("data", json.get(0)), new OkhttpManager.Param("DetailList", json.get(1)),
                new OkhttpManager.Param("person", json.get(2)));
    }

    /**
     * Deletes every header not marked with OffStatus 1, which are exactly the ones just uploaded;
     * headers marked earlier are kept, as they were filtered out of the upload.
     */
    private void deleteAllSuccess() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                List<OffEQUP01> list = DaoUtils.getOffEQUP01Instance().queryAll();
                for (OffEQUP01 equ : list) {
                    if (equ.getOffStatus() != 1) {
                        DaoUtils.getOffEQUP01Instance().deleteInfo(equ.getEQUP0101());
                    }
                }
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                dismissLoading();
                ToastUtils.showShort("数据上传成功");
            }
        });
    }

    /**
     * Marks the headers whose ids the server returned, deletes the rest that were not already
     * marked, and returns the newly marked ones for the notice.
     */
    private void updateAndDeleteData(List<Integer> ids) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffEQUP01>>() {
            @Override
            public List<OffEQUP01> doInBackground() {
                List<OffEQUP01> list2 = new ArrayList<>();
                List<OffEQUP01> list = DaoUtils.getOffEQUP01Instance().queryAll();
                for (OffEQUP01 equ : list) {
                    // A header marked here now has OffStatus 1, so the check below keeps it; with
                    // ids=[5] and headers 5 and 6, header 5 is marked and kept while header 6 is
                    // deleted, and the dialog names header 5 with a count of 1.
                    if (ids.contains(equ.getEQUP0101())) {
                        equ.setOffStatus(1);
                        DaoUtils.getOffEQUP01Instance().updateObject(equ);
                        list2.add(equ);
                    }
                    if (equ.getOffStatus() != 1) {
                        DaoUtils.getOffEQUP01Instance().deleteInfo(equ.getEQUP0101());
                    }
                }
                return list2;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(List<OffEQUP01> result) {
                dismissLoading();
                if (result.size() > 0) {
                    // Only the first changed document is named; the count covers all of them.
                    String content = String.format("【%s】等%d个保养单状态已变更，上传已忽略不是保养中状态的单据！",
                            result.get(0).getEQUP01_EQEQ0102(), result.size());
                    TipsDialog.Builder(OfflineUploadActivity.this)
                            .setTitle("提示")
                            .setMessage(content)
                            .setOnConfirmClickListener("确定", null)
                            .build().showDialog();
                } else {
                    ToastUtils.showShort("数据上传成功");
                }
            }
        });
    }
    /*****************************离线保养**********************************/


    /*****************************离线图片上传**********************************/
    private void submitImage() {
        // The same delayed 101 and 102 pair as the data checks keeps the loading popup from
        // flashing when the image count is quick to read.
        mHandler.sendEmptyMessageDelayed(101, 500);
        final boolean[] isConnect = {false};
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                List<OfflineImageInfo> imageList = DaoUtils.getImageInstance().queryImageInfoListByTypeNotIgnore(docType);
                isConnect[0] = NetworkUtils.isConnected() && NetworkUtils.isAvailable();
                // Only images of the current type that are not ignored count, the same query
                // refreshBtnImage uses for its number.
                return isConnect[0] && imageList.size() > 0;
            }

            @Override
            public void onSuccess(Boolean result) {
                mHandler.sendEmptyMessage(102);
                if (result) {
                    Intent intent = new Intent(OfflineUploadActivity.this, OfflineImageService.class);
                    // The service is told the type so it uploads only this screen's images; it
                    // reports back through the LOADING_* events below.
                    intent.putExtra("DocType", docType);
                    startService(intent);
                } else {
                    if (isConnect[0]) {
                        ToastUtils.showShort("暂无需要提交的图片");
                    } else {
                        ToastUtils.showLong("网络连接失败，请检测网络是否可用！");
                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so popups and dialogs can be touched directly. Keys without
     * REPAIR use the progress popup and refresh the image count when a run ends; REPAIR keys use
     * the shared loading popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OfflineEvent event) {
        switch (event.getKey()) {
            case "LOADING_STOP":
                dismissProgress();
                refreshBtnImage();
                ToastUtils.showShort(event.getValue());
                break;
            case "LOADING_MSG":
                // Each progress event updates the same dialog in place, creating and showing its
                // popup on the first one.
                showProgressDialog(event.getProgress(), event.getTotal());
                break;
            case "LOADING_SUCCESS": {
                dismissProgress();
                refreshBtnImage();
                ToastUtils.showShort(event.getValue());
            }
            break;
            case "LOADING_IGNORE":
                dismissProgress();
                refreshBtnImage();
                doingIgnore(event);
                break;
            case "LOADING_FAIL":
                dismissProgress();
                refreshBtnImage();
                doingFail(event);
                break;
            case "LOADING_EXCEPTION":
                dismissProgress();
                refreshBtnImage();
                doingError(event);
                break;
            case "LOADING_REPAIR_MSG": {
                // The loading popup is reused, so each repair message only changes its title and
                // shows it again if it was hidden.
                showLoading(event.getValue());
            }
            break;
            case "LOADING_REPAIR_SUCCESS": {
                dismissLoading();
                ToastUtils.showShort(event.getValue());
            }
            break;
            case "LOADING_REPAIR_IGNORE":
                dismissLoading();
                doingRepairIgnore(event);
                break;
            case "LOADING_REPAIR_FAIL":
                dismissLoading();
                doingRepairFail(event);
                break;
            case "LOADING_REPAIR_EXCEPTION":
                dismissLoading();
                doingRepairError(event);
                break;
            default:
                break;
        }
    }

    /**
     * The count comes from the list carried by the event; for a docType outside 1 to 3 the message
     * stays empty but the dialog is still shown.
     */
    private void doingIgnore(OfflineEvent event) {
        List<OfflineImageInfo> ignoreList = event.getOffImageList();
        String content = "";
        switch (docType) {
            case 1:
                content = String.format("有%d个巡检单状态已变更，上传已忽略相关单据的图片！", ignoreList.size());
                break;
            case 2:
                content = String.format("有保养单状态已变更，上传已忽略%d项保养明细图片！", ignoreList.size());
                break;
            case 3:
                content = String.format("有%d个维修单状态已变更，上传已忽略相关单据的图片！", ignoreList.size());
                break;
            default:
                break;
        }
        TipsDialog.Builder(this)
                .setTitle("提示")
                .setMessage(content)
                .setOnConfirmClickListener("确定", null)
                .build().showDialog();
    }

    /**
     * Reads the stored ignored images of this type and shows a notice only if there are any; it
     * runs after the user declines a retry or acknowledges an error, so ignored items are still
     * reported when the run did not end on the ignore event.
     */
    private void checkTipsIgnore() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OfflineImageInfo>>() {
            @Override
            public List<OfflineImageInfo> doInBackground() {
                return DaoUtils.getImageInstance().queryIgnoreInfoByType(docType);
            }

            @Override
            public void onSuccess(List<OfflineImageInfo> ignoreList) {
                if (ignoreList.size() > 0) {
                    String content = "";
                    switch (docType) {
                        case 1:
                            content = String.format("有%d个巡检单状态已变更，上传已忽略相关单据的图片！", ignoreList.size());
                            break;
                        case 2:
                            content = String.format("有保养单状态已变更，上传已忽略%d项保养明细图片！", ignoreList.size());
                            break;
                        case 3:
                            content = String.format("有%d个维修单状态已变更，上传已忽略相关单据的图片！", ignoreList.size());
                            break;
                        default:
                            break;
                    }
                    TipsDialog.Builder(OfflineUploadActivity.this)
                            .setTitle("提示")
                            .setMessage(content)
                            .setOnConfirmClickListener("确定", null)
                            .build().showDialog();
                }
            }
        });
    }

    private void doingFail(OfflineEvent event) {
        List<OfflineImageInfo> failList = event.getOffImageList();
        String content = "";
        switch (docType) {
            case 1:
                // Inspection and repair messages count documents, while the maintenance message
                // counts detail items, matching how the images are grouped.
                content = String.format("有%d个巡检单图片上传失败，是否重新上传？", failList.size());
                break;
            case 2:
                content = String.format("有%d项保养明细图片上传失败，是否重新上传？", failList.size());
                break;
            case 3:
                content = String.format("有%d个维修单图片上传失败，是否重新上传？", failList.size());
                break;
            default:
                break;
        }
        TipsDialog.Builder(this)
                .setTitle("提示")
                .setMessage(content)
                .setOnCancelClickListener("取消", (dialog, view) -> {
                    checkTipsIgnore();
                    dialog.dismiss();
                })
                .setOnConfirmClickListener("重试", (dialog, view) -> {
                    // Retry starts the image service again with the same type, and its events
                    // reuse the existing progress popup.
                    Intent intent = new Intent(OfflineUploadActivity.this, OfflineImageService.class);
                    intent.putExtra("DocType", docType);
                    startService(intent);
                    dialog.dismiss();
                }).build().showDialog();
    }

    /**
     * Errors offer no retry, only acknowledgement, after which any ignored images are reported.
     */
    private void doingError(OfflineEvent event) {
        List<OfflineImageInfo> errorList = event.getOffImageList();
        String content = "";
        switch (docType) {
            case 1:
                content = String.format("有%d个巡检单图片上传异常，请重试或联系管理员！", errorList.size());
                break;
            case 2:
                content = String.format("有%d项保养明细图片上传异常，请重试或联系管理员！", errorList.size());
                break;
            case 3:
                content = String.format("有%d个维修单图片上传异常，请重试或联系管理员！", errorList.size());
                break;
            default:
                break;
        }
        TipsDialog.Builder(this)
                .setTitle("提示")
                .setMessage(content)
                .setOnConfirmClickListener("确定", (dialog, view) -> {
                    checkTipsIgnore();
                    dialog.dismiss();
                })
                .build().showDialog();
    }

    /**
     * The notice names the first document in the event list, using its EQRP01_EQEQ0102 value, and
     * gives the total count.
     */
    private void doingRepairIgnore(OfflineEvent event) {
        List<OffEQRP01> ignoreList = event.getEQRP01List();
        String content = String.format("【%s】等%d个维修单状态已变更，上传已忽略不是维修中状态的单据！",
                ignoreList.get(0).getEQRP01_EQEQ0102(), ignoreList.size());
        TipsDialog.Builder(this)
                .setTitle("提示")
                .setMessage(content)
                .setOnConfirmClickListener("确定", (dialog, view) -> dialog.dismiss())
                .build().showDialog();
    }

    /**
     * Shows the repair ignore notice from stored data rather than from an event, after the user
     * cancels a retry or acknowledges an error.
     */
    private void checkTipsRepairIgnore() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffEQRP01>>() {
            @Override
            public List<OffEQRP01> doInBackground() {
                // The argument 1 is passed as given to the query that returns the ignored repair
                // rows.
                return DaoUtils.getOffEQRP01Instance().queryIgnoreInfoByID(1);
            }

            @Override
            public void onSuccess(List<OffEQRP01> result) {
                if (result.size() > 0) {
                    String content = String.format("【%s】等%d个维修单状态已变更，上传已忽略不是维修中状态的单据！",
                            result.get(0).getEQRP01_EQEQ0102(), result.size());
                    TipsDialog.Builder(OfflineUploadActivity.this)
                            .setTitle("提示")
                            .setMessage(content)
                            .setOnConfirmClickListener("确定", (dialog, view) -> dialog.dismiss())
                            .build().showDialog();
                }
            }
        });
    }

    private void doingRepairFail(OfflineEvent event) {
        List<OffEQRP01> failList = event.getEQRP01List();
        String content = String.format("【%s】等%d个维修单提交失败，是否重试提交？", failList.get(0).getEQRP01_EQEQ0102(), failList.size());
        TipsDialog.Builder(this)
                .setTitle("提示")
                .setMessage(content)
                .setOnCancelClickListener("取消", (dialog, view) -> {
                    checkTipsRepairIgnore();
                    dialog.dismiss();
                })
                .setOnConfirmClickListener("重试", (dialog, view) -> {
                    // Retry restarts the repair service, which runs its upload again and posts new
                    // LOADING_REPAIR events.
                    Intent intent = new Intent(OfflineUploadActivity.this, OfflineRepairService.class);
                    startService(intent);
                    dialog.dismiss();
                }).build().showDialog();
    }

    private void doingRepairError(OfflineEvent event) {
        List<OffEQRP01> errorList = event.getEQRP01List();
        String content = String.format("【%s】等%d个维修单提交异常，请修改重试或联系管理员！",
                errorList.get(0).getEQRP01_EQEQ0102(), errorList.size());
        TipsDialog.Builder(this)
                .setTitle("提示")
                .setMessage(content)
                .setOnConfirmClickListener("确定", (dialog, view) -> {
                    checkTipsRepairIgnore();
                    dialog.dismiss();
                })
                .build().showDialog();
    }

    /**
     * The progress view and its popup are built once per image run and updated by each LOADING_MSG
     * event; the popup cannot be closed by touch or back press, so it stays until a final event
     * calls dismissProgress.
     */
    private void showProgressDialog(int progress, int total) {
        if (progressDialog == null) {
            progressDialog = new OfflineUploadDialog(this);
        }
        progressDialog.refreshProgress(progress, total);
        if (progressPopupView == null) {
            progressPopupView = new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(progressDialog).show();
        } else {
            // Once the popup exists, a hidden one is shown again through the progress view rather
            // than by building another popup.
            if (!progressPopupView.isShow()) {
                progressDialog.show();
            }
        }
    }

    /**
     * The popup reference is kept after dismissal, so later progress events in the same run can
     * show it again.
     */
    private void dismissProgress() {
        if (progressPopupView != null) {
            progressPopupView.dismiss();
        }
    }

    /*****************************离线图片上传**********************************/

    //101 显示加载框，102 关闭加载框
    @Override
    public void handlerMessage(Message msg) {
        // 101 shows the loading popup with a title taken from the message data; 102 first removes
        // any pending 101 so a delayed show cannot open the popup after the work has finished.
        switch (msg.what) {
            case 101:
                showLoading(msg.getData().getString("Message"));
                break;
            case 102:
                mHandler.removeMessages(101);
                dismissLoading();
                break;
            default:
                break;
        }
    }

    /*****************加载框*************************/
    private void showLoading(String msg) {
        // The first call builds and shows the popup; later calls reuse it, update the title and
        // show it only if it is hidden.
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asLoading(msg).show();
        } else {
            loadingPopup.setTitle(msg);
            if (!loadingPopup.isShow()) {
                loadingPopup.show();
            }
        }
    }

    private void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }
    /*****************加载框*************************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both popups are closed and the handler is emptied so no delayed 101 tries to show a
        // popup on a destroyed activity.
        dismissLoading();
        dismissProgress();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        // Both upload services are stopped when the screen goes away, since their results are only
        // ever reported to this screen.
        stopService(new Intent(this, OfflineImageService.class));
        stopService(new Intent(this, OfflineRepairService.class));
    }
}
