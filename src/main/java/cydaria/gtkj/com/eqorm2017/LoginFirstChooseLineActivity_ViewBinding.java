/*
 * Binds LoginFirstChooseLineActivity's recyclerView field and routes clicks on right_text and
 * ll_submit to its onClick through debouncing listeners; unbind undoes this and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class LoginFirstChooseLineActivity_ViewBinding implements Unbinder {
  private LoginFirstChooseLineActivity target;

  private View viewRightText;

  private View viewLlSubmit;

  public LoginFirstChooseLineActivity_ViewBinding(LoginFirstChooseLineActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginFirstChooseLineActivity_ViewBinding(final LoginFirstChooseLineActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing, naming the field or method in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    viewLlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFirstChooseLineActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewLlSubmit.setOnClickListener(null);
    viewLlSubmit = null;
  }
}
