/*
 * Links the activity's three annotated view fields to views found by id under a root view, and
 * clears them when unbound.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyTabLayout;

public class PendingOrderActivity_ViewBinding implements Unbinder {
    private PendingOrderActivity target;

    public PendingOrderActivity_ViewBinding(PendingOrderActivity target) {
        // The window's decor view is used as the root, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PendingOrderActivity_ViewBinding(PendingOrderActivity target, View source) {
        this.target = target;

        // If a view is missing or has the wrong type, this throws with the field name in the
        // message.
        target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PendingOrderActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cusSearchbar = null;
        target.tabLayout = null;
        target.recyclerView = null;

    }
}
