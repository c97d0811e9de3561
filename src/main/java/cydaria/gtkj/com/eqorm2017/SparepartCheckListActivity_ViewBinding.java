/*
 * Binds SparepartCheckListActivity's search box, list and floating button by id under a root view.
 * The floating button and the search button both call onViewClicked through debouncing click
 * listeners. Both of those views are kept in fields so that unbind can remove their listeners as
 * well as clear the target's fields.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cydaria.gtkj.com.R;

public class SparepartCheckListActivity_ViewBinding implements Unbinder {
  private SparepartCheckListActivity target;

  private View fabClickView;

  private View btnSearchClickView;

  public SparepartCheckListActivity_ViewBinding(SparepartCheckListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SparepartCheckListActivity_ViewBinding(final SparepartCheckListActivity target,
      View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The floating button is both a field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button has no field on the target; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SparepartCheckListActivity target = this.target;
    // Unbinding works once only: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.recyclerView = null;
    target.fab = null;

    // Removing the listeners stops the views from calling onViewClicked on an activity that has
    // been unbound.
    fabClickView.setOnClickListener(null);
    fabClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
