// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.util;

import com.melbebex.www.jcprintersdk.bean.WifiPrinter;
import com.melbebex.www.jcprintersdk.callback.SearchCallback;

public class UdpUtil {
    public static void cancel() {
    }
    public static void search(SearchCallback<WifiPrinter> a0, int a1) {
    }
}
