/*
 * Draws the overlay: it fills its whole area with the curtain color, then erases each hollow with
 * a CLEAR paint so the page beneath shows through. Hollow positions are worked out again on every
 * draw from the target views' positions on screen.
 */
package cydaria.gtkj.com.Curtain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导层：整屏铺满蒙层颜色，再把每个镂空区域按其形状挖空
 */
public class GuideView extends View {

    private final Paint curtainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hollowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<HollowInfo> hollows = new ArrayList<>();
    private final int[] selfLocation = new int[2];
    private final int[] targetLocation = new int[2];

    public GuideView(Context context) {
        super(context);
        // A software layer gives this view its own bitmap, so the CLEAR paint erases the curtain
        // to transparency instead of leaving black.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        hollowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setCurtainColor(int color) {
        curtainPaint.setColor(color);
        invalidate();
    }

    /**
     * Copies the entries into the internal list; passing null clears all hollows.
     */
    public void setHollowInfos(List<HollowInfo> infos) {
        hollows.clear();
        if (infos != null) {
            hollows.addAll(infos);
        }
        invalidate();
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<HollowInfo> getHollowInfos() {
        return hollows;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), curtainPaint);
        // The view's own position on screen, used to turn the targets' screen positions into
        // coordinates inside this view.
        getLocationOnScreen(selfLocation);
        for (HollowInfo info : hollows) {
            if (info.targetView != null) {
                // 目标view在引导层中的位置
                info.targetView.getLocationOnScreen(targetLocation);
                // For example, a target at screen (100, 300) and this view at (0, 75) gives left
                // 100 and top 225.
                int left = targetLocation[0] - selfLocation[0];
                int top = targetLocation[1] - selfLocation[1];
                // Recomputed on every draw from the target view, so any targetBound set by hand is
                // overwritten whenever targetView is set.
                info.targetBound = new Rect(left, top, left + info.targetView.getWidth(), top + info.targetView.getHeight());
            }
            // Skips entries that have neither a target view nor a preset bound.
            if (info.targetBound == null) {
                continue;
            }
            if (info.shape != null) {
                info.shape.drawShape(canvas, hollowPaint, info);
            } else {
                Rect b = info.targetBound;
                canvas.drawRect(b.left - info.padding, b.top - info.padding, b.right + info.padding, b.bottom + info.padding, hollowPaint);
            }
        }
    }
}
