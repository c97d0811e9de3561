/*
 * Binds a NotifySettingActivity's layout views to that activity's fields and sends the clicks of
 * ten views to its single onViewClicked handler. The constructor finds each view by id under one
 * root view and attaches a ButterKnife DebouncingOnClickListener to each clickable one. It keeps
 * those clickable views in its own fields so that unbind can later detach the listeners. It also
 * clears the activity's view fields. Bind once, then unbind at most once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class NotifySettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and nulled by unbind; a null value is how unbind
   * detects that it has already run.
   */
  private NotifySettingActivity target;

  /**
   * Each of these View fields holds a click target so unbind can remove its listener, including
   * views the activity has no field for.
   */
  private View llErrorView;

  private View btnOkView;

  private View llClassView;

  private View llStartTimeView;

  private View llEndTimeView;

  private View llSatView;

  private View llSunView;

  private View btnSubmitView;

  private View btnUpdateView;

  private View btnCancelView;

  public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in place,
    // because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  public NotifySettingActivity_ViewBinding(final NotifySettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, citing the quoted description, when the id is absent or the view is
    // not of the requested class.
    target.llNoOpen = Utils.findRequiredViewAsType(source, R.id.ll_no_open, "field 'llNoOpen'", LinearLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    // ll_error is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorView = view;
    // Every click target calls the same target.onViewClicked(v), so that handler must tell the
    // views apart by v's id. The debouncing base class filters out rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShowName = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'tvShowName'", TextView.class);
    target.tvShowClass = Utils.findRequiredViewAsType(source, R.id.tv_show_class, "field 'tvShowClass'", TextView.class);
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
    target.tvJumpTime = Utils.findRequiredViewAsType(source, R.id.tv_jump_time, "field 'tvJumpTime'", TextView.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    // btn_ok has no field on the activity, so this binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class, "method 'onViewClicked'");
    llClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sat, "method 'onViewClicked'");
    llSatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sun, "method 'onViewClicked'");
    llSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_cancel is the last of the ten click targets. Any view added here also needs matching
    // cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotifySettingActivity target = this.target;
    // A second call throws, because the first call nulls this.target before doing any cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views, so activity code that
    // touches them after unbind gets a NullPointerException.
    target.llNoOpen = null;
    target.tvClass = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rb1 = null;
    target.rb2 = null;
    target.llSet = null;
    target.llError = null;
    target.tvShowName = null;
    target.tvShowClass = null;
    target.tvShowTime = null;
    target.tvJumpTime = null;
    target.llShow = null;

    // Removing each listener breaks the chain from view to listener to activity, because every
    // listener captured target.
    llErrorView.setOnClickListener(null);
    llErrorView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    llSatView.setOnClickListener(null);
    llSatView = null;
    llSunView.setOnClickListener(null);
    llSunView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
