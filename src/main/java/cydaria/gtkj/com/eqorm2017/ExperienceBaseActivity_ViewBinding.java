/*
 * Binds the experience list screen's views to the activity's fields and sends clicks from the
 * checkbox and the device, fault and reason rows to onViewClicked with the clicked view. Each
 * clickable view is also kept in its own field so unbind can detach its listener. unbind clears
 * the activity's field references and all four listeners, and throws if called a second time.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;

public class ExperienceBaseActivity_ViewBinding implements Unbinder {
  private ExperienceBaseActivity target;

  /**
   * The three row views have listeners but no matching activity field, so these fields are the
   * only reference unbind has to them.
   */
  private View viewCheckbox;

  private View viewLlDevice;

  private View viewLlFault;

  private View viewLlPlace;

  /**
   * Looks up the views under the window's decor view, so every bound id must be in the content the
   * activity has already set.
   */
  public ExperienceBaseActivity_ViewBinding(ExperienceBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExperienceBaseActivity_ViewBinding(final ExperienceBaseActivity target, View source) {
    this.target = target;

    View view;
    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.fault = Utils.findRequiredViewAsType(source, R.id.fault, "field 'fault'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The checkbox is both a field and a click source, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    viewCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each row passes the clicked view, letting onViewClicked tell the sources apart by id.
    view = Utils.findRequiredView(source, R.id.ll_device, "method 'onViewClicked'");
    viewLlDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fault, "method 'onViewClicked'");
    viewLlFault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "method 'onViewClicked'");
    viewLlPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExperienceBaseActivity target = this.target;
    // A second unbind fails here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusSearchbar = null;
    target.device = null;
    target.place = null;
    target.fault = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.checkbox = null;

    // Detaching listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;
    viewLlDevice.setOnClickListener(null);
    viewLlDevice = null;
    viewLlFault.setOnClickListener(null);
    viewLlFault = null;
    viewLlPlace.setOnClickListener(null);
    viewLlPlace = null;
  }
}
