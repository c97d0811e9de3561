/*
 * Connects FilterTroublePopup to its layout. It finds the RecyclerView and the clear, cancel and
 * OK buttons in a source view and routes each button's clicks to the popup's onClick. unbind
 * undoes this once, clearing the field and the listeners; a second call throws.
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

public class FilterTroublePopup_ViewBinding implements Unbinder {
  private FilterTroublePopup target;

  private View viewBtnClear;

  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public FilterTroublePopup_ViewBinding(FilterTroublePopup target) {
    // The popup is itself a View, so it serves as the source searched for child views.
    this(target, target);
  }

  @UiThread
  public FilterTroublePopup_ViewBinding(final FilterTroublePopup target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is absent under the source view, so binding fails at once
    // instead of leaving null fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    viewBtnClear = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one is handled,
    // which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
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
    FilterTroublePopup target = this.target;
    // Clearing target first makes a repeat unbind fail fast instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
