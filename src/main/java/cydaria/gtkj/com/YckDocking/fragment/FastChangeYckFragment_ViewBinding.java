/*
 * Attaches a FastChangeYckFragment to the views of its inflated layout and later detaches it. The
 * constructor looks up seven views by id in source and stores them in the fragment's fields. It
 * routes clicks on ll_1, ll_2 and ll_more to the fragment's onViewClicked. It also keeps its own
 * references to those three clickable views, so unbind can remove their listeners after it has
 * nulled the fragment's fields. unbind must be called once, after the constructor.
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

public class FastChangeYckFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also uses it to detect a second call.
   */
  private FastChangeYckFragment target;

  /**
   * Kept apart from target.ll1 because unbind nulls the fragment's fields before it clears the
   * listeners.
   */
  private View viewLl1;

  private View viewLl2;

  private View viewLlMore;

  public FastChangeYckFragment_ViewBinding(final FastChangeYckFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is the wrong type, this throws, and the quoted text names
    // the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    // The view is found once, then both cast into ll1 and given the listener, so the field and the
    // click source are the same object.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    viewLl1 = view;
    // The debouncing listener drops a rapid second tap, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three rows share one handler, so onViewClicked has to tell them apart by the id of
        // v.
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
    FastChangeYckFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llAdd = null;
    target.tvName1 = null;
    target.ll1 = null;
    target.tvName2 = null;
    target.ll2 = null;
    target.llMore = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target.
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
  }
}
