/*
 * Binds DepartInspectChooseActivity's two RecyclerView fields, sends btn_ok clicks to its
 * onViewClicked, and unbind reverses both. The one-argument constructor searches the window's
 * decor view; the other searches the given root and keeps the btn_ok view so unbind can detach its
 * listener. A second unbind throws IllegalStateException because target is already null.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DepartInspectChooseActivity_ViewBinding implements Unbinder {
  private DepartInspectChooseActivity target;

  private View view7f0800d4;

  @UiThread
  public DepartInspectChooseActivity_ViewBinding(DepartInspectChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartInspectChooseActivity_ViewBinding(final DepartInspectChooseActivity target,
      View source) {
    this.target = target;

    View view;
    target.flRecyeler = Utils.findRequiredViewAsType(source, R.id.fl_recyeler, "field 'flRecyeler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btn_ok has only a click binding, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartInspectChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRecyeler = null;
    target.recyclerView = null;

    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
  }
}
