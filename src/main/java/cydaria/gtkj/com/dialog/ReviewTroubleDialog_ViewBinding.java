/*
 * Binds ReviewTroubleDialog's recyclerView and tvTitle fields and routes the cancel and submit
 * views to its onClick through debounced listeners. The two clickable views are kept only in this
 * class so that unbind can detach their listeners. unbind clears everything and throws if it is
 * called twice.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ReviewTroubleDialog_ViewBinding implements Unbinder {
  private ReviewTroubleDialog target;

  private View tvCancelClickView;
  private View submitClickView;

  public ReviewTroubleDialog_ViewBinding(ReviewTroubleDialog target) {
    // Passing the dialog as both target and source searches the dialog's own view hierarchy.
    this(target, target);
  }

  public ReviewTroubleDialog_ViewBinding(final ReviewTroubleDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Cancel and submit are looked up only to attach the click handler. A missing id in the layout
    // makes the lookup fail.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewTroubleDialog target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;

    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
