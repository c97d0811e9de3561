/*
 * Binds the five views PartCheck2Fragment declares with @BindView, looking each up by id in the
 * inflated view. Utils.findRequiredViewAsType throws if a view is missing or has another type.
 * unbind clears every field and forgets the target, so a second call throws IllegalStateException.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;

public class PartCheck2Fragment_ViewBinding implements Unbinder {
  private PartCheck2Fragment target;

  public PartCheck2Fragment_ViewBinding(PartCheck2Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
    target.number3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'number3'", TextView.class);
  }

  @Override
  public void unbind() {
    PartCheck2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cusSearchbar = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
  }
}
