/*
 * Wires ReviewTroubleInfoActivity's views. Eight fields are looked up from the source view, and
 * three containers (ll_error, ll_cancel and ll_ok) forward clicks to target.onViewClicked, which
 * tells them apart by view id. The click views are kept in fields so unbind can remove their
 * listeners as well as clear the target's view fields.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class ReviewTroubleInfoActivity_ViewBinding implements Unbinder {
    private ReviewTroubleInfoActivity target;

    /**
     * Held only so unbind can detach the click listeners. ll_cancel and ll_ok have no field on the
     * target, so these are the only references to them.
     */
    private View viewll_error;
    private View viewll_cancel;
    private View viewll_ok;

    public ReviewTroubleInfoActivity_ViewBinding(final ReviewTroubleInfoActivity target, View source) {
        this.target = target;
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        // ll_error is looked up a second time for its click listener, so the same view is both a
        // target field and a click source.
        view = Utils.findRequiredView(source, R.id.ll_error, "method 'onViewClicked'");
        viewll_error = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread has
        // run again, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
        viewll_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onViewClicked'");
        viewll_ok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewTroubleInfoActivity target = this.target;
        // A repeat unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.llNormal = null;
        target.llError = null;
        target.llBottom = null;
        target.ivCancel = null;
        target.tvCancel = null;
        target.ivOk = null;
        target.tvOk = null;
        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the released activity.
        viewll_error.setOnClickListener(null);
        viewll_error = null;
        viewll_cancel.setOnClickListener(null);
        viewll_cancel = null;
        viewll_ok.setOnClickListener(null);
        viewll_ok = null;
    }
}
