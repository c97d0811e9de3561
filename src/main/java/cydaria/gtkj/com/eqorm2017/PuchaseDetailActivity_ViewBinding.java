/*
 * Binds the single RecyclerView of PuchaseDetailActivity's layout to its field, looking it up
 * under the window's decor view unless another root is given. unbind nulls the field and throws if
 * called a second time.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class PuchaseDetailActivity_ViewBinding implements Unbinder {
  private PuchaseDetailActivity target;

  public PuchaseDetailActivity_ViewBinding(PuchaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PuchaseDetailActivity_ViewBinding(PuchaseDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PuchaseDetailActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
