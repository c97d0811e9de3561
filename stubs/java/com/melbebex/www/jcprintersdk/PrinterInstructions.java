// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

public class PrinterInstructions {
    public static int LABEL_TYPE_GETTER;
    public static int DENSITY_GETTER;
    public static byte[] SN_GETTER;
    public static int SPEED_GETTER;
}
