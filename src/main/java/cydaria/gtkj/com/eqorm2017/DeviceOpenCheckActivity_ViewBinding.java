/*
 * Binds DeviceOpenCheckActivity's RecyclerView and sends clicks on the submit view to
 * onViewClicked(), without passing the view. unbind clears the field, detaches the listener and
 * throws IllegalStateException if called after the bindings were cleared.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceOpenCheckActivity_ViewBinding<T extends DeviceOpenCheckActivity> implements Unbinder {
  protected T target;

  private View submitView;

  public DeviceOpenCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    // Stored only so unbind can remove the listener, since the activity has no field for this
    // view.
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
