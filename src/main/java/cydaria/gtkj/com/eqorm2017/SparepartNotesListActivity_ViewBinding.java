/*
 * Connects the record list screen's search bar and list view to the activity's fields and clears
 * them again in unbind. The one-argument constructor searches the window's decor view, so the
 * content view must be set before binding. A missing view, or one of the wrong type, makes
 * construction fail.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;

public class SparepartNotesListActivity_ViewBinding implements Unbinder {
  private SparepartNotesListActivity target;

  public SparepartNotesListActivity_ViewBinding(SparepartNotesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SparepartNotesListActivity_ViewBinding(SparepartNotesListActivity target, View source) {
    this.target = target;

    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SparepartNotesListActivity target = this.target;
    // Clearing target first turns a repeated unbind into an exception rather than a second
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusSearchbar = null;
    target.recyclerView = null;
  }
}
