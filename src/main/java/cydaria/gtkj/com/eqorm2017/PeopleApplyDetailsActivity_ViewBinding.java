/*
 * Connects a PeopleApplyDetailsActivity to its layout. The constructor looks up the list, both
 * buttons and the bottom bar by id and stores them in the activity's fields. It then sends clicks
 * on both buttons to the activity's single onViewClicked handler. unbind may run once; it clears
 * those fields and removes both click listeners.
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

public class PeopleApplyDetailsActivity_ViewBinding implements Unbinder {
    private PeopleApplyDetailsActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners; the activity's
     * btnCancel and btnOk fields are cleared separately.
     */
    private View viewbtn_cancel;
    private View viewbtn_ok;

    public PeopleApplyDetailsActivity_ViewBinding(final PeopleApplyDetailsActivity target, View source) {
        this.target = target;
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The cancel button is looked up again for its click binding; a missing id throws during
        // construction, with a message that names onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewbtn_cancel = view;
        // Both buttons go to the same handler, so onViewClicked must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        viewbtn_ok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PeopleApplyDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.btnCancel = null;
        target.btnOk = null;
        target.llBottom = null;
        // Removing the listener drops the view's reference to the activity held by the anonymous
        // listener.
        viewbtn_cancel.setOnClickListener(null);
        viewbtn_cancel = null;
        viewbtn_ok.setOnClickListener(null);
        viewbtn_ok = null;
    }
}
