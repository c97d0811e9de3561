/*
 * Binds SparepartInfoFragment's ivChange image and recyclerView, and routes debounced clicks on
 * iv_change to the fragment's no-argument onViewClicked. unbind clears both fields and removes the
 * click listener it set.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

public class SparepartInfoFragment_ViewBinding implements Unbinder {
    private SparepartInfoFragment target;

    /**
     * Holds the clicked view so unbind can remove its listener after the fragment's fields are
     * cleared.
     */
    private View viewiv_change;

    public SparepartInfoFragment_ViewBinding(final SparepartInfoFragment target, View source) {
        this.target = target;
        View view;
        target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The same iv_change view is fetched again as a plain View, since only its click is
        // needed.
        view = Utils.findRequiredView(source, R.id.iv_change, "method 'onViewClicked'");
        viewiv_change = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SparepartInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivChange = null;
        target.recyclerView = null;
        viewiv_change.setOnClickListener(null);
        viewiv_change = null;
    }
}
