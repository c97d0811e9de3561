/*
 * Looks up DeviceCheckPlanActivity's tabLayout and recyclerView in the given view tree, or in the
 * window's decor view, and assigns them to its fields. unbind clears both fields and can run only
 * once. There are no click handlers, so nothing else needs releasing.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.MyTabLayout;

public class DeviceCheckPlanActivity_ViewBinding implements Unbinder {
  private DeviceCheckPlanActivity target;

  public DeviceCheckPlanActivity_ViewBinding(DeviceCheckPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCheckPlanActivity_ViewBinding(DeviceCheckPlanActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceCheckPlanActivity target = this.target;
    // The target is nulled right after this check, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
  }
}
