package cydaria.gtkj.com.Curtain;

import android.view.View;

/**
 * Operations on a shown guide layer: look up a control in its top view, change the hollow areas,
 * swap the top view, or dismiss the layer.
 */
public interface IGuide {
    /**
     * 找某个控件
     * @param viewId 顶层View的某个控件id
     * @param <T> 某个继承View的控件
     * @return 某个控件
     */
    <T extends View> T findViewByIdInTopView(int viewId);

    /**
     * 移除引导层
     */
    void dismissGuide();

    /**
     * 更新镂空区域
     * @param hollowInfo 新的镂空区域
     */
    void updateHollows(HollowInfo... hollowInfo);

    /**
     * 切换顶层View
     * @param topViewId topView布局
     */
    void updateTopView(int topViewId);
}
