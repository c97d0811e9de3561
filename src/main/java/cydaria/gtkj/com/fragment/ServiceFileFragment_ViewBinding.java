/*
 * Connects ServiceFileFragment's layout to its fields and click handler. The constructor looks up
 * recyclerView and ll_btn in the given view, fails if either is missing, and routes ll_btn clicks
 * through a debouncing listener to onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ServiceFileFragment_ViewBinding implements Unbinder {
  private ServiceFileFragment target;

  /**
   * Keeps the ll_btn view so that unbind can detach its click listener.
   */
  private View view2131231282;

  @UiThread
  public ServiceFileFragment_ViewBinding(final ServiceFileFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn, "field 'llBtn' and method 'onViewClicked'");
    // The same ll_btn view serves both as the llBtn field and as the click source.
    target.llBtn = Utils.castView(view, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFileFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llBtn = null;

    view2131231282.setOnClickListener(null);
    view2131231282 = null;
  }
}
