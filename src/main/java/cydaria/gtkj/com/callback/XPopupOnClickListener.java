/*
 * Click callback that also receives the popup, so the handler decides whether to dismiss it.
 */
package cydaria.gtkj.com.callback;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

/**
 * 由于OnConfirmListener自带的注册事件会关闭弹窗-此接口是扩展
 */
public interface XPopupOnClickListener {
    void onClick(BasePopupView popupView, View v);
}
