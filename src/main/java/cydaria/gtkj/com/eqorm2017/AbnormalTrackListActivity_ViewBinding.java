/*
 * Binds the activity's annotated view fields to views in its layout and sends clicks on the three
 * filter rows to the activity's onClick, and unbind undoes both.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;

public class AbnormalTrackListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call therefore throws.
   */
  private AbnormalTrackListActivity target;

  /**
   * The three clickable rows are kept so unbind can detach their listeners.
   */
  private View viewLlState;

  private View viewLlDepartment;

  private View viewLlType;

  public AbnormalTrackListActivity_ViewBinding(AbnormalTrackListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AbnormalTrackListActivity_ViewBinding(final AbnormalTrackListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field if the id is missing or
    // the view has a different type.
    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDep'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'llState' and method 'onClick'");
    target.llState = Utils.castView(view, R.id.ll_state, "field 'llState'", LinearLayout.class);
    viewLlState = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDep' and method 'onClick'");
    target.llDep = Utils.castView(view, R.id.ll_department, "field 'llDep'", LinearLayout.class);
    viewLlDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDownState = Utils.findRequiredViewAsType(source, R.id.iv_down_state, "field 'ivDownState'", ImageView.class);
    target.ivDownDep = Utils.findRequiredViewAsType(source, R.id.iv_down_department, "field 'ivDownDep'", ImageView.class);
    target.ivDownType = Utils.findRequiredViewAsType(source, R.id.iv_down_type, "field 'ivDownType'", ImageView.class);
  }

  @Override
  public void unbind() {
    AbnormalTrackListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusSearchbar = null;
    target.recyclerView = null;
    target.tvState = null;
    target.tvDep = null;
    target.tvType = null;
    target.llState = null;
    target.llDep = null;
    target.llType = null;
    target.ivDownState = null;
    target.ivDownDep = null;
    target.ivDownType = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    viewLlState.setOnClickListener(null);
    viewLlState = null;
    viewLlDepartment.setOnClickListener(null);
    viewLlDepartment = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
  }
}
