/*
 * Connects AbnormalTrackDetailActivity to its layout by looking up four views into its fields and
 * attaching click listeners to three buttons, all of which forward to onClicked. Required lookups
 * fail if a view id is missing from the layout. unbind clears the fields and detaches the
 * listeners, and it can run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.MyTabLayout;

public class AbnormalTrackDetailActivity_ViewBinding implements Unbinder {
    private AbnormalTrackDetailActivity target;
    /**
     * These button references are kept so unbind can remove their listeners.
     */
    private View viewBtnClose;
    private View viewBtnFast;
    private View viewBtnAdd;

    /**
     * Uses the window's decor view as the root for every view lookup.
     */
    public AbnormalTrackDetailActivity_ViewBinding(AbnormalTrackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AbnormalTrackDetailActivity_ViewBinding(final AbnormalTrackDetailActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClicked'");
        viewBtnClose = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so onClicked is not run twice
        // by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fast, "method 'onClicked'");
        viewBtnFast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClicked'");
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AbnormalTrackDetailActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tabLayout = null;
        target.recyclerView = null;
        target.llBottom = null;

        // Removing the listeners drops the references that tie these views to the activity.
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnFast.setOnClickListener(null);
        viewBtnFast = null;
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
    }
}
