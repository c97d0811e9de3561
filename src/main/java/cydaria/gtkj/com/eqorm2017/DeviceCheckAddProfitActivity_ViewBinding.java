/*
 * Binds DeviceCheckAddProfitActivity to its layout: it finds the list and both buttons, stores
 * them in the activity, and forwards clicks on the confirm button to onViewClicked. Only the
 * confirm button gets a listener. Unbind nulls the fields and then detaches that listener, and a
 * second call throws.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceCheckAddProfitActivity_ViewBinding implements Unbinder {
    private DeviceCheckAddProfitActivity target;

    private View viewBtnOk;

    @UiThread
    public DeviceCheckAddProfitActivity_ViewBinding(DeviceCheckAddProfitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceCheckAddProfitActivity_ViewBinding(final DeviceCheckAddProfitActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The cancel button is bound only as a field, and any click handling for it is left to the
        // activity.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        // The view with id btn_ok fills the field named btnSubmit, and the description names both,
        // so a missing id reports the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_ok, "field 'btnSubmit'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, because onViewClicked takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceCheckAddProfitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnCancel = null;
        target.btnSubmit = null;

        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
