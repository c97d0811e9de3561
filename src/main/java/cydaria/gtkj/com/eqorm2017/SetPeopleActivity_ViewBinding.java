/*
 * Connects SetPeopleActivity's annotated view fields to views found under a source view and routes
 * clicks on seven views to onViewClicked. Each clicked view is kept so unbind can later remove its
 * listener. The one-argument constructor uses the activity window's decor view as the source.
 * unbind clears every field and listener and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SetPeopleActivity_ViewBinding implements Unbinder {
    private SetPeopleActivity target;

    /**
     * These references exist only so unbind can detach the listeners; the ones for iv_back and the
     * ll_ views have no matching activity field.
     */
    private View viewIvRightOrder;
    private View viewIvRightImage;
    private View viewIvBack;
    private View viewLlState;
    private View viewLlUrgent;
    private View viewLlAll;
    private View viewLlAdd;

    public SetPeopleActivity_ViewBinding(SetPeopleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPeopleActivity_ViewBinding(final SetPeopleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted description names the field in that error.
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.ivDownState = Utils.findRequiredViewAsType(source, R.id.iv_down_state, "field 'ivDownState'", ImageView.class);
        target.urgent = Utils.findRequiredViewAsType(source, R.id.urgent, "field 'urgent'", TextView.class);
        target.ivDownUrgent = Utils.findRequiredViewAsType(source, R.id.iv_down_urgent, "field 'ivDownUrgent'", ImageView.class);
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
        target.ivDownAll = Utils.findRequiredViewAsType(source, R.id.iv_down_all, "field 'ivDownAll'", ImageView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // iv_right_order and iv_right_image are both fields and click targets, so each is found
        // once, cast, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_right_order, "field 'ivRightOrder' and method 'onViewClicked'");
        target.ivRightOrder = Utils.castView(view, R.id.iv_right_order, "field 'ivRightOrder'", ImageView.class);
        viewIvRightOrder = view;
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread post; onViewClicked applies ClickUtil.isFastClick on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onViewClicked'");
        target.ivRightImage = Utils.castView(view, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
        viewIvRightImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views get a click listener but no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_state, "method 'onViewClicked'");
        viewLlState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_urgent, "method 'onViewClicked'");
        viewLlUrgent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
        viewLlAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        viewLlAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetPeopleActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any repeat call hits the check above.
        this.target = null;

        target.state = null;
        target.ivDownState = null;
        target.urgent = null;
        target.ivDownUrgent = null;
        target.all = null;
        target.ivDownAll = null;
        target.tvAdd = null;
        target.recyclerView = null;
        target.tvNumber = null;
        target.ivRightOrder = null;
        target.ivRightImage = null;

        // Removing each listener means the views no longer reference the activity through these
        // callbacks.
        viewIvRightOrder.setOnClickListener(null);
        viewIvRightOrder = null;
        viewIvRightImage.setOnClickListener(null);
        viewIvRightImage = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlState.setOnClickListener(null);
        viewLlState = null;
        viewLlUrgent.setOnClickListener(null);
        viewLlUrgent = null;
        viewLlAll.setOnClickListener(null);
        viewLlAll = null;
        viewLlAdd.setOnClickListener(null);
        viewLlAdd = null;
    }
}
