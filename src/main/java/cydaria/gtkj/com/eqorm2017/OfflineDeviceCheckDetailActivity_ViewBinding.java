/*
 * Connects OfflineDeviceCheckDetailActivity to its layout. The constructor finds the list, both
 * buttons and the bottom bar by id, stores them in the activity's fields, and routes clicks on
 * either button to onViewClicked through a debouncing listener. unbind reverses this by clearing
 * the fields and the listeners.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineDeviceCheckDetailActivity_ViewBinding<T extends OfflineDeviceCheckDetailActivity> implements Unbinder {

    protected T target;
    private View viewBtnCancel;
    private View viewBtnOk;

    public OfflineDeviceCheckDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequired call fails with the quoted description if the layout lacks the id, so
        // a missing view is caught at bind time rather than later as a null field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.btnCancel = null;
        target.btnOk = null;
        target.llBottom = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;

        this.target = null;
    }
}
