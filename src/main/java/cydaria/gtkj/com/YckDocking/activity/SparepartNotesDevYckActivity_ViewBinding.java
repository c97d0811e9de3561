/*
 * Binds the activity's single RecyclerView from its layout and nulls it again on unbind. A
 * repeated unbind throws IllegalStateException.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SparepartNotesDevYckActivity_ViewBinding implements Unbinder {
  private SparepartNotesDevYckActivity target;

  public SparepartNotesDevYckActivity_ViewBinding(SparepartNotesDevYckActivity target) {
    // Searches from the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public SparepartNotesDevYckActivity_ViewBinding(SparepartNotesDevYckActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SparepartNotesDevYckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
