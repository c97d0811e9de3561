// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

import android.graphics.Bitmap;

public class ImageDataInfo {
    public ImageDataInfo(Bitmap a0, int a1, String a2) {
    }
    public ImageDataInfo() {
    }
    public Bitmap getBitmap() {
        return null;
    }
}
