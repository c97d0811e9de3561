/*
 * Binds a ComChooseMultiActivity's search box, RecyclerView and submit button to its fields and
 * sends button clicks to its onViewClicked, then undoes all of it in unbind. The constructor fails
 * if any view is missing from the given tree. It keeps the button so its listener can be detached
 * later.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ComChooseMultiActivity_ViewBinding implements Unbinder {
  private ComChooseMultiActivity target;

  private View viewSubmit;

  public ComChooseMultiActivity_ViewBinding(ComChooseMultiActivity target) {
    // With no source view given, lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ComChooseMultiActivity_ViewBinding(final ComChooseMultiActivity target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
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
  }

  @Override
  public void unbind() {
    ComChooseMultiActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.recyclerView = null;
    target.btnSubmit = null;

    // Detaching the listener stops late clicks from reaching an activity whose fields are now
    // null.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
