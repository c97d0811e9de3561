/*
 * Connects SetOutInActivity's bound fields and its ll_add click handler to views looked up under a
 * root view, and clears them on unbind.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SetOutInActivity_ViewBinding implements Unbinder {
    private SetOutInActivity target;
    private View llAdd;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public SetOutInActivity_ViewBinding(SetOutInActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public SetOutInActivity_ViewBinding(final SetOutInActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        llAdd = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        // ButterKnife's debouncing listener forwards taps on ll_add to onViewClicked.
        llAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetOutInActivity target = this.target;
        // target is nulled below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdd = null;
        target.recyclerView = null;

        llAdd.setOnClickListener(null);
        llAdd = null;
    }
}
