/*
 * Finds the views of an AddPurchaseYckActivity by id, stores them in the activity's fields, and
 * sends clicks from six more views to the activity's single onClick. The constructor does all
 * wiring at once, and unbind reverses it. unbind clears the fields, detaches each listener and
 * drops every held reference. A second unbind throws.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddPurchaseYckActivity_ViewBinding implements Unbinder {
  /**
   * Also marks whether the binding is active: unbind sets it to null, and a later unbind checks
   * for that.
   */
  private AddPurchaseYckActivity target;

  /**
   * Each clicked view is kept only so that unbind can detach its listener later.
   */
  private View viewLlCode;

  private View viewLlAdd;

  private View viewIvAdd;

  private View viewTvTotal;

  private View viewLlDetail;

  private View viewBtnSubmit;

  public AddPurchaseYckActivity_ViewBinding(AddPurchaseYckActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AddPurchaseYckActivity_ViewBinding(final AddPurchaseYckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAddCode = Utils.findRequiredViewAsType(source, R.id.ll_add_code, "field 'llAddCode'", LinearLayout.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.tvKinds = Utils.findRequiredViewAsType(source, R.id.tv_kinds, "field 'tvKinds'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'onClick'");
    viewLlCode = view;
    // Uses ButterKnife's debouncing listener, which drops repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total, "method 'onClick'");
    viewTvTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'onClick'");
    viewLlDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All six listeners call the same onClick, and the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddPurchaseYckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llAddCode = null;
    target.llTotal = null;
    target.tvKinds = null;
    target.tvNumber = null;

    // Setting the listener to null releases the anonymous listener, which still holds the target.
    viewLlCode.setOnClickListener(null);
    viewLlCode = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvTotal.setOnClickListener(null);
    viewTvTotal = null;
    viewLlDetail.setOnClickListener(null);
    viewLlDetail = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
