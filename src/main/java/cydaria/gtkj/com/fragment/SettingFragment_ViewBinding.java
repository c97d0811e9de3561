/*
 * Binds a SettingFragment's view fields and click handlers to an inflated view hierarchy, and
 * undoes that binding in unbind. The constructor looks up each view by id in source and assigns it
 * to the fragment's field. Six clickable views get a debouncing listener that forwards the click
 * to target.onViewClicked. Those six views are also kept in private fields so that unbind can
 * detach their listeners. unbind may run once per instance; a second call throws
 * IllegalStateException.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how unbind detects it has already
   * run.
   */
  private SettingFragment target;

  /**
   * The views below each carry a click listener. They are held here because several of them
   * (iv_topbar2, msg_number, ll_me1, ll_me2) have no field on the fragment, yet unbind still has
   * to remove their listeners.
   */
  private View ivTopbar1View;

  private View ivCodeView;

  private View topbar2View;

  private View msgNumberView;

  private View llMe1View;

  private View llMe2View;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent from source or the
    // view is not of the requested type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    View view;
    // This view is needed both as a field and as a click target, so it is found once as a plain
    // View, then cast for the field, and kept in ivTopbar1View for unbind.
    view = Utils.findRequiredView(source, R.id.iv_topbar1, "field 'ivTopbar1' and method 'onViewClicked'");
    target.ivTopbar1 = Utils.castView(view, R.id.iv_topbar1, "field 'ivTopbar1'", ImageView.class);
    ivTopbar1View = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by the View
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // A click target only: no fragment field is assigned, so the view is reachable only through
    // topbar2View.
    view = Utils.findRequiredView(source, R.id.iv_topbar2, "method 'onViewClicked'");
    topbar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_number, "method 'onViewClicked'");
    msgNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me1, "method 'onViewClicked'");
    llMe1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me2, "method 'onViewClicked'");
    llMe2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the null check above.
    this.target = null;

    target.tvName = null;
    target.recyclerView = null;
    target.statusBar = null;
    target.ivTopBg = null;
    target.llAll = null;
    target.ivTopbar1 = null;
    target.ivCode = null;
    target.ivArrow = null;

    // Each listener is removed so the view no longer references the anonymous listener, which
    // holds the fragment.
    ivTopbar1View.setOnClickListener(null);
    ivTopbar1View = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    topbar2View.setOnClickListener(null);
    topbar2View = null;
    msgNumberView.setOnClickListener(null);
    msgNumberView = null;
    llMe1View.setOnClickListener(null);
    llMe1View = null;
    llMe2View.setOnClickListener(null);
    llMe2View = null;
  }
}
