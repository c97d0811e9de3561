/*
 * Binds the activity's annotated view fields and click handler. The constructor finds each view by
 * id under the given root, stores it in the activity's field, and attaches listeners that forward
 * clicks to onViewClicked; unbind reverses both steps. The five clickable views are also kept here
 * so their listeners can be detached after the activity's fields are cleared. ButterKnife.bind in
 * the activity reaches this class through the library's naming convention.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;

public class PeopleManyApplyListActivity_ViewBinding implements Unbinder {
    private PeopleManyApplyListActivity target;

    private View viewTvContent1;
    private View viewTvContent2;
    private View viewBtnCancel;
    private View viewBtnSearch;
    private View viewBtnOk;

    public PeopleManyApplyListActivity_ViewBinding(PeopleManyApplyListActivity target) {
        // Searches from the window's decor view, so it must run after the activity's
        // setContentView or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public PeopleManyApplyListActivity_ViewBinding(final PeopleManyApplyListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time, quoting the field name, when the layout lacks the
        // id.
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
        // The view is fetched untyped first because it serves both as a field and as a click
        // source; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_content1, "field 'tvContent1' and method 'onViewClicked'");
        target.tvContent1 = Utils.castView(view, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        viewTvContent1 = view;
        // The debouncing listener blocks repeat clicks that arrive before the main thread has
        // moved on, then forwards the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_content2, "field 'tvContent2' and method 'onViewClicked'");
        target.tvContent2 = Utils.castView(view, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        viewTvContent2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.boxName = Utils.findRequiredViewAsType(source, R.id.box_name, "field 'boxName'", TextView.class);
        // The buttons have no field in the activity, so only the listener and this local reference
        // are kept.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PeopleManyApplyListActivity target = this.target;
        // Unbinding twice is rejected; target is cleared first so any second call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSearch = null;
        target.llFilter = null;
        target.edSearch = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.recyclerView = null;
        target.checkbox = null;
        target.llBottom = null;
        target.boxName = null;

        // Removing the listeners releases the anonymous listener classes, which hold the activity.
        viewTvContent1.setOnClickListener(null);
        viewTvContent1 = null;
        viewTvContent2.setOnClickListener(null);
        viewTvContent2 = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
    }
}
