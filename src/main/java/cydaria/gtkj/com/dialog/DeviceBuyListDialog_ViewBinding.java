/*
 * Connects a DeviceBuyListDialog to its layout. The constructor finds the place field and the time
 * text, and routes clicks on ll_time, btn_cancel and btn_ok to onViewClicked. It keeps those views
 * so that unbind can detach their listeners and clear the dialog's fields.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceBuyListDialog_ViewBinding<T extends DeviceBuyListDialog> implements Unbinder {
    protected T target;

    private View view2131231357;
    private View view2131230819;
    private View view2131230838;

    public DeviceBuyListDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws when an id is missing or has the wrong view type, so the popup layout must define
        // ed_place and tv_time.
        target.edPlace = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'edPlace'", EditText.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view2131231357 = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so one tap on the time row opens one picker.
        view2131231357.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131230819 = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view2131230819.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131230838 = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view2131230838.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edPlace = null;
        target.tvTime = null;

        view2131231357.setOnClickListener(null);
        view2131231357 = null;
        view2131230819.setOnClickListener(null);
        view2131230819 = null;
        view2131230838.setOnClickListener(null);
        view2131230838 = null;

        this.target = null;
    }
}
