/*
 * Connects OutInSparePartFragment's fields to views in its inflated layout and sends clicks on
 * tv_cangku, iv_cangku and btn_add to onViewClicked through debouncing listeners. unbind reverses
 * this.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OutInSparePartFragment_ViewBinding implements Unbinder {
  private OutInSparePartFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f080401;

  private View view7f0801b6;

  private View view7f080095;

  public OutInSparePartFragment_ViewBinding(final OutInSparePartFragment target, View source) {
    this.target = target;

    View view;
    // tv_cangku is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_cangku, "field 'tvCangku' and method 'onViewClicked'");
    target.tvCangku = Utils.castView(view, R.id.tv_cangku, "field 'tvCangku'", TextView.class);
    view7f080401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cangku, "method 'onViewClicked'");
    view7f0801b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutInSparePartFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCangku = null;
    target.rlHead = null;
    target.recyclerView = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    view7f080401.setOnClickListener(null);
    view7f080401 = null;
    view7f0801b6.setOnClickListener(null);
    view7f0801b6 = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
  }
}
