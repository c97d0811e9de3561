// Stand-in for the version-check library (com.allenliu.versionchecklib): told when the user closes
// the update dialog without updating.
package com.allenliu.versionchecklib.v2.callback;

public interface OnCancelListener {
    void onCancel();
}
