/*
 * Connects MessageActivity's views to its fields and sends clicks on five views to the activity's
 * single onClick method, then undoes both in unbind. The one-argument constructor searches from
 * the window's decor view. The two-argument constructor looks up every id as a required view, so
 * the layout under that root must contain all of them. Each clickable view is kept in a private
 * field so unbind can detach its listener. unbind can run only once, and a second call throws.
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

public class MessageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. unbind checks this field to detect a repeated call.
     */
    private MessageActivity target;

    /**
     * These references outlive the activity's fields, so unbind can still reach each view to
     * remove its listener. viewTvSetting has no matching field on the activity.
     */
    private View viewLlChoose;
    private View viewTvUnread;
    private View viewTvRead;
    private View viewLlTime;
    private View viewTvSetting;

    public MessageActivity_ViewBinding(MessageActivity target) {
        // The decor view contains the content view, so lookups succeed only once the activity's
        // layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        // Shared scratch variable for the clickable views. Each one is found once, optionally cast
        // into the activity's field, remembered in a private field, and given a listener.
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        // The description names both the field and the method, so a lookup failure reports
        // everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onClick'");
        target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
        viewLlChoose = view;
        // All five listeners forward to the same target.onClick, so the activity must tell the
        // views apart by their id. The debouncing base class suppresses a click that arrives while
        // a previous one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unread, "field 'tvUnread' and method 'onClick'");
        target.tvUnread = Utils.castView(view, R.id.tv_unread, "field 'tvUnread'", TextView.class);
        viewTvUnread = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
        target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
        viewTvRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivDownTime = Utils.findRequiredViewAsType(source, R.id.iv_down_time, "field 'ivDownTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        viewLlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_setting gets only a click handler and no field on the activity, which is why unbind
        // never nulls a tvSetting field.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
        viewTvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind call fails here instead of running on null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the view fields stops the activity from holding its views after unbinding.
        target.recyclerView = null;
        target.tvChoose = null;
        target.ivChoose = null;
        target.llChoose = null;
        target.tvUnread = null;
        target.tvNumber = null;
        target.tvRead = null;
        target.tvTime = null;
        target.ivDownTime = null;
        target.llTime = null;

        // Each anonymous listener captures the target, so clearing the listeners removes the
        // views' last path back to the activity.
        viewLlChoose.setOnClickListener(null);
        viewLlChoose = null;
        viewTvUnread.setOnClickListener(null);
        viewTvUnread = null;
        viewTvRead.setOnClickListener(null);
        viewTvRead = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;
        viewTvSetting.setOnClickListener(null);
        viewTvSetting = null;
    }
}
