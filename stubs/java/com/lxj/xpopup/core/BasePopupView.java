// Stand-in for XPopup (com.lxj.xpopup): the base of every popup. The popup is a full-screen FrameLayout shown in
// its own android.app.Dialog window; subclasses place their content (the layout of getImplLayoutId()) in it, and
// the popup dims the rest, closes on a touch outside the content or on Back, and calls the life-cycle hooks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.ShadowBgAnimator;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected ShadowBgAnimator shadowBgAnimator;

    private Dialog dialog;
    private boolean created;
    private boolean showing;
    private Runnable dismissWithRunnable;
    private int keyboardHeight;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupInfo = new PopupInfo();
        shadowBgAnimator = new ShadowBgAnimator(this, getAnimationDuration());
    }

    /**
     * The layout of the popup's own content; 0 when the popup makes its content in code.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Puts the popup's content into this view; each kind of popup places it its own way.
     */
    protected abstract void initPopupContent();

    /**
     * Inflates getImplLayoutId() into the given container and returns it.
     */
    protected View addInnerContent(ViewGroup container) {
        View implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        container.addView(implView);
        return implView;
    }

    /**
     * The view holding the popup's content, inside this full-screen view.
     */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /**
     * The area that counts as inside the popup: a touch elsewhere closes it.
     */
    protected View getPopupImplView() {
        return getPopupContentView();
    }

    /** Called once, when the popup's views have been made. */
    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** Called when the popup is destroyed: after a dismiss of a popup built to be destroyed on dismiss. */
    public void onDestroy() {
    }

    /** Called with the soft keyboard's height when it opens (0 when it closes). */
    protected void onKeyboardHeightChange(int height) {
    }

    protected int getMaxWidth() {
        // In this stub the base popup has no width limit (0) unless a subclass overrides this,
        // unlike XPopup, which returns the maxWidth set on its builder.
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getAnimationDuration() {
        // This stub always uses a fixed 300 ms, unlike XPopup, which takes the duration from the
        // builder's or the global animation-duration setting.
        return 300;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        if (showing) {
            return this;
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        showing = true;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        // This stub shows the content at once with no enter animation, unlike XPopup, which
        // animates the popup's content in (for example scaling or sliding it).
        dialog.show();
        if (popupInfo.hasShadowBg) {
            shadowBgAnimator.animateShow();
        }
        focusAndShowKeyboard();
        return this;
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // In this stub only the dialog window is resized for the keyboard, unlike XPopup, which
        // moves the popup's content up by the keyboard's height itself.
        window.setSoftInputMode(popupInfo.isMoveUpToKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (popupInfo.isDismissOnBackPressed) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        // The window may also go with its activity: the popup then counts as dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (showing) {
                    afterDismiss();
                }
            }
        });
        return dialog;
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        hideKeyboard();
        if (popupInfo.hasShadowBg) {
            shadowBgAnimator.initAnimator();
        }
        Dialog d = dialog;
        // In this stub onDismiss, the callback and the dismiss runnable run at once, unlike
        // XPopup, which runs them only after its exit animation has finished.
        afterDismiss();
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }

    private void afterDismiss() {
        showing = false;
        boolean destroy = popupInfo.isDestroyOnDismiss && dialog != null;
        if (destroy) {
            dialog.setOnDismissListener(null);
            dialog = null;
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (dismissWithRunnable != null) {
            Runnable runnable = dismissWithRunnable;
            dismissWithRunnable = null;
            runnable.run();
        }
        if (destroy) {
            onDestroy();
        }
    }

    /**
     * Dismisses after the delay (ms), then runs the runnable.
     */
    public void delayDismissWith(long delay, final Runnable runnable) {
        this.dismissWithRunnable = runnable;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showing) {
                    dismiss();
                } else if (dismissWithRunnable != null) {
                    Runnable pending = dismissWithRunnable;
                    dismissWithRunnable = null;
                    pending.run();
                }
            }
        }, Math.max(0, delay));
    }

    /**
     * Dismisses the popup, whether or not it has finished showing.
     */
    public void smartDismiss() {
        dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach this view fell beside the popup's content (the content's own views
        // take the touches on them).
        if (event.getAction() == MotionEvent.ACTION_UP && !isInside(getPopupImplView(), event)) {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }

    private static boolean isInside(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    private void focusAndShowKeyboard() {
        if (!popupInfo.autoFocusEditText) {
            return;
        }
        final EditText editText = findFirstEditText(this);
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        if (popupInfo.autoOpenSoftInput) {
            editText.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText && view.getVisibility() == VISIBLE) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View root = getRootView();
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = Math.max(0, root.getHeight() - visible.bottom);
                if (height != keyboardHeight) {
                    keyboardHeight = height;
                    onKeyboardHeightChange(height);
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (keyboardListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDetachedFromWindow();
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * A FrameLayout that measures no larger than the popup's maximum width and height.
     */
    class MaxSizeFrameLayout extends FrameLayout {
        private final int maxWidth;
        private final int maxHeight;

        MaxSizeFrameLayout(Context context, int maxWidth, int maxHeight) {
            super(context);
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : MeasureSpec.getMode(widthMeasureSpec));
            }
            if (maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
