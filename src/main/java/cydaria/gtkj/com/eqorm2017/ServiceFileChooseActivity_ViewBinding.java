/*
 * Connects the activity to its layout. The constructor looks up the recycler view and both buttons
 * by id, stores them in the activity's fields, and sends clicks on either button to onViewClicked
 * through debouncing listeners. unbind clears all of this and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ServiceFileChooseActivity_ViewBinding implements Unbinder {
  private ServiceFileChooseActivity target;

  private View chooseButtonView;
  private View submitButtonView;

  public ServiceFileChooseActivity_ViewBinding(ServiceFileChooseActivity target) {
    // The single-argument form uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceFileChooseActivity_ViewBinding(final ServiceFileChooseActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent, and the error message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onViewClicked'");
    target.btnChoose = Utils.castView(view, R.id.btn_choose, "field 'btnChoose'", Button.class);
    chooseButtonView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFileChooseActivity target = this.target;
    // The target is nulled first, so a second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnChoose = null;
    target.btnSubmit = null;

    // Listeners are removed so the buttons no longer keep the activity reachable after unbinding.
    chooseButtonView.setOnClickListener(null);
    chooseButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
