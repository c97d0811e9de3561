/*
 * Binds OfflineWorkFragment, or a subclass through T, to its RecyclerView and its rl_head
 * LinearLayout, and clears both on unbind; the two fields are set and cleared in the same order.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineWorkFragment_ViewBinding<T extends OfflineWorkFragment> implements Unbinder {
  protected T target;

  /**
   * Binds the list and its head row. A missing id throws and names the field.
   */
  public OfflineWorkFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The local copy lets the fields be cleared after target itself is nulled, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlHead = null;
  }
}
