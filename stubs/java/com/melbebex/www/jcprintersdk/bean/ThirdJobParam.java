// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

public class ThirdJobParam {
    public int density;
    public int model;
    public int paperType;
    public int colorType;
    public int qualityType;
    public int printCount;
    public ThirdJobParam(int a0, int a1, int a2, int a3) {
    }
    public ThirdJobParam() {
    }
}
