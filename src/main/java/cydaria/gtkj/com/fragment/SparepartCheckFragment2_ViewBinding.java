/*
 * Links SparepartCheckFragment2's view fields and its submit click to views in the inflated
 * layout, and releases them again on unbind. The constructor looks up each view by id, failing
 * with the given description if the view is missing or has the wrong type. It keeps the ll_submit
 * view in view2131231362 so that unbind can detach its listener.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SparepartCheckFragment2_ViewBinding implements Unbinder {
  private SparepartCheckFragment2 target;

  private View view2131231362;

  public SparepartCheckFragment2_ViewBinding(final SparepartCheckFragment2 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onViewClicked'");
    view2131231362 = view;
    // ButterKnife's debouncing listener drops taps that follow too quickly, which helps keep a
    // double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SparepartCheckFragment2 target = this.target;
    // unbind works only once; target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivSubmit = null;
    target.tvSubmit = null;

    view2131231362.setOnClickListener(null);
    view2131231362 = null;
  }
}
