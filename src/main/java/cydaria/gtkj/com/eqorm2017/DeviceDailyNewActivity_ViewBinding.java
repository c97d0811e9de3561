/*
 * Connects DeviceDailyNewActivity to its layout: it assigns the list, the submit container and the
 * submit label to the activity's fields. A tap on the submit container goes through a debouncing
 * listener to the activity's onClick. unbind clears the fields and removes the listener, and may
 * run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceDailyNewActivity_ViewBinding implements Unbinder {
  private DeviceDailyNewActivity target;

  /**
   * Kept so unbind can detach the submit listener.
   */
  private View llSubmitClickView;

  public DeviceDailyNewActivity_ViewBinding(DeviceDailyNewActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDailyNewActivity_ViewBinding(final DeviceDailyNewActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onClick'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    llSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on; onClick takes no arguments.
        target.onClick();
      }
    });
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDailyNewActivity target = this.target;
    // Unbinding twice throws, since target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llSubmit = null;
    target.tvSubmit = null;

    llSubmitClickView.setOnClickListener(null);
    llSubmitClickView = null;
  }
}
