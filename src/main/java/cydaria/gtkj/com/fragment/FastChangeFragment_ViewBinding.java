/*
 * Connects FastChangeFragment to its layout. Each view field is looked up by id, and taps on ll_1,
 * ll_2 and ll_more are forwarded to the fragment's onViewClicked. Those three views are also kept
 * in this object, so unbind can null the fragment's fields and then take the listeners off again.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class FastChangeFragment_ViewBinding implements Unbinder {
    private FastChangeFragment target;

    /**
     * These are the views that get click listeners. They are kept so unbind can remove the
     * listeners, and they are null after unbind.
     */
    private View viewll_1;
    private View viewll_2;
    private View viewll_more;

    public FastChangeFragment_ViewBinding(final FastChangeFragment target, View source) {
        this.target = target;
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        // The field llFootTitle is bound to R.id.ll_title, not to an id of the same name.
        target.llFootTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llFootTitle'", LinearLayout.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
        target.recyclerViewFoot = Utils.findRequiredViewAsType(source, R.id.rv_foot, "field 'recyclerViewFoot'", RecyclerView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
        // ll_1 is looked up a second time for its listener; it is the same view as the field ll1,
        // and the same holds for ll_2 and ll_more below.
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
        viewll_1 = view;
        // DebouncingOnClickListener drops further taps that come in before the main loop runs
        // again, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same method, which gets the tapped view so it can
                // tell the three apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
        viewll_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        viewll_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FastChangeFragment target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.ll1 = null;
        target.ll2 = null;
        target.llAdd = null;
        target.llFootTitle = null;
        target.llMore = null;
        target.llTotal = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.tvContent3 = null;
        target.recyclerViewFoot = null;
        target.tvName1 = null;
        target.tvName2 = null;
        // Each listener holds the fragment as target, so removing the listeners leaves no
        // reference to it on these views.
        viewll_1.setOnClickListener(null);
        viewll_1 = null;
        viewll_2.setOnClickListener(null);
        viewll_2 = null;
        viewll_more.setOnClickListener(null);
        viewll_more = null;
    }
}
