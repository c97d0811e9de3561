/*
 * Connects the views of DeviceCheckModifyActivity's layout to its fields and sends taps on the ok
 * button to onViewClicked, and unbind undoes both. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up each id in the given source view and
 * throws if a view is missing or has the wrong type. unbind can be called only once, because a
 * second call throws.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceCheckModifyActivity_ViewBinding implements Unbinder {
  private DeviceCheckModifyActivity target;

  /**
   * Stored only so unbind can remove the click listener again, because the target's btnSubmit
   * field is cleared separately.
   */
  private View btnSubmitView;

  public DeviceCheckModifyActivity_ViewBinding(DeviceCheckModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCheckModifyActivity_ViewBinding(final DeviceCheckModifyActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    View view;
    // The btn_ok view backs both the btnSubmit field and the click handler, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_ok, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener filters rapid repeat taps before it forwards a click to the
    // activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceCheckModifyActivity target = this.target;
    // this.target is nulled right after this check, so a repeated unbind reaches this throw
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.llBottom = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // view.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
