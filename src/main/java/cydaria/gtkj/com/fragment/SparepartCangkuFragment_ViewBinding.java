/*
 * Binds three views of SparepartCangkuFragment from the source view: a RecyclerView and the
 * ll_title and ll_table LinearLayouts. All three are cleared on unbind. Lookups run in order, so a
 * failure on a later one leaves the earlier fields already set.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public class SparepartCangkuFragment_ViewBinding implements Unbinder {
    private SparepartCangkuFragment target;

    public SparepartCangkuFragment_ViewBinding(final SparepartCangkuFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Both header containers must be LinearLayouts; another view type for either id throws.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.llTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'llTable'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SparepartCangkuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.llTitle = null;
        target.llTable = null;
    }
}
