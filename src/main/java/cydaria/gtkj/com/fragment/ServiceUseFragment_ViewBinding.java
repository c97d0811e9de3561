/*
 * Wires ServiceUseFragment's three view fields to views in the inflated layout and forwards ll_add
 * clicks, through a debouncing listener, to onViewClicked. unbind clears those fields and the
 * listener and works once; a second call throws IllegalStateException.
 */
package cydaria.gtkj.com.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ServiceUseFragment_ViewBinding<T extends ServiceUseFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the ll_add view so unbind can detach its click listener.
   */
  private View view2131231226;

  public ServiceUseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field if the id is missing or of the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvAdd = null;
    target.llAdd = null;

    view2131231226.setOnClickListener(null);
    view2131231226 = null;

    this.target = null;
  }
}
