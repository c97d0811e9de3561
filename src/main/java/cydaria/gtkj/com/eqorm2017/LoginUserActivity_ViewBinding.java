/*
 * Connects LoginUserActivity to its layout. It looks up each required view by id, stores the typed
 * views in the activity's fields, and attaches click listeners that all forward to onViewClicked.
 * For views that have no field in the activity, the listener's view is kept in a private member
 * only so that unbind can detach it. unbind is the reverse step: it clears the target, nulls every
 * field and removes every listener, and a second call throws.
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

/**
 * Holds the activity and the ten views that carry click listeners, which are all needed by unbind.
 */
public class LoginUserActivity_ViewBinding implements Unbinder {
  private LoginUserActivity target;

  private View ivPwdEyeView;
  private View ivOtherPwdView;
  private View tvOtherPwdView;
  private View ivOtherPhoneView;
  private View tvOtherPhoneView;
  private View ivCompanyAddressView;
  private View btLoginView;
  private View tvForgetView;
  private View btRegisterView;
  private View llReviewView;

  /**
   * Binds against the window's decor view, so every id must be present in the layout already set
   * by setContentView.
   */
  public LoginUserActivity_ViewBinding(LoginUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when the id is missing or has the wrong type, so a layout change
   * that drops a view fails at bind time instead of leaving a null field.
   */
  public LoginUserActivity_ViewBinding(final LoginUserActivity target, View source) {
    this.target = target;

    View view;
    target.edDw = Utils.findRequiredViewAsType(source, R.id.ed_dw, "field 'edDw'", EditText.class);
    target.edUser = Utils.findRequiredViewAsType(source, R.id.ed_user, "field 'edUser'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    // One lookup serves both the ivEyes field and its click listener; the description string names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_pwd_eye, "field 'ivEyes' and method 'onViewClicked'");
    target.ivEyes = Utils.castView(view, R.id.iv_pwd_eye, "field 'ivEyes'", ImageView.class);
    ivPwdEyeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, and
    // it shares this state across all bound views; onViewClicked adds its own fast-click check on
    // top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_other_pwd, "field 'ivOtherPwd' and method 'onViewClicked'");
    target.ivOtherPwd = Utils.castView(view, R.id.iv_other_pwd, "field 'ivOtherPwd'", ImageView.class);
    ivOtherPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_pwd, "field 'tvOtherPwd' and method 'onViewClicked'");
    target.tvOtherPwd = Utils.castView(view, R.id.tv_other_pwd, "field 'tvOtherPwd'", TextView.class);
    tvOtherPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_phone, "field 'ivOtherPhone' and method 'onViewClicked'");
    target.ivOtherPhone = Utils.castView(view, R.id.iv_other_phone, "field 'ivOtherPhone'", ImageView.class);
    ivOtherPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_phone, "field 'tvOtherPhone' and method 'onViewClicked'");
    target.tvOtherPhone = Utils.castView(view, R.id.tv_other_phone, "field 'tvOtherPhone'", TextView.class);
    tvOtherPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    // Views bound only for clicks, such as iv_company_address, bt_login, tv_forget, bt_register
    // and ll_review, set no activity field; the reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_company_address, "method 'onViewClicked'");
    ivCompanyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
    btRegisterView = view;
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

  /**
   * Clearing target first makes a second unbind throw instead of touching released views.
   */
  @Override
  public void unbind() {
    LoginUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field that the constructor set, so the activity holds no references to the views
    // after unbinding.
    target.edDw = null;
    target.edUser = null;
    target.edPwd = null;
    target.ivEyes = null;
    target.checkbox = null;
    target.ivOtherPwd = null;
    target.tvOtherPwd = null;
    target.ivOtherPhone = null;
    target.tvOtherPhone = null;
    target.layoutMain = null;
    target.tvTitle = null;
    target.tvReview = null;

    // Removes each listener before dropping the reference, so the views no longer forward clicks
    // into the activity.
    ivPwdEyeView.setOnClickListener(null);
    ivPwdEyeView = null;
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
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    llReviewView.setOnClickListener(null);
    llReviewView = null;
  }
}
