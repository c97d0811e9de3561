// Stand-in for XPopup (com.lxj.xpopup): a popup whose content sits at the top of the screen, across its width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {
    protected FrameLayout positionPopupContainer;

    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        positionPopupContainer = new MaxSizeFrameLayout(getContext(), 0, getMaxHeight());
        addView(positionPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (getImplLayoutId() != 0) {
            addInnerContent(positionPopupContainer);
        }
    }
}
