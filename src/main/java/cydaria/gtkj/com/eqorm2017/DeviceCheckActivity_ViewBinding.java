/*
 * Connects DeviceCheckActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and sends clicks on the scan icon, search button, add row
 * and end row to the activity's single onClick handler. The four clicked views are also kept here
 * so unbind can detach their listeners after it nulls the activity fields. Construction needs the
 * content view to be set already, and unbind may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyTabLayout;

public class DeviceCheckActivity_ViewBinding implements Unbinder {
    private DeviceCheckActivity target;

    /**
     * These four are kept only so unbind can remove the click listeners; the activity's ivScan
     * field is cleared separately.
     */
    private View viewIvScan;
    private View viewBtnSearch;
    private View viewLlAdd;
    private View viewLlEnd;

    @UiThread
    public DeviceCheckActivity_ViewBinding(DeviceCheckActivity target) {
        // Searches from the window's decor view, so the activity must already have called
        // setContentView or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceCheckActivity_ViewBinding(final DeviceCheckActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the given class, and the quoted text names the field in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
        // The scan icon is both a field and a click target, so the untyped view is found first,
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        viewIvScan = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // processed. All four targets share onClick, which gets the clicked view so it can tell
        // them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search button, add row and end row are only click targets, so no activity field is
        // set for them.
        viewBtnSearch = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        viewBtnSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewLlAdd = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
        viewLlAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewLlEnd = Utils.findRequiredView(source, R.id.ll_end, "method 'onClick'");
        viewLlEnd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceCheckActivity target = this.target;
        // A second unbind fails here instead of touching listeners that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.rlSearch = null;
        target.edSearch = null;
        target.recyclerView = null;
        target.llBottom = null;
        target.tvScan = null;
        target.ivScan = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so these
        // views no longer keep it reachable.
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
        viewLlAdd.setOnClickListener(null);
        viewLlAdd = null;
        viewLlEnd.setOnClickListener(null);
        viewLlEnd = null;
    }
}
