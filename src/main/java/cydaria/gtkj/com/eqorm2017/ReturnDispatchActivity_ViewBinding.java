/*
 * Binds the activity's list, buttons and bottom bar fields to the views in the given layout, and
 * routes taps on btn_ok to the activity's onClick. unbind nulls the fields, detaches the click
 * listener and drops the target. A second call throws.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ReturnDispatchActivity_ViewBinding<T extends ReturnDispatchActivity> implements Unbinder {
  protected T target;

  private View btnOkView;

  public ReturnDispatchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    View view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener swallows rapid repeated taps, so onClick is not run several times in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is null only after an earlier unbind, so this check makes a repeated call fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.llBottom = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
