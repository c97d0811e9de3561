/*
 * Binds KeepQuantifyPlanActivity's tab layout, pager and its dispatch and submit buttons. Both
 * buttons send clicks to the activity's single onClick(View), which branches on view id. Each
 * button view is found once and used both as the typed field and as the click source. unbind nulls
 * all four fields, detaches both listeners and can be called only once.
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

public class KeepQuantifyPlanActivity_ViewBinding<T extends KeepQuantifyPlanActivity> implements Unbinder {
  protected T target;

  private View btnDispathView;

  private View btnSubmitView;

  public KeepQuantifyPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    // Fails with a message naming the field and method if the layout has no btn_dispath view.
    view = Utils.findRequiredView(source, R.id.btn_dispath, "field 'btnDispath' and method 'onClick'");
    target.btnDispath = Utils.castView(view, R.id.btn_dispath, "field 'btnDispath'", Button.class);
    btnDispathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_submit is handled the same way as btn_dispath: it is stored as the typed field and also
    // gets a debounced listener that calls onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewpager = null;
    target.btnDispath = null;
    target.btnSubmit = null;

    // Detaching the listeners drops the last references from the views back to the activity.
    btnDispathView.setOnClickListener(null);
    btnDispathView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
