/*
 * Attaches the activity's recyclerView field to the R.id.recyclerView child of the source view and
 * detaches it again in unbind. A missing view makes the constructor throw instead of leaving the
 * field null.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import androidx.recyclerview.widget.RecyclerView;

public class ReturnDispatchListActivity_ViewBinding implements Unbinder {
    private ReturnDispatchListActivity target;

    public ReturnDispatchListActivity_ViewBinding(final ReturnDispatchListActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReturnDispatchListActivity target = this.target;
        // Guards against unbinding twice: the first call sets target to null, so any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
