/*
 * Connects OfflineAddTroubleListActivity to its layout. The constructor assigns the add icon, add
 * label and RecyclerView fields from source. It sends clicks on the surrounding ll_add container,
 * not on the icon or label themselves, to onClick. unbind clears the three fields and that
 * listener, and throws IllegalStateException if the bindings were already cleared.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineAddTroubleListActivity_ViewBinding<T extends OfflineAddTroubleListActivity> implements Unbinder {
  protected T target;

  private View llAddView;

  public OfflineAddTroubleListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    llAddView = view;
    // The debounced listener suppresses rapid repeated clicks, so a quick double tap opens the
    // scanner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivAdd = null;
    target.tvAdd = null;
    target.recyclerView = null;

    llAddView.setOnClickListener(null);
    llAddView = null;

    this.target = null;
  }
}
