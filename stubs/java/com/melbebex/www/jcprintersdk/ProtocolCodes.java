// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

/**
 * No protocol bytes are defined here. Every byte array except PRINTER_TYPE_INSTRUCTION stays null,
 * PRINTER_TYPE_INSTRUCTION is an empty array, and every int field is 0. Code that reads the length
 * or the contents of any other array gets a NullPointerException.
 */
public class ProtocolCodes {
    public static byte[] CONNECT_RESPONSE_PROTOCOL_0;
    public static byte[] CONNECT_RESPONSE_PROTOCOL_1;
    public static byte[] CONNECT_RESPONSE_PROTOCOL_2;
    public static byte[] CONNECT_RESPONSE_FIRMWARE_ERROR;
    public static byte[] CONNECT_RESPONSE_REJECTED;
    public static byte[] PRINTER_TYPE_INSTRUCTION = new byte[0];
    public static byte[] HEARTBEAT_PACKET;
    public static byte[] LEGACY_HEARTBEAT_PACKET;
    public static byte[] rfidReadCountHeader;
    public static byte[] busyResponse;
    public static byte[] notSupportResponse;
    public static byte[] printerInfoHeader;
    public static byte[] printerInfoCommand;
    public static byte[] rfidParamHeader;
    public static byte[] rfidParamError;
    public static byte[] rfidParam2Header;
    public static byte[] rfidParam2Error;
    public static byte[] advancedDataHeader;
    public static byte[] advancedDataV4Header;
    public static byte[] PRINTER_CONFIG_HEAD;
    public static byte[] M1;
    public static byte[] P1;
    public static byte[] GET_AREA_CODE;
    public static int GET_AUTO_SHUTDOWN_TIME;
    public static byte[] GET_BLUETOOTH_VOICE;
    public static byte[] GET_DEVICE_VOICE;
    public static int GET_LABEL_TYPE;
    public static byte[] GET_BLUETOOTH_ADDRESS;
    public static int GET_DENSITY;
    public static int GET_ELECTRICITY;
    public static byte[] GET_HARDWARE_VERSION;
    public static byte[] GET_SN;
    public static byte[] GET_SOFTWARE_VERSION;
    public static int GET_PRINTER_DENSITY;
    public static int GET_PRINTER_SPEED;
    public static int ERROR_SIGNATURE;
    public static int PROGRESS_SIGNATURE;
    public static byte[] UPGRADE_CRC_REQUEST;
    public static byte[] UPGRADE_CHECK_SUCCESS;
    public static byte[] UPGRADE_CHECK_CONFIRM;
    public static byte[] UPGRADE_CHECK_FAILURE;
    public static byte[] bbcUpgradeComplete;
    public static byte[] bbcUpgradeRejected;
    public static byte[] crcUpgradeReady;
    public static byte[] crcUpgradeComplete;
    public static byte[] crcUpgradeAck;
    public static byte[] crcUpgradeRejected;
}
