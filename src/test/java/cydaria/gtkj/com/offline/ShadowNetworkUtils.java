package cydaria.gtkj.com.offline;

import com.blankj.utilcode.util.NetworkUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's internet check (a DNS look-up and a ping of public hosts) is a device's network, which the test
 * machine has not: here the device is online when its connectivity says so, as the server stand-in answers.
 */
@Implements(NetworkUtils.class)
public class ShadowNetworkUtils {
    /**
     * The app's online check then answers from the connectivity state alone, with no DNS look-up
     * or ping.
     */
    @Implementation
    public static boolean isAvailable() {
        return NetworkUtils.isConnected();
    }
}
