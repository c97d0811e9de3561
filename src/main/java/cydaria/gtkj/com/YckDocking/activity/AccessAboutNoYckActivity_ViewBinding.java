/*
 * Attaches the activity's search box, search button and list to views looked up by id under a root
 * view, by default the window's decor view, so it must be created after setContentView. Search
 * button clicks go through the library's debouncing listener to the activity's onClick, and unbind
 * clears the fields and that listener.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;

public class AccessAboutNoYckActivity_ViewBinding implements Unbinder {
    private AccessAboutNoYckActivity target;

    /**
     * Kept so unbind can detach the click listener from the search button.
     */
    private View view7f0800da;

    public AccessAboutNoYckActivity_ViewBinding(AccessAboutNoYckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccessAboutNoYckActivity_ViewBinding(final AccessAboutNoYckActivity target, View source) {
        this.target = target;

        View view;
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        view7f0800da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view so onClick can switch on its id.
                target.onClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AccessAboutNoYckActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.btnSearch = null;
        target.recyclerView = null;

        view7f0800da.setOnClickListener(null);
        view7f0800da = null;
    }
}
