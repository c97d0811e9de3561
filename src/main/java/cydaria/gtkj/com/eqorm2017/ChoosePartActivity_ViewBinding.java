/*
 * Binds a ChoosePartActivity's views and click handlers, and later releases them. The constructor
 * looks up five views under a root view and stores them in the activity's fields. It then gives
 * four more views click listeners that all forward to the activity's single onClick, keeping those
 * views here so unbind can detach them. unbind is meant to run once after construction; it clears
 * the fields and listeners, and a second call throws.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import cydaria.gtkj.com.R;

public class ChoosePartActivity_ViewBinding implements Unbinder {
  private ChoosePartActivity target;

  private View btnSearchView;

  private View btnSubmitView;

  private View llChooseNumberView;

  private View llTypeView;

  public ChoosePartActivity_ViewBinding(ChoosePartActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePartActivity_ViewBinding(final ChoosePartActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent or the view has the wrong class; the
    // string names the field in that error.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvChooseNumber = Utils.findRequiredViewAsType(source, R.id.tv_choose_number, "field 'tvChooseNumber'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    // All four listeners call the same target.onClick, which must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_number, "method 'onClick'");
    llChooseNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.tvType = null;
    target.edSearch = null;
    target.tabLayout = null;
    target.tvChooseNumber = null;
    target.viewpager = null;

    // Removing each listener drops the view's link to the listener, which captures target.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llChooseNumberView.setOnClickListener(null);
    llChooseNumberView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
  }
}
