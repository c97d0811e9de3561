/*
 * Connects a DeviceListActivity to its layout. The constructor looks up eleven views by id and
 * stores them in the activity's fields. It then finds seven clickable views and gives each a
 * listener that forwards clicks to the activity's single onClick method. The clickable views are
 * also kept in this object so that unbind can later detach those listeners. Every field is cleared
 * at that point, and unbind may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;

public class DeviceListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind clears it first, which is how a second call is
   * detected.
   */
  private DeviceListActivity target;

  /**
   * This and the six fields below hold only the clickable views. unbind needs them to remove the
   * listeners, because the activity has no fields for these views.
   */
  private View viewIvBack;

  private View viewIvQrcode;

  private View viewLlType;

  private View viewLlDepartment;

  private View viewLlFilter;

  private View viewFab;

  private View viewIvDel;

  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent or the view is not of the given
    // class. The description string names the field in that error.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivDownType = Utils.findRequiredViewAsType(source, R.id.iv_down_type, "field 'ivDownType'", ImageView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.ivDownDepartment = Utils.findRequiredViewAsType(source, R.id.iv_down_department, "field 'ivDownDepartment'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // Found without a type check because only setOnClickListener is needed. All seven views share
    // target.onClick, so that method must tell clicks apart by the id of v.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been processed, so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
    viewIvQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_department, "method 'onClick'");
    viewLlDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    viewLlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "method 'onClick'");
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local variable so the field can be cleared at once while the views are still
    // reachable.
    DeviceListActivity target = this.target;
    // A second unbind, or one after a failed bind, reaches this line with a null target and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released even if the activity object
    // outlives its layout.
    target.edSearch = null;
    target.recyclerView = null;
    target.tvType = null;
    target.ivDownType = null;
    target.tvDepartment = null;
    target.ivDownDepartment = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.tvTotal = null;
    target.llCode = null;
    target.tvCode = null;

    // Each listener captures target, so it is detached before its view reference is dropped.
    // Otherwise a view still held elsewhere could keep the activity alive.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvQrcode.setOnClickListener(null);
    viewIvQrcode = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewLlDepartment.setOnClickListener(null);
    viewLlDepartment = null;
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
  }
}
