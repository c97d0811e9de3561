/*
 * Fills the tab bar and pager fields of PurchaseDetailYckActivity from the given root view; unbind
 * nulls them again and throws if called twice. Neither view gets a listener here, so there is
 * nothing else to release.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;

public class PurchaseDetailYckActivity_ViewBinding implements Unbinder {
  private PurchaseDetailYckActivity target;

  public PurchaseDetailYckActivity_ViewBinding(PurchaseDetailYckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseDetailYckActivity_ViewBinding(PurchaseDetailYckActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    PurchaseDetailYckActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means a second unbind fails at once instead of touching
    // the activity again.
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
