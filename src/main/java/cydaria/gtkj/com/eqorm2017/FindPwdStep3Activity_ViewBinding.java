/*
 * Connects the third password-recovery screen to its layout. The constructor looks up two text
 * labels and two input fields into the activity's fields. It routes clicks on the OK and Cancel
 * buttons to the activity's single onViewClicked handler, which must tell them apart by view id.
 * Construction has to happen before those fields are used, and unbind reverses it exactly once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class FindPwdStep3Activity_ViewBinding implements Unbinder {
    private FindPwdStep3Activity target;

    private View viewBtnOk;
    private View viewBtnCancel;

    public FindPwdStep3Activity_ViewBinding(FindPwdStep3Activity target) {
        // Searches from the window's decor view, so every id must exist somewhere in the
        // activity's inflated content, or the required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public FindPwdStep3Activity_ViewBinding(final FindPwdStep3Activity target, View source) {
        this.target = target;

        View view;
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.edNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'edNewPwd'", EditText.class);
        target.edInputAgain = Utils.findRequiredViewAsType(source, R.id.ed_input_again, "field 'edInputAgain'", EditText.class);
        // Only a listener is bound here, so the view is kept in a field purely so unbind can
        // detach that listener later.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FindPwdStep3Activity target = this.target;
        // A second call throws because target was nulled the first time, which makes each binding
        // single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompany = null;
        target.tvName = null;
        target.edNewPwd = null;
        target.edInputAgain = null;

        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
