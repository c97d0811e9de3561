/*
 * Connects AddSparePartActivity's recyclerView and btnSubmit fields to its layout and routes
 * submit clicks to onViewClicked, which receives no View argument. unbind clears both fields and
 * the listener, and throws if called a second time.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddSparePartActivity_ViewBinding implements Unbinder {
    private AddSparePartActivity target;

    private View viewBtnSubmit;

    public AddSparePartActivity_ViewBinding(AddSparePartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddSparePartActivity_ViewBinding(final AddSparePartActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        // The same view is stored in btnSubmit as a Button and also kept in viewBtnSubmit, so
        // unbind can remove its click listener.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddSparePartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnSubmit = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
