/*
 * Ties the requisition fragment's list, add label and add header to its layout and routes header
 * clicks to the fragment's onViewClicked; unbind clears the fields and the listener.
 */
package cydaria.gtkj.com.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class KeepUseFragment_ViewBinding<T extends KeepUseFragment> implements Unbinder {
    protected T target;

    private View llAddView;

    public KeepUseFragment_ViewBinding(final T target, View source) {
        super();

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        
        // The header view serves both as the llAdd field and as the click source; it is kept in
        // llAddView so unbind can remove the listener.
        View llAddFound = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(llAddFound, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        llAddView = llAddFound;
        // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap
        // opens the add screen only once.
        llAddFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        target.tvAdd = null;

        target.llAdd = null;



        // Removing the listener drops the click handler's reference to target; a second unbind
        // throws above, because target is null by then.
        llAddView.setOnClickListener(null);

        llAddView = null;



        this.target = null;
    }
}
