/*
 * Connects SparepartFragment's annotated fields and click handler to views in a layout root. The
 * constructor looks up six views and assigns them to the fragment's fields. It also routes clicks
 * on ll_less and ll_enough to onViewClicked through debouncing listeners. unbind clears those
 * fields and listeners, and a second call throws IllegalStateException.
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

public class SparepartFragment_ViewBinding implements Unbinder {
  private SparepartFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewLess;

  private View viewEnough;

  public SparepartFragment_ViewBinding(final SparepartFragment target, View source) {
    this.target = target;

    View view;
    // A lookup whose id is missing from source throws, with the quoted description naming the
    // field or method.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvLess = Utils.findRequiredViewAsType(source, R.id.tv_less, "field 'tvLess'", TextView.class);
    target.tvEnough = Utils.findRequiredViewAsType(source, R.id.tv_enough, "field 'tvEnough'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_less, "method 'onViewClicked'");
    viewLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enough, "method 'onViewClicked'");
    viewEnough = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SparepartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any repeat call fail the null check above.
    this.target = null;

    target.llTop = null;
    target.line = null;
    target.tvLess = null;
    target.tvEnough = null;
    target.statusBar = null;
    target.recyclerView = null;

    viewLess.setOnClickListener(null);
    viewLess = null;
    viewEnough.setOnClickListener(null);
    viewEnough = null;
  }
}
