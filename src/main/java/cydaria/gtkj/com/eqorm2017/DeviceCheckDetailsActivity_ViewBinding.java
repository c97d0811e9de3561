/*
 * Connects the activity's layout views to its fields and its submit click to onViewClicked. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * recyclerView and btn_submit, fails if either is missing or has the wrong type, and keeps the
 * button so its listener can be removed later. Clicks go through a debouncing listener, so taps in
 * quick succession do not submit twice. unbind clears the fields and the listener, and throws if
 * it is called a second time.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceCheckDetailsActivity_ViewBinding implements Unbinder {
    private DeviceCheckDetailsActivity target;

    private View btnSubmitView;

    public DeviceCheckDetailsActivity_ViewBinding(DeviceCheckDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceCheckDetailsActivity_ViewBinding(DeviceCheckDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The button view is kept in btnSubmitView so that unbind can detach the listener after
        // the target field is cleared.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceCheckDetailsActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.btnSubmit = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
