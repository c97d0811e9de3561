// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

import com.melbebex.www.jcprintersdk.bean.PrinterPropertyResult.KeyProperty;
import java.util.List;

public class PrinterPropertyResult extends BaseResult {
    public boolean isSupportLocalTemplate;
    public boolean isSupportTemplateLog;
    public int maxTemplateCount;
    public List<KeyProperty> keyPropertys;
    public static class KeyProperty {
        public int keyIndex;
        public List<Integer> functionSupport;
    }
}
