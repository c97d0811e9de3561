/*
 * Binds the activity's web view and back button from a view tree and forwards back-button clicks
 * to the activity's onClick, suppressing rapid repeats; unbind reverses both and may run only
 * once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.X5WebView;

public class KeepPlanActivity_ViewBinding implements Unbinder {
  private KeepPlanActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own h5Back field has
   * been cleared.
   */
  private View h5BackClickView;

  public KeepPlanActivity_ViewBinding(KeepPlanActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public KeepPlanActivity_ViewBinding(final KeepPlanActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.h5_back, "field 'h5Back' and method 'onClick'");
    target.h5Back = Utils.castView(view, R.id.h5_back, "field 'h5Back'", ImageView.class);
    h5BackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KeepPlanActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.h5Back = null;

    h5BackClickView.setOnClickListener(null);
    h5BackClickView = null;
  }
}
