// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push): push is not rebuilt, so
// the service only keeps the notification icons it is given and has no device id until a channel
// is registered (none is).
package com.alibaba.sdk.android.push;

import android.graphics.Bitmap;

public interface CloudPushService {
    void setNotificationLargeIcon(Bitmap icon);

    void setNotificationSmallIcon(int iconId);

    /**
     * The id the push channel gave this device, or "" while no channel is registered.
     */
    String getDeviceId();
}
