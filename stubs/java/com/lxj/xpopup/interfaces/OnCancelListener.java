// Stand-in for XPopup (com.lxj.xpopup): called when a popup's cancel button is pressed.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
