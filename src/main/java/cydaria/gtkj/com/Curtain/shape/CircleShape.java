/*
 * Cuts a circle centered on the hollow's bound; for example, a 100x40 bound with padding 10 gets
 * radius 100/2 + 10 = 60.
 */
package cydaria.gtkj.com.Curtain.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import cydaria.gtkj.com.Curtain.HollowInfo;

/**
 * 圆形镂空：圆心为目标区域中心，半径为目标区域较长边的一半加上留白
 */
public class CircleShape implements Shape {

    @Override
    public void drawShape(Canvas canvas, Paint paint, HollowInfo hollowInfo) {
        Rect bound = hollowInfo.targetBound;
        // Draws nothing when the bound has not been worked out yet.
        if (bound == null) {
            return;
        }
        float radius = Math.max(bound.width(), bound.height()) / 2f + hollowInfo.padding;
        canvas.drawCircle(bound.exactCenterX(), bound.exactCenterY(), radius, paint);
    }
}
