/*
 * Binds eight TextViews of TroubleForm2Fragment and makes five row containers clickable. Each row
 * forwards a debounced click, with the clicked view, to the fragment's onViewClicked(View). unbind
 * nulls the eight text fields, removes the five listeners and forgets the containers. Because one
 * handler serves every row, the fragment must tell rows apart by the view it is passed, for
 * example by its id.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.TextView;

public class TroubleForm2Fragment_ViewBinding implements Unbinder {
    private TroubleForm2Fragment target;

    /**
     * These five fields keep the clickable rows, which the fragment itself is not given, so unbind
     * can take their listeners off.
     */
    private View viewll_check_suggess;
    private View viewll_repair_group;
    private View viewll_repair_people;
    private View viewll_do_suggess;
    private View viewll_plan_time;

    public TroubleForm2Fragment_ViewBinding(final TroubleForm2Fragment target, View source) {
        this.target = target;
        // Scratch variable reused for each row: the row is fetched into it, saved in its field,
        // then given a listener.
        View view;
        // All eight text views are required; the first missing one throws and stops the binding
        // midway.
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvCheckPeople = Utils.findRequiredViewAsType(source, R.id.tv_check_people, "field 'tvCheckPeople'", TextView.class);
        target.tvCheckSuggess = Utils.findRequiredViewAsType(source, R.id.tv_check_suggess, "field 'tvCheckSuggess'", TextView.class);
        target.tvRepairGroup = Utils.findRequiredViewAsType(source, R.id.tv_repair_group, "field 'tvRepairGroup'", TextView.class);
        target.tvRepairPeople = Utils.findRequiredViewAsType(source, R.id.tv_repair_people, "field 'tvRepairPeople'", TextView.class);
        target.tvDoSuggess = Utils.findRequiredViewAsType(source, R.id.tv_do_suggess, "field 'tvDoSuggess'", TextView.class);
        target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'tvPlanTime'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // Only clicks are wanted from these rows, so they are looked up as plain Views without a
        // type check.
        view = Utils.findRequiredView(source, R.id.ll_check_suggess, "method 'onViewClicked'");
        viewll_check_suggess = view;
        // The anonymous listener captures target, which is why the constructor parameter is final;
        // passing p0 lets onViewClicked see that this row, ll_check_suggess, was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_repair_group, "method 'onViewClicked'");
        viewll_repair_group = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_repair_people, "method 'onViewClicked'");
        viewll_repair_people = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_do_suggess, "method 'onViewClicked'");
        viewll_do_suggess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_plan_time, "method 'onViewClicked'");
        viewll_plan_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TroubleForm2Fragment target = this.target;
        // A second unbind throws here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvState = null;
        target.tvCheckPeople = null;
        target.tvCheckSuggess = null;
        target.tvRepairGroup = null;
        target.tvRepairPeople = null;
        target.tvDoSuggess = null;
        target.tvPlanTime = null;
        target.tvNumber = null;
        // Listeners are removed after the text fields; each row loses its listener before its
        // reference is dropped.
        viewll_check_suggess.setOnClickListener(null);
        viewll_check_suggess = null;
        viewll_repair_group.setOnClickListener(null);
        viewll_repair_group = null;
        viewll_repair_people.setOnClickListener(null);
        viewll_repair_people = null;
        viewll_do_suggess.setOnClickListener(null);
        viewll_do_suggess = null;
        viewll_plan_time.setOnClickListener(null);
        viewll_plan_time = null;
    }
}
