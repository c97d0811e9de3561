/*
 * Binds DeviceInBoundActivity's RecyclerView and sends clicks on the submit view to
 * onViewClicked(), which gets no view argument. unbind clears the field and the listener, and
 * throws IllegalStateException if the bindings were already cleared.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceInBoundActivity_ViewBinding<T extends DeviceInBoundActivity> implements Unbinder {
  protected T target;

  private View submitView;

  public DeviceInBoundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    // Held only for unbind, since the activity keeps no reference to the submit view.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
