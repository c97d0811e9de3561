/*
 * Binds the activity's list and edit icon from a source view, and routes taps on the icon to
 * onBindClick through a debouncing listener. unbind clears those references and the listener, and
 * may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SparepartInfoActivity_ViewBinding implements Unbinder {
    private SparepartInfoActivity target;

    private View ivChangeView;

    public SparepartInfoActivity_ViewBinding(SparepartInfoActivity target) {
        // With no source given, views are looked up under the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SparepartInfoActivity_ViewBinding(final SparepartInfoActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onBindClick'");
        target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
        // Kept so unbind can remove the click listener.
        ivChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBindClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SparepartInfoActivity target = this.target;
        // A second unbind fails here because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivChange = null;

        ivChangeView.setOnClickListener(null);
        ivChangeView = null;
    }
}
