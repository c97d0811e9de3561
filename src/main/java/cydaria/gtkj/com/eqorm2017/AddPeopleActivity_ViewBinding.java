/*
 * Connects AddPeopleActivity's recyclerView, llBottom, btnCancel and btnOk fields to views in its
 * layout. Clicks on the two buttons go to the activity's onClick through debouncing listeners.
 * unbind() clears those fields and listeners and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddPeopleActivity_ViewBinding implements Unbinder {
    private AddPeopleActivity target;

    private View viewBtnCancel;
    private View viewBtnOk;

    public AddPeopleActivity_ViewBinding(AddPeopleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddPeopleActivity_ViewBinding(final AddPeopleActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Each button serves as both a bound field and a click source. The view is cast to Button
        // for the field, and also kept separately so unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddPeopleActivity target = this.target;
        // A repeated unbind() throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.llBottom = null;
        target.btnCancel = null;
        target.btnOk = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
