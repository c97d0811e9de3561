/*
 * Connects the activity's view fields and click handling to its layout. The constructor looks up
 * each required view by id, assigns it to the activity, and attaches debounced listeners to both
 * button containers, which forward to onClick. unbind reverses this and may run only once.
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

public class ServiceFromEndConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ServiceFromEndConfirmActivity target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View llCancelView;
    private View llOkView;

    public ServiceFromEndConfirmActivity_ViewBinding(ServiceFromEndConfirmActivity target) {
        // This form searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceFromEndConfirmActivity_ViewBinding(final ServiceFromEndConfirmActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
        llCancelView = view;
        // The debouncing listener stops a rapid double tap from calling onClick twice, which would
        // submit or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClick'");
        llOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceFromEndConfirmActivity target = this.target;
        // A second unbind call fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivCancel = null;
        target.tvCancel = null;
        target.ivOk = null;
        target.tvOk = null;
        target.llBottom = null;

        llCancelView.setOnClickListener(null);
        llCancelView = null;
        llOkView.setOnClickListener(null);
        llOkView = null;
    }
}
