// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

public class InstructionConstants {
    public static byte[] FIRMWARE_UPGRADE_SUCCESS;
    public static byte[] FIRMWARE_UPGRADE_ERROR;
    public static byte[] CRC_UPGRADE_READY;
    public static byte[] CRC_UPGRADE_SUCCESS;
    public static byte[] CRC_UPGRADE_ACK;
    public static byte[] CRC_UPGRADE_ERROR;
}
