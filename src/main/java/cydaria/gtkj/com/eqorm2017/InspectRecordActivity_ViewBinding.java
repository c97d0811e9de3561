/*
 * Binds five views of the inspection record layout onto an InspectRecordActivity: the list, the
 * GPS row with its position text, and the name row with its text. unbind() nulls them again. No
 * click listeners are attached here.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class InspectRecordActivity_ViewBinding implements Unbinder {
    private InspectRecordActivity target;

    public InspectRecordActivity_ViewBinding(final InspectRecordActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent or names another view type, so the layout must
        // contain all five.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_gps = Utils.findRequiredViewAsType(source, R.id.ll_gps, "field 'll_gps'", LinearLayout.class);
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        InspectRecordActivity target = this.target;
        // Guards against a second unbind(). target is cleared before the fields, so a repeat call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.ll_gps = null;
        target.tv_position = null;
        target.llName = null;
        target.tvName = null;
    }
}
