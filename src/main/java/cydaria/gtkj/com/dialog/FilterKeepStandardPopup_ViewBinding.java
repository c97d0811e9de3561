/*
 * Wires a FilterKeepStandardPopup to its layout: the constructor looks up the recycler view and
 * three buttons in a source view, stores the recycler view on the popup, and routes each button's
 * clicks to the popup's onClick through debouncing listeners. unbind reverses this, so it must
 * come after construction and can run only once.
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

public class FilterKeepStandardPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FilterKeepStandardPopup target;

  /**
   * Button references are kept here so that unbind can detach their listeners later.
   */
  private View btnClearView;

  private View btnCancelView;

  private View btnOkView;

  @UiThread
  public FilterKeepStandardPopup_ViewBinding(FilterKeepStandardPopup target) {
    // The popup is itself a View, so it serves as the source its children are found in.
    this(target, target);
  }

  @UiThread
  public FilterKeepStandardPopup_ViewBinding(final FilterKeepStandardPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    FilterKeepStandardPopup target = this.target;
    // A second unbind call fails here instead of running into the null button references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
