/*
 * Binds FindPwdStep1Activity's image, two edit fields and code button by id, and sends clicks on
 * the code, submit and cancel buttons to its onViewClicked. unbind reverses every binding and may
 * run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class FindPwdStep1Activity_ViewBinding implements Unbinder {
    private FindPwdStep1Activity target;
    private View codeClickView;
    private View submitClickView;
    private View cancelClickView;

    /**
     * Searches from the window's decor view, so it must run after setContentView has set the
     * layout.
     */
    public FindPwdStep1Activity_ViewBinding(FindPwdStep1Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindPwdStep1Activity_ViewBinding(final FindPwdStep1Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, and the message names the field.
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        // btn_code is both a bound field and a click source, so a single lookup serves both.
        View view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
        codeClickView = view;
        // Each button gets ButterKnife's debouncing listener. This filter runs before the
        // activity's own ClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FindPwdStep1Activity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhone = null;
        target.edPhone = null;
        target.edCode = null;
        target.btnCode = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        codeClickView.setOnClickListener(null);
        codeClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}
