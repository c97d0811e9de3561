/*
 * Connects the access screen's views to its fields and sends submit-button clicks to its onClick,
 * then releases all of it on unbind. The constructor must run before init reads btnSubmit,
 * tabLayout or viewpager.
 */
package cydaria.gtkj.com.eqorm2017;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.NoScrollViewPager;

public class AddAccessActivity_ViewBinding<T extends AddAccessActivity> implements Unbinder {
  protected T target;

  private View submitButtonView;

  public AddAccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks btn_submit, and the
    // button is stored both on the target and locally so unbind can remove its listener.
    target.btnSubmit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'"), R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitButtonView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from sending two
    // submit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.tabLayout = null;
    target.viewpager = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    this.target = null;
  }
}
