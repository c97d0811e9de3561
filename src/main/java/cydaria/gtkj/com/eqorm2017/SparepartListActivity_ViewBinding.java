/*
 * Connects the spare-part list screen's views to its activity fields and sends clicks on four
 * containers to the activity's single onClick, then undoes both in unbind. The constructor looks
 * up each required view by id under the source root, so a missing view or one of the wrong type
 * makes construction fail. The four clickable views are also kept in this object's own fields,
 * because unbind nulls the activity's fields first and still needs the views to detach their
 * listeners. One binding can be unbound only once; a second call throws.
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
import cydaria.gtkj.com.view.CusSearchBar;

public class SparepartListActivity_ViewBinding implements Unbinder {
  private SparepartListActivity target;

  /**
   * Each of these four view fields exists only so unbind can remove the click listener that the
   * constructor attached.
   */
  private View llCangkuView;

  private View llTypeView;

  private View llYujingView;

  /**
   * The filter container has no matching activity field, so this is the only reference to it that
   * unbind can use.
   */
  private View llFilterView;

  public SparepartListActivity_ViewBinding(SparepartListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SparepartListActivity_ViewBinding(final SparepartListActivity target, View source) {
    this.target = target;

    View view;
    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.cangku = Utils.findRequiredViewAsType(source, R.id.cangku, "field 'cangku'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.yujing = Utils.findRequiredViewAsType(source, R.id.yujing, "field 'yujing'", TextView.class);
    // One lookup serves both the field and the click binding; the description string names both so
    // a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.ll_cangku, "field 'llCangku' and method 'onClick'");
    target.llCangku = Utils.castView(view, R.id.ll_cangku, "field 'llCangku'", LinearLayout.class);
    llCangkuView = view;
    // Every clickable container forwards to the same target.onClick, which must tell them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.ivDownCangku = Utils.findRequiredViewAsType(source, R.id.iv_down_cangku, "field 'ivDownCangku'", ImageView.class);
    target.ivDownType = Utils.findRequiredViewAsType(source, R.id.iv_down_type, "field 'ivDownType'", ImageView.class);
    target.ivDownYujing = Utils.findRequiredViewAsType(source, R.id.iv_down_yujing, "field 'ivDownYujing'", ImageView.class);
    // Bound for clicks only, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SparepartListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than touch fields a second
    // time.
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
    target.ivDownCangku = null;
    target.ivDownType = null;
    target.ivDownYujing = null;

    // Listeners are detached through the locally held views, because the activity's fields above
    // are already null.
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
