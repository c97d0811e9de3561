/*
 * Binds PermissionMsgDialog's views: the constructor finds the two required text views in the
 * source view and stores them in the dialog's fields, and unbind clears them again.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class PermissionMsgDialog_ViewBinding implements Unbinder {
  private PermissionMsgDialog target;

  public PermissionMsgDialog_ViewBinding(PermissionMsgDialog target) {
    this(target, target);
  }

  public PermissionMsgDialog_ViewBinding(PermissionMsgDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionMsgDialog target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
  }
}
