/*
 * Connects LoginEmailActivity's annotated fields to views by id and routes clicks from ten views
 * to its onClick method. The constructor looks up each view under a source root, which is the
 * activity's decor view by default, and stores it on the activity. Views with a click handler are
 * also kept in private fields. unbind later uses those fields to detach the listeners and nulls
 * every reference, and it may run only once.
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

public class LoginEmailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private LoginEmailActivity target;

  /**
   * Views that got click listeners, kept so unbind can remove them.
   */
  private View ivEyesView;
  private View ivOtherPwdView;
  private View tvOtherPwdView;
  private View ivOtherPhoneView;
  private View tvOtherPhoneView;
  private View companyAddressView;
  private View loginButtonView;
  private View forgetView;
  private View registerView;
  private View reviewView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public LoginEmailActivity_ViewBinding(LoginEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginEmailActivity_ViewBinding(final LoginEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout change shows up at bind time instead of as
    // a later null pointer.
    target.edDw = Utils.findRequiredViewAsType(source, R.id.ed_dw, "field 'edDw'", EditText.class);
    target.edUser = Utils.findRequiredViewAsType(source, R.id.ed_user, "field 'edUser'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_pwd_eye, "field 'ivEyes' and method 'onClick'");
    target.ivEyes = Utils.castView(view, R.id.iv_pwd_eye, "field 'ivEyes'", ImageView.class);
    ivEyesView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it by posting to the main thread, so a second click in the same frame on any bound view is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_other_pwd, "field 'ivOtherPwd' and method 'onClick'");
    target.ivOtherPwd = Utils.castView(view, R.id.iv_other_pwd, "field 'ivOtherPwd'", ImageView.class);
    ivOtherPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_pwd, "field 'tvOtherPwd' and method 'onClick'");
    target.tvOtherPwd = Utils.castView(view, R.id.tv_other_pwd, "field 'tvOtherPwd'", TextView.class);
    tvOtherPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_phone, "field 'ivOtherPhone' and method 'onClick'");
    target.ivOtherPhone = Utils.castView(view, R.id.iv_other_phone, "field 'ivOtherPhone'", ImageView.class);
    ivOtherPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_phone, "field 'tvOtherPhone' and method 'onClick'");
    target.tvOtherPhone = Utils.castView(view, R.id.tv_other_phone, "field 'tvOtherPhone'", TextView.class);
    tvOtherPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    // These five views have only a click handler and no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_company_address, "method 'onClick'");
    companyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_review, "method 'onClick'");
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginEmailActivity target = this.target;
    // A second unbind throws instead of acting on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.llPhone = null;
    target.tvTitle = null;
    target.tvReview = null;

    // Removing the listeners drops the references they hold to the activity, so the views no
    // longer keep it alive.
    ivEyesView.setOnClickListener(null);
    ivEyesView = null;
    ivOtherPwdView.setOnClickListener(null);
    ivOtherPwdView = null;
    tvOtherPwdView.setOnClickListener(null);
    tvOtherPwdView = null;
    ivOtherPhoneView.setOnClickListener(null);
    ivOtherPhoneView = null;
    tvOtherPhoneView.setOnClickListener(null);
    tvOtherPhoneView = null;
    companyAddressView.setOnClickListener(null);
    companyAddressView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
  }
}
