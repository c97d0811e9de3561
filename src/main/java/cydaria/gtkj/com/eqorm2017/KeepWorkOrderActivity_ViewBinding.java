/*
 * Looks up eleven views of the activity by id inside a source view tree and stores them in the
 * activity's fields, and four of them also get debounced click listeners that all forward to the
 * activity's single onClick. unbind nulls every field and detaches those four listeners. The null
 * target marks the binding as spent, so a second call throws. The constructor must run after the
 * layout holding these ids is present, since each required lookup fails otherwise.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;

public class KeepWorkOrderActivity_ViewBinding implements Unbinder {
  private KeepWorkOrderActivity target;

  /**
   * Each click-view field holds the same object as the matching target field, kept separately
   * because unbind nulls the target fields before detaching listeners.
   */
  private View llErrorClickView;

  private View llMoreClickView;

  private View llSaveClickView;

  private View llEndClickView;

  public KeepWorkOrderActivity_ViewBinding(KeepWorkOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeepWorkOrderActivity_ViewBinding(final KeepWorkOrderActivity target, View source) {
    this.target = target;

    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so an error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClick'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorClickView = view;
    // All four listeners call the same onClick, so the activity has to tell the clicks apart by
    // the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onClick'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    llSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onClick'");
    target.llEnd = Utils.castView(view, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    llEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KeepWorkOrderActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so this throws instead of
    // touching click views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNormal = null;
    target.llEmpty = null;
    target.llError = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tvTotal = null;
    target.tvContent = null;
    target.llMore = null;
    target.llSave = null;
    target.llEnd = null;
    target.llBottom = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity,
    // which the views would otherwise keep reachable.
    llErrorClickView.setOnClickListener(null);
    llErrorClickView = null;
    llMoreClickView.setOnClickListener(null);
    llMoreClickView = null;
    llSaveClickView.setOnClickListener(null);
    llSaveClickView = null;
    llEndClickView.setOnClickListener(null);
    llEndClickView = null;
  }
}
