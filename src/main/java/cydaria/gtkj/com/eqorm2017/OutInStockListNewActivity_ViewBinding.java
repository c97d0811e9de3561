/*
 * ButterKnife binding for OutInStockListNewActivity. It looks up the search field, list, filter
 * icon and search line in the source view, and routes clicks on the filter icon and search button
 * to the activity's onClick. unbind clears these fields and both listeners. A second call throws,
 * because target is set to null the first time.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OutInStockListNewActivity_ViewBinding implements Unbinder {
    private OutInStockListNewActivity target;

    private View view7f08025b;
    private View view7f0800da;

    public OutInStockListNewActivity_ViewBinding(OutInStockListNewActivity target) {
        // Uses the window's decor view as the root when searching for views.
        this(target, target.getWindow().getDecorView());
    }

    public OutInStockListNewActivity_ViewBinding(final OutInStockListNewActivity target, View source) {
        this.target = target;

        View view;
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        view7f08025b = view;
        // The debouncing listener drops extra clicks that come right after one has been handled,
        // before onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchLine = Utils.findRequiredView(source, R.id.search_line, "field 'searchLine'");
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        view7f0800da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OutInStockListNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.recyclerView = null;
        target.ivFilter = null;
        target.searchLine = null;

        // Removing the listeners stops them from holding the cleared activity.
        view7f08025b.setOnClickListener(null);
        view7f08025b = null;
        view7f0800da.setOnClickListener(null);
        view7f0800da = null;
    }
}
