/*
 * Binds Tips1Dialog's five views and routes taps on the suggestion text and both buttons to its
 * onClick(View). unbind reverses all of this.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class Tips1Dialog_ViewBinding implements Unbinder {
  private Tips1Dialog target;

  private View tvDoSuggessView;

  private View btnCancelView;

  private View btnOkView;

  @UiThread
  public Tips1Dialog_ViewBinding(Tips1Dialog target) {
    // The popup is itself a View and serves as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public Tips1Dialog_ViewBinding(final Tips1Dialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Each of the three click targets is looked up once, cast into its field and also kept
    // privately, so unbind can remove its listener. The lookups throw if an id is missing or the
    // view's class does not match.
    view = Utils.findRequiredView(source, R.id.tv_do_suggess, "field 'tvDoSuggess' and method 'onClick'");
    target.tvDoSuggess = Utils.castView(view, R.id.tv_do_suggess, "field 'tvDoSuggess'", TextView.class);
    tvDoSuggessView = view;
    // The clicked view p0 is forwarded, which is how onClick tells the suggestion text from the
    // buttons. DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    Tips1Dialog target = this.target;
    // A second unbind throws. The local copy lets the fields be cleared after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvDoSuggess = null;
    target.btnCancel = null;
    target.btnOk = null;

    // Removing the listeners cuts the links from these views back to the popup through the
    // anonymous listeners that call target.onClick.
    tvDoSuggessView.setOnClickListener(null);
    tvDoSuggessView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
