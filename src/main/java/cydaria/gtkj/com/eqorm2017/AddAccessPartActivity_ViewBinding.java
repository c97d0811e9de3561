/*
 * Binds AddAccessPartActivity's list and submit button and forwards debounced submit clicks to
 * onViewClicked. One lookup serves both the button field and its listener; unbind clears both and
 * throws if it is called twice.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddAccessPartActivity_ViewBinding implements Unbinder {
  private AddAccessPartActivity target;

  private View btnSubmitView;

  public AddAccessPartActivity_ViewBinding(AddAccessPartActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAccessPartActivity_ViewBinding(final AddAccessPartActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // castView throws if btn_submit is not a Button, naming the field in the message.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddAccessPartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSubmit = null;

    // Detaching the listener releases the activity reference it captured.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
