/*
 * Binds an OfflineSyncActivity to its layout. The constructor looks up nine check boxes and time
 * labels by id and writes them into the target's fields, then gives five rows and the OK button a
 * click handler that forwards to the target's onViewClicked. The clickable views are kept in
 * private fields so unbind can later detach their handlers. unbind clears the target's fields and
 * those references, and it may run only once per binding.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineSyncActivity_ViewBinding<T extends OfflineSyncActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this row's click handler; the other private View fields below
   * do the same for their own views.
   */
  private View viewLlAll;

  private View viewLlParam;

  private View viewLlRepair;

  private View viewLlKeep;

  private View viewLlPolling;

  private View viewBtnOk;

  public OfflineSyncActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvTimeParam = Utils.findRequiredViewAsType(source, R.id.tv_time_param, "field 'tvTimeParam'", TextView.class);
    target.cbParam = Utils.findRequiredViewAsType(source, R.id.cb_param, "field 'cbParam'", CheckBox.class);
    target.tvTimeRepair = Utils.findRequiredViewAsType(source, R.id.tv_time_repair, "field 'tvTimeRepair'", TextView.class);
    target.cbRepair = Utils.findRequiredViewAsType(source, R.id.cb_repair, "field 'cbRepair'", CheckBox.class);
    target.tvTimeKeep = Utils.findRequiredViewAsType(source, R.id.tv_time_keep, "field 'tvTimeKeep'", TextView.class);
    target.cbKeep = Utils.findRequiredViewAsType(source, R.id.cb_keep, "field 'cbKeep'", CheckBox.class);
    target.tvTimePolling = Utils.findRequiredViewAsType(source, R.id.tv_time_polling, "field 'tvTimePolling'", TextView.class);
    target.cbPolling = Utils.findRequiredViewAsType(source, R.id.cb_polling, "field 'cbPolling'", CheckBox.class);
    // All six clickable views share one handler method, so onViewClicked must tell them apart by
    // the view it receives, for example by its id. The debouncing listener drops a second click
    // that arrives before the main thread has finished with the first.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    viewLlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_param, "method 'onViewClicked'");
    viewLlParam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repair, "method 'onViewClicked'");
    viewLlRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_keep, "method 'onViewClicked'");
    viewLlKeep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_polling, "method 'onViewClicked'");
    viewLlPolling = view;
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
    T target = this.target;
    // A second call throws here, since the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are cleared, the activity no longer holds the layout's views.
    target.cbAll = null;
    target.tvTimeParam = null;
    target.cbParam = null;
    target.tvTimeRepair = null;
    target.cbRepair = null;
    target.tvTimeKeep = null;
    target.cbKeep = null;
    target.tvTimePolling = null;
    target.cbPolling = null;

    // Each handler is removed before its reference is dropped, so the views stop calling into the
    // target after unbinding.
    viewLlAll.setOnClickListener(null);
    viewLlAll = null;
    viewLlParam.setOnClickListener(null);
    viewLlParam = null;
    viewLlRepair.setOnClickListener(null);
    viewLlRepair = null;
    viewLlKeep.setOnClickListener(null);
    viewLlKeep = null;
    viewLlPolling.setOnClickListener(null);
    viewLlPolling = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
