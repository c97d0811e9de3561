/*
 * Classifies paths by file extension, shows an audio clip's length in a TextView, and keeps the
 * system media store in step with files on disk. getExtension strips any query and returns the
 * lower-cased suffix after the last dot, and the two type checks look that suffix up in fixed
 * lists. setUrlTime prepares a MediaPlayer asynchronously and releases it on every path: prepared,
 * error, or a synchronous exception.
 */
package cydaria.gtkj.com.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 媒体文件: kind of a file by its extension, audio length, and the system media store.
 */
public class MediaFileUtils {

    /**
     * Entries are lower-case to match getExtension; "" is in neither list, so a path without an
     * extension is neither image nor video.
     */
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "m4v", "mpeg", "mpg", "ts", "webm");

    /**
     * Lower-case extension of a path or URL, without any query part; "" when there is none.
     */
    private static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String p = path;
        // Cut at the first '?' so that a/b.jpg?x=1 yields jpg rather than jpg?x=1.
        int query = p.indexOf('?');
        if (query >= 0) {
            p = p.substring(0, query);
        }
        int dot = p.lastIndexOf('.');
        int slash = Math.max(p.lastIndexOf('/'), p.lastIndexOf('\\'));
        // A dot before the last slash belongs to a directory name. For example, dir.v2/file gives
        // "", while file.tar.gz gives gz.
        if (dot < 0 || dot < slash) {
            return "";
        }
        return p.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isImageFile(String path) {
        return IMAGE_TYPES.contains(getExtension(path));
    }

    public static boolean isVideoFile(String path) {
        return VIDEO_TYPES.contains(getExtension(path));
    }

    /**
     * 显示录音时长: reads the length of the audio at url in the background and shows it in
     * seconds, e.g. 7'' for seven seconds.
     */
    public static void setUrlTime(Activity activity, TextView textView, String url) {
        if (activity == null || textView == null || TextUtils.isEmpty(url)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                // Integer division truncates, so 7900 ms shows as 7''.
                int seconds = mp.getDuration() / 1000;
                // Released before the UI update, since seconds is already computed and the player
                // is no longer needed.
                mp.release();
                activity.runOnUiThread(() -> textView.setText(seconds + "''"));
            });
            player.setOnErrorListener((mp, what, extra) -> {
                mp.release();
                // Returning true marks the error as handled. The player is freed and the text is
                // left unchanged.
                return true;
            });
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            player.release();
        }
    }

    /**
     * 从媒体库中移除已不存在的文件
     */
    public static void deleteNoExistsMediaFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            // Removes external media-store rows whose stored path equals path exactly; any failure
            // is only logged.
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知媒体库扫描文件
     */
    public static void updateMedia(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Passes no MIME type and no completion callback, so the scan runs on its own with nothing
        // reported back.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
