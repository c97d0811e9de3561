/*
 * Binds the views of CheckTroubleFragmentActivity by id into its package-visible fields, and
 * routes taps on the error layout and the submit button to its onClick; unbind reverses this. Each
 * lookup throws an exception naming the field if the layout lacks the id. Clicks go through a
 * debouncing listener that drops rapid repeated taps.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.MyTabLayout;

public class CheckTroubleFragmentActivity_ViewBinding<T extends CheckTroubleFragmentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so the listener can still be removed in unbind after the target's fields are nulled.
   */
  private View llErrorView;

  private View submitView;

  public CheckTroubleFragmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClick'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewpager = null;
    target.llNormal = null;
    target.llError = null;
    target.submit = null;

    // Detaching the listeners stops later taps from reaching an activity that may be gone.
    llErrorView.setOnClickListener(null);
    llErrorView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
