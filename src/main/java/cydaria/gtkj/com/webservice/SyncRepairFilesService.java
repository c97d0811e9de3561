/*
 * Finds every remote http file reference in the offline work-order records that are not ignored:
 * the voice file in EQOF0136, trouble pictures and repair images. It downloads each one into the
 * app's external storage and saves the record with each reference rewritten. onHandleIntent first
 * counts the downloads into total, then downloadFiles walks the records again and calls
 * downloadOkHttp once per http reference. The listener callbacks fill the per-record fields
 * eqof0136, troubleData and repairData, which downloadFiles resets before each record and writes
 * back after it. Progress and the final result are posted as OfflineEvent messages on EventBus.
 */
package cydaria.gtkj.com.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQRP01;
import cydaria.gtkj.com.event.OfflineEvent;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 离线工单数据里的文件同步服务
 */
public class SyncRepairFilesService extends IntentService {

    /**
     * Per-record buffers: downloadFiles resets them for each record, and the download listener
     * appends to them.
     */
    private String eqof0136;
    private List<String> troubleData;
    private List<IdBean> repairData;
    /**
     * Counted by onDownloadFailed and reset at the start of each downloadFiles run.
     */
    private int failCount = 0; //下载失败的个数
    private int total = 0; //需要下载的文件总数
    /**
     * Increased once after each downloadOkHttp call and used as the base of the progress
     * percentage.
     */
    private int process = 0; //当前已处理文件个数

    public SyncRepairFilesService() {
        super("");
    }

    public SyncRepairFilesService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The DAO must be initialised before onHandleIntent queries the records.
        DaoUtils.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<OffEQRP01> rp01s = DaoUtils.getOffEQRP01Instance().queryAllNotIgnore();

        // These checks match the ones in downloadFiles, so total equals the number of
        // downloadOkHttp calls that follow.
        for (OffEQRP01 rp01 : rp01s) {
            if (!TextUtils.isEmpty(rp01.getEQOF0136())) {
                if (rp01.getEQOF0136().startsWith("http")) {
                    total++;
                }
            }
            if (rp01.getTroublePic() != null) {
                for (String fileUrl : rp01.getTroublePic()) {
                    if (MyTextUtils.getValue(fileUrl).startsWith("http")) {
                        total++;
                    }
                }
            }
            if (rp01.getImageData() != null) {
                for (IdBean idBean : rp01.getImageData()) {
                    if (MyTextUtils.getValue(idBean.getText()).startsWith("http")) {
                        total++;
                    }
                }
            }
        }

        // Stopping here also means the progress maths, which divides by total, never runs with
        // zero.
        if (total == 0) { //没有需要下载的文件
            stopSelf();
            return;
        }

        downloadFiles(rp01s);
    }

    private void downloadFiles(List<OffEQRP01> rp01s) {
        EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_MSG", "文件同步中：0/100"));
        String picPath = PathUtils.getExternalAppPicturesPath();
        failCount = 0; //重置失败个数

        for (OffEQRP01 rp01 : rp01s) {
            // Cleared for each record so that values from the previous record are not written into
            // this one.
            eqof0136 = "";
            troubleData = new ArrayList<>();
            repairData = new ArrayList<>();

            if (!TextUtils.isEmpty(rp01.getEQOF0136())) {
                if (rp01.getEQOF0136().startsWith("http")) {
                    // Voice files go to the music directory, while both kinds of picture use
                    // picPath.
                    String filePath = PathUtils.getExternalAppMusicPath();
                    downloadOkHttp(1, rp01.getEQOF0136(), filePath, 0);
                    rp01.setEQOF0136(eqof0136);
                }
            }

            if (rp01.getTroublePic() != null) {
                for (String fileUrl : rp01.getTroublePic()) {
                    if (MyTextUtils.getValue(fileUrl).startsWith("http")) {
                        downloadOkHttp(2, fileUrl, picPath, 0);
                    } else {
                        // References that are not http are kept unchanged and stored back together
                        // with the results of the downloads.
                        troubleData.add(fileUrl);
                    }
                }
                rp01.setTroublePic(troubleData);
            }

            if (rp01.getImageData() != null) {
                for (IdBean idBean : rp01.getImageData()) {
                    if (MyTextUtils.getValue(idBean.getText()).startsWith("http")) {
                        downloadOkHttp(3, idBean.getText(), picPath, idBean.getId());
                    } else {
                        repairData.add(idBean);
                    }
                }
                rp01.setImageData(repairData);
            }

            // Uses the same monitor as the synchronized downloadOkHttp, so the database update
            // does not overlap a download call on this service.
            synchronized (this) {
                DaoUtils.getOffEQRP01Instance().updateObject(rp01);
            }
        }

        // Failed files keep their http URL, so another run will count them again and retry them.
        if (failCount > 0) {
            EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_FAIL", failCount + " 个文件同步失败，是否重试？"));
        } else {
            EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_SUCCESS", "文件同步成功"));
        }
    }

    /**
     * DownloadOkhttp同步下载
     *
     * @param type    文件类型
     * @param fileUrl 文件url
     * @param path    保存路径
     * @param imgId   图片id
     */
    private synchronized void downloadOkHttp(final int type, String fileUrl, String path, final int imgId) {
        DownloadOkhttp.getInstance().syncDownload(fileUrl, path, FileUtils.getFileName(fileUrl.replaceAll("\\\\", "/")), //替换符号
                new DownloadOkhttp.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        String newPath = file.getAbsolutePath();

                        // Type 1 fills the single voice field, type 2 adds to the trouble list,
                        // and type 3 adds an IdBean that keeps the original image id.
                        switch (type) {
                            case 1: //语音
                                eqof0136 = newPath;
                                break;
                            case 2: //故障图片
                                troubleData.add(newPath);
                                break;
                            case 3: //维修图片
                                repairData.add(new IdBean(imgId, newPath));
                                break;
                        }
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // Only runs when total is at most 50, because 100/total is then at least
                        // 2. For example, with total 4, process 1 and a file progress of 60, the
                        // file share is 15 and 25 is added to it, which posts 40/100.
                        if ((100 / total) > 1) {
                            progress = progress / total;
                            if (progress > 0) {
                                progress = (process * 100) / total + progress;

                                EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_MSG", "文件同步中：" + progress + "/100"));
                            }
                        }
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        failCount++;

                        switch (type) {
                            case 1: //语音
                                // The remote URL is kept in place of a local path, so the record
                                // still points at the file.
                                eqof0136 = fileUrl;
                                break;
                            case 2: //故障图片
                                troubleData.add(fileUrl);
                                break;
                            case 3: //维修图片
                                repairData.add(new IdBean(imgId, fileUrl));
                                break;
                        }
                    }
                });

        ++process;
        // Overall percentage after this file, for example 3 of 4 files done gives 75.
        int progress = (process * 100) / total;
        EventBus.getDefault().post(new OfflineEvent("LOADING_REPAIR_MSG", "文件同步中：" + progress + "/100"));
    }

}
