/*
 * Binds the offline maintenance activity's layout views to its fields by resource ID and routes
 * clicks on the error layout, cancel button and submit button to the activity's onClick. Each
 * click goes through a debouncing listener. unbind clears the fields and listeners and may be
 * called only once. The title bar's right text is not bound here, because the activity sets its
 * listener itself.
 */
package cydaria.gtkj.com.eqorm2017;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.NoScrollViewPager;

public class OfflineKeepActivity_ViewBinding<T extends OfflineKeepActivity> implements Unbinder {
  protected T target;

  private View llErrorView;

  private View btnCancelView;

  private View btnSubmitView;

  public OfflineKeepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // ll_error is both stored as a field and given a click handler, so the view is kept in
    // llErrorView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClick'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before
    // forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNormal = null;
    target.llEmpty = null;
    target.llError = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.btnCancel = null;
    target.btnSubmit = null;

    // Listeners are removed from the retained views so they no longer reference the activity after
    // unbinding.
    llErrorView.setOnClickListener(null);
    llErrorView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
