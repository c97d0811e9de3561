/*
 * Connects the activity's annotated fields to views from its layout and sends clicks on the filter
 * icon, add icon and search button to the activity's onClick. The constructor looks up each
 * required view and sets a debouncing click listener on it, and unbind clears those fields and
 * listeners again.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;

/**
 * Holds the target and the clickable views so that unbind can detach exactly the listeners set
 * here.
 */
public class AccessListYckActivity_ViewBinding implements Unbinder {
    private AccessListYckActivity target;

    private View view7f08025b;
    private View view7f08022f;
    private View view7f0800da;

    @UiThread
    public AccessListYckActivity_ViewBinding(AccessListYckActivity target) {
        // With no view given, the lookup uses the activity window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccessListYckActivity_ViewBinding(final AccessListYckActivity target, View source) {
        this.target = target;

        View view;
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Each view is looked up as required, so a layout missing one of these ids fails at bind
        // time with the quoted field name.
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        view7f08025b = view;
        // The debouncing listener drops repeated taps that arrive close together before calling
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.searchLine = Utils.findRequiredView(source, R.id.search_line, "field 'searchLine'");
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        view7f08022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        view7f0800da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccessListYckActivity target = this.target;
        // A second unbind throws, because target has already been set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.recyclerView = null;
        target.ivFilter = null;
        target.searchLine = null;
        target.ivAdd = null;

        // Removing the listeners stops them from holding a reference to the activity after
        // unbinding.
        view7f08025b.setOnClickListener(null);
        view7f08025b = null;
        view7f08022f.setOnClickListener(null);
        view7f08022f = null;
        view7f0800da.setOnClickListener(null);
        view7f0800da = null;
    }
}
