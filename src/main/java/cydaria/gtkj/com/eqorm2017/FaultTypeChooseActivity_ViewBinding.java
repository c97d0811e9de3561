/*
 * Binds FaultTypeChooseActivity's view fields by id and routes clicks on btn_cancel and btn_ok to
 * its onViewClicked method; unbind clears those fields and listeners again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class FaultTypeChooseActivity_ViewBinding implements Unbinder {
  private FaultTypeChooseActivity target;

  private View btnCancelView;
  private View btnOkView;

  /**
   * Uses the window's decor view as the root to search for the views.
   */
  public FaultTypeChooseActivity_ViewBinding(FaultTypeChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaultTypeChooseActivity_ViewBinding(final FaultTypeChooseActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or of another type, with the description string naming the
    // field in the message.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.flRecyeler = Utils.findRequiredViewAsType(source, R.id.fl_recyeler, "field 'flRecyeler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops a click that follows another too closely; onViewClicked also
    // applies its own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btn_ok has no field, only the handler, so just its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FaultTypeChooseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.llTop = null;
    target.flRecyeler = null;
    target.recyclerView = null;
    target.btnCancel = null;

    // Removing the listeners stops these views from calling back into the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
