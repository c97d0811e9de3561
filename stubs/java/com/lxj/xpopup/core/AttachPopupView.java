// Stand-in for XPopup (com.lxj.xpopup): a popup whose content sits next to a view of the screen (the builder's
// atView): below it, or above it with popupPosition(PopupPosition.Top), starting at its left edge.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        attachPopupContainer = new MaxSizeFrameLayout(getContext(), 0, getMaxHeight());
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(attachPopupContainer, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getImplLayoutId() != 0) {
            addInnerContent(attachPopupContainer);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (popupInfo.atView != null) {
            doAttach();
        }
    }

    /**
     * Places the content next to the builder's atView, once this popup is laid out in its window.
     */
    protected void doAttach() {
        View atView = popupInfo.atView;
        int[] self = new int[2];
        getLocationOnScreen(self);
        int[] at = new int[2];
        atView.getLocationOnScreen(at);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) attachPopupContainer.getLayoutParams();
        int leftMargin = Math.max(0, Math.min(at[0] - self[0], getWidth() - attachPopupContainer.getWidth()));
        int topMargin;
        // With no position set, the content always goes below atView here; XPopup puts it above
        // when there is too little room below.
        if (popupInfo.popupPosition == PopupPosition.Top) {
            topMargin = Math.max(0, at[1] - self[1] - attachPopupContainer.getHeight());
        } else {
            topMargin = at[1] - self[1] + atView.getHeight();
        }
        if (params.leftMargin != leftMargin || params.topMargin != topMargin) {
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            post(new Runnable() {
                @Override
                public void run() {
                    attachPopupContainer.requestLayout();
                }
            });
        }
    }
}
