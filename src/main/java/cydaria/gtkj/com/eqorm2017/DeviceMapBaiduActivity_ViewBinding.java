/*
 * Binds a DeviceMapBaiduActivity's search box, two text labels and submit button from the given
 * root view. Clicks on the submit button and a location view go through debounced listeners to the
 * activity's onClick. unbind clears those fields and listeners once and throws if called again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceMapBaiduActivity_ViewBinding implements Unbinder {
    private DeviceMapBaiduActivity target;

    private View view2131755203;
    private View view2131755344;

    public DeviceMapBaiduActivity_ViewBinding(DeviceMapBaiduActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceMapBaiduActivity_ViewBinding(final DeviceMapBaiduActivity target, View source) {
        this.target = target;

        target.searchText = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'searchText'", AutoCompleteTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The submit view is looked up once and used twice: it is cast to Button for the btnSubmit
        // field and then given the click listener, so a view of another type fails at the cast.
        view2131755203 = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view2131755203, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131755203.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The location view only gets a listener and is never stored on the activity, so this
        // private field exists solely for unbind.
        view2131755344 = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
        view2131755344.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceMapBaiduActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchText = null;
        target.tvName = null;
        target.tvAddress = null;
        target.btnSubmit = null;

        // Both listeners capture the activity, so they are removed before the view references are
        // dropped.
        view2131755203.setOnClickListener(null);
        view2131755203 = null;
        view2131755344.setOnClickListener(null);
        view2131755344 = null;
    }
}
