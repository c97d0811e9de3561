/*
 * Builds a hardware capability bean from a raw reply. It finds the 0x55 0x55 0xB5 marker and
 * passes its offset to ByteResolveUtil field readers. A missing marker returns null. The Wi-Fi
 * packet size and interval are filled only for Wi-Fi connections.
 */
package com.melbebex.www.jcprintersdk.bean;

import com.melbebex.www.jcprintersdk.PrinterConnection;
import com.melbebex.www.jcprintersdk.WifiDeviceConnection;
import com.melbebex.www.jcprintersdk.util.ByteResolveUtil;
import com.melbebex.www.jcprintersdk.util.DataResloveUtil;

public class HardWareInfoBean {
    public int color;
    public int protocol;
    public int wifiSendInterval;
    public int wifiMaxSendPacketSize;
    public int singleColorMaxCacheSize;
    public int doubleColorMaxCacheSize;
    public int singlePacketSize;
    public int maxSendSize;
    public int sendInterval;

    public static HardWareInfoBean resloveHardWareInfo(byte[] data, PrinterConnection connection) {
        // All later reads are relative to this offset, so when the marker is absent the method
        // returns null before any field is parsed.
        int byteIndexOf = DataResloveUtil.getByteIndexOf(data, new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0xB5});
        HardWareInfoBean bean = new HardWareInfoBean();
        if (byteIndexOf == -1) {
            return null;
        }
        int color = ByteResolveUtil.resloveSupportColor(data, byteIndexOf);
        // Any positive color value is reduced to a 1/0 flag, so 2 and 1 both become 1, and 0 or a
        // negative value becomes 0.
        if (color > 0) {
            bean.color = 1;
        } else {
            bean.color = 0;
        }
        bean.protocol = ByteResolveUtil.resloveProtocolVersion(data, byteIndexOf);
        bean.singleColorMaxCacheSize = ByteResolveUtil.resloveSingleColorMaxCacheSize(data, byteIndexOf);
        bean.singlePacketSize = ByteResolveUtil.reslovePacketSize(data, byteIndexOf);
        bean.maxSendSize = ByteResolveUtil.resloveSendPacketLength(data, byteIndexOf);
        bean.sendInterval = ByteResolveUtil.reslovePacketInterval(data, byteIndexOf);
        bean.doubleColorMaxCacheSize=ByteResolveUtil.resloveDoubleColorMaxCacheSize(data,byteIndexOf);
        //wifi连接
        if (connection instanceof WifiDeviceConnection) {
            int[] ints = ByteResolveUtil.resloveWifiPacketSizeAndInterval(data, byteIndexOf);
            // A zero from the reply falls back to 200 for packet size and 1 for interval. Nonzero
            // values are kept as read.
            bean.wifiMaxSendPacketSize = ints[0] != 0 ? ints[0] : 200;
            bean.wifiSendInterval = ints[1] != 0 ? ints[1] : 1;
        }
        return bean;
    }


}
