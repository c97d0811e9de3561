/*
 * Connects SparepartChooseActivity to its layout. It finds the search box, the two filter labels
 * and the list, checks their types and stores them in the activity's fields. Taps on the search,
 * type, alert, select-all and confirm views are routed to the activity's onClick through
 * DebouncingOnClickListener, so a rapid second tap is ignored. The clickable views are kept in
 * fields so that unbind can detach their listeners and drop every reference.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SparepartChooseActivity_ViewBinding implements Unbinder {
    private SparepartChooseActivity target;

    private View view2131230876;
    private View view2131230889;
    private View view2131230893;
    private View view2131231372;
    private View view2131231377;

    /**
     * Searches from the window's decor view, so it must run after setContentView.
     */
    public SparepartChooseActivity_ViewBinding(SparepartChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SparepartChooseActivity_ViewBinding(final SparepartChooseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an error naming the field if the view is missing or has
        // the wrong type.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvYujing = Utils.findRequiredViewAsType(source, R.id.tv_yujing, "field 'tvYujing'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        view2131230893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
        view2131231372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yujing, "method 'onClick'");
        view2131231377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onClick'");
        view2131230876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        view2131230889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SparepartChooseActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.tvType = null;
        target.tvYujing = null;
        target.recyclerView = null;

        // Removing each listener drops the anonymous listener that holds the activity.
        view2131230893.setOnClickListener(null);
        view2131230893 = null;
        view2131231372.setOnClickListener(null);
        view2131231372 = null;
        view2131231377.setOnClickListener(null);
        view2131231377 = null;
        view2131230876.setOnClickListener(null);
        view2131230876 = null;
        view2131230889.setOnClickListener(null);
        view2131230889 = null;
    }
}
