/*
 * Looks up the activity's web view and back button under a root view, stores them in the
 * activity's fields, and sends back-button clicks to the activity's onClick through a debouncing
 * listener; unbind undoes all of this and works only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.X5WebView;

public class StatisticsH5Activity_ViewBinding implements Unbinder {
  private StatisticsH5Activity target;

  private View h5BackView;

  public StatisticsH5Activity_ViewBinding(StatisticsH5Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsH5Activity_ViewBinding(final StatisticsH5Activity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.h5_back, "field 'h5Back' and method 'onClick'");
    target.h5Back = Utils.castView(view, R.id.h5_back, "field 'h5Back'", ImageView.class);
    h5BackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of silently repeating.
    this.target = null;

    target.mWebView = null;
    target.h5Back = null;

    // Removing the listener drops its captured reference to the activity.
    h5BackView.setOnClickListener(null);
    h5BackView = null;
  }
}
