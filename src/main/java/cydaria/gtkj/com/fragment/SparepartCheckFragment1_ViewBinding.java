/*
 * Connects SparepartCheckFragment1's layout. The constructor requires recyclerView, iv_submit and
 * tv_submit and assigns them to the fragment's fields, and routes ll_submit clicks through a
 * debouncing listener to onClicked. ll_submit itself is not stored on the fragment. unbind nulls
 * the fields, detaches the listener and throws if called twice.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SparepartCheckFragment1_ViewBinding implements Unbinder {
  private SparepartCheckFragment1 target;

  /**
   * Holds ll_submit only so that unbind can clear its listener.
   */
  private View view2131231362;

  @UiThread
  public SparepartCheckFragment1_ViewBinding(final SparepartCheckFragment1 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Looked up as a plain View, since only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClicked'");
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SparepartCheckFragment1 target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivSubmit = null;
    target.tvSubmit = null;

    view2131231362.setOnClickListener(null);
    view2131231362 = null;
  }
}
