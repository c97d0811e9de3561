/*
 * Connects PurchaseListYckActivity's annotated fields and click handler to its views. The
 * constructor looks up each required view by id, stores it in the activity's fields, and attaches
 * click listeners that forward to the activity's onClick. The clickable views are kept in fields
 * so that unbind can detach their listeners and then null every reference. unbind may be called
 * only once.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;

public class PurchaseListYckActivity_ViewBinding implements Unbinder {
    private PurchaseListYckActivity target;

    private View viewIvFilter;
    private View viewBtnSearch;
    private View viewIvAdd;

    public PurchaseListYckActivity_ViewBinding(PurchaseListYckActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set;
        // onCreate calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseListYckActivity_ViewBinding(final PurchaseListYckActivity target, View source) {
        this.target = target;

        View view;
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // iv_filter is both a field and a click target, so it is looked up once and then cast to
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        viewIvFilter = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.searchLine = Utils.findRequiredView(source, R.id.search_line, "field 'searchLine'");
        // btn_search and iv_add are click targets only; no activity field stores them.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseListYckActivity target = this.target;
        // Clearing target first makes a second call fail with this exception instead of unbinding
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.recyclerView = null;
        target.ivFilter = null;
        target.searchLine = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
    }
}
