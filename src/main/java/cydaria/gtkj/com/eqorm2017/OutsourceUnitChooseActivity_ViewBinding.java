/*
 * Binds OutsourceUnitChooseActivity's search field and list from a root view. Search-button clicks
 * go through a debouncing listener to target.onClick(View), with the button as the argument.
 * unbind clears both fields and the listener, and throws if called a second time.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;

public class OutsourceUnitChooseActivity_ViewBinding implements Unbinder {
  private OutsourceUnitChooseActivity target;

  /**
   * Held only so unbind can remove the search button's listener.
   */
  private View btnSearchView;

  public OutsourceUnitChooseActivity_ViewBinding(OutsourceUnitChooseActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OutsourceUnitChooseActivity_ViewBinding(final OutsourceUnitChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a ClearableEditText.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The button gets no field on the activity; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutsourceUnitChooseActivity target = this.target;
    // Repeating unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.recyclerView = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
