/*
 * Binds DepartChooseYckActivity's view fields and routes clicks on its OK and cancel buttons to
 * onViewClicked. The two button views are kept so that unbind can detach their listeners and clear
 * the fields.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DepartChooseYckActivity_ViewBinding implements Unbinder {
  private DepartChooseYckActivity target;

  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public DepartChooseYckActivity_ViewBinding(DepartChooseYckActivity target) {
    // Uses the window's decor view as the root to look views up from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartChooseYckActivity_ViewBinding(final DepartChooseYckActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes this lookup throw, so binding
    // fails at once instead of leaving a null field.
    target.flRecyeler = Utils.findRequiredViewAsType(source, R.id.fl_recyeler, "field 'flRecyeler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    // The debouncing listener drops a further click until it re-enables itself on the main thread,
    // on top of the activity's own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The OK button is only wired to the method; no field holds it.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartChooseYckActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRecyeler = null;
    target.recyclerView = null;
    target.btnCancel = null;

    // Detaching the listeners stops the buttons from calling into the activity after unbind.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
