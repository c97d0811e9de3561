/*
 * Binds the audit record activity's single RecyclerView from the layout. The lookup uses the
 * window's decor view unless another root is passed. unbind clears that field once and throws if
 * it is called again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceCheckAuditRecordActivity_ViewBinding implements Unbinder {
    private DeviceCheckAuditRecordActivity target;

    @UiThread
    public DeviceCheckAuditRecordActivity_ViewBinding(DeviceCheckAuditRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceCheckAuditRecordActivity_ViewBinding(DeviceCheckAuditRecordActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a RecyclerView, and
        // names the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceCheckAuditRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
