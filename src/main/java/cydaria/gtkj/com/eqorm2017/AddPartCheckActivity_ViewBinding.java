/*
 * Connects AddPartCheckActivity's annotated view fields and its onClick handler to the layout. The
 * constructor looks up each view by ID and assigns it to the activity's field. Each of the six
 * clickable views gets a DebouncingOnClickListener that forwards to onClick, and each is kept in a
 * field of its own. unbind() undoes this once: it nulls the activity's view fields, removes every
 * listener it set and drops its own references.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddPartCheckActivity_ViewBinding implements Unbinder {
    private AddPartCheckActivity target;

    /**
     * These are kept only so unbind() can remove the listeners set on them.
     */
    private View viewLlCode;
    private View viewLlAdd;
    private View viewIvAdd;
    private View viewTvTotal;
    private View viewLlDetail;
    private View viewBtnSubmit;

    /**
     * The window's decor view is used as the search root, so any view in the activity's content
     * can be found.
     */
    public AddPartCheckActivity_ViewBinding(AddPartCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddPartCheckActivity_ViewBinding(final AddPartCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the ID is missing from the layout or the
        // view has another type. The description string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llAddCode = Utils.findRequiredViewAsType(source, R.id.ll_add_code, "field 'llAddCode'", LinearLayout.class);
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
        target.tvKinds = Utils.findRequiredViewAsType(source, R.id.tv_kinds, "field 'tvKinds'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_code, "method 'onClick'");
        viewLlCode = view;
        // DebouncingOnClickListener filters repeat clicks arriving in quick succession before
        // onClick runs, on top of the activity's own ClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
        viewLlAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_total, "method 'onClick'");
        viewTvTotal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_detail, "method 'onClick'");
        viewLlDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddPartCheckActivity target = this.target;
        // A second unbind() throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.llAddCode = null;
        target.llTotal = null;
        target.tvKinds = null;
        target.tvNumber = null;

        // The listeners are removed so these views no longer hold a reference to the activity.
        viewLlCode.setOnClickListener(null);
        viewLlCode = null;
        viewLlAdd.setOnClickListener(null);
        viewLlAdd = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewTvTotal.setOnClickListener(null);
        viewTvTotal = null;
        viewLlDetail.setOnClickListener(null);
        viewLlDetail = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
