/*
 * Binds a ComChooseMulti2Activity's two RecyclerViews and submit button to its fields and sends
 * button clicks to its onViewClicked, then undoes all of it in unbind. The constructor fails if
 * any view is missing from the given tree. It keeps the button so its listener can be detached
 * later.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ComChooseMulti2Activity_ViewBinding implements Unbinder {
  private ComChooseMulti2Activity target;

  private View viewSubmit;

  public ComChooseMulti2Activity_ViewBinding(ComChooseMulti2Activity target) {
    // With no source view given, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ComChooseMulti2Activity_ViewBinding(final ComChooseMulti2Activity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Kept only so unbind can remove the click listener.
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'rvChoose'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ComChooseMulti2Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSubmit = null;
    target.rvChoose = null;

    // Detaching the listener stops late clicks from reaching an activity whose fields are now
    // null.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
