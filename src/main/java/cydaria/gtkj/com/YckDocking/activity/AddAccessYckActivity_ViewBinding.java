/*
 * Connects five AddAccessYckActivity fields (recyclerView, llAddCode, llTotal, tvKinds, tvNumber)
 * to views under a root view. It also attaches debounced click listeners to six views: ll_code,
 * ll_add, iv_add, tv_total, ll_detail and btn_submit. Every one of those listeners forwards to the
 * single onClick(View), which therefore has to tell the views apart by the id of the view it
 * receives. unbind nulls the bound fields and detaches all six listeners, in that order.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddAccessYckActivity_ViewBinding implements Unbinder {

    private AddAccessYckActivity target;
    /**
     * These six views have no field on the activity; they are held here only so unbind can remove
     * their listeners.
     */
    private View llCodeView;
    private View llAddView;
    private View ivAddView;
    private View tvTotalView;
    private View llDetailView;
    private View btnSubmitView;

    public AddAccessYckActivity_ViewBinding(AddAccessYckActivity activity) {
        this(activity,activity.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call fails at bind time if the id is missing from the layout, so
     * layout and binding must change together.
     */
    public AddAccessYckActivity_ViewBinding(final AddAccessYckActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source,R.id.recyclerView,"field 'recyclerView'");
        target.recyclerView = Utils.castView(view,R.id.recyclerView,"field 'recyclerView'",RecyclerView.class);
        view = Utils.findRequiredView(source,R.id.ll_add_code,"field 'llAddCode'");
        target.llAddCode = Utils.castView(view,R.id.ll_add_code,"field 'llAddCode'",LinearLayout.class);
        view = Utils.findRequiredView(source,R.id.ll_total,"field 'llTotal'");
        target.llTotal = Utils.castView(view,R.id.ll_total,"field 'llTotal'",LinearLayout.class);
        view = Utils.findRequiredView(source,R.id.tv_kinds,"field 'tvKinds'");
        target.tvKinds = Utils.castView(view,R.id.tv_kinds,"field 'tvKinds'",TextView.class);
        view = Utils.findRequiredView(source,R.id.tv_number,"field 'tvNumber'");
        target.tvNumber = Utils.castView(view,R.id.tv_number,"field 'tvNumber'",TextView.class);
        // The description string names the method rather than a field, since this view only gets a
        // listener.
        view = Utils.findRequiredView(source,R.id.ll_code,"method 'onClick'");
        llCodeView = view;
        // Each clickable view gets its own listener instance, but all of them call the same
        // activity method with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.ll_add,"method 'onClick'");
        llAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_add,"method 'onClick'");
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.tv_total,"method 'onClick'");
        tvTotalView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.ll_detail,"method 'onClick'");
        llDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.btn_submit,"method 'onClick'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddAccessYckActivity target = this.target;
        // Clearing target first makes any repeat call throw here rather than touch views that were
        // already released.
        if(target == null){
            throw  new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.llAddCode = null;
        target.llTotal = null;
        target.tvKinds = null;
        target.tvNumber = null;
        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity after unbind.
        llCodeView.setOnClickListener(null);
        llCodeView = null;
        llAddView.setOnClickListener(null);
        llAddView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        tvTotalView.setOnClickListener(null);
        tvTotalView = null;
        llDetailView.setOnClickListener(null);
        llDetailView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
