/*
 * Binds the welcome screen's views: the single-argument constructor searches the window's decor
 * view, and the two-argument one stores a text view and an image view into the activity's fields
 * and routes taps on the text view to onViewClicked. unbind() must run at most once; it clears
 * both fields and the listener.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

/**
 * @description
 * bind工具，注册具体的点击事件与控件
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    private View tvJumpView;

    //注册ButterKnife
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // The decor view is the root of the whole window, so the lookup covers every view in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, and names this field and method in the error, if the layout has
        // no view with this id.
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
        target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
        // The view is kept so that unbind can remove its click listener after the activity's field
        // has been cleared.
        tvJumpView = view;
        // ButterKnife's debouncing listener drops repeated taps that arrive before the first click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.ivLogo =  Utils.findRequiredViewAsType(source, R.id.iv_logo,"field 'ivLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJump = null;
        target.ivLogo = null;

        tvJumpView.setOnClickListener(null);
        tvJumpView = null;
    }
}
