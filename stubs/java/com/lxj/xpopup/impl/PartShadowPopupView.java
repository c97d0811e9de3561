// Stand-in for XPopup (com.lxj.xpopup): a popup that spans the screen's width right below a view of the screen
// (the builder's atView), or right above it with popupPosition(PopupPosition.Top); only the part of the screen
// on that side of the view is dimmed.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;

public abstract class PartShadowPopupView extends AttachPopupView {
    private FrameLayout shadowLayer;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        shadowLayer = new FrameLayout(getContext());
        addView(shadowLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        boolean top = popupInfo.popupPosition == PopupPosition.Top;
        attachPopupContainer = new FrameLayout(getContext());
        shadowLayer.addView(attachPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, top ? Gravity.BOTTOM : Gravity.TOP));
        if (getImplLayoutId() != 0) {
            addInnerContent(attachPopupContainer);
        }
        shadowBgAnimator.targetView = shadowLayer;
    }

    @Override
    protected View getPopupImplView() {
        return attachPopupContainer;
    }

    /**
     * The dimmed layer runs from the view's bottom edge to the screen's bottom (or from the
     * screen's top to the view's top edge).
     */
    @Override
    protected void doAttach() {
        View atView = popupInfo.atView;
        int[] self = new int[2];
        getLocationOnScreen(self);
        int[] at = new int[2];
        atView.getLocationOnScreen(at);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shadowLayer.getLayoutParams();
        int topMargin = 0;
        int bottomMargin = 0;
        if (popupInfo.popupPosition == PopupPosition.Top) {
            bottomMargin = Math.max(0, getHeight() - (at[1] - self[1]));
        } else {
            topMargin = Math.max(0, at[1] - self[1] + atView.getHeight());
        }
        if (params.topMargin != topMargin || params.bottomMargin != bottomMargin) {
            params.topMargin = topMargin;
            params.bottomMargin = bottomMargin;
            post(new Runnable() {
                @Override
                public void run() {
                    shadowLayer.requestLayout();
                }
            });
        }
    }
}
