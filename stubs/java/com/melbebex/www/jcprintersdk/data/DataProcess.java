// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.data;

public class DataProcess {
    public static int parseException(byte[] a0) {
        return -1;
    }
    public static void setIgnoredErrors(byte[] a0) {
    }
    public static int getCallBackErrorCode(byte a0) {
        return -1;
    }
}
