/*
 * Binds DeviceBuyListActivity's list and search field to views found under the source view, and
 * sends clicks on the search button to the activity's onClick(View). The constructor fills the
 * activity's fields and attaches the listener. unbind reverses both and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceBuyListActivity_ViewBinding<T extends DeviceBuyListActivity> implements Unbinder {
  protected T target;
  private View btnSearchView;

  public DeviceBuyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    // Kept only so unbind can detach the listener, because the activity has no field for this
    // button.
    btnSearchView = view;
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
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.edSearch = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    this.target = null;
  }
}
