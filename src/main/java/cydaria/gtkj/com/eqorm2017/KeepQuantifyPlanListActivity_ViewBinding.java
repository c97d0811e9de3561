/*
 * Finds the activity's list and search box by view ID and assigns them to its fields, and sends
 * clicks on the search button to onViewClicked. unbind undoes all of this and may be called only
 * once.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class KeepQuantifyPlanListActivity_ViewBinding<T extends KeepQuantifyPlanListActivity> implements Unbinder {
    protected T target;

    private View btnSearchView;

    public KeepQuantifyPlanListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups throw if the ID is missing from the layout or the view has a
        // different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
        btnSearchView = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        // The debouncing listener drops clicks that come in quick succession, so one tap starts
        // only one refresh.
        btnSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.edSearch = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;

        this.target = null;
    }
}
