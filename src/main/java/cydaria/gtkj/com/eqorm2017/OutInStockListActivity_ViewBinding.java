/*
 * Binds an OutInStockListActivity to its layout. The search box and list are written into the
 * target's fields, and the floating button and search button get debounced click handlers that
 * forward to the target's onClick, which dispatches on the view id. unbind clears the three
 * fields, detaches both handlers and throws if the binding was already cleared.
 */
package cydaria.gtkj.com.eqorm2017;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OutInStockListActivity_ViewBinding<T extends OutInStockListActivity> implements Unbinder {
  protected T target;

  private View viewFab;

  private View viewBtnSearch;

  public OutInStockListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The floating button is looked up once for both its field and its handler, and castView fails
    // if the view is not a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    viewBtnSearch = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edSearch = null;
    target.recyclerView = null;
    target.fab = null;

    // The right-hand text view used for filtering gets its listener from the activity itself in
    // init, so it is not detached here.
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;

    this.target = null;
  }
}
