/*
 * Wires KeepOrderWorkFragment's annotated fields and click handler to views found in an inflated
 * layout, and undoes that wiring. The constructor looks up the three required views by id, casts
 * them to the field types, and attaches a debouncing listener on ll_add that forwards to
 * onViewClicked. unbind clears those fields and the listener and may run only once.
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

public class KeepOrderWorkFragment_ViewBinding implements Unbinder {
  private KeepOrderWorkFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View llAddView;

  public KeepOrderWorkFragment_ViewBinding(final KeepOrderWorkFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes these lookups throw instead of leaving a
    // null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KeepOrderWorkFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlHead = null;
    target.tvAdd = null;

    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
