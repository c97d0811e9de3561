/*
 * Binds eight LoginActivity view fields by id and attaches debounced click listeners to eleven
 * views. Clicks on iv_pwd_eye, iv_company_address and btn_submit go to onViewClicked, and the
 * other eight go to onClick. Both handlers receive the clicked view, which is how one method
 * serves several views. The activity's fields are usable only after the constructor has run.
 * unbind nulls them, detaches every listener and clears target, so a second unbind throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that bindings were already
   * cleared.
   */
  private LoginActivity target;

  /**
   * This and the following View fields keep each clickable view so unbind can remove its listener.
   * Of them, only the eye icon is also assigned to an activity field.
   */
  private View ivEyesView;

  private View btLoginView;

  private View llWechatView;

  private View btRegisterView;

  private View llReviewView;

  private View ivOtherPwdView;

  private View tvOtherPwdView;

  private View ivOtherPhoneView;

  private View tvOtherPhoneView;

  private View ivCompanyAddressView;

  private View btnSubmitView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If a view is absent or of another type, binding fails with an exception whose message
    // carries the quoted field description.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.llCom = Utils.findRequiredViewAsType(source, R.id.ll_com, "field 'llCom'", LinearLayout.class);
    target.llDl = Utils.findRequiredViewAsType(source, R.id.ll_dl, "field 'llDl'", LinearLayout.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.edDw = Utils.findRequiredViewAsType(source, R.id.ed_dw, "field 'edDw'", EditText.class);
    target.edUser = Utils.findRequiredViewAsType(source, R.id.ed_user, "field 'edUser'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    // The eye icon is both the ivEyes field and a click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_pwd_eye, "field 'ivEyes' and method 'onViewClicked'");
    target.ivEyes = Utils.castView(view, R.id.iv_pwd_eye, "field 'ivEyes'", ImageView.class);
    ivEyesView = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The login button has a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onClick'");
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_review, "method 'onClick'");
    llReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The password icon and its text label both call onClick, so together they form one tap target
    // for the same action.
    view = Utils.findRequiredView(source, R.id.iv_other_pwd, "method 'onClick'");
    ivOtherPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_pwd, "method 'onClick'");
    tvOtherPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The phone icon and its text label likewise both go to onClick.
    view = Utils.findRequiredView(source, R.id.iv_other_phone, "method 'onClick'");
    ivOtherPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_phone, "method 'onClick'");
    tvOtherPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Company address and submit share onViewClicked with the eye icon, not onClick.
    view = Utils.findRequiredView(source, R.id.iv_company_address, "method 'onViewClicked'");
    ivCompanyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a repeated call, before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the window's views.
    target.checkbox = null;
    target.llCom = null;
    target.llDl = null;
    target.tvReview = null;
    target.edDw = null;
    target.edUser = null;
    target.edPwd = null;
    target.ivEyes = null;

    // Each stored view first loses its listener, so later clicks cannot reach the activity, and
    // then the reference itself is cleared.
    ivEyesView.setOnClickListener(null);
    ivEyesView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    llReviewView.setOnClickListener(null);
    llReviewView = null;
    ivOtherPwdView.setOnClickListener(null);
    ivOtherPwdView = null;
    tvOtherPwdView.setOnClickListener(null);
    tvOtherPwdView = null;
    ivOtherPhoneView.setOnClickListener(null);
    ivOtherPhoneView = null;
    tvOtherPhoneView.setOnClickListener(null);
    tvOtherPhoneView = null;
    ivCompanyAddressView.setOnClickListener(null);
    ivCompanyAddressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
