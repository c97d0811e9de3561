/*
 * Binds SetStorageActivity's views by id. The constructor fills tvAdd and recyclerView and routes
 * clicks on ll_add to onViewClicked through a debouncing listener, and unbind later clears those
 * fields and the listener.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SetStorageActivity_ViewBinding implements Unbinder {
    private SetStorageActivity target;

    private View llAdd;

    public SetStorageActivity_ViewBinding(SetStorageActivity target) {
        // With no root view given, the window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public SetStorageActivity_ViewBinding(final SetStorageActivity target, View source) {
        this.target = target;

        View view;
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        // The ll_add view is kept only so unbind can remove its click listener.
        llAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetStorageActivity target = this.target;
        // A second unbind call throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdd = null;
        target.recyclerView = null;

        llAdd.setOnClickListener(null);
        llAdd = null;
    }
}
