/*
 * Wires a DeviceDailyActivity to its layout with Butter Knife. The constructor looks up each
 * required view under the given root and stores it in the activity's fields. It also attaches
 * debounced click listeners to five views, and all of them forward to the activity's
 * onViewClicked. unbind undoes this by nulling every field the constructor set and detaching those
 * listeners, so it must follow construction and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class DeviceDailyActivity_ViewBinding implements Unbinder {
    private DeviceDailyActivity target;

    /**
     * These five clickable views are never stored on the activity, so they are kept here only so
     * that unbind can detach their listeners.
     */
    private View view2131756562;
    private View view2131756563;
    private View view2131756566;
    private View view2131756567;
    private View view2131756597;

    public DeviceDailyActivity_ViewBinding(DeviceDailyActivity target) {
        // Binds against the window's decor view, so the lookups succeed only after the activity's
        // content has been set; called earlier, the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceDailyActivity_ViewBinding(final DeviceDailyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated class, and the
        // quoted string names the field in that error. The first failure aborts the constructor,
        // leaving the fields bound before it already set on the activity.
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvStartPeople = Utils.findRequiredViewAsType(source, R.id.tv_start_people, "field 'tvStartPeople'", TextView.class);
        target.tvEndPeople = Utils.findRequiredViewAsType(source, R.id.tv_end_people, "field 'tvEndPeople'", TextView.class);
        target.edRunTime = Utils.findRequiredViewAsType(source, R.id.ed_run_time, "field 'edRunTime'", EditText.class);
        // Each suffixed item binds three views, a TextView, an EditText and a LinearLayout, under
        // matching name_, value_ and ll_ ids; the pattern repeats for six suffixes.
        target.nameEqeq0605 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0605, "field 'nameEqeq0605'", TextView.class);
        target.valueEqeq0605 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0605, "field 'valueEqeq0605'", EditText.class);
        target.llEqeq0605 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0605, "field 'llEqeq0605'", LinearLayout.class);
        target.nameEqeq0606 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0606, "field 'nameEqeq0606'", TextView.class);
        target.valueEqeq0606 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0606, "field 'valueEqeq0606'", EditText.class);
        target.llEqeq0606 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0606, "field 'llEqeq0606'", LinearLayout.class);
        target.nameEqeq0607 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0607, "field 'nameEqeq0607'", TextView.class);
        target.valueEqeq0607 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0607, "field 'valueEqeq0607'", EditText.class);
        target.llEqeq0607 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0607, "field 'llEqeq0607'", LinearLayout.class);
        target.nameEqeq06101 = Utils.findRequiredViewAsType(source, R.id.name_eqeq06101, "field 'nameEqeq06101'", TextView.class);
        target.valueEqeq06101 = Utils.findRequiredViewAsType(source, R.id.value_eqeq06101, "field 'valueEqeq06101'", EditText.class);
        target.llEqeq06101 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq06101, "field 'llEqeq06101'", LinearLayout.class);
        target.nameEqeq06102 = Utils.findRequiredViewAsType(source, R.id.name_eqeq06102, "field 'nameEqeq06102'", TextView.class);
        target.valueEqeq06102 = Utils.findRequiredViewAsType(source, R.id.value_eqeq06102, "field 'valueEqeq06102'", EditText.class);
        target.llEqeq06102 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq06102, "field 'llEqeq06102'", LinearLayout.class);
        target.nameEqeq06103 = Utils.findRequiredViewAsType(source, R.id.name_eqeq06103, "field 'nameEqeq06103'", TextView.class);
        target.valueEqeq06103 = Utils.findRequiredViewAsType(source, R.id.value_eqeq06103, "field 'valueEqeq06103'", EditText.class);
        target.llEqeq06103 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq06103, "field 'llEqeq06103'", LinearLayout.class);
        view2131756562 = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
        // The anonymous listener captures target, which is why unbind has to detach it.
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // handled the previous one, so a quick double tap reaches onViewClicked once.
        view2131756562.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view2131756563 = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
        view2131756563.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view2131756566 = Utils.findRequiredView(source, R.id.ll_start_people, "method 'onViewClicked'");
        view2131756566.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view2131756567 = Utils.findRequiredView(source, R.id.ll_end_people, "method 'onViewClicked'");
        view2131756567.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The submit view shares onViewClicked with the four views above; the handler receives the
        // clicked view, which is its only way to tell which of the five was pressed.
        view2131756597 = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131756597.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceDailyActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw here, rather than
        // failing later on the already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be collected while the activity object
        // lives on; code that reads these fields after unbind gets null.
        target.tvCode = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvStartPeople = null;
        target.tvEndPeople = null;
        target.edRunTime = null;
        target.nameEqeq0605 = null;
        target.valueEqeq0605 = null;
        target.llEqeq0605 = null;
        target.nameEqeq0606 = null;
        target.valueEqeq0606 = null;
        target.llEqeq0606 = null;
        target.nameEqeq0607 = null;
        target.valueEqeq0607 = null;
        target.llEqeq0607 = null;
        target.nameEqeq06101 = null;
        target.valueEqeq06101 = null;
        target.llEqeq06101 = null;
        target.nameEqeq06102 = null;
        target.valueEqeq06102 = null;
        target.llEqeq06102 = null;
        target.nameEqeq06103 = null;
        target.valueEqeq06103 = null;
        target.llEqeq06103 = null;

        // Removing each listener drops its reference to the activity before the binding's own
        // reference to the view is cleared.
        view2131756562.setOnClickListener(null);
        view2131756562 = null;
        view2131756563.setOnClickListener(null);
        view2131756563 = null;
        view2131756566.setOnClickListener(null);
        view2131756566 = null;
        view2131756567.setOnClickListener(null);
        view2131756567 = null;
        view2131756597.setOnClickListener(null);
        view2131756597 = null;
    }
}
