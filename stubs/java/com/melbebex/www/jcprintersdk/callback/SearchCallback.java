// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.callback;

import com.melbebex.www.jcprintersdk.bean.BluetoothPrinter;
import com.melbebex.www.jcprintersdk.bean.WifiPrinter;

public class SearchCallback<T> {
    public void onScan(BluetoothPrinter a0) {
    }
    public void onFinish() {
    }
    public void onScan(WifiPrinter a0) {
    }
}
