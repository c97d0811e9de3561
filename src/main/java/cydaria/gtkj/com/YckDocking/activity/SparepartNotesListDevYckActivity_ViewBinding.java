/*
 * Binds the activity's search bar and RecyclerView from its layout into its fields, and nulls both
 * on unbind. unbind clears its own target first, so a second call throws IllegalStateException
 * instead of clearing again.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;

public class SparepartNotesListDevYckActivity_ViewBinding implements Unbinder {
  private SparepartNotesListDevYckActivity target;

  public SparepartNotesListDevYckActivity_ViewBinding(SparepartNotesListDevYckActivity target) {
    // Looks up views from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SparepartNotesListDevYckActivity_ViewBinding(SparepartNotesListDevYckActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SparepartNotesListDevYckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusSearchbar = null;
    target.recyclerView = null;
  }
}
