/*
 * Looks up the recyclerView field of FastDeviceNoFragment in an inflated layout and sets it back
 * to null on unbind.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import androidx.recyclerview.widget.RecyclerView;

public class FastDeviceNoFragment_ViewBinding implements Unbinder {
    private FastDeviceNoFragment target;

    public FastDeviceNoFragment_ViewBinding(final FastDeviceNoFragment target, View source) {
        this.target = target;
        // Throws when R.id.recyclerView is missing from the layout or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FastDeviceNoFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
