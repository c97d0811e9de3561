/*
 * Drives one signature slot on an inspection form. loadSetting reads a signature mode for the
 * business type from the server: mode 0 hides the slot, and mode 2 shows the required marker and
 * makes canSubmit demand a signature. A signature is either a local file from the signing screen,
 * passed in through setLocalSignature and sent by upload, or a server image found by load for a
 * linked record, whose image ids let deleteSignature remove it. requestVersion is bumped by reset
 * and load so that callbacks from superseded requests are dropped, while the busy and
 * interactionEnabled flags gate the click handlers.
 */
package cydaria.gtkj.com.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.eqorm2017.SignatureActivity;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 巡检电子签名共用逻辑。
 */
public class InspectionSignatureHelper {
    /**
     * These values are sent as ImgBussinessType. TYPE_POINT also selects which setting key
     * loadSetting reads.
     */
    public static final String TYPE_POINT = "EQSCK01Sign";
    public static final String TYPE_POLLING = "EQSI05Sign";

    private final BaseActivity activity;
    private final View signatureView;
    private final ImageView signatureImage;
    private final ImageView deleteImage;
    private final View requiredImage;
    private final String businessType;
    private final boolean editable;
    /**
     * Server ids of the displayed signature. A non-empty list means a server image is loaded, and
     * these ids are sent to the delete call.
     */
    private final List<Integer> imageIds = new ArrayList<>();

    /**
     * Either a local file path or the server-provided value with slashes normalised.
     */
    private String signaturePath;
    /**
     * True while signaturePath is a file that has not been uploaded yet; a successful upload
     * clears it.
     */
    private boolean localSignature;
    private boolean busy;
    private boolean interactionEnabled = true;
    private boolean settingLoading;
    private boolean settingLoaded;
    /**
     * Meaningful only once settingLoaded is true, after which it is 0, 1 or 2.
     */
    private int settingMode;
    /**
     * Remembered when load is called before the setting arrives, so that loadSetting can finish
     * the load afterwards.
     */
    private int linkedRecordId;
    /**
     * Incremented by reset and by each load. Callbacks compare the value they captured, so
     * responses started before a reset or a newer load are ignored.
     */
    private int requestVersion;

    public InspectionSignatureHelper(BaseActivity activity, View signatureView,
                                     String businessType, boolean editable) {
        this.activity = activity;
        this.signatureView = signatureView;
        this.businessType = businessType;
        this.editable = editable;
        signatureImage = signatureView.findViewById(R.id.iv_sign);
        deleteImage = signatureView.findViewById(R.id.iv_del_sign);
        requiredImage = signatureView.findViewById(R.id.iv_must_sign);
        // Runs before the setting is known, so the slot starts hidden with the placeholder image.
        reset();
        signatureImage.setOnClickListener(view -> {
            // A tap shows an existing signature full size; otherwise, in editable mode, it opens
            // the signing screen with request code 1. That result arrives in the host activity's
            // onActivityResult, not here.
            if (settingLoaded && settingMode != 0 && !busy && interactionEnabled) {
                if (!TextUtils.isEmpty(signaturePath)) {
                    DialogShowUtil.showBigImage(activity, signaturePath);
                } else if (editable) {
                    activity.startActivityForResult(new Intent(activity, SignatureActivity.class), 1);
                }
            }
        });
        deleteImage.setOnClickListener(view -> deleteSignature());
    }

    public void setLocalSignature(String path) {
        // Ignored until the setting is loaded with signing on, and also when the file is missing.
        // Clearing imageIds makes this a local-only signature, so deleting it removes the file
        // rather than calling the server.
        if (settingLoaded && settingMode != 0 && !TextUtils.isEmpty(path)
                && FileUtils.isFileExists(path)) {
            signaturePath = path;
            localSignature = true;
            imageIds.clear();
            showSignature();
        }
    }

    public String getLocalPath() {
        // Returns a path only for a local signature that has not been uploaded.
        return settingMode == 0 || !localSignature ? null : signaturePath;
    }

