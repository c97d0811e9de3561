package cydaria.gtkj.com.Curtain;

import android.graphics.Rect;
import android.view.View;

import cydaria.gtkj.com.Curtain.shape.Shape;

/**
 * One hollow area of the guide layer: the view it shows through, the padding around it, the shape
 * it is cut in, and (once the layer is laid out) its bounds in the layer's coordinates.
 */
public class HollowInfo {

    /**
     * 需要镂空的view
     */
    public View targetView;

    /**
     * 镂空区域，相对引导层的位置
     */
    public Rect targetBound;

    /**
     * 镂空区域四周留出的距离
     */
    public int padding;

    /**
     * 镂空形状，为空时按矩形镂空
     */
    public Shape shape;

    /**
     * targetBound starts null and is set by GuideView on each draw from the view's position.
     */
    public HollowInfo(View targetView) {
        this.targetView = targetView;
    }

    public View getTargetView() {
        return targetView;
    }

    public Rect getTargetBound() {
        return targetBound;
    }

    /**
     * Kept only when targetView is null; otherwise the next draw overwrites it.
     */
    public void setTargetBound(Rect targetBound) {
        this.targetBound = targetBound;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }
}
