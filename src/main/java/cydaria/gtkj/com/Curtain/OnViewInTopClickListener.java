package cydaria.gtkj.com.Curtain;

import android.view.View;

/**
 * 监听提示层View 点击事件
 * @param <T>
 */
public interface OnViewInTopClickListener<T> {
    /**
     * Receives the clicked view together with a value of type T chosen by the caller.
     */
    void onClick(View view, T t);
}
