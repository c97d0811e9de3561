/*
 * Looks up the required RecyclerView by id and stores it in the fragment; unbind drops the
 * binding's reference to the fragment first and then the fragment's reference to the view.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import androidx.recyclerview.widget.RecyclerView;

public class KeepDeviceDetailFragment_ViewBinding implements Unbinder {
    private KeepDeviceDetailFragment target;

    public KeepDeviceDetailFragment_ViewBinding(final KeepDeviceDetailFragment target, View source) {
        this.target = target;
        // The typed lookup casts the found view to RecyclerView and fails if the layout uses
        // another class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        KeepDeviceDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
