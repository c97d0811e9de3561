/*
 * Connects DevicePlaceChooseActivity to its layout: both RecyclerView fields are looked up by id
 * and assigned, and btn_ok gets a debouncing listener that forwards to onViewClicked. unbind
 * clears those fields and the listener, and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DevicePlaceChooseActivity_ViewBinding implements Unbinder {
  private DevicePlaceChooseActivity target;

  private View btnOkView;

  public DevicePlaceChooseActivity_ViewBinding(DevicePlaceChooseActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DevicePlaceChooseActivity_ViewBinding(final DevicePlaceChooseActivity target,
      View source) {
    this.target = target;

    View view;
    target.flRecyeler = Utils.findRequiredViewAsType(source, R.id.fl_recyeler, "field 'flRecyeler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DevicePlaceChooseActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRecyeler = null;
    target.recyclerView = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
