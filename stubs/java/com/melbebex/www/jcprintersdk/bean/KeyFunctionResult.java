// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

import com.melbebex.www.jcprintersdk.bean.KeyFunctionResult.KeyFunction;
import java.util.List;

public class KeyFunctionResult extends BaseResult {
    public List<KeyFunction> keyFunctions;
    public static class KeyFunction {
        public int keyIndex;
        public int functionValue;
        public KeyFunction(Integer a0, Integer a1) {
        }
        public KeyFunction() {
        }
    }
}
