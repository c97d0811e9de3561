/*
 * Builds a guide overlay from chained settings and shows it in a full-screen dialog. with,
 * withShape and withPadding register target views, one HollowInfo per view; the other setters
 * store the curtain color, top layout, click listeners, back-key behaviour and callback on the
 * Curtain. show() creates a Guide, which copies the current hollows into a GuideView, puts it in a
 * translucent dialog, adds the top layout above it and binds the top-view listeners by id. The
 * Guide is handed to CallBack and to the click listeners, so callers can dismiss the overlay, swap
 * its hollows or replace its top layout while it is up.
 */
package cydaria.gtkj.com.Curtain;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cydaria.gtkj.com.Curtain.shape.Shape;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 引导蒙层：在页面上盖一层蒙层颜色，把指定的view按形状镂空，再在最上层放一个提示布局
 */
public class Curtain {

    /**
     * 蒙层显示和消失的回调
     */
    public interface CallBack {
        void onShow(IGuide guide);

        void onDismiss(IGuide guide);
    }

    private final FragmentActivity activity;
    /**
     * Keyed by the target view and kept in first-registration order, so hollows are cut in that
     * order; calling with, withShape or withPadding again for the same view edits the same
     * HollowInfo rather than adding a second.
     */
    private final Map<View, HollowInfo> hollows = new LinkedHashMap<>();
    /**
     * Keyed by a view id inside the top layout; registering a second listener for the same id
     * replaces the first.
     */
    private final SparseArray<OnViewInTopClickListener<IGuide>> topViewClickListeners = new SparseArray<>();
    /**
     * An ARGB value: black with alpha 0xAA, so the page stays partly visible under the curtain.
     */
    private int curtainColor = 0xAA000000;
    /**
     * 0 means no top layout; addTopView returns early for it.
     */
    private int topLayoutRes;
    /**
     * Passed to Dialog.setCancelable, so the back key closes the overlay only while this is true.
     */
    private boolean cancelBackPressed = true;
    private CallBack callBack;

    public Curtain(Fragment fragment) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        this(fragment.requireActivity());
    }

    public Curtain(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 镂空一个view
     */
    public Curtain with(View which) {
        // Called only to create the entry; with no shape and padding 0 the view is cut as its own
        // rectangle.
        getHollowInfo(which);
        return this;
    }

    /**
     * 设置镂空view的形状
     */
    public Curtain withShape(View which, Shape shape) {
        getHollowInfo(which).shape = shape;
        return this;
    }

    /**
     * 设置镂空view四周的留白
     */
    public Curtain withPadding(View which, int padding) {
        // Grows the cut on every side; for example, padding 8 turns a 100x40 rectangle into a
        // 116x56 cut.
        getHollowInfo(which).padding = padding;
        return this;
    }

    public Curtain setCurtainColor(int color) {
        this.curtainColor = color;
        return this;
    }

    /**
     * 设置顶层提示布局
     */
    public Curtain setTopView(int layoutId) {
        this.topLayoutRes = layoutId;
        return this;
    }

    /**
     * 顶层布局中某个控件的点击事件
     */
    public Curtain addOnTopViewClickListener(int viewId, OnViewInTopClickListener<IGuide> listener) {
        topViewClickListeners.put(viewId, listener);
        return this;
    }

    /**
     * 返回键是否可以关闭蒙层
     */
    public Curtain setCancelBackPressed(boolean cancelBackPressed) {
        this.cancelBackPressed = cancelBackPressed;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Lazily creates the HollowInfo on first use, so the order of the builder calls for one view
     * does not matter.
     */
    private HollowInfo getHollowInfo(View which) {
        HollowInfo info = hollows.get(which);
        if (info == null) {
            info = new HollowInfo(which);
            hollows.put(which, info);
        }
        return info;
    }

    public void show() {
        // show does nothing if the activity is null or already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each call builds a new Guide, so calling show twice gives two independent dialogs.
        new Guide().show();
    }

    /**
     * Holds the live views of one shown overlay; this is the IGuide passed to callbacks and
     * listeners.
     */
    private class Guide implements IGuide {
        private Dialog dialog;
        private FrameLayout root;
        private GuideView guideView;
        private View topView;

        void show() {
            root = new FrameLayout(activity);
            guideView = new GuideView(activity);
            guideView.setCurtainColor(curtainColor);
            // Copies the map's values into a new list, so calling with() on the Curtain after
            // show() does not change a guide that is already shown; the HollowInfo objects
            // themselves are shared, so edits to their fields still reach it.
            guideView.setHollowInfos(new ArrayList<>(hollows.values()));
            root.addView(guideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after guideView so the top layout is drawn above the curtain and receives
            // touches first.
            addTopView(topLayoutRes);

            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(root);
            dialog.setCancelable(cancelBackPressed);
            // Touches outside never cancel the overlay; only the back key (when allowed) or
            // dismissGuide close it.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // Fires on every kind of dismissal, whether by the back key or by dismissGuide.
            dialog.setOnDismissListener(d -> {
                if (callBack != null) {
                    callBack.onDismiss(this);
                }
            });
            dialog.show();
            // Runs after dialog.show(), so the callback can already look up views through
            // findViewByIdInTopView.
            if (callBack != null) {
                callBack.onShow(this);
            }
        }

        private void addTopView(int layoutId) {
            // Removing the old layout first lets updateTopView replace it instead of stacking a
            // second one on top.
            if (topView != null) {
                root.removeView(topView);
                topView = null;
            }
            if (layoutId == 0) {
                return;
            }
            topView = LayoutInflater.from(activity).inflate(layoutId, root, false);
            root.addView(topView);
            // Listeners are bound only to ids that the inflated layout actually contains; ids it
            // does not contain are skipped without error.
            for (int i = 0; i < topViewClickListeners.size(); i++) {
                int viewId = topViewClickListeners.keyAt(i);
                OnViewInTopClickListener<IGuide> listener = topViewClickListeners.valueAt(i);
                View view = topView.findViewById(viewId);
                if (view != null && listener != null) {
                    // The listener receives this Guide, so it can dismiss the overlay or update it
                    // from the click.
                    view.setOnClickListener(v -> listener.onClick(v, this));
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends View> T findViewByIdInTopView(int viewId) {
            // Returns null when no top layout is set or the id is not in it.
            return topView == null ? null : (T) topView.findViewById(viewId);
        }

        @Override
        public void dismissGuide() {
            // Dismisses only while the dialog is showing, so repeated calls do nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void updateHollows(HollowInfo... hollowInfo) {
            // Replaces the whole set of hollows; calling it with no arguments or null clears every
            // hollow and leaves only the curtain color.
            List<HollowInfo> list = new ArrayList<>();
            if (hollowInfo != null) {
                for (HollowInfo info : hollowInfo) {
                    list.add(info);
                }
            }
            guideView.setHollowInfos(list);
        }

        @Override
        public void updateTopView(int topViewId) {
            addTopView(topViewId);
        }
    }
}
