/*
 * On construction, finds the recyclerView in the root view and assigns it to the fragment's field,
 * throwing if no matching RecyclerView exists. unbind nulls the field and the stored fragment, so
 * it works once; calling it again throws IllegalStateException.
 */
package cydaria.gtkj.com.YckDocking.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import androidx.recyclerview.widget.RecyclerView;

public class ChoosePart2YckFragment_ViewBinding implements Unbinder {
    private ChoosePart2YckFragment target;

    public ChoosePart2YckFragment_ViewBinding(final ChoosePart2YckFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChoosePart2YckFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
