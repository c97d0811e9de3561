/*
 * Connects CheckEndDialog's bound fields and its onViewClicked method to views in the inflated
 * layout, and undoes this in unbind. The constructor looks up each view by id and fails if a
 * required view is missing. It keeps the two buttons so that their listeners can be cleared later.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class CheckEndDialog_ViewBinding implements Unbinder {
  private CheckEndDialog target;

  private View viewBtnCancel;

  private View viewBtnOk;

  public CheckEndDialog_ViewBinding(CheckEndDialog target) {
    // The dialog is its own view source, so every lookup searches its own view hierarchy.
    this(target, target);
  }

  public CheckEndDialog_ViewBinding(final CheckEndDialog target, View source) {
    this.target = target;

    View view;
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
    target.number3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'number3'", TextView.class);
    target.edNote = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'edNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    // Both buttons route to the same onViewClicked, which then branches on the view id.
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
  public void unbind() {
    CheckEndDialog target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.edNote = null;

    // Removing the listeners drops the references from the button views back to this binding and
    // to the dialog.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
