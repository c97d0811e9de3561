package cydaria.gtkj.com.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * 蓝牙配对
 */
public class ClsUtils {

    /**
     * 与设备配对: calls the device class's createBond through reflection and returns its result.
     */
    public static boolean createBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        // getMethod finds public methods only and throws NoSuchMethodException if there is none,
        // which the caller must handle.
        Method createBondMethod = btClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        // A null result counts as failure; true means pairing has started, not that it has
        // finished.
        return returnValue != null && returnValue;
    }
}
