// Stand-in for XPopup (com.lxj.xpopup): receives the text of an input popup when it is confirmed.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
