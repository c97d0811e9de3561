/*
 * Binds recyclerView of AddInspectPlanActivity and sends debounced clicks on btn_submit to
 * onViewClicked(), which takes no view argument. unbind() nulls the field, removes the submit
 * listener and throws if the binding was already cleared.
 */
package cydaria.gtkj.com.eqorm2020;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import androidx.recyclerview.widget.RecyclerView;

public class AddInspectPlanActivity_ViewBinding implements Unbinder {
    private AddInspectPlanActivity target;

    private View viewbtn_submit;

    public AddInspectPlanActivity_ViewBinding(final AddInspectPlanActivity target, View source) {
        this.target = target;
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewbtn_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is not passed on, because only the submit button leads here.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddInspectPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        viewbtn_submit.setOnClickListener(null);
        viewbtn_submit = null;
    }
}
