/*
 * Binds the activity's search box, list, filter icon and divider line by id. It routes the filter
 * icon and search button to the activity's onClick through debouncing listeners, and unbind later
 * releases all of these references.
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

public class PartCheckListActivity_ViewBinding implements Unbinder {
    private PartCheckListActivity target;

    private View viewBtnSearch;
    private View viewIvFilter;

    public PartCheckListActivity_ViewBinding(PartCheckListActivity target) {
        // Without a given root view, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PartCheckListActivity_ViewBinding(final PartCheckListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // its message names the field.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The filter icon is both a field and a click source, so it is kept in viewIvFilter for
        // unbind to detach.
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        viewIvFilter = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.searchLine = Utils.findRequiredView(source, R.id.search_line, "field 'searchLine'");
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PartCheckListActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.recyclerView = null;
        target.ivFilter = null;
        target.searchLine = null;

        // Listeners are removed so the views no longer hold references to the activity.
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
    }
}
