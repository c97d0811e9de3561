/*
 * Single-method callback that passes the tapped View to the implementer.
 */
package cydaria.gtkj.com.callback;

import android.view.View;

/**
 * 加载失败点击
 */

public interface FailCallback {
    void onFailClick(View view);
}
