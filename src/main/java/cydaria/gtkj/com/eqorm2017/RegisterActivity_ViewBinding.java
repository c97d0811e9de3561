/*
 * Connects RegisterActivity's fields and click handling to views in a layout, then undoes it. The
 * constructor looks up each view by id, fills the activity's fields and sends clicks on the code
 * button, the OK button and the review row to the activity's one onViewClicked method. unbind then
 * clears those fields and listeners. Construction must come first, and unbind may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private RegisterActivity target;

  /**
   * The three clickable views are held here only so unbind can remove their listeners, since two
   * of them have no field on the activity.
   */
  private View btnCodeView;

  private View btnOkView;

  private View llReviewView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding against the window's decor view lets the lookups reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPeople = Utils.findRequiredViewAsType(source, R.id.ed_people, "field 'edPeople'", EditText.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // btn_code is both a field and a click target, so the view is found once, cast for the field
    // and given a listener. A missing or wrongly typed view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    // The debounced listener drops a tap that arrives while a previous click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.edInputAgain = Utils.findRequiredViewAsType(source, R.id.ed_input_again, "field 'edInputAgain'", EditText.class);
    // ok and review rows are bound for clicks only; the activity tells them apart by the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_review, "method 'onViewClicked'");
    llReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is read and nulled first, so a repeat call fails at once instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPeople = null;
    target.ivPhone = null;
    target.edPhone = null;
    target.edCode = null;
    target.btnCode = null;
    target.checkbox = null;
    target.tvReview = null;
    target.llPwd = null;
    target.edPwd = null;
    target.edInputAgain = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llReviewView.setOnClickListener(null);
    llReviewView = null;
  }
}
