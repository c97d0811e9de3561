/*
 * Binds the fragment's views and click handlers by resource id. The header text, the storage icon
 * and the add button all call onViewClicked, and unbind releases everything it set. Each required
 * lookup fails if its id is missing from the inflated layout.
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

public class AddAccessChangeFragment_ViewBinding implements Unbinder {
  private AddAccessChangeFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View tvCangkuView;

  private View ivCangkuView;

  private View btnAddView;

  public AddAccessChangeFragment_ViewBinding(final AddAccessChangeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cangku, "field 'tvCangku' and method 'onViewClicked'");
    target.tvCangku = Utils.castView(view, R.id.tv_cangku, "field 'tvCangku'", TextView.class);
    tvCangkuView = view;
    // The debouncing wrapper suppresses rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cangku, "method 'onViewClicked'");
    ivCangkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAccessChangeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the bound fields so the fragment stops holding views of a destroyed layout.
    target.tvCangku = null;
    target.rlHead = null;
    target.recyclerView = null;

    tvCangkuView.setOnClickListener(null);
    tvCangkuView = null;
    ivCangkuView.setOnClickListener(null);
    ivCangkuView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
