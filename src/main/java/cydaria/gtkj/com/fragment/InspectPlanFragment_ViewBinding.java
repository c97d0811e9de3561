/*
 * Wires the fragment's pull-to-refresh container and its list: both are looked up by id in the
 * source view and assigned to fragment fields, and unbind nulls both so neither outlives the
 * fragment's view.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InspectPlanFragment_ViewBinding implements Unbinder {
    private InspectPlanFragment target;

    public InspectPlanFragment_ViewBinding(final InspectPlanFragment target, View source) {
        this.target = target;
        // Each lookup is required, so a layout lacking either id fails at bind time rather than
        // later with a null field.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InspectPlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
