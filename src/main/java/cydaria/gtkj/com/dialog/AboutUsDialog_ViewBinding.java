/*
 * Connects AboutUsDialog's annotated fields to the views of its layout and routes clicks on four
 * views to its onClick. The constructor finds each view by id and fails at once if a view is
 * missing or has the wrong type. It keeps each clicked view so that unbind can remove its listener
 * later. unbind clears the fields and listeners and may run only once per binding.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AboutUsDialog_ViewBinding implements Unbinder {
  private AboutUsDialog target;

  private View viewLlPhone2;

  private View viewLlPhone;

  private View viewTvCopy;

  private View viewTvCancel;

  public AboutUsDialog_ViewBinding(AboutUsDialog target) {
    // The dialog is both the target of the fields and the root view searched for ids.
    this(target, target);
  }

  public AboutUsDialog_ViewBinding(final AboutUsDialog target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // ll_phone2 is both a field and a click source, so it is found once and then cast, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_phone2, "field 'llPhone2' and method 'onClick'");
    target.llPhone2 = Utils.castView(view, R.id.ll_phone2, "field 'llPhone2'", LinearLayout.class);
    viewLlPhone2 = view;
    // The debouncing listener drops further clicks that arrive before the first is handled, so a
    // quick double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // ll_phone has no field; the reference is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of running against nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.llPhone2 = null;
    target.tvPhone2 = null;
    target.line2 = null;

    // Removing the listeners breaks the views' references to the dialog through the anonymous
    // listeners.
    viewLlPhone2.setOnClickListener(null);
    viewLlPhone2 = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
