/*
 * Butter Knife binding for HomeDeletePeopleActivity. The constructor looks up the RecyclerView and
 * the submit text view in the given root and routes debounced clicks on ll_submit to the
 * activity's onClick. unbind clears those references and the listener, and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class HomeDeletePeopleActivity_ViewBinding implements Unbinder {
  private HomeDeletePeopleActivity target;

  private View viewSubmit;

  public HomeDeletePeopleActivity_ViewBinding(HomeDeletePeopleActivity target) {
    // With no root given, views are searched from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HomeDeletePeopleActivity_ViewBinding(final HomeDeletePeopleActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'btnSubmit'", TextView.class);
    // ll_submit has no field on the activity; it is kept here only so its click listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeDeletePeopleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
