/*
 * Connects the form fragment to its layout: the constructor finds each required view by id, checks
 * its type and stores it in the fragment's fields, and a click on the evaluation label is sent to
 * onViewClicked. unbind reverses this by clearing those fields and the listener.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class CheckTrouble2Fragment_ViewBinding<T extends CheckTrouble2Fragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View tvRepairAssessView;

    public CheckTrouble2Fragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", TextView.class);
        target.bgIsRepair = Utils.findRequiredViewAsType(source, R.id.bg_is_repair, "field 'bgIsRepair'", RadioButton.class);
        target.bgIsAgain = Utils.findRequiredViewAsType(source, R.id.bg_is_again, "field 'bgIsAgain'", RadioButton.class);
        target.edRepairAssess = Utils.findRequiredViewAsType(source, R.id.ed_repair_assess, "field 'edRepairAssess'", EditText.class);
        target.bgNoAgain = Utils.findRequiredViewAsType(source, R.id.bg_no_again, "field 'bgNoAgain'", RadioButton.class);
        target.scoreNumber = Utils.findRequiredViewAsType(source, R.id.score_number, "field 'scoreNumber'", TextView.class);
        // This one view is found once and used both as the fragment's field and as the click
        // source; the description string names both uses for error messages when the view is
        // missing.
        View tvRepairAssessView = Utils.findRequiredView(source, R.id.tv_repair_assess, "field 'tvRepairAssess' and method 'onViewClicked'");
        target.tvRepairAssess = Utils.castView(tvRepairAssessView, R.id.tv_repair_assess, "field 'tvRepairAssess'", TextView.class);
        this.tvRepairAssessView = tvRepairAssessView;
        // The debouncing listener drops rapid repeated clicks, so a fast double tap does not open
        // the picker twice.
        tvRepairAssessView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ratingbar = null;
        target.ivNumber = null;
        target.bgIsRepair = null;
        target.bgIsAgain = null;
        target.edRepairAssess = null;
        target.bgNoAgain = null;
        target.scoreNumber = null;
        target.tvRepairAssess = null;
        // The listener is removed before the view reference is dropped, so the view no longer
        // calls back into the fragment.
        tvRepairAssessView.setOnClickListener(null);
        tvRepairAssessView = null;

        this.target = null;
    }
}
