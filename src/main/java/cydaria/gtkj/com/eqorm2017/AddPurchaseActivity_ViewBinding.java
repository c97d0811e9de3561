/*
 * Connects AddPurchaseActivity's view fields and click handler to views in its layout, and
 * disconnects them again in unbind. The constructor looks up five fields and six clickable views
 * under a root view. Each click listener forwards the View itself to target.onClick, which
 * switches on its ID. The clickable views are kept in fields only so unbind can remove their
 * listeners later.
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

public class AddPurchaseActivity_ViewBinding implements Unbinder {
    private AddPurchaseActivity target;

    private View viewLlCode;
    private View viewLlAdd;
    private View viewIvAdd;
    private View viewTvTotal;
    private View viewLlDetail;
    private View viewBtnSubmit;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public AddPurchaseActivity_ViewBinding(AddPurchaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddPurchaseActivity_ViewBinding(final AddPurchaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the ID is missing or the view has
        // another type, rather than leaving the field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llAddCode = Utils.findRequiredViewAsType(source, R.id.ll_add_code, "field 'llAddCode'", LinearLayout.class);
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
        target.tvKinds = Utils.findRequiredViewAsType(source, R.id.tv_kinds, "field 'tvKinds'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_code, "method 'onClick'");
        viewLlCode = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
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
        AddPurchaseActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llAddCode = null;
        target.llTotal = null;
        target.tvKinds = null;
        target.tvNumber = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // hold it.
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
