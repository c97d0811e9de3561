/*
 * Connects SetDeviceTypeActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field, and routes ll_add taps through a debouncing listener
 * to onViewClicked. unbind nulls those fields and removes the listener, and calling it a second
 * time throws.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SetDeviceTypeActivity_ViewBinding implements Unbinder {
  private SetDeviceTypeActivity target;

  private View llAddView;

  public SetDeviceTypeActivity_ViewBinding(SetDeviceTypeActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SetDeviceTypeActivity_ViewBinding(final SetDeviceTypeActivity target, View source) {
    this.target = target;

    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    llAddView = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    llAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetDeviceTypeActivity target = this.target;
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
