/*
 * Binds and clears the activity's recyclerView field: the constructors look the view up by id
 * under the given root, and unbind sets it back to null and throws if called a second time.
 */
package cydaria.gtkj.com.eqorm2020;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class InspectStatisticsActivity_ViewBinding implements Unbinder {
    private InspectStatisticsActivity target;

    public InspectStatisticsActivity_ViewBinding(InspectStatisticsActivity target) {
        // With no root given, the window's decor view is used, so the lookup covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public InspectStatisticsActivity_ViewBinding(InspectStatisticsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InspectStatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