    public void loadSetting() {
        // Prevents duplicate requests. A failed request clears settingLoading, so a later call
        // retries.
        if (settingLoaded || settingLoading) {
            return;
        }
        settingLoading = true;
        OkhttpManager.postAsyn(PathUtils.getBaseUrl("api/SystemGuide/GetPollingESignatureSetting"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        settingLoading = false;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            ToastUtils.showShort(R.string.okhttp_fail);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        settingLoading = false;
                        // A response that arrives after the activity is gone is dropped, and
                        // settingLoaded stays false.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        try {
                            JSONObject root = new JSONObject(response);
                            if (!root.optBoolean("Status")) {
                                showError(root);
                                return;
                            }
                            JSONObject resultData = root.optJSONObject("Data");
                            // A missing key reads as "", which fails the check below.
                            String key = resultData == null ? "" : resultData.optString(
                                    TYPE_POINT.equals(businessType) ? "pointPollingSign" : "pollingSign");
                            // Only the strings 0, 1 and 2 are accepted. Anything else leaves the
                            // setting unloaded, so canSubmit keeps asking for it.
                            if (!"0".equals(key) && !"1".equals(key) && !"2".equals(key)) {
                                ToastUtils.showShort(R.string.data_exception);
                                return;
                            }
                            settingMode = Integer.parseInt(key);
                            settingLoaded = true;
                            requiredImage.setVisibility(editable && settingMode == 2 ? View.VISIBLE : View.GONE);
                            // In read-only mode the slot stays hidden until a signature exists;
                            // showSignature reveals it later.
                            signatureView.setVisibility(settingMode == 0
                                    || (!editable && TextUtils.isEmpty(signaturePath))
                                    ? View.GONE : View.VISIBLE);
                            // Completes a load that was requested before the setting arrived.
                            if (linkedRecordId > 0) {
                                load(linkedRecordId);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                });
    }

    /**
     * In mode 2 a signature must exist. With checkIntegrity, any still-local signature is
     * rejected, so it must be uploaded first; without it, a local file passes while it still
     * exists. Modes 0 and 1 always pass once the setting is loaded.
     */
    public boolean canSubmit(boolean checkIntegrity) {
        if (!settingLoaded) {
            loadSetting();
            ToastUtils.showShort(R.string.com_msg_loading);
            return false;
        }
        if (settingMode == 2 && (TextUtils.isEmpty(signaturePath)
                || (localSignature && (checkIntegrity || !FileUtils.isFileExists(signaturePath))))) {
            ToastUtils.showShort(R.string.com_write_hint, activity.getString(R.string.str_1676));
            return false;
        }
        return true;
    }

    public boolean isBusy() {
        // A disabled slot also counts as busy to callers.
        return busy || !interactionEnabled;
    }

    public void setInteractionEnabled(boolean enabled) {
        interactionEnabled = enabled;
        // Both views are re-evaluated so that either flag can disable them.
        signatureImage.setEnabled(enabled && !busy);
        deleteImage.setEnabled(enabled && !busy);
    }

    public void reset() {
        // Bumping the version invalidates any load, upload or delete still in flight, so their
        // responses cannot bring back the old state.
        requestVersion++;
        busy = false;
        signaturePath = null;
        localSignature = false;
        imageIds.clear();
        // Cancels a pending Glide load so that a late image cannot replace the placeholder.
        GlideApp.with(activity).clear(signatureImage);
        signatureImage.setImageResource(R.mipmap.add_sgin);
        deleteImage.setVisibility(View.GONE);
        signatureView.setVisibility(settingLoaded && settingMode != 0 && editable
                ? View.VISIBLE : View.GONE);
        requiredImage.setVisibility(editable && settingLoaded && settingMode == 2
                ? View.VISIBLE : View.GONE);
        setInteractionEnabled(true);
        // Forgets the linked record; it is supplied again through load or upload.
        linkedRecordId = 0;
    }

    public void load(int linkedId) {
        load(linkedId, null);
    }

    /**
     * afterLoad runs only after a successful response with a data array. deleteSignature uses it
     * to retry once the ids are known.
     */
    private void load(int linkedId, Runnable afterLoad) {
        if (linkedId <= 0) {
            return;
        }
        // Before the setting arrives, the id is only stored; loadSetting calls back here later.
        if (!settingLoaded) {
            linkedRecordId = linkedId;
            return;
        }
        // Skipped when signing is off, a local signature is pending or ids are already loaded, so
        // repeated calls do not fetch again.
        if (settingMode == 0 || localSignature || !imageIds.isEmpty()) {
            return;
        }
        linkedRecordId = linkedId;
        // The pre-increment gives this request a new version, which makes responses from any
        // earlier load stale.
        int version = ++requestVersion;
        setBusy(true);
        try {
            JSONObject params = new JSONObject();
            params.put("LinkedId", linkedId);
            params.put("ImgBussinessType", businessType);
            OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/Document/GetImgByLinkedId"),
                    new OkhttpManager.StringCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            if (!isCurrentRequest(version)) {
                                return;
                            }
                            setBusy(false);
                            if (editable) {
                                ToastUtils.showShort(R.string.okhttp_fail);
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            if (!isCurrentRequest(version)) {
                                return;
                            }
                            setBusy(false);
                            try {
                                JSONObject root = new JSONObject(response);
                                if (!root.optBoolean("Status")) {
                                    if (editable) {
                                        showError(root);
                                    }
                                    return;
                                }
                                // Accepts the array under either Data or ResData.
                                JSONArray data = getResultData(root);
                                if (data == null) {
                                    if (afterLoad != null) {
                                        // The missing-data toast appears only on the delete path,
                                        // where afterLoad is set.
                                        ToastUtils.showShort(R.string.data_exception);
                                    }
                                    return;
                                }
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.optJSONObject(i);
                                    // Each item with a positive Key and a non-empty Value adds its
                                    // Key to imageIds. Only the first Value becomes the displayed
                                    // path, with backslashes turned into slashes; for example,
                                    // dir\sign.png becomes dir/sign.png.
                                    if (item != null && item.optInt("Key") > 0
                                            && !TextUtils.isEmpty(item.optString("Value"))) {
                                        imageIds.add(item.optInt("Key"));
                                        if (TextUtils.isEmpty(signaturePath)) {
                                            signaturePath = item.optString("Value").replace('\\', '/');
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(signaturePath)) {
                                    showSignature();
                                }
                                if (afterLoad != null) {
                                    afterLoad.run();
                                }
                            } catch (Exception e) {
                                if (editable) {
                                    ToastUtils.showShort(R.string.data_exception);
                                }
                            }
                        }
                    }, params.toString());
        } catch (Exception e) {
            // params.put can throw JSONException. No callback will run in that case, so busy is
            // released here.
            setBusy(false);
            if (editable) {
                ToastUtils.showShort(R.string.data_exception);
            }
        }
    }

