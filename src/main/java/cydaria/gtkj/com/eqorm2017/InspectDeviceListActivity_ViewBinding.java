/*
 * Binds the device list screen's pager, panes, search bar and tab layout onto the activity's
 * fields and sends clicks on the error pane and the scan control to onViewClicked. Views are
 * looked up under the decor view unless a root is given, and unbind nulls the fields, detaches
 * both listeners and throws if it is called a second time.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;

public class InspectDeviceListActivity_ViewBinding implements Unbinder {
  private InspectDeviceListActivity target;

  private View viewLlError;

  private View viewCode;

  public InspectDeviceListActivity_ViewBinding(InspectDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectDeviceListActivity_ViewBinding(final InspectDeviceListActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    // The error pane is both a field and a click source, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewLlError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    // The scan control has no activity field; it is stored only so its listener can be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.code, "method 'onViewClicked'");
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InspectDeviceListActivity target = this.target;
    // target is cleared first, so a repeated unbind throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.llNormal = null;
    target.llError = null;
    target.cusSearchbar = null;
    target.tabLayout = null;

    viewLlError.setOnClickListener(null);
    viewLlError = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
  }
}
