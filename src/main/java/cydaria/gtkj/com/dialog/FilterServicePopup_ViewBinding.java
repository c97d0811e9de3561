/*
 * Binds FilterServicePopup to its layout by finding the recycler view and three buttons, and
 * routes each button's click to the popup's onClick. unbind releases those references and
 * listeners, and may only be called once.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class FilterServicePopup_ViewBinding implements Unbinder {

    private FilterServicePopup target;

    private View btnClearView;
    private View btnCancelView;
    private View btnOkView;

    public FilterServicePopup_ViewBinding(FilterServicePopup target) {
        // The popup is itself a View, so it also serves as the root that the views are searched
        // from.
        this(target, target);
    }

    public FilterServicePopup_ViewBinding(final FilterServicePopup target, View source) {
        this.target = target;

        // Throws if the layout has no recyclerView of that type, so the popup's layout has to
        // contain it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
        btnClearView = view;
        // The debouncing listener drops a repeated tap that arrives too soon after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FilterServicePopup target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Detaching the listeners stops clicks from reaching a popup that has been unbound.
        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
