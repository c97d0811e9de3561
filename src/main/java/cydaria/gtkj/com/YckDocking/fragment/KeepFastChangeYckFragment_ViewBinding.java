/*
 * Connects a KeepFastChangeYckFragment to its layout. It writes seven views found by id in source
 * into the fragment's fields. It sends clicks on ll_1, ll_2 and ll_more to onViewClicked. unbind
 * reverses this exactly once. It clears the fragment's fields first, then the listeners, using the
 * references this class stored for the three clickable views.
 */
package cydaria.gtkj.com.YckDocking.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class KeepFastChangeYckFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what rejects a repeated unbind.
   */
  private KeepFastChangeYckFragment target;

  /**
   * This private copy lets unbind reach the view after target.ll1 is nulled.
   */
  private View viewLl1;

  private View viewLl2;

  private View viewLlMore;

  public KeepFastChangeYckFragment_ViewBinding(final KeepFastChangeYckFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, and the error names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    // One lookup serves both the ll1 field and the click listener, so they refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    viewLl1 = view;
    // Repeated taps in quick succession reach the fragment as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable row calls this same method, which must branch on the id of v.
        target.onViewClicked(v);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    KeepFastChangeYckFragment target = this.target;
    // Unbinding twice throws, so the owner must call this only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llAdd = null;
    target.tvName1 = null;
    target.ll1 = null;
    target.tvName2 = null;
    target.ll2 = null;
    target.llMore = null;

    // Each listener captures target, so clearing it stops the view from keeping the fragment's
    // handler reachable.
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
  }
}
