/*
 * Wires the views of TroubleDeviceChangeActivity's layout into its fields and routes taps on the
 * OK button to its onClick method; unbind undoes that wiring. The constructor looks each view up
 * by id in the given root view, so the layout must contain all four ids with the expected types.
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

public class TroubleDeviceChangeActivity_ViewBinding implements Unbinder {
  private TroubleDeviceChangeActivity target;

  /**
   * Kept only so unbind can detach the listener it set on the OK button.
   */
  private View btnOkView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public TroubleDeviceChangeActivity_ViewBinding(TroubleDeviceChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TroubleDeviceChangeActivity_ViewBinding(final TroubleDeviceChangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    // Fetched as a plain View because it is both the field value and the click source.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener filters rapid repeat taps before calling onClick, which takes no
    // view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TroubleDeviceChangeActivity target = this.target;
    // A second call throws, because the first call already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.llBottom = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
