/*
 * Connects a PendingOrderDispatchActivity to its inflated layout and later releases that link. The
 * constructor looks up each required view by id, stores it in the activity's fields, and attaches
 * click listeners to five views, all forwarding to the activity's onViewClicked. The five
 * listener-bearing views are also kept in this object's own fields, because unbind must reach them
 * again. unbind reverses the work: it clears the activity's view fields, detaches every listener
 * and drops the target. It may run only once per binding.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class PendingOrderDispatchActivity_ViewBinding<T extends PendingOrderDispatchActivity> implements Unbinder {
  protected T target;

  /**
   * The ...ClickView fields exist so unbind can detach listeners later; for ll_close there is no
   * activity field at all, so closeClickView is the only reference to that view.
   */
  private View planClickView;

  private View errorClickView;

  private View robbingClickView;

  private View haveClickView;

  private View closeClickView;

  public PendingOrderDispatchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that includes the quoted description when the id
    // is absent from source or the view is not of the given class, so the layout and the field
    // types must stay in step.
    target.ivRobbing = Utils.findRequiredViewAsType(source, R.id.iv_robbing, "field 'ivRobbing'", ImageView.class);
    target.tvRobbing = Utils.findRequiredViewAsType(source, R.id.tv_robbing, "field 'tvRobbing'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.iv_plan, "field 'ivPlan'", ImageView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    // One lookup serves both the field assignment through castView and the listener below, which
    // is why the shared local view is reassigned before each clickable view.
    view = Utils.findRequiredView(source, R.id.ll_plan, "field 'llPlan' and method 'onViewClicked'");
    target.llPlan = Utils.castView(view, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    planClickView = view;
    // Every listener passes the clicked view to the same onViewClicked, so that handler has to
    // tell plan, error, robbing, have and close apart by the view it receives; the debouncing base
    // class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    errorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_robbing, "field 'llRobbing' and method 'onViewClicked'");
    target.llRobbing = Utils.castView(view, R.id.ll_robbing, "field 'llRobbing'", LinearLayout.class);
    robbingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_have, "field 'btnHave' and method 'onViewClicked'");
    target.btnHave = Utils.castView(view, R.id.btn_have, "field 'btnHave'", Button.class);
    haveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHave = Utils.findRequiredViewAsType(source, R.id.ll_have, "field 'llHave'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ll_close is bound only for its click, with no field on the activity, unlike the other four
    // clickable views.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRobbing = null;
    target.tvRobbing = null;
    target.ivPlan = null;
    target.tvPlan = null;
    target.llPlan = null;
    target.llBottom = null;
    target.llNormal = null;
    target.llError = null;
    target.llRobbing = null;
    target.btnHave = null;
    target.llHave = null;
    target.recyclerView = null;

    // Clearing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable.
    planClickView.setOnClickListener(null);
    planClickView = null;
    errorClickView.setOnClickListener(null);
    errorClickView = null;
    robbingClickView.setOnClickListener(null);
    robbingClickView = null;
    haveClickView.setOnClickListener(null);
    haveClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;

    // Nulling target last is what makes a repeated unbind reach the check above.
    this.target = null;
  }
}
