/*
 * Bottom popup base that adds only a constructor to BottomPopupView; AiRecoderDialog and
 * EmergencyPeopleDialog extend it.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * 底部弹窗的基类：子类提供布局（getImplLayoutId）并在 onCreate 中绑定控件
 */
public class BaseBottomPopupView extends BottomPopupView {

    public BaseBottomPopupView(@NonNull Context context) {
        super(context);
    }
}
