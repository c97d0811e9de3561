/*
 * Connects ReviewToOutsourceDialog's annotated fields and its onClick handler to views in the
 * dialog's layout. The constructor looks up each required view and stores the two text views, the
 * review row and both buttons in the dialog's fields. It also installs debounced listeners that
 * all call the dialog's single onClick. unbind reverses this by clearing the fields and detaching
 * the listeners, and it may be called only once.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ReviewToOutsourceDialog_ViewBinding implements Unbinder {
  private ReviewToOutsourceDialog target;

  private View llReviewClickView;
  private View btnCancelClickView;
  private View btnOkClickView;

  public ReviewToOutsourceDialog_ViewBinding(ReviewToOutsourceDialog target) {
    // The dialog itself is the view root, so each lookup searches its own hierarchy.
    this(target, target);
  }

  public ReviewToOutsourceDialog_ViewBinding(final ReviewToOutsourceDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    View view;
    // Each clickable view is kept in a field so that unbind can remove its listener later.
    // findRequiredView fails if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onClick'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    llReviewClickView = view;
    // All three listeners call the same onClick, which tells the views apart by id and also
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewToOutsourceDialog target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvPeople = null;
    target.llReview = null;
    target.btnCancel = null;
    target.btnOk = null;

    llReviewClickView.setOnClickListener(null);
    llReviewClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
  }
}
