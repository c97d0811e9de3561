/*
 * Connects a QRHomeResultActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. Clicks from eight views are routed through debouncing
 * listeners to the activity's single onViewClicked handler. The clicked views are also kept in
 * this object so that unbind can detach their listeners later. unbind may run only once after
 * construction: it clears the activity's view fields and the listeners, and a second call throws.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class QRHomeResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private QRHomeResultActivity target;

  /**
   * Views that were given click listeners, held only so that unbind can clear those listeners. The
   * last four have no matching field in the activity.
   */
  private View ivOnOffView;
  private View llDailyView;
  private View llCheckView;
  private View llPointPollingView;
  private View llDetailView;
  private View llRepairView;
  private View llPositionView;
  private View llKeepView;

  public QRHomeResultActivity_ViewBinding(QRHomeResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the required lookups below throw because their ids are missing.
    this(target, target.getWindow().getDecorView());
  }

  public QRHomeResultActivity_ViewBinding(final QRHomeResultActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has another type.
    // The quoted text only names the field in that error message.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    target.tvKeepTime = Utils.findRequiredViewAsType(source, R.id.tv_keep_time, "field 'tvKeepTime'", TextView.class);
    target.tvCheckPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_check_plan_time, "field 'tvCheckPlanTime'", TextView.class);
    target.tvKeepPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_keep_plan_time, "field 'tvKeepPlanTime'", TextView.class);
    target.tvOnContent = Utils.findRequiredViewAsType(source, R.id.tv_on_content, "field 'tvOnContent'", TextView.class);
    // Clickable views are looked up once and then cast, so the same View instance is both stored
    // in the activity field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_on_off, "field 'ivOnOff' and method 'onViewClicked'");
    target.ivOnOff = Utils.castView(view, R.id.iv_on_off, "field 'ivOnOff'", ImageView.class);
    ivOnOffView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a rapid burst of taps reaches onViewClicked once. The handler tells the views
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_daily, "field 'llDaily' and method 'onViewClicked'");
    target.llDaily = Utils.castView(view, R.id.ll_daily, "field 'llDaily'", LinearLayout.class);
    llDailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_polling, "field 'llPointPolling' and method 'onViewClicked'");
    target.llPointPolling = Utils.castView(view, R.id.ll_point_polling, "field 'llPointPolling'", LinearLayout.class);
    llPointPollingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.name4 = Utils.findRequiredViewAsType(source, R.id.name4, "field 'name4'", TextView.class);
    target.name5 = Utils.findRequiredViewAsType(source, R.id.name5, "field 'name5'", TextView.class);
    // ll_detail, ll_repair, ll_position and ll_keep only get click listeners. The activity has no
    // field for them, so this class holds the only reference here.
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'onViewClicked'");
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repair, "method 'onViewClicked'");
    llRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_position, "method 'onViewClicked'");
    llPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_keep, "method 'onViewClicked'");
    llKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRHomeResultActivity target = this.target;
    // A second unbind throws here instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard above trips on any later call.
    this.target = null;

    target.tvCode = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvRepairTime = null;
    target.tvKeepTime = null;
    target.tvCheckPlanTime = null;
    target.tvKeepPlanTime = null;
    target.tvOnContent = null;
    target.ivOnOff = null;
    target.rlSwitch = null;
    target.llDaily = null;
    target.llCheck = null;
    target.llPointPolling = null;
    target.name1 = null;
    target.name2 = null;
    target.name3 = null;
    target.name4 = null;
    target.name5 = null;

    // Listeners are removed before the references are dropped, because afterwards nothing here can
    // reach these views.
    ivOnOffView.setOnClickListener(null);
    ivOnOffView = null;
    llDailyView.setOnClickListener(null);
    llDailyView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    llPointPollingView.setOnClickListener(null);
    llPointPollingView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    llRepairView.setOnClickListener(null);
    llRepairView = null;
    llPositionView.setOnClickListener(null);
    llPositionView = null;
    llKeepView.setOnClickListener(null);
    llKeepView = null;
  }
}
