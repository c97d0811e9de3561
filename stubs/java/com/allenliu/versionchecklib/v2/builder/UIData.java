// Stand-in for the version-check library (com.allenliu.versionchecklib): what the update dialog
// shows, plus a bundle for the app's own values.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Bundle;

public class UIData {
    private String title;
    private String content;
    private String downloadUrl;
    private final Bundle versionBundle = new Bundle();

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Bundle getVersionBundle() {
        return versionBundle;
    }
}
