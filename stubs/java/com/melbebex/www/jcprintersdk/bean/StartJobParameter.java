// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

public class StartJobParameter {
    public int paperType;
    public int colorType;
    public int qualityType;
    public int printCount;
    public StartJobParameter(int colorType, int paperType, int qualityType, int printCount) {
        this.colorType = colorType;
        this.paperType = paperType;
        this.qualityType = qualityType;
        this.printCount = printCount;
    }
    public StartJobParameter() {
    }
}
