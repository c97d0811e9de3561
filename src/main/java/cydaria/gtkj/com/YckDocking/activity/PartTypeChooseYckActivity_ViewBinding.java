/*
 * Connects PartTypeChooseYckActivity to its layout. The constructor fills the header list and main
 * list fields from the given root view and routes debounced clicks on the OK button to
 * onViewClicked. unbind clears both fields and the button listener, and it throws if called a
 * second time.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class PartTypeChooseYckActivity_ViewBinding implements Unbinder {
  private PartTypeChooseYckActivity target;

  private View viewBtnOk;

  public PartTypeChooseYckActivity_ViewBinding(PartTypeChooseYckActivity target) {
    // The decor view is the search root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PartTypeChooseYckActivity_ViewBinding(final PartTypeChooseYckActivity target, View source) {
    this.target = target;

    View view;
    target.flRecyeler = Utils.findRequiredViewAsType(source, R.id.fl_recyeler, "field 'flRecyeler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PartTypeChooseYckActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the rest is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.flRecyeler = null;
    target.recyclerView = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
