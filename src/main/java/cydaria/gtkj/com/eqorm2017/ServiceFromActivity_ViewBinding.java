/*
 * Connects ServiceFromActivity's bound fields to views in its layout and sends clicks on the
 * state, time and filter bars to the activity's onClick. The constructor looks up each id under
 * the given root view; the required lookups throw when an id is missing or the view has the wrong
 * type. Clicks go through DebouncingOnClickListener, which drops clicks that arrive in quick
 * succession. unbind reverses everything and is valid only once.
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

public class ServiceFromActivity_ViewBinding implements Unbinder {
    private ServiceFromActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners; ll_filter has no field in
     * the activity, so this is its only reference.
     */
    private View viewLlState;
    private View viewLlTime;
    private View viewLlFilter;

    public ServiceFromActivity_ViewBinding(ServiceFromActivity target) {
        // Searching from the decor view covers the whole window, so this constructor only works
        // after setContentView has set the layout.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceFromActivity_ViewBinding(final ServiceFromActivity target, View source) {
        this.target = target;

        View view;
        target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // The description string names both the field and the click method, and appears in the
        // exception when the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_state, "field 'llState' and method 'onClick'");
        target.llState = Utils.castView(view, R.id.ll_state, "field 'llState'", LinearLayout.class);
        viewLlState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        viewLlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivDownState = Utils.findRequiredViewAsType(source, R.id.iv_down_state, "field 'ivDownState'", ImageView.class);
        target.ivDownTime = Utils.findRequiredViewAsType(source, R.id.iv_down_time, "field 'ivDownTime'", ImageView.class);
        // Only a listener is attached for ll_filter; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
        viewLlFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceFromActivity target = this.target;
        // The target is cleared right after this check, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cusSearchbar = null;
        target.recyclerView = null;
        target.state = null;
        target.time = null;
        target.llState = null;
        target.llTime = null;
        target.ivDownState = null;
        target.ivDownTime = null;

        // Removing the listeners stops these views from calling back into the unbound activity.
        viewLlState.setOnClickListener(null);
        viewLlState = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;
        viewLlFilter.setOnClickListener(null);
        viewLlFilter = null;
    }
}
