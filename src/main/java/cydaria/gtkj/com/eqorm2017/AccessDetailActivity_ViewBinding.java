/*
 * Binds AccessDetailActivity's list, bottom bar and two buttons, and sends clicks on both buttons
 * to target.onClick, which tells them apart by view id. unbind clears the four fields and both
 * listeners, and may be called only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public class AccessDetailActivity_ViewBinding implements Unbinder {
    private AccessDetailActivity target;

    private View viewbtn_cancel;
    private View viewbtn_ok;

    public AccessDetailActivity_ViewBinding(final AccessDetailActivity target, View source) {
        this.target = target;
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        // btn_cancel is looked up twice, once for the Button field and once for the click view.
        // The click view is kept separately so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewbtn_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        viewbtn_ok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccessDetailActivity target = this.target;
        // Guards against a second unbind. this.target is cleared before the fields, so afterwards
        // the binding holds no reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.llBottom = null;
        target.btnCancel = null;
        target.btnOk = null;
        viewbtn_cancel.setOnClickListener(null);
        viewbtn_cancel = null;
        viewbtn_ok.setOnClickListener(null);
        viewbtn_ok = null;
    }
}
