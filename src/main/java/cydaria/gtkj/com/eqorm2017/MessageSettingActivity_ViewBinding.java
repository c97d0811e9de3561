/*
 * Connects MessageSettingActivity's views to its fields and sends clicks on five views to
 * onBindClick. Only llGroup, ivSwitch and ll2 are stored on the activity. ll_1, ll_3 and ll_more_1
 * only get click handlers. Every id is a required lookup under the root view, and each clickable
 * view is kept privately so unbind can remove its listener. A second unbind call throws.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which checks this field to reject a repeated call.
     */
    private MessageSettingActivity target;

    private View viewIvSwitch;
    private View viewLl2;
    private View viewLl1;
    private View viewLl3;
    private View viewLlMore1;

    public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
        // The decor view contains the content view, so this constructor finds the views only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
        this.target = target;

        View view;
        // llGroup is a field only and has no click handler, so it gets no private view reference.
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onBindClick'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        viewIvSwitch = view;
        // Every listener forwards to the same onBindClick, which chooses its action by view id.
        // The debouncing base class suppresses a click that overlaps one still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onBindClick'");
        target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
        viewLl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // These three views exist only for their clicks, so unbind nulls no matching activity
        // fields.
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'onBindClick'");
        viewLl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_3, "method 'onBindClick'");
        viewLl3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_1, "method 'onBindClick'");
        viewLlMore1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageSettingActivity target = this.target;
        // A repeated unbind fails here instead of calling setOnClickListener on views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGroup = null;
        target.ivSwitch = null;
        target.ll2 = null;

        // The anonymous listeners capture the activity, so detaching them stops the views from
        // keeping it reachable.
        viewIvSwitch.setOnClickListener(null);
        viewIvSwitch = null;
        viewLl2.setOnClickListener(null);
        viewLl2 = null;
        viewLl1.setOnClickListener(null);
        viewLl1 = null;
        viewLl3.setOnClickListener(null);
        viewLl3 = null;
        viewLlMore1.setOnClickListener(null);
        viewLlMore1 = null;
    }
}
