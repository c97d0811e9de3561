/*
 * Binds an InspectStatisticsH5Activity's web view and back-button fields to views found under a
 * root view, and sends back-button clicks to the activity's onClick. Unbind later clears those
 * fields and the listener.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.X5WebView;

public class InspectStatisticsH5Activity_ViewBinding implements Unbinder {
  private InspectStatisticsH5Activity target;

  private View h5BackView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public InspectStatisticsH5Activity_ViewBinding(InspectStatisticsH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectStatisticsH5Activity_ViewBinding(final InspectStatisticsH5Activity target,
      View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.h5_back, "field 'h5Back' and method 'onClick'");
    target.h5Back = Utils.castView(view, R.id.h5_back, "field 'h5Back'", ImageView.class);
    // Kept so unbind can detach the click listener.
    h5BackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InspectStatisticsH5Activity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.h5Back = null;

    // Removing the listener frees the anonymous class's hold on the activity.
    h5BackView.setOnClickListener(null);
    h5BackView = null;
  }
}
