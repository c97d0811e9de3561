/*
 * Connects AddInspectDetailActivity to its layout by looking up the RecyclerView field and routing
 * debounced submit-button clicks to onViewClicked. unbind releases both.
 */
package cydaria.gtkj.com.eqorm2020;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddInspectDetailActivity_ViewBinding implements Unbinder {
  private AddInspectDetailActivity target;

  private View viewSubmit;

  public AddInspectDetailActivity_ViewBinding(AddInspectDetailActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddInspectDetailActivity_ViewBinding(final AddInspectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddInspectDetailActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
