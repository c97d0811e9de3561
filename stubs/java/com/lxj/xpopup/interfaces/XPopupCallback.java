// Stand-in for XPopup (com.lxj.xpopup): hooks called along a popup's life.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * There are only three hooks here. XPopup's interface also declares onCreated, onShow and
 * onBackPressed.
 */
public interface XPopupCallback {
    void beforeShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
