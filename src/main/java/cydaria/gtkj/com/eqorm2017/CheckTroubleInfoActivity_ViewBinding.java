/*
 * Binds the trouble-info screen's views from a source view into the activity's fields. It also
 * routes clicks on the submit button and the error layout to the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as that source. unbind undoes this by
 * clearing the fields and detaching both listeners. It can run once only, because a second call
 * finds target null and throws.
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

public class CheckTroubleInfoActivity_ViewBinding implements Unbinder {
  private CheckTroubleInfoActivity target;

  /**
   * Kept here so unbind can still reach the submit view to detach its listener after the
   * activity's field is nulled.
   */
  private View viewSubmit;

  private View viewLlError;

  public CheckTroubleInfoActivity_ViewBinding(CheckTroubleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckTroubleInfoActivity_ViewBinding(final CheckTroubleInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap on submit reaches onViewClicked once.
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
    CheckTroubleInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call stops at the check above.
    this.target = null;

    target.recyclerView = null;
    target.submit = null;
    target.llNormal = null;
    target.llError = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;
  }
}
