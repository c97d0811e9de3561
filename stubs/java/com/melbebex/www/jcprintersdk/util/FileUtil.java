// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.util;

import android.content.Context;

public class FileUtil {
    public static boolean copyAssetFile(Context a0, String a1, String a2, String a3) {
        return false;
    }
}
