/*
 * Connects AddOrCutPartYckActivity's recyclerView field to a view under a root view. It routes
 * debounced submit clicks to onViewClicked; the submit button is held only here so unbind can
 * detach its listener.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddOrCutPartYckActivity_ViewBinding implements Unbinder {
    private AddOrCutPartYckActivity target;
    private View btnSubmitView;
    public AddOrCutPartYckActivity_ViewBinding(AddOrCutPartYckActivity activity) {
        this(activity,activity.getWindow().getDecorView());
    }
    /**
     * findRequiredView fails at bind time if either id is missing from the layout passed in.
     */
    public AddOrCutPartYckActivity_ViewBinding(final AddOrCutPartYckActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source,R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddOrCutPartYckActivity target = this.target;
        // target is cleared before the views are released, so calling unbind a second time throws
        // here.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
