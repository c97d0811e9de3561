// Stand-in for the mPaaS scan SDK (com.alipay.android.phone.scancode.export.adapter): one decoded
// code, its text and the centre of the code in the picture it was found in.
package com.alipay.android.phone.scancode.export.adapter;

import android.graphics.Point;

public class MPScanResult {
    private final String text;
    private final Point centerPoint;

    public MPScanResult(String text, Point centerPoint) {
        this.text = text;
        this.centerPoint = centerPoint;
    }

    public String getText() {
        return text;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }
}
