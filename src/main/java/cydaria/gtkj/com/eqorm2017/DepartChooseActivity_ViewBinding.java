/*
 * Wires a DepartChooseActivity's views to its fields and sends clicks on three of them to its
 * onViewClicked method, and unbind undoes both. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any given root. The clicked views are
 * kept in fields so unbind can detach their listeners, and target stays set until unbind nulls it,
 * so unbind may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DepartChooseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the bindings as cleared.
   */
  private DepartChooseActivity target;

  /**
   * Keeps the iv_set view so unbind can remove its click listener.
   */
  private View view7f080293;

  private View view7f0800d4;

  private View view7f0800c0;

  @UiThread
  public DepartChooseActivity_ViewBinding(DepartChooseActivity target) {
    // Searching the decor view needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartChooseActivity_ViewBinding(final DepartChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.flRecyeler = Utils.findRequiredViewAsType(source, R.id.fl_recyeler, "field 'flRecyeler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    view7f080293 = view;
    // The same onViewClicked receives iv_set, btn_cancel and btn_ok clicks, so the activity tells
    // them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btn_ok gets no field, only a click binding, so this view is kept only for unbind.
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
    DepartChooseActivity target = this.target;
    // A second unbind call lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRecyeler = null;
    target.recyclerView = null;
    target.ivSet = null;
    target.btnCancel = null;

    // Removing the listeners drops their captured reference to the activity along with the stored
    // views.
    view7f080293.setOnClickListener(null);
    view7f080293 = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
  }
}
