// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

public class ErrorCodes {
    public static boolean isRecoverable(int a0) {
        return false;
    }
    public static boolean isFatal(int a0) {
        return false;
    }
}
