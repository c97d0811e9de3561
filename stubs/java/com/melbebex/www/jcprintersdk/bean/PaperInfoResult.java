// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

public class PaperInfoResult extends BaseResult {
    public int gapHeightPixel;
    public Object totalHeightPixel;
    public int paperType;
    public Object gapHeight;
    public Object totalHeight;
    public Object paperWidthPixel;
    public Object paperWidth;
    public Object direction;
    public Object tailLengthPixel;
    public Object tailLength;
}
