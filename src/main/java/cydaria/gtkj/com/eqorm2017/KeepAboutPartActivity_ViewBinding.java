/*
 * Wires KeepAboutPartActivity to its layout. It finds the warehouse label and the list, and sends
 * clicks on the warehouse row and the OK button to the activity's onClick through debouncing
 * listeners. unbind reverses this and can run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class KeepAboutPartActivity_ViewBinding implements Unbinder {
  private KeepAboutPartActivity target;

  private View llCangkuView;

  private View btnOkView;

  public KeepAboutPartActivity_ViewBinding(KeepAboutPartActivity target) {
    // With only an activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public KeepAboutPartActivity_ViewBinding(final KeepAboutPartActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time when an id is missing, and the message names the field
    // or method.
    target.tvCangku = Utils.findRequiredViewAsType(source, R.id.tv_cangku, "field 'tvCangku'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_cangku, "method 'onClick'");
    llCangkuView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KeepAboutPartActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCangku = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer hold the activity.
    llCangkuView.setOnClickListener(null);
    llCangkuView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
