/*
 * Binds a ChoosePersonActivity's views to its fields and sends clicks on three views to its one
 * onViewClicked handler, then undoes all of this in unbind. The constructor looks up each view by
 * id under the given root. If a view is absent or has the wrong type, the lookup fails, and the
 * quoted field or method description appears in the error. The three clickable views are kept in
 * private fields so that unbind can detach their listeners after it has cleared the activity's
 * fields.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ChoosePersonActivity_ViewBinding implements Unbinder {
  private ChoosePersonActivity target;

  private View viewBtnSubmit;

  private View viewLlGroup;

  private View viewBtnSearch;

  /**
   * Uses the window's decor view as the search root, so this form only works after the activity
   * has set its content view.
   */
  public ChoosePersonActivity_ViewBinding(ChoosePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePersonActivity_ViewBinding(final ChoosePersonActivity target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is found first and cast afterwards because one view both fills btnSubmit and
    // receives a listener, so it is held in the shared local variable.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Each listener passes on the clicked view, so onViewClicked has to tell the three click
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    viewLlGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.rvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'rvChoose'", RecyclerView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    // btn_search is only a click source; no activity field receives it, so unbind only detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePersonActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.recyclerView = null;
    target.btnSubmit = null;
    target.tvGroupName = null;
    target.llGroup = null;
    target.llSubmit = null;
    target.rvChoose = null;
    target.llTips = null;

    // Detaching the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLlGroup.setOnClickListener(null);
    viewLlGroup = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
