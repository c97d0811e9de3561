/*
 * A single-method contract for drawing a HollowInfo onto a Canvas with a given Paint.
 */
package cydaria.gtkj.com.Curtain.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import cydaria.gtkj.com.Curtain.HollowInfo;

public interface Shape {
    void drawShape(Canvas canvas, Paint paint, HollowInfo hollowInfo);
}
