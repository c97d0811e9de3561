/*
 * Connects the stock screen's tab strip, pager and submit button to its fields and sends submit
 * clicks to its onClick. unbind clears the fields and the listener, and it can run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddOutInStockActivity_ViewBinding<T extends AddOutInStockActivity> implements Unbinder {
  protected T target;

  private View submitButtonView;

  public AddOutInStockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // The button is kept locally as well as on the target so unbind can remove its listener after
    // target.btnSubmit is set to null.
    target.btnSubmit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'"), R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitButtonView = view;
    // The debouncing wrapper swallows quick repeat taps, so one tap leads to at most one
    // postOkHttp.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewpager = null;
    target.btnSubmit = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    this.target = null;
  }
}
