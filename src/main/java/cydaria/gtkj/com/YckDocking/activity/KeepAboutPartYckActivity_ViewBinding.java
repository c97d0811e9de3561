/*
 * Connects KeepAboutPartYckActivity to its layout. The constructor finds the warehouse text view
 * and the list by id and stores them in the activity's fields. It then attaches debounced click
 * listeners to the warehouse row and the OK button, and both forward to the activity's onClick.
 * unbind may run only once; it clears the activity fields and removes both listeners, so the views
 * stop referencing the activity.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class KeepAboutPartYckActivity_ViewBinding implements Unbinder {
  private KeepAboutPartYckActivity target;

  private View viewLlCangku;

  private View viewBtnOk;

  public KeepAboutPartYckActivity_ViewBinding(KeepAboutPartYckActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public KeepAboutPartYckActivity_ViewBinding(final KeepAboutPartYckActivity target, View source) {
    this.target = target;

    View view;
    target.tvCangku = Utils.findRequiredViewAsType(source, R.id.tv_cangku, "field 'tvCangku'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Kept in a field so unbind can later detach this listener.
    view = Utils.findRequiredView(source, R.id.ll_cangku, "method 'onClick'");
    viewLlCangku = view;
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
  public void unbind() {
    KeepAboutPartYckActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCangku = null;
    target.recyclerView = null;

    viewLlCangku.setOnClickListener(null);
    viewLlCangku = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
