/*
 * Fills StatusDisplayPopup's ivImg and tvTips from its layout and clears them again on unbind.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class StatusDisplayPopup_ViewBinding implements Unbinder {
  private StatusDisplayPopup target;

  @UiThread
  public StatusDisplayPopup_ViewBinding(StatusDisplayPopup target) {
    this(target, target);
  }

  @UiThread
  public StatusDisplayPopup_ViewBinding(StatusDisplayPopup target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so both
    // fields are non-null once construction succeeds.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared. A second unbind
    // throws.
    StatusDisplayPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTips = null;
  }
}
