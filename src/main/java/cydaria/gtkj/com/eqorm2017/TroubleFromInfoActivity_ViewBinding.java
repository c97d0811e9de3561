/*
 * Binds eight view fields of TroubleFromInfoActivity and wires four clickable views to its single
 * onClick(View): the plan, check and submit buttons and the error layout. Each click passes
 * through a debouncing listener that hands over the clicked view, so onClick must tell them apart
 * by id. The four views are also kept here, so unbind() can remove their listeners as well as null
 * the fields.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import cydaria.gtkj.com.view.MyTabLayout;

public class TroubleFromInfoActivity_ViewBinding implements Unbinder {
    private TroubleFromInfoActivity target;

    /**
     * Kept only so unbind() can reach the views whose listeners were set here.
     */
    private View viewbtn_plan;
    private View viewbtn_check;
    private View viewbtn_submit;
    private View viewll_error;

    public TroubleFromInfoActivity_ViewBinding(final TroubleFromInfoActivity target, View source) {
        this.target = target;
        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
        target.btnPlan = Utils.findRequiredViewAsType(source, R.id.btn_plan, "field 'btnPlan'", Button.class);
        target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        // Looked up again by id instead of reusing btnPlan; both lookups find the same view. The
        // quoted text names onClick in the error thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_plan, "method 'onClick'");
        viewbtn_plan = view;
        // DebouncingOnClickListener lets one click through and turns itself off until a task
        // posted to the main thread turns it on again, so clicks that arrive before then are
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
        viewbtn_check = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewbtn_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_error is a layout, not a button, but it goes to the same onClick as the buttons.
        view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
        viewll_error = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TroubleFromInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewpager = null;
        target.tabLayout = null;
        target.btnPlan = null;
        target.btnCheck = null;
        target.btnSubmit = null;
        target.llBottom = null;
        target.llError = null;
        target.llNormal = null;
        // Removing the listeners stops the views from holding the anonymous listeners, and through
        // them target, after unbinding.
        viewbtn_plan.setOnClickListener(null);
        viewbtn_plan = null;
        viewbtn_check.setOnClickListener(null);
        viewbtn_check = null;
        viewbtn_submit.setOnClickListener(null);
        viewbtn_submit = null;
        viewll_error.setOnClickListener(null);
        viewll_error = null;
    }
}
