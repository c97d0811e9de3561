// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push.noonesdk): hands out the one
// local CloudPushService of the process.
package com.alibaba.sdk.android.push.noonesdk;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static LocalPushService service;

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            service = new LocalPushService();
        }
        return service;
    }

    static class LocalPushService implements CloudPushService {
        private Bitmap largeIcon;
        private int smallIconId;
        /**
         * Never set in this stub, so the id stays ""; the SDK reports one once registered.
         */
        private String deviceId = "";

        @Override
        public void setNotificationLargeIcon(Bitmap icon) {
            largeIcon = icon;
        }

        @Override
        public void setNotificationSmallIcon(int iconId) {
            smallIconId = iconId;
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    }
}
