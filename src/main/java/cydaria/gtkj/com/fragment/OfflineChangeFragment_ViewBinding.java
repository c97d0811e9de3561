/*
 * Assigns OfflineChangeFragment's three view fields from the inflated layout.
 * findRequiredViewAsType fails if an id is missing or has the wrong view type. unbind clears the
 * fields again.
 */
package cydaria.gtkj.com.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineChangeFragment_ViewBinding<T extends OfflineChangeFragment> implements Unbinder {
  protected T target;

  public OfflineChangeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCangku = Utils.findRequiredViewAsType(source, R.id.tv_cangku, "field 'tvCangku'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After one unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCangku = null;
    target.rlHead = null;
    target.recyclerView = null;

    this.target = null;
  }
}
