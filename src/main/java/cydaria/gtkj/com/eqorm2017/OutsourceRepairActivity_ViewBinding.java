/*
 * Connects OutsourceRepairActivity's tab bar, pager and submit button to views found under a root
 * view, and routes submit clicks through a debouncing listener to target.onClick(). unbind
 * reverses this by clearing the three fields and the click listener. It may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.MyTabLayout;

public class OutsourceRepairActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private OutsourceRepairActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View btnSubmitView;

  public OutsourceRepairActivity_ViewBinding(OutsourceRepairActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OutsourceRepairActivity_ViewBinding(final OutsourceRepairActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is of another class, so a layout mismatch fails at
    // bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener filters repeated clicks before onClick, which also applies its own
    // ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OutsourceRepairActivity target = this.target;
    // Guards against a double unbind, which would otherwise touch views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
