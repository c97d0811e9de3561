// Stand-in for the version-check library (com.allenliu.versionchecklib): one update check. The
// request is sent with OkHttp on a background thread; the answer goes to the app's listener on the
// main thread, and when it returns something to show the update dialog opens. The download itself is
// not rebuilt: confirming hands the download address to the system (ACTION_VIEW), so the newest version
// code (which the library checks a downloaded package against) is only kept. The update service is not rebuilt either:
// where the system property versionchecklib.server names a server (an address: its scheme, host and
// port are taken), the request goes there with its own path, so that the server stand-in answers it.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private final RequestVersionBuilder requestVersionBuilder;
    private final RequestVersionListener requestVersionListener;
    private Integer newestVersionCode;
    /**
     * showDownloadingDialog, showNotification and notificationBuilder are only kept: nothing in
     * this stub reads them, whereas the library shows a progress dialog and a notification while
     * it downloads.
     */
    private boolean showDownloadingDialog;
    private boolean showNotification = true;
    /**
     * getDownloadAPKPath returns this, but this stub never saves a package there; the library
     * downloads the package into this folder.
     */
    private String downloadAPKPath;
    private NotificationBuilder notificationBuilder;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private OnCancelListener onCancelListener;

    private Call call;
    private Dialog versionDialog;
    private final Handler main = new Handler(Looper.getMainLooper());

    DownloadBuilder(RequestVersionBuilder requestVersionBuilder, RequestVersionListener listener) {
        this.requestVersionBuilder = requestVersionBuilder;
        this.requestVersionListener = listener;
    }

    public DownloadBuilder setNewestVersionCode(Integer newestVersionCode) {
        this.newestVersionCode = newestVersionCode;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public String getDownloadAPKPath() {
        return downloadAPKPath;
    }

    /**
     * Sends the version request and carries on from its answer.
     */
    public void executeMission(Context context) {
        AllenVersionChecker.getInstance().addMission(this);
        Request request;
        try {
            request = buildRequest();
        } catch (Exception e) {
            fail(context, String.valueOf(e.getMessage()));
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) {
                    fail(context, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                boolean ok = response.isSuccessful();
                int code = response.code();
                response.close();
                if (c.isCanceled()) {
                    return;
                }
                if (!ok) {
                    fail(context, "HTTP " + code);
                    return;
                }
                main.post(() -> {
                    UIData uiData = requestVersionListener == null ? null
                            : requestVersionListener.onRequestVersionSuccess(DownloadBuilder.this, body);
                    if (uiData != null) {
                        showVersionDialog(context, uiData);
                    } else {
                        AllenVersionChecker.getInstance().removeMission(DownloadBuilder.this);
                    }
                });
            }
        });
    }

    private Request buildRequest() {
        String url = requestVersionBuilder.getRequestUrl();
        HttpUrl server = HttpUrl.parse(System.getProperty("versionchecklib.server", ""));
        if (server != null) {
            url = HttpUrl.get(url).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
        }
        Map<String, Object> params = requestVersionBuilder.getRequestParams();
        if (requestVersionBuilder.getRequestMethod() == HttpRequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return new Request.Builder().url(url).post(form.build()).build();
        }
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return new Request.Builder().url(urlBuilder.build()).get().build();
    }

    private void fail(Context context, String message) {
        main.post(() -> {
            AllenVersionChecker.getInstance().removeMission(this);
            if (requestVersionListener != null) {
                requestVersionListener.onRequestVersionFailure(message);
            }
        });
    }

    private void showVersionDialog(Context context, UIData uiData) {
        if (customVersionDialogListener != null) {
            versionDialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        }
        if (versionDialog == null) {
            versionDialog = new AlertDialog.Builder(context)
                    .setTitle(uiData.getTitle())
                    .setMessage(uiData.getContent())
                    .setPositiveButton(android.R.string.ok, (d, w) -> startDownload(context, uiData))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> d.cancel())
                    .create();
        } else {
            View commit = findNamedView(context, versionDialog, "versionchecklib_version_dialog_commit");
            if (commit != null) {
                commit.setOnClickListener(v -> {
                    versionDialog.dismiss();
                    startDownload(context, uiData);
                });
            }
            View cancel = findNamedView(context, versionDialog, "versionchecklib_version_dialog_cancel");
            if (cancel != null) {
                cancel.setOnClickListener(v -> versionDialog.cancel());
            }
        }
        versionDialog.setOnCancelListener(d -> {
            AllenVersionChecker.getInstance().removeMission(this);
            if (forceUpdateListener != null) {
                forceUpdateListener.onShouldForceUpdate();
            }
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
        versionDialog.show();
    }

    private static View findNamedView(Context context, Dialog dialog, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void startDownload(Context context, UIData uiData) {
        AllenVersionChecker.getInstance().removeMission(this);
        if (TextUtils.isEmpty(uiData.getDownloadUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uiData.getDownloadUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the request and closes the dialog if it is still open.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        main.post(() -> {
            if (versionDialog != null && versionDialog.isShowing()) {
                versionDialog.dismiss();
            }
        });
    }
}
