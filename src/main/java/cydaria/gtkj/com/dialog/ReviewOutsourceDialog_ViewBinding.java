/*
 * Binds ReviewOutsourceDialog's recyclerView and tvTitle by id and attaches debounced listeners to
 * tv_cancel and btn_submit. Both listeners forward to onClick, where the view id decides between
 * dismissing and notifying the caller. No btnSubmit field is injected here; the button is kept
 * only as a click source. The one-argument constructor searches the dialog's own view tree.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ReviewOutsourceDialog_ViewBinding implements Unbinder {
    private ReviewOutsourceDialog target;
    private View cancelView;
    private View submitButtonView;

    public ReviewOutsourceDialog_ViewBinding(ReviewOutsourceDialog target) {
        this(target, target);
    }

    public ReviewOutsourceDialog_ViewBinding(ReviewOutsourceDialog target, View view) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Each click view is kept in a field so that unbind can detach its listener.
        View view2 = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClick'");
        cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.btn_submit, "method 'onClick'");
        submitButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewOutsourceDialog target = this.target;
        // Clearing target first makes any further unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.tvTitle = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
