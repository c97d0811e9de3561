/*
 * Uploads locally stored repair documents (OffEQRP01) one by one and reports progress and the
 * result as OfflineEvent posts. onHandleIntent loads every record not marked as ignored and hands
 * the list to postDangerOkhttp. For each record, postDangerOkhttp either deletes it locally or
 * sends it, together with its person list (OffEQPS25) and image files, through
 * SyncOkhttpManager.postAsyn. Each response callback deletes the record, marks it or keeps it as
 * an error. Unlike the image service, this one has no stop handling.
 */
package cydaria.gtkj.com.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQPS25;
import cydaria.gtkj.com.database.OffEQRP01;
import cydaria.gtkj.com.event.OfflineEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: OfflineRepairService 
 * @Description: 上传维修单据的intentService
 */
public class OfflineRepairService extends IntentService {

    public OfflineRepairService() {
        super("");
    }

    public OfflineRepairService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaoUtils.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    int total;

    @Override
    protected void onHandleIntent(Intent intent) {
        // Every pending repair record is loaded regardless of document type.
        List<OffEQRP01> list = DaoUtils.getOffEQRP01Instance().queryAllNotIgnore();
        total = list.size();
        // When the list is empty, the service stops and reports success with a notice; no request
        // is made.
        if (total == 0) {
            stopSelf();
            EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_SUCCESS", "暂无需要上传的维修单据"));
            return;
        }
        postDangerOkhttp(list);
    }

    int process;
    /**
     * These lists are recreated for each run in postDangerOkhttp and filled from the response
     * callbacks.
     */
    List<OffEQRP01> failData = new ArrayList<>();
    List<OffEQRP01> errorData = new ArrayList<>();

    private void postDangerOkhttp(List<OffEQRP01> list) {
        String urlString = MyApplication.URL + "SingUploadRepair";
        process = 0;
        failData = new ArrayList<>();
        errorData = new ArrayList<>();
        // The first progress text is a fixed 0/100. Later updates are percentages computed from
        // process and total.
        EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_MSG", "维修单上传中：0/100"));
        for (final OffEQRP01 item : list) {
            // A record with an empty EQRP0125 is deleted without being uploaded, but it still
            // counts toward progress.
            if (TextUtils.isEmpty(item.getEQRP0125())) {
                DaoUtils.getOffEQRP01Instance().deleteInfo(item.getEQRP0101());
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("RepairId", "" + item.getEQRP0101());
                // The whole record is sent as JSON. FileId is added only when there are ids in
                // deleteIds.
                map.put("EQRP01", new Gson().toJson(item));
                if (item.getDeleteIds() != null && item.getDeleteIds().size() > 0) {
                    map.put("FileId", new Gson().toJson(item.getDeleteIds()));
                }
                // The people attached to this repair are looked up by EQRP0101 and sent as a JSON
                // array, which may be empty.
                List<OffEQPS25> psList = DaoUtils.getOffEQPS25Instance().queryRepairInfoByID(item.getEQRP0101());
                map.put("PersonList", new Gson().toJson(psList));
                List<IdBean> imgList = item.getImageData() == null ? new ArrayList<IdBean>() : item.getImageData();
                List<File> file = new ArrayList<>();
                for (IdBean bean : imgList) {
                    if (bean.getId() == 0 && FileUtils.isFileExists(bean.getText()))
                        file.add(new File(bean.getText()));
                }
                // All image files go under the single form key "Files".
                SyncOkhttpManager.postAsyn(OfflineRepairService.this, urlString, new SyncOkhttpManager.StringCallback() {
                    @Override
                    public void onFailure() {
                        failData.add(item);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Type type = new TypeToken<Result<String>>(){}.getType();
                            Result<String> result = new Gson().fromJson(response, type);
                            // On success, the file at every path in imgList is deleted, including
                            // entries that were not uploaded because their id was non-zero.
                            if (result.isStatus()) {
                                DaoUtils.getOffEQRP01Instance().deleteInfo(item.getEQRP0101());
                                for (IdBean bean : imgList) {
                                    FileUtils.delete(bean.getText());
                                }
                            } else if ("1".equals(result.getResData())) {
                                item.setOffStatus(1);
                                DaoUtils.getOffEQRP01Instance().updateObject(item);
                            } else {
                                // 单据的首个人员不是当前登录人员时，直接删除本地单据
                                String str = TextUtils.isEmpty(item.getEQRP0119()) ? "" : item.getEQRP0119();
                                // An empty or null EQRP0119 becomes "", so s[0] is "". For
                                // "12,34", s[0] is "12". The record is kept as an error only when
                                // that value equals the current user's id; otherwise it is deleted
                                // together with its images.
                                String[] s = str.split(",");
                                if (("" + MySharedImport.getID(getApplicationContext())).equals(s[0])) {
                                    errorData.add(item);
                                } else {
                                    DaoUtils.getOffEQRP01Instance().deleteInfo(item.getEQRP0101());
                                    for (IdBean bean : imgList) {
                                        FileUtils.delete(bean.getText());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorData.add(item);
                        }
                    }
                }, "Files", file, ChangeUtils.mapToArray(map));
            }
            process++;
            // This is integer division, so 1 of 3 records shows 33 and the last record shows 100.
            int i = process * 100 / total;
            EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_MSG", "维修单上传中：" + i + "/100"));

        }

        if (failData.size() == 0 && errorData.size() == 0) {
            // After a clean run, records flagged with ignore value 1 are fetched and reported
            // instead of a plain success.
            List<OffEQRP01> listIgnore = DaoUtils.getOffEQRP01Instance().queryIgnoreInfoByID(1);
            if (listIgnore.size() == 0) {
                EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_SUCCESS", "维修单据上传成功"));
            } else {
                EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_IGNORE", listIgnore));
            }
        } else if (failData.size() > 0) {
            EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_FAIL", failData));
        } else if (errorData.size() > 0) {
            EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_EXCEPTION", errorData));
        }
    }

}
