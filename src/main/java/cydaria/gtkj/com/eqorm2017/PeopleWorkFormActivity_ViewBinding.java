/*
 * Wires PeopleWorkFormActivity to its layout: it finds each annotated view by id, stores it in the
 * activity's fields, and routes taps on the search button and the group row to onViewClicked.
 * unbind reverses this and may be called only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;

public class PeopleWorkFormActivity_ViewBinding implements Unbinder {
  private PeopleWorkFormActivity target;

  private View viewBtnSearch;

  private View viewLlGroup;

  public PeopleWorkFormActivity_ViewBinding(PeopleWorkFormActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PeopleWorkFormActivity_ViewBinding(final PeopleWorkFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    viewBtnSearch = view;
    // Both click listeners pass the tapped view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The group row has no field; only the view is kept, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_group, "method 'onViewClicked'");
    viewLlGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PeopleWorkFormActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvGroup = null;
    target.edSearch = null;
    target.btnSearch = null;
    target.recyclerView = null;

    // Listeners are removed so the views stop holding a reference to the activity.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewLlGroup.setOnClickListener(null);
    viewLlGroup = null;
  }
}
