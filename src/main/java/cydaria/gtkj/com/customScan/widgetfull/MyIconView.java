/*
 * Marks where a scanned code was found by placing an icon over the result's center point. The icon
 * starts hidden with fixed square params, and show() positions it inside the parent and reveals
 * it.
 */
package cydaria.gtkj.com.customScan.widgetfull;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;

import cydaria.gtkj.com.R;

/**
 * 把二维码识别出来的结果，显示在对应位置坐标
 */

public class MyIconView extends ImageView {

    private final RelativeLayout.LayoutParams layoutParams;
    private ViewGroup parent;
    private MPScanResult result;

    private boolean selected;

    public MyIconView(Context context, ViewGroup parent, MPScanResult result) {
        super(context);
        this.parent = parent;
        this.result = result;

        this.setVisibility(INVISIBLE);
        this.setImageResource(R.drawable.my_scan_icon_enter);

        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.my_scan_multi_codes_icon_widths);
        layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
    }


    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        // Returns the square params made in the constructor, so any layout that reads them gets
        // the dimen-based icon size.
        return layoutParams;
    }

    public MPScanResult getResult() {
        return result;
    }

    @Override
    public void setSelected(boolean selected) {
        // Keeps the flag in a local field without calling the base method, so the view's own
        // selected state is left unchanged.
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void show() {
        Point centerPoint = result.getCenterPoint();
        // Without a center point the icon stays hidden and is not moved.
        if (centerPoint == null) {
            return;
        }

        int px = centerPoint.x;
        int py = centerPoint.y;

        // These are zero until the view has been laid out.
        int iconWidth = getWidth();
        int iconHeight = getHeight();

        int x = Math.max(px - iconWidth / 2, 0);
        int y = Math.max(py - iconHeight / 2, 0);

        if(x + iconWidth / 2 > parent.getWidth()) {
            // Example: a parent 1000 wide, an icon 100 wide and a center at 1080 give x = 1030.
            // Since 1030 + 50 > 1000, x becomes 950.
            x = parent.getWidth() - iconWidth/2;
        }

        if(y + iconHeight / 2 > parent.getHeight()) {
            y = parent.getHeight() - iconHeight/2;
        }

        setX(x);
        setY(y);
        setVisibility(VISIBLE);
    }
}
