/*
 * ButterKnife binding for EmergencyDoingActivity. The constructor finds the recycler view, the
 * submit button and the two layouts by id and writes them into the activity's fields. It also
 * routes clicks on btn_submit and ll_error to onViewClicked through DebouncingOnClickListener.
 * unbind clears those fields and both listeners, and a second call throws.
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

public class EmergencyDoingActivity_ViewBinding implements Unbinder {
  private EmergencyDoingActivity target;

  private View btnSubmitView;
  private View llErrorView;

  public EmergencyDoingActivity_ViewBinding(EmergencyDoingActivity target) {
    // Searches the window's decor view, so all four ids must be in the activity layout or the
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyDoingActivity_ViewBinding(final EmergencyDoingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, in addition to the ClickUtil
    // check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyDoingActivity target = this.target;
    // The nulled target marks the bindings as released; a second unbind throws instead of clearing
    // them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSubmit = null;
    target.llNormal = null;
    target.llError = null;

    // Removing the listeners stops the retained views from pointing back at the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
