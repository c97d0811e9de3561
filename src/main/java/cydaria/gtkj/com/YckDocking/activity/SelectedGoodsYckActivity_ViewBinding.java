/*
 * ButterKnife binding for SelectedGoodsYckActivity: the constructor fills the search field and
 * list fields from the view tree and routes search button clicks to onClick, and unbind undoes all
 * of this.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;

public class SelectedGoodsYckActivity_ViewBinding implements Unbinder {
    private SelectedGoodsYckActivity target;

    private View btnSearchView;

    public SelectedGoodsYckActivity_ViewBinding(SelectedGoodsYckActivity target) {
        // With no view given, lookups start from the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public SelectedGoodsYckActivity_ViewBinding(final SelectedGoodsYckActivity target, View source) {
        this.target = target;

        // Required lookups throw when the view is absent or of the wrong type, naming the field or
        // method in the message.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        btnSearchView = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectedGoodsYckActivity target = this.target;
        // A second unbind fails here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.recyclerView = null;

        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
