/*
 * Connects the search bar and recycler view of KeepCheckFromListActivity to its layout views;
 * unbind() nulls them again and releases the activity.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;

public class KeepCheckFromListActivity_ViewBinding implements Unbinder {
  private KeepCheckFromListActivity target;

  public KeepCheckFromListActivity_ViewBinding(KeepCheckFromListActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public KeepCheckFromListActivity_ViewBinding(KeepCheckFromListActivity target, View source) {
    this.target = target;

    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KeepCheckFromListActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusSearchbar = null;
    target.recyclerView = null;
  }
}
