/*
 * Connects the activity's annotated fields to views found under a source view, and routes clicks
 * on the unit label and the confirm button to the activity's onClick through debouncing listeners.
 * The constructor performs all the binding, and unbind reverses it exactly once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OutsourceBatchAssignActivity_ViewBinding implements Unbinder {
  private OutsourceBatchAssignActivity target;

  private View tvCompanyView;
  private View btnConfirmView;

  public OutsourceBatchAssignActivity_ViewBinding(OutsourceBatchAssignActivity target) {
    // With no source given, it looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OutsourceBatchAssignActivity_ViewBinding(final OutsourceBatchAssignActivity target, View source) {
    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_filter_tip, "field 'tvTotal'", TextView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    
    View view;
    // The two clickable views are also kept in fields, so that unbind can detach their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    // Both listeners forward to the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OutsourceBatchAssignActivity target = this.target;
    // Clearing `target` first makes a second unbind call fail here instead of touching views that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.cbSelectAll = null;
    target.recyclerView = null;
    target.tvCompany = null;
    target.btnConfirm = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
