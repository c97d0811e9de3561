/*
 * The constructor binds the tvCangku text, the rlHead layout and the parts list from an inflated
 * layout into the fragment's fields. unbind clears the same three fields and drops the target, and
 * a second unbind throws because the target is already null.
 */
package cydaria.gtkj.com.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineKeepChangeFragment_ViewBinding<T extends OfflineKeepChangeFragment> implements Unbinder {
  protected T target;

  public OfflineKeepChangeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, so the layout and these fields must
    // stay in step.
    target.tvCangku = Utils.findRequiredViewAsType(source, R.id.tv_cangku, "field 'tvCangku'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCangku = null;
    target.rlHead = null;
    target.recyclerView = null;
  }
}
