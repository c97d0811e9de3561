/*
 * Connects SimplePeopleTipsDialog's close icon to its onClick method and disconnects it again on
 * unbind.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SimplePeopleTipsDialog_ViewBinding implements Unbinder {
  private SimplePeopleTipsDialog target;

  private View ivCloseView;

  @UiThread
  public SimplePeopleTipsDialog_ViewBinding(SimplePeopleTipsDialog target) {
    // The popup is itself a View, so it serves as the root when looking up the icon.
    this(target, target);
  }

  @UiThread
  public SimplePeopleTipsDialog_ViewBinding(final SimplePeopleTipsDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_close view; the string names the missing binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so dismiss is not triggered twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
