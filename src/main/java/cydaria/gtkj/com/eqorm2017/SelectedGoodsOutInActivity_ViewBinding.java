/*
 * Connects the activity's fields and search button to views found in its layout, as ButterKnife
 * bindings do. The constructor fills edSearch and recyclerView and sends search button clicks to
 * the activity's onClick through a debouncing listener. unbind may run only once and clears those
 * fields and the listener.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SelectedGoodsOutInActivity_ViewBinding implements Unbinder {
    private SelectedGoodsOutInActivity target;

    private View btnSearchView;

    public SelectedGoodsOutInActivity_ViewBinding(SelectedGoodsOutInActivity target) {
        // With only the activity given, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SelectedGoodsOutInActivity_ViewBinding(final SelectedGoodsOutInActivity target, View source) {
        this.target = target;

        View view;
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        btnSearchView = view;
        // DebouncingOnClickListener drops clicks that arrive too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectedGoodsOutInActivity target = this.target;
        // A second unbind throws, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.recyclerView = null;

        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
