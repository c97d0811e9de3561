/*
 * Connects a device-contact list screen to its layout: it finds the search box, list, filter
 * labels, arrows and totals by resource id and stores them in the activity's fields. It also
 * attaches click handlers to seven views, and every one of them forwards to the activity's single
 * onClick method. The constructor must run after the activity's content view is set, or the
 * required lookups fail. The bindings stay live until unbind() clears the activity fields and
 * detaches the listeners. unbind() may run only once.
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
import cydaria.gtkj.com.view.ClearableEditText;

public class DeviceListContactActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind() sets it to null, so a null here means the bindings were
     * already cleared.
     */
    private DeviceListContactActivity target;

    /**
     * Views that received click listeners, kept so unbind() can detach each listener even when the
     * activity has no field for that view.
     */
    private View viewTvNumber;
    private View viewIvBack;
    private View viewIvQrcode;
    private View viewLlType;
    private View viewLlDepartment;
    private View viewLlFilter;
    private View viewBtnSubmit;

    /**
     * Uses the window's decor view as the lookup root, so any view in the activity's content can
     * be found.
     */
    public DeviceListContactActivity_ViewBinding(DeviceListContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException if the id is missing or the view is the
     * wrong type, and the quoted description names the field or method in that error.
     */
    public DeviceListContactActivity_ViewBinding(final DeviceListContactActivity target, View source) {
        this.target = target;

        View view;
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivDownType = Utils.findRequiredViewAsType(source, R.id.iv_down_type, "field 'ivDownType'", ImageView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.ivDownDepartment = Utils.findRequiredViewAsType(source, R.id.iv_down_department, "field 'ivDownDepartment'", ImageView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        // tv_number is both a field and a click target, so it is found once as a plain View and
        // then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onClick'");
        target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
        viewTvNumber = view;
        // The debouncing listener drops a second click that arrives before its reset runs on the
        // main thread, so a double tap calls onClick once; the activity's onClick must branch on
        // v.getId() because all seven views share it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // From here on the views are only click targets and are not stored on the activity; they
        // are kept only in this object's fields.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
        viewIvQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
        viewLlType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_department, "method 'onClick'");
        viewLlDepartment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
        viewLlFilter = view;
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
        DeviceListContactActivity target = this.target;
        // Guards against a second unbind(), which would otherwise try to call methods on views
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after they are released.
        target.edSearch = null;
        target.recyclerView = null;
        target.tvType = null;
        target.ivDownType = null;
        target.tvDepartment = null;
        target.ivDownDepartment = null;
        target.tvFilter = null;
        target.ivFilter = null;
        target.tvTotal = null;
        target.tvNumber = null;
        target.llBottom = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture the activity and would keep it reachable through the views.
        viewTvNumber.setOnClickListener(null);
        viewTvNumber = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvQrcode.setOnClickListener(null);
        viewIvQrcode = null;
        viewLlType.setOnClickListener(null);
        viewLlType = null;
        viewLlDepartment.setOnClickListener(null);
        viewLlDepartment = null;
        viewLlFilter.setOnClickListener(null);
        viewLlFilter = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
