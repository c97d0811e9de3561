/*
 * Binds OutsourceReviewActivity's list, bottom bar, and cancel and confirm icons and labels from a
 * root view. Clicks on both the cancel and the confirm container go to a single
 * target.onClick(View), which receives the tapped view. unbind clears the six fields and both
 * listeners, and throws if called twice.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OutsourceReviewActivity_ViewBinding implements Unbinder {
  private OutsourceReviewActivity target;

  /**
   * The cancel container is not stored on the activity; this reference exists only so unbind can
   * remove its listener.
   */
  private View llCancelView;

  /**
   * Same role as llCancelView, for the confirm container.
   */
  private View llOkView;

  public OutsourceReviewActivity_ViewBinding(OutsourceReviewActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OutsourceReviewActivity_ViewBinding(final OutsourceReviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // Looked up only to attach the click handler; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so the shared handler can tell cancel from confirm by its
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClick'");
    llOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutsourceReviewActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llBottom = null;
    target.ivCancel = null;
    target.tvCancel = null;
    target.ivOk = null;
    target.tvOk = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    llOkView.setOnClickListener(null);
    llOkView = null;
  }
}
