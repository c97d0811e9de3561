/*
 * Connects the fragment's annotated fields and its click handler to views in the inflated layout.
 * The constructor looks up the recycler, the header and the add-label views and stores them in the
 * fragment, then sends clicks on ll_add to onViewClicked. unbind clears those fields and the
 * listener, and may be called only once.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ServiceWorkFragment_ViewBinding implements Unbinder {
  private ServiceWorkFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View llAddView;

  public ServiceWorkFragment_ViewBinding(final ServiceWorkFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    llAddView = view;
    // A debouncing listener, so bursts of clicks on ll_add reach onViewClicked as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceWorkFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlHead = null;
    target.tvAdd = null;

    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
