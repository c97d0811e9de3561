/*
 * Connects a FilterPointPlanPopup to its layout. It stores the two radio buttons, the radio group
 * and the two date text views in the popup's fields. Every clickable view, both date fields and
 * all three buttons, sends its clicks to the popup's single onClick through a debouncing listener
 * that drops rapid repeat taps. unbind nulls the popup's fields, detaches every listener and drops
 * the stored views. It must follow construction and may run only once.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class FilterPointPlanPopup_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a second unbind call is rejected because of it.
   */
  private FilterPointPlanPopup target;

  /**
   * The clickable views are kept here as well as in the popup's fields, because unbind nulls those
   * fields before it detaches the listeners.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View btnClearView;

  private View btnCancelView;

  private View btnOkView;

  @UiThread
  public FilterPointPlanPopup_ViewBinding(FilterPointPlanPopup target) {
    this(target, target);
  }

  @UiThread
  public FilterPointPlanPopup_ViewBinding(final FilterPointPlanPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has the wrong type.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // A single lookup serves both the tvStartTime field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    // castView throws if the view found is not a TextView.
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPointPlanPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails at the check above.
    this.target = null;

    // Nulling these fields means the popup cannot use its views after unbind.
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Detaching each listener leaves the views holding no reference to the popup.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
