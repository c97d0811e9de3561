/*
 * Binds the phone-login screen. Twelve views (the phone and code inputs, the code button, the
 * alternate-login icons and labels, the review text and a checkbox) are set as fields on a
 * LoginPhoneActivity. Eight views get debounced click listeners, and all of them call its
 * onViewClicked(View) with the clicked view. The activity therefore tells the clicks apart by view
 * id. unbind() nulls the fields and detaches each listener, and it throws if called twice.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    private LoginPhoneActivity target;

    /**
     * Each click view is held so unbind() can remove its listener. bt_register, bt_login and
     * ll_review have no matching field on the target.
     */
    private View viewbt_register;
    private View viewbt_login;
    private View viewbtn_code;
    private View viewiv_other_phone;
    private View viewtv_other_phone;
    private View viewll_review;
    private View viewiv_other_pwd;
    private View viewtv_other_pwd;

    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;
        View view;
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        // btn_code is bound as a TextView, not a Button, and is also one of the clickable views
        // below.
        target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", TextView.class);
        target.ivOtherPwd = Utils.findRequiredViewAsType(source, R.id.iv_other_pwd, "field 'ivOtherPwd'", ImageView.class);
        target.tvOtherPwd = Utils.findRequiredViewAsType(source, R.id.tv_other_pwd, "field 'tvOtherPwd'", TextView.class);
        target.ivOtherPhone = Utils.findRequiredViewAsType(source, R.id.iv_other_phone, "field 'ivOtherPhone'", ImageView.class);
        target.tvOtherPhone = Utils.findRequiredViewAsType(source, R.id.tv_other_phone, "field 'tvOtherPhone'", TextView.class);
        // The review text is bound only as a field. Its click listener goes on ll_review, a
        // separate id.
        target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // Views that are only clicked are looked up with findRequiredView, which checks that the
        // view exists but not its type.
        view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
        viewbt_register = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets onViewClicked switch on the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        // Login and register take clicks here, but their views are never read as fields.
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
        viewbt_login = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same btn_code view gets both the field reference above and this listener.
        view = Utils.findRequiredView(source, R.id.btn_code, "method 'onViewClicked'");
        viewbtn_code = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The icon and label of each alternate login (iv_/tv_other_phone, iv_/tv_other_pwd) are
        // wired to the same handler. The handler therefore receives either view and must accept
        // both ids.
        view = Utils.findRequiredView(source, R.id.iv_other_phone, "method 'onViewClicked'");
        viewiv_other_phone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_phone, "method 'onViewClicked'");
        viewtv_other_phone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_review, "method 'onViewClicked'");
        viewll_review = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_other_pwd, "method 'onViewClicked'");
        viewiv_other_pwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_pwd, "method 'onViewClicked'");
        viewtv_other_pwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginPhoneActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind() fails here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layoutMain = null;
        target.ivPhone = null;
        target.edPhone = null;
        target.llPhone = null;
        target.edCode = null;
        target.btnCode = null;
        target.ivOtherPwd = null;
        target.tvOtherPwd = null;
        target.ivOtherPhone = null;
        target.tvOtherPhone = null;
        target.tvReview = null;
        target.checkbox = null;
        // Removing the listeners means the views no longer reach the activity through the
        // anonymous listeners.
        viewbt_register.setOnClickListener(null);
        viewbt_register = null;
        viewbt_login.setOnClickListener(null);
        viewbt_login = null;
        viewbtn_code.setOnClickListener(null);
        viewbtn_code = null;
        viewiv_other_phone.setOnClickListener(null);
        viewiv_other_phone = null;
        viewtv_other_phone.setOnClickListener(null);
        viewtv_other_phone = null;
        viewll_review.setOnClickListener(null);
        viewll_review = null;
        viewiv_other_pwd.setOnClickListener(null);
        viewiv_other_pwd = null;
        viewtv_other_pwd.setOnClickListener(null);
        viewtv_other_pwd = null;
    }
}
