/*
 * Connects a FilterPartPopup to its layout. It finds the recycler view and stores it in the
 * popup's field. It also finds the clear, cancel and OK buttons and sends each of their clicks to
 * the popup's single onClick through a debouncing listener, which ignores rapid repeat taps.
 * unbind clears the field and detaches the listeners, and it may be called only once.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class FilterPartPopup_ViewBinding implements Unbinder {
  /**
   * A null value here marks the bindings as already cleared.
   */
  private FilterPartPopup target;

  private View btnClearView;

  private View btnCancelView;

  private View btnOkView;

  @UiThread
  public FilterPartPopup_ViewBinding(FilterPartPopup target) {
    // The popup view is its own source for the lookups.
    this(target, target);
  }

  @UiThread
  public FilterPartPopup_ViewBinding(final FilterPartPopup target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if the layout lacks btn_clear.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPartPopup target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point at
    // the popup.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
