/*
 * Wires the fragment's list, search field and search button from an inflated layout. The
 * constructor looks up each required view by id, assigns it to the fragment's fields and routes
 * button clicks to onViewClicked. unbind later clears those fields and the listener, so the
 * fragment no longer holds the views.
 */
package cydaria.gtkj.com.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineCheckWaitFragment_ViewBinding<T extends OfflineCheckWaitFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the fragment itself has no field for this
   * button.
   */
  private View btnSearchView;

  public OfflineCheckWaitFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    this.target = null;

    target.recyclerView = null;
    target.edSearch = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
