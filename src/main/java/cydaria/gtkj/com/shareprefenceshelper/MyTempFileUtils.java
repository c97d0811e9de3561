/*
 * Saves and restores a list of form entries in the app's private storage with Java object
 * serialization, one file per form type, with names chosen by getTempNameByFormType. Reads and
 * writes both need a top activity. Each one posts a loading popup to the main thread one second
 * ahead and runs the file work on a cached background thread. In onSuccess it cancels that pending
 * post, dismisses the popup if it appeared, and passes the result to the callback. Deletes run in
 * the background with no callback at all.
 */
package cydaria.gtkj.com.shareprefenceshelper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.dialog.DialogShowUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：表单数据暂存通用工具类（类名：MyTempFileUtils）</p>
 * 1.封装文件读写操作（序列化存储）<br>
 * 2.统一管理暂存文件名常量<br>
 * 3.提供异步回调接口<br>
 * 4.内置文件名生成规则，避免外部硬编码<br>
 */
public class MyTempFileUtils {
    // ==================== 常量定义（表单暂存文件名） ====================
    public static final String TEMP_CHECK = "temp_check.txt";
    public static final String TEMP_BUY = "temp_buy.txt";
    public static final String TEMP_ACCESS = "temp_access.txt";
    public static final String TEMP_OUT = "temp_out.txt";
    public static final String TEMP_IN = "temp_in.txt";

    // 异步回调接口
    public interface FileCallback<T> {
        /**
         * Called once per read or write, either from onSuccess or directly when there is no top
         * activity; callers may pass null to get no result.
         */
        void onResult(T result);
    }

    // 主线程Handler，用于延迟显示加载框
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 写入临时文件（序列化存储）
     * @param fileName 文件名
     * @param data 待写入数据
     * @param callback 回调
     * @param <T> 数据类型
     */
    public static <T> void writeTempFile(String fileName, List<T> data, FileCallback<Boolean> callback) {
        // With no foreground activity there is nowhere to show the popup, so the write is not
        // attempted and the callback gets false at once, on the calling thread.
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null) {
            if (callback != null) callback.onResult(false);
            return;
        }

        // 显示加载框
        final BasePopupView[] dialogRef = new BasePopupView[1];
        // The one-element array lets the lambda and the task share the popup, since lambdas
        // capture only effectively final locals. It stays null if onSuccess runs before the
        // one-second delay expires.
        Runnable showDialogRunnable = () -> {
            // A closing activity gets no popup, which leaves dialogRef[0] null so onSuccess skips
            // the dismiss.
            if (!currentActivity.isFinishing()) {
                dialogRef[0] = DialogShowUtil.showLoadingDialog(currentActivity, "保存数据中...", false);
            }
        };
        // 延迟1秒显示进度条，避免快速操作闪屏
        handler.postDelayed(showDialogRunnable, 1000);

        // 后台线程执行文件操作（主线程仅做UI回调）
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            // The whole list is written as one object, and MODE_PRIVATE without MODE_APPEND
            // replaces earlier content. Any IOException yields false, including
            // NotSerializableException for an element that cannot be serialized.
            @Override
            public Boolean doInBackground() {
                // try-with-resources 自动关闭流
                try (FileOutputStream fileOut = Utils.getApp().openFileOutput(fileName, Context.MODE_PRIVATE);
                     ObjectOutputStream objectOut = new ObjectOutputStream(fileOut)) {
                    objectOut.writeObject(data);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            // Runs on the main thread after doInBackground. Removing the runnable first means a
            // quick write never shows the popup: one taking 200 ms finishes before the 1000 ms
            // post fires.
            @Override
            public void onSuccess(Boolean result) {
                // 取消延迟显示的加载框任务
                handler.removeCallbacks(showDialogRunnable);
                // 关闭加载框
                if (dialogRef[0] != null) {
                    dialogRef[0].dismiss();
                }
                if (callback != null) callback.onResult(result);
            }
        });
    }

    /**
     * 读取临时文件（反序列化读取）
     * @param fileName 文件名
     * @param type 数据类型的Class
     * @param callback 回调
     * @param <T> 数据类型
     */
    @SuppressWarnings("unchecked")
    public static <T> void readTempFile(final String fileName, Class<T> type, FileCallback<List<T>> callback) {
        // With no top activity the callback gets an empty list immediately rather than null.
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null) {
            if (callback != null) callback.onResult(new ArrayList<>());
            return;
        }

        // 显示加载框
        final BasePopupView[] dialogRef = new BasePopupView[1];
        // Each call posts its own runnable, so removeCallbacks in onSuccess cancels only this
        // call's pending popup.
        Runnable showDialogRunnable = () -> {
            if (!currentActivity.isFinishing()) {
                dialogRef[0] = DialogShowUtil.showLoadingDialog(currentActivity, "读取数据中...", false);
            }
        };
        handler.postDelayed(showDialogRunnable, 1000);

        // 后台线程读取文件
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<T>>() {
            // A missing file throws FileNotFoundException, an IOException, so a read before any
            // write returns an empty list. The cast does not check elements against type, which is
            // unused, so a wrong element type fails only when the caller uses the elements.
            @Override
            public List<T> doInBackground() {
                // try-with-resources 自动关闭流
                try (FileInputStream fileIn = Utils.getApp().openFileInput(fileName);
                     ObjectInputStream objectIn = new ObjectInputStream(fileIn)) {
                    // 未检查的泛型转换
                    return (List<T>) objectIn.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            public void onSuccess(List<T> result) {
                handler.removeCallbacks(showDialogRunnable);
                if (dialogRef[0] != null) {
                    dialogRef[0].dismiss();
                }
                // This guard covers a file whose stored object was null, so the callback never
                // receives null.
                if (callback != null) callback.onResult(result != null ? result : new ArrayList<>());
            }
        });
    }

    /**
     * 删除临时文件（后台线程执行）
     * @param fileName 文件名
     */
    public static void deleteTempFile(String fileName) {
        // 后台线程执行文件操作
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            // The boolean from deleteFile is discarded and null is returned, so callers cannot
            // tell whether a file existed or was removed.
            @Override
            public Boolean doInBackground() {
                try {
                    Utils.getApp().deleteFile(fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean result) {
            }
        });
    }

    /**
     * 根据单据类型生成临时文件名（统一规则，避免硬编码）
     * @param formType 单据类型
     * @return 完整文件名（含.txt后缀）
     */
    public static String getTempNameByFormType(int formType) {
        String fileName;
        // Form types 1 to 5 map to the five named files, for example 3 gives temp_access.txt.
        // Every other value, such as 0, a negative, or 6, shares temp.txt, so those form types
        // overwrite each other's saved data.
        switch (formType) {
            case 1:
                fileName = TEMP_OUT;
                break;
            case 2:
                fileName = TEMP_IN;
                break;
            case 3:
                fileName = TEMP_ACCESS;
                break;
            case 4:
                fileName = TEMP_BUY;
                break;
            case 5:
                fileName = TEMP_CHECK;
                break;
            default:
                fileName = "temp.txt"; // 兜底文件名
        }
        return fileName;
    }
}
