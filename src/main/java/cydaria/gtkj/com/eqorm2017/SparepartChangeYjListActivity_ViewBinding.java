/*
 * Connects the activity to its layout: each required view is looked up by id in a root view and
 * stored in the activity's fields, and the time, department and type rows get click listeners that
 * forward to the activity's onClick. unbind reverses this by nulling those fields and detaching
 * the three listeners, and it uses the cleared target to reject a second call.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;

public class SparepartChangeYjListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private SparepartChangeYjListActivity target;

    /**
     * The three clickable rows are kept here so unbind can detach their listeners.
     */
    private View llTimeView;
    private View llDepartmentView;
    private View llTypeView;

    public SparepartChangeYjListActivity_ViewBinding(SparepartChangeYjListActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SparepartChangeYjListActivity_ViewBinding(SparepartChangeYjListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the given field description if the id is missing or
        // the view has another type.
        target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivDownTime = Utils.findRequiredViewAsType(source, R.id.iv_down_time, "field 'ivDownTime'", ImageView.class);
        View view;
        // The view is looked up first and cast separately so the same reference can be stored for
        // unbinding and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before they reach
        // the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.ivDownDepartment = Utils.findRequiredViewAsType(source, R.id.iv_down_department, "field 'ivDownDepartment'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onClick'");
        target.llDepartment = Utils.castView(view, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
        llDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivDownType = Utils.findRequiredViewAsType(source, R.id.iv_down_type, "field 'ivDownType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
        target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
        llTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SparepartChangeYjListActivity target = this.target;
        // Calling unbind a second time fails here instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.cusSearchbar = null;
        target.tvTime = null;
        target.ivDownTime = null;
        target.llTime = null;
        target.tvDepartment = null;
        target.ivDownDepartment = null;
        target.llDepartment = null;
        target.tvType = null;
        target.ivDownType = null;
        target.llType = null;
        target.recyclerView = null;

        // Removing the listeners drops the anonymous classes that still refer to the activity.
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        llDepartmentView.setOnClickListener(null);
        llDepartmentView = null;
        llTypeView.setOnClickListener(null);
        llTypeView = null;
    }
}
