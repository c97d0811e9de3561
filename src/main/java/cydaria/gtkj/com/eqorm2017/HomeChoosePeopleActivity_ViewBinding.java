/*
 * Wires HomeChoosePeopleActivity's layout into its annotated fields and click handling. Six views
 * are looked up into fields, and four views get debounced listeners that all call the activity's
 * onClick, where a switch on view id picks the action. The submit button and the count label serve
 * as both a field and a click target, so each is found once and then cast. unbind clears the
 * fields and listeners and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;

public class HomeChoosePeopleActivity_ViewBinding implements Unbinder {
    private HomeChoosePeopleActivity target;

    private View viewFlCheck;
    private View viewLlGroup;
    private View viewBtnSubmit;
    private View viewTvNumber;

    public HomeChoosePeopleActivity_ViewBinding(HomeChoosePeopleActivity target) {
        // Looks views up from the window's decor view; any id absent from the inflated layout
        // makes the required lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public HomeChoosePeopleActivity_ViewBinding(final HomeChoosePeopleActivity target, View source) {
        this.target = target;

        View view;
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The description string names both the field and the method, so a failed lookup reports
        // both uses.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        // castView checks the view already found against Button instead of searching the tree a
        // second time.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onClick'");
        target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
        viewTvNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The group row and the select-all area are only clickable, so nothing is stored on the
        // activity; the view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.ll_group, "method 'onClick'");
        viewLlGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_check, "method 'onClick'");
        viewFlCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeChoosePeopleActivity target = this.target;
        // Throws on a repeated call because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.recyclerView = null;
        target.btnSubmit = null;
        target.tvGroup = null;
        target.checkbox = null;
        target.tvNumber = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewTvNumber.setOnClickListener(null);
        viewTvNumber = null;
        viewLlGroup.setOnClickListener(null);
        viewLlGroup = null;
        viewFlCheck.setOnClickListener(null);
        viewFlCheck = null;
    }
}
