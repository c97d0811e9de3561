/*
 * Gathers UI helpers: a time gate that rejects repeated taps, and routines that open a file or URL
 * in a fitting viewer or save an image to the device album. openFile picks a viewer by file type
 * and downloads remote office, PDF and text documents first through DownloadOkhttp.
 * saveToAlbumPermission requests image permissions before it either downloads a remote image or
 * decodes a local one into the album. Results are reported through toasts, and the download
 * callbacks look up the top activity when they fire rather than keeping the caller's context.
 */
package cydaria.gtkj.com.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tencent.smtt.sdk.TbsVideo;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.eqorm2017.LookPhotoActivity;
import cydaria.gtkj.com.eqorm2017.VideoPlayerActivity;
import cydaria.gtkj.com.eqorm2017.X5WebActivity;
import cydaria.gtkj.com.webservice.DownloadOkhttp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClickUtil {
    /**
     * Time of the last accepted click, shared by both isFastClick overloads and by every caller,
     * so a click accepted anywhere restarts the window for all; it starts at 0, so the first call
     * is accepted.
     */
    private static long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 500;// 防止重复点击时间500ms

    /**
     * Returns true when the click should be ignored. A rejected click does not move lastClickTime,
     * so the window counts from the last accepted click: after one accepted at 1000 ms, a tap at
     * 1300 ms is rejected and one at 1500 ms is accepted.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    /**
     * 最小的时间，单位是秒
     *
     * @param second 单位是秒
     */
    public static boolean isFastClick(double second) {
        // Same gate with a caller-chosen window: second 0.8 means taps within 800 ms of the last
        // accepted click return true.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= second * 1000) {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    /**
     * 打开文件
     */
    public static void openFile(Context mContext, String filePath, BaseQuickAdapter adapter) {
        // An image opens in a gallery of every non-empty image entry of the adapter's data,
        // starting at the tapped path's index within that filtered list; other files go to the
        // title-based overload with an empty title.
        if (MediaFileUtils.isImageFile(filePath)) {//这里直接获取整个adapter列表进行展示
            List<String> list = adapter.getData();
            List<String> photoUrls = new ArrayList<>();
            for (String f : list) {
                if (!TextUtils.isEmpty(f)) {
                    if (MediaFileUtils.isImageFile(f))
                        photoUrls.add(f);
                }
            }
            Intent intent = new Intent(mContext, LookPhotoActivity.class);
            intent.putStringArrayListExtra("PhotoUrls", (ArrayList<String>) photoUrls);
            intent.putExtra("CUR_POSITION", photoUrls.indexOf(filePath));
            mContext.startActivity(intent);
        } else {
            openFile(mContext, filePath, "");
        }
    }

    /**
     * 打开文件
     */
    public static void openFile(Context mContext, String filePath, String title) {

        // On a device that RomUtils reports as Google the in-app player is used; elsewhere the TBS
        // player opens the video when available, otherwise a dialog offers to open the path in a
        // browser, and the return keeps videos out of the checks below.
        if (MediaFileUtils.isVideoFile(filePath)) {
            if (RomUtils.isGoogle()) {// 谷歌手机
                Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                intent.putExtra("video", filePath);
                mContext.startActivity(intent);
            } else {
                if (TbsVideo.canUseTbsPlayer(mContext)) {
                    TbsVideo.openVideo(mContext, filePath);
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle(R.string.com_tips)
                            .setMessage(StringUtils.getString(R.string.str_610))
                            .setNegativeButton(R.string.permission_dialog_cancel, null)
                            .setPositiveButton(R.string.permission_dialog_ok, (dialog, which) -> {
                                NetWorkUtils.openBrowser(mContext, filePath);
                            }).show();
                }
            }

            return;
        }
        // Images show in a big-image dialog and stop here, before the extension switch.
        if (MediaFileUtils.isImageFile(filePath)) {
            DialogShowUtil.showBigImage(mContext, filePath);
            return;
        }
        Intent intent = new Intent();
        // The extension is lowercased, so PDF and pdf match alike; these documents are downloaded
        // first when the path starts with http in any case (which also covers https), otherwise
        // opened from local storage, and any other extension, including none, loads in the X5 web
        // page with the given title.
        switch (FileUtils.getFileExtension(filePath).toLowerCase()) {
            case "txt": //文本类型
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
            case "pdf":
                if (filePath.toLowerCase().startsWith("http".toLowerCase()))
                    DownLoadFile(filePath);
                else {
                    SDFileHelper.openFileIntent(mContext, FileUtils.getFileByPath(filePath));
                }
                break;
            default:
                intent.setClass(mContext, X5WebActivity.class);
                intent.putExtra("TITLE", title);
                intent.putExtra("HTTP_URL", filePath);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Shows a loading popup on the top activity and downloads into PathUtils.DocPath under the
     * URL's file name; on success it opens the saved file with whichever activity is on top then,
     * and the popup is dismissed on both success and failure.
     */
    private static void DownLoadFile(String Url) {
        LoadingPopupView mProgressDialog = (LoadingPopupView) DialogShowUtil.showLoadingDialog(ActivityUtils.getTopActivity(), StringUtils.getString(R.string.str_613), false);
        DownloadOkhttp.getInstance().download(Url, PathUtils.DocPath, FileUtils.getFileName(Url), new DownloadOkhttp.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                mProgressDialog.dismiss();
                SDFileHelper.openFileIntent(ActivityUtils.getTopActivity(), file);
            }

            @Override
            public void onDownloading(int progress) {
                // Each progress update retitles the popup with the progress value appended and
                // calls show again.
                mProgressDialog.setTitle(StringUtils.getString(R.string.str_614) + progress);
                mProgressDialog.show();
            }

            @Override
            public void onDownloadFailed(Exception e) {
                mProgressDialog.dismiss();
                ToastUtils.showShort(StringUtils.getString(R.string.str_615));
            }
        });
    }

    public static void saveToAlbumPermission(Context mContext, String fileUrl) {
        // Asks for the image permissions through XXPermissions with an explanatory interceptor;
        // only when every requested permission is granted does it save, downloading URLs that
        // start with http and decoding local paths, while a partial grant does nothing.
        XXPermissions.with(ActivityUtils.getTopActivity())
                .permission(PermissionHelper.getPermissionImage())
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title2), StringUtils.getString(R.string.permission_msg21)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (fileUrl.toLowerCase().startsWith("http".toLowerCase()))
                                DownLoadFileToAlbum(fileUrl);
                            else {
                                saveImageToAlbum(fileUrl);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a denied WRITE_EXTERNAL_STORAGE is named: each match adds its label
                        // and a comma, then the trailing comma is removed, so the text can be
                        // empty when only other permissions were denied; a permanent denial shows
                        // the permission manager dialog, otherwise a toast reports the failure.
                        StringBuilder builder = new StringBuilder();
                        for (String permission : permissions) {
                            if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                builder.append(StringUtils.getString(R.string.permission_storage));
                                builder.append(",");
                            }
                        }
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(mContext, builder.toString());
                        } else {
                            Toast.makeText(mContext, StringUtils.getString(R.string.permission_get_fail, builder.toString()), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //下载的文件进行保存到相册
    private static void DownLoadFileToAlbum(String Url) {
        // The saved name is the current time in milliseconds plus an extension taken from the URL
        // through MyTextUtils.getValue, with jpg as its second argument.
        String newfileName = TimeUtils.getNowMills() + "." + MyTextUtils.getValue(FileUtils.getFileExtension(Url), "jpg");
        DownloadOkhttp.getInstance().download(Url, com.blankj.utilcode.util.PathUtils.getExternalPicturesPath(), newfileName, new DownloadOkhttp.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // A success callback whose file is null or missing still shows the failure toast.
                if (file != null && file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    ActivityUtils.getTopActivity().sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！
                    ToastUtils.showShort(StringUtils.getString(R.string.str_616));
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.str_617));
                }
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                ToastUtils.showShort(StringUtils.getString(R.string.str_615));
            }
        });
    }

    //不是下载的文件所以不需要进行删除操作
    private static void saveImageToAlbum(String fileUrl) {
        String newfileName = TimeUtils.getNowMills() + "." + MyTextUtils.getValue(FileUtils.getFileExtension(fileUrl), "jpg");
        String Path = com.blankj.utilcode.util.PathUtils.getExternalPicturesPath() + File.separator + "gtkj";
        // Decoding and saving run on a single background thread from ThreadUtils; the boolean
        // result reaches onSuccess, where a null file from save2Album shows the failure toast.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.getBitmap(fileUrl);
                // save2Album writes the bitmap as a JPEG into an album folder named gtkj.
                File file = com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, "gtkj", Bitmap.CompressFormat.JPEG);
                return file != null;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result)
                    ToastUtils.showShort(StringUtils.getString(R.string.str_616));
                else
                    ToastUtils.showShort(StringUtils.getString(R.string.str_617));
            }
        });
    }
}
