/*
 * Binds the fragment's recyclerView field to the RecyclerView with that id under the given root,
 * and throws if it cannot be found as that type. unbind sets both the field and its own target to
 * null, so any repeat call throws IllegalStateException.
 */
package cydaria.gtkj.com.YckDocking.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import androidx.recyclerview.widget.RecyclerView;

public class PurchaseDetail1YckFragment_ViewBinding implements Unbinder {
    private PurchaseDetail1YckFragment target;

    public PurchaseDetail1YckFragment_ViewBinding(final PurchaseDetail1YckFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PurchaseDetail1YckFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
