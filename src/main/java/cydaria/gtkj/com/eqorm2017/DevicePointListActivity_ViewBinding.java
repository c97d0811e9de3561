/*
 * Binds DevicePointListActivity's search box, two lists, refresh layout, and filter and department
 * views to its fields. It sends clicks on five views (back, code, floating button, filter row,
 * department row) to the activity's onClick. Those five views are held here only so unbind can
 * remove their listeners. unbind nulls the activity's nine fields first and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import cydaria.gtkj.com.view.ClearableEditText;

public class DevicePointListActivity_ViewBinding implements Unbinder {
    private DevicePointListActivity target;

    private View viewiv_back;
    private View viewiv_qrcode;
    private View viewfab;
    private View viewll_filter;
    private View viewll_department;

    public DevicePointListActivity_ViewBinding(final DevicePointListActivity target, View source) {
        this.target = target;
        View view;
        // The search box must be the project's ClearableEditText, since the lookup checks the
        // view's class.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
        // Field names do not follow the ids here: rvType is the rv_choose view and srlType is the
        // smartRefreshLayout view, so renaming an id means changing these lookups, not the field
        // names.
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'rvType'", RecyclerView.class);
        target.srlType = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'srlType'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.ivDownDepartment = Utils.findRequiredViewAsType(source, R.id.iv_down_department, "field 'ivDownDepartment'", ImageView.class);
        // None of the five click targets is also a field, so each is looked up only here.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewiv_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners share target.onClick, so the activity branches on the clicked
                // id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
        viewiv_qrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab, "method 'onClick'");
        viewfab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
        viewll_filter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_department, "method 'onClick'");
        viewll_department = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DevicePointListActivity target = this.target;
        // Throws when the bindings were already cleared, because the first call sets target to
        // null before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.edSearch = null;
        target.rvType = null;
        target.srlType = null;
        target.recyclerView = null;
        target.tvTotal = null;
        target.ivFilter = null;
        target.tvFilter = null;
        target.tvDepartment = null;
        target.ivDownDepartment = null;
        // Listeners are removed after the fields are cleared, and the held views are then dropped
        // so this object keeps nothing alive.
        viewiv_back.setOnClickListener(null);
        viewiv_back = null;
        viewiv_qrcode.setOnClickListener(null);
        viewiv_qrcode = null;
        viewfab.setOnClickListener(null);
        viewfab = null;
        viewll_filter.setOnClickListener(null);
        viewll_filter = null;
        viewll_department.setOnClickListener(null);
        viewll_department = null;
    }
}
