/*
 * Connects the KeepCheckTroubleInfoActivity fields to their layout views and sends clicks on both
 * the submit button and the error layout to the same onViewClicked, which has to tell them apart
 * by the clicked view. The click listeners are debouncing ones, so rapid repeat taps are dropped.
 * The two clickable views are also held here so that unbind() can detach their listeners after
 * nulling the activity's fields.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class KeepCheckTroubleInfoActivity_ViewBinding implements Unbinder {
  private KeepCheckTroubleInfoActivity target;

  /**
   * Kept only so unbind can remove the listener, which holds the activity.
   */
  private View submitView;

  private View llErrorView;

  public KeepCheckTroubleInfoActivity_ViewBinding(KeepCheckTroubleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeepCheckTroubleInfoActivity_ViewBinding(final KeepCheckTroubleInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is found once and then cast, because the same instance is also needed for the click
    // listener and for unbinding.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    // Like submit, the error layout also acts as a button: tapping it reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KeepCheckTroubleInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.submit = null;
    target.llNormal = null;
    target.llError = null;

    // Removing the listeners stops the views from keeping a reference to the unbound activity.
    submitView.setOnClickListener(null);
    submitView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
