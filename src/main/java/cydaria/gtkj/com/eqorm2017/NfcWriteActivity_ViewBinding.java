/*
 * Butter Knife binding for NfcWriteActivity. It assigns the required TextView with id jump to the
 * target's jump field, and that lookup throws if the view is absent. unbind clears the field
 * again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.TextView;

public class NfcWriteActivity_ViewBinding implements Unbinder {
    private NfcWriteActivity target;

    public NfcWriteActivity_ViewBinding(final NfcWriteActivity target, View source) {
        this.target = target;
        target.jump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'jump'", TextView.class);
    }

    @Override
    public void unbind() {
        NfcWriteActivity target = this.target;
        // This guard makes a repeated unbind fail loudly rather than silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.jump = null;
    }
}
