/*
 * Connects `PurchaseDetail2YckFragment` to its inflated layout. The constructor finds each view by
 * id in `source` and writes it into the fragment's fields. `unbind` sets those fields back to
 * null.
 */
package cydaria.gtkj.com.YckDocking.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class PurchaseDetail2YckFragment_ViewBinding implements Unbinder {
  private PurchaseDetail2YckFragment target;

  /**
   * Each lookup fails when the id is missing from `source` or the view has another type; the
   * quoted field name is used in that error message.
   */
  public PurchaseDetail2YckFragment_ViewBinding(PurchaseDetail2YckFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
    target.number3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'number3'", TextView.class);
    target.number4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'number4'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseDetail2YckFragment target = this.target;
    // A second call to unbind fails here, because the first call clears `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.number4 = null;
    target.ll_bottom = null;
    target.tv_total = null;
  }
}
