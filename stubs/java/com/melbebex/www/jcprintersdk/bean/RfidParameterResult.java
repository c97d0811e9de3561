// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

import com.melbebex.www.jcprintersdk.bean.RfidParameterResult.RfidParameter;
import java.util.List;

public class RfidParameterResult extends BaseResult {
    public List<RfidParameterResult.RfidParameter> data;
    public static class RfidParameter {
        public int state;
        public int usedPaperMetres;
        public int allPaperMetres;
        public String serialNumber;
        public String barCode;
        public int rfidCapacity;
        public int type;
        public String uuid;
        public String uuid2;
    }
}