    /**
     * Without a local signature there is nothing to send, which counts as success.
     */
    public void upload(int linkedId, UploadCallback callback) {
        if (!localSignature) {
            callback.onComplete(true);
            return;
        }
        // linkedId must be positive and the file must still exist.
        if (linkedId <= 0 || !FileUtils.isFileExists(signaturePath)) {
            callback.onComplete(false);
            return;
        }
        // Captured without bumping, so only a reset or a later load makes this upload stale. The
        // response is then discarded and the callback is not called.
        int version = requestVersion;
        linkedRecordId = linkedId;
        setBusy(true);
        OkhttpManager.postImageAsyn(PathUtils.getBaseUrl("api/Document/AddSignatureImage"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        if (!isCurrentRequest(version)) {
                            return;
                        }
                        setBusy(false);
                        callback.onComplete(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!isCurrentRequest(version)) {
                            return;
                        }
                        setBusy(false);
                        boolean success = false;
                        try {
                            JSONObject root = new JSONObject(response);
                            // A body that is not JSON reports failure. On success, the returned
                            // positive ids replace imageIds, and the signature becomes a server
                            // one, so a later delete goes to the server.
                            success = root.optBoolean("Status");
                            if (success) {
                                JSONArray data = getResultData(root);
                                imageIds.clear();
                                if (data != null) {
                                    for (int i = 0; i < data.length(); i++) {
                                        if (data.optInt(i) > 0) {
                                            imageIds.add(data.optInt(i));
                                        }
                                    }
                                }
                                localSignature = false;
                            }
                        } catch (Exception ignored) {
                        }
                        callback.onComplete(success);
                    }
                }, "file", Collections.singletonList(new File(signaturePath)),
                new OkhttpManager.Param("ImgBussinessType", businessType),
                new OkhttpManager.Param("linkedId", String.valueOf(linkedId)));
    }

    private void deleteSignature() {
        // Does nothing unless a signature exists, signing is on and the slot is editable and idle.
        if (!editable || !settingLoaded || settingMode == 0 || busy
                || !interactionEnabled || TextUtils.isEmpty(signaturePath)) {
            return;
        }
        // A local signature is only deleted from disk, and the slot is reset.
        if (localSignature) {
            FileUtils.delete(signaturePath);
            reset();
            return;
        }
        // A server signature needs its ids. If they are missing, they are fetched first, and the
        // delete is retried from the afterLoad callback; if the fetch finds no ids, a toast ends
        // the attempt.
        if (imageIds.isEmpty()) {
            if (linkedRecordId > 0) {
                load(linkedRecordId, () -> {
                    if (imageIds.isEmpty()) {
                        ToastUtils.showShort(R.string.data_exception);
                    } else {
                        deleteSignature();
                    }
                });
            } else {
                ToastUtils.showShort(R.string.data_exception);
            }
            return;
        }
        // Captured without bumping, so only a reset or a later load supersedes this delete.
        int version = requestVersion;
        setBusy(true);
        activity.isShowLoading(true);
        try {
            JSONObject params = new JSONObject();
            params.put("idList", new JSONArray(imageIds));
            params.put("ImgBussinessType", businessType);
            OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/Document/DeleteImg"),
                    new OkhttpManager.StringCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            if (!isCurrentRequest(version)) {
                                return;
                            }
                            setBusy(false);
                            activity.isShowLoading(false);
                            ToastUtils.showShort(R.string.okhttp_fail);
                        }

                        @Override
                        public void onResponse(String response) {
                            if (!isCurrentRequest(version)) {
                                return;
                            }
                            setBusy(false);
                            activity.isShowLoading(false);
                            try {
                                JSONObject root = new JSONObject(response);
                                if (root.optBoolean("Status")) {
                                    // On success, reset clears everything, including
                                    // linkedRecordId.
                                    reset();
                                } else {
                                    showError(root);
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(R.string.data_exception);
                            }
                        }
                    }, params.toString());
        } catch (Exception e) {
            setBusy(false);
            activity.isShowLoading(false);
            ToastUtils.showShort(R.string.data_exception);
        }
    }

    private void showSignature() {
        // Visibility is worked out again here because read-only slots stay hidden until a
        // signature is shown.
        signatureView.setVisibility(settingLoaded && settingMode != 0 ? View.VISIBLE : View.GONE);
        GlideApp.with(activity).load(signaturePath).into(signatureImage);
        // The delete button appears only in editable mode.
        deleteImage.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    private void setBusy(boolean value) {
        busy = value;
        // Re-applies the enabled state of the views to match the new busy value.
        setInteractionEnabled(interactionEnabled);
    }

    private boolean isCurrentRequest(int version) {
        // Also rejects callbacks after the activity has finished, so no view work is done on a
        // closed screen.
        return version == requestVersion && !activity.isFinishing() && !activity.isDestroyed();
    }

    private JSONArray getResultData(JSONObject root) {
        JSONArray data = root.optJSONArray("Data");
        // Falls back to ResData when Data is not an array.
        return data == null ? root.optJSONArray("ResData") : data;
    }

    private void showError(JSONObject root) {
        // Uses the server's ErrorMsg, or the generic data error text when it is empty.
        String message = root.optString("ErrorMsg");
        ToastUtils.showShort(TextUtils.isEmpty(message)
                ? activity.getString(R.string.data_exception) : message);
    }

    /**
     * success is true when there was nothing to upload or the server accepted the file.
     */
    public interface UploadCallback {
        void onComplete(boolean success);
    }
}
