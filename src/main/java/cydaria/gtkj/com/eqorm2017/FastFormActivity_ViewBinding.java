/*
 * Connects FastFormActivity's tab bar, view pager, submit button and normal-layout container to
 * views in a layout, and clears them in unbind. The submit view is looked up once and used twice:
 * it is cast to Button for the btnSubmit field and given a debouncing listener that calls
 * onViewClicked. All lookups are required, so an absent id throws during construction. unbind
 * nulls the target first, which makes a repeated unbind throw, then removes the listener and
 * releases the four fields.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.MyTabLayout;

public class FastFormActivity_ViewBinding implements Unbinder {
  private FastFormActivity target;

  private View viewSubmit;

  public FastFormActivity_ViewBinding(FastFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastFormActivity_ViewBinding(final FastFormActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // castView checks that the found view is a Button, and its description string names the field
    // in any error.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FastFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.btnSubmit = null;
    target.llNormal = null;

    // Detaching the listener stops the button from holding the activity through the anonymous
    // listener.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
