/*
 * Binds PrintConnectActivity's layout views to its fields and sends clicks on three of them (the
 * way layout, the status text and the device search layout) to its onViewClicked. The constructor
 * looks up each view by id under a root view and casts it to the field's type, and the description
 * strings label the error raised when a required view is absent or of the wrong type. The three
 * clickable views are also kept here so that unbind can detach their listeners after clearing
 * every field it set on the activity.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class PrintConnectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; setting it to null is what marks the bindings as cleared.
   */
  private PrintConnectActivity target;

  /**
   * Clickable views are remembered separately because unbind must remove their listeners, not just
   * null the activity's fields.
   */
  private View layoutWayView;

  private View tvStatusView;

  private View layoutDeviceSearchView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups fail.
   */
  public PrintConnectActivity_ViewBinding(PrintConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintConnectActivity_ViewBinding(final PrintConnectActivity target, View source) {
    this.target = target;

    View view;
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    // Fetched first as a plain View because it serves both as the layoutWay field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.layout_way, "field 'layoutWay' and method 'onViewClicked'");
    target.layoutWay = Utils.castView(view, R.id.layout_way, "field 'layoutWay'", LinearLayout.class);
    layoutWayView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views share this one handler, so the activity has to branch on the
        // clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.urlEdit1 = Utils.findRequiredViewAsType(source, R.id.urlEdit1, "field 'urlEdit1'", EditText.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    target.defaultBtn = Utils.findRequiredViewAsType(source, R.id.defaultBtn, "field 'defaultBtn'", Button.class);
    target.layoutPc = Utils.findRequiredViewAsType(source, R.id.layout_pc, "field 'layoutPc'", LinearLayout.class);
    target.ckBlue = Utils.findRequiredViewAsType(source, R.id.ck_blue, "field 'ckBlue'", CheckBox.class);
    target.tvDeviceConnected = Utils.findRequiredViewAsType(source, R.id.tv_device_connected, "field 'tvDeviceConnected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.layout_device_search, "field 'layoutDeviceSearch' and method 'onViewClicked'");
    target.layoutDeviceSearch = Utils.castView(view, R.id.layout_device_search, "field 'layoutDeviceSearch'", LinearLayout.class);
    layoutDeviceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.layoutBlue = Utils.findRequiredViewAsType(source, R.id.layout_blue, "field 'layoutBlue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrintConnectActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is detected even if a later step throws.
    this.target = null;

    target.tvWay = null;
    target.layoutWay = null;
    target.urlEdit1 = null;
    target.confirmBtn = null;
    target.defaultBtn = null;
    target.layoutPc = null;
    target.ckBlue = null;
    target.tvDeviceConnected = null;
    target.tvStatus = null;
    target.progressBar = null;
    target.layoutDeviceSearch = null;
    target.list = null;
    target.layoutBlue = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, each of which
    // captures the activity.
    layoutWayView.setOnClickListener(null);
    layoutWayView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    layoutDeviceSearchView.setOnClickListener(null);
    layoutDeviceSearchView = null;
  }
}
