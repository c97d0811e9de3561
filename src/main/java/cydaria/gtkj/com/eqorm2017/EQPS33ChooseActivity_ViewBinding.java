/*
 * Connects EQPS33ChooseActivity to its layout by looking up the two RecyclerViews by id into the
 * activity's fields and routing btn_ok clicks to onViewClicked. unbind clears these links and may
 * run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class EQPS33ChooseActivity_ViewBinding implements Unbinder {
  private EQPS33ChooseActivity target;

  private View btnOkView;

  public EQPS33ChooseActivity_ViewBinding(EQPS33ChooseActivity target) {
    // The window's decor view is used as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public EQPS33ChooseActivity_ViewBinding(final EQPS33ChooseActivity target, View source) {
    this.target = target;

    View view;
    target.flRecyeler = Utils.findRequiredViewAsType(source, R.id.fl_recyeler, "field 'flRecyeler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, in addition to the ClickUtil
    // check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EQPS33ChooseActivity target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRecyeler = null;
    target.recyclerView = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
