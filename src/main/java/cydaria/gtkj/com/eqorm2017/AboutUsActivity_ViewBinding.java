/*
 * Binds AboutUsActivity's views. The constructor fills the version and tvPrivate fields from
 * source and routes clicks on ll_1, ll_2 and ll_3 to target.onClick through debouncing listeners.
 * unbind nulls those fields and removes the listeners. The three click views are kept in fields
 * only so unbind can reach them.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.TextView;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    private View viewll_1;
    private View viewll_2;
    private View viewll_3;

    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
        viewll_1 = view;
        // DebouncingOnClickListener shares one static enabled flag. A tap on any debounced view
        // right after this one is dropped until the flag is reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "method 'onClick'");
        viewll_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_3, "method 'onClick'");
        viewll_3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.version = null;
        target.tvPrivate = null;
        viewll_1.setOnClickListener(null);
        viewll_1 = null;
        viewll_2.setOnClickListener(null);
        viewll_2 = null;
        viewll_3.setOnClickListener(null);
        viewll_3 = null;
    }
}
