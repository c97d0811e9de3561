/*
 * Connects a KeepFastChangeFragment to its inflated views. The constructor finds each required
 * view in source by id, checks its type and stores it in the fragment's fields, then routes clicks
 * on three LinearLayouts to the fragment's onViewClicked. unbind undoes this by nulling those
 * fields and removing the three click listeners, and a second call throws.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class KeepFastChangeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private KeepFastChangeFragment target;

  /**
   * Held only so unbind can detach the listener from ll_1; ll2View and llMoreView do the same for
   * ll_2 and ll_more.
   */
  private View ll1View;

  private View ll2View;

  private View llMoreView;

  public KeepFastChangeFragment_ViewBinding(final KeepFastChangeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    // The same View is cast into the field and given the listener, so the field and the clickable
    // view are one object.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    ll1View = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap calls onViewClicked once; the fragment tells the three views apart by
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field llFootTitle is filled from the id ll_title, so the field name and the id differ.
    target.llFootTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llFootTitle'", LinearLayout.class);
    target.recyclerViewFoot = Utils.findRequiredViewAsType(source, R.id.rv_foot, "field 'recyclerViewFoot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KeepFastChangeFragment target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTotal = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.recyclerView = null;
    target.llAdd = null;
    target.tvName1 = null;
    target.ll1 = null;
    target.tvName2 = null;
    target.ll2 = null;
    target.llMore = null;
    target.llFootTitle = null;
    target.recyclerViewFoot = null;

    // Clearing the listeners stops these views from keeping the released fragment reachable
    // through their click handlers.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
