// Stand-in for Matisse (com.zhihu.matisse): builds one selection and starts it. The choice is handed on to
// the system's picker (ACTION_GET_CONTENT with the chosen MIME types); with capture on, the camera
// (MediaStore.ACTION_IMAGE_CAPTURE, writing through the FileProvider authority of the CaptureStrategy) is
// offered beside it.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private final List<Filter> mFilters = new ArrayList<>();
    private int mMaxSelectable = 1;
    private boolean mCapture;
    private String mCaptureAction = MediaStore.ACTION_IMAGE_CAPTURE;
    private CaptureStrategy mCaptureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    // The next four shape the look of Matisse's own grid; the system's picker has its own.

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    /**
     * The action of the intent that takes the photo; when no app answers it, MediaStore.ACTION_IMAGE_CAPTURE
     * is used.
     */
    public SelectionCreator captureIntentAction(String action) {
        mCaptureAction = action;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    /**
     * Starts the picker; the result reaches the fragment's (or else the activity's) onActivityResult under
     * requestCode, to be read with Matisse.obtainResult / obtainPathResult.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Matisse.startSelection(activity.getApplicationContext(), mFilters, mMaxSelectable);

        List<String> types = new ArrayList<>();
        boolean images = true;
        boolean videos = true;
        for (MimeType mimeType : mMimeTypes) {
            String name = mimeType.toString();
            types.add(name);
            images &= name.startsWith("image/");
            videos &= name.startsWith("video/");
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(images ? "image/*" : videos ? "video/*" : "*/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);

        Intent intent = pick;
        if (mCapture && mCaptureStrategy != null) {
            Intent capture = captureIntent(activity);
            if (capture != null) {
                intent = Intent.createChooser(pick, null);
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }

        Fragment fragment = mMatisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The camera intent with its output file, or null when no app on the device takes photos. The camera
     * apps are granted write access to the file's content Uri.
     */
    private Intent captureIntent(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        Intent capture = new Intent(mCaptureAction);
        List<ResolveInfo> cameras = pm.queryIntentActivities(capture, PackageManager.MATCH_DEFAULT_ONLY);
        if (cameras.isEmpty()) {
            capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameras = pm.queryIntentActivities(capture, PackageManager.MATCH_DEFAULT_ONLY);
            if (cameras.isEmpty()) {
                return null;
            }
        }

        File dir = mCaptureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(dir, String.format("JPEG_%s.jpg", timeStamp));
        Uri uri = FileProvider.getUriForFile(activity, mCaptureStrategy.authority, file);
        Matisse.startCapture(file, uri);

        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        for (ResolveInfo camera : cameras) {
            activity.grantUriPermission(camera.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return capture;
    }
}
