/*
 * Looks up the activity's four views by id into its fields, failing if one is missing, and routes
 * clicks on the submit button to onViewClicked; unbind clears the fields and the listener and may
 * run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ComChooseTreeMultiActivity_ViewBinding implements Unbinder {
  private ComChooseTreeMultiActivity target;

  private View viewBtnSubmit;

  public ComChooseTreeMultiActivity_ViewBinding(ComChooseTreeMultiActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ComChooseTreeMultiActivity_ViewBinding(final ComChooseTreeMultiActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'rvChoose'", RecyclerView.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ComChooseTreeMultiActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSubmit = null;
    target.rvChoose = null;
    target.rvHead = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
