/*
 * Connects the record detail screen's single list view to the activity field and clears it again
 * in unbind. The lookup fails during construction if the view is missing or is not a RecyclerView.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SparepartNotesActivity_ViewBinding implements Unbinder {
  private SparepartNotesActivity target;

  public SparepartNotesActivity_ViewBinding(SparepartNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SparepartNotesActivity_ViewBinding(SparepartNotesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SparepartNotesActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
