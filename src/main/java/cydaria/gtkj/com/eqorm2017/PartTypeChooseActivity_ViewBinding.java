/*
 * Connects the activity's two recycler views and its OK button to the inflated layout, failing
 * when a required view is missing. The OK button reaches onViewClicked through a debouncing
 * listener. unbind clears the fields and the listener.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class PartTypeChooseActivity_ViewBinding implements Unbinder {
    private PartTypeChooseActivity target;
    private View btnOkView;

    public PartTypeChooseActivity_ViewBinding(PartTypeChooseActivity target) {
        // Looks the views up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PartTypeChooseActivity_ViewBinding(final PartTypeChooseActivity target, View source) {
        this.target = target;

        target.flRecyeler = Utils.findRequiredViewAsType(source, R.id.fl_recyeler, "field 'flRecyeler'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PartTypeChooseActivity target = this.target;
        // A cleared target means unbind already ran, so a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRecyeler = null;
        target.recyclerView = null;


        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
