/*
 * Binds PartCheckDetailActivity's tab bar and pager from a root view, with no click handlers, and
 * clears both on unbind, which throws if repeated.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.MyTabLayout;

public class PartCheckDetailActivity_ViewBinding implements Unbinder {
  private PartCheckDetailActivity target;

  public PartCheckDetailActivity_ViewBinding(PartCheckDetailActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PartCheckDetailActivity_ViewBinding(PartCheckDetailActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is not of the expected class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PartCheckDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
