// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

public class UpgradeCodes {
    public static byte[] UPGRADE_READY;
    public static byte[] UPGRADE_SUCCESS;
    public static byte[] UPGRADE_SUCCESS_REPLY;
    public static byte[] UPGRADE_FAILED;
}
