/*
 * Wires AddOutInStockNewActivity to its layout through ButterKnife. The constructor looks up five
 * views and stores them in the activity's fields, then attaches a debounced click listener to six
 * more views, each of which forwards to the activity's single onClick. The six clicked views are
 * also kept here, because unbind must detach their listeners after it clears the activity's
 * fields. unbind may run only once per binding.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class AddOutInStockNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second call is detected.
     */
    private AddOutInStockNewActivity target;

    /**
     * Kept only so unbind can remove the listener; the activity itself never receives these views.
     */
    private View viewback;
    private View viewbtn_submit;
    private View viewll_add;
    private View viewiv_add;
    private View viewtv_total;
    private View viewll_detail;

    public AddOutInStockNewActivity_ViewBinding(final AddOutInStockNewActivity target, View source) {
        this.target = target;
        View view;
        // Each required lookup fails with an exception if the layout lacks the id or the view has
        // another type; the quoted text only names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llAddCode = Utils.findRequiredViewAsType(source, R.id.ll_add_code, "field 'llAddCode'", LinearLayout.class);
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
        target.tvKinds = Utils.findRequiredViewAsType(source, R.id.tv_kinds, "field 'tvKinds'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // The local view is reused for each click target, so it must be copied into its own field
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same method, so onClick has to tell them apart by the
                // clicked view's id.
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
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
        viewll_add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        viewiv_add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_total, "method 'onClick'");
        viewtv_total = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_detail, "method 'onClick'");
        viewll_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddOutInStockNewActivity target = this.target;
        // A second unbind throws instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.llAddCode = null;
        target.llTotal = null;
        target.tvKinds = null;
        target.tvNumber = null;
        // Listeners are detached before the references are dropped, so the views stop calling into
        // the released activity.
        viewback.setOnClickListener(null);
        viewback = null;
        viewbtn_submit.setOnClickListener(null);
        viewbtn_submit = null;
        viewll_add.setOnClickListener(null);
        viewll_add = null;
        viewiv_add.setOnClickListener(null);
        viewiv_add = null;
        viewtv_total.setOnClickListener(null);
        viewtv_total = null;
        viewll_detail.setOnClickListener(null);
        viewll_detail = null;
    }
}
