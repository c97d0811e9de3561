/*
 * Connects RepairFormActivity's annotated fields to views by id and sends clicks on the state,
 * time and filter rows to the activity's onClick, which switches on the view id. unbind clears the
 * fields and detaches the three listeners. It must follow construction and may run only once.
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

public class RepairFormActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RepairFormActivity target;

  /**
   * Kept only for unbind. ll_filter has no activity field, so llFilterView is its only reference
   * here.
   */
  private View llStateView;

  private View llTimeView;

  private View llFilterView;

  public RepairFormActivity_ViewBinding(RepairFormActivity target) {
    // Uses the decor view so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RepairFormActivity_ViewBinding(final RepairFormActivity target, View source) {
    this.target = target;

    View view;
    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The row is found once and serves both as the llState field and as a click source. A missing
    // view or a non-LinearLayout throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'llState' and method 'onClick'");
    target.llState = Utils.castView(view, R.id.ll_state, "field 'llState'", LinearLayout.class);
    llStateView = view;
    // The debounced listener drops a tap that arrives while a previous click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDownState = Utils.findRequiredViewAsType(source, R.id.iv_down_state, "field 'ivDownState'", ImageView.class);
    target.ivDownTime = Utils.findRequiredViewAsType(source, R.id.iv_down_time, "field 'ivDownTime'", ImageView.class);
    // Bound for clicks only; the activity reaches this row through onClick's view id.
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepairFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusSearchbar = null;
    target.recyclerView = null;
    target.state = null;
    target.time = null;
    target.llState = null;
    target.llTime = null;
    target.ivDownState = null;
    target.ivDownTime = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through them.
    llStateView.setOnClickListener(null);
    llStateView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
  }
}
