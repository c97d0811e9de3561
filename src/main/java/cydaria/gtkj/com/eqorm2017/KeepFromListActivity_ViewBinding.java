/*
 * Connects KeepFromListActivity's annotated view fields to views found by ID under a root view, by
 * default the window's decor view. It also sends clicks on the four header and quick-form
 * containers to target.onClick through DebouncingOnClickListener. unbind undoes this by clearing
 * the fields and listeners, and a second call throws.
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
import cydaria.gtkj.com.view.CusSearchBar;

public class KeepFromListActivity_ViewBinding implements Unbinder {
    private KeepFromListActivity target;

    private View viewLlState;
    private View viewLlTime;
    private View viewLlAll;
    private View viewLlKsgd;

    public KeepFromListActivity_ViewBinding(KeepFromListActivity target) {
        // Uses the decor view as the root, so any view in the whole window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public KeepFromListActivity_ViewBinding(final KeepFromListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing ID or a view of the wrong type raises an error whose
        // message includes the description string.
        target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_state, "field 'llState' and method 'onClick'");
        target.llState = Utils.castView(view, R.id.ll_state, "field 'llState'", LinearLayout.class);
        // Views that get listeners are kept in fields so unbind can detach those listeners later.
        viewLlState = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onClick, so a
        // quick double tap does not open the same popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivDownState = Utils.findRequiredViewAsType(source, R.id.iv_down_state, "field 'ivDownState'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.ivDownTime = Utils.findRequiredViewAsType(source, R.id.iv_down_time, "field 'ivDownTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        viewLlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
        target.ivDownAll = Utils.findRequiredViewAsType(source, R.id.iv_down_all, "field 'ivDownAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
        target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        viewLlAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_ksgd has no field in the activity; only its listener is bound, through the view kept
        // in viewLlKsgd.
        view = Utils.findRequiredView(source, R.id.ll_ksgd, "method 'onClick'");
        viewLlKsgd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        KeepFromListActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cusSearchbar = null;
        target.recyclerView = null;
        target.state = null;
        target.llState = null;
        target.ivDownState = null;
        target.time = null;
        target.ivDownTime = null;
        target.llTime = null;
        target.all = null;
        target.ivDownAll = null;
        target.llAll = null;

        // Removing the listeners ensures the views no longer hold click handlers that point back
        // to the activity.
        viewLlState.setOnClickListener(null);
        viewLlState = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;
        viewLlAll.setOnClickListener(null);
        viewLlAll = null;
        viewLlKsgd.setOnClickListener(null);
        viewLlKsgd = null;
    }
}
