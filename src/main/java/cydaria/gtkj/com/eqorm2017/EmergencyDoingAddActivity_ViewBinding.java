/*
 * Connects EmergencyDoingAddActivity's text field, image grid and form layout to their views by
 * id, and routes submit button clicks to onViewClicked. unbind clears those fields and the click
 * listener and may run only once per binding.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class EmergencyDoingAddActivity_ViewBinding implements Unbinder {
  private EmergencyDoingAddActivity target;

  private View btnSubmitView;

  @UiThread
  public EmergencyDoingAddActivity_ViewBinding(EmergencyDoingAddActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyDoingAddActivity_ViewBinding(final EmergencyDoingAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyDoingAddActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recyclerView = null;
    target.llNormal = null;

    // Removing the listener drops the button's reference back to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
