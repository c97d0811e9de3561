/*
 * Uploads a batch of PicBean images to OSS on two worker threads and returns them in their
 * original order. Only images whose customData is empty are uploaded. Each upload gets a fresh
 * object key under OSS_IMAGE_PATH, and that key is stored back into customData. Results are
 * matched to their inputs through the position numbers assigned in the constructor.
 */
package cydaria.gtkj.com.webservice;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import cydaria.gtkj.com.YckDocking.bean.PicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** 批量上传OSS图片 */
public class ImageUploader {
    //上传阿里云文件夹位置
    public static final String OSS_IMAGE_PATH = "RCFiles/gtstorage_LS_202042195935/Content/HpImages";
    private OSS oss;
    private String bucket;
    private final ArrayList<PicBean> images;
    private final ExecutorService executorService;

    public ImageUploader(OSS oss, String bucket, ArrayList<PicBean> images) {
        this.images = initPosition(images);
        this.oss = oss;
        this.bucket = bucket;
        executorService = Executors.newFixedThreadPool(2);
    }

    /**
     * Overwrites position on the caller's own beans with their list index, so a list of three gets
     * 0, 1 and 2, which keeps positions unique for the matching step.
     */
    private ArrayList<PicBean> initPosition(ArrayList<PicBean> images) {
        ArrayList<PicBean> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            PicBean picBean = images.get(i);
            picBean.setPosition(i);
            list.add(picBean);
        }
        return list;
    }

    public ArrayList<PicBean> uploadImages() {
        List<Future<PicBean>> futures = new ArrayList<>();
        ArrayList<PicBean> upsResults = new ArrayList<>();

        for (PicBean image : images) {
            // Images that already carry customData count as uploaded and are not submitted.
            if (TextUtils.isEmpty(image.getCustomData())) {
                Future<PicBean> future = executorService.submit(() -> uploadImage(image));
                futures.add(future);
            }
        }

        // 按原始列表顺序收集结果
        for (PicBean image : images) {
            boolean urlReturned = false;
            for (Future<PicBean> future : futures) {
                try {
                    // 按position匹配上传结果与原图片
                    if (future.get().getPosition() == image.getPosition()) {
                        upsResults.add(future.get());
                        urlReturned = true;
                        break;
                    }
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
            // Skipped images, and images whose upload threw, are returned unchanged at their
            // original place.
            if (!urlReturned) upsResults.add(image); //保证其它情况下，图片原样返回
        }

        // The pool is shut down here, so each instance handles one batch; a later call that has
        // images to upload would be rejected by the executor.
        executorService.shutdown();
        return upsResults; // 返回阿里云图片地址
    }

    private PicBean uploadImage(PicBean image) throws Exception {
        // 构建唯一文件名
        String objectKey = OSS_IMAGE_PATH + "/" + UUID.randomUUID().toString() + ".png";
        // 上传文件
        String localPath = image.getPath();
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, localPath);
        try {
            oss.putObject(request); // 阻塞式上传
            image.setCustomData(objectKey);
        } catch (ClientException e) {
            e.printStackTrace();
            // A failed upload clears customData, so TextUtils.isEmpty treats the image as not
            // uploaded in a later batch.
            image.setCustomData("");
        } catch (ServiceException e) {
            image.setCustomData("");
        }
        return image;
    }
}
