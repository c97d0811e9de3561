/*
 * Connects DeviceInfoNotesActivity's fields to the views in its layout and routes taps on the two
 * filter labels to the activity's onClick. The constructor looks up each view by id, fails if one
 * is missing, stores the view on the activity and keeps the clickable ones so that unbind can
 * detach their listeners. unbind clears all of these and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceInfoNotesActivity_ViewBinding implements Unbinder {
  private DeviceInfoNotesActivity target;

  private View tvContent1View;
  private View tvContent2View;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public DeviceInfoNotesActivity_ViewBinding(DeviceInfoNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoNotesActivity_ViewBinding(final DeviceInfoNotesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_content1, "field 'tvContent1' and method 'onClick'");
    target.tvContent1 = Utils.castView(view, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    tvContent1View = view;
    // The debouncing listener drops rapid repeated taps before forwarding a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content2, "field 'tvContent2' and method 'onClick'");
    target.tvContent2 = Utils.castView(view, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    tvContent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceInfoNotesActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvTotal = null;
    target.recyclerView = null;

    tvContent1View.setOnClickListener(null);
    tvContent1View = null;
    tvContent2View.setOnClickListener(null);
    tvContent2View = null;
  }
}
