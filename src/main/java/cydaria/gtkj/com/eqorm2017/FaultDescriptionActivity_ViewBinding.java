/*
 * Binds the description screen's text field and submit button onto a FaultDescriptionActivity, and
 * sends submit clicks to its no-argument onViewClicked(). unbind() undoes both and may run only
 * once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.Button;
import android.widget.EditText;

public class FaultDescriptionActivity_ViewBinding implements Unbinder {
    private FaultDescriptionActivity target;

    /**
     * Kept so unbind() can detach the listener from the same submit view after the target's fields
     * are nulled.
     */
    private View viewbtn_submit;

    public FaultDescriptionActivity_ViewBinding(final FaultDescriptionActivity target, View source) {
        this.target = target;
        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // The submit view is looked up a second time, for the click binding. A missing id makes
        // this lookup throw.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewbtn_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FaultDescriptionActivity target = this.target;
        // A second unbind() throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editText = null;
        target.btnSubmit = null;
        viewbtn_submit.setOnClickListener(null);
        viewbtn_submit = null;
    }
}
