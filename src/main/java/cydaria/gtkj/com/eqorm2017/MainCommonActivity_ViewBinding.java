/*
 * Binds a MainCommonActivity's name text, number text and ll_4 row. It attaches debounced
 * listeners to six views (ll_code, btn_exit and ll_1 to ll_4), and all of them forward to
 * onViewClicked(View). Because one handler receives every click, the activity must dispatch on
 * view id. unbind() nulls the three fields, removes each listener, and throws if the binding was
 * already cleared.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainCommonActivity_ViewBinding implements Unbinder {
    private MainCommonActivity target;

    /**
     * One reference per clickable view, used only to detach its listener in unbind().
     */
    private View viewll_code;
    private View viewbtn_exit;
    private View viewll_1;
    private View viewll_2;
    private View viewll_3;
    private View viewll_4;

    public MainCommonActivity_ViewBinding(final MainCommonActivity target, View source) {
        this.target = target;
        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // ll_4 is both a field and a click target. The other clickable rows are not kept on the
        // activity.
        target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_code, "method 'onViewClicked'");
        viewll_code = view;
        // Debouncing ignores a tap that arrives too soon after the last, so btn_exit or a row
        // cannot be triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
        viewbtn_exit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
        viewll_1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
        viewll_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
        viewll_3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This second lookup of ll_4 returns the same view the field holds. Nulling target.ll4 in
        // unbind() therefore does not affect viewll_4.
        view = Utils.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
        viewll_4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainCommonActivity target = this.target;
        // target is nulled first, so a second unbind() stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvName = null;
        target.ll4 = null;
        target.tvNumber = null;
        // Setting a null listener drops each view's reference back to the activity.
        viewll_code.setOnClickListener(null);
        viewll_code = null;
        viewbtn_exit.setOnClickListener(null);
        viewbtn_exit = null;
        viewll_1.setOnClickListener(null);
        viewll_1 = null;
        viewll_2.setOnClickListener(null);
        viewll_2 = null;
        viewll_3.setOnClickListener(null);
        viewll_3 = null;
        viewll_4.setOnClickListener(null);
        viewll_4 = null;
    }
}
