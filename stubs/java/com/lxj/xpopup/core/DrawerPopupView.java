// Stand-in for XPopup (com.lxj.xpopup): a popup whose content is a full-height panel at the left side of the
// screen, or the right side with popupPosition(PopupPosition.Right). The content view is the full-screen layer
// holding the panel; the dimmed area is the rest of that layer.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    protected FrameLayout drawerContentContainer;
    private FrameLayout drawerLayer;

    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        drawerLayer = new FrameLayout(getContext());
        addView(drawerLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawerContentContainer = new FrameLayout(getContext());
        int gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        drawerLayer.addView(drawerContentContainer, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        if (getImplLayoutId() != 0) {
            View implView = addInnerContent(drawerContentContainer);
            if (getPopupWidth() > 0) {
                ViewGroup.LayoutParams params = implView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                implView.setLayoutParams(params);
            }
        }
    }

    @Override
    protected View getPopupImplView() {
        return drawerContentContainer;
    }
}
