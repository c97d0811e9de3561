// Stand-in for XPopup (com.lxj.xpopup): an XPopupCallback whose hooks do nothing, to override the ones needed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void beforeShow(BasePopupView popupView) {
    }

    @Override
    public void beforeDismiss(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
