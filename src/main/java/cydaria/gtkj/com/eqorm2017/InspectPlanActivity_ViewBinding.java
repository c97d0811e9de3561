/*
 * Wires the three view fields of an InspectPlanActivity to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument one searches any given root and fails if a view is absent or has the wrong type.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;

public class InspectPlanActivity_ViewBinding implements Unbinder {
  private InspectPlanActivity target;

  public InspectPlanActivity_ViewBinding(InspectPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectPlanActivity_ViewBinding(InspectPlanActivity target, View source) {
    this.target = target;

    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    InspectPlanActivity target = this.target;
    // Unbinding may happen only once, because the first call nulls target and any later call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusSearchbar = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
