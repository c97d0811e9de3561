/*
 * Binds the confirm screen's views: it looks up four views under a source view, stores them in the
 * target's fields, and routes clicks on btn_submit and ll_error to onViewClicked. unbind reverses
 * all of this and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class EmergencyConfirmActivity_ViewBinding implements Unbinder {
  private EmergencyConfirmActivity target;

  private View viewBtnSubmit;

  private View viewLlError;

  public EmergencyConfirmActivity_ViewBinding(EmergencyConfirmActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when binding
    // runs, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyConfirmActivity_ViewBinding(final EmergencyConfirmActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is not in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The clickable views are kept so unbind can detach their listeners after the target fields
    // are cleared.
    viewBtnSubmit = view;
    // Taps pass through a debouncing listener before onViewClicked runs its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewLlError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyConfirmActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSubmit = null;
    target.llNormal = null;
    target.llError = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;
  }
}
