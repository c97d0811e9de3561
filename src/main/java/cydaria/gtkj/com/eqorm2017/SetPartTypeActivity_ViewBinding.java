/*
 * Connects SetPartTypeActivity to its layout. The constructor looks up the required views, stores
 * them in the activity's fields, and routes clicks on ll_add to onViewClicked through a
 * DebouncingOnClickListener. unbind clears those fields and the click listener, and it may run
 * only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SetPartTypeActivity_ViewBinding implements Unbinder {
    private SetPartTypeActivity target;

    private View viewAdd;

    public SetPartTypeActivity_ViewBinding(SetPartTypeActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public SetPartTypeActivity_ViewBinding(final SetPartTypeActivity target, View source) {
        this.target = target;

        target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the method in that error.
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetPartTypeActivity target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHead = null;
        target.line = null;
        target.tvAdd = null;
        target.recyclerView = null;

        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
