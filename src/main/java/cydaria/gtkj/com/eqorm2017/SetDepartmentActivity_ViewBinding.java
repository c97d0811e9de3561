/*
 * Connects a SetDepartmentActivity to its layout. The constructor finds the breadcrumb list,
 * divider, add label and main list by id and stores them in the activity's fields, then wires the
 * ll_add row to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener exactly once and throws if it is called again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SetDepartmentActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already cleared.
   */
  private SetDepartmentActivity target;

  private View llAddView;

  /**
   * The decor view is the search root, so the content view has to be set first.
   */
  public SetDepartmentActivity_ViewBinding(SetDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetDepartmentActivity_ViewBinding(final SetDepartmentActivity target, View source) {
    this.target = target;

    View view;
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    // The view is kept so that unbind can remove the click listener set here.
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetDepartmentActivity target = this.target;
    // Stops a second unbind from working on fields and views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHead = null;
    target.line = null;
    target.tvAdd = null;
    target.recyclerView = null;

    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
