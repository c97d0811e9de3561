// Stand-in for the BasePopup library (razerdp.basepopup): a popup built on android.widget.PopupWindow
// that subclasses give a layout with setContentView(int) and that opens next to an anchor view.
// The popup gravity says on which side of the anchor it opens (TOP: above, otherwise below) and
// how it lines up horizontally (RIGHT/END: right edges together, CENTER_HORIZONTAL: centred,
// otherwise left edges together); the offsets move it from there.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    public enum GravityMode {
        RELATIVE_TO_ANCHOR, ALIGN_TO_ANCHOR_SIDE
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private View contentView;
    private int offsetX;
    private int offsetY;
    private int popupGravity = Gravity.BOTTOM;
    private GravityMode horizontalMode = GravityMode.RELATIVE_TO_ANCHOR;
    private GravityMode verticalMode = GravityMode.RELATIVE_TO_ANCHOR;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
            onDismiss();
        });
    }

    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(context).inflate(layoutResID, new FrameLayout(context), false));
    }

    public void setContentView(View view) {
        contentView = view;
        popupWindow.setContentView(view);
        onViewCreated(view);
    }

    /**
     * Called once the content view is set.
     */
    public void onViewCreated(View contentView) {
    }

    /**
     * Called after the popup has closed.
     */
    public void onDismiss() {
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public BasePopupWindow setBackgroundColor(int color) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public BasePopupWindow setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
        return this;
    }

    public BasePopupWindow setPopupGravityMode(GravityMode horizontalMode, GravityMode verticalMode) {
        this.horizontalMode = horizontalMode;
        this.verticalMode = verticalMode;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public void showPopupWindow(View anchor) {
        if (contentView == null || anchor == null) {
            return;
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        int horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;

        int x = offsetX;
        int dropGravity = Gravity.START;
        if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            dropGravity = Gravity.END;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (anchor.getWidth() - width) / 2;
        }

        int y = offsetY;
        if (vertical == Gravity.TOP) {
            // above the anchor: either its bottom edge on the anchor's top, or (aligned to the
            // anchor's side) its top edge on the anchor's top
            y -= verticalMode == GravityMode.ALIGN_TO_ANCHOR_SIDE ? anchor.getHeight() : anchor.getHeight() + height;
        } else if (vertical != Gravity.BOTTOM && verticalMode == GravityMode.ALIGN_TO_ANCHOR_SIDE) {
            y -= anchor.getHeight();
        }
        popupWindow.showAsDropDown(anchor, x, y, dropGravity);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
