/*
 * Binds OfflineKeepDetailFragment, or any subclass of it through T, to its RecyclerView and clears
 * that field on unbind; target is protected, so subclass bindings can read it.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineKeepDetailFragment_ViewBinding<T extends OfflineKeepDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Binds the list; the header's views are looked up when the header is inflated.
   */
  public OfflineKeepDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind finds a target; later ones throw because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
