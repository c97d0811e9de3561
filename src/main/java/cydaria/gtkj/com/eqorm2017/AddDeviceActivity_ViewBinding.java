/*
 * Binds AddDeviceActivity's recyclerView and btnSubmit fields and routes debounced clicks on the
 * button to onViewClicked. unbind undoes both and throws on a second call.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View btnSubmitView;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // The decor-view lookup finds the ids only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // castView throws if btn_submit is not a Button, so the layout and the field type must agree.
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
    AddDeviceActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
