/*
 * Binds ReviewAccessDialog's views by id. recyclerView, tvTitle and btnSubmit are looked up as
 * required views and cast to their types, and both btn_submit and tv_cancel get debounced
 * listeners that forward to onClick, which switches on the view id. The one-argument constructor
 * uses the dialog itself as the search root. unbind nulls the injected fields and detaches both
 * listeners.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ReviewAccessDialog_ViewBinding implements Unbinder {
    private ReviewAccessDialog target;
    private View submitButtonView;
    private View cancelView;

    public ReviewAccessDialog_ViewBinding(ReviewAccessDialog target) {
        this(target, target);
    }

    public ReviewAccessDialog_ViewBinding(ReviewAccessDialog target, View view) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // btn_submit is looked up once and serves both as the btnSubmit field and as the click
        // source; submitButtonView keeps it so unbind can remove the listener.
        View submitView = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(submitView, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitButtonView = submitView;
        submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClick'");
        cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewAccessDialog target = this.target;
        // Throws on a second call, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.tvTitle = null;
        target.btnSubmit = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
