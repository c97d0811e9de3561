/*
 * Plain mutable holder that pairs a focus point with its focus rectangle, both public and set by
 * the constructor.
 */
package com.alipay.camera2.operation;

import android.graphics.Point;
import android.graphics.Rect;

public class FocusAreaInfo {

    public Point focusPoint;
    public Rect focusArea;

    public FocusAreaInfo(Point focusPoint, Rect focusArea) {
        this.focusPoint = focusPoint;
        this.focusArea = focusArea;
    }
}
