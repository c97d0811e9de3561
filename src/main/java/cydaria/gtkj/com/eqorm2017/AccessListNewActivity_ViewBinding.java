/*
 * Connects the activity's annotated fields to views found under a given root view, and routes
 * clicks on the filter icon and the search button to the activity's onClick through a listener
 * that ignores rapid repeat taps. unbind clears those fields and both click listeners; a second
 * call throws IllegalStateException.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AccessListNewActivity_ViewBinding implements Unbinder {
  private AccessListNewActivity target;

  private View ivFilterView;
  private View btnSearchView;

  public AccessListNewActivity_ViewBinding(AccessListNewActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AccessListNewActivity_ViewBinding(final AccessListNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field or method name when the id is missing or
    // has another type.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.searchLine = Utils.findRequiredView(source, R.id.search_line, "field 'searchLine'");
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccessListNewActivity target = this.target;
    // target becomes null after the first unbind, which is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.recyclerView = null;
    target.ivFilter = null;
    target.searchLine = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
