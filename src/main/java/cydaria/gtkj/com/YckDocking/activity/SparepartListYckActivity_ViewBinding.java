/*
 * Binds the search bar, list, text labels, arrow icons and four clickable rows from the activity's
 * layout into fields of SparepartListYckActivity. The four rows ll_cangku, ll_type, ll_yujing and
 * ll_filter all send clicks to the activity's single onClick method through debounced listeners.
 * unbind undoes this: it nulls every bound field, detaches the four listeners and drops its own
 * references. A second unbind call throws.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;

public class SparepartListYckActivity_ViewBinding implements Unbinder {
  private SparepartListYckActivity target;

  /**
   * Kept so unbind can still reach this row to detach its listener after target.llCangku has been
   * nulled. The other three row fields below exist for the same reason.
   */
  private View llCangkuView;

  private View llTypeView;

  private View llYujingView;

  private View llFilterView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SparepartListYckActivity_ViewBinding(SparepartListYckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SparepartListYckActivity_ViewBinding(final SparepartListYckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error message.
    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.cangku = Utils.findRequiredViewAsType(source, R.id.cangku, "field 'cangku'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.yujing = Utils.findRequiredViewAsType(source, R.id.yujing, "field 'yujing'", TextView.class);
    // The description names both the field and the click method because this one view feeds both
    // of them.
    view = Utils.findRequiredView(source, R.id.ll_cangku, "field 'llCangku' and method 'onClick'");
    target.llCangku = Utils.castView(view, R.id.ll_cangku, "field 'llCangku'", LinearLayout.class);
    llCangkuView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one quick double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four rows call this same method, so the activity has to tell them apart by the id of
        // v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yujing, "field 'llYujing' and method 'onClick'");
    target.llYujing = Utils.castView(view, R.id.ll_yujing, "field 'llYujing'", LinearLayout.class);
    llYujingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDownCangku = Utils.findRequiredViewAsType(source, R.id.iv_down_cangku, "field 'ivDownCangku'", ImageView.class);
    target.ivDownType = Utils.findRequiredViewAsType(source, R.id.iv_down_type, "field 'ivDownType'", ImageView.class);
    target.ivDownYujing = Utils.findRequiredViewAsType(source, R.id.iv_down_yujing, "field 'ivDownYujing'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated unbind finds
    // null and throws instead of running the clearing again.
    SparepartListYckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusSearchbar = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.cangku = null;
    target.tvType = null;
    target.yujing = null;
    target.llCangku = null;
    target.llType = null;
    target.llYujing = null;
    target.llFilter = null;
    target.ivDownCangku = null;
    target.ivDownType = null;
    target.ivDownYujing = null;

    // The listener is cleared through the kept view, because target.llCangku was already set to
    // null above.
    llCangkuView.setOnClickListener(null);
    llCangkuView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llYujingView.setOnClickListener(null);
    llYujingView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
  }
}
