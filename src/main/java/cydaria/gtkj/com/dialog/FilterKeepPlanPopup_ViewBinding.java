/*
 * Binds FilterKeepPlanPopup to its views: it finds the recycler view and the clear, cancel and OK
 * buttons in the source view and routes each button through a debouncing listener to
 * target.onClick. unbind detaches those listeners and nulls the references.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class FilterKeepPlanPopup_ViewBinding implements Unbinder {
  private FilterKeepPlanPopup target;

  private View clearView;

  private View cancelView;

  private View okView;

  public FilterKeepPlanPopup_ViewBinding(FilterKeepPlanPopup target) {
    // Uses the popup itself as the root view in which the bound views are searched.
    this(target, target);
  }

  public FilterKeepPlanPopup_ViewBinding(final FilterKeepPlanPopup target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    clearView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterKeepPlanPopup target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
