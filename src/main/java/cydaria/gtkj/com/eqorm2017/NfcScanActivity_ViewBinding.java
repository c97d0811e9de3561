/*
 * Connects NfcScanActivity's jump field to the view with id jump and sends that view's clicks,
 * through a debouncing listener, to onViewClicked; unbind undoes both.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class NfcScanActivity_ViewBinding implements Unbinder {
    private NfcScanActivity target;

    private View viewJump;

    public NfcScanActivity_ViewBinding(NfcScanActivity target) {
        // Searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NfcScanActivity_ViewBinding(final NfcScanActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.jump, "field 'jump' and method 'onViewClicked'");
        target.jump = Utils.castView(view, R.id.jump, "field 'jump'", TextView.class);
        viewJump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NfcScanActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jump = null;

        // Removing the listener stops later clicks from reaching an activity that is gone.
        viewJump.setOnClickListener(null);
        viewJump = null;
    }
}
