// Stand-in for the EasyPopup library (com.zyyoona7.popup): a PopupWindow built from a layout, that
// can dim a view group (or the whole window) behind it while it shows, and opens next to an anchor.
// showAtAnchorView(anchor, vertical, horizontal, x, y) takes the positions the callers use:
// vertical 0 centred on the anchor, 1 above it, 2 below it, 3 top edges together, 4 bottom edges
// together; horizontal 0 centred, 1 to the left of the anchor, 2 to its right, 3 left edges
// together, 4 right edges together; x and y then move it.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class EasyPopup {

    private static final int V_CENTER = 0, V_ABOVE = 1, V_BELOW = 2, V_ALIGN_TOP = 3, V_ALIGN_BOTTOM = 4;
    private static final int H_CENTER = 0, H_LEFT = 1, H_RIGHT = 2, H_ALIGN_LEFT = 3, H_ALIGN_RIGHT = 4;

    private final PopupWindow popupWindow = new PopupWindow();
    private Context context;
    private View contentView;
    private boolean focusAndOutsideEnable = true;
    private int animationStyle = -1;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private ViewGroup dimView;
    private Drawable dimDrawable;
    private PopupWindow.OnDismissListener onDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    /**
     * Builds the window from the settings; must come after them and before showing.
     */
    public EasyPopup apply() {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(() -> {
            clearDim();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public View getContentView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showAtAnchorView(View anchor, int vertical, int horizontal, int x, int y) {
        if (anchor == null || contentView == null) {
            return;
        }
        contentView.measure(measureSpec(popupWindow.getWidth()), measureSpec(popupWindow.getHeight()));
        int width = popupWindow.getWidth() == ViewGroup.LayoutParams.MATCH_PARENT
                ? anchor.getRootView().getWidth() : contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // offsets from the anchor's bottom-left corner, which is where showAsDropDown starts
        int xOff;
        switch (horizontal) {
            case H_LEFT:
                xOff = -width;
                break;
            case H_RIGHT:
                xOff = anchorWidth;
                break;
            case H_ALIGN_LEFT:
                xOff = 0;
                break;
            case H_ALIGN_RIGHT:
                xOff = anchorWidth - width;
                break;
            case H_CENTER:
            default:
                xOff = (anchorWidth - width) / 2;
                break;
        }
        int yOff;
        switch (vertical) {
            case V_ABOVE:
                yOff = -(anchorHeight + height);
                break;
            case V_BELOW:
                yOff = 0;
                break;
            case V_ALIGN_TOP:
                yOff = -anchorHeight;
                break;
            case V_ALIGN_BOTTOM:
                yOff = -height;
                break;
            case V_CENTER:
            default:
                yOff = -(anchorHeight + height) / 2;
                break;
        }
        showDim();
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private static int measureSpec(int size) {
        if (size > 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private ViewGroup dimTarget() {
        if (dimView != null) {
            return dimView;
        }
        if (context instanceof Activity) {
            return (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        }
        return null;
    }

    private void showDim() {
        if (!backgroundDimEnable) {
            return;
        }
        ViewGroup target = dimTarget();
        if (target == null) {
            return;
        }
        clearDim();
        dimDrawable = new ColorDrawable(dimColor);
        dimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        ViewGroupOverlay overlay = target.getOverlay();
        overlay.add(dimDrawable);
    }

    private void clearDim() {
        if (dimDrawable == null) {
            return;
        }
        ViewGroup target = dimTarget();
        if (target != null) {
            target.getOverlay().remove(dimDrawable);
        }
        dimDrawable = null;
    }
}
