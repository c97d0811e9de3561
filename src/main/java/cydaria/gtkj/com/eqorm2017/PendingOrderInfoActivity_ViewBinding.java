/*
 * Binds the views of a pending-order screen to fields of a PendingOrderInfoActivity and sends
 * clicks on five of them to that activity's onViewClicked, under ButterKnife's Unbinder contract.
 * The constructor finds each view by id under a source view, casts it to the declared widget type
 * and stores it on the target, keeping its own reference to each clickable view. unbind runs once
 * after construction, nulling the target's fields and detaching the click listeners.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class PendingOrderInfoActivity_ViewBinding implements Unbinder {
  private PendingOrderInfoActivity target;

  /**
   * Held apart from the target's fields so that unbind can still remove the listener after those
   * fields are cleared.
   */
  private View viewLlError;

  private View viewBtnHave;

  private View viewLlMore;

  private View viewLlCancel;

  private View viewLlOk;

  public PendingOrderInfoActivity_ViewBinding(PendingOrderInfoActivity target) {
    // Searches from the window's decor view, so each id may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public PendingOrderInfoActivity_ViewBinding(final PendingOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout; the
    // quoted text only names the field in that error.
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewLlError = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this one handler, which gets the clicked view and must
        // tell them apart itself, for example by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_have, "field 'btnHave' and method 'onViewClicked'");
    target.btnHave = Utils.castView(view, R.id.btn_have, "field 'btnHave'", Button.class);
    viewBtnHave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHave = Utils.findRequiredViewAsType(source, R.id.ll_have, "field 'llHave'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the enclosing llCancel takes clicks; this icon and label are bound without listeners.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    viewLlCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'llOk' and method 'onViewClicked'");
    target.llOk = Utils.castView(view, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
    viewLlOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PendingOrderInfoActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNormal = null;
    target.llError = null;
    target.btnHave = null;
    target.llHave = null;
    target.recyclerView = null;
    target.llBottom = null;
    target.llMore = null;
    target.ivCancel = null;
    target.tvCancel = null;
    target.llCancel = null;
    target.ivOk = null;
    target.tvOk = null;
    target.llOk = null;

    // Each listener captures the activity, so clearing it drops that reference from views that may
    // outlive the activity.
    viewLlError.setOnClickListener(null);
    viewLlError = null;
    viewBtnHave.setOnClickListener(null);
    viewBtnHave = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewLlCancel.setOnClickListener(null);
    viewLlCancel = null;
    viewLlOk.setOnClickListener(null);
    viewLlOk = null;
  }
}
