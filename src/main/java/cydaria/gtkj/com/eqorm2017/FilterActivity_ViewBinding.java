/*
 * Connects FilterActivity to its views through ButterKnife. The constructor looks up the
 * RecyclerView and both bottom buttons by id, failing at once if any is missing, and sends button
 * clicks through debouncing listeners to onViewClicked. unbind reverses this and can run only
 * once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View btnClearView;

  private View btnSearchView;

  public FilterActivity_ViewBinding(FilterActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Listeners are detached so the buttons no longer hold the activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
