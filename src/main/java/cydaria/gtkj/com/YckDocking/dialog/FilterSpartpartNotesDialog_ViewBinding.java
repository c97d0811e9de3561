/*
 * Connects FilterSpartpartNotesDialog to its layout. The constructor finds each view by id in
 * source and stores it in the dialog's matching field. It also routes clicks from the two date
 * rows and two buttons to onBindClick through debouncing listeners. unbind clears those fields and
 * listeners and may run only once. The four click views are also kept here because unbind still
 * needs them after the dialog's fields are nulled.
 */
package cydaria.gtkj.com.YckDocking.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class FilterSpartpartNotesDialog_ViewBinding implements Unbinder {
    private FilterSpartpartNotesDialog target;

    private View viewLlStart;
    private View viewLlEnd;
    private View viewBtnCancel;
    private View viewBtnOk;

    public FilterSpartpartNotesDialog_ViewBinding(FilterSpartpartNotesDialog target) {
        // The dialog is itself a View, so it serves both as the target and as the root searched
        // for its child views.
        this(target, target);
    }

    public FilterSpartpartNotesDialog_ViewBinding(final FilterSpartpartNotesDialog target, View source) {
        this.target = target;

        // The required-view lookups throw when the id is absent from the inflated layout; the
        // quoted text names the field and method for that error message.
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        View viewStart = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onBindClick'");
        target.llStart = Utils.castView(viewStart, R.id.ll_start, "field 'llStart'", LinearLayout.class);
        viewLlStart = viewStart;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
        // runs its posted re-enable, so a quick double tap calls onBindClick only once.
        viewStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        View viewEnd = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onBindClick'");
        target.llEnd = Utils.castView(viewEnd, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
        viewLlEnd = viewEnd;
        viewEnd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        View viewCancel = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBindClick'");
        target.btnCancel = Utils.castView(viewCancel, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = viewCancel;
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        View viewOk = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onBindClick'");
        target.btnOk = Utils.castView(viewOk, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = viewOk;
        viewOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FilterSpartpartNotesDialog target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartTime = null;
        target.llStart = null;
        target.tvEndTime = null;
        target.llEnd = null;
        target.edCode = null;
        target.edName = null;
        target.btnCancel = null;
        target.btnOk = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold a path back to the dialog.
        viewLlStart.setOnClickListener(null);
        viewLlStart = null;
        viewLlEnd.setOnClickListener(null);
        viewLlEnd = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
