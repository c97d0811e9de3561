/*
 * Binds the single RecyclerView of the spare-part info screen to its activity field and clears it
 * on unbind. unbind may be called only once; a second call throws.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SparepartInfoYckActivity_ViewBinding implements Unbinder {
  private SparepartInfoYckActivity target;

  public SparepartInfoYckActivity_ViewBinding(SparepartInfoYckActivity target) {
    // Lookup starts at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SparepartInfoYckActivity_ViewBinding(SparepartInfoYckActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SparepartInfoYckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
