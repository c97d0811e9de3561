/*
 * Butter Knife binding for MyRepairActivity. It fills the target's recyclerView from the root view
 * and fails at once if that view is missing or is not a RecyclerView. unbind nulls the field
 * again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import androidx.recyclerview.widget.RecyclerView;

public class MyRepairActivity_ViewBinding implements Unbinder {
    private MyRepairActivity target;

    public MyRepairActivity_ViewBinding(final MyRepairActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyRepairActivity target = this.target;
        // A second unbind is not ignored. It throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
