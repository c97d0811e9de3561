// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.util;

public class DataResloveUtil {
    public static int getByteIndexOf(byte[] a0, byte[] a1) {
        return -1;
    }
}
