/*
 * Uploads stored offline image records of one document type, one request per record, and reports
 * progress and the outcome as OfflineEvent posts on EventBus. onHandleIntent reads the DocType
 * extra, loads the pending records from DaoUtils and passes them to postImagesOkhttp. For each
 * record, postImagesOkhttp collects its local picture files and sends them through
 * SyncOkhttpManager.postAsyn. The response callback then deletes, marks or records the entry as
 * failed. A SERVICE_STOP MessageEvent sets isStop, and the loop checks it before each record.
 */
package cydaria.gtkj.com.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.ItemImgBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OfflineImageInfo;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.event.OfflineEvent;
import cydaria.gtkj.com.utils.ChangeUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: OfflineImageService 
 * @Description: 处理离线图片上传，直接上传OfflineImageInfo类
 */
public class OfflineImageService extends IntentService {

    /**
     * This flag is written by the EventBus subscriber and read by the upload loop.
     */
    private boolean isStop = false;

    public OfflineImageService() {
        super("");
    }

    public OfflineImageService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaoUtils.init(this);
        // The service registers in onCreate and unregisters in onDestroy, so stop requests are
        // received while intents are being handled.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    int total;

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra gives 0. Only 2 switches postImagesOkhttp to the alternate id mapping.
        docType = intent.getIntExtra("DocType", 0);
        List<OfflineImageInfo> list = DaoUtils.getImageInstance().queryImageInfoListByTypeNotIgnore(docType);
        total = list.size();
        // When nothing is pending, the service reports success with a message instead of sending
        // any request.
        if (total == 0) {
            EventBus.getDefault().post(new OfflineEvent("LOADING_SUCCESS", "暂无需要上传的离线图片"));
            stopSelf();
            return;
        }
        postImagesOkhttp(list);
    }

    int process;
    List<OfflineImageInfo> failData = new ArrayList<>();
    List<OfflineImageInfo> errorData = new ArrayList<>();
    /**
     * The keys line up with fileList by index: "picture" pairs with fileList[0] and "picture1"
     * with fileList[1].
     */
    String[] picKey = {"picture", "picture1"};
    /**
     * This field is shared across records and is overwritten for each one. The success callback
     * deletes whatever files it holds at the moment the callback runs.
     */
    List<File>[] fileList = new List[]{new ArrayList<>(), new ArrayList<>()};
    private int docType;

    private void postImagesOkhttp(List<OfflineImageInfo> list) {
        String urlString = MyApplication.URL + "AddDataCenterPic_HZSL";
        // isStop is not reset: a stop pressed during an earlier run also ends the runs queued
        // behind it.
        process = 0;
        failData = new ArrayList<>();
        errorData = new ArrayList<>();
        EventBus.getDefault().post(new OfflineEvent("LOADING_MSG", 0, total));
        for (final OfflineImageInfo imageInfo : list) {
            if (isStop) {
                EventBus.getDefault().post(new OfflineEvent("LOADING_STOP", "已停止上传"));
                stopSelf();
                return;
            }
            Map<String, String> map = new HashMap<>();
            // For type 2, DocId comes from EQUP0101 and the record's own docId is sent as
            // DetailId.
            if (docType == 2) {
                map.put("DocId", "" + imageInfo.getEQUP0101());
                map.put("DocType", "" + imageInfo.getDocType());
                map.put("DetailId", "" + imageInfo.getDocId());
            } else {
                map.put("DocId", "" + imageInfo.getDocId());
                map.put("DocType", "" + imageInfo.getDocType());
            }
            List<IdBean> pic = imageInfo.getPicture() == null ? new ArrayList<IdBean>() : imageInfo.getPicture();
            List<File> file1 = new ArrayList<>();
            for (IdBean bean : pic) {
                // Entries with a non-zero id, or whose path no longer exists on disk, are left out
                // of the upload.
                if (bean.getId() == 0 && FileUtils.isFileExists(bean.getText()))
                    file1.add(new File(bean.getText()));
            }
            List<IdBean> pic2 = imageInfo.getPicture1() == null ? new ArrayList<IdBean>() : imageInfo.getPicture1();
            List<File> file2 = new ArrayList<>();
            for (IdBean bean : pic2) {
                if (bean.getId() == 0 && FileUtils.isFileExists(bean.getText()))
                    file2.add(new File(bean.getText()));
            }
            fileList[0] = file1;
            fileList[1] = file2;
            SyncOkhttpManager.postAsyn(this, urlString, new SyncOkhttpManager.StringCallback() {
                @Override
                public void onFailure() {
                    failData.add(imageInfo);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        Type type = new TypeToken<Result<List<ItemImgBean>>>(){}.getType();
                        Result<List<ItemImgBean>> result = new Gson().fromJson(response, type);
                        // On success, the record and its uploaded files are removed. A resData of
                        // "1" instead sets offStatus to 1 and saves the record. Any other result
                        // adds the record to errorData.
                        if (result.isStatus()) {
                            DaoUtils.getImageInstance().deleteObject(imageInfo);
                            for (List<File> files : fileList) {
                                for (File file : files) {
                                    FileUtils.delete(file);
                                }
                            }
                        } else if ("1".equals(result.getResData())) {
                            imageInfo.setOffStatus(1);
                            DaoUtils.getImageInstance().updateObject(imageInfo);
                        } else {
                            errorData.add(imageInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorData.add(imageInfo);
                    }
                }
            }, picKey, fileList, ChangeUtils.mapToArray(map));

            // The count advances once per record sent, so with 10 records the third iteration
            // posts LOADING_MSG 3 of 10.
            process++;
            EventBus.getDefault().post(new OfflineEvent("LOADING_MSG", process, total));
        }
        // The summary reads failData and errorData after the loop, so it depends on the callbacks
        // having already run. If any pending records remain after a clean run, they are reported
        // through LOADING_IGNORE.
        if (failData.size() == 0 && errorData.size() == 0) {
            List<OfflineImageInfo> listIgnore = DaoUtils.getImageInstance().queryImageInfoListByTypeNotIgnore(docType);
            if (listIgnore.size() == 0) {
                EventBus.getDefault().post(new OfflineEvent("LOADING_SUCCESS", "图片上传成功"));
            } else {
                EventBus.getDefault().post(new OfflineEvent("LOADING_IGNORE", "", listIgnore));
            }
        } else if (failData.size() > 0) {
            EventBus.getDefault().post(new OfflineEvent("LOADING_FAIL", "", failData));
        } else if (errorData.size() > 0) {
            EventBus.getDefault().post(new OfflineEvent("LOADING_EXCEPTION", "", errorData));
        }
    }

    /**
     * Runs on a background thread. The upload in progress finishes, and the loop stops at the
     * start of the next record.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onStopEvent(MessageEvent event) {
        if ("SERVICE_STOP".equals(event.getKey())) {
            EventBus.getDefault().post(new OfflineEvent("LOADING_STOP_CANCEL", "正在停止中，请稍后"));
            isStop = true;
        }
    }
}
