/*
 * Looks up ServiceChangeFragment's views in a source view, stores them in the fragment's fields,
 * and wires two LinearLayouts, ll_1 and ll_2, to the fragment's onViewClicked. The constructor
 * does all lookups and listener setup, and unbind reverses them. unbind works once; a second call
 * throws IllegalStateException because target is already null.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ServiceChangeFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private ServiceChangeFragment target;

    /**
     * The clicked views are kept here so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View ll1ClickView;
    private View ll2ClickView;

    public ServiceChangeFragment_ViewBinding(final ServiceChangeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted description names the field in that error.
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
        View view;
        // The view is looked up uncast first so that the same View can be cast into ll1, get a
        // listener and be kept in ll1ClickView.
        view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
        ll1ClickView = view;
        // DebouncingOnClickListener filters out repeated rapid clicks before calling doClick,
        // which forwards the clicked view to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
        target.ll2 = Utils.castView(view1, R.id.ll_2, "field 'll2'", LinearLayout.class);
        ll2ClickView = view1;
        // ll_2 goes to the same onViewClicked as ll_1, so that method must tell them apart by the
        // clicked view's id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llFootTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llFootTitle'", LinearLayout.class);
        target.recyclerViewFoot = Utils.findRequiredViewAsType(source, R.id.rv_foot, "field 'recyclerViewFoot'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceChangeFragment target = this.target;
        // Fails loudly on a second unbind instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTotal = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.tvContent3 = null;
        target.recyclerView = null;
        target.llAdd = null;
        target.tvName1 = null;
        target.ll1 = null;
        target.tvName2 = null;
        target.ll2 = null;
        target.llFootTitle = null;
        target.recyclerViewFoot = null;

        // Removing the listeners stops these views from keeping a reference back to the fragment
        // through the anonymous listeners.
        ll1ClickView.setOnClickListener(null);
        ll1ClickView = null;
        ll2ClickView.setOnClickListener(null);
        ll2ClickView = null;
    }
}
