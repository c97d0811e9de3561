/*
 * Connects HourMinDialog to its layout. It finds both EditTexts and the cancel and OK buttons,
 * routing both buttons to onViewClicked through debouncing click listeners. unbind clears the
 * fields and listeners and can run only once; a repeat call throws IllegalStateException.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class HourMinDialog_ViewBinding implements Unbinder {
  private HourMinDialog target;

  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public HourMinDialog_ViewBinding(HourMinDialog target) {
    // The dialog view itself is the source searched for its child views.
    this(target, target);
  }

  @UiThread
  public HourMinDialog_ViewBinding(final HourMinDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is missing under the source view, so the dialog fails at bind
    // time rather than later.
    target.edHour = Utils.findRequiredViewAsType(source, R.id.ed_hour, "field 'edHour'", EditText.class);
    target.edMin = Utils.findRequiredViewAsType(source, R.id.ed_min, "field 'edMin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HourMinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the views makes a second unbind hit the check above instead
    // of a null view.
    this.target = null;

    target.edHour = null;
    target.edMin = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
