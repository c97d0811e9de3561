/*
 * Looks up the activity's recycler view, review row and checker text view in a view tree and
 * stores them in the activity's fields. Clicks on the review row and on the save button both go to
 * the activity's onClick(View), which receives the clicked view so it can tell them apart. unbind
 * clears those fields, detaches both listeners and can run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddOutsourceActivity_ViewBinding implements Unbinder {
  private AddOutsourceActivity target;

  /**
   * Kept only so unbind can detach the review row's listener.
   */
  private View viewLlReview;

  private View viewBtnSave;

  public AddOutsourceActivity_ViewBinding(AddOutsourceActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddOutsourceActivity_ViewBinding(final AddOutsourceActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The review row serves as both a field and a click source, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onClick'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    viewLlReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCheckPeople = Utils.findRequiredViewAsType(source, R.id.tv_check_people, "field 'tvCheckPeople'", TextView.class);
    // The save button is bound only for its click, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddOutsourceActivity target = this.target;
    // Clearing target on the first call makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llReview = null;
    target.tvCheckPeople = null;

    viewLlReview.setOnClickListener(null);
    viewLlReview = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
