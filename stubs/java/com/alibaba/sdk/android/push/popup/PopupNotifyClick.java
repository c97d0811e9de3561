// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push.popup): reads a notification
// that a vendor push channel delivered in the launching intent (a JSON message under the extra
// "key_message" with title, summary and ext) and hands its title, summary and extra map to the
// listener. The extra map prints itself as JSON, which is how the app's screens read it.
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PopupNotifyClick {

    public static final String KEY_MESSAGE = "key_message";

    public interface PopupNotifyClickListener {
        void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
    }

    private final PopupNotifyClickListener listener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        if (intent == null || listener == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(KEY_MESSAGE)) {
            return;
        }
        Object raw = extras.get(KEY_MESSAGE);
        if (raw == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject(raw.toString());
            String title = message.optString("title");
            String summary = message.has("summary") ? message.optString("summary") : message.optString("content");
            JsonMap extraMap = new JsonMap();
            Object ext = message.opt("ext");
            if (ext == null) {
                ext = message.opt("extraMap");
            }
            JSONObject extJson = null;
            if (ext instanceof JSONObject) {
                extJson = (JSONObject) ext;
            } else if (ext != null && ext != JSONObject.NULL) {
                extJson = new JSONObject(ext.toString());
            }
            if (extJson != null) {
                Iterator<String> keys = extJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extraMap.put(key, extJson.optString(key));
                }
            }
            listener.onSysNoticeOpened(title, summary, extraMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A string map whose toString is its JSON form.
     */
    static class JsonMap extends LinkedHashMap<String, String> {
        @Override
        public String toString() {
            return new JSONObject(this).toString();
        }
    }
}
