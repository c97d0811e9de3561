/*
 * Generated ButterKnife binding for the list screen. The constructor looks up the recycler and
 * search views by id and assigns them to the activity's fields, and routes search-button clicks to
 * the activity's onClick through a debouncing listener. unbind reverses all of this.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineDeviceCheckListActivity_ViewBinding<T extends OfflineDeviceCheckListActivity> implements Unbinder {
  protected T target;

  private View btnSearchView;

  public OfflineDeviceCheckListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequired lookups throw if the id is missing from the layout or the view has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    // The debouncing listener ignores further clicks until the pending one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.edSearch = null;

    // Removes the listener so the button no longer holds a reference to the activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    this.target = null;
  }
}
