// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

import com.melbebex.www.jcprintersdk.bean.PrinterHistoryResult.PrinterHistory;
import java.util.List;

public class PrinterHistoryResult extends BaseResult {
    public List<PrinterHistory> result;
    public static class PrinterHistory {
        public PrinterHistory(Object a0, Object a1, Object a2) {
        }
        public PrinterHistory() {
        }
    }
}
