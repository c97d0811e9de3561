/*
 * Connects SetCommonTypeActivity's views when ButterKnife.bind runs: the constructor looks up
 * tvAdd and recyclerView by id in the window's decor view and sends debounced ll_add clicks to
 * onViewClicked. unbind clears these references, and a second call throws because target is
 * already null.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SetCommonTypeActivity_ViewBinding implements Unbinder {
  private SetCommonTypeActivity target;

  private View viewLlAdd;

  public SetCommonTypeActivity_ViewBinding(SetCommonTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetCommonTypeActivity_ViewBinding(final SetCommonTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws with the quoted description if the layout has no ll_add.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetCommonTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.recyclerView = null;

    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
  }
}
