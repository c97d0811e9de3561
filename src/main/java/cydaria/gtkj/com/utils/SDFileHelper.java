package cydaria.gtkj.com.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 本地文件: sizes, the app cache, opening files with other apps, and the http log.
 */
public class SDFileHelper {

    /**
     * 字节数转合适的单位, e.g. 1536 -> "1.500KB"
     */
    public static String byte2FitMemorySize(long byteSize) {
        return ConvertUtils.byte2FitMemorySize(byteSize);
    }

    /**
     * 应用缓存大小: the internal and external cache folders together.
     */
    public static String getAppCache(Context context) {
        long size = FileUtils.getLength(context.getCacheDir());
        // The external cache is null when shared storage is not available, and then it adds
        // nothing.
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileUtils.getLength(external);
        }
        return byte2FitMemorySize(size);
    }

    /**
     * 清除应用缓存: true when both cache folders could be emptied.
     */
    public static boolean clearAppCache() {
        // Both cleans run even when the first fails, because the results are kept in variables and
        // not joined with a short-circuiting &&.
        boolean internal = CleanUtils.cleanInternalCache();
        boolean external = CleanUtils.cleanExternalCache();
        return internal && external;
    }

    /**
     * 用其他应用打开文件: offers the apps that show the file's kind; the file is shared through
     * the app's file provider.
     */
    public static void openFileIntent(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        // The extension is lower-cased because MimeTypeMap knows only lower-case extensions, so
        // "PDF" would find nothing.
        String extension = FileUtils.getFileExtension(file).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // An unknown extension still opens the chooser, offering the apps that view any type.
        if (mimeType == null) {
            mimeType = "*/*";
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // This lets the chosen app read the content link for this intent only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK is needed because context may be the application and not an activity. The
        // chooser intent gets the flag too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(Intent.createChooser(intent, file.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The log file of the day in PathUtils.LogPath, e.g. http_2024-05-01.txt.
     */
    private static File getHttpLogFile() {
        // There is one file per calendar day, counted in the device's time zone.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        return new File(PathUtils.LogPath, "http_" + day + ".txt");
    }

    private static void appendHttpLog(String text) {
        File file = getHttpLogFile();
        // Text is appended, so every request of a day shares one file. Missing folders and the
        // file are created first, and nothing is written if that fails.
        if (FileUtils.createOrExistsFile(file)) {
            FileIOUtils.writeFileFromString(file, text, true);
        }
    }

    /**
     * 记录失败的请求: the time, the address and the error; whether it failed before an answer came
     * or while reading the answer.
     */
    public static void writeFailHttpLog(Request request, IOException e, boolean isResponse) {
        // Logging must never break the request path, so any error while writing is only printed.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(TimeUtils.getNowString()).append(isResponse ? "  [response fail]  " : "  [request fail]  ");
            if (request != null) {
                builder.append(request.method()).append(' ').append(request.url());
            }
            // A null exception still ends the entry with a blank line, which keeps entries apart.
            builder.append("\n").append(e == null ? "" : e.toString()).append("\n\n");
            appendHttpLog(builder.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 记录请求的应答: the time, the address, the status code and the text of the answer.
     */
    public static void writeResponseHttpLog(Response response, String body) {
        try {
            StringBuilder builder = new StringBuilder();
            // A null response is caught below, and then nothing is logged.
            builder.append(TimeUtils.getNowString()).append("  [").append(response.code()).append("]  ")
                    .append(response.request().method()).append(' ').append(response.request().url())
                    .append("\n").append(body == null ? "" : body).append("\n\n");
            appendHttpLog(builder.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
